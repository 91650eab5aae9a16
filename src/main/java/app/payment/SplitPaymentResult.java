/*
 * Holds the fields of one gateway payment result as package-private strings, so subclasses such as
 * SplitFailureResponse and Gson can set them directly. The constructor sets only the three ids,
 * and the other fields stay null until a subclass or deserialization assigns them. The getters
 * return the fields unchanged, and toString prints every field under the runtime class name.
 */
package app.payment;

import com.google.gson.annotations.SerializedName;

/**
 * The fields of a gateway result, read from the query of the page it returns to (or from the
 * wallet-only answer); the names are those keys.
 */
abstract class SplitPaymentResult {
    /**
     * The fields have no access modifier, so only code in this package, such as the subclass
     * constructors, can assign them.
     */
    String txnId;
    String splitId;
    String merchantTxnId;
    String capturedAmount;
    String pgRef;
    String type;
    String walletBalance;
    String doResponse;
    String toResponse;
    String status;
    /** A wallet-only answer carries it as responseCode. */
    @SerializedName(value = "errorCode", alternate = {"responseCode"})
    String errorCode;
    String errorMessage;
    String errorDescription;
    String walletTrackUid;

    /**
     * Only these three ids are set here; SplitFailureResponse, for example, adds errorCode and
     * errorMessage in its own constructor.
     */
    SplitPaymentResult(String txnId, String splitId, String merchantTxnId) {
        this.txnId = txnId;
        this.splitId = splitId;
        this.merchantTxnId = merchantTxnId;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getCapturedAmount() {
        return capturedAmount;
    }

    public String getPgRef() {
        return pgRef;
    }

    /** The payment method's code (WALT, KNET, CCARD...). */
    public String getType() {
        return type;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public String getDoResponse() {
        return doResponse;
    }

    public String getToResponse() {
        return toResponse;
    }

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getWalletTrackUid() {
        return walletTrackUid;
    }

    @Override
    public String toString() {
        // getClass() gives the subclass name, for example SplitFailureResponse{txnId='…', …}, and
        // a null field prints as 'null'.
        return getClass().getSimpleName() + "{" +
                "txnId='" + txnId + '\'' +
                ", splitId='" + splitId + '\'' +
                ", merchantTxnId='" + merchantTxnId + '\'' +
                ", capturedAmount='" + capturedAmount + '\'' +
                ", pgRef='" + pgRef + '\'' +
                ", type='" + type + '\'' +
                ", walletBalance='" + walletBalance + '\'' +
                ", doResponse='" + doResponse + '\'' +
                ", toResponse='" + toResponse + '\'' +
                ", status='" + status + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", errorDescription='" + errorDescription + '\'' +
                ", walletTrackUid='" + walletTrackUid + '\'' +
                '}';
    }
}
