/*
 * Holds one option entry with a title, an integer image value and an option code. Gson maps these
 * from the keys title, optionImage and optionCode, or code builds them through the three-argument
 * constructor. The class only stores and returns the values.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Model class to store Quanodex option data
 */
public class QuanodexOptionModel {

   @SerializedName("title")
   private String title;
   /**
    * An int rather than a String, so a missing key leaves 0, and a non-numeric JSON value makes
    * Gson's parse fail.
    */
   @SerializedName("optionImage")
   private int optionImage;
   @SerializedName("optionCode")
   private String optionCode;

    public QuanodexOptionModel() {
    }

    public String getOptionCode() {
        return optionCode;
    }

    public int getOptionImage() {
        return optionImage;
    }

    public String getTitle() {
        return title;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public void setOptionImage(int optionImage) {
        this.optionImage = optionImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * optionImage prints without quotes because it is an int.
     */
    @NonNull
    @Override
    public String toString() {
        return "QuanodexOptionModel{" +
                "title='" + title + '\'' +
                ", optionImage=" + optionImage +
                ", optionCode='" + optionCode + '\'' +
                '}';
    }


    public QuanodexOptionModel(String title, int optionImage, String optionCode) {
        this.title = title;
        this.optionImage = optionImage;
        this.optionCode = optionCode;
    }
}
