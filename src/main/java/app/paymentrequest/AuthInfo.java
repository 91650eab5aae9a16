package app.paymentrequest;

/**
 * Auth block of a wallet-load request: the customer's wallet token.
 */
public class AuthInfo {
    /**
     * Read by PaymentRequest.getPayload for the authorization header.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
