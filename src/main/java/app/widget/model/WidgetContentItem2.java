/*
 * Holds one content element of a widget as Gson reads it from JSON: each field takes the value of
 * the key in its @SerializedName, and the class offers only getters, so values are set solely by
 * deserialization. Several text fields come paired with a field whose key ends in 'Ar', and images
 * are kept under separate keys per platform.
 */
package app.widget.model;

import com.google.gson.annotations.SerializedName;
import com.dornerel.jo.data_model.widget_list_new_design_model.FiltersModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Gson builds it through the implicit no-argument constructor; a key missing from the JSON leaves
 * its field null, so every getter may return null.
 */
public class WidgetContentItem2 {
    @SerializedName("elementMessage")
    private String elementMessage;

    @SerializedName("entityType")
    private String entityType;

    @SerializedName("elementTitle")
    private String elementTitle;

    @SerializedName("filters")
    private List<FiltersModel> filters;

    @SerializedName("searchKey")
    private String searchKey;

    @SerializedName("elementImageAndroid")
    private String elementImageAndroid;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    @SerializedName("element_url")
    private String elementUrl;

    @SerializedName("elementImageUrl")
    private String elementImageUrl;

    @SerializedName("elementImageIos")
    private String elementImageIos;

    @SerializedName("searchKeyAr")
    private String searchKeyAr;

    /**
     * Integer rather than int, so an absent isEnabled key stays null instead of reading as 0.
     */
    @SerializedName("isEnabled")
    private Integer isEnabled;

    @SerializedName("elementTitleAr")
    private String elementTitleAr;

    @SerializedName("widgetElementId")
    private String widgetElementId;

    @SerializedName("elementMessageAr")
    private String elementMessageAr;

    @SerializedName("categoryId")
    private String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    public String getElementImageAndroid() {
        return elementImageAndroid;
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

    public String getElementUrl() {
        return elementUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEntityType() {
        return entityType;
    }

    /**
     * Returns the list Gson built, not a copy, so changes made through it are seen by every holder
     * of this object.
     */
    public List<FiltersModel> getFilters() {
        return filters;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getSearchKeyAr() {
        return searchKeyAr;
    }

    public String getStartTime() {
        return startTime;
    }

    @NotNull
    @Override
    public String toString() {
        // The text leaves out startTime, endTime and elementUrl, and labels the object
        // WidgetContentItem.
        return "WidgetContentItem{" +
                "elementMessage='" + elementMessage + '\'' +
                ", entityType='" + entityType + '\'' +
                ", elementTitle='" + elementTitle + '\'' +
                ", filters=" + filters +
                ", searchKey='" + searchKey + '\'' +
                ", elementImageAndroid='" + elementImageAndroid + '\'' +
                ", elementImageUrl='" + elementImageUrl + '\'' +
                ", elementImageIos='" + elementImageIos + '\'' +
                ", searchKeyAr='" + searchKeyAr + '\'' +
                ", isEnabled=" + isEnabled +
                ", elementTitleAr='" + elementTitleAr + '\'' +
                ", widgetElementId='" + widgetElementId + '\'' +
                ", elementMessageAr='" + elementMessageAr + '\'' +
                ", categoryId='" + categoryId + '\'' +
                '}';
    }
}
