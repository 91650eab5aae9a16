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
import analytics.AnalyticsTracker;
import app.base.BaseFragment;
import app.cart.network.AddToCartManager;
import app.cart.network.CartItemCountUpdater;
import app.favourites.AddToWishlistSheet;
import app.relatedproducts.RelatedProductsAdapter;
import app.session.CountryConfig;
import app.session.SessionPreferences;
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
import valnorio.ConfigurableItemAdapter;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import retrofit2.b_2;

public class ProductDetailFragment extends BaseFragment implements View.OnClickListener {

    private static final String LOGIN_SCREEN_NAME = "yes";

    private LinearLayout actionRowLayout;
    private SessionPreferences cartManager;
    private ConfigurableItemAdapter configurableAdapter;
    private String productPrice;
    private String productName;
    private List<AdditionalImages> additionalImages;
    private List<CustomOptionItemNew> customOptions;
    private ProductDescription model;
    private TextView crossText;
    private ImageView decreaseIcon;
    private ImageView cartIcon;
    private TextView quantityView;
    private TextView totalPriceText;
    private TextView addToCartCaption;
    private View rootView;
    private LinearLayout contentLayout;
    private AppCompatImageView shareIcon;
    private AnalyticsTracker analytics;
    private AppCompatImageView favoriteIcon;
    private ProgressBar progressBar;
    private TextView firstTagText;
    private CardView firstTagCard;
    private RecyclerView relatedRecycler;
    private Typeface regularTypeface;
    private ImageView imageView;
    private Typeface boldTypeface;
    private RecyclerView imageStripList;
    private LayoutInflater layoutInflater;
    private b_2<JsonObject> pendingCall;
    private TextView titleView;
    private TextView finalPriceView;
    private TextView oldPriceView;
    private LinearLayout addToCartLayout;
    private DebouncedMaterialButton addToCartButton;
    private RecyclerView descTagsRecycler;
    private final String mimeType = "text/html";
    private final String encoding = "utf-8";
    private boolean isConfigurable = false;
    private int quantity = 0;
    private boolean isOutOfStock = true;
    private boolean inStock = false;
    private boolean isPriceLoaded = false;
    private boolean customOptionsSet = false;
    private String productId = "";
    private String brandName = "";
    private List<NewConfigurableItem> configurableItems = new ArrayList<>();
    private List<NewConfigurableItem> selectedConfigurableItems = new ArrayList<>();
    private List<SkuItem> selectedSkus = new ArrayList<>();
    private List<SkuItem> selectedSkus2 = new ArrayList<>();
    private boolean hasSelection = false;
    private List<SelectedAttributesModel> selectedAttributes = new ArrayList<>();
    private List<SelectedAttributesModel> pendingAttributes = new ArrayList<>();
    private String cartQuantity = "";
    private boolean isMultiSelect = false;
    private boolean isProcessingSelection = false;
    private String quoteItemId;

    public ProductDetailFragment() {
    }

    private final RelatedProductsAdapter.ProductActionListener wishlistListener = new RelatedProductsAdapter.ProductActionListener() {
        @Override
        public void onCartUpdated(String productId, String sku, String name, String price, String ProductMeasurement) {
            // Without a selected store the user is sent to login with the favourites flag instead
            // of seeing the wishlist sheet.
            if (cartManager.isStoreSelected()) {
                AddToWishlistSheet bottomSheetFragment = AddToWishlistSheet.newInstance(productId, sku, name, new ArrayList<>(), price, ProductMeasurement, "Product Detail", "", "", "", new AddToWishlistSheet.WishlistActionListener() {
                    @Override
                    public void onWishlistAdded(String productId, String sku) {
                    }

                    @Override
                    public void onResult(boolean success, String toastMessage) {
                        // The refresh runs only while the fragment is attached, because the sheet
                        // can report after it has gone.
                        if (success && isAdded()) {
                            refreshRelatedProducts(toastMessage);
                        }
                    }
                });
                bottomSheetFragment.show(requireActivity().getSupportFragmentManager(), "AddProductToWishlistBottomSheetFragment");
            } else {
                Intent intent = new Intent(requireActivity(), LoginActivity.class);
                intent.putExtra("ShowClose", LOGIN_SCREEN_NAME);
                intent.putExtra("favourites", "yes");
                startActivity(intent);
            }
        }

        @Override
        public void onProductClicked(RelatedProductListItem item, boolean isFromViewButton) {
            // Analytics or navigation errors are logged, and the tap is simply dropped.
            try {
                analytics.selectItemAsync(item.getId(), item.getSku(), item.getName(),
                        item.getPrice(), item.getProductMeasurement(), "", false, false);
                Bundle bundle = new Bundle();
                bundle.putString("pid", item.getId());
                bundle.putString("pname", item.getName());
                bundle.putBoolean("isFromViewButton", isFromViewButton);
                // A related product opens a new instance of this fragment. It is given the product
                // id and name plus the view-button flag.
                ProductDetailFragment productFragment = new ProductDetailFragment();
                productFragment.setArguments(bundle);
                replaceFragment(productFragment, "ProductDetailPageFragment");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    };

    private final AddToCartManager.AddToCartListener cartListener = new AddToCartManager.AddToCartListener() {
        @Override
        public void onSuccess(JsonObject response, String productId) {
            Gson gson = new Gson();
            try {
                String stringresponse = gson.toJson(response);
                JSONObject jsonObject = new JSONObject(stringresponse);

                // The status is compared as the string "1", ignoring case. Any other value falls
                // through to showing the server message, if there is one.
                if (jsonObject.getString("status").equalsIgnoreCase("1")) {

                    String successmsg = String.format(requireActivity().getString(R.string.added_to_cart), productName);

                } else if (jsonObject.getString("message") != null && !TextUtils.isEmpty(jsonObject.getString("message"))) {
                    ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));
                }

                // parseInt throws on a missing or non-numeric cartCount. The outer catch then logs
                // it and skips the quote, substore and address updates below.
                if (Integer.parseInt(jsonObject.getString("cartCount")) > 0) {
                    ((MainActivity) requireActivity()).updateCartBadge(Integer.parseInt(jsonObject.getString("cartCount")));
                } else {
                    ((MainActivity) requireActivity()).updateCartBadge(0);
                }

                // The quote id is saved only when it is present and non-empty, so an empty reply
                // never overwrites a stored id.
                if (jsonObject.has("quote_id") && jsonObject.getString("quote_id") != null && !TextUtils.isEmpty(jsonObject.getString("quote_id"))) {
                    cartManager.saveQuoteId(jsonObject.getString("quote_id"));
                }

                if (jsonObject.has("substoreId")) {
                    String substoreId = jsonObject.getString("substoreId");
                    if (!TextUtils.isEmpty(jsonObject.getString("substoreId"))) {
                        cartManager.saveSubstoreId(jsonObject.getString("substoreId"));
                    }
                }

                // Fields missing from the reply are saved as empty strings. saveAddressDetails
                // therefore always gets all eight values and replaces the earlier ones.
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

                // The address is saved even when the reply has no subStoreDetails, which blanks
                // the stored area, governorate and tower fields.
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

    private final AddToCartManager.AddToCartListener addToCartCallback = new AddToCartManager.AddToCartListener() {
        @Override
        public void onSuccess(JsonObject response, String productId) {
            Gson gson = new Gson();
            try {
                String stringresponse = gson.toJson(response);
                JSONObject jsonObject = new JSONObject(stringresponse);

                // On success the server's itemCount becomes the shown quantity. An empty count
                // shows 0 and clears the model's count.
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

                    // The line total is recomputed from the model's count after it was updated
                    // above, so this call must stay after setItemCount.
                    updateCartPrice(model, model.getItemCount());
                    showCartControls(true, addToCartLayout, cartIcon, decreaseIcon, addToCartCaption);
                    String successmsg = String.format(requireActivity().getResources().getString(R.string.added_to_cart), productName);

                    if (model != null) {
                        model.setQuantityInCart(model.getItemCount());
                        model.setIs_in_cart(1);
                    }

                    // Haptics run only when the stored preference is "yes", ignoring case. A null
                    // preference counts as off.
                    if (cartManager.getHaptics() != null && cartManager.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator v = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        // VibrationEffect needs API 26. Older devices use the deprecated
                        // duration-only call with the same 200 ms.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            v.vibrate(200);
                        }
                    }
                } else {
                    // A failed add still restores the cart controls, so the spinner does not stay
                    // on screen.
                    showCartControls(true, addToCartLayout, cartIcon, decreaseIcon, addToCartCaption);
                    if (jsonObject.has("itemCount")) {
                        String cartQty = jsonObject.getString("itemCount");
                        // A count of "0" is treated like no count: the add button shows again
                        // instead of the quantity row.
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

                // The quote item id is kept whatever the status, so later quantity changes can
                // refer to this cart line.
                if (jsonObject.has("quote_item_id")) {
                    quoteItemId = jsonObject.getString("quote_item_id");
                }

                if (jsonObject.has("cartCount")) {
                    // A bad cartCount falls back to 0 for the badge instead of aborting the rest
                    // of the handler.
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
                    cartManager.saveQuoteId(jsonObject.getString("quote_id"));
                }

                if (jsonObject.has("substoreId")) {
                    String substoreId = jsonObject.getString("substoreId");
                    if (!TextUtils.isEmpty(jsonObject.getString("substoreId"))) {
                        cartManager.saveSubstoreId(jsonObject.getString("substoreId"));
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
                ErrorReporter.logException(e);
                // The isAdded check avoids touching views after the fragment is detached, when the
                // reply arrives late.
                if(isAdded()) {
                    showCartControls(true, addToCartLayout, cartIcon, decreaseIcon, addToCartCaption);
                }
            }
        }

        @Override
        public void onError(String message, String productId) {
            ((MainActivity) requireActivity()).showSnackbar(message);
            // The message is shown before the isAdded check, so requireActivity here still expects
            // an attached fragment.
            if(isAdded()) {
                showCartControls(true, addToCartLayout, cartIcon, decreaseIcon, addToCartCaption);
            }
        }
    };

    CartItemCountUpdater.CartItemCountCallback cartUpdateCallback = new CartItemCountUpdater.CartItemCountCallback() {
        @Override
        public void onSuccess(JsonObject response) {
            Gson gson = new Gson();
            try {
                String stringresponse = gson.toJson(response);
                JSONObject jsonObject = new JSONObject(stringresponse);
                String statusCode = jsonObject.getString("status");

                // The spinner is hidden before the status branch, so every outcome of the quantity
                // change clears it.
                progressBar.setVisibility(View.GONE);
                // Status "1" and "2" both mean the count changed. They differ in that "2" also
                // marks the product as no longer in the cart when pdp_qty comes back empty.
                if (statusCode.equalsIgnoreCase("1")) {
                    quantityView.setVisibility(View.VISIBLE);
                    showCartControls(true, addToCartLayout, cartIcon, decreaseIcon, addToCartCaption);
                    if (cartManager.getHaptics() != null && cartManager.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator v = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            v.vibrate(200);
                        }
                    }
                    if (jsonObject.has("productId")) {
                        // Analytics records the removal of one unit per reply, using the product
                        // id the server echoes back.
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
                                // A simple product with custom options reopens the options panel
                                // once its quantity drops to zero.
                                if (model.getHasCustomOption() == 1 && model.getType().equalsIgnoreCase("simple")) {
                                    openCustomOptions();
                                }
                                addToCartLayout.setVisibility(View.GONE);
                            }

                            // An empty pdp_qty is passed on as is, so updateCartPrice must accept
                            // an empty count.
                            updateCartPrice(model, jsonObject.getString("pdp_qty"));
                        }
                    }
                } else if (statusCode.equalsIgnoreCase("2")) {
                    showCartControls(true, addToCartLayout, cartIcon, decreaseIcon, addToCartCaption);
                    if (cartManager.getHaptics() != null && cartManager.getHaptics().equalsIgnoreCase("yes")) {
                        Vibrator v = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            v.vibrate(200);
                        }
                    }
                    // Unlike status "1", this branch reads productId without checking has, so a
                    // missing key throws and skips the badge and quote updates.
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
                                    openCustomOptions();
                                }
                                addToCartLayout.setVisibility(View.GONE);
                            } catch (Exception ex) {
                                ErrorReporter.logException(ex);
                            }
                        }
                        updateCartPrice(model, jsonObject.getString("pdp_qty"));
                    }
                } else {
                    showCartControls(true, addToCartLayout, cartIcon, decreaseIcon, addToCartCaption);
                    ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));
                }

                // The count key here is cart_count, unlike cartCount in the add replies.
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
                    cartManager.saveQuoteId(jsonObject.getString("quote_id"));
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }

        @Override
        public void onError(String message) {
            ((MainActivity) requireActivity()).showSnackbar(message);
            showCartControls(true, addToCartLayout, cartIcon, decreaseIcon, addToCartCaption);
        }
    };

    ConfigurableItemAdapter.SelectionListener adapterListener = new ConfigurableItemAdapter.SelectionListener() {
        @Override
        public void onSelectionChanged(NewConfigurableItem configType, List<String> selectedApi, AttributeDataItem attribute, List<SkuItem> configData, boolean isMultiSelect, boolean isAttributeSet, boolean isSelected) {

            // This list is the adapter's own list, not a copy built here. The setError and
            // selection calls below change the same objects the adapter holds, and replaceItems
            // then hands them back.
            selectedConfigurableItems = configurableAdapter.getItems();

            // isSelected means a value was ticked. The other two branches handle an untick:
            // multi-select, or the item-by-item single-select case.
            if (isSelected) {

                // Filtering starts from every SKU of the tapped value and is then cut down item by
                // item in the loop.
                selectedSkus2 = attribute.getSku();

                List<NewConfigurableItem> updatedItems = new ArrayList<>();

                filterSelectedSkus(configType);

                // Process all items
                for (int warnItemPos = 0; warnItemPos < selectedConfigurableItems.size(); warnItemPos++) {

                    // Reset error state
                    selectedConfigurableItems.get(warnItemPos).setError(false);

                    List<SkuItem> Subsku = new ArrayList<>();

                    if (!TextUtils.isEmpty(selectedConfigurableItems.get(warnItemPos).getIsCombinationSelected())) {
                        for (int y = 0; y < selectedConfigurableItems.get(warnItemPos).getAttributeData().size(); y++) {

                            if (selectedConfigurableItems.get(warnItemPos).getIsCombinationSelected().equalsIgnoreCase(selectedConfigurableItems.get(warnItemPos).getAttributeData().get(y).getSelectedValue())) {
                                List<SkuItem> warninningSku = selectedConfigurableItems.get(warnItemPos).getAttributeData().get(y).getSku();
                                for (int s = 0; s < selectedConfigurableItems.get(warnItemPos).getAttributeData().get(y).getSku().size(); s++) {
                                    // A SKU of this chosen value survives only if it is still in
                                    // selectedSkus2, so each pass keeps the SKUs common to every
                                    // option picked so far.
                                    if (containsEnabledSku(selectedSkus2, selectedConfigurableItems.get(warnItemPos).getAttributeData().get(y).getSku().get(s).getSku())) {
                                        Subsku.add(selectedConfigurableItems.get(warnItemPos).getAttributeData().get(y).getSku().get(s));
                                    }
                                }

                                // No SKU of this value fits the earlier choices, so the value is
                                // unticked. The item itself is reset in the else branch below.
                                if (Subsku.size() == 0) {
                                    selectedConfigurableItems.get(warnItemPos).getAttributeData().get(y).setIsSelected(false);
                                }
                            }

                        }


                        if (Subsku.size() > 0) {
                            // Narrowing selectedSkus2 here means the next item in the list is
                            // checked against the SKUs left after this one. Item order therefore
                            // decides the result, and reordering the adapter items changes which
                            // combinations survive.
                            selectedSkus2 = Subsku;
                            // The bounds check stops the lookahead from reading past the last item
                            // when the final item has just narrowed the set.
                            if ((warnItemPos + 1) < selectedConfigurableItems.size()) {
                                if (selectedConfigurableItems.get(warnItemPos + 1) != null && !TextUtils.isEmpty(selectedConfigurableItems.get(warnItemPos + 1).getIsCombinationSelected())) {
                                    // A later item's choice is cleared only when it is not the
                                    // item the user just tapped. Otherwise the fresh selection
                                    // would be wiped in the same pass that made it.
                                    if (!configType.getId().equalsIgnoreCase(selectedConfigurableItems.get(warnItemPos + 1).getId())) {
                                        clearItemSelection(selectedConfigurableItems.get(warnItemPos + 1));
                                    }
                                }
                            }
                            selectedConfigurableItems.get(warnItemPos).setIsCombinationSelected(selectedConfigurableItems.get(warnItemPos).getIsCombinationSelected());
                        } else {
                            // An empty combination string is the marker for "no choice made"
                            // throughout this class, so the checks elsewhere skip this item
                            // afterwards.
                            selectedConfigurableItems.get(warnItemPos).setIsCombinationSelected("");
                            selectedConfigurableItems.get(warnItemPos).setOptionSelected(false);
                        }
                    }


                    updateItemSelection(selectedConfigurableItems.get(warnItemPos), null);


                    updatedItems.add(selectedConfigurableItems.get(warnItemPos));
                }

                configurableAdapter.replaceItems(updatedItems);
            } else {
                if (isMultiSelect) {
                    selectedSkus2 = attribute.getSku();

                    List<NewConfigurableItem> updatedItems = new ArrayList<>();

                    // Process all items
                    for (NewConfigurableItem iten : selectedConfigurableItems) {

                        iten.setError(false);

                        // In multi-select only items with no current choice take the tapped
                        // attribute. Items that already hold a choice keep it.
                        if (TextUtils.isEmpty(iten.getIsCombinationSelected())) {
                            // Set this attribute as the selected option
                            updateItemSelection(iten, attribute);
                        }
                        // Add the updated item to our list
                        updatedItems.add(iten);
                    }

                    configurableAdapter.replaceItems(updatedItems);
                } else {

                    List<NewConfigurableItem> updatedItems = new ArrayList<>();


                    for (int itemPosition = 0; itemPosition < selectedConfigurableItems.size(); itemPosition++) {
                        selectedConfigurableItems.get(itemPosition).setError(false);

                        // Only the tapped item is re-filtered before its selection is updated. The
                        // other items are updated against the same attribute without filtering.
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
            // Any change of option means the shown cart quantity may belong to another SKU, so the
            // row falls back to the plain add button.
            if (hasSelection) {
                hasSelection = false;
                addToCartButton.setVisibility(View.VISIBLE);
                addToCartLayout.setVisibility(View.GONE);
            }

            updatePriceDisplay(attribute);
        }
    };

    ConfigurableItemAdapter.SelectionListener combinationListener = new ConfigurableItemAdapter.SelectionListener() {
        @Override
        public void onSelectionChanged(NewConfigurableItem configType, List<String> selectedApi, AttributeDataItem attribute, List<SkuItem> configData, boolean isMultiSelect, boolean isAttributeSet, boolean isSelected) {
            // Access the current items directly from the adapter

            selectedConfigurableItems = configurableAdapter.getItems();

            // The first option item seeds the SKU sets and rebuilds the list through
            // filterConfigurableItems. Later items narrow what the first one left.
            if (!configType.getIsFirst()) {
                // selectedSkus keeps the SKUs passed in for this tap. selectedSkus2 is the running
                // intersection, and the enable checks read one or the other.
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
                                                // filterList only collects SKUs while some option is
                                                // chosen. With nothing chosen, selectedSkus2 is left
                                                // as it was.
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

                                            // Values that were not tapped stay visible but are
                                            // greyed out unless one of their SKUs is still in
                                            // selectedSkus.
                                            skuItem.setEnabled(containsEnabledSku(selectedSkus, data.getSku().get(y).getSku()));

                                        }

                                    }

                                }
                            } else {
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

                                                // A first pick on this item is checked against the
                                                // running set selectedSkus2. A SKU not in that set
                                                // can still be enabled if it is in selectedSkus.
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

                            for (AttributeDataItem data : item.getAttributeData()) {

                                if (data.getIsSelected()) {
                                    // This flag is true when at least one SKU of the chosen value
                                    // is still enabled.
                                    boolean isNotenables = false;
                                    for (int y = 0; y < data.getSku().size(); y++) {

                                        if (containsEnabledSku(selectedSkus2, data.getSku().get(y).getSku())) {
                                            isNotenables = true;
                                            data.getSku().get(y).setEnabled(true);
                                        } else {
                                            data.getSku().get(y).setEnabled(false);
                                        }

                                    }
                                    // None of this value's SKUs survive the new choice, so the
                                    // value, the item's combination string and its option flag are
                                    // all cleared together.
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

                // While something is chosen, a price is shown only when exactly one SKU is left.
                // For example, two colours times one size leaves two SKUs, and the price shows
                // 0.00 until a colour is picked.
                if (selectedApi.size() > 0) {
                    // Show the price once a single SKU remains
                    if (selectedSkus2.size() == 1) {
                        String price = selectedSkus2.get(0).getPrice();
                        String spclprice = selectedSkus2.get(0).getSpclprice();

                        // The special price "0.00" counts as no offer. In that case only the
                        // regular price is shown and the struck-through label is hidden.
                        if (!TextUtils.isEmpty(spclprice) && !spclprice.equals("0.00")) {
                            oldPriceView.setVisibility(View.VISIBLE);
                            finalPriceView.setText(formatPrice(Double.parseDouble(spclprice)));
                            // The regular price is shown struck through beside the special price,
                            // for example 1.500 struck through next to 1.200.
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


                    // Extra images are matched to the remaining SKU by code, ignoring case. Every
                    // matching entry calls showImageStrip, so the last match is the one left on
                    // screen.
                    if (additionalImages != null && additionalImages.size() > 0 && firstSku.getSku() != null && !TextUtils.isEmpty(firstSku.getSku())) {

                        for (AdditionalImages images : additionalImages) {
                            if (images.getSku().equalsIgnoreCase(firstSku.getSku()) && images.getImages() != null && images.getImages().size() > 0) {
                                showImageStrip(images.getImages());
                            }
                        }
                    }
                }
            } else {

                // New lists are built here so that later narrowing does not change configData,
                // which the caller passed in.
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

                // The price is filled in here only when filtering leaves a single option item and
                // some SKU data exists.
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
                        // This branch writes its own prefix instead of calling formatPrice, so the
                        // text here can differ from the other zero-price paths.
                        finalPriceView.setText("KWD " + productPrice);
                    }
                }

            }

            // After a set change, the running set is rebuilt from scratch. It starts from the
            // tapped attribute's SKUs and is intersected with the chosen value of each item in
            // adapter order.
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

                                // Only the last matching chosen value per item is kept, because
                                // the list is reset before each match.
                                selectedChild = new ArrayList<>();
                                for (int q = 0; q < attr.getSku().size(); q++) {

                                    if (containsEnabledSku(selectedSkus2, attr.getSku().get(q).getSku())) {
                                        if (selectedApi.size() > 0)
                                            selectedChild.add(attr.getSku().get(q));
                                    }

                                }

                            }

                        }
                        // An item whose chosen value shares no SKU with the running set leaves
                        // selectedSkus2 unchanged instead of emptying it.
                        if (selectedChild.size() > 0) {
                            selectedSkus2 = selectedChild;
                        }
                    }
                }

                // Exactly one SKU means the combination is complete, so its price and images can
                // be shown. Any other count shows a zero price.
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
            // A changed combination may not match what is in the cart, so the add button comes
            // back in place of the quantity row.
            if (hasSelection) {
                hasSelection = false;
                addToCartButton.setVisibility(View.VISIBLE);
                addToCartLayout.setVisibility(View.GONE);
            }

            // This runs on every path so that the price display always reflects the attribute just
            // tapped.
            updatePriceDisplay(attribute);
        }
    };
}
