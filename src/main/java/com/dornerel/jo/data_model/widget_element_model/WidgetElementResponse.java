/*
 * Holds one decoded response that pairs a message, an int status and a widget count with three
 * item lists: frequently bought items, promotable products and widget content. Gson fills each
 * private field from the key in its annotation. The getters and setters only read and write those
 * fields, with no checks, so whatever was decoded or last set is what callers get back.
 */
package com.dornerel.jo.data_model.widget_element_model;

import com.dornerel.jo.data_model.new_homestore_model.FrequentlyboughtItem;
import com.dornerel.jo.data_model.new_homestore_model.PromotableproductItem;
import com.dornerel.jo.data_model.new_homestore_model.WidgetContentItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds one response whose fields are filled by name from the keys given in each SerializedName
 * annotation,
 * so renaming a field is harmless but changing an annotation string changes which key is read.
 */
public class WidgetElementResponse {

    /**
     * A key absent from the input leaves this list null rather than empty, so callers must check
     * before iterating.
     */
    @SerializedName("frequentlybought")
    private List<FrequentlyboughtItem> frequentlybought;

    @SerializedName("message")
    private String message;

    @SerializedName("promotableproduct")
    private List<PromotableproductItem> promotableproduct;

    /**
     * Because this is a primitive int, a missing key reads as 0, which cannot be told apart from a
     * status of 0 that was actually sent.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("widgetContent")
    private List<WidgetContentItem> widgetContent;

    /**
     * Stored exactly as received and never compared here with the size of any of the three lists.
     */
    @SerializedName("widgetCount")
    private int widgetCount;

    /**
     * Returns the stored list itself, so a caller that changes it changes this object's state too.
     */
    public List<FrequentlyboughtItem> getFrequentlybought() {
        return frequentlybought;
    }

    public String getMessage() {
        return message;
    }

    public List<PromotableproductItem> getPromotableproduct() {
        return promotableproduct;
    }

    public int getStatus() {
        return status;
    }

    public List<WidgetContentItem> getWidgetContent() {
        return widgetContent;
    }

    public int getWidgetCount() {
        return widgetCount;
    }

    public void setFrequentlybought(List<FrequentlyboughtItem> frequentlybought) {
        this.frequentlybought = frequentlybought;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPromotableproduct(List<PromotableproductItem> promotableproduct) {
        this.promotableproduct = promotableproduct;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWidgetContent(List<WidgetContentItem> widgetContent) {
        this.widgetContent = widgetContent;
    }

    public void setWidgetCount(int widgetCount) {
        this.widgetCount = widgetCount;
    }
}
