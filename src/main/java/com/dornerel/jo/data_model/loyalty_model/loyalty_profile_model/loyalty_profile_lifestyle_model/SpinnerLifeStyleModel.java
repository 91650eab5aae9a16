/*
 * Wraps one ArrayList of LifeStyleOptionModel entries so the full set of lifestyle choices can be
 * handed around as one object.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_profile_model.loyalty_profile_lifestyle_model;

import java.util.ArrayList;

/**
 * The class is package-private, so only code in this package can use this wrapper.
 */
class SpinnerLifeStyleModel {
    private ArrayList<LifeStyleOptionModel> lifeStyleOptionModelArrayList;

    public SpinnerLifeStyleModel() {
    }

    public ArrayList<LifeStyleOptionModel> getLifeStyleOptionModelArrayList() {
        return lifeStyleOptionModelArrayList;
    }

    public void setLifeStyleOptionModelArrayList(ArrayList<LifeStyleOptionModel> lifeStyleOptionModelArrayList) {
        this.lifeStyleOptionModelArrayList = lifeStyleOptionModelArrayList;
    }

    @Override
    public String toString() {
        return "SpinnerLifeStyleModel{" +
                "lifeStyleOptionModelArrayList=" + lifeStyleOptionModelArrayList +
                '}';
    }

    /**
     * Keeps the given list reference rather than copying it, while the no-argument constructor
     * leaves the list null.
     */
    public SpinnerLifeStyleModel(ArrayList<LifeStyleOptionModel> lifeStyleOptionModelArrayList) {
        this.lifeStyleOptionModelArrayList = lifeStyleOptionModelArrayList;
    }
}
