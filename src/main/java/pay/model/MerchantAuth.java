/*
 * Gson data holder for two merchant credential strings, written under MerUID and MerAuthCD;
 * setters fill it and toString echoes both values in full.
 */
package pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantAuth {
    @Expose
    @SerializedName("MerUID")
    private String merUid;
    @Expose
    @SerializedName("MerAuthCD")
    private String merAuthCd;

    public void setMerAuthCd(String merAuthCd) {
        this.merAuthCd = merAuthCd;
    }

    public void setMerUid(String merUid) {
        this.merUid = merUid;
    }

    @Override
    public String toString() {
        return "Do_MerchAuth{" +
                "merUID='" + merUid + '\'' +
                ", merAuthCD='" + merAuthCd + '\'' +
                '}';
    }
}
