/*
 * Models one widget of a widget list and serves both as a Gson target and as a Room entity: Gson
 * fills it from the keys in the @SerializedName annotations, and Room saves the same object as a
 * row of widget_details. Room reads and writes the private fields through the getter and setter
 * each field has, and turns list fields into columns through ItemListConverters. srNo and
 * showShimmer carry no annotation, so Gson would match them by field name; Room assigns srNo on
 * insert, and showShimmer defaults to false.
 */
package app.widget.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.dornerel.jo.data_model.new_homestore_model.FrequentlyboughtItem;

import converters.ItemListConverters;

import java.util.List;

@Entity(tableName = "widget_details")
@TypeConverters(ItemListConverters.class)
public class WidgetListItem {
    @SerializedName("cache")
    private String cache;

    @SerializedName("product")
    private List<FrequentlyboughtItem> product;

    @SerializedName("cacheVersion")
    private String cacheVersion;

    @SerializedName("widgetMessageAr")
    private String widgetMessageAr;

    @SerializedName("widgetContent")
    private List<WidgetContentItem2> widgetContent;

    @SerializedName("widgetContentLimit")
    private String widgetContentLimit;

    @SerializedName("widgetType")
    private String widgetType;

    @SerializedName("widgetMessage")
    private String widgetMessage;

    @SerializedName("widgetImage")
    private String widgetImage;

    @SerializedName("widgetTypeAr")
    private String widgetTypeAr;

    @SerializedName("viewType")
    private String viewType;

    @SerializedName("widgetCode")
    private String widgetCode;

    @SerializedName("id")
    private String id;

    @SerializedName("contentType")
    private String contentType;

    @SerializedName("totatElementCount")
    private Integer totalElementCount;

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("vertical")
    private String vertical;

    @SerializedName("countryCode")
    private String countryCode;

    /**
     * With autoGenerate, Room treats 0 as unset and assigns a new key on insert, so objects left
     * at 0 each become a new row even when their id values repeat.
     */
    @PrimaryKey(autoGenerate = true)
    private int srNo;

    private boolean showShimmer = false;

    /**
     * Replaces the product reference outright; the list passed in is kept, not copied.
     */
    public void setProduct(List<FrequentlyboughtItem> product) {
        this.product = product;
    }

    public void setShowShimmer(boolean showShimmer) {
        this.showShimmer = showShimmer;
    }

    public void setSrNo(int srNo) {
        this.srNo = srNo;
    }

    public void setTotalElementCount(Integer totalElementCount) {
        this.totalElementCount = totalElementCount;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setWidgetCode(String widgetCode) {
        this.widgetCode = widgetCode;
    }

    public void setWidgetContent(List<WidgetContentItem2> widgetContent) {
        this.widgetContent = widgetContent;
    }

    public void setWidgetContentLimit(String widgetContentLimit) {
        this.widgetContentLimit = widgetContentLimit;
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

    public String getCache() {
        return cache;
    }

    public String getCacheVersion() {
        return cacheVersion;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getId() {
        return id;
    }

    public List<FrequentlyboughtItem> getProduct() {
        return product;
    }

    public int getSrNo() {
        return srNo;
    }

    public Integer getTotalElementCount() {
        return totalElementCount;
    }

    public String getVertical() {
        return vertical;
    }

    public String getViewType() {
        return viewType;
    }

    public String getWidgetCode() {
        return widgetCode;
    }

    public List<WidgetContentItem2> getWidgetContent() {
        return widgetContent;
    }

    public String getWidgetContentLimit() {
        return widgetContentLimit;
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

    public boolean isShowShimmer() {
        return showShimmer;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints srNo and showShimmer next to the parsed fields, and labels the count with the
        // JSON spelling totatElementCount.
        return "WidgetListItem{" +
                "srNo=" + srNo +
                ", cache='" + cache + '\'' +
                ", product=" + product +
                ", cacheVersion='" + cacheVersion + '\'' +
                ", widgetMessageAr='" + widgetMessageAr + '\'' +
                ", widgetContent=" + widgetContent +
                ", widgetContentLimit='" + widgetContentLimit + '\'' +
                ", widgetType='" + widgetType + '\'' +
                ", widgetMessage='" + widgetMessage + '\'' +
                ", widgetImage='" + widgetImage + '\'' +
                ", widgetTypeAr='" + widgetTypeAr + '\'' +
                ", viewType='" + viewType + '\'' +
                ", widgetCode='" + widgetCode + '\'' +
                ", id='" + id + '\'' +
                ", contentType='" + contentType + '\'' +
                ", totatElementCount=" + totalElementCount +
                ", categoryId='" + categoryId + '\'' +
                ", vertical='" + vertical + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", showShimmer=" + showShimmer +
                '}';
    }

    /**
     * Setters here and above cover every field, so Room can write each column back into a new
     * object when it reads rows.
     */
    public void setCache(String cache) {
        this.cache = cache;
    }

    public void setCacheVersion(String cacheVersion) {
        this.cacheVersion = cacheVersion;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setId(String id) {
        this.id = id;
    }
}
