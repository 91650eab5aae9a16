/*
 * Shows a bottom sheet of products suggested for one quote item, and lets the user open one or add
 * it to the cart. newInstance stores the item id, onCreate reads it, onCreateView themes and
 * inflates the layout, and onViewCreated wires the adapter and buttons before calling
 * loadSuggestions. The response is parsed and handed to renderSuggestions, which picks the list,
 * the empty text or the error view. Adding from a row posts a body from buildAddToCartJson through
 * AddToCartManager, and the results come back through cartListener to the host's Callback.
 */
package app.cart;

import app.cart.network.AddToCartManager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.cart_model.SuggestedProductModel;
import com.dornerel.jo.data_model.product_list_model.ProductListItemForPage;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import app.databinding.BottomSheetSimilarProductBinding;
import app.cart2.SuggestionAdapter;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.SessionPreferences;

import app.progress.ProgressDialogFactory;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuggestedProductSheet extends BottomSheetDialogFragment {

    /**
     * Implemented by the host to receive row taps and successful add-to-cart responses. Inside
     * this class the simple name Callback means this interface, not the imported
     * retrofit2.Callback, so loadSuggestions writes the Retrofit type out in full.
     */
    public interface Callback {
        void onProductSelected(ProductListItemForPage product);

        void onAddedToCart(JsonObject response, String productId);
    }

    /**
     * Captured in onCreateDialog and used by row taps, the close button and showSnackbar; it is
     * null until that method runs.
     */
    private Dialog dialog;
    private BottomSheetSimilarProductBinding binding;
    private SessionPreferences session;
    private SuggestedProductModel suggestedModel;
    /**
     * Null when the no-argument constructor is used, as when the framework recreates the fragment;
     * every use checks for null, so such a sheet ignores row taps and reports no adds.
     */
    private final Callback listener;
    private SuggestionAdapter adapter;
    private String quoteItemId;
    private Dialog loadingDialog;

    public SuggestedProductSheet() {
        this.listener = null;
    }

    public SuggestedProductSheet(Callback listener) {
        this.listener = listener;
    }

    /**
     * Dismisses the loading dialog and item loading state, and forwards a successful add-to-cart
     * response to the parent listener.
     */
    private final AddToCartManager.AddToCartListener cartListener = new AddToCartManager.AddToCartListener() {
        @Override
        public void onSuccess(JsonObject response, String productId) {
            // Results can arrive after the sheet is dismissed; once it is detached, nothing is
            // touched.
            if (!isAdded()) return;
            try {
                if (loadingDialog != null) loadingDialog.dismiss();
                // Round-trips the Gson tree through a string into org.json so status and message
                // can be read with getString. A missing status throws and is logged below; then
                // neither the host nor the row refresh runs, though the loading dialog is already
                // gone.
                Gson gson = new Gson();
                String json = gson.toJson(response);
                JSONObject object = new JSONObject(json);
                // Only a status of "1", compared ignoring case, counts as success and reaches the
                // host; any other value shows the server's message when it is present and
                // non-empty.
                if (object.getString("status").equalsIgnoreCase("1")) {
                    if (listener != null) listener.onAddedToCart(response, productId);
                } else {
                    if (object.has("message") && !TextUtils.isEmpty(object.getString("message")))
                        showSnackbar(object.getString("message"));
                }
                // Runs for both statuses, so this product's row is redrawn once its request ends.
                if (adapter != null) adapter.notifyItemChangedById(productId);
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }

        @Override
        public void onError(String message, String productId) {
            // Same detach guard; a failure dismisses the loading dialog, redraws the row and shows
            // the message only when it is non-empty.
            if (!isAdded()) return;
            if (loadingDialog != null) loadingDialog.dismiss();
            if (adapter != null) adapter.notifyItemChangedById(productId);
            if (!TextUtils.isEmpty(message)) showSnackbar(message);
        }
    };

    @SuppressLint("HardwareIds")
    private String buildAddToCartJson(String productId, String globalQty, String hasCustomOption, JSONArray productDetails, JSONArray productGiftDetails, String note) {
        JSONObject topJsonObj = new JSONObject();
        try {
            JSONObject datObj = new JSONObject();
            // A null store id and an empty one both fall back to store "1".
            if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
                datObj.put("store", session.getStoreId());
            } else {
                datObj.put("store", "1");
            }
            datObj.put("productId", productId);
            datObj.put("service", "addcartitem");
            datObj.put("currency", AppConstants.currency);
            datObj.put("customerId", session.getCustomerId());
            datObj.put("globalQty", globalQty);
            datObj.put("note", note);
            datObj.put("hasCustomOption", hasCustomOption);
            datObj.put("_productDetails", productDetails);
            datObj.put("_productGiftDetails", productGiftDetails);
            datObj.put("isFromCart", "false");

            // When no store is selected, the sub-store, quote, device and delivery fields come
            // from the session, each sent as "" when null or empty; when one is selected, all six
            // are sent as "" whatever the session holds.
            if (!session.isStoreSelected()) {
                datObj.put("substoreId", session.getActiveStoreId());
                if (session.getCurrentUserId() != null && !TextUtils.isEmpty(session.getCurrentUserId())) {
                    datObj.put("quoteId", session.getCurrentUserId());
                } else {
                    datObj.put("quoteId", "");
                }
                // requireActivity throws IllegalStateException once the sheet is detached, and
                // only JSONException is caught here, so this must run while the sheet is attached.
                String android_id = Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                datObj.put("deviceId", android_id);
                if (session.getActiveDeliveryMode() != null && !TextUtils.isEmpty(session.getActiveDeliveryMode())) {
                    datObj.put("deliveryMethod", session.getActiveDeliveryMode());
                } else {
                    datObj.put("deliveryMethod", "");
                }
                if (session.getGovernorate() != null && !TextUtils.isEmpty(session.getGovernorate())) {
                    datObj.put("homeDeliveryGovernorate", session.getGovernorate());
                } else {
                    datObj.put("homeDeliveryGovernorate", "");
                }
                if (session.getActiveAreaName() != null && !TextUtils.isEmpty(session.getActiveAreaName())) {
                    datObj.put("homeDeliveryArea", session.getActiveAreaName());
                } else {
                    datObj.put("homeDeliveryArea", "");
                }
            } else {
                datObj.put("substoreId", "");
                datObj.put("quoteId", "");
                datObj.put("deviceId", "");
                datObj.put("deliveryMethod", "");
                datObj.put("homeDeliveryGovernorate", "");
                datObj.put("homeDeliveryArea", "");
            }
            if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
                datObj.put("store_type", session.getSessionType());
            } else {
                datObj.put("store_type", "");
            }

            datObj.put("isAddedFromCart", "1");
            topJsonObj.put("data", datObj);
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
        return topJsonObj.toString();
    }

    /**
     * Stores the int id as a string in the arguments so onCreate can read it, even after
     * recreation; the listener goes only to the constructor and does not survive recreation.
     */
    public static SuggestedProductSheet newInstance(int quoteItemId, Callback listener) {
        Bundle args = new Bundle();
        args.putString("quoteItemId", String.valueOf(quoteItemId));
        SuggestedProductSheet fragment = new SuggestedProductSheet(listener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the sheet was built without arguments; a missing key gives
        // "".
        Bundle args = requireArguments();
        quoteItemId = args.getString("quoteItemId", "");
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The session is created here, so onViewCreated and everything it starts (query params,
        // add-to-cart bodies) depend on onCreateView having run first.
        session = new SessionPreferences(requireActivity());
        // A session type of "qcom", ignoring case, selects RushTheme; null or any other type
        // selects AppTheme. The inflater is cloned over that themed context so the sheet's views
        // take the theme.
        int themeId = (session.getSessionType() != null
                && session.getSessionType().equalsIgnoreCase("qcom"))
                ? R.style.RushTheme
                : R.style.AppTheme;
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(requireActivity(), themeId);

        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        binding = BottomSheetSimilarProductBinding.inflate(localInflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        animateViews();
        adapter = new SuggestionAdapter(requireActivity(), new SuggestionAdapter.ProductClickListener() {
            @Override
            public void onItemClick(ProductListItemForPage product) {
                // Ignores taps when the sheet is detached or has no host listener; otherwise it
                // closes the sheet before handing the product to the host.
                if (!SuggestedProductSheet.this.isAdded() || listener == null) return;
                dialog.dismiss();
                listener.onProductSelected(product);
            }

            @Override
            public void onAddToCart(ProductListItemForPage product, int quantity) {
                // Each tap builds a fresh AddToCartManager bound to cartListener. The body always
                // asks for globalQty "1" with no custom options, gift details or note, while the
                // row's quantity is passed separately as a string.
                if (loadingDialog != null)
                    loadingDialog.show();
                AddToCartManager addToManager = new AddToCartManager(requireActivity(), cartListener);
                addToManager.addToCart(buildAddToCartJson(product.getId(), "1", "0", new JSONArray(), new JSONArray(), ""), product.getSku(), product.getId(), product.getName(), "", product.getPrice(), product.getProductMeasurement(), "", "", "", "listpage", product.getSpclprice(), String.valueOf(quantity), product.getId());
            }
        });
        binding.errorView.secondaryButton.setOnClickListener(this::onRetryClicked);
        binding.closeImageView.setOnClickListener(this::onCloseClicked);
        binding.similarProductsRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.similarProductsRecyclerView.setHasFixedSize(true);
        loadSuggestions();
    }

    /**
     * Resets the view to its loading state by showing the shimmer and hiding the list, empty text
     * and error, then enqueues the request. Each call, retries included, sends a new request with
     * freshly built params.
     */
    private void loadSuggestions() {
        LinkedHashMap<String, String> params = buildQueryParams();
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmerAnimation();
        binding.similarProductsRecyclerView.setVisibility(View.GONE);
        binding.emptyTextView.setVisibility(View.GONE);
        binding.errorView.getRoot().setVisibility(View.GONE);

        ApiService apiService = ApiClients.getMobileClient().create(ApiService.class);
        Call<JsonObject> call = apiService.getSuggestedProductOnCart(params);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Responses that reach a detached sheet are dropped. A null body gives a null
                // model, which renderSuggestions turns into the error view; a parse or render
                // exception is logged, and the shimmer is still hidden below, leaving no content
                // shown.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        suggestedModel = gson.fromJson(response.body(), SuggestedProductModel.class);
                        renderSuggestions();
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.shimmerLayout.stopShimmerAnimation();
                } else {
                    showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Cancelled calls and detached sheets are ignored. An IOException, such as lost
                // connectivity, selects the no-internet message; any other throwable selects the
                // generic one.
                if (call.isCanceled() || !isAdded()) return;
                if (t instanceof IOException) {
                    showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found_please_check_your_internet_settings));
                } else {
                    showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }
        });
    }

    /**
     * Collects the query in a LinkedHashMap, so parameters keep this insertion order. Store falls
     * back to "1" and the other values to "" when null or empty. On an exception, the map built so
     * far is returned.
     */
    private LinkedHashMap<String, String> buildQueryParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        try {
            if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
                params.put("store", session.getStoreId());
            } else {
                params.put("store", "1");
            }
            if (!TextUtils.isEmpty(session.getCustomerId())) {
                params.put("customerId", session.getCustomerId());
            } else {
                params.put("customerId", "");
            }
            if (!session.isStoreSelected()) {
                if (!TextUtils.isEmpty(session.getActiveStoreId())) {
                    params.put("subStoreId", session.getActiveStoreId());
                } else {
                    params.put("subStoreId", "");
                }
                if (!TextUtils.isEmpty(session.getCurrentUserId())) {
                    params.put("quoteId", session.getCurrentUserId());
                } else {
                    params.put("quoteId", "");
                }
            } else {
                params.put("subStoreId", "");
                params.put("quoteId", "");
            }
            params.put("quoteItemId", quoteItemId);
            if (!TextUtils.isEmpty(session.getSessionType())) {
                params.put("vertical", session.getSessionType());
            } else {
                params.put("vertical", "");
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return params;
    }

    /**
     * A null model shows the error view, and a status other than "1" shows the empty text. Status
     * "1" with a non-empty list fills the adapter and shows the list; with an empty list it shows
     * the empty text; with a null list nothing changes, so all content stays hidden. A null status
     * throws, and the caller's catch logs it.
     */
    private void renderSuggestions() {
        if (suggestedModel != null) {

            if (suggestedModel.getStatus().equalsIgnoreCase("1")) {
                if (suggestedModel.getProductList() != null) {
                    if (suggestedModel.getProductList().size() > 0) {
                        adapter.setItems(suggestedModel.getProductList());
                        // The adapter is attached only here, so the list has none until a
                        // non-empty result arrives.
                        binding.similarProductsRecyclerView.setAdapter(adapter);
                        binding.similarProductsRecyclerView.setVisibility(View.VISIBLE);
                        binding.errorView.getRoot().setVisibility(View.GONE);
                        binding.emptyTextView.setVisibility(View.GONE);
                    } else {
                        binding.similarProductsRecyclerView.setVisibility(View.GONE);
                        binding.emptyTextView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                binding.similarProductsRecyclerView.setVisibility(View.GONE);
                binding.emptyTextView.setVisibility(View.VISIBLE);
            }

        } else {
            showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
        }
    }

    /**
     * Only sets font weights: 600 on the empty text, sheet title, error subtitle and retry button,
     * and 400 on the error title. It does nothing before the binding exists.
     */
    private void animateViews() {
        if (binding != null) {
            FontManager manager = FontManager.getInstance();
            manager.setTextViewWeight(binding.emptyTextView, 600);
            manager.setTextViewWeight(binding.titleTextView, 600);
            manager.setTextViewWeight(binding.errorView.subtitleTextView, 600);
            manager.setTextViewWeight(binding.errorView.titleTextView, 400);
            manager.setButtonWeight(binding.errorView.secondaryButton, 600);
            manager.setButtonWeight(binding.errorView.secondaryButton, 600);
        }
    }

    /**
     * Switches to the error state by hiding the list and shimmer; the empty text keeps whatever
     * visibility it had.
     */
    private void showError(String title, String message) {
        binding.errorView.subtitleTextView.setText(title);
        binding.errorView.titleTextView.setText(message);
        binding.similarProductsRecyclerView.setVisibility(View.GONE);
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.shimmerLayout.stopShimmerAnimation();
        binding.errorView.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Reruns the whole load, which first brings back the shimmer and hides the error view.
     */
    private void onRetryClicked(View view) {
        loadSuggestions();
    }

    private void onCloseClicked(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Anchors the snackbar on the dialog window's content view so it appears over the sheet. It
     * does nothing without a dialog or with an empty message; a null window throws from
     * requireNonNull and is logged.
     */
    public void showSnackbar(String message) {
        try {
            if (dialog != null) {
                if (!TextUtils.isEmpty(message)) {
                    Window window = dialog.getWindow();
                    Objects.requireNonNull(window);
                    Snackbar snackbar = Snackbar.make(window
                                    .getDecorView().findViewById(android.R.id.content), message,
                            Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }
}
