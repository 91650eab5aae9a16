/*
 * Lets the user look up a gift card's balance by typing or scanning its number, then hands the
 * server's reply to GiftCardDetailFragment. onViewCreated builds the helpers, styles the views and
 * wires the check button and the input's end icon. The end icon runs the camera permission flow
 * (request, rationale dialog, app settings) before opening the barcode scanner, whose result fills
 * the input and starts the lookup. fetchGiftCardBalance sends the number with the stored store and
 * customer ids; its callback retries after a token refresh, resets the session, shows the server
 * message, or opens the detail screen.
 */
package app.giftcard;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.gift_card_model.GiftCardResModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.LocaleHelper;
import com.dornerel.jo.utilities.SessionResetter;

import app.base.BaseFragment;

import app.progress.ProgressDialogFactory;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.journeyapps.barcodescanner.ScanIntentResult;

import app.databinding.GiftCardBalanceBinding;

import app.session.SessionPreferences;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.analytics4.AnalyticsTracker;

import app.network.ApiClients;
import app.network.ApiService;

/**
 * Needs MainActivity as its host activity: onResume casts requireActivity() to it through
 * configureToolbar, so any other host fails with ClassCastException.
 */
public class GiftCardBalanceFragment extends app.base.BaseFragment {

    private GiftCardBalanceBinding binding;
    /**
     * Holds the latest request from fetchGiftCardBalance and is replaced on each retry;
     * onDestroyView cancels it so its callback does not reach a torn-down view.
     */
    private Call<JsonObject> call;
    /**
     * Created in initDependencies; showProgress and hideProgress skip it while it is still null.
     */
    private Dialog progressDialog;

    private SessionPreferences sessionManager;
    private AnalyticsTracker analytics;
    private FontManager styler;

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started; onOpenSettingsClick uses it to open the system settings page
     * after a permanent denial.
     */
    private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSettingsReturned);

    /**
     * On return from settings, a RESULT_OK with the permission now held opens the scanner. With
     * any other result code the permission is asked for again, but only if it is still missing, so
     * a grant paired with a non-OK code opens nothing.
     */
    private void onSettingsReturned(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (hasCameraPermission()) {
                // Camera is now enabled, you can proceed
                launchScanner();
            }
        } else {
            if (!hasCameraPermission())//If still not grant that means not allow permission
            {
                requestCameraPermission();
            }
        }
    }

    /**
     * Delivers the user's answer to the CAMERA request to onPermissionResult.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), this::onPermissionResult);

    /**
     * Positive button of the rationale dialog; asking again is possible here because the system
     * reported that a rationale should be shown.
     */
    private void onRationaleConfirmed(DialogInterface dialogInterface, int i) {
        requestCameraPermission();
    }

    /**
     * Targets this package's application-details page so the user can enable the camera by hand;
     * the result comes back to onSettingsReturned.
     */
    private void onOpenSettingsClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        android.net.Uri uri = android.net.Uri.fromParts("package", requireActivity().getPackageName(), null);
        intent.setData(uri);
        settingsLauncher.launch(intent);
    }

    /**
     * Below API 23 a denial shows nothing. From API 23, shouldShowRequestPermissionRationale
     * separates a plain denial (true: explain and ask again) from a permanent one (false: only the
     * settings page can grant it).
     */
    private void onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            // Camera permission granted. Start scanning.
            launchScanner();
        } else {
            // Camera permission denied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Check if user has selected "Don't ask again"
                boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                if (showRationale) {
                    // User has denied but can be asked again
                    showPermissionDialog(getResources().getString(R.string.permissions_needed), this::onRationaleConfirmed);
                } else {
                    // User has denied and selected "Don't ask again"
                    showPermissionDialog(getResources().getString(R.string.please_grant_permission_setting), this::onOpenSettingsClick);
                }
            }
        }
    }

    /**
     * Runs the scanner activity configured in launchScanner and hands its ScanIntentResult to
     * onScanResult.
     */
    private final ActivityResultLauncher<ScanOptions> scanLauncher =
            registerForActivityResult(new ScanContract(), this::onScanResult);

    private void onScanResult(ScanIntentResult scan) {
        // Null contents mean the scanner closed without a result, so nothing is filled or tracked;
        // the locale step below still runs.
        if (scan.getContents() != null) {
            String contents = scan.getContents();

            // An empty but non-null result is tracked as a failed capture and asks for a valid
            // card instead of querying.
            if (!TextUtils.isEmpty(contents)) {
                // parseCardNumber keeps only the last path segment, so scanned text ending in
                // a/b/12345 and a bare 12345 both yield 12345.
                String cardNumber = parseCardNumber(contents);

                binding.inputText.setText(cardNumber);
                analytics.trackScanGiftCardCaptured(cardNumber, "Success");

                // Starts the lookup at once; fetchGiftCardBalance reads the number back from the
                // input that was just filled.
                fetchGiftCardBalance();
            } else {

                analytics.trackScanGiftCardCaptured(contents, "Failure");
                showSnackbar(getResources().getString(R.string.please_scan_valid_gift_card));
            }
        }

        // Reapplies the stored app language after every return from the scanner, whatever the
        // outcome. "ar" in any letter case selects Arabic, while null or any other value falls
        // back to English.
        if (sessionManager.getLanguage() != null) {
            if (sessionManager.getLanguage().equalsIgnoreCase("ar")) {
                LocaleHelper.setLanguage(requireActivity(), "ar");
            } else {
                LocaleHelper.setLanguage(requireActivity(), "en");
            }
        } else {
            LocaleHelper.setLanguage(requireActivity(), "en");
        }
    }

    /**
     * The arguments bundle stays empty; the screen takes everything it needs from
     * SessionPreferences.
     */
    public static GiftCardBalanceFragment newInstance() {
        GiftCardBalanceFragment fragment = new GiftCardBalanceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every permission path, including dialog buttons and the return from settings, goes through
     * this one launcher call.
     */
    private void requestCameraPermission() {
        permissionLauncher.launch(Manifest.permission.CAMERA);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept for the view's lifetime, and every view access in this class goes
        // through it.
        binding = GiftCardBalanceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Turns the shared header into a "not available" notice. subtitleTextView becomes the 20sp,
     * weight-600 heading on top, and titleTextView becomes the 14sp, weight-400 explanation under
     * it.
     */
    private void showGiftCardUnavailable() {
        binding.headerBinding.iconImage.setImageResource(R.drawable.gift_card_big_card);
        styler.setTextViewWeight(binding.headerBinding.subtitleTextView, 600);
        styler.setTextViewWeight(binding.headerBinding.titleTextView, 400);
        binding.headerBinding.subtitleTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.heading_color));
        binding.headerBinding.titleTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.warmGrey));

        LinearLayout.LayoutParams titleParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,    // width
                        LinearLayout.LayoutParams.WRAP_CONTENT     // height
                );
        // setMargins takes pixels, so the 56 and 15 gaps here are in px rather than dp.
        titleParams.setMargins(0, 56, 0, 0); // left, top, right, bottom
        binding.headerBinding.subtitleTextView.setLayoutParams(titleParams);

        LinearLayout.LayoutParams subtitleParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,    // width
                        LinearLayout.LayoutParams.WRAP_CONTENT     // height
                );
        subtitleParams.setMargins(0, 15, 0, 0); // left, top, right, bottom
        binding.headerBinding.titleTextView.setLayoutParams(subtitleParams);

        binding.headerBinding.subtitleTextView.setText(requireActivity().getResources().getString(R.string.gift_card_is_not_available));
        binding.headerBinding.titleTextView.setText(requireActivity().getResources().getString(R.string.sry_the_gift_card_is_not_available_or_disable));
        binding.headerBinding.subtitleTextView.setTextSize(20);
        binding.headerBinding.titleTextView.setTextSize(14);

        // An analytics failure is logged and swallowed so the notice is still shown.
        try {
            analytics.trackGiftCardIcon(sessionManager.getCustomerId(), "Yes", "Disabled");
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void applyFonts() {
        styler.setTextViewWeight(binding.titleText, 600);
        styler.setTextViewWeight(binding.materialButton, 600);
        styler.setTextViewWeight(binding.inputText, 600);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isExecuted is true once enqueue has run, so only a started request is cancelled; its
        // onFailure then sees isCanceled and stays silent.
        if (call != null && call.isExecuted()) call.cancel();
    }

    /**
     * Hides the header, bottom navigation, filter and search areas and shows a back row titled
     * with the gift card balance string. It runs on every onResume so the host's chrome matches
     * this screen each time it becomes visible.
     */
    private void configureToolbar() {
        ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).setHeaderTitle(getResources().getString(R.string.gift_card_balance), true);
        ((MainActivity) requireActivity()).setFilterLayoutVisible(false);
        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
        ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
        ((MainActivity) requireActivity()).updateVerticalSection(false);
        ((MainActivity) requireActivity()).setStatusCard(false, "");
        ((MainActivity) requireActivity()).setStatusBarTheme(false);
    }

    @Override
    public void onResume() {
        configureToolbar();

        if (analytics != null)
            analytics.logScreenViewAsync("Gift Card Balance Screen", GiftCardBalanceFragment.class.getSimpleName());

        super.onResume();
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initDependencies must run first: applyFonts needs styler, and setupViews reads
        // sessionManager and analytics.
        initDependencies();
        applyFonts();
        setupViews();
        binding.inputText.requestFocus();
    }

    private void showProgress() {
        if (progressDialog != null) progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * The token is read on every call, so a retry after a refresh sends the newly stored token.
     */
    private String getAuthHeader() {
        return "Bearer " + sessionManager.getAccessToken();
    }


    /**
     * Reduces any text that Uri.parse accepts to its last path segment. When the parsed text has
     * no path segment, the result is null and the caller writes null into the input. If an
     * exception is thrown, it is logged and the raw text is returned.
     */
    private String parseCardNumber(String contents) {
        try {
            Uri uri = Uri.parse(contents);
            contents = uri.getLastPathSegment();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return contents;
    }

    private void initDependencies() {
        analytics = new AnalyticsTracker(requireActivity());
        sessionManager = new SessionPreferences(requireActivity());
        progressDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        styler = FontManager.getInstance();
    }

    private void setupViews() {

        // A session type of "qcom", in any letter case, selects the alternate illustration; a null
        // type uses the default one.
        if (sessionManager.getSessionType() != null && sessionManager.getSessionType().equalsIgnoreCase("qcom")) {
            binding.imageView.setImageResource(R.drawable.gift_card_balance_image_rush);
        } else {
            binding.imageView.setImageResource(R.drawable.gift_card_balance_image);
        }

        binding.button.setOnClickListener(this::onBackClick);

        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check button is enabled only while the field holds at least one character.
                binding.materialButton.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        binding.materialButton.setOnClickListener(this::onCheckClick);
        binding.inputLayout.setEndIconOnClickListener(this::onEndIconClick);

        // A disabled gift card feature swaps the whole form for the notice panel; otherwise the
        // form is shown and an "Enabled" event is tracked.
        if (sessionManager.isGiftCardDisabled()) {
            showGiftCardUnavailable();
            binding.container.setVisibility(View.GONE);
            binding.relativeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.container.setVisibility(View.VISIBLE);
            binding.relativeLayout.setVisibility(View.GONE);

            try {
                analytics.trackGiftCardIcon(sessionManager.getCustomerId(), "Yes", "Enabled");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    private void onBackClick(View view) {
        // Pops the fragment back stack rather than finishing the activity.
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    private void onCheckClick(View view) {
        fetchGiftCardBalance();
    }

    private void onEndIconClick(View view) {
        onScanClick();
    }

    /**
     * Entry point for the end icon. It scans at once when CAMERA is held; otherwise it starts the
     * permission flow, which reaches launchScanner when the permission is granted.
     */
    public void onScanClick() {

        if (!hasCameraPermission()) {
            requestCameraPermission();
        } else {
            launchScanner();
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK, which runs the given listener:
     * either a fresh request after a rationale or the settings page.
     */
    private void showPermissionDialog(String desc, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(requireActivity())
                .setTitle(getResources().getString(R.string.permission_necessary))
                .setMessage(desc)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), (d, w) -> listener.onClick(d, w))
                .create().show();
    }

    public void launchScanner() {

        analytics.trackScanGiftCardInitialised();

        // Empty prompt text, no beep, a locked orientation and a kept barcode image, using the
        // library's stock CaptureActivity.
        ScanOptions options = new ScanOptions();
        options.setPrompt("");
        options.setCameraId(0);
        options.setBeepEnabled(false);
        options.setOrientationLocked(true);
        options.setBarcodeImageEnabled(true);
        options.setCaptureActivity(CaptureActivity.class);

        scanLauncher.launch(options);
    }

    public void showSnackbar(String message) {
        // Anchors the message to the binding's frameLayout, and skips it when that view is absent.
        FrameLayout snackbarAnchor = binding.frameLayout;
        if (snackbarAnchor != null)
            Snackbar.make(snackbarAnchor, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Requests the first page with pageSize 15 and an empty cursor. GiftCardDetailFragment later
     * calls the same endpoint with the returned cursor to get more pages.
     */
    private void fetchGiftCardBalance() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("store", sessionManager.getStoreId());
        params.put("customerId", sessionManager.getCustomerId());
        params.put("giftCardNum", binding.inputText.getText().toString());
        params.put("pageSize", String.valueOf(15));
        params.put("cursor", "");

        // Shown here and hidden in every callback branch; a token-refresh retry shows it again
        // through the recursive call.
        showProgress();

        call = ApiClients.getRestClient("https://www.store.example/rest/V1/api/").create(ApiService.class).getGiftCardDetails(getAuthHeader(), params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    try {

                        hideProgress();

                        Gson gson = new Gson();
                        // The Gson tree is serialised again and parsed into org.json so fields can
                        // be read with getString. A missing status, message or token key throws
                        // JSONException, and the catch turns that into the generic error snackbar.
                        String jsonString = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");

                        // A non-empty code means the session needs attention: 200 refreshes the token and retries,
                        // any other code resets the session.
                        boolean isTokenRefresh = jsonObject.has("code") && !TextUtils.isEmpty(jsonObject.getString("code")) ? jsonObject.getString("code").equalsIgnoreCase("200") : false;
                        // Example: code "200" gives isTokenRefresh true and isInvalidSession
                        // false; code "401" gives the reverse. A missing or empty code leaves both
                        // false, which is the only case that reaches the status check below.
                        boolean isInvalidSession = jsonObject.has("code") && !TextUtils.isEmpty(jsonObject.getString("code")) ? !jsonObject.getString("code").equalsIgnoreCase("200") : false;
                        if (!isTokenRefresh) {
                            if (isInvalidSession) {
                                new SessionResetter(requireActivity()).resetSessionAndRestart();
                            }
                        } else {
                            if (!TextUtils.isEmpty(jsonObject.getString("token"))) {
                                sessionManager.setAuthToken(jsonObject.getString("token"));
                            }
                            // Each "200" reply sends the same lookup again, this time with the
                            // token just stored.
                            fetchGiftCardBalance();
                        }

                        if (!isTokenRefresh && !isInvalidSession) {

                            // Status "0" is a rejection whose server message is shown as is; any
                            // other status is treated as success.
                            if (status.equalsIgnoreCase("0")) {
                                showSnackbar(message);
                            } else {

                                // The JsonObject body is mapped straight to the model, which
                                // travels to the detail screen as a Serializable argument.
                                GiftCardResModel giftCardDetails = gson.fromJson(response.body(), GiftCardResModel.class);

                                GiftCardDetailFragment giftCardDetailFragment = new GiftCardDetailFragment();
                                Bundle args = new Bundle();
                                args.putSerializable("GiftCardDetails", giftCardDetails);
                                // The number is copied before the input is cleared below, because
                                // the detail screen needs it to request later pages.
                                args.putString("GiftCardNumber", binding.inputText.getText().toString());
                                giftCardDetailFragment.setArguments(args);

                                binding.inputText.getText().clear();

                                showFragment(giftCardDetailFragment);

                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);

                        hideProgress();
                        showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                } else {

                    hideProgress();
                    showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {

                // In the shown code, cancellation comes only from onDestroyView, so it stays
                // silent. isAdded guards getResources and the binding after the fragment is
                // detached, and an IOException is reported as a connectivity problem.
                if (!call.isCanceled()) {
                    if (isAdded()) {
                        hideProgress();
                        if (t instanceof IOException) {
                            showSnackbar(getResources().getString(R.string.no_internet_connection_found_please_check_your_internet_settings));
                        } else {
                            showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    }
                }
            }
        });
    }
}
