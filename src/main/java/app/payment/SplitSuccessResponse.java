package app.payment;

/**
 * The gateway's result of a captured payment.
 */
public class SplitSuccessResponse extends SplitPaymentResult {

    /**
     * Only the ids are set here; amount, type and status stay null until filled from the result.
     */
    public SplitSuccessResponse(String txnId, String splitId, String merchantTxnId) {
        super(txnId, splitId, merchantTxnId);
    }
}
