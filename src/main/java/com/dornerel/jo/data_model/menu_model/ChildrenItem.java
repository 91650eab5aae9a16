/*
 * Describes one subcategory node in the menu tree as Gson reads it. Its children list holds
 * further nodes of the same type, so the tree goes as deep as the JSON nests. It repeats the
 * category fields but has no banner list or isSelected flag.
 */
package com.dornerel.jo.data_model.menu_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChildrenItem {

	@SerializedName("id")
	private String id;

	@SerializedName("label")
	private int label;

	@SerializedName("name")
	private String name;

	/**
	 * The list is null when the JSON omits the key and may be empty otherwise, so code that walks
	 * the tree must treat both as no children.
	 */
	@SerializedName("children")
	private List<ChildrenItem>children;

	@SerializedName("ageConsent")
	private int ageConsent;

	@SerializedName("menu")
	private String menu;

	@SerializedName("thumbnail")
	private String thumbnail;

	@SerializedName("category_img")
	private String category_img;

	/**
	 * Starts false on every node built through the implicit constructor and holds expanded state
	 * separately for each node.
	 */
	private boolean isMenueExpand = false;

	public int getAgeConsent() {
		return ageConsent;
	}

	public String getCategory_img() {
		return category_img;
	}

	public List<ChildrenItem> getChildren() {
		return children;
	}

	public String getId() {
		return id;
	}

	public int getLabel() {
		return label;
	}

	public String getMenu() {
		return menu;
	}

	public String getName() {
		return name;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public boolean isMenueExpand() {
		return isMenueExpand;
	}

	public void setAgeConsent(int ageConsent) {
		this.ageConsent = ageConsent;
	}

	public void setCategory_img(String category_img) {
		this.category_img = category_img;
	}

	public void setChildren(List<ChildrenItem> children) {
		this.children = children;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLabel(int label) {
		this.label = label;
	}

	public void setMenu(String menu) {
		this.menu = menu;
	}

	public void setMenueExpand(boolean menueExpand) {
		isMenueExpand = menueExpand;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

}
