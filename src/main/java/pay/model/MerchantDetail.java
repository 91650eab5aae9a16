package pay.model;

import json.Included;
import json.JsonKey;

/**
 * Request block serialised under "Do_MerchDtl". furl and surl are the only values with getters, so
 * other code reads them back after the request is built.
 */
public class MerchantDetail {
    @Included
    @JsonKey("BKY_PRDENUM")
    private String bkyPrdenum;
    @Included
    @JsonKey("FURL")
    private String furl;
    @Included
    @JsonKey("MerchUID")
    private String merchUid;
    @Included
    @JsonKey("SURL")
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

    /**
     * Labels follow the wire keys, not the Java field names.
     */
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
