/*
 * Describes one cart line as Gson reads it: ids, name, image, prices, quantities and stock, vendor
 * details, measurement text, substitution and note fields, attribute labels and the chosen
 * attributes. Numbers come in two forms. quantity, max_allowed_quantity, quote_item_id and
 * has_custom_option are ints, while price, spclprice, stock_quantity and the other ids are text,
 * so comparing across them needs parsing. Alongside the parsed fields sits isOptionShown, which
 * starts false and can be changed with setOptionShown. Getters return fields unchanged.
 */
package com.dornerel.jo.data_model.cart_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataItem
{

    @SerializedName("attribute_label")
    private String attributeLabel;

    @SerializedName("attribute_value")
    private String attributeValue;

    /**
     * A text id, while quote_item_id below is an int; the two cannot be compared without
     * converting one of them.
     */
    @SerializedName("child_id")
    private String childId;

    @SerializedName("currencysymbol")
    private String currencysymbol;

    /**
     * The text "error" and the boolean "errorInQuantity" are read independently; nothing here
     * keeps them consistent, so a caller may see one set without the other.
     */
    @SerializedName("error")
    private String error;

    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @SerializedName("errorInQuantity")
    private boolean errorInQuantity;

    /**
     * An int, not a boolean; a missing key reads as 0.
     */
    @SerializedName("has_custom_option")
    private int hasCustomOption;

    @SerializedName("id")
    private String id;

    @SerializedName("imageurl")
    private String imageurl;

    /**
     * The stock flag is text: a JSON true becomes "true" and a 1 becomes "1", so compare strings.
     */
    @SerializedName("is_in_stock")
    private String isInStock;

    @SerializedName("isSubstitutionSelected")
    private String isSubstitutionSelected;

    @SerializedName("item_note")
    private String itemNote;

    /**
     * The field is spelled itemSubstituion and maps "item_substitution"; the accessors keep that
     * spelling, getItemSubstituion and setItemSubstituion.
     */
    @SerializedName("item_substitution")
    private String itemSubstituion;

    @SerializedName("leadtimeofdelivery")
    private String leadTimeOfDelivery;

    @SerializedName("manage_stock")
    private String manageStock;

    /**
     * Reads 0 when the key is absent, so a limit check such as quantity > max would reject any
     * quantity above 0 in that case.
     */
    @SerializedName("max_allowed_quantity")
    private int maxAllowedQuantity;

    @SerializedName("name")
    private String name;

    /**
     * Separate from "product_measurement" below; both are kept, and nothing here chooses between
     * them.
     */
    @SerializedName("new_product_measurement")
    private String new_product_measurement;

    /**
     * Prices are text, here and under "spclprice"; a JSON number like 2.75 is kept as "2.75" and
     * must be parsed before any arithmetic.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("productAttributeId")
    private String productAttributeId;

    @SerializedName("product_measurement")
    private String product_measurement;

    /**
     * An int quantity, while "stock_quantity" is text, so a stock check means parsing first, e.g.
     * Integer.parseInt("4") before testing 3 <= 4.
     */
    @SerializedName("quantity")
    private int quantity;

    @SerializedName("quote_item_id")
    private int quoteItemId;

    /**
     * The Java name differs from the JSON key "selectedAttributes". Each element becomes a
     * SelectedAttributesModel; an empty array gives an empty list and a missing key gives null.
     */
    @SerializedName("selectedAttributes")
    private List<SelectedAttributesModel> selectedAttributesModelList;

    @SerializedName("selected_value")
    private String selectedValue;

    @SerializedName("sku")
    private String sku;

    @SerializedName("spclprice")
    private String spclprice;

    @SerializedName("stock_quantity")
    private String stockQuantity;

    /**
     * Key and field share this spelling; Gson matches keys exactly, so the reply must use it for
     * the field to fill.
     */
    @SerializedName("subtiution_name")
    private String subtiution_name;

    @SerializedName("type")
    private String type;

    @SerializedName("vendorcode")
    private String vendorCode;

    @SerializedName("vendorname")
    private String vendorName;

    @SerializedName("vendorlogo")
    private String vendorlogo;

    @SerializedName("warranty")
    private String warranty;

    @SerializedName("isOptionShown")
    private boolean isOptionShown = false;

    public String getAttributeLabel() {
        return this.attributeLabel;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }

    public String getChildId() {
        return this.childId;
    }

    public String getCurrencysymbol() {
        return this.currencysymbol;
    }

    public String getError() {
        return this.error;
    }

    public int getHasCustomOption() {
        return this.hasCustomOption;
    }

    public String getId() {
        return this.id;
    }

    public String getImageurl() {
        return this.imageurl;
    }

    public String getIsInStock() {
        return this.isInStock;
    }

    public String getIsSubstitutionSelected() {
        return this.isSubstitutionSelected;
    }

    public String getItemNote() {
        return this.itemNote;
    }

    public String getItemSubstituion() {
        return this.itemSubstituion;
    }

    public String getLeadTimeOfDelivery() {
        return this.leadTimeOfDelivery;
    }

    public String getManageStock() {
        return this.manageStock;
    }

    public int getMaxAllowedQuantity() {
        return this.maxAllowedQuantity;
    }

    public String getName() {
        return this.name;
    }

    public String getNew_product_measurement() {
        return this.new_product_measurement;
    }

    public String getPrice() {
        return this.price;
    }

    public String getProductAttributeId() {
        return this.productAttributeId;
    }

    public String getProduct_measurement() {
        return this.product_measurement;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public int getQuoteItemId() {
        return this.quoteItemId;
    }

    /**
     * Returns the stored list itself; changing it changes this item.
     */
    public List<SelectedAttributesModel> getSelectedAttributesModelList() {
        return this.selectedAttributesModelList;
    }

    public String getSelectedValue() {
        return this.selectedValue;
    }

    public String getSku() {
        return this.sku;
    }

    public String getSpclprice() {
        return this.spclprice;
    }

    public String getStockQuantity() {
        return this.stockQuantity;
    }

    public String getSubtiution_name() {
        return this.subtiution_name;
    }

    public String getType() {
        return this.type;
    }

    public String getVendorCode() {
        return this.vendorCode;
    }

    public String getVendorName() {
        return this.vendorName;
    }

    public String getVendorlogo() {
        return this.vendorlogo;
    }

    public String getWarranty() {
        return this.warranty;
    }

    public boolean isErrorInQuantity() {
        return this.errorInQuantity;
    }

    /**
     * This getter drops "get", and its setter is setOptionShown, not setIsOptionShown; tools that
     * pair accessors by name see the property as "optionShown".
     */
    public boolean isOptionShown() {
        return this.isOptionShown;
    }

    public void setAttributeLabel(String attributeLabel) {
        this.attributeLabel = attributeLabel;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setCurrencysymbol(String currencysymbol) {
        this.currencysymbol = currencysymbol;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorInQuantity(boolean errorInQuantity) {
        this.errorInQuantity = errorInQuantity;
    }

    public void setHasCustomOption(int hasCustomOption) {
        this.hasCustomOption = hasCustomOption;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setIsInStock(String isInStock) {
        this.isInStock = isInStock;
    }

    public void setIsSubstitutionSelected(String isSubstitutionSelected) {
        this.isSubstitutionSelected = isSubstitutionSelected;
    }

    public void setItemNote(String itemNote) {
        this.itemNote = itemNote;
    }

    public void setItemSubstituion(String itemSubstituion) {
        this.itemSubstituion = itemSubstituion;
    }

    public void setLeadTimeOfDelivery(String leadTimeOfDelivery) {
        this.leadTimeOfDelivery = leadTimeOfDelivery;
    }

    public void setManageStock(String manageStock) {
        this.manageStock = manageStock;
    }

    public void setMaxAllowedQuantity(int maxAllowedQuantity) {
        this.maxAllowedQuantity = maxAllowedQuantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew_product_measurement(String new_product_measurement) {
        this.new_product_measurement = new_product_measurement;
    }

    /**
     * Gson fills fields by reflection and does not call setters, so this runs only when other code
     * calls it.
     */
    public void setOptionShown(boolean isOptionShown) {
        this.isOptionShown = isOptionShown;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductAttributeId(String productAttributeId) {
        this.productAttributeId = productAttributeId;
    }

    public void setProduct_measurement(String product_measurement) {
        this.product_measurement = product_measurement;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setQuoteItemId(int quoteItemId) {
        this.quoteItemId = quoteItemId;
    }

    public void setSelectedAttributesModelList(List<SelectedAttributesModel> selectedAttributesModelList) {
        this.selectedAttributesModelList = selectedAttributesModelList;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSpclprice(String spclprice) {
        this.spclprice = spclprice;
    }

    public void setStockQuantity(String stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public void setSubtiution_name(String subtiution_name) {
        this.subtiution_name = subtiution_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public void setVendorlogo(String vendorlogo) {
        this.vendorlogo = vendorlogo;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

}
