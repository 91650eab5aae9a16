/*
 * Hosts the loyalty section: one container holds the current screen, and a shared header that the
 * screens drive through the ToolbarHost callbacks for the title, filter icon, visibility and
 * status bar colors. onCreate loads the session preferences, applies the theme and language, then
 * reads redirect extras from the launching intent to pick the first screen. It may also start push
 * token registration and a wallet request. Back navigation depends on which screen is on top: a
 * send-coins result leaves for the main activity, and a redemption result clears the back stack
 * and refreshes the home. Network callbacks write their results into SessionPreferences, and
 * onDestroy cancels pending work.
 */
package com.dornerel.jo.loyalty.loyalty_main_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_menu_model.LoyaltyMenuModel;
import com.dornerel.jo.loyalty.profile_update_activity.ProfileUpdateActivity;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.LocaleHelper;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.SessionResetter;
import com.dornerel.jo.utilities.ThemeHelper;
import com.dornerel.jo.utilities.WalletParser;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import app.analytics4.AnalyticsTracker;
import app.quanodex.campaign.PartnerCampaignFragment2;
import app.quanodex.campaign.RedemptionResultFragment;
import faq.screen.FaqFragment;
import app.executor.LoyaltyHomeFragment;
import loyalty.myactivity.QuanodexMyActivityFragment;
import app.network.ApiClients;
import app.network.ApiService;
import app.push.PushRegistrar;
import app.quanodex.QuanodexStatusLoader;
import app.sendcoins.SendCoinResultFragment;
import app.sendcoins.SendCoinsFragment;
import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import toolbar.ToolbarHost;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ToolbarHost so the hosted screens can change the custom header instead of an action
 * bar; all header views are looked up once in initViews.
 */
public class LoyaltyMainActivity extends AppCompatActivity implements ToolbarHost {

    private Context activityContext;
    private FragmentManager fragmentManager;
    private SessionPreferences prefs;
    private final List<LoyaltyMenuModel> menuItems = new ArrayList<>();
    private FrameLayout loyaltyContainer;
    private String language;
    private NetworkChecker networkChecker;
    /**
     * Main-looper handler that posts the delayed home refresh after leaving a redemption result;
     * onDestroy removes the pending runnable.
     */
    private Handler handler;
    private Runnable refreshRunnable;
    private PushRegistrar pushRegistrar;
    /**
     * Holds only the latest wallet request, so onDestroy cancels just that call; each fetchWallet
     * overwrites it.
     */
    private Call<JsonObject> walletCall;
    private AnalyticsTracker analytics;
    private boolean enabled = false;
    private final CharSequence noLabel = "no";
    /**
     * Only stored and read through setHeaderExpanded and isHeaderExpanded; this class never
     * changes the header from it.
     */
    private boolean headerExpanded = false;

    private View headerView;
    private AppCompatImageView backImage;
    private AppCompatImageView filterImage;
    private TextView headerTitle;

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; every result, OK or not, goes to onProfileResult.
     */
    ActivityResultLauncher<Intent> profileLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> onProfileResult(result)
            );

    /**
     * Set to "1" when the launch intent has a non-empty IsFromMore extra; it names the home screen
     * "More Section" and is passed back when returning to the main activity.
     */
    private String fromMore = "";
    private String loyaltyBanner = "";

    /**
     * Only the partner campaign screen has a filter dialog; on any other screen a tap hides the
     * icon instead.
     */
    private void onFilterClicked(View ignoredView) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.loyalty_container);
        if (fragment instanceof PartnerCampaignFragment2) {
            ((PartnerCampaignFragment2) fragment).showFilterDialog();
        } else {
            setFilterVisible(false);
        }
    }

    /**
     * The clear-task flags make the main activity the only one in a new task, which also removes
     * this activity.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (!TextUtils.isEmpty(fromMore)) {
            intent.putExtra("IsFromMore", "1");
        }
        startActivity(intent);
    }

    /**
     * Runs after the profile form returns and asks the home screen to reload the picture, but only
     * when the back stack is non-empty; errors are logged.
     */
    private void refreshFragmentOnBack() {
        try {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                Fragment currentFragment = fragmentManager.findFragmentById(R.id.loyalty_container);
                if (currentFragment != null && currentFragment instanceof LoyaltyHomeFragment) {
                    ((LoyaltyHomeFragment) currentFragment).refreshProfilePicture();
                }
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Called before setContentView so the layout inflates with the chosen theme; a session type of
     * "qcom" selects "Rush Theme", and any other value, null included, selects "Qcom Theme".
     */
    private void applyTheme() {
        try {
            if (prefs.getSessionType() != null && prefs.getSessionType().equalsIgnoreCase("qcom")) {
                ThemeHelper.applyTheme(this, "Rush Theme");
            } else {
                ThemeHelper.applyTheme(this, "Qcom Theme");
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Uses the class name as the tag, the same key showFragment looks up; it does not use the back
     * stack, so the added fragment becomes the root screen.
     */
    private void addFragment(Fragment fragment) {
        String tag = fragment.getClass().getName();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.loyalty_container, fragment, tag)
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .commit();
    }

    /**
     * After every back stack change the screen now on top is reattached or resumed so it shows
     * fresh data.
     */
    private FragmentManager.OnBackStackChangedListener createBackStackListener() {
        return () -> reattachFragment();
    }

    /**
     * Builds the bearer header from the stored access token; if reading preferences throws, the
     * empty string is returned and the error logged.
     */
    private String getAuthHeader() {
        try {
            return "Bearer " + prefs.getAccessToken();
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
            return "";
        }
    }

    /**
     * Must run after setContentView because it looks up the views; the font weight 600 is applied
     * to the header title only.
     */
    private void initViews() {
        activityContext = this;
        analytics = new AnalyticsTracker(this);
        fragmentManager = getSupportFragmentManager();
        loyaltyContainer = findViewById(R.id.loyalty_container);
        headerView = findViewById(R.id.headerView);
        backImage = findViewById(R.id.backImageView);
        filterImage = findViewById(R.id.filterImageView);
        headerTitle = findViewById(R.id.headerTitleTextView);
        handler = new Handler(Looper.getMainLooper());
        refreshRunnable = () -> refreshHeader();
        FontManager.getInstance().setTextViewWeight(headerTitle, 600);
    }

    /**
     * The home screen is detached and attached in two separate commits, which tears down and
     * recreates its view; other screens only get onResume called directly.
     */
    private void reattachFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.loyalty_container);
        if (fragment != null) {
            if (fragment instanceof LoyaltyHomeFragment) {
                getSupportFragmentManager().beginTransaction().detach(fragment).commit();
                getSupportFragmentManager().beginTransaction().attach(fragment).commit();
            } else {
                fragment.onResume();
            }
        }
    }

    /**
     * Posted by the back handler after a redemption result; only the home screen fetches new data.
     */
    private void refreshHeader() {
        Fragment fragment = fragmentManager.findFragmentById(R.id.loyalty_container);
        if (fragment instanceof LoyaltyHomeFragment) {
            ((LoyaltyHomeFragment) fragment).fetchHomeData();
        }
    }

    /**
     * On RESULT_OK the activity restarts with its own intent and redirectToProfile set to false,
     * so the new instance shows a screen rather than reopening the form.
     */
    private void onProfileResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = getIntent();
            intent.putExtra("redirectToProfile", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        refreshFragmentOnBack();
    }

    /**
     * Anchored to the fragment container; before initViews sets the container, the call does
     * nothing.
     */
    public void showSnackbar(String message) {
        try {
            if (loyaltyContainer != null) {
                Snackbar.make(loyaltyContainer, message, Snackbar.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * A failure in analytics is logged and does not stop the launch; the form is opened as
     * mandatory and receives the banner passed to this activity.
     */
    public void openProfileUpdate() {
        try {
            analytics.trackUpdateProfileInitiated("loyalty_home");
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
        profileLauncher.launch(
                new Intent(this, ProfileUpdateActivity.class)
                        .putExtra("isMandatoryToSave", true)
                        .putExtra("loyaltyBanner", loyaltyBanner)
        );
    }

    /**
     * True gives a colorPrimary bar with light status icons and a white back icon and title; false
     * gives a white bar with dark status icons and gray header content.
     */
    @Override
    public void setStatusBarLight(boolean lightStatusBar) {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color = ContextCompat.getColor(this, R.color.white);
        Window window = getWindow();
        int flags = window.getDecorView().getSystemUiVisibility();

        if (lightStatusBar) {
            color = typedValue.data;
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older versions keep
            // their flags and only change colors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            backImage.setColorFilter(ContextCompat.getColor(this, R.color.white));
            headerTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            backImage.setColorFilter(ContextCompat.getColor(this, R.color.gray500));
            headerTitle.setTextColor(ContextCompat.getColor(this, R.color.gray700));
        }

        // The header background follows the status bar color so both read as one strip.
        if (headerView != null) {
            headerView.setBackgroundColor(color);
        }

        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }

    /**
     * Wraps the base context with the saved language before anything inflates, so resources
     * resolve in that locale.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.applySavedLanguage(base));
    }

    /**
     * Hiding also resets the tint to gray, so the icon is untinted when it is next shown.
     */
    @Override
    public void setFilterVisible(boolean visible) {
        try {
            if (visible) {
                filterImage.setVisibility(View.VISIBLE);
            } else {
                setFilterTint(false);
                filterImage.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * The String overload from ToolbarHost writes into the custom header, not the activity's own
     * title.
     */
    @Override
    public void setTitle(String title) {
        headerTitle.setText(title);
        headerTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        if (visible) {
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the home screen's screen-time tracking before switching. popBackStackImmediate(tag, 0)
     * returns true when an entry with that tag exists and pops down to it, and then the passed
     * instance is dropped.
     */
    public void showFragment(Fragment fragment) {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.loyalty_container);
        if (current != null && current instanceof LoyaltyHomeFragment) {
            ((LoyaltyHomeFragment) current).trackScreenTime();
        }
        String tag = fragment.getClass().getName();
        // Example: stack [SendCoins, Faq], then a new SendCoinsFragment is shown; Faq is popped,
        // true comes back and nothing is added. The home, added without the back stack, is found
        // by tag and also not added again.
        if (!getSupportFragmentManager().popBackStackImmediate(tag, 0)
                && getSupportFragmentManager().findFragmentByTag(tag) == null) {
            // The home is added without a back stack entry so it stays the root; every other
            // screen is pushed under its class name so a later pop by tag can find it.
            if (fragment instanceof LoyaltyHomeFragment) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.loyalty_container, fragment, tag)
                        .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.loyalty_container, fragment, tag)
                        .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                        .addToBackStack(tag)
                        .commit();
            }
        }
    }

    /**
     * Hides the keyboard first so it does not stay open over the next screen.
     */
    @Override
    public void onBackPressed() {
        try {
            KeyboardUtils.hideKeyboard(this);
            if (fragmentManager.getBackStackEntryCount() > 0) {
                Fragment fragment = fragmentManager.findFragmentById(R.id.loyalty_container);
                if (fragment != null) {
                    // A send-coins result leaves the whole section rather than going back into the
                    // send flow.
                    if (fragment instanceof SendCoinResultFragment) {
                        openMainActivity();
                    } else if (fragment instanceof RedemptionResultFragment) {
                        // Pops every entry down to the root home screen. popBackStack is
                        // asynchronous, so the refresh is also posted 300 ms later, when the home
                        // is back in the container.
                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        handler.postDelayed(refreshRunnable, 300L);
                        Fragment homeFragment = fragmentManager.findFragmentById(R.id.loyalty_container);
                        if (homeFragment instanceof LoyaltyHomeFragment) {
                            ((LoyaltyHomeFragment) homeFragment).fetchHomeData();
                        }
                    } else {
                        fragmentManager.popBackStack();
                    }
                } else {
                    // An empty container or an empty back stack means the root is showing, so back
                    // leaves for the main activity.
                    openMainActivity();
                }
            } else {
                openMainActivity();
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new SessionPreferences(this);
        // The theme must be applied before setContentView below.
        applyTheme();
        // Defaults to "en"; when no language is stored, LocaleHelper is not called and the context
        // keeps its locale.
        language = "en";
        if (prefs.getLanguage() != null) {
            if (prefs.getLanguage().equalsIgnoreCase("ar")) {
                language = "ar";
                LocaleHelper.setLanguage(this, "ar");
            } else {
                LocaleHelper.setLanguage(this, "en");
            }
        }

        // initViews must follow setContentView, since every view lookup and the setTitle call
        // below need the inflated layout.
        setContentView(R.layout.activity_loyalty_main);
        initViews();

        setTitle(getString(R.string.quanodex));
        networkChecker = new NetworkChecker(getApplicationContext());

        final Intent intent = getIntent();
        boolean redirectToFAQ = intent.getBooleanExtra("redirectToFAQ", false);
        boolean redirectToSendCoins = intent.getBooleanExtra("redirectToSendCoins", false);
        boolean redirectToProfile = intent.getBooleanExtra("redirectToProfile", false);
        boolean redirectToMyActivity = intent.getBooleanExtra("redirectToMyActivity", false);
        intent.getBooleanExtra("isLeaflet", false);

        // Push registration starts only for a "register" extra (any case) and a non-empty customer
        // id; the registrar is kept so onDestroy can cancel it.
        String registerForPush = getIntent().getStringExtra("RegisterForPush");
        if (registerForPush != null && registerForPush.equalsIgnoreCase("register")) {
            if (prefs.getCustomerId() != null && !TextUtils.isEmpty(prefs.getCustomerId())) {
                pushRegistrar = new PushRegistrar(this);
                pushRegistrar.fetchToken(prefs.getCustomerId());
            }
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("IsFromMore"))) {
            fromMore = "1";
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("loyaltyBanner"))) {
            loyaltyBanner = getIntent().getStringExtra("loyaltyBanner");
        }

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A profile redirect adds no fragment and no filter listener; the screen is set up when
        // the form returns and the activity restarts.
        if (redirectToProfile) {
            openProfileUpdate();
        } else {
            // The wallet is requested only for country "KWT" when no wallet is stored yet.
            String country = prefs.getCountry();
            if (!TextUtils.isEmpty(country) && country.equalsIgnoreCase("KWT")
                    && TextUtils.isEmpty(prefs.getWallet())) {
                fetchWallet();
            }

            String screenName = "Home Page";
            if (fromMore.equalsIgnoreCase("1")) {
                screenName = "More Section";
            }

            // When several redirect flags are set, the first match wins: my activity, then send
            // coins, then FAQ, then the home.
            if (redirectToMyActivity) {
                addFragment(QuanodexMyActivityFragment.newInstance());
            } else if (redirectToSendCoins) {
                addFragment(SendCoinsFragment.newInstance());
            } else if (redirectToFAQ) {
                try {
                    analytics.trackCmsPage(
                            "Quanodex Home",
                            "Faqs - Quanodex"
                    );
                    // The FAQ is shown only when a loyalty session topic is stored; otherwise no
                    // fragment is added.
                    String topic = prefs.getLoyaltySession();
                    if (!TextUtils.isEmpty(topic)) {
                        addFragment(FaqFragment.newInstance(topic, true, ""));
                    }
                } catch (Exception ex) {
                    ErrorReporter.logException(ex);
                }
            } else {
                addFragment(LoyaltyHomeFragment.newInstance(screenName));
            }

            filterImage.setOnClickListener(view -> onFilterClicked(view));
        }

        // Registered after the first screen is added; addFragment does not use the back stack, so
        // that add does not fire the listener.
        getSupportFragmentManager().addOnBackStackChangedListener(createBackStackListener());
    }

    /**
     * Removes the pending refresh and cancels the push registration and wallet call so no callback
     * touches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        if (pushRegistrar != null) {
            pushRegistrar.cancelRegistration();
        }
        if (walletCall != null) {
            walletCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the stored language changed while this activity was in the background, it restarts
        // with the same intent so attachBaseContext applies the new locale.
        if (!language.equals(prefs.getLanguage())) {
            language = prefs.getLanguage();
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    public boolean isHeaderExpanded() {
        return headerExpanded;
    }

    /**
     * storeId falls back to "1" and customerId to the empty string when they are not stored.
     */
    public void fetchWallet() {
        try {
            LinkedHashMap<String, String> fields = new LinkedHashMap<>();
            if (prefs.getStoreId() != null && !TextUtils.isEmpty(prefs.getStoreId())) {
                fields.put("storeId", prefs.getStoreId());
            } else {
                fields.put("storeId", "1");
            }
            if (prefs.getCustomerId() != null && !TextUtils.isEmpty(prefs.getCustomerId())) {
                fields.put("customerId", prefs.getCustomerId());
            } else {
                fields.put("customerId", "");
            }

            walletCall = ApiClients.getRestClient("https://www.shop-api.example/rest/V1/api/")
                    .create(ApiService.class)
                    .getWalletId(getAuthHeader(), fields);

            // A network failure only reports an analytics event; the stored wallet is left as it
            // was.
            walletCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                    try {
                        analytics.trackSomethingWentWrong("Loyalty Home Screen");
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                }

                @Override
                public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                    // An HTTP error status is ignored; nothing is stored and the session is kept.
                    if (!response.isSuccessful()) return;
                    try {
                        // The Gson body is serialized again and parsed with org.json so string
                        // fields can be read with has and getString.
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());
                        JSONObject object = new JSONObject(json);

                        boolean autoRefreshed = false;
                        boolean loginFailed = false;

                        // A non-empty "code" takes priority: "200" stores the new token and calls
                        // fetchWallet again, which replaces walletCall, and any other code resets
                        // the session and restarts the app.
                        if (object.has("code") && !TextUtils.isEmpty(object.getString("code"))) {
                            if (object.getString("code")
                                    .equalsIgnoreCase("200")) {
                                // A new token was issued: store it and request the wallet again
                                if (!TextUtils.isEmpty(object.getString("token"))) {
                                    prefs.setAuthToken(object.getString("token"));
                                }
                                fetchWallet();
                                autoRefreshed = true;
                            } else {
                                loginFailed = true;
                                new SessionResetter(LoyaltyMainActivity.this)
                                        .resetSessionAndRestart();
                            }
                        }

                        // Example: with no code and status "1", a wallet of "null" or "" is
                        // skipped and anything else is decoded and stored. A missing "status"
                        // throws, which the catch below logs.
                        if (!autoRefreshed && !loginFailed
                                && object.getString("status")
                                .equalsIgnoreCase("1") && object.has("wallet")) {
                            String walletResponse = object.getString("wallet");
                            if (!TextUtils.isEmpty(walletResponse)
                                    && !walletResponse.equalsIgnoreCase("null")) {
                                prefs.setWallet(WalletParser.decode(walletResponse));
                            }
                        }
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
     * Active uses the resource behind the theme's colorPrimary; inactive uses gray500, the same
     * gray as the back icon on a white header.
     */
    public void setFilterTint(boolean active) {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        if (active) {
            filterImage.setImageTintList(
                    ContextCompat.getColorStateList(this, typedValue.resourceId));
        } else {
            filterImage.setImageTintList(
                    ContextCompat.getColorStateList(this, R.color.gray500));
        }
    }

    public void setHeaderExpanded(boolean expanded) {
        this.headerExpanded = expanded;
    }

    /**
     * Asks the server again for the member's loyalty status (the home screen calls it when no
     * details are cached) and keeps it in the session; with openProfileIfInactive an inactive
     * membership opens the profile form, as the send-coins screen does.
     */
    public void checkQuanodexStatus(boolean openProfileIfInactive) {
        // store falls back to "1"; quanodexNumber is the login sub-store's loyalty card, or the
        // empty string when either is missing.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("store", !TextUtils.isEmpty(prefs.getStoreId()) ? prefs.getStoreId() : "1");
        params.put("customerId", prefs.getCustomerId());
        params.put("quanodexNumber", prefs.getLoginSubStore() != null
                && prefs.getLoginSubStore().getLoyaltycard() != null
                ? prefs.getLoginSubStore().getLoyaltycard() : "");
        // homePageFlag is sent as "0" on every call from here.
        params.put("homePageFlag", "0");
        new QuanodexStatusLoader(this, new QuanodexStatusLoader.QuanodexStatusCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                try {
                    JSONObject root = new JSONObject(new Gson().toJson(response));
                    // Only a nested quanodexStatus.status of "1" counts as active; without that
                    // key the stored flag is left unchanged.
                    if (root.has("quanodexStatus")) {
                        boolean active = root.getJSONObject("quanodexStatus").getString("status")
                                .equalsIgnoreCase("1");
                        prefs.setQuanodexActive(active);
                        // The profile form opens only when the status is inactive and the caller
                        // asked for it; an active status never opens it.
                        if (!active && openProfileIfInactive) openProfileUpdate();
                    }
                } catch (Exception ex) {
                    ErrorReporter.logException(ex);
                }
            }

            // Errors and network failures are ignored, so the stored status keeps its previous
            // value.
            @Override
            public void onError(String error) {
            }

            @Override
            public void onNetworkError(String error) {
            }
        }).loadStatus(params);
    }
}
