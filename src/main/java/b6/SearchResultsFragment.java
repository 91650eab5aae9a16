/*
 * Shows a two-column grid of products for either a search query or a category, and handles its
 * filters, sort order, paging, empty and error states. The newInstance methods put the query,
 * filters and optional category id into the arguments, and onCreate reads them back. The first
 * onCreateView sets up the managers, lists and fonts, then calls refreshSearch. That method builds
 * both request maps and starts two independent Retrofit calls, one for the first page of products
 * and one for the available filters. Scrolling near the end calls loadNextPage, which reuses
 * searchParams and searchRequestType and appends to the grid. The filter and sort sheets send
 * their choices back under REQ_FILTER and REQ_SORT; the handlers update the shared filter and sort
 * fields and run refreshSearch again.
 */
package b6;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dornerel.jo.LoginActivity;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.data_model.new_homestore_model.FrequentlyboughtItem;
import com.dornerel.jo.data_model.product_filter_model.ChildItem;
import com.dornerel.jo.data_model.product_filter_model.FilterResponse;
import com.dornerel.jo.data_model.product_filter_model.SortModel;
import com.dornerel.jo.data_model.product_list_model.AppliedFilterItem;
import com.dornerel.jo.data_model.product_list_model.ProductListItemForPage;
import com.dornerel.jo.data_model.product_list_model.Products;
import com.dornerel.jo.data_model.product_list_model.SearchListResponse;
import com.dornerel.jo.data_model.widget_list_new_design_model.FiltersModel;
import com.dornerel.jo.utilities.AgeConsentDialog;
import com.dornerel.jo.utilities.AgeConsentHelper;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FiltersRequestBuilder;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import app.base.BaseFragment;
import app.filters.FilterSheetFragment;
import app.filters.SortSheetFragment;
import app.filters.SortState;
import app.databinding.SearchListResultBinding;
import app.ui.autocomplete.StringListAdapter;
import app.ui.autocomplete.FrequentlyboughtAdapter;
import app.favourites.AddToWishlistSheet;
import app.session.SessionPreferences;
import com.dornerel.jo.utilities.NetworkChecker;
import app.productdetail.ProductDetailFragment;
import app.loyalty.LoyaltyBarcodeFragment;
import app.analytics4.AnalyticsTracker;
import app.network.ApiClients;
import app.network.ApiService;
import app.productlist2.ProductListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment responsible for displaying search results, applying filters/sorting,
 * managing pagination, and showing related UI states (errors, empty, loading).
 */
public class SearchResultsFragment extends BaseFragment
{
    /**
     * Argument keys. ARG_QUERY and ARG_FILTERS are written by the two-argument newInstance.
     * ARG_CATEGORY is written only by the three-argument newInstance, and onCreate falls back to
     * an empty categoryId when it is absent.
     */
    private static final String ARG_QUERY = "query";
    private static final String ARG_FILTERS = "filtersModels";
    private static final String ARG_CATEGORY = "categoryId";

    // Request keys for fragment result API
    private static final String REQ_FILTER = "1001";
    /**
     * The filter and sort sheets must post their results under these exact keys.
     * registerResultListeners listens for them on the activity's fragment manager, not on this
     * fragment's child manager.
     */
    private static final String REQ_SORT = "1002";

    /**
     * The filter options currently applied. onCreate fills it from the arguments, onFilterResult
     * replaces or clears it in place, and refreshSearch hands it to FiltersRequestBuilder. In
     * category mode, an empty list selects the "productlist" request instead of "filterproducts".
     */
    private ArrayList<FiltersModel> filtersModels = new ArrayList<>();

    // Views & managers
    private SearchListResultBinding binding;
    /**
     * Created in initManagers during the first onCreateView, so these are null before the view
     * exists. onResume checks analytics for null for that reason.
     */
    private SessionPreferences userSession;
    private AnalyticsTracker analytics;
    private NetworkChecker storeHelper;
    private FontManager fontHelper;

    // Data
    private SearchListResponse searchResponse;
    /**
     * The available filters from the last successful fetchFilters call. It is cleared and rebuilt
     * on each success, and onFilterClick deep-copies it before handing it to the filter sheet.
     */
    private List<FilterResponse> filterResponses;
    /**
     * Starts as the query string (set in onCreate). Each non-empty page response replaces it with
     * the response's category name, or "" if that is empty. It feeds the header title, analytics
     * calls and both sheets.
     */
    private String categoryName;
    /** Set when the screen lists a category's products (the product list screen), else empty. */
    private String categoryId = "";
    /**
     * sortId tells the sort sheet which option to mark as chosen; sortOrder and sortType go into
     * the request maps. resetSort sets these to "1", "asc" and "position" during initManagers, so
     * the initializers here are replaced before the first request.
     */
    private String sortId = "1";
    private String sortOrder = "";
    private String sortType = "";

    // State flags
    private boolean isFilterLoading = false;
    /**
     * True only after a filter response with at least one entry has been parsed without error.
     * onFilterClick opens the sheet only when this is true and isFilterLoading is false.
     */
    private boolean hasFilters = false;

    // Pagination
    private boolean isPageLoading = false;
    /**
     * One-based page counter. It is 0 until refreshSearch sets it to 1. The scroll listener
     * increments it before calling loadNextPage, and a failed page load steps it back down (never
     * below 1).
     */
    private int currentPage = 0;
    /**
     * The product total reported by the last non-empty page response. totalPages is derived from
     * it at 20 products per page.
     */
    private int totalItemCount = 0;
    private int totalPages = 0;
    /**
     * Set from the comparison of currentPage with totalPages after each non-empty response, and
     * read by the scroll listener to choose between loading and showing the footer.
     */
    private boolean isLastPage = false;

    // Request params
    private String filterRequestType = "";
    /**
     * Request type strings passed to ApiService with the parameter maps. refreshSearch picks them;
     * loadNextPage reuses searchRequestType so later pages keep the same kind of request.
     */
    private String searchRequestType = "";
    /**
     * Insertion-ordered maps for the current request. loadNextPage mutates searchParams in place
     * (only its "currentpage" entry), so every page is requested with the same query, filters and
     * sort.
     */
    private LinkedHashMap<String, Object> searchParams = new LinkedHashMap<>();
    private LinkedHashMap<String, String> filterParams = new LinkedHashMap<>();

    /**
     * Written only by fetchFilters: set true when the filter request fails or returns no filters,
     * and false when filters arrive.
     */
    private boolean noResultsShown = false;

    /**
     * All three adapters are built in setupRecyclerViews. They outlive a view re-creation because
     * the binding is kept, and onCreateView then only notifies them.
     */
    private ProductListAdapter productAdapter;
    private StringListAdapter popularSearchAdapter;
    private FrequentlyboughtAdapter productWidgetAdapter;
    /**
     * Held in a field so the dialog's own callbacks can dismiss it after acting.
     */
    private AgeConsentDialog ageConsentDialog;

    /**
     * Creates a new instance of SearchResultsFragment with the given query and filters.
     * Ensures a non-null filters list is stored in the arguments bundle.
     *
     * @param query        the search query string
     * @param filtersModels list of FiltersModel to apply (may be null)
     * @return configured SearchResultsFragment instance
     */
    public static SearchResultsFragment newInstance(String query, List<FiltersModel> filtersModels)
    {
        // A null filter list is replaced by an empty one, so onCreate always finds the key. The
        // list is copied into an ArrayList because the Bundle call needs that type.
        SearchResultsFragment fragment = new SearchResultsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_QUERY, query);
        if (filtersModels == null)
        {
            filtersModels = new ArrayList<>();
        }
        args.putParcelableArrayList(ARG_FILTERS, new ArrayList<>(filtersModels));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives taps from the main product grid: wishlist taps go to showAddToWishlist, and product
     * taps go through the age-consent gate before opening the detail page.
     */
    private final ProductListAdapter.ProductActionListener productActionListener = new ProductListAdapter.ProductActionListener()
    {
        @Override
        public void onWishlistAdd(String productId, String productName, String quantity, String sku, String price)
        {
            showAddToWishlist(productId, productName, quantity, sku, price);
        }

        @Override
        public void onProductClick(ProductListItemForPage item, boolean isFromViewButton)
        {
            try
            {
                // A product with ageConsent 1 opens the consent dialog until the session records
                // consent. For example, ageConsent 1 with no consent shows the dialog, while
                // ageConsent 0 or 1 with consent given goes straight to trackAndAddProduct.
                int ageConsent = item.getAgeConsent();
                String pid = item.getId();
                String pname = item.getName();
                if (ageConsent == 1 && !userSession.isAgeConsentGiven())
                {
                    showAgeConsentDialog(pid, pname);
                }
                else
                {
                    trackAndAddProduct(
                            item.getId(), item.getSku(), item.getName(), item.getPrice(), item.getProductMeasurement(), categoryName, isFromViewButton
                    );
                }
            }
            catch (Exception e)
            {
                // Any exception from the item getters or analytics is logged, and the tap then
                // does nothing.
                ErrorReporter.logException(e);
            }
        }


    };

    /**
     * Shows the wishlist sheet only when a store is selected in the session; otherwise it opens
     * the login screen with extras asking for a close button and marking the favourites flow.
     */
    private void showAddToWishlist(String productId, String productName, String quantity, String sku, String price)
    {
        if (userSession.isStoreSelected())
        {
            // The sheet gets an empty list as its fourth argument, "Search List" as the source
            // label and the current categoryName, plus a listener that updates the visible items
            // on success.
            AddToWishlistSheet sheet = AddToWishlistSheet.newProductInstance(productId, productName, quantity, new ArrayList<>(), sku, price,
                    "Search List", categoryName, "", "", new AddToWishlistSheet.WishlistActionListener()
                    {
                        @Override
                        public void onResult(boolean success, String msg)
                        {
                            // isAdded guards against a result arriving after the fragment has left
                            // its activity. Both adapters are told, because the same product id
                            // can appear in the grid and in the widget row.
                            if (success && isAdded())
                            {
                                if (productAdapter != null)
                                {
                                    productAdapter.markInWishlist(productId);
                                }
                                if (productWidgetAdapter != null)
                                {
                                    productWidgetAdapter.markWishlisted(productId);
                                }
                            }
                        }

                        // No action is taken on this callback; only onResult updates the screen.
                        @Override
                        public void onWishlistAdded(String erpId, String listName)
                        {
                        }
                    });
            sheet.show(requireActivity().getSupportFragmentManager(), "AddProductToWishlistBottomSheetFragment");
        }
        else
        {
            // Reached when no store is selected. LoginActivity receives "ShowClose" and
            // "favourites", both set to "yes".
            Intent intent = new Intent(requireActivity(), LoginActivity.class);
            intent.putExtra("ShowClose", "yes");
            intent.putExtra("favourites", "yes");
            startActivity(intent);
        }
    }
    /**
     * Handles a search for the given term.
     * Triggers analytics and navigates to a new search results fragment.
     *
     * @param query        the search query string
     * @param filtersModels list of filters to apply for the search result
     */
    private void performSearch(String query, List<FiltersModel> filtersModels)
    {
        // An empty or null query does nothing at all, so no analytics event is sent and no
        // fragment is opened.
        if (!TextUtils.isEmpty(query))
        {
            // Set the current search query feature type to the searched query
            SortState.getInstance().typeLabel = query;

            // Track the search in analytics tools
            analytics.trackSearchUnbxd(
                    query,
                    "",
                    "search",
                    String.valueOf(System.currentTimeMillis())
            );

            // Launch a new SearchResultsFragment with the provided search term & filters
            SearchResultsFragment searchListFragment = SearchResultsFragment.newInstance(query, filtersModels);
            // The new fragment is built with its own arguments, so none of this screen's paging,
            // sort or filter state carries over to it.
            replaceFragment(searchListFragment, SearchResultsFragment.class.getName());
        }
    }

    /**
     * Chooses one of three analytics events. A non-empty category with filters applied in the
     * response sends a facets event. A non-empty category without filters sends a search
     * impression with the product ids. Otherwise it sends an item-list view named by the products'
     * own category name. loadNextPage always passes "" as the category, so later pages always take
     * the last branch.
     */
    private void trackSearchImpressions(String category, Products products, String filterString)
    {
        try
        {
            if (category != null && !TextUtils.isEmpty(category) && products.getFilters() != null && products.getFilters().size() > 0)
            {
                // Groups the applied options by attribute name. For example, (Brand, A), (Brand,
                // B), (Size, L) becomes {Brand: [A, B], Size: [L]}.
                Map<String, ArrayList<String>> map = new HashMap<>();

                for (AppliedFilterItem filter : products.getFilters())
                {
                    if (map.containsKey(filter.getAttributeName()))
                    {
                        // update value
                        ArrayList<String> temp = map.get(filter.getAttributeName());
                        Objects.requireNonNull(temp).add(filter.getOptionName());
                    }
                    else
                    {
                        // insert value
                        ArrayList<String> temp = new ArrayList<>();
                        temp.add(filter.getOptionName());
                        map.put(filter.getAttributeName(), temp);
                    }
                }
                // The map is a HashMap, so attribute order in the JSON is not tied to the order of
                // the applied filters.
                JSONObject filtersJson = new JSONObject(map);
                // Both shown callers pass "" here, so this flag is false for the calls made from
                // this class.
                boolean isFilter = !TextUtils.isEmpty(filterString) ? true : false;
                analytics.trackFacets(category,
                        "https%3A%2F%2Fwww.store.example",
                        "", "", "", "",
                        "facets",
                        String.valueOf(System.currentTimeMillis()), filtersJson, isFilter
                );

            }
            else if (category != null && !TextUtils.isEmpty(category))
            {
                analytics.trackSearchImpression(category,
                        getProductIds(products),
                        "", "", "",
                        "https%3A%2F%2Fwww.store.example",
                        "", "", "search_impression",
                        String.valueOf(System.currentTimeMillis())
                );
            }
            else
            {
                analytics.trackItemListView(
                        products.getCategoryName(),
                        "BOOLEAN",
                        getProductIds(products),
                        "", "", "",
                        "https%3A%2F%2Fwww.store.example",
                        "", "", "browse_impression",
                        String.valueOf(System.currentTimeMillis())
                );
            }
        }
        catch (Exception e)
        {
            // Any failure here, such as products being null, is logged, and no event is sent for
            // that page.
            ErrorReporter.logException(e);
        }
    }

    /**
     * Clears all selected filter values, both at the FilterResponse level
     * and for all individual ChildItem values.
     */
    private void clearFilterSelections(List<FilterResponse> filterList)
    {
        // Unchecks in place, at both levels, the same FilterResponse objects that onFilterClick
        // later copies. The next filter sheet therefore opens with nothing selected.
        for (FilterResponse filterResponse : filterList)
        {
            filterResponse.setSelected(false);
            for (ChildItem childItem : filterResponse.getChild())
            {
                childItem.setChecked(false);
            }
        }
    }

    /**
     * Returns a map of store and customer parameters based on user session data.
     * <p>
     * - "store": current store id from session (default "1" if missing)
     * - "customerId": active customer id from session (default empty if missing)
     * - "isAgeConsentSelected": always set to "1"
     */
    private Map<String, String> getStoreParams()
    {
        // Used only when age consent is accepted, to build the consent request. A missing or empty
        // store id becomes "1" and a missing customer id becomes "".
        Map<String, String> params = new HashMap<>();
        // Handle store id
        String storeId = userSession.getStoreId();
        if (storeId != null && !TextUtils.isEmpty(storeId))
        {
            params.put("store", storeId);
        }
        else
        {
            params.put("store", "1");
        }
        // Handle customer id
        String customerId = userSession.getCustomerId();
        if (customerId != null && !TextUtils.isEmpty(customerId))
        {
            params.put("customerId", customerId);
        }
        else
        {
            params.put("customerId", "");
        }
        // Always set age consent flag
        params.put("isAgeConsentSelected", "1");
        return params;
    }

    /**
     * Returns a list of product IDs from the given Products object.
     * Handles nulls and empty product lists gracefully.
     */
    private List<String> getProductIds(Products products)
    {
        // Keeps the response order of ids. A null Products, a null list or an empty list all give
        // an empty list rather than null.
        List<String> productIds = new ArrayList<>();
        if (products != null && products.getProductList() != null && products.getProductList().size() > 0)
        {
            for (ProductListItemForPage productItem : products.getProductList())
            {
                productIds.add(productItem.getId());
            }
        }
        return productIds;
    }

    /**
     * Runs on every onResume and casts the host to MainActivity, so this fragment must be hosted
     * there. The header title is shown only when categoryName is non-empty.
     */
    private void configureToolbar()
    {
        ((MainActivity) requireActivity()).updateVerticalSection(false);
        if (!TextUtils.isEmpty(categoryName))
        {
            ((MainActivity) requireActivity()).setHeaderTitle(categoryName, true);
        }
        else
        {
            ((MainActivity) requireActivity()).setHeaderTitle("", false);
        }
        ((MainActivity) requireActivity()).updateLogo(false);
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
        ((MainActivity) requireActivity()).setCartFrameVisible(true);
        ((MainActivity) requireActivity()).showWishlistButton(true);
        ((MainActivity) requireActivity()).setSearchText("", false);
        ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
        ((MainActivity) requireActivity()).showLoader(false);
        ((MainActivity) requireActivity()).showDeliveryBar(false);
        ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity) requireActivity()).setVerticalCardVisible(false);
        ((MainActivity) requireActivity()).selectBottomTab(2);
    }

    /**
     * Fetches available filters for the current search query.
     * Updates local filterResponses and hasFilters flag based on API response.
     */
    private void fetchFilters(String type, LinkedHashMap<String, String> params)
    {
        // isFilterLoading is set before the call is queued, so a tap on the filter button during
        // the request shows the "still loading" message. Every callback path sets it back to
        // false.
        try
        {
            isFilterLoading = true;
            ApiClients.getMobileClient()
                    .create(ApiService.class)
                    .getMobileFilters(type, params)
                    .enqueue(new Callback<List<FilterResponse>>()
                    {
                        @Override
                        public void onFailure(@NonNull Call<List<FilterResponse>> call,
                                      @NonNull Throwable t)
                        {
                            // A transport failure counts as "no filters", so the filter button
                            // falls back to the "no more filters" message.
                            hasFilters = false;
                            isFilterLoading = false;
                            if (isAdded())
                            {
                                try
                                {
                                    analytics.trackSomethingWentWrong("List Screen");
                                }
                                catch (Exception e)
                                {
                                    ErrorReporter.logException(e);
                                }
                                noResultsShown = true;
                                // A cancelled call still clears the flags but shows no snackbar.
                                // An IOException gets the check-internet message, and any other
                                // error gets the generic one.
                                if (!call.isCanceled())
                                {
                                    if (t instanceof IOException)
                                    {
                                        // network failure
                                        ((MainActivity) requireActivity()).showSnackbar(
                                                getResources().getString(R.string.something_went_wrong_check_internet)
                                        );
                                    }
                                    else
                                    {
                                        // conversion issue or unexpected error
                                        ((MainActivity) requireActivity()).showSnackbar(
                                                getResources().getString(R.string.something_went_wrong_please_try_again)
                                        );
                                    }
                                }
                            }
                        }

                        @Override
                        public void onResponse(@NonNull Call<List<FilterResponse>> call,
                                      @NonNull Response<List<FilterResponse>> response)
                        {
                            if (response.isSuccessful())
                            {
                                isFilterLoading = false;
                                try
                                {
                                    // The body is serialized with Gson and read back as a
                                    // JSONArray, so each entry is accessed by its serialized keys
                                    // "Name", "id" and "child". Each child object is deserialized
                                    // back into a ChildItem.
                                    Gson gson = new Gson();
                                    String responseString = gson.toJson(response.body());
                                    JSONArray jsonArray = new JSONArray(responseString);
                                    // Cleared before rebuilding, so repeated refreshes do not pile
                                    // up duplicate filter groups.
                                    filterResponses.clear();
                                    if (jsonArray.length() > 0)
                                    {
                                        hasFilters = true;
                                        noResultsShown = false;
                                        for (int i = 0; i < jsonArray.length(); i++)
                                        {
                                            JSONObject filterObj = jsonArray.getJSONObject(i);
                                            // Both keys must be present; getString throws otherwise
                                            filterObj.getString("Name");
                                            filterObj.getString("id");
                                            // Each FilterResponse is rebuilt with only its id,
                                            // name and children set. A null or missing "child"
                                            // value gives an empty child list.
                                            FilterResponse filterResponse = new FilterResponse();
                                            List<ChildItem> childItems = new ArrayList<>();
                                            // Check if "child" key exists and is not null
                                            if (!filterObj.isNull("child"))
                                            {
                                                JSONArray childArray = filterObj.getJSONArray("child");

                                                if (childArray.length() > 0)
                                                {
                                                    for (int j = 0; j < childArray.length(); j++)
                                                    {
                                                        ChildItem childItem = gson.fromJson(
                                                                String.valueOf(childArray.getJSONObject(j)),
                                                                ChildItem.class
                                                        );
                                                        childItems.add(childItem);
                                                    }
                                                }
                                            }
                                            filterResponse.setId(filterObj.getString("id"));
                                            filterResponse.setName(filterObj.getString("Name"));
                                            filterResponse.setChild(childItems);
                                            filterResponses.add(filterResponse);
                                        }
                                    }
                                    else
                                    {
                                        // An empty array is a success with no filters. hasFilters
                                        // becomes false, and the filter button reports that none
                                        // are available.
                                        hasFilters = false;
                                        noResultsShown = true;
                                    }
                                    if (isAdded())
                                    {
                                        // Hides the keyboard once the filters are in, but only
                                        // while the fragment is still attached to an activity.
                                        KeyboardUtils.hideKeyboard(requireActivity());
                                    }
                                }
                                catch (Exception e)
                                {
                                    // On a parse error the entries added before the failure stay
                                    // in filterResponses. hasFilters is false, though, so the
                                    // sheet will not open with them.
                                    ErrorReporter.logException(e);
                                    hasFilters = false;
                                    noResultsShown = true;
                                    if (isAdded())
                                    {
                                        try
                                        {
                                            analytics.trackSomethingWentWrong("List Screen");
                                        }
                                        catch (Exception e1)
                                        {
                                            ErrorReporter.logException(e1);
                                        }
                                        ((MainActivity) requireActivity()).showSnackbar(
                                                getResources().getString(R.string.something_went_wrong_please_try_again)
                                        );
                                    }
                                }
                            }
                            else
                            {
                                // A non-2xx response is treated like a failure: filters are marked
                                // unavailable, and the error snackbar appears only if the fragment
                                // is attached.
                                isFilterLoading = false;
                                hasFilters = false;
                                if (isAdded())
                                {
                                    noResultsShown = true;
                                    try
                                    {
                                        analytics.trackSomethingWentWrong("List Screen");
                                    }
                                    catch (Exception e1)
                                    {
                                        ErrorReporter.logException(e1);
                                    }
                                    ((MainActivity) requireActivity()).showSnackbar(
                                            getResources().getString(R.string.something_went_wrong_please_try_again)
                                    );
                                }
                            }
                        }
                    });
        }
        catch (Exception e)
        {
            // Catches exceptions thrown while building or queuing the call, not those from the
            // callbacks.
            ErrorReporter.logException(e);
        }
    }

    /**
     * Fetches the list of products based on the given search parameters.
     * On success: populates the product list, applies filters, triggers analytics,
     * updates the UI, and manages pagination.
     * On failure: shows appropriate error messages.
     */
    private void fetchSearchResults(String requestType, LinkedHashMap<String, Object> searchParams)
    {
        try
        {
            // The shimmer placeholder covers the list until a callback hides it: the success path
            // below, or showError on the failure paths.
            binding.shimmerLayout.setVisibility(View.VISIBLE);
            binding.shimmerLayout.startShimmerAnimation();
            ApiClients.getMobileClient()
                    .create(ApiService.class)
                    .getMobileSearchList(requestType, searchParams)
                    .enqueue(new Callback<SearchListResponse>()
                    {
                        @Override
                        public void onFailure(@NonNull Call<SearchListResponse> call, @NonNull Throwable t)
                        {
                            if (!call.isCanceled())
                            {
                                // Clearing isPageLoading re-enables the scroll listener's loading
                                // check.
                                isPageLoading = false;
                                if (isAdded())
                                {
                                    try
                                    {
                                        analytics.trackSomethingWentWrong("List Screen");
                                    }
                                    catch (Exception e)
                                    {
                                        ErrorReporter.logException(e);
                                    }
                                    if (t instanceof IOException)
                                    {
                                        // network failure
                                        showError(
                                                requireActivity().getResources().getString(R.string.oops_we_lost_you),
                                                requireActivity().getResources().getString(R.string.no_internet_connection_found_please_check_your_internet_settings)
                                        );
                                    }
                                    else
                                    {
                                        // conversion issue or unexpected error
                                        showError(
                                                requireActivity().getResources().getString(R.string.oops_we_lost_you),
                                                requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again)
                                        );
                                    }
                                }
                            }
                        }

                        @Override
                        public void onResponse(@NonNull Call<SearchListResponse> call, @NonNull Response<SearchListResponse> response)
                        {
                            if (response.isSuccessful())
                            {
                                try
                                {
                                    isPageLoading = false;
                                    // searchResponse is shared with loadNextPage, which overwrites
                                    // it with each later page.
                                    searchResponse = response.body();
                                    // Null safe comparison
                                    if (searchResponse != null)
                                    {
                                        // Update session with substore ID if available
                                        if (!TextUtils.isEmpty(searchResponse.getSubstore_id()))
                                        {
                                            // Stores the substore id from the response in the
                                            // session only when the response provides a non-empty
                                            // one.
                                            userSession.setSubstoreId(searchResponse.getSubstore_id());
                                        }
                                        // Tints the filter icon according to whether the response
                                        // lists any applied filters.
                                        updateFilterTint(searchResponse.getProducts().getFilters());

                                        int itemCount = searchResponse.getProducts().getTotal();
                                        // Only totals above 1 use the plural string. For example,
                                        // 0 gives "0" plus the singular string, and 25 gives "25"
                                        // plus the plural one.
                                        String resultLabel = itemCount > 1
                                                ? String.format(Locale.US, "%d %s", itemCount, getResources().getString(R.string.items_found))
                                                : String.format(Locale.US, "%d %s", itemCount, getResources().getString(R.string.item_found));
                                        binding.titleText.setText(resultLabel);
                                        // Handle empty vs non-empty product list
                                        if (searchResponse.getProducts().getProductList().size() > 0)
                                        {
                                            totalItemCount = searchResponse.getProducts().getTotal();
                                            // At 20 per page, a total of 45 gives 3 pages, 40
                                            // gives 2, and 1 gives 1.
                                            totalPages = calculatePageCount(totalItemCount);
                                            // Set category title
                                            if (!TextUtils.isEmpty(searchResponse.getProducts().getCategoryName()))
                                            {
                                                categoryName = searchResponse.getProducts().getCategoryName();
                                            }
                                            else
                                            {
                                                categoryName = "";
                                            }
                                            ((MainActivity) requireActivity()).setHeaderTitle(categoryName, true);
                                            // Manage last page logic
                                            if (currentPage != totalPages)
                                            {
                                                // refreshSearch has set currentPage to 1, so a total
                                                // of 20 or fewer gives one page. In that case the
                                                // footer shows at once, and the scroll listener will
                                                // not ask for more.
                                                isLastPage = false;
                                                productAdapter.setHasFooter(false);
                                            }
                                            else
                                            {
                                                productAdapter.setHasFooter(true);
                                                isLastPage = true;
                                            }

                                            // The first page replaces the grid contents; later
                                            // pages are appended one by one in loadNextPage.
                                            productAdapter.replaceProducts(searchResponse.getProducts().getProductList());
                                            productAdapter.setTrackingEnabled(false);
                                            // The adapter gets the full product total here, not
                                            // the 20-item page size.
                                            productAdapter.setPageSize(totalItemCount);

                                            // Reattaching the adapter on every first-page response
                                            // keeps the grid bound after the list was hidden by an
                                            // error or empty state.
                                            binding.resultList.setAdapter(productAdapter);

                                            // Show list view, hide empty/no results states
                                            binding.fragmentContainer.setVisibility(View.VISIBLE);
                                            // Shows the grid and footer and hides the scroll view
                                            // that holds the no-results content, along with both
                                            // empty-result views.
                                            binding.footerLayout.setVisibility(View.VISIBLE);
                                            binding.scrollView.setVisibility(View.GONE);
                                            binding.emptyStateView.getRoot().setVisibility(View.GONE);
                                            binding.loadingView.getRoot().setVisibility(View.GONE);
                                        }
                                        else
                                        {
                                            // Handle empty results
                                            boolean hasContent = false;
                                            // No products in this response. The grid is hidden,
                                            // and the scroll view with popular searches and
                                            // product widgets is shown instead.
                                            binding.footerLayout.setVisibility(View.GONE);
                                            binding.fragmentContainer.setVisibility(View.GONE);
                                            binding.errorView.getRoot().setVisibility(View.GONE);

                                            // Of the request types refreshSearch uses ("search",
                                            // "productlist", "filterproducts"), only
                                            // "filterproducts" contains "filter". An empty
                                            // filtered category list therefore shows
                                            // emptyStateView, and the other empty cases show
                                            // loadingView.
                                            if (requestType.contains("filter"))
                                            {
                                                binding.emptyStateView.getRoot().setVisibility(View.VISIBLE);
                                                binding.loadingView.getRoot().setVisibility(View.GONE);
                                            }
                                            else
                                            {
                                                binding.emptyStateView.getRoot().setVisibility(View.GONE);
                                                binding.loadingView.getRoot().setVisibility(View.VISIBLE);
                                            }

                                            // Show popular searches
                                            if (searchResponse.getPopularSearch() != null)
                                            {
                                                if (searchResponse.getPopularSearch().size() > 0)
                                                {
                                                    // Only a non-empty popular-search list shows the
                                                    // horizontal suggestions row and counts as content
                                                    // for the widget analytics event.
                                                    popularSearchAdapter.addItems(searchResponse.getPopularSearch());
                                                    binding.categoryList.setAdapter(popularSearchAdapter);
                                                    binding.contentLayout.setVisibility(View.VISIBLE);
                                                    hasContent = true;
                                                }
                                                else
                                                {
                                                    binding.contentLayout.setVisibility(View.GONE);
                                                }
                                            }
                                            else
                                            {
                                                binding.contentLayout.setVisibility(View.GONE);
                                            }

                                            // Show widget label
                                            if (searchResponse.getProductWidgetLabel() != null)
                                            {
                                                if (!TextUtils.isEmpty(searchResponse.getProductWidgetLabel()))
                                                {
                                                    // The widget label is shown only when the response
                                                    // provides non-empty text; null and empty both hide
                                                    // it.
                                                    binding.resultCount.setText(searchResponse.getProductWidgetLabel());
                                                    binding.resultCount.setVisibility(View.VISIBLE);
                                                }
                                                else
                                                {
                                                    binding.resultCount.setVisibility(View.GONE);
                                                }
                                            }
                                            else
                                            {
                                                binding.resultCount.setVisibility(View.GONE);
                                            }

                                            // Show product widgets
                                            if (searchResponse.getProductWidgets() != null)
                                            {
                                                if (searchResponse.getProductWidgets().size() > 0)
                                                {
                                                    hasContent = true;
                                                    // Product widgets replace the widget adapter's
                                                    // items, show their section and count as content.
                                                    productWidgetAdapter.replaceItems(searchResponse.getProductWidgets());
                                                    binding.secondaryList.setAdapter(productWidgetAdapter);
                                                    binding.noResultsLayout.setVisibility(View.VISIBLE);
                                                }
                                                else
                                                {
                                                    binding.noResultsLayout.setVisibility(View.GONE);
                                                }
                                            }
                                            else
                                            {
                                                binding.noResultsLayout.setVisibility(View.GONE);
                                            }
                                            binding.scrollView.setVisibility(View.VISIBLE);

                                            // Two events are sent for every empty first page. The
                                            // second reports whether either suggestions or widgets
                                            // were present.
                                            analytics.trackSearchResultNotLoaded(categoryName);
                                            analytics.trackSearchWidgetLoaded(hasContent, "Search Result");
                                        }

                                        // Track item list view and product impression
                                        try
                                        {
                                            // Logged for both empty and non-empty first pages. The
                                            // true flag marks a first page (loadNextPage passes
                                            // false), and the request URL is sent with the current
                                            // total.
                                            analytics.logItemListViewAsync(
                                                    searchResponse.getProducts().getCategoryName(),
                                                    "",
                                                    searchResponse.getProducts().getProductList(),
                                                    true,
                                                    call.request().url().toString(),
                                                    String.valueOf(totalItemCount)
                                            );
                                            trackSearchImpressions(
                                                    searchResponse.getProducts().getCategoryName(),
                                                    searchResponse.getProducts(),
                                                    ""
                                            );
                                        }
                                        catch (Exception e)
                                        {
                                            ErrorReporter.logException(e);
                                        }
                                    }
                                    else
                                    {
                                        // Handle unexpected null response body
                                        showError(
                                                requireActivity().getResources().getString(R.string.oops_we_lost_you),
                                                requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again)
                                        );
                                    }
                                }
                                catch (Exception e)
                                {
                                    // Any exception above, such as a response without products, is
                                    // logged. The code below still hides the error view and the
                                    // shimmer.
                                    ErrorReporter.logException(e);
                                }

                                // Hide error + loading shimmer
                                binding.errorView.getRoot().setVisibility(View.GONE);
                                // Runs after every successful HTTP response, whatever the body
                                // held, so the placeholder never stays on screen after a 2xx.
                                binding.shimmerLayout.setVisibility(View.GONE);
                                binding.shimmerLayout.stopShimmerAnimation();
                            }
                            else
                            {
                                // Handle unsuccessful API response
                                isPageLoading = false;
                                // Non-2xx response: the activity loader and the session loading
                                // flag are cleared before the error view is shown, but only while
                                // attached.
                                if (isAdded())
                                {
                                    try
                                    {
                                        analytics.trackSomethingWentWrong("List Screen");
                                        ((MainActivity) requireActivity()).showLoader(false);
                                        userSession.setLoadingState(false);
                                    }
                                    catch (Exception e)
                                    {
                                        ErrorReporter.logException(e);
                                    }

                                    showError(
                                            requireActivity().getResources().getString(R.string.oops_we_lost_you),
                                            requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again)
                                    );
                                }
                            }
                        }
                    });
        }
        catch (Exception e)
        {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Refreshes the search results by reloading data for the current query,
     * applying active filters, and resetting error/empty states and pagination.
     */
    private void refreshSearch()
    {
        // The query is read from the arguments each time, because categoryName is later replaced
        // by the category from the response.
        String query = requireArguments().getString(ARG_QUERY, "");
        // A missing or empty query shows the error view instead of loading. In category mode the
        // query is the category id itself, so it is non-empty there too.
        boolean canRefresh = !TextUtils.isEmpty(query) && filtersModels != null;
        if (canRefresh)
        {
            // Reset UI error states before loading new results
            binding.errorView.getRoot().setVisibility(View.GONE);
            // Hides every leftover error and empty state from the previous load before the new
            // request starts.
            binding.scrollView.setVisibility(View.GONE);
            binding.emptyStateView.getRoot().setVisibility(View.GONE);
            binding.loadingView.getRoot().setVisibility(View.GONE);

            // Marks a load in progress so the scroll listener will not request a later page while
            // the first page is still loading.
            isPageLoading = true;
            if (productAdapter != null)
            {
                // The adapter is emptied at once, so the grid does not show old results while the
                // shimmer is visible.
                productAdapter.clear();   // clears existing items
            }
            currentPage = 1;

            // Default request types for a free-text search. The category branch below replaces
            // both.
            filterRequestType = "searchfilters";
            searchRequestType = "search";

            // The builder's "currentpage" entry is removed and put back, which also moves it to
            // the end of the insertion-ordered map, set to "1".
            searchParams = FiltersRequestBuilder.buildSearchWithFiltersParams(userSession, query, filtersModels, sortOrder, sortType);
            searchParams.remove("currentpage");
            searchParams.put("currentpage", String.valueOf(currentPage));

            // The filters request uses its own map built from only the session and query, so
            // applied filters and sort do not affect which filter groups are offered.
            filterParams = FiltersRequestBuilder.buildSearchParams(userSession, query);
            if (!TextUtils.isEmpty(categoryId))
            {
                // A category: its products, with the filters chosen, and the category's filters
                searchRequestType = filtersModels.isEmpty() ? "productlist" : "filterproducts";
                // In category mode both maps are rebuilt from the category id. "currentpage" is
                // not forced here, and loadNextPage changes that entry only if the builder
                // included it.
                searchParams = filtersModels.isEmpty() ? FiltersRequestBuilder.buildProductListParams(userSession, categoryId, sortOrder, sortType)
                        : FiltersRequestBuilder.buildFilteredProductParams(userSession, categoryId, filtersModels, sortOrder, sortType);
                // Category mode asks for the category's filters instead of the query's.
                filterRequestType = "categoryfilters";
                filterParams = FiltersRequestBuilder.buildCategoryParams(userSession, categoryId);
            }

            // Fetch data for product list and filters
            fetchSearchResults(searchRequestType, searchParams);
            // The two requests run independently and may complete in either order. Each callback
            // touches only its own state, apart from the shared error UI.
            fetchFilters(filterRequestType, filterParams);
        }
        else
        {
            // Fallback error if required arguments are missing
            showError(
                    requireActivity().getResources().getString(R.string.oops_we_lost_you),
                    requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again)
            );
        }
    }

    /**
     * Initializes all RecyclerViews and their adapters, sets layout managers,
     * attaches scroll listeners, and assigns button click handlers.
     */
    private void setupRecyclerViews()
    {
        // Popular search results list
        binding.categoryList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Both horizontal rows sit inside the no-results scroll view, so nested scrolling is
        // turned off and they scroll with their parent.
        binding.categoryList.setNestedScrollingEnabled(false);
        binding.categoryList.setHasFixedSize(true);

        // Product widget list
        binding.secondaryList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.secondaryList.setNestedScrollingEnabled(false);
        binding.secondaryList.setHasFixedSize(true);

        // Popular search adapter
        popularSearchAdapter = new StringListAdapter(requireActivity(), query -> onPopularSearchClick(query));

        // Product widget adapter (frequently bought etc.)
        productWidgetAdapter = new FrequentlyboughtAdapter(
                requireActivity(),
                new FrequentlyboughtAdapter.ItemActionListener()
                {
                    @Override
                    public void onWishlistAdd(String productId, String productName, String quantity, String sku, String price)
                    {
                        showAddToWishlist(productId, productName, quantity, sku, price);
                    }

                    @Override
                    public void onCartAction(FrequentlyboughtItem item, boolean isFromViewButton)
                    {
                        // Taps on widget products open the detail page through trackAndAddProduct,
                        // using the screen's current categoryName.
                        trackAndAddProduct(
                                item.getId(), item.getSku(), item.getName(), item.getPrice(), item.getProductMeasurement(), categoryName, isFromViewButton
                        );
                    }
                }
        );

        // Main product adapter
        productAdapter = new ProductListAdapter(requireActivity(), productActionListener);
        productAdapter = new ProductListAdapter(requireActivity(), productActionListener);

        // GridLayoutManager: span size depends on item type
        GridLayoutManager grid = new GridLayoutManager(requireActivity(), 2);
        // In the two-column grid, items of view type 1 fill a whole row and all other items take
        // one column.
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                // View type 1 spans both columns, otherwise single column
                return (productAdapter.getItemViewType(position) == 1) ? 2 : 1;
            }
        });

        binding.resultList.setLayoutManager(grid);
        // The grid's own size does not change as items are added, so RecyclerView can skip
        // re-measuring it.
        binding.resultList.setHasFixedSize(true);

        // Add scroll listener for pagination (load more when near bottom)
        binding.resultList.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // The cast works because GridLayoutManager is a subclass of LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null)
                {
                    // This local is the adapter's item count and hides the field of the same name,
                    // which holds the server's product total.
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Loading starts when the last visible item is within two of the end. For
                    // example, with 40 items and item 38 visible, 40 <= 40, so the next page is
                    // requested if none is loading.
                    if (!isPageLoading && ((totalItemCount <= (lastVisibleItem + 2))))
                    {
                        if (currentPage < totalPages)
                        {
                            // The page number is increased before the request. loadNextPage steps
                            // it back if the request fails, so the next scroll asks for the same
                            // page again.
                            currentPage += 1;
                            if (!isLastPage)
                            {
                                productAdapter.setHasFooter(false);
                                loadNextPage(currentPage);
                            }
                            else
                            {
                                // Reached when isLastPage is already true while currentPage is
                                // still below totalPages. The footer is shown and a no-products
                                // snackbar appears.
                                productAdapter.setHasFooter(true);
                                ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.txt_no_product_found));
                            }
                        }
                        else // Already last page
                        {
                            // Once currentPage reaches totalPages, further scrolling only keeps
                            // the footer shown.
                            productAdapter.setHasFooter(true);
                        }
                    }
                }
            }
        });

        // Retry button on error
        binding.errorView.secondaryButton.setOnClickListener(v -> onRefreshClick(v));

        // Barcode/QR code button on error
        binding.errorView.primaryButton.setOnClickListener(v -> onBarcodeClick(v));

        // Filter and Sort click handlers
        binding.backIcon.setOnClickListener(v -> onFilterClick(v));
        // The icon names do not match their roles: backIcon opens the filter sheet and emptyIcon
        // opens the sort sheet. updateFilterTint and the sort handlers tint them to match.
        binding.emptyIcon.setOnClickListener(v -> onSortClick(v));
    }

    /**
     * Initializes local session managers, analytics, fonts,
     * and prepares a list for filter responses.
     * Also resets sort options.
     */
    private void initManagers()
    {
        // Called once per inflated binding, before setupRecyclerViews and refreshSearch, which
        // both use these objects. Because the binding already exists, resetSort here also grays
        // the sort icon.
        userSession = new SessionPreferences(requireActivity());
        analytics = new AnalyticsTracker(requireActivity());
        storeHelper = new NetworkChecker(requireActivity());
        fontHelper = FontManager.getInstance();
        filterResponses = new ArrayList<>();
        // Resets sort to the default, so the first request uses "asc" and "position".
        resetSort();
    }

    /**
     * Handles popular search item click.
     * Opens a new search view with the selected query.
     *
     * @param query The popular search term clicked by user
     */
    private void onPopularSearchClick(String query)
    {
        // A popular search starts a fresh search screen with no filters, through the same path as
        // a typed search.
        performSearch(query, new ArrayList<>());
    }

    /**
     * Handles retry click on error view.
     * Logs analytics event, hides error, and re-runs search.
     */
    private void onRefreshClick(View view)
    {
        try
        {
            analytics.trackSomethingWentWrongClicked("List Screen");
        }
        catch (Exception e)
        {
            ErrorReporter.logException(e);
        }
        binding.errorView.getRoot().setVisibility(View.GONE);
        // Retries with the current filters and sort, using the same path as the first load.
        refreshSearch();
    }

    /**
     * Handles barcode/QR button click.
     * If user has Quanodex loyalty details with POS barcode available,
     * opens the LoyaltyBarcodeFragment to display it.
     */
    private void onBarcodeClick(View view)
    {
        try
        {
            // Opens the barcode screen only when loyalty details exist and have a non-empty
            // barcode account number; otherwise the tap does nothing.
            if (userSession.getQuanodexDetails() != null)
            {
                UserQuanodexDetails quanodexDetails = userSession.getQuanodexDetails();
                if (!TextUtils.isEmpty(quanodexDetails.getPosBarcodeAccountNo()))
                {
                    // Open QR/Barcode fragment
                    BaseFragment fragment = LoyaltyBarcodeFragment.newInstance(
                            quanodexDetails.getPosBarcodeAccountNo(), quanodexDetails.getPhoneNumber()
                    );
                    showFragment(fragment);
                }
            }
        }
        catch (Exception e)
        {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Handles filter dropdown click.
     * Opens FilterSheetFragment if filters are available,
     * otherwise shows a message.
     */
    private void onFilterClick(View view)
    {
        // Three outcomes: the sheet opens when filters are loaded and non-empty, "still loading"
        // shows during a fetch, and "no more filters" shows otherwise.
        if (hasFilters && !isFilterLoading)
        {
            if (filterResponses.size() > 0)
            {
                // The sheet works on a deep copy, so ticking options in it leaves filterResponses
                // untouched. Its choices come back only through the REQ_FILTER result.
                List<FilterResponse> filterListCopy = new ArrayList<>();
                // Clone filterResponses to keep original state intact
                for (FilterResponse filter : filterResponses)
                {
                    List<ChildItem> childList = new ArrayList<>();
                    for (ChildItem child : filter.getChild())
                    {
                        childList.add(new ChildItem(child.getId(), child.getValue(), child.isChecked()));
                    }
                    filterListCopy.add(new FilterResponse(
                            filter.getId(), filter.getName(), childList, filter.isSelected())
                    );
                }
                // The sheet receives the category name, the copied groups and the currently
                // applied filtersModels, so it can show what is already applied.
                FilterSheetFragment sheetFragment = FilterSheetFragment.newInstance(
                        true, categoryName, filterListCopy, filtersModels
                );
                sheetFragment.show(requireActivity().getSupportFragmentManager(), FilterSheetFragment.class.getName());
            }
            else
            {
                ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.no_more_filters_available));
            }
        }
        else if (isFilterLoading)
        {
            ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.filter_is_still_loading));
        }
        else
        {
            ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.no_more_filters_available));
        }
    }

    /**
     * Handles sort dropdown click.
     * Opens SortSheetFragment with current category and selected sort ID.
     */
    private void onSortClick(View view)
    {
        // The sort sheet receives the current sortId so it can mark the current choice; its result
        // comes back under REQ_SORT.
        SortSheetFragment sortSheetFragment = SortSheetFragment.newInstance(categoryName, sortId);
        sortSheetFragment.show(requireActivity().getSupportFragmentManager(), SortSheetFragment.class.getName());
    }

    /**
     * Handles filter selection result from FilterSheetFragment.
     * - If "Reset" triggered: clears filter selections, refreshes list.
     * - If filters applied: updates filtersModels, refreshes list.
     * - Handles exceptions with error logging.
     */
    private void onFilterResult(String requestKey, Bundle result)
    {
        try
        {
            // The filter sheet's result bundle uses "isReset" and "selectedFilterOption".
            boolean resetClicked = result.getBoolean("isReset", false);
            ArrayList<FiltersModel> selectedFilters;
            // On API 33 and above the type-checked getter is used, and the older untyped form
            // below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                selectedFilters = result.getParcelableArrayList("selectedFilterOption", FiltersModel.class);
            }
            else
            {
                selectedFilters = result.getParcelableArrayList("selectedFilterOption");
            }
            if (resetClicked)
            {
                // Clear selected filters if reset was triggered
                if (filtersModels != null)
                {
                    // Reset clears the applied list in place and unchecks the stored filter
                    // groups, so both the next request and the next sheet start empty.
                    filtersModels.clear();
                }
                clearFilterSelections(filterResponses);
                refreshSearch();
            }
            else
            {
                if (selectedFilters != null)
                {
                    // A null selection leaves filtersModels as it was, but the list is still
                    // refreshed below.
                    filtersModels.clear();
                    filtersModels.addAll(selectedFilters);
                }
                refreshSearch();
            }
        }
        catch (Exception e)
        {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Handles sorting result from SortSheetFragment.
     * - Reset → restores default sort (ID 1, asc, position).
     * - Selected sort → updates sortId/order/type and refreshes list.
     */
    private void onSortResult(String requestKey, Bundle result)
    {
        try
        {
            // The sort sheet's result bundle uses "isReset" and "sortData".
            boolean resetClicked = result.getBoolean("isReset", false);
            SortModel selectedSort;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                selectedSort = result.getParcelable("sortData", SortModel.class);
            }
            else
            {
                selectedSort = result.getParcelable("sortData");
            }
            if (resetClicked)
            {
                // Reset sort options to default
                resetSort();
                // After a reset the next request uses the defaults and the sort icon is gray
                // again.
                refreshSearch();
            }
            else
            {
                if (selectedSort != null)
                {
                    sortId = selectedSort.getId();
                    sortOrder = selectedSort.getOrder();
                    sortType = selectedSort.getType();
                    // The request starts with the new sort fields before the icon is recolored.
                    refreshSearch();
                    TypedValue typedValue = new TypedValue();
                    Resources.Theme theme = requireActivity().getTheme();
                    theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
                    @ColorInt int color = typedValue.data;
                    // A chosen sort tints the sort icon with the theme's colorPrimary; resetSort
                    // turns it gray again.
                    binding.emptyIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }
        }
        catch (Exception e)
        {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Loads the next page of search results when user scrolls to bottom.
     * - Sets loading state and shows progress bar.
     * - Updates "currentpage" param and calls API for new page.
     * - Adds results to adapter or shows error messages on failure.
     *
     * @param currentPage The page number to load
     */
    private void loadNextPage(int currentPage)
    {
        try
        {
            // Set loading state and show progress bar
            isPageLoading = true;
            // The progress bar is hidden again on every callback path except a non-2xx response
            // that arrives while the fragment is detached.
            binding.progressBar.setVisibility(View.VISIBLE);

            // Update the "currentpage" param if present
            if (searchParams.containsKey("currentpage"))
            {
                // Remove-then-put keeps the map's other entries and puts the new page number at
                // the end. If the builder left out "currentpage", the same request is sent without
                // a page number.
                searchParams.remove("currentpage");
                searchParams.put("currentpage", String.valueOf(currentPage));
            }

            // Reuses the request type and parameters from the last refreshSearch, so each page
            // keeps that request's query, filters and sort.
            ApiClients.getMobileClient()
                    .create(ApiService.class)
                    .getMobileSearchList(searchRequestType, searchParams)
                    .enqueue(new Callback<SearchListResponse>()
                    {
                        @Override
                        public void onFailure(@NonNull Call<SearchListResponse> call, @NonNull Throwable t)
                        {
                            isPageLoading = false;
                            // Undoes the scroll listener's increment, never going below 1. For
                            // example, a failed page 3 sets currentPage back to 2, and the next
                            // scroll requests 3 again.
                            if (SearchResultsFragment.this.currentPage > 1)
                            {
                                SearchResultsFragment.this.currentPage--;
                            }
                            if (isAdded())
                            {
                                try
                                {
                                    analytics.trackSomethingWentWrong("List Screen");
                                }
                                catch (Exception e)
                                {
                                    ErrorReporter.logException(e);
                                }
                                binding.progressBar.setVisibility(View.GONE);
                                // A cancelled call shows no snackbar. An IOException gets the
                                // check-internet message, and other errors get the generic one.
                                if (!call.isCanceled())
                                {
                                    if (t instanceof IOException)
                                    {
                                        // network failure
                                        ((MainActivity) requireActivity()).showSnackbar(
                                                getResources().getString(R.string.something_went_wrong_check_internet)
                                        );
                                    }
                                    else
                                    {
                                        // conversion issue or unexpected error
                                        ((MainActivity) requireActivity()).showSnackbar(
                                                getResources().getString(R.string.something_went_wrong_please_try_again)
                                        );
                                    }
                                }
                            }
                        }

                        @Override
                        public void onResponse(@NonNull Call<SearchListResponse> call, @NonNull Response<SearchListResponse> response)
                        {
                            if (response.isSuccessful())
                            {
                                try
                                {
                                    isPageLoading = false;
                                    searchResponse = response.body();
                                    if (searchResponse != null)
                                    {
                                        // Save substore if returned
                                        if (!TextUtils.isEmpty(searchResponse.getSubstore_id()))
                                        {
                                            userSession.setSubstoreId(searchResponse.getSubstore_id());
                                        }
                                        // Each page updates the filter icon tint from that page's
                                        // applied filters.
                                        updateFilterTint(searchResponse.getProducts().getFilters());

                                        // Append new products to adapter
                                        if (searchResponse.getProducts().getProductList().size() > 0)
                                        {
                                            totalItemCount = searchResponse.getProducts().getTotal();
                                            // Totals are re-read from every page, so a changed
                                            // server total also changes where paging stops.
                                            totalPages = calculatePageCount(totalItemCount);
                                            if (!TextUtils.isEmpty(searchResponse.getProducts().getCategoryName()))
                                            {
                                                categoryName = searchResponse.getProducts().getCategoryName();
                                            }
                                            else
                                            {
                                                categoryName = "";
                                            }
                                            // The parameter hides the field but holds the same
                                            // value, since the scroll listener passes the field.
                                            // With 45 products, loading page 3 of 3 shows the
                                            // footer and sets isLastPage.
                                            if (currentPage != totalPages)
                                            {
                                                isLastPage = false;
                                                productAdapter.setHasFooter(false);
                                            }
                                            else
                                            {
                                                productAdapter.setHasFooter(true);
                                                isLastPage = true;
                                            }
                                            // Add each product to adapter
                                            for (ProductListItemForPage product : searchResponse.getProducts().getProductList())
                                            {
                                                // Products are appended one at a time after the
                                                // existing rows.
                                                productAdapter.addProduct(product);
                                            }
                                        }
                                        else
                                        {
                                            // Show "no products" if empty
                                            ((MainActivity) requireActivity()).showSnackbar(
                                                    getResources().getString(R.string.txt_no_product_found)
                                            );
                                        }
                                        // Unlike the first page, this call passes the page's
                                        // category id and false as the first-page flag.
                                        try
                                        {
                                            // Track item list view
                                            analytics.logItemListViewAsync(
                                                    searchResponse.getProducts().getCategoryName(),
                                                    searchResponse.getProducts().getCategory_id(),
                                                    searchResponse.getProducts().getProductList(),
                                                    false,
                                                    call.request().url().toString(),
                                                    String.valueOf(totalItemCount)
                                            );
                                            // Passing "" as the category sends the item-list view
                                            // event for every later page.
                                            trackSearchImpressions("", searchResponse.getProducts(), "");
                                        }
                                        catch (Exception e)
                                        {
                                            ErrorReporter.logException(e);
                                        }
                                    }
                                    else
                                    {
                                        // Handle null body
                                        ((MainActivity) requireActivity()).showSnackbar(
                                                getResources().getString(R.string.txt_no_product_found)
                                        );
                                    }
                                }
                                catch (Exception e)
                                {
                                    ErrorReporter.logException(e);
                                }
                                // Runs after every 2xx page response, including null or empty
                                // bodies.
                                binding.progressBar.setVisibility(View.GONE);
                            }
                            else
                            {
                                // Non-2xx page: the page counter is stepped back as in onFailure,
                                // so the same page is retried on the next scroll.
                                isPageLoading = false;
                                if (SearchResultsFragment.this.currentPage > 1)
                                {
                                    SearchResultsFragment.this.currentPage--;
                                }
                                if (isAdded())
                                {
                                    try
                                    {
                                        analytics.trackSomethingWentWrong("List Screen");
                                    }
                                    catch (Exception e)
                                    {
                                        ErrorReporter.logException(e);
                                    }
                                    ((MainActivity) requireActivity()).showSnackbar(
                                            getResources().getString(R.string.something_went_wrong_please_try_again)
                                    );
                                    // The progress bar is hidden only while the fragment is still
                                    // attached.
                                    binding.progressBar.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        }
        catch (Exception e)
        {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Tracks the item selection in analytics and opens the product detail page.
     */
    private void trackAndAddProduct(
            String pid,
            String sku,
            String pname,
            String finalPrice,
            String pmrp,
            String categoryName,
            boolean isFromViewButton
    )
    {
        // Track item selection in analytics (selectItemAsync)
        analytics.selectItemAsync(pid, sku, pname, finalPrice, pmrp, categoryName, true, true);
        // Open product detail page
        openProductDetail(pid, pname, isFromViewButton);
    }

    /**
     * Opens ProductDetailFragment with given product details.
     */
    private void openProductDetail(String pid, String pname, boolean isFromViewButton)
    {
        // The detail page reads "pid", "pname" and "isFromViewButton" from these arguments. It
        // replaces this screen under the tag "ProductDetailPageFragment".
        Bundle args = new Bundle();
        args.putString("pid", pid);
        args.putString("pname", pname);
        args.putBoolean("isFromViewButton", isFromViewButton);
        BaseFragment fragment = new ProductDetailFragment();
        fragment.setArguments(args);
        replaceFragment(fragment, "ProductDetailPageFragment");
    }

    /**
     * Registers fragment result listeners for filter and sort actions.
     * - REQ_FILTER → handled by onFilterResult.
     * - REQ_SORT   → handled by onSortResult.
     */
    private void registerResultListeners()
    {
        // Tied to the view lifecycle owner, so the listeners stop when the view is destroyed.
        // onResume calls this on every resume.
        requireActivity().getSupportFragmentManager().setFragmentResultListener(REQ_FILTER, getViewLifecycleOwner(),
                (requestKey, bundle) -> onFilterResult(requestKey, bundle));

        requireActivity().getSupportFragmentManager().setFragmentResultListener(REQ_SORT, getViewLifecycleOwner(),
                (requestKey, bundle) -> onSortResult(requestKey, bundle));
    }

    /**
     * Resets sorting parameters to default values:
     * - sortOrder: "asc"
     * - sortType: "position"
     * - sortId: "1"
     * Also resets sort icon color to default gray.
     */
    private void resetSort()
    {
        sortOrder = "asc";
        sortType = "position";
        sortId = "1";
        // The binding check matters only if this runs before the view exists. Both shown callers
        // run after inflation, so the sort icon is reset to gray.
        if (binding != null)
        {
            // Reset sort icon color to default
            binding.emptyIcon.setColorFilter(
                    ContextCompat.getColor(requireActivity(), R.color.gray500),
                    PorterDuff.Mode.SRC_IN
            );
        }
    }

    /**
     * Updates filter icon tint based on whether filters are applied.
     * If filters exist, uses theme color, otherwise default gray.
     */
    private void updateFilterTint(List<AppliedFilterItem> appliedFilters)
    {
        try
        {
            // Gray by default. The theme's colorPrimary is resolved only when the response lists
            // at least one applied filter, so a null or empty list leaves the icon gray.
            int color = ContextCompat.getColor(requireActivity(), R.color.gray500);
            if (!(appliedFilters == null || appliedFilters.size() <= 0))
            {
                // Apply theme color when filters are active
                TypedValue typedValue = new TypedValue();
                Resources.Theme theme = requireActivity().getTheme();
                theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
                color = typedValue.data;
            }
            // Apply colorFilter to filter back icon
            binding.backIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        catch (Exception e)
        {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Applies custom fonts with the given weights to various UI text elements.
     * Uses FontManager for consistency across the app.
     */
    private void applyFonts()
    {
        // Title text
        fontHelper.setTextViewWeight(binding.titleText, 600);
        // Loading view
        fontHelper.setTextViewWeight(binding.loadingView.primaryTextView, 600);
        // The weights are 600 for headings and buttons and 400 for secondary text. The empty-state
        // and error views swap which field gets which weight.
        fontHelper.setTextViewWeight(binding.loadingView.secondaryTextView, 400);
        // Empty state view
        fontHelper.setTextViewWeight(binding.emptyStateView.subtitleText, 600);
        fontHelper.setTextViewWeight(binding.emptyStateView.titleText, 400);
        fontHelper.setTextViewWeight(binding.emptyStateView.actionButton, 600);
        // Error view
        fontHelper.setTextViewWeight(binding.errorView.subtitleTextView, 600);
        fontHelper.setTextViewWeight(binding.errorView.titleTextView, 400);
        fontHelper.setTextViewWeight(binding.errorView.primaryButton, 600);
        fontHelper.setTextViewWeight(binding.errorView.secondaryButton, 600);
        // Category + result count
        fontHelper.setTextViewWeight(binding.categoryTitle, 600);
        fontHelper.setTextViewWeight(binding.resultCount, 600);
    }

    /**
     * Displays an AgeConsentDialog for restricted products.
     * Handles the following scenarios:
     * - Allow → sets age consent flag, applies store/customer params, opens product detail.
     * - Deny/Close → pops back stack and clears age consent session flag.
     *
     * @param productId   Product ID requiring consent
     * @param productName Product name to display in dialog/details
     */
    private void showAgeConsentDialog(String productId, String productName)
    {
        // Only grid taps on products marked for age consent reach this dialog. Each call creates a
        // new dialog and replaces the field.
        ageConsentDialog = new AgeConsentDialog(requireActivity(), new AgeConsentDialog.AgeConsentCallback()
        {
            @Override
            public void onAccept()
            {
                // Consent given
                userSession.setAgeConsent(true);
                // Accepting records consent in the session, and also on the server when a store is
                // selected. The product opens either way, with isFromViewButton false.
                if (userSession.isStoreSelected())
                {
                    AgeConsentHelper.submitAgeConsent(getStoreParams());
                }
                openProductDetail(productId, productName, false);
                if (ageConsentDialog != null)
                {
                    ageConsentDialog.dismiss();
                }
            }

            @Override
            public void onDecline()
            {
                // Consent refused (goes back in navigation stack)
                requireActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Decline and close behave the same way. popBackStack with a null name and the
                // inclusive flag pops every back-stack entry, and consent is then recorded as not
                // given.
                userSession.setAgeConsent(false);
                if (ageConsentDialog != null)
                {
                    ageConsentDialog.dismiss();
                }
            }

            @Override
            public void onClose()
            {
                // Dialog closed (goes back in navigation stack)
                requireActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Same as decline: the whole back stack is popped and session consent is cleared
                // before dismissing.
                userSession.setAgeConsent(false);
                if (ageConsentDialog != null)
                {
                    ageConsentDialog.dismiss();
                }
            }
        });
        ageConsentDialog.show();
    }

    /**
     * Shows inline error UI with title + message.
     * - Hides shimmer, list, footer, loading and empty states.
     * - If user has quanodex details with barcode, shows barcode option too.
     */
    private void showError(String title, String message)
    {
        try
        {
            binding.shimmerLayout.setVisibility(View.GONE);
            binding.shimmerLayout.stopShimmerAnimation();
            // Conditionally show barcode button depending on session/quanodex info
            if (userSession.isStoreSelected())
            {
                // The barcode button shows only when a store is selected, loyalty details exist
                // and their barcode account number is non-empty. Every other case hides it.
                if (userSession.getQuanodexDetails() != null)
                {
                    if (!TextUtils.isEmpty(userSession.getQuanodexDetails().getPosBarcodeAccountNo()))
                    {
                        binding.errorView.primaryButton.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        binding.errorView.primaryButton.setVisibility(View.GONE);
                    }
                }
                else
                {
                    binding.errorView.primaryButton.setVisibility(View.GONE);
                }
            }
            else
            {
                binding.errorView.primaryButton.setVisibility(View.GONE);
            }
            // Hide main list/footer/loading/empty states
            binding.fragmentContainer.setVisibility(View.GONE);
            // The grid, footer and both empty-result views are hidden; the scroll view with
            // suggestions is not touched here.
            binding.footerLayout.setVisibility(View.GONE);
            binding.loadingView.getRoot().setVisibility(View.GONE);
            binding.emptyStateView.getRoot().setVisibility(View.GONE);
            // Show error view
            binding.errorView.getRoot().setVisibility(View.VISIBLE);
            // The title argument goes into subtitleTextView and the message into titleTextView,
            // matching the layout's naming.
            binding.errorView.subtitleTextView.setText(title);
            binding.errorView.titleTextView.setText(message);
        }
        catch (Exception e)
        {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Calculates total pages based on item count and per-page size.
     * Assumes 20 items per page.
     *
     * @param itemCount total number of items returned from API
     * @return total number of pages
     */
    private int calculatePageCount(int itemCount)
    {
        // Ceiling division by 20 that also writes the totalPages field. For example, 40 gives 2,
        // 41 gives 3 and 0 gives 0.
        if (itemCount % 20 == 0)
        {
            totalPages = itemCount / 20;
        }
        else
        {
            totalPages = (itemCount / 20) + 1;
        }
        return totalPages;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Reads the arguments once per fragment instance; a failure is logged and leaves the field
        // defaults in place.
        super.onCreate(savedInstanceState);
        try
        {
            // Restore filters from args
            if (requireArguments().containsKey(ARG_FILTERS))
            {
                ArrayList<FiltersModel> loadedFilters;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                {
                    loadedFilters = requireArguments().getParcelableArrayList(ARG_FILTERS, FiltersModel.class);
                }
                else
                {
                    loadedFilters = requireArguments().getParcelableArrayList(ARG_FILTERS);
                }
                // A fresh list is used, so later clear and addAll calls on filtersModels do not
                // touch the list held in the arguments.
                this.filtersModels = new ArrayList<>();
                if (loadedFilters != null)
                {
                    this.filtersModels.addAll(loadedFilters);
                }
            }
            // Restore category/query
            categoryName = requireArguments().getString(ARG_QUERY, "");
            // An empty categoryId means free-text search mode in refreshSearch.
            categoryId = requireArguments().getString(ARG_CATEGORY, "");
        }
        catch (Exception e)
        {
            ErrorReporter.logException(e);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Lazily initialize binding
        if (binding == null)
        {
            // The binding is created only once per fragment instance. When the view is created
            // again (for example after returning from the back stack), the old views are returned,
            // and no new request is made.
            binding = SearchListResultBinding.inflate(inflater, container, false);
            // The order matters: managers first, because the lists' listeners and refreshSearch
            // use them; lists before refreshSearch, because its callbacks fill those adapters.
            initManagers();         // initialize utilities, managers
            setupRecyclerViews();   // configure RecyclerViews and adapters
            applyFonts();           // apply typography
            refreshSearch();        // first API call to load search results
        }
        else
        {
            // On a re-created view the adapters are only asked to redraw their existing data.
            if (productAdapter != null)
            {
                // If already inflated, just rebind data
                productAdapter.notifyDataSetChanged();
            }
            if (productWidgetAdapter != null)
            {
                productWidgetAdapter.notifyDataSetChanged();
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onResume()
    {
        try
        {
            // analytics is null if the view was never created, so the screen-view event is skipped
            // then.
            if (analytics != null)
            {
                analytics.logScreenViewAsync("List Screen", SearchResultsFragment.class.getSimpleName());
            }
            configureToolbar();
            if (binding != null)
            {
                // The shimmer animation is restarted on every resume, whether or not the shimmer
                // view is visible.
                binding.shimmerLayout.startShimmerAnimation();
            }
            // Registering here on each resume keeps the filter and sort listeners bound to the
            // current view lifecycle.
            registerResultListeners();
        }
        catch (Exception e)
        {
            ErrorReporter.logException(e);
        }
        // super.onResume runs after this screen's setup, even when that setup throws.
        super.onResume();
    }

    public void refresh()
    {
        // Lets other classes reload with the current query, filters and sort, as a retry does.
        refreshSearch();
    }

    /** The product list screen (its callers): the products of the category whose id is given. */
    public static SearchResultsFragment newInstance(String query, List<FiltersModel> filtersModels, boolean unfiltered)
    {
        // The query is also stored as the category id, so refreshSearch uses the category
        // requests. requireArguments succeeds because the two-argument call already set the
        // arguments.
        SearchResultsFragment fragment = newInstance(query, filtersModels);
        fragment.requireArguments().putString(ARG_CATEGORY, query);
        return fragment;
    }
}
