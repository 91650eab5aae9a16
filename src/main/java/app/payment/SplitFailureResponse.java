package app.payment;

/**
 * The gateway's result of a declined or failed payment.
 */
public class SplitFailureResponse extends SplitPaymentResult {

    /**
     * Only the ids and the two error fields are set; every other result field stays null.
     */
    public SplitFailureResponse(String txnId, String splitId, String merchantTxnId, String errorCode, String errorMessage) {
        super(txnId, splitId, merchantTxnId);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
