package pay.model;

import json.Included;
import json.JsonKey;

public class AppInfo {
    @Included
    @JsonKey("APPID")
    private String appId;
    @Included
    @JsonKey("MdlID")
    private String mdlId;
    @Included
    @JsonKey("OS")
    private String os;
    @Included
    @JsonKey("Android")
    private String android;
    @Included
    @JsonKey("DevcType")
    private String devcType;
    @Included
    @JsonKey("UsrSessID")
    private String usrSessId;
    @Included
    @JsonKey("APPTyp")
    private String appType;
    @Included
    @JsonKey("AppVer")
    private String appVer;
    @Included
    @JsonKey("APIVer")
    private String apiVer;
    @Included
    @JsonKey("IPAddrs")
    private String ipAddrs;
    @Included
    @JsonKey("Country")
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
     * Labels use the wire-style names and the class label "Do_Appinfo", not the Java names. Null
     * fields print as 'null'.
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
