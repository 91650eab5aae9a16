/*
 * Describes one top-level menu category as Gson reads it, with nested ChildrenItem entries forming
 * the subcategory tree beneath it and a list of banner images. Two flags hold view state, and
 * isSelected can also come from JSON. Both flags start false and stay false when the JSON omits
 * them, because the implicit no-argument constructor lets the field initializers run before Gson
 * fills the object.
 */
package com.dornerel.jo.data_model.menu_model;

import com.google.gson.annotations.SerializedName;
import com.dornerel.jo.data_model.new_home_design.ImageItem;

import java.util.List;

public class CategoriesItem {

	@SerializedName("id")
	private String id;

	/**
	 * label and ageConsent are ints, so a missing key leaves 0 rather than null.
	 */
	@SerializedName("label")
	private int label;

	@SerializedName("name")
	private String name;

	/**
	 * Children can nest to any depth, because ChildrenItem holds its own list of ChildrenItem. A
	 * missing key leaves null, not an empty list.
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

	@SerializedName("banner")
	private List<ImageItem> banner;

	@SerializedName("isSelected")
    private boolean isSelected = false;

	/**
	 * This flag has no serialized-name annotation. It records expanded state and changes only
	 * through setMenueExpand.
	 */
	private boolean isMenueExpand = false;

	public int getAgeConsent() {
		return ageConsent;
	}

    public String getCategory_img() {
        return category_img;
    }

    public List<ImageItem> getBanner() {
        return banner;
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setAgeConsent(int ageConsent) {
        this.ageConsent = ageConsent;
    }

    public void setBanner(List<ImageItem> banner) {
        this.banner = banner;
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

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
