package com.dornerel.jo.data_model.widget_list_new_design_model;

import com.dornerel.jo.data_model.new_homestore_model.FrequentlyboughtItem;

import e2.c_2;

import java.util.List;

/**
 * One widget in the list. Its fields map from keys that do not always match the field names.
 */
public class WidgetListModel {
    public WidgetListModel() {
    }

    @c_2("id")
    private String id;

    @c_2("widgetCode")
    private String widgetCode;

    @c_2("widgetType")
    private String widgetType;

    /**
     * The key starts with a capital W, unlike widgetMessageAr below. Key names are case-sensitive,
     * so the two cannot be made to match without changing the payload.
     */
    @c_2("WidgetMessage")
    private String widgetMessage;

    @c_2("widgetTypeAr")
    private String widgetTypeAr;

    @c_2("widgetMessageAr")
    private String widgetMessageAr;

    @c_2("widgetImage")
    private String widgetImage;

    /**
     * The key is spelled "contentyType" while the field is contentType. The annotation string, not
     * the field name, decides which key is read.
     */
    @c_2("contentyType")
    private String contentType;

    @c_2("cacheType")
    private String cacheType;

    @c_2("viewType")
    private String viewType;

    /**
     * Held as a String, so any numeric use has to parse it and cope with null or text that is not
     * a number.
     */
    @c_2("widgetContentLimit")
    private String widgetContentLimit;

    /**
     * The key is spelled "totatElementCount". Stays 0 when the key is absent, and is not tied to
     * the size of widgetContentModelList.
     */
    @c_2("totatElementCount")
    private int totalElementCount;

    @c_2("widgetContent")
    private List<WidgetContentModel> widgetContentModelList;

    /**
     * Read from the key "product". The constructor leaves it unset, so it stays null unless the
     * setter runs or the key is present.
     */
    @c_2("product")
    private List<FrequentlyboughtItem> frequentlyboughtItemList;

    /**
     * Takes every field except frequentlyboughtItemList, which stays null here.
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

    @Override
    public String toString() {
        // Leaves out frequentlyboughtItemList, so two models that differ only in their products
        // print alike.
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
