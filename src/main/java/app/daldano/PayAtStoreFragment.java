/*
 * Lets a signed-in user pick or type an amount, checks it against the wallet balance, then scans a
 * store QR code and starts a scan-to-pay transaction with the server. The balance arrives through
 * the fragment arguments, and the amount is kept in a field shared by the input box, the preset
 * buttons and the scan callback. Continue runs validation, which leads to the camera permission
 * check and then the scanner. The scan result yields a merchant id, which goes to submitPayment
 * together with the amount. A valid server reply opens the confirmation fragment in the parent;
 * any other reply shows a message, retries with a new token, or resets the session.
 */
package app.daldano;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.convert_wallet_coins_model.AmountOptions;
import com.dornerel.jo.data_model.scan_to_pay_initiate_transaction_model.TransactionInitiateResponse;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.LocaleHelper;
import com.dornerel.jo.utilities.SessionResetter;

import app.progress.ProgressDialogFactory;

import daldano.AmountOptionAdapter;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

import app.analytics4.AnalyticsTracker;
import app.databinding.AmountSelectBaseBinding;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.CountryConfig;
import app.session.SessionPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Casts its parent to WalletHostFragment and its activity to MainActivity in several places, so it
 * must be hosted as a child fragment of WalletHostFragment inside MainActivity.
 */
public class PayAtStoreFragment extends Fragment {

    /**
     * All three launchers are registered in field initializers, so registration happens at
     * construction, before the fragment is created, as the Activity Result API requires.
     */
    private final ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(new ScanContract(), result -> onQrScanned(result));

    private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleCameraResult(result));

    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> onPermissionResult(granted));

    private void onQrScanned(ScanIntentResult result) {
        // Contents are null when the scanner closes without a result, such as on cancel; in that
        // case nothing happens and no message is shown.
        if (result.getContents() != null) {
            String scannedValue = result.getContents();
            if (!TextUtils.isEmpty(scannedValue)) {
                // Resets the app locale from the session language: "ar" in any case gives Arabic,
                // and any other value, including null, gives English.
                if (this.session.getLanguage() != null && this.session.getLanguage().equalsIgnoreCase("ar")) {
                    LocaleHelper.setLanguage(requireActivity(), "ar");
                } else {
                    LocaleHelper.setLanguage(requireActivity(), "en");
                }
                String merchantId = extractMerchantId(scannedValue);
                if (!TextUtils.isEmpty(merchantId)) {
                    // Logs the scan attempt with the raw scanned text and the amount validated
                    // before the scanner opened.
                    this.analytics.logPayOrderScanInitiated(this.session.getCustomerId(), merchantId, scannedValue, this.amount);
                    submitPayment(merchantId, this.amount);
                } else {
                    ((WalletHostFragment) requireParentFragment()).showSnackbar(getResources().getString(R.string.please_scan_valid_qr_code));
                }
            } else {
                ((WalletHostFragment) requireParentFragment()).showSnackbar(getResources().getString(R.string.please_scan_valid_qr_code));
            }
        }
    }

    /**
     * Runs when the user comes back from the app settings screen. If the result is OK and the
     * permission is now granted, the scanner opens. If the result is not OK and the permission is
     * still missing, the system prompt is shown again.
     */
    private void handleCameraResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (hasCameraPermission()) {
                launchScanner();
            }
        } else if (!hasCameraPermission()) {
            requestCameraPermission();
        }
    }

    private void onPermissionResult(Boolean granted) {
        // The Boolean is auto-unboxed here. A grant goes straight to the scanner.
        if (granted) {
            launchScanner();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23+, a true rationale means the user denied the permission without blocking
            // further prompts, so the dialog offers to ask again. A false rationale after a denial
            // usually means further prompts are blocked, so the dialog sends the user to the app's
            // settings page instead.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showPermissionDialog(requireActivity().getResources().getString(R.string.permissions_needed), (d, w) -> requestPermissionAgain(d, w));
            } else {
                showPermissionDialog(requireActivity().getResources().getString(R.string.please_grant_permission_setting), (d, w) -> openAppSettings(d, w));
            }
        }
    }

    private void requestPermissionAgain(DialogInterface dialog, int which) {
        requestCameraPermission();
    }

    private void openAppSettings(DialogInterface dialog, int which) {
        // Opens this app's details page in system settings. The result comes back through
        // settingsLauncher to handleCameraResult.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
        intent.setData(uri);
        settingsLauncher.launch(intent);
    }

    private boolean onBackKey(View view, int keyCode, KeyEvent event) {
        // Acts only on ACTION_UP, so one press of Back pops the parent's child back stack once
        // instead of twice, and returns true to consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            goBack();
            return true;
        }
        return false;
    }

    private void onContinueClicked(View v) {
        // Stores the trimmed text, but validateAmount reads and stores the input again, so the
        // field ends up with the same value either way.
        this.amount = this.binding.amountInput.getText().toString().trim();
        validateAmount(true);
    }

    private List<AmountOptions> amountOptions;
    private AmountOptionAdapter optionsAdapter;
    private CountryConfig currencyHelper;
    private SessionPreferences session;
    private Typeface boldTypeface;
    private Typeface regularTypeface;
    private Typeface semiboldTypeface;
    private Dialog loadingDialog;
    private String amount;
    /**
     * Left as "" when no arguments are supplied, and parseAmount turns "" or null into 0, so every
     * positive amount then fails as insufficient balance.
     */
    String balance = "";
    private AnalyticsTracker analytics;
    private AmountSelectBaseBinding binding;

    public PayAtStoreFragment() {
    }

    public static PayAtStoreFragment newInstance(String balance) {
        PayAtStoreFragment fragment = new PayAtStoreFragment();
        Bundle bundle = new Bundle();
        // The balance is passed as a display string and may contain comma grouping, which
        // parseAmount removes before comparing.
        bundle.putString("balance", balance);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void goBack() {
        requireParentFragment().getChildFragmentManager().popBackStack();
    }

    private void launchScanner() {
        ScanOptions options = new ScanOptions();
        // The scanner is configured through the ScanOptions object and opened in CaptureActivity.
        options.setPrompt("");
        // Selects camera id 0, beeps off, orientation locked, and asks the scanner to keep the
        // barcode image.
        options.setCameraId(0);
        options.setBeepEnabled(false);
        options.setOrientationLocked(true);
        options.setBarcodeImageEnabled(true);
        options.setCaptureActivity(CaptureActivity.class);
        scanLauncher.launch(options);
    }

    private void requestCameraPermission() {
        permissionLauncher.launch(Manifest.permission.CAMERA);
    }

    private void setupAmountOptions() {
        // Rebuilds the three preset options 5, 10 and 15 as new, unselected objects with a new
        // adapter each time. Calling it again therefore clears any highlighted preset, which the
        // text watcher relies on when the input is emptied.
        this.amountOptions = new ArrayList<>();
        AmountOptions option1 = new AmountOptions();

        option1.setValue("5");
        AmountOptions option2 = new AmountOptions();

        option2.setValue("10");
        AmountOptions option3 = new AmountOptions();

        option3.setValue("15");
        this.amountOptions.add(option1);
        this.amountOptions.add(option2);
        this.amountOptions.add(option3);
        this.binding.amountOptionsList.setHasFixedSize(true);
        // Three columns, so the three presets fit on one row.
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 3);
        this.binding.amountOptionsList.setLayoutManager(layoutManager);
        this.optionsAdapter = new AmountOptionAdapter(requireActivity(), this.amountOptions, this.amountSelectListener);
        this.binding.amountOptionsList.setAdapter(this.optionsAdapter);
    }
    
    private void applyTypefaces() {
        this.binding.titleText.setTypeface(this.boldTypeface);
        this.binding.currencyText.setTypeface(this.regularTypeface);
        this.binding.amountInput.setTypeface(this.regularTypeface);
        this.binding.continueButton.setTypeface(this.semiboldTypeface);
        this.binding.labelText.setTypeface(this.regularTypeface);
        this.binding.infoText.setTypeface(this.regularTypeface);
    }

    private void showPermissionDialog(String message, DialogInterface.OnClickListener action) {
        new AlertDialog.Builder(requireActivity()).setTitle(requireActivity().getResources().getString(R.string.permission_necessary)).
                setMessage(message).
                setCancelable(false).
                setPositiveButton(requireActivity().getResources().getString(R.string.ok), action).create().show();
    }

    AmountOptionAdapter.AmountSelectListener amountSelectListener = new AmountOptionAdapter.AmountSelectListener() {
        @Override
        public void onAmountSelected(AmountOptions model) {
            // Setting the input text fires the TextWatcher, but the text is not empty, so the
            // presets are not rebuilt in the middle of this selection.
            PayAtStoreFragment.this.amount = model.getValue();
            PayAtStoreFragment.this.binding.amountInput.setText(PayAtStoreFragment.this.amount);
            // The index runs alongside the iterator, so get(index) is the same element as option;
            // exactly the presets whose value matches the tapped one, ignoring case, stay
            // selected.
            int index = 0;
            Iterator<AmountOptions> it = PayAtStoreFragment.this.amountOptions.iterator();
            while (it.hasNext()) {
                AmountOptions option = it.next();
                if (model.getValue().equalsIgnoreCase(option.getValue())) {
                    PayAtStoreFragment.this.amountOptions.get(index).setSelected(true);
                } else {
                    PayAtStoreFragment.this.amountOptions.get(index).setSelected(false);
                }
                index++;
            }
            if (PayAtStoreFragment.this.optionsAdapter != null) {
                PayAtStoreFragment.this.optionsAdapter.notifyDataSetChanged();
            }
            // Validates without starting the scanner, so tapping a preset only shows or clears an
            // error; the scan starts only from Continue.
            validateAmount(false);
        }
    };

    /**
     * The checks run in order: empty input, a trailing decimal point, a value of zero or less, and
     * a value above the balance. Example with balance "1,250.500": "12." fails as invalid, "0"
     * fails as invalid, "1300" fails as insufficient, and "1250.5" passes because equal to the
     * balance is allowed. Each failure sets an error on the input and focuses it.
     */
    private void validateAmount(boolean startScanner) {
        boolean isValid = true;
        String enteredAmount = this.binding.amountInput.getText().toString().trim();
        // Keeps the shared amount field in step with the box, since the scan callback later sends
        // this field to the server.
        this.amount = enteredAmount;
        if (TextUtils.isEmpty(enteredAmount)) {
            this.binding.amountInput.setError(getResources().getString(R.string.please_enter_amount));
            this.binding.amountInput.requestFocus();
            isValid = false;
        } else {
            String amountText = this.amount;
            // Rejects input such as "12." before parsing, so only complete decimals reach the
            // float comparisons.
            if ('.' == amountText.charAt(amountText.length() - 1)) {
                this.binding.amountInput.setError(getResources().getString(R.string.please_enter_valid_amount));
                this.binding.amountInput.requestFocus();
                isValid = false;
            } else {
                if (Float.parseFloat(this.amount) <= 0.0f) {
                    this.binding.amountInput.setError(getResources().getString(R.string.please_enter_valid_amount));
                    this.binding.amountInput.requestFocus();
                    isValid = false;
                } else if (!(Float.parseFloat(this.amount) > parseAmount(this.balance))) {
                    this.binding.amountInput.setError(null);
                    this.binding.amountInput.clearFocus();
                } else {
                    this.binding.amountInput.setError(getResources().getString(R.string.insufficient_bal));
                    this.binding.amountInput.requestFocus();
                    isValid = false;
                }
            }
        }
        // Only the Continue path passes true. If the permission is missing, the scanner opens
        // later from onPermissionResult once the user grants it.
        if (startScanner && isValid) {
            if (!hasCameraPermission()) {
                requestCameraPermission();
            } else {
                launchScanner();
            }
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private String authorizationHeader() {
        // Builds the header value from the session's access token, read each time a request is
        // built.
        return "Bearer " + this.session.getAccessToken();
    }

    private float parseAmount(String str) {
        // Empty or null gives 0. Otherwise every comma is removed, so "1,250.500" parses as
        // 1250.5. Any other character Float.parseFloat rejects throws NumberFormatException to the
        // caller.
        if (TextUtils.isEmpty(str)) {
            return 0.0f;
        }
        if (str.contains(",")) {
            str = str.replaceAll(",", "");
        }
        return Float.parseFloat(str);
    }

    private String extractMerchantId(String qrCodeUrl) {
        String merchantId;
        try {
            merchantId = Uri.parse(qrCodeUrl).getLastPathSegment();
        } catch (Exception e) {
            ErrorReporter.logException(e);
            merchantId = "";
        }
        return merchantId;
    }

    private void configureParentFragment() {
        // Styles the parent header with the pay-at-store title, hides the parent's own content and
        // hides the bottom navigation. Any failure, including a cast failure when the host types
        // differ, is logged and ignored.
        try {
            ((WalletHostFragment) requireParentFragment()).styleHeader(getResources().getString(R.string.pay_at_store), true, 16.0f, false);
            ((WalletHostFragment) requireParentFragment()).setContentVisible(false);
            ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void submitPayment(final String merchantId, final String transAmt) {
        // LinkedHashMap keeps the keys in insertion order: store, customerId, merchentID,
        // transAmt.
        LinkedHashMap<String, String> payload = new LinkedHashMap<>();
        if (this.session.getStoreId() != null && !TextUtils.isEmpty(this.session.getStoreId())) {
            payload.put("store", this.session.getStoreId());
        } else {
            // Falls back to store "1" when the session has no store id, and to an empty customerId
            // when it has no customer id.
            payload.put("store", "1");
        }
        if (this.session.getCustomerId() != null && !TextUtils.isEmpty(this.session.getCustomerId())) {
            payload.put("customerId", this.session.getCustomerId());
        } else {
            payload.put("customerId", "");
        }
        payload.put("merchentID", merchantId);
        payload.put("transAmt", transAmt);
        Call<JsonObject> call = ApiClients.getRestClient("https://www.store.example/rest/V1/api/").create(ApiService.class).initiateScanTransaction(authorizationHeader(), payload);
        // The dialog is shown before the call is queued. Each branch of both callbacks dismisses
        // it, and a retry shows it again.
        this.loadingDialog.show();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NotNull Call<JsonObject> responseCall, @NotNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        PayAtStoreFragment.this.loadingDialog.dismiss();
                        Gson gson = new Gson();
                        // Turns the Gson body back into JSON text so that org.json can read keys
                        // such as code, token, status and message.
                        String json = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(json);
                        boolean sessionReset = false;
                        boolean retried = false;
                        // A non-empty "code" takes over the handling: "200" sends the same request
                        // again through submitPayment, and any other code resets the session and
                        // restarts. Either path sets a flag that skips the status handling below.
                        if (jsonObject.has("code") && !TextUtils.isEmpty(jsonObject.getString("code"))) {
                            // Code "200" hands back a token; store it and send the request again
                            if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                                retried = true;
                                if (!TextUtils.isEmpty(jsonObject.getString("token"))) {
                                    PayAtStoreFragment.this.session.setAuthToken(jsonObject.getString("token"));
                                }
                                PayAtStoreFragment.this.submitPayment(merchantId, transAmt);
                            } else {
                                sessionReset = true;
                                new SessionResetter(PayAtStoreFragment.this.requireActivity()).resetSessionAndRestart();
                            }
                        }
                        if (!retried && !sessionReset) {
                            // A missing "status" or "message" key makes getString throw
                            // JSONException. The catch block below logs it and dismisses the
                            // dialog, and no message is shown.
                            if (!jsonObject.getString("status").equals("") && jsonObject.getString("status").equals("1")) {
                                TransactionInitiateResponse transactionInitiateResponse = gson.fromJson(response.body(), TransactionInitiateResponse.class);
                                // Status "1" alone is not enough: the scan details must also be
                                // marked valid with "1" before the flow moves on.
                                if (transactionInitiateResponse.getIsValidScanDetails().equalsIgnoreCase("1")) {
                                    PayAtStoreFragment.this.analytics.logPayOrderScanSuccess(PayAtStoreFragment.this.session.getCustomerId(), merchantId, transAmt);
                                    ((WalletHostFragment) PayAtStoreFragment.this.requireParentFragment()).replaceFragment(ScanToPayConfirmFragment.newInstance(transactionInitiateResponse.getTransactionDetail().getTransactionId(), transactionInitiateResponse.getTransactionDetail().getIncrementId(), transactionInitiateResponse.getTransactionDetail().getAmountToBePaid(), transactionInitiateResponse.getTransactionDetail().getRecipientName(), merchantId), Boolean.TRUE, ScanToPayResultFragment.class.getName());
                                } else {
                                    PayAtStoreFragment.this.analytics.logPayOrderScanFailed(PayAtStoreFragment.this.session.getCustomerId(), merchantId, transAmt);
                                    ((MainActivity) PayAtStoreFragment.this.requireActivity()).showSnackbar(jsonObject.getString("message"));
                                }
                            } else {
                                PayAtStoreFragment.this.analytics.logPayOrderScanFailed(PayAtStoreFragment.this.session.getCustomerId(), merchantId, transAmt);
                                ((MainActivity) PayAtStoreFragment.this.requireActivity()).showSnackbar(jsonObject.getString("message"));
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                        PayAtStoreFragment.this.loadingDialog.dismiss();
                    }
                } else {
                    try {
                        PayAtStoreFragment.this.analytics.trackSomethingWentWrong("Pay At Store Home Screen");
                    } catch (Exception e2) {
                        ErrorReporter.logException(e2);
                    }
                    PayAtStoreFragment.this.loadingDialog.dismiss();
                    if (PayAtStoreFragment.this.isAdded()) {
                        ((WalletHostFragment) PayAtStoreFragment.this.requireParentFragment()).showSnackbar(PayAtStoreFragment.this.getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonObject> failedCall, @NotNull Throwable throwable) {
                // The whole failure path is skipped once the fragment is detached, so the dialog
                // is not dismissed in that case.
                if (PayAtStoreFragment.this.isAdded()) {
                    PayAtStoreFragment.this.loadingDialog.dismiss();
                    try {
                        PayAtStoreFragment.this.analytics.trackSomethingWentWrong("Pay At Store Home Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    // IOException covers network and connectivity failures and gets the
                    // check-internet message. Any other throwable gets the generic retry message.
                    if (throwable instanceof IOException) {
                        ((WalletHostFragment) PayAtStoreFragment.this.requireParentFragment()).showSnackbar(PayAtStoreFragment.this.getResources().getString(R.string.something_went_wrong_check_internet));
                    } else {
                        ((WalletHostFragment) PayAtStoreFragment.this.requireParentFragment()).showSnackbar(PayAtStoreFragment.this.getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }
        });
    }

    private void initServices() {
        // Must run before applyTypefaces, setupAmountOptions and the currency label, which all use
        // the objects created here. It also needs binding, so it can run only after onCreateView.
        this.analytics = new AnalyticsTracker(requireActivity());
        this.loadingDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        this.currencyHelper = new CountryConfig(requireActivity());
        this.session = new SessionPreferences(requireActivity());
        this.binding.amountInput.setFilters(new InputFilter[]{new TopUpWalletFragment.DecimalInputFilter(15, 3)});
        this.boldTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Display_Bold.ttf");
        this.regularTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        this.semiboldTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.balance = getArguments().getString("balance");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pay_at_store, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        try {
            configureParentFragment();
            // The null check covers a resume before onViewCreated has set the tracker. Normally
            // onViewCreated runs first, so the screen view is logged on each resume.
            if (this.analytics != null) {
                this.analytics.logScreenViewAsync("Pay At Store Home Screen", PayAtStoreFragment.class.getSimpleName());
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view must be focusable and focused for its key listener to receive the Back
        // key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> PayAtStoreFragment.this.onBackKey(v, keyCode, event));
        initServices();
        applyTypefaces();
        setupAmountOptions();
        this.binding.currencyText.setText(this.currencyHelper.getCurrencyName().toUpperCase());
        this.binding.continueButton.setOnClickListener(v -> PayAtStoreFragment.this.onContinueClicked(v));
        this.binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    // When the input is cleared, the presets are rebuilt so that no preset stays
                    // highlighted next to an empty box.
                    PayAtStoreFragment.this.setupAmountOptions();
                }
            }
        });
    }
}
