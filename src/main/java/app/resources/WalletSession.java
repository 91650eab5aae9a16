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

    PaymentSessionCallback walletSession;

    /**
     * The callback that PaymentActivity's caller handed in (setWalletSession), told each result of
     * the screen; null until one is handed in.
     */
    public PaymentSessionCallback getWalletSession() {
        return walletSession;
    }

    /** Handed in by PaymentActivity's caller before it starts the screen. */
    public void setWalletSession(PaymentSessionCallback callback) {
        walletSession = callback;
    }
}
