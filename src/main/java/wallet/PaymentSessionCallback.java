package wallet;

import com.dornerel.jo.data_model.quaveria_model.PaymentResponse;

/**
 * Receives the outcome of a payment made on PaymentActivity's page.
 */
public interface PaymentSessionCallback {
    /**
     * This is the only call, so the response itself must tell success from failure.
     */
    void onPaymentResult(PaymentResponse response);
}
