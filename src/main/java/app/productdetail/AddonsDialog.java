/*
 * Shows a bottom sheet where the shopper picks custom options for one product, or repeats an
 * earlier pick, and then passes the result back through AddonsListener. show inflates the layout,
 * binds the product and its base price, and wires CustomOptionAdapter2. Each time the adapter
 * reports a change, the callback replaces the shared options list and reprices the sheet with
 * computeTotal. The add button runs submitSelection, which either passes the earlier selection
 * through unchanged or validates options and builds a JSON array plus display labels. show must
 * run first, since it assigns the dialog, every view and the click handlers that the other methods
 * rely on.
 */
package app.productdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.pdp_model.CustomOptionAttributeData;
import com.dornerel.jo.data_model.pdp_model.CustomOptionItemNew;
import com.dornerel.jo.data_model.pdp_model.ProductDescription;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.session.CountryConfig;
import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.CustomOptionAdapter2;

import org.json.JSONArray;
import org.json.JSONObject;

// shows addons dialog
public class AddonsDialog {
    /**
     * Loaded from assets on every show call and applied by applyTypefaces, so they are null before
     * show.
     */
    private Typeface regularTypeface, semiboldTypeface;
    private LinearLayout buttonLayout, cancelLayout, addItemLayout, optionsLayout;
    private RelativeLayout mainButtonLayout, repeatLayout;
    private AppCompatImageView productImage;
    private TextView headerText, offerText, productNameText, measurementText, priceText, cancelText, addItemText, repeatTitleText, productDescText;
    private TextView changeText;
    private FontManager fontManager;
    private RecyclerView optionsRecycler;
    private CustomOptionAdapter2 optionsAdapter;
    private Context context;
    private SessionPreferences settings;
    /**
     * Assigned at the start of show, before the click handlers that call dismiss are attached.
     */
    private BottomSheetDialog dialog = null;
    private AddonsListener listener;
    /**
     * Starts empty and is replaced by the list the adapter hands to onOptionsChanged.
     * validateRequiredOptions and computeTotal read only this field, so they see nothing until the
     * adapter first reports a change.
     */
    private List<CustomOptionItemNew> options = new ArrayList<>();
    /**
     * True while the sheet shows the earlier selection. submitSelection reads it to choose between
     * passing that selection through and building a new one, and resetSelection flips it.
     */
    private boolean repeatMode = false;
    /**
     * Base unit price set by bindProduct: the special price when it is positive, otherwise the
     * regular price. computeTotal adds option prices on top of it.
     */
    private double currentPrice = 0.0;
    /**
     * Free text for field and area options. show seeds them from its caller, resetSelection clears
     * them, and submitSelection re-reads them from the adapter before use.
     */
    private String fieldValue = "", areaValue = "";
    private Typeface boldTypeface,lightTypeface;

    /**
     * Only stores references; no view exists until show inflates the layout.
     */
    public AddonsDialog(Context context, AddonsListener listener) {
        this.context = context;
        settings = new SessionPreferences(context);
        this.listener = listener;
    }

    // calculates discount percentage from price and special price
    private double discountPercent(double specialPrice, double price) {
        // Example: special 8 and price 10 give (1 - 0.8) * 100 = 20. A price of 0 throws no
        // exception, because double division yields an infinite result.
        return (1 - (specialPrice / price)) * 100;
    }

    // builds display label for an option value with price
    private String formatAttributeLabel(CustomOptionAttributeData data) {
        // A special price that is neither empty nor "0.00" selects the priced label, and that
        // label prints getPrice. The else-if branch prints getPrice only when it parses above
        // zero. Example: label Cheese with price "0.50" gives "Cheese (currency 0.50)", using the
        // currency name from CountryConfig.
        if(!TextUtils.isEmpty(data.getSpecialPrice()) && !data.getSpecialPrice().equals("0.00")) {
            return String.format("%s (%s %s)", data.getDataLabel(), new CountryConfig(context).getCurrencyName(), data.getPrice());
        } else if(!TextUtils.isEmpty(data.getPrice()) && !data.getPrice().equals("0.00") && Double.parseDouble(data.getPrice())>0) {
            // The "0.00" check short-circuits before parsing. A value such as "0.0" still reaches
            // parseDouble and then fails the > 0 test, and non-numeric text throws
            // NumberFormatException.
            return String.format("%s (%s %s)", data.getDataLabel(), new CountryConfig(context).getCurrencyName(), data.getPrice());
        } else {
            return data.getDataLabel();
        }
    }

    // builds display label for a field/area option
    private String formatItemLabel(CustomOptionItemNew item, String text) {
        // text is the shopper's typed value, so the label reads, for example, "Happy birthday
        // (currency 1.00)" when the option price is positive.
        if (!TextUtils.isEmpty(item.getPrice()) && !item.getPrice().equals("0.00") && Double.parseDouble(item.getPrice())>0) {
            return String.format("%s (%s %s)", text, new CountryConfig(context).getCurrencyName(), item.getPrice());
        }
        return text;
    }

    // validates all required options have selections
    private boolean validateRequiredOptions() {
        // The result reflects the last option examined, unless a required option fails and breaks
        // the loop. Options whose flag is neither "1" nor "0" leave it unchanged. Example:
        // [required and selected, optional] gives true; [optional, required and unselected] gives
        // false and a snackbar. An empty list returns false with no snackbar.
        boolean validRequiredOptions = false;
        if (options != null && options.size() > 0) {
            for (CustomOptionItemNew option: options) {
                if (option.getIsRequired().equalsIgnoreCase("1")) {
                    // Field and area options count as answered through their own isSelected flag.
                    // Choice options need at least one selected attribute entry.
                    if (option.getAttributeType().equalsIgnoreCase("field") || option.getAttributeType().equalsIgnoreCase("area")) {
                        if (option.isSelected()) {
                            validRequiredOptions = true;
                        } else {
                            validRequiredOptions = false;
                            break;
                        }
                    } else {
                        boolean isSelected = false;
                        for (CustomOptionAttributeData data: option.getCustomOptionAttributeDataList()) {
                            if (data.isSelected()) {
                                isSelected = true;
                                break;
                            }
                        }
                        if (isSelected) {
                            validRequiredOptions = true;
                        } else {
                            validRequiredOptions = false;
                            break;
                        }
                    }
                } else if(option.getIsRequired().equalsIgnoreCase("0")) {
                    validRequiredOptions = true;
                }
            }
            // Reached only for a non-empty list, so the error snackbar never appears for an empty
            // one.
            if (!validRequiredOptions) {
                showError(context.getString(R.string.please_select_mandatory_options));
            }
            return validRequiredOptions;
        }
        return validRequiredOptions;
    }

    // dismisses the dialog
    private void dismissDialog(View view) {
        // dialog is null until show runs.
        if (dialog != null) {
            // Closing through the Cancel row does not notify the listener.
            dialog.dismiss();
        }
    }

    // resets all selections and switches back to choose mode
    private void resetSelection(ProductDescription model_global, double finalPrice, View view) {
        // Clears the selection flags on the product's option list, not on the options field, which
        // keeps the adapter's last list until the adapter reports again.
        List<CustomOptionItemNew> options = model_global.getCustomOption();
        if (options.size() > 0) {
            for (CustomOptionItemNew option: options) {
                option.setSelected(false);
                for (CustomOptionAttributeData data: option.getCustomOptionAttributeDataList()) {
                    data.setSelected(false);
                }
            }
        }
        fieldValue = "";
        areaValue = "";
        if (optionsAdapter != null) {
            optionsAdapter.setOptions(options);
            optionsAdapter.clearTexts();
        }
        // Restores the choose-mode layout: options visible, summary hidden and a grey add button.
        optionsLayout.setVisibility(View.VISIBLE);
        repeatLayout.setVisibility(View.GONE);
        headerText.setText(context.getResources().getString(R.string.choose_customization));
        addItemText.setText(context.getResources().getString(R.string.add_to_cart));
        addItemLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.rounded_grey_button_background, null));
        // Toggles rather than assigns, so the sheet returns to choose mode only when this is
        // called while repeatMode is true.
        repeatMode = !repeatMode;
        // Shows the previous final price passed to show, with three decimals in English digits.
        // For example, 2.5 becomes "currency 2.500".
        priceText.setText(String.format(Locale.ENGLISH, "%s %.3f", new CountryConfig(context).getCurrencyName(), finalPrice));
    }

    // submits the addon selection back to the caller
    private void submitSelection(JSONArray addOnJsonArray, List addOnList, double finalPrice, View view) {
        // Captures the latest typed text before either branch, so the repeat path also forwards
        // current field and area text.
        if (optionsAdapter != null) {
            fieldValue = optionsAdapter.getFieldText();
            areaValue = optionsAdapter.getAreaText();
        }
        // The repeat path sends the earlier JSON array, labels and price unchanged, with no
        // validation.
        if (repeatMode) {
            listener.onAddToCart(addOnJsonArray, addOnList, repeatMode, finalPrice, fieldValue, areaValue);
            dialog.dismiss();
        } else {
            // When validation fails, only the snackbar appears and the sheet stays open.
            if (validateRequiredOptions()) {
                try {
                    JSONArray addonsArray = new JSONArray();
                    List<String> addonTextList = new ArrayList<>();
                    if (options != null && options.size() > 0) {
                        for (int i = 0; i < options.size(); i++) {
                            List<CustomOptionAttributeData> customOptionAttributeDataList = options.get(i).getCustomOptionAttributeDataList();
                            // Each selected attribute entry becomes one object whose childId and
                            // key are both the option's attribute id, whose value is the entry's
                            // selected value and whose qty is an empty string. Example: two picked
                            // entries under option 12 give two objects keyed 12.
                            if (customOptionAttributeDataList != null && customOptionAttributeDataList.size()>0) {
                                for (int j = 0; j < customOptionAttributeDataList.size(); j++) {
                                    CustomOptionAttributeData data = customOptionAttributeDataList.get(j);
                                    if (data != null && data.isSelected()) {
                                        JSONObject productObj = new JSONObject();
                                        productObj.put("childId", options.get(i).getAttributeId());
                                        productObj.put("key", options.get(i).getAttributeId());
                                        productObj.put("value", data.getSelectedValue());
                                        productObj.put("qty", "");
                                        addonTextList.add(formatAttributeLabel(data));
                                        addonsArray.put(productObj);
                                    }
                                }
                            } else if ((customOptionAttributeDataList != null && customOptionAttributeDataList.size() == 0 && !TextUtils.isEmpty(options.get(i).getAttributeType()) && options.get(i).getAttributeType().equalsIgnoreCase("field"))||(options.get(i).getAttributeType().equalsIgnoreCase("area"))) {
                                if (options.get(i).isSelected()) {
                                    JSONObject productObj = new JSONObject();
                                    productObj.put("childId", options.get(i).getAttributeId());
                                    productObj.put("key", options.get(i).getAttributeId());
                                    productObj.put("qty", "");
                                    // The label uses fieldValue captured above, while the JSON
                                    // value reads the adapter again; the two match unless the text
                                    // changed in between.
                                    if (options.get(i).getAttributeType().equalsIgnoreCase("field")) {
                                        addonTextList.add(formatItemLabel(options.get(i), fieldValue));
                                        productObj.put("value", optionsAdapter.getFieldText());
                                    } else if (options.get(i).getAttributeType().equalsIgnoreCase("area")) {
                                        addonTextList.add(formatItemLabel(options.get(i), areaValue));
                                        productObj.put("value", optionsAdapter.getAreaText());
                                    } else {
                                        productObj.put("value", "");
                                    }
                                    addonsArray.put(productObj);
                                }
                            }
                        }
                    }
                    // The listener receives true as the mode flag on this path as well, and a
                    // price from computeTotal on currentPrice. A JSONException is logged, and the
                    // sheet then stays open because dismiss is skipped.
                    listener.onAddToCart(addonsArray, addonTextList, true, computeTotal(currentPrice), fieldValue, areaValue);
                    dialog.dismiss();
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }
        }
    }

    // applies typefaces
    private void applyTypefaces() {
        // Must run after show has found the views and loaded the typefaces. The header gets weight
        // 600 through FontManager, and the other texts use the asset typefaces.
        fontManager.setTextViewWeight(headerText, 600);
        offerText.setTypeface(regularTypeface);
        productNameText.setTypeface(regularTypeface);
        measurementText.setTypeface(lightTypeface);
        priceText.setTypeface(semiboldTypeface);
        cancelText.setTypeface(semiboldTypeface);
        addItemText.setTypeface(semiboldTypeface);
        changeText.setTypeface(boldTypeface);
        repeatTitleText.setTypeface(semiboldTypeface);
        productDescText.setTypeface(regularTypeface);
    }

    // binds product info and price
    private void bindProduct(ProductDescription productModel) {
        // Uses the first product image, or an empty string when there is none. Only the
        // placeholder and error drawable depend on the "qcom" session type.
        String imageUrl = "";
        if (productModel.getProductImages() != null && productModel.getProductImages().size() > 0) {
            imageUrl = productModel.getProductImages().get(0);
        }

        if (settings.getSessionType() != null && settings.getSessionType().equalsIgnoreCase("qcom")) {
            com.bumptech.glide.Glide.with(context)
                    .load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.rush_placeholder))
                    .error(R.drawable.rush_placeholder)
                    .into(productImage);
        } else {
            com.bumptech.glide.Glide.with(context)
                    .load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.default_mofluid1))
                    .error(R.drawable.default_mofluid1)
                    .into(productImage);
        }

        productNameText.setText(productModel.getName());
        measurementText.setText(productModel.getProductMeasurement());

        // A positive special price becomes currentPrice. Non-numeric prices throw, and show logs
        // that.
        double specialPrice = Double.parseDouble(productModel.getSpclprice());
        if (specialPrice > 0) {
            // Example: price 10 and special 8 give 20, shown as "-20.0%". Special 9.6 gives 4,
            // which is not above 5, so the generic offer string is shown instead.
            double discount = discountPercent(specialPrice, Double.parseDouble(productModel.getPrice()));
            offerText.setVisibility(View.VISIBLE);
            if (discount > 5) {
                offerText.setText(String.format(Locale.US, "-%.1f%%", discount));
            } else {
                offerText.setText(R.string.text_offer);
            }
            // Shows the raw price string, unlike the three-decimal format used after options
            // change.
            priceText.setText(String.format("%s %s", new CountryConfig(context).getCurrencyName(), productModel.getSpclprice()));
            currentPrice = Double.parseDouble(productModel.getSpclprice());
        } else {
            // INVISIBLE keeps the badge's space in the layout.
            offerText.setVisibility(View.INVISIBLE);
            priceText.setText(String.format("%s %s", new CountryConfig(context).getCurrencyName(), productModel.getPrice()));
            currentPrice = Double.parseDouble(productModel.getPrice());
        }
    }

    // shows selected options in repeat mode
    private void showRepeatSummary(List<String> addOnList) {
        // Joins labels with ", ". For example, ["Cheese (currency 0.50)", "Large"] gives "Cheese
        // (currency 0.50), Large". An empty list leaves the text empty.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < addOnList.size(); i++) { // Join elements using a comma separator
            if (i == (addOnList.size() - 1)) {
                stringBuilder.append(addOnList.get(i));
            } else {
                stringBuilder.append(addOnList.get(i)).append(", ");
            }
        }
        productDescText.setText(stringBuilder.toString());
    }

    // calculates base price plus all selected option add-on prices
    private double computeTotal(double price) {
        // Example: base 5, one selected choice option with picked entries priced "0.50" and
        // "0.00", and one selected field option priced "1.00" give 5 + 0.5 + 1 = 6.5. A choice
        // option counts only if the option itself is flagged selected. With an empty options list,
        // the base price is returned.
        double value = 0;
        for (int i = 0; i < options.size(); i++) {
            // Type names are matched exactly here, case included. A choice option adds only the
            // positive prices of its selected attributes. A selected field or area adds the option
            // price when one is set, and a non-numeric price throws NumberFormatException.
            if (options.get(i).isSelected() && !TextUtils.equals(options.get(i).getAttributeType(), "field") && !TextUtils.equals(options.get(i).getAttributeType(), "area")) {
                List<CustomOptionAttributeData> optionDataList = options.get(i).getCustomOptionAttributeDataList();
                for (int j = 0; j < optionDataList.size(); j++) {
                    if (optionDataList.get(j).isSelected() &&
                            !TextUtils.isEmpty(optionDataList.get(j).getPrice()) &&
                            !TextUtils.isEmpty(optionDataList.get(j).getPrice()) &&
                            !optionDataList.get(j).getPrice().equals("0.00") &&
                            Double.parseDouble(optionDataList.get(j).getPrice()) > 0) {
                        value = value + Double.parseDouble(optionDataList.get(j).getPrice());
                    }
                }
            } else if (options.get(i).isSelected() && (TextUtils.equals(options.get(i).getAttributeType(), "field") || TextUtils.equals(options.get(i).getAttributeType(), "area")) && !TextUtils.isEmpty(options.get(i).getPrice())) {
                value = value + Double.parseDouble(options.get(i).getPrice());
            }
        }
        return price + value;
    }

    // shows the addons bottom sheet with given product, options, and mode
    public void show(ProductDescription model_global, boolean mode, JSONArray AddOnArr_global, List<String> AddOnList_global, double
            finalPrice_global, String fieldText_global, String areaText_global) {
        // Any exception during setup is logged, and dialog.show is then never reached. The dialog
        // field has already been replaced by then.
        try {
            dialog = new BottomSheetDialog(context);
            boldTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Bold.ttf");
            semiboldTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
            regularTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
            lightTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Light.ttf");

            // Seeds the shared state from the caller before the adapter and views read it.
            repeatMode = mode;
            fieldValue = fieldText_global;
            areaValue = areaText_global;

            fontManager = FontManager.getInstance();
            View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_dialog_to_choose_customization_product, null);
            dialog.setContentView(view);
            // Only "en" and "ar" set a layout direction; any other language keeps the default.
            String language = settings.getLanguage();
            if (language != null && !TextUtils.isEmpty(language)) {
                if (language.equals("en")) {
                    dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                } else if (language.equals("ar")) {
                    dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
            }

            buttonLayout = view.findViewById(R.id.llButton);
            mainButtonLayout = view.findViewById(R.id.rlMainButton);

            cancelLayout = view.findViewById(R.id.llCancel);
            addItemLayout = view.findViewById(R.id.llAddItem);

            optionsLayout = view.findViewById(R.id.llOptions);
            repeatLayout = view.findViewById(R.id.relativeLayoutRepeatText);

            productImage = view.findViewById(R.id.appCompactProductImageView);
            headerText = view.findViewById(R.id.textViewHeader);
            offerText = view.findViewById(R.id.text_offer);
            productNameText = view.findViewById(R.id.textViewProductName);
            measurementText = view.findViewById(R.id.textViewMeasurement);
            priceText = view.findViewById(R.id.textViewPrice);

            repeatTitleText = view.findViewById(R.id.textViewRepeatTitle);
            productDescText = view.findViewById(R.id.textViewProductDesc);
            changeText = view.findViewById(R.id.textViewChange);

            cancelText = view.findViewById(R.id.textViewCancel);
            addItemText = view.findViewById(R.id.textViewAddItem);

            optionsRecycler = view.findViewById(R.id.recyclerViewCustomizationOption);
            optionsRecycler.setHasFixedSize(true);
            LinearLayoutManager llmCustomOption = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            optionsRecycler.setLayoutManager(llmCustomOption);
            optionsRecycler.setNestedScrollingEnabled(false);

            // The callback stores the adapter's list in options; the fresh ArrayList on the first
            // line is overwritten at once. It then enables the orange add button and shows
            // computeTotal(currentPrice) with three decimals.
            optionsAdapter = new CustomOptionAdapter2(context, new CustomOptionAdapter2.OnOptionsChangedListener() {
                @Override
                public void onOptionsChanged(List<CustomOptionItemNew> options) {
                    AddonsDialog.this.options = new ArrayList<>();
                    AddonsDialog.this.options = options;
                    addItemLayout.setClickable(true);
                    addItemLayout.setBackgroundResource(R.drawable.rounded_border_orange);
                    priceText.setText(String.format(Locale.ENGLISH, "%s %.3f", new CountryConfig(context).getCurrencyName(), computeTotal(currentPrice)));
                }
            }, fieldText_global, areaText_global);
            // The adapter receives the product's own option list, the same list resetSelection
            // later clears.
            optionsAdapter.setOptions(model_global.getCustomOption());
            optionsRecycler.setAdapter(optionsAdapter);

            applyTypefaces();
            // bindProduct sets currentPrice, which the adapter callback needs for repricing.
            // Non-numeric prices throw here, and the catch below logs the exception.
            bindProduct(model_global);
            // Repeat mode hides the option list, shows the earlier labels and shows the earlier
            // final price. The add button is enabled at once.
            if (repeatMode) {
                optionsLayout.setVisibility(View.GONE);
                repeatLayout.setVisibility(View.VISIBLE);
                showRepeatSummary(AddOnList_global);
                headerText.setText(context.getResources().getString(R.string.repeat_customization));
                addItemText.setText(context.getResources().getString(R.string.repeat_last));
                addItemLayout.setClickable(true);
                addItemLayout.setBackgroundResource(R.drawable.rounded_border_orange);
                priceText.setText(String.format(Locale.ENGLISH, "%s %.3f", new CountryConfig(context).getCurrencyName(), finalPrice_global));
            } else {
                headerText.setText(context.getResources().getString(R.string.choose_customization));
                addItemText.setText(context.getResources().getString(R.string.add_to_cart));

                optionsLayout.setVisibility(View.VISIBLE);
                repeatLayout.setVisibility(View.GONE);
                // In choose mode only the background is set here. The button turns orange once the
                // adapter reports a change.
                addItemLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.rounded_grey_button_background, null));
            }
            // The lambdas capture show's arguments, so reset and submit use the values from this
            // call.
            cancelLayout.setOnClickListener(this::dismissDialog);
            changeText.setOnClickListener(v -> resetSelection(model_global, finalPrice_global,v));
            addItemLayout.setOnClickListener(v -> submitSelection(AddOnArr_global, AddOnList_global, finalPrice_global,v));

            // The inflated view's parent is the sheet container that the Material bottom sheet
            // provides. The sheet fits its content and half-expands to 70% of the height.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
            behavior.setFitToContents(true);
            behavior.setHalfExpandedRatio(0.7f);

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // Each time the sheet appears, the button row is detached from the inflated layout and
            // re-added as the last child of the sheet's container frame, with bottom gravity. If
            // that frame is not found, the row stays removed.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    BottomSheetDialog parent = ((BottomSheetDialog) dialogInterface);
                    CoordinatorLayout coordinator = parent.findViewById(R.id.coordinator);
                    FrameLayout bottomSheet = parent.findViewById(R.id.container);

                    // keep the action buttons pinned to the bottom of the sheet
                    View viewMainButton = mainButtonLayout;
                    ViewGroup mainButtonParent = (ViewGroup) viewMainButton.getParent();
                    if (mainButtonParent != null) {
                        mainButtonParent.removeView(viewMainButton);
                    }
                    if (bottomSheet != null) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.BOTTOM;
                        viewMainButton.setLayoutParams(params);
                        bottomSheet.addView(viewMainButton, bottomSheet.getChildCount());
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Shows a Snackbar with the given error message.
     *
     * @param error_message - message for display
     */
    public void showError(String error_message) {
        // Does nothing before show has inflated the layout.
        if (buttonLayout != null) {
            // Anchored to the button row so the snackbar shows inside the sheet, for the short
            // duration.
            Snackbar.make(buttonLayout, error_message, BaseTransientBottomBar.LENGTH_SHORT).show();
        }
    }

    // implement this to handle the 'add to cart' action from the dialog
    public interface AddonsListener {
        /**
         * AddOnArr holds objects with childId, key, value and qty. AddOnList holds the matching
         * display labels, and finalPrice is the total to charge. repeatMode is true on both submit
         * paths.
         */
        void onAddToCart(JSONArray AddOnArr, List<String> AddOnList, boolean repeatMode, double finalPrice, String fieldText, String areaText);
    }
}
