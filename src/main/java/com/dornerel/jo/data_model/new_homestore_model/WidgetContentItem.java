/*
 * Holds one element of a widget's content list as Gson fills it from JSON: display titles, three
 * image fields, search keys, an entity type, a category id, an enabled flag and a nested list of
 * FiltersItem. Every field is bound to the JSON key named in its @SerializedName annotation. The
 * getters and setters only read and write those fields, with no checks or conversion.
 */
package com.dornerel.jo.data_model.new_homestore_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WidgetContentItem{

	@SerializedName("categoryId")
	private String categoryId;

	@SerializedName("elementImageAndroid")
	private String elementImageAndroid;

	@SerializedName("elementImageIos")
	private String elementImageIos;

	@SerializedName("elementImageUrl")
	private String elementImageUrl;

	@SerializedName("elementTitle")
	private String elementTitle;

	@SerializedName("elementTitleAr")
	private String elementTitleAr;

	@SerializedName("entityType")
	private String entityType;

	/**
	 * Stays null when the payload omits this key or sends null for it, so callers must check it
	 * before iterating.
	 */
	@SerializedName("filters")
	private List<FiltersItem> filters;

	/**
	 * Kept as an int rather than a boolean, so Gson expects a JSON number here; when the key is
	 * absent the field keeps its default of 0, which reads the same as an explicit 0.
	 */
	@SerializedName("isEnabled")
	private int isEnabled;

	@SerializedName("searchKey")
	private String searchKey;

	@SerializedName("searchKeyAr")
	private String searchKeyAr;

	@SerializedName("widgetElementId")
	private String widgetElementId;

	public String getCategoryId(){
		return categoryId;
	}

	public String getElementImageAndroid(){
		return elementImageAndroid;
	}

	public String getElementImageIos(){
		return elementImageIos;
	}

	public String getElementImageUrl(){
		return elementImageUrl;
	}

	public String getElementTitle(){
		return elementTitle;
	}

	public String getElementTitleAr(){
		return elementTitleAr;
	}

	public String getEntityType(){
		return entityType;
	}

	/**
	 * Returns the stored list itself, so adding or removing entries through it changes this item.
	 */
	public List<FiltersItem> getFilters(){
		return filters;
	}

	public int getIsEnabled(){
		return isEnabled;
	}

	public String getSearchKey(){
		return searchKey;
	}

	public String getSearchKeyAr(){
		return searchKeyAr;
	}

	public String getWidgetElementId(){
		return widgetElementId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setElementImageAndroid(String elementImageAndroid) {
		this.elementImageAndroid = elementImageAndroid;
	}

	public void setElementImageIos(String elementImageIos) {
		this.elementImageIos = elementImageIos;
	}

	public void setElementImageUrl(String elementImageUrl) {
		this.elementImageUrl = elementImageUrl;
	}

	public void setElementTitle(String elementTitle) {
		this.elementTitle = elementTitle;
	}

	public void setElementTitleAr(String elementTitleAr) {
		this.elementTitleAr = elementTitleAr;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public void setFilters(List<FiltersItem> filters) {
		this.filters = filters;
	}

	public void setIsEnabled(int isEnabled) {
		this.isEnabled = isEnabled;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public void setSearchKeyAr(String searchKeyAr) {
		this.searchKeyAr = searchKeyAr;
	}

	public void setWidgetElementId(String widgetElementId) {
		// Each field is bound by its @SerializedName key, so renaming a field is safe but changing the
		// annotation string breaks mapping to the payload.
		this.widgetElementId = widgetElementId;
	}
}
