/*
 * Runs a wallet top-up screen in four steps: it fetches the selectable payment types from a REST
 * endpoint, takes an amount through a digit filter, posts a top-up request to get a payment
 * reference, and then hands a built payment request to a wallet loader. The loader's three
 * callbacks each log the transaction and replace this screen with a result screen in the parent
 * host. The selection state (paymentCode, paymentType) comes from a list tap or the auto-selected
 * first row, and payRefId, transAmount and phoneNumber come from the top-up response and feed
 * startPayment and buildPaymentRequest. onViewCreated must run setupViews before any request,
 * because session, analytics and the loading dialog are created there. Each of the three API calls
 * handles a response body that carries a non-empty "code" field the same way: "200" stores the
 * returned token and re-issues the same request, and any other value resets the session.
 */
package app.daldano;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.payment_method_model.PaymentMethodResponse;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.SessionResetter;
import com.dornerel.jo.utilities.WalletParser;
import com.dornerel.jo.utilities.custom_lib_model.AlertDialogHelper;

import app.analytics4.AnalyticsTracker;
import app.base.BaseFragment;
import app.databinding.AddCreditBinding;
import app.network.ApiClients;
import app.network.ApiService;
import app.network.LogHelper;
import app.resources.LoadWalletHelper;
import app.session.SessionPreferences;

import app.progress.ProgressDialogFactory;

import payment.methods.PaymentMethodAdapter;

import theme.PaymentTheme;

import app.paymentrequest.AuthInfo;
import app.paymentrequest.CustomerInfo;
import app.paymentrequest.DeviceInfo;
import app.paymentrequest.MerchantInfo;
import app.paymentrequest.PaymentRequest;
import app.paymentrequest.RequestHeader;
import app.paymentrequest.TransactionInfo;

import app.payment.PaymentCallback;
import app.payment.PaymentError;
import app.payment.SplitFailureResponse;
import app.payment.SplitSuccessResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @purpose       "This fragment renders the Top-up wallet flow.
 *                It loads available payment methods, allows amount entry and selection,
 *                and launches the payment SDK.
 *                Success or failure results are propagated back to the parent wallet host."
 */
public class TopUpWalletFragment extends BaseFragment {

    /**
     * Assigned in onCreateView and null before it; setHeaderText and startAnimations check for
     * null, while the other methods assume the view already exists.
     */
    private AddCreditBinding binding;

    /**
     * Created in setupViews, so it is null until onViewCreated runs; every request and token
     * refresh reads and writes it.
     */
    private SessionPreferences session;
    private NetworkChecker connectivity;
    private Dialog loadingDialog;
    private AnalyticsTracker analytics;
    private PaymentMethodAdapter paymentAdapter;

    private boolean isProcessing = false;
    /**
     * Comes from the "param1" argument in onCreate or from setHeaderText; it fills headerTitle and
     * is passed to failure analytics.
     */
    private String headerText;
    /**
     * Filled from the top-up response "data" object; validateAmount resets it and transAmount to
     * empty before each submit, so a response lacking these keys leaves them empty rather than
     * holding the previous attempt's values.
     */
    private String payRefId     = "";
    private String transAmount  = "";
    /**
     * Read by buildPaymentRequest as the payment customer id; it is set only when the top-up
     * response carries "phone_no".
     */
    private String phoneNumber  = "";
    /**
     * Trimmed text of the amount field, captured in onPayClicked and then checked by
     * validateAmount before it is sent.
     */
    private String amount;
    /**
     * Set together with paymentTitle and paymentType, either by the list listener or by
     * auto-selecting the first row; the pay button and validateAmount need both code and type to
     * be non-empty.
     */
    private String paymentCode;
    private String paymentTitle;
    private String paymentType;

    /**
     * FontManager singleton, fetched in startAnimations and used only to set text weights.
     */
    private FontManager fadeHelper;

    /**
     * Base URL for all three REST calls in this class: payment methods, wallet top-up and
     * transaction log.
     */
    private static final String LOGIN_URL = "https://shop.example/rest/V1/api/";
    /**
     * Holds only the most recent transaction-log call so onDestroy can cancel it; each re-issued
     * log call replaces the reference.
     */
    private Call<JsonObject> pendingCall;

    /**
     * Called by PaymentMethodAdapter when a row is chosen; it stores the row's code, title and
     * type, then re-checks whether the pay button may be enabled.
     */
    private final PaymentMethodAdapter.PaymentMethodSelectionListener
            paymentSelectionListener = new PaymentMethodAdapter.PaymentMethodSelectionListener() {
        @Override
        public void onPaymentMethodSelected(String code, String title, String type) {
            paymentCode = code;
            paymentTitle = title;
            paymentType = type;
            updateSubmitButton();
        }
    };

    /**
     * Enables the pay button only when the amount text, paymentCode and paymentType are all
     * non-empty, and switches its text colour to match. The amount's numeric value is not checked
     * here; validateAmount does that on click.
     */
    private void updateSubmitButton() {

        if(!TextUtils.isEmpty(binding.amountField.inputEditText.getText().toString()) &&
                !TextUtils.isEmpty(paymentCode)&&
                !TextUtils.isEmpty(paymentType)){
            binding.payButton.setEnabled(true);
            binding.payButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.neutralsNo));
        }else{
            binding.payButton.setEnabled(false);
            binding.payButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray400));

        }
    }

    // ─────────────────────────────────────────────────────────────────────
    // Helpers
    // ─────────────────────────────────────────────────────────────────────

    /**
     * @purpose "Build a payment record model from payment callback data.
     *          This is used for transaction logs and parent result updates."
     */
    private JsonObject buildPaymentRecord(
            String trackUid, String capturedAmount, String pgRef,
            String payMethod, String walletBalance, String doResponse,
            String toResponse, String payStatus, String merchantTxnId,
            String errorCode, String errorDetail, String cancelled, String walletTrackUid) {

        // Copies the thirteen values into a Gson JsonObject under the keys the log endpoint reads;
        // with addProperty a null value is stored as JSON null. If anything throws, the error is
        // logged and the record is returned with only the keys added so far.
        JsonObject record = new JsonObject();
        try {
            record.addProperty("TrackUID",        trackUid);
            record.addProperty("WalletTrackUID",  walletTrackUid);
            record.addProperty("Captured_AMT",  capturedAmount);
            record.addProperty("PGRef",           pgRef);
            record.addProperty("PayMethod",       payMethod);
            record.addProperty("Wlt_Bal", walletBalance);
            record.addProperty("DOResponse",      doResponse);
            record.addProperty("TOResponse",        toResponse);
            record.addProperty("PayStat",      payStatus);
            record.addProperty("MerchTxnUId",       merchantTxnId);
            record.addProperty("ErrorCD",        errorCode);
            record.addProperty("ErrorDesc",       errorDetail);
            record.addProperty("isPaymentCancelled",        cancelled);
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
        return record;
    }

    /**
     * @purpose "Return the authorization header for API calls."
     */
    private String authorizationHeader() {
        // Builds the "Bearer <token>" header; any exception from the session reaches the caller,
        // and each log call site wraps it in its own try.
        return "Bearer " + session.getAccessToken();
    }

    /**
     * @purpose "Return authorization header safely with fallback."
     */
    private String authorizationHeaderOrEmpty() {
        // Starts from an empty string, so when reading the token throws, the request is still sent
        // with an empty authorization header instead of failing here.
        String auth = "";
        try {
            auth = "Bearer " + session.getAccessToken();
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
        return auth;
    }

    /**
     * @purpose "Build payment SDK theme strings used by the wallet loader."
     */
    private PaymentTheme buildPaymentStrings() {
        // Supplies the title and cancel label from string resources, with an empty subtitle, for
        // the loader's screen.
        PaymentTheme theme = new PaymentTheme();
        theme.setTitle(getResources().getString(R.string.sultan_payment));
        theme.setCancelText(getResources().getString(R.string.payment_cancel));
        theme.setSubtitle("");
        return theme;
    }

    // ─────────────────────────────────────────────────────────────────────
    // UI Configuration
    // ─────────────────────────────────────────────────────────────────────

    /**
     * @purpose "Configure the screens shared header and hide bottom navigation."
     */
    private void configureToolbar() {
        // Casts the parent to WalletHostFragment and the activity to MainActivity; a failed cast
        // or a missing parent is logged and skips the remaining steps. It runs on every resume, so
        // the header, hidden host content and hidden bottom bar are restored each time the screen
        // returns.
        try {
            ((WalletHostFragment) requireParentFragment())
                    .styleHeader(getResources().
                                    getString(R.string.top_up_header),
                            true,16f, false);
            ((WalletHostFragment) requireParentFragment()).setContentVisible(false);
            ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }

    // ─────────────────────────────────────────────────────────────────────
    // Payment Methods
    // ─────────────────────────────────────────────────────────────────────

    /**
     * @purpose "Load available payment methods from the payment gateway API."
     */
    private void loadPaymentMethods() {
        // A LinkedHashMap keeps the query parameters in insertion order; "store" is always sent,
        // and "customerId" is added only when the session reports a selected store.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("store", session.getStoreId());
        if(session.isStoreSelected()) {
            params.put("customerId", session.getCustomerId());
        }

        // Hides the list and shows the shimmer placeholder until a callback arrives; every
        // callback path stops the shimmer again.
        binding.paymentMethodsList.setVisibility(View.GONE);
        binding.shimmerLayout.startShimmerAnimation();
        binding.shimmerLayout.setVisibility(View.VISIBLE);

        Call<JsonObject> request =ApiClients.getRestClient(LOGIN_URL)
                .create(ApiService.class)
                .getPaymentMethods(authorizationHeaderOrEmpty(), params);
        LogHelper.log(request.request().url().toString());
        request.enqueue(new Callback<JsonObject>() {

                    @Override
                    public void onFailure(@NonNull Call<JsonObject>
                                                                call, @NonNull Throwable throwable) {
                        // The shimmer is stopped before the isAdded check because only binding is
                        // touched here, not requireActivity.
                        binding.shimmerLayout.stopShimmerAnimation();
                        binding.shimmerLayout.setVisibility(View.GONE);

                        try {
                            analytics.trackSomethingWentWrong("Payment Method Screen");
                        } catch (Exception exception) {
                            ErrorReporter.logException(exception);
                        }

                        // A cancelled call gets the "please try again" message, and every other
                        // failure gets the "check internet" message. Nothing is shown once the
                        // fragment has detached, because requireActivity would throw then.
                        if (!isAdded()) {
                            return;
                        }
                        if (!call.isCanceled()) {
                            ((MainActivity) requireActivity()).
                                    showSnackbar(getResources().getString(R.string.
                                            something_went_wrong_check_internet));
                        } else {
                            ((MainActivity) requireActivity()).
                                    showSnackbar(getResources().getString(R.string.
                                            something_went_wrong_please_try_again));
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call,
                                                             @NonNull Response<JsonObject> response) {
                        // The body is serialized back to text with Gson and re-parsed as an
                        // org.json JSONObject so has/getString can be used. getString throws
                        // JSONException for a missing key, such as "token" missing beside code
                        // "200", and the catch below then skips the rest of the parse.
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();

                            try {
                                String jsonString = gson.toJson(response.body());

                                JSONObject jsonObject = new JSONObject(jsonString);

                                boolean isPaymentMethodErrorSet = false;
                                boolean isPaymentMethodSuccessSet = false;

                                /**
                                 * Payment Method Error Handling
                                 */

                                if (jsonObject.has("code")) {
                                    if (!TextUtils.isEmpty(jsonObject.getString("code"))) {
                                        if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                                            isPaymentMethodSuccessSet = true;
                                            if (!TextUtils.isEmpty(jsonObject.getString("token"))) {
                                                session.setAuthToken(jsonObject.getString("token"));
                                            }
                                            loadPaymentMethods();
                                        } else {
                                            isPaymentMethodErrorSet = true;
                                            SessionResetter resetter = new SessionResetter(requireActivity());
                                            resetter.resetSessionAndRestart();
                                        }
                                    }
                                }

                                // A refreshed token triggers a new request, so this response is skipped
                                if (!isPaymentMethodErrorSet && !isPaymentMethodSuccessSet) {
                                    if (jsonObject.has("paymentMethods")) {
                                        JSONArray dataArray = jsonObject.getJSONArray("paymentMethods");

                                        // An empty "paymentMethods" array builds no adapter, but
                                        // the list view is still made visible below, showing
                                        // whatever adapter it had before, or none.
                                        if (dataArray.length() > 0) {
                                            List<PaymentMethodResponse> pmethods = new ArrayList<>();

                                            for (int k = 0; k < dataArray.length(); k++) {
                                                JSONObject dObject = dataArray.getJSONObject(k);
                                                if (dObject != null) {
                                                    // Only the entry whose order code is
                                                    // "quaveria_gateway" is expanded. Each of its
                                                    // gateways becomes one selectable row, and every
                                                    // other entry is ignored. All rows share the
                                                    // parent's order code, so paymentCode is the same
                                                    // for every row, and the rows differ only by type.
                                                    if (dObject.getString("payment_method_order_code").equalsIgnoreCase("quaveria_gateway")) {

                                                        JSONArray gatewayArray = dObject.getJSONArray("gateways");
                                                        if (gatewayArray != null) {
                                                            if (gatewayArray.length() > 0) {
                                                                for (int l = 0; l < gatewayArray.length(); l++) {
                                                                    JSONObject gObject = gatewayArray.getJSONObject(l);
                                                                    if (gObject != null) {

                                                                        // The method id is left empty; the title, logo and
                                                                        // type come from the gateway object and the order
                                                                        // code from its parent entry. A missing key throws,
                                                                        // which aborts the whole list and leaves it hidden,
                                                                        // because the catch jumps past the setVisibility
                                                                        // call.
                                                                        PaymentMethodResponse pMethod = new PaymentMethodResponse();
                                                                        pMethod.setPaymentMethodId("");
                                                                        pMethod.setPaymentMethodTitle(gObject.getString("name"));
                                                                        pMethod.setPaymentMethodOrderCode(dObject.getString("payment_method_order_code"));
                                                                        pMethod.setPaymentImage(gObject.getString("logo"));
                                                                        pMethod.setType(gObject.getString("type"));
                                                                        pmethods.add(pMethod);

                                                                    }
                                                                }
                                                            }
                                                        }


                                                    }
                                                }
                                            }

                                            // Checked before requireActivity, which throws once
                                            // the fragment is detached; in that case the parsed
                                            // rows are dropped.
                                            if (isAdded()) {

                                                if (pmethods.size() > 0) {

                                                    paymentAdapter = new PaymentMethodAdapter(requireActivity(), paymentSelectionListener);

                                                    // The first row is marked selected and its values
                                                    // copied into the fields, so the pay button can
                                                    // enable without a tap. For rows [card, wallet],
                                                    // paymentType becomes "card" until the user picks
                                                    // another row.
                                                    pmethods.get(0).setSelected(true);
                                                    paymentCode = pmethods.get(0).getPaymentMethodOrderCode();
                                                    paymentTitle = pmethods.get(0).getPaymentMethodTitle();
                                                    paymentType = pmethods.get(0).getType();

                                                    paymentAdapter.setItems(pmethods);

                                                    binding.paymentMethodsList.setAdapter(paymentAdapter);

                                                    updateSubmitButton();

                                                }

                                            }

                                        }

                                    }

                                    // Runs for every parsed reply without a code, even one with no
                                    // usable rows; it is skipped only when parsing threw.
                                    binding.paymentMethodsList.setVisibility(View.VISIBLE);

                                }
                            } catch (Exception exception) {
                                ErrorReporter.logException(exception);

                            }
                            // Placed after the try so the shimmer stops whether parsing succeeded
                            // or threw.
                            binding.shimmerLayout.stopShimmerAnimation();
                            binding.shimmerLayout.setVisibility(View.GONE);
                        } else {
                            // Reached for non-2xx HTTP statuses; the body is not read, and the
                            // generic "try again" message is shown only while attached.
                            binding.shimmerLayout.stopShimmerAnimation();
                            binding.shimmerLayout.setVisibility(View.GONE);
                            if (isAdded()) {
                                ((MainActivity) requireActivity()).
                                        showSnackbar(getResources().getString(R.string.
                                                something_went_wrong_please_try_again));
                            }
                        }
                    }
                }
        );
    }
    // ─────────────────────────────────────────────────────────────────────
    // Submit
    // ─────────────────────────────────────────────────────────────────────

    /**
     * @purpose "Submit the top-up request and receive payment reference details."
     */
    private void submitTopUp(String paymentType, String amount) {

        // paymentMethodCode is filled from the paymentType argument, the gateway type, not from
        // the shared order code; platForm is always "mobile".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("customerId", session.getCustomerId());
        params.put("amount", amount);
        params.put("storeId", session.getStoreId());
        params.put("paymentMethodCode", paymentType);
        params.put("platForm", "mobile");

        Call<JsonObject> request =
                ApiClients.getRestClient(LOGIN_URL).create(ApiService.class).walletTopUp(authorizationHeaderOrEmpty(), params);


        // Shown before enqueueing and dismissed in every terminal callback path, except the token
        // refresh branch, which keeps it open for the repeated call.
        loadingDialog.show();

        request.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {

                if(isAdded()) {

                    if (loadingDialog != null) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    try {
                        analytics.trackSomethingWentWrong("Wallet Top Up Screen");
                    } catch (Exception exception) {
                        ErrorReporter.logException(exception);
                    }

                    // Unlike loadPaymentMethods, which branches on cancellation, this splits on
                    // exception type: an IOException (network) gets the "check internet" text, and
                    // anything else gets "try again".
                    if (throwable instanceof IOException) {
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
                    } else {
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                if (response.isSuccessful()) {

                    Gson gson = new Gson();

                    try {

                        String jsonResponse = gson.toJson(response.body());

                        JSONObject jsonObject = new JSONObject(jsonResponse);

                        boolean isPaymentMethodErrorSet = false;
                        boolean isTokenRefreshed = false;

                        if (jsonObject.has("code")) {

                            if (!TextUtils.isEmpty(jsonObject.getString("code"))) {

                                // On "200" any returned token is stored, and the same request is
                                // sent again with this call's own paymentType and amount
                                // arguments. The early return skips the dialog dismissal, and the
                                // repeated call's show() acts on a dialog that is already visible.
                                if (jsonObject.getString("code").equalsIgnoreCase("200")) {

                                    isTokenRefreshed = true;

                                    if (!TextUtils.isEmpty(jsonObject.getString("token"))) {
                                        session.setAuthToken(jsonObject.getString("token"));
                                    }

                                    submitTopUp(paymentType, amount);
                                    return;

                                } else {

                                    isPaymentMethodErrorSet = true;

                                    // Any other non-empty code resets the session; execution then
                                    // continues past the status check and still dismisses the
                                    // dialog.
                                    SessionResetter resetter = new SessionResetter(requireActivity());

                                    resetter.resetSessionAndRestart();

                                }
                            }
                        }

                        if (!isPaymentMethodErrorSet && !isTokenRefreshed) {

                            // Status "1" means the top-up was accepted; any other status shows the
                            // server's "message" text. A reply without "status" throws, and the
                            // catch logs it.
                            if (!TextUtils.isEmpty(jsonObject.getString("status"))
                                    && jsonObject.getString("status").equalsIgnoreCase("1")) {

                                if (jsonObject.has("data")) {
                                    JSONObject dataObject = jsonObject.getJSONObject("data");

                                    if (dataObject.has("payRefId")) {
                                        payRefId = dataObject.getString("payRefId");
                                    }

                                    if (dataObject.has("transAmount")) {
                                        transAmount = dataObject.getString("transAmount");
                                    }

                                    if (dataObject.has("phone_no")) {
                                        phoneNumber = dataObject.getString("phone_no");
                                    }

                                    // The payment is launched only when both a reference id and an
                                    // amount came back. It uses the paymentType field, which
                                    // equals this call's argument because validateAmount passes
                                    // the field.
                                    if (!TextUtils.isEmpty(payRefId) && !TextUtils.isEmpty(transAmount)) {

                                        startPayment(payRefId, transAmount, TopUpWalletFragment.this.paymentType);

                                    } else {
                                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                                    }

                                    // The initiation event is logged whether or not the payment
                                    // was launched, with whatever payRefId and transAmount hold at
                                    // that point.
                                    analytics.logWalletTopUpInitiated(
                                            session.getCustomerId(),
                                            payRefId,
                                            TopUpWalletFragment.this.paymentType,
                                            transAmount
                                    );
                                }
                            } else {

                                ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));

                            }
                        }

                    } catch (Exception exception) {
                        ErrorReporter.logException(exception);
                    }

                    // The dialog is dismissed after the try block, so a parse failure does not
                    // leave the spinner showing. The refresh branch returns before this point, so
                    // the dialog stays shown for its recursive submitTopUp call.
                    if (loadingDialog != null) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                } else {

                    // When the fragment is detached, nothing is shown here and the dialog is left
                    // for onDestroy to dismiss.
                    if(isAdded()){
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));

                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }

                        try {
                            analytics.trackSomethingWentWrong("Wallet Top Up Screen");
                        } catch (Exception exception) {
                            ErrorReporter.logException(exception);
                        }
                    }

                }

            }

        });

    }

    // ─────────────────────────────────────────────────────────────────────
    // Initial Setup
    // ─────────────────────────────────────────────────────────────────────

    /**
     * @purpose "Initialize helpers, analytics, and input filters for the screen."
     */
    private void setupViews() {

        // Every collaborator used by the requests is created here, which is why onViewCreated
        // calls this before loadPaymentMethods.
        analytics = new AnalyticsTracker(requireActivity());

        loadingDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());

        session = new SessionPreferences(requireActivity());

        connectivity = new NetworkChecker(requireActivity());

        // With (15, 3) the pattern built below allows 14 integer digits and 2 decimals in the
        // existing text, and the filter's one-extra-character rule then yields at most 15 and 3.
        // setFilters replaces any filters already on the field.
        binding.amountField.inputEditText.setFilters(new InputFilter[]{
                new DecimalInputFilter(15, 3)
        });

        // Back pressed inside the amount field leaves the screen, the same as back pressed on the
        // root view.
        binding.amountField.inputEditText.setOnKeyListener((v, keyCode, event) -> onEditTextBackKey(v, keyCode, event));

        binding.headerTitle.setText(headerText);

        binding.paymentMethodsList.setHasFixedSize(true);

        binding.paymentMethodsList.setNestedScrollingEnabled(true);
    }

    // ─────────────────────────────────────────────────────────────────────
    // SDK Integration
    // ─────────────────────────────────────────────────────────────────────

    /**
     * @purpose "Launch the payment SDK with the current request details."
     */
    private void startPayment(String payRefId, String transAmount, String paymentType) {

        try {

            // The SDK token is read from the stored wallet data. When it is empty, no payment is
            // launched and this fragment's own child back stack is popped, including its first
            // entry.
            String token = WalletParser.extractToken(session.getWallet());

            if(!TextUtils.isEmpty(token)) {

                PaymentRequest paymentRequest = buildPaymentRequest(token, transAmount, payRefId, paymentType);

                // The loader is a shared singleton, so the activity and listener are set again
                // before every launch, and each launch replaces the previous listener.
                LoadWalletHelper loader = LoadWalletHelper.getInstance();

                loader.setActivity(requireActivity());

                loader.setWalletListener(new PaymentCallback() {

                    @Override
                    public void onError(PaymentError error) {

                        // The SDK error path has no transaction details, so only the merchant id
                        // and error fields are filled, and the cancelled flag is "1". The other
                        // two callbacks send "0".
                        JsonObject resultData = buildPaymentRecord(
                                "", "", "", "", "", "",
                                "", "", error.getMerchantTxnId(),
                                error.getErrorCode(),
                                error.getErrorMessage(),
                                "1",
                                "");

                        try {
                            postTransactionLog(authorizationHeader(), resultData);
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }

                        try {

                            // This path reports paymentCode, the shared order code, while the
                            // failure and success paths report the result's type. Float.parseFloat
                            // turns, for example, "10.500" into 10.5f. A non-numeric transAmount
                            // throws, and logWalletTopUpFailed is skipped along with the tracking
                            // call.
                            analytics.trackWalletTopUp(
                                    "Failed",
                                    paymentCode,
                                    error.getErrorCode(),
                                    error.getMerchantTxnId(),
                                    headerText,
                                    Float.parseFloat(transAmount)
                            );

                            analytics.logWalletTopUpFailed(
                                    session.getCustomerId(),
                                    error.getMerchantTxnId(),
                                    paymentType,
                                    transAmount,
                                    error.getErrorCode()
                            );

                        } catch (NumberFormatException exception) {
                            ErrorReporter.logException(exception);
                        }

                        // Each callback passes exactly one non-null payload matching its status
                        // string: "error", "fail" or "success".
                        notifyParentResult("error", error, null, null, resultData, transAmount);
                    }

                    @Override
                    public void onFailure(SplitFailureResponse result) {

                        // The failure record carries every field the SDK returns, including wallet
                        // balance and the wallet tracking id.
                        JsonObject resultData = buildPaymentRecord(
                                result.getTxnId(),
                                result.getCapturedAmount(),
                                result.getPgRef(),
                                result.getType(),
                                result.getWalletBalance(),
                                result.getDoResponse(),
                                result.getToResponse(),
                                result.getStatus(),
                                result.getMerchantTxnId(),
                                result.getErrorCode(),
                                result.getErrorDescription(),
                                "0",
                                result.getWalletTrackUid());

                        try {
                            postTransactionLog(authorizationHeader(), resultData);
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }

                        try {

                            analytics.trackWalletTopUp(
                                    "Failed",
                                    result.getType(),
                                    result.getErrorCode(),
                                    result.getMerchantTxnId(),
                                    headerText,
                                    Float.parseFloat(transAmount)
                            );

                            // The failure log reports the captured amount from the result, not
                            // transAmount from the top-up response.
                            analytics.logWalletTopUpFailed(
                                    session.getCustomerId(),
                                    result.getTxnId(),
                                    result.getType(),
                                    result.getCapturedAmount(),
                                    result.getErrorCode()
                            );

                        } catch (NumberFormatException exception) {
                            ErrorReporter.logException(exception);
                        }

                        notifyParentResult("fail", null, result, null, resultData, transAmount);
                    }

                    @Override
                    public void onSuccess(SplitSuccessResponse result) {

                        JsonObject resultData = buildPaymentRecord(
                                result.getTxnId(),
                                result.getCapturedAmount(),
                                result.getPgRef(),
                                result.getType(),
                                result.getWalletBalance(),
                                result.getDoResponse(),
                                result.getToResponse(),
                                result.getStatus(),
                                result.getMerchantTxnId(),
                                result.getErrorCode(),
                                result.getErrorDescription(),
                                "0",
                                result.getWalletTrackUid());

                        try {
                            postTransactionLog(authorizationHeader(), resultData);
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }

                        try {

                            // The fifth argument here is the new wallet balance, where the two
                            // failure paths pass headerText.
                            analytics.trackWalletTopUp(
                                    "Success",
                                    result.getType(),
                                    "",
                                    result.getMerchantTxnId(),
                                    result.getWalletBalance(),
                                    Float.parseFloat(transAmount)
                            );

                            analytics.logWalletTopUpSuccess(
                                    session.getCustomerId(),
                                    result.getWalletBalance(),
                                    result.getTxnId(),
                                    result.getType(),
                                    result.getCapturedAmount()
                            );

                        } catch (NumberFormatException exception) {
                            ErrorReporter.logException(exception);
                        }

                        notifyParentResult("success", null, null, result, resultData, transAmount);
                    }
                });

                // Defaults to "en" when the session language is null or empty.
                String lang = "en";

                if (session.getLanguage() != null && !TextUtils.isEmpty(session.getLanguage())) {
                    lang = session.getLanguage();
                }

                // "live" is passed as the loader's mode string together with the theme strings and
                // language.
                loader.loadWallet(paymentRequest, buildPaymentStrings(), "live", lang);
            }else{
                getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }

    /**
     * @purpose "Handle back key presses while the amount field is focused."
     */
    private boolean onEditTextBackKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP of back closes the screen; the key-down event returns false and passes
        // on. The field's focus is cleared and it is made unfocusable first, so the keyboard's
        // field does not keep focus while the screen closes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            binding.amountField.inputEditText.clearFocus();
            binding.amountField.inputEditText.setFocusable(false);
            closeScreen();
            return true;
        }
        return false;
    }

    /**
     * @purpose "Handle back key presses while the fragment root is focused."
     */
    private boolean onViewBackKey(View v, int keyCode, KeyEvent event) {
        // Same handling as the field listener, but it reads the keyCode argument instead of the
        // event's own code.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            closeScreen();
            return true;
        }
        return false;
    }

    // ─────────────────────────────────────────────────────────────────────
    // Click handlers
    // ─────────────────────────────────────────────────────────────────────

    /**
     * @purpose "Handle the pay button click and validate the amount."
     */
    private void onPayClicked(View v) {
        // The text is trimmed and stored in the amount field before validation, so "  25 " is
        // validated and sent as "25".
        amount = binding.amountField.inputEditText.getText().toString().trim();
        validateAmount(true);
    }

    /**
     * @purpose "Create a new instance of "TopUpWalletFragment" and pass arguments."
     */
    public static TopUpWalletFragment newInstance(String param1) {
        // The single argument becomes headerText in onCreate.
        TopUpWalletFragment fragment = new TopUpWalletFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @purpose "Close the screen and return to the previous fragment."
     */
    private void closeScreen() {
        // Pops the top entry of the parent's child back stack, leaving this screen.
        requireParentFragment().getChildFragmentManager().popBackStack();
    }

    /**
     * @purpose "Notify the parent wallet host of the payment result."
     */
    private void notifyParentResult(String status, PaymentError payDetails,
                                    SplitFailureResponse payFailure,
                                    SplitSuccessResponse paySuccess,
                                    JsonObject ll_2Result,
                                    String walletAmount) {
        try {
            // All three outcomes use the same result screen, which receives the status, the raw
            // SDK payload, the logged record and the amount. If the parent is not a
            // WalletHostFragment, the error is logged and this screen stays.
            WalletSuccessFragment successFragment = WalletSuccessFragment.newInstance(
                    status, payDetails, payFailure, paySuccess, ll_2Result, walletAmount);
            ((WalletHostFragment) requireParentFragment()).replaceWithScreen(successFragment);
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }

    // ─────────────────────────────────────────────────────────────────────
    // Transaction Logging
    // ─────────────────────────────────────────────────────────────────────

    /**
     * @purpose "Post transaction results with a refreshed session on auth failure."
     */
    private void postTransactionLog(String authorization, JsonObject resultData) {
        // The log call is stored in pendingCall and then enqueued. A "200" code stores any
        // returned token and posts the same record again with a freshly built header. Any other
        // non-empty code resets the session. A reply without a code, a non-2xx status or a network
        // failure posts nothing more; a network failure is only tracked in analytics.
        pendingCall = ApiClients.getRestClient(LOGIN_URL)
                .create(ApiService.class)
                .saveTransactionLog(authorization, resultData);
        pendingCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NotNull Call<JsonObject> call,
                                                      @NotNull Throwable throwable) {
                try {
                    analytics.trackSomethingWentWrong("Wallet Top Up Screen");
                } catch (Exception exception) {
                    ErrorReporter.logException(exception);
                }
            }

            @Override
            public void onResponse(@NotNull Call<JsonObject> call,
                                                      @NotNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    try {
                        String jsonResponse = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(jsonResponse);
                        if (jsonObject.has("code") &&
                                !TextUtils.isEmpty(jsonObject.getString("code"))) {
                            if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                                if (!TextUtils.isEmpty(jsonObject.getString("token"))) {
                                    session.setAuthToken(jsonObject.getString("token"));
                                }
                                // Re-issue with refreshed token
                                postTransactionLog(authorizationHeader(), resultData);
                            } else {
                                new SessionResetter(requireActivity()).resetSessionAndRestart();
                            }
                        }
                    } catch (Exception exception) {
                        ErrorReporter.logException(exception);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the header text passed through newInstance; without arguments headerText stays
        // null.
        if (getArguments() != null) {
            headerText = getArguments().getString("param1");
        }
    }

    /**
     * @purpose "Store the header text and apply it if the view exists."
     */
    public void setHeaderText(String headerText) {
        // Before the view exists the text is only stored; setupViews applies it once the binding
        // is inflated.
        this.headerText = headerText;
        if (binding != null) {
            binding.headerTitle.setText(headerText);
        }
    }

    /**
     * @purpose "Inflate the fragments layout for top-up."
     */
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated through data binding so every view lookup in this class goes through binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_top_up_wallet, container, false);
        return binding.getRoot();
    }

    /**
     * @purpose "Dismiss the loading dialog and cancel the pending transaction log call."
     */
    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the fragment. Only the latest log
        // call is cancelled; Retrofit then reports the cancellation through onFailure, which only
        // tracks analytics.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * @purpose "Configure the header and track the screen view when it becomes visible."
     */
    @Override
    public void onResume() {
        try {
            configureToolbar();
            // Checked because analytics exists only after setupViews; the tracking then runs on
            // every resume.
            if (analytics != null) {
                analytics.trackScreenView("Wallet Top Up Screen", TopUpWalletFragment.class.getSimpleName());
            }
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Making the root focusable in touch mode and requesting focus lets it receive key events,
        // which the back-key listener below needs.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> onViewBackKey(v, keyCode, event));

        setupViews();

        startAnimations();

        // Without a connection only an alert is shown and loadPaymentMethods is not called, so no
        // selection exists and the pay button stays disabled.
        if (connectivity.isConnected()) {
            loadPaymentMethods();
        } else {
            new AlertDialogHelper().show(requireActivity(), requireActivity().
                            getResources().getString(R.string.internet_connection),
                    requireActivity().getResources().
                            getString(R.string.internet_not_available));
        }

        // The back arrow is flipped 180 degrees for any language other than "en"; a null language
        // keeps the layout's rotation.
        if (session.getLanguage() != null) {
            if (session.getLanguage().equalsIgnoreCase("en")) {
                binding.backArrow.setRotation(0.0f);
            } else {
                binding.backArrow.setRotation(180.0f);
            }
        }

        binding.payButton.setOnClickListener(v -> onPayClicked(v));

        binding.amountField.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit hides the warning label and restores the normal background, clearing
                // what validateAmount showed.
                binding.amountField.labelTextView.setVisibility(View.GONE);
                binding.amountField.inputEditText.setBackground(
                        ContextCompat.getDrawable(requireActivity(),
                                R.drawable.selector_edittext));
                // With text present, the button is re-checked only when a method is selected; an
                // empty field always re-checks, which disables the button.
                if(!TextUtils.isEmpty(s.toString())){
                    if(!TextUtils.isEmpty(paymentCode)&&
                            !TextUtils.isEmpty(paymentType)){
                        updateSubmitButton();
                    }
                }else{
                    updateSubmitButton();
                }

            }
        });
    }

    /**
     * @purpose "Apply font weights to top-up UI components."
     */
    private void startAnimations(){
        // Applies weight 600 to the headings, the input and the button, and 400 to the body, label
        // and footnote text; it does nothing before the view is inflated.
        if(binding!=null){
            fadeHelper = FontManager.getInstance();
            fadeHelper.setTextViewWeight(binding.headingText, 600);
            fadeHelper.setTextViewWeight(binding.headerTitle, 600);
            fadeHelper.setTextViewWeight(binding.subheadingText, 600);
            fadeHelper.setTextInputWeight(binding.amountField.inputEditText, 600);
            fadeHelper.setTextViewWeight(binding.sectionLabel, 600);
            fadeHelper.setButtonWeight(binding.payButton, 600);
            fadeHelper.setTextViewWeight(binding.bodyText, 400);
            fadeHelper.setTextViewWeight(binding.amountField.labelTextView, 400);
            fadeHelper.setTextViewWeight(binding.footnoteText, 400);
        }
    }

    /**
     * @purpose "Build the payment request model for the SDK."
     */
    private PaymentRequest buildPaymentRequest(String authToken, String payAmount, String referenceId, String paymentType) {

        // Fills the request header with fixed platform, product, SDK and API values, plus the
        // device OS release from Build.VERSION.RELEASE.
        RequestHeader header = new RequestHeader();

        header.setPlatform("MAPP");
        header.setOsVersion(Build.VERSION.RELEASE);
        header.setDeviceToken("");
        header.setProductType("PG");
        header.setLanguage("");
        header.setSource("");
        header.setSessionId("");
        header.setSdkVersion("1.5");
        header.setTimestamp("");
        header.setApiVersion("1.0");
        header.setRequestType("Pay_Req");

        DeviceInfo deviceInfo = new DeviceInfo();

        deviceInfo.setDeviceType("Android");
        deviceInfo.setDeviceId("");
        deviceInfo.setDeviceModel("");
        deviceInfo.setNetwork("");
        deviceInfo.setIp("");

        MerchantInfo merchant = new MerchantInfo();

        merchant.setMerchantId("YOUR_MERCHANT_ID");

        // The name is "first last" only when both parts are non-null; otherwise it stays empty,
        // and any exception while reading it is logged.
        String name = "";

        try {
            if (session != null) {
                if (session.getLoginSubStore() != null) {
                    if (session.getLoginSubStore().getFirstname() != null &&
                            session.getLoginSubStore().getLastname() != null) {
                        name = session.getLoginSubStore().getFirstname() + " " +
                                session.getLoginSubStore().getLastname();
                    }
                }
            }
        }catch(Exception e){
            ErrorReporter.logException(e);
        }

        CustomerInfo customer = new CustomerInfo();

        // The customer id sent to the SDK is the phone number from the top-up response, not the
        // session's customer id.
        customer.setCustomerId(phoneNumber);
        customer.setCustomerName(name);
        customer.setEmail("");

        TransactionInfo transaction = new TransactionInfo();

        // payAmount is the server's transAmount, so the SDK charges the amount the backend
        // confirmed rather than the raw typed text.
        transaction.setAmount(payAmount);
        transaction.setCurrency("");
        transaction.setFailureUrl("https://www.quaveria.com/portal/paymentfailure");
        transaction.setReferenceId(referenceId);
        transaction.setPaymentType(paymentType);
        transaction.setSuccessUrl("https://www.quaveria.com/portal/paymentSuccess");
        transaction.setTransactionType("Debit");

        AuthInfo auth = new AuthInfo();
        auth.setToken(authToken);

        PaymentRequest paymentRequest = new PaymentRequest();

        // The request is assembled from the header, device, merchant, transaction, customer and
        // auth parts under a fixed service code.
        paymentRequest.setService("Ld_Wlt");
        paymentRequest.setHeader(header);
        paymentRequest.setDevice(deviceInfo);
        paymentRequest.setMerchant(merchant);
        paymentRequest.setTransaction(transaction);
        paymentRequest.setCustomer(customer);
        paymentRequest.setAuth(auth);

        paymentRequest.setAppId("YOUR_APP_ID");

        return paymentRequest;
    }

    /**
     * Checks run in order: empty text, then a trailing dot ("12."), then a value not above zero
     * ("0.00"); each failure shows a warning and refocuses the field. A missing selection fails
     * silently. Only v == true submits, and onPayClicked always passes true.
     */
    private void validateAmount(boolean v) {

        boolean isValid = true;

        if(TextUtils.isEmpty(amount)){
            isValid = false;
            binding.amountField.labelTextView.setText(getResources().getString(R.string.please_enter_amount));
            binding.amountField.labelTextView.setVisibility(View.VISIBLE);
            binding.amountField.inputEditText.setBackground(
                    ContextCompat.getDrawable(requireActivity(),
                            R.drawable.selector_edittext_warning));
            binding.amountField.inputEditText.requestFocus();
        }else{

            // The trailing-dot check runs before parsing, so "." alone never reaches
            // Float.parseFloat; ".5" passes both checks and parses as 0.5.
            if ('.' == amount.charAt(amount.length() - 1)) {
                isValid = false;
                binding.amountField.labelTextView.setText(getResources().getString(R.string.please_enter_valid_amount));
                binding.amountField.labelTextView.setVisibility(View.VISIBLE);
                binding.amountField.inputEditText.setBackground(
                        ContextCompat.getDrawable(requireActivity(),
                                R.drawable.selector_edittext_warning));
                binding.amountField.inputEditText.requestFocus();
            }else if(Float.parseFloat(amount)<=0){
                isValid = false;
                binding.amountField.labelTextView.setText(getResources().getString(R.string.please_enter_valid_amount));
                binding.amountField.labelTextView.setVisibility(View.VISIBLE);
                binding.amountField.inputEditText.setBackground(
                        ContextCompat.getDrawable(requireActivity(),
                                R.drawable.selector_edittext_warning));
                binding.amountField.inputEditText.requestFocus();
            }else{
                binding.amountField.labelTextView.setVisibility(View.GONE);
                binding.amountField.inputEditText.setBackground(
                        ContextCompat.getDrawable(requireActivity(),
                                R.drawable.selector_edittext));
                binding.amountField.inputEditText.clearFocus();
            }

        }

        if(TextUtils.isEmpty(paymentCode)||
                TextUtils.isEmpty(paymentType)){
            isValid = false;
        }

        if(v) {
            if (isValid) {
                // Cleared before submitting so the response handler can tell when the backend
                // omitted these keys.
                payRefId = "";
                transAmount = "";

                try{
                    analytics.trackWalletTopUpInitialised(
                            paymentType,amount
                    );
                }catch(Exception e){
                    ErrorReporter.logException(e);
                }

                submitTopUp(paymentType, amount);
            }
        }

    }
    /**
     * Limits the amount field to digits with at most one dot. Each proposed edit is judged by the
     * text already in the field, not by the text the edit produces.
     */
    static class DecimalInputFilter implements InputFilter {

        /**
         * Compiled once in the constructor and reused for every keystroke.
         */
        private final Pattern pattern;

        DecimalInputFilter(int maxBeforeDecimal, int maxAfterDecimal) {
            // Build the pattern once — it is an immutable, thread-safe object.
            // Group 1 matches the optional decimal suffix; the outer group with
            // the trailing "?" makes the whole suffix optional.
            // Also accepts an empty string or a bare ".".
            pattern = Pattern.compile(
                    "[0-9]{0," + (maxBeforeDecimal - 1) + "}+" +
                            "((\\.[0-9]{0," + (maxAfterDecimal - 1) + "})?)" +
                            "||(\\.)?"
            );
        }

        /**
         * Tracing (15, 3): "123.45" matches, so typing 6 is accepted and gives "123.456"; that
         * text no longer matches, so the next insertion returns "" and nothing is added. A
         * deletion is replaced with "", so it still removes characters. The inserted text itself
         * is never examined, so a multi-character paste into matching text goes in whole.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // The text before this edit is checked, so one more character than
            // the pattern allows can still be added.
            if (!pattern.matcher(dest).matches()) {
                return ""; // reject the character / paste
            }
            return null; // null = accept the original replacement as-is
        }
    }

}
