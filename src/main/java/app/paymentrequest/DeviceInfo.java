/*
 * Holds the device block as five strings, set only through setters; PaymentRequest.toString writes
 * them with Gson under these field names, and a field never set stays null, which default Gson
 * leaves out.
 */
package app.paymentrequest;

/**
 * Device block of a wallet-load request.
 */
public class DeviceInfo {
    private String deviceType;
    private String deviceId;
    private String deviceModel;
    private String network;
    private String ip;

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
