/*
 * Wraps a single ArrayList of GenderOptionModel entries so the whole set of gender choices can be
 * passed around as one object.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_profile_model.loyalty_profile_gender_model;

import java.util.ArrayList;

class SpinnerGenderModel {
    /**
     * Stays null after the no-argument constructor until the setter assigns it.
     */
    private ArrayList<GenderOptionModel> genderOptionModelArrayList;

    public SpinnerGenderModel() {
    }

    public ArrayList<GenderOptionModel> getGenderOptionModelArrayList() {
        return genderOptionModelArrayList;
    }

    public void setGenderOptionModelArrayList(ArrayList<GenderOptionModel> genderOptionModelArrayList) {
        this.genderOptionModelArrayList = genderOptionModelArrayList;
    }

    @Override
    public String toString() {
        return "SpinnerGenderModel{" +
                "genderOptionModelArrayList=" + genderOptionModelArrayList +
                '}';
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show here
     * too, and the setter behaves the same way.
     */
    public SpinnerGenderModel(ArrayList<GenderOptionModel> genderOptionModelArrayList) {
        this.genderOptionModelArrayList = genderOptionModelArrayList;
    }
}
