/*
 * Gson data holder for the payer's mobile number and name, written under Pyr_MPhone and Pyr_Name;
 * setters fill it and toString prints both.
 */
package pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayerDetail {
    @Expose
    @SerializedName("Pyr_MPhone")
    private String pyrMphone;
    @Expose
    @SerializedName("Pyr_Name")
    private String pyrName;

    public void setPyrMphone(String pyrMphone) {
        this.pyrMphone = pyrMphone;
    }

    public void setPyrName(String pyrName) {
        this.pyrName = pyrName;
    }

    @Override
    public String toString() {
        return "Do_PyrDtl{" +
                "pyr_MPhone='" + pyrMphone + '\'' +
                ", pyr_Name='" + pyrName + '\'' +
                '}';
    }
}
