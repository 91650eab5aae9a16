/*
 * Holds one banner image entry from Banner.getImage. It carries several image strings under
 * separate JSON keys, the ids and type that describe the banner, an enabled flag, category ids,
 * search keys and a list of FiltersItem. Gson fills every field through its @SerializedName key.
 * Nothing in the class chooses between the image variants or checks that the fields agree.
 */
package com.dornerel.jo.data_model.new_homestore_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageItem {
    @SerializedName("entityType")
    private String entityType;
    /**
     * banner_img_android, banner_img_ios, banner_img_mweb and banner_img are four independent
     * strings. The caller picks which one to load, and any of them may be null when its key is
     * absent.
     */
    @SerializedName("banner_img_android")
    private String bannerImgAndroid;
    @SerializedName("banner_img_ios")
    private String bannerImgIos;
    @SerializedName("banner_img")
    private String bannerImg;
    @SerializedName("banner_id")
    private String bannerId;
    @SerializedName("banner_type")
    private String bannerType;
    /**
     * Null when the filters key is absent, so code that iterates it needs a null check.
     */
    @SerializedName("filters")
    private List<FiltersItem> filters;
    /**
     * An int flag, so a missing isEnabled key reads as 0 rather than null.
     */
    @SerializedName("isEnabled")
    private int isEnabled;
    /**
     * categoryId and banner_category_id come from different keys and are stored separately; the
     * class does not relate them.
     */
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("banner_img_mweb")
    private String bannerImgMweb;
    @SerializedName("banner_category_id")
    private String bannerCategoryId;
    /**
     * searchKey and searchKeyAr are held side by side, each from its own key, with no fallback
     * from one to the other.
     */
    @SerializedName("searchKey")
    private String searchKey;
    @SerializedName("searchKeyAr")
    private String searchKeyAr;

    public String getEntityType() {
        return entityType;
    }

    public String getBannerImgAndroid() {
        return bannerImgAndroid;
    }

    public String getBannerImgIos() {
        return bannerImgIos;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerType() {
        return bannerType;
    }

    public List<FiltersItem> getFilters() {
        return filters;
    }

    public int getIsEnabled() {
        return isEnabled;
    }


    public String getCategoryId() {
        return categoryId;
    }

    public String getBannerImgMweb() {
        return bannerImgMweb;
    }

    public String getBannerCategoryId() {
        return bannerCategoryId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getSearchKeyAr() {
        return searchKeyAr;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setBannerImgAndroid(String bannerImgAndroid) {
        this.bannerImgAndroid = bannerImgAndroid;
    }

    public void setBannerImgIos(String bannerImgIos) {
        this.bannerImgIos = bannerImgIos;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setFilters(List<FiltersItem> filters) {
        this.filters = filters;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setBannerImgMweb(String bannerImgMweb) {
        this.bannerImgMweb = bannerImgMweb;
    }

    public void setBannerCategoryId(String bannerCategoryId) {
        this.bannerCategoryId = bannerCategoryId;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSearchKeyAr(String searchKeyAr) {
        this.searchKeyAr = searchKeyAr;
    }
}
