/*
 * Holds the header block as eleven strings written only through setters, with no getters, so its
 * only output is the Gson JSON that PaymentRequest.toString builds, keyed by these field names. A
 * setter left uncalled leaves its field null, and default Gson drops null fields from the JSON.
 */
package app.paymentrequest;

/**
 * Header block of a wallet-load request: platform, versions and the request type.
 */
public class RequestHeader {
    private String platform;
    private String osVersion;
    private String deviceToken;
    private String productType;
    private String language;
    private String source;
    private String sessionId;
    private String sdkVersion;
    /**
     * Kept as text, so the caller chooses the format; nothing here parses or checks it.
     */
    private String timestamp;
    private String apiVersion;
    /**
     * No SerializedName pins these keys, so renaming any field also renames its JSON key.
     */
    private String requestType;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
}
