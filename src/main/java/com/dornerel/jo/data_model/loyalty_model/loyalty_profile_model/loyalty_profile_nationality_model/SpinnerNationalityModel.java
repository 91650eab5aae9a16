/*
 * Wraps a list of NationalityOptionModel entries. The constructor, getter and setter all pass the
 * same ArrayList reference, so any change made to the list outside is seen inside this object. A
 * default-constructed instance holds null until a list is set.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_profile_model.loyalty_profile_nationality_model;

import java.util.ArrayList;

class SpinnerNationalityModel {
    private ArrayList<NationalityOptionModel> nationalityOptionModelArrayList;

    public SpinnerNationalityModel() {
    }

    public ArrayList<NationalityOptionModel> getNationalityOptionModelArrayList() {
        return nationalityOptionModelArrayList;
    }

    public void setNationalityOptionModelArrayList(ArrayList<NationalityOptionModel> nationalityOptionModelArrayList) {
        this.nationalityOptionModelArrayList = nationalityOptionModelArrayList;
    }

    @Override
    public String toString() {
        // The list's own toString calls each option's toString in list order. An unset list prints
        // as "null".
        return "SpinnerNationalityModel{" +
                "nationalityOptionModelArrayList=" + nationalityOptionModelArrayList +
                '}';
    }

    public SpinnerNationalityModel(ArrayList<NationalityOptionModel> nationalityOptionModelArrayList) {
        this.nationalityOptionModelArrayList = nationalityOptionModelArrayList;
    }
}
