/*
 * Sends a split-payment request through Retrofit and turns the reply into either a launch of
 * SplitPaymentActivity or a call to the callback's onSuccess, onFailure or onError. A caller sets
 * the activity and callback on the shared instance, then calls startSplitPayment. That method
 * builds four URLs from the key, rewrites the request's own success and failure URLs, shows a
 * progress dialog and enqueues the call. The handlers dismiss the dialog and report to whatever
 * callback the shared instance holds when the reply arrives, recording each onError outcome in
 * lastError.
 */
package app.resources;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.quaveria.library.pay.main.SplitPaymentActivity;
import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

import api.ApiServiceFactory;
import api.UrlBuilder;

import pay.model.SplitPaymentRequest;

import app.payment.PaymentCallback;
import app.payment.PaymentError;
import model.SplitPaymentInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import theme.PaymentTheme;

import util.PaymentUtils;

public class SplitPaymentManager {
    /**
     * This field is public and not final, and the handlers reach the callback through getInstance.
     * Replacing it before a reply arrives therefore sends that reply to the new instance's
     * callback.
     */
    public static SplitPaymentManager instance = new SplitPaymentManager();

    private PaymentCallback callback;

    /**
     * Replaced only on the onError paths; the onSuccess and onFailure paths leave the previous
     * error in place.
     */
    PaymentError lastError = new PaymentError();

    /**
     * Must be set before startSplitPayment, which dereferences it for the dialog and the dialog's
     * text. It is read again when a reply starts SplitPaymentActivity.
     */
    private Activity activity;

    public static SplitPaymentManager getInstance() {
        return instance;
    }

    public PaymentCallback getCallback() {
        return callback;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(PaymentCallback callback) {
        this.callback = callback;
    }

    public void startSplitPayment(SplitPaymentRequest request, PaymentTheme theme, String key, String language) {
        key = PaymentUtils.sanitize(key, "test");
        String url = UrlBuilder.build("SplitPayment", key, null);
        // The merchant's success and failure URLs are read here, before the setters below
        // overwrite them, so the built URLs wrap the originals. Calling again with the same
        // request object would wrap the already built URLs instead.
        String successUrl = UrlBuilder.build("Success", key, request.getMerchDtl().getSurl());
        String failureUrl = UrlBuilder.build("Failed", key, request.getMerchDtl().getFurl());
        String logUrl = UrlBuilder.build("Log", key, "");
        request.getMerchDtl().setSurl(successUrl);
        request.getMerchDtl().setFurl(failureUrl);
        ApiLogger.sendLog(logUrl, "splitPaymentAPIRequest", request.toString(), "Request");
        Call<SplitPaymentInfo> call = ApiServiceFactory.forUrl(url).getWalletApi().splitPayment(PaymentUtils.encrypt(request.getMerchantKey()), request);
        final ProgressDialog dialog = new ProgressDialog(this.activity);
        // Captured now so that each error built in the handlers carries the transaction id.
        final String merchantTxnId = request.getTxnHdr().getMerchTxnUid();
        dialog.setMessage(this.activity.getString(StringIds.quaveria_sdk_loading));
        dialog.show();
        // enqueue returns at once; Retrofit on Android runs these handlers on the main thread by
        // default.
        call.enqueue(new Callback<SplitPaymentInfo>() {
            @Override
            public void onResponse(@NotNull Call<SplitPaymentInfo> call, @NotNull Response<SplitPaymentInfo> response) {
                // Any exception in this block ends in the catch below and is reported as onError
                // with code "404". That includes an exception thrown by a callback method or
                // caused by a null field in the reply, so a callback whose onSuccess throws also
                // receives onError.
                try {
                    dialog.dismiss();
                    StringBuilder str = new StringBuilder();
                    str.append(response.isSuccessful());
                    str.append(" ").append(response.code());
                    str.append(" ").append(response.body());
                    str.append(" ").append(response.message());
                    if (response.isSuccessful() && response.body() != null) {
                        SplitPaymentInfo splitPaymentInfo = response.body();
                        if (splitPaymentInfo.isSuccess() && splitPaymentInfo.getData() != null) {
                            if (splitPaymentInfo.isWalletAlone()) {
                                // Wallet-only payment: the result is reported straight to the callback
                                if (splitPaymentInfo.getData().getResponseCode().equals("0")) {
                                    ApiLogger.sendLog(logUrl, "SplitPayment WltAlone Success", splitPaymentInfo.toString(), "Final Request");
                                    SplitPaymentManager.getInstance().getCallback().onSuccess(PaymentUtils.toSuccess(splitPaymentInfo.getData()));
                                } else {
                                    ApiLogger.sendLog(logUrl, "SplitPayment WltAlone fail", splitPaymentInfo.toString(), "Final Request");
                                    SplitPaymentManager.getInstance().getCallback().onFailure(PaymentUtils.toError(splitPaymentInfo.getData()));
                                }
                            } else if (splitPaymentInfo.getData().getPaymentDetails() != null && splitPaymentInfo.getData().getPaymentDetails().getUrl() != null && !splitPaymentInfo.getData().getPaymentDetails().getUrl().isEmpty()) {
                                ApiLogger.sendLog(logUrl, "SplitPayment Success", splitPaymentInfo.getData().getPaymentDetails().getUrl(), "Request");
                                Intent splitIntent = new Intent(SplitPaymentManager.this.activity, SplitPaymentActivity.class);
                                splitIntent.putExtra("RESULT", (new Gson()).toJson(splitPaymentInfo));
                                splitIntent.putExtra("theme", (new Gson()).toJson(theme));
                                splitIntent.putExtra("language", language);
                                splitIntent.putExtra("LOG_URL", logUrl);
                                splitIntent.putExtra("S_URL", successUrl);
                                splitIntent.putExtra("F_URL", failureUrl);
                                splitIntent.putExtra("merchantTxnId", merchantTxnId);
                                SplitPaymentManager.this.activity.startActivity(splitIntent);
                            } else if (splitPaymentInfo.getData().getPaymentDetails() != null && (splitPaymentInfo.getData().getPaymentDetails().getUrl() == null || splitPaymentInfo.getData().getPaymentDetails().getUrl().isEmpty())) {
                                // The code is the HTTP status as text, for example "200" since the
                                // reply succeeded, passed to sanitize with "404" as the second
                                // argument. The message comes from the payment details.
                                SplitPaymentManager.this.lastError = new PaymentError(PaymentUtils.sanitize("" + response.code(), "404"), PaymentUtils.sanitize(splitPaymentInfo.getData().getPaymentDetails().getErrorMessage(), "Error"), merchantTxnId);
                                ApiLogger.sendLog(logUrl, "SplitPayment Error", SplitPaymentManager.this.lastError.toString(), "Final Response");
                                SplitPaymentManager.getInstance().getCallback().onError(SplitPaymentManager.this.lastError);
                            } else if (splitPaymentInfo.getData().getPaymentDetails() == null && splitPaymentInfo.getData().getResponseCode() != null) {
                                ApiLogger.sendLog(logUrl, "SplitPayment Fail", PaymentUtils.toError(splitPaymentInfo.getData()).toString(), "Final Response");
                                SplitPaymentManager.getInstance().getCallback().onFailure(PaymentUtils.toError(splitPaymentInfo.getData()));
                            } else {
                                SplitPaymentManager.this.lastError = new PaymentError(PaymentUtils.sanitize("" + response.code(), "404"), PaymentUtils.sanitize(splitPaymentInfo.getMessage(), "Internal Server Error"), merchantTxnId);
                                ApiLogger.sendLog(logUrl, "SplitPayment Error 1", SplitPaymentManager.this.lastError.toString(), "Final Response");
                                SplitPaymentManager.getInstance().getCallback().onError(SplitPaymentManager.this.lastError);
                            }
                        } else {
                            // Reached when the body reports no success or carries no data.
                            SplitPaymentManager.this.lastError = new PaymentError(PaymentUtils.sanitize("" + response.code(), "404"), PaymentUtils.sanitize(splitPaymentInfo.getMessage(), "Internal Server Error"), merchantTxnId);
                            ApiLogger.sendLog(logUrl, "SplitPayment Error 2", SplitPaymentManager.this.lastError.toString(), "Final Response");
                            SplitPaymentManager.getInstance().getCallback().onError(SplitPaymentManager.this.lastError);
                        }
                    } else {
                        // Reached on an HTTP error status or an empty body. The error carries that
                        // status and Retrofit's response message.
                        SplitPaymentManager.this.lastError = new PaymentError(PaymentUtils.sanitize("" + response.code(), "404"), PaymentUtils.sanitize(response.message(), "Internal Server Error"), merchantTxnId);
                        ApiLogger.sendLog(logUrl, "SplitPayment Error 3", SplitPaymentManager.this.lastError.toString(), "Final Response");
                        SplitPaymentManager.getInstance().getCallback().onError(SplitPaymentManager.this.lastError);
                    }
                } catch (Exception ex) {
                    Log.e("SplitPayment Catch", ex.getMessage());
                    SplitPaymentManager.this.lastError = new PaymentError("404", "Internal Server Error", merchantTxnId);
                    ApiLogger.sendLog(logUrl, "SplitPayment Catch", SplitPaymentManager.this.lastError.toString(), "Final Response");
                    SplitPaymentManager.getInstance().getCallback().onError(SplitPaymentManager.this.lastError);
                }
            }

            @Override
            public void onFailure(@NotNull Call<SplitPaymentInfo> call, @NotNull Throwable t) {
                // Runs when no usable HTTP response was obtained, such as on a network error, and
                // never for an HTTP error status. It uses code "500" instead of the "404" seen on
                // the response paths. String.valueOf turns a null exception message into "null".
                Log.e("splitPayment Failed : ", String.valueOf(t.getMessage()));
                dialog.dismiss();
                SplitPaymentManager.this.lastError = new PaymentError("500", "Internal Server Error", merchantTxnId);
                ApiLogger.sendLog(logUrl, "SplitPayment Failed", SplitPaymentManager.this.lastError.toString(), "Final Response");
                SplitPaymentManager.getInstance().getCallback().onError(SplitPaymentManager.this.lastError);
            }
        });
    }
}
