/*
 * Describes one widget entry by identifier, content type, view type and cache settings. Each is a
 * string bound by Gson from the annotated key and is null when the key is absent.
 */
package com.dornerel.jo.data_model.new_home_design;

import com.google.gson.annotations.SerializedName;

public class WidgetsItem {
    /**
     * cache and cache_version are separate keys with separate fields; nothing here compares the
     * version or acts on the cache value.
     */
    @SerializedName("cache")
    private String cache;
    @SerializedName("identifier")
    private String identifier;
    @SerializedName("cache_version")
    private String cacheVersion;
    @SerializedName("content_type")
    private String contentType;
    /**
     * view_type and content_type are plain text, so any check against known types is a string
     * comparison made by the caller.
     */
    @SerializedName("view_type")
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
