/*
 * Models one product row that mixes values parsed by Gson with flags the app sets for selection,
 * substitution and cart state. Prices, stock, quantity and the yes/no indicators are strings, so
 * callers compare text or parse numbers themselves. The two option lists hold untyped objects, so
 * their element shape is left to whatever reads them. Boolean flags start false and
 * selectedPosition starts at zero until a setter changes them.
 */
package com.dornerel.jo.data_model.frequentlybought_productlist_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One product entry. Fields with SerializedName bind to snake_case keys, fields with Expose bind
 * under their own names, and fields with neither are local UI state.
 */
public class Data{
	/**
	 * The element type is Object, so Gson fills this list with generic values such as maps, lists,
	 * strings or doubles, not with typed option classes.
	 */
	@SerializedName("product_custom_options")
	private List<Object> productCustomOptions;

	@SerializedName("image_url")
	private String imageUrl;

	/**
	 * Expose is only consulted when the Gson instance excludes fields without it. The JSON key
	 * comes from the field name either way.
	 */
	@Expose
	private int hasoptions;

	public void setOfferLabel(String offerLabel)
	{
		this.offerLabel = offerLabel;
	}

	@SerializedName("stock_quantity")
	private String stockQuantity;

	@SerializedName("special_price")
	private String specialPrice;

	@Expose
	private String price;

	/**
	 * This is a string and not a boolean, so a check must compare its text.
	 */
	@SerializedName("is_in_stock")
	private String isInStock;
	public String getRunning_low()
	{
		return running_low;
	}

	public void setRunning_low(String running_low)
	{
		this.running_low = running_low;
	}

	@SerializedName("running_low")
	private String running_low;
	/**
	 * Because this is an int, a missing key leaves 0, and a non-numeric value makes Gson fail the
	 * parse.
	 */
	@SerializedName("ageConsent")
	private int ageConsent;

	@Expose
	private String name;

	public List<Object> getProductCustomOptions(){
		return productCustomOptions;
	}
	public int getAgeConsent()
	{
		return ageConsent;
	}
	public void setAgeConsent(int ageConsent)
	{
		this.ageConsent = ageConsent;
	}

	public String getImageUrl(){
		return imageUrl;
	}

	public int getHasoptions(){
		return hasoptions;
	}

	@Expose
	private String isShowAddToCart;
	/**
	 * This flag is separate from the string isSelectedAsSubstitute further down. Setting one never
	 * updates the other, so the two can disagree.
	 */
	private boolean isSubstitutionSelected = false;
	public boolean isSubstitutionSelected()
	{
		return isSubstitutionSelected;
	}

	public boolean isSelected()
	{
		return isSelected;
	}

	public void setSelected(boolean selected)
	{
		isSelected = selected;
	}

	public void setSubstitutionSelected(boolean substitutionSelected)
	{
		isSubstitutionSelected = substitutionSelected;
	}

	/**
	 * Starts false and changes only through setSelected.
	 */
	private boolean isSelected = false;

	public String getStockQuantity(){
		return stockQuantity;
	}

	public String getSpecialPrice(){
		return specialPrice;
	}

	public String getPrice(){
		return price;
	}

	public String getIsInStock(){
		return isInStock;
	}

	public String getName(){
		return name;
	}

	public String getId(){
		return id;
	}

	public String getOfferLabel()
	{
		return offerLabel;
	}

	@SerializedName("offer_label")
	private String offerLabel;

	/**
	 * Starts false; setIemAddedCart and isIemAddedCart keep the same misspelled stem, so callers
	 * must use that spelling.
	 */
	private boolean isIemAddedCart = false;



	public void setIemAddedCart(boolean isIemAddedCart)
	{
		this.isIemAddedCart = isIemAddedCart;
	}



	public boolean isIemAddedCart()
	{
		return isIemAddedCart;
	}

	@Expose
	private String id;

	public List<Object> getProductConfigAttributes()
	{
		return productConfigAttributes;
	}

	public void setProductConfigAttributes(List<Object> productConfigAttributes)
	{
		this.productConfigAttributes = productConfigAttributes;
	}

	@SerializedName("product_config_attributes")
	private List<Object> productConfigAttributes;

	/**
	 * This is a string, unlike the boolean isSubstitutionSelected, so callers check its text.
	 */
	@Expose
	private String isSelectedAsSubstitute;
	public void setQty(String qty)
	{
		this.qty = qty;
	}

	public String getQty()
	{
		return qty;
	}

	/**
	 * Quantity is kept as text, so arithmetic on it needs parsing first, and a null value has to
	 * be handled before that.
	 */
	private String qty;

	public void setSelectedPosition(int selectedPosition)
	{
		this.selectedPosition = selectedPosition;
	}

	public int getSelectedPosition()
	{
		return selectedPosition;
	}

	/**
	 * Defaults to 0, which cannot be told apart from an explicit first position.
	 */
	private int selectedPosition;

	public void setProductMeasurement(String productMeasurement)
	{
		this.productMeasurement = productMeasurement;
	}

	public String getProductMeasurement()
	{
		return productMeasurement;
	}

	@SerializedName("product_measurement")
	private String productMeasurement;

	public String getIsSelectedAsSubstitute()
	{
		return isSelectedAsSubstitute;
	}

	public void setIsSelectedAsSubstitute(String isSelectedAsSubstitute)
	{
		this.isSelectedAsSubstitute = isSelectedAsSubstitute;
	}

	public String getIsShowAddToCart()
	{
		return isShowAddToCart;
	}

	public void setIsShowAddToCart(String isShowAddToCart)
	{
		this.isShowAddToCart = isShowAddToCart;
	}

	@Expose
	private String sku;

	public String getSku()
	{
		return sku;
	}

	public void setSku(String sku)
	{
		this.sku = sku;
	}

	@Expose
	private String type;

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setQuote_item_id(String quote_item_id)
	{
		this.quote_item_id = quote_item_id;
	}

	public String getQuote_item_id()
	{
		return quote_item_id;
	}

	/**
	 * Has no annotation and only plain accessors; it stays null until setQuote_item_id runs.
	 */
	private String quote_item_id;

	public void setHasoptions(int hasoptions)
	{
		this.hasoptions = hasoptions;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public void setIsInStock(String isInStock)
	{
		this.isInStock = isInStock;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setPrice(String price)
	{
		this.price = price;
	}

	public void setSpecialPrice(String specialPrice)
	{
		this.specialPrice = specialPrice;
	}

	public void setStockQuantity(String stockQuantity)
	{
		this.stockQuantity = stockQuantity;
	}

	/**
	 * Stores the given list reference directly, so later changes to that list show through
	 * getProductCustomOptions.
	 */
	public void setProductCustomOptions(List<Object> productCustomOptions)
	{
		this.productCustomOptions = productCustomOptions;
	}

}
