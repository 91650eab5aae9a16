/*
 * Holds the banner block of StoreDetails: a duration, the isTimerAvailable value kept as a string
 * rather than a boolean, and a list of ImageItem entries. Gson fills each one from the JSON key in
 * its annotation.
 */
package com.dornerel.jo.data_model.new_homestore_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Banner {
    @SerializedName("duration")
    private int duration;
    @SerializedName("image")
    private List<ImageItem> image;
    @SerializedName("isTimerAvailable")
    private String isTimerAvailable;


    public int getDuration() {
        return duration;
    }

    /**
     * Returns the list exactly as Gson built it, which is null when the "image" key is absent.
     */
    public List<ImageItem> getImage() {
        return image;
    }


    public String getIsTimerAvailable() {
        return isTimerAvailable;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setImage(List<ImageItem> image) {
        this.image = image;
    }

    public void setIsTimerAvailable(String isTimerAvailable) {
        this.isTimerAvailable = isTimerAvailable;
    }


}
