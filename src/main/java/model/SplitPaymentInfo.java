package model;

import com.google.gson.Gson;

/**
 * The payment service's answer to a split payment or a wallet load: success, a message, and in
 * data either the page to pay on (paymentDetails) or, for a wallet-only payment, its result.
 */
public class SplitPaymentInfo {
    private boolean success;
    private String message;
    private boolean walletAlone;
    /**
     * Gson leaves this null when the answer has no data field.
     */
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /** True when the wallet pays the whole amount, so no page opens. */
    public boolean isWalletAlone() {
        return walletAlone;
    }

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        // With Gson's default settings, null fields are left out of this text.
        return new Gson().toJson(this);
    }

    /**
     * responseCode "0" is a paid wallet-only payment. The other fields carry its result under the
     * names of the result classes (PaymentUtils turns them into one).
     */
    public static class Data {
        /**
         * Kept as text. "0" marks a paid wallet-only payment, and any other value is the declined
         * result's error code.
         */
        private String responseCode;
        private String txnId;
        private String merchantTxnId;
        /**
         * Amounts stay strings as sent. PaymentUtils copies them by name into the result classes.
         */
        private String capturedAmount;
        private String type;
        private String walletBalance;
        private String status;
        private String errorMessage;
        /**
         * Present when a page must open, absent for a wallet-only payment.
         */
        private PaymentDetails paymentDetails;

        public String getResponseCode() {
            return responseCode;
        }

        public PaymentDetails getPaymentDetails() {
            return paymentDetails;
        }
    }

    /**
     * The page to pay on and its references; errorMessage says why there is none.
     */
    public static class PaymentDetails {
        private String url;
        private String reference;
        private String splitId;
        private String errorMessage;

        public String getUrl() {
            return url;
        }

        public String getReference() {
            return reference;
        }

        public String getSplitId() {
            return splitId;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
