/*
 * Starts a wallet top-up through a remote API and routes the outcome. loadWallet fills in the
 * request's success and failure URLs, then logs and sends the request while a progress dialog is
 * shown. It then either opens LoadWalletActivity with the returned payment URL or reports a
 * PaymentError to the wallet listener. State lives on one shared instance, so setActivity must be
 * called before loadWallet and setWalletListener before any error arrives. Every outcome is also
 * logged through ApiLogger to the environment's log endpoint.
 */
package app.resources;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.quaveria.library.pay.main.LoadWalletActivity;
import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

import api.ApiServiceFactory;
import api.UrlBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import theme.PaymentTheme;
import app.paymentrequest.PaymentRequest;
import app.payment.PaymentCallback;
import app.payment.PaymentError;
import model.SplitPaymentInfo;
import util.PaymentUtils;

public class LoadWalletHelper {

    public static LoadWalletHelper getInstance() {
        return loadWalletHelper;
    }

    /**
     * Eagerly created shared instance. The response callbacks read the listener from this
     * instance, not from the object loadWallet was called on.
     */
    public static LoadWalletHelper loadWalletHelper = new LoadWalletHelper();

    private Activity activity;
    private PaymentCallback walletListener;

    /**
     * Most recent error built by loadWallet's callbacks; it starts as an empty PaymentError and is
     * overwritten on each failure.
     */
    PaymentError lastResponse = new PaymentError();


    public PaymentCallback getWalletListener() {
        return walletListener;
    }

    public void loadWallet(PaymentRequest walletReq, PaymentTheme theme, String envType, String lang) {
        String safeEnv = PaymentUtils.sanitize(envType, "test");
        String baseUrl = UrlBuilder.build("LoadWallet", safeEnv, null);
        // These URLs are stored on the request config before the call is built below, so the sent
        // request carries them; the same values later go to LoadWalletActivity as S_URL and F_URL.
        String successUrl = UrlBuilder.build("Success", safeEnv, walletReq.getRequestConfig().getSuccessValue());
        String failUrl = UrlBuilder.build("Failed", safeEnv, walletReq.getRequestConfig().getFailValue());
        walletReq.getRequestConfig().setSuccessUrl(successUrl);
        walletReq.getRequestConfig().setFailureUrl(failUrl);
        String logApiUrl = UrlBuilder.build("Log", safeEnv, null);
        ApiLogger.sendLog(logApiUrl, "LoadWalletAPIRequest", walletReq.toString(), "Request");
        // Both the encrypted payload and the full request object are passed to the wallet API's
        // loadWallet.
        Call<SplitPaymentInfo> loadWalletCall = ApiServiceFactory.forUrl(baseUrl).getWalletApi().loadWallet(PaymentUtils.encrypt(walletReq.getPayload()), walletReq);


        // Captured once, for the callbacks' errors and the launched activity.
        String txnId = walletReq.getRequestConfig().getTxnId();

        // Needs setActivity to have been called first; a null activity makes this step throw
        // before anything is sent.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(StringIds.quaveria_sdk_loading));
        progressDialog.show();
        loadWalletCall.enqueue(new Callback<SplitPaymentInfo>() {
            @Override
            public void onResponse(@NotNull Call<SplitPaymentInfo> call, @NotNull Response<SplitPaymentInfo> response) {
                try {
                    progressDialog.dismiss();
                    new StringBuilder().append(response.isSuccessful()).append(" ").append(response.code()).append(" ").append(response.body());
                    // An unsuccessful HTTP response or empty body reports the HTTP message. A body
                    // with isSuccess false or null data reports the body's message. A non-empty
                    // payment URL opens LoadWalletActivity. Anything else reports the payment
                    // details' error message.
                    if (response.isSuccessful() && response.body() != null) {
                        SplitPaymentInfo info = response.body();
                        if (info.isSuccess() && info.getData() != null) {
                            if (info.getData().getPaymentDetails() != null && info.getData().getPaymentDetails().getUrl() != null && !info.getData().getPaymentDetails().getUrl().isEmpty()) {
                                ApiLogger.sendLog(logApiUrl, "LoadWalletActivity", info.getData().getPaymentDetails().getUrl(), "Request");
                                // The activity gets everything as extras: the whole response and
                                // the theme as Gson JSON, plus the URLs, transaction id, language
                                // and log URL. The receiver must read these exact keys.
                                Intent intent = new Intent(activity, LoadWalletActivity.class);
                                intent.putExtra("RESULT", new Gson().toJson(info));
                                intent.putExtra("theme", new Gson().toJson(theme));
                                intent.putExtra("S_URL", successUrl);
                                intent.putExtra("F_URL", failUrl);
                                intent.putExtra("merchantTxnId", txnId);
                                intent.putExtra("language", lang);
                                intent.putExtra("LOG_URL", logApiUrl);
                                activity.startActivity(intent);
                            } else if (info.getData().getPaymentDetails() != null && info.getData().getPaymentDetails().getUrl() != null && !info.getData().getPaymentDetails().getUrl().isEmpty()) {
                                lastResponse = new PaymentError(PaymentUtils.sanitize(response.code()+"", "404"), PaymentUtils.sanitize(info.getMessage(), "Internal Server Error"), txnId);
                                ApiLogger.sendLog(logApiUrl, "LoadWalletActivity", lastResponse.toString(), "Final Response");
                                LoadWalletHelper.getInstance().getWalletListener().onError(lastResponse);
                            } else {
                                // Reached when the payment details or their URL are missing, or
                                // the URL is empty. If the details object itself is null, this
                                // line throws and the catch below reports the fixed 404 error
                                // instead.
                                lastResponse = new PaymentError(PaymentUtils.sanitize(response.code()+"", "404"), PaymentUtils.sanitize(info.getData().getPaymentDetails().getErrorMessage(), "Error"), txnId);
                                ApiLogger.sendLog(logApiUrl, "LoadWalletActivity", lastResponse.toString(), "Final Response");
                                LoadWalletHelper.getInstance().getWalletListener().onError(lastResponse);
                            }
                        } else {
                            lastResponse = new PaymentError(PaymentUtils.sanitize(response.code()+"", "404"), PaymentUtils.sanitize(info.getMessage(), "Internal Server Error"), txnId);
                            ApiLogger.sendLog(logApiUrl, "LoadWalletActivity", lastResponse.toString(), "Final Response");
                            LoadWalletHelper.getInstance().getWalletListener().onError(lastResponse);
                        }
                    } else {
                        lastResponse = new PaymentError(PaymentUtils.sanitize(response.code()+"", "404"), PaymentUtils.sanitize(response.message(), "Internal Server Error"), txnId);
                        ApiLogger.sendLog(logApiUrl, "LoadWalletActivity", lastResponse.toString(), "Final Response");
                        LoadWalletHelper.getInstance().getWalletListener().onError(lastResponse);
                    }
                } catch (Exception ex) {
                    // Any exception thrown while handling the response ends here, with a fixed 404
                    // code and a generic message.
                    lastResponse = new PaymentError("404", "Internal Server Error", txnId);
                    ApiLogger.sendLog(logApiUrl, "LoadWalletActivity", lastResponse.toString(), "Final Response");
                    LoadWalletHelper.getInstance().getWalletListener().onError(lastResponse);
                }
            }

            @Override
            public void onFailure(@NotNull Call<SplitPaymentInfo> call, @NotNull Throwable t) {
                Log.e("loadWallet Failed :", String.valueOf(t.getMessage()));
                // Transport failures, such as having no network, arrive here instead of onResponse
                // and are reported with code 500.
                lastResponse = new PaymentError("500", "Internal Server Error", walletReq.getRequestConfig().getTxnId());
                progressDialog.dismiss();
                ApiLogger.sendLog(logApiUrl, "LoadWalletActivity", lastResponse.toString(), "Final Response");
                LoadWalletHelper.getInstance().getWalletListener().onError(lastResponse);
            }

        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setWalletListener(PaymentCallback walletListener) {
        this.walletListener = walletListener;
    }
}
