/*
 * A Gson-mapped banner block: a list of BannerItem images, a timer flag and a duration. Each value
 * comes from the JSON key in its annotation, and Theme holds it under "banner".
 */
package com.dornerel.jo.data_model.homestore_model.new_Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Banner{

	@SerializedName("image")
	private List<BannerItem> image;

	/**
	 * Kept as the raw JSON string, so callers compare text rather than test a boolean.
	 */
	@SerializedName("isTimerAvailable")
	private String isTimerAvailable;

	/**
	 * Stays 0 when the key is absent from the JSON.
	 */
	@SerializedName("duration")
	private int duration;

	public Banner(List<BannerItem> image, String isTimerAvailable, int duration) {
		this.image = image;
		this.isTimerAvailable = isTimerAvailable;
		this.duration = duration;
	}

	/**
	 * Gson uses a no-argument constructor when one exists, and the other constructor here needs
	 * arguments.
	 */
	public Banner() {
	}

	public int getDuration(){
		return duration;
	}

	public List<BannerItem> getImage(){
		return image;
	}

	public String getIsTimerAvailable(){
		return isTimerAvailable;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setImage(List<BannerItem> image) {
		this.image = image;
	}

	public void setIsTimerAvailable(String isTimerAvailable) {
		this.isTimerAvailable = isTimerAvailable;
	}

	@Override
	public String toString() {
		return "Banner{" +
				"image=" + image +
				", isTimerAvailable='" + isTimerAvailable + '\'' +
				", duration=" + duration +
				'}';
	}
}
