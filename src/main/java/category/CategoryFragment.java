/*
 * Shows the store's category browser. onCreateView builds the view once: it sets up dependencies,
 * adapters and fonts, then fetches the menu while a shimmer placeholder runs. The menu response
 * fills a vertical list of top-level categories with the first one preselected. Selecting a
 * category swaps in that category's banner carousel and a two-column grid of its child categories.
 * Banner and child taps lead to product detail or search results, and a child may first need age
 * consent. Failed loads show an error view with retry and, for loyalty users, a link to their
 * barcode.
 */
package category;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.gson.Gson;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.data_model.menu_model.CategoriesItem;
import com.dornerel.jo.data_model.menu_model.ChildrenItem;
import com.dornerel.jo.data_model.menu_model.MenuResponse;
import com.dornerel.jo.data_model.new_home_design.ImageItem;
import com.dornerel.jo.data_model.widget_list_new_design_model.FiltersModel;
import com.dornerel.jo.utilities.AgeConsentDialog;
import com.dornerel.jo.utilities.AgeConsentHelper;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import adapters.BannerAdapter;
import adapters.CategoryAdapter;
import adapters.CategoryChildAdapter;
import app.analytics4.AnalyticsTracker;
import app.base.BaseFragment;
import app.databinding.CategoryFragmentBinding;
import app.loyalty.LoyaltyBarcodeFragment;
import app.network.ApiClients;
import app.network.ApiService;
import app.productdetail.ProductDetailFragment;
import b6.SearchResultsFragment;
import app.session.SessionPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryFragment extends BaseFragment {
    /**
     * Created once and kept for the fragment's lifetime, so a recreated view reuses these views
     * and the already loaded menu instead of fetching again.
     */
    private CategoryFragmentBinding binding;

    private CategoryAdapter categoriesAdapter;
    private BannerAdapter bannerAdapter;
    private SessionPreferences session;

    /**
     * Holds the menu request in flight so onDestroy can cancel it; each loadMenu call, including a
     * retry, replaces it.
     */
    private Call<MenuResponse> menuCall;
    private AnalyticsTracker analytics;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds and loads; later calls, such as returning from a replaced
        // fragment, just hand back the existing root.
        if (binding == null) {
            try {
                binding = CategoryFragmentBinding.inflate(inflater, container, false);
                ((MainActivity) requireActivity()).setStatusBarTheme(false);
                // Order matters: initDependencies creates the session, adapters and font helper
                // that setupRecyclerViews, fadeInViews and loadMenu use.
                initDependencies();
                setupRecyclerViews();
                fadeInViews();
                loadMenu();
            } catch (Exception e) {
                // Any setup failure is reported and swallowed rather than crashing the activity.
                ErrorReporter.logException(e);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).updateLogo(false);
        // Cancelling stops a late response from drawing into a destroyed screen; Retrofit reports
        // a cancelled call to onFailure, where the isAdded check skips the UI work.
        if (menuCall != null) {
            menuCall.cancel();
        }

        // Dismissing keeps an open consent dialog from outliving the fragment.
        if (ageConsentDialog != null) {
            ageConsentDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Undoes part of configureMainActivity (back layout hidden, logo on) so the next screen starts
     * with the back layout and no logo; onResume reapplies it.
     */
    @Override
    public void onPause() {
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).updateLogo(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The header is reconfigured on every resume because onPause and other screens change the
        // shared activity chrome.
        configureMainActivity();
        try {
            new AnalyticsTracker(requireActivity()).logScreenViewAsync("Category Screen", CategoryFragment.class.getSimpleName());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        super.onResume();
    }

    /**
     * Category whose banners and children are on screen; set to the first category on load and
     * then by list taps. Until a menu loads it is null and the "All" link does nothing.
     */
    private CategoriesItem selectedCategory;

    /**
     * Most recent consent dialog, kept so its own callbacks and onDestroy can dismiss it.
     */
    private AgeConsentDialog ageConsentDialog;
    /**
     * A tap in the category list records the selection and redraws both detail sections for it.
     */
    private final CategoryAdapter.CategorySelectListener categoryListener = new CategoryAdapter.CategorySelectListener() {
        @Override
        public void onCategorySelected(CategoriesItem item) {
            selectedCategory = item;
            showBanners(item);
            showChildren(item);
        }
    };

    /**
     * Must run before anything touching session, analytics or adapters. The banner click handler
     * passes the banner's category id to navigateToEntity, which uses it as a product id or a
     * search name depending on the entity type.
     */
    private void initDependencies() {
        this.session = new SessionPreferences(requireActivity());
        this.analytics = new AnalyticsTracker(requireActivity());
        this.animationUtil = FontManager.getInstance();
        this.categoriesAdapter = new CategoryAdapter(requireActivity(), categoryListener);
        this.bannerAdapter = new BannerAdapter(requireActivity(), new BannerAdapter.BannerClickListener() {
            @Override
            public void onBannerClicked(ImageItem image) {
                navigateToEntity(image.getEntityType(), image.getCategoryId(), image.getSearchKey(), image.getSearchKeyAr(), image.getFilters());
            }
        });
    }

    /**
     * Retry hides both the content and the error view so only the shimmer started by loadMenu
     * shows during the new request; a tracking failure does not block the retry.
     */
    private void onRetryClicked(View view) {
        try {
            analytics.trackSomethingWentWrongClicked("Category Screen");
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        binding.container.setVisibility(View.GONE);
        binding.errorView.getRoot().setVisibility(View.GONE);
        loadMenu();
    }

    /**
     * Opens the loyalty barcode only when stored loyalty details have a non-empty POS barcode
     * account number, which is the same condition showError uses to show this button; otherwise
     * the tap does nothing.
     */
    private void onLinkAccountClicked(View view) {
        try {
            if (session.getQuanodexDetails() != null) {
                UserQuanodexDetails details = session.getQuanodexDetails();
                if (!TextUtils.isEmpty(details.getPosBarcodeAccountNo())) {
                    showFragment(LoyaltyBarcodeFragment.newInstance(details.getPosBarcodeAccountNo(), details.getPhoneNumber()));
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Opens results for the selected category's id; the name is used only for analytics in
     * openCategoryProducts.
     */
    private void onAllCategoryClicked(View view) {
        if (selectedCategory != null) {
            openCategoryProducts(selectedCategory.getName(), selectedCategory.getId());
        }
    }

    /**
     * The name argument becomes the first argument of SearchResultsFragment.newInstance; from
     * navigateToEntity it is the banner's category id.
     */
    private void openSearchWithFilters(final List<FiltersModel> filters, final String name) {
        try {
            replaceFragment(SearchResultsFragment.newInstance(name, filters, false),
                    SearchResultsFragment.class.getName());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * The banner title and carousel appear together only when the category has at least one
     * banner; a null list and an empty list both hide them. The title text itself is set only by
     * the carousel's scroll listener.
     */
    private void showBanners(CategoriesItem category) {
        if (category.getBanner() != null) {
            if (category.getBanner().size() > 0) {
                bannerAdapter.setImages(category.getBanner());
                binding.firstRecycler.setAdapter(bannerAdapter);
                binding.titleView.setVisibility(View.VISIBLE);
                binding.firstRecycler.setVisibility(View.VISIBLE);
            } else {
                binding.titleView.setVisibility(View.GONE);
                binding.firstRecycler.setVisibility(View.GONE);
            }
        } else {
            binding.titleView.setVisibility(View.GONE);
            binding.firstRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * The "All" link is shown for every category, text built as the `all` string resource, a
     * space, then the category name. Its tap opens the whole selected category.
     */
    private void showChildren(CategoriesItem category) {
        binding.messageView.setVisibility(View.VISIBLE);
        // OR-ing adds the underline bit without clearing other paint flags, so repeated selections
        // leave the flags unchanged.
        binding.messageView.setPaintFlags(binding.messageView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.messageView.setText(String.format("%s %s", getResources().getString(R.string.all), category.getName()));

        if (category.getChildren() != null) {
            if (category.getChildren().size() > 0) {
                binding.thirdRecycler.setVisibility(View.VISIBLE);
                // A fresh adapter per selection, so nothing from the previous category's children
                // carries over.
                CategoryChildAdapter childAdapter = new CategoryChildAdapter(requireActivity(), new CategoryChildAdapter.ChildClickListener() {
                    @Override
                    public void onChildSelected(ChildrenItem child) {
                        onChildClicked(child);
                    }
                });
                childAdapter.setChildren(category.getChildren());
                binding.thirdRecycler.setAdapter(childAdapter);
            } else {
                binding.thirdRecycler.setVisibility(View.GONE);
            }
        } else {
            binding.thirdRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * FontManager instance assigned in initDependencies and used only by fadeInViews.
     */
    private FontManager animationUtil;

    /**
     * Applies font weights to the header and error views.
     */
    private void fadeInViews() {
        // The null check covers a call before initDependencies. Weights follow the numeric scale
        // where 600 is semibold and 400 regular, so the error title is the one lighter text.
        if (animationUtil != null && binding != null) {
            animationUtil.setTextViewWeight(binding.titleView, 600);
            animationUtil.setTextViewWeight(binding.messageView, 600);

            animationUtil.setButtonWeight(binding.errorView.secondaryButton, 600);
            animationUtil.setButtonWeight(binding.errorView.primaryButton, 600);
            animationUtil.setTextViewWeight(binding.errorView.subtitleTextView, 600);
            animationUtil.setTextViewWeight(binding.errorView.titleTextView, 400);
        }
    }

    /**
     * The primary (link account) button is visible only when the user is a loyalty member, stored
     * loyalty details exist and their barcode account number is non-empty; every other case hides
     * it. The shimmer and content are hidden so the error view is the only thing on screen.
     */
    private void showError(String title, String message) {
        if (session.isLoyalty()) {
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
        binding.shimmerView.setVisibility(View.GONE);
        binding.shimmerView.stopShimmerAnimation();
        binding.container.setVisibility(View.GONE);

        binding.errorView.subtitleTextView.setText(title);
        binding.errorView.titleTextView.setText(message);
    }

    /**
     * Logs a category page event with fixed fields and the current epoch milliseconds as a string,
     * then replaces this screen with search results for the id and an empty filter list.
     */
    private void openCategoryProducts(String categoryTitle, String categoryId) {
        analytics.trackCategoryPage(categoryTitle,
                "BOOLEAN",
                "",
                "https%3A%2F%2Fwww.store.example",
                "",
                "2.8.22",
                "categoryPage",
                String.valueOf(System.currentTimeMillis()));

        replaceFragment(SearchResultsFragment.newInstance(categoryId,
                new ArrayList<>(), false), SearchResultsFragment.class.getName());
    }

    /**
     * Store falls back to "1" and customerId to an empty string when missing or empty.
     * isAgeConsentSelected is always "1" because the only caller runs after consent is accepted.
     * Example: no store, customer "42" gives store=1, customerId=42, isAgeConsentSelected=1.
     */
    private Map<String, String> buildUserParams() {
        Map<String, String> params = new HashMap<>();
        if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
            params.put("store", session.getStoreId());
        } else {
            params.put("store", "1");
        }
        if (session.getCustomerId() != null && !TextUtils.isEmpty(session.getCustomerId())) {
            params.put("customerId", session.getCustomerId());
        } else {
            params.put("customerId", "");
        }
        params.put("isAgeConsentSelected","1");
        return params;
    }


    private void loadMenu() {
        // LinkedHashMap keeps the request parameters in insertion order: store, service,
        // customer_id, store_type. Example: store "5", no customer, session type "qcom" gives
        // store=5, service=menu, customer_id empty, store_type=qcom.
        Map<String, String> params = new LinkedHashMap<>();

        if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
            params.put("store", session.getStoreId());
        } else {
            params.put("store", "1");
        }

        params.put("service", "menu");

        if (session.getCustomerId() != null && !TextUtils.isEmpty(session.getCustomerId())) {
            params.put("customer_id", session.getCustomerId());
        } else {
            params.put("customer_id", "");
        }
        if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
            params.put("store_type", session.getSessionType());
        } else {
            params.put("store_type", "");
        }
        // The shimmer starts before the request; the success path and showError both stop it.
        binding.shimmerView.startShimmerAnimation();
        binding.shimmerView.setVisibility(View.VISIBLE);

        menuCall = ApiClients.getMobileClient().create(ApiService.class).getMenu(params);
        menuCall.enqueue(new Callback<MenuResponse>() {
            @Override
            public void onResponse(@NotNull Call<MenuResponse> call, @NotNull Response<MenuResponse> response) {
                // The body is re-serialized with Gson so org.json can navigate menu.categories,
                // then each element is turned back into a CategoriesItem. A missing key throws, is
                // logged, and the shimmer is still stopped below.
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray array = jsonObject.getJSONObject("menu").getJSONArray("categories");

                        List<CategoriesItem> items = new ArrayList<>();
                        if (array != null && array.length() > 0) {
                            for (int index = 0; index < array.length(); index++) {
                                CategoriesItem item = gson.fromJson(String.valueOf(array.getJSONObject(index)), CategoriesItem.class);
                                // The first category is marked selected and stored as the
                                // selection, so its details and the "All" link work before any
                                // tap.
                                if (index == 0) {
                                    selectedCategory = item;
                                    item.setSelected(true);
                                }
                                items.add(item);
                            }
                        }

                        // With no categories, every detail section is hidden and the list is set
                        // empty.
                        if (items.size() > 0) {
                            CategoriesItem firstItem = items.get(0);
                            showBanners(firstItem);
                            showChildren(firstItem);
                        } else {
                            binding.messageView.setVisibility(View.GONE);
                            binding.thirdRecycler.setVisibility(View.GONE);
                            binding.titleView.setVisibility(View.GONE);
                            binding.firstRecycler.setVisibility(View.GONE);
                        }

                        categoriesAdapter.setCategories(items);
                        binding.secondRecycler.setAdapter(categoriesAdapter);
                        binding.container.setVisibility(View.VISIBLE);
                        binding.errorView.getRoot().setVisibility(View.GONE);
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    // Outside the try so the shimmer stops even when parsing fails.
                    binding.shimmerView.stopShimmerAnimation();
                    binding.shimmerView.setVisibility(View.GONE);
                } else {
                    // A non-2xx reply shows the generic error. The isAdded check comes first
                    // because getResources needs an attached fragment.
                    if (isAdded()) {
                        showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                        try {
                            analytics.trackSomethingWentWrong("Category Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<MenuResponse> call, @NotNull Throwable t) {
                if (isAdded()) {
                    try {
                        analytics.trackSomethingWentWrong("Category Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                    // IOException covers network-level failures and cancelled calls and shows the
                    // no-connection message; any other throwable shows the generic one.
                    if (t instanceof IOException) {
                        showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found));
                    } else {
                        showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }
        });
    }


    /**
     * firstRecycler is the horizontal banner carousel, where PagerSnapHelper settles one banner
     * per swipe. secondRecycler is the vertical category list, and thirdRecycler the two-column
     * child grid. Must run after initDependencies because the scroll listener reads bannerAdapter.
     */
    private void setupRecyclerViews() {
        SnapHelper snapHelper = new PagerSnapHelper();
        LinearLayoutManager snappingLayoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false);
        binding.firstRecycler.setLayoutManager(snappingLayoutManager);
        binding.firstRecycler.setNestedScrollingEnabled(false);
        binding.firstRecycler.setHasFixedSize(true);
        snapHelper.attachToRecyclerView(binding.firstRecycler);


        binding.firstRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    int visibleCount = snappingLayoutManager.getChildCount();
                    int totalCount = snappingLayoutManager.getItemCount();
                    // On each scroll the title shows the first visible banner's title; a null
                    // title keeps the previous text. The catch also absorbs index errors, such as
                    // the -1 returned when no item is laid out.
                    int currentIndex = snappingLayoutManager.findFirstVisibleItemPosition();

                    if (bannerAdapter != null) {
                        if (bannerAdapter.getImages().size() > 0) {
                            ImageItem item = bannerAdapter.getImages().get(currentIndex);
                            if (item.getTitle() != null) {
                                binding.titleView.setText(item.getTitle());
                            }
                        }
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }
        });


        binding.secondRecycler.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.secondRecycler.setNestedScrollingEnabled(false);
        binding.secondRecycler.setHasFixedSize(true);


        binding.thirdRecycler.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        binding.thirdRecycler.setNestedScrollingEnabled(false);
        binding.thirdRecycler.setHasFixedSize(true);

        // Secondary is retry, primary opens the loyalty barcode, and the message view is the "All"
        // link.
        binding.errorView.secondaryButton.setOnClickListener(this::onRetryClicked);
        binding.errorView.primaryButton.setOnClickListener(this::onLinkAccountClicked);
        binding.messageView.setOnClickListener(this::onAllCategoryClicked);
    }

    /**
     * A type equal to "product", in any letter case, opens product detail with pid set to setId
     * and an empty pname. Any other type, or no type, opens search named by setId with the
     * banner's filters. An empty setId does nothing in every branch. Example: type "Product" and
     * id "123" open product detail for pid 123.
     */
    private void navigateToEntity(String entityType, String setId, String name, String nameAr, List<FiltersModel> filters) {
        try {
            if (entityType != null) {
                if (entityType.equalsIgnoreCase("product")) {
                    if (!TextUtils.isEmpty(setId)) {
                        Bundle params = new Bundle();
                        params.putString("pid", setId);
                        params.putString("pname", "");
                        ProductDetailFragment productDetail = new ProductDetailFragment();
                        productDetail.setArguments(params);

                        replaceFragment(productDetail, ProductDetailFragment.class.getName());
                    }
                } else {
                    if (!TextUtils.isEmpty(setId)) {
                        openSearchWithFilters(filters, setId);
                    }
                }
            } else {
                if (setId != null && !TextUtils.isEmpty(setId)) {
                    openSearchWithFilters(filters, setId);
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Only a child flagged ageConsent == 1 is gated, and only while consent is not yet stored in
     * the session. Once accepted, the flag persists and later gated taps open directly.
     */
    private void onChildClicked(ChildrenItem child) {
        try {
            if (child.getAgeConsent() == 1 && !session.isAgeConsentGiven()) {
                ageConsentDialog = new AgeConsentDialog(requireActivity(), new AgeConsentDialog.AgeConsentCallback() {
                    @Override
                    public void onAccept() {
                        // Results open first, then consent is stored; loyalty users also have it
                        // submitted with buildUserParams.
                        openCategoryProducts(child.getName(), child.getId());
                        session.setAgeConsent(true);

                        if (session.isLoyalty()) {
                            AgeConsentHelper.submitAgeConsent(buildUserParams());
                        }

                        if (ageConsentDialog != null) {
                            ageConsentDialog.dismiss();
                        }
                    }

                    @Override
                    public void onDecline() {
                         // Decline and close both store consent as false, so the next gated tap
                         // shows the dialog again.
                         session.setAgeConsent(false);
                        if (ageConsentDialog != null) {
                            ageConsentDialog.dismiss();
                        }
                    }

                    @Override
                    public void onClose() {
                         session.setAgeConsent(false);
                        if (ageConsentDialog != null) {
                            ageConsentDialog.dismiss();
                        }
                    }
                });
                ageConsentDialog.show();
            } else {
                openCategoryProducts(child.getName(), child.getId());
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Sets the shared activity chrome for this screen: search and bottom navigation visible, logo
     * on, back layout and cart hidden, and bottom tab index 2 selected.
     */
    private void configureMainActivity() {
        try {
            ((MainActivity) requireActivity()).setClearImageVisible(false);
            ((MainActivity) requireActivity()).setDefaultSearchHint();
            ((MainActivity) requireActivity()).setStatusBarTheme(false);
            ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
            ((MainActivity) requireActivity()).updateVerticalSection(false);
            ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
            ((MainActivity) requireActivity()).setBottomNavigationVisible(true);
            ((MainActivity) requireActivity()).setBackLayoutVisible(false);
            ((MainActivity) requireActivity()).updateLogo(true);
            ((MainActivity) requireActivity()).setSearchLayoutVisible(true);
            ((MainActivity) requireActivity()).setHeaderTitle("", false);
            ((MainActivity) requireActivity()).setSearchIconsVisible(false);
            ((MainActivity) requireActivity()).setFilterLayoutVisible(false);
            ((MainActivity) requireActivity()).setCartFrameVisible(false);
            ((MainActivity) requireActivity()).setBlankViewVisible(false);

            ((MainActivity) requireActivity()).selectBottomTab(2);

            if (requireActivity().getWindow() != null) {
                // The light status bar flag exists from API 23; OR-ing keeps the other system UI
                // flags and switches status bar icons to dark.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View decor = requireActivity().getWindow().getDecorView();
                    decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }
}
