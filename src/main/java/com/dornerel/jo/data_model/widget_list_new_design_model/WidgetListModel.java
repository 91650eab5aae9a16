/*
 * Describes one widget: identifying codes, type and message text with their Ar variants, an image,
 * content, cache and view kinds, a content limit, a total element count, and two lists, widget
 * content elements and decoded products. Gson fills it by the annotated keys through the
 * no-argument constructor, and each WidgetContentModel inside is decoded by its own annotations.
 * The thirteen-argument constructor sets everything except the product list, which only Gson or
 * setFrequentlyboughtItemList can fill. Accessors just pass values through, and toString dumps
 * every field except the product list.
 */
package com.dornerel.jo.data_model.widget_list_new_design_model;

import com.dornerel.jo.data_model.new_homestore_model.FrequentlyboughtItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WidgetListModel {
    /**
     * Used by Gson and by callers that fill fields through setters, and it leaves every reference
     * null and the count at 0.
     */
    public WidgetListModel() {
    }

    @SerializedName("id")
    private String id;

    @SerializedName("widgetCode")
    private String widgetCode;

    @SerializedName("widgetType")
    private String widgetType;

    /**
     * Gson matches keys case-sensitively, so only an input key spelled with a capital W fills
     * widgetMessage.
     */
    @SerializedName("WidgetMessage")
    private String widgetMessage;

    @SerializedName("widgetTypeAr")
    private String widgetTypeAr;

    @SerializedName("widgetMessageAr")
    private String widgetMessageAr;

    @SerializedName("widgetImage")
    private String widgetImage;

    /**
     * The key string, not the field name, decides what is read, so input must use this exact
     * spelling to fill contentType.
     */
    @SerializedName("contentyType")
    private String contentType;

    @SerializedName("cacheType")
    private String cacheType;

    @SerializedName("viewType")
    private String viewType;

    /**
     * Kept as a String, so any caller that needs a number must parse it and handle null or
     * non-numeric text itself.
     */
    @SerializedName("widgetContentLimit")
    private String widgetContentLimit;

    /**
     * As with contentType, only this exact key spelling is read, and a missing key leaves the
     * count at 0.
     */
    @SerializedName("totatElementCount")
    private int totalElementCount;

    /**
     * Each element is decoded as a WidgetContentModel. The list is null, not empty, when the key
     * is absent.
     */
    @SerializedName("widgetContent")
    private List<WidgetContentModel> widgetContentModelList;

    /**
     * The key "product" fills this field, even though its name speaks of frequently bought items.
     */
    @SerializedName("product")
    private List<FrequentlyboughtItem> frequentlyboughtItemList;

    /**
     * Takes every field except frequentlyboughtItemList, which stays null after this constructor
     * until the setter is called. The long run of String parameters means an argument order slip
     * still compiles.
     */
    public WidgetListModel(String id, String widgetCode, String widgetType, String widgetMessage, String widgetTypeAr, String widgetMessageAr, String widgetImage, String contentType, String cacheType, String viewType, String widgetContentLimit, int totalElementCount, List<WidgetContentModel> widgetContentModelList) {
        this.id = id;
        this.widgetCode = widgetCode;
        this.widgetType = widgetType;
        this.widgetMessage = widgetMessage;
        this.widgetTypeAr = widgetTypeAr;
        this.widgetMessageAr = widgetMessageAr;
        this.widgetImage = widgetImage;
        this.contentType = contentType;
        this.cacheType = cacheType;
        this.viewType = viewType;
        this.widgetContentLimit = widgetContentLimit;
        this.totalElementCount = totalElementCount;
        this.widgetContentModelList = widgetContentModelList;

    }

    public String getCacheType() {
        return cacheType;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * Returns the stored list directly, and it is null for instances built through the
     * thirteen-argument constructor.
     */
    public List<FrequentlyboughtItem> getFrequentlyboughtItemList() {
        return frequentlyboughtItemList;
    }

    public String getId() {
        return id;
    }

    public int getTotalElementCount() {
        return totalElementCount;
    }

    public String getViewType() {
        return viewType;
    }

    public String getWidgetCode() {
        return widgetCode;
    }

    /**
     * Returns the raw text as decoded, with no conversion.
     */
    public String getWidgetContentLimit() {
        return widgetContentLimit;
    }

    public List<WidgetContentModel> getWidgetContentModelList() {
        return widgetContentModelList;
    }

    public String getWidgetImage() {
        return widgetImage;
    }

    public String getWidgetMessage() {
        return widgetMessage;
    }

    public String getWidgetMessageAr() {
        return widgetMessageAr;
    }

    public String getWidgetType() {
        return widgetType;
    }

    public String getWidgetTypeAr() {
        return widgetTypeAr;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFrequentlyboughtItemList(List<FrequentlyboughtItem> frequentlyboughtItemList) {
        this.frequentlyboughtItemList = frequentlyboughtItemList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTotalElementCount(int totalElementCount) {
        this.totalElementCount = totalElementCount;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setWidgetCode(String widgetCode) {
        this.widgetCode = widgetCode;
    }

    public void setWidgetContentLimit(String widgetContentLimit) {
        this.widgetContentLimit = widgetContentLimit;
    }

    public void setWidgetContentModelList(List<WidgetContentModel> widgetContentModelList) {
        this.widgetContentModelList = widgetContentModelList;
    }

    public void setWidgetImage(String widgetImage) {
        this.widgetImage = widgetImage;
    }

    public void setWidgetMessage(String widgetMessage) {
        this.widgetMessage = widgetMessage;
    }

    public void setWidgetMessageAr(String widgetMessageAr) {
        this.widgetMessageAr = widgetMessageAr;
    }

    public void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }

    public void setWidgetTypeAr(String widgetTypeAr) {
        this.widgetTypeAr = widgetTypeAr;
    }

    /**
     * Prints thirteen of the fourteen fields, so product contents never appear in this output.
     */
    @Override
    public String toString() {
        return "WidgetListModel{" +
                "id='" + id + '\'' +
                ", widgetCode='" + widgetCode + '\'' +
                ", widgetType='" + widgetType + '\'' +
                ", widgetMessage='" + widgetMessage + '\'' +
                ", widgetTypeAr='" + widgetTypeAr + '\'' +
                ", widgetMessageAr='" + widgetMessageAr + '\'' +
                ", widgetImage='" + widgetImage + '\'' +
                ", contentType='" + contentType + '\'' +
                ", cacheType='" + cacheType + '\'' +
                ", viewType='" + viewType + '\'' +
                ", widgetContentLimit='" + widgetContentLimit + '\'' +
                ", totalElementCount=" + totalElementCount +
                ", widgetContentModelList=" + widgetContentModelList +
                '}';
    }
}
