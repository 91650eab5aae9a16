package com.dornerel.jo.data_model.tour_guide_model;

/**
 * One page of the tour guide: the image it shows, a drawable resource id.
 */
public class TourGuideModel {

	/**
	 * A drawable resource id, fixed at construction, never a URL.
	 */
	private final int image;

	public TourGuideModel(int image) {
		this.image = image;
	}

	public int getImage() {
		return image;
	}
}
