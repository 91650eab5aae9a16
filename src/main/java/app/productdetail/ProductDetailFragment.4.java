package app.productdetail;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.cart_model.SelectedAttributesModel;
import com.dornerel.jo.data_model.pdp_model.AdditionalImages;
import com.dornerel.jo.data_model.pdp_model.CustomOptionAttributeData;
import com.dornerel.jo.data_model.pdp_model.CustomOptionItemNew;
import com.dornerel.jo.data_model.pdp_model.ProductDescription;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.AttributeDataItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.NewConfigurableItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.SkuItem;
import com.dornerel.jo.utilities.DebouncedMaterialButton;
import com.dornerel.jo.utilities.ErrorReporter;

import app.base.BaseFragment;

import app.session.SessionPreferences;
import valnorio.ConfigurableItemAdapter;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailFragment extends BaseFragment implements View.OnClickListener {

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
    private ProductDescription productDescription;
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
    private ProgressBar progressBar;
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
    private MaterialButton barcodeButton;
    private WebView descWebView;
    private TextView txtVInStock;
    private TextView txtVShortDesc;
    private TextView txtVMeasurement;
    private ImageView wishlistButton;
    private TextView stockTextView;
    private TextView txtVPrice;
    private TextView txtVSpecialPrice;
    private double customOptionTotalPrice;
    private TextView txtVStockQunPdp;
    private ImageView imgShare;
    private ImageView imgVMinusPdp;
    private JSONArray jArrAttributes;
    private LinearLayout llQtyPdp;
    private List<String> arrCustomAddedVarient;
    private DebouncedMaterialButton btnAddToCartPdp;
    private RecyclerView rvNewConfigurable;
    private boolean isCustomOptionsReady;
    private String field_value;
    private String value;
    private List<SkuItem> selectedSkus2;
    private boolean isComboSelected;
    private List<SelectedAttributesModel> selectedAttributesModelList;
    private String is_from;
    private boolean isConfigurableproduct;
    private boolean isvalidsession;
    ConfigurableItemAdapter.OnConfigurableItemSelectedListener configurableItemListener;

    /**
     * Binds every view and wires click listeners. userSession and medium are read here, so they
     * must already be set. The PDP shimmer starts immediately, so whatever code handles loaded
     * data has to stop it.
     */
    private void initViews(View view) {
        wishlistButton = (ImageView) view.findViewById(R.id.wishlistImageView);
        rvNewConfigurable = (RecyclerView) view.findViewById(R.id.rvNewConfigurable);
        // Fixed size lets the two-column grid skip relayouts when its item contents change.
        rvNewConfigurable.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 2);
        rvNewConfigurable.setLayoutManager(gridLayoutManager);
        linearLayoutConfigOptions = (LinearLayout) view.findViewById(R.id.linearLayoutConfigOptions);
        errorLayoutView = view.findViewById(R.id.errorLayoutView);
        errorTitleTextView = (TextView) errorLayoutView.findViewById(R.id.errorTitleTextView);
        tryAgainButton = (MaterialButton) errorLayoutView.findViewById(R.id.tryAgainButton);
        barcodeButton = (MaterialButton) errorLayoutView.findViewById(R.id.barcodeButton);
        tryAgainButton.setOnClickListener(this);
        barcodeButton.setOnClickListener(this);
        errorMessageTextView = (TextView) errorLayoutView.findViewById(R.id.errorMessageTextView);
        txtVRemove = (TextView) view.findViewById(R.id.txtVRemove);
        scrollview = (NestedScrollView) view.findViewById(R.id.scrollview);
        btnlayout = (LinearLayout) view.findViewById(R.id.btnlayout);
        txtVRemove.setTypeface(medium);
        txtVAdd = (TextView) view.findViewById(R.id.txtVAdd);
        txtVAdd.setTypeface(medium);
        txtVProductName = (TextView) view.findViewById(R.id.txtVProductName);
        textViewBrand = (TextView) view.findViewById(R.id.txtBrand);
        imgShare = (ImageView) view.findViewById(R.id.imgShare);
        viewPageImages = (ViewPager) view.findViewById(R.id.viewPageImages);
        txtVInStock = (TextView) view.findViewById(R.id.txtVInStock);
        txtVShortDesc = (TextView) view.findViewById(R.id.txtVShortDesc);
        txtVMeasurement = (TextView) view.findViewById(R.id.txtVMeasurement);
        stockTextView = (TextView) view.findViewById(R.id.stockTextView);
        txtVPrice = (TextView) view.findViewById(R.id.txtVPrice);
        txtVSpecialPrice = (TextView) view.findViewById(R.id.txtVSpecialPrice);
        imgVMinusPdp = (ImageView) view.findViewById(R.id.imgVMinusPdp);
        imgPlus = (ImageView) view.findViewById(R.id.imgPlus);
        imgMinus = (ImageView) view.findViewById(R.id.imgMinus);
        txtVStockQunPdp = (TextView) view.findViewById(R.id.txtVStockQunPdp);
        txtvStockQuntity = (TextView) view.findViewById(R.id.txtvStockQuntity);
        frmtxtVqty = (RelativeLayout) view.findViewById(R.id.frmtxtVqty);
        rlMinus = (RelativeLayout) view.findViewById(R.id.rlMinus);
        rlwhishlist = (RelativeLayout) view.findViewById(R.id.rlwhishlist);
        btnAddToCartPdp = (DebouncedMaterialButton) view.findViewById(R.id.btnAddToCartPdp);
        rlRelatedProducts = (RelativeLayout) view.findViewById(R.id.rlRelatedProducts);
        tab_layout = (TabLayout) view.findViewById(R.id.tab_layout);
        llQtyPdp = (LinearLayout) view.findViewById(R.id.llQtyPdp);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        importedFrom = (ImageView) view.findViewById(R.id.importedFromImageView);
        // The progress bar is tinted differently depending on the store type
        if (userSession.getStoreType() != null && userSession.getStoreType().equalsIgnoreCase("qcom")) {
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
        // Starts with the quantity controls in the state selected by true, before any product data
        // has loaded.
        toggleQuantityViews(true, llQtyPdp, imgMinus, imgPlus, txtVRemove);
        shimmerViewContainerPdp = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container_pdp);
        shimmerViewContainerPdp.setVisibility(View.VISIBLE);
        shimmerViewContainerPdp.startShimmerAnimation();
        shimmerViewContainerProducts = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container_products);
        suggestedProductView = (LinearLayout) view.findViewById(R.id.suggestedProductView);
        txt_price_unit = (TextView) view.findViewById(R.id.txt_price_unit);
        totalPriceTextView = (TextView) view.findViewById(R.id.totalPriceTextView);
        qtyTextView = (TextView) view.findViewById(R.id.qtyTextView);
        measurementTextView = (TextView) view.findViewById(R.id.measurementTextView);
        crossTextView = (TextView) view.findViewById(R.id.crossTextView);
        offerPercentageTextView = (TextView) view.findViewById(R.id.offerPercentageTextView);
        offerCardView = (CardView) view.findViewById(R.id.offerCardView);
        descLabelTextView = (TextView) view.findViewById(R.id.descLabelTextView);
        descWebView = (WebView) view.findViewById(R.id.descWebView);
        skuTextView = (TextView) view.findViewById(R.id.skuTextView);
        firstTagCardView = (CardView) view.findViewById(R.id.firstTagCardView);
        firstTagTextView = (TextView) view.findViewById(R.id.firstTagTextView);
        firstTagImageView = (AppCompatImageView) view.findViewById(R.id.firstTagImageView);
        secondTagCardView = (CardView) view.findViewById(R.id.secondTagCardView);
        secondTagTextView = (TextView) view.findViewById(R.id.secondTagTextView);
        secondTagImageView = (AppCompatImageView) view.findViewById(R.id.secondTagImageView);
        rvDescriptionTags = (RecyclerView) view.findViewById(R.id.rvDescriptionTags);
        leftArrowViewPage = (ImageView) view.findViewById(R.id.leftArrowViewPage);
        rightArrowViewPage = (ImageView) view.findViewById(R.id.rightArrowViewPage);
        rvSimpleScaleItems = (RecyclerView) view.findViewById(R.id.rvSimpleScaleItems);
        scaleItemLabelTextView = (TextView) view.findViewById(R.id.scaleItemLabelTextView);
    }

    /**
     * Rebuilds the on-screen selection from attributes saved for a cart line and switches the
     * footer to the quantity stepper. Any JSONException from building option payloads is logged
     * and the rest of the restore is skipped. Other runtime exceptions, such as a null type or a
     * non-numeric price, are not caught here.
     */
    private void restoreSelectedAttributes(ProductDescription description, List<SelectedAttributesModel> arrSelectedAttribute) {
        try {
            btnAddToCartPdp.setVisibility(View.GONE);
            llQtyPdp.setVisibility(View.VISIBLE);
            txtvStockQuntity.setText(description.getQuantityInCart());
            // Type matching is case-insensitive. A product that is neither "configurable" nor
            // "simple" with custom options only gets the footer and quantity changes above.
            if (description.getType().equalsIgnoreCase("configurable")) {
                // ✅ Restore the last selected combination

                List<NewConfigurableItem> newConfigurableItems = new ArrayList<>();
                if (arrSelectedAttribute.size() > 0) {
                    if (newConfigrableAdapter != null) {
                        if (newConfigrableAdapter.getItems().size() > 0) {
                            // totalAttr and counter tie each attribute group to its position in
                            // the adapter. The first group seeds the SKU filter, and the last
                            // group supplies the price shown.
                            int totalAttr = newConfigrableAdapter.getItems().size();
                            int counter = 0;
                            // Starts as an empty item so the null check on its selected value
                            // further down can tell whether the last group matched anything.
                            AttributeDataItem attributeDataItem = new AttributeDataItem();
                            for (NewConfigurableItem newConfigurableItem : newConfigrableAdapter.getItems()) {
                                List<AttributeDataItem> newOptionList = new ArrayList<>();
                                for (SelectedAttributesModel selectedAttributesModel : arrSelectedAttribute) {
                                    // Saved attributes are matched to adapter groups by id,
                                    // ignoring case. A saved attribute whose id matches no group
                                    // is dropped.
                                    if (selectedAttributesModel.getProductAttributeId().equalsIgnoreCase(newConfigurableItem.getId())) {
                                        for (AttributeDataItem item : newConfigurableItem.getAttributeData()) {

                                            if (selectedAttributesModel.getSelected_value().equalsIgnoreCase(item.getSelectedValue())) {

                                                // Only the first group's matched option seeds
                                                // selectedSkus2. Later groups are narrowed against
                                                // it in the second pass.
                                                if (counter == 0) {
                                                    selectedSkus2 = item.getSku();
                                                    newConfigurableItem.setIsFirst(true);
                                                }

                                                // Only a match in the last group sets the price
                                                // item. With 3 groups, only counter 2 qualifies, so
                                                // a combination that does not reach the last group
                                                // shows no price update.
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
                                // Every group is kept whether or not it matched, so the list stays
                                // the same length and order as the adapter's items.
                                newConfigurableItems.add(newConfigurableItem);
                                counter++;
                            }

                            // Second pass: walks the groups in order and keeps only SKUs that are
                            // still enabled in what the previous groups allowed. Each group's
                            // survivors become the filter for the next group.
                            if (newConfigurableItems.size() > 0) {
                                List<NewConfigurableItem> newConfigurableList = new ArrayList<>();
                                NewConfigurableItem firstItem = newConfigurableItems.get(0);
                                for (int p = 0; p < newConfigurableItems.size(); p++) {
                                    newConfigurableItems.get(p).setError(false);
                                    List<SkuItem> selectedSkus = new ArrayList<>();

                                    // Groups with no restored value skip filtering but are still
                                    // added to the rebuilt list below.
                                    if (!TextUtils.isEmpty(newConfigurableItems.get(p).getIsCombinationSelected())) {
                                        for (int q = 0; q < newConfigurableItems.get(p).getAttributeData().size(); q++) {
                                            if (newConfigurableItems.get(p).getIsCombinationSelected().equalsIgnoreCase(newConfigurableItems.get(p).getAttributeData().get(q).getSelectedValue())) {
                                                List<SkuItem> x = newConfigurableItems.get(p).getAttributeData().get(q).getSku();
                                                for (int r = 0; r < newConfigurableItems.get(p).getAttributeData().get(q).getSku().size(); r++) {
                                                    // Intersection step. For example, if selectedSkus2
                                                    // holds A and B and this option lists B and C, only
                                                    // B survives, assuming B is enabled.
                                                    if (containsEnabledSku(selectedSkus2, newConfigurableItems.get(p).getAttributeData().get(q).getSku().get(r).getSku())) {
                                                        selectedSkus.add(newConfigurableItems.get(p).getAttributeData().get(q).getSku().get(r));
                                                    }
                                                }

                                                // If nothing survives the intersection, the option
                                                // is unticked even though the first pass had
                                                // selected it.
                                                if (selectedSkus.size() == 0) {
                                                    newConfigurableItems.get(p).getAttributeData().get(q).setIsSelected(false);

                                                }
                                            }
                                        }

                                        if (selectedSkus.size() > 0) {
                                            // The narrowed set replaces the filter, so each later
                                            // group is checked against every group before it.
                                            selectedSkus2 = selectedSkus;
                                            if ((p + 1) < newConfigurableItems.size()) {
                                                if (newConfigurableItems.get(p + 1) != null) {
                                                    if (!TextUtils.isEmpty(newConfigurableItems.get(p + 1).getIsCombinationSelected())) {
                                                        // Clears the next group's selection only when that
                                                        // group is not the first group. This check does not
                                                        // stop the next group from being narrowed when its
                                                        // own turn comes.
                                                        if (!firstItem.getId().equalsIgnoreCase(newConfigurableItems.get(p + 1).getId())) {
                                                            clearItemSelection(newConfigurableItems.get(p + 1));
                                                        }
                                                    }
                                                }

                                            }
                                            newConfigurableItems.get(p).setIsCombinationSelected(newConfigurableItems.get(p).getIsCombinationSelected());

                                        } else {
                                            // No surviving SKU means this group's restored choice
                                            // is invalid, so both the combination value and the
                                            // selected flag are reset.
                                            newConfigurableItems.get(p).setIsCombinationSelected("");
                                            newConfigurableItems.get(p).setOptionSelected(false);
                                        }
                                    }
                                    newConfigurableList.add(newConfigurableItems.get(p));

                                }

                                // The adapter receives the same group objects, mutated in place,
                                // in their original order.
                                newConfigrableAdapter.replaceItems(newConfigurableList);
                                isComboSelected = true;
                                // Price is refreshed only when the last group matched a saved
                                // value in the first pass.
                                if (attributeDataItem.getSelectedValue() != null) {
                                    updatePriceDisplay(attributeDataItem);
                                }

                            }

                        }
                    }

                }
            } else if (description.getType().equalsIgnoreCase("simple") && description.getHasCustomOption() == 1) {
                // Simple products with custom options: each option is matched by both attribute id
                // and label, ignoring case, before its saved value is applied.
                List<CustomOptionItemNew> customOptionItems = new ArrayList<>();
                if (arrSelectedAttribute.size() > 0) {
                    for (CustomOptionItemNew item : description.getCustomOption()) {
                        for (SelectedAttributesModel modal : arrSelectedAttribute) {
                            if (modal.getProductAttributeId().equalsIgnoreCase(item.getAttributeId()) && modal.getAttribute_label().equalsIgnoreCase(item.getLabel())) {
                                // Options with a list of choices are matched by value. Free-text
                                // "area" and "field" options take the saved text instead.
                                if (item.getCustomOptionAttributeDataList().size() > 0) {
                                    for (CustomOptionAttributeData attributeDataItem : item.getCustomOptionAttributeDataList()) {
                                        if (modal.getSelected_value().equalsIgnoreCase(attributeDataItem.getSelectedValue())) {
                                            attributeDataItem.setSelected(true);
                                            item.setSelected(true);
                                        }
                                    }
                                } else if (item.getAttributeType().equalsIgnoreCase("area")) {
                                    // The saved texts go into fields shared across the whole
                                    // fragment. If several area or field options match, the last
                                    // one processed wins.
                                    value = modal.getAttribute_value();
                                    item.setSelected(true);
                                } else if (item.getAttributeType().equalsIgnoreCase("field")) {
                                    field_value = modal.getAttribute_value();
                                    item.setSelected(true);
                                }
                            }
                        }
                        // Every option is kept, selected or not, so the list mirrors
                        // description.getCustomOption(). That list is the same size as the option
                        // list, or empty when nothing was saved.
                        customOptionItems.add(item);
                    }
                }
                if (customOptionItems.size() > 0) {
                    customOptionsList = customOptionItems;
                    isCustomOptionsReady = true;

                    // Builds the cart payload. Each selected choice becomes an object with childId
                    // and key both set to the attribute id, the chosen value, and an empty qty.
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
                                            // The label list is filled in step with jsonArray, one
                                            // entry per selected choice, so both hold the same
                                            // selections in the same order.
                                            customVarientList.add(getOptionLabelWithPrice(custOpnAttrChild.get(k)));
                                            jsonArray.put(o);
                                        }
                                    }
                                }
                            } else if ((custOpnAttrChild != null && !TextUtils.isEmpty(customOptionsList.get(j).getAttributeType()) && customOptionsList.get(j).getAttributeType().equalsIgnoreCase("field")) ||
                                    customOptionsList.get(j).getAttributeType().equalsIgnoreCase("area")) {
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
                                        // Not reachable from this branch's condition, which only
                                        // admits "field" or "area". It is kept as an empty-value
                                        // fallback.
                                        o.put("value", "");
                                    }
                                    jsonArray.put(o);
                                }
                            }
                        }
                    }
                    // An empty result leaves the previous jArrAttributes untouched instead of
                    // clearing it.
                    if (jsonArray.length() > 0) {
                        jArrAttributes = jsonArray;
                    }
                    // Same as the payload: an empty label list does not overwrite the earlier one.
                    if (customVarientList.size() > 0) {
                        arrCustomAddedVarient = customVarientList;
                    }
                    // The special price, when positive, is used as the base for the custom-option
                    // total. Otherwise the regular price is used. For example, a special price of
                    // 0 with a price of 12.5 means the options are added on top of 12.5. Both
                    // values are parsed from strings, so a null or non-numeric value throws
                    // NumberFormatException, which the JSONException handler does not catch.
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
     * Sets the host activity's chrome for this screen: back button, cart, toolbar and bottom
     * navigation shown; logo, menu, search, location, notification, filter and sort hidden; drawer
     * disabled; navigation item 2 selected. This assumes the host is a MainActivity. A
     * ClassCastException or a detached fragment is logged rather than thrown.
     */
    private void configureMainActivity() {
        try {
            ((MainActivity) requireActivity()).setLogoVisible(false);
            ((MainActivity) requireActivity()).setMenuVisible(false);
            ((MainActivity) requireActivity()).setBackButtonVisible(true);
            ((MainActivity) requireActivity()).setSearchVisible(false);
            ((MainActivity) requireActivity()).setLocationVisible(false);
            ((MainActivity) requireActivity()).setNotificationVisible(false);
            ((MainActivity) requireActivity()).setCartVisible(true);
            ((MainActivity) requireActivity()).setFilterVisible(false);
            ((MainActivity) requireActivity()).setToolbarTitle("", false);
            ((MainActivity) requireActivity()).setSortVisible(false);
            ((MainActivity) requireActivity()).setToolbarVisible(true);
            ((MainActivity) requireActivity()).setBottomNavigationVisible(true);
            ((MainActivity) requireActivity()).setDrawerEnabled(false);
            ((MainActivity) requireActivity()).setSelectedNavigationItem(2);
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }
}
