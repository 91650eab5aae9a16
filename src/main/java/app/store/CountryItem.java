/*
 * Room entity for table country_details that describes one country: its code, a title and a
 * currency code each with an Ar variant, an image, a dialing code, a time zone and a selected
 * flag. All fields except id come from the constructor. Only id and selected can change
 * afterwards, so a list of these can mark one country as chosen without rebuilding entries.
 */
package app.store;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "country_details")
public class CountryItem {

    @PrimaryKey(autoGenerate = true)
    private int id;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("countryTitle")
    private String countryTitle;

    @SerializedName("countryTitleAr")
    private String countryTitleAr;

    @SerializedName("countryImage")
    private String countryImage;

    @SerializedName("currencyCode")
    private String currencyCode;

    @SerializedName("currencyCodeAr")
    private String currencyCodeAr;

    @SerializedName("dialingCode")
    private String dialingCode;

    @SerializedName("timeZone")
    private String timeZone;

    private boolean selected;

    /**
     * id is not a parameter, so it stays 0 until Room generates it on insert or setId is called.
     */
    public CountryItem(String countryCode, String countryTitle, String countryTitleAr, String countryImage, String currencyCode, String currencyCodeAr, String dialingCode, String timeZone, boolean selected) {
        this.countryCode = countryCode;
        this.countryTitle = countryTitle;
        this.countryTitleAr = countryTitleAr;
        this.countryImage = countryImage;
        this.currencyCode = currencyCode;
        this.currencyCodeAr = currencyCodeAr;
        this.dialingCode = dialingCode;
        this.timeZone = timeZone;
        this.selected = selected;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryImage() {
        return countryImage;
    }

    public String getCountryTitle() {
        return countryTitle;
    }

    public String getCountryTitleAr() {
        return countryTitleAr;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyCodeAr() {
        return currencyCodeAr;
    }

    public String getDialingCode() {
        return dialingCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The selected state changes only through this setter. Nothing here clears other entries, so
     * keeping a single selection is up to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @NonNull
    @Override
    public String toString() {
        // The id is printed under the label srNo, and selected under isSelected.
        return "CountryDetailModel{" +
                "srNo=" + id +
                ", countryCode='" + countryCode + '\'' +
                ", countryTitle='" + countryTitle + '\'' +
                ", countryTitleAr='" + countryTitleAr + '\'' +
                ", countryImage='" + countryImage + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", currencyCodeAr='" + currencyCodeAr + '\'' +
                ", dialingCode='" + dialingCode + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", isSelected=" + selected +
                '}';
    }
}
