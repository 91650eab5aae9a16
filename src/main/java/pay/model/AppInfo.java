/*
 * Gson data holder for the application block of a request. Each field is written under the JSON
 * key in its SerializedName and carries Expose, so it is kept when Gson is built to skip fields
 * lacking that annotation. There are only setters, so values leave the object only through
 * serialization or toString.
 */
package pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInfo {
    @Expose
    @SerializedName("APPID")
    private String appId;
    @Expose
    @SerializedName("MdlID")
    private String mdlId;
    @Expose
    @SerializedName("OS")
    private String os;
    @Expose
    @SerializedName("Android")
    private String android;
    /**
     * Key DevcType is separate from DeviceInfo's DevcTyp; the two are written as different JSON
     * keys.
     */
    @Expose
    @SerializedName("DevcType")
    private String devcType;
    @Expose
    @SerializedName("UsrSessID")
    private String usrSessId;
    @Expose
    @SerializedName("APPTyp")
    private String appType;
    @Expose
    @SerializedName("AppVer")
    private String appVer;
    @Expose
    @SerializedName("APIVer")
    private String apiVer;
    @Expose
    @SerializedName("IPAddrs")
    private String ipAddrs;
    @Expose
    @SerializedName("Country")
    private String country;

    public void setApiVer(String apiVer) {
        this.apiVer = apiVer;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDevcType(String devcType) {
        this.devcType = devcType;
    }

    public void setIpAddrs(String ipAddrs) {
        this.ipAddrs = ipAddrs;
    }

    public void setMdlId(String mdlId) {
        this.mdlId = mdlId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setUsrSessId(String usrSessId) {
        this.usrSessId = usrSessId;
    }

    /**
     * Labels are lower-camel variants of the JSON keys, not the keys themselves, so this text is
     * for logs and cannot stand in for the JSON; a null field prints as the word null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "Do_Appinfo{" +
                "aPPID='" + appId + '\'' +
                ", mdlID='" + mdlId + '\'' +
                ", oS='" + os + '\'' +
                ", android='" + android + '\'' +
                ", devcType='" + devcType + '\'' +
                ", usrSessID='" + usrSessId + '\'' +
                ", aPPTyp='" + appType + '\'' +
                ", appVer='" + appVer + '\'' +
                ", aPIVer='" + apiVer + '\'' +
                ", iPAddrs='" + ipAddrs + '\'' +
                ", country='" + country + '\'' +
                '}';
    }
}
