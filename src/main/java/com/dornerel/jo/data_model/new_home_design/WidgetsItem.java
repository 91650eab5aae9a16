package com.dornerel.jo.data_model.new_home_design;

import json.JsonName;

/**
 * Widget descriptor with cache and display info; all of its values are kept as strings.
 */
public class WidgetsItem {
    @JsonName("cache")
    private String cache;
    @JsonName("identifier")
    private String identifier;
    /**
     * The JSON key is cache_version, unlike cacheVersion on NewHomeStoreModel; the two models read
     * different key names.
     */
    @JsonName("cache_version")
    private String cacheVersion;
    @JsonName("content_type")
    private String contentType;
    @JsonName("view_type")
    private String viewType;

    public String getCache() {
        return cache;
    }

    public String getCacheVersion() {
        return cacheVersion;
    }

    public String getContentType() {
        return contentType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getViewType() {
        return viewType;
    }

    public void setCache(String cache) {
        this.cache = cache;
    }

    public void setCacheVersion(String cacheVersion) {
        this.cacheVersion = cacheVersion;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
