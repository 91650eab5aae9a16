/*
 * Carries one decoded list of widgets together with a message, an int status and a widget count,
 * each filled by Gson from its annotated key. Its accessors only pass values through, and toString
 * gives a readable dump for logging.
 */
package com.dornerel.jo.data_model.widget_list_model;

import com.dornerel.jo.data_model.new_homestore_model.WidgetList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response holding a list of widgets, mapped by the keys in its SerializedName annotations.
 */
public class WidgetListResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("widgetList")
    private List<WidgetList> widgetList;


    /**
     * An int here, so an absent key decodes to 0.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("widgetCount")
    private int widgetCount;


    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public int getWidgetCount() {
        return widgetCount;
    }

    /**
     * Null when the input has no widgetList key, since nothing sets a default.
     */
    public List<WidgetList> getWidgetList() {
        return widgetList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWidgetCount(int widgetCount) {
        this.widgetCount = widgetCount;
    }

    public void setWidgetList(List<WidgetList> widgetList) {
        this.widgetList = widgetList;
    }

    /**
     * Prints message, the list through each element's own toString, and status, each in single
     * quotes, and widgetCount does not appear in the text.
     */
    @Override
    public String toString() {
        return "WidgetListResponse{" +
                "message = '" + message + '\'' +
                ",widgetList = '" + widgetList + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}
