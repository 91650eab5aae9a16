package app.productdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.LoginActivity;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.cart_model.SelectedAttributesModel;
import com.dornerel.jo.data_model.pdp_model.AdditionalImages;
import com.dornerel.jo.data_model.pdp_model.CustomOptionItemNew;
import com.dornerel.jo.data_model.pdp_model.ProductDescription;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.AttributeDataItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.NewConfigurableItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.SkuItem;
import com.dornerel.jo.data_model.related_product_model.RelatedProductListItem;
import com.dornerel.jo.utilities.DebouncedMaterialButton;
import com.dornerel.jo.utilities.ErrorReporter;

import app.base.BaseFragment;
import app.session.CountryConfig;
import app.session.SessionPreferences;
import app.cart.network.AddToCartManager;
import app.cart.network.CartItemCountUpdater;
import app.analytics4.AnalyticsTracker;
import app.favourites.AddToWishlistSheet;
import app.relatedproducts.RelatedProductsAdapter;
import valnorio.ConfigurableItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductDetailFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout tagLabelsLayout;
    private SessionPreferences cartManager;
    private String brandName;
    private String productName2;
    private List<AdditionalImages> additionalImages;
    private List<CustomOptionItemNew> customOptions;
    private ProductDescription productDescription;
    private TextView descriptionText;
    private ImageView decreaseIcon;
    private ImageView cartIcon;
    private TextView quantityView;
    private TextView totalPriceText;
    private TextView addToCartCaption;
    private View rootView;
    private CardView addToWishlistLayout;
    private LinearLayout contentLayout;
    private AppCompatImageView shareIcon;
    private AnalyticsTracker analytics;
    private AppCompatImageView favoriteIcon;
    private ProgressBar progressBar;
    private TextView optionsText;
    private RecyclerView imageStripList;
    private Typeface boldFont2;
    private ImageView offerTagImage;
    private Typeface regularFont;
    private RecyclerView descTagsRecycler;
    private LayoutInflater inflater;
    private retrofit2.b_2<JsonObject> pendingCall;
    private TextView titleView;
    private TextView finalPriceView;
    private TextView oldPriceView;
    private LinearLayout addToCartLayout;
    private DebouncedMaterialButton addToCartButton2;
    private RecyclerView relatedRecycler;

    private final String mimeType = "text/html";
    private final String encoding = "utf-8";
    /**
     * inStock starts false and isOutOfStock starts true, so the product is treated as unavailable
     * until the product data is loaded.
     */
    private boolean inStock = false;
    private int quantity2 = 0;
    private boolean isOutOfStock = true;
    private boolean isWishlistLoading = false;
    private boolean inWishlist = false;
    private boolean isCartLoading = false;
    private String fieldValue = "";
    private String areaValue = "";

    /**
     * selectedAttributes comes from the constructor when an existing cart line is edited.
     * pendingAttributes starts empty.
     */
    private List<SelectedAttributesModel> selectedAttributes = new ArrayList<>();
    private List<SelectedAttributesModel> pendingAttributes = new ArrayList<>();
    private String cartQuantity = "";
    private boolean customOptionsSet = false;
    private boolean customOptionsShown = false;
    private String quoteItemId;


    // Listener for the related products list
    private final RelatedProductsAdapter.ProductActionListener wishlistListener = new RelatedProductsAdapter.ProductActionListener() {
        @Override
        public void onAddToWishlist(String pid, String szSku, String sProductName, String price, String special_price) {
            // Adding to the wishlist needs a selected store. Without one, the login screen opens
            // with flags that show a close button and return to favourites.
            if (cartManager.isStoreSelected()) {
                AddToWishlistSheet.WishlistActionListener wishlistActionListener = new AddToWishlistSheet.WishlistActionListener() {
                    @Override
                    public void onWishlistUpdated(boolean isRemoved, String status) {
                        // The related list is refreshed only after a removal, and only while the
                        // fragment is still attached, because the sheet can call back after
                        // navigation.
                        if (isRemoved && isAdded()) {
                            refreshRelatedProducts(status);
                        }
                    }

                    @Override
                    public void onWishlistFailed(String type, String message) {}
                };

                // The sheet gets an empty attribute list, so related products are added without a
                // configurable selection.
                AddToWishlistSheet bottomSheet = AddToWishlistSheet.newInstance(
                        pid,szSku,sProductName, new ArrayList<>(), price, special_price, "Product Detail","","","", wishlistActionListener);
                bottomSheet.show(requireActivity().getSupportFragmentManager(), "AddProductToWishlistBottomSheetFragment");
            }else {
                // Login screen will be shown
                Intent i = new Intent(requireActivity(), LoginActivity.class);
                i.putExtra("ShowClose", "yes");
                i.putExtra("favourites", "yes");
                startActivity(i);

            }
        }

        @Override
        public void onProductClick(RelatedProductListItem item, boolean isFromViewButton) {
            // Analytics and navigation share one try block. A failure in either is logged, and the
            // user stays on the current page.
            try {
                analytics.selectItemAsync(item.getId(),item.getSku(),item.getName(),item.getPrice(),item.getProductMeasurement(),"",false,false);

                Bundle bundle = new Bundle();
                bundle.putString("pid", item.getId());
                bundle.putString("pname",item.getName());
                bundle.putBoolean("isFromViewButton", isFromViewButton);
                // Each tap pushes a new instance of this fragment, so related products stack up in
                // the back stack.
                ProductDetailFragment fragment = new ProductDetailFragment();
                fragment.setArguments(bundle);
                replaceFragment(fragment,"ProductDetailPageFragment");
            }catch (Exception e){
                ErrorReporter.logException(e);
            }
        }
    };

    // Callback for addToCart
    private final AddToCartManager.AddToCartListener cartListener = new AddToCartManager.AddToCartListener() {
        @Override
        public void onSuccess(JsonObject response, String addtoCartApi) {
            Gson gson = new Gson();
            try {
                String jsonString = gson.toJson(response);
                JSONObject jsonObj = new JSONObject(jsonString);
                String strSuccess = jsonObj.getString("status");
                // On success nothing is shown to the user here. Only a failure with a non-empty
                // message produces a snackbar.
                if (strSuccess.equalsIgnoreCase("1")) {
                    String successMsg = String.format(requireActivity().getString(R.string.added_to_cart), productName2);

                } else {
                    if (jsonObj.getString("message") != null) {
                        if (!TextUtils.isEmpty(jsonObj.getString("message"))) {
                            MainActivity mainActivity = (MainActivity) requireActivity();
                            mainActivity.showSnackbar(jsonObj.getString("message"));
                        }
                    }
                }

                // The badge count comes from the status-independent "cartCount" field. A missing
                // or non-numeric value throws and skips the session and address updates below.
                if (Integer.parseInt(jsonObj.getString("cartCount")) > 0) {
                    ((MainActivity) requireActivity()).updateCartBadge(Integer.parseInt(jsonObj.getString("cartCount")));
                } else {
                    ((MainActivity) requireActivity()).updateCartBadge(0);
                }

                // The quote id is saved only when it is present and non-empty, so an empty value
                // never overwrites the stored session.
                if (jsonObj.has("quote_id")) {
                    if (jsonObj.getString("quote_id") != null) {
                        if (!TextUtils.isEmpty(jsonObj.getString("quote_id"))) {
                            cartManager.updateSessionV(jsonObj.getString("quote_id"));
                        }
                    }
                }

                if (jsonObj.has("substoreId")) {
                    String storeId = jsonObj.getString("substoreId");
                    if (!TextUtils.isEmpty(jsonObj.getString("substoreId"))) {
                        cartManager.updateSessionW(jsonObj.getString("substoreId"));
                    }
                }

                String areaValue = "";
                String areaValue_ar = "";
                String govValue = "";
                String govValue_ar = "";
                String tower = "";
                String tower_ar = "";
                String towerCode = "";
                String storeName = "";

                // Each address field defaults to an empty string. saveAddressDetails is called
                // even when "subStoreDetails" is absent, so stored address values are replaced
                // with empties in that case.
                if (jsonObj.has("subStoreDetails")) {
                    JSONObject subStoreObj = jsonObj.getJSONObject("subStoreDetails");

                    if (subStoreObj.has("area")) {
                        if (!TextUtils.isEmpty(subStoreObj.getString("area"))) {
                            areaValue = subStoreObj.getString("area");
                        }
                    }

                    if (subStoreObj.has("area_ar")) {
                        if (!TextUtils.isEmpty(subStoreObj.getString("area_ar"))) {
                            areaValue_ar = subStoreObj.getString("area_ar");
                        }
                    }

                    if (subStoreObj.has("governorate")) {
                        if (!TextUtils.isEmpty(subStoreObj.getString("governorate"))) {
                            govValue = subStoreObj.getString("governorate");
                        }
                    }

                    if (subStoreObj.has("governorate_ar")) {
                        if (!TextUtils.isEmpty(subStoreObj.getString("governorate_ar"))) {
                            govValue_ar = subStoreObj.getString("governorate_ar");
                        }
                    }

                    if (subStoreObj.has("tower_code")) {
                        if (!TextUtils.isEmpty(subStoreObj.getString("tower_code"))) {
                            towerCode = subStoreObj.getString("tower_code");
                        }
                    }

                    if (subStoreObj.has("tower")) {
                        if (!TextUtils.isEmpty(subStoreObj.getString("tower"))) {
                            tower = subStoreObj.getString("tower");
                        }
                    }

                    if (subStoreObj.has("tower_ar")) {
                        if (!TextUtils.isEmpty(subStoreObj.getString("tower_ar"))) {
                            tower_ar = subStoreObj.getString("tower_ar");
                        }
                    }
                }

                if (jsonObj.has("store_name")) {
                    if (!TextUtils.isEmpty(jsonObj.getString("store_name"))) {
                        storeName = jsonObj.getString("store_name");
                    }
                }

                cartManager.saveAddressDetails(areaValue, areaValue_ar, govValue, govValue_ar, storeName, towerCode, tower, tower_ar);

            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }

        @Override
        public void onError(String error, String addtoCartApi) {
            // requireActivity throws when the fragment is detached, so an error that arrives after
            // leaving the screen fails here.
            MainActivity mainActivity = (MainActivity) requireActivity();
            mainActivity.showSnackbar(error);
        }
    };

    private final AddToCartManager.AddToCartListener addToCartCallback = new AddToCartManager.AddToCartListener() {
        @Override
        public void onSuccess(JsonObject response, String addtoCartApi) {
            Gson gson = new Gson();
            try {
                String jsonString = gson.toJson(response);
                JSONObject jsonObj = new JSONObject(jsonString);
                String strSuccess = jsonObj.getString("status");
                if (strSuccess.equalsIgnoreCase("1")) {
                    // Show the quantity view here

                    quantityView.setVisibility(View.VISIBLE);

                    // Hide the progress bar
                    progressBar.setVisibility(View.GONE);

                    // getString throws when "itemCount" is missing. The catch block then restores
                    // the cart controls, but the quantity and price are not updated.
                    String itemCount = jsonObj.getString("itemCount");
                    if (!TextUtils.isEmpty(itemCount)) {
                        productDescription.setItemCount(itemCount);
                        if (!TextUtils.isEmpty(productDescription.getItemCount())) {
                            quantityView.setText(productDescription.getItemCount());
                        }
                    } else {
                        productDescription.setItemCount("");
                        quantityView.setText("0");
                    }
                    // The total price is recomputed from the server's item count, not from a local
                    // increment, so the view matches the cart even if requests overlapped.
                    updateCartPrice(productDescription, productDescription.getItemCount());
                    showCartControls(true, addToCartLayout, cartIcon, decreaseIcon, addToCartCaption);

                    String successMsg = String.format(requireActivity().getResources().getString(R.string.added_to_cart), productName2);

                    // The cart state on the product model is updated so later screens and taps
                    // treat the product as already in the cart.
                    if (productDescription != null) {
                        productDescription.setQuantityInCart(productDescription.getItemCount());
                        productDescription.setIs_in_cart(1);
                    }

                    // Haptic feedback
                    if (cartManager.getHaptics() != null && cartManager.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(200);
                        }
                    }
                } else {
                    // Handle error case
                    showCartControls(true, addToCartLayout, cartIcon, decreaseIcon, addToCartCaption);
                    // On a failed add, the server's item count is still used. A count of "0" or an
                    // empty count brings back the add button, and any other count keeps the
                    // quantity stepper.
                    if (jsonObj.has("itemCount")) {
                        String itemCount = jsonObj.getString("itemCount");
                        if (!TextUtils.isEmpty(itemCount) && !itemCount.equalsIgnoreCase("0")) {
                            productDescription.setItemCount(itemCount);
                            if (!TextUtils.isEmpty(productDescription.getItemCount())) {
                                addToCartButton2.setVisibility(View.GONE);
                                addToCartLayout.setVisibility(View.VISIBLE);
                                quantityView.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                quantityView.setText(productDescription.getItemCount());
                            }
                        } else {
                            productDescription.setItemCount("");
                            quantityView.setText("0");
                            addToCartButton2.setVisibility(View.VISIBLE);
                            addToCartLayout.setVisibility(View.GONE);
                            quantityView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                        updateCartPrice(productDescription, productDescription.getItemCount());
                    }
                    if (jsonObj.getString("message") != null) {
                        if (!TextUtils.isEmpty(jsonObj.getString("message"))) {
                            MainActivity mainActivity = (MainActivity) requireActivity();
                            mainActivity.showSnackbar(jsonObj.getString("message"));
                        }
                    }
                }

                // The quote item id is kept so that later quantity changes target this cart line.
                if (jsonObj.has("quote_item_id")) {
                    quoteItemId = jsonObj.getString("quote_item_id");
                }

                // The badge falls back to 0 when "cartCount" cannot be parsed, so a malformed
                // count never stops the session updates that follow.
                if (jsonObj.has("cartCount")) {
                    int cartCount=0;
                    try {
                        cartCount = Integer.parseInt(jsonObj.getString("cartCount"));
                    }catch (Exception e){
                        ErrorReporter.logException(e);
                    }
                    ((MainActivity) requireActivity()).updateCartBadge(cartCount);
                }

                // Save session values
                if (jsonObj.has("quote_id")) {
                    if (jsonObj.getString("quote_id") != null) {
                        if (!TextUtils.isEmpty(jsonObj.getString("quote_id"))) {
                            cartManager.updateSessionV(jsonObj.getString("quote_id"));
                        }
                    }
                }

                if (jsonObj.has("substoreId")) {
                    String storeId = jsonObj.getString("substoreId");
                    if (!TextUtils.isEmpty(jsonObj.getString("substoreId"))) {
                        cartManager.updateSessionW(jsonObj.getString("substoreId"));
                    }
                }

                String areaValue = "", areaValue_ar = "", govValue = "", govValue_ar = "", tower = "", tower_ar = "", towerCode = "", storeName = "";

                if (jsonObj.has("subStoreDetails")) {
                    JSONObject subStoreObj = jsonObj.getJSONObject("subStoreDetails");

                    if (subStoreObj.has("area") && !TextUtils.isEmpty(subStoreObj.getString("area"))) {
                        areaValue = subStoreObj.getString("area");
                    }

                    if (subStoreObj.has("area_ar") && !TextUtils.isEmpty(subStoreObj.getString("area_ar"))) {
                        areaValue_ar = subStoreObj.getString("area_ar");
                    }

                    if (subStoreObj.has("governorate") && !TextUtils.isEmpty(subStoreObj.getString("governorate"))) {
                        govValue = subStoreObj.getString("governorate");
                    }

                    if (subStoreObj.has("governorate_ar") && !TextUtils.isEmpty(subStoreObj.getString("governorate_ar"))) {
                        govValue_ar = subStoreObj.getString("governorate_ar");
                    }

                    if (subStoreObj.has("tower_code") && !TextUtils.isEmpty(subStoreObj.getString("tower_code"))) {
                        towerCode = subStoreObj.getString("tower_code");
                    }

                    if (subStoreObj.has("tower") && !TextUtils.isEmpty(subStoreObj.getString("tower"))) {
                        tower = subStoreObj.getString("tower");
                    }

                    if (subStoreObj.has("tower_ar") && !TextUtils.isEmpty(subStoreObj.getString("tower_ar"))) {
                        tower_ar = subStoreObj.getString("tower_ar");
                    }
                }

                if (jsonObj.has("store_name") && !TextUtils.isEmpty(jsonObj.getString("store_name"))) {
                    storeName = jsonObj.getString("store_name");
                }

                cartManager.saveAddressDetails(areaValue, areaValue_ar, govValue, govValue_ar, storeName, towerCode, tower, tower_ar);

            } catch (Exception e) {
                ErrorReporter.logException(e);
                // Restore the cart controls
                if (isAdded()) {
                    showCartControls(true, addToCartLayout, cartIcon, decreaseIcon, addToCartCaption);
                }
            }

        }

        @Override
        public void onError(String error, String addtoCartApi) {
            // The controls are restored only while attached, but the snackbar call above already
            // needs an attached activity.
            MainActivity mainActivity = (MainActivity) requireActivity();
            mainActivity.showSnackbar(error);

            if (isAdded()) {
                showCartControls(true, addToCartLayout, cartIcon, decreaseIcon, addToCartCaption);
            }
        }
    };

    CartItemCountUpdater.CartItemCountCallback cartUpdateCallback = new CartItemCountUpdater.CartItemCountCallback() {
        @Override
        public void onSuccess(JsonObject response) {
            Gson gson = new Gson();
            try {
                String jsonString = gson.toJson(response);
                JSONObject jsonObj = new JSONObject(jsonString);
                String strSuccess = jsonObj.getString("status");
                // The progress bar is hidden before the status is checked, so it clears on
                // success, on a partial update and on failure alike.
                progressBar.setVisibility(View.GONE);

                // Status "1" and status "2" both mean the quantity changed. An empty "pdp_qty"
                // means the line was removed, which brings back the add button.
                if (strSuccess.equalsIgnoreCase("1")) {
                    quantityView.setVisibility(View.VISIBLE);

                    showCartControls(true, addToCartLayout, cartIcon, decreaseIcon, addToCartCaption);

                    // Handle haptic/vibration feedback
                    if (cartManager.getHaptics() != null && cartManager.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(200);
                        }
                    }

                    if (jsonObj.has("productId")) {
                        analytics.removeFromCartByCount(jsonObj.getString("productId"),1);
                        if (jsonObj.has("pdp_qty")) {
                            if (!TextUtils.isEmpty(jsonObj.getString("pdp_qty"))) {
                                progressBar.setVisibility(View.GONE);
                                quantityView.setVisibility(View.VISIBLE);
                                productDescription.setItemCount(jsonObj.getString("pdp_qty"));
                                quantityView.setText(jsonObj.getString("pdp_qty"));
                            } else {
                                productDescription.setItemCount("");
                                quantityView.setText("0");
                                addToCartButton2.setVisibility(View.VISIBLE);
                                // A simple product with custom options reopens the options panel
                                // once it leaves the cart, so the next add collects the options
                                // again.
                                if (productDescription.getHasCustomOption() == 1 && productDescription.getType().equalsIgnoreCase("simple")) {
                                    openCustomOptions();
                                }
                                addToCartLayout.setVisibility(View.GONE);

                            }
                            updateCartPrice(productDescription, jsonObj.getString("pdp_qty"));
                        }
                    }
                } else if (strSuccess.equalsIgnoreCase("2")) {
                    showCartControls(true, addToCartLayout, cartIcon, decreaseIcon, addToCartCaption);
                    // Handle haptic/vibration feedback
                    if (cartManager.getHaptics() != null && cartManager.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(200);
                        }
                    }
                    analytics.removeFromCartByCount(jsonObj.getString("productId"),1);
                    // Handle quantity updated case
                    if (jsonObj.has("pdp_qty")) {
                        if (!TextUtils.isEmpty(jsonObj.getString("pdp_qty"))) {
                            productDescription.setItemCount(jsonObj.getString("pdp_qty"));
                            quantityView.setText(jsonObj.getString("pdp_qty"));
                        } else {
                            // Only this branch clears the in-cart flag. When status "1" returns an
                            // empty quantity, the flag keeps its earlier value.
                            if (productDescription != null) {
                                productDescription.setIs_in_cart(0);
                            }
                            try {
                                productDescription.setItemCount("");
                                quantityView.setText("0");
                                addToCartButton2.setVisibility(View.VISIBLE);
                                if (productDescription.getHasCustomOption() == 1 && productDescription.getType().equalsIgnoreCase("simple")) {
                                    openCustomOptions();
                                }
                                addToCartLayout.setVisibility(View.GONE);
                            }catch (Exception e){
                                ErrorReporter.logException(e);
                            }
                        }
                        updateCartPrice(productDescription, jsonObj.getString("pdp_qty"));
                    }
                } else {
                    showCartControls(true, addToCartLayout, cartIcon, decreaseIcon, addToCartCaption);
                    // Handle error case
                    MainActivity mainActivity = (MainActivity) requireActivity();
                    mainActivity.showSnackbar(jsonObj.getString("message"));
                }

                // Update cart badge
                if (jsonObj.has("cart_count")) {
                    int cartCount=0;
                    try{
                        cartCount = Integer.parseInt(jsonObj.getString("cart_count"));
                    }catch (Exception e){
                        ErrorReporter.logException(e);
                    }
                    ((MainActivity) requireActivity()).updateCartBadge(cartCount);
                }

                // Save session if exists
                if (jsonObj.has("quote_id") && jsonObj.getString("quote_id") != null
                        && !TextUtils.isEmpty(jsonObj.getString("quote_id"))) {
                    cartManager.updateSessionV(jsonObj.getString("quote_id"));
                }

            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }

        // Errors always restore the cart controls, so the stepper becomes usable again after a
        // failed update.
        @Override
        public void onError(String errorMessage) {
            MainActivity mainActivity = (MainActivity) requireActivity();
            mainActivity.showSnackbar(errorMessage);
            showCartControls(true, addToCartLayout, cartIcon, decreaseIcon, addToCartCaption);
        }
    };

    /**
     * The attributes, cart item id and quantity come from an existing cart line, for opening this
     * screen to edit it. The constructor does not set fragment arguments.
     */
    public ProductDetailFragment(List<SelectedAttributesModel> attributes, String cartItemId, String qty) {
        this.selectedAttributes = attributes;
        this.quoteItemId = cartItemId;
        this.cartQuantity = qty;
    }


    private List<NewConfigurableItem> configurableItems = new ArrayList<>();
    private List<NewConfigurableItem> selectedConfigurableItems = new ArrayList<>();

    private List<SkuItem> selectedSkus = new ArrayList<>();
    private List<SkuItem> selectedSkus2 = new ArrayList<>();
    private boolean hasSelection = false;
    private ConfigurableItemAdapter configurableAdapter;

    ConfigurableItemAdapter.SelectionListener adapterListener = new ConfigurableItemAdapter.SelectionListener() {
        @Override
        public void onSelectionChanged(NewConfigurableItem item, List<String> selectedValues, AttributeDataItem selectedAttribute, List<SkuItem> skuList, boolean isColourAttribute, boolean isColor, boolean isCombination) {
            selectedConfigurableItems = configurableAdapter.getItems();
            // For combination attributes every item is re-checked in order. The SKU pool is passed
            // down from each item with a chosen value to the next, so a later choice is only valid
            // if it shares a SKU with all earlier ones.
            if (isCombination) {
                selectedSkus2 = selectedAttribute.getSku();
                List<NewConfigurableItem> newList = new ArrayList<>();
                filterSelectedSkus(item);
                for (int k = 0; k < selectedConfigurableItems.size(); k++) {
                    selectedConfigurableItems.get(k).setError(false);
                    List<SkuItem> filteredSkuItems = new ArrayList<>();
                    if (!TextUtils.isEmpty(selectedConfigurableItems.get(k).getIsCombinationSelected())) {
                        for (int l = 0; l < selectedConfigurableItems.get(k).getAttributeData().size(); l++) {
                            // Only the value that matches the item's recorded combination choice
                            // is checked. Its SKUs are kept only if they are still enabled in the
                            // current pool.
                            if (selectedConfigurableItems.get(k).getIsCombinationSelected().equalsIgnoreCase(selectedConfigurableItems.get(k).getAttributeData().get(l).getSelectedValue())) {
                                List<SkuItem> sku = selectedConfigurableItems.get(k).getAttributeData().get(l).getSku();
                                for (int m = 0; m < selectedConfigurableItems.get(k).getAttributeData().get(l).getSku().size(); m++) {
                                    if (containsEnabledSku(selectedSkus2, selectedConfigurableItems.get(k).getAttributeData().get(l).getSku().get(m).getSku())) {
                                        filteredSkuItems.add(selectedConfigurableItems.get(k).getAttributeData().get(l).getSku().get(m));
                                    }
                                }
                                // When the recorded value has no SKU left in the pool, its
                                // selected flag is cleared so the adapter stops showing it as
                                // chosen.
                                if (filteredSkuItems.size() == 0) {
                                    selectedConfigurableItems.get(k).getAttributeData().get(l).setIsSelected(false);
                                }
                            }
                        }
                        // A non-empty result becomes the pool for the next item. An empty result
                        // clears the item's choice so the user has to pick it again.
                        if (filteredSkuItems.size() > 0)
                        {
                            selectedSkus2 = filteredSkuItems;
                            // The next item's choice is cleared when it no longer follows from
                            // this one, unless that next item is the one just tapped. This keeps
                            // the user's latest tap in place.
                            if ((k + 1) < selectedConfigurableItems.size() && selectedConfigurableItems.get(k + 1) != null && !TextUtils.isEmpty(selectedConfigurableItems.get(k + 1).getIsCombinationSelected())) {
                                if (!item.getId().equalsIgnoreCase(selectedConfigurableItems.get(k + 1).getId())) {
                                    clearItemSelection(selectedConfigurableItems.get(k + 1));
                                }
                            }
                            // The item's choice is written back unchanged here. Only the else
                            // branch actually clears it.
                            selectedConfigurableItems.get(k).setIsCombinationSelected(selectedConfigurableItems.get(k).getIsCombinationSelected());
                        } else {
                            selectedConfigurableItems.get(k).setIsCombinationSelected("");
                            selectedConfigurableItems.get(k).setOptionSelected(false);
                        }
                    }
                    updateItemSelection(selectedConfigurableItems.get(k),null);
                    newList.add(selectedConfigurableItems.get(k));
                }
                configurableAdapter.replaceItems(newList);

            } else if (isColourAttribute) {
                selectedSkus2 = selectedAttribute.getSku();
                List<NewConfigurableItem> newList = new ArrayList<>();
                for (NewConfigurableItem attr : selectedConfigurableItems) {
                    attr.setError(false);
                    if (TextUtils.isEmpty(attr.getIsCombinationSelected())) {
                        updateItemSelection(attr, selectedAttribute);
                    }
                    newList.add(attr);
                }
                configurableAdapter.replaceItems(newList);
            } else {
                List<NewConfigurableItem> newList = new ArrayList<>();
                for (NewConfigurableItem attr : selectedConfigurableItems) {
                    attr.setError(false);
                    // Only the tapped item narrows the SKU pool. Every other item is refreshed
                    // against the selected attribute without filtering.
                    if (item.getId().equalsIgnoreCase(attr.getId())) {
                        filterSelectedSkus(attr);
                        updateItemSelection(attr, selectedAttribute);
                    } else {
                        updateItemSelection(attr, selectedAttribute);
                    }

                    newList.add(attr);
                }

                configurableAdapter.replaceItems(newList);
            }
            // Any change to the selection invalidates the quantity shown for the earlier variant,
            // so the controls go back to the plain add-to-cart button once.
            if (hasSelection) {
                hasSelection = false;
                addToCartButton2.setVisibility(View.VISIBLE);
                addToCartLayout.setVisibility(View.GONE);
            }
            updatePriceDisplay(selectedAttribute);
        }
    };

    // Selection listener
    ConfigurableItemAdapter.SelectionListener combinationListener = new ConfigurableItemAdapter.SelectionListener() {
        @Override
        public void onSelectionChanged(NewConfigurableItem item, List<String> selectedValues, AttributeDataItem selectedAttribute, List<SkuItem> skuList, boolean isColourAttribute, boolean isColor, boolean isCombination) {
            selectedConfigurableItems = configurableAdapter.getItems();
            // Items other than the first narrow the SKU pool: selectedSkus takes the SKUs of the
            // tapped value, and selectedSkus2 keeps the pool left by earlier choices, so both
            // lists decide which values stay enabled.
            if (!item.getIsFirst()) {
                selectedSkus = skuList;
                if (selectedAttribute != null) {
                    List<NewConfigurableItem> allItems = configurableAdapter.getItems();
                    List<NewConfigurableItem> newList = new ArrayList<>();
                    List<SkuItem> filteredItems = new ArrayList<>();
                    for (NewConfigurableItem attr : allItems) {
                        attr.setError(false);
                        if (item.getId().equalsIgnoreCase(attr.getId())) {

                            // The tapped item already holds a choice, so the tapped value becomes
                            // the new choice. Its SKUs stay enabled only if they are in
                            // selectedSkus.
                            if (item.getIsCombinationSelected() != null && !TextUtils.isEmpty(item.getIsCombinationSelected()) && selectedValues.size() > 0) {
                                for (AttributeDataItem attrData : attr.getAttributeData()) {
                                    if (attrData.getSelectedValue().equalsIgnoreCase(selectedAttribute.getSelectedValue())) {
                                        attrData.setIsSelected(true);
                                        attr.setIsCombinationSelected(attrData.getSelectedValue());
                                        for (int i = 0; i < attrData.getSku().size(); i++) {
                                            if (containsEnabledSku(selectedSkus, attrData.getSku().get(i).getSku())) {
                                                attrData.getSku().get(i).setEnabled(true);
                                                // filteredItems collects SKUs only while some value
                                                // is selected. If it stays empty, selectedSkus2 is
                                                // not narrowed.
                                                if (selectedValues.size() > 0) {
                                                    filteredItems.add(attrData.getSku().get(i));
                                                }
                                            } else {
                                                attrData.getSku().get(i).setEnabled(false);
                                            }
                                        }
                                    } else {
                                        attrData.setIsSelected(false);
                                        for (int i = 0; i < attrData.getSku().size(); i++) {
                                            attrData.getSku().get(i).setEnabled(containsEnabledSku(selectedSkus, attrData.getSku().get(i).getSku()));
                                        }
                                    }

                                }
                            } else {
                                for (AttributeDataItem attrData : attr.getAttributeData()) {
                                    if (attrData.getSelectedValue().equalsIgnoreCase(selectedAttribute.getSelectedValue())) {
                                        // When the item already had a choice, its SKUs are checked
                                        // against selectedSkus. Otherwise, on a first choice, they
                                        // are checked against the wider pool in selectedSkus2,
                                        // with selectedSkus as the fallback.
                                        if (attr.getIsCombinationSelected() != null && !TextUtils.isEmpty(attr.getIsCombinationSelected())) {
                                            attrData.setIsSelected(true);
                                            attr.setIsCombinationSelected(attrData.getSelectedValue());
                                            for (int i = 0; i < attrData.getSku().size(); i++) {
                                                if (containsEnabledSku(selectedSkus, attrData.getSku().get(i).getSku())) {
                                                    attrData.getSku().get(i).setEnabled(true);
                                                    if (selectedValues.size() > 0) {
                                                        filteredItems.add(attrData.getSku().get(i));
                                                    }
                                                } else {
                                                    attrData.getSku().get(i).setEnabled(false);
                                                }
                                            }
                                        } else {
                                            attrData.setIsSelected(true);
                                            attr.setIsCombinationSelected(attrData.getSelectedValue());
                                            for (int i = 0; i < attrData.getSku().size(); i++) {
                                                if (containsEnabledSku(selectedSkus2, attrData.getSku().get(i).getSku())) {
                                                    attrData.getSku().get(i).setEnabled(true);
                                                    if (selectedValues.size() > 0) {
                                                        filteredItems.add(attrData.getSku().get(i));
                                                    }
                                                } else {
                                                    attrData.getSku().get(i).setEnabled(containsEnabledSku(selectedSkus, attrData.getSku().get(i).getSku()));
                                                }
                                            }
                                        }

                                    } else {
                                        attrData.setIsSelected(false);
                                        for (int i = 0; i < attrData.getSku().size(); i++) {
                                            if (containsEnabledSku(selectedSkus2, attrData.getSku().get(i).getSku())) {
                                                attrData.getSku().get(i).setEnabled(true);
                                            } else {
                                                attrData.getSku().get(i).setEnabled(containsEnabledSku(selectedSkus, attrData.getSku().get(i).getSku()));
                                            }


                                        }

                                    }
                                }

                            }
                        } else {
                            // Other non-first items are rechecked after a colour change. A
                            // selected value with no SKU left in selectedSkus2 loses its
                            // selection, so no stale colour combination stays chosen.
                            if (isColor && !attr.getIsFirst()) {
                                for (AttributeDataItem attrData : attr.getAttributeData()) {
                                    if (attrData.getIsSelected()) {
                                        boolean skuFound = false;
                                        for (int i = 0; i < attrData.getSku().size(); i++) {
                                            if (containsEnabledSku(selectedSkus2, attrData.getSku().get(i).getSku())) {
                                                attrData.getSku().get(i).setEnabled(true);
                                                skuFound = true;
                                            } else {
                                                attrData.getSku().get(i).setEnabled(false);
                                            }
                                        }
                                        if (!skuFound) {
                                            attrData.setIsSelected(false);
                                            attr.setIsCombinationSelected("");
                                            attr.setOptionSelected(false);
                                        }
                                    } else {
                                        attrData.setIsSelected(false);
                                        for (int i = 0; i < attrData.getSku().size(); i++) {

                                            attrData.getSku().get(i).setEnabled(containsEnabledSku(selectedSkus, attrData.getSku().get(i).getSku()));
                                        }
                                    }
                                }
                            }
                        }
                        // The pool shrinks only when the pass found matching SKUs, so it never
                        // becomes empty because of an item that had no selection.
                        if (filteredItems.size() > 0) {
                            selectedSkus2 = filteredItems;
                        }
                        newList.add(attr);
                    }
                    configurableAdapter.replaceItems(newList);
                }

                if (selectedValues.size() > 0) {
                    // A price is shown only when exactly one SKU remains. A special price other
                    // than "0.00" replaces the price and the regular price is struck through.
                    // Example: price "5.000" with special price "4.250" shows 4.250 and a
                    // struck-through 5.000.
                    if (selectedSkus2.size() == 1) {
                        String priceStr = selectedSkus2.get(0).getPrice();
                        String finalPrice = selectedSkus2.get(0).getSpclprice();
                        if (!TextUtils.isEmpty(finalPrice) && !finalPrice.equals("0.00")) {
                            oldPriceView.setVisibility(View.VISIBLE);
                            finalPriceView.setText(formatPrice(Double.parseDouble(finalPrice)));
                            setStrikethroughText(formatPriceLabel(Double.parseDouble(priceStr), new CountryConfig(requireActivity()).getCurrencyName()), oldPriceView);
                        } else {
                            oldPriceView.setVisibility(View.GONE);
                            finalPriceView.setText(formatPrice(Double.parseDouble(priceStr)));
                        }
                    } else {
                        // With several candidate SKUs the price shows as zero until the choice
                        // resolves to a single variant.
                        brandName = "0.00";
                        oldPriceView.setVisibility(View.GONE);
                        finalPriceView.setText(formatPrice(Double.parseDouble(brandName)));
                    }
                } else {
                    if (skuList.size() > 0) {
                        if (selectedSkus2 != null && selectedSkus2.size() == 1) {
                            SkuItem sku = new SkuItem();
                            sku = selectedSkus2.get(0);
                            String priceStr = selectedSkus2.get(0).getPrice();
                            String finalPrice = selectedSkus2.get(0).getSpclprice();
                            if (!TextUtils.isEmpty(finalPrice) && !finalPrice.equals("0.00")) {
                                oldPriceView.setVisibility(View.VISIBLE);
                                finalPriceView.setText(formatPrice(Double.parseDouble(finalPrice)));
                                setStrikethroughText(formatPriceLabel(Double.parseDouble(priceStr), new CountryConfig(requireActivity()).getCurrencyName()), oldPriceView);
                            } else {
                                oldPriceView.setVisibility(View.GONE);
                                finalPriceView.setText(formatPrice(Double.parseDouble(priceStr)));
                            }
                            // When a single SKU is left, the image strip switches to the images
                            // listed for that SKU. Every matching entry is shown in turn, so the
                            // last match wins.
                            if(additionalImages!=null && additionalImages.size()>0 && sku.getSku()!=null && !TextUtils.isEmpty(sku.getSku())) {
                                for (AdditionalImages sku11 : additionalImages) {
                                    if (sku11.getSku().equalsIgnoreCase(sku.getSku())) {
                                        if (sku11.getImages() != null && sku11.getImages().size() > 0) {
                                            showImageStrip(sku11.getImages());
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            } else {
                selectedSkus = new ArrayList<>();
                selectedSkus2 = new ArrayList<>();

                selectedSkus.addAll(skuList);
                // selectedSkus2 is filled from selectedSkus, not from skuList, so the two start as
                // equal but separate lists that later steps can narrow on their own.
                selectedSkus2.addAll(selectedSkus);
                List<NewConfigurableItem> newList = filterConfigurableItems(selectedValues, item, selectedAttribute, isColor);
                configurableAdapter.replaceItems(newList);

                // After a first-item tap, a price is resolved here only when the filtered list has
                // a single item, because only then can one tap settle the variant.
                if (newList.size() == 1) {
                    if (skuList.size() > 0) {
                        if (selectedSkus2 != null && selectedSkus2.size() == 1) {
                            SkuItem sku = new SkuItem();
                            sku = selectedSkus2.get(0);
                            String priceStr = selectedSkus2.get(0).getPrice();
                            String finalPrice = selectedSkus2.get(0).getSpclprice();
                            if (!TextUtils.isEmpty(finalPrice) && !finalPrice.equals("0.00")) {
                                oldPriceView.setVisibility(View.VISIBLE);
                                finalPriceView.setText(formatPrice(Double.parseDouble(finalPrice)));
                                setStrikethroughText(formatPriceLabel(Double.parseDouble(priceStr), new CountryConfig(requireActivity()).getCurrencyName()), oldPriceView);
                            } else {
                                oldPriceView.setVisibility(View.GONE);
                                finalPriceView.setText(formatPrice(Double.parseDouble(priceStr)));

                            }

                            if(additionalImages!=null && additionalImages.size()>0 && sku.getSku()!=null && !TextUtils.isEmpty(sku.getSku())) {
                                for (AdditionalImages sku11 : additionalImages) {
                                    if (sku11.getSku().equalsIgnoreCase(sku.getSku())) {
                                        if (sku11.getImages() != null && sku11.getImages().size() > 0) {
                                            showImageStrip(sku11.getImages());
                                        }
                                    }
                                }
                            }
                        } else {
                            // This branch writes the currency code directly, while the other
                            // branches go through formatPrice.
                            brandName = "0.00";
                            oldPriceView.setVisibility(View.GONE);
                            finalPriceView.setText("KWD " + brandName);
                        }
                    }

                }
            }
            // For a combination attribute the pool is rebuilt from scratch. It starts from the
            // tapped value's SKUs, and each item with a chosen value narrows it in list order, so
            // the price reflects every current choice and not only the last tap.
            if (isCombination) {
                selectedSkus = selectedAttribute.getSku();
                selectedSkus2 = selectedAttribute.getSku();
                List<SkuItem> filteredSkuItems = new ArrayList<>();
                List<SkuItem> previousFilteredItems = new ArrayList<>();
                List<SkuItem> blackFilteredItems = new ArrayList<>();
                List<NewConfigurableItem> allItems = configurableAdapter.getItems();
                for (NewConfigurableItem attr : allItems) {

                    if (attr.getIsCombinationSelected() != null && !TextUtils.isEmpty(attr.getIsCombinationSelected())) {
                        for (AttributeDataItem attrData : attr.getAttributeData()) {
                            if (attr.getIsCombinationSelected().equalsIgnoreCase(attrData.getSelectedValue())) {
                                if (attrData.getIsSelected()) {
                                    // The list is recreated for each matching selected value, so
                                    // only the last match in an item counts. A match with no SKUs
                                    // left in the pool leaves the pool as it was.
                                    blackFilteredItems = new ArrayList<>();
                                    for (int i = 0; i < attrData.getSku().size(); i++) {
                                        if (containsEnabledSku(selectedSkus2, attrData.getSku().get(i).getSku())) {
                                            if (selectedValues.size() > 0) {
                                                blackFilteredItems.add(attrData.getSku().get(i));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // An empty narrowing result never replaces the pool, so a choice that
                        // matches nothing keeps the previous SKUs instead of emptying the list.
                        if (blackFilteredItems.size() > 0) {
                            selectedSkus2 = blackFilteredItems;
                        }
                    }
                }
                // A price is shown only when exactly one SKU is left. With zero or several
                // candidates no single variant is known, so the price falls back to zero.
                if (selectedSkus2 != null && selectedSkus2.size() == 1) {
                    SkuItem sku = new SkuItem();
                    sku = selectedSkus2.get(0);
                    String priceStr = selectedSkus2.get(0).getPrice();
                    String finalPrice = selectedSkus2.get(0).getSpclprice();
                    if (!TextUtils.isEmpty(finalPrice) && !finalPrice.equals("0.00")) {
                        oldPriceView.setVisibility(View.VISIBLE);
                        finalPriceView.setText(formatPrice(Double.parseDouble(finalPrice)));
                        setStrikethroughText(formatPriceLabel(Double.parseDouble(priceStr), new CountryConfig(requireActivity()).getCurrencyName()), oldPriceView);
                    } else {
                        oldPriceView.setVisibility(View.GONE);
                        finalPriceView.setText(formatPrice(Double.parseDouble(priceStr)));

                    }

                    if(additionalImages!=null && additionalImages.size()>0 && sku.getSku()!=null && !TextUtils.isEmpty(sku.getSku())) {
                        for (AdditionalImages sku11 : additionalImages) {
                            if (sku11.getSku().equalsIgnoreCase(sku.getSku())) {
                                if (sku11.getImages() != null && sku11.getImages().size() > 0) {
                                    showImageStrip(sku11.getImages());
                                }
                            }
                        }
                    }
                } else {
                    brandName = "0.00";
                    oldPriceView.setVisibility(View.GONE);
                    finalPriceView.setText("KWD " + brandName);
                }
            }
            if (hasSelection) {
                hasSelection = false;
                addToCartButton2.setVisibility(View.VISIBLE);
                addToCartLayout.setVisibility(View.GONE);
            }
            updatePriceDisplay(selectedAttribute);
        }
    };



}
