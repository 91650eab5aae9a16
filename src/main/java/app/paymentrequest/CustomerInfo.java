package app.paymentrequest;

/**
 * Customer block of a wallet-load request: the customer's id (the phone number), name and email.
 */
public class CustomerInfo {
    /**
     * There are no getters, so these values leave this class only through the request's JSON form.
     */
    private String customerId;
    private String customerName;
    private String email;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
