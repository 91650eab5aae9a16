/*
 * Package-private holder that pairs a list of FilterChildCategory entries with a list of
 * FilterParentCategory entries.
 */
package com.dornerel.jo.data_model.product_filter_model.custom_filter_model;

import java.util.ArrayList;

class CustomFilter {

    /**
     * Both lists stay null until their setters run. The getters hand back the stored list itself,
     * so edits made by a caller change this holder.
     */
    private ArrayList<FilterChildCategory> filterChildCategory;
    private ArrayList<FilterParentCategory> filterParentCategory;

    public CustomFilter(){

    }

    public ArrayList<FilterChildCategory> getFilterChildCategory() {
        return filterChildCategory;
    }

    public ArrayList<FilterParentCategory> getFilterParentCategory() {
        return filterParentCategory;
    }

    public void setFilterChildCategory(ArrayList<FilterChildCategory> filterChildCategory) {
        this.filterChildCategory = filterChildCategory;
    }

    public void setFilterParentCategory(ArrayList<FilterParentCategory> filterParentCategory) {
        this.filterParentCategory = filterParentCategory;
    }
}
