package app.productdetail;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.JsonArray;
import com.dornerel.jo.data_model.cart_model.SelectedAttributesModel;
import com.dornerel.jo.data_model.pdp_model.AdditionalImages;
import com.dornerel.jo.data_model.pdp_model.ConfigurableOptionAttributeData;
import com.dornerel.jo.data_model.pdp_model.CustomOptionAttributeData;
import com.dornerel.jo.data_model.pdp_model.CustomOptionItem;
import com.dornerel.jo.data_model.pdp_model.CustomOptionItemNew;
import com.dornerel.jo.data_model.pdp_model.ProductConfigAttributesItem;
import com.dornerel.jo.data_model.pdp_model.ProductDescription;
import com.dornerel.jo.data_model.pdp_model.ProductSubstitutionsItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.AttributeDataItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.ConfigurableOptions;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.NewConfigurableItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.SkuItem;
import com.dornerel.jo.data_model.widget_list_new_design_model.FiltersModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import app.base.BaseFragment;
import app.cart.network.AddToCartManager;
import app.productlist.ProductListFragment;
import app.session.CountryConfig;
import app.session.SessionPreferences;
import valnorio.ConfigurableItemAdapter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailFragment extends BaseFragment implements View.OnClickListener {

    private TextView crossText, detailText, discountView;
    private ImageView imageView;
    private LinearLayout actionRowLayout;
    private RecyclerView relatedRecycler;
    private ConfigurableItemAdapter configurableAdapter;
    private boolean hasSelection;
    private String brandName2;
    private List<NewConfigurableItem> configurableItems;
    private List<SkuItem> selectedSkus, selectedSkus2;
    private List<SelectedAttributesModel> selectedAttributes, pendingAttributes;
    private String addedToCartProductStoreId;

    private List<NewConfigurableItem> selectedConfigurableItems;
    private List<CustomOptionItemNew> customOptions;
    private ShimmerFrameLayout shimmerLayout, detailsShimmer;
    private AppCompatImageView shareIcon;
    private View rootView;
    private List<ProductSubstitutionsItem> substitutions;
    private List<AdditionalImages> additionalImages;

    private SessionPreferences cartManager;

    /**
     * Always uses two decimals and English symbols, so the decimal point does not change with the
     * device locale. For example, 5 and "JOD" give "JOD 5.00".
     */
    private static String formatPriceLabel(double price, String currencyName) {
        DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        return currencyName + " " + df.format(price);
    }

    /**
     * Returns the discount as a percentage, for example special 75 and original 100 give 25.0.
     * originalPrice must be nonzero.
     */
    private double discountPercent(double specialPrice, double originalPrice) {
        return (1 - specialPrice / originalPrice) * 100;
    }

    /**
     * With both a key and a value, opens the product list filtered on that single attribute.
     * Otherwise it opens the list unfiltered, with the third argument set to true. In both cases
     * the field brandName2 is used, not pdpBrandName.
     */
    private void openFilterScreen(String pdpBrandName, String paramKey, String paramValue) {
        if (paramKey != null && paramValue != null
                && !TextUtils.isEmpty(paramKey) && !TextUtils.isEmpty(paramValue)) {
            try {
                List<FiltersModel> selectedFiltersModelArray = new ArrayList<>();
                FiltersModel model = new FiltersModel();
                model.setAttributeName(paramKey);
                model.setAttributeId(paramValue);
                selectedFiltersModelArray.add(model);

                replaceFragment(ProductListFragment.newInstance(brandName2,
                        selectedFiltersModelArray, false), ProductListFragment.class.getName());
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        } else {
            replaceFragment(ProductListFragment.newInstance(brandName2,
                    new ArrayList<>(), true), ProductListFragment.class.getName());
        }
    }

    /**
     * Truncates toward zero, so "2.9" gives 2. Unparsable or null input is logged and gives 0.
     */
    private int parseFloatToInt(String productQuantityStoreProperty) {
        int array_start_nodes = 0;
        try {
            float f = Float.parseFloat(productQuantityStoreProperty);
            array_start_nodes = (int) f;
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return array_start_nodes;
    }

    /**
     * Groups the product's flat attribute rows into one item per configurable option. Rows that
     * share a selected value (compared case-insensitively) are merged into one AttributeDataItem,
     * which collects every distinct SKU as a SkuItem.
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
                    // The first row for an option always creates a new entry, because there is
                    // nothing to compare it against yet.
                    if (newAttributeDataList.size() > 0) {
                        if (containsSelectedValue(newAttributeDataList, newAttributeData.getSelectedValue())) {
                            for (int l = 0; l < newAttributeDataList.size(); l++) {
                                if (newAttributeDataList.get(l).getSelectedValue().equalsIgnoreCase(newAttributeData.getSelectedValue()) &&
                                        newAttributeDataList.get(l).getSku() != null && newAttributeDataList.get(l).getSku().size() > 0) {
                                    // A SKU already present under that value is skipped, so
                                    // duplicate rows do not add duplicate SkuItems.
                                    if (!containsSkuInList(newAttributeDataList.get(l).getSku(), newAttributeData.getSku())) {
                                        SkuItem skuItem = new SkuItem();
                                        skuItem.setIsInStock(newAttributeData.getIsInStock());
                                        skuItem.setPrice(newAttributeData.getPrice());
                                        skuItem.setSku(newAttributeData.getSku());
                                        skuItem.setSpclprice(newAttributeData.getSpecialPrice());
                                        skuItem.setStockQuantity(newAttributeData.getStockQuantity());
                                        skuItem.setChildId(newAttributeData.getChildId());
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

                // Options with no attribute rows keep no attribute data, but they are still added
                // to configurableItems.
                if (newAttributeDataList != null && newAttributeDataList.size() > 0) {
                    newConfigurableItem.setAttributeData(newAttributeDataList);
                }
            }


            // Items are appended to the field list, not to a fresh one, so calling this twice
            // without clearing the list duplicates options.
            configurableItems.add(newConfigurableItem);
        }

        // The adapter is attached only when at least one option exists, so a product without
        // options leaves the recycler's adapter unchanged.
        if (configurableItems.size() > 0) {
            configurableOptions.setConfigurable(configurableItems);

            configurableAdapter = new ConfigurableItemAdapter(requireActivity(), configurableItems, adapterListener);

            // Set the adapter on the RecyclerView
            this.relatedRecycler.setAdapter(configurableAdapter);
        }
    }

    /**
     * Builds the add-to-cart request body wrapped in a "data" object. On a JSONException the error
     * is logged and whatever was built so far is returned, which can be "{}".
     */
    @SuppressLint("HardwareIds")
    private String buildAddToCartJson(String product_id, String qty, String hasCustomOption,
                                      JSONArray _productDetails, JSONArray _productGiftDetails, String note, String quoteItemId) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonObject1 = new JSONObject();
            // When no store ID is set, the request falls back to store "1". buildUpdateCartJson
            // and buildRequestParams do the same.
            if (cartManager.getStoreId() != null && !TextUtils.isEmpty(cartManager.getStoreId())) {
                jsonObject1.put("store", cartManager.getStoreId());
            } else {
                jsonObject1.put("store", "1");
            }
            jsonObject1.put("productId", product_id);
            jsonObject1.put("service", "addcartitem");
            jsonObject1.put("currency", AppConstants.CURRENCY);
            jsonObject1.put("customerId", cartManager.getCustomerId());
            jsonObject1.put("globalQty", qty);
            jsonObject1.put("note", note);
            jsonObject1.put("hasCustomOption", hasCustomOption);
            jsonObject1.put("_productDetails", _productDetails);
            jsonObject1.put("_productGiftDetails", _productGiftDetails);
            jsonObject1.put("isFromCart", "false");
            jsonObject1.put("quote_item_id", quoteItemId);

            // When no store is selected, the request identifies the cart by quote, device ID and
            // delivery details. Otherwise all of these are sent as empty strings, so the keys are
            // always present.
            if (!cartManager.isStoreSelected()) {
                jsonObject1.put("substoreId", cartManager.getSubstoreId());
                if (cartManager.getCurrentUserId() != null && !TextUtils.isEmpty(cartManager.getCurrentUserId())) {
                    jsonObject1.put("quoteId", cartManager.getCurrentUserId());
                } else {
                    jsonObject1.put("quoteId", "");
                }
                // ANDROID_ID is read only in this branch, which is why the method carries the
                // HardwareIds suppression.
                jsonObject1.put("deviceId", android.provider.Settings.Secure.getString(
                        requireActivity().getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID
                ));
                if (cartManager.getDeliveryMethod() != null && !TextUtils.isEmpty(cartManager.getDeliveryMethod())) {
                    jsonObject1.put("deliveryMethod", cartManager.getDeliveryMethod());
                } else {
                    jsonObject1.put("deliveryMethod", "");
                }
                if (cartManager.getHomeDeliveryGovernorate() != null && !TextUtils.isEmpty(cartManager.getHomeDeliveryGovernorate())) {
                    jsonObject1.put("homeDeliveryGovernorate", cartManager.getHomeDeliveryGovernorate());
                } else {
                    jsonObject1.put("homeDeliveryGovernorate", "");
                }
                if (cartManager.getHomeDeliveryArea() != null && !TextUtils.isEmpty(cartManager.getHomeDeliveryArea())) {
                    jsonObject1.put("homeDeliveryArea", cartManager.getHomeDeliveryArea());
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

            // Every substitution is sent with its isSelected flag, checked or not, so the server
            // gets the full list; only checked ones add to selectedProductSKus.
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


                    // Configurable substitutions are matched case-insensitively, but the "simple"
                    // test below is case-sensitive, so a "Simple" type falls through to the
                    // plain-SKU branches.
                    if (pdpItems.getType().equalsIgnoreCase("configurable")) {
                        int position = pdpItems.getSelectedPosition();

                        int pos = 0;
                        for (ProductConfigAttributesItem item : pdpItems.getProductConfigAttributes()) {
                            JSONObject object = new JSONObject();
                            // Null attribute fields are sent as empty strings so every detail
                            // object carries the same five keys.
                            if (item.getSku() == null)
                                object.put("productSku", "");
                            else
                                object.put("productSku", item.getSku());

                            // Only the entry at the substitution's selected position is marked
                            // "1", and only when the substitution itself is checked. For example,
                            // with position 1 and three attributes, the flags are "0", "1", "0".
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
                    if (pdpItems.isChecked()) {
                        // The first checked substitution starts the string and later ones are
                        // prefixed with a comma. For example, checking SKUs A and C gives "A,C".
                        if (selectedProductSKus != null && !TextUtils.isEmpty(selectedProductSKus)) {
                            if (pdpItems.getType().equalsIgnoreCase("configurable")) {
                                int position = pdpItems.getSelectedPosition();
                                // getSelectedPosition is used directly as a list index here, so it
                                // must be in range for the attribute list of a checked
                                // configurable substitution.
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
            publicSkus.i(selectedProductSKus);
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
     * Builds the update-cart body with a fixed qty of "1". Unlike the add request, substoreId and
     * quoteId are sent whether or not a store is selected; only deviceId depends on that.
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
            jsonObject1.put("substoreId", cartManager.getSubstoreId());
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

    /**
     * Returns early when the fragment is not attached, so no view work runs against a detached
     * fragment.
     */
    private void showCartControls(boolean cart_status, LinearLayout action_row,
                                  ImageView imgAdd, ImageView imgRemove, TextView productQuantity) {
        try {
            if (!isAdded()) {
                return;
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Narrows selectedSkus2 to the SKUs of the selected attribute values that containsEnabledSku
     * also finds in the current selectedSkus2. When nothing is selected, the result is an empty
     * list.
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
     * Age consent is always sent as "1". A missing customer ID becomes an empty string, and a
     * missing store becomes "1".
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
     * A nonzero special price still shows the regular price in the label. The text "0.00" counts
     * as no price.
     */
    private String getOptionLabelWithPrice(CustomOptionAttributeData option) {
        if (!TextUtils.isEmpty(option.getSpecialPrice()) && !option.getSpecialPrice().equals("0.00")) {
            return String.format("%s (%s %s)", option.getDataLabel(), new CountryConfig(this.requireActivity()).getCurrencyName(), option.getPrice());
        }

        // The string check alone does not rule out "0" or "0.0", so the parsed value must also be
        // positive before a price is shown.
        if (!TextUtils.isEmpty(option.getPrice()) && !option.getPrice().equals("0.00")) {
            if (Double.parseDouble(option.getPrice()) > 0) {
                return String.format("%s (%s %s)", option.getDataLabel(), new CountryConfig(this.requireActivity()).getCurrencyName(), option.getPrice());
            }
        }

        return option.getDataLabel();
    }

    /**
     * Adds the currency and price to the label only when the price parses to a positive number.
     * Otherwise the label is returned unchanged.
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
     * Keeps the text before the last '.' and removes apostrophes from it, for example "3.00" gives
     * "3". Input without a dot is returned as is, apostrophes included.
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
     * With a store selected, the identifier is the customer ID prefixed with "uid-". Otherwise it
     * is the stored UID.
     */
    private String getCustomerIdentifier() {
        if (cartManager.isStoreSelected()) {
            return "uid-" + cartManager.getCustomerId();
        } else {
            return cartManager.getUid();
        }
    }

    ConfigurableItemAdapter.SelectionListener adapterListener;

    private final AddToCartManager.AddToCartListener cartListener;
}
