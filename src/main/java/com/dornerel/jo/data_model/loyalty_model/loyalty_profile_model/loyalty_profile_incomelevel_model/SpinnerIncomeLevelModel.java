/*
 * Wraps one ArrayList of IncomeLevelOptionModel entries so the full set of income-level choices
 * travels as a single object.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_profile_model.loyalty_profile_incomelevel_model;

import java.util.ArrayList;

class SpinnerIncomeLevelModel {
    /**
     * Stays null after the no-argument constructor until the setter fills it, so code reading the
     * getter must allow for null.
     */
    private ArrayList<IncomeLevelOptionModel> incomeLevelOptionModelArrayList;

    public SpinnerIncomeLevelModel() {
    }

    public ArrayList<IncomeLevelOptionModel> getIncomeLevelOptionModelArrayList() {
        return incomeLevelOptionModelArrayList;
    }

    public void setIncomeLevelOptionModelArrayList(ArrayList<IncomeLevelOptionModel> incomeLevelOptionModelArrayList) {
        this.incomeLevelOptionModelArrayList = incomeLevelOptionModelArrayList;
    }

    @Override
    public String toString() {
        return "SpinnerIncomeLevelModel{" +
                "incomeLevelOptionModelArrayList=" + incomeLevelOptionModelArrayList +
                '}';
    }

    /**
     * Stores the caller's list reference as it is, so changes made to that list later are seen
     * through this object.
     */
    public SpinnerIncomeLevelModel(ArrayList<IncomeLevelOptionModel> incomeLevelOptionModelArrayList) {
        this.incomeLevelOptionModelArrayList = incomeLevelOptionModelArrayList;
    }
}
