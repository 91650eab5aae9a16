package app.payment;

/**
 * A payment that ended without a gateway result: cancelled by the user, a failed call or a page
 * that could not be read. The code is the HTTP code, "500", "404" or "cu" (cancelled by user).
 */
public class PaymentError {
    private String errorCode;
    private String errorMessage;
    private String merchantTxnId;

    /**
     * Leaves every field null, so each getter then returns null.
     */
    public PaymentError() {
    }

    public PaymentError(String errorCode, String errorMessage, String merchantTxnId) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.merchantTxnId = merchantTxnId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    /**
     * Each value is quoted, so a null field prints as errorCode='null'.
     */
    @Override
    public String toString() {
        return "PaymentError{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", merchantTxnId='" + merchantTxnId + '\'' +
                '}';
    }
}
