/*
 * Builds the home screen in two network steps. onViewCreated sets the header and the loyalty card,
 * then calls loadHome, which requests the home store answer. That answer is saved, or the saved
 * copy is used when the request fails, and showWidgets passes its widget list to
 * refreshWidgetsLimit. refreshWidgetsLimit joins the widget identifiers into one comma-separated
 * request that HomeCallback answers, and each widget returned goes through addOrUpdateSection,
 * which keeps sections and the container's child views in the same order. pendingScroll carries a
 * scroll position from refreshWidgetsLimit to hideProgress, and onDestroyView cancels both calls.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.LoginActivity;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.UpdateActivity;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.data_model.new_home_design.NewHomeStoreModel;
import com.dornerel.jo.data_model.new_homestore_model.FrequentlyboughtItem;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.analytics4.AnalyticsTracker;
import app.cart.viewmodel.CartViewModel;
import app.cart.viewmodel.CartViewModelFactory;
import app.databinding.HomeFragmentBinding;
import app.favourites.AddToWishlistSheet;
import app.filters.Base64Util;
import app.network.ApiClients;
import app.network.ApiService;
import app.productdetail.ProductDetailFragment;
import app.session.SessionPreferences;
import app.session2.AppVersionProvider;
import app.store.CartItem;
import app.widget.model.WidgetContentItem2;
import app.widget.model.WidgetListItem;
import b6.SearchResultsFragment;
import homewidget.FrequentlyBoughtAdapter;
import homewidget.MeasuresAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen: the widgets that the home store answer (getHomeStoreWidgetInfo) lists, each
 * fetched with fetchWidgetListInfo and shown as a section (a title and a row of products or of
 * content tiles) in the main container. HomeCallback applies each answer; the loyalty card at the
 * top follows the session's loyalty details.
 */
public class HomeFragment extends Fragment {

    HomeFragmentBinding binding;
    SessionPreferences userPrefs;
    CartViewModel viewModel;
    AnalyticsTracker analytics;
    /** Sections shown, in the order they were added. */
    final List<WidgetListItem> sections = new ArrayList<>();
    /** Widget codes already requested, so that a section is not fetched twice. */
    final Set<String> loadedWidgetIds = new HashSet<>();
    /**
     * The widget list of the latest home store answer, in its order; refreshWidgetsLimit reads
     * identifiers from the front of it.
     */
    List<CartItem> widgets = new ArrayList<>();
    List<CartItem> previousWidgets = new ArrayList<>();
    /**
     * Set to true when a widget request starts in fetchWidgetsForIdentifier.
     */
    boolean isLoadingMore = false;
    public boolean isQuanodexReady = false;
    /**
     * A scroll position {x, y} waiting to be applied by hideProgress, or null when none is
     * waiting.
     */
    private int[] pendingScroll;
    /**
     * Both calls are kept so that onDestroyView can cancel them.
     */
    private Call<NewHomeStoreModel> homeStoreCall;
    private Call<app.widget.model.WidgetResponse> widgetCall;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_widget, container, false);
        userPrefs = new SessionPreferences(requireActivity());
        // The ViewModel is scoped to this fragment, and its factory receives the application
        // context.
        viewModel = new ViewModelProvider(this, new CartViewModelFactory(requireActivity().getApplicationContext())).get(CartViewModel.class);
        // If the tracker cannot be built, the exception is logged and analytics stays null.
        try {
            analytics = new AnalyticsTracker(requireActivity());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        // Pull-to-refresh rebuilds the whole screen through refreshHome.
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshHome);
        binding.actionButton.setOnClickListener(v -> openLogin());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateToolbar();
        updateQuanodexHeader();
        // The header and the loyalty card are set from saved preferences first, so they show while
        // the network answer is awaited.
        loadHome();
    }

    @Override
    public void onDestroyView() {
        // After cancelling, Retrofit reports the call through onFailure, which returns early on
        // isCanceled, so neither callback updates a view that is gone.
        if (homeStoreCall != null) homeStoreCall.cancel();
        if (widgetCall != null) widgetCall.cancel();
        super.onDestroyView();
    }

    /** Sets the main screen's header and bottom navigation for home. */
    public void updateToolbar() {
        // Only a MainActivity host has these header controls; any other host leaves the header
        // untouched.
        if (!(getActivity() instanceof MainActivity)) return;
        MainActivity main = (MainActivity) getActivity();
        main.setHeaderFrameVisible(true);
        main.updateLogo(true);
        main.setBackLayoutVisible(false);
        main.setHeaderTitle("", false);
        main.setSearchLayoutVisible(true);
        main.setDefaultSearchHint();
        main.setCartFrameVisible(true);
        main.setSearchIconsVisible(false);
        main.setFilterImageVisible(false);
        main.setClearImageVisible(false);
        main.setHeaderAreaVisible(true);
        main.updateVerticalSection(true);
        main.setBottomNavigationVisible(true);
        main.selectBottomTab(1);
    }

    /** Shows the loyalty card for a member whose details are known, else the login prompt. */
    public void updateQuanodexHeader() {
        if (binding == null || userPrefs == null) return;
        UserQuanodexDetails details = userPrefs.getQuanodexDetails();
        // There are three cases. With a store selected, the member flag set and details saved, the
        // card shows. With no store selected, the login prompt shows. With a store selected but no
        // membership or no details, both are hidden.
        if (userPrefs.isStoreSelected() && userPrefs.isLoyaltyMember() && details != null) {
            binding.emptyLinearLayout.setVisibility(View.GONE);
            binding.cardContainer.setVisibility(View.VISIBLE);
            binding.hintTextView.setText(details.getCustomerName());
            binding.labelTextView.setText(details.getCustQuanodexCoins());
            binding.valueTextView.setText(details.getCoinsMoneyValue());
        } else if (!userPrefs.isStoreSelected()) {
            binding.cardContainer.setVisibility(View.GONE);
            binding.emptyLinearLayout.setVisibility(View.VISIBLE);
        } else {
            binding.cardContainer.setVisibility(View.GONE);
            binding.emptyLinearLayout.setVisibility(View.GONE);
        }
    }

    /** Drops every section and loads the widgets again from the home store answer. */
    public void refreshHome() {
        if (binding == null) return;
        // The section list, the requested codes and the section views are cleared together, so
        // loadHome rebuilds the screen from nothing instead of rebinding old sections.
        sections.clear();
        loadedWidgetIds.clear();
        binding.buttonLinearLayout.removeAllViews();
        loadHome();
    }

    /**
     * Asks the server for the home store (its widget list) and then for the widgets themselves.
     * Without an answer the stored home store is used.
     */
    private void loadHome() {
        showProgress();
        // buildParams calls requireActivity, so this must run while the fragment is attached.
        homeStoreCall = ApiClients.getMobileClient().create(ApiService.class).getHomeStoreWidgetInfo(buildParams());
        homeStoreCall.enqueue(new Callback<NewHomeStoreModel>() {
            @Override
            public void onResponse(@NonNull Call<NewHomeStoreModel> call, @NonNull Response<NewHomeStoreModel> response) {
                // An unsuccessful HTTP status is treated like a missing body.
                NewHomeStoreModel model = response.isSuccessful() ? response.body() : null;
                // A forced update is acted on only while the fragment is added, because
                // requireActivity would throw otherwise.
                if (model != null && "1".equals(model.getForceUpdateStatus()) && isAdded()) {
                    // The shop no longer serves this version: only the update screen is left.
                    startActivity(new Intent(requireActivity(), UpdateActivity.class).putExtra("redirect_url", model.getRedirectUrl()));
                    requireActivity().finish();
                    return;
                }
                if (model != null) {
                    // The saved answer becomes the fallback for a later request that fails.
                    userPrefs.saveHomeDataWidget(model);
                    if (getActivity() instanceof MainActivity && model.getCartCount() != null) {
                        ((MainActivity) getActivity()).updateCartBadge(model.getCartCount());
                    }
                }
                // With no answer the saved home store is used instead, and it may be null, which
                // showWidgets handles.
                showWidgets(model != null ? model : userPrefs.getHomeStoreWidget());
            }

            @Override
            public void onFailure(@NonNull Call<NewHomeStoreModel> call, @NonNull Throwable t) {
                if (call.isCanceled() || !isAdded()) return;
                ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
                showWidgets(userPrefs.getHomeStoreWidget());
            }
        });
    }

    private void showWidgets(NewHomeStoreModel model) {
        if (!isAdded()) return;
        // A null model or a null widget list becomes an empty list.
        widgets = model != null && model.getWidgets() != null ? model.getWidgets() : new ArrayList<>();
        // The order is saved before the empty check, so an empty list is saved too.
        persistWidgetOrder(widgets);
        if (widgets.isEmpty()) {
            hideProgress();
            return;
        }
        // The count equals the list size, so every widget is requested in one call, and 0, 0,
        // false leaves no scroll to restore.
        refreshWidgetsLimit(widgets.size(), 0, 0, false);
    }

    /** Keeps the widget order of the answer in the local database. */
    void persistWidgetOrder(List<CartItem> widgetList) {
        if (widgetList != null) {
            viewModel.saveCartItems(new ArrayList<>(widgetList));
        }
    }

    /**
     * Fetches the first count widgets in one request; when restore is true the scroll position
     * (x, y) is set back once they are shown.
     */
    void refreshWidgetsLimit(int count, int x, int y, boolean restore) {
        String codes = "";
        // Math.min keeps the loop inside the list: a count of 5 with 3 widgets gives 3 codes. The
        // codes a, b and c join as "a", then "a,b", then "a,b,c", and null or empty identifiers
        // are skipped by joinIds.
        for (int i = 0; i < Math.min(count, widgets.size()); i++) {
            codes = joinIds(codes, widgets.get(i).getIdentifier());
        }
        // This is set even when no request follows, and in that case the hideProgress call below
        // applies it at once.
        pendingScroll = restore ? new int[]{x, y} : null;
        // If every identifier was empty, there is nothing to request.
        if (TextUtils.isEmpty(codes)) {
            hideProgress();
            return;
        }
        fetchWidgetsForIdentifier(codes);
    }

    /** The two comma-separated id lists joined; an empty side gives the other. */
    String joinIds(String ids, String id) {
        // For example, joinIds("", null) gives "", joinIds("a,b", "") gives "a,b", and
        // joinIds("a", "c") gives "a,c".
        if (TextUtils.isEmpty(ids)) return id == null ? "" : id;
        if (TextUtils.isEmpty(id)) return ids;
        return ids + "," + id;
    }

    /** Requests the widgets with the given comma-separated codes; HomeCallback shows them. */
    void fetchWidgetsForIdentifier(String codes) {
        // Each code is recorded before the request is sent.
        for (String code : codes.split(",")) {
            loadedWidgetIds.add(code);
        }
        isLoadingMore = true;
        Map<String, String> params = buildParams();
        // The widget request carries the same session parameters as the home store request, plus
        // the joined codes.
        params.put("identifier", codes);
        widgetCall = ApiClients.getMobileClient().create(ApiService.class).fetchWidgetListInfo(params);
        widgetCall.enqueue(new HomeCallback(this));
    }

    /** Adds the widget as a new section, or rebinds the section already showing its code. */
    void addOrUpdateSection(WidgetListItem item) {
        if (binding == null || item == null || !isAdded()) return;
        // A section matches by widget code; index stays -1 when the code is new.
        int index = -1;
        for (int i = 0; i < sections.size(); i++) {
            if (TextUtils.equals(sections.get(i).getWidgetCode(), item.getWidgetCode())) {
                index = i;
                break;
            }
        }
        // The view is found through the tag that buildSection set to the widget code.
        View existing = binding.buttonLinearLayout.findViewWithTag(item.getWidgetCode());
        View section = buildSection(item);
        // The section is replaced in place only when both the list entry and its view exist;
        // otherwise the item is appended as new.
        if (index >= 0 && existing != null) {
            sections.set(index, item);
            // The new view goes in at the old child index, so the order on screen does not change.
            int position = binding.buttonLinearLayout.indexOfChild(existing);
            binding.buttonLinearLayout.removeView(existing);
            binding.buttonLinearLayout.addView(section, position);
        } else {
            sections.add(item);
            binding.buttonLinearLayout.addView(section);
        }
    }

    private View buildSection(WidgetListItem item) {
        LinearLayout section = new LinearLayout(requireActivity());
        section.setOrientation(LinearLayout.VERTICAL);
        // This tag is how addOrUpdateSection finds the section again with findViewWithTag.
        section.setTag(item.getWidgetCode());
        TextView title = new TextView(requireActivity());
        // The Arabic message is used when the saved language is "ar" in any letter case; otherwise
        // the default message is used.
        String text = "ar".equalsIgnoreCase(userPrefs.getLanguage()) ? item.getWidgetMessageAr() : item.getWidgetMessage();
        title.setText(text);
        // An empty message hides the title, so the section shows only its row.
        title.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        section.addView(title);
        RecyclerView list = new RecyclerView(requireActivity());
        list.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Products take precedence over content tiles, and with neither the row stays without an
        // adapter.
        if (item.getProduct() != null && !item.getProduct().isEmpty()) {
            FrequentlyBoughtAdapter adapter = new FrequentlyBoughtAdapter(requireActivity(), item, productListener);
            list.setAdapter(adapter);
            adapter.replaceItems(item.getProduct());
        } else if (item.getWidgetContent() != null) {
            list.setAdapter(new MeasuresAdapter(requireActivity(), item.getWidgetContent(), this::openContent));
        }
        section.addView(list);
        return section;
    }

    /**
     * One listener serves every product section on the screen.
     */
    private final FrequentlyBoughtAdapter.ActionListener productListener = new FrequentlyBoughtAdapter.ActionListener() {
        @Override
        public void onItemSelected(FrequentlyboughtItem item, boolean isClickForAddToCart) {
            Bundle args = new Bundle();
            args.putString("pid", item.getId());
            // The add-to-cart flag reaches the detail screen as isFromViewButton.
            args.putBoolean("isFromViewButton", isClickForAddToCart);
            ProductDetailFragment fragment = new ProductDetailFragment();
            fragment.setArguments(args);
            open(fragment, ProductDetailFragment.class.getName());
        }

        @Override
        public void onAddToCart(String id, String title, String quantity, String sku, String price) {
            // The row's heart: a guest signs in first, a customer picks the wishlist.
            if (!userPrefs.isStoreSelected()) {
                // A user with no store selected is sent to sign in instead of seeing the wishlist
                // sheet.
                openLogin();
                return;
            }
            // Both result callbacks are empty, so the home screen does not change after a wishlist
            // choice.
            AddToWishlistSheet.newProductInstance(id, title, quantity, new ArrayList<>(), sku, price, "Home Page", "", "", "",
                    new AddToWishlistSheet.WishlistActionListener() {
                        @Override
                        public void onResult(boolean success, String productId) {
                        }

                        @Override
                        public void onWishlistAdded(String productId, String name) {
                        }
                    }).show(requireActivity().getSupportFragmentManager(), "AddProductToWishlistBottomSheetFragment");
        }
    };

    /** A content tile opens the products of its category, or of its search key. */
    private void openContent(WidgetContentItem2 content, int position) {
        // As MainActivity routes them: a category lists its products, a search key searches.
        if (!TextUtils.isEmpty(content.getCategoryId())) {
            // The category id is checked first, so a tile with both a category and a search key
            // opens its category, and a tile with neither opens nothing.
            open(SearchResultsFragment.newInstance(content.getCategoryId(), content.getFilters(), false), SearchResultsFragment.class.getName());
        } else if (!TextUtils.isEmpty(content.getSearchKey())) {
            open(SearchResultsFragment.newInstance(content.getSearchKey(), content.getFilters()), SearchResultsFragment.class.getName());
        }
    }

    private void open(Fragment fragment, String tag) {
        // The new screen replaces home in content_frame and is added to the back stack under its
        // tag, so back returns to home.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(tag)
                .commit();
    }

    private void openLogin() {
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        intent.putExtra("ShowClose", "yes");
        startActivity(intent);
    }

    private void showProgress() {
        if (binding == null) return;
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    /** Ends every loading sign and restores a scroll position kept by refreshWidgetsLimit. */
    void hideProgress() {
        if (binding == null) return;
        binding.progressBar.setVisibility(View.GONE);
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);
        // The position is taken and cleared before the post, so a later hideProgress does not
        // scroll a second time.
        final int[] scroll = pendingScroll;
        pendingScroll = null;
        if (scroll != null) {
            // The scroll is posted to the scroll view's queue rather than run inside this call.
            binding.scrollView.post(() -> binding.scrollView.scrollTo(scroll[0], scroll[1]));
        }
    }

    private Map<String, String> buildParams() {
        // LinkedHashMap keeps the parameters in the order they are put.
        Map<String, String> params = new LinkedHashMap<>();
        // An empty store id falls back to "1", and each other value falls back to "" when null.
        params.put("store", TextUtils.isEmpty(userPrefs.getStoreId()) ? "1" : userPrefs.getStoreId());
        params.put("customer_id", userPrefs.getCustomerId() == null ? "" : userPrefs.getCustomerId());
        params.put("substore_id", userPrefs.getActiveStoreId() == null ? "" : userPrefs.getActiveStoreId());
        params.put("quote_id", userPrefs.getCurrentUserId() == null ? "" : userPrefs.getCurrentUserId());
        params.put("store_type", userPrefs.getSessionType() == null ? "" : userPrefs.getSessionType());
        params.put("currency", AppConstants.currency == null ? "" : AppConstants.currency);
        // The app-info JSON is sent Base64-encoded under "version".
        params.put("version", Base64Util.encode(AppVersionProvider.buildAppInfoJson(requireActivity())));
        return params;
    }
}
