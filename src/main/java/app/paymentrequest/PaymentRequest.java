package app.paymentrequest;

import com.google.gson.Gson;

/**
 * A wallet-load request to the payment service, sent as JSON with these field names.
 */
public class PaymentRequest {
    /**
     * Gson writes these field names as the JSON keys, so renaming a field changes the request that
     * is sent.
     */
    private String service;
    private String appId;
    private RequestHeader header;
    private DeviceInfo device;
    private MerchantInfo merchant;
    private TransactionInfo transaction;
    private CustomerInfo customer;
    private AuthInfo auth;

    public void setService(String service) {
        this.service = service;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setHeader(RequestHeader header) {
        this.header = header;
    }

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public void setMerchant(MerchantInfo merchant) {
        this.merchant = merchant;
    }

    public void setTransaction(TransactionInfo transaction) {
        this.transaction = transaction;
    }

    public void setCustomer(CustomerInfo customer) {
        this.customer = customer;
    }

    public void setAuth(AuthInfo auth) {
        this.auth = auth;
    }

    /** The transaction block, which holds the return pages and the reference. */
    public TransactionInfo getRequestConfig() {
        return transaction;
    }

    /** The wallet token that the authorization header carries; null without an auth block. */
    public String getPayload() {
        return auth != null ? auth.getToken() : null;
    }

    @Override
    public String toString() {
        // Gson leaves out null fields by default, so a block that was never set is absent from the
        // JSON rather than written as null.
        return new Gson().toJson(this);
    }
}
