/*
 * Describes one banner entry: image URLs for each client platform, the banner's type and link
 * target, and the search keys and filters it carries. Gson fills every field from the key in its
 * annotation and leaves a field null when its key is absent. The accessors pass values through
 * unchanged. Which image variant or target a screen uses is decided by the caller, not here.
 */
package com.dornerel.jo.data_model.new_home_design;

import com.dornerel.jo.data_model.widget_list_new_design_model.FiltersModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageItem {
    @SerializedName("banner_id")
    private String bannerId;
    /**
     * Four separate image fields exist, one per key, and each is read on its own. A missing
     * variant stays null, and nothing here falls back to bannerImg.
     */
    @SerializedName("banner_img_ios")
    private String bannerImgIos;
    @SerializedName("banner_img_android")
    private String bannerImgAndroid;
    @SerializedName("banner_img_mweb")
    private String bannerImgMweb;
    @SerializedName("banner_img")
    private String bannerImg;
    @SerializedName("banner_category_id")
    private String bannerCategoryId;
    @SerializedName("banner_type")
    private String bannerType;
    /**
     * Unlike the camel-case fields, this one keeps the snake-case key as its Java name, which is
     * why its accessors are getDeeplink_url and setDeeplink_url.
     */
    @SerializedName("deeplink_url")
    private String deeplink_url;
    @SerializedName("title")
    private String title;
    @SerializedName("entityType")
    private String entityType;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("searchKey")
    private String searchKey;
    /**
     * Parallel to searchKey but read from its own key. Nothing links the two, so either can be set
     * without the other.
     */
    @SerializedName("searchKeyAr")
    private String searchKeyAr;
    /**
     * Boxed Integer, null when the key is absent; unboxing it directly to int throws
     * NullPointerException.
     */
    @SerializedName("isEnabled")
    private Integer isEnabled;

    /**
     * The element type is FiltersModel from the widget list package, not FiltersItem from this
     * package, so the objects in this JSON array are parsed with FiltersModel's mappings.
     */
    @SerializedName("filters")
    private List<FiltersModel> filters;

    public String getBannerCategoryId() {
        return bannerCategoryId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getBannerImgAndroid() {
        return bannerImgAndroid;
    }

    public String getBannerImgIos() {
        return bannerImgIos;
    }

    public String getBannerImgMweb() {
        return bannerImgMweb;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDeeplink_url() {
        return deeplink_url;
    }

    public String getEntityType() {
        return entityType;
    }

    public List<FiltersModel> getFilters() {
        return filters;
    }

    public Integer getIsEnabled() {
        return isEnabled;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getSearchKeyAr() {
        return searchKeyAr;
    }

    public String getTitle() {
        return title;
    }

    public void setBannerCategoryId(String bannerCategoryId) {
        this.bannerCategoryId = bannerCategoryId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setBannerImgAndroid(String bannerImgAndroid) {
        this.bannerImgAndroid = bannerImgAndroid;
    }

    public void setBannerImgIos(String bannerImgIos) {
        this.bannerImgIos = bannerImgIos;
    }

    public void setBannerImgMweb(String bannerImgMweb) {
        this.bannerImgMweb = bannerImgMweb;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDeeplink_url(String deeplink_url) {
        this.deeplink_url = deeplink_url;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setFilters(List<FiltersModel> filters) {
        this.filters = filters;
    }

    public void setIsEnabled(Integer isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSearchKeyAr(String searchKeyAr) {
        this.searchKeyAr = searchKeyAr;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
