/*
 * Describes one widget as Gson reads it from JSON: its id, code, type, size and dimension, plus
 * three item lists, namely widgetContent of WidgetContentItem, frequentlybought and
 * promotableproduct. Each list field stays null when its key is absent, and the accessors pass
 * fields through unchanged.
 */
package com.dornerel.jo.data_model.new_homestore_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WidgetList{

	@SerializedName("dimension")
	private String dimension;

	@SerializedName("frequentlybought")
	private List<FrequentlyboughtItem> frequentlybought;

	@SerializedName("id")
	private String id;

	@SerializedName("promotableproduct")
	private List<PromotableproductItem> promotableproduct;

	/**
	 * Size and dimension are both free text from the payload; nothing here validates or converts
	 * them.
	 */
	@SerializedName("size")
	private String size;

	/**
	 * The key is spelled totatElementCount, and the annotation must keep that exact string to
	 * match the payload; a missing key leaves the count at 0.
	 */
	@SerializedName("totatElementCount")
	private int totatElementCount;

	@SerializedName("widgetCode")
	private String widgetCode;

	@SerializedName("widgetContent")
	private List<WidgetContentItem> widgetContent;

	/**
	 * Held as a String although it names a limit, so any numeric comparison needs the caller to
	 * parse it; Integer.parseInt on null or non-digit text throws NumberFormatException.
	 */
	@SerializedName("widgetContentLimit")
	private String widgetContentLimit;

	@SerializedName("widgetType")
	private String widgetType;

	public String getDimension(){
		return dimension;
	}

	public List<FrequentlyboughtItem> getFrequentlybought(){
		return frequentlybought;
	}

	public String getId(){
		return id;
	}

	public List<PromotableproductItem> getPromotableproduct(){
		return promotableproduct;
	}

	public String getSize(){
		return size;
	}

	public int getTotatElementCount(){
		return totatElementCount;
	}

	public String getWidgetCode(){
		return widgetCode;
	}

	public List<WidgetContentItem> getWidgetContent(){
		return widgetContent;
	}

	public String getWidgetContentLimit(){
		return widgetContentLimit;
	}

	public String getWidgetType(){
		return widgetType;
	}

	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	public void setFrequentlybought(List<FrequentlyboughtItem> frequentlybought) {
		this.frequentlybought = frequentlybought;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPromotableproduct(List<PromotableproductItem> promotableproduct) {
		this.promotableproduct = promotableproduct;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setTotatElementCount(int totatElementCount) {
		this.totatElementCount = totatElementCount;
	}

	public void setWidgetCode(String widgetCode) {
		this.widgetCode = widgetCode;
	}

	public void setWidgetContent(List<WidgetContentItem> widgetContent) {
		this.widgetContent = widgetContent;
	}

	public void setWidgetContentLimit(String widgetContentLimit) {
		this.widgetContentLimit = widgetContentLimit;
	}

	public void setWidgetType(String widgetType) {
		this.widgetType = widgetType;
	}
}
