package api;

import app.paymentrequest.PaymentRequest;
import model.SplitPaymentInfo;
import pay.model.SplitPaymentRequest;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The payment service's calls. Each path is the last segment of the URL that UrlBuilder builds
 * for the same key.
 */
public interface PaymentApi {
    /**
     * Relative paths resolve against the base that ApiServiceFactory cuts from the URL, so each
     * must equal that URL's last segment.
     */
    @POST("LoadWallet")
    Call<SplitPaymentInfo> loadWallet(@Header("Authorization") String authorization, @Body PaymentRequest request);

    @POST("SplitPayment")
    Call<SplitPaymentInfo> splitPayment(@Header("Authorization") String authorization, @Body SplitPaymentRequest request);
}
