package app.paymentrequest;

/**
 * Transaction block of a wallet-load request: amount, method, the merchant's reference and the
 * pages the payment page returns to. LoadWalletHelper reads it as the request's config and
 * writes the built return URLs back.
 */
public class TransactionInfo {
    /**
     * The amount is text and is sent exactly as the caller formatted it; nothing here rounds or
     * checks it.
     */
    private String amount;
    private String currency;
    private String failureUrl;
    private String referenceId;
    private String paymentType;
    private String successUrl;
    private String transactionType;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFailureUrl(String failureUrl) {
        this.failureUrl = failureUrl;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Returns the success page URL, or null if setSuccessUrl was never called.
     */
    public String getSuccessValue() {
        return successUrl;
    }

    public String getFailValue() {
        return failureUrl;
    }

    /** The merchant's reference of the transaction. */
    public String getTxnId() {
        return referenceId;
    }
}
