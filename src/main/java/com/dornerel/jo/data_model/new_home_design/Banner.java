/*
 * Groups the banner images of the home payload with a duration and a timer flag, all bound by Gson
 * from the keys named in the annotations.
 */
package com.dornerel.jo.data_model.new_home_design;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Banner {
    @SerializedName("duration")
    private Integer duration;
    /**
     * Null, not an empty list, when the key is missing.
     */
    @SerializedName("image")
    private List<ImageItem> image;
    /**
     * Kept as text, not a boolean, so callers test its string value.
     */
    @SerializedName("isTimerAvailable")
    private String isTimerAvailable;

    public Integer getDuration() {
        return duration;
    }

    public List<ImageItem> getImage() {
        return image;
    }

    public String getIsTimerAvailable() {
        return isTimerAvailable;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setImage(List<ImageItem> image) {
        this.image = image;
    }

    public void setIsTimerAvailable(String isTimerAvailable) {
        this.isTimerAvailable = isTimerAvailable;
    }
}
