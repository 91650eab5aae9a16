/*
 * Describes one line of an order: product id, name, image, sku, type, quantity, unit price, notes
 * and child fields, plus the options chosen for it, all read by Gson from the named keys. Numbers
 * arrive as strings and are not parsed here.
 */
package com.dornerel.jo.data_model.my_orders_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductItem{

	@SerializedName("child_id")
	private String childId;

	@SerializedName("child_key")
	private String childKey;

	@SerializedName("child_label")
	private String childLabel;

	/**
	 * Two separate keys, child_val and child_value, land in two fields; they are not merged, so a
	 * caller must read the one the reply fills.
	 */
	@SerializedName("child_val")
	private String childVal;

	@SerializedName("child_value")
	private String childValue;

	@SerializedName("id")
	private String id;

	@SerializedName("image")
	private String image;

	@SerializedName("item_notes")
	private String itemNotes;

	@SerializedName("name")
	private String name;

	/**
	 * Quantity and unit price are strings; a line total needs both parsed by the caller, for
	 * example "2" and "3.500" giving 7.0.
	 */
	@SerializedName("quantity")
	private String quantity;

	/**
	 * The JSON key is selectedOptions while the field is selectedOptionsList; Gson matches by the
	 * annotation, so renaming the field is harmless but the key text must stay. Null when absent.
	 */
	@SerializedName("selectedOptions")
	private List<SelectedOptions> selectedOptionsList;


	@SerializedName("sku")
	private String sku;

	@SerializedName("type")
	private String type;

	@SerializedName("unitprice")
	private String unitprice;

	public String getChildId(){
		return childId;
	}

	public String getChildKey(){
		return childKey;
	}

	public String getChildLabel(){
		return childLabel;
	}

	public String getChildVal(){
		return childVal;
	}

	public String getChildValue(){
		return childValue;
	}

	public String getId(){
		return id;
	}

	public String getImage(){
		return image;
	}

	public String getItemNotes(){
		return itemNotes;
	}

	public String getName(){
		return name;
	}

	public String getQuantity(){
		return quantity;
	}

	public List<SelectedOptions> getSelectedOptionsList() {
		return selectedOptionsList;
	}

	public String getSku(){
		return sku;
	}

	public String getType(){
		return type;
	}

	public String getUnitprice(){
		return unitprice;
	}

	public void setChildId(String childId){
		this.childId = childId;
	}

	public void setChildKey(String childKey){
		this.childKey = childKey;
	}

	public void setChildLabel(String childLabel){
		this.childLabel = childLabel;
	}

	public void setChildVal(String childVal){
		this.childVal = childVal;
	}

	public void setChildValue(String childValue){
		this.childValue = childValue;
	}

	public void setId(String id){
		this.id = id;
	}

	public void setImage(String image){
		this.image = image;
	}

	public void setItemNotes(String itemNotes){
		this.itemNotes = itemNotes;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setQuantity(String quantity){
		this.quantity = quantity;
	}

	public void setSelectedOptionsList(List<SelectedOptions> selectedOptionsList) {
		this.selectedOptionsList = selectedOptionsList;
	}

	public void setSku(String sku){
		this.sku = sku;
	}

	public void setType(String type){
		this.type = type;
	}

	public void setUnitprice(String unitprice){
		this.unitprice = unitprice;
	}
}
