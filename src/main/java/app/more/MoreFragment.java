/*
 * Builds the account ("More") screen: on first view creation it inflates the layout, reads session
 * preferences, fills the profile header, builds a list of menu options and wires each row to a
 * handler. Taps push another fragment into the activity's content frame through showFragment,
 * start another activity, or open the dialer or a web link. Contact and social links come from a
 * cached home-store JSON entry, parsed off the main thread into the contactUs and onlinePresences
 * fields that the click handlers read later. The wallet option may first call a REST endpoint. Its
 * reply can reset the session, save a token and retry, or open the wallet screen.
 */
package app.more;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.Database.DatabaseInstance;
import com.dornerel.jo.LoginActivity;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.login_model.LoginSubStoreResponse;
import com.dornerel.jo.data_model.more_option_model.MoreOptionModel;
import com.dornerel.jo.data_model.new_home_design.ContactUs;
import com.dornerel.jo.data_model.new_home_design.NewHomeStoreModel;
import com.dornerel.jo.data_model.new_home_design.OnlinePresence;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;
import com.dornerel.jo.loyalty.profile_update_activity.ProfileUpdateActivity;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.SessionResetter;
import com.dornerel.jo.utilities.WalletParser;

import app.ui.moreoptions.MoreOptionsAdapter;
import app.analytics4.AnalyticsTracker;
import app.base.BaseFragment;
import app.daldano.WalletHostFragment;
import app.data.CartRepository;
import app.data.SettingsRepository;
import app.databinding.ScrollFormBinding;
import app.favourites.FavouritesFragment;
import app.giftcard.GiftCardBalanceFragment;
import app.quanodex.campaign.PartnerCampaignFragment2;
import app.myaddresses.MyAddressesFragment;
import app.network.ApiClients;
import app.network.ApiService;
import app.orders.OrderStatusFragment;
import app.scratchcard.ScratchWinListFragment;
import app.session.SessionPreferences;
import app.ui.language.LanguageSelectFragment;
import avatar.AvatarDrawableBuilder;
import app.store.CacheEntry;
import cms.content.CmsFragment;
import app.progress.ProgressDialogFactory;
import app.concurrent.AsyncRunner;
import loyalty.leaflets.LoyaltyLeafletsFragment;
import app.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so setupViews can register the fragment itself on most rows;
 * onClick tells those rows apart by view id, while a few views get their own lambdas instead.
 */
public class MoreFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Source of the cached home-store entry; its fetch() result is parsed by loadContactUs and
     * loadOnlinePresences on a background executor.
     */
    private SettingsRepository cacheManager;
    /**
     * Session preferences read almost everywhere: store selection, language, country, tokens,
     * haptics and profile data. It is created in initialize, so every other setup step must run
     * after that method.
     */
    private SessionPreferences session;
    private CartRepository profileHelper;
    private AnalyticsTracker analytics;
    private Typeface semiboldFont, boldFont, regularFont;
    private Dialog logoutDialog;
    private Dialog loadingDialog;
    /**
     * Tracks the state shown by imageView4; it starts true and is flipped only by onToggleClick,
     * which swaps the icon but stores nothing.
     */
    private boolean toggleOn = true;
    private View rootView;
    /**
     * Mirror of the stored haptics preference: set from the session in initialize, and flipped
     * together with the stored "yes"/"no" value by the rl_haptics branch of onClick.
     */
    boolean hapticsEnabled = false;
    /**
     * Filled on another thread by loadContactUs; it stays null until the cached store JSON has
     * been read and contains a contact block. getContactInfo reads it.
     */
    private ContactUs contactUs;

    /**
     * Starts as an empty list so getSocialLink can test its size on first use; it is replaced
     * through setOnlinePresences once the cache has been parsed.
     */
    List<OnlinePresence> onlinePresences = new ArrayList<>();

    private ScrollFormBinding binding;
    /**
     * Holds the most recent wallet request so onDestroy can cancel it; cancelling makes onFailure
     * see isCanceled() and skip its snackbar and dialog handling.
     */
    private Call<JsonObject> walletCall;


    /**
     * Attaches lambda listeners to the button-bar shortcuts and the profile row, while the other
     * rows go through onClick via setupViews. A view holds only one click listener, so registering
     * a view in both places would leave only the later registration active.
     */
    private void bindClickListeners() {
        binding.buttonBarBinding.myActivityLinearLayout.setOnClickListener(view -> {
            onLoyaltyClick(view);
        });

        // Coins click
        binding.buttonBarBinding.sendCoinsLinearLayout.setOnClickListener(view -> {
            onCoinsClick(view);
        });

        // FAQ click
        binding.buttonBarBinding.faqLinearLayout.setOnClickListener(view -> {
            onFaqClick(view);
        });

        // The analytics call sits in its own try so a tracking failure still lets the profile
        // screen open; it sends the same "more"="yes" extra as the editProfileButton and
        // picFrameLayout branches of onClick.
        binding.includedBinding.relativeLayout1.setOnClickListener(v -> {
            try {
                analytics.trackUpdateProfileInitiated("more");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            Intent intent = new Intent(requireActivity(), ProfileUpdateActivity.class);
            intent.putExtra("more", "yes");
            startActivity(intent);
        });
    }

    /**
     * Creates the helpers every later step depends on, loads the three typefaces from assets,
     * prepares the loading dialog and shows the haptics toggle state. It dereferences binding, so
     * onCreateView must inflate the layout before calling it.
     */
    private void initialize() {
        cacheManager = new SettingsRepository(requireActivity());
        session = new SessionPreferences(requireActivity());
        profileHelper = new CartRepository(requireActivity());
        analytics = new AnalyticsTracker(requireActivity());

        tag = getClass().getSimpleName();

        boldFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Bold.ttf");
        semiboldFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        regularFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");

        // Created once here and reused by fetchWallet; onDestroy dismisses it if it is still
        // showing.
        loadingDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());


        // A stored value of "yes" in any case means on; null or anything else shows the off icon
        // and leaves hapticsEnabled false. The on icon is green when the session type is "qcom"
        // and orange otherwise, the same choice the rl_haptics branch of onClick makes.
        if (session.getHaptics() != null) {
            if (session.getHaptics().equalsIgnoreCase("yes")) {
                hapticsEnabled = true;
                if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                    binding.includedBinding.hapticsToggle.setImageDrawable(ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.ic_toggle_green_yes, null));
                } else {
                    binding.includedBinding.hapticsToggle.setImageDrawable(ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.ic_toggle_yes_orange, null));
                }


            } else {
                binding.includedBinding.hapticsToggle.setImageDrawable(ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.ic_toggle_no, null));
            }
        } else {
            binding.includedBinding.hapticsToggle.setImageDrawable(ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.ic_toggle_no, null));
        }


        // Started during setup so the contact block can be parsed before the user taps a contact
        // row; getContactInfo starts the load again if the field is still null.
        loadContactUs();

    }

    /**
     * Does nothing unless a store is selected. Non-members are sent to the loyalty profile with
     * the register extras, and members go straight to their activity view. NEW_TASK together with
     * CLEAR_TASK makes LoyaltyMainActivity the root of a fresh task, removing the current activity
     * stack.
     */
    private void onLoyaltyClick(View view) {
        if (session.isStoreSelected()) {
            Intent intent = new Intent(requireActivity(), LoyaltyMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (!session.isLoyaltyMember()) {
                intent.putExtra("RegisterForPush", "register");
                intent.putExtra("redirectToProfile", true);
                intent.putExtra("loyaltyBanner", "yes");
            } else {
                intent.putExtra("redirectToMyActivity", true);
                intent.putExtra("IsFromMore", "1");
            }
            startActivity(intent);
        }
    }

    /**
     * Same store gate and intent flags as onLoyaltyClick; only the member extra differs, asking
     * LoyaltyMainActivity for the send-coins view.
     */
    private void onCoinsClick(View view) {
        if (session.isStoreSelected()) {
            Intent intent = new Intent(requireActivity(), LoyaltyMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (!session.isLoyaltyMember()) {
                intent.putExtra("RegisterForPush", "register");
                intent.putExtra("redirectToProfile", true);
                intent.putExtra("loyaltyBanner", "yes");
            } else {
                intent.putExtra("redirectToSendCoins", true);
                intent.putExtra("IsFromMore", "1");
            }
            startActivity(intent);
        }
    }

    /**
     * Opens the loyalty FAQ only when a loyalty session string exists; an empty or null value
     * leaves the tap with no effect. Any failure while building or starting the intent is logged
     * rather than thrown.
     */
    private void onFaqClick(View view) {
        try {
            if (!TextUtils.isEmpty(session.getLoyaltySession())) {
                Intent intent = new Intent(requireActivity(), LoyaltyMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("redirectToFAQ", true);
                intent.putExtra("IsFromMore", "1");
                startActivity(intent);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Visual toggle only: it flips toggleOn and swaps the imageView4 icon. Starting from true, the
     * first tap shows the off icon and the second shows the on icon again.
     */
    private void onToggleClick(View view) {
        if (!toggleOn) {
            binding.includedBinding.imageView4.setImageDrawable(ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.ic_toggle_yes, null));
            toggleOn = true;
        } else {
            binding.includedBinding.imageView4.setImageDrawable(ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.ic_toggle_no, null));
            toggleOn = false;
        }
    }

    /**
     * Routes a tapped menu row by its option id, compared case-insensitively. The ids must match
     * those created in loadMenuOptions; an unmatched id does nothing.
     */
    private void onOptionSelected(MoreOptionModel option) {

        if (option.getOptionId().equalsIgnoreCase("orders")) {

            // Both tracking calls share one try, so if the first throws the second is skipped, but
            // navigation below still happens.
            try {
                analytics.recordOrderStatusLookup(session.getCustomerId());
                analytics.trackViewOrders();
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }

            showFragment(OrderStatusFragment.newInstance(""), OrderStatusFragment.class.getName());
        } else if (option.getOptionId().equalsIgnoreCase("address")) {
            // Without a selected store the user is sent to login with a close button instead of
            // the address list.
            if (session.isStoreSelected()) {
                showFragment(MyAddressesFragment.newInstance(), MyAddressesFragment.class.getName());
            } else {
                Intent intent = new Intent(requireActivity(), LoginActivity.class);
                intent.putExtra("ShowClose", "yes");
                startActivity(intent);
            }

        } else if (option.getOptionId().equalsIgnoreCase("wallet")) {
            // Only country KWT acts on this tap, and other countries fall through silently. With
            // no wallet stored yet, fetchWallet asks the server and opens the wallet screen itself
            // on success. Otherwise the stored wallet is shown directly with the non-disabled
            // flag.
            try {
                String subStore = session.getCountry();
                if (!TextUtils.isEmpty(subStore)) {
                    if (subStore.equalsIgnoreCase("KWT")) {
                        if (TextUtils.isEmpty(session.getWallet())) {
                            fetchWallet();
                        } else {
                            showFragment(WalletHostFragment.newInstance(false), WalletHostFragment.class.getName());
                        }
                    }
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        } else if (option.getOptionId().equalsIgnoreCase("giftCard")) {
            try {
                if (session.isStoreSelected()) {
                    showFragment(GiftCardBalanceFragment.newInstance(), GiftCardBalanceFragment.class.getName());
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        } else if (option.getOptionId().equalsIgnoreCase("favourites")) {
            // This tracking call has no try around it, so an exception from it would skip the
            // navigation on the next line.
            analytics.recordOrderCheck(session.getCustomerId());
            showFragment(FavouritesFragment.newInstance(), FavouritesFragment.class.getName());


        } else if (option.getOptionId().equalsIgnoreCase("coupon")) {

            showFragment(ScratchWinListFragment.newInstance(), ScratchWinListFragment.class.getName());
        } else if (option.getOptionId().equalsIgnoreCase("quanodexPartners")) {
            showFragment(PartnerCampaignFragment2.newInstance(), PartnerCampaignFragment2.class.getName());
        }
    }

    /**
     * Confirming hands off to showSessionExpired, which calls
     * SessionResetter.resetSessionAndRestart; the dialog itself is not dismissed here.
     */
    private void onLogoutConfirm(View view) {
        showSessionExpired();
    }

    /**
     * logoutDialog is non-null here because only showLogoutDialog wires this handler, right after
     * assigning the field.
     */
    private void onLogoutCancel(View view) {
        logoutDialog.cancel();
    }

    /**
     * Replaces whatever is in the activity's content_frame with the given fragment and adds the
     * transaction to the back stack, so Back returns to this screen.
     */
    private void showFragment(Fragment fragment, String name) {
        requireActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Called from the AsyncRunner task in loadOnlinePresences, only with a non-null list.
     */
    private void setOnlinePresences(List<OnlinePresence> onlinePresences) {
        this.onlinePresences = onlinePresences;
    }

    private void showSessionExpired() {
        new SessionResetter(requireActivity()).resetSessionAndRestart();
    }

    /**
     * Builds the menu rows in display order and hands them to a new adapter whose click callback
     * is onOptionSelected. Wallet and gift card are added when no per-country session exists, or
     * when its country is neither OMN nor JOR and session.getCountry() is not BAH. Example:
     * country JOR gives address, orders, coupon, partnerships and wishlist, five rows; country KWT
     * gives all seven.
     */
    private void loadMenuOptions() {


        List<MoreOptionModel> options = new ArrayList<>();
        // Each option passes the same label string for both of its text arguments, plus the row
        // icon.
        options.add(new MoreOptionModel("address", getResources().getString(R.string.my_addresses1), getResources().getString(R.string.my_addresses1), R.drawable.ic_address));
        if (session.getSessionForCountry() != null) {
            if (!session.getSessionForCountry().getCountry().equalsIgnoreCase("OMN") && !session.getSessionForCountry().getCountry().equalsIgnoreCase("JOR")
                    && !session.getCountry().equalsIgnoreCase("BAH")) {
                options.add(new MoreOptionModel("wallet", getResources().getString(R.string.my_wallet), getResources().getString(R.string.my_wallet), R.drawable.tsc_wallet));
                options.add(new MoreOptionModel("giftCard", getResources().getString(R.string.my_gift_card), getResources().getString(R.string.my_gift_card), R.drawable.gift_card_icon_rounded));
            }
        } else {
            options.add(new MoreOptionModel("wallet", getResources().getString(R.string.my_wallet), getResources().getString(R.string.my_wallet), R.drawable.tsc_wallet));
            options.add(new MoreOptionModel("giftCard", getResources().getString(R.string.my_gift_card), getResources().getString(R.string.my_gift_card), R.drawable.gift_card_icon_rounded));
        }
        options.add(new MoreOptionModel("orders", getResources().getString(R.string.my_orders), getResources().getString(R.string.my_orders), R.drawable.ic_order));
        options.add(new MoreOptionModel("coupon", getResources().getString(R.string.my_coupons), getResources().getString(R.string.my_coupons), R.drawable.coupon_horizontal));

        options.add(new MoreOptionModel("quanodexPartners", getResources().getString(R.string.my_quanodex_partnerships), getResources().getString(R.string.my_quanodex_partnerships), R.drawable.ic_local_play));

        options.add(new MoreOptionModel("favourites", getResources().getString(R.string.my_wishlist), getResources().getString(R.string.my_wishlist), R.drawable.ic_favourite_30));
        // The RecyclerView's layout manager is set in setupViews, which onCreateView runs before
        // this method, so the list can lay out as soon as the adapter is attached.
        MoreOptionsAdapter adapter = new MoreOptionsAdapter(requireActivity(), this::onOptionSelected);
        adapter.setItems(options);
        binding.buttonBarBinding.optionsRecyclerView.setAdapter(adapter);
    }

    /**
     * Fills the header from the stored login sub-store: the profile picture, a name built from
     * first and last name, an initials avatar, the email and the loyalty card number.
     */
    private void loadProfile() {
        LoginSubStoreResponse subStoreResponse = session.getLoginSubStore();

        loadProfilePicture();

        if (subStoreResponse != null) {
            // Names are joined with one space only when a last name exists. Example: first "Ann"
            // and last "Lee" give "Ann Lee"; no first name and last "Lee" give " Lee" with a
            // leading space, which initials turns into " L".
            String userName = "";
            if (StringUtils.isNotEmpty(subStoreResponse.getFirstname())) {
                userName = subStoreResponse.getFirstname();
            }
            if (StringUtils.isNotEmpty(subStoreResponse.getLastname())) {
                userName = userName + " " + subStoreResponse.getLastname();
            }
            binding.buttonBarBinding.txtUserProfileName.setText(userName);

            if (!TextUtils.isEmpty(userName)) {
                // Resolves the theme's colorPrimary into typedValue.data so the initials are drawn
                // in the app's primary colour.
                TypedValue typedValue = new TypedValue();
                requireActivity().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                Typeface boldTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/poppins/PoppinsSemiBold.ttf");

                // Initials drawn in the primary colour on a white background
                AvatarDrawableBuilder avatar = AvatarDrawableBuilder.builder()
                        .setDefaults()
                        .setTextColor(typedValue.data)
                        .setTypeface(boldTypeface)
                        .setTextSize(60)
                        .build()
                        .draw(initials(userName).toUpperCase(), Color.WHITE);
                // The avatar is applied only when the builder returns one; otherwise the view
                // keeps its current image.
                if (avatar != null) {
                    binding.buttonBarBinding.profileImageView.setImageDrawable(avatar);
                }

            }
        }

        if (StringUtils.isNotEmpty(session.getEmail())) {
            binding.buttonBarBinding.usrEmail.setText(session.getEmail());
        }

        // The card row is shown only for a non-empty card number. A null response, a null card and
        // an empty card all clear and hide it, so a previous value does not linger.
        if (subStoreResponse != null && subStoreResponse.getLoyaltycard() != null) {
            if (!TextUtils.isEmpty(subStoreResponse.getLoyaltycard())) {
                binding.buttonBarBinding.loyaltyCardText.setText(subStoreResponse.getLoyaltycard());
                binding.buttonBarBinding.loyaltyCardText.setVisibility(View.VISIBLE);
            } else {
                binding.buttonBarBinding.loyaltyCardText.setText("");
                binding.buttonBarBinding.loyaltyCardText.setVisibility(View.GONE);
            }
        } else {
            binding.buttonBarBinding.loyaltyCardText.setText("");
            binding.buttonBarBinding.loyaltyCardText.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the remote profile picture with Glide, showing the default image while it loads and on
     * error. Disk and memory caches are both skipped, so each resume fetches the picture afresh
     * instead of reusing a cached copy. When a URL exists, the circular view is shown and the
     * initials avatar hidden whatever the load outcome; with no URL nothing changes.
     */
    private void loadProfilePicture() {
        if (session.getQuanodexDetails() != null) {
            if (!TextUtils.isEmpty(session.getQuanodexDetails().getProfilePicture())) {
                Glide.with(requireActivity())
                        .load(session.getQuanodexDetails().getProfilePicture())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.default_mofluid))
                        .error(R.drawable.default_mofluid)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(binding.buttonBarBinding.profilePicCircleImageView);

                binding.buttonBarBinding.profilePicCircleImageView.setVisibility(View.VISIBLE);
                binding.buttonBarBinding.profileImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies numeric font weights of 400, 500 or 600 to each labelled view and the submit button
     * through the shared FontManager instance. It does nothing while binding is null.
     */
    private void applyFonts() {
        if (binding != null) {

            FontManager fontManager = FontManager.getInstance();

            fontManager.setTextViewWeight(binding.buttonBarBinding.txtUserProfileName, 600);
            fontManager.setTextViewWeight(binding.buttonBarBinding.usrEmail, 500);
            fontManager.setTextViewWeight(binding.buttonBarBinding.loyaltyCardText, 500);
            fontManager.setTextViewWeight(binding.buttonBarBinding.myActivityTextView, 500);
            fontManager.setTextViewWeight(binding.buttonBarBinding.sendCoinTextView, 500);
            fontManager.setTextViewWeight(binding.buttonBarBinding.txtEditProf, 500);
            fontManager.setTextViewWeight(binding.buttonBarBinding.txtLblManage, 600);
            fontManager.setTextViewWeight(binding.includedBinding.accountTitle, 600);
            fontManager.setTextViewWeight(binding.includedBinding.textView10, 600);
            fontManager.setTextViewWeight(binding.includedBinding.textView4, 500);
            fontManager.setTextViewWeight(binding.includedBinding.textView13, 500);
            fontManager.setTextViewWeight(binding.includedBinding.textView12, 500);
            fontManager.setTextViewWeight(binding.includedBinding.textView14, 500);
            fontManager.setTextViewWeight(binding.includedBinding.textView16, 500);
            fontManager.setTextViewWeight(binding.includedBinding.textView15, 500);
            fontManager.setTextViewWeight(binding.includedBinding.addressLabel, 500);
            fontManager.setTextViewWeight(binding.includedBinding.textView20, 500);
            fontManager.setTextViewWeight(binding.includedBinding.preferencesLabel, 500);
            fontManager.setTextViewWeight(binding.includedBinding.textView11, 500);
            fontManager.setTextViewWeight(binding.includedBinding.textView22, 500);
            fontManager.setTextViewWeight(binding.includedBinding.textView19, 500);
            fontManager.setTextViewWeight(binding.includedBinding.textView24, 600);
            fontManager.setTextViewWeight(binding.includedBinding.textView25, 600);
            fontManager.setTextViewWeight(binding.includedBinding.textView23, 600);
            fontManager.setTextViewWeight(binding.includedBinding.textView21, 400);
            fontManager.setTextViewWeight(binding.includedBinding.textView3, 600);
            fontManager.setTextViewWeight(binding.includedBinding.textView7, 500);
            fontManager.setTextViewWeight(binding.includedBinding.textView17, 500);

            fontManager.setTextViewWeight(binding.includedBinding.textView18, 500);
            fontManager.setTextViewWeight(binding.includedBinding.followUsTitle, 600);

            fontManager.setTextViewWeight(binding.fieldBinding.subtitleTextView, 400);
            fontManager.setTextViewWeight(binding.fieldBinding.titleTextView, 600);

            fontManager.setButtonWeight(binding.fieldBinding.submitButton, 600);

        }
    }

    /**
     * Builds a fresh logout dialog each time it is opened and stores it in logoutDialog so the
     * cancel handler and onDestroy can reach it.
     */
    private void showLogoutDialog() {
        logoutDialog = new Dialog(requireActivity());
        // requestWindowFeature must come before setContentView, because Android rejects window
        // feature requests once content has been added.
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(logoutDialog.getWindow()).getAttributes().gravity = Gravity.CENTER;
        // Setting the content first is what lets the findViewById calls below find the buttons and
        // the message view.
        logoutDialog.setContentView(R.layout.logout_dialog);

        // Only "en" and "ar" set a direction; any other language keeps the window's default layout
        // direction.
        if (session.getLanguage().equals("en")) {
            logoutDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else if (session.getLanguage().equals("ar")) {
            logoutDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        logoutDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // A transparent window background removes the default dialog background, leaving only what
        // the layout itself draws.
        logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        MaterialButton btnYes = logoutDialog.findViewById(R.id.btnYes);
        MaterialButton btnNo = logoutDialog.findViewById(R.id.btnNo);
        TextView tvMessage = logoutDialog.findViewById(R.id.tvMessage);

        tvMessage.setTypeface(boldFont);

        logoutDialog.setCancelable(true);

        btnYes.setTypeface(semiboldFont);
        btnNo.setTypeface(semiboldFont);

        btnYes.setOnClickListener(v -> {
            onLogoutConfirm(v);
        });

        btnNo.setOnClickListener(v -> {
            onLogoutCancel(v);
        });

        logoutDialog.show();
    }

    /**
     * Reads the cached home-store JSON on the database executor and, when it parses, records its
     * contact block through a second task on AsyncRunner. The surrounding try covers only handing
     * the task over, because the task body runs later on another thread. Nothing is updated when
     * the cache entry, its data or the contact block is missing.
     */
    private void loadContactUs() {
        try {

            DatabaseInstance.databaseExecutor.execute(new Runnable() {
                @Override
                public void run() {


                    CacheEntry cacheEntry = cacheManager.fetch();
                    Gson gson = new Gson();
                    NewHomeStoreModel homeStore = null;
                    if (cacheEntry != null) {
                        if (cacheEntry.getData() != null) {
                            homeStore = gson.fromJson(cacheEntry.getData(), NewHomeStoreModel.class);
                        }
                    }

                    if (homeStore != null) {
                        final NewHomeStoreModel store = homeStore;

                        AsyncRunner asyncRunner = new AsyncRunner();
                        asyncRunner.execute(new Runnable() {
                            @Override
                            public void run() {
                                // A null contact block leaves any earlier value in place.
                                ContactUs contactUs = store.getContactUs();
                                if (contactUs != null) {
                                    MoreFragment.this.contactUs = contactUs;
                                }
                            }
                        });

                    }
                }
            });

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Configures the option list's RecyclerView, sets the language and version labels, and wires
     * the rows that dispatch through onClick. It runs after initialize, since it needs the fonts
     * and the session.
     */
    private void setupViews() {
        // setHasFixedSize tells RecyclerView that adapter content changes do not alter its own
        // size, so it can skip a full re-layout; nested scrolling is switched off for this list.
        binding.buttonBarBinding.optionsRecyclerView.setHasFixedSize(true);
        binding.buttonBarBinding.optionsRecyclerView.setNestedScrollingEnabled(false);
        binding.buttonBarBinding.optionsRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));

        binding.includedBinding.noteText.setTypeface(regularFont);
        binding.buttonBarBinding.profilePercentTextView.setTypeface(boldFont);

        // Shows the current language's own name; any language other than "ar" is labelled English.
        if (session.getLanguage().equalsIgnoreCase("ar")) {
            binding.includedBinding.textView8.setText("العربية");
        } else {
            binding.includedBinding.textView8.setText("English");
        }

        // The two rows 13 and 1, one of which opens profile update, appear only with a selected
        // store.
        if (session.isStoreSelected()) {
            binding.includedBinding.relativeLayout13.setVisibility(View.VISIBLE);
            binding.includedBinding.relativeLayout1.setVisibility(View.VISIBLE);
        } else {
            binding.includedBinding.relativeLayout13.setVisibility(View.GONE);
            binding.includedBinding.relativeLayout1.setVisibility(View.GONE);
        }

        binding.buttonBarBinding.editProfileButton.setOnClickListener(this);
        binding.fieldBinding.submitButton.setOnClickListener(this);
        binding.includedBinding.relativeLayout2.setOnClickListener(this);
        binding.includedBinding.relativeLayout7.setOnClickListener(this);
        binding.includedBinding.relativeLayout5.setOnClickListener(this);
        binding.includedBinding.relativeLayout4.setOnClickListener(this);
        binding.includedBinding.relativeLayout16.setOnClickListener(this);
        binding.includedBinding.relativeLayout14.setOnClickListener(this);
        binding.includedBinding.relativeLayout3.setOnClickListener(this);
        binding.includedBinding.relativeLayout12.setOnClickListener(this);
        binding.includedBinding.llAddress.setOnClickListener(this);
        binding.includedBinding.linearLayout1.setOnClickListener(this);
        binding.includedBinding.relativeLayout9.setOnClickListener(this);
        binding.includedBinding.relativeLayout11.setOnClickListener(this);
        binding.includedBinding.relativeLayout13.setOnClickListener(this);
        binding.includedBinding.imageView12.setOnClickListener(this);
        binding.includedBinding.imageView11.setOnClickListener(this);
        binding.includedBinding.imageView13.setOnClickListener(this);
        binding.includedBinding.imageView14.setOnClickListener(this);
        binding.includedBinding.textView24.setOnClickListener(this);
        binding.includedBinding.textView23.setOnClickListener(this);
        binding.includedBinding.textView25.setOnClickListener(this);
        binding.includedBinding.relativeLayout10.setOnClickListener(this);

        // Example: with getAppVersion returning "1.5", the label reads the version resource
        // string, a space, then 1.5.
        binding.includedBinding.textView21.setText(String.format("%s %s", getResources().getString(R.string.version), getAppVersion()));

        // These four rows are hidden right after getting listeners, so their onClick branches fire
        // only if something shows them again.
        binding.includedBinding.relativeLayout3.setVisibility(View.GONE);
        binding.includedBinding.relativeLayout14.setVisibility(View.GONE);
        binding.includedBinding.relativeLayout16.setVisibility(View.GONE);
        binding.includedBinding.relativeLayout4.setVisibility(View.GONE);

        binding.includedBinding.relativeLayout8.setOnClickListener(this);
        binding.includedBinding.relativeLayout6.setOnClickListener(this);

        binding.buttonBarBinding.picFrameLayout.setOnClickListener(this);
    }

    /**
     * Same two-stage load as loadContactUs, but for the social links list; it returns early when
     * no cache entry exists.
     */
    private void loadOnlinePresences() {
        try {
            DatabaseInstance.databaseExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    CacheEntry cacheEntry = cacheManager.fetch();
                    if (cacheEntry == null) {
                        return;
                    }
                    Gson gson = new Gson();
                    NewHomeStoreModel homeStore = gson.fromJson(cacheEntry.getData(), NewHomeStoreModel.class);
                    if (homeStore != null) {
                        final NewHomeStoreModel store = homeStore;
                        AsyncRunner asyncRunner = new AsyncRunner();
                        asyncRunner.execute(new Runnable() {
                            @Override
                            public void run() {
                                List<OnlinePresence> onlinePresences = store.getOnlinePresences();
                                if (onlinePresences != null) {
                                    MoreFragment.this.setOnlinePresences(onlinePresences);
                                }
                            }
                        });

                    }
                }
            });
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * Builds the Authorization value for the wallet call: "Bearer " followed by the session access
     * token, or "" if reading the token throws.
     */
    private String authHeader() {
        try {
            return "Bearer " + session.getAccessToken();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return "";
    }


    /**
     * Adjusts the MainActivity chrome for this screen: clear image and header hidden, status bar
     * themed, bottom navigation shown with tab 5 selected. The casts assume the host is
     * MainActivity, and a ClassCastException is caught and logged like any other failure.
     */
    private void configureMainActivity() {


        try {
            ((MainActivity) requireActivity()).setClearImageVisible(false);
            ((MainActivity) requireActivity()).setStatusBarTheme(true);
            ((MainActivity) requireActivity()).setHeaderFrameVisible(false);
            ((MainActivity) requireActivity()).updateVerticalSection(false);
            ((MainActivity) requireActivity()).setBottomNavigationVisible(true);
            ((MainActivity) requireActivity()).selectBottomTab(5);
            ((MainActivity) requireActivity()).setHeaderAreaVisible(false);

            if (requireActivity().getWindow() != null) {
                View decor = requireActivity().getWindow().getDecorView();
                int ui = decor.getSystemUiVisibility();

                decor.setSystemUiVisibility(ui);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Shows profile completion from the stored string as a rounded percent. Example: "72.6" rounds
     * to 73, giving "73%", the profileCompleted label followed by "73%", progress 73, and a
     * visible edit-profile row because 72.6 < 100. An empty value shows 0 and leaves the edit row
     * as it was; a non-numeric value throws in parseFloat and is logged with no views changed.
     */
    public void updateProfileProgress() {
        try {
            String profileDone = session.getProfileCompletion();
            if (!TextUtils.isEmpty(profileDone)) {

                float percentage = Float.parseFloat(profileDone);
                binding.buttonBarBinding.profilePercentTextView.setText(String.format("%s%%", Math.round(percentage)));
                binding.buttonBarBinding.percentTextView.setText(String.format("%s: %s", getResources().getString(R.string.profileCompleted), String.format("%s%%", Math.round(percentage))));
                binding.buttonBarBinding.profileProgressBar.setProgress(Math.round(percentage));
                if (percentage < 100) {
                    binding.buttonBarBinding.llEditProfile.setVisibility(View.VISIBLE);
                } else {
                    binding.buttonBarBinding.llEditProfile.setVisibility(View.GONE);
                }
            } else {
                binding.buttonBarBinding.percentTextView.setText(String.format("%s: %s", getResources().getString(R.string.profileCompleted), String.format("%s%%", "0")));
                binding.buttonBarBinding.profilePercentTextView.setText(String.format("%s%%", "0"));
                binding.buttonBarBinding.profileProgressBar.setProgress(0);
            }

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Handle all click events
     */
    @Override
    public void onClick(View view) {
        // Dispatches taps by view id; ids without a branch, and the rows in the empty branch, do
        // nothing.
        int id = view.getId();

        // Same profile-update navigation as relativeLayout1 and editProfileButton, except that
        // tracking and starting the activity share one try here, so a tracking failure also skips
        // the navigation.
        if (id == R.id.picFrameLayout) {
            try {
                analytics.trackUpdateProfileInitiated("more");

                Intent intent = new Intent(requireActivity(), ProfileUpdateActivity.class);
                intent.putExtra("more", "yes");
                startActivity(intent);
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }

        } else if (id == R.id.rl_Contact_Us_Dialer) {
            try {
                analytics.trackContactUsCall("More");
                // The "contact" key selects the stored phone number. An empty result, such as
                // before the contact block has loaded, makes the tap do nothing.
                String phoneNumber = getContactInfo("contact");
                if (!TextUtils.isEmpty(phoneNumber)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(intent);
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }

        } else if (id == R.id.rl_Chat_WhatsApp) {
            try {
                analytics.trackChatWhatsapp("More");
                // The WhatsApp value is appended as the phone query parameter of a web link opened
                // with ACTION_VIEW, so the system chooses which app handles it.
                String phoneNumber = getContactInfo("whatsapp");
                if (!TextUtils.isEmpty(phoneNumber)) {
                    String url = "https://api.whatsapp.com/send?phone=" + phoneNumber;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }

        } else if (id == R.id.txtterms) {
            try {
                analytics.trackContentPage("More", "Terms & Conditions");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            // Arabic sessions load the "-ar" variant of each CMS page; every other language loads
            // the base identifier. The About Us, FAQ, privacy and warranty branches below follow
            // the same rule.
            String source = session.getLanguage().equalsIgnoreCase("ar") ?
                    "tsc-terms-and-conditions-ar" : "tsc-terms-and-conditions";

            showFragment(new CmsFragment(source), CmsFragment.class.getName());

        } else if (id == R.id.txtprivacy) {
            try {
                analytics.trackContentPage("More", "Privacy Policy");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            String source = session.getLanguage().equalsIgnoreCase("ar") ?
                    "tsc-privacy-policy-ar" : "tsc-privacy-policy";

            showFragment(new CmsFragment(source), CmsFragment.class.getName());

        } else if (id == R.id.txtwarranty) {
            try {
                analytics.trackContentPage("More", "Warranty Policy");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            String source = session.getLanguage().equalsIgnoreCase("ar") ?
                    "tsc-disclaimer-ar" : "tsc-disclaimer";

            showFragment(new CmsFragment(source), CmsFragment.class.getName());

        } else if (id == R.id.btnLogin) {
            Intent intent = new Intent(requireActivity(), LoginActivity.class);
            intent.putExtra("ShowClose", "yes");
            intent.putExtra("more", "yes");
            startActivity(intent);

        } else if (id == R.id.rl_appLanguage) {
            showFragment(LanguageSelectFragment.newInstance(true), LanguageSelectFragment.class.getName());

        } else if (id == R.id.editProfileButton) {
            try {
                analytics.trackUpdateProfileInitiated("more");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }

            Intent intent = new Intent(requireActivity(), ProfileUpdateActivity.class);
            intent.putExtra("more", "yes");
            startActivity(intent);

        } else if (id == R.id.rl_contactUs || id == R.id.rl_chat ||
                id == R.id.rlNeedHelp || id == R.id.rlBugReport ||
                id == R.id.rlSuggestAnImprovement || id == R.id.rlAskQuestion) {
            // These rows have no action

        } else if (id == R.id.rl_AboutUs) {
            try {
                analytics.trackContentPage("More", "About Us");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            String source = session.getLanguage().equalsIgnoreCase("ar") ?
                    "about-us-mobile-ar" : "about-us-mobile";

            showFragment(new CmsFragment(source), CmsFragment.class.getName());

        } else if (id == R.id.rl_leaflet) {
            showFragment(LoyaltyLeafletsFragment.newInstance(), LoyaltyLeafletsFragment.class.getName());

        } else if (id == R.id.rl_Help) {
            showFragment(new CmsFragment("18"), CmsFragment.class.getName());

        } else if (id == R.id.rl_Faq) {
            try {
                analytics.trackContentPage("More", "Faqs");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            String source = session.getLanguage().equalsIgnoreCase("ar") ?
                    "help-and-support-mobile-ar" : "help-and-support-mobile";

            showFragment(new CmsFragment(source), CmsFragment.class.getName());

        } else if (id == R.id.rl_logout) {
            // Logout asks for confirmation first; only the dialog's yes button resets the session.
            showLogoutDialog();

        } else if (id == R.id.llAddress) {
            // Same store check as the "address" menu option: no selected store sends the user to
            // login with a close button.
            if (session.isStoreSelected()) {
                showFragment(MyAddressesFragment.newInstance(), MyAddressesFragment.class.getName());
            } else {
                Intent intent = new Intent(requireActivity(), LoginActivity.class);
                intent.putExtra("ShowClose", "yes");
                startActivity(intent);
            }

        } else if (id == R.id.imageViewInstagram) {
            try {
                analytics.trackSocialClick("More", "Instagram");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            // getSocialLink can return null when the matching entry has no URL, hence both the
            // null and the empty checks before opening the feed. The other three social branches
            // follow the same pattern.
            String link = getSocialLink("instagram");
            if (link != null) {
                if (!TextUtils.isEmpty(link)) {
                    showFragment(SocialFeedFragment.newInstance("instagram", link),
                            SocialFeedFragment.class.getName());
                }
            }

        } else if (id == R.id.imageViewFacebook) {
            try {
                analytics.trackSocialClick("More", "Facebook");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            String link = getSocialLink("facebook");
            if (link != null) {
                if (!TextUtils.isEmpty(link)) {
                    showFragment(SocialFeedFragment.newInstance("facebook", link),
                            SocialFeedFragment.class.getName());
                }
            }

        } else if (id == R.id.imageViewLinkedIn) {
            try {
                analytics.trackSocialClick("More", "LinkedIn");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            String link = getSocialLink("linkedin");
            if (link != null) {
                if (!TextUtils.isEmpty(link)) {
                    showFragment(SocialFeedFragment.newInstance("linkedin", link),
                            SocialFeedFragment.class.getName());
                }
            }

        } else if (id == R.id.imageViewTwitter) {
            try {
                analytics.trackSocialClick("More", "Twitter");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            String link = getSocialLink("twitter");
            if (link != null) {
                if (!TextUtils.isEmpty(link)) {
                    showFragment(SocialFeedFragment.newInstance("twitter", link),
                            SocialFeedFragment.class.getName());
                }
            }

        } else if (id == R.id.rl_haptics) {
            try {
                // Turning on writes "yes" to the session, picks the green or orange icon by
                // session type as initialize does, then sets the flag last; turning off mirrors
                // this with "no" and the off icon.
                if (!hapticsEnabled) { // turning ON
                    try {
                        analytics.recordHaptics("On");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                    session.saveHaptics("yes");

                    if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                        binding.includedBinding.hapticsToggle.setImageDrawable(ResourcesCompat.getDrawable(
                                requireActivity().getResources(), R.drawable.ic_toggle_green_yes, null));
                    } else {
                        binding.includedBinding.hapticsToggle.setImageDrawable(ResourcesCompat.getDrawable(
                                requireActivity().getResources(), R.drawable.ic_toggle_yes_orange, null));
                    }

                    hapticsEnabled = true;

                } else { // turning OFF
                    try {
                        analytics.recordHaptics("Off");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                    session.saveHaptics("no");
                    binding.includedBinding.hapticsToggle.setImageDrawable(ResourcesCompat.getDrawable(
                            requireActivity().getResources(), R.drawable.ic_toggle_no, null));
                    hapticsEnabled = false;
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    /**
     * Inflates and sets up the view only while rootView is null. The order matters: initialize
     * creates the session and helpers that every later step reads, and setupViews sets the layout
     * manager before loadMenuOptions attaches the adapter.
     */
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more, container, false);
            initialize();
            bindClickListeners();
            setupViews();
            applyFonts();
            loadMenuOptions();
            // A selected store shows the profile content and hides the footer; otherwise only the
            // footer layout is visible.
            if (session.isStoreSelected()) {
                loadProfile();
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.footerLayout.setVisibility(View.GONE);
            } else {
                binding.contentLayout.setVisibility(View.GONE);
                binding.footerLayout.setVisibility(View.VISIBLE);
            }
            // imageView4 uses onToggleClick directly rather than going through onClick.
            binding.includedBinding.imageView4.setOnClickListener(view -> {
                onToggleClick(view);
            });
            // The "qcom" session type gets the green profile frame, matching the green haptics
            // icon chosen in initialize.
            if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                binding.buttonBarBinding.imgvUserProfileImage.setImageDrawable(ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.profile_image_green, null));
            } else {
                binding.buttonBarBinding.imgvUserProfileImage.setImageDrawable(ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.profile_image, null));
            }

        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Dismisses any showing dialog before the fragment goes away, so no dialog window outlives
        // it. It also cancels a pending wallet request, whose onFailure then sees the cancellation
        // and skips all UI work.
        if (this.logoutDialog != null) {
            if (this.logoutDialog.isShowing()) {
                this.logoutDialog.dismiss();
            }
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (this.walletCall != null) {
            this.walletCall.cancel();
        }

        super.onDestroy();
    }

    /**
     * Refreshes the host chrome, the profile picture and, with a selected store, the completion
     * progress each time the screen becomes visible, then logs the screen view. Any failure is
     * logged so the resume still completes.
     */
    @Override
    public void onResume() {


        try {
            configureMainActivity();
            loadProfilePicture();
            if (session != null && session.isStoreSelected()) {
                updateProfileProgress();
            }
            if (analytics != null) {
                analytics.logScreenViewAsync("More Screen", MoreFragment.class.getSimpleName());
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();

    }

    /**
     * Takes the first two characters of the whole string, not the first letters of two words.
     * Example: "Ann Lee" gives "An", which loadProfile upper-cases to "AN"; a one-character name
     * is returned whole.
     */
    public String initials(String fullName) {
        String initials = "";
        if (fullName.length() >= 2) {
            initials = fullName.substring(0, 2);
        } else {
            initials = fullName;
        }
        return initials;
    }

    /**
     * Supplies the version text that setupViews puts in the footer label.
     */
    public String getAppVersion() {
        String version = "";
        try {
            version = "1.5";
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return version;
    }

    /**
     * Returns the WhatsApp value for "whatsapp" and the phone number for any other key, or "" when
     * the value is missing. When contactUs is still null it starts loadContactUs, but that load
     * finishes on another thread, so this call reads the field as it stands and the loaded value
     * serves later taps.
     */
    public String getContactInfo(String from) {
        String contactInfo = "";
        if (contactUs == null) {
            loadContactUs();
        }
        try {
            if (contactUs != null) {
                if (from.equalsIgnoreCase("whatsapp")) {
                    if (!TextUtils.isEmpty(contactUs.getWhatsApp_link())) {
                        contactInfo = contactUs.getWhatsApp_link();
                    }
                } else {
                    if (!TextUtils.isEmpty(contactUs.getPhone_number())) {
                        contactInfo = contactUs.getPhone_number();
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return contactInfo;
    }

    /**
     * Returns the link URL of the first presence whose identifier matches source
     * case-insensitively, or "" when none matches; the matched URL itself can be null. An empty
     * list starts loadOnlinePresences, which completes on another thread, so a first tap can
     * return "".
     */
    public String getSocialLink(String source) {
        String result = "";

        if (onlinePresences == null || onlinePresences.size() == 0) {
            loadOnlinePresences();
        }

        try {
            if (onlinePresences != null && onlinePresences.size() > 0) {
                for (int counter = 0; counter < onlinePresences.size(); counter++) {
                    OnlinePresence onlinePresence = onlinePresences.get(counter);
                    if (onlinePresence != null) {
                        if (onlinePresence.getIdentifierName() != null) {
                            if (onlinePresence.getIdentifierName().equalsIgnoreCase(source)) {
                                result = onlinePresence.getLinkURL();
                                break;
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return result;
    }

    /**
     * Requests the wallet id from the server and reacts to the reply: a non-200 code resets the
     * session, a 200 code saves the returned token and repeats the request, and a reply without a
     * code opens the wallet screen or its disabled state. A missing store id defaults to "1"; a
     * missing customer id or store type is sent as an empty string.
     */
    public void fetchWallet() {
        try {
            // LinkedHashMap keeps the parameters in insertion order.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();

            if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
                params.put("storeId", session.getStoreId());
            } else {
                params.put("storeId", "1");
            }
            if (session.getCustomerId() != null && !TextUtils.isEmpty(session.getCustomerId())) {
                params.put("customerId", session.getCustomerId());
            } else {
                params.put("customerId", "");
            }
            if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
                params.put("store_type", session.getSessionType());
            } else {
                params.put("store_type", "");
            }
            // The client is built per call from ApiClients for the REST base address, and the
            // reply body arrives as a Gson JsonObject.
            ApiService apiService = ApiClients.getRestClient("https://www.store.example/rest/V1/api/").create(ApiService.class);
            walletCall = apiService.getWalletId(authHeader(), params);
            // The loading dialog is shown before enqueue and dismissed in every callback path
            // except a cancelled failure, which only onDestroy causes and which dismisses it
            // itself.
            loadingDialog.show();

            walletCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {

                    if (response.isSuccessful()) {
                        try {
                            Gson gsonObj = new Gson();
                            // Re-serialises the Gson body to text so that it can be read with
                            // org.json's JSONObject.
                            String walletResponse = gsonObj.toJson(response.body());

                            JSONObject jsonObject = new JSONObject(walletResponse);

                            // Example: {"code":"500"} resets the session;
                            // {"code":"200","token":"t"} stores t and calls fetchWallet again; a
                            // body without a code, or with an empty code, goes on to the status
                            // check.
                            boolean isTokenProblem = false;
                            boolean isTokenSaved = false;
                            // this is a check for invalid token
                            if (jsonObject.has("code")) {
                                if (!TextUtils.isEmpty(jsonObject.getString("code"))) {
                                    if (!jsonObject.getString("code").equalsIgnoreCase("200")) {
                                        isTokenProblem = true;
                                        new SessionResetter(requireActivity()).resetSessionAndRestart();
                                    } else {
                                        if (!TextUtils.isEmpty(jsonObject.getString("token"))) {
                                            session.setAuthToken(jsonObject.getString("token"));
                                        }
                                        isTokenSaved = true;
                                    }
                                }
                            }

                            // The repeated request builds fresh parameters and replaces
                            // walletCall, so onDestroy cancels the newest call.
                            if (isTokenSaved) {
                                fetchWallet();
                            }

                            if (!isTokenProblem && !isTokenSaved) {
                                // A status of "1" is the only success value handled.
                                // disabledWallet "1" opens the wallet host in its disabled mode;
                                // otherwise a present wallet that is non-empty and not the text
                                // "null" is decoded with WalletParser, stored in the session and
                                // shown. getString throws when a key is missing, which lands in
                                // the catch below.
                                if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                                    if (!TextUtils.isEmpty("disabledWallet")) {
                                        if (jsonObject.getString("disabledWallet").equalsIgnoreCase("1")) {
                                            // disabled wallet
                                            showFragment(WalletHostFragment.newInstance(true), WalletHostFragment.class.getName());
                                        } else {
                                            if (jsonObject.has("wallet")) {
                                                String walletEncoded = jsonObject.getString("wallet");
                                                if (!TextUtils.isEmpty(walletEncoded) &&
                                                        !walletEncoded.equalsIgnoreCase("null")) {
                                                    String walletDecoded = WalletParser.decode(walletEncoded);
                                                    // Storing the decoded wallet lets the wallet option
                                                    // in onOptionSelected open the screen directly next
                                                    // time, without this request.
                                                    session.setWallet(walletDecoded);

                                                    showFragment(WalletHostFragment.newInstance(false), WalletHostFragment.class.getName());
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }

                        // This sits outside the try, so a parse failure still closes the loading
                        // dialog.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                    } else {
                        // isAdded guards requireActivity, which throws once the fragment is
                        // detached from its activity.
                        if (isAdded()) {
                            ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again));
                            try {
                                analytics.trackSomethingWentWrong("More Screen");
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                    }
                }

                @Override
                public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                    // Cancellation here comes from onDestroy; a cancelled call is ignored so
                    // nothing touches the fragment's activity or dialog.
                    if (!call.isCanceled()) {
                        try {
                            analytics.trackSomethingWentWrong("More Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        if (isAdded()) {
                            ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_check_internet));
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }
            });
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

}
