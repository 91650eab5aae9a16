/*
 * Describes one element inside a widget: its id, titles, image addresses for several platforms,
 * messages, an enabled flag, a filter list, an entity type, a search key and a category id. Gson
 * fills it by the annotated keys through the no-argument constructor. Other code can build a
 * complete instance through the thirteen-argument constructor or adjust one field at a time with
 * the setters. Nothing here validates or derives any value, and toString gives a single-line dump
 * of every field for logging.
 */
package com.dornerel.jo.data_model.widget_list_new_design_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WidgetContentModel {
    public WidgetContentModel() {
    }

    /**
     * Every String field stays null when its key is missing from the input.
     */
    @SerializedName("widgetElementId")
    private String widgetElementId;

    @SerializedName("elementTitle")
    private String elementTitle;

    @SerializedName("elementTitleAr")
    private String elementTitleAr;

    @SerializedName("elementImageUrl")
    private String elementImageUrl;

    /**
     * The three image fields are kept side by side, and nothing in this class picks one over the
     * others.
     */
    @SerializedName("elementImageIos")
    private String elementImageIos;

    @SerializedName("elementImageAndroid")
    private String elementImageAndroid;

    @SerializedName("elementMessage")
    private String elementMessage;

    @SerializedName("elementMessageAr")
    private String elementMessageAr;

    /**
     * A missing key decodes to false, so elements without the key look disabled.
     */
    @SerializedName("isEnabled")
    private boolean isEnabled;

    /**
     * The field name differs from the JSON key "filters". Each element is decoded through
     * FiltersModel's own annotations.
     */
    @SerializedName("filters")
    private List<FiltersModel> filtersModelList;

    @SerializedName("entityType")
    private String entityType;

    @SerializedName("searchKeyAr")
    private String searchKeyAr;

    @SerializedName("categoryId")
    private String categoryId;

    /**
     * Assigns all thirteen fields in field order. Most parameters are adjacent Strings, so passing
     * two in the wrong order compiles and silently stores each value in the other's field.
     */
    public WidgetContentModel(String widgetElementId, String elementTitle, String elementTitleAr, String elementImageUrl, String elementImageIos, String elementImageAndroid, String elementMessage, String elementMessageAr, boolean isEnabled, List<FiltersModel> filtersModelList, String entityType, String searchKeyAr, String categoryId) {
        this.widgetElementId = widgetElementId;
        this.elementTitle = elementTitle;
        this.elementTitleAr = elementTitleAr;
        this.elementImageUrl = elementImageUrl;
        this.elementImageIos = elementImageIos;
        this.elementImageAndroid = elementImageAndroid;
        this.elementMessage = elementMessage;
        this.elementMessageAr = elementMessageAr;
        this.isEnabled = isEnabled;
        this.filtersModelList = filtersModelList;
        this.entityType = entityType;
        this.searchKeyAr = searchKeyAr;
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getElementImageAndroid() {
        return elementImageAndroid;
    }

    public String getElementImageIos() {
        return elementImageIos;
    }

    public String getElementImageUrl() {
        return elementImageUrl;
    }

    public String getElementMessage() {
        return elementMessage;
    }

    public String getElementMessageAr() {
        return elementMessageAr;
    }

    public String getElementTitle() {
        return elementTitle;
    }

    public String getElementTitleAr() {
        return elementTitleAr;
    }

    public String getEntityType() {
        return entityType;
    }

    /**
     * Hands back the stored list itself, not a copy, and it is null if the input had no filters
     * key.
     */
    public List<FiltersModel> getFiltersModelList() {
        return filtersModelList;
    }

    public String getSearchKeyAr() {
        return searchKeyAr;
    }

    public String getWidgetElementId() {
        return widgetElementId;
    }

    /**
     * Named as a boolean getter without a get prefix, with setEnabled as its pair.
     */
    public boolean isEnabled() {
        return isEnabled;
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

    public void setElementMessage(String elementMessage) {
        this.elementMessage = elementMessage;
    }

    public void setElementMessageAr(String elementMessageAr) {
        this.elementMessageAr = elementMessageAr;
    }

    public void setElementTitle(String elementTitle) {
        this.elementTitle = elementTitle;
    }

    public void setElementTitleAr(String elementTitleAr) {
        this.elementTitleAr = elementTitleAr;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setFiltersModelList(List<FiltersModel> filtersModelList) {
        this.filtersModelList = filtersModelList;
    }

    public void setSearchKeyAr(String searchKeyAr) {
        this.searchKeyAr = searchKeyAr;
    }

    public void setWidgetElementId(String widgetElementId) {
        this.widgetElementId = widgetElementId;
    }

    /**
     * Quotes every String field, but leaves isEnabled and the list unquoted. Each FiltersModel in
     * the list prints through Object's default toString, because that class defines none.
     */
    @Override
    public String toString() {
        return "WidgetContentModel{" +
                "widgetElementId='" + widgetElementId + '\'' +
                ", elementTitle='" + elementTitle + '\'' +
                ", elementTitleAr='" + elementTitleAr + '\'' +
                ", elementImageUrl='" + elementImageUrl + '\'' +
                ", elementImageIos='" + elementImageIos + '\'' +
                ", elementImageAndroid='" + elementImageAndroid + '\'' +
                ", elementMessage='" + elementMessage + '\'' +
                ", elementMessageAr='" + elementMessageAr + '\'' +
                ", isEnabled=" + isEnabled +
                ", filtersModelList=" + filtersModelList +
                ", entityType='" + entityType + '\'' +
                ", searchKeyAr='" + searchKeyAr + '\'' +
                ", categoryId='" + categoryId + '\'' +
                '}';
    }

}
