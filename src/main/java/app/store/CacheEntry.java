/*
 * Room entity for table home_store that holds one cached string payload tagged with a country
 * code, a vertical and a cache id, using snake-case Gson key names. Country code and vertical are
 * fixed at construction. Cache id and data have setters, so a loaded row can be changed and saved
 * again.
 */
package app.store;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "home_store")
public class CacheEntry {

    /**
     * The constructor never sets this, so it stays 0 and Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @SerializedName(value = "country_code")
    private String countryCode;

    @SerializedName(value = "vertical")
    private String vertical;

    @SerializedName(value = "cache_id")
    private String cacheId;

    @SerializedName(value = "data")
    private String data;

    public CacheEntry(String countryCode, String vertical, String cacheId, String data) {
        this.countryCode = countryCode;
        this.vertical = vertical;
        this.cacheId = cacheId;
        this.data = data;
    }

    public String getCacheId() {
        return cacheId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getVertical() {
        return vertical;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Prints the whole data string, so the output grows with the size of the cached payload.
     */
    @Override
    public String toString() {
        return "HomeStoreModel{" +
                "id=" + id +
                ", country_code='" + countryCode + '\'' +
                ", vertical='" + vertical + '\'' +
                ", cache_id='" + cacheId + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
