/*
 * Describes one named wishlist as Gson reads it: image, title, id, parent id and item count.
 * isSelected is the only unannotated field. It starts false and changes only through setSelected
 * or a JSON key of the same name.
 */
package com.dornerel.jo.data_model.wishlist_name_model;

import com.google.gson.annotations.SerializedName;

public class WishlistsItem{

	@SerializedName("wishlistImage")
	private String wishlistImage;

	@SerializedName("title")
	private String title;

	@SerializedName("id")
	private String id;

	@SerializedName("parent_id")
	private String parentId;

	/**
	 * An int, so a missing key reads as 0 items, and a non-numeric value makes the parse throw.
	 */
	@SerializedName("items_count")
	private int itemsCount;

	public void setWishlistImage(String wishlistImage){
		this.wishlistImage = wishlistImage;
	}

	public String getWishlistImage(){
		return wishlistImage;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setParentId(String parentId){
		this.parentId = parentId;
	}

	public String getParentId(){
		return parentId;
	}

	public void setItemsCount(int itemsCount){
		this.itemsCount = itemsCount;
	}

	public int getItemsCount(){
		return itemsCount;
	}


	private boolean isSelected=false;

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
