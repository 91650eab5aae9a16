/*
 * Describes one product in the new-product and promotion lists. Gson fills the server fields,
 * including nested lists of ConfigAttributes and ProductCustomOptionsItem. selectedPosition and
 * isSelected hold selection state that the setters change after parsing. Prices, stock and the
 * in-stock flag stay strings, while hasoptions is an int. The class is package-private, so only
 * code in this package can refer to it by name.
 */
package com.dornerel.jo.data_model.homestore_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class ProductsListItem {

	/**
	 * The field name differs from its JSON key, product_config_attributes. Renaming the field is
	 * harmless, but changing the annotation value breaks decoding of that array.
	 */
	@SerializedName("product_config_attributes")
	private List<ConfigAttributes> configAttributes;

	/**
	 * An int, so a JSON number is expected. A missing key gives 0.
	 */
	@SerializedName("hasoptions")
	private int hasoptions;

	@SerializedName("id")
	private String id;

	@SerializedName("image_url")
	private String imageUrl;

	@SerializedName("is_in_stock")
	private String isInStock;

	@SerializedName("name")
	private String name;

	@SerializedName("offer_label")
	private String offerLabel;

	@SerializedName("price")
	private String price;

	/**
	 * Null when the key is absent and empty when the array is empty, so check for null before
	 * iterating.
	 */
	@SerializedName("product_custom_options")
	private List<ProductCustomOptionsItem> productCustomOptions;

	@SerializedName("product_measurement")
	private String productMeasurement;

	@SerializedName("sku")
	private String sku;

	/**
	 * The key here is special_price, while ConfigAttributes and ProductCustomOptionsItem read
	 * spclprice. Each name must match its own JSON key.
	 */
	@SerializedName("special_price")
	private String specialPrice;

	@SerializedName("stock_quantity")
	private String stockQuantity;

	@SerializedName("type")
	private String type;

	private int selectedPosition;
	private boolean isSelected = false;

	public List<ConfigAttributes> getConfigAttributes() {
		return configAttributes;
	}

	public int getHasoptions() {
		return hasoptions;
	}

	public String getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getIsInStock() {
		return isInStock;
	}

	public String getName() {
		return name;
	}

	public String getOfferLabel() {
		return offerLabel;
	}

	public String getPrice() {
		return price;
	}

	public List<ProductCustomOptionsItem> getProductCustomOptions() {
		return productCustomOptions;
	}

	public String getProductMeasurement() {
		return productMeasurement;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public String getSku() {
		return sku;
	}

	public String getSpecialPrice() {
		return specialPrice;
	}

	public String getStockQuantity() {
		return stockQuantity;
	}

	public String getType() {
		return type;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setConfigAttributes(List<ConfigAttributes> configAttributes) {
		this.configAttributes = configAttributes;
	}

	public void setHasoptions(int hasoptions) {
		this.hasoptions = hasoptions;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIsInStock(String isInStock) {
		this.isInStock = isInStock;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOfferLabel(String offerLabel) {
		this.offerLabel = offerLabel;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductCustomOptions(List<ProductCustomOptionsItem> productCustomOptions) {
		this.productCustomOptions = productCustomOptions;
	}

	public void setProductMeasurement(String productMeasurement) {
		this.productMeasurement = productMeasurement;
	}

	/**
	 * Writes isSelected. The parameter is named selected, so no this. prefix is needed to reach
	 * the field.
	 */
	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public void setSpecialPrice(String specialPrice) {
		this.specialPrice = specialPrice;
	}

	public void setStockQuantity(String stockQuantity) {
		this.stockQuantity = stockQuantity;
	}

	public void setType(String type) {
		this.type = type;
	}
}
