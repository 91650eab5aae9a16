package app.resources;

import com.dornerel.jo.data_model.quaveria_model.PaymentResponse;
import wallet.PaymentSessionCallback;

/**
 * Process-wide holder reached through getInstance.
 */
public class WalletSession {
    PaymentResponse sessionConfig = new PaymentResponse();
    public static WalletSession instance = new WalletSession();
    public static WalletSession getInstance() {
        return instance;
    }

    /**
     * Always returns null.
     */
    public PaymentSessionCallback getWalletSession() {
        return null;
    }
}
