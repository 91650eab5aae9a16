/*
 * Wraps a list of widgets with a boolean status, a message and a widget count, filled by Gson
 * through the no-argument constructor or built whole through the four-argument one. Its list is
 * declared with element type Object, so its elements come out as whatever generic form the decoder
 * produced. Callers must convert them before use.
 */
package com.dornerel.jo.data_model.widget_list_new_design_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WidgetListResponseModel {

    /**
     * Parameter order is status, message, count and list, which differs from the order of the
     * field declarations below.
     */
    public WidgetListResponseModel(boolean status, String message, int widgetCount, List<Object> widgetListModelList) {
        this.status = status;
        this.message = message;
        this.widgetCount = widgetCount;
        this.widgetListModelList = widgetListModelList;
    }

    public WidgetListResponseModel() {
    }

    /**
     * Declared boolean here, while WidgetListResponse reads the same key as an int, so the two
     * classes expect different JSON types for it.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("widgetCount")
    private int widgetCount;

    /**
     * With Object as the element type, Gson yields generic maps, lists, strings, numbers and
     * booleans, not WidgetListModel instances.
     */
    @SerializedName("widgetList")
    private List<Object> widgetListModelList;

    public String getMessage() {
        return message;
    }

    public int getWidgetCount() {
        return widgetCount;
    }

    public List<Object> getWidgetListModelList() {
        return widgetListModelList;
    }

    public boolean isStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setWidgetCount(int widgetCount) {
        this.widgetCount = widgetCount;
    }

    public void setWidgetListModelList(List<Object> widgetListModelList) {
        this.widgetListModelList = widgetListModelList;
    }

    /**
     * The list prints through each element's own toString, which for decoded maps shows their raw
     * keys and values.
     */
    @Override
    public String toString() {
        return "WidgetListResponseModel{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", widgetCount=" + widgetCount +
                ", widgetListModelList=" + widgetListModelList +
                '}';
    }
}
