package app.payment;

/**
 * The gateway's result of a captured payment.
 */
public class SplitSuccessResponse extends SplitPaymentResult {

    public SplitSuccessResponse(String txnId, String splitId, String merchantTxnId) {
        super(txnId, splitId, merchantTxnId);
    }

    /** Same as getType. */
    public String getPaymentMethod() {
        return type;
    }

    /** Same as getWalletBalance: the wallet's total after the payment. */
    public String getTotalAmount() {
        return walletBalance;
    }
}
