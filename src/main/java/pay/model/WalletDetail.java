/*
 * Gson data holder for a wallet identifier and key, written under WltID and WltKey; setters fill
 * it and toString prints both values in full.
 */
package pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletDetail {
    @Expose
    @SerializedName("WltID")
    private String wltId;
    @Expose
    @SerializedName("WltKey")
    private String wltKey;

    public void setWltId(String wltId) {
        this.wltId = wltId;
    }

    public void setWltKey(String wltKey) {
        this.wltKey = wltKey;
    }

    @Override
    public String toString() {
        return "Do_WltDtl{" +
                "wltID='" + wltId + '\'' +
                ", wltKey='" + wltKey + '\'' +
                '}';
    }
}
