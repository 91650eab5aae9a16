/*
 * Gson data holder for merchant details: four exposed string fields written under their
 * SerializedName keys. Unlike most other blocks it has getters, for FURL and SURL only, so just
 * those two values can be read back after the object is built or parsed.
 */
package pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantDetail {
    @Expose
    @SerializedName("BKY_PRDENUM")
    private String bkyPrdenum;
    @Expose
    @SerializedName("FURL")
    private String furl;
    @Expose
    @SerializedName("MerchUID")
    private String merchUid;
    @Expose
    @SerializedName("SURL")
    private String surl;

    public String getFurl() {
        return furl;
    }

    public String getSurl() {
        return surl;
    }

    public void setBkyPrdenum(String bkyPrdenum) {
        this.bkyPrdenum = bkyPrdenum;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    public void setMerchUid(String merchUid) {
        this.merchUid = merchUid;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    @Override
    public String toString() {
        return "Do_MerchDtl{" +
                "bKY_PRDENUM='" + bkyPrdenum + '\'' +
                ", fURL='" + furl + '\'' +
                ", merchUID='" + merchUid + '\'' +
                ", sURL='" + surl + '\'' +
                '}';
    }
}
