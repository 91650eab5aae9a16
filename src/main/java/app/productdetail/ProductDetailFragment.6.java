package app.productdetail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.new_home_design.SubStoreDetails;
import com.dornerel.jo.data_model.new_homestore_model.Tags;
import com.dornerel.jo.data_model.pdp_model.ProductDescription;
import com.dornerel.jo.data_model.pdp_model.ProductSpecificationsItem;
import com.dornerel.jo.data_model.pdp_model.ProductSubstitutionsItem;
import com.dornerel.jo.data_model.pdp_model.SimplePackDataItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.AttributeDataItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.NewConfigurableItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.SkuItem;
import com.dornerel.jo.data_model.related_product_model.RelatedProductListItem;
import com.dornerel.jo.data_model.related_product_model.RelatedProductResponse;
import com.dornerel.jo.data_model.related_product_model.SuggestedProductPdpModel;
import com.dornerel.jo.utilities.DebouncedMaterialButton;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;
import app.filters.Base64Util;

import app.base.BaseFragment;

import configurable.ConfigurableAdapter;

import app.progress.ProgressDialogFactory;

import app.network.ApiClients;
import app.network.ApiService;

import options.OptionAdapter;

import app.relatedproducts.RelatedProductsAdapter;

import app.session.CountryConfig;
import app.session.SessionPreferences;

import app.analytics4.AnalyticsTracker;

import app.session2.AppVersionProvider;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailFragment extends BaseFragment implements View.OnClickListener {

    private List<ProductSubstitutionsItem> substitutions;
    private List<RelatedProductListItem> relatedProducts;

    private NetworkChecker appHelper;
    private String productName, productName2;
    private LinearLayout contentLayout2;
    private SessionPreferences cartManager;
    private static String deviceId;
    private ShimmerFrameLayout detailsShimmer;
    private boolean hasLoaded = false;
    private DebouncedMaterialButton addToCartButton2;
    private LinearLayout addToCartLayout;
    private Typeface regularFont, boldFont, boldFont2, boldTextFont;
    private TextView packLabel;
    private ProductDescription productDescription;
    private String categoryId;
    private LayoutInflater layoutInflater;
    public static ArrayList<ProductSpecificationsItem> productSpecifications;
    FontManager fontHelper;
    private ConfigurableAdapter configurableAdapter;
    private AnalyticsTracker analytics;
    private Dialog loadingDialog;
    private TextView productNameText, priceText, specialPriceText, quantityText;
    private TextView titleText;
    private TextView descriptionText;
    private ImageView productImage;
    private CardView offerCard;
    private boolean isConfigurable;
    private List<NewConfigurableItem> configurableItems;
    private List<NewConfigurableItem> selectedConfigurableItems;
    private List<SkuItem> selectedSkus;
    private List<SkuItem> selectedSkus2;
    private final OptionAdapter.OptionClickListener optionClickListener;


    private View rootView;

    private RelativeLayout headerLayout;
    private TextView errorTitle;
    private TextView secondTagText, firstTagText;
    private AppCompatImageView favoriteIcon, shareIcon;
    private CardView secondTagCard, firstTagCard;


    /************************* related product apis **********************************/
    final private String mimeType;
    private Call<JsonObject> pendingCall;
    private Call<JsonObject> wishlistCall;
    private final RelatedProductsAdapter.ProductActionListener wishlistListener;


    /**
     * Asks for related and suggested products for product appX. Stored store, customer and
     * delivery values go in as form parameters, and the response can overwrite the saved substore
     * and address details as a side effect.
     */
    private void loadRelatedProducts(final String appX) {
        try {
            final String version1 = Base64Util.formatVersion(AppVersionProvider.getAppVersion(requireActivity()));
            AbstractMap<String, String> checkoutThanqParam = new LinkedHashMap<>();
            // An empty store id falls back to store "1", so the request always carries a store.
            if (!TextUtils.isEmpty(cartManager.getStoreId())) {
                checkoutThanqParam.put("store", cartManager.getStoreId());
            } else {
                checkoutThanqParam.put("store", "1");
            }
            // With a store selected, the customer id is sent when known and the substore id
            // otherwise, never both, and uid stays empty. Without a store, uid and substore are
            // sent and customer_id stays empty.
            if (cartManager.isStoreSelected()) {
                if (!TextUtils.isEmpty(cartManager.getCustomerId())) {
                    checkoutThanqParam.put("customer_id", cartManager.getCustomerId());
                    checkoutThanqParam.put("substore_id", "");
                } else {
                    checkoutThanqParam.put("customer_id", "");
                    checkoutThanqParam.put("substore_id", cartManager.getSubStoreId());
                }
                checkoutThanqParam.put("uid", "");
            } else {
                checkoutThanqParam.put("customer_id", "");
                checkoutThanqParam.put("uid", getCustomerIdentifier());
                checkoutThanqParam.put("substore_id", cartManager.getSubStoreId());
            }
            checkoutThanqParam.put("currency", AppConstants.currency);
            checkoutThanqParam.put("service", "getrelatedproducts");
            checkoutThanqParam.put("product_id", appX);
            checkoutThanqParam.put("version", version1);
            if (!TextUtils.isEmpty(cartManager.getStoreType())) {
                checkoutThanqParam.put("store_type", cartManager.getStoreType());
            } else {
                checkoutThanqParam.put("store_type", "");
            }
            // Area, tower code and delivery type are sent only when no store is selected;
            // otherwise each is sent as an empty string, so the key is always present.
            if (!cartManager.isStoreSelected() && !TextUtils.isEmpty(cartManager.getArea())) {
                checkoutThanqParam.put("area", cartManager.getArea());
            } else {
                checkoutThanqParam.put("area", "");
            }
            if (!cartManager.isStoreSelected() && !TextUtils.isEmpty(cartManager.getTowerCode())) {
                // The tower code is sent only for store type "telriren", compared ignoring case.
                if (!TextUtils.isEmpty(cartManager.getStoreType()) && cartManager.getStoreType().equalsIgnoreCase("telriren")) {
                    checkoutThanqParam.put("tower_code", cartManager.getTowerCode());
                } else {
                    checkoutThanqParam.put("tower_code", "");
                }
            } else {
                checkoutThanqParam.put("tower_code", "");
            }
            if (!cartManager.isStoreSelected() && !TextUtils.isEmpty(cartManager.getDeliveryType())) {
                checkoutThanqParam.put("delivery_type", cartManager.getDeliveryType());
            } else {
                checkoutThanqParam.put("delivery_type", "");
            }
            headerLayout.setVisibility(View.VISIBLE);

            detailsShimmer.setVisibility(View.VISIBLE);
            detailsShimmer.startShimmerAnimation();


            ApiService mobileClient = ApiClients.getMobileClient().create(ApiService.class);

            // The handle is kept in wishlistCall so the request can be cancelled; a cancelled call
            // is ignored in onFailure.
            wishlistCall = mobileClient.getRelatedProducts(checkoutThanqParam);
            wishlistCall.enqueue(new Callback<JsonObject>() {

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    // Skips UI work if the call was cancelled or the fragment is detached, since
                    // requireActivity() would throw after detach.
                    if (!call.isCanceled() && isAdded()) {
                        try {
                            analytics.recordTimestamped("Product Detail Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        detailsShimmer.setVisibility(View.GONE);
                        detailsShimmer.stopShimmerAnimation();
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));

                    }
                }

                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    // No isAdded() check on this success path; any exception from touching views
                    // is caught below and only hides the header.
                    if (response.isSuccessful()) {
                        JsonObject productInfo = response.body();
                        Gson gson = new Gson();
                        try {
                            detailsShimmer.setVisibility(View.GONE);
                            detailsShimmer.stopShimmerAnimation();
                            RelatedProductResponse responseData = gson.fromJson(productInfo, RelatedProductResponse.class);
                            // The saved substore id is only overwritten by a non-empty value from
                            // the server.
                            if (responseData.getSubstore_id() != null && !TextUtils.isEmpty(responseData.getSubstore_id()))
                                cartManager.setSubStoreId(responseData.getSubstore_id());
                            if (responseData.getSubStoreDetails() != null) {
                                SubStoreDetails subStoreDetails1 = responseData.getSubStoreDetails();
                                // Each missing address field is saved as an empty string, never
                                // null, so saveAddressDetails always gets all eight values.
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
                            categoryId = responseData.getCategory_id();
                            if (responseData.getSuggestedProducts() != null) {
                                if (responseData.getSuggestedProducts().size() > 0) {

                                    // Sections are appended without clearing contentLayout2 first,
                                    // so loading twice adds duplicate sections.
                                    if (contentLayout2 != null) {
                                        for (SuggestedProductPdpModel suggestedItem : responseData.getSuggestedProducts()) {
                                            addSuggestedSection(suggestedItem);
                                        }
                                    }
                                    headerLayout.setVisibility(View.VISIBLE);
                                    // This runs even when contentLayout2 is null; the resulting
                                    // exception is caught and hides the header.
                                    contentLayout2.setVisibility(View.VISIBLE);

                                } else  // no suggested products: hide the section
                                { headerLayout.setVisibility(View.GONE); }
                            }
                            else  // no suggested products: hide the section
                            { headerLayout.setVisibility(View.GONE); }
                        } catch (Exception e) {
                            // The header is hidden only while attached, so a bad payload never
                            // leaves an empty "related" header showing.
                            if (isAdded()) {
                                if (headerLayout != null) headerLayout.setVisibility(View.GONE);
                            }
                            ErrorReporter.logException(e);
                        }
                    } else {
                        if (isAdded()) {
                            detailsShimmer.setVisibility(View.GONE);
                            detailsShimmer.stopShimmerAnimation();
                            ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                            try {
                                analytics.recordTimestamped("Product Detail Screen");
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


    private void initComponents() {
        layoutInflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cartManager = new SessionPreferences(requireActivity());
        analytics = new AnalyticsTracker(requireActivity());
        // The currency name from CountryConfig is stored in the static deviceId, so it is shared
        // by every instance of this fragment.
        deviceId = new CountryConfig(requireActivity()).getCurrencyName();
        appHelper = new NetworkChecker(requireActivity());
        loadingDialog = new ProgressDialogFactory().create(requireActivity());
        // Fonts load from app assets; a missing file makes createFromAsset throw here, during
        // setup.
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
     * True when any item's selected value equals selectedValue under equals(), so the match is
     * case-sensitive. An empty list gives false, and a null selectedValue matches an item whose
     * value is null.
     */
    private boolean containsSelectedValue(List<AttributeDataItem> list, String selectedValue) {
        HashMap<Integer, String> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++)
            map.put(i, list.get(i).getSelectedValue());
        return map.containsValue(selectedValue);
    }

    /**
     * Same membership test as containsEnabledSku, on SKU strings: the index map exists only to
     * call containsValue, so duplicates are harmless and an empty list gives false.
     */
    private boolean containsSkuInList(List<SkuItem> list, String sku) {
        HashMap<Integer, String> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++)
            map.put(i, list.get(i).getSku());
        return map.containsValue(sku);
    }

    /**
     * Throws if list is null; filterConfigurableItems passes selectedSkus or selectedSkus2
     * directly.
     */
    private boolean containsEnabledSku(List<SkuItem> list, String sku) {
        HashMap<Integer, String> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++)
            map.put(i, list.get(i).getSku());
        return map.containsValue(sku);
    }

    /**
     * Shows the chosen simple pack's own details and swaps the quantity layout for the second
     * add-to-cart button. A pack without a description leaves the screen unchanged.
     */
    private void bindSimplePack(SimplePackDataItem selected) {
        try {
            if (selected.getProductDescription() != null) {
                addToCartLayout.setVisibility(View.GONE);
                addToCartButton2.setVisibility(View.VISIBLE);
                productDescription = selected.getProductDescription();
                bindProductDetails(selected.getProductDescription(), "", true);
                analytics.recordNamedPair(selected.getSku(), productDescription.getSku());
            }

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }




    /**
     * Requires at least one tag, and colours in a form Color.parseColor accepts; otherwise it
     * throws, and nothing here catches it. A "qcom" store uses the rush placeholder while the icon
     * loads or fails.
     */
    private void bindFirstTag(List<Tags> tags) {
        Tags firstTag = tags.get(0);
        firstTagCard.setVisibility(View.VISIBLE);
        firstTagCard.setCardBackgroundColor(Color.parseColor(firstTag.getBgColor()));
        firstTagText.setTextColor(Color.parseColor(firstTag.getTextColor()));
        firstTagText.setText(firstTag.getName());
        if (cartManager.getStoreType() != null && cartManager.getStoreType().equalsIgnoreCase("qcom")) {
            Glide.with(requireActivity())
                    .load(firstTag.getIcon())
                    .apply(new RequestOptions().placeholder(R.drawable.rush_placeholder))
                    .error(R.drawable.rush_placeholder)
                    .into(favoriteIcon);
        } else {
            Glide.with(requireActivity())
                    .load(firstTag.getIcon())
                    .apply(new RequestOptions().placeholder(R.drawable.default_mofluid1))
                    .error(R.drawable.default_mofluid1)
                    .into(favoriteIcon);
        }
    }


    /**
     * Requires at least two tags, since it reads index 1, under the same colour and placeholder
     * rules as bindFirstTag.
     */
    private void bindSecondTag(List<Tags> tags) {
        Tags secondTag = tags.get(1);
        secondTagCard.setVisibility(View.VISIBLE);
        secondTagCard.setCardBackgroundColor(Color.parseColor(secondTag.getBgColor()));
        secondTagText.setTextColor(Color.parseColor(secondTag.getTextColor()));
        secondTagText.setText(secondTag.getName());
        if (cartManager.getStoreType() != null && cartManager.getStoreType().equalsIgnoreCase("qcom")) {
            Glide.with(requireActivity())
                    .load(secondTag.getIcon())
                    .apply(new RequestOptions().placeholder(R.drawable.rush_placeholder))
                    .error(R.drawable.rush_placeholder)
                    .into(shareIcon);
        } else {
            Glide.with(requireActivity())
                    .load(secondTag.getIcon())
                    .apply(new RequestOptions().placeholder(R.drawable.default_mofluid1))
                    .error(R.drawable.default_mofluid1)
                    .into(shareIcon);
        }
    }


    /**
     * Inflates one horizontal product row per suggested group and tags the view with the group
     * label. The "view all" text and icon stay hidden even though their count and rotation are
     * set.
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
                    // The arrow is flipped 180 degrees only for Arabic, to point the right way in
                    // right-to-left layouts.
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
                // With no item animator, rows are not animated when the adapter changes, for
                // example when a wishlist state updates.
                productRecyclerView.setItemAnimator(null);

                // An empty or null product list leaves the RecyclerView without an adapter, but
                // the header row is still added.
                if (suggestedData.getProducts() != null && suggestedData.getProducts().size() > 0) {
                    // Locale.ENGLISH keeps the count in Western digits whatever the device
                    // language, e.g. a 12-product group reads as the view_all text followed by
                    // "(12)".
                    headerText2.setText(String.format(Locale.ENGLISH, "%s" + "(" + "%d" + ")", requireActivity().getResources().getString(R.string.view_all), suggestedData.getProducts().size()));
                    RelatedProductsAdapter productAdapter = new RelatedProductsAdapter(requireActivity(), suggestedData.getProducts(), wishlistListener);
                    productRecyclerView.setAdapter(productAdapter);
                }
                view1.setTag(suggestedData.getLabel());
                contentLayout2.addView(view1);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Rebuilds availability for every configurable attribute group after the user picks
     * attributeDataItem inside selectedItem. The chosen group gets all its SKUs enabled and only
     * the matching value selected. Every other group has its SKUs enabled only when they appear in
     * selectedSkus, or in selectedSkus2 when updateCombination is set for a non-first group. The
     * items are changed in place on the adapter's own list, and the returned list holds those same
     * objects in the same order.
     */
    private List<NewConfigurableItem> filterConfigurableItems(List<String> selectedItems, NewConfigurableItem selectedItem, AttributeDataItem attributeDataItem, boolean updateCombination) {
        // Replaces the field with the adapter's current list, so every later mutation in this loop
        // changes the objects the adapter is showing.
        selectedConfigurableItems = configurableAdapter.getItems();
        List<NewConfigurableItem> innerItemList = new ArrayList<>();
        for (NewConfigurableItem parentItem : selectedConfigurableItems) {
            // reset error state
            parentItem.setError(false);
            // Ids are compared case-insensitively; a group whose id matches selectedItem in any
            // letter case is treated as the one the user just changed.
            if (!selectedItem.getId().equalsIgnoreCase(parentItem.getId())) {
                // hide all combinations that is not available
                if (updateCombination && !parentItem.getIsFirst()) {

                    for (AttributeDataItem mainItem : parentItem.getAttributeData()) {
                        boolean isDataFound = false;
                        if (mainItem.getIsSelected()) {
                            for (int k = 0; k < mainItem.getSku().size(); k++) {
                                // Throws if selectedSkus2 is null; the caller must fill it before
                                // passing updateCombination as true.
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
                            // In this branch an unselected value is set to unselected again before
                            // its SKUs are re-enabled against selectedSkus (not selectedSkus2).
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
                    // Throws a NullPointerException if any attribute in the chosen group has a
                    // null selected value. The first value that matches ignoring case becomes
                    // selected, and every value in this group keeps all its SKUs enabled.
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

}
