/*
 * Holds one product as Gson decodes it from JSON, each field bound to its JSON key by
 * @SerializedName, with getters and setters that read or replace fields without any checks. Nested
 * lists pull in the other model types, and simplePackData holds SimplePackDataItem entries whose
 * data key decodes back into a full ProductDescription, so a product can carry whole descriptions
 * of its pack variants. Prices, quantities and stock flags arrive as strings, while
 * hasCustomOption, is_in_cart and ageConsent are ints. A key missing from the JSON leaves a
 * reference field null and an int field 0, and isSubstitutionSelected alone has no @SerializedName
 * and starts false.
 */
package com.dornerel.jo.data_model.pdp_model;

import com.dornerel.jo.data_model.cart_model.SelectedAttributesModel;
import com.dornerel.jo.data_model.new_homestore_model.Tags;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class for the ProductDescription.
 */
public class ProductDescription {

    /**
     * The Java name differs from the JSON key custom_options_data, so renaming the field is
     * harmless but editing the annotation string changes which key is read.
     */
    @SerializedName("custom_options_data")
    private List<CustomOptionItemNew> customOption;

    @SerializedName("additionalImages")
    private List<AdditionalImages> additionalImages;

    /**
     * Decoded from clickable_attribute_data as a single object, not a list, so it is null rather
     * than empty when the key is absent.
     */
    @SerializedName("clickable_attribute_data")
    private ClickableAttributeData clickableAttributeData;

    @SerializedName("id")
    private String id;

    @SerializedName("sku")
    private String sku;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("weight")
    private String weight;

    /**
     * Kept as text rather than a boolean, so callers must compare the string, and a missing key
     * gives null instead of false.
     */
    @SerializedName("is_in_stock")
    private String isInStock;

    /**
     * manage_stock and running_low are also strings, stored exactly as they arrive in the payload.
     */
    @SerializedName("manage_stock")
    private String manage_stock;

    @SerializedName("running_low")
    private String running_low;

    @SerializedName("lifestyle_icons")
    private List<LifestyleIconsItem> lifestyleIcons;

    /**
     * Filled from product_config_attributes, which is a separate key from configurable_attribute
     * below, so the two lists are decoded independently and either can be null while the other is
     * set.
     */
    @SerializedName("product_config_attributes")
    private List<ProductConfigAttributesItem> productConfigAttributes;

    @SerializedName("product_substitutions")
    private List<ProductSubstitutionsItem> productSubstitutions;

    private boolean isSubstitutionSelected = false;

    /**
     * Read from configurable_attribute despite the field name, and unrelated to
     * productConfigAttributes above.
     */
    @SerializedName("configurable_attribute")
    private List<ConfigurableOptionItem> configurableOptionItemsNew;

    /**
     * Each entry's data key decodes into a nested ProductDescription, so the whole pack tree is
     * built when the outer product is parsed.
     */
    @SerializedName("simplePackData")
    private List<SimplePackDataItem> simplePackData;

    /**
     * price and spclprice are both strings, so any arithmetic on them needs parsing first and has
     * to cope with null when a key is absent.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("spclprice")
    private String spclprice;

    @SerializedName("categoryData")
    private CategoryData categoryData;

    /**
     * An int flag rather than a boolean: it reads 0 when has_custom_option is missing, and both
     * getHasCustomOption and isHasCustomOption return it unchanged.
     */
    @SerializedName("has_custom_option")
    private int hasCustomOption;

    /**
     * Also an int, 0 when the key is absent, exposed through getIs_in_cart and setIs_in_cart.
     */
    @SerializedName("is_in_cart")
    private int is_in_cart;

    /**
     * quantity and quantityInCart come from two different keys and are stored separately, so
     * setting one never changes the other.
     */
    @SerializedName("quantity")
    private String quantity;

    @SerializedName("quantityInCart")
    private String quantityInCart;

    /**
     * Decoded from selectedAttributes into the cart model type SelectedAttributesModel, not into a
     * type from this package.
     */
    @SerializedName("selectedAttributes")
    private List<SelectedAttributesModel> selectedAttributesModelList;

    @SerializedName("price_per_unit")
    private String price_per_unit;

    @SerializedName("status")
    private String status;

    @SerializedName("description")
    private String description;

    @SerializedName("vendorname")
    private String vendorName;

    @SerializedName("vendorcode")
    private String vendorCode;

    @SerializedName("vendorlogo")
    private String vendorlogo;

    @SerializedName("warranty")
    private String warranty;

    @SerializedName("shortdes")
    private String shortdes;

    /**
     * Read from the key ageConsent into an int, so a missing key yields 0.
     */
    @SerializedName("ageConsent")
    private int isAgeConsent;

    /**
     * Filled from the JSON key share_url, not from any image key, so getImageUrl and setImageUrl
     * deal with that value.
     */
    @SerializedName("share_url")
    private String imageUrl;

    /**
     * Specifications arrive twice, as this structured list and as the HTML string from
     * product_specifications_html, and each is filled independently from its own key.
     */
    @SerializedName("product_specifications")
    private List<ProductSpecificationsItem> productSpecifications;

    @SerializedName("product_specifications_html")
    private String product_specifications_html;

    /**
     * descriptionTags is a list of plain strings, while tags below holds Tags objects from another
     * package.
     */
    @SerializedName("descriptionTags")
    private List<String> descriptionTags;

    @SerializedName("product_measurement")
    private String productMeasurement;

    @SerializedName("leadtimeofdelivery")
    private String leadTimeOfDelivery;

    @SerializedName("substitution_status")
    private String substitutionStatus;

    @SerializedName("substitution_message")
    private String substitutionMessage;

    @SerializedName("importedFromImage")
    private String importedFromImage;

    @SerializedName("quoteItemId")
    private String quoteItemId;

    @SerializedName("itemCount")
    private String itemCount;

    @SerializedName("isAddedToWishlist")
    private String isAddedToWishlist;

    @SerializedName("tags")
    private List<Tags> tags;

    @SerializedName("product_images")
    private List<String> productImages;

    /**
     * productStatus comes from product_status and is stored apart from status, which is read from
     * the key status.
     */
    @SerializedName("product_status")
    private String productStatus;

    public String getProduct_specifications_html() {
        return product_specifications_html;
    }

    public void setProduct_specifications_html(String product_specifications_html) {
        this.product_specifications_html = product_specifications_html;
    }

    public String getRunning_low() {
        return running_low;
    }

    public void setRunning_low(String running_low) {
        this.running_low = running_low;
    }

    public String getManage_stock() {
        return manage_stock;
    }

    public void setManage_stock(String manage_stock) {
        this.manage_stock = manage_stock;
    }

    /**
     * Returns the one field here that has no JSON key of its own, so before
     * setSubstitutionSelected is called it normally reads false.
     */
    public boolean isSubstitutionSelected() {
        return isSubstitutionSelected;
    }

    public void setSubstitutionSelected(boolean substitutionSelected) {
        isSubstitutionSelected = substitutionSelected;
    }

    /**
     * List getters hand back the stored list itself, so adding to or removing from the returned
     * list changes this model directly.
     */
    public List<String> getDescriptionTags() {
        return descriptionTags;
    }

    public void setDescriptionTags(List<String> descriptionTags) {
        this.descriptionTags = descriptionTags;
    }

    public String getIsAddedToWishlist() {
        return isAddedToWishlist;
    }

    public void setIsAddedToWishlist(String isAddedToWishlist) {
        this.isAddedToWishlist = isAddedToWishlist;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public String getQuoteItemId() {
        return quoteItemId;
    }

    public void setQuoteItemId(String quoteItemId) {
        this.quoteItemId = quoteItemId;
    }

    public String getImportedFromImage() {
        return importedFromImage;
    }

    public void setImportedFromImage(String importedFromImage) {
        this.importedFromImage = importedFromImage;
    }

    public String getSubstitutionStatus() {
        return substitutionStatus;
    }

    public void setSubstitutionStatus(String substitutionStatus) {
        this.substitutionStatus = substitutionStatus;
    }

    public String getSubstitutionMessage() {
        return substitutionMessage;
    }

    public void setSubstitutionMessage(String substitutionMessage) {
        this.substitutionMessage = substitutionMessage;
    }
    public String getLeadTimeOfDelivery() {
        return leadTimeOfDelivery;
    }

    public void setLeadTimeOfDelivery(String leadTimeOfDelivery) {
        this.leadTimeOfDelivery = leadTimeOfDelivery;
    }

    public String getShortdes() {
        return shortdes;
    }

    public void setShortdes(String shortdes) {
        this.shortdes = shortdes;
    }

    public int getIsAgeConsent() {
        return isAgeConsent;
    }

    public void setIsAgeConsent(int isAgeConsent) {
        this.isAgeConsent = isAgeConsent;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getWarranty() {
        return warranty;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorlogo() {
        return vendorlogo;
    }

    public void setVendorlogo(String vendorlogo) {
        this.vendorlogo = vendorlogo;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getHasCustomOption() {
        return hasCustomOption;
    }

    /**
     * Returns the same int as getHasCustomOption: an int, not a boolean, despite the is prefix.
     */
    public int isHasCustomOption() {
        return hasCustomOption;
    }

    public void setHasCustomOption(int hasCustomOption) {
        this.hasCustomOption = hasCustomOption;
    }

    public String getSpclprice() {
        return spclprice;
    }

    public void setSpclprice(String spclprice) {
        this.spclprice = spclprice;
    }

    public String getPrice_per_unit() {
        return price_per_unit;
    }

    public void setPrice_per_unit(String price_per_unit) {
        this.price_per_unit = price_per_unit;
    }

    public String getQuantityInCart() {
        return quantityInCart;
    }

    public void setQuantityInCart(String quantityInCart) {
        this.quantityInCart = quantityInCart;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Reads 0 whenever the payload lacks is_in_cart, since that is the int default.
     */
    public int getIs_in_cart() {
        return is_in_cart;
    }

    public void setIs_in_cart(int is_in_cart) {
        this.is_in_cart = is_in_cart;
    }

    public List<Tags> getTags() {
        return tags;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }

    public String getProductMeasurement() {
        return productMeasurement;
    }

    public void setProductMeasurement(String productMeasurement) {
        this.productMeasurement = productMeasurement;
    }

    public List<SelectedAttributesModel> getSelectedAttributesModelList() {
        return selectedAttributesModelList;
    }

    public void setSelectedAttributesModelList(List<SelectedAttributesModel> selectedAttributesModelList) {
        this.selectedAttributesModelList = selectedAttributesModelList;
    }

    public List<ProductSpecificationsItem> getProductSpecifications() {
        return productSpecifications;
    }

    public void setProductSpecifications(List<ProductSpecificationsItem> productSpecifications) {
        this.productSpecifications = productSpecifications;
    }

    public List<ProductSubstitutionsItem> getProductSubstitutions() {
        return productSubstitutions;
    }

    public void setProductSubstitutions(List<ProductSubstitutionsItem> productSubstitutions) {
        this.productSubstitutions = productSubstitutions;
    }

    public List<CustomOptionItemNew> getCustomOption() {
        return customOption;
    }

    public void setCustomOption(List<CustomOptionItemNew> customOption) {
        this.customOption = customOption;
    }

    /**
     * Returns the list decoded from configurable_attribute.
     */
    public List<ConfigurableOptionItem> getConfigurableOptionItemsNew() {
        return configurableOptionItemsNew;
    }

    public void setConfigurableOptionItemsNew(List<ConfigurableOptionItem> configurableOptionItemsNew) {
        this.configurableOptionItemsNew = configurableOptionItemsNew;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsInStock() {
        return isInStock;
    }

    public void setIsInStock(String isInStock) {
        this.isInStock = isInStock;
    }

    public ClickableAttributeData getClickableAttributeData() {
        return clickableAttributeData;
    }

    public void setClickableAttributeData(ClickableAttributeData clickableAttributeData) {
        this.clickableAttributeData = clickableAttributeData;
    }

    public CategoryData getCategoryData() {
        return categoryData;
    }

    public void setCategoryData(CategoryData categoryData) {
        this.categoryData = categoryData;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public List<LifestyleIconsItem> getLifestyleIcons() {
        return lifestyleIcons;
    }

    public void setLifestyleIcons(List<LifestyleIconsItem> lifestyleIcons) {
        this.lifestyleIcons = lifestyleIcons;
    }

    /**
     * Replaces the whole list reference, so earlier callers that still hold the old list no longer
     * see the model's contents.
     */
    public void setProductConfigAttributes(List<ProductConfigAttributesItem> productConfigAttributes) {
        this.productConfigAttributes = productConfigAttributes;
    }

    public List<ProductConfigAttributesItem> getProductConfigAttributes() {
        return productConfigAttributes;
    }

    public List<SimplePackDataItem> getSimplePackData() {
        return simplePackData;
    }

    public void setSimplePackData(List<SimplePackDataItem> simplePackData) {
        this.simplePackData = simplePackData;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<AdditionalImages> getAdditionalImages() {
        return additionalImages;
    }

    public void setAdditionalImages(List<AdditionalImages> additionalImages) {
        this.additionalImages = additionalImages;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * productImages holds plain strings, while additionalImages holds AdditionalImages objects,
     * and each comes from its own key.
     */
    public List<String> getProductImages() {
        return productImages;
    }

    public void setProductImages(List<String> productImages) {
        this.productImages = productImages;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }
}
