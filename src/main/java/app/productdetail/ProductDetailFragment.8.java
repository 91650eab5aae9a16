package app.productdetail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;
import com.dornerel.jo.LoginActivity;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.data_model.pdp_model.AdditionalImages;
import com.dornerel.jo.data_model.pdp_model.CustomOptionAttributeData;
import com.dornerel.jo.data_model.pdp_model.CustomOptionItemNew;
import com.dornerel.jo.data_model.pdp_model.ProductDescription;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.AttributeDataItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.NewConfigurableItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.SkuItem;
import com.dornerel.jo.utilities.AgeConsentDialog;
import com.dornerel.jo.utilities.DebouncedMaterialButton;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.NetworkChecker;

import app.base.BaseFragment;
import app.cart.network.AddToCartManager;
import app.cart.network.CartItemCountUpdater;
import app.favourites.AddToWishlistSheet;
import analytics.AnalyticsTracker;
import app.loyalty.LoyaltyBarcodeFragment;
import app.relatedproducts.RelatedProductsAdapter;
import app.session.CountryConfig;
import app.session.SessionPreferences;

import valnorio.ConfigurableItemAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Product detail screen. It loads one product by the "pid" argument and handles add to cart,
 * quantity decrease, wishlist, share, the brand filter and the loyalty barcode shortcut shown on
 * the error screen.
 */
public class ProductDetailFragment extends BaseFragment implements View.OnClickListener {

    private SessionPreferences sessionPreferences;
    private ConfigurableItemAdapter configurableAdapter;
    private ShimmerFrameLayout detailsShimmer;
    private ShimmerFrameLayout shimmerLayout;
    private NestedScrollView scrollView;
    private AgeConsentDialog ageConsentDialog;
    private TextView errorBody;
    private TextView errorTitle;
    private LinearLayout buttonLayout;
    private LinearLayout addToCartLayout;
    private LinearLayout contentLayout2;
    private String productName2;
    private double unitPrice;
    private List<CustomOptionItemNew> customOptions;
    private NetworkChecker networkChecker;
    private final RelatedProductsAdapter.ProductActionListener wishlistListener;
    private String productId;
    private String productName;
    private boolean isFromViewButton;
    private String brandName2;
    private boolean applySelectedAttributes;
    private AppCompatImageView shareIcon;
    private ImageView wishlistIcon;
    private Dialog loadingDialog;
    private String clickableAttributeValue;
    private List<AdditionalImages> additionalImages;
    private ProductDescription productDescription;
    private ImageView decreaseIcon;
    private TextView quantityView;
    private Call<JsonObject> pendingCall;
    private Call<JsonObject> wishlistCall;
    private String priceText;
    private int quantity2;
    private int quantity;
    private AppCompatImageView favoriteIcon;
    private ImageView imageView2;
    private TextView titleView;
    private TextView brandView;
    private String quoteItemId;
    private List<SkuItem> selectedSkus2;
    private RecyclerView relatedRecycler;
    private ImageView imageView;
    private ImageView backImage;
    private TextView addToCartCaption;
    private TextView discountText;
    private AnalyticsTracker analytics;
    private DebouncedMaterialButton addToCartButton2;
    private ImageView cartIcon;
    private View rootView;
    private View errorLayout;
    private WebView descWebView;
    private ProgressBar progressBar;
    private MaterialButton barcodeButton;
    private String attributeCode;
    private String attributeValueId;
    FontManager fontManager;
    private boolean isLoaded = false;
    private List<NewConfigurableItem> configurableItems;
    private boolean hasSelection;
    private final AddToCartManager.AddToCartListener cartListener;
    private final AddToCartManager.AddToCartListener addToCartCallback;
    CartItemCountUpdater.UpdateListener cartUpdateCallback;
    ConfigurableItemAdapter.SelectionListener configurableListener;


    private void showZeroPrice(TextView textView) {
        if (
                quantity > 0) {
            textView.setText(String.valueOf(0));
        } else {
            textView.setText(String.valueOf(0));
        }
    }

    /**
     * Strikes through the whole text, which is used for a price shown as replaced.
     */
    private void setStrikethroughText(String text, TextView textView) {
        SpannableString ss = new SpannableString(text);
        StrikethroughSpan spanStrikethrough = new StrikethroughSpan();
        ss.setSpan(spanStrikethrough, 0, text.length(), 0);
        textView.setText(ss);


        SpannableString contentUnderline = new SpannableString("dvs calls");
        contentUnderline.setSpan(new StyleSpan(Typeface.BOLD), 0, contentUnderline.length(), 0);

    }

    /**
     * The drawable needs an attached activity, because requireActivity() throws once the fragment
     * is detached.
     */
    private void updateFavouriteIcon(boolean isFav) {
        if (isFav) {
            wishlistIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_favourite_selected));
        } else {
            wishlistIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_favourite_unselected));
        }
    }

    /**
     * Shares the product image URL as plain text. Nothing happens when the URL is an empty string.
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

    private boolean inWishlist;
    private JSONArray attributesJson;
    private List<String> selectedAddonNames;
    private String fieldValue;
    private String areaValue;
    private boolean customOptionsSet;

    private void showCustomOptions() {
        AddonsDialog addonsDialog = new AddonsDialog(requireActivity(), new AddonsDialog.AddonsListener() {
            @Override
            public void onAddonsSelected(JSONArray attributesJson, List<String> selectedAddons, boolean selectedFlag,
                                         double price, String field, String area) {
                // The stored attributes and addon names are replaced only when the dialog reports
                // a selection with at least one attribute. Otherwise the previous attributesJson
                // is kept and goes into the request below.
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
                // Price, free-text values and the selected flag are stored on every callback, so
                // reopening the dialog shows the latest state.
                unitPrice = price;
                fieldValue = field;
                areaValue = area;
                customOptionsSet = selectedFlag;

                // The request is sent whether or not a selection was made. The loading state above
                // is switched on only in the selected case.
                new AddToCartManager(requireActivity(), addToCartCallback)
                        .addToCart(
                                buildAddToCartJson(
                                        productDescription.getId(),
                                        "1", "1", ProductDetailFragment.this.attributesJson, new JSONArray(),
                                        "",
                                        "quote_item_id"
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
        // The dialog receives the state stored from the last callback, which restores earlier
        // choices. resetCustomOptions clears that state.
        addonsDialog.show(productDescription, customOptionsSet,
                attributesJson, selectedAddonNames, unitPrice,
                fieldValue, areaValue);
        isFromViewButton = false;
    }

    private void showErrorState(String errorTitleText, String errorBodyText) {

        // The barcode button is shown only when the user is logged in, the stored details exist
        // and they hold a non-empty POS barcode account number.
        if (
                sessionPreferences.isLoggedIn()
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
        // Both shimmers are hidden and stopped so no placeholder animation keeps running behind
        // the error screen.
        shimmerLayout.setVisibility(View.GONE);
        shimmerLayout.stopShimmerAnimation();
        detailsShimmer.setVisibility(View.GONE);
        detailsShimmer.stopShimmerAnimation();
        errorLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        errorTitle.setText(errorTitleText);
        errorBody.setText(errorBodyText);
    }

    /**
     * Marks productId as wishlisted in every related-products list found among the direct children
     * of contentLayout2. Any exception is logged and swallowed.
     */
    private void refreshRelatedProducts(String productId) {
        try {

            // This is skipped once the fragment is detached or before the layout is bound.
            if (contentLayout2 == null || !isAdded()) return;

            if (contentLayout2.getChildCount() > 0) {
                int count = contentLayout2.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = contentLayout2.getChildAt(i);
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
     * Adds the prices of selected options to the base price. "field" and "area" options add their
     * own option-level price. Other options add each selected attribute whose price is non-empty
     * and above zero. For example, with a base of 10, selected attributes at 1.50 and 0.00, and a
     * field option at 2.00, the result is 10 + 1.50 + 2.00 = 13.50.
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
                                    TextUtils.equals(customOptions.get(posCustomOption).getAttributeType(), "area"))
            ) {
                // There is no empty check here, so a blank or non-numeric field or area price
                // makes parseDouble throw NumberFormatException.
                totalPrice = totalPrice + Double.parseDouble(customOptions.get(posCustomOption).getPrice());
            }
        }

        return (price + totalPrice);
    }

    private void addToCart(boolean isTrue) {
        productName2 = productDescription.getName();


        // The type is compared case-insensitively. Types other than "simple" and "configurable"
        // are ignored.
        if (productDescription.getType().equalsIgnoreCase("simple")) {
            if (
                    (productDescription.isHasCustomOption() == 0)
            ) {
                progressBar.setVisibility(View.VISIBLE);
                quantityView.setVisibility(View.GONE);
                addToCartButton2.setVisibility(View.GONE);
                addToCartLayout.setVisibility(View.VISIBLE);
                // The add and decrease controls are disabled while the request is pending, which
                // keeps a second tap from sending a duplicate.
                showCartControls(false, addToCartLayout,
                        cartIcon, decreaseIcon, addToCartCaption);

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
                // A value of 0 means no option has been chosen yet, so the user is asked to pick
                // one instead of sending a request.
                if (quantity2 == 0) {
                    ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.please_choose_an_option
                    ));

                } else if (quantity2 > 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    quantityView.setVisibility(View.GONE);
                    addToCartButton2.setVisibility(View.GONE);
                    addToCartLayout.setVisibility(View.VISIBLE);
                    showCartControls(false, addToCartLayout,
                            cartIcon, decreaseIcon, addToCartCaption);

                    // quantity2 is used as the index into getCustomOption() and again into that
                    // option's attribute list, so it must be a valid position in both lists or
                    // get() throws.
                    CustomOptionItemNew customOptionItemNew = productDescription.getCustomOption().get(quantity2);
                    String childId = customOptionItemNew.getAttributeId();
                    String selectedAttributeCode = customOptionItemNew.getAttributeId();
                    List<CustomOptionAttributeData> customOptionAttributeData = customOptionItemNew.getCustomOptionAttributeDataList();
                    // The value comes from the attribute at the same quantity2 position, not from
                    // a scan for the selected attribute.
                    String selectedValue = customOptionAttributeData.get(quantity2).getSelectedValue();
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

            // With no adapter or an empty item list, nothing is sent and no feedback is shown.
            if (configurableAdapter != null) {
                List<NewConfigurableItem> adapterItems = new ArrayList<>();
                if (configurableAdapter.getItems().size() > 0) {
                    boolean isError = false;
                    for (int pos = 0; pos < configurableAdapter.getItems().size(); pos++) {
                        // The loop does not stop at the first gap, so every item missing a
                        // combination is flagged and the user sees all errors at once.
                        if (TextUtils.isEmpty(configurableAdapter.getItems().get(pos).getIsCombinationSelected())) {
                            configurableAdapter.getItems().get(pos).setError(true);
                            isError = true;
                        }
                        adapterItems.add(configurableAdapter.getItems().get(pos));

                    }
                    if (isError) {
                        // The same item objects are passed back so the adapter redraws with the
                        // error flags that were just set on them.
                        configurableAdapter.replaceItems(adapterItems);
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.config_error));

                    } else {

                        // This branch is reached only when every item has a combination.
                        // selectedSkus2 must hold at least one SKU by then, and its first entry
                        // decides the childId below.
                        SkuItem skuItem = selectedSkus2.get(0);
                        JSONArray attributesJson = new JSONArray();

                        for (int posAdapterItems = 0; posAdapterItems < configurableAdapter.getItems().size(); posAdapterItems++) {
                            if (configurableAdapter.getItems().get(posAdapterItems).getAttributeData().size() > 0) {
                                for (int posAttributeData = 0; posAttributeData < configurableAdapter.getItems().get(posAdapterItems).getAttributeData().size(); posAttributeData++) {

                                    if (configurableAdapter.getItems().get(posAdapterItems).getAttributeData().get(posAttributeData).getIsSelected()) {

                                        String childId = "";
                                        // The SKU is matched case-insensitively. If several SKUs
                                        // match, the last match wins. If none match, childId stays
                                        // "" and the attribute is still sent.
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
                                cartIcon, decreaseIcon, addToCartCaption);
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
                        // Only the main add-to-cart button passes true. The plus icon reuses this
                        // path with false and leaves hasSelection unchanged.
                        if (isTrue) {
                            hasSelection = true;
                        }


                    }
                }
            }
        }
    }

    private void addToWishlist(String productId, String productName, String quantity) {
        if (
                sessionPreferences.isLoggedIn()
        ) {
            AddToWishlistSheet.newInstance(
                            productId,
                            productName,
                            quantity,
                            new ArrayList<>(),
                            productDescription.getSku(),
                            productDescription.getPrice(),
                            "Product Detail Page",
                            priceText,
                            "",
                            "",
                            new AddToWishlistSheet.WishlistActionListener() {
                                @Override
                                public void onResult(boolean success, String listId) {
                                    // The icon and flag change only on success, so a failed or
                                    // cancelled add leaves the heart unselected.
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
            // A guest is sent to login instead. The extras let that screen show a close button and
            // know it came from favourites.
            Intent intent = new Intent(requireActivity(), LoginActivity.class);
            intent.putExtra("ShowClose", "yes");
            intent.putExtra("favourites", "yes");
            startActivity(intent);
        }
    }

    /**
     * Locale.ENGLISH fixes '.' as the decimal separator whatever the device locale. "#0.00" always
     * gives two decimals and no grouping: 0.5 gives "0.50" and 1234.5 gives "1234.50". The
     * currency name and a space are put in front.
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
     * Clears the selected flags on every option and attribute, and the dialog's stored free-text
     * values. Views are refreshed only when the list is non-empty. customOptions must not be null
     * here.
     */
    public void resetCustomOptions() {
        if (customOptions.size() > 0) {
            for (CustomOptionItemNew customOptionItemNew : customOptions) {
                customOptionItemNew.setSelected(false);
                for (CustomOptionAttributeData attributeData : customOptionItemNew.getCustomOptionAttributeDataList()) {
                    attributeData.setSelected(false);
                }
            }
            updateCustomOptionViews();
        }
        // Writes the cleared list back so later reads of productDescription see no selections.
        productDescription.setCustomOption(customOptions);
        customOptionsSet = false;
        areaValue = "";
        fieldValue = "";
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Analytics failures are logged and never block the share itself.
        if (id == R.id.imgShare) {
            if (productDescription != null) {
                try {
                    analytics.sendSecondaryEvent(
                            productDescription.getName(), productDescription.getSku(),
                            "", "", productDescription.getPrice());
                } catch (Exception ex) {
                    ErrorReporter.logException(ex);
                }
                shareProduct();
            }
        } else if (id == R.id.tryAgainButton) {
            try {
                analytics.recordTimestampedOut("Product Detail Screen");
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }
            // When still offline the tap does nothing more and the error layout stays visible.
            if (networkChecker.isConnected()) {
                errorLayout.setVisibility(View.GONE);
                loadProductDetails(productId);
            }
        } else if (id == R.id.barcodeButton) {
            // Opens the loyalty barcode only when the stored account number is non-empty. The same
            // rule controls the button's visibility in showErrorState.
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

            // The local inWishlist flag decides between add and remove. It becomes true only after
            // the sheet reports success.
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
            // The cart controls and quantity are hidden before the request. The update callback is
            // expected to restore them.
            showCartControls(false, addToCartLayout,
                    cartIcon, decreaseIcon, addToCartCaption);
            CartItemCountUpdater cartItemCountUpdater = new CartItemCountUpdater(requireActivity(), cartUpdateCallback);
            progressBar.setVisibility(View.VISIBLE);
            quantityView.setVisibility(View.GONE);
            // Simple items without options and of a type other than configurable are decremented
            // with an empty quote item id. Any other item needs a non-empty quoteItemId, or no
            // request is made.
            if (productDescription.getCustomOption().size() <= 0 && !productDescription.getType().equalsIgnoreCase("configurable"))
                cartItemCountUpdater.updateItemCount(buildUpdateCartJson(productDescription.getId(), ""), productDescription.getId(), productDescription.getSku(),
                        productDescription.getName(), productDescription.getPrice(), productDescription.getProductMeasurement(), productDescription.getType(),
                        "listpage products", "", "list page", productDescription.getSpclprice(), "", productDescription.getId());
            else if (!TextUtils.isEmpty(quoteItemId) && quoteItemId != null)
                cartItemCountUpdater.updateItemCount(buildUpdateCartJson(productDescription.getId(), quoteItemId), productDescription.getId(), productDescription.getSku(),
                        productDescription.getName(), productDescription.getPrice(), productDescription.getProductMeasurement(), productDescription.getType(),
                        "listpage products", "", "list page", productDescription.getSpclprice(), "", productDescription.getId());


        } else if (id == R.id.txtBrand) {
            // Without a brand name the tap is ignored.
            if (this.brandName2 != null && !TextUtils.isEmpty(this.brandName2)) {

                openFilterScreen(this.brandName2, attributeCode, attributeValueId);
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
        // Any failure during setup is logged and the fragment still returns rootView. That value
        // is null if inflation itself failed.
        try {
            rootView = layoutInflater.inflate(R.layout.fragment_pdp,
                    viewGroup, false);
            initComponents();
            bindViews(rootView);
            applyFonts();
            // The missing-key checks keep productId and productName at their previous values when
            // an argument is absent.
            if (getArguments() != null) {
                if (getArguments().getString("pid") != null) {
                    productId = getArguments().getString("pid", "");
                }
                if (getArguments().getString("pname") != null) {
                    productName = getArguments().getString("pname", "");
                }
                try {
                    // The argument is read only when markSelectedAttributesApplied() has not run
                    // first. This keeps an isFromViewButton value that was set before the view was
                    // created.
                    if (!applySelectedAttributes)
                        isFromViewButton = requireArguments().getBoolean("isFromViewButton", false);
                } catch (Exception ex) {
                    ErrorReporter.logException(ex);
                }
            }

            // Without a connection the error screen is shown at once and no request is attempted.
            // The retry button repeats this check.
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
        super.onDestroy();
        // Each resource is released only if it was created, because onDestroy can run even when
        // onCreateView failed early.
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

        if (wishlistCall != null && wishlistCall.isExecuted()) {
            wishlistCall.cancel();
        }

        super.onDestroyView();
    }

    /**
     * Called when the Fragment is visible to the user.
     */
    @Override
    public void onResume() {
        try {
            // analytics can still be null if view setup failed, so logging is skipped rather than
            // allowed to throw.
            if (analytics != null)
                analytics.logScreenViewAsync("Product Detail Screen", ProductDetailFragment.class.getSimpleName());
            configureMainActivity();
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
        // Screen logging and activity setup run before super.onResume(), and their failures are
        // only logged.
        super.onResume();
    }
}
