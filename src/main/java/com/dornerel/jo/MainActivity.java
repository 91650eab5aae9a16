/*
 * Hosts the app's main screen: a header, a bottom navigation bar and a content frame whose
 * fragment it swaps when the user taps tabs, follows links or scans barcodes. Nearly every method
 * reads or writes the shared SessionPreferences, whose store, customer, language and session-type
 * values shape each request built here. onCreate must run first: it sets mainInstance, prefs and
 * views, creates the status loader, chains the location and notification permission prompts, then
 * picks the first fragment. Replies for home store data, Quanodex status, profile completion and
 * wallet are written back to preferences, and onPause and onResume pair through wasPaused to
 * reload status and refresh the visible fragment.
 */
package com.dornerel.jo;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.POST_NOTIFICATIONS;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.quanodex.QuanodexStatusLoader;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;
import com.dornerel.jo.data_model.login_model.LoginSubStoreResponse;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.data_model.multisearch_model.MultisearchResponse;
import com.dornerel.jo.data_model.new_home_design.NewHomeStoreModel;
import com.dornerel.jo.data_model.new_home_design.OnlinePresence;
import com.dornerel.jo.data_model.new_home_design.SubStoreDetails;
import com.dornerel.jo.data_model.widget_list_new_design_model.FiltersModel;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;
import com.dornerel.jo.loyalty.profile_update_activity.ProfileUpdateActivity;
import com.dornerel.jo.utilities.DebouncedMaterialButton;
import com.dornerel.jo.utilities.MaxWidthLinearLayout;
import com.dornerel.jo.utilities.AgeConsentHelper;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.FiltersRequestBuilder;
import com.dornerel.jo.utilities.LocaleHelper;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.SessionResetter;
import com.dornerel.jo.utilities.ThemeHelper;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.WalletParser;
import com.dornerel.jo.utilities.custom_lib_model.AlertDialogHelper;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;
import app.filters.Base64Util;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;
import com.webengage.sdk.android.WebEngage;

import app.productdetail.ProductDetailFragment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import app.daldano.PleaseLoginFragment;
import app.daldano.WalletHostFragment;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.quanodex.campaign.PartnerCampaignFragment2;

import app.more.MoreFragment;

import app.analytics4.AnalyticsTracker;

import app.home.HomeFragment;

import app.network.ApiClients;
import app.network.ApiService;

import app.address.AddEditAddressFragment;
import app.session2.AppVersionProvider;
import cart.CartFragment;
import category.CategoryFragment;
import app.navigation.CheckoutFragment;
import ui.order.OrderConfirmationFragment;
import app.delivery.area.DeliveryAreaDialog;
import app.progress.ProgressDialogFactory;
import app.ui.language.LanguageSelectFragment;
import loyalty.leaflets.LoyaltyLeafletsFragment;
import app.orders.OrderStatusFragment2;
import app.daldano.ScanToPayResultFragment;
import app.daldano.WalletSuccessFragment;
import app.session.CountryConfig;
import app.session.SessionPreferences;
import app.push.PushRegistrar;
import b6.SearchFragment;
import b6.SearchResultsFragment;
import settings.StoreSettings;
import tourguide.StoreSetupFragment;
import app.store.CartItem;

/**
 * Extends AppCompatActivity, so the Activity Result launchers in the field initializers are
 * registered before onCreate runs. The public setters below let other code change the shared
 * header, search bar, status card and bottom bar without reaching into the views.
 */
public class MainActivity extends AppCompatActivity {
    public BottomNavigationView bottomNavigation;
    public MaxWidthLinearLayout groceryLayout;
    public LinearLayout qcomLayout;
    public AppCompatImageView standardImage, rushImage;
    public TextView groceryTimeText, rushTimeText, groceryText, qcomText, headerTitleText, slotTitleText, slotText, deliveryTitleText, areaNameText;
    private TextView searchText;
    public LinearLayout verticalSwitcher, headerTextLayout, verticalLayout;
    public LinearLayout earliestLayout;
    /**
     * Bound to the same view id as bottomNavigation, but only in the last branch of
     * bottomNavigationSetup. Until then it stays null, which is why showSnackbar and
     * selectBottomTab check it before use.
     */
    public BottomNavigationView navigationBar;
    /**
     * One loader shared by every request started here. lookupBarcode, performMultisearch,
     * showLoader and onBackPressed all show or dismiss this same dialog, so overlapping requests
     * share one indicator.
     */
    private Dialog progressDialog;
    public LinearLayout logoLayout, backLayout;
    public AppCompatImageView logoImage, cartImage, clearImage;
    public AppCompatImageView deleteImage, wishListImage, filterImage;
    public RelativeLayout filterLayout;
    public AppCompatImageView cameraScannerImage;
    public LinearLayout headerArea, searchLayout;
    /**
     * Static, so code elsewhere can set it before this screen resumes. refreshOnResume then skips
     * one refresh and clears it.
     */
    public static boolean skipResumeRefresh;
    public static boolean hasLaunched;
    private FrameLayout headerFrame;
    private TextView cartCountText;
    private FrameLayout cartFrame;
    public AppCompatImageView verticalLogoImage;
    private CardView verticalCard, statusCard;
    private TextView statusText;
    /**
     * Kept so that onDestroy can cancel the profile and wallet requests if they are still running.
     * fetchWallet overwrites walletCall on each retry, so the newest attempt is the one cancelled.
     */
    private Call<JsonObject> loyaltyCall, walletCall;
    private String storeId;
    private String language;
    private String currency;
    private FrameLayout contentFrameLayout;
    /**
     * Language recorded at creation. onResume compares it with the stored language and recreates
     * the screen when they differ.
     */
    private String currentLanguage;
    private View blankView;
    private FontManager fontHelper;
    private AnalyticsTracker analytics;
    private Dialog permissionDialog;
    /**
     * Main-thread handler and the task that clears permissionRequested. Each permission or scan
     * result posts the task 500 ms later, and onDestroy removes any pending post.
     */
    private Handler mainHandler;
    private Runnable permissionResetTask;
    /**
     * Kept so that onDestroy can cancel the home store request.
     */
    private Call<NewHomeStoreModel> homeStoreCall;
    /**
     * Created in onCreate from the application context. Every method that reads it must therefore
     * run after onCreate has set it.
     */
    private SessionPreferences userPrefs;
    private NetworkChecker connectivityChecker;
    /**
     * Only onDestroy touches these two: it cancels the call and the dialog when either is set.
     */
    private Dialog pendingDialog;
    private Call<JsonObject> pendingCall;
    private QuanodexStatusLoader quanodexStatusLoader;
    /**
     * Set only when onCreate registers for push. onDestroy cancels its registration.
     */
    private PushRegistrar pushRegistrar;
    /**
     * Receives replies from quanodexStatusLoader. A reply carrying a code either restarts the
     * session or stores a fresh token and asks again. Otherwise a status of 1 stores the loyalty
     * details in preferences and refreshes the home header. onError and onNetworkError do nothing,
     * so a failure leaves the stored loyalty state as it was.
     */
    private final QuanodexStatusLoader.QuanodexStatusCallback quanodexStatusCallback = new QuanodexStatusLoader.QuanodexStatusCallback() {
        @Override
        public void onSuccess(JsonObject body) {
            // The Gson tree is converted to org.json so that the has and getString checks below
            // can be used. Any required key that is missing makes getString throw, and the outer
            // catch takes over.
            try {
                String json = new Gson().toJson(body);
                JSONObject root = new JSONObject(json);
                // A "code" field means the token was either refreshed (200) or the session is no longer valid
                boolean needLogin = false, sessionExpired = false;
                if (root.has("code") && !TextUtils.isEmpty(root.getString("code"))) {
                    if (!root.getString("code").equalsIgnoreCase("200")) {
                        sessionExpired = true;
                        new SessionResetter(MainActivity.this).resetSessionAndRestart();
                    } else {
                        needLogin = true;
                        // An empty token keeps the stored one, but loadStatus is still called
                        // again with the same parameters.
                        if (!TextUtils.isEmpty(root.getString("token"))) {
                            userPrefs.setAuthToken(root.getString("token"));
                        }
                        // The retried reply arrives back in this same onSuccess, where it goes
                        // through the same code checks.
                        quanodexStatusLoader.loadStatus(buildLoginParams());
                    }
                }
                // Quanodex data is applied only when no "code" branch ran. A refreshed token
                // triggers a second loadStatus whose own callback does the update, and a non-200
                // code has already reset the session.
                if (!needLogin && !sessionExpired && root.getString("status").equalsIgnoreCase("1")) {
                    // getJSONObject throws rather than returning null when "quanodexStatus" is
                    // absent; the outer catch then logs it and leaves the stored loyalty state
                    // unchanged.
                    JSONObject quanodexData = root.getJSONObject("quanodexStatus");
                    if (quanodexData != null) {
                        // The nested status only decides between active and inactive. The customer
                        // fields below are read from the top-level object, not from
                        // quanodexStatus.
                        if (quanodexData.getString("status").equalsIgnoreCase("1")) {
                            userPrefs.setQuanodexActive(true);
                            // These seven keys are required. getString throws on any absent one,
                            // and the outer catch then skips everything after it, while the active
                            // flag set just above stays stored.
                            String name = root.getString("customerName");
                            String points = root.getString("custQuanodexCoins");
                            String kd = root.getString("coinToKd");
                            String quanodexNum = root.getString("quanodexNumber");
                            String tierName = root.getString("tierName");
                            String tierId = root.getString("tierId");
                            String pic = root.getString("profilePicture");
                            // custPhone stays empty and is passed in the third slot of
                            // UserQuanodexDetails, while the real phone number goes in the eighth
                            // slot. Keep the argument order in step with that constructor.
                            String custPhone = "";
                            // The optional keys below default to an empty string when they are
                            // absent, so a reply without them still produces a complete details
                            // object.
                            String phone = "";
                            if (root.has("phoneNumber")) {
                                phone = root.getString("phoneNumber");
                            }
                            String cardNumber = "";
                            if (root.has("posBarcodeAccountNo")) {
                                cardNumber = root.getString("posBarcodeAccountNo");
                            }
                            String gain = "";
                            if (root.has("coinsGainedPerKd")) {
                                gain = root.getString("coinsGainedPerKd");
                            }
                            String value = "";
                            if (root.has("coinsMoneyValue")) {
                                value = root.getString("coinsMoneyValue");
                            }
                            String expire = "";
                            if (root.has("custExpireCoins")) {
                                expire = root.getString("custExpireCoins");
                            }
                            String within7Days = "";
                            if (root.has("coinsEarnedThisMonth")) {
                                within7Days = root.getString("coinsEarnedThisMonth");
                            }
                            // Runs in its own try so that a malformed cmsIds block only loses the
                            // FAQ URL and not the rest of the loyalty update.
                            try {
                                if (root.has("cmsIds")) {
                                    JSONObject cms = root.getJSONObject("cmsIds");
                                    // An empty FAQ URL keeps whatever URL was stored before.
                                    if (!TextUtils.isEmpty(cms.getString("quanodexFaqUrl"))) {
                                        String url = cms.getString("quanodexFaqUrl");
                                        userPrefs.setQuanodexFaqUrl(url);
                                    }
                                }
                            } catch (Exception ex) {
                                ErrorReporter.logException(ex);
                            }
                            // The loyalty number is written back into the stored login record so
                            // that buildLoginParams sends it as "quanodexNumber" on the next status
                            // request.
                            LoginSubStoreResponse sub = userPrefs.getLoginSubStore();
                            if (sub != null) {
                                sub.setLoyaltycard(quanodexNum);
                                userPrefs.setLoginSubStore(sub);
                            }
                            UserQuanodexDetails quanodex = new UserQuanodexDetails(name, points, custPhone, kd, tierId, tierName, cardNumber, phone, pic, gain, value, expire, within7Days);
                            userPrefs.saveQuanodexDetails(quanodex);
                            // newNumber stays empty when phoneNumber is absent. In that case the
                            // analytics phone below is just "+" followed by the country code.
                            String newNumber = "";
                            if (root.has("phoneNumber")) {
                                userPrefs.setPhoneNumber(root.getString("phoneNumber"));
                                newNumber = root.getString("phoneNumber");
                            }
                            // Analytics errors are caught here, so they cannot stop
                            // refreshHomeFragment or undo the preference writes already made.
                            try {
                                if (analytics != null) {
                                    CountryConfig configManager = new CountryConfig(MainActivity.this);
                                    String country = configManager.getPhoneCountryCode();
                                    String fullPhone = "+" + country + newNumber;
                                    analytics.updateLoyaltyAttributes(quanodexNum, points, fullPhone);
                                }
                            } catch (Exception ex) {
                                ErrorReporter.logException(ex);
                            }
                        } else {
                            userPrefs.setQuanodexActive(false);
                        }
                        // The home fragment is refreshed for both the active and the inactive
                        // Quanodex outcome, so its header always reflects the latest flag.
                        refreshHomeFragment();
                    }
                }
            } catch (Exception ex) {
                // Any JSON error lands here. Writes made before the failing key stay in place, and
                // refreshHomeFragment is skipped.
                ErrorReporter.logException(ex);
            }
        }

        // Nothing is shown or stored on an error. Status is requested again on the next resume
        // after a pause.
        @Override
        public void onError(String msg) {
        }

        @Override
        public void onNetworkError(String msg) {
        }
    };
    /**
     * Registered in a field initializer because Activity Result launchers must be registered
     * before the activity is started. The scanner's result is handed to handleScanResult.
     */
    private final ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(
            new ScanContract(),
            scanResult -> handleScanResult(scanResult)
    );
    /**
     * Shared by the camera and notification settings visits. Every return goes to
     * handleSettingsResult, which only looks at the camera permission.
     */
    private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleSettingsResult(result)
    );

    /**
     * Package-visible flag. When it is true, handleLocationPermissionResult skips the
     * last-location fetch.
     */
    boolean locationRequested = false;
    /**
     * Registered in onCreate only when language, tour and session are all ready, and null
     * otherwise. requestLocationPermission and checkLocationPermission both launch it.
     */
    private ActivityResultLauncher<String[]> locationPermissionLauncher;
    /**
     * Single camera prompt. Its result goes to handleCameraPermissionResult.
     */
    private final ActivityResultLauncher<String> cameraPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            granted -> handleCameraPermissionResult(granted)
    );
    /**
     * Used only on API 33 and above, where posting notifications needs a runtime grant. The result
     * goes to handleNotificationPermissionResult.
     */
    private final ActivityResultLauncher<String> notificationPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            granted -> handleNotificationPermissionResult(granted)
    );
    /**
     * Set to this in onCreate. Methods that go through it must run after that point, since it
     * starts out null.
     */
    private MainActivity mainInstance = null;
    private Fragment currentFragment;
    /**
     * backPressedOnce drives the two-press exit on the home screen. wasPaused lets onResume act
     * only after a real pause. fragmentNeedsRefresh asks the back-stack listener to refresh home
     * when it next becomes visible.
     */
    private boolean backPressedOnce = false, wasPaused = false, fragmentNeedsRefresh = false;
    /**
     * True while a system permission prompt or the scanner is open, so the onResume that follows
     * it does not reload the current fragment. permissionResetTask clears it again.
     */
    private boolean permissionRequested = false;

    /**
     * Builds a custom two-button dialog laid out in the stored language's direction. The
     * permission argument is a tag, not a permission name: "notification" sends Yes to app
     * settings, and "requestNotificationPermission" sends it to the system prompt. Any exception,
     * such as a missing view, is logged, and no dialog appears.
     */
    private void showPermissionDialog(Context context, String title, String subTitle, String permission) {
        try {
            permissionDialog = new Dialog(context);
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams layoutParams = Objects.requireNonNull(permissionDialog.getWindow()).getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            permissionDialog.setContentView(R.layout.dialog_permission);
            // Only en and ar set a direction. Any other stored language keeps the window's default
            // direction.
            if (userPrefs.getLanguage().equals("en")) {
                permissionDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else if (userPrefs.getLanguage().equals("ar")) {
                permissionDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
            permissionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DebouncedMaterialButton noButton = permissionDialog.findViewById(R.id.btnNo);
            DebouncedMaterialButton yesButton = permissionDialog.findViewById(R.id.btnYes);
            TextView text = permissionDialog.findViewById(R.id.tvMessage);
            TextView titleText = permissionDialog.findViewById(R.id.titleTextView);
            fontHelper.setTextViewWeight(titleText,600);
            fontHelper.setTextViewWeight(text,400);
            fontHelper.setButtonWeight(yesButton,600);
            fontHelper.setButtonWeight(noButton,600);
            titleText.setText(title);
            text.setText(subTitle);
            permissionDialog.setCancelable(true);
            noButton.setOnClickListener(view -> onDialogNoClicked(view));
            // The tag is captured here so that onDialogYesClicked can choose its action.
            yesButton.setOnClickListener(view -> onDialogYesClicked(permission, view));
            permissionDialog.show();
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which runs okListener, either a
     * retry or a visit to app settings.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.permission_necessary)).
                setMessage(message).setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), okListener).create().show();
    }

    /**
     * Marks Quanodex data as ready on the visible home fragment and redraws its header. Any other
     * visible screen is left alone.
     */
    private void refreshHomeFragment() {
        Fragment current = mainInstance.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (current != null && current instanceof HomeFragment) {
            HomeFragment home = (HomeFragment) current;
            home.isQuanodexReady = true;
            home.updateQuanodexHeader();
        }
    }

    /**
     * Requests home widgets and store info. Empty preferences fall back to store "1" and empty
     * strings. The reply is cached in preferences keyed by its cacheVersion, and
     * saveHomeStoreCalled(true) keeps bottomNavigationSetup from asking again until onDestroy
     * clears the flag.
     */
    private void fetchHomeStore() {
        // The app info JSON is Base64-encoded before it is sent in the version field.
        String appVersion = AppVersionProvider.buildAppInfoJson(this);
        appVersion = Base64Util.encode(appVersion);
        Map<String, String> params = new LinkedHashMap<>();
        if (userPrefs.getStoreId() != null && !TextUtils.isEmpty(userPrefs.getStoreId())) {
            params.put("store", userPrefs.getStoreId());
        } else {
            params.put("store", "1");
        }
        if (userPrefs.getCustomerId() != null && !TextUtils.isEmpty(userPrefs.getCustomerId())) {
            params.put("customer_id", userPrefs.getCustomerId());
        } else {
            params.put("customer_id","");
        }
        params.put("flag", "0");
        // The five session-scoped values (substore_id, quote_id, delivery_type, area, tower_code)
        // are sent only while isStoreSelected is false. Otherwise each one goes out as an empty
        // string.
        if (!userPrefs.isStoreSelected() && userPrefs.getActiveStoreId() != null && !TextUtils.isEmpty(userPrefs.getActiveStoreId())) {
            params.put("substore_id", userPrefs.getActiveStoreId());
        } else {
            params.put("substore_id", "");
        }
        if (!userPrefs.isStoreSelected() && userPrefs.getCurrentUserId() != null && !TextUtils.isEmpty(userPrefs.getCurrentUserId())) {
            params.put("quote_id", userPrefs.getCurrentUserId());
        } else {
            params.put("quote_id", "");
        }
        params.put("version", appVersion);
        if (userPrefs.getCacheVersion() != null && !TextUtils.isEmpty(userPrefs.getCacheVersion())) {
            params.put("cacheVersion", userPrefs.getCacheVersion());
        } else {
            params.put("cacheVersion", "");
        }
        if (!userPrefs.isStoreSelected() && userPrefs.getActiveDeliveryMode() != null && !TextUtils.isEmpty(userPrefs.getActiveDeliveryMode())) {
            String deliveryType = userPrefs.getActiveDeliveryMode();
            params.put("delivery_type", deliveryType);
        } else {
            params.put("delivery_type", "");
        }
        if (!userPrefs.isStoreSelected() && userPrefs.getActiveAreaName() != null && !TextUtils.isEmpty(userPrefs.getActiveAreaName())) {
            String deliveryName = userPrefs.getActiveAreaName();
            params.put("area", deliveryName);
        } else {
            params.put("area", "");
        }
        if (!userPrefs.isStoreSelected() && userPrefs.getActiveTelrirenStoreId() != null && !TextUtils.isEmpty(userPrefs.getActiveTelrirenStoreId())) {
            // The tower code is sent only in the "telriren" session type.
            if (userPrefs.getSessionType() != null && !TextUtils.isEmpty(userPrefs.getSessionType()) && userPrefs.getSessionType().equalsIgnoreCase("telriren")) {
                params.put("tower_code", userPrefs.getActiveTelrirenStoreId());
            } else {
                params.put("tower_code", "");
            }
        } else {
            params.put("tower_code", "");
        }
        if (userPrefs.getSessionType() != null && !TextUtils.isEmpty(userPrefs.getSessionType())) {
            params.put("store_type", userPrefs.getSessionType());
        } else {
            params.put("store_type", "");
        }
        if (userPrefs.getSessionType() != null && !TextUtils.isEmpty(userPrefs.getSessionType())) {
            params.put("store_type", userPrefs.getSessionType());
        } else {
            params.put("store_type", "");
        }
        // The call is stored in homeStoreCall before it is enqueued, so onDestroy can cancel it.
        homeStoreCall = ApiClients.getMobileClient().create(ApiService.class).getHomeStoreWidgetInfo(params);
        homeStoreCall.enqueue(new Callback<NewHomeStoreModel>() {
            @Override
            public void onResponse(@NotNull Call<NewHomeStoreModel> call, @NotNull Response<NewHomeStoreModel> response) {
                // Unsuccessful responses are dropped without any message. Only onFailure reports
                // to analytics.
                if (response.isSuccessful()) {
                    try {
                        NewHomeStoreModel resultModel = response.body();
                        // Gift cards count as enabled only when the flag is exactly "1". A null or
                        // any other value stores them as disabled.
                        userPrefs.saveGiftCardDisabled(!TextUtils.equals(resultModel.getIsGiftCardEnabled(), "1"));
                        // With a stored version, a different server version replaces the whole
                        // cached model, and an equal version patches the cached model through
                        // updateStoreModel. For example, with v5 stored, a v6 reply saves the
                        // reply and v6, while a v5 reply keeps the cached model but updates cart
                        // count, widgets and names.
                        if (userPrefs.getCacheVersion() != null && !TextUtils.isEmpty(userPrefs.getCacheVersion())) {
                            if (!TextUtils.isEmpty(resultModel.getCacheVersion())) {
                                if (!resultModel.getCacheVersion().equalsIgnoreCase(userPrefs.getCacheVersion())) {
                                    userPrefs.saveCacheVersion(resultModel.getCacheVersion());
                                    userPrefs.saveHomeDataWidget(resultModel);
                                } else {
                                    if (userPrefs.getHomeStoreWidget() != null) {
                                        String storeName = resultModel.getStoreName();
                                        String area = "";
                                        String areaAr = "";
                                        String governorate = "";
                                        String governorateAr = "";
                                        // Area and governorate are copied from the sub-store
                                        // details only when the store name is empty. When a name
                                        // is present they stay empty strings.
                                        if(!(resultModel.getStoreName() != null && !TextUtils.isEmpty(resultModel.getStoreName()))){
                                            area = resultModel.getSubStoreDetails().getArea();
                                            areaAr = resultModel.getSubStoreDetails().getAreaAr();
                                            governorate = resultModel.getSubStoreDetails().getGovernorate();
                                            governorateAr = resultModel.getSubStoreDetails().getGovernorateAr();
                                        }
                                        updateStoreModel(resultModel.getCartCount(), storeName, area, governorate, areaAr, governorateAr, resultModel.getCustomerGroup(), resultModel.getWidgetCount(), resultModel.getCacheVersion(), resultModel.getForceUpdateStatus(), resultModel.getRedirectUrl(), resultModel.getWidgets(), resultModel.getOnlinePresences(),resultModel.getSubstore_id());
                                    }
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(resultModel.getCacheVersion())) {
                                if (resultModel.getCacheVersion().equalsIgnoreCase(userPrefs.getCacheVersion())) {
                                    if (userPrefs.getHomeStoreWidget() != null) {
                                        String storeName = resultModel.getStoreName();
                                        String area = "";
                                        String areaAr = "";
                                        String governorate = "";
                                        String governorateAr = "";
                                        if(!(resultModel.getStoreName() != null && !TextUtils.isEmpty(resultModel.getStoreName()))){
                                            area = resultModel.getSubStoreDetails().getArea();
                                            areaAr = resultModel.getSubStoreDetails().getAreaAr();
                                            governorate = resultModel.getSubStoreDetails().getGovernorate();
                                            governorateAr = resultModel.getSubStoreDetails().getGovernorateAr();
                                        }
                                        updateStoreModel(resultModel.getCartCount(), storeName, area, governorate, areaAr, governorateAr, resultModel.getCustomerGroup(), resultModel.getWidgetCount(), resultModel.getCacheVersion(), resultModel.getForceUpdateStatus(), resultModel.getRedirectUrl(), resultModel.getWidgets(), resultModel.getOnlinePresences(),resultModel.getSubstore_id());
                                    }
                                } else if (TextUtils.isEmpty(userPrefs.getCacheVersion())) {
                                    userPrefs.saveHomeDataWidget(resultModel);
                                    userPrefs.saveCacheVersion(resultModel.getCacheVersion());
                                }
                            }
                        }
                        // Age consent is parsed in its own try, so a malformed block does not stop
                        // the home-store-called flag below from being set.
                        try {
                            if (resultModel.getAgeConsent() != null) {
                                if (!TextUtils.isEmpty(resultModel.getAgeConsent().getAgeConsentMessage()))
                                    userPrefs.setAgeConsentMessage(resultModel.getAgeConsent().getAgeConsentMessage());
                                if (!TextUtils.isEmpty(resultModel.getAgeConsent().getAgeConsentTitle()))
                                    userPrefs.setAgeConsentTitle(resultModel.getAgeConsent().getAgeConsentTitle());
                                // Consent is synced only while isStoreSelected is true. A server
                                // value of 1 stores consent locally. A server value of 0 with
                                // local consent enabled submits the local consent to the server.
                                if (userPrefs.isStoreSelected()) {
                                    if (resultModel.getAgeConsent().getIsAgeConsentSelected() == 1) {
                                        userPrefs.setAgeConsent(true);
                                    } else if (userPrefs.isAgeConsentEnabled()) {
                                        if (resultModel.getAgeConsent().getIsAgeConsentSelected() == 0) {
                                            AgeConsentHelper.submitAgeConsent(buildAgeConsentParams());
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ErrorReporter.logException(ex);
                        }
                        // Skipped when anything above throws, so a later bottomNavigationSetup
                        // fetches again.
                        userPrefs.saveHomeStoreCalled(true);
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<NewHomeStoreModel> call, @NotNull Throwable t) {
                try {
                    if (analytics != null)
                        analytics.trackSomethingWentWrong("Main Screen");
                } catch (Exception ex) {
                    ErrorReporter.logException(ex);
                }
            }
        });
    }

    private void initHelpers() {
        quanodexStatusLoader = new QuanodexStatusLoader(this, quanodexStatusCallback);
        connectivityChecker = new NetworkChecker(mainInstance);
    }

    /**
     * Pops back to the named entry and leaves it on top, since flag 0 keeps the entry itself. It
     * returns false without changing anything when no entry has that name, and callers use false
     * to push a fresh fragment instead.
     */
    private boolean popBackStackByName(String name) {
        return getSupportFragmentManager().popBackStackImmediate(name, 0);
    }

    /**
     * OK handler of the location rationale dialog. It asks for fine and coarse location together,
     * so the user can grant either one.
     */
    private void requestLocationPermission(DialogInterface dialog, int which) {
        locationPermissionLauncher.launch(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION});
    }

    /**
     * Runs after every back-stack change. A ProductDetailFragment on top is told its selected
     * attributes are applied. A home fragment is refreshed once if a resume happened while it was
     * hidden, and the flag is then cleared so later changes do not refresh it again.
     */
    private void onBackStackChangedHandler() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (current != null) {
            if (current instanceof ProductDetailFragment) {
                ((ProductDetailFragment) current).markSelectedAttributesApplied();
            }
            if (current instanceof HomeFragment && fragmentNeedsRefresh) {
                ((HomeFragment) current).refreshHome();
                fragmentNeedsRefresh = false;
            }
        }
    }

    private void onSearchClicked(View view) {
        navigateToSearch();
    }

    /**
     * On the cart screen the delete icon asks CartFragment to show its save-to-wishlist hint. On
     * any other screen it only hides both header icons.
     */
    private void onDeleteClicked(View view) {
        Fragment current = mainInstance.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (current instanceof CartFragment) {
            ((CartFragment) current).showSaveToWishlistHint();
        } else {
            setSearchIconsVisible(false);
        }
    }

    /**
     * The filter icon opens the campaign screen's filter dialog. Anywhere else it hides itself and
     * resets its tint.
     */
    private void onFilterClicked(View view) {
        Fragment current = mainInstance.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (current instanceof PartnerCampaignFragment2) {
            ((PartnerCampaignFragment2) current).showFilterDialog();
        } else {
            setFilterImageVisible(false);
        }
    }

    /**
     * On the cart screen the wishlist icon opens the clear-cart dialog. Elsewhere both header
     * icons are hidden.
     */
    private void onWishListClicked(View view) {
        Fragment current = mainInstance.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (current instanceof CartFragment) {
            ((CartFragment) current).showClearCartDialog();
        } else {
            setSearchIconsVisible(false);
        }
    }

    /**
     * Only the address editor reacts to the clear icon. Other screens ignore the tap.
     */
    private void onClearClicked(View view) {
        Fragment current = mainInstance.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (current instanceof AddEditAddressFragment) {
            ((AddEditAddressFragment) current).clearForm();
        }
    }

    /**
     * Null contents means the scanner closed without a result, and that is ignored. An empty code
     * shows a prompt to scan again. Before the lookup the locale is reapplied from preferences,
     * falling back to en.
     */
    private void handleScanResult(ScanIntentResult scanResult) {
        if (scanResult.getContents() != null) {
            String code = scanResult.getContents();
            if (!TextUtils.isEmpty(code)) {
                if (userPrefs.getLanguage() != null) {
                    if (userPrefs.getLanguage().equalsIgnoreCase("ar")) {
                        LocaleHelper.setLanguage(this, "ar");
                    } else {
                        LocaleHelper.setLanguage(this, "en");
                    }
                } else {
                    LocaleHelper.setLanguage(this, "en");
                }
                // true marks the lookup as coming from the camera. lookupBarcode sends it as
                // isFromScan.
                lookupBarcode(code, true);
            } else {
                showSnackbar(getResources().getString(R.string.please_scan_valid_qr_code));
            }
        }
        // Posting with a delay instead of clearing the flag now keeps it set for the onResume that
        // follows the return from the scanner.
        if (mainHandler != null && permissionResetTask != null) {
            mainHandler.postDelayed(permissionResetTask, 500);
        }
    }

    /**
     * RESULT_OK with camera access granted opens the scanner. Any other result asks for the camera
     * again if it is still denied. Only the camera permission is checked here, whichever settings
     * visit returned.
     */
    private void handleSettingsResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            if (hasCameraPermission()) {
                startQrScanner();
            }
        } else if (!hasCameraPermission()) {
            requestCameraPermission();
        }
    }

    private void retryCameraPermission(DialogInterface dialog, int which) {
        requestCameraPermission();
    }

    /**
     * Opens this app's own details page in system settings. Its return is handled by
     * handleSettingsResult.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent settingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri pkgUri = Uri.fromParts("package", getPackageName(), null);
        settingsIntent.setData(pkgUri);
        settingsLauncher.launch(settingsIntent);
    }

    /**
     * Once the content frame has been laid out, the grocery tab is capped at half the frame's
     * width. The listener removes itself after the first pass, so later layouts leave the cap
     * unchanged.
     */
    private void setupMaxWidthLayout() {
        try {
            contentFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The cast truncates. A 1081 px frame gives 540.5, which is stored as 540.
                    int frameW = (int) (contentFrameLayout.getWidth() * 0.5);
                    groceryLayout.setMaxWidth(frameW);
                    groceryLayout.requestLayout();
                    contentFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * A denial with rationale available means the user can still be asked, so the dialog offers a
     * retry. Without rationale, which follows a "don't ask again" denial, the dialog sends the
     * user to app settings instead. Below API 23 a denial shows nothing.
     */
    private void handleCameraPermissionResult(Boolean granted) {
        if (granted) {
            startQrScanner();
        } else {
            if (VERSION.SDK_INT >= VERSION_CODES.M) {
                boolean rationale = shouldShowRequestPermissionRationale(CAMERA);
                if (rationale) {
                    showPermissionRationale(getResources().getString(R.string.permissions_needed),
                            (dialog, which) -> retryCameraPermission(dialog, which));
                } else {
                    showPermissionRationale(getResources().getString(R.string.please_grant_permission_setting),
                            (dialog, which) -> openAppSettings(dialog, which));
                }
            }
        }
    }

    /**
     * A grant opts the device into push with the engagement SDK. A denial on API 33 and above
     * offers the custom dialog that leads to app settings. In both cases permissionRequested is
     * cleared 500 ms later.
     */
    private void handleNotificationPermissionResult(Boolean granted) {
        if (granted) {
            WebEngage.get().user().setDevicePushOptIn(true);
            ensureNotificationChannel();
        } else {
            if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
                showPermissionDialog(MainActivity.this, getResources().getString(R.string.notifications),
                        getResources().getString(R.string.plesae_grant_permission_for_notification), "notification");
            }
        }
        if (mainHandler != null && permissionResetTask != null) {
            mainHandler.postDelayed(permissionResetTask, 500);
        }
    }

    /**
     * Each screen change made here is added to the back stack under the given tag, which
     * popBackStackByName and navigateToSearch later match. commit is asynchronous, so the new
     * fragment is not yet current when this returns.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Posted two seconds after the first back press on home. A second press before then finishes
     * the activity.
     */
    private void resetBackPressed() {
        backPressedOnce = false;
    }

    private void resetPermissionRequested() {
        permissionRequested = false;
    }

    /**
     * Converts the server's filter array into models and opens search results for the key. A
     * conversion error is logged, and no screen opens.
     */
    private void openSearchResults(String key, JSONArray array) {
        try {
            List<FiltersModel> filters = FiltersRequestBuilder.buildFilters(array);
            SearchResultsFragment frag = SearchResultsFragment.newInstance(key, filters);
            replaceFragment(frag, SearchResultsFragment.class.getName());
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Below API 24 getOrDefault is unavailable, so both values stay null and no location is
     * fetched. A fine grant uses LocationFoundListener, and a coarse-only grant uses
     * LocationReceivedListener.
     */
    private void handleLocationPermissionResult(Map result) {
        Boolean fine = null, coarse = null;
        if (VERSION.SDK_INT >= VERSION_CODES.N) {
            fine = (Boolean) result.getOrDefault(ACCESS_FINE_LOCATION, false);
        }
        if (VERSION.SDK_INT >= VERSION_CODES.N) {
            coarse = (Boolean) result.getOrDefault(ACCESS_COARSE_LOCATION, false);
        }
        if (fine != null && fine) {
            if (!locationRequested) {
                FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(MainActivity.this);
                client.getLastLocation().addOnSuccessListener(new LocationFoundListener(MainActivity.this));
            }
        } else if (coarse != null && coarse) {
            if (!locationRequested) {
                FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(MainActivity.this);
                client.getLastLocation().addOnSuccessListener(new LocationReceivedListener(MainActivity.this));
            }
        }
        if (mainHandler != null && permissionResetTask != null) {
            mainHandler.postDelayed(permissionResetTask, 500);
        }
        // Notification permission is asked only after the location result arrives, so the two
        // system prompts appear one after the other.
        requestNotificationPermission();
    }

    /**
     * Patches the cached home model with the fresh reply when the cache versions match. Sub-store
     * details are always replaced by a new object holding only area and governorate. Online
     * presences are kept unless the reply has some. A non-empty substore id is also stored on its
     * own.
     */
    private void updateStoreModel(int cartCount, String storeName, String area, String gov, String areaAr, String govAr, String customerGroup, int widgetCount, String version, String forceUpdate, String redirectUrl, List<CartItem> data, List<OnlinePresence> onlinePresences, String substore) {
        // Both callers check that getHomeStoreWidget is non-null before calling this.
        NewHomeStoreModel existing = userPrefs.getHomeStoreWidget();
        existing.setCartCount(cartCount);
        SubStoreDetails sub = new SubStoreDetails();
        sub.setArea(area);
        sub.setGovernorate(gov);
        sub.setGovernorateAr(govAr);
        sub.setAreaAr(areaAr);
        existing.setSubStoreDetails(sub);
        existing.setCustomerGroup(customerGroup);
        existing.setWidgetCount(widgetCount);
        existing.setCacheVersion(version);
        existing.setWidgets(data);
        if (onlinePresences != null && onlinePresences.size() > 0) {
            existing.setOnlinePresences(onlinePresences);
        }
        existing.setForceUpdateStatus(forceUpdate);
        existing.setRedirectUrl(redirectUrl);
        existing.setStoreName(storeName);
        existing.setSubstore_id(substore);
        if(substore!=null && !TextUtils.isEmpty(substore)){
            userPrefs.setSubstoreId(substore);
        }
        userPrefs.saveHomeDataWidget(existing);
        userPrefs.saveCacheVersion(version);
    }

    private void onDialogNoClicked(View view) {
        permissionDialog.cancel();
    }

    /**
     * The tag given to showPermissionDialog picks the action. "notification" opens app settings.
     * "requestNotificationPermission" launches the system prompt on API 33 and above and sets
     * permissionRequested, so the resume after it skips refreshing. Any other tag only closes the
     * dialog.
     */
    private void onDialogYesClicked(String permission, View view) {
        permissionDialog.cancel();
        if (permission.equalsIgnoreCase("notification")) {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri pkgUri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(pkgUri);
            settingsLauncher.launch(intent);
        } else {
            if (permission.equalsIgnoreCase("requestNotificationPermission")) {
                if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
                    permissionRequested = true;
                    notificationPermissionLauncher.launch(POST_NOTIFICATIONS);
                }
            }
        }
    }

    /**
     * Intent extras override the store id, currency and language in StoreSettings, and only en or
     * ar is saved as the language. onCreate calls this before reading currentLanguage, so a
     * language from the intent becomes the baseline that onResume compares against.
     */
    private void applyStoreFromIntent() {
        readIntentExtras();
        StoreSettings.getInstance().initialize(this);
        if (storeId != null) {
            StoreSettings.getInstance().setStoreId(storeId);
        }
        if (currency != null) {
            StoreSettings.getInstance().setCurrency(currency);
        }
        if (language != null) {
            if (language.equals("en")) {
                StoreSettings.getInstance().setLanguage(language);
                userPrefs.saveLanguage("en");
            } else if (language.equals("ar")) {
                StoreSettings.getInstance().setLanguage(language);
                userPrefs.saveLanguage("ar");
            }
        }
    }

    /**
     * Routes the intentUrl extra by substring, in this order: deeplink-home, orders, two loyalty
     * forms, loyaltyLeaflets, navigate/profile. Anything else is looked up as a barcode. The
     * ACTION_VIEW and non-VIEW branches route the same way. Order matters: a URL containing both
     * orders and loyaltyLeaflets opens the order screen.
     */
    private void handleDeepLink(Intent intent) {
        if (intent != null) {
            try {
                String action = intent.getAction();
                String urlLink = intent.getStringExtra("intentUrl");
                String countryCode = "";
                if (userPrefs.getSessionForCountry() != null) {
                    countryCode = userPrefs.getSessionForCountry().getCountry();
                }
                // In this country only links pointing to the store's own hosts are handled
                if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(urlLink) && countryCode.equalsIgnoreCase("JOR")) {
                    // For that country, a URL lacking both host fragments is dropped here without
                    // any message.
                    if (!urlLink.contains("stage.grocer") && !urlLink.contains("grocer.")) {
                        return;
                    }
                }
                if (Intent.ACTION_VIEW.equals(action) && urlLink != null) {
                    if (urlLink.contains("deeplink-home")) {
                        handleDeepLinkHome(urlLink);
                    } else if (!TextUtils.isEmpty(urlLink) && urlLink.contains("orders")) {
                        // The order screen needs isStoreSelected. Otherwise the login screen opens
                        // with a close button and receives the URL as intentUrl.
                        if (userPrefs.isStoreSelected()) {
                            String orderId = parseOrderId(urlLink);
                            // A URL without an orderId query parameter opens nothing.
                            if (!TextUtils.isEmpty(orderId)) {
                                OrderStatusFragment2 frag = new OrderStatusFragment2(orderId);
                                replaceFragment(frag, OrderStatusFragment2.class.getName());
                            }
                        } else {
                            Intent loginIntent = new Intent(this, LoginActivity.class);
                            loginIntent.putExtra("ShowClose", "yes");
                            loginIntent.putExtra("intentUrl", urlLink);
                            startActivity(loginIntent);
                        }
                    } else if (!TextUtils.isEmpty(urlLink) && urlLink.contains("mobilepush-loyalty-home")) {
                        openLoyalty(false);
                    } else if (!TextUtils.isEmpty(urlLink) && urlLink.contains("customer/account/loyalty")) {
                        openLoyalty(false);
                    } else if (!TextUtils.isEmpty(urlLink) && urlLink.contains("loyaltyLeaflets")) {
                        replaceFragment(LoyaltyLeafletsFragment.newInstance(), LoyaltyLeafletsFragment.class.getName());
                    } else if (!TextUtils.isEmpty(urlLink) && urlLink.contains("navigate/profile")) {
                        openProfile(urlLink);
                    } else {
                        // Any other URL is sent as a barcode with isFromScan false, so the server
                        // decides what it points to.
                        lookupBarcode(urlLink, false);
                    }
                } else if (!Intent.ACTION_VIEW.equals(action) && urlLink != null) {
                    if (urlLink.contains("deeplink-home")) {
                        handleDeepLinkHome(urlLink);
                    } else if (!TextUtils.isEmpty(urlLink) && urlLink.contains("orders")) {
                        if (userPrefs.isStoreSelected()) {
                            String orderId = parseOrderId(urlLink);
                            if (!TextUtils.isEmpty(orderId)) {
                                OrderStatusFragment2 frag = new OrderStatusFragment2(orderId);
                                replaceFragment(frag, OrderStatusFragment2.class.getName());
                            }
                        } else {
                            Intent loginIntent = new Intent(this, LoginActivity.class);
                            loginIntent.putExtra("ShowClose", "yes");
                            loginIntent.putExtra("intentUrl", urlLink);
                            startActivity(loginIntent);
                        }
                    } else if (!TextUtils.isEmpty(urlLink) && urlLink.contains("mobilepush-loyalty-home")) {
                        openLoyalty(false);
                    } else if (!TextUtils.isEmpty(urlLink) && urlLink.contains("customer/account/loyalty")) {
                        openLoyalty(false);
                    } else if (!TextUtils.isEmpty(urlLink) && urlLink.contains("loyaltyLeaflets")) {
                        replaceFragment(LoyaltyLeafletsFragment.newInstance(), LoyaltyLeafletsFragment.class.getName());
                    } else if (!TextUtils.isEmpty(urlLink) && urlLink.contains("navigate/profile")) {
                        openProfile(urlLink);
                    } else {
                        lookupBarcode(urlLink, false);
                    }
                } else {
                    intent.getBooleanExtra("IS_FROM_NOTIFICATION", false);
                    intent.getBooleanExtra("IS_FROM_IN_APP_MESSAGING", false);
                }
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }
        }
    }

    /**
     * Acts only on API 33 and above. If already granted, it opts into push. If a rationale should
     * be shown, the custom dialog comes first. Otherwise the system prompt opens directly and
     * permissionRequested is set.
     */
    private void requestNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)) {
                        showPermissionDialog(MainActivity.this, getResources().getString(R.string.notifications),
                                getResources().getString(R.string.plesae_grant_permission_for_notification), "requestNotificationPermission");
                    } else {
                        permissionRequested = true;
                        notificationPermissionLauncher.launch(POST_NOTIFICATIONS);
                    }
                } else {
                    WebEngage.get().user().setDevicePushOptIn(true);
                }
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Like openSearchResults, but it is keyed by a category's product id and passes false as the
     * extra argument to the results screen.
     */
    private void openProductFilters(JSONArray array, String productId) {
        try {
            List<FiltersModel> filters = FiltersRequestBuilder.buildFilters(array);
            SearchResultsFragment frag = SearchResultsFragment.newInstance(productId, filters, false);
            replaceFragment(frag, SearchResultsFragment.class.getName());
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Start of the permission chain. If fine location is missing, it asks, through a rationale
     * dialog when needed, and the notification request waits for the location result. If fine
     * location is already granted, it goes straight on to notifications.
     */
    @RequiresApi(api = VERSION_CODES.M)
    private void checkLocationPermission() {
        try {
            boolean branch1 = false;
            if (ContextCompat.checkSelfPermission(getApplicationContext(), ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                branch1 = true;
                if (shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)) {
                    new AlertDialog.Builder(this).setTitle(R.string.permission_necessary)
                            .setMessage(R.string.text_location_permission)
                            .setPositiveButton(R.string.ok, (dialog, which) -> requestLocationPermission(dialog, which))
                            .create()
                            .show();
                } else {
                    permissionRequested = true;
                    locationPermissionLauncher.launch(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION});
                }
            }
            // Covers the already-granted case. When location was missing,
            // handleLocationPermissionResult asks for notifications instead.
            if (!permissionRequested && !branch1) {
                requestNotificationPermission();
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Sends an advanced-search query and shows the loader until the reply arrives. A successful
     * reply is only checked for an empty data list, which shows a no-products message.
     */
    private void performMultisearch(String queryData) {
        String appVersion = AppVersionProvider.buildAppInfoJson(this);
        appVersion = Base64Util.encode(appVersion);
        Map<String, String> params = new LinkedHashMap<>();
        if (userPrefs.getStoreId() != null && !TextUtils.isEmpty(userPrefs.getStoreId())) {
            params.put("store", userPrefs.getStoreId());
        } else {
            params.put("store", "1");
        }
        params.put("currency", AppConstants.currency);
        params.put("customer_id", userPrefs.getCustomerId());
        params.put("service", "multisearch");
        params.put("multi_search_data", queryData);
        params.put("version", appVersion);
        // progressDialog is created in onCreate, so this must not run before it.
        progressDialog.show();
        ApiClients.getMobileClient().create(ApiService.class).multiSearch(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Gson gson = new Gson();
                    try {
                        MultisearchResponse msResponse = gson.fromJson(response.body(), MultisearchResponse.class);
                        // A reply without a data list throws here, and the error is logged with no
                        // message shown.
                        if (msResponse.getData().size() <= 0) {
                            showSnackbar(getResources().getString(R.string.no_products_found));
                        }
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                try {
                    if (analytics != null)
                        analytics.trackSomethingWentWrong("Main Screen");
                } catch (Exception ex) {
                    ErrorReporter.logException(ex);
                }
            }
        });
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Skips one refresh when a permission prompt or the scanner was open, or when
     * skipResumeRefresh was set. Otherwise, once language, tour and session are ready, search
     * results and home call their own refresh, wallet and checkout are left alone, and any other
     * fragment is detached and reattached to rebuild its view.
     */
    private void refreshOnResume() {
        try {
            if (permissionRequested || skipResumeRefresh) {
                // Cleared even when permissionRequested alone caused the skip.
                skipResumeRefresh = false;
                return;
            }
            if (userPrefs.isLanguageCountrySelected()) {
                if (userPrefs.isTourGuideVisited()) {
                    // Only the value "false" lets this go on. bottomNavigationSetup shows the
                    // delivery area dialog for any other value.
                    if (userPrefs.getPendingIntentFlag().equals("false")) {
                        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                        if (current != null) {
                            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
                            if (current instanceof SearchResultsFragment) {
                                ((SearchResultsFragment) current).refresh();
                            } else if (current instanceof SearchResultsFragment) {
                                ((SearchResultsFragment) current).refresh();
                            } else if (current instanceof HomeFragment) {
                                // Cleared because home is refreshed right here. Otherwise the
                                // back-stack listener could refresh it a second time.
                                fragmentNeedsRefresh = false;
                                ((HomeFragment) current).refreshHome();
                            } else if (!(current instanceof WalletHostFragment) && !(current instanceof CheckoutFragment)) {
                                // Detach then attach in one transaction destroys and recreates the
                                // fragment's view while keeping the same instance and its
                                // arguments.
                                tx.detach(current);
                                tx.attach(current);
                                tx.commit();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Dispatches a server result by entity_type. Advance Search runs a multisearch, Search and
     * category open results with filters, and product opens the detail screen. Unknown types do
     * nothing. getJSONArray throws when filters is absent, which is logged and opens nothing,
     * while an empty array still opens results with no filters.
     */
    private void routeEntity(JSONObject data) {
        try {
            switch (data.getString("entity_type")) {
                case "Advance Search":
                    try {
                        // Only the literal statuses success and failure act. Any other value is
                        // ignored.
                        if (!data.getString("status").equals("") && data.getString("status").equals("success")) {
                            String q = data.getString("search_Key");
                            performMultisearch(q);
                        } else if (!data.getString("status").equals("") && data.getString("status").equals("failure")) {
                            showSnackbar(data.getString("message"));
                        }
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                    break;
                case "Search":
                    try {
                        JSONArray arr = data.getJSONArray("filters");
                        String key = data.getString("search_Key");
                        if (key != null && !key.equals("")) {
                            if (arr != null) {
                                if (arr.length() > 0) {
                                    openSearchResults(key, arr);
                                } else {
                                    JSONArray empty = new JSONArray();
                                    openSearchResults(key, empty);
                                }
                            } else {
                                JSONArray empty = new JSONArray();
                                openSearchResults(key, empty);
                            }
                        }
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                    break;
                case "product":
                    try {
                        // A missing product_id key throws and opens nothing. An empty value is
                        // skipped silently.
                        String pid = data.getString("product_id");
                        if (pid != null && !TextUtils.isEmpty(pid)) {
                            Bundle args = new Bundle();
                            args.putString("pid", pid);
                            // The detail screen is told this open did not come from a view button.
                            args.putBoolean("isFromViewButton", false);
                            Fragment frag = new ProductDetailFragment();
                            frag.setArguments(args);
                            replaceFragment(frag, ProductDetailFragment.class.getName());
                        }
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                    break;
                case "category":
                    try {
                        JSONArray arr = data.getJSONArray("filters");
                        String pid = data.getString("product_id");
                        if (pid != null && !pid.equals("")) {
                            if (arr != null) {
                                if (arr.length() > 0) {
                                    openProductFilters(arr, pid);
                                } else {
                                    JSONArray empty = new JSONArray();
                                    openProductFilters(empty, pid);
                                }
                            } else {
                                JSONArray empty = new JSONArray();
                                openProductFilters(empty, pid);
                            }
                        }
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                    break;
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Pops one entry, or finishes the activity when the stack is empty. popBackStackImmediate runs
     * the pop at once, so callers can inspect the new top fragment right after, as the checkout
     * case in onBackPressed does.
     */
    private void popOrFinish() {
        KeyboardUtils.hideKeyboard(mainInstance);
        FragmentManager fm = getSupportFragmentManager();
        int stackCount = fm.getBackStackEntryCount();
        if (stackCount > 0) {
            fm.popBackStackImmediate();
        } else if (stackCount == 0) {
            finish();
        }
    }

    private void ensureNotificationChannel() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                getResources().getString(R.string.default_notification_channel_id);
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * With isStoreSelected true, it logs the two profile events and opens the profile editor.
     * Otherwise it opens login with a close button and passes the URL along.
     */
    private void openProfile(String url) {
        if (userPrefs.isStoreSelected()) {
            try {
                analytics.trackNavigateToProfile();
                analytics.trackUpdateProfileInitiated("navigateProfile");
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }
            Intent intent = new Intent(this, ProfileUpdateActivity.class);
            intent.putExtra("navigateProfile", "yes");
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("ShowClose", "yes");
            intent.putExtra("intentUrl", url);
            startActivity(intent);
        }
    }

    private String getStringRes(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Uses the camel-case customerId key, unlike the customer_id key of the home store request,
     * and always sends consent as "1".
     */
    private Map<String, String> buildAgeConsentParams() {
        Map<String, String> params = new HashMap<>();
        if (userPrefs.getStoreId() != null && !TextUtils.isEmpty(userPrefs.getStoreId())) {
            params.put("store", userPrefs.getStoreId());
        } else {
            params.put("store", "1");
        }
        if (userPrefs.getCustomerId() != null && !TextUtils.isEmpty(userPrefs.getCustomerId())) {
            params.put("customerId", userPrefs.getCustomerId());
        } else {
            params.put("customerId", "");
        }
        params.put("isAgeConsentSelected", "1");
        return params;
    }

    /**
     * Used after a vertical switch. The home toolbar is always updated, but its data reloads only
     * when the network checker reports a connection.
     */
    private void refreshHomeWidgets() {
        Fragment current = mainInstance.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (current != null && current instanceof HomeFragment) {
            HomeFragment home = (HomeFragment) current;
            home.updateToolbar();
            if (connectivityChecker.isConnected()) {
                home.refreshHome();
            }
        }
    }

    /**
     * Parameters for every Quanodex status request. Unlike the other builders here, it only checks
     * the store id for emptiness, and it puts customerId exactly as stored.
     */
    private LinkedHashMap<String, String> buildLoginParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(userPrefs.getStoreId())) {
            params.put("store", userPrefs.getStoreId());
        } else {
            params.put("store", "1");
        }
        params.put("customerId", userPrefs.getCustomerId());
        // "quanodexNumber" comes from the stored login record, and the Quanodex callback keeps it
        // current.
        if (userPrefs.getLoginSubStore() != null && userPrefs.getLoginSubStore().getLoyaltycard() != null && !TextUtils.isEmpty(userPrefs.getLoginSubStore().getLoyaltycard())) {
            params.put("quanodexNumber", userPrefs.getLoginSubStore().getLoyaltycard());
        } else {
            params.put("quanodexNumber", "");
        }
        params.put("homePageFlag", "0");
        return params;
    }

    private void requestCameraPermission() {
        cameraPermissionLauncher.launch(CAMERA);
    }

    /**
     * Each value is null when the launching intent lacks that extra. applyStoreFromIntent then
     * keeps the current setting.
     */
    private void readIntentExtras() {
        storeId = getIntent().getStringExtra("StoreID");
        currency = getIntent().getStringExtra("Currency");
        language = getIntent().getStringExtra("Language");
    }

    private FragmentManager.OnBackStackChangedListener createBackStackListener() {
        return () ->onBackStackChangedHandler();
    }

    /**
     * Returns the orderId query value, or null when that parameter is absent. An opaque URI makes
     * getQueryParameter throw, which leaves the empty string.
     */
    private String parseOrderId(String urlLink) {
        String orderId = "";
        try {
            Uri uri = Uri.parse(urlLink);
            orderId = uri.getQueryParameter("orderId");
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
        return orderId;
    }

    /**
     * Runs before setContentView and before userPrefs exists, so it reads a fresh
     * SessionPreferences. Session type "qcom" selects one theme, and any other value, including
     * none, selects the other.
     */
    private void applyPlatformTheme() {
        try {
            SessionPreferences tempPrefs = new SessionPreferences(this);
            if (tempPrefs.getSessionType() != null && tempPrefs.getSessionType().equalsIgnoreCase("qcom")) {
                ThemeHelper.applyTheme(this, "Rush Theme");
            } else {
                ThemeHelper.applyTheme(this, "Qcom Theme");
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    private String getBearerToken() {
        String token = "";
        try {
            token = "Bearer " + userPrefs.getAccessToken();
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
        return token;
    }

    /**
     * Same parsing as parseOrderId, but for the vertical parameter. handleDeepLinkHome treats an
     * empty or null result as "no switch".
     */
    private String parseVerticalParam(String urlLink) {
        String vertical = "";
        try {
            Uri uri = Uri.parse(urlLink);
            vertical = uri.getQueryParameter("vertical");
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
        return vertical;
    }

    /**
     * Must run after setContentView. It looks up the header views, wires their click handlers, and
     * calls updateEarliestVisibility and setupMaxWidthLayout. Everything is in one try, so a
     * failed lookup leaves every later field null.
     */
    private void bindViews() {
        try {
            logoImage = findViewById(R.id.imgLogo);
            logoLayout = findViewById(R.id.llLogo);
            backLayout = findViewById(R.id.llBack);
            searchText = findViewById(R.id.txtSearch);
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            headerFrame = findViewById(R.id.llMainheader);
            headerFrame.setVisibility(View.VISIBLE);
            verticalLayout = findViewById(R.id.verticalLayout);
            verticalLogoImage = findViewById(R.id.verticalLogoImageView);
            verticalCard = findViewById(R.id.verticalCardView);
            groceryLayout = findViewById(R.id.llGrocery);
            qcomLayout = findViewById(R.id.llQCom);
            groceryText = findViewById(R.id.textViewGrocery);
            standardImage = findViewById(R.id.standardImageView);
            rushImage = findViewById(R.id.rushImageView);
            groceryTimeText = findViewById(R.id.groceryTimeTextView);
            qcomText = findViewById(R.id.textViewQCom);
            rushTimeText = findViewById(R.id.rushTimeTextView);
            headerArea = findViewById(R.id.llHeaderArea);
            searchLayout = findViewById(R.id.llSearchView);
            cameraScannerImage = findViewById(R.id.cameraScannerImageView);
            verticalSwitcher = findViewById(R.id.ll2);
            earliestLayout = findViewById(R.id.earliestLayout);
            // Called before the remaining views are bound, since it needs only earliestLayout and
            // preferences.
            updateEarliestVisibility();
            blankView = findViewById(R.id.blankView);
            headerTextLayout = findViewById(R.id.llTextView);
            headerTitleText = findViewById(R.id.txtHeaderTitle);
            slotTitleText = findViewById(R.id.txtVTitleSlot);
            slotText = findViewById(R.id.txtVSlot);
            deliveryTitleText = findViewById(R.id.txtVDeliveryTitle);
            areaNameText = findViewById(R.id.txtVAreaName);
            bottomNavigation = findViewById(R.id.activity_main_bottom_navigation_view);
            filterLayout = findViewById(R.id.rlFilter);
            statusCard = findViewById(R.id.cvCardStatus);
            statusText = findViewById(R.id.tvStatus);
            deleteImage = findViewById(R.id.deleteImageView);
            wishListImage = findViewById(R.id.wishListImageView);
            filterImage = findViewById(R.id.filterImageView);
            cartImage = findViewById(R.id.cartImageView);
            cartFrame = findViewById(R.id.cartFrameLayout);
            cartCountText = findViewById(R.id.cartCountTextView);
            clearImage = findViewById(R.id.clearImageView);
            contentFrameLayout = findViewById(R.id.frameLayout);
            setupMaxWidthLayout();
            // The vertical switcher opens the delivery bottom sheet, pre-set to the current
            // session type.
            verticalSwitcher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        DeliveryAreaDialog dialog = new DeliveryAreaDialog(true);
                        Bundle bundle = new Bundle();
                        bundle.putString("vertical", userPrefs.getSessionType());
                        dialog.setArguments(bundle);
                        dialog.showDeliveryBottomSheet(MainActivity.this);
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                }
            });
            searchLayout.setOnClickListener(view -> onSearchClicked(view));
            deleteImage.setOnClickListener(view -> onDeleteClicked(view));
            filterImage.setOnClickListener(view -> onFilterClicked(view));
            wishListImage.setOnClickListener(view -> onWishListClicked(view));
            clearImage.setOnClickListener(view -> onClearClicked(view));
            cameraScannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCameraScanner();
                }
            });
            cartFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the cart while the cart is showing reloads it instead of stacking a
                    // second cart screen.
                    Fragment current = mainInstance.getSupportFragmentManager().findFragmentById(R.id.content_frame);
                    if (current instanceof CartFragment) {
                        ((CartFragment) current).loadCart(false);
                    } else {
                        CartFragment cart = new CartFragment();
                        replaceFragment(cart, CartFragment.class.getName());
                    }
                }
            });
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Tints the down arrow at the end of the delivery title with the current theme's colorPrimary,
     * so it must run after the theme is applied. With resolveRefs true, tv.data holds the final
     * color value.
     */
    private void tintDropdownArrow() {
        try {
            if (deliveryTitleText == null) return;
            TypedValue tv = new TypedValue();
            getTheme().resolveAttribute(R.attr.colorPrimary, tv, true);
            android.graphics.drawable.Drawable arrow = ContextCompat.getDrawable(
                    deliveryTitleText.getContext(), R.drawable.keyboard_arrow_down);
            if (arrow != null) {
                arrow.setColorFilter(new PorterDuffColorFilter(tv.data, PorterDuff.Mode.SRC_IN));
                deliveryTitleText.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Switches vertical from a deeplink-home URL carrying vertical=ecom or vertical=qcom. Nothing
     * happens when the parameter is empty or already current. When sessions exist for the target
     * and the active store, the switch happens in place. Otherwise the delivery-area dialog opens
     * for the target with empty deeplinkData. Any other value shows a no-products message.
     */
    private void handleDeepLinkHome(String urlLink) {
        try {
            String currentVertical = userPrefs.getSessionType();
            String targetVertical = parseVerticalParam(urlLink);
            if (TextUtils.isEmpty(targetVertical)) return;
            if (TextUtils.equals(currentVertical, targetVertical)) return;
            if (TextUtils.equals(targetVertical, "ecom")) {
                if (currentVertical != null && userPrefs.getSessionByType("ecom") != null
                        && userPrefs.getSessionByType("ecom").getSubstoreId() != null
                        && userPrefs.getActiveDetails() != null
                        && userPrefs.getActiveDetails().getSubstoreId() != null) {
                    applyThemeByFlag(true);
                    userPrefs.setStoreType("ecom");
                    updateEarliestVisibility();
                    refreshHomeWidgets();
                    try {
                        if (analytics != null) analytics.trackSwitchVertical();
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                } else {
                    ThemeHelper.applyTheme(this, "Qcom Theme");
                    DeliveryAreaDialog dialog = new DeliveryAreaDialog(true);
                    Bundle bundle = new Bundle();
                    bundle.putString("vertical", "ecom");
                    bundle.putBoolean("isFromDeeplink", true);
                    bundle.putString("deeplinkData", "");
                    dialog.setArguments(bundle);
                    dialog.showDeliveryDialog(this);
                }
            } else if (TextUtils.equals(targetVertical, "qcom")) {
                if (currentVertical != null && userPrefs.getSessionByType("qcom") != null
                        && userPrefs.getSessionByType("qcom").getSubstoreId() != null
                        && userPrefs.getActiveDetails() != null
                        && userPrefs.getActiveDetails().getSubstoreId() != null) {
                    userPrefs.setStoreType("qcom");
                    applyThemeByFlag(false);
                    updateEarliestVisibility();
                    refreshHomeWidgets();
                    try {
                        if (analytics != null) analytics.trackSwitchVertical();
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                } else {
                    ThemeHelper.applyTheme(this, "Qcom Theme");
                    DeliveryAreaDialog dialog = new DeliveryAreaDialog(true);
                    Bundle bundle = new Bundle();
                    bundle.putString("vertical", "qcom");
                    bundle.putBoolean("isFromDeeplink", true);
                    bundle.putString("deeplinkData", "");
                    dialog.setArguments(bundle);
                    dialog.showDeliveryDialog(this);
                }
            } else {
                showSnackbar(getResources().getString(R.string.no_products_found));
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Sets font weights from 400 to 600 on the header texts. It reads view fields, so it must run
     * after bindViews has set them.
     */
    private void applyFontSizes() {
        try {
            TextView giftTitle = findViewById(R.id.giftTitleTextView);
            fontHelper.setTextViewWeight(giftTitle,400);
            fontHelper.setTextViewWeight(statusText,400);
            fontHelper.setTextViewWeight(areaNameText,600);
            fontHelper.setTextViewWeight(deliveryTitleText,600);
            fontHelper.setTextViewWeight(slotText,600);
            fontHelper.setTextViewWeight(slotTitleText,600);
            fontHelper.setTextViewWeight(headerTitleText,600);
            fontHelper.setTextViewWeight(groceryText, 600);
            fontHelper.setTextViewWeight(groceryTimeText, 400);
            fontHelper.setTextViewWeight(qcomText,600);
            fontHelper.setTextViewWeight(rushTimeText,400);
            fontHelper.setTextViewWeight(searchText,500);
            fontHelper.setTextViewWeight(cartCountText,600);
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    private void openLoyalty(boolean isLeaflet) {
        // A guest goes to login with the Quanodex flag, while a signed-in user goes to loyalty. An
        // unregistered user sees the intro first, which passes on profile completion and push registration.
        if (!userPrefs.isStoreSelected()) {
            userPrefs.saveLoyaltyFlag(true);
            if (analytics != null) {
                analytics.logLoginTapped();
            }
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("ShowClose", "yes");
            intent.putExtra("Quanodex", "yes");
            intent.putExtra("isLeaflet", isLeaflet);
            startActivity(intent);
        } else {
            if (userPrefs.isLoyaltyMember()) {
                Intent intent = new Intent(this, LoyaltyMainActivity.class);
                intent.putExtra("isLeaflet", isLeaflet);
                // These three flags start loyalty in a fresh task and clear the current one, so
                // pressing back there does not return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, com.dornerel.jo.loyalty.intro_activity.IntroScreenActivity.class);
                intent.putExtra("RegisterForPush", "register");
                intent.putExtra("redirectToProfile", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * The header logo follows the session type: qcom gets one logo, and any other type gets the
     * other. With no stored type the image is left unchanged.
     */
    private void updateHeaderLogo() {
        if (userPrefs != null && userPrefs.getSessionType() != null) {
            if (userPrefs.getSessionType().equalsIgnoreCase("qcom")) {
                verticalLogoImage.setImageResource(R.drawable.rush_header_logo_white);
            } else {
                verticalLogoImage.setImageResource(R.drawable.sultan_new_logo_white);
            }
        }
    }

    public void setHeaderAreaVisible(boolean visible) {
        if (visible) {
            headerArea.setVisibility(View.VISIBLE);
        } else {
            headerArea.setVisibility(View.GONE);
        }
    }

    public void setCartFrameVisible(boolean visible) {
        if (cartFrame == null) return;
        if (visible) {
            cartFrame.setVisibility(View.VISIBLE);
        } else {
            cartFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights one of the two vertical tabs. true gives the grocery tab the filled background
     * with white text and outlines the qcom tab in green. false does the reverse. It ends by
     * redrawing the header logo from the stored session type, so the type should be set before
     * calling to get the matching logo.
     */
    public void applyThemeByFlag(boolean isEcom) {
        try {
            if (isEcom) {
                ThemeHelper.applyTheme(this, "Qcom Theme");
                groceryLayout.setBackgroundResource(R.drawable.vertical_bg);
                groceryText.setTextColor(ContextCompat.getColor(this, R.color.white));
                groceryTimeText.setTextColor(ContextCompat.getColor(this, R.color.white));
                standardImage.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                qcomLayout.setBackground(null);
                qcomText.setTextColor(ContextCompat.getColor(this, R.color.RushGreen));
                rushTimeText.setTextColor(ContextCompat.getColor(this, R.color.RushGreen));
                rushImage.setColorFilter(ContextCompat.getColor(this, R.color.RushGreen), PorterDuff.Mode.SRC_IN);
                verticalLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                setBottomNavColors(false);
            } else {
                ThemeHelper.applyTheme(this, "Rush Theme");
                qcomLayout.setBackgroundResource(R.drawable.vertical_bg);
                qcomText.setTextColor(ContextCompat.getColor(this, R.color.white));
                rushTimeText.setTextColor(ContextCompat.getColor(this, R.color.white));
                rushImage.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                groceryLayout.setBackground(null);
                groceryText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                groceryTimeText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                standardImage.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                verticalLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.RushGreen));
                setBottomNavColors(true);
            }
            cartCountText.setBackground(ContextCompat.getDrawable(this, R.drawable.badge_background));
            updateHeaderLogo();
            tintDropdownArrow();
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    public void setBottomNavigationVisible(boolean visible) {
        if (visible) {
            bottomNavigation.setVisibility(View.VISIBLE);
        } else {
            bottomNavigation.setVisibility(View.GONE);
        }
    }

    public void setClearImageVisible(boolean visible) {
        try {
            if (visible) {
                clearImage.setVisibility(View.VISIBLE);
            } else {
                clearImage.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * The vertical switcher card shows only on the home fragment, and only when at least two of
     * the three availability flags are true. For example, qcom and telriren available without an
     * active ecom session still shows it. false hides the whole vertical row.
     */
    public void updateVerticalSection(boolean show) {
        if (show) {
            boolean qcom = userPrefs.isQcomAvailable();
            boolean ecom = userPrefs.isSessionActive();
            boolean both = userPrefs.isTelrirenAvailable();
            Fragment current = mainInstance.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if ((qcom && ecom) || (both && ecom) || (qcom && both)) {
                if (current instanceof HomeFragment) {
                    verticalCard.setVisibility(View.VISIBLE);
                } else {
                    verticalCard.setVisibility(View.GONE);
                }
            } else {
                verticalCard.setVisibility(View.GONE);
            }
            verticalLayout.setVisibility(View.VISIBLE);
        } else {
            verticalLayout.setVisibility(View.GONE);
        }
    }

    public void setSearchIconsVisible(boolean visible) {
        try {
            if (visible) {
                deleteImage.setVisibility(View.VISIBLE);
                wishListImage.setVisibility(View.VISIBLE);
            } else {
                deleteImage.setVisibility(View.GONE);
                wishListImage.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    public void openVerticalSelector() {
        DeliveryAreaDialog dialog = new DeliveryAreaDialog(false);
        Bundle bundle = new Bundle();
        bundle.putString("vertical", userPrefs.getSessionType());
        dialog.setArguments(bundle);
        dialog.showDeliveryDialog(MainActivity.this);
    }

    public void setBackLayoutVisible(boolean visible) {
        if (visible) {
            backLayout.setVisibility(View.VISIBLE);
        } else {
            backLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding also clears the text, unlike setNotificationVisible, which keeps it.
     */
    public void setStatusCard(boolean show, String msg) {
        try {
            if (show) {
                statusCard.setVisibility(View.VISIBLE);
                statusText.setText(msg);
            } else {
                statusCard.setVisibility(View.GONE);
                statusText.setText("");
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * The qcom session uses the same icon in both languages. Any other session, or none, uses the
     * other logo.
     */
    public void updateLogo(boolean showLogo) {
        if (showLogo) {
            if (userPrefs.getSessionType() != null && userPrefs.getSessionType().equalsIgnoreCase("qcom")) {
                if (userPrefs.getLanguage().equalsIgnoreCase("ar")) {
                    logoImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rush_header_icon));
                } else {
                    logoImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rush_header_icon));
                }
            } else {
                logoImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_sultan_logo));
            }
            logoLayout.setVisibility(View.VISIBLE);
        } else {
            logoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The blank view is shown and hidden together with the title block. A null title view skips
     * only the text, not the visibility changes.
     */
    public void setHeaderTitle(String title, boolean visible) {
        try {
            if (visible) {
                if (headerTitleText != null) {
                    headerTitleText.setText(title);
                }
                headerTextLayout.setVisibility(View.VISIBLE);
                blankView.setVisibility(View.VISIBLE);
            } else {
                headerTextLayout.setVisibility(View.GONE);
                blankView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Anchored to navigationBar, so messages are dropped when bottomNavigationSetup has not bound
     * it or stopped at an earlier branch.
     */
    public void showSnackbar(String message) {
        if (navigationBar != null) {
            Snackbar.make(navigationBar, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    public void setHeaderFrameVisible(boolean visible) {
        if (visible) {
            headerFrame.setVisibility(View.VISIBLE);
        } else {
            headerFrame.setVisibility(View.GONE);
        }
    }

    public void setSearchLayoutVisible(boolean visible) {
        try {
            if (visible) {
                searchLayout.setVisibility(View.VISIBLE);
            } else {
                searchLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    public void setVerticalCardVisible(boolean visible) {
        if (verticalCard == null) return;
        if (visible) {
            verticalCard.setVisibility(View.VISIBLE);
        } else {
            verticalCard.setVisibility(View.GONE);
        }
    }

    public void setFilterLayoutVisible(boolean visible) {
        if (visible) {
            filterLayout.setVisibility(View.VISIBLE);
        } else {
            filterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves a scanned or linked code on the server and routes the result. A result whose
     * deeplinkVertical matches the session is routed at once. A different ecom or qcom vertical is
     * switched to in place when the needed sessions exist. Otherwise the delivery dialog opens,
     * carrying the result as deeplinkData, which bottomNavigationSetup routes when an intent
     * brings it back.
     */
    public void lookupBarcode(String barcode, boolean isCamera) {
        Map<String, Object> params = new LinkedHashMap<>();
        String substoreId = userPrefs.getActiveStoreId();
        if (userPrefs.getStoreId() != null && !TextUtils.isEmpty(userPrefs.getStoreId())) {
            params.put("store", userPrefs.getStoreId());
        } else {
            params.put("store", "1");
        }
        // A known customer sends an empty substore_id, while a guest sends the active substore id
        // when there is one.
        if (userPrefs.getCustomerId() != null && !TextUtils.isEmpty(userPrefs.getCustomerId())) {
            params.put("customer_id", userPrefs.getCustomerId());
            params.put("substore_id", "");
        } else {
            params.put("customer_id", "");
            if (substoreId != null && !TextUtils.isEmpty(substoreId)) {
                params.put("substore_id", substoreId);
            } else {
                params.put("substore_id", "");
            }
        }
        params.put("currency", AppConstants.currency);
        params.put("service", "getproductsbybarcode");
        params.put("barcode", barcode);
        // isFromScan is a Boolean, which is why this map holds Objects instead of Strings.
        params.put("isFromScan", isCamera);
        if (userPrefs.getSessionType() != null && !TextUtils.isEmpty(userPrefs.getSessionType())) {
            params.put("store_type", userPrefs.getSessionType());
        } else {
            params.put("store_type", "");
        }
        progressDialog.show();
        ApiClients.getMobileClient().create(ApiService.class).getProductsByBarcode(params).
                enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            try {
                                String json = gson.toJson(response.body());
                                JSONObject root = new JSONObject(json);
                                // The reply must wrap its fields in a getProductsByBarcode object.
                                // Without it the catch dismisses the loader and shows nothing.
                                JSONObject result = root.getJSONObject("getProductsByBarcode");
                                String status = result.getString("status");
                                String deepvert = "";
                                if (result.has("deeplinkVertical")) {
                                    deepvert = result.getString("deeplinkVertical");
                                }
                                String sessionVert = userPrefs.getSessionType();
                                if (status.equals("success")) {
                                    // For example, a reply without deeplinkVertical leaves
                                    // deepvert empty. With session type qcom, none of the three
                                    // tests match, and the no-products message shows.
                                    if (TextUtils.equals(sessionVert, deepvert)) {
                                        routeEntity(result);
                                    } else if (TextUtils.equals(deepvert, "ecom")) {
                                        if (sessionVert != null && userPrefs.getSessionByType("ecom") != null
                                                && userPrefs.getSessionByType("ecom").getSubstoreId() != null
                                                && userPrefs.getActiveDetails() != null
                                                && userPrefs.getActiveDetails().getSubstoreId() != null) {
                                            applyThemeByFlag(true);
                                            userPrefs.setStoreType("ecom");
                                            updateEarliestVisibility();
                                            refreshHomeWidgets();
                                            try {
                                                if (analytics != null) analytics.trackSwitchVertical();
                                            } catch (Exception ex) {
                                                ErrorReporter.logException(ex);
                                            }
                                            routeEntity(result);
                                        } else {
                                            ThemeHelper.applyTheme(MainActivity.this, "Qcom Theme");
                                            DeliveryAreaDialog dialog = new DeliveryAreaDialog(true);
                                            Bundle b = new Bundle();
                                            b.putString("vertical", "ecom");
                                            b.putBoolean("isFromDeeplink", true);
                                            b.putString("deeplinkData", result.toString());
                                            dialog.setArguments(b);
                                            dialog.showDeliveryDialog(MainActivity.this);
                                        }
                                    } else if (TextUtils.equals(deepvert, "qcom")) {
                                        if (sessionVert != null && userPrefs.getSessionByType("qcom") != null
                                                && userPrefs.getSessionByType("qcom").getSubstoreId() != null
                                                && userPrefs.getActiveDetails() != null
                                                && userPrefs.getActiveDetails().getSubstoreId() != null) {
                                            userPrefs.setStoreType("qcom");
                                            applyThemeByFlag(false);
                                            updateEarliestVisibility();
                                            refreshHomeWidgets();
                                            try {
                                                if (analytics != null) analytics.trackSwitchVertical();
                                            } catch (Exception ex) {
                                                ErrorReporter.logException(ex);
                                            }
                                            routeEntity(result);
                                        } else {
                                            ThemeHelper.applyTheme(MainActivity.this, "Qcom Theme");
                                            DeliveryAreaDialog dialog = new DeliveryAreaDialog(true);
                                            Bundle b = new Bundle();
                                            b.putString("vertical", "qcom");
                                            b.putBoolean("isFromDeeplink", true);
                                            b.putString("deeplinkData", result.toString());
                                            dialog.setArguments(b);
                                            dialog.showDeliveryDialog(MainActivity.this);
                                        }
                                    } else {
                                        showSnackbar(getResources().getString(R.string.no_products_found));
                                    }
                                } else {
                                    // Any status other than success shows the server's own message
                                    // text.
                                    showSnackbar(result.getString("message"));
                                }
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } catch (Exception ex) {
                                ErrorReporter.logException(ex);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        // A call that was not cancelled failed on the network and shows the
                        // connection message. A cancelled call shows the generic message.
                        if (!call.isCanceled()) {
                            showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
                        } else {
                            showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        try {
                            if (analytics != null)
                                analytics.trackSomethingWentWrong("Main Screen");
                        } catch (Exception ex) {
                            ErrorReporter.logException(ex);
                        }
                    }
                });
    }

    /**
     * Cart mode shows back and a title and hides the search bar. The other mode reverses that, but
     * still sets the title text.
     */
    public void setHeaderMode(String title, boolean isCart) {
        if (isCart) {
            backLayout.setVisibility(View.VISIBLE);
            headerTitleText.setText(title);
            headerTextLayout.setVisibility(View.VISIBLE);
            blankView.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        } else {
            backLayout.setVisibility(View.GONE);
            headerTextLayout.setVisibility(View.GONE);
            blankView.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            headerTitleText.setText(title);
        }
    }

    /**
     * Runs only with isStoreSelected. It stores the profile completion percentage, refreshes
     * MoreFragment's progress if that screen is showing, and copies a non-empty loyalty number,
     * names and email into the stored login record, whose loyalty number buildLoginParams then
     * sends.
     */
    public void fetchLoyaltyProfile() {
        try {
            if (!userPrefs.isStoreSelected()) {
                return;
            }
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            if (userPrefs.getStoreId() != null && !TextUtils.isEmpty(userPrefs.getStoreId())) {
                params.put("store", userPrefs.getStoreId());
            } else {
                params.put("store", "1");
            }
            if (userPrefs.getCustomerId() != null && !TextUtils.isEmpty(userPrefs.getCustomerId())) {
                params.put("customer_id", userPrefs.getCustomerId());
            } else {
                params.put("customer_id","");
            }
            if (userPrefs.getSessionType() != null && !TextUtils.isEmpty(userPrefs.getSessionType())) {
                params.put("store_type", userPrefs.getSessionType());
            } else {
                params.put("store_type", "");
            }
            loyaltyCall = ApiClients.getMobileClient().create(ApiService.class).getProfileCompletionInfo(params);
            loyaltyCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        try {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            JSONObject root = new JSONObject(json);
                            String status = root.getString("status");
                            if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("1")) {
                                if (root.has("profileDetails")) {
                                    JSONObject detail = root.getJSONObject("profileDetails");
                                    if (detail.has("percentage")) {
                                        // getInt throws on a non-numeric value. For example, 75 is
                                        // stored as the string "75".
                                        int percentage = detail.getInt("percentage");
                                        userPrefs.setProfilePercentage(String.valueOf(percentage));
                                    }
                                    if (userPrefs.isStoreSelected()) {
                                        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                                        if (frag instanceof MoreFragment) {
                                            ((MoreFragment) frag).updateProfileProgress();
                                        }
                                    }
                                    LoginSubStoreResponse stored = userPrefs.getLoginSubStore();
                                    if (stored != null) {
                                        if (detail.has("loyalty_no") && !TextUtils.isEmpty(detail.getString("loyalty_no"))) {
                                            stored.setLoyaltycard(detail.getString("loyalty_no"));
                                        }
                                        if (detail.has("firstName") && !TextUtils.isEmpty(detail.getString("firstName"))) {
                                            stored.setFirstname(detail.getString("firstName"));
                                        }
                                        if (detail.has("lastName") && !TextUtils.isEmpty(detail.getString("lastName"))) {
                                            stored.setLastname(detail.getString("lastName"));
                                        }
                                        if (detail.has("email") && !TextUtils.isEmpty(detail.getString("email"))) {
                                            stored.setUsername(detail.getString("email"));
                                        }
                                        userPrefs.setLoginSubStore(stored);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ErrorReporter.logException(ex);
                        }
                    } else {
                        try {
                            if (analytics != null)
                                analytics.trackSomethingWentWrong("Main Screen");
                        } catch (Exception ex) {
                            ErrorReporter.logException(ex);
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                    if (!call.isCanceled()) {
                        try {
                            if (analytics != null)
                                analytics.trackSomethingWentWrong("Main Screen");
                        } catch (Exception ex) {
                            ErrorReporter.logException(ex);
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Requests the wallet id through the REST client with a bearer token. Replies with a code
     * follow the same convention as the status callback. A status of 1 with a wallet value other
     * than empty or the text "null" is decoded and stored.
     */
    public void fetchWallet() {
        try {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            if (userPrefs.getStoreId() != null && !TextUtils.isEmpty(userPrefs.getStoreId())) {
                params.put("storeId", userPrefs.getStoreId());
            } else {
                params.put("storeId", "1");
            }
            if (userPrefs.getCustomerId() != null && !TextUtils.isEmpty(userPrefs.getCustomerId())) {
                params.put("customerId", userPrefs.getCustomerId());
            } else {
                params.put("customerId","");
            }
            if (userPrefs.getSessionType() != null && !TextUtils.isEmpty(userPrefs.getSessionType())) {
                params.put("store_type", userPrefs.getSessionType());
            } else {
                params.put("store_type", "");
            }
            // The base URL is fixed here rather than taken from the mobile client used by the
            // other requests.
            String base = "https://www.grocer.example/rest/V1/api/";
            walletCall = ApiClients.getRestClient(base).create(ApiService.class).getWalletId(getBearerToken(), params);
            walletCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        try {
                            JSONObject root;
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            root = new JSONObject(json);
                            boolean sessionExpired = false, reQueried = false;
                            // Same code convention as the Quanodex status callback: a non-200 code
                            // resets the session, and 200 means retry with the returned token.
                            if (root.has("code") && !TextUtils.isEmpty(root.getString("code"))) {
                                if (!root.getString("code").equalsIgnoreCase("200")) {
                                    sessionExpired = true;
                                    new SessionResetter(MainActivity.this).resetSessionAndRestart();
                                } else {
                                    reQueried = true;
                                    if (!TextUtils.isEmpty(root.getString("token"))) {
                                        userPrefs.setAuthToken(root.getString("token"));
                                    }
                                    // The retry replaces walletCall, so onDestroy cancels the
                                    // newest attempt.
                                    fetchWallet();
                                }
                            }
                            if (!sessionExpired && !reQueried) {
                                if (root.getString("status").equalsIgnoreCase("1")) {
                                    if (root.has("wallet")) {
                                        String walletId = root.getString("wallet");
                                        // getString turns a JSON null into the text "null", so it
                                        // is rejected here by comparing strings.
                                        if (!TextUtils.isEmpty(walletId) && !walletId.equalsIgnoreCase("null")) {
                                            userPrefs.setWallet(WalletParser.decode(walletId));
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ErrorReporter.logException(ex);
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                    try {
                        if (analytics != null)
                            analytics.trackSomethingWentWrong("Main Screen");
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * The active state uses colorPrimary through its resource id, which requires the attribute to
     * point at a color resource. The inactive state uses gray500.
     */
    public void setFilterTint(boolean active) {
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, tv, true);
        if (active) {
            filterImage.setImageTintList(ContextCompat.getColorStateList(this, tv.resourceId));
        } else {
            filterImage.setImageTintList(ContextCompat.getColorStateList(this, R.color.gray500));
        }
    }

    /**
     * Without camera permission it only asks. The result handler opens the scanner once access is
     * granted.
     */
    public void openCameraScanner() {
        if (!hasCameraPermission()) {
            requestCameraPermission();
        } else {
            startQrScanner();
        }
    }

    /**
     * Clears the whole back stack first, so the cart sits right above the root fragment. The pop
     * is asynchronous but is queued before the replace, so the two apply in that order.
     */
    public void openCartScreen() {
        try {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            CartFragment cartFragment = new CartFragment();
            replaceFragment(cartFragment, CartFragment.class.getName());
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * true paints the bar colorPrimary and clears the light-status flag, giving light icons. false
     * paints it white and sets the flag, giving dark icons on API 23 and above.
     */
    public void setStatusBarTheme(boolean isPrimary) {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int statusBarColor = ContextCompat.getColor(this, R.color.white);
        Window window = getWindow();
        int flags = window.getDecorView().getSystemUiVisibility();
        if (isPrimary) {
            statusBarColor = typedValue.data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(statusBarColor);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved language before anything reads resources, so this
        // activity's strings come from that locale.
        Context wrapped = LocaleHelper.applySavedLanguage(newBase);
        super.attachBaseContext(wrapped);
    }

    public void setFilterImageVisible(boolean visible) {
        try {
            if (visible) {
                filterImage.setVisibility(View.VISIBLE);
            } else {
                // Hiding also resets the tint, so the icon comes back in its inactive color.
                setFilterTint(false);
                filterImage.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Reuses an existing search screen instead of stacking another. It scans the back stack from
     * the top for an entry tagged with SearchFragment's name and pops each entry above it. With no
     * such entry, or an empty stack, it pushes a new search screen and clears the search text. For
     * example, [Search, Results, Product] pops Product and Results, leaving Search on top.
     */
    public void navigateToSearch() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            int count = fm.getBackStackEntryCount();
            if (count > 0) {
                int found = -1;
                for (int i = count - 1; i >= 0; i--) {
                    FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
                    if (SearchFragment.class.getName().equals(entry.getName())) {
                        found = i;
                        break;
                    }
                }
                if (found != -1) {
                    for (int i = count - 1; i >= 0; i--) {
                        FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
                        if (SearchFragment.class.getName().equals(entry.getName())) {
                            break;
                        }
                        // popBackStack is asynchronous, so the indices read during this loop still
                        // refer to the stack as it was before the loop.
                        fm.popBackStack();
                    }
                } else {
                    SearchFragment search = SearchFragment.newInstance();
                    replaceFragment(search, SearchFragment.class.getName());
                    searchText.setText("");
                }
            } else {
                SearchFragment search = SearchFragment.newInstance();
                replaceFragment(search, SearchFragment.class.getName());
                searchText.setText("");
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Always sets the light-status flag, giving dark icons, whatever color is passed in.
     */
    public void setStatusBarColor(int color) {
        Window window = getWindow();
        int flags = window.getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }

    /**
     * Sets permissionRequested first, because the scanner screen pauses this activity and the
     * onResume that follows must not refresh the fragment. handleScanResult clears the flag 500 ms
     * after the result. The scanner uses camera 0, no beep, a locked orientation and keeps the
     * barcode image.
     */
    public void startQrScanner() {
        permissionRequested = true;
        ScanOptions options = new ScanOptions();
        options.setPrompt("");
        options.setCameraId(0);
        options.setBeepEnabled(false);
        options.setOrientationLocked(true);
        options.setBarcodeImageEnabled(true);
        options.setCaptureActivity(CaptureActivity.class);
        scanLauncher.launch(options);
    }

    public void setDefaultSearchHint() {
        String hint = getResources().getString(R.string.search_in_sultan_center);
        searchText.setText(hint);
    }

    /**
     * Runs this activity's onResume logic directly, which acts on wasPaused and the language
     * check, then refreshes home if it is the current screen.
     */
    public void refreshAfterChange() {
        onResume();
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (current instanceof HomeFragment) {
            ((HomeFragment) current).refreshHome();
        }
    }

    /**
     * On home, the first press shows a back-to-exit message and sets backPressedOnce for two
     * seconds, and a second press within that time finishes. Order confirmation, wallet success
     * and scan-to-pay results clear the whole stack back to the root. Checkout pops once more when
     * an address editor is beneath it. Other screens pop one entry.
     */
    @Override
    public void onBackPressed() {
        currentFragment = mainInstance.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (currentFragment instanceof HomeFragment) {
            if (backPressedOnce) {
                finish();
                return;
            }
            // The first tab is checked so the bar matches the home screen.
            MenuItem selected = navigationBar.getMenu().getItem(0);
            selected.setChecked(true);
            backPressedOnce = true;
            String message = getStringRes(R.string.back_to_exit);
            showSnackbar(message);
            new Handler(Looper.getMainLooper()).postDelayed(() ->resetBackPressed(), 2000);
        } else {
            if (currentFragment instanceof OrderConfirmationFragment) {
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                if (currentFragment instanceof WalletSuccessFragment || currentFragment instanceof ScanToPayResultFragment) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else {
                    if (currentFragment instanceof SearchResultsFragment) {
                        try {
                            popOrFinish();
                        } catch (IllegalStateException ex) {
                            ErrorReporter.logException(ex);
                        }
                    } else {
                        if (currentFragment instanceof CheckoutFragment) {
                            try {
                                popOrFinish();
                                // popOrFinish pops immediately, so the new top fragment is already
                                // known here.
                                Fragment current = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                                if (current != null && current instanceof AddEditAddressFragment) {
                                    popOrFinish();
                                }
                            } catch (Exception ex) {
                                ErrorReporter.logException(ex);
                            }
                        } else {
                            try {
                                popOrFinish();
                            } catch (IllegalStateException ex) {
                                ErrorReporter.logException(ex);
                            }
                        }
                    }
                }
            }
        }
        // The loader is dismissed on every back press, so a request still running loses its
        // indicator.
        Dialog progress = mainInstance.progressDialog;
        if (progress != null && progress.isShowing()) {
            mainInstance.progressDialog.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration config) {
        super.onConfigurationChanged(config);
    }

    /**
     * Order matters here. The theme is applied before setContentView, mainInstance and userPrefs
     * are set before anything uses them, the default store id comes before the locale and intent
     * overrides, views are bound before fonts, and initHelpers runs before onResume. The location
     * launcher and permission chain start only when language, tour and session are ready.
     */
    @RequiresApi(api = VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyPlatformTheme();
        mainInstance = MainActivity.this;
        progressDialog = new ProgressDialogFactory().createProgressDialog(mainInstance);
        userPrefs = new SessionPreferences(getApplicationContext());
        fontHelper = FontManager.getInstance();
        if (!TextUtils.isEmpty(userPrefs.getCountry())) {
            analytics = new AnalyticsTracker(this);
        }
        // A missing store id is derived from the language: "2" for ar and "1" otherwise. With no
        // language at all, en and "1" are stored.
        if (userPrefs.getStoreId() == null || TextUtils.isEmpty(userPrefs.getStoreId())) {
            if (userPrefs.getLanguage() != null && !TextUtils.isEmpty(userPrefs.getLanguage())) {
                if (userPrefs.getLanguage().equalsIgnoreCase("ar")) {
                    userPrefs.saveStoreId("2");
                } else {
                    userPrefs.saveStoreId("1");
                }
            } else {
                userPrefs.saveLanguage("en");
                userPrefs.saveStoreId("1");
            }
        }
        if (userPrefs.getLanguage() != null && userPrefs.getLanguage().equalsIgnoreCase("ar")) {
            LocaleHelper.setLanguage(this, "ar");
        } else {
            LocaleHelper.setLanguage(this, "en");
        }
        applyStoreFromIntent();
        currentLanguage = userPrefs.getLanguage();
        setContentView(R.layout.activity_main);
        setStatusBarTheme(true);
        permissionRequested = false;
        // Both must be set before any permission result can post the reset task.
        mainHandler = new Handler(Looper.getMainLooper());
        permissionResetTask = () ->resetPermissionRequested();
        if (!userPrefs.isStoreSelected()) {
            // A guest gets a generated id once: "uid-" plus the first 21 characters of a random
            // UUID, 25 characters in all.
            if (TextUtils.isEmpty(userPrefs.getUid())) {
                String uuid = UUID.randomUUID().toString();
                if (uuid.length() > 21) {
                    userPrefs.saveUid("uid-" + uuid.substring(0, 21));
                } else {
                    userPrefs.saveUid("uid-" + uuid);
                }
            }
        }
        bindViews();
        applyFontSizes();
        // initHelpers needs mainInstance, which is set just above, and must run before onResume,
        // which uses quanodexStatusLoader.
        initHelpers();
        if (userPrefs.isLanguageCountrySelected()) {
            boolean tourVisited = userPrefs.isTourGuideVisited();
            if (tourVisited) {
                String expired = userPrefs.getPendingIntentFlag();
                if (expired.equals("false")) {
                    try {
                        // Registered here rather than as a field, so it exists only on this path.
                        // Registration is still allowed because onCreate runs before the activity
                        // is started.
                        locationPermissionLauncher = registerForActivityResult(
                                new ActivityResultContracts.RequestMultiplePermissions(),
                                result -> handleLocationPermissionResult(result)
                        );
                        checkLocationPermission();
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                }
            }
        }
        // RegisterForPush=register fetches a push token for a known customer when online. Without
        // a connection it warns instead.
        if (getIntent().getStringExtra("RegisterForPush") != null) {
            String action = getIntent().getStringExtra("RegisterForPush");
            if (action.equalsIgnoreCase("register")) {
                boolean connected = connectivityChecker.isConnected();
                if (connected) {
                    if (userPrefs.getCustomerId() != null && !TextUtils.isEmpty(userPrefs.getCustomerId())) {
                        pushRegistrar = new PushRegistrar(this);
                        pushRegistrar.fetchToken(userPrefs.getCustomerId());
                    }
                } else {
                    AlertDialogHelper helper = new AlertDialogHelper();
                    helper.show(mainInstance, getStringRes(R.string.internet_connection),
                            getResources().getString(R.string.internet_not_available));
                }
            }
        }
        // Runs before handleDeepLink, so a screen opened by a link is committed after, and stacks
        // above, the first fragment.
        bottomNavigationSetup();
        if (getIntent() != null) {
            Intent intent = getIntent();
            String expired = userPrefs.getPendingIntentFlag();
            if (expired.equals("false")) {
                handleDeepLink(intent);
            }
        }
        if (userPrefs.isStoreSelected()) {
            String storeCode = userPrefs.getCountry();
            if (!TextUtils.isEmpty(storeCode)) {
                // The wallet is fetched only for the KWT country code, and only when no wallet is
                // stored yet.
                if (storeCode.equalsIgnoreCase("KWT")) {
                    if (TextUtils.isEmpty(userPrefs.getWallet())) {
                        fetchWallet();
                    }
                }
            }
            try {
                if (userPrefs.getLoginSubStore().getFirstname() != null && userPrefs.getLoginSubStore().getLastname() != null) {
                    userPrefs.getLoginSubStore().getFirstname();
                    userPrefs.getLoginSubStore().getLastname();
                }
                if (userPrefs.getEmail() != null) {
                    userPrefs.getEmail();
                }
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }
            if (analytics != null) {
                analytics.setUserId(userPrefs.getCustomerId());
            }
            fetchLoyaltyProfile();
        }
    }

    /**
     * Clears the once-per-launch flags so the next creation fetches home store and time-slot data
     * again. It cancels every call this screen still tracks and dismisses its dialogs, so their
     * windows do not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        if (mainHandler != null && permissionResetTask != null) {
            mainHandler.removeCallbacks(permissionResetTask);
        }
        if (userPrefs != null) {
            userPrefs.saveHomeStoreCalled(false);
            userPrefs.saveTimeSlotInfoCalled(false);
        }
        Call<NewHomeStoreModel> homeCall = homeStoreCall;
        if (homeCall != null) {
            homeCall.cancel();
        }
        if (loyaltyCall != null) {
            loyaltyCall.cancel();
        }
        if (walletCall != null) {
            walletCall.cancel();
        }
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.cancel();
        }
        if (pushRegistrar != null) {
            pushRegistrar.cancelRegistration();
        }
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * A link arriving while this screen exists is routed the same way as at creation. With the
     * pending flag set, the delivery dialog opens instead. setIntent is not called, so getIntent
     * still returns the original intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String expired = userPrefs.getPendingIntentFlag();
        if (expired.equals("false")) {
            handleDeepLink(intent);
        } else {
            DeliveryAreaDialog dialog = new DeliveryAreaDialog(false);
            dialog.showDeliveryDialog(MainActivity.this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        wasPaused = true;
    }

    /**
     * After a pause, a logged-in user's Quanodex status is reloaded and the visible fragment is
     * refreshed. fragmentNeedsRefresh stays set so that a hidden home refreshes when it returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (wasPaused) {
            if (userPrefs != null && userPrefs.isStoreSelected()) {
                quanodexStatusLoader.loadStatus(buildLoginParams());
            }
            fragmentNeedsRefresh = true;
            refreshOnResume();
            wasPaused = false;
        }
        KeyboardUtils.hideKeyboard(MainActivity.this);
        // For example, if the screen was created in en and ar has since been saved, it finishes
        // and restarts with the same intent so the new locale applies.
        if (!currentLanguage.equals(userPrefs.getLanguage())) {
            currentLanguage = userPrefs.getLanguage();
            Intent intent = getIntent();
            MainActivity.this.finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void setSearchText(String text) {
        searchText.setText(text);
    }

    /**
     * The index is 1-based: tab 1 checks menu item 0, and so on up to tab 5 for item 4. Any other
     * value does nothing.
     */
    public void selectBottomTab(int index) {
        if (navigationBar != null) {
            if (index == 1) {
                navigationBar.getMenu().getItem(0).setChecked(true);
            } else if (index == 2) {
                navigationBar.getMenu().getItem(1).setChecked(true);
            } else if (index == 3) {
                navigationBar.getMenu().getItem(2).setChecked(true);
            } else if (index == 4) {
                navigationBar.getMenu().getItem(3).setChecked(true);
            } else if (index == 5) {
                navigationBar.getMenu().getItem(4).setChecked(true);
            }
        }
    }

    /**
     * In each list, checked items take the first color and all other items the second. The same
     * list tints both text and icons.
     */
    public void setBottomNavColors(boolean isRush) {
        if (isRush) {
            ColorStateList colorStates = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{}
                    },
                    new int[]{
                            Color.parseColor("#EC2027"),
                            Color.parseColor("#5a5a5a")
                    }
            );
            navigationBar.setItemTextColor(colorStates);
            navigationBar.setItemIconTintList(colorStates);
        } else {
            ColorStateList colorStates = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{}
                    },
                    new int[]{
                            Color.parseColor("#EC2027"),
                            Color.parseColor("#5a5a5a")
                    }
            );
            navigationBar.setItemTextColor(colorStates);
            navigationBar.setItemIconTintList(colorStates);
        }
    }

    /**
     * Keeps the bottom-bar badge and the header counter in step, and zero or a negative count
     * removes both. The badge color follows the session type.
     */
    public void updateCartBadge(int count) {
        if (count > 0) {
            BadgeDrawable badge = navigationBar.getOrCreateBadge(R.id.cartFragment);
            if (userPrefs.getSessionType() != null && userPrefs.getSessionType().equalsIgnoreCase("qcom")) {
                badge.setBackgroundColor(ContextCompat.getColor(this, R.color.RushGreen));
            } else {
                badge.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }
            badge.setNumber(count);
            cartCountText.setText(String.valueOf(count));
            cartCountText.setVisibility(View.VISIBLE);
        } else {
            navigationBar.removeBadge(R.id.cartFragment);
            cartCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the first screen: language selection, then the store setup tour, then the delivery
     * area dialog while the pending flag is set, and only after all three the full home setup.
     * That last branch sets the currency, fetches home data once per launch, binds navigationBar
     * and its tab handler, shows home, then opens any screen named by the launch intent.
     */
    public void bottomNavigationSetup() {
        if (!userPrefs.isLanguageCountrySelected()) {
            LanguageSelectFragment frag = LanguageSelectFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, frag).commit();
        } else if (!userPrefs.isTourGuideVisited()) {
            StoreSetupFragment tour = StoreSetupFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, tour).commit();
        } else if (!userPrefs.getPendingIntentFlag().equals("false")) {
            DeliveryAreaDialog dialog = new DeliveryAreaDialog(false);
            dialog.showDeliveryDialog(MainActivity.this);
        } else {
            CountryConfig config = new CountryConfig(MainActivity.this);
            AppConstants.currency = config.getCurrencyCode();
            if (!userPrefs.isHomeStoreCalled()) {
                try {
                    fetchHomeStore();
                } catch (Exception ex) {
                    ErrorReporter.logException(ex);
                }
            }
            navigationBar = findViewById(R.id.activity_main_bottom_navigation_view);
            navigationBar.setOnNavigationItemSelectedListener(new BottomNavigationView.
                    OnNavigationItemSelectedListener() {
                @SuppressLint("NonConstantResourceId")
                @RequiresApi(api = Build.VERSION_CODES.O)
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.homeWidgetFragment:
                            try {
                                if (analytics != null)
                                    analytics.trackBottomNavClick("Home");
                            } catch (Exception ex) {
                                ErrorReporter.logException(ex);
                            }
                            // The home tab clears the whole back stack, which reveals the root
                            // home fragment.
                            MainActivity.this.getSupportFragmentManager().
                                    popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            break;
                        case R.id.cartFragment:
                            try {
                                if (analytics != null) {
                                    analytics.trackBottomNavClick("Cart");
                                }
                            } catch (Exception ex) {
                                ErrorReporter.logException(ex);
                            }
                            Fragment current = mainInstance.getSupportFragmentManager().
                                    findFragmentById(R.id.content_frame);
                            if (current instanceof CartFragment) {
                                ((CartFragment) current).loadCart(false);
                            } else {
                                CartFragment cart = new CartFragment();
                                replaceFragment(cart, CartFragment.class.getName());
                            }
                            break;
                        case R.id.categoryFragment:
                            try {
                                if (analytics != null) {
                                    analytics.trackBottomNavClick("Categories");
                                }
                            } catch (Exception ex) {
                                ErrorReporter.logException(ex);
                            }
                            // Tapping the current tab again does nothing. An existing
                            // CategoryFragment entry is popped back to rather than duplicated.
                            if (!(mainInstance.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof
                                    CategoryFragment)) {
                                String tag = CategoryFragment.class.getName();
                                if (!popBackStackByName(tag)) {
                                    if (analytics != null) {
                                        analytics.recordOrderRequest(userPrefs.getCustomerId());
                                    }
                                    CategoryFragment catFrag = new CategoryFragment();
                                    replaceFragment(catFrag, tag);
                                }
                            }
                            break;
                        case R.id.accountFragment:
                            if (analytics != null) {
                                analytics.trackBottomNavClick("More");
                            }
                            if (!(mainInstance.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                                    instanceof MoreFragment)) {
                                String tag = MoreFragment.class.getName();
                                if (!popBackStackByName(tag)) {
                                    MoreFragment more = new MoreFragment();
                                    replaceFragment(more, tag);
                                }
                            }
                            break;
                        case R.id.TscWalletMainFragment:
                            try {
                                if (analytics != null) {
                                    analytics.trackBottomNavClick("Ecom Home Loyalty Banner");
                                }
                            } catch (Exception ex) {
                                ErrorReporter.logException(ex);
                            }
                            Fragment fragCurrent = mainInstance.getSupportFragmentManager()
                                    .findFragmentById(R.id.content_frame);
                            // Guests get the in-app login prompt and the loyalty flag. break skips
                            // the loyalty launch below.
                            if (!userPrefs.isStoreSelected()) {
                                userPrefs.saveLoyaltyFlag(true);
                                if (analytics != null) {
                                    analytics.logLoginTapped();
                                }
                                if (!(fragCurrent instanceof PleaseLoginFragment)) {
                                    String tag = PleaseLoginFragment.class.getName();
                                    if (!popBackStackByName(tag)) {
                                        PleaseLoginFragment login = new PleaseLoginFragment();
                                        replaceFragment(login, tag);
                                    }
                                }
                                break;
                            }
                            // Members and non-members both open LoyaltyMainActivity in a fresh
                            // task. Non-members also get extras for push registration, the profile
                            // redirect and the banner origin.
                            if (userPrefs.isLoyaltyMember()) {
                                Intent intent = new Intent(MainActivity.this, LoyaltyMainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                try {
                                    if (analytics != null) {
                                        analytics.trackUpdateProfileInitiated("loyalty_banner");
                                    }
                                } catch (Exception ex) {
                                    ErrorReporter.logException(ex);
                                }
                                Intent intent = new Intent(MainActivity.this, LoyaltyMainActivity.class);
                                intent.putExtra("RegisterForPush", "register");
                                intent.putExtra("redirectToProfile", true);
                                intent.putExtra("loyaltyBanner", "yes");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                            break;
                    }
                    // Returning true lets the bar mark the tapped item as selected.
                    return true;
                }
            });
            // Committed without addToBackStack, so home is the root that full-stack pops return
            // to.
            HomeFragment home = new HomeFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, home).commit();
            // Selecting home in code also runs the listener above, which logs a Home tab click and
            // pops the back stack.
            navigationBar.setSelectedItemId(R.id.homeWidgetFragment);
            try {
                if (getIntent() != null) {
                    // Launch extras are checked in priority order: IsFromCheckout yes, IsFromCart
                    // 1, IsFromMore 1, any wallet value, then deeplinkData. Only the first match
                    // applies.
                    String fromCheckout = getIntent().getStringExtra("IsFromCheckout");
                    if (fromCheckout != null && !TextUtils.isEmpty(fromCheckout) && fromCheckout.equalsIgnoreCase("yes")) {
                        CartFragment frag = new CartFragment();
                        replaceFragment(frag, CartFragment.class.getName());
                    } else {
                        String fromCart = getIntent().getStringExtra("IsFromCart");
                        if (fromCart != null && !TextUtils.isEmpty(fromCart) && fromCart.equalsIgnoreCase("1")) {
                            CartFragment frag = new CartFragment();
                            replaceFragment(frag, CartFragment.class.getName());
                        } else {
                            String fromMore = getIntent().getStringExtra("IsFromMore");
                            if (fromMore != null && !TextUtils.isEmpty(fromMore) && fromMore.equalsIgnoreCase("1")) {
                                MoreFragment more = new MoreFragment();
                                replaceFragment(more, MoreFragment.class.getName());
                            } else {
                                String walletFlag = getIntent().getStringExtra("wallet");
                                if (walletFlag != null && !TextUtils.isEmpty(walletFlag)) {
                                    WalletHostFragment wallet = WalletHostFragment.newInstance(false);
                                    replaceFragment(wallet, WalletHostFragment.class.getName());
                                } else {
                                    boolean fromDeeplink = getIntent().getBooleanExtra("isFromDeeplink", false);
                                    if (fromDeeplink) {
                                        String deeplinkData = getIntent().getStringExtra("deeplinkData");
                                        if (!TextUtils.isEmpty(deeplinkData)) {
                                            // The JSON string is parsed back into the object shape
                                            // routeEntity expects. A malformed string throws and
                                            // is logged.
                                            JSONObject obj = new JSONObject(deeplinkData);
                                            routeEntity(obj);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }
            // Added only on this branch, so the other first-screen branches have no back-stack
            // listener.
            getSupportFragmentManager().addOnBackStackChangedListener(createBackStackListener());
        }
    }

    public void setDeliveryTexts(String delivery, String area) {
        deliveryTitleText.setText(delivery);
        areaNameText.setText(area);
    }

    public void updateEarliestVisibility() {
        String expired = userPrefs.getPendingIntentFlag();
        // Does nothing while the pending flag is anything other than "false", which leaves the row
        // as it was.
        if (!expired.equalsIgnoreCase("false")) {
            return;
        }
        // This assumes a non-null session type whenever the session is unexpired. Earliest slot
        // info is shown only for verticals other than "qcom" and "telriren".
        if (userPrefs.getSessionType().equalsIgnoreCase("qcom")) {
            earliestLayout.setVisibility(View.GONE);
        } else {
            if (userPrefs.getSessionType().equalsIgnoreCase("telriren")) {
                earliestLayout.setVisibility(View.GONE);
            } else {
                earliestLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setSlotTexts(String title, String slot) {
        slotTitleText.setText(title);
        slotText.setText(slot);
    }

    public void setBlankViewVisible(boolean visible) {
        if (blankView == null) return;
        if (visible) {
            blankView.setVisibility(View.VISIBLE);
        } else {
            blankView.setVisibility(View.GONE);
        }
    }

    /**
     * String form of applyThemeByFlag. "ecom" takes the first branch, and any other value,
     * including null, takes the second.
     */
    public void applyThemeByVertical(String vertical) {
        try {
            if (TextUtils.equals("ecom", vertical)) {
                ThemeHelper.applyTheme(this, "Qcom Theme");
                groceryLayout.setBackgroundResource(R.drawable.vertical_bg);
                groceryText.setTextColor(ContextCompat.getColor(this, R.color.white));
                groceryTimeText.setTextColor(ContextCompat.getColor(this, R.color.white));
                standardImage.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                qcomLayout.setBackground(null);
                qcomText.setTextColor(ContextCompat.getColor(this, R.color.RushGreen));
                rushTimeText.setTextColor(ContextCompat.getColor(this, R.color.RushGreen));
                rushImage.setColorFilter(ContextCompat.getColor(this, R.color.RushGreen), PorterDuff.Mode.SRC_IN);
                verticalLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                setBottomNavColors(false);
            } else {
                ThemeHelper.applyTheme(this, "Rush Theme");
                qcomLayout.setBackgroundResource(R.drawable.vertical_bg);
                qcomText.setTextColor(ContextCompat.getColor(this, R.color.white));
                rushTimeText.setTextColor(ContextCompat.getColor(this, R.color.white));
                rushImage.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                groceryLayout.setBackground(null);
                groceryText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                groceryTimeText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                standardImage.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                verticalLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.RushGreen));
                setBottomNavColors(true);
            }
            cartCountText.setBackground(ContextCompat.getDrawable(this, R.drawable.badge_background));
            updateHeaderLogo();
            tintDropdownArrow();
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /** Shows or dismisses the screen's progress dialog. */
    public void showLoader(boolean show) {
        if (progressDialog == null) return;
        if (show) {
            if (!progressDialog.isShowing()) progressDialog.show();
        } else if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Shows or hides the header's wishlist icon. */
    public void showWishlistButton(boolean visible) {
        if (wishListImage == null) return;
        wishListImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the header's status card, keeping its text. */
    public void setNotificationVisible(boolean visible) {
        if (statusCard == null) return;
        statusCard.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the earliest delivery slot row as the vertical allows, or hides it. */
    public void showDeliveryBar(boolean show) {
        if (earliestLayout == null) return;
        if (show) {
            // Showing defers to updateEarliestVisibility, so qcom and telriren sessions still keep
            // the row hidden.
            updateEarliestVisibility();
        } else {
            earliestLayout.setVisibility(View.GONE);
        }
    }

    /** Sets the search bar's text and shows or hides the bar. */
    public void setSearchText(String text, boolean visible) {
        setSearchText(text);
        setSearchLayoutVisible(visible);
    }

    /**
     * The main screen has no navigation drawer (its menu is the bottom navigation, which stays as
     * it is), so there is nothing to lock or unlock.
     */
    public void setDrawerEnabled(boolean enabled) {
    }
}
