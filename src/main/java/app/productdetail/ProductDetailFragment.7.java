package app.productdetail;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.cart_model.SelectedAttributesModel;
import com.dornerel.jo.data_model.pdp_model.AdditionalImages;
import com.dornerel.jo.data_model.pdp_model.CustomOptionAttributeData;
import com.dornerel.jo.data_model.pdp_model.CustomOptionItemNew;
import com.dornerel.jo.data_model.pdp_model.ProductDescription;
import com.dornerel.jo.data_model.pdp_model.ProductSubstitutionsItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.AttributeDataItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.NewConfigurableItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.SkuItem;
import com.dornerel.jo.utilities.DebouncedMaterialButton;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.base.BaseFragment;
import app.adapter.pack.PackSizeAdapter;
import app.adapter.pack.StringListAdapter;
import app.analytics4.AnalyticsTracker;
import app.session.CountryConfig;
import app.session.SessionPreferences;
import valnorio.ConfigurableItemAdapter;
import options.ProductOptions;
import pdp.images.ProductImageAdapter;

import java.util.List;
import java.util.Locale;

public class ProductDetailFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout actionRowLayout;
    private SessionPreferences cartManager;
    private ConfigurableItemAdapter configurableAdapter;
    private String productName;
    private String brandName;
    private ViewPager imagePager;
    private List<AdditionalImages> additionalImages;
    private int quantity;
    private List<CustomOptionItemNew> customOptions;
    private ProductDescription productDescription;
    private ShimmerFrameLayout shimmerLayout;
    private String priceText;
    private String clickableAttributeValue;
    private TabLayout tabLayout;
    FontManager fontHelper;
    private List<ProductSubstitutionsItem> substitutions;
    private TextView totalPriceText;
    private TextView errorTitle;
    private TextView discountText;
    private TextView detailText;
    private ImageView cartIcon;
    private TextView skuText;
    private TextView quantityView;
    private TextView crossText;
    private TextView measurementText;
    private CardView discountCard;
    private CardView tagCard;
    private AppCompatImageView favouriteIcon;
    private AnalyticsTracker analytics;
    private AppCompatImageView shareIcon;
    private TextView firstTagText;
    private TextView secondTagText;
    private String brandName2;
    private RecyclerView descTagsRecycler;
    private Typeface regularFont;
    private ImageView imageView;
    private ImageView imageView2;
    private RecyclerView relatedRecycler;
    private TextView packLabel;
    private TextView nameView;
    private LayoutInflater layoutInflater;
    private TextView descriptionView;
    private ImageView backImage;
    private WebView descWebView;
    private TextView inStockText;
    private String attributeValueId;
    private retrofit2.b_2<JsonObject> productCall;
    private TextView shortDescText;
    private String attributeCode;
    private retrofit2.b_2<JsonObject> relatedCall;
    private TextView measurementText2;
    private TextView titleView;
    private TextView finalPriceView;
    private TextView oldPriceView;
    private ImageView headerImage;
    private DebouncedMaterialButton addToCartButton2;
    private RecyclerView substitutionsRecycler;
    private final String logTag;
    private int quantity2;
    private boolean isConfigurable;
    private boolean inWishlist;
    private boolean detailsLoaded;
    private List<NewConfigurableItem> configurableItems;
    private List<SkuItem> selectedSkus;
    private List<SkuItem> selectedSkus2;
    private List<SelectedAttributesModel> selectedAttributes;
    private List<SelectedAttributesModel> pendingAttributes;
    private String cartQuantity;
    private boolean openCustomOptionsOnLoad;
    private boolean pendingSelection;
    private final ProductOptions.Listener optionsListener;
    private String quoteItemId;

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

    private void updateItemSelection(NewConfigurableItem itemdata, AttributeDataItem inneritemdata) {
        if (TextUtils.isEmpty(itemdata.getIsCombinationSelected())) {
            for (int i = 0; i < itemdata.getAttributeData().size(); i++) {
                for (int j = 0; j < itemdata.getAttributeData().get(i).getSku().size(); j++) {
                    itemdata.getAttributeData().get(i).getSku().get(j).setEnabled(containsSkuInList(selectedSkus2, itemdata.getAttributeData().get(i).getSku().get(j).getSku()));
                }
            }
        }
    }

    private void clearItemSelection(NewConfigurableItem itemdata) {
        for (int i = 0; i < itemdata.getAttributeData().size(); i++) {
            for (int j = 0; j < itemdata.getAttributeData().get(i).getSku().size(); j++) {
                itemdata.getAttributeData().get(i).getSku().get(j).setEnabled(containsSkuInList(selectedSkus2, itemdata.getAttributeData().get(i).getSku().get(j).getSku()));
            }
        }
    }

    private void applyFonts() {

        // Apply fonts to TextViews
        fontHelper = FontManager.getInstance();
        fontHelper.setTextViewWeight(inStockText, 400);
        fontHelper.setTextViewWeight(errorTitle, 500);
        fontHelper.setTextViewWeight(totalPriceText, 700);

        // Apply fonts to Buttons
        fontHelper.setButtonWeight(addToCartButton2, 600);
        fontHelper.setTextViewWeight(quantityView, 700);
        fontHelper.setTextViewWeight(descriptionView, 600);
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
            imageView2.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            imageView2.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            tabLayout.setVisibility(View.INVISIBLE);
        }
        // Handle left button (previous image)
        imageView2.setOnClickListener(v -> {
            imagePager.setCurrentItem(imagePager.getCurrentItem() - 1, true);
        });

        // Handle right button (next image)
        imageView.setOnClickListener(v -> {
            imagePager.setCurrentItem(imagePager.getCurrentItem() + 1, true);
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void bindProductDetails(ProductDescription response, String brandName, boolean configCartOverrideData) {
        try {
            if (productDescription.getManage_stock() == null || !productDescription.getManage_stock().equalsIgnoreCase("1")) {
                titleView.setVisibility(View.GONE);
            } else {
                if (productDescription.getQuantity() == null || productDescription.getQuantity().isEmpty()) {
                    titleView.setVisibility(View.GONE);
                } else {
                    int quantity = Integer.parseInt(productDescription.getQuantity());

                    if (quantity > 0 && quantity <= 2) {
                        titleView.setText(getResources().getString(R.string.onlyFewLeft));
                    } else {
                        titleView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            try {
                ErrorReporter.logException(e);
                titleView.setVisibility(View.GONE);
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
                    relatedRecycler.setVisibility(View.GONE);
                } else {
                    packLabel.setText(getResources().getString(R.string.pack_of));
                    PackSizeAdapter relatedProductsAdapter = new PackSizeAdapter(requireActivity(), response1 -> {
                        bindSimplePack(response1);
                    });
                    relatedProductsAdapter.setSelectedSku(response.getSku() );
                    relatedProductsAdapter.setItems(response.getSimplePackData());
                    relatedRecycler.setAdapter(relatedProductsAdapter);
                    packLabel.setVisibility(View.VISIBLE);
                    relatedRecycler.setVisibility(View.VISIBLE);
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
                this.priceText = response.getCategoryData().getName();
            }

            if (response.getClickableAttributeData() != null && !TextUtils.isEmpty(response.getClickableAttributeData().getAttributeValue())) {
                clickableAttributeValue = response.getClickableAttributeData().getAttributeValue();
            }

            if (response.getPrice_per_unit() != null && !TextUtils.isEmpty(response.getPrice_per_unit())) {
                nameView.setVisibility(View.GONE);
                nameView.setText(response.getPrice_per_unit());
            } else {
                nameView.setVisibility(View.GONE);
            }

            discountCard.setVisibility(View.VISIBLE);

            if (response.getIsAddedToWishlist() != null && response.getIsAddedToWishlist().equalsIgnoreCase("1")) {
                updateFavouriteIcon(true);
                this.inWishlist = true;
            } else {
                updateFavouriteIcon(false);
                this.inWishlist = false;
            }
            try {
                // Initialize the product name
                productName = response.getName();

                // Check if ClickableAttributeData and its properties are not null
                if (response.getClickableAttributeData() != null &&
                        response.getClickableAttributeData().getCategoryId() != null &&
                        !TextUtils.isEmpty(response.getClickableAttributeData().getCategoryId().toString())) {

                    // Assign values to class-level variables
                    this.brandName2 = response.getClickableAttributeData().getCategoryId().toString();
                    this.attributeCode = response.getClickableAttributeData().getAttributeCode();
                    this.attributeValueId = response.getClickableAttributeData().getAttributeValueId();
                } else {
                    // Use default values if any data is null
                    this.brandName2 = "";
                    this.attributeValueId = "";
                    this.attributeCode = "";
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }


            descriptionView.setText(response.getName());
            if (response.getIsInStock().equals("0")) {
                inStockText.setText(getString(R.string.out_of_stock));
                this.isConfigurable = true;
            }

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
            if (!TextUtils.isEmpty(cartManager.getLanguage()) && TextUtils.equals(cartManager.getLanguage(), "ar")) {
                measurementText2.setText(String.format(Locale.ENGLISH, "%s/", response.getProductMeasurement()));
            } else if (!TextUtils.isEmpty(cartManager.getLanguage()) && TextUtils.equals(cartManager.getLanguage(), "en")) {
                measurementText2.setText(String.format(Locale.ENGLISH, "/%s", response.getProductMeasurement()));

            }

            measurementText.setText(response.getProductMeasurement());


            updateCartPrice(response, response.getQuantityInCart());

            shortDescText.setText(response.getShortdes());
            updateCustomOptionPrice();


            if (response.getProductImages() != null) {
                showImageStrip(response.getProductImages());
            } else {
                imageView2.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.INVISIBLE);
                tabLayout.setVisibility(View.INVISIBLE);
            }

            if (parseFloatToInt(response.getQuantity()) == 0) {
                quantity = 1;
            } else {
                quantity = parseFloatToInt(response.getQuantity());
            }

            showZeroPrice(quantityView);

            if (!response.getType().equalsIgnoreCase("configurable") && response.isHasCustomOption() != 1
                    && (response.getCustomOption() == null || response.getCustomOption().size() <= 0)
                    && response.getProductConfigAttributes() != null) {
                response.getProductConfigAttributes().size();
            }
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


            try {
                analytics.logViewItem(response.getName(), response.getSku() , response.getPrice(), brandName, response.getProductMeasurement(), productDescription.getId());
                analytics.trackViewItemUnbxd(response.getId(), "", "https%3A%2F%2Fwww.shop.example", "product_view", String.valueOf(System.currentTimeMillis()));
                analytics.recordSevenOut(response.getName(), response.getType(), response.getCategoryData().getName(), response.getCategoryData().getId(), response.getClickableAttributeData().getAttributeValue(), response.getClickableAttributeData().getAttributeValueId(), response.getSku() );
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            if (!response.getType().equalsIgnoreCase("configurable") || response.getConfigurableOptionItemsNew() == null || response.getConfigurableOptionItemsNew().size() <= 0) {
                actionRowLayout.setVisibility(View.GONE);
            } else {

                actionRowLayout.setVisibility(View.VISIBLE);
                buildConfigurableOptions(response);

                if (response.getAdditionalImages() != null && response.getAdditionalImages().size() > 0) {
                    additionalImages = response.getAdditionalImages();
                }
            }
            if (response.getType().equalsIgnoreCase("simple") && productDescription.getHasCustomOption() == 1) {
                customOptions = response.getCustomOption();

            }
            if (selectedAttributes.size() > 0) {
                response.setQuantityInCart(this.cartQuantity);
                setSelectedAttributes(response, selectedAttributes);
            } else {
                if (productDescription.getIs_in_cart() == 1) {
                    pendingAttributes = productDescription.getSelectedAttributesModelList();
                    quoteItemId = response.getQuoteItemId() ;

                    setSelectedAttributes(response, pendingAttributes);
                }
            }
            if (openCustomOptionsOnLoad) {
                if (response.getType().equalsIgnoreCase("Simple") && response.isHasCustomOption() == 1) {
                    showCustomOptions();
                }
                openCustomOptionsOnLoad = false;
            }

            if (response.getImportedFromImage() != null) {
                com.bumptech.glide.request.a_2<com.bumptech.glide.request.e_2> glideOptions = new com.bumptech.glide.request.e_2();
                int placeholderResId = R.drawable.default_mofluid1;
                glideOptions = glideOptions.T(R.drawable.default_mofluid1);
                if (cartManager.getSessionType() != null && cartManager.getSessionType().equalsIgnoreCase("qcom")) {
                    glideOptions = glideOptions.T(R.drawable.rush_placeholder);
                    placeholderResId = R.drawable.rush_placeholder;
                }
                String importimageurl = response.getImportedFromImage();
                if (!TextUtils.isEmpty(importimageurl)) {
                    com.bumptech.glide.c_2.w(requireActivity()).s(importimageurl).a(glideOptions).i(placeholderResId).t0(backImage);
                } else {
                    backImage.setVisibility(View.GONE);
                }
            } else {
                backImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }


    }

    private void updateCartPrice(ProductDescription response, String quantity) {
        double price;
        if (response.getSpclprice() == null || TextUtils.isEmpty(response.getSpclprice()) || response.getSpclprice().equals("0.00")) {
            price = Double.parseDouble(response.getPrice());
        } else {
            price = Double.parseDouble(response.getSpclprice());
        }
        if (response.getIs_in_cart() != 1 || TextUtils.isEmpty(quantity)) {
            errorTitle.setText("1");
            totalPriceText.setText(formatPrice(price));
        } else {
            if (!quantity.isEmpty()) {
                errorTitle.setText(quantity);
                if (quantity.equals("1")) {
                    cartIcon.setImageResource(R.drawable.ic_delete_product);
                } else {
                    cartIcon.setImageResource(R.drawable.ic_minus_product);
                }
            } else {
                errorTitle.setText("1");
            }
            totalPriceText.setText(formatPrice(price * Double.parseDouble(quantity)));

        }
    }

    private void updateCustomOptionPrice() {
        try {

            if (productDescription.getType().equalsIgnoreCase("simple") && productDescription.isHasCustomOption() == 1) {

                if (this.quantity2 > 0) {
                    CustomOptionItemNew customOptionItem = (CustomOptionItemNew) this.productDescription.getCustomOption().get(this.quantity2);
                    quantity = parseFloatToInt(stripDecimalPart(((CustomOptionAttributeData) customOptionItem.getCustomOptionAttributeDataList().get(this.quantity2)).getStockQuantity()));
                    if (((CustomOptionAttributeData) customOptionItem.getCustomOptionAttributeDataList().get(this.quantity2)).getSpecialPrice() == null || TextUtils.isEmpty(((CustomOptionAttributeData) customOptionItem.getCustomOptionAttributeDataList().get(this.quantity2)).getSpecialPrice()) || ((CustomOptionAttributeData) customOptionItem.getCustomOptionAttributeDataList().get(this.quantity2)).getSpecialPrice().equals("0.00")) {
                        this.brandName = ((CustomOptionAttributeData) customOptionItem.getCustomOptionAttributeDataList().get(this.quantity2)).getPrice();
                        this.oldPriceView.setVisibility(View.GONE);
                        this.finalPriceView.setText(formatPrice(Double.parseDouble(((CustomOptionAttributeData) customOptionItem.getCustomOptionAttributeDataList().get(this.quantity2)).getPrice())));

                    } else {
                        this.brandName = ((CustomOptionAttributeData) customOptionItem.getCustomOptionAttributeDataList().get(this.quantity2)).getSpecialPrice();
                        this.oldPriceView.setVisibility(View.VISIBLE);
                        this.finalPriceView.setText(formatPrice(Double.parseDouble(((CustomOptionAttributeData) customOptionItem.getCustomOptionAttributeDataList().get(this.quantity2)).getSpecialPrice())));
                        setStrikethroughText(formatPriceLabel(Double.parseDouble(((CustomOptionAttributeData) customOptionItem.getCustomOptionAttributeDataList().get(this.quantity2)).getPrice()),
                                new CountryConfig(requireActivity()).getCurrencyName()), oldPriceView);
                    }
                } else {
                    setDefaultPrice();
                }
                showZeroPrice(quantityView);
            } else if (productDescription.getType().equalsIgnoreCase("configurable")) {
                brandName = "0.00";
                oldPriceView.setVisibility(View.GONE);
                finalPriceView.setText("KWD " + brandName);
                showZeroPrice(quantityView);

            } else {
                setDefaultPrice();
                showZeroPrice(quantityView);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void setDefaultPrice() {
        if (productDescription.getSpclprice() == null || productDescription.getSpclprice().equals("0.00")) {
            brandName = productDescription.getPrice();
            oldPriceView.setVisibility(View.GONE);
            finalPriceView.setText(formatPrice(Double.parseDouble(productDescription.getPrice())));
        } else {
            brandName = productDescription.getSpclprice();
            oldPriceView.setVisibility(View.VISIBLE);
            finalPriceView.setText(formatPrice(Double.parseDouble(productDescription.getSpclprice())));
            setStrikethroughText(formatPriceLabel(Double.parseDouble(productDescription.getPrice()), new CountryConfig(requireActivity()).getCurrencyName()), oldPriceView);
        }
    }

}
