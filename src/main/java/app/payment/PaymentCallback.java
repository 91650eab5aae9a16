package app.payment;

/**
 * Receives the outcome of one split payment or wallet load: the gateway's success or failure
 * result, or an error when no result came back.
 */
public interface PaymentCallback {
    /**
     * Called only when no gateway result came back, so there is no response object.
     */
    void onError(PaymentError error);

    void onFailure(SplitFailureResponse response);

    void onSuccess(SplitSuccessResponse response);
}
