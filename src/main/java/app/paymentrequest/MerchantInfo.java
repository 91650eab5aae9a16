package app.paymentrequest;

/**
 * Merchant block of a wallet-load request.
 */
public class MerchantInfo {
    /**
     * Written as merchantId inside the merchant block of the JSON.
     */
    private String merchantId;

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
