/*
 * Shows one product's detail page inside MainActivity. onCreateView reads the "pid" and "pname"
 * arguments, builds the shared helpers and views, and calls loadProductDetails. A successful
 * details reply starts loadRelatedProducts and passes the parsed ProductDescription to
 * bindProductDetails, which fills prices, tags, images, the HTML description and pack sizes, and
 * for configurable products groups the option rows for a ConfigurableItemAdapter. Selection
 * listeners narrow the candidate SKUs held in selectedSkus and selectedSkus2, switch each SKU's
 * enabled flag and show the price of the SKU that remains. Cart, decrement and wishlist actions
 * build payloads from SessionPreferences values and the current selection, and their callbacks
 * update the quantity row, cart badge and saved quote, substore and address details; cart and
 * share taps are ignored while productDescription is still null.
 */
package app.productdetail;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.dornerel.jo.data_model.cart_model.SelectedAttributesModel;
import com.dornerel.jo.data_model.pdp_model.AdditionalImages;
import com.dornerel.jo.data_model.pdp_model.CustomOptionItemNew;
import com.dornerel.jo.data_model.pdp_model.ProductDescription;
import com.dornerel.jo.data_model.pdp_model.ProductSpecificationsItem;
import com.dornerel.jo.data_model.pdp_model.ProductSubstitutionsItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.NewConfigurableItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.SkuItem;
import com.dornerel.jo.data_model.related_product_model.RelatedProductListItem;
import com.dornerel.jo.utilities.AgeConsentDialog;
import com.dornerel.jo.utilities.DebouncedMaterialButton;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.NetworkChecker;

import app.analytics4.AnalyticsTracker;
import app.base.BaseFragment;
import app.cart.network.AddToCartManager;
import app.cart.network.CartItemCountUpdater;
import valnorio.ConfigurableItemAdapter;
import app.relatedproducts.RelatedProductsAdapter;
import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import app.favourites.AddToWishlistSheet;
import app.session.CountryConfig;
import com.google.gson.Gson;
import com.dornerel.jo.LoginActivity;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.AttributeDataItem;
import com.dornerel.jo.utilities.ErrorReporter;
import org.json.JSONObject;
import android.annotation.SuppressLint;
import com.google.gson.JsonArray;
import com.dornerel.jo.data_model.pdp_model.ConfigurableOptionAttributeData;
import com.dornerel.jo.data_model.pdp_model.CustomOptionAttributeData;
import com.dornerel.jo.data_model.pdp_model.CustomOptionItem;
import com.dornerel.jo.data_model.pdp_model.ProductConfigAttributesItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.ConfigurableOptions;
import com.dornerel.jo.data_model.widget_list_new_design_model.FiltersModel;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;
import b6.SearchResultsFragment;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.json.JSONException;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import android.provider.Settings;
import androidx.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import com.dornerel.jo.data_model.pdp_model.PdpResponse;
import com.dornerel.jo.utilities.AgeConsentHelper;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.LinkedHashMap;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClients;
import app.network.ApiService;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dornerel.jo.data_model.new_home_design.SubStoreDetails;
import com.dornerel.jo.data_model.new_homestore_model.Tags;
import com.dornerel.jo.data_model.pdp_model.SimplePackDataItem;
import com.dornerel.jo.data_model.related_product_model.RelatedProductResponse;
import com.dornerel.jo.data_model.related_product_model.SuggestedProductPdpModel;
import app.filters.Base64Util;
import app.progress.ProgressDialogFactory;
import valnorio.AttributeValueAdapter;
import app.session2.AppVersionProvider;
import app.adapter.pack.PackSizeAdapter;
import app.adapter.pack.StringListAdapter;
import pdp.images.ProductImageAdapter;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import app.loyalty.LoyaltyBarcodeFragment;
import java.text.NumberFormat;
import java.util.Objects;
import org.jetbrains.annotations.NotNull;

public class ProductDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Public and static, so every instance of this fragment shares one list; initComponents
     * replaces it with a new empty list each time a view is created.
     */
    public static ArrayList<ProductSpecificationsItem> productSpecifications;
    private static String cachedValue;
    private RelativeLayout contentLayout;
    private LinearLayout addToCartLayout;
    private RelativeLayout relatedProductsLayout;
    private SessionPreferences sessionPreferences;
    /**
     * Product id from the "pid" argument; it stays empty when the argument is missing, and that
     * empty id is still sent with the details request.
     */
    private String productId = "";
    private ConfigurableItemAdapter configurableAdapter;
    private String attributeCode;
    /**
     * Cart line id for this product. It is set by the cart-line constructor, by the details
     * response when the product is already in the cart, or by "quote_item_id" in an add-to-cart
     * reply. The decrement path for products with options sends a request only while it is
     * non-empty.
     */
    private String quoteItemId;
    private String attributeValueId;
    private ViewPager imagePager;
    /**
     * Per-SKU image sets of a configurable product. When the selection narrows to one SKU, the set
     * whose SKU matches is shown in the pager; the lookups check for null, so products without
     * sets skip them.
     */
    private List<AdditionalImages> additionalImages;
    private int currentPosition;
    /**
     * Custom options of a simple product, set by bindProductDetails before
     * restoreSelectedAttributes runs; calculateCustomOptionTotal and resetCustomOptions read it
     * without a null check.
     */
    private List<CustomOptionItemNew> customOptions;
    /**
     * Product currently shown. loadProductDetails and bindSimplePack replace it, and
     * bindProductDetails reads parts of this field rather than its own argument, so it must be set
     * to the product being bound first.
     */
    private ProductDescription productDescription;
    private ShimmerFrameLayout shimmerLayout;
    private ShimmerFrameLayout shimmerLayout2;
    private String selectedOptionId;
    private String selectedOptionValue;
    private TabLayout tabLayout;
    /**
     * Kept so the consent callbacks can dismiss the dialog and onDestroy can release it.
     */
    AgeConsentDialog ageConsentDialog;
    private List<ProductSubstitutionsItem> substitutions;
    private TextView pricePerUnitText;
    private RelativeLayout bottomBar;
    private TextView totalPriceText;
    private RelativeLayout couponLayout;
    private TextView inStockText;
    private ImageView plusIcon;
    private TextView firstTagText;
    private ImageView minusIcon;
    private TextView secondTagText;
    private TextView shortDescText;
    private TextView packLabel;
    private List<RelatedProductListItem> relatedProducts;
    private TextView removeText;
    private TextView measurementText2;
    private CardView discountCard;
    private View rootView;
    private TextView brandText;
    private CardView firstTagCard;
    private LinearLayout mainLayout;
    private CardView secondTagCard;
    private NetworkChecker appHelper;
    private AppCompatImageView secondTagIcon;
    private AnalyticsTracker analyticsTracker;
    private AppCompatImageView firstTagIcon;
    private ProgressBar progressBar;
    private TextView lineQuantityText;
    private FontManager fontHelper;
    private String productName;
    private TextView discountView;
    /**
     * Created in initComponents; removeFromWishlist shows it, and the request callbacks and
     * onDestroy dismiss it when it is showing.
     */
    private Dialog loadingDialog;
    private String brandLabel;
    private RecyclerView packSizeRecycler;
    private Typeface regularFont;
    private NestedScrollView scrollView;
    private ImageView coverImage;
    private Typeface boldFont;
    private LinearLayout configOptionsLayout;
    private ImageView placeholderImage;
    private Typeface boldTextFont;
    private View errorStateView;
    private RecyclerView descTagsRecycler;
    private Typeface boldFont2;
    /**
     * Last unit price written by updateCustomOptionPrice or setDefaultPrice, kept as the raw
     * string from the product data.
     */
    private String displayedPrice = "";
    /**
     * Quantity given to the cart-line constructor; bindProductDetails copies it into the product
     * before restoring the saved attributes.
     */
    private String cartQuantity = "";
    private TextView lowStockText;
    private TextView errorBody;
    private LayoutInflater inflater;
    private TextView brandView;
    private MaterialButton barcodeButton;
    private ImageView closeIcon;
    private TextView productNameView;
    private MaterialButton addToCartButton;
    private WebView descWebView;
    private TextView detailText;
    private String categoryId;
    /**
     * Handle of the product-details request. onDestroyView cancels it, and the failure callback
     * then sees isCanceled() and shows no error view.
     */
    private Call<JsonObject> pendingCall;
    private TextView discountText;
    private String inventoryId;
    /**
     * Kept apart from pendingCall, so the related-products request and another request can each be held at
     * the same time.
     */
    private Call<JsonObject> relatedProductsCall;
    private TextView discountView2;
    private ImageView checkIcon;
    private TextView finalPriceView;
    private TextView oldPriceView;
    private TextView measurementText;
    private double price;
    private TextView crossText;
    private ImageView importedFromImage;
    private ImageView backImage2;
    /**
     * Custom option choices returned by the add-ons dialog. They are sent as _productDetails in
     * the next add-to-cart request and passed back to the dialog so it can show them again.
     */
    private JSONArray attributesJson;
    private LinearLayout buttonLayout;
    private List<String> selectedValues;
    private DebouncedMaterialButton addToCartButton2;
    private RecyclerView imageStripList;
    private boolean hasLoaded = false;
    private String pageName;
    private String pageType;
    private boolean isConfigurable = false;
    /**
     * Stock count used by the quantity display helpers; bindProductDetails stores 1 in place of a
     * parsed 0.
     */
    private int stockQuantity = 0;
    private boolean inStockVal;
    private boolean pendingWishlist;
    private boolean pendingAddToCart;
    private boolean isOutOfStock = true;
    /**
     * Text typed into the add-ons dialog's field option, with areaValue below holding the area
     * option's text; both go back to the dialog on the next open and resetCustomOptions clears
     * them.
     */
    private String fieldValue = "";
    private String areaValue = "";
    /**
     * Option groups built by buildConfigurableOptions; the ConfigurableItemAdapter is created over
     * this same list.
     */
    private List<NewConfigurableItem> configurableItems = new ArrayList<>();
    /**
     * Refreshed from configurableAdapter.getItems() at the start of each selection callback and of
     * filterConfigurableItems, so it reflects the adapter's current items.
     */
    private List<NewConfigurableItem> selectedConfigurableItems = new ArrayList<>();
    private List<SkuItem> skuItems;
    /**
     * SKUs allowed by the group picked first. The combination listener seeds it from that group's
     * SKU list and checks the other groups' unselected values against it.
     */
    private List<SkuItem> selectedSkus = new ArrayList<>();
    /**
     * Decides whether a tap on the wishlist control adds or removes. It is set from the details
     * response and after each successful add or remove.
     */
    private boolean inWishlist = false;
    /**
     * Attributes of an existing cart line given to the second constructor; when non-empty,
     * bindProductDetails restores them instead of the product's own cart state.
     */
    private List<SelectedAttributesModel> selectedAttributes = new ArrayList<>();
    /**
     * Selected attributes from the details response when the product is already in the cart, used
     * for the same restore.
     */
    private List<SelectedAttributesModel> pendingAttributes = new ArrayList<>();
    private String categoryName;
    private boolean isRestored;
    private boolean isUpdating;
    private RelatedProductsAdapter.ProductActionListener relatedProductListener;
    private AddToCartManager.AddToCartListener updateCartCallback;
    CartItemCountUpdater.CartItemCountCallback cartCountListener;
    ConfigurableItemAdapter.SelectionListener attributeSelectionListener;
    ConfigurableItemAdapter.SelectionListener skuSelectionListener;
    private String clickableAttributeValue;

    /**
     * Value put under "ShowClose" when the login screen opens from a related-product wishlist tap.
     */
    private static final String SHOW_CLOSE_YES = "yes";
    private SessionPreferences cartManager;
    private String productPrice;
    /**
     * Same object as productDescription after loadProductDetails; the cart callbacks write item
     * counts and in-cart flags into it. bindSimplePack replaces only productDescription, so after
     * a pack switch the two can differ.
     */
    private ProductDescription model;
    private TextView quantityView;
    private AnalyticsTracker analytics;
    private Typeface regularTypeface;
    private ImageView rightArrow;
    private Typeface boldTypeface;
    private LayoutInflater layoutInflater;
    private final String mimeType = "text/html";
    private final String encoding = "utf-8";
    private boolean inStock = false;
    private boolean isPriceLoaded = false;
    /**
     * Selected flag from the last add-ons dialog result, passed back to the dialog on the next
     * open; resetCustomOptions clears it.
     */
    private boolean customOptionsSet = false;
    /**
     * Running set of candidate SKUs, narrowed by each selected option in order. When one SKU
     * remains, its price, images and child id are the ones shown and sent to the cart; addToCart
     * takes its first entry as the chosen SKU.
     */
    private List<SkuItem> selectedSkus2 = new ArrayList<>();
    /**
     * Set after a configurable add from the main button; the next option change clears it and
     * swaps the quantity row back to the add button.
     */
    private boolean hasSelection = false;
    private boolean isMultiSelect = false;
    private boolean isProcessingSelection = false;

    /**
     * Used together with setArguments, as onProductClicked does; onCreateView reads the product id
     * and name from those arguments.
     */
    public ProductDetailFragment() {
    }

    /**
     * Handles actions from every related-products list built by addSuggestedSection. Despite its
     * name, onCartUpdated opens the wishlist sheet for the tapped product, while onProductClicked
     * opens a new detail page for it.
     */
    private final RelatedProductsAdapter.ProductActionListener wishlistListener = new RelatedProductsAdapter.ProductActionListener() {
        @Override
        public void onCartUpdated(String productId, String name, String quantity, String sku, String price) {
            // The wishlist sheet is shown only when isStoreSelected() is true; otherwise the login
            // screen opens with "ShowClose" and "favourites" both set to "yes".
            if (cartManager.isStoreSelected()) {
                AddToWishlistSheet bottomSheetFragment = AddToWishlistSheet.newProductInstance(productId, name, quantity, new ArrayList<>(), sku, price, "Product Detail", "", "", "", new AddToWishlistSheet.WishlistActionListener() {
                    @Override
                    public void onWishlistAdded(String productId, String sku) {
                    }

                    @Override
                    public void onResult(boolean success, String toastMessage) {
                        // The second value of onResult is passed to refreshRelatedProducts, which
                        // uses it as the product id to mark; the isAdded check keeps view access
                        // off a detached fragment.
                        if (success && isAdded()) {
                            refreshRelatedProducts(toastMessage);
                        }
                    }
                });
                bottomSheetFragment.show(requireActivity().getSupportFragmentManager(), "AddProductToWishlistBottomSheetFragment");
            } else {
                Intent intent = new Intent(requireActivity(), LoginActivity.class);
                intent.putExtra("ShowClose", SHOW_CLOSE_YES);
                intent.putExtra("favourites", "yes");
                startActivity(intent);
            }
        }

        @Override
        public void onProductClicked(RelatedProductListItem item, boolean isFromViewButton) {
            try {
                // Logs the selection before navigating; a failure in either step is logged and the
                // current page stays in place.
                analytics.selectItemAsync(item.getId(), item.getSku(), item.getName(),
                        item.getPrice(), item.getProductMeasurement(), "", false, false);
                Bundle bundle = new Bundle();
                bundle.putString("pid", item.getId());
                bundle.putString("pname", item.getName());
                bundle.putBoolean("isFromViewButton", isFromViewButton);
                // A new instance with its own arguments replaces this page, so the related product
                // goes through the full load path again.
                ProductDetailFragment productFragment = new ProductDetailFragment();
                productFragment.setArguments(bundle);
                replaceFragment(productFragment, "ProductDetailPageFragment");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    };

    /**
     * Handles add-to-cart replies without touching the quantity row: it shows the server message
     * on failure, updates the cart badge and saves the quote, substore and address details.
     */
    private final AddToCartManager.AddToCartListener cartListener = new AddToCartManager.AddToCartListener() {
        @Override
        public void onSuccess(JsonObject response, String productId) {
            Gson gson = new Gson();
            try {
                String stringresponse = gson.toJson(response);
                JSONObject jsonObject = new JSONObject(stringresponse);

                // A status of "1", compared ignoring case, counts as success; any other status
                // shows the reply's message when it is non-empty.
                if (jsonObject.getString("status").equalsIgnoreCase("1")) {

                    String successmsg = String.format(requireActivity().getString(R.string.added_to_cart), productName);

                } else if (jsonObject.getString("message") != null && !TextUtils.isEmpty(jsonObject.getString("message"))) {
                    ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));
                }

                // cartCount must parse as an integer. A missing or non-numeric value throws, and
                // the catch then skips the quote, substore and address saves below. A count of 0
                // or less sets the badge to 0.
                if (Integer.parseInt(jsonObject.getString("cartCount")) > 0) {
                    ((MainActivity) requireActivity()).updateCartBadge(Integer.parseInt(jsonObject.getString("cartCount")));
                } else {
                    ((MainActivity) requireActivity()).updateCartBadge(0);
                }

                // Only a non-empty quote_id replaces the stored one, so an empty reply value keeps
                // the previous quote.
                if (jsonObject.has("quote_id") && jsonObject.getString("quote_id") != null && !TextUtils.isEmpty(jsonObject.getString("quote_id"))) {
                    cartManager.setQuoteId(jsonObject.getString("quote_id"));
                }

                if (jsonObject.has("substoreId")) {
                    String substoreId = jsonObject.getString("substoreId");
                    if (!TextUtils.isEmpty(jsonObject.getString("substoreId"))) {
                        cartManager.setSubstoreId(jsonObject.getString("substoreId"));
                    }
                }

                // Every address part starts empty and is replaced only by a non-empty reply value,
                // so a reply without subStoreDetails still calls saveAddressDetails with every
                // part empty.
                String area = "", area_ar = "", governorate = "", governorate_ar = "",
                        tower_code = "", tower = "", tower_ar = "", store_name = "";

                if (jsonObject.has("subStoreDetails")) {
                    JSONObject subStoreDetails = jsonObject.getJSONObject("subStoreDetails");

                    if (subStoreDetails.has("area") && !TextUtils.isEmpty(subStoreDetails.getString("area"))) {
                        area = subStoreDetails.getString("area");
                    }

                    if (subStoreDetails.has("area_ar") && !TextUtils.isEmpty(subStoreDetails.getString("area_ar"))) {
                        area_ar = subStoreDetails.getString("area_ar");
                    }

                    if (subStoreDetails.has("governorate") && !TextUtils.isEmpty(subStoreDetails.getString("governorate"))) {
                        governorate = subStoreDetails.getString("governorate");
                    }

                    if (subStoreDetails.has("governorate_ar") && !TextUtils.isEmpty(subStoreDetails.getString("governorate_ar"))) {
                        governorate_ar = subStoreDetails.getString("governorate_ar");
                    }

                    if (subStoreDetails.has("tower_code") && !TextUtils.isEmpty(subStoreDetails.getString("tower_code"))) {
                        tower_code = subStoreDetails.getString("tower_code");
                    }

                    if (subStoreDetails.has("tower") && !TextUtils.isEmpty(subStoreDetails.getString("tower"))) {
                        tower = subStoreDetails.getString("tower");
                    }

                    if (subStoreDetails.has("tower_ar") && !TextUtils.isEmpty(subStoreDetails.getString("tower_ar"))) {
                        tower_ar = subStoreDetails.getString("tower_ar");
                    }
                }

                if (jsonObject.has("store_name") && !TextUtils.isEmpty(jsonObject.getString("store_name"))) {
                    store_name = jsonObject.getString("store_name");
                }

                // Argument order differs from the parsing order: store_name is passed fifth,
                // before the tower code, tower and Arabic tower values.
                cartManager.saveAddressDetails(area, area_ar, governorate, governorate_ar,
                        store_name, tower_code, tower, tower_ar);

            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }

        @Override
        public void onError(String message, String productId) {
            ((MainActivity) requireActivity()).showSnackbar(message);
        }
    };

    /**
     * Handles replies to the add-to-cart requests sent from this page, keeping the quantity row,
     * the product's cart state and the stored session values in step with the server.
     */
    private final AddToCartManager.AddToCartListener addToCartCallback = new AddToCartManager.AddToCartListener() {
        @Override
        public void onSuccess(JsonObject response, String productId) {
            Gson gson = new Gson();
            try {
                String stringresponse = gson.toJson(response);
                JSONObject jsonObject = new JSONObject(stringresponse);

                // On success the quantity row and the stored count follow the reply's itemCount;
                // an empty itemCount resets the product to no count and shows 0.
                if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                    quantityView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    String cartQty = jsonObject.getString("itemCount");
                    if (!TextUtils.isEmpty(cartQty)) {
                        model.setItemCount(cartQty);

                        if (!TextUtils.isEmpty(model.getItemCount())) {
                            quantityView.setText(model.getItemCount());
                        }
                    } else {
                        model.setItemCount("");
                        quantityView.setText("0");
                    }

                    // Runs before is_in_cart is set to 1 below. updateCartPrice multiplies by the
                    // count only when is_in_cart is already 1; otherwise it shows count 1 and one
                    // unit's price.
                    updateCartPrice(model, model.getItemCount());
                    showCartControls(true, addToCartLayout, minusIcon, plusIcon, removeText);
                    String successmsg = String.format(requireActivity().getResources().getString(R.string.added_to_cart), productName);

                    // Marks the product as in the cart with the new count, which later calls to
                    // updateCartPrice and restoreSelectedAttributes read.
                    if (model != null) {
                        model.setQuantityInCart(model.getItemCount());
                        model.setIs_in_cart(1);
                    }

                    // Vibrates for 200 ms only when the stored haptics setting equals "yes"
                    // ignoring case; the one-shot effect is used from API 26 on, the older call
                    // below that.
                    if (cartManager.getHaptics() != null && cartManager.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator v = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            v.vibrate(200);
                        }
                    }
                } else {
                    // On a non-success status the reply may still carry the current count. A
                    // non-empty count other than "0" keeps the quantity row visible, and anything
                    // else returns to the add button.
                    showCartControls(true, addToCartLayout, minusIcon, plusIcon, removeText);
                    if (jsonObject.has("itemCount")) {
                        String cartQty = jsonObject.getString("itemCount");
                        if (!TextUtils.isEmpty(cartQty) && !cartQty.equalsIgnoreCase("0")) {
                            model.setItemCount(cartQty);
                            if (!TextUtils.isEmpty(model.getItemCount())) {
                                addToCartButton.setVisibility(View.GONE);
                                addToCartLayout.setVisibility(View.VISIBLE);
                                quantityView.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                quantityView.setText(model.getItemCount());
                            }

                        } else {
                            model.setItemCount("");
                            quantityView.setText("0");
                            addToCartButton.setVisibility(View.VISIBLE);
                            addToCartLayout.setVisibility(View.GONE);
                            quantityView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                        updateCartPrice(model, model.getItemCount());
                    }
                    if (jsonObject.getString("message") != null && !TextUtils.isEmpty(jsonObject.getString("message"))) {
                        ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));
                    }

                }

                // The cart line id from this reply is what later decrement requests send for
                // products with options.
                if (jsonObject.has("quote_item_id")) {
                    quoteItemId = jsonObject.getString("quote_item_id");
                }

                // A cartCount that fails to parse is logged and the badge is set to 0.
                if (jsonObject.has("cartCount")) {
                    int cartcount = 0;
                    try {
                        cartcount = Integer.parseInt(jsonObject.getString("cartCount"));
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                    ((MainActivity) requireActivity()).updateCartBadge(cartcount);
                }

                if (jsonObject.has("quote_id") && jsonObject.getString("quote_id") != null &&
                        !TextUtils.isEmpty(jsonObject.getString("quote_id"))) {
                    cartManager.setQuoteId(jsonObject.getString("quote_id"));
                }

                if (jsonObject.has("substoreId")) {
                    String substoreId = jsonObject.getString("substoreId");
                    if (!TextUtils.isEmpty(jsonObject.getString("substoreId"))) {
                        cartManager.setSubstoreId(jsonObject.getString("substoreId"));
                    }
                }

                String area = "", area_ar = "", governorate = "", governorate_ar = "",
                        tower_code = "", tower = "", tower_ar = "", store_name = "";

                if (jsonObject.has("subStoreDetails")) {
                    JSONObject subStoreDetails = jsonObject.getJSONObject("subStoreDetails");

                    if (subStoreDetails.has("area") && !TextUtils.isEmpty(subStoreDetails.getString("area"))) {
                        area = subStoreDetails.getString("area");
                    }

                    if (subStoreDetails.has("area_ar") && !TextUtils.isEmpty(subStoreDetails.getString("area_ar"))) {
                        area_ar = subStoreDetails.getString("area_ar");
                    }

                    if (subStoreDetails.has("governorate") && !TextUtils.isEmpty(subStoreDetails.getString("governorate"))) {
                        governorate = subStoreDetails.getString("governorate");
                    }

                    if (subStoreDetails.has("governorate_ar") && !TextUtils.isEmpty(subStoreDetails.getString("governorate_ar"))) {
                        governorate_ar = subStoreDetails.getString("governorate_ar");
                    }

                    if (subStoreDetails.has("tower_code") && !TextUtils.isEmpty(subStoreDetails.getString("tower_code"))) {
                        tower_code = subStoreDetails.getString("tower_code");
                    }

                    if (subStoreDetails.has("tower") && !TextUtils.isEmpty(subStoreDetails.getString("tower"))) {
                        tower = subStoreDetails.getString("tower");
                    }

                    if (subStoreDetails.has("tower_ar") && !TextUtils.isEmpty(subStoreDetails.getString("tower_ar"))) {
                        tower_ar = subStoreDetails.getString("tower_ar");
                    }
                }

                if (jsonObject.has("store_name") && !TextUtils.isEmpty(jsonObject.getString("store_name"))) {
                    store_name = jsonObject.getString("store_name");
                }

                cartManager.saveAddressDetails(area, area_ar, governorate, governorate_ar,
                        store_name, tower_code, tower, tower_ar);
            } catch (Exception e) {
                // When parsing fails, the cart controls are restored only while the fragment is
                // attached.
                ErrorReporter.logException(e);
                if(isAdded()) {
                    showCartControls(true, addToCartLayout, minusIcon, plusIcon, removeText);
                }
            }
        }

        @Override
        public void onError(String message, String productId) {
            // The message is shown only while attached, because requireActivity needs an attached
            // fragment.
            if(isAdded()) {
                ((MainActivity) requireActivity()).showSnackbar(message);
                showCartControls(true, addToCartLayout, minusIcon, plusIcon, removeText);
            }
        }
    };

    /**
     * Handles replies to the decrement request sent from the minus control. Status "1" and "2"
     * both update the shown count from pdp_qty. An empty pdp_qty means the line is gone, so the
     * add button returns and, for simple products with custom options, the add-ons dialog opens
     * again.
     */
    CartItemCountUpdater.CartItemCountCallback cartUpdateCallback = new CartItemCountUpdater.CartItemCountCallback() {
        @Override
        public void onSuccess(JsonObject response) {
            Gson gson = new Gson();
            try {
                String stringresponse = gson.toJson(response);
                JSONObject jsonObject = new JSONObject(stringresponse);
                // status is read before any view changes, so a reply without it throws, is only
                // logged, and leaves the spinner visible.
                String statusCode = jsonObject.getString("status");

                progressBar.setVisibility(View.GONE);
                if (statusCode.equalsIgnoreCase("1")) {
                    quantityView.setVisibility(View.VISIBLE);
                    showCartControls(true, addToCartLayout, minusIcon, plusIcon, removeText);
                    if (cartManager.getHaptics() != null && cartManager.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator v = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            v.vibrate(200);
                        }
                    }
                    // In the status "1" branch the quantity changes only when the reply carries
                    // productId; each such reply reports one unit removed to analytics.
                    if (jsonObject.has("productId")) {
                        analytics.removeFromCartByCount(jsonObject.getString("productId"), 1);
                        if (jsonObject.has("pdp_qty")) {
                            if (!TextUtils.isEmpty(jsonObject.getString("pdp_qty"))) {
                                progressBar.setVisibility(View.GONE);
                                quantityView.setVisibility(View.VISIBLE);
                                model.setItemCount(jsonObject.getString("pdp_qty"));
                                quantityView.setText(jsonObject.getString("pdp_qty"));
                            } else {
                                model.setItemCount("");
                                quantityView.setText("0");
                                addToCartButton.setVisibility(View.VISIBLE);
                                if (model.getHasCustomOption() == 1 && model.getType().equalsIgnoreCase("simple")) {
                                    showCustomOptions();
                                }
                                addToCartLayout.setVisibility(View.GONE);
                            }

                            // Passes the raw pdp_qty; when it is empty, updateCartPrice shows
                            // quantity 1 and a single unit's price.
                            updateCartPrice(model, jsonObject.getString("pdp_qty"));
                        }
                    }
                } else if (statusCode.equalsIgnoreCase("2")) {
                    showCartControls(true, addToCartLayout, minusIcon, plusIcon, removeText);
                    if (cartManager.getHaptics() != null && cartManager.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator v = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            v.vibrate(200);
                        }
                    }
                    // Status "2" reads productId without checking for it first, so a reply missing
                    // that key throws here and the catch logs it. When pdp_qty is empty the
                    // product is also marked as not in the cart.
                    analytics.removeFromCartByCount(jsonObject.getString("productId"), 1);
                    if (jsonObject.has("pdp_qty")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("pdp_qty"))) {
                            model.setItemCount(jsonObject.getString("pdp_qty"));
                            quantityView.setText(jsonObject.getString("pdp_qty"));
                        } else {
                            if (model != null) {
                                model.setIs_in_cart(0);
                            }
                            try {
                                model.setItemCount("");
                                quantityView.setText("0");
                                addToCartButton.setVisibility(View.VISIBLE);
                                if (model.getHasCustomOption() == 1 && model.getType().equalsIgnoreCase("simple")) {
                                    showCustomOptions();
                                }
                                addToCartLayout.setVisibility(View.GONE);
                            } catch (Exception ex) {
                                ErrorReporter.logException(ex);
                            }
                        }
                        updateCartPrice(model, jsonObject.getString("pdp_qty"));
                    }
                } else {
                    // Any other status restores the controls and shows the reply's message.
                    showCartControls(true, addToCartLayout, minusIcon, plusIcon, removeText);
                    ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));
                }

                // The decrement reply names the badge count cart_count, unlike the cartCount key
                // in add-to-cart replies.
                if (jsonObject.has("cart_count")) {
                    int cartcount = 0;
                    try {
                        cartcount = Integer.parseInt(jsonObject.getString("cart_count"));
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    ((MainActivity) requireActivity()).updateCartBadge(cartcount);
                }

                if (jsonObject.has("quote_id") && jsonObject.getString("quote_id") != null && !TextUtils.isEmpty(jsonObject.getString("quote_id"))) {
                    cartManager.setQuoteId(jsonObject.getString("quote_id"));
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }

        @Override
        public void onError(String message) {
            // As for adding, the message is shown only while attached.
            if (isAdded()) {
                ((MainActivity) requireActivity()).showSnackbar(message);
                showCartControls(true, addToCartLayout, minusIcon, plusIcon, removeText);
            }
        }
    };

    /**
     * Selection listener given to the ConfigurableItemAdapter by buildConfigurableOptions. It
     * narrows selectedSkus2 through the selected values of all groups in adapter order, disables
     * values whose SKUs fall outside the set, drops selections that no longer match, and then
     * refreshes the price.
     */
    ConfigurableItemAdapter.SelectionListener adapterListener = new ConfigurableItemAdapter.SelectionListener() {
        @Override
        public void onSelectionChanged(NewConfigurableItem configType, List<String> selectedApi, AttributeDataItem attribute, List<SkuItem> configData, boolean isMultiSelect, boolean isAttributeSet, boolean isSelected) {

            selectedConfigurableItems = configurableAdapter.getItems();

            // A value was just selected: the candidate set restarts from that value's SKUs, is
            // narrowed by configType's own selected values, and then by each group's selected
            // value in adapter order. Example: picking Red with SKUs {A, B} gives {A, B}; a
            // selected size M with SKUs {B, C} then narrows it to {B}.
            if (isSelected) {

                selectedSkus2 = attribute.getSku();

                List<NewConfigurableItem> updatedItems = new ArrayList<>();

                filterSelectedSkus(configType);

                // Process all items
                for (int warnItemPos = 0; warnItemPos < selectedConfigurableItems.size(); warnItemPos++) {

                    // Reset error state
                    selectedConfigurableItems.get(warnItemPos).setError(false);

                    // Collects the SKUs of this group's selected value that are still candidates;
                    // an empty result deselects that value.
                    List<SkuItem> Subsku = new ArrayList<>();

                    if (!TextUtils.isEmpty(selectedConfigurableItems.get(warnItemPos).getIsCombinationSelected())) {
                        for (int y = 0; y < selectedConfigurableItems.get(warnItemPos).getAttributeData().size(); y++) {

                            if (selectedConfigurableItems.get(warnItemPos).getIsCombinationSelected().equalsIgnoreCase(selectedConfigurableItems.get(warnItemPos).getAttributeData().get(y).getSelectedValue())) {
                                List<SkuItem> warninningSku = selectedConfigurableItems.get(warnItemPos).getAttributeData().get(y).getSku();
                                for (int s = 0; s < selectedConfigurableItems.get(warnItemPos).getAttributeData().get(y).getSku().size(); s++) {
                                    if (containsEnabledSku(selectedSkus2, selectedConfigurableItems.get(warnItemPos).getAttributeData().get(y).getSku().get(s).getSku())) {
                                        Subsku.add(selectedConfigurableItems.get(warnItemPos).getAttributeData().get(y).getSku().get(s));
                                    }
                                }

                                if (Subsku.size() == 0) {
                                    selectedConfigurableItems.get(warnItemPos).getAttributeData().get(y).setIsSelected(false);
                                }
                            }

                        }


                        // A non-empty match becomes the new candidate set, and the next group's
                        // enabled flags are recomputed against it when that group has a selection
                        // and is not the one just clicked. An empty match clears this group's
                        // selection so the user must pick again.
                        if (Subsku.size() > 0) {
                            selectedSkus2 = Subsku;
                            if ((warnItemPos + 1) < selectedConfigurableItems.size()) {
                                if (selectedConfigurableItems.get(warnItemPos + 1) != null && !TextUtils.isEmpty(selectedConfigurableItems.get(warnItemPos + 1).getIsCombinationSelected())) {
                                    if (!configType.getId().equalsIgnoreCase(selectedConfigurableItems.get(warnItemPos + 1).getId())) {
                                        clearItemSelection(selectedConfigurableItems.get(warnItemPos + 1));
                                    }
                                }
                            }
                            selectedConfigurableItems.get(warnItemPos).setIsCombinationSelected(selectedConfigurableItems.get(warnItemPos).getIsCombinationSelected());
                        } else {
                            selectedConfigurableItems.get(warnItemPos).setIsCombinationSelected("");
                            selectedConfigurableItems.get(warnItemPos).setOptionSelected(false);
                        }
                    }


                    // Groups without a selection get every SKU's enabled flag set from the
                    // narrowed set; groups with one are left alone.
                    updateItemSelection(selectedConfigurableItems.get(warnItemPos), null);


                    updatedItems.add(selectedConfigurableItems.get(warnItemPos));
                }

                // updatedItems holds the same item objects in the same order, so the adapter
                // redraws with the changed flags.
                configurableAdapter.replaceItems(updatedItems);
            } else {
                // A value was deselected. In multi-select mode the candidate set becomes that
                // value's SKUs and only groups without a selection are refreshed.
                if (isMultiSelect) {
                    selectedSkus2 = attribute.getSku();

                    List<NewConfigurableItem> updatedItems = new ArrayList<>();

                    // Process all items
                    for (NewConfigurableItem iten : selectedConfigurableItems) {

                        iten.setError(false);

                        if (TextUtils.isEmpty(iten.getIsCombinationSelected())) {
                            // Set this attribute as the selected option
                            updateItemSelection(iten, attribute);
                        }
                        // Add the updated item to our list
                        updatedItems.add(iten);
                    }

                    configurableAdapter.replaceItems(updatedItems);
                } else {

                    // Single-select deselection: the clicked group re-narrows selectedSkus2 from
                    // its remaining selected values, then each group without a selection
                    // recomputes its enabled flags.
                    List<NewConfigurableItem> updatedItems = new ArrayList<>();


                    for (int itemPosition = 0; itemPosition < selectedConfigurableItems.size(); itemPosition++) {
                        selectedConfigurableItems.get(itemPosition).setError(false);

                        if (configType.getId().equalsIgnoreCase(selectedConfigurableItems.get(itemPosition).getId())) {
                            filterSelectedSkus(selectedConfigurableItems.get(itemPosition));
                            updateItemSelection(selectedConfigurableItems.get(itemPosition), attribute);
                        } else {
                            updateItemSelection(selectedConfigurableItems.get(itemPosition), attribute);
                        }


                        // Add the updated item to our list
                        updatedItems.add(selectedConfigurableItems.get(itemPosition));

                    }
                    configurableAdapter.replaceItems(updatedItems);
                }
            }
            // After an add from the main button, any option change returns the bottom bar to the
            // add button, so the quantity row no longer shows the count for the combination added
            // earlier.
            if (hasSelection) {
                hasSelection = false;
                addToCartButton.setVisibility(View.VISIBLE);
                addToCartLayout.setVisibility(View.GONE);
            }

            // attribute must be non-null whenever every group has a selection, since
            // updateConfigurablePrice reads its selected value then.
            updateConfigurablePrice(attribute);
        }
    };

    /**
     * Selection listener that treats the group picked first (isFirst) as the root of the filter. A
     * pick in that group seeds both SKU lists and rebuilds the items with filterConfigurableItems,
     * while a pick in any other group narrows against them. Each path ends by showing the single
     * remaining SKU's price and images, or a zero price.
     */
    ConfigurableItemAdapter.SelectionListener combinationListener = new ConfigurableItemAdapter.SelectionListener() {
        @Override
        public void onSelectionChanged(NewConfigurableItem configType, List<String> selectedApi, AttributeDataItem attribute, List<SkuItem> configData, boolean isMultiSelect, boolean isAttributeSet, boolean isSelected) {
            // Access the current items directly from the adapter

            selectedConfigurableItems = configurableAdapter.getItems();

            // For a group other than the root, configData becomes selectedSkus; with a non-null
            // attribute every group is then walked and its SKUs enabled or disabled.
            if (!configType.getIsFirst()) {
                selectedSkus = configData;
                if (attribute != null) {
                    // Get the items to process
                    List<NewConfigurableItem> itemsToProcess = configurableAdapter.getItems();
                    List<NewConfigurableItem> updatedItems = new ArrayList<>();
                    List<SkuItem> filterList = new ArrayList<>();


                    // Process all items
                    for (NewConfigurableItem item : itemsToProcess) {
                        // Reset error state
                        item.setError(false);

                        // The clicked group: its chosen value is marked selected, its SKUs are
                        // enabled when they appear in selectedSkus, and once any values are
                        // selected those SKUs are collected into filterList.
                        if (configType.getId().equalsIgnoreCase(item.getId())) {
                            // This is the item that was selected
                            if (configType.getIsCombinationSelected() != null && !TextUtils.isEmpty(configType.getIsCombinationSelected()) && selectedApi.size() > 0) {
                                for (AttributeDataItem data : item.getAttributeData()) {

                                    if (data.getSelectedValue().equalsIgnoreCase(attribute.getSelectedValue())) {
                                        data.setIsSelected(true);
                                        item.setIsCombinationSelected(data.getSelectedValue());

                                        for (int y = 0; y < data.getSku().size(); y++) {

                                            if (containsEnabledSku(selectedSkus, data.getSku().get(y).getSku())) {
                                                data.getSku().get(y).setEnabled(true);
                                                if (selectedApi.size() > 0)
                                                    filterList.add(data.getSku().get(y));

                                            } else {
                                                data.getSku().get(y).setEnabled(false);
                                            }

                                        }

                                    } else {
                                        data.setIsSelected(false);
                                        for (int y = 0; y < data.getSku().size(); y++) {

                                            SkuItem skuItem = data.getSku().get(y);

                                            skuItem.setEnabled(containsEnabledSku(selectedSkus, data.getSku().get(y).getSku()));

                                        }

                                    }

                                }
                            } else {
                                // No combination on configType itself: a group that already had a
                                // value checks against selectedSkus, while a first choice checks
                                // against selectedSkus2 and falls back to selectedSkus for SKUs
                                // outside it; unchosen values are enabled when in either list.
                                for (AttributeDataItem data : item.getAttributeData()) {

                                    if (data.getSelectedValue().equalsIgnoreCase(attribute.getSelectedValue())) {

                                        if (item.getIsCombinationSelected() != null && !TextUtils.isEmpty(item.getIsCombinationSelected())) {
                                            data.setIsSelected(true);
                                            item.setIsCombinationSelected(data.getSelectedValue());

                                            for (int y = 0; y < data.getSku().size(); y++) {

                                                if (containsEnabledSku(selectedSkus, data.getSku().get(y).getSku())) {
                                                    data.getSku().get(y).setEnabled(true);

                                                    if (selectedApi.size() > 0)
                                                        filterList.add(data.getSku().get(y));

                                                } else {
                                                    data.getSku().get(y).setEnabled(false);
                                                }

                                            }


                                        } else {
                                            data.setIsSelected(true);
                                            item.setIsCombinationSelected(data.getSelectedValue());

                                            for (int y = 0; y < data.getSku().size(); y++) {

                                                if (containsEnabledSku(selectedSkus2, data.getSku().get(y).getSku())) {
                                                    data.getSku().get(y).setEnabled(true);
                                                    if (selectedApi.size() > 0)
                                                        filterList.add(data.getSku().get(y));

                                                } else {
                                                    data.getSku().get(y).setEnabled(containsEnabledSku(selectedSkus, data.getSku().get(y).getSku()));
                                                }

                                            }
                                        }


                                    } else {
                                        data.setIsSelected(false);
                                        for (int y = 0; y < data.getSku().size(); y++) {

                                            if (containsEnabledSku(selectedSkus2, data.getSku().get(y).getSku())) {
                                                data.getSku().get(y).setEnabled(true);
                                            } else {
                                                data.getSku().get(y).setEnabled(containsEnabledSku(selectedSkus, data.getSku().get(y).getSku()));
                                            }

                                        }


                                    }


                                }
                            }


                        } else if (isAttributeSet && !item.getIsFirst()) {

                            // Other non-root groups, only when isAttributeSet is true: a selected
                            // value whose SKUs all fall outside selectedSkus2 is unselected and
                            // the group's combination cleared, and unselected values are enabled
                            // by selectedSkus.
                            for (AttributeDataItem data : item.getAttributeData()) {

                                if (data.getIsSelected()) {
                                    boolean isNotenables = false;
                                    for (int y = 0; y < data.getSku().size(); y++) {

                                        if (containsEnabledSku(selectedSkus2, data.getSku().get(y).getSku())) {
                                            isNotenables = true;
                                            data.getSku().get(y).setEnabled(true);
                                        } else {
                                            data.getSku().get(y).setEnabled(false);
                                        }

                                    }
                                    if (!isNotenables) {
                                        // Uncheck the option
                                        data.setIsSelected(false);
                                        item.setIsCombinationSelected("");
                                        item.setOptionSelected(false);
                                    }

                                } else {
                                    data.setIsSelected(false);
                                    for (int y = 0; y < data.getSku().size(); y++) {
                                        SkuItem skuItem = data.getSku().get(y);

                                        skuItem.setEnabled(containsEnabledSku(selectedSkus, data.getSku().get(y).getSku()));

                                    }

                                }
                            }

                        }

                        // Narrow the SKUs that later items are checked against
                        if (filterList.size() > 0)
                            selectedSkus2 = filterList;

                        // Add the updated item to our list
                        updatedItems.add(item);

                    }

                    // Update the adapter with all changes
                    configurableAdapter.replaceItems(updatedItems);
                }

                // With at least one selected value, exactly one remaining SKU shows its price,
                // with the regular price struck through when a special price other than "0.00"
                // exists; any other count shows zero. Example: special "4.500" and price "5.000"
                // show 4.50 and a struck 5.00, each after the currency name.
                if (selectedApi.size() > 0) {
                    // Show the price once a single SKU remains
                    if (selectedSkus2.size() == 1) {
                        String price = selectedSkus2.get(0).getPrice();
                        String spclprice = selectedSkus2.get(0).getSpclprice();

                        if (!TextUtils.isEmpty(spclprice) && !spclprice.equals("0.00")) {
                            oldPriceView.setVisibility(View.VISIBLE);
                            finalPriceView.setText(formatPrice(Double.parseDouble(spclprice)));
                            setStrikethroughText(formatPriceLabel(Double.parseDouble(price), new CountryConfig(requireActivity()).getCurrencyName()), oldPriceView);
                        } else {
                            oldPriceView.setVisibility(View.GONE);
                            finalPriceView.setText(formatPrice(Double.parseDouble(price)));
                        }
                    } else {
                        productPrice = "0.00";
                        oldPriceView.setVisibility(View.GONE);
                        finalPriceView.setText(formatPrice(Double.parseDouble(productPrice)));
                    }
                } else if (configData.size() > 0 && selectedSkus2 != null && selectedSkus2.size() == 1) {
                    // With no selected value but one remaining SKU and non-empty configData, that
                    // SKU's price and image set are shown; firstSku is the same object as the
                    // list's first entry.
                    SkuItem firstSku = new SkuItem();
                    firstSku = selectedSkus2.get(0);
                    String price = selectedSkus2.get(0).getPrice();
                    String spclprice = selectedSkus2.get(0).getSpclprice();


                    if (!TextUtils.isEmpty(spclprice) && !spclprice.equals("0.00")) {
                        oldPriceView.setVisibility(View.VISIBLE);
                        finalPriceView.setText(formatPrice(Double.parseDouble(spclprice)));
                        setStrikethroughText(formatPriceLabel(Double.parseDouble(price), new CountryConfig(requireActivity()).getCurrencyName()), oldPriceView);
                    } else {
                        oldPriceView.setVisibility(View.GONE);
                        finalPriceView.setText(formatPrice(Double.parseDouble(price)));
                    }


                    if (additionalImages != null && additionalImages.size() > 0 && firstSku.getSku() != null && !TextUtils.isEmpty(firstSku.getSku())) {

                        // Every image set whose SKU matches ignoring case is shown in turn, so the
                        // last match stays in the pager.
                        for (AdditionalImages images : additionalImages) {
                            if (images.getSku().equalsIgnoreCase(firstSku.getSku()) && images.getImages() != null && images.getImages().size() > 0) {
                                showImageStrip(images.getImages());
                            }
                        }
                    }
                }
            } else {

                // Root group picked: both lists restart as copies of configData, so earlier
                // narrowing is dropped before filterConfigurableItems recomputes every group.
                selectedSkus = new ArrayList<>();
                selectedSkus2 = new ArrayList<>();
                selectedSkus.addAll(configData);
                selectedSkus2.addAll(selectedSkus);


                List<NewConfigurableItem> finalItems = filterConfigurableItems(
                        selectedApi,
                        configType,
                        attribute,
                        isAttributeSet);


                configurableAdapter.replaceItems(finalItems);

                // The price is set here only when a single group comes back and configData is
                // non-empty; with more groups the isAttributeSet block or updateConfigurablePrice
                // sets it.
                if (finalItems.size() == 1 && configData.size() > 0) {
                    if (selectedSkus2 != null && selectedSkus2.size() == 1) {
                        SkuItem firstSku = new SkuItem();
                        firstSku = selectedSkus2.get(0);
                        String price = selectedSkus2.get(0).getPrice();
                        String spclprice = selectedSkus2.get(0).getSpclprice();

                        if (!TextUtils.isEmpty(spclprice) && !spclprice.equals("0.00")) {
                            oldPriceView.setVisibility(View.VISIBLE);
                            finalPriceView.setText(formatPrice(Double.parseDouble(spclprice)));
                            setStrikethroughText(formatPriceLabel(Double.parseDouble(price), new CountryConfig(requireActivity()).getCurrencyName()), oldPriceView);
                        } else {
                            oldPriceView.setVisibility(View.GONE);
                            finalPriceView.setText(formatPrice(Double.parseDouble(price)));
                        }

                        if (additionalImages != null && additionalImages.size() > 0 && firstSku.getSku() != null && !TextUtils.isEmpty(firstSku.getSku())) {
                            for (AdditionalImages images : additionalImages) {
                                if (images.getSku().equalsIgnoreCase(firstSku.getSku()) && images.getImages() != null && images.getImages().size() > 0) {
                                    showImageStrip(images.getImages());
                                }
                            }
                        }
                    } else {
                        productPrice = "0.00";
                        oldPriceView.setVisibility(View.GONE);
                        finalPriceView.setText("KWD " + productPrice);
                    }
                }

            }

            // When isAttributeSet is true the candidate set restarts from the attribute's SKUs and
            // is narrowed by each group's selected value in adapter order; narrowing happens only
            // when selectedApi is non-empty, and attribute must be non-null here.
            if (isAttributeSet) {
                selectedSkus = attribute.getSku();
                selectedSkus2 = attribute.getSku();

                List<SkuItem> selectedChild = new ArrayList<>();
                List<SkuItem> selectedChild2 = new ArrayList<>();
                List<SkuItem> filterChild = new ArrayList<>();

                for (NewConfigurableItem iten : configurableAdapter.getItems()) {

                    if (iten.getIsCombinationSelected() != null && !TextUtils.isEmpty(iten.getIsCombinationSelected())) {

                        for (AttributeDataItem attr : iten.getAttributeData()) {

                            if (iten.getIsCombinationSelected().equalsIgnoreCase(attr.getSelectedValue()) && attr.getIsSelected()) {

                                selectedChild = new ArrayList<>();
                                for (int q = 0; q < attr.getSku().size(); q++) {

                                    if (containsEnabledSku(selectedSkus2, attr.getSku().get(q).getSku())) {
                                        if (selectedApi.size() > 0)
                                            selectedChild.add(attr.getSku().get(q));
                                    }

                                }

                            }

                        }
                        // A group whose match is empty leaves the set unchanged instead of
                        // emptying it.
                        if (selectedChild.size() > 0) {
                            selectedSkus2 = selectedChild;
                        }
                    }
                }

                // One remaining SKU shows its price and images; otherwise the price reads as the
                // literal prefix followed by 0.00.
                if (selectedSkus2 != null && selectedSkus2.size() == 1) {
                    SkuItem firstSku = new SkuItem();
                    firstSku = selectedSkus2.get(0);
                    String price = selectedSkus2.get(0).getPrice();
                    String spclprice = selectedSkus2.get(0).getSpclprice();

                    if (!TextUtils.isEmpty(spclprice) && !spclprice.equals("0.00")) {
                        oldPriceView.setVisibility(View.VISIBLE);
                        finalPriceView.setText(formatPrice(Double.parseDouble(spclprice)));
                        setStrikethroughText(formatPriceLabel(Double.parseDouble(price), new CountryConfig(requireActivity()).getCurrencyName()), oldPriceView);
                    } else {
                        oldPriceView.setVisibility(View.GONE);
                        finalPriceView.setText(formatPrice(Double.parseDouble(price)));
                    }

                    if (additionalImages != null && additionalImages.size() > 0 && firstSku.getSku() != null && !TextUtils.isEmpty(firstSku.getSku())) {
                        for (AdditionalImages images : additionalImages) {
                            if (images.getSku().equalsIgnoreCase(firstSku.getSku()) && images.getImages() != null && images.getImages().size() > 0) {
                                showImageStrip(images.getImages());
                            }
                        }
                    }
                } else {
                    productPrice = "0.00";
                    oldPriceView.setVisibility(View.GONE);
                    finalPriceView.setText("KWD " + productPrice);
                }

            }
            // Same return to the add button as in adapterListener.
            if (hasSelection) {
                hasSelection = false;
                addToCartButton.setVisibility(View.VISIBLE);
                addToCartLayout.setVisibility(View.GONE);
            }

            updateConfigurablePrice(attribute);
        }
    };
    /**
     * Category id from the product's clickable attribute data; it is empty when that data is
     * missing, and brand taps then do nothing.
     */
    private String brandCategoryId;
    private String addedToCartProductStoreId;
    private ShimmerFrameLayout productsShimmer;

    /**
     * Formats with two decimals and English symbols, so the separator is '.' whatever the device
     * locale; e.g. 3.5 with currency name X gives "X 3.50".
     */
    private static String formatPriceLabel(double price, String currencyName) {
        DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        return currencyName + " " + df.format(price);
    }

    /**
     * Percentage taken off originalPrice by specialPrice; e.g. 7.5 against 10 gives 25.0, which
     * callers round and show as "-25%". An originalPrice of 0 gives a non-finite result, so
     * callers first check that both prices are above zero.
     */
    private double discountPercent(double specialPrice, double originalPrice) {
        return (1 - specialPrice / originalPrice) * 100;
    }

    /**
     * With both a key and a value, opens the product list filtered on that single attribute.
     * Otherwise it opens the list unfiltered, with the third argument set to true. In both cases
     * the field brandCategoryId is used, not pdpBrandName.
     */
    private void openFilterScreen(String pdpBrandName, String paramKey, String paramValue) {
        // Both key and value must be non-null and non-empty for the filtered path.
        if (paramKey != null && paramValue != null
                && !TextUtils.isEmpty(paramKey) && !TextUtils.isEmpty(paramValue)) {
            try {
                // The single filter uses the attribute code as its name and the attribute value id
                // as its id.
                List<FiltersModel> selectedFiltersModelArray = new ArrayList<>();
                FiltersModel model = new FiltersModel();
                model.setAttributeName(paramKey);
                model.setAttributeId(paramValue);
                selectedFiltersModelArray.add(model);

                replaceFragment(SearchResultsFragment.newInstance(brandCategoryId,
                        selectedFiltersModelArray, false), SearchResultsFragment.class.getName());
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        } else {
            replaceFragment(SearchResultsFragment.newInstance(brandCategoryId,
                    new ArrayList<>(), true), SearchResultsFragment.class.getName());
        }
    }

    /**
     * Parses text as a float and truncates toward zero, e.g. "2.9" gives 2 and "-1.5" gives -1;
     * null or unparsable text is logged and gives 0.
     */
    private int parseFloatToInt(String text) {
        int result = 0;
        try {
            float f = Float.parseFloat(text);
            result = (int) f;
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return result;
    }

    /**
     * Turns the flat option rows of a configurable product into one NewConfigurableItem per group,
     * merging rows that share a value into one AttributeDataItem that lists each row's SKU.
     * Example: rows (Red, A), (Red, B), (Blue, C) become Red [A, B] and Blue [C]; a row whose SKU
     * is already under that value is skipped. Items are appended to configurableItems, and the
     * adapter is created over that list with adapterListener.
     */
    private void buildConfigurableOptions(ProductDescription productDescription) {
        ConfigurableOptions configurableOptions = new ConfigurableOptions();
        for (int i = 0; i < productDescription.getConfigurableOptionItemsNew().size(); i++) {
            NewConfigurableItem newConfigurableItem = new NewConfigurableItem();
            newConfigurableItem.setId(productDescription.getConfigurableOptionItemsNew().get(i).getId());
            newConfigurableItem.setTitle(productDescription.getConfigurableOptionItemsNew().get(i).getTitle());
            newConfigurableItem.setLabel(productDescription.getConfigurableOptionItemsNew().get(i).getLabel());
            newConfigurableItem.setIsFirst(false);
            newConfigurableItem.setIsCombinationSelected("");
            List<AttributeDataItem> newAttributeDataList = new ArrayList<>();
            if (productDescription.getConfigurableOptionItemsNew().get(i).getConfigurableOptionAttributeDataList() != null &&
                    productDescription.getConfigurableOptionItemsNew().get(i).getConfigurableOptionAttributeDataList().size() > 0) {
                for (int j = 0; j < productDescription.getConfigurableOptionItemsNew().get(i).getConfigurableOptionAttributeDataList().size(); j++) {

                    ConfigurableOptionAttributeData newAttributeData = productDescription.getConfigurableOptionItemsNew().get(i).getConfigurableOptionAttributeDataList().get(j);
                    // Within one group, an existing value takes the new SKU, and a new value gets
                    // its own entry whose SKU list starts with this row.
                    if (newAttributeDataList.size() > 0) {
                        // The value lookup here is exact, while the merge loop below compares
                        // ignoring case.
                        if (containsSelectedValue(newAttributeDataList, newAttributeData.getSelectedValue())) {
                            for (int l = 0; l < newAttributeDataList.size(); l++) {
                                if (newAttributeDataList.get(l).getSelectedValue().equalsIgnoreCase(newAttributeData.getSelectedValue()) &&
                                        newAttributeDataList.get(l).getSku() != null && newAttributeDataList.get(l).getSku().size() > 0) {
                                    if (!containsSkuInList(newAttributeDataList.get(l).getSku(), newAttributeData.getSku())) {
                                        SkuItem skuItem = new SkuItem();
                                        skuItem.setIsInStock(newAttributeData.getIsInStock());
                                        skuItem.setPrice(newAttributeData.getPrice());
                                        skuItem.setSku(newAttributeData.getSku());
                                        skuItem.setSpclprice(newAttributeData.getSpecialPrice());
                                        skuItem.setStockQuantity(newAttributeData.getStockQuantity());
                                        skuItem.setChildId(newAttributeData.getChildId());
                                        // Every SKU starts enabled; the selection listeners switch
                                        // the flag later.
                                        skuItem.setEnabled(true);

                                        newAttributeDataList.get(l).getSku().add(skuItem);
                                    }
                                }
                            }

                        } else {
                            AttributeDataItem newAttributeDataItem = new AttributeDataItem();
                            newAttributeDataItem.setSelectedValue(newAttributeData.getSelectedValue());
                            newAttributeDataItem.setDataLabel(newAttributeData.getDataLabel());
                            newAttributeDataItem.setSwatch_value(newAttributeData.getSwatch_value());
                            List<SkuItem> skuItems = new ArrayList<>();
                            SkuItem skuItem = new SkuItem();
                            skuItem.setIsInStock(newAttributeData.getIsInStock());
                            skuItem.setPrice(newAttributeData.getPrice());
                            skuItem.setSku(newAttributeData.getSku());
                            skuItem.setSpclprice(newAttributeData.getSpecialPrice());
                            skuItem.setStockQuantity(newAttributeData.getStockQuantity());
                            skuItem.setChildId(newAttributeData.getChildId());
                            skuItem.setEnabled(true);

                            skuItems.add(skuItem);

                            newAttributeDataItem.setSku(skuItems);
                            newAttributeDataList.add(newAttributeDataItem);
                        }
                    } else {
                        AttributeDataItem newAttributeDataItem = new AttributeDataItem();
                        newAttributeDataItem.setSelectedValue(newAttributeData.getSelectedValue());
                        newAttributeDataItem.setDataLabel(newAttributeData.getDataLabel());
                        List<SkuItem> skuItems = new ArrayList<>();
                        SkuItem skuItem = new SkuItem();
                        skuItem.setIsInStock(newAttributeData.getIsInStock());
                        skuItem.setPrice(newAttributeData.getPrice());
                        skuItem.setSku(newAttributeData.getSku());
                        skuItem.setSpclprice(newAttributeData.getSpecialPrice());
                        skuItem.setStockQuantity(newAttributeData.getStockQuantity());
                        skuItem.setChildId(newAttributeData.getChildId());
                        skuItem.setEnabled(true);

                        newAttributeDataItem.setSwatch_value(newAttributeData.getSwatch_value());

                        skuItems.add(skuItem);

                        newAttributeDataItem.setSku(skuItems);
                        newAttributeDataList.add(newAttributeDataItem);
                    }
                }

                if (newAttributeDataList != null && newAttributeDataList.size() > 0) {
                    newConfigurableItem.setAttributeData(newAttributeDataList);
                }
            }


            configurableItems.add(newConfigurableItem);
        }

        // The adapter is stored in both configurableAdapter and newConfigrableAdapter; the
        // selection listeners and addToCart use the first and restoreSelectedAttributes the
        // second, so both must refer to this same adapter.
        if (configurableItems.size() > 0) {
            configurableOptions.setConfigurable(configurableItems);

            configurableAdapter = new ConfigurableItemAdapter(requireActivity(), configurableItems, adapterListener);

            // Set the adapter on the RecyclerView
            this.rvNewConfigurable.setAdapter(newConfigrableAdapter = configurableAdapter);
        }
    }

    /**
     * Builds the add-to-cart body as {"data": {...}} with store, product, quantity, note,
     * custom-option details and substitution choices, plus delivery details only when
     * isStoreSelected() is false. JSON errors are logged and whatever was built so far is
     * returned.
     */
    @SuppressLint("HardwareIds")
    private String buildAddToCartJson(String product_id, String qty, String hasCustomOption,
                                      JSONArray _productDetails, JSONArray _productGiftDetails, String note, String quoteItemId) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonObject1 = new JSONObject();
            // A missing or empty store id is sent as "1".
            if (cartManager.getStoreId() != null && !TextUtils.isEmpty(cartManager.getStoreId())) {
                jsonObject1.put("store", cartManager.getStoreId());
            } else {
                jsonObject1.put("store", "1");
            }
            jsonObject1.put("productId", product_id);
            jsonObject1.put("service", "addcartitem");
            jsonObject1.put("currency", AppConstants.currency);
            jsonObject1.put("customerId", cartManager.getCustomerId());
            jsonObject1.put("globalQty", qty);
            jsonObject1.put("note", note);
            jsonObject1.put("hasCustomOption", hasCustomOption);
            jsonObject1.put("_productDetails", _productDetails);
            jsonObject1.put("_productGiftDetails", _productGiftDetails);
            jsonObject1.put("isFromCart", "false");
            jsonObject1.put("quote_item_id", quoteItemId);

            // When isStoreSelected() is false the request carries the active substore, the quote
            // id from getCurrentUserId, the device's ANDROID_ID, and the delivery mode,
            // governorate and area, each sent empty when unset; otherwise all these keys are sent
            // empty.
            if (!cartManager.isStoreSelected()) {
                jsonObject1.put("substoreId", cartManager.getActiveStoreId());
                if (cartManager.getCurrentUserId() != null && !TextUtils.isEmpty(cartManager.getCurrentUserId())) {
                    jsonObject1.put("quoteId", cartManager.getCurrentUserId());
                } else {
                    jsonObject1.put("quoteId", "");
                }
                jsonObject1.put("deviceId", android.provider.Settings.Secure.getString(
                        requireActivity().getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID
                ));
                if (cartManager.getActiveDeliveryMode() != null && !TextUtils.isEmpty(cartManager.getActiveDeliveryMode())) {
                    jsonObject1.put("deliveryMethod", cartManager.getActiveDeliveryMode());
                } else {
                    jsonObject1.put("deliveryMethod", "");
                }
                if (cartManager.getGovernorate() != null && !TextUtils.isEmpty(cartManager.getGovernorate())) {
                    jsonObject1.put("homeDeliveryGovernorate", cartManager.getGovernorate());
                } else {
                    jsonObject1.put("homeDeliveryGovernorate", "");
                }
                if (cartManager.getActiveAreaName() != null && !TextUtils.isEmpty(cartManager.getActiveAreaName())) {
                    jsonObject1.put("homeDeliveryArea", cartManager.getActiveAreaName());
                } else {
                    jsonObject1.put("homeDeliveryArea", "");
                }
            } else {
                jsonObject1.put("substoreId", "");
                jsonObject1.put("quoteId", "");
                jsonObject1.put("deviceId", "");
                jsonObject1.put("deliveryMethod", "");
                jsonObject1.put("homeDeliveryGovernorate", "");
                jsonObject1.put("homeDeliveryArea", "");
            }

            JSONArray jsonArray = new JSONArray();
            String selectedProductSKus = "";

            // Each substitution becomes one entry with its SKU, a "1" or "0" selected flag and,
            // for configurable or optioned simple products, one customProductDetails row per
            // variant. substitutions must be non-null; initComponents sets it to an empty list.
            if (substitutions.size() > 0) {
                for (ProductSubstitutionsItem pdpItems : substitutions) {
                    JSONObject substitutionOption = new JSONObject();
                    substitutionOption.put("productSku", pdpItems.getSku());

                    if (pdpItems.isChecked()) {
                        substitutionOption.put("isSelected", "1");
                    } else {
                        substitutionOption.put("isSelected", "0");
                    }
                    substitutionOption.put("childId", "");
                    substitutionOption.put("key", "");
                    substitutionOption.put("value", "");
                    JSONArray customProductDetails = new JSONArray();


                    if (pdpItems.getType().equalsIgnoreCase("configurable")) {
                        // Only the row at the substitution's selected position is marked "1", and
                        // only when the substitution is checked; e.g. position 1 of three rows
                        // gives "0", "1", "0".
                        int position = pdpItems.getSelectedPosition();

                        int pos = 0;
                        for (ProductConfigAttributesItem item : pdpItems.getProductConfigAttributes()) {
                            JSONObject object = new JSONObject();
                            if (item.getSku() == null)
                                object.put("productSku", "");
                            else
                                object.put("productSku", item.getSku());

                            if (position == pos && pdpItems.isChecked()) {
                                object.put("isSelected", "1");
                            } else
                                object.put("isSelected", "0");
                            if (item.getId() == null) {
                                object.put("childId", "");
                            } else
                                object.put("childId", item.getId());
                            if (item.getProductAttributeId() == null)
                                object.put("key", "");
                            else
                                object.put("key", item.getProductAttributeId());

                            if (item.getSelectedValue() == null)
                                object.put("value", "");
                            else
                                object.put("value", item.getSelectedValue());

                            customProductDetails.put(object);
                            pos++;
                        }

                    } else {
                        // Simple products are matched here by exact, case-sensitive type, while
                        // configurable uses equalsIgnoreCase.
                        if (pdpItems.getType().equals("simple") && pdpItems.getHasoptions() == 1) {
                            int position = pdpItems.getSelectedPosition();

                            int pos = 0;
                            for (CustomOptionItem item : pdpItems.getProductCustomOptions()) {
                                JSONObject object = new JSONObject();
                                if (item.getSku() == null)
                                    object.put("productSku", "");
                                else
                                    object.put("productSku", item.getSku());

                                if (position == pos && pdpItems.isChecked()) {
                                    object.put("isSelected", "1");
                                } else
                                    object.put("isSelected", "0");
                                if (item.getId() == null) {
                                    object.put("childId", "");
                                } else
                                    object.put("childId", item.getId());
                                if (item.getProductAttributeId() == null)
                                    object.put("key", "");
                                else
                                    object.put("key", item.getProductAttributeId());

                                if (item.getSelectedValue() == null)
                                    object.put("value", "");
                                else
                                    object.put("value", item.getSelectedValue());

                                customProductDetails.put(object);
                                pos++;
                            }
                        }
                    }


                    substitutionOption.put("customProductDetails", customProductDetails);
                    jsonArray.put(substitutionOption);
                    // Checked substitutions add the SKU of their chosen variant, or their own SKU,
                    // to a comma-separated string; e.g. a checked simple X then a checked
                    // configurable at position 0 with SKU Y gives "X,Y".
                    if (pdpItems.isChecked()) {
                        if (selectedProductSKus != null && !TextUtils.isEmpty(selectedProductSKus)) {
                            if (pdpItems.getType().equalsIgnoreCase("configurable")) {
                                int position = pdpItems.getSelectedPosition();
                                selectedProductSKus = selectedProductSKus + "," + pdpItems.getProductConfigAttributes().get(position).getSku();
                            } else {
                                if (pdpItems.getType().equals("simple") && pdpItems.getHasoptions() == 1) {
                                    int position = pdpItems.getSelectedPosition();
                                    selectedProductSKus = selectedProductSKus + "," + pdpItems.getProductCustomOptions().get(position).getSku();
                                } else
                                    selectedProductSKus = selectedProductSKus + "," + pdpItems.getSku();
                            }


                        } else {
                            if (pdpItems.getType().equalsIgnoreCase("configurable")) {
                                int position = pdpItems.getSelectedPosition();
                                selectedProductSKus = pdpItems.getProductConfigAttributes().get(position).getSku();
                            } else {
                                if (pdpItems.getType().equals("simple") && pdpItems.getHasoptions() == 1) {
                                    int position = pdpItems.getSelectedPosition();
                                    selectedProductSKus = pdpItems.getProductCustomOptions().get(position).getSku();
                                } else
                                    selectedProductSKus = pdpItems.getSku();
                            }
                        }
                    }
                }
            }
            JsonArray publicSkus = new JsonArray();
            publicSkus.add(selectedProductSKus);
            // store_type carries the session type, or empty when unset.
            if (cartManager.getSessionType() != null && !TextUtils.isEmpty(cartManager.getSessionType())) {
                jsonObject1.put("store_type", cartManager.getSessionType());
            } else
                jsonObject1.put("store_type", "");
            jsonObject1.put("substitutionOptions", jsonArray);
            jsonObject.put("data", jsonObject1);
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
        return jsonObject.toString();
    }

    /**
     * Builds the decrement body: quantity "1", the given cart line id, the store with the "1"
     * fallback, the active substore and quote id, and the device ANDROID_ID only when
     * isStoreSelected() is false.
     */
    private String buildUpdateCartJson(String product_id, String quote_item_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonObject1 = new JSONObject();
            if (cartManager.getStoreId() != null && !TextUtils.isEmpty(cartManager.getStoreId())) {
                jsonObject1.put("store", cartManager.getStoreId());
            } else {
                jsonObject1.put("store", "1");
            }
            jsonObject1.put("productId", product_id);
            jsonObject1.put("customerId", cartManager.getCustomerId());
            jsonObject1.put("qty", "1");
            jsonObject1.put("quoteItemId", quote_item_id);
            jsonObject1.put("substoreId", cartManager.getActiveStoreId());
            if (cartManager.getCurrentUserId() != null && !TextUtils.isEmpty(cartManager.getCurrentUserId())) {
                jsonObject1.put("quoteId", cartManager.getCurrentUserId());
            } else {
                jsonObject1.put("quoteId", "");
            }

            if (!cartManager.isStoreSelected()) {
                jsonObject1.put("deviceId", android.provider.Settings.Secure.getString(
                        requireActivity().getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID
                ));
            } else
                jsonObject1.put("deviceId", "");

            if (cartManager.getSessionType() != null && !TextUtils.isEmpty(cartManager.getSessionType())) {
                jsonObject1.put("store_type", cartManager.getSessionType());
            } else
                jsonObject1.put("store_type", "");

            jsonObject.put("data", jsonObject1);
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
        return jsonObject.toString();
    }

    private void showCartControls(boolean cart_status, LinearLayout action_row,
                                  ImageView minusIcon, ImageView plusIcon, TextView removeText) {
        try {
            if (!isAdded()) {
                return;
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Replaces selectedSkus2 with the SKUs of the group's selected values that already appear in
     * it, matched by SKU string. Example: {A, B, C} and a selected value holding {B, D} give {B}.
     * A group with no selected value leaves the set empty.
     */
    private void filterSelectedSkus(NewConfigurableItem newConfigurableItem) {
        List<SkuItem> tempSkiItemList = new ArrayList<>();
        for (AttributeDataItem item : newConfigurableItem.getAttributeData()) {
            if (item.getIsSelected()) {
                for (int i = 0; i < item.getSku().size(); i++) {
                    if (containsEnabledSku(selectedSkus2, item.getSku().get(i).getSku())) {
                        tempSkiItemList.add(item.getSku().get(i));
                    }
                }
            }
        }

        selectedSkus2 = tempSkiItemList;
    }

    /**
     * Parameters for submitting age consent: the store with the "1" fallback, the customer id or
     * empty, and isAgeConsentSelected fixed to "1".
     */
    private Map<String, String> buildRequestParams() {
        Map<String, String> map = new HashMap<>();
        if (cartManager.getStoreId() != null && !TextUtils.isEmpty(cartManager.getStoreId())) {
            map.put("store", cartManager.getStoreId());
        } else {
            map.put("store", "1");
        }

        if (cartManager.getCustomerId() != null && !TextUtils.isEmpty(cartManager.getCustomerId())) {
            map.put("customerId", cartManager.getCustomerId());
        } else {
            map.put("customerId", "");
        }
        map.put("isAgeConsentSelected", "1");

        return map;
    }

    /**
     * Label for a chosen dropdown value. With a special price other than "0.00", or a regular
     * price above zero, the regular price string is appended as given, e.g. "Large (X 1.500)";
     * otherwise the bare label. A non-numeric price makes parseDouble throw.
     */
    private String getOptionLabelWithPrice(CustomOptionAttributeData option) {
        if (!TextUtils.isEmpty(option.getSpecialPrice()) && !option.getSpecialPrice().equals("0.00")) {
            return String.format("%s (%s %s)", option.getDataLabel(), new CountryConfig(this.requireActivity()).getCurrencyName(), option.getPrice());
        }

        if (!TextUtils.isEmpty(option.getPrice()) && !option.getPrice().equals("0.00")) {
            if (Double.parseDouble(option.getPrice()) > 0) {
                return String.format("%s (%s %s)", option.getDataLabel(), new CountryConfig(this.requireActivity()).getCurrencyName(), option.getPrice());
            }
        }

        return option.getDataLabel();
    }

    /**
     * Same labeling for field and area options, using the option's own price and the typed text as
     * the label; an empty price, "0.00", or one not above zero leaves the text alone.
     */
    private String getCustomOptionLabel(CustomOptionItemNew data, String label) {
        if (!TextUtils.isEmpty(data.getPrice()) && !data.getPrice().equals("0.00")) {
            if (Double.parseDouble(data.getPrice()) > 0) {
                return String.format("%s (%s %s)", label, new CountryConfig(this.requireActivity()).getCurrencyName(), data.getPrice());
            }
        }

        return label;
    }

    /**
     * Keeps the text before the last '.' and removes apostrophes from it, e.g. "12.500" gives "12"
     * and "1.2.3" gives "1.2"; text without a dot is returned unchanged, apostrophes included.
     * Null input throws.
     */
    private String stripDecimalPart(String quantity) {
        String productQuantity = quantity;
        if (quantity.contains(".")) {
            for (int j = 0; j < quantity.length(); j++) {
                String character = Character.toString(quantity.charAt(j));
                if (character.equals(".")) {
                    productQuantity = quantity.substring(0, j).replaceAll("'", "");
                }
            }
        }
        return productQuantity;
    }

    /**
     * With isStoreSelected() true this is "uid-" plus the customer id, otherwise the stored uid;
     * loadRelatedProducts calls it only in the false case.
     */
    private String getCustomerIdentifier() {
        if (cartManager.isStoreSelected()) {
            return "uid-" + cartManager.getCustomerId();
        } else {
            return cartManager.getUid();
        }
    }

    private RelativeLayout rlwhishlist;
    private LinearLayout linearLayoutConfigOptions;
    private RelativeLayout rlRelatedProducts;
    private SessionPreferences userSession;
    private ConfigurableItemAdapter newConfigrableAdapter;
    private ViewPager viewPageImages;
    // Lists for configurable items and options
    private List<AdditionalImages> additionalImagesList;
    private List<CustomOptionItemNew> customOptionsList;
    // Product Data
    private ShimmerFrameLayout shimmerViewContainerPdp;
    private ShimmerFrameLayout shimmerViewContainerProducts;
    private String sectionId;
    private TabLayout tab_layout;
    private TextView totalPriceTextView;
    private RelativeLayout frmtxtVqty;
    private TextView qtyTextView;
    private RelativeLayout rlMinus;
    private TextView offerPercentageTextView;
    private ImageView imgPlus;
    private TextView descLabelTextView;
    private ImageView imgMinus;
    private TextView skuTextView;
    private TextView txtvStockQuntity;
    private TextView crossTextView;
    private TextView measurementTextView;
    private TextView txtVRemove;
    private CardView offerCardView;
    private TextView txtVAdd;
    private CardView firstTagCardView;
    private LinearLayout suggestedProductView;
    private CardView secondTagCardView;
    private AppCompatImageView firstTagImageView;
    private AppCompatImageView secondTagImageView;
    private TextView firstTagTextView;
    private TextView secondTagTextView;
    private RecyclerView rvDescriptionTags;
    private Typeface medium;
    private NestedScrollView scrollview;
    private ImageView rightArrowViewPage;
    private LinearLayout btnlayout;
    private ImageView leftArrowViewPage;
    private View errorLayoutView;
    private RecyclerView rvSimpleScaleItems;
    private TextView errorTitleTextView;
    private TextView scaleItemLabelTextView;
    private TextView txt_price_unit;
    private TextView errorMessageTextView;
    private TextView txtVProductName;
    private MaterialButton tryAgainButton;
    private ImageView importedFrom;
    private TextView textViewBrand;
    private TextView txtVInStock;
    private TextView txtVShortDesc;
    private TextView txtVMeasurement;
    private ImageView wishlistButton;
    private TextView stockTextView;
    private TextView txtVPrice;
    private TextView txtVSpecialPrice;
    /**
     * Base price plus the prices of the selected options, computed by restoreSelectedAttributes
     * when cart-line options are restored.
     */
    private double customOptionTotalPrice;
    private TextView txtVStockQunPdp;
    private ImageView imgShare;
    private ImageView imgVMinusPdp;
    /**
     * Restored option choices as JSON rows of childId, key, value and qty; set only when at least
     * one row was built.
     */
    private JSONArray jArrAttributes;
    private LinearLayout llQtyPdp;
    /**
     * Labels of restored option choices, with prices where getOptionLabelWithPrice or
     * getCustomOptionLabel add them.
     */
    private List<String> arrCustomAddedVarient;
    private DebouncedMaterialButton btnAddToCartPdp;
    private RecyclerView rvNewConfigurable;
    private boolean isCustomOptionsReady;
    /**
     * Restored text of a field option; value below holds the restored text of an area option.
     */
    private String field_value;
    private String value;
    /**
     * Set once a configurable cart line's selection has been restored into the adapter.
     */
    private boolean isComboSelected;
    private List<SelectedAttributesModel> selectedAttributesModelList;
    private String is_from;
    private boolean isConfigurableproduct;
    private boolean isvalidsession;
    ConfigurableItemAdapter.SelectionListener configurableItemListener;

    /**
     * Finds every view in the inflated layout, attaches this fragment as click listener, starts
     * the page shimmer, and copies the views into the alias fields the other methods use.
     * userSession must already be set, so initComponents has to run first.
     */
    private void initViews(View view) {
        wishlistButton = view.findViewById(R.id.wishlistImageView);
        rvNewConfigurable = view.findViewById(R.id.rvNewConfigurable);
        // Configurable option values are laid out two per row.
        rvNewConfigurable.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 2);
        rvNewConfigurable.setLayoutManager(gridLayoutManager);
        linearLayoutConfigOptions = view.findViewById(R.id.linearLayoutConfigOptions);
        errorLayoutView = view.findViewById(R.id.errorLayoutView);
        errorTitleTextView = errorLayoutView.findViewById(R.id.errorTitleTextView);
        tryAgainButton = errorLayoutView.findViewById(R.id.tryAgainButton);
        barcodeButton = errorLayoutView.findViewById(R.id.barcodeButton);
        tryAgainButton.setOnClickListener(this);
        barcodeButton.setOnClickListener(this);
        errorMessageTextView = errorLayoutView.findViewById(R.id.errorMessageTextView);
        txtVRemove = view.findViewById(R.id.txtVRemove);
        scrollview = view.findViewById(R.id.scrollview);
        btnlayout = view.findViewById(R.id.btnlayout);
        txtVRemove.setTypeface(medium);
        txtVAdd = view.findViewById(R.id.txtVAdd);
        txtVAdd.setTypeface(medium);
        txtVProductName = view.findViewById(R.id.txtVProductName);
        textViewBrand = view.findViewById(R.id.txtBrand);
        imgShare = view.findViewById(R.id.imgShare);
        viewPageImages = view.findViewById(R.id.viewPageImages);
        txtVInStock = view.findViewById(R.id.txtVInStock);
        txtVShortDesc = view.findViewById(R.id.txtVShortDesc);
        txtVMeasurement = view.findViewById(R.id.txtVMeasurement);
        stockTextView = view.findViewById(R.id.stockTextView);
        txtVPrice = view.findViewById(R.id.txtVPrice);
        txtVSpecialPrice = view.findViewById(R.id.txtVSpecialPrice);
        imgVMinusPdp = view.findViewById(R.id.imgVMinusPdp);
        imgPlus = view.findViewById(R.id.imgPlus);
        imgMinus = view.findViewById(R.id.imgMinus);
        txtVStockQunPdp = view.findViewById(R.id.txtVStockQunPdp);
        txtvStockQuntity = view.findViewById(R.id.txtvStockQuntity);
        frmtxtVqty = view.findViewById(R.id.frmtxtVqty);
        rlMinus = view.findViewById(R.id.rlMinus);
        rlwhishlist = view.findViewById(R.id.rlwhishlist);
        btnAddToCartPdp = view.findViewById(R.id.btnAddToCartPdp);
        rlRelatedProducts = view.findViewById(R.id.rlRelatedProducts);
        tab_layout = view.findViewById(R.id.tab_layout);
        llQtyPdp = view.findViewById(R.id.llQtyPdp);
        progressBar = view.findViewById(R.id.progressBar);
        importedFrom = view.findViewById(R.id.importedFromImageView);
        // The progress bar is tinted differently depending on the store type
        if (userSession.getSessionType() != null && userSession.getSessionType().equalsIgnoreCase("qcom")) {
            // The "qcom" branch tints through a tint list, the other through a colour filter on
            // the drawable.
            ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.RushGreen));
            progressBar.setIndeterminateTintList(colorStateList);
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(new PorterDuffColorFilter(
                    ContextCompat.getColor(requireActivity(), R.color.yellow_color), PorterDuff.Mode.SRC_IN));
        }
        imgShare.setOnClickListener(this);
        imgVMinusPdp.setOnClickListener(this);
        imgMinus.setOnClickListener(this);
        imgPlus.setOnClickListener(this);
        rlwhishlist.setOnClickListener(this);
        btnAddToCartPdp.setOnClickListener(this);
        frmtxtVqty.setOnClickListener(this);
        rlMinus.setOnClickListener(this);
        textViewBrand.setOnClickListener(this);
        showCartControls(true, llQtyPdp, imgMinus, imgPlus, txtVRemove);
        shimmerViewContainerPdp = view.findViewById(R.id.shimmer_view_container_pdp);
        shimmerViewContainerPdp.setVisibility(View.VISIBLE);
        shimmerViewContainerPdp.startShimmerAnimation();
        shimmerViewContainerProducts = view.findViewById(R.id.shimmer_view_container_products);
        suggestedProductView = view.findViewById(R.id.suggestedProductView);
        txt_price_unit = view.findViewById(R.id.txt_price_unit);
        totalPriceTextView = view.findViewById(R.id.totalPriceTextView);
        qtyTextView = view.findViewById(R.id.qtyTextView);
        measurementTextView = view.findViewById(R.id.measurementTextView);
        crossTextView = view.findViewById(R.id.crossTextView);
        offerPercentageTextView = view.findViewById(R.id.offerPercentageTextView);
        offerCardView = view.findViewById(R.id.offerCardView);
        descLabelTextView = view.findViewById(R.id.descLabelTextView);
        descWebView = view.findViewById(R.id.descWebView);
        skuTextView = view.findViewById(R.id.skuTextView);
        firstTagCardView = view.findViewById(R.id.firstTagCardView);
        firstTagTextView = view.findViewById(R.id.firstTagTextView);
        firstTagImageView = view.findViewById(R.id.firstTagImageView);
        secondTagCardView = view.findViewById(R.id.secondTagCardView);
        secondTagTextView = view.findViewById(R.id.secondTagTextView);
        secondTagImageView = view.findViewById(R.id.secondTagImageView);
        rvDescriptionTags = view.findViewById(R.id.rvDescriptionTags);
        leftArrowViewPage = view.findViewById(R.id.leftArrowViewPage);
        rightArrowViewPage = view.findViewById(R.id.rightArrowViewPage);
        rvSimpleScaleItems = view.findViewById(R.id.rvSimpleScaleItems);
        scaleItemLabelTextView = view.findViewById(R.id.scaleItemLabelTextView);
        // The other pieces of this class read the same views under their own names.
        addToCartLayout = llQtyPdp; minusIcon = imgMinus; plusIcon = imgPlus; removeText = txtVRemove; quantityView = txtvStockQuntity;
        // addToCartButton and addToCartButton2 both point at the main add button, and errorLayout
        // and errorStateView at the same error view, so a change through either name affects one
        // widget.
        addToCartButton = addToCartButton2 = btnAddToCartPdp; totalPriceText = totalPriceTextView; lineQuantityText = qtyTextView; crossText = crossTextView;
        errorLayout = errorStateView = errorLayoutView; errorBody = errorMessageTextView; scrollView = scrollview; buttonLayout = btnlayout; wishlistIcon = wishlistButton;
        productNameView = txtVProductName; inStockText = txtVInStock; lowStockText = stockTextView; shortDescText = txtVShortDesc; skuText = skuTextView; detailText = descLabelTextView;
        oldPriceView = txtVPrice; finalPriceView = txtVSpecialPrice; measurementText = txtVMeasurement; measurementText2 = measurementTextView; pricePerUnitText = txt_price_unit;
        discountCard = offerCardView; discountText = offerPercentageTextView; importedFromImage = importedFrom; configOptionsLayout = linearLayoutConfigOptions;
        firstTagCard = firstTagCardView; firstTagText = firstTagTextView; firstTagIcon = firstTagImageView; secondTagCard = secondTagCardView; secondTagText = secondTagTextView; secondTagIcon = secondTagImageView;
        imagePager = viewPageImages; tabLayout = tab_layout; rightArrow = rightArrowViewPage; leftArrow = leftArrowViewPage; descTagsRecycler = rvDescriptionTags;
        packLabel = scaleItemLabelTextView; packSizeRecycler = rvSimpleScaleItems; shimmerLayout = shimmerViewContainerPdp; productsShimmer = shimmerViewContainerProducts;
        relatedProductsLayout = rlRelatedProducts; suggestedProductsLayout = suggestedProductView;
    }

    /**
     * Reapplies a cart line's saved choices: the add button is hidden, the quantity row shows the
     * product's quantity in cart, and saved values are matched to the groups by attribute id and
     * value. Configurable products then repeat the selection listener's narrowing pass and show
     * the price; simple products with custom options rebuild the JSON rows, labels and total. It
     * relies on bindProductDetails having already built the adapter and set customOptions.
     */
    private void restoreSelectedAttributes(ProductDescription description, List<SelectedAttributesModel> arrSelectedAttribute) {
        try {
            btnAddToCartPdp.setVisibility(View.GONE);
            llQtyPdp.setVisibility(View.VISIBLE);
            // The quantity is shown as stored; for the cart-line constructor it is the quantity
            // passed in.
            txtvStockQuntity.setText(description.getQuantityInCart());
            if (description.getType().equalsIgnoreCase("configurable")) {
                // ✅ Restore the last selected combination

                List<NewConfigurableItem> newConfigurableItems = new ArrayList<>();
                if (arrSelectedAttribute.size() > 0) {
                    if (newConfigrableAdapter != null) {
                        if (newConfigrableAdapter.getItems().size() > 0) {
                            int totalAttr = newConfigrableAdapter.getItems().size();
                            int counter = 0;
                            AttributeDataItem attributeDataItem = new AttributeDataItem();
                            for (NewConfigurableItem newConfigurableItem : newConfigrableAdapter.getItems()) {
                                List<AttributeDataItem> newOptionList = new ArrayList<>();
                                for (SelectedAttributesModel selectedAttributesModel : arrSelectedAttribute) {
                                    if (selectedAttributesModel.getProductAttributeId().equalsIgnoreCase(newConfigurableItem.getId())) {
                                        for (AttributeDataItem item : newConfigurableItem.getAttributeData()) {

                                            if (selectedAttributesModel.getSelected_value().equalsIgnoreCase(item.getSelectedValue())) {

                                                // The first group in adapter order seeds the
                                                // candidate set with its matched SKUs and becomes
                                                // the root, and the last group's matched value is
                                                // kept for the price. A group without a saved value
                                                // neither seeds the set nor supplies the price.
                                                if (counter == 0) {
                                                    selectedSkus2 = item.getSku();
                                                    newConfigurableItem.setIsFirst(true);
                                                }

                                                if ((totalAttr - 1) == counter) {
                                                    attributeDataItem = item;
                                                }
                                                newConfigurableItem.setIsCombinationSelected(selectedAttributesModel.getSelected_value());
                                                item.setIsSelected(true);
                                                newConfigurableItem.setError(false);
                                            }
                                        }
                                    }
                                }
                                newConfigurableItems.add(newConfigurableItem);
                                counter++;
                            }

                            if (newConfigurableItems.size() > 0) {
                                List<NewConfigurableItem> newConfigurableList = new ArrayList<>();
                                NewConfigurableItem firstItem = newConfigurableItems.get(0);
                                // Walks the groups in order, intersecting each selected value's
                                // SKUs with the running set; e.g. a saved Red {A, B} then size M
                                // {B, C} leaves {B}. An empty intersection clears that group's
                                // selection.
                                for (int p = 0; p < newConfigurableItems.size(); p++) {
                                    newConfigurableItems.get(p).setError(false);
                                    List<SkuItem> selectedSkus = new ArrayList<>();

                                    if (!TextUtils.isEmpty(newConfigurableItems.get(p).getIsCombinationSelected())) {
                                        for (int q = 0; q < newConfigurableItems.get(p).getAttributeData().size(); q++) {
                                            if (newConfigurableItems.get(p).getIsCombinationSelected().equalsIgnoreCase(newConfigurableItems.get(p).getAttributeData().get(q).getSelectedValue())) {
                                                List<SkuItem> x = newConfigurableItems.get(p).getAttributeData().get(q).getSku();
                                                for (int r = 0; r < newConfigurableItems.get(p).getAttributeData().get(q).getSku().size(); r++) {
                                                    if (containsEnabledSku(selectedSkus2, newConfigurableItems.get(p).getAttributeData().get(q).getSku().get(r).getSku())) {
                                                        selectedSkus.add(newConfigurableItems.get(p).getAttributeData().get(q).getSku().get(r));
                                                    }
                                                }

                                                if (selectedSkus.size() == 0) {
                                                    newConfigurableItems.get(p).getAttributeData().get(q).setIsSelected(false);

                                                }
                                            }
                                        }

                                        if (selectedSkus.size() > 0) {
                                            selectedSkus2 = selectedSkus;
                                            // The next group's enabled flags are recomputed
                                            // against the narrowed set when it has a selection,
                                            // unless it is the root group.
                                            if ((p + 1) < newConfigurableItems.size()) {
                                                if (newConfigurableItems.get(p + 1) != null) {
                                                    if (!TextUtils.isEmpty(newConfigurableItems.get(p + 1).getIsCombinationSelected())) {
                                                        if (!firstItem.getId().equalsIgnoreCase(newConfigurableItems.get(p + 1).getId())) {
                                                            clearItemSelection(newConfigurableItems.get(p + 1));
                                                        }
                                                    }
                                                }

                                            }
                                            newConfigurableItems.get(p).setIsCombinationSelected(newConfigurableItems.get(p).getIsCombinationSelected());

                                        } else {
                                            newConfigurableItems.get(p).setIsCombinationSelected("");
                                            newConfigurableItems.get(p).setOptionSelected(false);
                                        }
                                    }
                                    newConfigurableList.add(newConfigurableItems.get(p));

                                }

                                newConfigrableAdapter.replaceItems(newConfigurableList);
                                isComboSelected = true;
                                // The price is refreshed only when the last group had a saved
                                // value; otherwise attributeDataItem is still a blank item.
                                if (attributeDataItem.getSelectedValue() != null) {
                                    updateConfigurablePrice(attributeDataItem);
                                }

                            }

                        }
                    }

                }
            } else if (description.getType().equalsIgnoreCase("simple") && description.getHasCustomOption() == 1) {
                List<CustomOptionItemNew> customOptionItems = new ArrayList<>();
                if (arrSelectedAttribute.size() > 0) {
                    // An option matches a saved entry when both the attribute id and the label
                    // agree ignoring case. Dropdown values are matched by value, while area and
                    // field options keep the saved text.
                    for (CustomOptionItemNew item : description.getCustomOption()) {
                        for (SelectedAttributesModel modal : arrSelectedAttribute) {
                            if (modal.getProductAttributeId().equalsIgnoreCase(item.getAttributeId()) && modal.getAttribute_label().equalsIgnoreCase(item.getLabel())) {
                                if (item.getCustomOptionAttributeDataList().size() > 0) {
                                    for (CustomOptionAttributeData attributeDataItem : item.getCustomOptionAttributeDataList()) {
                                        if (modal.getSelected_value().equalsIgnoreCase(attributeDataItem.getSelectedValue())) {
                                            attributeDataItem.setSelected(true);
                                            item.setSelected(true);
                                        }
                                    }
                                } else if (item.getAttributeType().equalsIgnoreCase("area")) {
                                    value = modal.getAttribute_value();
                                    item.setSelected(true);
                                } else if (item.getAttributeType().equalsIgnoreCase("field")) {
                                    field_value = modal.getAttribute_value();
                                    item.setSelected(true);
                                }
                            }
                        }
                        customOptionItems.add(item);
                    }
                }
                if (customOptionItems.size() > 0) {
                    customOptionsList = customOptionItems;
                    isCustomOptionsReady = true;

                    JSONArray jsonArray = new JSONArray();
                    List<String> customVarientList = new ArrayList<>();
                    if (customOptionsList != null && customOptionsList.size() > 0) {
                        for (int j = 0; j < customOptionsList.size(); j++) {

                            List<CustomOptionAttributeData> custOpnAttrChild = customOptionsList.get(j).getCustomOptionAttributeDataList();
                            if (custOpnAttrChild != null && custOpnAttrChild.size() > 0) {
                                for (int k = 0; k < custOpnAttrChild.size(); k++) {
                                    if (custOpnAttrChild.get(k) != null) {
                                        if (custOpnAttrChild.get(k).isSelected()) {
                                            JSONObject o = new JSONObject();
                                            o.put("childId", customOptionsList.get(j).getAttributeId());
                                            o.put("key", customOptionsList.get(j).getAttributeId());
                                            o.put("value", custOpnAttrChild.get(k).getSelectedValue());
                                            o.put("qty", "");
                                            customVarientList.add(getOptionLabelWithPrice(custOpnAttrChild.get(k)));
                                            jsonArray.put(o);
                                        }
                                    }
                                }
                            } else if ((custOpnAttrChild != null && !TextUtils.isEmpty(customOptionsList.get(j).getAttributeType()) && customOptionsList.get(j).getAttributeType().equalsIgnoreCase("field")) ||
                                    customOptionsList.get(j).getAttributeType().equalsIgnoreCase("area")) {
                                // Options without value lists count as text input when their type
                                // is field or area, and only selected ones produce a row.
                                if (customOptionsList.get(j).isSelected()) {
                                    JSONObject o = new JSONObject();
                                    o.put("childId", customOptionsList.get(j).getAttributeId());
                                    o.put("key", customOptionsList.get(j).getAttributeId());
                                    o.put("qty", "");
                                    if (customOptionsList.get(j).getAttributeType().equalsIgnoreCase("field")) {
                                        customVarientList.add(getCustomOptionLabel(customOptionsList.get(j), field_value));
                                        o.put("value", field_value);
                                    } else if (customOptionsList.get(j).getAttributeType().equalsIgnoreCase("area")) {
                                        customVarientList.add(getCustomOptionLabel(customOptionsList.get(j), value));
                                        o.put("value", value);
                                    } else {
                                        o.put("value", "");
                                    }
                                    jsonArray.put(o);
                                }
                            }
                        }
                    }
                    if (jsonArray.length() > 0) {
                        jArrAttributes = jsonArray;
                    }
                    if (customVarientList.size() > 0) {
                        arrCustomAddedVarient = customVarientList;
                    }
                    // Uses the special price when it parses above zero, else the regular price;
                    // e.g. special 0.00, price 5.000 and one selected value at 1.250 give 6.25.
                    double spclPrice = Double.parseDouble(productDescription.getSpclprice());
                    if (spclPrice > 0) {
                        customOptionTotalPrice = calculateCustomOptionTotal(spclPrice);
                    } else {
                        customOptionTotalPrice = calculateCustomOptionTotal(Double.parseDouble(productDescription.getPrice()));
                    }
                }

            }
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * Sets the host's header and navigation for this page: back control and cart shown, search,
     * filter and notification hidden, drawer disabled, bottom tab 2 selected. The host must be
     * MainActivity; a failed cast or call is logged.
     */
    private void configureMainActivity() {
        try {
            ((MainActivity) requireActivity()).updateLogo(false);
            ((MainActivity) requireActivity()).setSearchIconsVisible(false);
            ((MainActivity) requireActivity()).setBackLayoutVisible(true);
            ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
            ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
            ((MainActivity) requireActivity()).setNotificationVisible(false);
            ((MainActivity) requireActivity()).setCartFrameVisible(true);
            ((MainActivity) requireActivity()).setFilterImageVisible(false);
            ((MainActivity) requireActivity()).setHeaderTitle("", false);
            ((MainActivity) requireActivity()).setFilterLayoutVisible(false);
            ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
            ((MainActivity) requireActivity()).setBottomNavigationVisible(true);
            ((MainActivity) requireActivity()).setDrawerEnabled(false);
            ((MainActivity) requireActivity()).selectBottomTab(2);
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }
// This part of the class ProductDetailFragment covers removing an item from the wishlist
// and loading product details, along with the callbacks that handle their results.
// Members declared in other parts and used here:
//   private Map<String, String> buildRequestParams()
//   private void loadRelatedProducts(String productId)
//   private void bindProductDetails(ProductDescription productDescription, String url, boolean flag)
//   private void updateFavouriteIcon(boolean isFavourite)
//   private void showErrorState(String title, String message)

    private void removeFromWishlist(String productId) {

        // The product id is sent both as the wishlist item id and as the product id, together with
        // isRemoveFromAll "1".
        AbstractMap<String, String> params = new LinkedHashMap<>();
        params.put("store", cartManager.getStoreId());
        params.put("wishlist_item_id", productId);
        params.put("service", "removeitemfromwishlist");
        params.put("customer_id", cartManager.getCurrentUserId());
        params.put("product_id", productId);
        params.put("isRemoveFromAll", "1");

        if (cartManager.getSessionType() != null && !TextUtils.isEmpty(cartManager.getSessionType()))
            params.put("store_type", cartManager.getSessionType());
        else params.put("store_type", "");

        // The dialog stays up until the response handler or, while the fragment is attached, the
        // failure handler dismisses it.
        loadingDialog.show();
        Call<JsonObject> call = ApiClients.getMobileClient().create(ApiService.class).removeItemFromWishlist(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        if (loadingDialog.isShowing()) loadingDialog.dismiss();

                        Gson gson = new Gson();
                        String stringResponse = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(stringResponse);

                        // This reply reports its result under "success", not "status" as the cart
                        // replies do; only "1" clears the wishlist state.
                        String status = jsonObject.getString("success");

                        if (status.equals("1")) {
                            //Add Analytics Data
                            try {
                                analytics.trackRemoveFromFavourites(productDescription.getName(), productDescription.getSku(), "Success", "", true);
                            } catch (Exception exception){
                                ErrorReporter.logException(exception);
                            }
                            // The reply's message is shown in both outcomes, anchored to the
                            // bottom button layout.
                            Snackbar.make(buttonLayout, jsonObject.getString("message"), Snackbar.LENGTH_SHORT).show();
                            updateFavouriteIcon(false);
                            inWishlist = false;
                        } else {
                            //Add Analytics Data
                            try {
                                analytics.trackRemoveFromFavourites(productDescription.getName(), productDescription.getSku(), "Failure", "", true);
                            } catch (Exception exception){
                                ErrorReporter.logException(exception);
                            }
                            Snackbar.make(buttonLayout, jsonObject.getString("message"), Snackbar.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                } else {
                    // Like onFailure, this branch shows the message only while the fragment is
                    // attached.
                    if (loadingDialog.isShowing()) loadingDialog.dismiss();
                    if (isAdded())
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    //Add Analytics Data
                    try {
                        analytics.trackSomethingWentWrong("Product Detail Screen");
                    } catch (Exception exception){
                        ErrorReporter.logException(exception);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (isAdded()) {
                    //Add Analytics Data
                    try {
                        analytics.trackSomethingWentWrong("Product Detail Screen");
                    } catch (Exception exception){
                        ErrorReporter.logException(exception);
                    }
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    // A cancelled call shows no message.
                    if (!call.isCanceled()) {
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
                    }
                }
            }
        });
    }
    private LinearLayout suggestedProductsLayout;
    private String productName2;
    private boolean isLoaded = false;
    /**
     * Index of the chosen custom option; 0 means no choice, and a positive value is used as a
     * position in both the option list and that option's value list.
     */
    private int selectedOptionIndex = 0;
    private Call<JsonObject> secondaryCall;

    private PackSizeAdapter.OnPackSelectedListener firstItemListener;
    private PackSizeAdapter.OnPackSelectedListener secondItemListener;

    /**
     * Requests the product details with store, customer, quote, device and delivery values from
     * SessionPreferences, keeping the call in pendingCall. A successful reply updates the saved
     * substore and address, then either leaves the page when product_status is "0" or parses the
     * product, loads related products, binds the views and asks for age consent when needed.
     * Errors show the error view while the fragment is attached.
     */
    @SuppressLint("HardwareIds")
    private void loadProductDetails(String productId) {

        AbstractMap<String, String> params = new LinkedHashMap<>();
        if (cartManager.getStoreId() != null && !TextUtils.isEmpty(cartManager.getStoreId()))
            params.put("store", cartManager.getStoreId());
        else
            params.put("store", "1");
        if (cartManager.getCurrentUserId() != null && !TextUtils.isEmpty(cartManager.getCurrentUserId()))
            params.put("customer_id", cartManager.getCurrentUserId());
        else params.put("customer_id", "");

        // Substore, device id, area, tower code and delivery type are filled only when
        // isStoreSelected() is false; otherwise they are sent empty.
        if (!cartManager.isStoreSelected()) {
            if (cartManager.getActiveStoreId() != null && !TextUtils.isEmpty(cartManager.getActiveStoreId()))
                params.put("substore_id", cartManager.getActiveStoreId());
            else params.put("substore_id", "");
        } else {
            params.put("substore_id", "");
        }

        if (cartManager.getUid() != null && !TextUtils.isEmpty(cartManager.getUid()))
            params.put("quote_id", cartManager.getUid());
        else params.put("quote_id", "");

        if (!cartManager.isStoreSelected())
            params.put("device_id", Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
        else
            params.put("device_id", "");
        params.put("currency", AppConstants.currency);
        params.put("service", "productdetails");
        params.put("productid", productId);

        if (!cartManager.isStoreSelected() && cartManager.getActiveAreaName() != null && !TextUtils.isEmpty(cartManager.getActiveAreaName()))
            params.put("area", cartManager.getActiveAreaName());
        else params.put("area", "");

        // The tower code is only sent for the telriren store type
        if (!cartManager.isStoreSelected() && cartManager.getActiveTelrirenStoreId() != null && !TextUtils.isEmpty(cartManager.getActiveTelrirenStoreId()))
            if (cartManager.getSessionType() != null && !TextUtils.isEmpty(cartManager.getSessionType()) && cartManager.getSessionType().equalsIgnoreCase("telriren"))
                params.put("tower_code", cartManager.getActiveTelrirenStoreId());
            else params.put("tower_code", "");
        else params.put("tower_code", "");

        if (!cartManager.isStoreSelected() && cartManager.getActiveDeliveryMode() != null && !TextUtils.isEmpty(cartManager.getActiveDeliveryMode()))
            params.put("delivery_type", cartManager.getActiveDeliveryMode());
        else params.put("delivery_type", "");

        if (cartManager.getSessionType() != null && !TextUtils.isEmpty(cartManager.getSessionType()))
            params.put("store_type", cartManager.getSessionType());
        else params.put("store_type", "");

        // The page shimmer runs until a successful reply, the error view or a non-cancelled
        // failure hides it.
        shimmerLayout.startShimmerAnimation();
        shimmerLayout.setVisibility(View.VISIBLE);
        pendingCall = ApiClients.getMobileClient().create(ApiService.class).getProductDetails(params);
        pendingCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    shimmerLayout.setVisibility(View.GONE);
                    shimmerLayout.stopShimmerAnimation();
                    try {
                        Gson gson = new Gson();
                        String responseData = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(responseData);

                        // product_description and its product_status are required; a reply without
                        // them throws into the catch below, which shows the error view.
                        JSONObject productData = jsonObject.getJSONObject("product_description");
                        String productInStock = productData.getString("product_status");
                        if (jsonObject.has("substore_id") && !TextUtils.isEmpty(jsonObject.getString("substore_id")))
                            if (!TextUtils.isEmpty(jsonObject.getString("substore_id")))
                                cartManager.setSubstoreId(jsonObject.getString("substore_id"));
                        String sArea = "";
                        String sAreaAr = "";
                        String sGove = "";
                        String sGoveAr = "";
                        String sStore = "";
                        String sTower = "";
                        String sTowerAr = "";
                        String sTowerCode = "";
                        if (jsonObject.has("subStoreDetails")) {
                            JSONObject subStoreDetails = jsonObject.getJSONObject("subStoreDetails");
                            if (subStoreDetails.has("area") && !TextUtils.isEmpty(subStoreDetails.getString("area")))
                                sArea = subStoreDetails.getString("area");
                            if (subStoreDetails.has("area_ar") && !TextUtils.isEmpty(subStoreDetails.getString("area_ar")))
                                sAreaAr = subStoreDetails.getString("area_ar");
                            if (subStoreDetails.has("governorate") && !TextUtils.isEmpty(subStoreDetails.getString("governorate")))
                                sGove = subStoreDetails.getString("governorate");
                            if (subStoreDetails.has("governorate_ar") && !TextUtils.isEmpty(subStoreDetails.getString("governorate_ar")))
                                sGoveAr = subStoreDetails.getString("governorate_ar");
                            if (subStoreDetails.has("tower_code") && !TextUtils.isEmpty(subStoreDetails.getString("tower_code")))
                                sTowerCode = subStoreDetails.getString("tower_code");
                            if (subStoreDetails.has("tower") && !TextUtils.isEmpty(subStoreDetails.getString("tower")))
                                sTower = subStoreDetails.getString("tower");
                            if (subStoreDetails.has("tower_ar") && !TextUtils.isEmpty(subStoreDetails.getString("tower_ar")))
                                sTowerAr = subStoreDetails.getString("tower_ar");
                        }
                        if (jsonObject.has("store_name") && !TextUtils.isEmpty(jsonObject.getString("store_name")))
                            sStore = jsonObject.getString("store_name");

                        // Saved before the status check, so even a reply that closes the page
                        // updates the stored address.
                        cartManager.saveAddressDetails(sArea, sAreaAr, sGove, sGoveAr, sStore, sTowerCode, sTower, sTowerAr);
                        // A product_status of "0" shows the reply's message, or the generic one,
                        // and pops the top back-stack entry.
                        if (productInStock.equals("0")) {
                            String message = getResources().getString(R.string.something_went_wrong_please_try_again);
                            if (jsonObject.has("message")) message = jsonObject.getString("message");
                            ((MainActivity) requireActivity()).showSnackbar(message);
                            requireActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            // The reply body is parsed again, this time into PdpResponse;
                            // productDescription and model then share one object.
                            PdpResponse productDetailsData = gson.fromJson(response.body(), PdpResponse.class);
                            productDescription = productDetailsData.getProductDescription();
                            model = productDescription;
                            scrollView.setVisibility(View.VISIBLE);
                            buttonLayout.setVisibility(View.VISIBLE);
                            errorStateView.setVisibility(View.GONE);

                            // Related products load only while the network checker reports a
                            // connection; that request is sent before binding, and its reply
                            // arrives later.
                            if (appHelper.isConnected()) {
                                loadRelatedProducts(ProductDetailFragment.this.productId);
                            }
                            // The request URL is passed for the view-item analytics event.
                            bindProductDetails(productDetailsData.getProductDescription(), call.request().url().toString(), false);

                            // Resets selectedOptionIndex on every successful load, so a reload starts from
                            // zero.
                            selectedOptionIndex = 0;

                            try {

                                // Age consent is asked only for products flagged 1 when no consent
                                // is stored. Accepting stores it and, when isStoreSelected() is
                                // true, submits it; declining or closing stores refusal and pops
                                // the whole back stack, since the name is null and flag 1 is
                                // POP_BACK_STACK_INCLUSIVE.
                                if (productDetailsData.getProductDescription().getIsAgeConsent() == 1) {
                                    if (!cartManager.isAgeConsentGiven()) {
                                        ageConsentDialog = new AgeConsentDialog(requireActivity(), new AgeConsentDialog.ConsentListener() {
                                            @Override
                                            public void onAccept() {
                                                cartManager.setAgeConsent(true);
                                                if (cartManager.isStoreSelected())
                                                    AgeConsentHelper.submitAgeConsent(buildRequestParams());
                                                if (ageConsentDialog != null) ageConsentDialog.dismiss();
                                            }

                                            @Override
                                            public void onDecline() {
                                                requireActivity().getSupportFragmentManager().popBackStack(null, 1);
                                                cartManager.setAgeConsent(false);
                                                if (ageConsentDialog != null) ageConsentDialog.dismiss();
                                            }

                                            @Override
                                            public void onClose() {
                                                requireActivity().getSupportFragmentManager().popBackStack(null, 1);
                                                cartManager.setAgeConsent(false);
                                                if (ageConsentDialog != null) ageConsentDialog.dismiss();
                                            }
                                        });
                                        ageConsentDialog.show();
                                    }
                                }

                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        }
                    } catch (Exception e) {
                        if (isAdded()) {
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                            //Add Analytics Data
                            try {
                                analytics.trackSomethingWentWrong("Product Detail Screen");
                            } catch (Exception exception){
                                ErrorReporter.logException(exception);
                            }
                        }
                        ErrorReporter.logException(e);
                    }
                    // The loading dialog is dismissed after either outcome of a successful HTTP
                    // reply.
                    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                } else {
                    if (isAdded()) {
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                        //Add Analytics Data
                        try {
                            analytics.trackSomethingWentWrong("Product Detail Screen");
                        } catch (Exception exception){
                            ErrorReporter.logException(exception);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    if (isAdded()) {
                        //Add Analytics Data
                        try {
                            analytics.trackSomethingWentWrong("Product Detail Screen");
                        } catch (Exception exception){
                            ErrorReporter.logException(exception);
                        }
                        shimmerLayout.setVisibility(View.GONE);
                        shimmerLayout.stopShimmerAnimation();
                        // An IOException counts as a connection problem and shows the no-internet
                        // text; any other failure shows the generic text.
                        if (t instanceof IOException) {
                            showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found));
                        } else {
                            showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    }
                }
            }
        });
    }
    private static String deviceId;
    private TextView productNameText, specialPriceText, quantityText;
    private TextView titleText;
    private TextView descriptionText;
    private ImageView productImage;
    private CardView offerCard;
    private AttributeValueAdapter.ValueClickListener optionClickListener;


    /************************* related product apis **********************************/


    /**
     * Asks for related and suggested products for product productId. Stored store, customer and
     * delivery values go in as form parameters, and the response can overwrite the saved substore
     * and address details as a side effect.
     */
    private void loadRelatedProducts(final String productId) {
        try {
            // version is the app info JSON encoded by Base64Util.
            final String version1 = Base64Util.encode(AppVersionProvider.buildAppInfoJson(requireActivity()));
            AbstractMap<String, String> relatedProductsParams = new LinkedHashMap<>();
            if (!TextUtils.isEmpty(cartManager.getStoreId())) {
                relatedProductsParams.put("store", cartManager.getStoreId());
            } else {
                relatedProductsParams.put("store", "1");
            }
            // With isStoreSelected() true, a known customer id is sent with an empty substore,
            // otherwise the active substore; with it false, the uid from getCustomerIdentifier and
            // the active substore are sent.
            if (cartManager.isStoreSelected()) {
                if (!TextUtils.isEmpty(cartManager.getCustomerId())) {
                    relatedProductsParams.put("customer_id", cartManager.getCustomerId());
                    relatedProductsParams.put("substore_id", "");
                } else {
                    relatedProductsParams.put("customer_id", "");
                    relatedProductsParams.put("substore_id", cartManager.getActiveStoreId());
                }
                relatedProductsParams.put("uid", "");
            } else {
                relatedProductsParams.put("customer_id", "");
                relatedProductsParams.put("uid", getCustomerIdentifier());
                relatedProductsParams.put("substore_id", cartManager.getActiveStoreId());
            }
            relatedProductsParams.put("currency", AppConstants.currency);
            relatedProductsParams.put("service", "getrelatedproducts");
            relatedProductsParams.put("product_id", productId);
            relatedProductsParams.put("version", version1);
            if (!TextUtils.isEmpty(cartManager.getSessionType())) {
                relatedProductsParams.put("store_type", cartManager.getSessionType());
            } else {
                relatedProductsParams.put("store_type", "");
            }
            if (!cartManager.isStoreSelected() && !TextUtils.isEmpty(cartManager.getActiveAreaName())) {
                relatedProductsParams.put("area", cartManager.getActiveAreaName());
            } else {
                relatedProductsParams.put("area", "");
            }
            if (!cartManager.isStoreSelected() && !TextUtils.isEmpty(cartManager.getActiveTelrirenStoreId())) {
                // The tower code is sent only for store type "telriren", compared ignoring case.
                if (!TextUtils.isEmpty(cartManager.getSessionType()) && cartManager.getSessionType().equalsIgnoreCase("telriren")) {
                    relatedProductsParams.put("tower_code", cartManager.getActiveTelrirenStoreId());
                } else {
                    relatedProductsParams.put("tower_code", "");
                }
            } else {
                relatedProductsParams.put("tower_code", "");
            }
            if (!cartManager.isStoreSelected() && !TextUtils.isEmpty(cartManager.getActiveDeliveryMode())) {
                relatedProductsParams.put("delivery_type", cartManager.getActiveDeliveryMode());
            } else {
                relatedProductsParams.put("delivery_type", "");
            }
            // The related section and its shimmer show before the request goes out; the reply
            // hides the shimmer and decides whether the section stays.
            relatedProductsLayout.setVisibility(View.VISIBLE);

            productsShimmer.setVisibility(View.VISIBLE);
            productsShimmer.startShimmerAnimation();


            ApiService mobileClient = ApiClients.getMobileClient().create(ApiService.class);

            // The handle is kept in relatedProductsCall so the request can be cancelled; a cancelled call
            // is ignored in onFailure.
            relatedProductsCall = mobileClient.getRelatedProducts(relatedProductsParams);
            relatedProductsCall.enqueue(new Callback<JsonObject>() {

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    if (!call.isCanceled() && isAdded()) {
                        try {
                            analytics.trackSomethingWentWrong("Product Detail Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        productsShimmer.setVisibility(View.GONE);
                        productsShimmer.stopShimmerAnimation();
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));

                    }
                }

                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        JsonObject productInfo = response.body();
                        Gson gson = new Gson();
                        try {
                            productsShimmer.setVisibility(View.GONE);
                            productsShimmer.stopShimmerAnimation();
                            RelatedProductResponse responseData = gson.fromJson(productInfo, RelatedProductResponse.class);
                            // This reply also saves the substore and address, so whichever reply
                            // arrives last sets the stored values.
                            if (responseData.getSubstore_id() != null && !TextUtils.isEmpty(responseData.getSubstore_id()))
                                cartManager.setSubstoreId(responseData.getSubstore_id());
                            if (responseData.getSubStoreDetails() != null) {
                                SubStoreDetails subStoreDetails1 = responseData.getSubStoreDetails();
                                String area = "", areaAr = "", governorate = "", governorateAr = "", storeName = "", tower_code = "", tower = "", tower_ar = "";
                                if (!TextUtils.isEmpty(subStoreDetails1.getArea()))
                                    area = subStoreDetails1.getArea();
                                if (!TextUtils.isEmpty(subStoreDetails1.getAreaAr()))
                                    areaAr = subStoreDetails1.getAreaAr();
                                if (!TextUtils.isEmpty(subStoreDetails1.getGovernorate()))
                                    governorate = subStoreDetails1.getGovernorate();
                                if (!TextUtils.isEmpty(subStoreDetails1.getGovernorateAr()))
                                    governorateAr = subStoreDetails1.getGovernorateAr();
                                if (!TextUtils.isEmpty(subStoreDetails1.getTower_code()))
                                    tower_code = subStoreDetails1.getTower_code();
                                if (!TextUtils.isEmpty(subStoreDetails1.getTower()))
                                    tower = subStoreDetails1.getTower();
                                if (!TextUtils.isEmpty(subStoreDetails1.getTower_ar()))
                                    tower_ar = subStoreDetails1.getTower_ar();
                                if (responseData.getStore_name() != null && !TextUtils.isEmpty(responseData.getStore_name()))
                                    storeName = responseData.getStore_name();
                                cartManager.saveAddressDetails(area, areaAr, governorate, governorateAr, storeName, tower_code, tower, tower_ar);
                            }
                            // categoryId keeps the reply's category id, null when absent.
                            categoryId = responseData.getCategory_id();
                            // The section stays visible only when at least one suggestion list
                            // arrives; each suggestion becomes its own inflated section.
                            if (responseData.getSuggestedProducts() != null) {
                                if (responseData.getSuggestedProducts().size() > 0) {

                                    // Sections are appended without clearing suggestedProductsLayout first,
                                    // so loading twice adds duplicate sections.
                                    if (suggestedProductsLayout != null) {
                                        for (SuggestedProductPdpModel suggestedItem : responseData.getSuggestedProducts()) {
                                            addSuggestedSection(suggestedItem);
                                        }
                                    }
                                    relatedProductsLayout.setVisibility(View.VISIBLE);
                                    // This runs even when suggestedProductsLayout is null; the resulting
                                    // exception is caught and hides the header.
                                    suggestedProductsLayout.setVisibility(View.VISIBLE);

                                } else  // no suggested products: hide the section
                                { relatedProductsLayout.setVisibility(View.GONE); }
                            }
                            else  // no suggested products: hide the section
                            { relatedProductsLayout.setVisibility(View.GONE); }
                        } catch (Exception e) {
                            if (isAdded()) {
                                if (relatedProductsLayout != null) relatedProductsLayout.setVisibility(View.GONE);
                            }
                            ErrorReporter.logException(e);
                        }
                    } else {
                        if (isAdded()) {
                            productsShimmer.setVisibility(View.GONE);
                            productsShimmer.stopShimmerAnimation();
                            ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                            try {
                                analytics.trackSomethingWentWrong("Product Detail Screen");
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        }
                    }
                }

            });

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * Creates the helpers the other methods use: one SessionPreferences shared by cartManager,
     * userSession and sessionPreferences, one NetworkChecker under appHelper and networkChecker,
     * the loading dialog, fonts from assets and fresh empty lists. It must run before initViews,
     * which reads userSession.
     */
    private void initComponents() {
        layoutInflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cartManager = new SessionPreferences(requireActivity());
        analytics = new AnalyticsTracker(requireActivity());
        deviceId = new CountryConfig(requireActivity()).getCurrencyName();
        appHelper = new NetworkChecker(requireActivity());
        networkChecker = appHelper; userSession = sessionPreferences = cartManager;
        loadingDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        boldTextFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Bold.ttf");
        boldFont2 = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        boldFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Display_Bold.ttf");
        regularFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Light.ttf");
        productSpecifications = new ArrayList<>();
        substitutions = new ArrayList<>();
        relatedProducts = new ArrayList<>();
        configurableItems = new ArrayList<>();
        selectedConfigurableItems = new ArrayList<>();
    }

    /**
     * Exact match over the list's selected values; e.g. values "Red" and "Blue" with "red" give
     * false.
     */
    private boolean containsSelectedValue(List<AttributeDataItem> list, String selectedValue) {
        HashMap<Integer, String> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++)
            map.put(i, list.get(i).getSelectedValue());
        return map.containsValue(selectedValue);
    }

    /**
     * Returns whether any item's SKU string equals sku exactly; enabled flags are not read.
     */
    private boolean containsSkuInList(List<SkuItem> list, String sku) {
        HashMap<Integer, String> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++)
            map.put(i, list.get(i).getSku());
        return map.containsValue(sku);
    }

    /**
     * Same test as containsSkuInList: true when any item has an equal SKU string, whatever its
     * enabled flag. Callers pass the candidate lists selectedSkus or selectedSkus2.
     */
    private boolean containsEnabledSku(List<SkuItem> list, String sku) {
        HashMap<Integer, String> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++)
            map.put(i, list.get(i).getSku());
        return map.containsValue(sku);
    }

    /**
     * Switches the page to another pack size: the pack's product becomes productDescription and is
     * bound with configCartOverrideData true, so the pack list keeps its adapter, and the bottom
     * bar returns to the add button. A pack without product data does nothing.
     */
    private void bindSimplePack(SimplePackDataItem selected) {
        try {
            if (selected.getProductDescription() != null) {
                addToCartLayout.setVisibility(View.GONE);
                addToCartButton2.setVisibility(View.VISIBLE);
                productDescription = selected.getProductDescription();
                bindProductDetails(selected.getProductDescription(), "", true);
                analytics.trackComponentPackedClicked(selected.getSku(), productDescription.getSku());
            }

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }




    /**
     * Shows the first tag with its colours, name and icon. tags must have at least one entry, and
     * a colour string Color.parseColor cannot read throws to bindProductDetails, whose catch skips
     * the rest of its main block.
     */
    private void bindFirstTag(List<Tags> tags) {
        Tags firstTag = tags.get(0);
        firstTagCard.setVisibility(View.VISIBLE);
        firstTagCard.setCardBackgroundColor(Color.parseColor(firstTag.getBgColor()));
        firstTagText.setTextColor(Color.parseColor(firstTag.getTextColor()));
        firstTagText.setText(firstTag.getName());
        // The placeholder and error image depend on whether the session type is "qcom".
        if (cartManager.getSessionType() != null && cartManager.getSessionType().equalsIgnoreCase("qcom")) {
            Glide.with(requireActivity())
                    .load(firstTag.getIcon())
                    .apply(new RequestOptions().placeholder(R.drawable.rush_placeholder))
                    .error(R.drawable.rush_placeholder)
                    .into(firstTagIcon);
        } else {
            Glide.with(requireActivity())
                    .load(firstTag.getIcon())
                    .apply(new RequestOptions().placeholder(R.drawable.default_mofluid1))
                    .error(R.drawable.default_mofluid1)
                    .into(firstTagIcon);
        }
    }


    /**
     * Same as bindFirstTag for the second tag; tags must have at least two entries.
     */
    private void bindSecondTag(List<Tags> tags) {
        Tags secondTag = tags.get(1);
        secondTagCard.setVisibility(View.VISIBLE);
        secondTagCard.setCardBackgroundColor(Color.parseColor(secondTag.getBgColor()));
        secondTagText.setTextColor(Color.parseColor(secondTag.getTextColor()));
        secondTagText.setText(secondTag.getName());
        if (cartManager.getSessionType() != null && cartManager.getSessionType().equalsIgnoreCase("qcom")) {
            Glide.with(requireActivity())
                    .load(secondTag.getIcon())
                    .apply(new RequestOptions().placeholder(R.drawable.rush_placeholder))
                    .error(R.drawable.rush_placeholder)
                    .into(secondTagIcon);
        } else {
            Glide.with(requireActivity())
                    .load(secondTag.getIcon())
                    .apply(new RequestOptions().placeholder(R.drawable.default_mofluid1))
                    .error(R.drawable.default_mofluid1)
                    .into(secondTagIcon);
        }
    }


    /**
     * Inflates one related-products section per suggestion and appends it to
     * suggestedProductsLayout. The view-all text and icon stay hidden, and the icon is rotated 180
     * degrees for "ar". fontHelper must be set, which applyFonts does in onCreateView.
     */
    private void addSuggestedSection(SuggestedProductPdpModel suggestedData) {
        try {
            if (getActivity() != null) {
                View view1 = layoutInflater.inflate(R.layout.pdp_related_products, null);
                TextView headerText = view1.findViewById(R.id.txtVRelatedProducts);
                fontHelper.setTextViewWeight(headerText, 600);
                TextView headerText2 = view1.findViewById(R.id.txtSimilarViewAll);
                fontHelper.setTextViewWeight(headerText2, 600);
                headerText2.setVisibility(View.GONE);
                AppCompatImageView icon = view1.findViewById(R.id.imageViewSeeAllIcon);
                icon.setVisibility(View.GONE);
                if (cartManager.getLanguage() != null) {
                    if (cartManager.getLanguage().equalsIgnoreCase("ar"))
                        icon.setRotation(180);
                    else
                        icon.setRotation(0);
                } else
                    icon.setRotation(0);


                headerText.setText(suggestedData.getLabel());
                RecyclerView productRecyclerView = view1.findViewById(R.id.rvRelatedProducts);
                LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false);
                productRecyclerView.setLayoutManager(layoutManager);
                productRecyclerView.setHasFixedSize(true);
                productRecyclerView.setItemAnimator(null);

                // An empty or missing product list leaves the section with a header and no
                // adapter.
                if (suggestedData.getProducts() != null && suggestedData.getProducts().size() > 0) {
                    headerText2.setText(String.format(Locale.ENGLISH, "%s" + "(" + "%d" + ")", requireActivity().getResources().getString(R.string.view_all), suggestedData.getProducts().size()));
                    RelatedProductsAdapter productAdapter = new RelatedProductsAdapter(requireActivity(), suggestedData.getProducts(), wishlistListener);
                    productRecyclerView.setAdapter(productAdapter);
                }
                // The section is tagged with its label; refreshRelatedProducts finds lists by view
                // id, not by this tag.
                view1.setTag(suggestedData.getLabel());
                suggestedProductsLayout.addView(view1);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Rebuilds every group after a pick in the root group. The picked group gets its chosen value
     * selected and all its SKUs enabled. Other groups check their SKUs against selectedSkus2 when
     * updateCombination is true and the group is not the root, else against selectedSkus; a
     * selected value left with no match loses its selection and its group's combination is
     * cleared. Returns the same item objects in adapter order.
     */
    private List<NewConfigurableItem> filterConfigurableItems(List<String> selectedItems, NewConfigurableItem selectedItem, AttributeDataItem attributeDataItem, boolean updateCombination) {
        selectedConfigurableItems = configurableAdapter.getItems();
        List<NewConfigurableItem> innerItemList = new ArrayList<>();
        for (NewConfigurableItem parentItem : selectedConfigurableItems) {
            // reset error state
            parentItem.setError(false);
            if (!selectedItem.getId().equalsIgnoreCase(parentItem.getId())) {
                // hide all combinations that is not available
                if (updateCombination && !parentItem.getIsFirst()) {

                    for (AttributeDataItem mainItem : parentItem.getAttributeData()) {
                        boolean isDataFound = false;
                        if (mainItem.getIsSelected()) {
                            for (int k = 0; k < mainItem.getSku().size(); k++) {
                                boolean isContain = containsEnabledSku(selectedSkus2, mainItem.getSku().get(k).getSku());
                                // make particular color item enabled or disabled based on selected attribute value
                                if (isContain) {
                                    isDataFound = true;
                                    mainItem.getSku().get(k).setEnabled(true);
                                } else {
                                    mainItem.getSku().get(k).setEnabled(false);
                                }
                            }
                            // if none is true then reset selected value
                            if (!isDataFound) {
                                mainItem.setIsSelected(false);
                                parentItem.setIsCombinationSelected("");
                                parentItem.setOptionSelected(false);
                            }
                        } else {
                            mainItem.setIsSelected(false);
                            for (int k = 0; k < mainItem.getSku().size(); k++) {
                                boolean isContain = containsEnabledSku(selectedSkus, mainItem.getSku().get(k).getSku());
                                mainItem.getSku().get(k).setEnabled(isContain);
                            }
                        }
                    }
                } else {
                    for (AttributeDataItem mainItem : parentItem.getAttributeData()) {
                        boolean isDataFound = false;
                        if (mainItem.getIsSelected()) {
                            for (int k = 0; k < mainItem.getSku().size(); k++) {
                                boolean isContain = containsEnabledSku(selectedSkus, mainItem.getSku().get(k).getSku());
                                // make particular color item enabled or disabled based on selected attribute value
                                if (isContain) {
                                    isDataFound = true;
                                    mainItem.getSku().get(k).setEnabled(true);
                                } else {
                                    mainItem.getSku().get(k).setEnabled(false);
                                }
                            }
                            // if none is true then reset selected value
                            if (!isDataFound) {
                                mainItem.setIsSelected(false);
                                parentItem.setIsCombinationSelected("");
                                parentItem.setOptionSelected(false);
                            }
                        } else {
                            for (int k = 0; k < mainItem.getSku().size(); k++) {
                                boolean isContain = containsEnabledSku(selectedSkus, mainItem.getSku().get(k).getSku());
                                mainItem.getSku().get(k).setEnabled(isContain);
                            }
                        }
                    }
                }

            } else {

                parentItem.setOptionSelected(true);
                for (AttributeDataItem mainItem : parentItem.getAttributeData()) {
                    if (mainItem.getSelectedValue().equalsIgnoreCase(attributeDataItem.getSelectedValue())) {
                        parentItem.setIsCombinationSelected(attributeDataItem.getSelectedValue());
                        mainItem.setIsSelected(true);
                        List<SkuItem> skuItemsList2 = mainItem.getSku();
                        for (int k = 0; k < skuItemsList2.size(); k++) {
                            skuItemsList2.get(k).setEnabled(true);
                        }
                    } else {
                        mainItem.setIsSelected(false);
                        List<SkuItem> skuItemsList2 = mainItem.getSku();
                        for (int k = 0; k < skuItemsList2.size(); k++) {
                            skuItemsList2.get(k).setEnabled(true);
                        }
                    }
                }
            }


            innerItemList.add(parentItem);

        }


        return innerItemList;
    }
    private TextView skuText;
    private CardView tagCard;
    private AppCompatImageView favouriteIcon;
    private ImageView leftArrow;
    private Call<JsonObject> productCall;
    private Call<JsonObject> relatedCall;
    private ImageView headerImage;
    private RecyclerView substitutionsRecycler;
    private String logTag;
    private boolean detailsLoaded;
    private boolean openCustomOptionsOnLoad;
    private boolean pendingSelection;
    private AddonsDialog.AddonsListener optionsListener;

    /**
     * Shows the combination price once every group has a selection and selectedSkus2 is non-empty;
     * otherwise zero. The price comes from the first SKU, in list order, of any group's value
     * equal to selectedItem's value that is still a candidate, a later matching group overwriting
     * an earlier one; the discount badge and images follow.
     */
    private void updateConfigurablePrice(AttributeDataItem selectedItem) {
        if (configurableAdapter != null) {
            List<NewConfigurableItem> items = configurableAdapter.getItems();
            // The price is only known once every option has a selected combination
            boolean allSelected = true;
            for (NewConfigurableItem configurableItem : items) {
                if (TextUtils.isEmpty(configurableItem.getIsCombinationSelected())) {
                    allSelected = false;
                }
            }
            if (allSelected && selectedSkus2.size() >= 1) {
                String price = "0.00";
                String specialPrice = "0.00";
                for (NewConfigurableItem configurableItem : items) {
                    if (!TextUtils.isEmpty(configurableItem.getIsCombinationSelected())) {
                        for (AttributeDataItem attributeItem : configurableItem.getAttributeData()) {
                            if (selectedItem.getSelectedValue().equalsIgnoreCase(attributeItem.getSelectedValue())) {
                                List<SkuItem> skuList = attributeItem.getSku();
                                for (int i = 0; i < skuList.size(); i++) {
                                    if (containsSkuInList(selectedSkus2, skuList.get(i).getSku())) {
                                        price = skuList.get(i).getPrice();
                                        specialPrice = skuList.get(i).getSpclprice();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Image sets are chosen by the first candidate SKU.
                if (additionalImages != null && additionalImages.size() > 0 && selectedSkus2.get(0).getSku() != null
                        && !TextUtils.isEmpty(selectedSkus2.get(0).getSku())) {
                    for (AdditionalImages images : additionalImages) {
                        if (images.getSku().equalsIgnoreCase(selectedSkus2.get(0).getSku()) && images.getImages() != null
                                && images.getImages().size() > 0) {
                            showImageStrip(images.getImages());
                        }
                    }
                }
                if (!TextUtils.isEmpty(specialPrice) && !specialPrice.equals("0.00")) {
                    oldPriceView.setVisibility(View.VISIBLE);
                    finalPriceView.setText(formatPrice(Double.parseDouble(specialPrice)));
                    setStrikethroughText(formatPriceLabel(Double.parseDouble(price), new CountryConfig(requireActivity()).getCurrencyName()), oldPriceView);
                } else {
                    oldPriceView.setVisibility(View.GONE);
                    finalPriceView.setText(formatPrice(Double.parseDouble(price)));
                }
                // Special and regular prices both above zero set the discount badge; e.g. 4.000
                // against 5.000 is 20% and shows "-20%", while 4.900 against 5.000 is 2% and shows
                // the offer text. If either is zero or below, the card is hidden.
                double specialValue = Double.parseDouble(specialPrice);
                double regularValue = Double.parseDouble(price);
                if (specialValue > 0 && regularValue > 0) {
                    double discountPercent = discountPercent(specialValue, Double.parseDouble(price));
                    if (discountPercent > 5) {
                        discountText.setText(String.format(Locale.US, "-%d%%", Math.round(discountPercent)));
                    } else {
                        discountText.setText(R.string.text_offer);
                    }
                } else {
                    discountCard.setVisibility(View.GONE);
                }
            } else {
                TextUtils.isEmpty("0.00");
                oldPriceView.setVisibility(View.GONE);
                finalPriceView.setText(formatPrice(Double.parseDouble("0.00")));
            }
        }
    }

    /**
     * For a group without a selection, enables each SKU that is in selectedSkus2 and disables the
     * rest; a group with a selection is left alone.
     */
    private void updateItemSelection(NewConfigurableItem itemdata, AttributeDataItem inneritemdata) {
        if (TextUtils.isEmpty(itemdata.getIsCombinationSelected())) {
            for (int i = 0; i < itemdata.getAttributeData().size(); i++) {
                for (int j = 0; j < itemdata.getAttributeData().get(i).getSku().size(); j++) {
                    itemdata.getAttributeData().get(i).getSku().get(j).setEnabled(containsSkuInList(selectedSkus2, itemdata.getAttributeData().get(i).getSku().get(j).getSku()));
                }
            }
        }
    }

    /**
     * Recomputes every SKU's enabled flag in the group against selectedSkus2 whether or not the
     * group has a selection; the selection itself is kept.
     */
    private void clearItemSelection(NewConfigurableItem itemdata) {
        for (int i = 0; i < itemdata.getAttributeData().size(); i++) {
            for (int j = 0; j < itemdata.getAttributeData().get(i).getSku().size(); j++) {
                itemdata.getAttributeData().get(i).getSku().get(j).setEnabled(containsSkuInList(selectedSkus2, itemdata.getAttributeData().get(i).getSku().get(j).getSku()));
            }
        }
    }

    /**
     * Applies font weights through FontManager and stores the instance in fontHelper, which
     * addSuggestedSection also uses; the aliased views from initViews must already be set.
     */
    private void applyFonts() {

        // Apply fonts to TextViews
        fontHelper = FontManager.getInstance();
        fontHelper.setTextViewWeight(inStockText, 400);
        fontHelper.setTextViewWeight(lineQuantityText, 500);
        fontHelper.setTextViewWeight(totalPriceText, 700);

        // Apply fonts to Buttons
        fontHelper.setButtonWeight(addToCartButton2, 600);
        fontHelper.setTextViewWeight(quantityView, 700);
        fontHelper.setTextViewWeight(productNameView, 600);
        fontHelper.setTextViewWeight(oldPriceView, 600);
        fontHelper.setTextViewWeight(finalPriceView, 700);
        fontHelper.setTextViewWeight(measurementText2, 500);
        fontHelper.setTextViewWeight(detailText, 600);
        fontHelper.setTextViewWeight(skuText, 600);
        fontHelper.setTextViewWeight(firstTagText, 600);
        fontHelper.setTextViewWeight(secondTagText, 600);
        fontHelper.setTextViewWeight(crossText, 500);
        fontHelper.setTextViewWeight(measurementText, 500);


    }

    /**
     * Shows the images in the pager and links the tab dots to it. An empty list gets one empty
     * entry added, which changes the caller's list. Arrows and dots show only for two or more
     * images, and each arrow moves one page; ViewPager keeps the index within range at the ends.
     */
    private void showImageStrip(List<String> productImages) {

        // Show image pager with the list of product images
        imagePager.setVisibility(View.VISIBLE);
        if (productImages.isEmpty()) {
            productImages.add("");
        }
        ProductImageAdapter adapter = new ProductImageAdapter(requireActivity(), productImages);
        imagePager.setAdapter(adapter);


        // Synchronize the TabLayout with the ViewPager
        tabLayout.setupWithViewPager(imagePager);

        if (productImages.size() > 1) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
            tabLayout.setVisibility(View.INVISIBLE);
        }
        // Handle left button (previous image)
        leftArrow.setOnClickListener(v -> {
            imagePager.setCurrentItem(imagePager.getCurrentItem() - 1, true);
        });

        // Handle right button (next image)
        rightArrow.setOnClickListener(v -> {
            imagePager.setCurrentItem(imagePager.getCurrentItem() + 1, true);
        });
    }

    /**
     * Fills the page from a product: stock note, SKU, pack sizes, tags, brand data, wishlist
     * state, prices and discount, measurement, images, HTML description, analytics, option groups
     * and any restored cart selection. Parts read the field productDescription rather than
     * response, so callers set it to the same product first. configCartOverrideData true keeps the
     * pack list as it is.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void bindProductDetails(ProductDescription response, String requestUrl, boolean configCartOverrideData) {
        try {
            // The few-left text is set only when stock is managed ("1") and the integer quantity
            // is 1 or 2; e.g. "2" sets it, "3" hides the view, and "2.0" fails parseInt and hides
            // it.
            if (productDescription.getManage_stock() == null || !productDescription.getManage_stock().equalsIgnoreCase("1")) {
                lowStockText.setVisibility(View.GONE);
            } else {
                if (productDescription.getQuantity() == null || productDescription.getQuantity().isEmpty()) {
                    lowStockText.setVisibility(View.GONE);
                } else {
                    int quantity = Integer.parseInt(productDescription.getQuantity());

                    if (quantity > 0 && quantity <= 2) {
                        lowStockText.setText(getResources().getString(R.string.onlyFewLeft));
                    } else {
                        lowStockText.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // If even hiding the note fails, binding stops here.
            try {
                ErrorReporter.logException(e);
                lowStockText.setVisibility(View.GONE);
            } catch (Exception inner) {
                ErrorReporter.logException(inner);
                return;
            }
        }
        try {
            skuText.setText(productDescription.getSku() );
            if (!configCartOverrideData) {
                if (response.getSimplePackData() == null || response.getSimplePackData().isEmpty()) {
                    packLabel.setVisibility(View.GONE);
                    packSizeRecycler.setVisibility(View.GONE);
                } else {
                    packLabel.setText(getResources().getString(R.string.pack_of));
                    // Tapping a pack re-binds the page through bindSimplePack; the current SKU is
                    // marked as selected in the list.
                    PackSizeAdapter relatedProductsAdapter = new PackSizeAdapter(requireActivity(), response1 -> {
                        bindSimplePack(response1);
                    });
                    relatedProductsAdapter.setSelectedSku(response.getSku() );
                    relatedProductsAdapter.setItems(response.getSimplePackData());
                    packSizeRecycler.setAdapter(relatedProductsAdapter);
                    packLabel.setVisibility(View.VISIBLE);
                    packSizeRecycler.setVisibility(View.VISIBLE);
                }
            }

            if (response.getDescriptionTags() == null || response.getDescriptionTags().isEmpty()) {
                descTagsRecycler.setVisibility(View.GONE);
            } else {
                descTagsRecycler.setVisibility(View.VISIBLE);
                StringListAdapter stringListAdapter = new StringListAdapter(response.getDescriptionTags(), requireActivity());
                descTagsRecycler.setAdapter(stringListAdapter);
            }

            if (response.getTags() != null && !response.getTags().isEmpty()) {
                bindFirstTag(productDescription.getTags());
                if (response.getTags().size() > 1) {
                    bindSecondTag(productDescription.getTags());

                }
            }

            if (response.getCategoryData() != null && !TextUtils.isEmpty(response.getCategoryData().getName())) {
                // categoryName is later passed to the wishlist sheet.
                this.categoryName = response.getCategoryData().getName();
            }

            if (response.getClickableAttributeData() != null && !TextUtils.isEmpty(response.getClickableAttributeData().getAttributeValue())) {
                clickableAttributeValue = response.getClickableAttributeData().getAttributeValue();
            }

            if (response.getPrice_per_unit() != null && !TextUtils.isEmpty(response.getPrice_per_unit())) {
                pricePerUnitText.setVisibility(View.GONE);
                pricePerUnitText.setText(response.getPrice_per_unit());
            } else {
                pricePerUnitText.setVisibility(View.GONE);
            }

            discountCard.setVisibility(View.VISIBLE);

            // The wishlist icon and inWishlist follow isAddedToWishlist, with "1" meaning
            // wishlisted.
            if (response.getIsAddedToWishlist() != null && response.getIsAddedToWishlist().equalsIgnoreCase("1")) {
                updateFavouriteIcon(true);
                this.inWishlist = true;
            } else {
                updateFavouriteIcon(false);
                this.inWishlist = false;
            }
            // The brand tap uses these three values; when the clickable data or its category id is
            // missing they become empty and the tap is ignored.
            try {
                // Initialize the product name
                productName = response.getName();

                // Check if ClickableAttributeData and its properties are not null
                if (response.getClickableAttributeData() != null &&
                        response.getClickableAttributeData().getCategoryId() != null &&
                        !TextUtils.isEmpty(response.getClickableAttributeData().getCategoryId().toString())) {

                    // Assign values to class-level variables
                    this.brandCategoryId = response.getClickableAttributeData().getCategoryId().toString();
                    this.attributeCode = response.getClickableAttributeData().getAttributeCode();
                    this.attributeValueId = response.getClickableAttributeData().getAttributeValueId();
                } else {
                    // Use default values if any data is null
                    this.brandCategoryId = "";
                    this.attributeValueId = "";
                    this.attributeCode = "";
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }


            productNameView.setText(response.getName());
            // isInStock "0" sets the out-of-stock text and the flag isConfigurable; a null
            // isInStock throws and ends the block.
            if (response.getIsInStock().equals("0")) {
                inStockText.setText(getString(R.string.out_of_stock));
                this.isConfigurable = true;
            }

            // Both price strings must parse as numbers; a parse failure skips the rest of binding.
            double regularPrice = Double.parseDouble(response.getSpclprice());   // Special price
            double currentPrice = Double.parseDouble(response.getPrice());   // Regular price


            if (regularPrice > 0 && currentPrice > 0) {

                double discountPercent = discountPercent(regularPrice, Double.parseDouble(response.getPrice()));

                if (discountPercent > 5) {
                    discountText.setText(String.format(Locale.US, "-%d%%", Math.round(discountPercent)));
                } else {
                    discountText.setText(R.string.text_offer);
                }
            } else {
                discountCard.setVisibility(View.GONE); // Hide if prices are invalid

            }
            // Arabic puts the slash after the measurement and English before it; any other
            // language leaves the text unchanged.
            if (!TextUtils.isEmpty(cartManager.getLanguage()) && TextUtils.equals(cartManager.getLanguage(), "ar")) {
                measurementText2.setText(String.format(Locale.ENGLISH, "%s/", response.getProductMeasurement()));
            } else if (!TextUtils.isEmpty(cartManager.getLanguage()) && TextUtils.equals(cartManager.getLanguage(), "en")) {
                measurementText2.setText(String.format(Locale.ENGLISH, "/%s", response.getProductMeasurement()));

            }

            measurementText.setText(response.getProductMeasurement());


            // The line count and total come from the product's quantity in cart.
            updateCartPrice(response, response.getQuantityInCart());

            shortDescText.setText(response.getShortdes());
            // Recomputes the shown unit price from the chosen option or the default price.
            updateCustomOptionPrice();


            if (response.getProductImages() != null) {
                showImageStrip(response.getProductImages());
            } else {
                leftArrow.setVisibility(View.INVISIBLE);
                rightArrow.setVisibility(View.INVISIBLE);
                tabLayout.setVisibility(View.INVISIBLE);
            }

            // A quantity of 0, or one that cannot be parsed, is stored as 1.
            if (parseFloatToInt(response.getQuantity()) == 0) {
                stockQuantity = 1;
            } else {
                stockQuantity = parseFloatToInt(response.getQuantity());
            }

            showZeroPrice(quantityView);

            if (!response.getType().equalsIgnoreCase("configurable") && response.isHasCustomOption() != 1
                    && (response.getCustomOption() == null || response.getCustomOption().size() <= 0)
                    && response.getProductConfigAttributes() != null) {
                response.getProductConfigAttributes().size();
            }
            // The description is wrapped in a fixed HTML page with an inline font and text style
            // and loaded with a null base URL as UTF-8 HTML.
            if (response.getDescription() != null && !TextUtils.isEmpty(response.getDescription())) {
                String mimeType = "text/html";
                String encoding = "utf-8";
                String css = "<style> @font-face {\n"
                        + "        font-family: \"Poppins\";\n"
                        + "        src: url(\"file:///android_asset/fonts/poppins/PoppinsRegular.ttf\");\n"
                        + "      }\n"
                        + "      body {\n"
                        + "        font-family: \"Poppins\";\n"
                        + "        line-height: 1; /* Adjust the line height as needed */\n"
                        + "        margin: 0; /* Remove any margin */\n"
                        + "        padding: 0; /* Remove any padding */\n"
                        + "        color: #6C737F;"
                        + "        font-size: 14px;"
                        + "      }"
                        + "</style>";
                String htmlContent = "<!DOCTYPE html><html lang=\"en\"><head>" + css + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><meta charset=\"utf-8\"></head><body>" + productDescription.getDescription() + "</body></html>";
                descWebView.getSettings().setJavaScriptEnabled(true);
                descWebView.loadDataWithBaseURL(null, htmlContent, mimeType, encoding, null);
            }


            // Analytics failures, including missing category or clickable data, are logged without
            // stopping the bind.
            try {
                analytics.logViewItem(response.getName(), response.getSku() , response.getPrice(), requestUrl, response.getProductMeasurement(), productDescription.getId());
                analytics.trackViewItemUnbxd(response.getId(), "", "https%3A%2F%2Fwww.shop.example", "product_view", String.valueOf(System.currentTimeMillis()));
                analytics.trackItemDetailPage(response.getName(), response.getType(), response.getCategoryData().getName(), response.getCategoryData().getId(), response.getClickableAttributeData().getAttributeValue(), response.getClickableAttributeData().getAttributeValueId(), response.getSku() );
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            // Groups are built only for configurable products with at least one group; their
            // per-SKU images are kept for the selection listeners.
            if (!response.getType().equalsIgnoreCase("configurable") || response.getConfigurableOptionItemsNew() == null || response.getConfigurableOptionItemsNew().size() <= 0) {
                configOptionsLayout.setVisibility(View.GONE);
            } else {

                configOptionsLayout.setVisibility(View.VISIBLE);
                buildConfigurableOptions(response);

                if (response.getAdditionalImages() != null && response.getAdditionalImages().size() > 0) {
                    additionalImages = response.getAdditionalImages();
                }
            }
            if (response.getType().equalsIgnoreCase("simple") && productDescription.getHasCustomOption() == 1) {
                customOptions = response.getCustomOption();

            }
            // Saved cart-line attributes take precedence; otherwise a product already in the cart
            // restores its own selected attributes and cart line id.
            if (selectedAttributes.size() > 0) {
                response.setQuantityInCart(this.cartQuantity);
                restoreSelectedAttributes(response, selectedAttributes);
            } else {
                if (productDescription.getIs_in_cart() == 1) {
                    pendingAttributes = productDescription.getSelectedAttributesModelList();
                    quoteItemId = response.getQuoteItemId() ;

                    restoreSelectedAttributes(response, pendingAttributes);
                }
            }
            // A pending request to open the add-ons dialog is served once and then cleared; the
            // type check here ignores case.
            if (openCustomOptionsOnLoad) {
                if (response.getType().equalsIgnoreCase("Simple") && response.isHasCustomOption() == 1) {
                    showCustomOptions();
                }
                openCustomOptionsOnLoad = false;
            }

            // The imported-from image loads with a placeholder chosen by session type and is
            // hidden when the URL is missing or empty.
            if (response.getImportedFromImage() != null) {
                com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> glideOptions = new com.bumptech.glide.request.RequestOptions();
                int placeholderResId = R.drawable.default_mofluid1;
                glideOptions = glideOptions.placeholder(R.drawable.default_mofluid1);
                if (cartManager.getSessionType() != null && cartManager.getSessionType().equalsIgnoreCase("qcom")) {
                    glideOptions = glideOptions.placeholder(R.drawable.rush_placeholder);
                    placeholderResId = R.drawable.rush_placeholder;
                }
                String importimageurl = response.getImportedFromImage();
                if (!TextUtils.isEmpty(importimageurl)) {
                    com.bumptech.glide.Glide.with(requireActivity()).load(importimageurl).apply(glideOptions).error(placeholderResId).into(importedFromImage);
                } else {
                    importedFromImage.setVisibility(View.GONE);
                }
            } else {
                importedFromImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }


    }

    /**
     * Shows the line count and total. The unit price is the special price unless it is missing,
     * empty or "0.00". Outside the cart, or with no quantity, the count is 1 and the total one
     * unit; in the cart the total is unit times quantity, e.g. 1.500 times "3" gives 4.50, and
     * quantity "1" switches the minus icon to the delete icon.
     */
    private void updateCartPrice(ProductDescription response, String quantity) {
        double price;
        if (response.getSpclprice() == null || TextUtils.isEmpty(response.getSpclprice()) || response.getSpclprice().equals("0.00")) {
            price = Double.parseDouble(response.getPrice());
        } else {
            price = Double.parseDouble(response.getSpclprice());
        }
        if (response.getIs_in_cart() != 1 || TextUtils.isEmpty(quantity)) {
            lineQuantityText.setText("1");
            totalPriceText.setText(formatPrice(price));
        } else {
            if (!quantity.isEmpty()) {
                lineQuantityText.setText(quantity);
                if (quantity.equals("1")) {
                    minusIcon.setImageResource(R.drawable.ic_delete_product);
                } else {
                    minusIcon.setImageResource(R.drawable.ic_minus_product);
                }
            } else {
                lineQuantityText.setText("1");
            }
            totalPriceText.setText(formatPrice(price * Double.parseDouble(quantity)));

        }
    }

    /**
     * Sets the shown unit price. For simple products with custom options, a positive
     * selectedOptionIndex takes the price and stock of the value at that index in the option at
     * that index; configurable products show the literal prefix with 0.00; everything else uses
     * setDefaultPrice. Errors are logged.
     */
    private void updateCustomOptionPrice() {
        try {

            if (productDescription.getType().equalsIgnoreCase("simple") && productDescription.isHasCustomOption() == 1) {

                if (this.selectedOptionIndex > 0) {
                    CustomOptionItemNew customOptionItem = this.productDescription.getCustomOption().get(this.selectedOptionIndex);
                    stockQuantity = parseFloatToInt(stripDecimalPart(customOptionItem.getCustomOptionAttributeDataList().get(this.selectedOptionIndex).getStockQuantity()));
                    if (customOptionItem.getCustomOptionAttributeDataList().get(this.selectedOptionIndex).getSpecialPrice() == null || TextUtils.isEmpty(customOptionItem.getCustomOptionAttributeDataList().get(this.selectedOptionIndex).getSpecialPrice()) || customOptionItem.getCustomOptionAttributeDataList().get(this.selectedOptionIndex).getSpecialPrice().equals("0.00")) {
                        this.displayedPrice = customOptionItem.getCustomOptionAttributeDataList().get(this.selectedOptionIndex).getPrice();
                        this.oldPriceView.setVisibility(View.GONE);
                        this.finalPriceView.setText(formatPrice(Double.parseDouble(customOptionItem.getCustomOptionAttributeDataList().get(this.selectedOptionIndex).getPrice())));

                    } else {
                        this.displayedPrice = customOptionItem.getCustomOptionAttributeDataList().get(this.selectedOptionIndex).getSpecialPrice();
                        this.oldPriceView.setVisibility(View.VISIBLE);
                        this.finalPriceView.setText(formatPrice(Double.parseDouble(customOptionItem.getCustomOptionAttributeDataList().get(this.selectedOptionIndex).getSpecialPrice())));
                        setStrikethroughText(formatPriceLabel(Double.parseDouble(customOptionItem.getCustomOptionAttributeDataList().get(this.selectedOptionIndex).getPrice()),
                                new CountryConfig(requireActivity()).getCurrencyName()), oldPriceView);
                    }
                } else {
                    setDefaultPrice();
                }
                showZeroPrice(quantityView);
            } else if (productDescription.getType().equalsIgnoreCase("configurable")) {
                displayedPrice = "0.00";
                oldPriceView.setVisibility(View.GONE);
                finalPriceView.setText("KWD " + displayedPrice);
                showZeroPrice(quantityView);

            } else {
                setDefaultPrice();
                showZeroPrice(quantityView);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Uses the regular price when the special price is null or exactly "0.00", otherwise the
     * special price with the regular price struck through. An empty special price string is not
     * treated as missing and fails parseDouble.
     */
    private void setDefaultPrice() {
        if (productDescription.getSpclprice() == null || productDescription.getSpclprice().equals("0.00")) {
            displayedPrice = productDescription.getPrice();
            oldPriceView.setVisibility(View.GONE);
            finalPriceView.setText(formatPrice(Double.parseDouble(productDescription.getPrice())));
        } else {
            displayedPrice = productDescription.getSpclprice();
            oldPriceView.setVisibility(View.VISIBLE);
            finalPriceView.setText(formatPrice(Double.parseDouble(productDescription.getSpclprice())));
            setStrikethroughText(formatPriceLabel(Double.parseDouble(productDescription.getPrice()), new CountryConfig(requireActivity()).getCurrencyName()), oldPriceView);
        }
    }
    /**
     * Unit price reported by the add-ons dialog, handed back to it on the next open.
     */
    private double unitPrice;
    private NetworkChecker networkChecker;
    /**
     * Read from the arguments in onCreateView unless markSelectedAttributesApplied ran first;
     * showCustomOptions sets it back to false.
     */
    private boolean isFromViewButton;
    private boolean applySelectedAttributes;
    private ImageView wishlistIcon;
    private View errorLayout;
    FontManager fontManager;
    ConfigurableItemAdapter.SelectionListener configurableListener;


    private void showZeroPrice(TextView textView) {
        if (
                stockQuantity > 0) {
            textView.setText(String.valueOf(0));
        } else {
            textView.setText(String.valueOf(0));
        }
    }

    /**
     * Sets text on textView with a strikethrough over its whole length.
     */
    private void setStrikethroughText(String text, TextView textView) {
        SpannableString ss = new SpannableString(text);
        StrikethroughSpan spanStrikethrough = new StrikethroughSpan();
        ss.setSpan(spanStrikethrough, 0, text.length(), 0);
        textView.setText(ss);


        SpannableString contentUnderline = new SpannableString("dvs calls");
        contentUnderline.setSpan(new StyleSpan(Typeface.BOLD), 0, contentUnderline.length(), 0);

    }

    private void updateFavouriteIcon(boolean isFav) {
        if (isFav) {
            wishlistIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_favourite_selected));
        } else {
            wishlistIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_favourite_unselected));
        }
    }

    /**
     * Shares the product image URL as plain text through the system chooser; only a URL equal to
     * "" is skipped, so a null URL still goes out.
     */
    private void shareProduct() {
        if (!Objects.equals(productDescription.getImageUrl(), "")) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "Sharing Product";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
            String shareSub = productDescription.getImageUrl();
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
            startActivity(Intent.createChooser(sharingIntent, "Share URL"));
        }
    }
    /**
     * Names of the add-ons chosen in the last dialog result, passed back to the dialog.
     */
    private List<String> selectedAddonNames;

    /**
     * Opens the add-ons dialog with the previous choices, unit price and typed text. Its result is
     * stored in the fragment, and an add-to-cart request with hasCustomOption "1" is sent using
     * the current attributesJson and cart line id; the spinner and quantity row appear only when
     * choices were made.
     */
    private void showCustomOptions() {
        AddonsDialog addonsDialog = new AddonsDialog(requireActivity(), new AddonsDialog.AddonsListener() {
            @Override
            public void onAddToCart(JSONArray attributesJson, List<String> selectedAddons, boolean selectedFlag,
                                         double price, String field, String area) {
                // Only a selected result with at least one row replaces the stored JSON and add-on
                // names.
                if (selectedFlag && attributesJson.length() > 0) {
                    ProductDetailFragment.this.attributesJson = new JSONArray();
                    ProductDetailFragment.this.attributesJson = attributesJson;

                    selectedAddonNames = new ArrayList<>();
                    selectedAddonNames = selectedAddons;

                    progressBar.setVisibility(View.VISIBLE);
                    quantityView.setVisibility(View.GONE);
                    addToCartButton2.setVisibility(View.GONE);
                    addToCartLayout.setVisibility(View.VISIBLE);
                }
                unitPrice = price;
                fieldValue = field;
                areaValue = area;
                customOptionsSet = selectedFlag;

                new AddToCartManager(requireActivity(), addToCartCallback)
                        .addToCart(
                                buildAddToCartJson(
                                        productDescription.getId(),
                                        "1", "1", ProductDetailFragment.this.attributesJson, new JSONArray(),
                                        "",
                                        quoteItemId != null ? quoteItemId : ""
                                ),
                                productDescription.getSku(),
                                productDescription.getId(),
                                productDescription.getName(),
                                "",
                                productDescription.getPrice(),
                                productDescription.getProductMeasurement(),
                                "custom", "pdp",
                                "", "product detail page",
                                productDescription.getSpclprice(), "",
                                productDescription.getId());
            }
        });
        addonsDialog.show(productDescription, customOptionsSet,
                attributesJson, selectedAddonNames, unitPrice,
                fieldValue, areaValue);
        isFromViewButton = false;
    }

    /**
     * Replaces the page with the error view and stops both shimmers. The barcode button appears
     * only when isStoreSelected() is true and the stored Quanodex details have a non-empty barcode
     * account number.
     */
    private void showErrorState(String errorTitleText, String errorBodyText) {

        if (
                sessionPreferences.isStoreSelected()
        ) {
            if (sessionPreferences.getQuanodexDetails() != null) {
                if (!TextUtils.isEmpty(sessionPreferences.getQuanodexDetails().getPosBarcodeAccountNo())) {

                    barcodeButton.setVisibility(View.VISIBLE);

                } else {

                    barcodeButton.setVisibility(View.GONE);

                }
            } else {
                barcodeButton.setVisibility(View.GONE);

            }
        } else {
            barcodeButton.setVisibility(View.GONE);

        }
        shimmerLayout.setVisibility(View.GONE);
        shimmerLayout.stopShimmerAnimation();
        productsShimmer.setVisibility(View.GONE);
        productsShimmer.stopShimmerAnimation();
        errorLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        errorTitleTextView.setText(errorTitleText);
        errorBody.setText(errorBodyText);
    }

    /**
     * Marks productId as wishlisted in every related-products list found among the direct children
     * of suggestedProductsLayout. Any exception is logged and swallowed.
     */
    private void refreshRelatedProducts(String productId) {
        try {

            if (suggestedProductsLayout == null || !isAdded()) return;

            if (suggestedProductsLayout.getChildCount() > 0) {
                int count = suggestedProductsLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = suggestedProductsLayout.getChildAt(i);
                    if (child != null) {
                        RecyclerView recyclerView = child.findViewById(R.id.rvRelatedProducts);
                        if (recyclerView != null && recyclerView.getAdapter() instanceof RelatedProductsAdapter) {
                            RelatedProductsAdapter adapter = (RelatedProductsAdapter) recyclerView.getAdapter();
                            if (adapter != null) {
                                adapter.markWishlisted(productId);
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
     * Adds the prices of selected options to price. Options with value lists add each selected
     * value's price above zero; field and area options add their own price when it is not empty.
     * Example: base 5.000, a selected value at 1.250 and a filled field priced 0.500 give 6.75.
     */
    private double calculateCustomOptionTotal(double price) {
        double totalPrice = 0.0;

        for (int posCustomOption = 0; posCustomOption < customOptions.size(); posCustomOption++) {
            if (customOptions.get(posCustomOption).isSelected() &&
                    !TextUtils.equals(customOptions.get(posCustomOption).getAttributeType(), "field") &&
                    !TextUtils.equals(customOptions.get(posCustomOption).getAttributeType(), "area")
            ) {

                List<CustomOptionAttributeData> customOptionAttributeData = customOptions.get(posCustomOption).getCustomOptionAttributeDataList();
                for (int posAttribute = 0; posAttribute < customOptionAttributeData.size(); posAttribute++) {

                    if (
                            customOptionAttributeData.get(posAttribute).isSelected() &&
                                    !TextUtils.isEmpty(customOptionAttributeData.get(posAttribute).getPrice()) &&
                                    !TextUtils.isEmpty(customOptionAttributeData.get(posAttribute).getPrice()) &&
                                    !customOptionAttributeData.get(posAttribute).getPrice().equals("0.00") &&
                                    Double.parseDouble(customOptionAttributeData.get(posAttribute).getPrice()) > 0
                    ) {
                        totalPrice = totalPrice + Double.parseDouble(customOptionAttributeData.get(posAttribute).getPrice());
                    }
                }


            } else if (
                    customOptions.get(posCustomOption).isSelected() &&
                            (TextUtils.equals(customOptions.get(posCustomOption).getAttributeType(), "field") ||
                                    TextUtils.equals(customOptions.get(posCustomOption).getAttributeType(), "area")) &&
                            !TextUtils.isEmpty(customOptions.get(posCustomOption).getPrice())
            ) {
                // A blank field or area price adds nothing; a non-numeric one makes parseDouble
                // throw NumberFormatException.
                totalPrice = totalPrice + Double.parseDouble(customOptions.get(posCustomOption).getPrice());
            }
        }

        return (price + totalPrice);
    }

    /**
     * Starts an add for the current product. Simple products without custom options send at once,
     * and simple products with them open the add-ons dialog. Configurable products need a
     * selection in every group: unselected groups are flagged and an error shown, else child ids
     * of the first candidate SKU build one JSON row per selected value. isTrue marks an add from
     * the main button.
     */
    private void addToCart(boolean isTrue) {
        productName2 = productDescription.getName();


        if (productDescription.getType().equalsIgnoreCase("simple")) {
            if (
                    (productDescription.isHasCustomOption() == 0)
            ) {
                // The spinner replaces the count until the reply arrives.
                progressBar.setVisibility(View.VISIBLE);
                quantityView.setVisibility(View.GONE);
                addToCartButton2.setVisibility(View.GONE);
                addToCartLayout.setVisibility(View.VISIBLE);
                showCartControls(false, addToCartLayout,
                        minusIcon, plusIcon, removeText);

                new AddToCartManager(requireActivity(), addToCartCallback)
                        .addToCart(
                                buildAddToCartJson(
                                        productDescription.getId(), "1", "0",
                                        new JSONArray(), new JSONArray(), "", ""
                                ),
                                productDescription.getSku(),
                                productDescription.getId(),
                                productDescription.getName(),
                                "", productDescription.getPrice(),
                                productDescription.getProductMeasurement(),
                                "", "pdp", "", "product detail page",
                                productDescription.getSpclprice(), "",
                                productDescription.getId());

            } else if (
                    (productDescription.isHasCustomOption() == 1) && productDescription.getType().equalsIgnoreCase("simple")
            ) {
                showCustomOptions();

            } else if (
                    productDescription.isHasCustomOption() == 1
            ) {
                if (selectedOptionIndex == 0) {
                    ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.please_choose_an_option
                    ));

                } else if (selectedOptionIndex > 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    quantityView.setVisibility(View.GONE);
                    addToCartButton2.setVisibility(View.GONE);
                    addToCartLayout.setVisibility(View.VISIBLE);
                    showCartControls(false, addToCartLayout,
                            minusIcon, plusIcon, removeText);

                    // selectedOptionIndex is used as the index into getCustomOption() and again into that
                    // option's attribute list, so it must be a valid position in both lists or
                    // get() throws.
                    CustomOptionItemNew customOptionItemNew = productDescription.getCustomOption().get(selectedOptionIndex);
                    String childId = customOptionItemNew.getAttributeId();
                    String selectedAttributeCode = customOptionItemNew.getAttributeId();
                    List<CustomOptionAttributeData> customOptionAttributeData = customOptionItemNew.getCustomOptionAttributeDataList();
                    // The value comes from the attribute at the same selectedOptionIndex position, not from
                    // a scan for the selected attribute.
                    String selectedValue = customOptionAttributeData.get(selectedOptionIndex).getSelectedValue();
                    JSONArray attributesJson = new JSONArray();
                    JSONObject attributeJson = new JSONObject();
                    try {
                        attributeJson.put("childId", childId);
                        attributeJson.put("key", selectedAttributeCode);
                        attributeJson.put("value", selectedValue);
                        attributeJson.put("qty", "");
                        attributesJson.put(attributeJson);
                    } catch (JSONException ex) {
                        ErrorReporter.logException(ex);
                    }

                    new AddToCartManager(requireActivity(), addToCartCallback)
                            .addToCart(
                                    buildAddToCartJson(
                                            productDescription.getId(),
                                            "1", "1", attributesJson, new JSONArray(), "",
                                            customOptionItemNew.getAttributeId()),
                                    productDescription.getSku(),
                                    productDescription.getId(),
                                    productDescription.getName(),
                                    "",
                                    productDescription.getPrice(),
                                    productDescription.getProductMeasurement(),
                                    "custom",
                                    "pdp", "",
                                    "product detail page",
                                    productDescription.getSpclprice(),
                                    "",
                                    productDescription.getId());
                }
            }


        } else if (productDescription.getType().equalsIgnoreCase("configurable")) {

            // Nothing happens until the option adapter exists.
            if (configurableAdapter != null) {
                List<NewConfigurableItem> adapterItems = new ArrayList<>();
                if (configurableAdapter.getItems().size() > 0) {
                    boolean isError = false;
                    for (int pos = 0; pos < configurableAdapter.getItems().size(); pos++) {
                        if (TextUtils.isEmpty(configurableAdapter.getItems().get(pos).getIsCombinationSelected())) {
                            configurableAdapter.getItems().get(pos).setError(true);
                            isError = true;
                        }
                        adapterItems.add(configurableAdapter.getItems().get(pos));

                    }
                    if (isError) {
                        configurableAdapter.replaceItems(adapterItems);
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.config_error));

                    } else {

                        // selectedSkus2 must be non-empty here; its first entry is taken as the
                        // chosen SKU.
                        SkuItem skuItem = selectedSkus2.get(0);
                        JSONArray attributesJson = new JSONArray();

                        for (int posAdapterItems = 0; posAdapterItems < configurableAdapter.getItems().size(); posAdapterItems++) {
                            if (configurableAdapter.getItems().get(posAdapterItems).getAttributeData().size() > 0) {
                                for (int posAttributeData = 0; posAttributeData < configurableAdapter.getItems().get(posAdapterItems).getAttributeData().size(); posAttributeData++) {

                                    if (configurableAdapter.getItems().get(posAdapterItems).getAttributeData().get(posAttributeData).getIsSelected()) {

                                        // childId stays empty when the chosen SKU is not under
                                        // that value; when several match, the last one is kept.
                                        String childId = "";
                                        for (int posSku = 0; posSku < configurableAdapter.getItems().get(posAdapterItems).getAttributeData().get(posAttributeData).getSku().size(); posSku++) {
                                            if (skuItem.getSku().equalsIgnoreCase(configurableAdapter.getItems().get(posAdapterItems).getAttributeData().get(posAttributeData).getSku().get(posSku).getSku()
                                            )) {
                                                childId = configurableAdapter.getItems().get(posAdapterItems).getAttributeData().get(posAttributeData).getSku().get(posSku).getChildId();
                                            }
                                        }

                                        JSONObject attributeJson = new JSONObject();
                                        try {
                                            attributeJson.put("childId", childId);
                                            attributeJson.put("key", configurableAdapter.getItems().get(posAdapterItems).getId());
                                            attributeJson.put("value", configurableAdapter.getItems().get(posAdapterItems).getIsCombinationSelected());
                                            attributeJson.put("qty", "");
                                            attributesJson.put(attributeJson);
                                        } catch (JSONException ex) {
                                            ErrorReporter.logException(ex);
                                        }
                                    }
                                }

                            }
                        }
                        progressBar.setVisibility(View.VISIBLE);
                        quantityView.setVisibility(View.GONE);
                        addToCartButton2.setVisibility(View.GONE);
                        addToCartLayout.setVisibility(View.VISIBLE);
                        showCartControls(false, addToCartLayout,
                                minusIcon, plusIcon, removeText);
                        new AddToCartManager(requireActivity(), addToCartCallback)
                                .addToCart(
                                        buildAddToCartJson(
                                                productDescription.getId(),
                                                "1", "0",
                                                attributesJson, new JSONArray(),
                                                "", ""
                                        ),
                                        productDescription.getSku(),
                                        productDescription.getId(),
                                        productDescription.getName(),
                                        "",
                                        productDescription.getPrice(),
                                        productDescription.getProductMeasurement(),
                                        "configurable",
                                        "pdp",
                                        "",
                                        "product detail page",
                                        productDescription.getSpclprice(),
                                        "",
                                        productDescription.getId());
                        if (isTrue) {
                            hasSelection = true;
                        }


                    }
                }
            }
        }
    }

    /**
     * With isStoreSelected() true, opens the wishlist sheet and marks the product as wishlisted on
     * success; otherwise opens the login screen.
     */
    private void addToWishlist(String productId, String productName, String quantity) {
        if (
                sessionPreferences.isStoreSelected()
        ) {
            AddToWishlistSheet.newProductInstance(
                            productId,
                            productName,
                            quantity,
                            new ArrayList<>(),
                            productDescription.getSku(),
                            productDescription.getPrice(),
                            "Product Detail Page",
                            categoryName,
                            "",
                            "",
                            new AddToWishlistSheet.WishlistActionListener() {
                                @Override
                                public void onResult(boolean success, String listId) {
                                    if (success) {
                                        updateFavouriteIcon(true);
                                        inWishlist = true;
                                    }
                                }

                                @Override
                                public void onWishlistAdded(String wishlistId, String wishlistName) {

                                }
                            }
                    )
                    .show(requireActivity().getSupportFragmentManager(), "AddProductToWishlistBottomSheetFragment");
        } else {
            Intent intent = new Intent(requireActivity(), LoginActivity.class);
            intent.putExtra("ShowClose", "yes");
            intent.putExtra("favourites", "yes");
            startActivity(intent);
        }
    }

    /**
     * Formats like formatPriceLabel with the current country's currency name, e.g. 1.5 gives the
     * name followed by "1.50".
     */
    private String formatPrice(double price) {
        NumberFormat formatter = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        return new CountryConfig(requireActivity()).getCurrencyName() + " " + formatter.format(price);
    }

    // Keeps the "isFromViewButton" argument from being read when the view is created.
    public void markSelectedAttributesApplied() {
        applySelectedAttributes = true;
    }

    /**
     * Clears every custom option and value selection, refreshes the shown price, writes the list
     * back to the product and forgets the dialog state; customOptions must be non-null.
     */
    public void resetCustomOptions() {
        if (customOptions.size() > 0) {
            for (CustomOptionItemNew customOptionItemNew : customOptions) {
                customOptionItemNew.setSelected(false);
                for (CustomOptionAttributeData attributeData : customOptionItemNew.getCustomOptionAttributeDataList()) {
                    attributeData.setSelected(false);
                }
            }
            updateCustomOptionPrice();
        }
        productDescription.setCustomOption(customOptions);
        customOptionsSet = false;
        areaValue = "";
        fieldValue = "";
    }

    /**
     * Dispatches taps by view id. Cart and share actions do nothing until productDescription is
     * loaded, the wishlist tap adds or removes according to inWishlist, and retry reloads only
     * when connected.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgShare) {
            if (productDescription != null) {
                try {
                    analytics.trackShareItem(
                            productDescription.getName(), productDescription.getSku(),
                            "", "", productDescription.getPrice());
                } catch (Exception ex) {
                    ErrorReporter.logException(ex);
                }
                shareProduct();
            }
        } else if (id == R.id.tryAgainButton) {
            try {
                analytics.trackSomethingWentWrongClicked("Product Detail Screen");
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }
            // Without a connection the retry tap leaves the error view up.
            if (networkChecker.isConnected()) {
                errorLayout.setVisibility(View.GONE);
                loadProductDetails(productId);
            }
        } else if (id == R.id.barcodeButton) {
            try {
                if (sessionPreferences.getQuanodexDetails() != null) {
                    UserQuanodexDetails parsedUserQuanodexDetails = sessionPreferences.getQuanodexDetails();
                    if (!TextUtils.isEmpty(parsedUserQuanodexDetails.getPosBarcodeAccountNo())) {
                        showFragment(LoyaltyBarcodeFragment.newInstance(parsedUserQuanodexDetails.getPosBarcodeAccountNo(), parsedUserQuanodexDetails.getPhoneNumber()));
                    }
                }
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }
        } else if (id == R.id.rlwhishlist) {

            if (!inWishlist) {
                addToWishlist(productId, productName, quantityView.getText().toString());
            } else {
                removeFromWishlist(productId);
            }
        } else if (id == R.id.btnAddToCartPdp) {
            if (productDescription != null) {
                addToCart(true);
            }

        } else if (id == R.id.imgPlus) {
            if (productDescription == null) {
                return;
            } else {
                addToCart(false);
            }

        } else if (id == R.id.imgMinus) {
            if (productDescription == null) return;
            showCartControls(false, addToCartLayout,
                    minusIcon, plusIcon, removeText);
            CartItemCountUpdater cartItemCountUpdater = new CartItemCountUpdater(requireActivity(), cartUpdateCallback);
            progressBar.setVisibility(View.VISIBLE);
            quantityView.setVisibility(View.GONE);
            // Simple products without custom options decrement with an empty cart line id; others
            // need quoteItemId, and with none no request is sent and the spinner stays visible.
            // getCustomOption() must be non-null.
            if (productDescription.getCustomOption().size() <= 0 && !productDescription.getType().equalsIgnoreCase("configurable"))
                cartItemCountUpdater.updateItemCount(buildUpdateCartJson(productDescription.getId(), ""), productDescription.getId(), productDescription.getSku(),
                        productDescription.getName(), productDescription.getPrice(), productDescription.getProductMeasurement(), productDescription.getType(),
                        "listpage products", "", "list page", productDescription.getSpclprice(), "", productDescription.getId());
            else if (!TextUtils.isEmpty(quoteItemId) && quoteItemId != null)
                cartItemCountUpdater.updateItemCount(buildUpdateCartJson(productDescription.getId(), quoteItemId), productDescription.getId(), productDescription.getSku(),
                        productDescription.getName(), productDescription.getPrice(), productDescription.getProductMeasurement(), productDescription.getType(),
                        "listpage products", "", "list page", productDescription.getSpclprice(), "", productDescription.getId());


        } else if (id == R.id.txtBrand) {
            // Without a brand category id the tap is ignored.
            if (this.brandCategoryId != null && !TextUtils.isEmpty(this.brandCategoryId)) {

                openFilterScreen(this.brandCategoryId, attributeCode, attributeValueId);
            }
        }
    }

    /**
     * @param layoutInflater The LayoutInflater object that can be used to inflate
     *                       any views in the fragment,
     * @param viewGroup      If non-null, this is the parent view that the fragment's
     *                       UI should be attached to.  The fragment should not add the view itself,
     *                       but this can be used to generate the LayoutParams of the view.
     * @param bundle         If non-null, this fragment is being re-constructed
     *                       from a previous saved state as given here.
     * @return A view.
     */
    @Override
    public View onCreateView(
            @NotNull LayoutInflater layoutInflater,
            ViewGroup viewGroup, Bundle bundle) {
        // Inflates the layout, then runs initComponents, initViews and applyFonts in that order,
        // since each uses what the one before set. It reads the "pid", "pname" and
        // "isFromViewButton" arguments and loads the product, or shows the no-internet error. Any
        // exception is logged and rootView, null if inflation failed, is returned.
        try {
            rootView = layoutInflater.inflate(R.layout.fragment_pdp,
                    viewGroup, false);
            initComponents();
            initViews(rootView);
            applyFonts();
            if (getArguments() != null) {
                if (getArguments().getString("pid") != null) {
                    productId = getArguments().getString("pid", "");
                }
                if (getArguments().getString("pname") != null) {
                    productName = getArguments().getString("pname", "");
                }
                try {
                    if (!applySelectedAttributes)
                        isFromViewButton = requireArguments().getBoolean("isFromViewButton", false);
                } catch (Exception ex) {
                    ErrorReporter.logException(ex);
                }
            }

            if (networkChecker.isConnected()) {
                loadProductDetails(productId);
            } else {
                showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found));
            }

        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
        return rootView;
    }

    /**
     * Called to do final cleanup of the fragment's state.
     */
    @Override
    public void onDestroy() {
        // Stops the shimmer, releases the age consent dialog and dismisses the loading dialog if
        // it is showing.
        super.onDestroy();
        if (shimmerLayout != null) shimmerLayout.stopShimmerAnimation();
        if (ageConsentDialog != null) ageConsentDialog.release();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.
     */
    @Override
    public void onDestroyView() {
        // Cancel any in-flight network calls
        if (pendingCall != null && pendingCall.isExecuted()) {
            pendingCall.cancel();
        }

        // The related-products call is cancelled the same way; both failure handlers check
        // isCanceled() and do nothing for a cancelled call.
        if (relatedProductsCall != null && relatedProductsCall.isExecuted()) {
            relatedProductsCall.cancel();
        }

        super.onDestroyView();
    }

    /**
     * Called when the Fragment is visible to the user.
     */
    @Override
    public void onResume() {
        // Logs the screen view when analytics exists and sets up the host's header each time the
        // page returns to the front.
        try {
            if (analytics != null)
                analytics.logScreenViewAsync("Product Detail Screen", ProductDetailFragment.class.getSimpleName());
            configureMainActivity();
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
        super.onResume();
    }

    private LinearLayout tagLabelsLayout;
    private CardView addToWishlistLayout;
    private TextView optionsText;
    private ImageView offerTagImage;
    private boolean isWishlistLoading = false;
    private boolean isCartLoading = false;
    private boolean customOptionsShown = false;

    /**
     * Opens the page for an existing cart line: its selected attributes, cart line id and quantity
     * are restored after the product loads, while the product id still comes from the arguments.
     */
    public ProductDetailFragment(List<SelectedAttributesModel> attributes, String cartItemId, String qty) {
        this.selectedAttributes = attributes;
        this.quoteItemId = cartItemId;
        this.cartQuantity = qty;
    }
}
