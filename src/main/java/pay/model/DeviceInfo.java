/*
 * Gson data holder for the device block: five string fields, each exposed and written under its
 * SerializedName key, filled by setters and read back only through serialization or toString.
 */
package pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @Expose
    @SerializedName("DevID")
    private String devId;
    @Expose
    @SerializedName("DevOS")
    private String devOs;
    /**
     * Key DevcTyp lacks the final e of AppInfo's DevcType, so the two blocks use different keys.
     */
    @Expose
    @SerializedName("DevcTyp")
    private String devcType;
    @Expose
    @SerializedName("MPhnOprtr")
    private String phoneOperator;
    @Expose
    @SerializedName("MPhnSIMID")
    private String phoneSimId;

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevOs(String devOs) {
        this.devOs = devOs;
    }

    public void setDevcType(String devcType) {
        this.devcType = devcType;
    }

    public void setPhoneOperator(String phoneOperator) {
        this.phoneOperator = phoneOperator;
    }

    public void setPhoneSimId(String phoneSimId) {
        this.phoneSimId = phoneSimId;
    }

    /**
     * Each value prints between quotes under a label close to its JSON key; a null value appears
     * as the word null.
     */
    @Override
    public String toString() {
        return "Do_Dvcinfo{" +
                "devID='" + devId + '\'' +
                ", devOS='" + devOs + '\'' +
                ", devcTyp='" + devcType + '\'' +
                ", mPhnOprtr='" + phoneOperator + '\'' +
                ", mPhnSIMID='" + phoneSimId + '\'' +
                '}';
    }
}
