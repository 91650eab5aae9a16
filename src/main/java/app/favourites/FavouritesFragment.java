/*
 * Shows the customer's wishlists in a list and lets the user open, create, rename or delete one.
 * onViewCreated sets up the session, analytics tracker and progress dialog. If a store is
 * selected, it loads the lists through WishListNameLoader; otherwise it shows a footer whose
 * button opens the login screen. The loader reports to wishlistCallback, which builds the adapter
 * and replaces the shimmer placeholder with the list, or sends errors to showError. Creating,
 * renaming and successfully deleting a list all end in showLoadingState, which fetches the whole
 * list from the server again.
 */
package app.favourites;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.LoginActivity;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.data_model.wishlist_name_model.WishListNameResponse;
import com.dornerel.jo.data_model.wishlist_name_model.WishlistsItem;
import com.dornerel.jo.utilities.DebouncedMaterialButton;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.base.BaseFragment;
import app.cart.network.WishListNameLoader;
import app.databinding.AddressListBinding2;
import app.session.SessionPreferences;
import app.analytics4.AnalyticsTracker;
import app.loyalty.LoyaltyBarcodeFragment;
import app.network.ApiClients;
import app.network.ApiService;

import app.progress.ProgressDialogFactory;

import app.adapters.WishlistAdapter;

import wishlist2.WishlistDetailFragment;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouritesFragment extends BaseFragment {

    /**
     * Read for store selection, customer id, store id, language and loyalty details. It is created
     * in onViewCreated, so nothing that uses it may run before that.
     */
    private SessionPreferences session;
    /**
     * Inflated in onCreateView. Every visibility switch between placeholder, list, error view and
     * footer goes through it.
     */
    private AddressListBinding2 binding;
    /**
     * Holds the most recently opened add or rename sheet, so that its own callbacks and onDestroy
     * can dismiss it. It is replaced each time a sheet is opened.
     */
    private AddWishlistSheet listNameDialog;
    /**
     * Starts as an empty list in onViewCreated and is replaced by the server's list on each
     * successful load. It is handed to the add and rename sheets.
     */
    private List<WishlistsItem> wishlists;
    /**
     * Rebuilt on every non-empty load. The option-sheet callbacks look up the chosen item in this
     * adapter's items by position.
     */
    private WishlistAdapter wishlistAdapter;
    /**
     * The options sheet opened by a long press. It is kept in a field so the sheet's own callbacks
     * can dismiss it.
     */
    private WishlistOptionsSheet listOptionsDialog;
    /**
     * Progress dialog built in onViewCreated. It stays visible while a delete request is in
     * flight, and the request callbacks dismiss it.
     */
    private Dialog loadingDialog;
    private AnalyticsTracker analytics;
    private FontManager fontManager;

    /**
     * Applies font weights to the subtitle and the error-view controls. It does nothing before the
     * binding exists. It must run before showDeleteWarning, which uses fontManager without a null
     * check.
     */
    private void applyFonts() {
        if (binding != null) {
            fontManager = FontManager.getInstance();
            fontManager.setTextViewWeight(binding.subtitleView,600);
            fontManager.setButtonWeight(binding.errorView.secondaryButton,600);
            fontManager.setButtonWeight(binding.errorView.primaryButton,600);
            fontManager.setTextViewWeight(binding.errorView.subtitleTextView,600);
            fontManager.setTextViewWeight(binding.errorView.titleTextView,400);
        }
    }

    /**
     * The primary button, which opens the loyalty barcode, is shown only when a store is selected,
     * loyalty details exist and their POS barcode account number is non-empty. Every other
     * combination hides it. The method then hides the placeholder and the scroll area so that only
     * the error view is visible.
     */
    private void showError(String title, String description) {
        if (session.isStoreSelected()) {
            if (session.getQuanodexDetails() != null) {
                if (!TextUtils.isEmpty(session.getQuanodexDetails().getPosBarcodeAccountNo())) {
                    binding.errorView.primaryButton.setVisibility(View.VISIBLE);
                } else {
                    binding.errorView.primaryButton.setVisibility(View.GONE);
                }
            } else {
                binding.errorView.primaryButton.setVisibility(View.GONE);
            }
        } else {
            binding.errorView.primaryButton.setVisibility(View.GONE);
        }
        binding.errorView.getRoot().setVisibility(View.VISIBLE);
        binding.includedList.getRoot().setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);
        binding.errorView.subtitleTextView.setText(title);
        binding.errorView.titleTextView.setText(description);
    }

    /**
     * Builds a centred confirmation dialog. Delete hands the item and this dialog to
     * deleteWishlist, and OK only cancels the dialog. If any exception occurs while the dialog is
     * built, it is logged and the dialog is never shown.
     */
    private void showDeleteWarning(WishlistsItem item) {
        try {
            Dialog deleteDialog = new Dialog(requireActivity());
            // Window features must be requested before setContentView, so this call has to stay
            // ahead of the layout being set.
            deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(deleteDialog.getWindow()).getAttributes().gravity = Gravity.CENTER;
            deleteDialog.setContentView(R.layout.address_delete_warning_dialog);
            WindowManager.LayoutParams layoutParams=deleteDialog.getWindow().getAttributes();
            // The dialog is 80 percent of the screen width. For example, a 1080 px wide display
            // gives (int)(1080 * 0.8) = 864 px.
            layoutParams.width=(int)(getResources().getDisplayMetrics().widthPixels*0.8);
            deleteDialog.getWindow().setAttributes(layoutParams);
            // The layout direction is forced only for "en" (LTR) and "ar" (RTL). Any other
            // language value leaves the window's default direction.
            if(session.getLanguage().equals("en")) {
                deleteDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
            else if(session.getLanguage().equals("ar")) {
                deleteDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
            deleteDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DebouncedMaterialButton btnDelete=deleteDialog.findViewById(R.id.deleteTextView);
            MaterialButton btnOk=deleteDialog.findViewById(R.id.btnOk);
            TextView title=deleteDialog.findViewById(androidx.media.R.id.title);
            // Relies on fontManager having been set by applyFonts in onViewCreated.
            fontManager.setTextViewWeight(title,600);
            fontManager.setButtonWeight(btnOk,600);
            fontManager.setButtonWeight(btnDelete,600);
            deleteDialog.setCancelable(true);
            // The dialog is passed along so deleteWishlist can close it once the request has been
            // sent.
            btnDelete.setOnClickListener(clickedView -> {
                deleteWishlist(item,deleteDialog,clickedView);
            });
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteDialog != null) {
                        deleteDialog.cancel();
                    }
                }
            });
            deleteDialog.show();
        }
        catch (Exception ex){
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Requires the host activity to be MainActivity, otherwise the casts throw ClassCastException.
     * It runs from onResume, so the header, back button and bottom navigation are restored every
     * time this screen returns to the foreground, for example after leaving the wishlist detail
     * screen.
     */
    private void configureToolbar() {
        ((MainActivity) requireActivity()).setStatusBarTheme(false);
        ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity) requireActivity()).setBottomNavigationVisible(true);
        ((MainActivity) requireActivity()).setStatusBarTheme(false);
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).setHeaderTitle(getResources().getString(R.string.my_wishlist),true);
        ((MainActivity) requireActivity()).setFilterLayoutVisible(false);
        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
        ((MainActivity) requireActivity()).setCartFrameVisible(false);
        ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
        ((MainActivity) requireActivity()).updateVerticalSection(false);
    }

    /**
     * Shows the shimmer placeholder inside the scroll area and hides the list, the add-list
     * container and the error view. It then requests this customer's list names. The result
     * arrives asynchronously in wishlistCallback, which swaps the placeholder out again.
     */
    private void loadWishlists() {
        binding.includedList.shimmerLayout.startShimmerAnimation();
        binding.includedList.getRoot().setVisibility(View.VISIBLE);
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.container.setVisibility(View.GONE);
        binding.errorView.getRoot().setVisibility(View.GONE);
        WishListNameLoader wishListNameLoader = new WishListNameLoader(requireActivity(), wishlistCallback);
        wishListNameLoader.loadWishListNames(session.getCustomerId());
    }

    /**
     * Created with the fragment, but its methods use binding, analytics and session, which are
     * only set in onCreateView and onViewCreated. It must therefore only be handed to a loader
     * after the view exists.
     */
    private final WishListNameLoader.WishListNameListener wishlistCallback = new WishListNameLoader.WishListNameListener() {
        @Override
        public void onSuccess(WishListNameResponse wishlistNamesResponse) {
            try {
                if (wishlistNamesResponse != null) {
                    wishlists = wishlistNamesResponse.getWishlists();
                    if (wishlists.size() > 0) {
                        // Joins the titles with commas for analytics. For example, lists titled
                        // "Main" and "Gifts" give "Main,Gifts".
                        String titles = "";
                        for (WishlistsItem item : wishlists) {
                            if(TextUtils.isEmpty(titles)){
                                titles = item.getTitle();
                            }else {
                                titles = titles+","+item.getTitle();
                            }
                        }
                        // Analytics failures are caught here so they cannot stop the list from
                        // being shown.
                        try {
                            analytics.trackFavouritesList(wishlists.size(), titles, "More");
                        }catch (Exception e){
                            ErrorReporter.logException(e);
                        }
                        wishlistAdapter = new WishlistAdapter(requireActivity(), new WishlistAdapter.ItemListener() {
                            @Override
                            public void onItemClick(WishlistsItem item) {
                                try {
                                    analytics.trackFavouriteListDetails(item.getItemsCount(), item.getTitle());
                                }catch (Exception e){
                                    ErrorReporter.logException(e);
                                }
                                // Opens the detail screen, passing the id and title under the keys
                                // "wishlistid" and "wishlistname".
                                WishlistDetailFragment f = new WishlistDetailFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("wishlistid",item.getId());
                                bundle.putString("wishlistname",item.getTitle());
                                f.setArguments(bundle);
                                showFragment(f);
                            }

                            @Override
                            public void onItemLongClick(WishlistsItem item, int position) {
                                // A fresh options sheet is built on every long press and stored in
                                // the field so the callbacks below can dismiss it.
                                listOptionsDialog = new WishlistOptionsSheet(requireActivity(), new WishlistOptionsSheet.OptionsListener() {
                                    @Override
                                    public void onDelete(int position) {
                                        try {
                                            if (listOptionsDialog != null) {
                                                listOptionsDialog.dismiss();
                                            }
                                            // The position comes from the sheet callback's own
                                            // parameter and indexes the adapter's current items.
                                            // It is not the outer long-press position.
                                            WishlistsItem wishListItem = wishlistAdapter.getItems().get(position);
                                            if (wishListItem != null) {
                                                // The list with id "0" is the main list and cannot be deleted
                                                if (wishListItem.getId() != null && !wishListItem.getId().equalsIgnoreCase("0")) {
                                                    showDeleteWarning(wishListItem);
                                                } else {
                                                    ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.cannot_delete_main_list));
                                                }
                                            }
                                        } catch (Exception ex) {
                                            ErrorReporter.logException(ex);
                                        }
                                    }

                                    @Override
                                    public void onRename(int position) {
                                        try {
                                            if (listOptionsDialog != null) {
                                                listOptionsDialog.dismiss();
                                            }
                                            WishlistsItem wishListItem = wishlistAdapter.getItems().get(position);
                                            if (wishListItem != null) {
                                                // Uses the same id rule as delete: "0" cannot be
                                                // renamed, and a null id does nothing.
                                                if (wishListItem.getId() != null && !wishListItem.getId().equalsIgnoreCase("0")) {
                                                    listNameDialog = new AddWishlistSheet(requireActivity(), new AddWishlistSheet.AddWishlistCallback() {
                                                        @Override
                                                        public void onWishlistSaved(String mlistName, WishlistsItem item,boolean rename) {
                                                            if (listNameDialog != null) {
                                                                listNameDialog.dismiss();
                                                            }
                                                            // The list is reloaded only when the sheet reports a
                                                            // rename. A save with rename false just closes the
                                                            // sheet.
                                                            if(rename){
                                                                showLoadingState();
                                                            }
                                                        }

                                                        @Override
                                                        public void cancel() {
                                                            if (listNameDialog != null) {
                                                                listNameDialog.dismiss();
                                                            }
                                                        }
                                                    });

                                                    // Opened with true and the selected item, whereas
                                                    // the add flow opens it with false and null. The
                                                    // current lists are passed in both cases.
                                                    listNameDialog.show(true, wishListItem, false, wishlists);
                                                } else {
                                                    ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.cannot_rename_main_list));
                                                }
                                            }
                                        } catch (Exception ex) {
                                            ErrorReporter.logException(ex);
                                        }
                                    }

                                    @Override
                                    public void cancel() {
                                        if (listOptionsDialog != null) {
                                            listOptionsDialog.dismiss();
                                        }
                                    }
                                });
                                listOptionsDialog.show(position);
                            }
                        });

                        wishlistAdapter.setItems(wishlists);
                        binding.recyclerView.setAdapter(wishlistAdapter);
                    }
                } else {
                    ((MainActivity) requireActivity()).showSnackbar("No data found");
                }
                // Runs after both the null branch and the list branch, so the list area is always
                // revealed once a response arrives without throwing.
                binding.scrollView.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.container.setVisibility(View.VISIBLE);
                binding.errorView.getRoot().setVisibility(View.GONE);
                binding.includedList.shimmerLayout.stopShimmerAnimation();
                binding.includedList.getRoot().setVisibility(View.GONE);
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }
        }

        @Override
        public void onError(String error) {
            // Fragment.getResources needs an attached context and throws otherwise, so errors that
            // arrive after the fragment is detached are dropped.
            if (isAdded()) {
                showError(getResources().getString(R.string.oops_we_lost_you), error);
            }
        }
    };

    /**
     * Posts the store, list id and customer id, in that insertion order, to the delete endpoint.
     * The store falls back to "1" when no store id is stored. A "status" of "1" in the body counts
     * as success: it shows the server message and reloads the list. Any other status shows the
     * message without reloading. A non-2xx HTTP response shows a generic retry snackbar.
     */
    private void requestWishlistDelete(WishlistsItem item) {
        AbstractMap<String, String> hashMap = new LinkedHashMap<>();
        if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
            hashMap.put("store", session.getStoreId());
        } else {
            hashMap.put("store", "1");
        }
        hashMap.put("mwishlist_id", item.getId());
        hashMap.put("customer_id", session.getCustomerId());
        // Shown before enqueueing, so every path in onResponse and onFailure has to dismiss it.
        loadingDialog.show();
        ApiService apiService = ApiClients.getMobileClient().create(ApiService.class);
        Call<JsonObject> call = apiService.deleteWishlist(hashMap);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    try {
                        // The Gson body is serialised back to a string and parsed with org.json. A
                        // missing "status" or "message" key throws JSONException, which is logged,
                        // and the dialog is still dismissed below.
                        String out = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(out);
                        if (jsonObject.getString("status").equals("1")) {
                            try {
                                analytics.trackRemoveFavouritesList("Success", item.getTitle(), "");
                            }catch (Exception e){
                                ErrorReporter.logException(e);
                            }
                            // Only the UI update waits for attachment. Analytics has already been
                            // sent either way.
                            if (isAdded()) {
                                Snackbar.make(binding.rootLayout, jsonObject.getString("message"), Snackbar.LENGTH_SHORT).show();
                                showLoadingState();
                            }
                        } else {
                            try {
                                analytics.trackRemoveFavouritesList("Failure", item.getTitle(), jsonObject.getString("message"));
                            }catch (Exception e){
                                ErrorReporter.logException(e);
                            }
                            if (isAdded()) {
                                Snackbar.make(binding.rootLayout, jsonObject.getString("message"), Snackbar.LENGTH_SHORT).show();
                            }
                        }

                    } catch (JSONException e) {
                        ErrorReporter.logException(e);
                    }
                    // Reached after both success and failure statuses, and also after a
                    // JSONException, so the dialog never stays up on a 2xx response.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } else {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (isAdded()) {
                        ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                    try {
                        analytics.trackSomethingWentWrong("Add Wishlist Bottom Sheet Dialog");
                    }catch (Exception e){
                        ErrorReporter.logException(e);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // The isAdded check guards requireActivity below, which throws once the fragment
                // is detached.
                if (isAdded()) {
                    try {
                        analytics.trackSomethingWentWrong("Add Wishlist Bottom Sheet Dialog");
                    }catch (Exception e){
                        ErrorReporter.logException(e);
                    }
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // A cancelled call dismisses the dialog without showing a connectivity
                    // message.
                    if (!call.isCanceled()) {
                        ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_check_internet));
                    }
                }
            }
        });

    }



    /**
     * Sends the delete request through requestWishlistDelete, shows the progress dialog and then
     * closes the confirmation dialog. The loading dialog is shown again even though the request
     * already shows it, so it stays visible until the response or failure callback dismisses it.
     */
    private void deleteWishlist(WishlistsItem item,Dialog deleteDialog,View view){
        requestWishlistDelete(item);
        loadingDialog.show();
        deleteDialog.cancel();
    }

    /**
     * Returns a fragment with an empty arguments bundle. Nothing in this class reads those
     * arguments.
     */
    public static FavouritesFragment newInstance() {
        FavouritesFragment fragment = new FavouritesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Makes the root layout visible and the error view hidden, then calls loadWishlists. That call
     * turns the scroll area and shimmer back on and starts a new server request, so every caller
     * gets a full refresh.
     */
    private void showLoadingState() {
        binding.errorView.getRoot().setVisibility(View.GONE);
        binding.rootLayout.setVisibility(View.VISIBLE);
        binding.scrollView.setVisibility(View.GONE);
        binding.includedList.shimmerLayout.startShimmerAnimation();
        binding.includedList.getRoot().setVisibility(View.VISIBLE);
        loadWishlists();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned root is the view that onViewCreated later configures through the same
        // binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_favourites_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Dismisses any open add or rename sheet so its window does not outlive the fragment. The
        // options sheet and delete dialog are not handled here.
        if (listNameDialog != null) {
            listNameDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The header is reconfigured on every resume, not just once, because other screens change
        // the shared MainActivity header.
        configureToolbar();
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with an empty list so that the add sheet receives a non-null list even before the
        // first load finishes.
        wishlists = new ArrayList<>();
        session = new SessionPreferences(requireActivity());
        analytics =new AnalyticsTracker(requireActivity());
        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireActivity(), R.color.white));
        // Session, analytics and the progress dialog are created before any load or listener can
        // run, because the callbacks use all three without null checks.
        loadingDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        // Must run after binding exists and before any delete warning can open, since
        // showDeleteWarning uses fontManager.
        applyFonts();

        binding.recyclerView.setNestedScrollingEnabled(false);
        // A vertical LinearLayoutManager; fixed size tells the RecyclerView that adapter changes
        // do not alter its own dimensions.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerView.setHasFixedSize(true);


        // With no store selected, nothing is requested. The footer with the login button is shown
        // and the scroll area and error view stay hidden.
        if (session.isStoreSelected()) {
            loadWishlists();
        } else {
            binding.footer.setVisibility(View.VISIBLE);
            binding.rootLayout.setVisibility(View.VISIBLE);
            binding.scrollView.setVisibility(View.GONE);
            binding.errorView.getRoot().setVisibility(View.GONE);
        }
        // Opens a new add sheet. Only a save reported as a new list (isRename false) shows the
        // confirmation snackbar and reloads. A rename result just closes the sheet.
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listNameDialog = new AddWishlistSheet(requireActivity(), new AddWishlistSheet.AddWishlistCallback() {
                    @Override
                    public void onWishlistSaved(String mlistName,WishlistsItem item,boolean isRename) {
                        if (listNameDialog != null) {
                            listNameDialog.dismiss();
                        }
                        if(!isRename){
                            Snackbar.make(binding.rootLayout, getResources().getString(R.string.new_list_has_been_added), Snackbar.LENGTH_SHORT).show();
                            showLoadingState();
                        }
                    }

                    @Override
                    public void cancel() {
                        if (listNameDialog != null) {
                            listNameDialog.dismiss();
                        }
                    }
                });

                listNameDialog.show(false, null, false, wishlists);


            }
        });

        // Opens LoginActivity with "ShowClose" and "favourites" both set to "yes". This is the
        // footer's action when no store is selected.
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(requireActivity(), LoginActivity.class);
                intent.putExtra("ShowClose", "yes");
                intent.putExtra("favourites", "yes");
                startActivity(intent);
            }
        });

        // Retry: logs the click, then reloads through showLoadingState, which hides the error view
        // again.
        binding.errorView.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    analytics.trackSomethingWentWrongClicked("Wishlist Detail Screen");
                }catch (Exception e){
                    ErrorReporter.logException(e);
                }
                showLoadingState();
            }
        });

        // Repeats the loyalty checks from showError before opening the barcode screen with the
        // account number and phone number. If the details are missing or the account number is
        // empty, the tap does nothing.
        binding.errorView.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (session.getQuanodexDetails() != null) {
                        UserQuanodexDetails quanodexDetails = session.getQuanodexDetails();
                        if (!TextUtils.isEmpty(quanodexDetails.getPosBarcodeAccountNo())) {
                            showFragment(LoyaltyBarcodeFragment.newInstance(quanodexDetails.getPosBarcodeAccountNo(), quanodexDetails.getPhoneNumber()));
                        }
                    }
                }catch (Exception e){
                    ErrorReporter.logException(e);
                }

            }
        });

    }


}
