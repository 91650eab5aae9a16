/*
 * Wraps one ArrayList of MartialStatusOptionModel entries so the full set of martial-status
 * choices can be passed as a single object.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_profile_model.loyalty_profile_martialstatus_model;

import java.util.ArrayList;

class SpinnerMartialStatusModel {
    /**
     * Stays null after the no-argument constructor until setMartialStatusOptionModelArrayList
     * assigns it.
     */
    private ArrayList<MartialStatusOptionModel> martialStatusOptionModelArrayList;

    public SpinnerMartialStatusModel() {
    }

    public ArrayList<MartialStatusOptionModel> getMartialStatusOptionModelArrayList() {
        return martialStatusOptionModelArrayList;
    }

    public void setMartialStatusOptionModelArrayList(ArrayList<MartialStatusOptionModel> martialStatusOptionModelArrayList) {
        this.martialStatusOptionModelArrayList = martialStatusOptionModelArrayList;
    }

    @Override
    public String toString() {
        return "SpinnerMartialStatusModel{" +
                "martialStatusOptionModelArrayList=" + martialStatusOptionModelArrayList +
                '}';
    }

    /**
     * Stores the caller's list itself, so later edits to that list are visible through the getter,
     * and the getter hands out that same list for callers to change.
     */
    public SpinnerMartialStatusModel(ArrayList<MartialStatusOptionModel> martialStatusOptionModelArrayList) {
        this.martialStatusOptionModelArrayList = martialStatusOptionModelArrayList;
    }
}
