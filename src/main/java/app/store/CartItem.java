/*
 * Room entity for table widget_list that holds one cached item: an identifier, a cache string with
 * its version, content and view types, and the vertical and country code it belongs to. Unlike the
 * other entities here, the constructor takes the id. Only vertical and country code can be changed
 * afterwards.
 */
package app.store;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "widget_list")
public class CartItem {

    /**
     * Passing 0 to the constructor lets Room generate the key on insert. A non-zero id is kept as
     * given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @SerializedName("identifier")
    private String identifier;

    @SerializedName("cache")
    private String cache;

    /**
     * The version is stored as text, and nothing here parses it or checks its format.
     */
    @SerializedName("cache_version")
    private String cacheVersion;

    @SerializedName("content_type")
    private String contentType;

    @SerializedName("view_type")
    private String viewType;

    @SerializedName("vertical")
    private String vertical;

    /**
     * This JSON key is camel case, unlike the snake-case keys above it.
     */
    @SerializedName("countryCode")
    private String countryCode;


    /**
     * Every field, including id, comes from the arguments with no checks. Null strings are stored
     * as given.
     */
    public CartItem(int id, String identifier, String cache, String cacheVersion, String contentType, String viewType, String vertical, String countryCode) {
        this.id = id;
        this.identifier = identifier;
        this.cache = cache;
        this.cacheVersion = cacheVersion;
        this.contentType = contentType;
        this.viewType = viewType;
        this.vertical = vertical;
        this.countryCode = countryCode;
    }

    public String getCache() {
        return cache;
    }

    public String getCacheVersion() {
        return cacheVersion;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getVertical() {
        return vertical;
    }

    public String getViewType() {
        return viewType;
    }

    /**
     * Vertical and country code are the only fields that can change after construction, so an item
     * can be moved to another vertical or country without rebuilding it.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the cache string in full, so the output can be long.
        return "WidgetListModel{" +
                "id=" + id +
                ", identifier='" + identifier + '\'' +
                ", cache='" + cache + '\'' +
                ", cache_version='" + cacheVersion + '\'' +
                ", content_type='" + contentType + '\'' +
                ", view_type='" + viewType + '\'' +
                ", vertical='" + vertical + '\'' +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
