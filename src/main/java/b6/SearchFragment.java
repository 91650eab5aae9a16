/*
 * Runs a search screen with three sources of queries: a text field whose edits go to an
 * autocomplete helper, a recent-search history kept in session preferences (at most five entries),
 * and a home-content request that fills popular searches, banners and a product row. Query taps
 * and the keyboard search action end in openSearchResults, which swaps the content frame for a
 * results fragment on the back stack. Banners and products can open a product page or a filtered
 * list instead. onCreateView builds the view and services only while root or binding is null, and
 * reuses them on later calls. onDestroy cancels the pending home request and the autocomplete
 * helper.
 */
package b6;

import app.cart.network.AutocompleteSearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.LoginActivity;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.autocomplete_model.AutocompleteResponse;
import com.dornerel.jo.data_model.new_home_design.ImageItem;
import com.dornerel.jo.data_model.new_homestore_model.FrequentlyboughtItem;
import com.dornerel.jo.data_model.widget_list_new_design_model.FiltersModel;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.base.BaseFragment;

import app.databinding.NewSearchBinding;

import b6.SearchResultsFragment;

import app.ui.autocomplete.FrequentlyboughtAdapter;
import app.ui.autocomplete.RecentSearchAdapter;
import app.ui.autocomplete.StringListAdapter;
import app.ui.autocomplete.TermsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.analytics4.AnalyticsTracker;

import app.filters.SortState;

import app.network.ApiClients;
import app.network.ApiService;

import app.productdetail.ProductDetailFragment;

import app.favourites.AddToWishlistSheet;

import app.session.SessionPreferences;

import adapters.BannerAdapter;

/**
 * Overrides replaceFragment from BaseFragment, so every navigation from this screen uses the same
 * replace-and-add-to-back-stack transaction.
 */
public class SearchFragment extends BaseFragment {
    /**
     * Kept after the view is replaced by another fragment. Together with root, it tells
     * onCreateView whether to rebuild the layout or reuse it.
     */
    NewSearchBinding binding;
    private View root;
    private FrequentlyboughtAdapter productAdapter;
    private FontManager uiHelper;
    private StringListAdapter popularSearchAdapter;
    private BannerAdapter bannerAdapter;

    private RecentSearchAdapter recentSearchAdapter;
    private SessionPreferences userSession;
    private AnalyticsTracker analytics;
    private AutocompleteSearch autocompleteHelper;
    private TermsAdapter suggestionAdapter;

    /**
     * Opens results for the tapped term, then reports it to analytics. The typed token is taken
     * from searchTextView, and the timestamp is the current epoch milliseconds as a string. The
     * term is not added to the recent-search history.
     */
    TermsAdapter.TermClickListener suggestionListener = new TermsAdapter.TermClickListener() {
        @Override
        public void onTermClick(String term) {
            KeyboardUtils.hideKeyboard(requireActivity());
            openSearchResults(term, new ArrayList<>());
            String token = binding.searchTextView.getText().toString();
            analytics.trackAutosuggest(
                    term,
                    "IN_FIELD",
                    term,
                    "",
                    "",
                    "",
                    "",
                    token,
                    "https%3A%2F%2Fwww.store.example",
                    "",
                    "search",
                    String.valueOf(System.currentTimeMillis())
            );
        }
    };
    /**
     * Stores an empty list rather than nothing. showRecentSearches then sees an empty list and
     * hides the footer. onCreateView attaches this listener to titleTextView.
     */
    private View.OnClickListener clearRecentSearchesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ArrayList<String> list = new ArrayList<String>();
            userSession.saveLastSearches(list);
            showRecentSearches();
        }
    };

    /**
     * Must run before any listener that touches userSession, analytics or autocompleteHelper.
     * onCreateView calls it right after inflating the binding.
     */
    private void initServices() {
        userSession = new SessionPreferences(requireActivity());
        analytics = new AnalyticsTracker(requireActivity());
        uiHelper = FontManager.getInstance();

        // Autocomplete helper that fills the suggestion list
        AutocompleteSearch.AutocompleteListener autocompleteListener = new AutocompleteSearch.AutocompleteListener() {
            @Override
            public void onSuccess(AutocompleteResponse autocompleteResponse) {
                // A null response, a null term list and an empty term list all clear the
                // suggestions and hide loadingFrameLayout. Only a non-empty list can fill the
                // suggestion list.
                if (autocompleteResponse != null && autocompleteResponse.getTerms() != null) {
                    if (autocompleteResponse.getTerms().size() > 0) {
                        // Terms are dropped if the field is already empty when the response
                        // arrives. This stops suggestions from filling a field the user has
                        // cleared.
                        if (!TextUtils.isEmpty(binding.inputEditText.getText()) && suggestionAdapter != null) {
                            // The adapter receives the current input before the new terms are
                            // added.
                            suggestionAdapter.setSelectedTerm(binding.inputEditText.getText().toString());
                            suggestionAdapter.addTerms(autocompleteResponse.getTerms());
                            // The same adapter instance is bound to listRecyclerView again on
                            // every non-empty response.
                            binding.listRecyclerView.setAdapter(suggestionAdapter);
                            binding.loadingFrameLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (suggestionAdapter != null) {
                            suggestionAdapter.clearTerms();
                        }
                        binding.loadingFrameLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (suggestionAdapter != null) {
                        suggestionAdapter.clearTerms();
                    }
                    binding.loadingFrameLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {
                // The callback may arrive after the fragment is detached. requireActivity would
                // then throw, so the UI updates and the snackbar run only while the fragment is
                // added.
                if (isAdded()) {
                    if (suggestionAdapter != null) {
                        suggestionAdapter.clearTerms();
                    }
                    binding.loadingFrameLayout.setVisibility(View.GONE);
                    ((MainActivity) requireActivity()).showSnackbar(message);
                }
            }
        };

        autocompleteHelper = new AutocompleteSearch(requireActivity(), autocompleteListener);
    }

    /**
     * Used by recent-search taps. It records the query in SortState, tracks it and opens results.
     * It does not call saveRecentSearch, so running a recent search leaves the history order
     * unchanged.
     */
    private void submitSearch(String query) {
        KeyboardUtils.hideKeyboard(requireActivity());
        // The query is written to the shared SortState singleton before navigation starts.
        SortState.getInstance().typeLabel = query;
        analytics.trackSearchUnbxd(
                query,
                "",
                "search",
                String.valueOf(System.currentTimeMillis())
        );
        openSearchResults(query, new ArrayList<>());
    }

    /**
     * Banners carry an entity type and several targets. navigateToEntity picks the destination
     * from them.
     */
    private void onBannerClick(ImageItem item) {
        KeyboardUtils.hideKeyboard(requireActivity());
        navigateToEntity(
                item.getEntityType(),
                item.getCategoryId(),
                item.getSearchKey(),
                item.getSearchKeyAr(),
                item.getFilters()
        );
    }

    /**
     * On focus, the field gets the focused background and the close icon is hidden. On blur, the
     * plain background returns and the close icon shows only for an empty field. With "milk"
     * typed, the icon stays hidden after blur.
     */
    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            binding.bottomLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.focused_rounded_search_bg));
            binding.closeImageView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(binding.inputEditText.getText().toString())) {
                binding.closeImageView.setVisibility(View.GONE);
            } else {
                binding.closeImageView.setVisibility(View.VISIBLE);
            }
            binding.bottomLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.rounded_search_bg));
        }
    }

    /**
     * Only IME_ACTION_SEARCH is handled. It returns false in every case, so the editor's default
     * handling still runs after this.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideKeyboard(requireActivity());
            // The text is trimmed first. "  milk " is searched as "milk", while "   " counts as
            // empty and shows the toast.
            String query = binding.inputEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(query)) {
                SortState.getInstance().typeLabel = query;
                analytics.trackSearchUnbxd(
                        query,
                        "",
                        "search",
                        String.valueOf(System.currentTimeMillis())
                );
                // This is the only path in the fragment that adds a query to the recent-search
                // history.
                saveRecentSearch(query);
                openSearchResults(query, new ArrayList<>());
            } else {
                // The focus is cleared on searchTextView, not on inputEditText.
                binding.searchTextView.clearFocus();
                Toast.makeText(requireActivity(), "Please enter search term", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * Tapping the content area clears input focus. That sends onSearchFocusChanged down its blur
     * branch.
     */
    private void onClearClick(View view) {
        KeyboardUtils.hideKeyboard(requireActivity());
        binding.inputEditText.clearFocus();
    }

    /**
     * Casts the host to MainActivity, as several methods here do. Another host activity would
     * throw ClassCastException.
     */
    private void onBackClick(View view) {
        KeyboardUtils.hideKeyboard(requireActivity());
        ((MainActivity) requireActivity()).onBackPressed();
    }

    /**
     * The view bound to clearImageView opens the host's camera scanner.
     */
    private void onNavClick(View view) {
        ((MainActivity) requireActivity()).openCameraScanner();
    }

    /**
     * Shows the footer and builds a fresh adapter when stored searches exist; otherwise it hides
     * the footer. Tapping an entry runs submitSearch.
     */
    private void showRecentSearches() {
        if (userSession.getLastSearches() != null && !userSession.getLastSearches().isEmpty()) {
            binding.footerLayout.setVisibility(View.VISIBLE);

            List<String> queries = new ArrayList<>();
            if (userSession.getLastSearches() != null) {
                queries.addAll(userSession.getLastSearches());
            }

            // Each call replaces recentSearchAdapter. Later calls to refreshRecentSearches then
            // act on this newest instance.
            recentSearchAdapter = new RecentSearchAdapter(requireActivity(), (Query) -> {
                submitSearch(Query);
            });
            recentSearchAdapter.addItems(userSession.getLastSearches());
            binding.historyRecyclerView.setAdapter(recentSearchAdapter);
        } else {
            binding.footerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the three-argument results factory with false. Any exception is logged, and the user
     * stays on this screen.
     */
    private void openFilters(List<FiltersModel> filters, String label) {
        try {
            replaceFragment(SearchResultsFragment.newInstance(label, filters, false), SearchResultsFragment.class.getName());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static SearchFragment newInstance() {
        Bundle args = new Bundle();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces content_frame and pushes the transaction under the given tag. Back therefore
     * returns here, and onCreateView reuses the kept binding.
     */
    @Override
    protected void replaceFragment(BaseFragment fragment, String tag) {
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(tag).commit();
    }

    /**
     * Focuses the input and then forces the soft keyboard open. The binding check skips this when
     * no view has been built.
     */
    private void showKeyboard() {
        if (binding != null) {
            binding.inputEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
        }
    }

    /**
     * Applies text weights through FontManager: 600 for the input and three labels, 400 for the
     * title.
     */
    private void setupAnimations() {
        if (binding != null) {
            uiHelper.setTextInputWeight(binding.inputEditText, 600);
            uiHelper.setTextViewWeight(binding.noResultsTextView, 600);
            uiHelper.setTextViewWeight(binding.statusTextView, 600);
            uiHelper.setTextViewWeight(binding.subtitleTextView, 600);
            uiHelper.setTextViewWeight(binding.titleTextView, 400);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call, or any call after root or binding is lost, builds everything. When the
        // fragment comes back from the back stack with both kept, the else branch only refreshes
        // the view.
        if (root == null || binding == null) {
            binding = NewSearchBinding.inflate(inflater, container, false);
            root = binding.getRoot();
            initServices();
            setupAnimations();
            showKeyboard();

            // Setup recycler views
            binding.historyRecyclerView.setNestedScrollingEnabled(false);
            // setHasFixedSize lets RecyclerView skip relayout of the list's own bounds when
            // adapter contents change.
            binding.historyRecyclerView.setHasFixedSize(true);

            binding.listRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
            binding.listRecyclerView.setNestedScrollingEnabled(false);
            binding.listRecyclerView.setHasFixedSize(true);

            binding.suggestionsRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
            binding.suggestionsRecyclerView.setNestedScrollingEnabled(false);
            binding.suggestionsRecyclerView.setHasFixedSize(true);

            binding.categoryRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
            binding.categoryRecyclerView.setNestedScrollingEnabled(false);
            binding.categoryRecyclerView.setHasFixedSize(true);

            // The banner list snaps one page per swipe, so it settles on a single banner.
            SnapHelper banner_snap_helper = new PagerSnapHelper();
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false);

            binding.resultsRecyclerView.setLayoutManager(layoutManager);
            binding.resultsRecyclerView.setNestedScrollingEnabled(false);
            binding.resultsRecyclerView.setHasFixedSize(true);

            banner_snap_helper.attachToRecyclerView(binding.resultsRecyclerView);

            // Initialize adapters
            popularSearchAdapter = new StringListAdapter(requireActivity(), new StringListAdapter.ClickCallback() {
                @Override
                public void onItemClick(String Query) {
                    KeyboardUtils.hideKeyboard(requireActivity());
                    if (!TextUtils.isEmpty(Query)) {
                        SortState.getInstance().typeLabel = Query;
                        analytics.trackSearchUnbxd(
                                Query,
                                "",
                                "search",
                                String.valueOf(System.currentTimeMillis())
                        );
                        openSearchResults(Query, new ArrayList<>());
                    }
                }
            });

            productAdapter = new FrequentlyboughtAdapter(requireActivity(), new FrequentlyboughtAdapter.ItemActionListener() {
                @Override
                public void onWishlistAdd(String productId, String productName, String quantity,
                                          String sku, String price) {
                    KeyboardUtils.hideKeyboard(requireActivity());
                    // Wishlisting needs isStoreSelected to be true. Otherwise the login screen
                    // opens with "ShowClose" and "IsFromCheckout" both set to "yes".
                    if (userSession.isStoreSelected()) {
                        // The list argument is a new empty list, and the source label is "Search
                        // Widget".
                        AddToWishlistSheet sheet = AddToWishlistSheet.newProductInstance(
                                productId, productName, quantity, new ArrayList<>(), sku, price, "Search Widget",
                                "", "", "", new AddToWishlistSheet.WishlistActionListener() {
                                    @Override
                                    public void onWishlistAdded(String wishlistId, String wishlistName) {
                                    }

                                    @Override
                                    public void onResult(boolean ok, String productId) {
                                        // The result may arrive after the fragment is detached.
                                        // The product is marked only while the fragment is added
                                        // and the adapter exists.
                                        if (ok && isAdded() && productAdapter != null) {
                                            productAdapter.markWishlisted(productId);
                                        }
                                    }

                                });
                        sheet.show(requireActivity().getSupportFragmentManager(), AddToWishlistSheet.class.getName());
                    } else {
                        Intent i = new Intent(requireActivity(), LoginActivity.class);
                        i.putExtra("ShowClose", "yes");
                        i.putExtra("IsFromCheckout", "yes");
                        startActivity(i);
                    }
                }

                @Override
                public void onCartAction(FrequentlyboughtItem product, boolean fromView) {
                    // Tracks the selection, then passes pid, pname and whether the view button was
                    // used as the product fragment's arguments.
                    KeyboardUtils.hideKeyboard(requireActivity());

                    analytics.selectItemAsync(
                            product.getId(),
                            product.getSku(),
                            product.getName(),
                            product.getPrice(),
                            product.getProductMeasurement(),
                            "",
                            true,
                            true
                    );

                    Bundle bundle = new Bundle();
                    bundle.putString("pid", product.getId());
                    bundle.putString("pname", product.getName());
                    bundle.putBoolean("isFromViewButton", fromView);
                    openProduct(bundle);
                }
            });

            // Created after initServices, so the suggestion listener's analytics field is already
            // set.
            suggestionAdapter = new TermsAdapter(requireActivity(), suggestionListener);
            bannerAdapter = new BannerAdapter(requireActivity(), (item) -> {
                onBannerClick(item);
            });

            // Set up event listeners
            binding.inputEditText.setOnFocusChangeListener((view, b) -> {
                onSearchFocusChanged(view, b);
            });

            binding.inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit with non-empty text sends the full current text to the helper.
                    // Emptying the field clears the term list.
                    if (!TextUtils.isEmpty(editable)) {
                        autocompleteHelper.search(editable.toString());
                    } else if (suggestionAdapter != null) {
                        suggestionAdapter.clearTerms();
                    }
                }
            });

            binding.inputEditText.setOnEditorActionListener((textView, i, keyEvent) -> {
                return onEditorAction(textView, i, keyEvent);
            });

            binding.contentRelativeLayout.setOnClickListener((view) -> {
                onClearClick(view);
            });

            binding.backImageView.setOnClickListener((view) -> {
                onBackClick(view);
            });

            binding.clearImageView.setOnClickListener((view) -> {
                onNavClick(view);
            });

            // Starts the asynchronous home request first, then fills history synchronously from
            // stored preferences.
            loadHomeContent();
            showRecentSearches();

            binding.titleTextView.setOnClickListener(clearRecentSearchesListener);
        } else {
            // Reuse path: it reopens the keyboard, refreshes history in place when an adapter
            // exists (otherwise builds one), and redraws the product row from the adapter's
            // current data.
            if (binding != null) {
                showKeyboard();
                if (recentSearchAdapter != null) {
                    refreshRecentSearches();
                    recentSearchAdapter.notifyDataSetChanged();
                } else {
                    showRecentSearches();
                }
                if (productAdapter != null) {
                    productAdapter.notifyDataSetChanged();
                }
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Cancels requests that could still be running so their callbacks do not update a
        // destroyed fragment.
        if (pageCall != null) {
            pageCall.cancel();
        }
        if (autocompleteHelper != null) {
            autocompleteHelper.cancelSearch();
        }
        super.onDestroy();
    }

    /**
     * Called only when recentSearchAdapter exists. It feeds the stored list to the adapter and
     * sets footer visibility by whether that list is empty.
     */
    private void refreshRecentSearches() {
        if (userSession.getLastSearches() != null) {
            recentSearchAdapter.addItems(userSession.getLastSearches());
            if (userSession.getLastSearches().isEmpty()) {
                binding.footerLayout.setVisibility(View.GONE);
            } else {
                binding.footerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Matches case-insensitively against stored queries, and an existing match stores nothing.
     * With five entries, the oldest (index 0) is dropped before appending. For example,
     * [a,b,c,d,e] plus "F" gives [b,c,d,e,F], while "B" leaves the list as it was. A null stored
     * list starts a new one-entry list.
     */
    private void saveRecentSearch(String query) {
        List<String> searches = userSession.getLastSearches();
        if (searches != null) {
            Boolean finished = false;
            for (int i = 0; i < searches.size(); i++) {
                if (searches.get(i).equalsIgnoreCase(query)) {
                    finished = true;
                    break;
                }
            }

            if (!finished) {
                if (searches.size() >= 5) {
                    searches.remove(0);
                }
                searches.add(query);
                userSession.saveLastSearches(searches);
            }
        } else {
            List<String> newSearches = new ArrayList<>();
            newSearches.add(query);
            userSession.saveLastSearches(newSearches);
        }
    }

    /**
     * Kept as a field so onDestroy can cancel it.
     */
    Call<JsonObject> pageCall;
    /**
     * Builds the ordered query map for the widget request. store falls back to "1", and storeType
     * and substoreId fall back to the empty string. customerId or uid is filled depending on
     * isStoreSelected, and pageType is always HOME.
     */
    private void loadHomeContent() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(userSession.getStoreId())) {
            params.put("store", userSession.getStoreId());
        } else {
            params.put("store", "1");
        }

        if (!TextUtils.isEmpty(userSession.getSessionType())) {
            params.put("storeType", userSession.getSessionType());
        } else {
            params.put("storeType", "");
        }

        if (userSession.isStoreSelected()) {
            params.put("customerId", userSession.getCustomerId());
            params.put("uid", "");
        } else {
            params.put("customerId", "");
            // getCustomerKey is reached only when isStoreSelected is false, so this branch always
            // sends userSession.getUid().
            params.put("uid", getCustomerKey());
        }

        if (!TextUtils.isEmpty(userSession.getActiveStoreId())) {
            params.put("substoreId", userSession.getActiveStoreId());
        } else {
            params.put("substoreId", "");
        }

        params.put("pageType", "HOME");
        ApiService apiService = ApiClients.getMobileClient().create(ApiService.class);

        pageCall = apiService.searchWidgets(params);
        // onFailure does nothing, and unsuccessful responses are skipped. In both cases every
        // section keeps the visibility it already had.
        pageCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // Becomes true if any of popularSearch, banner or product has entries. The
                        // label does not count. The value is reported to analytics at the end.
                        boolean finished = false;
                        Gson gson = new Gson();
                        // The Gson body is re-serialized and parsed as an org.json object so that
                        // has and get lookups can be used. The same Gson instance later maps the
                        // array elements to models.
                        String jsonString = gson.toJson(response.body());
                        JSONObject result = new JSONObject(jsonString);

                        // Only a status string equal to "1" is processed. Any other value skips
                        // all sections and the analytics call.
                        if (result.has("status") && result.getString("status").equals("1")) {

                            // A non-empty substore_id is saved to the session; an empty one leaves
                            // the stored value unchanged.
                            if (result.has("substore_id")) {
                                String newSubstore = result.getString("substore_id");
                                if (!TextUtils.isEmpty(newSubstore)) {
                                    userSession.setSubstoreId(newSubstore);
                                }
                            }

                            if (result.has("popularSearch")) {
                                JSONArray suggestionsArray = result.getJSONArray("popularSearch");
                                if (suggestionsArray.length() > 0) {
                                    List<String> suggestionsList = new ArrayList<>();
                                    for (int k = 0; k < suggestionsArray.length(); k++) {
                                        // Each element is cast to String. A non-string element
                                        // throws, and the outer catch logs it, skipping the
                                        // remaining sections and the analytics call.
                                        suggestionsList.add((String) suggestionsArray.get(k));
                                    }
                                    popularSearchAdapter.addItems(suggestionsList);
                                    binding.suggestionsRecyclerView.setAdapter(popularSearchAdapter);
                                    binding.filterLayout.setVisibility(View.VISIBLE);
                                    finished = true;
                                } else {
                                    binding.filterLayout.setVisibility(View.GONE);
                                }
                            } else {
                                binding.filterLayout.setVisibility(View.GONE);
                            }

                            if (result.has("banner")) {
                                JSONArray bannersArray = result.getJSONArray("banner");
                                if (bannersArray.length() > 0) {
                                    List<ImageItem> bannersList = new ArrayList<>();
                                    for (int k = 0; k < bannersArray.length(); k++) {
                                        JSONObject bannerObj = bannersArray.getJSONObject(k);
                                        ImageItem bannerItem = gson.fromJson(bannerObj.toString(), ImageItem.class);
                                        // Elements that Gson maps to null are left out. An array
                                        // of only such elements still shows the banner section,
                                        // just with an empty list.
                                        if (bannerItem != null) {
                                            bannersList.add(bannerItem);
                                        }
                                    }
                                    bannerAdapter.setImages(bannersList);
                                    binding.resultsRecyclerView.setAdapter(bannerAdapter);
                                    binding.searchContainer.setVisibility(View.VISIBLE);
                                    finished = true;
                                } else {
                                    binding.searchContainer.setVisibility(View.GONE);
                                }
                            } else {
                                binding.searchContainer.setVisibility(View.GONE);
                            }

                            // The key is read exactly as productListLable. A missing or empty
                            // label hides statusTextView.
                            if (result.has("productListLable")) {
                                String productLabel = result.getString("productListLable");
                                if (!TextUtils.isEmpty(productLabel)) {
                                    binding.statusTextView.setText(productLabel);
                                    binding.statusTextView.setVisibility(View.VISIBLE);
                                } else {
                                    binding.statusTextView.setVisibility(View.GONE);
                                }
                            } else {
                                binding.statusTextView.setVisibility(View.GONE);
                            }

                            if (result.has("product")) {
                                JSONArray productsArray = result.getJSONArray("product");
                                if (productsArray.length() > 0) {
                                    List<FrequentlyboughtItem> productsList = new ArrayList<>();
                                    for (int k = 0; k < productsArray.length(); k++) {
                                        JSONObject productObj = productsArray.getJSONObject(k);
                                        FrequentlyboughtItem productItem = gson.fromJson(productObj.toString(), FrequentlyboughtItem.class);
                                        if (productItem != null) {
                                            productsList.add(productItem);
                                        }
                                    }
                                    // replaceItems swaps the product data, and the adapter is
                                    // bound to categoryRecyclerView again.
                                    productAdapter.replaceItems(productsList);
                                    binding.categoryRecyclerView.setAdapter(productAdapter);
                                    binding.sectionLayout.setVisibility(View.VISIBLE);
                                    finished = true;
                                } else {
                                    binding.sectionLayout.setVisibility(View.GONE);
                                }
                            } else {
                                binding.sectionLayout.setVisibility(View.GONE);
                            }
                            // Runs only after a status-"1" response that threw nothing along the
                            // way.
                            analytics.trackSearchWidgetLoaded(finished, "Search");
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
            }
        });


    }

    /**
     * The bundle must carry pid. Callers here also set pname and sometimes isFromViewButton.
     */
    private void openProduct(Bundle bundle) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        fragment.setArguments(bundle);
        replaceFragment(fragment, ProductDetailFragment.class.getName());
    }

    /**
     * Uses the two-argument results factory; openFilters uses the three-argument one.
     */
    private void openSearchResults(String query, List<FiltersModel> filters) {
        replaceFragment(SearchResultsFragment.newInstance(query, filters), SearchResultsFragment.class.getName());
    }

    /**
     * Returns "uid-" plus the customer id when a store is selected, and the session uid otherwise.
     */
    private String getCustomerKey() {
        return userSession.isStoreSelected() ? "uid-" + userSession.getCustomerId() : userSession.getUid();
    }

    /**
     * Resets the host toolbar and logs a screen view with a new tracker. Any exception is logged
     * so that resume still reaches super.onResume.
     */
    @Override
    public void onResume() {
        try {
            resetMainToolbar();
            AnalyticsTracker tracker = new AnalyticsTracker(requireActivity());
            tracker.logScreenViewAsync("Search Screen", SearchFragment.class.getSimpleName());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }

    /**
     * Hides the host's header, bottom navigation and clear image, and shows only the back layout,
     * giving the search screen the full height.
     */
    private void resetMainToolbar() {
        ((MainActivity) requireActivity()).setClearImageVisible(false);
        ((MainActivity) requireActivity()).setStatusBarTheme(false);
        ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).setHeaderMode("", false);
        ((MainActivity) requireActivity()).setHeaderFrameVisible(false);
        ((MainActivity) requireActivity()).updateVerticalSection(false);
    }

    /**
     * For "search", Arabic ("ar") uses searchKeyAr and falls back to searchKey; other languages
     * use only searchKey. For "product", categoryId becomes the product id with an empty name. Any
     * other type, or a null type, opens filters labelled with categoryId. Empty targets do
     * nothing, and exceptions are logged.
     */
    private void navigateToEntity(String entityType, String categoryId, String searchKey, String searchKeyAr, List<FiltersModel> filters) {
        try {
            if (entityType != null) {
                if (entityType.equalsIgnoreCase("search")) {
                    if (userSession.getLanguage().equalsIgnoreCase("ar")) {
                        if (!TextUtils.isEmpty(searchKeyAr)) {
                            openSearchResults(searchKeyAr, filters);
                        } else if (!TextUtils.isEmpty(searchKey)) {
                            openSearchResults(searchKey, filters);
                        }
                    } else {
                        if (!TextUtils.isEmpty(searchKey)) {
                            openSearchResults(searchKey, filters);
                        }
                    }
                } else if (entityType.equalsIgnoreCase("product")) {
                    if (!TextUtils.isEmpty(categoryId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pid", categoryId);
                        bundle.putString("pname", "");
                        ProductDetailFragment fragment = new ProductDetailFragment();
                        fragment.setArguments(bundle);
                        replaceFragment(fragment, ProductDetailFragment.class.getName());
                    }
                } else {
                    if (!TextUtils.isEmpty(categoryId)) {
                        openFilters(filters, categoryId);
                    }
                }
            } else {
                if (categoryId != null && !TextUtils.isEmpty(categoryId)) {
                    openFilters(filters, categoryId);
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }
}
