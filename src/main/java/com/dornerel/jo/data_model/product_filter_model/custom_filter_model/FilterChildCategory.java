/*
 * Package-private model for one selectable filter choice: its name, its id, a count kept as text,
 * and a checked flag that a screen can toggle.
 */
package com.dornerel.jo.data_model.product_filter_model.custom_filter_model;

class FilterChildCategory  {

    private String filter_name;
    private String filter_id;
    /**
     * Kept as a String, so no arithmetic happens here. The two-argument constructor leaves it null
     * and leaves isChecked false.
     */
    private String counter;
    private boolean isChecked;

    public FilterChildCategory() {
    }

    public FilterChildCategory(String filter_name, String filter_id) {
        this.filter_name = filter_name;
        this.filter_id = filter_id;
    }


    /**
     * Sets every field; it is the only constructor that fills counter and isChecked.
     */
    public FilterChildCategory(String filter_name, String filter_id, String counter, boolean isChecked) {
        this.filter_name = filter_name;
        this.filter_id = filter_id;
        this.counter = counter;
        this.isChecked = isChecked;
    }

    public String getFilter_name() {
        return filter_name;
    }

    public String getFilter_id() {
        return filter_id;
    }

    public void setFilter_name(String filter_name) {
        this.filter_name = filter_name;
    }

    public void setFilter_id(String filter_id) {
        this.filter_id = filter_id;
    }

    public String getCounter() {
        return counter;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }
}
