/*
 * Binds a RecyclerView list of frequently bought products, showing image, tags, prices with
 * discount, wishlist state and an add-to-cart control that turns into a quantity counter. Binding
 * looks up each simple product's cart entry on databaseExecutor, then hands the view update to
 * ApplyCartQtyRunnable or ShowAddButtonRunnable. Taps on add, plus and minus show a spinner and
 * send JSON built from SessionPreferences through AddToCartManager or CartItemCountUpdater. The
 * two callbacks made in the constructor rewrite the matching item's quantity and flag, redraw that
 * row, update the cart badge and save session values from the reply. They cast the context to
 * MainActivity, so the adapter needs that activity as its context.
 */
package app.ui.autocomplete;

import app.cart.network.AddToCartManager;
import app.cart.network.CartItemCountUpdater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.Database.DatabaseInstance;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.new_homestore_model.FrequentlyboughtItem;
import com.dornerel.jo.data_model.new_homestore_model.Tags;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.ItemBinding;

import app.session.CountryConfig;
import app.session.SessionPreferences;
import app.data.CartRepository;
import app.store.CartItemState;
import app.analytics4.AnalyticsTracker;
import app.concurrent.AsyncRunner;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrequentlyboughtAdapter extends RecyclerView.Adapter<FrequentlyboughtAdapter.ItemViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Scratch value overwritten on each bind and on each add, plus or minus tap with the parsed
     * stock of that item; all rows share it, so it holds only the latest parse, which binding
     * passes straight on to setQtyText.
     */
    private int stockQty=0;
    /**
     * Read once from CountryConfig in the constructor and put in front of every price by
     * formatPrice, so a later change is not seen by an existing adapter.
     */
    private String currencySymbol = "";
    /**
     * Backing list in display order, filled only by replaceItems; callbacks find rows by matching
     * product id against it, so positions given to notifyItemChanged are indexes into this list.
     */
    private final List<FrequentlyboughtItem> items;
    private final Context context;
    private final SessionPreferences sessionPrefs;
    private final CountryConfig storePrefs;
    private final CartRepository cartRepository;
    private final ItemActionListener listener;
    private final AnalyticsTracker cartManager;
    private final FontManager animationHelper;
    /**
     * Handles replies to add requests sent from trackAndAddToCart; it also gets the product id, so
     * a failed call can redraw that one row.
     */
    private final AddToCartManager.AddToCartListener cartCallback;
    /**
     * Handles replies to the count updates sent by onAddClick; unlike cartCallback, its error path
     * gets no product id.
     */
    CartItemCountUpdater.CartItemCountCallback productCallback;

    public FrequentlyboughtAdapter(Context context, ItemActionListener listener) {
        this.context = context;
        cartCallback=new AddToCartManager.AddToCartListener() {
            @Override
            public void onSuccess(JsonObject jsonElement,String productId) {

                // The Gson JsonObject is written out and reparsed as an org.json JSONObject so the
                // has and getString checks below can be used; any parse or cast error drops to the
                // catch and is only logged.
                Gson gson = new Gson();
                try {
                    String jsonString = gson.toJson(jsonElement);
                    JSONObject json = new JSONObject(jsonString);
                    // Status "1" is success; any other status is handled as a refusal in the else
                    // branch, which still syncs the row and shows the server message.
                    if (json.getString("status").equalsIgnoreCase("1")) {

                        vibrateIfEnabled(context);

                        // itemCount goes through Integer.parseInt, so "05" becomes "5"; a
                        // non-integer value throws and ends the handler in the catch. Without the
                        // key the count stays empty, which updateItemQty treats as not in the
                        // cart.
                        String temCount="";
                        if (json.has("itemCount")) {
                            temCount=String.valueOf(Integer.parseInt(json.getString("itemCount")));
                        }

                        if (json.has("product_id")) {
                            if (!TextUtils.isEmpty(temCount) && !temCount.equalsIgnoreCase("0")) {
                                // Both branches mark the item added with the returned count;
                                // updateItemQty itself clears the added flag when the count is
                                // empty or "0".
                                updateItemQty(json.getString("product_id"), true, temCount);

                            } else {

                                updateItemQty(json.getString("product_id"), true, temCount);
                            }
                        }

                        // A cartCount above zero sets the badge to that number; zero or a negative
                        // value resets it to 0.
                        if (json.has("cartCount")) {
                            if (Integer.parseInt(json.getString("cartCount")) > 0)
                                ((MainActivity) context).updateCartBadge(Integer.parseInt(json.getString("cartCount")));
                            else
                                ((MainActivity) context).updateCartBadge(0);

                        }

                        // quote_id and substoreId are stored only when present and non-empty, so
                        // an empty value never overwrites the saved one.
                        if (json.has("quote_id") && !TextUtils.isEmpty(json.getString("quote_id"))) {
                            sessionPrefs.setQuoteId(json.getString("quote_id"));
                        }
                        if (json.has("substoreId") && !TextUtils.isEmpty(json.getString("substoreId"))) {
                            sessionPrefs.setSubstoreId(json.getString("substoreId"));
                        }

                        // Address fields missing from the reply default to empty strings, and
                        // saveAddressDetails runs on every successful reply, so a reply without
                        // subStoreDetails saves empty values for those fields.
                        String area = "", area_ar = "", governorate = "", governorate_ar = "", store_name = "";
                        String tower_code = "", tower = "", tower_ar = "";
                        if (json.has("subStoreDetails")){
                            JSONObject jsonObject = json.getJSONObject("subStoreDetails");
                            if (jsonObject.has("area") && !TextUtils.isEmpty(jsonObject.getString("area"))){
                                area = jsonObject.getString("area");
                            }
                            if (jsonObject.has("area_ar") && !TextUtils.isEmpty(jsonObject.getString("area_ar"))){
                                area_ar = jsonObject.getString("area_ar");
                            }
                            if (jsonObject.has("governorate") && !TextUtils.isEmpty(jsonObject.getString("governorate"))){
                                governorate = jsonObject.getString("governorate");
                            }
                            if (jsonObject.has("governorate_ar") && !TextUtils.isEmpty(jsonObject.getString("governorate_ar"))){
                                governorate_ar = jsonObject.getString("governorate_ar");
                            }
                            if (jsonObject.has("tower_code") && !TextUtils.isEmpty(jsonObject.getString("tower_code"))){
                                tower_code = jsonObject.getString("tower_code");
                            }
                            if (jsonObject.has("tower") && !TextUtils.isEmpty(jsonObject.getString("tower"))){
                                tower = jsonObject.getString("tower");
                            }
                            if (jsonObject.has("tower_ar") && !TextUtils.isEmpty(jsonObject.getString("tower_ar"))){
                                tower_ar = jsonObject.getString("tower_ar");
                            }
                        }
                        if (json.has("store_name") && !TextUtils.isEmpty(json.getString("store_name"))){
                            store_name = json.getString("store_name");
                        }
                        sessionPrefs.saveAddressDetails(area, area_ar, governorate,governorate_ar, store_name,
                                tower_code, tower, tower_ar);
                    } else {

                        // On refusal the row is still synced: with product_id the returned count,
                        // or an empty one, is applied; without it the row is just redrawn from its
                        // current item.
                        String temCount="";
                        if (json.has("itemCount")) {
                            temCount = String.valueOf(Integer.parseInt(json.getString("itemCount")));
                        }

                        if(json.has("product_id")) {
                            updateItemQty(json.getString("product_id"), true, temCount);
                        }else{
                            refreshItem(productId);
                        }

                        ((MainActivity) context).showSnackbar(json.getString("message"));



                    }
                }catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }

            // The row is rebound from unchanged data, and the message is shown only when
            // non-empty.
            @Override
            public void onError(String error,String productId) {
                refreshItem(productId);
                if(!TextUtils.isEmpty(error))
                    ((MainActivity)context).showSnackbar(error);
            }
        };
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        sessionPrefs = new SessionPreferences(context);
        storePrefs = new CountryConfig(context);
        currencySymbol=storePrefs.getCurrencyName();
        cartRepository =new CartRepository(context);
        cartManager = new AnalyticsTracker(context);
        animationHelper = FontManager.getInstance();
        this.listener = listener;


        productCallback = new CartItemCountUpdater.CartItemCountCallback() {
            @Override
            public void onSuccess(JsonObject jsonElement) {

                Gson gson = new Gson();
                try {
                    String jsonString = gson.toJson(jsonElement);
                    JSONObject json = new JSONObject(jsonString);

                    // Status "1" applies pdp_qty as the new count only when present and records
                    // one unit removed for analytics; status "2" does the same but falls back to
                    // "0", which updateItemQty turns into a not-in-cart row.
                    if (json.getString("status").equalsIgnoreCase("1")) {

                        vibrateIfEnabled(context);
                        if (json.has("productId")) {

                            if (json.has("pdp_qty")) {
                                updateItemQty(json.getString("productId"),true,json.getString("pdp_qty"));

                            }

                            // One unit is recorded per reply, matching the single unit that
                            // buildQtyJson puts in each request.
                            cartManager.removeFromCartByCount(json.getString("productId"), 1);
                        }
                    } else if(json.getString("status").equalsIgnoreCase("2")){
                        vibrateIfEnabled(context);
                        if (json.has("pdp_qty")) {
                            updateItemQty(json.getString("productId"),true,json.getString("pdp_qty"));
                        }else{
                            updateItemQty(json.getString("productId"),true,"0");
                        }

                        cartManager.removeFromCartByCount(json.getString("productId"), 1);
                    } else {

                        ((MainActivity)context).showSnackbar(json.getString("message"));
                    }

                    // cart_count is read after every status, including refusals; "" or "0" resets
                    // the badge to 0, while "3" shows 3.
                    if (json.getString("cart_count")!=null && !json.getString("cart_count").equals("") && !json.getString("cart_count").equals("0")) {
                        ((MainActivity)context).updateCartBadge(Integer.parseInt(json.getString("cart_count")));
                    } else {
                        ((MainActivity)context).updateCartBadge(0);
                    }

                    if (json.has("quote_id") && json.getString("quote_id") != null && !TextUtils.isEmpty(json.getString("quote_id"))) {
                        sessionPrefs.setQuoteId(json.getString("quote_id"));
                    }
                }catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }

            // The error carries no product id, so all rows are redrawn to clear the spinner. An
            // empty error shows the generic retry message.
            @Override
            public void onError(String error) {
                notifyDataSetChanged();
                ((MainActivity)context).showSnackbar(!TextUtils.isEmpty(error) ? error
                        : context.getResources().getString(R.string.something_went_wrong_please_try_again));
            }
        };
    }


    /**
     * Every view state of the row is rebuilt from the item because rows are recycled; boundItem is
     * set first so the background cart lookup can tell whether the row still shows this item when
     * it finishes.
     */
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        FrequentlyboughtItem item=items.get(position);
        holder.boundItem = item;
        try {
            // The Glide placeholder and error image use one drawable by default and another when
            // the session type is "qcom", ignoring case; the same pair serves the tag icons,
            // product image and imported-from icon.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.default_mofluid1);
            int placeholder = R.drawable.default_mofluid1;


            if (sessionPrefs.getSessionType() != null && sessionPrefs.getSessionType().equalsIgnoreCase("qcom")) {
                options = new RequestOptions().placeholder(R.drawable.rush_placeholder);
                placeholder = R.drawable.rush_placeholder;
            }


            // isInWishlist 0 means not wishlisted; any other value shows the selected heart.
            if(item.getIsInWishlist()==0){
                holder.binding.wishlistIcon.setImageResource(R.drawable.ic_favourite_unselected);
            }else{
                holder.binding.wishlistIcon.setImageResource(R.drawable.ic_favourite_selected);
            }

            try {
            // Only the first two tags are shown: the second card is hidden when there is just one
            // tag, and both cards when the list is null or empty.
            if (item.getTags() != null) {
                if(item.getTags().size()>0)
                {
                    Tags innerTags =item.getTags().get(0);
                    holder.binding.firstTagCard.setVisibility(View.VISIBLE);
                    // Color.parseColor throws on a bad or null color. The catch below then hides
                    // both tag cards and the rest of the bind still runs.
                    holder.binding.firstTagCard.setCardBackgroundColor(Color.parseColor(innerTags.getBgColor()));
                    holder.binding.firstTagName.setTextColor(Color.parseColor(innerTags.getTextColor()));
                    holder.binding.firstTagName.setText(innerTags.getName());
                    Glide.with(context).load(innerTags.getIcon()).apply(options).error(placeholder).into(holder.binding.firstTagIcon);

                    if(item.getTags().size()>1)
                    {
                        Tags innerTagsfirst = item.getTags().get(1);
                        holder.binding.secondTagCard.setVisibility(View.VISIBLE);
                        holder.binding.secondTagCard.setCardBackgroundColor(Color.parseColor(innerTagsfirst.getBgColor()));
                        holder.binding.secondTagName.setTextColor(Color.parseColor(innerTagsfirst.getTextColor()));
                        holder.binding.secondTagName.setText(innerTagsfirst.getName());
                        Glide.with(context).load(innerTagsfirst.getIcon()).apply(options).error(placeholder).into(holder.binding.secondTagIcon);
                    }
                    else
                    {
                        holder.binding.secondTagCard.setVisibility(View.GONE);
                    }

                }
                else
                {
                    holder.binding.firstTagCard.setVisibility(View.GONE);
                    holder.binding.secondTagCard.setVisibility(View.GONE);

                }
            }
            else
            {
                holder.binding.firstTagCard.setVisibility(View.GONE);
                holder.binding.secondTagCard.setVisibility(View.GONE);

            }
            } catch (Exception e) {
                ErrorReporter.logException(e);
                holder.binding.firstTagCard.setVisibility(View.GONE);
                holder.binding.secondTagCard.setVisibility(View.GONE);
            }

            Glide.with(context).load(item.getImageUrl()).apply(options).error(placeholder).into(holder.binding.productImage);
            String importedImage=item.getImportedFromImage();

            // The imported-from icon shows only for a non-empty image URL and is set to GONE
            // otherwise, so a recycled row drops the last item's icon.
            if(!TextUtils.isEmpty(importedImage)) {
                Glide.with(context).load(importedImage).apply(options).error(placeholder).into(holder.binding.importedFromIcon);
                holder.binding.importedFromIcon.setVisibility(View.VISIBLE);
            }else{
                holder.binding.importedFromIcon.setVisibility(View.GONE);
            }

            // Stock may be a decimal string; parseQty truncates it, so "4.0" gives 4, and bad
            // input gives 0.
            stockQty = parseQty( item.getStockQuantity());
            holder.binding.nameText.setText(item.getName());
            holder.binding.measurementText.setText(item.getProductMeasurement());

            // Products that need a choice before adding (a simple one with options, or any
            // configurable one) get the view label. onViewOrAddClick later compares the button
            // text with that label, so this text decides what a tap does.
            if (item.getHasoptions() == 1 && item.getType().equals("simple")) {
                holder.binding.addToCartButton.setText(context.getResources().getString(R.string.view_));
            }else if (item.getType().equals("configurable")){
                holder.binding.addToCartButton.setText(context.getResources().getString(R.string.view_));
            } else {
                holder.binding.addToCartButton.setText(context.getResources().getString(R.string.add_to_cart));
            }

            // Extract the primary color dynamically
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            int primaryColor = typedValue.data;

            // An empty special price, or one of 0 or less, shows only the regular price at 16sp in
            // grey; a positive one shows at 16sp in the primary color, with the regular price
            // struck through at 12sp.
            if(!TextUtils.isEmpty(item.getSpecialPrice()))
            {
                double spl=Double.parseDouble(item.getSpecialPrice());
                if(spl>0)
                {


                    holder.binding.specialPriceText.setVisibility(View.VISIBLE);

                    holder.binding.specialPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    holder.binding.specialPriceText.setText(formatPrice(spl));
                    holder.binding.specialPriceText.setTextColor(primaryColor);

                    setStrikePrice( formatPrice(Double.parseDouble(item.getPrice())),holder.binding.priceText);
                    holder.binding.priceText.setTextColor(ContextCompat.getColor(context, R.color.gray300));
                    holder.binding.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    // Example: a special price of 80 and a price of 100 give (1 - 0.8) * 100 = 20,
                    // shown as "-20%"; a discount of 5 or less shows the generic offer text
                    // instead.
                    double percentage = discountPercent(spl,Double.parseDouble(item.getPrice()));
                    if(percentage>5){
                        holder.binding.discountText.setText(String.format(Locale.US, "-%d%%",Math.round(percentage)));
                    }else{
                        holder.binding.discountText.setText(context.getResources().getString(R.string.text_offer));
                    }

                    holder.binding.offerLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    // INVISIBLE rather than GONE keeps the special price's layout space while
                    // hiding it.
                    holder.binding.specialPriceText.setVisibility(View.INVISIBLE);
                    holder.binding.specialPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    holder.binding.priceText.setText(formatPrice(Double.parseDouble(item.getPrice())));
                    holder.binding.priceText.setTextColor(ContextCompat.getColor(context, R.color.gray700));
                    holder.binding.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                    holder.binding.offerLayout.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.binding.specialPriceText.setVisibility(View.INVISIBLE);
                holder.binding.specialPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                holder.binding.priceText.setText(formatPrice(Double.parseDouble(item.getPrice())));
                holder.binding.priceText.setTextColor(ContextCompat.getColor(context, R.color.gray700));
                holder.binding.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                holder.binding.offerLayout.setVisibility(View.GONE);


            }
            // Shows the item's stored quantity only when stock is above zero, else "1"; for simple
            // products the lookup below may overwrite it with the cart quantity.
            setQtyText(holder.binding.productQuantity.quantityText,item,stockQty);
            // Only simple products without options query the cart repository, the same condition
            // trackAndAddToCart needs before adding; the query runs on databaseExecutor and its
            // result is applied through bindCartState.
            if(item.getType().equalsIgnoreCase("simple") && item.getHasoptions()==0) {
                DatabaseInstance.databaseExecutor.execute(() -> bindCartState(item, holder));
            }else {
                // Other types always show the add layout, which carries the view label set above.
                holder.binding.addToCartLayout.setVisibility(View.VISIBLE);
                holder.binding.quantityContainer.setVisibility(View.INVISIBLE);
            }


        }catch (Exception e) {
            ErrorReporter.logException(e);
        }

        // Listeners are set after the try, so a row whose bind failed part way still answers taps;
        // each lambda captures the item bound at this position.
        holder.binding.productQuantity.plusIcon.setOnClickListener(v -> onPlusClick(item, holder, v));

        // The minus icon goes through onAddClick, which sends a count update handled by
        // productCallback.
        holder.binding.productQuantity.minusIcon.setOnClickListener(v -> onAddClick(item, holder, v));
        holder.binding.addToCartButton.setOnClickListener(v -> onViewOrAddClick(holder,item, v));
        holder.binding.wishlistIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping an already wishlisted item does nothing; markWishlisted is what sets the
                // flag and redraws the icon.
                if(item.getIsInWishlist()==0){
                    listener.onWishlistAdd(item.getId(),item.getName(),holder.binding.productQuantity.quantityText.getText().toString(),item.getSku(),item.getPrice());
                }
            }
        });
        holder.binding.itemContainer.setOnClickListener(v -> onItemClick(item, v));
    }


    /**
     * Holds the row binding and the item last bound to it; bindCartState compares boundItem by
     * reference before touching views.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        final ItemBinding binding;
        FrequentlyboughtItem boundItem;
        public ItemViewHolder(ItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Starting state before any bind: add layout invisible and quantity container gone,
            // until onBindViewHolder or a cart runnable replaces it.
            binding.addToCartLayout.setVisibility(View.INVISIBLE);
            binding.quantityContainer.setVisibility(View.GONE);

            // Font weights are set once per holder rather than per bind, since they do not depend
            // on the item.
            animationHelper.setTextViewWeight(binding.firstTagName, 600);
            animationHelper.setTextViewWeight(binding.secondTagName, 600);
            animationHelper.setTextViewWeight(binding.discountText, 600);
            animationHelper.setTextViewWeight(binding.nameText, 600);
            animationHelper.setTextViewWeight(binding.detailText, 400);
            animationHelper.setTextViewWeight(binding.measurementText, 400);
            animationHelper.setButtonWeight(binding.addToCartButton, 600);
            animationHelper.setTextViewWeight(binding.priceText, 700);
            animationHelper.setTextViewWeight(binding.specialPriceText, 700);
            animationHelper.setTextViewWeight(binding.productQuantity.quantityText, 700);
            animationHelper.setTextViewWeight(binding.productQuantity.quantityLabel, 600);
            animationHelper.setTextViewWeight(binding.captionText, 600);
        }

        /**
         * Adds one unit of a simple product without options, and ignores other types. The select
         * event is logged first with the current time in milliseconds, then AddToCartManager sends
         * the JSON from buildAddCartJson, and the reply reaches cartCallback.
         */
        private void trackAndAddToCart(FrequentlyboughtItem models) {

            if (models.getType().equals("simple") && models.getType().equals("simple") && models.getHasoptions() == 0) {
                cartManager.trackSelectItemUnbxd(models.getId(), "https%3A%2F%2Fwww.shop.example", "",
                        "", "", "", "click",
                        String.valueOf(System.currentTimeMillis()),"",
                        false,false);

                AddToCartManager add=new AddToCartManager(context,cartCallback);
                add.addToCart(buildAddCartJson(models.getId(), "1", "0", new JSONArray(), new JSONArray(), ""),
                        models.getSku(), models.getId(), models.getName(), "",models.getPrice(),models.getProductMeasurement(),
                        "", "Search widget", "", "homepage", models.getSpecialPrice(),
                        String.valueOf(getBindingAdapterPosition()), models.getId());
            }
        }

    }

    /**
     * Shows the spinner in place of the count and sends a one-unit count update. setRowState keeps
     * the row in counter mode until productCallback rewrites the item and redraws it.
     */
    private void onAddClick(FrequentlyboughtItem item, ItemViewHolder holder, View v){

        stockQty = parseQty( item.getStockQuantity());
        holder.binding.productQuantity.quantityText.getText().toString();
        holder.binding.productQuantity.progressBar.setVisibility(View.VISIBLE);
        holder.binding.productQuantity.quantityText.setVisibility(View.GONE);
        // A new CartItemCountUpdater is made for each tap, and all of them share productCallback.
        CartItemCountUpdater cartApi = new CartItemCountUpdater(context, productCallback);
        cartApi.updateItemCount(buildQtyJson(item.getId()), item.getId(), item.getSku(), item.getName(), item.getPrice(), item.getProductMeasurement(),
                item.getType(), "home widget products", "", "home page", item.getSpecialPrice(), String.valueOf(holder.getBindingAdapterPosition()), item.getId());

        setRowState(true,holder.binding.quantityContainer, holder.binding.productQuantity.minusIcon, holder.binding.productQuantity.quantityText, holder.binding.counterContainer,holder.binding.addToCartLayout);
    }

    /**
     * The button label set in onBindViewHolder picks the path: the view label opens the product
     * through the listener with isView true, while any other label switches the row to the counter
     * with a spinner and adds one unit.
     */
    private void onViewOrAddClick(ItemViewHolder holder, FrequentlyboughtItem item,  View v) {

        try {
            if (holder.binding.addToCartButton.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.view_))) {
                listener.onCartAction(item,true);
            } else {
                setRowState(true, holder.binding.quantityContainer, holder.binding.productQuantity.minusIcon, holder.binding.productQuantity.quantityText, holder.binding.counterContainer, holder.binding.addToCartLayout);
                holder.binding.productQuantity.progressBar.setVisibility(View.VISIBLE);
                holder.binding.productQuantity.quantityText.setVisibility(View.GONE);
                holder.trackAndAddToCart(item);
            }
        }catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * A tap anywhere on the row opens the product with isView false.
     */
    private void onItemClick(FrequentlyboughtItem item, View v){
        listener.onCartAction(item,false);
    }

    /**
     * Example: stock 3 with qty "2" shows "2"; stock 3 with an empty qty, or stock 0 with any qty,
     * shows "1".
     */
    private void setQtyText(TextView qtyText, FrequentlyboughtItem item,int stockQty){

        if(stockQty>0){
            if(item.getQty()!=null && !TextUtils.isEmpty(item.getQty())) {
                qtyText.setText(item.getQty());
            }else{
                qtyText.setText(String.valueOf(1));
            }
        }else{
            qtyText.setText(String.valueOf(1));
        }
    }

   /**
    * The whole string is struck through, so the currency symbol is crossed out along with the
    * digits.
    */
   private void setStrikePrice(String strikePrice,TextView txtstrikePrice) {


        // Create a SpannableString with the strikethrough text
        SpannableString spannableString = new SpannableString(strikePrice);
        spannableString.setSpan(
                new StrikethroughSpan(),
                0,
                strikePrice.length(),
                0
        );

        txtstrikePrice.setText(spannableString);


        // Create a bold SpannableString (not displayed)
        String secondLine = "dvs calls";
        SpannableString secondLineSpannable = new SpannableString(secondLine);
        secondLineSpannable.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                secondLineSpannable.length(),
                0
        );
    }

    /**
     * Applies a server count to the first item whose id matches, ignoring case, and redraws only
     * that row; no match does nothing. items.set(i, items.get(i)) returns the element it replaces,
     * which is the same object, so each line changes the item in place. Example: quantity "3" sets
     * qty "3" and added true, while "" or "0" is stored as qty but clears the added flag.
     */
    private void updateItemQty(String productId, boolean isAdded,String quantity) {
        int funPosition = 0;
        for (FrequentlyboughtItem p : items) {
            if (p.getId().equalsIgnoreCase(productId)) {
                items.set(funPosition, items.get(funPosition)).setItemAddedCart(isAdded);
                items.set(funPosition, items.get(funPosition)).setQty(quantity);
                if(quantity.equalsIgnoreCase("")||quantity.equalsIgnoreCase("0")){
                    items.set(funPosition, items.get(funPosition)).setItemAddedCart(false);
                }
                items.set(funPosition, items.get(funPosition));
                notifyItemChanged(funPosition);
                break;
            } else {
                funPosition = funPosition + 1;
            }
        }
    }

    /**
     * Redraws the first row whose id matches, ignoring case, without changing its data, so it is
     * rebound from its current item; no match does nothing.
     */
    private void refreshItem(String productId) {
        int funPosition = 0;

        for (FrequentlyboughtItem p : items) {
            if (p.getId().equalsIgnoreCase(productId)) {
                notifyItemChanged(funPosition);
                break;
            } else {
                funPosition = funPosition + 1;
            }
        }
    }


    /**
     * Vibrates for 200 ms only when the haptics preference is "yes", ignoring case; API 26 and up
     * use VibrationEffect, older versions the duration overload.
     */
    private void   vibrateIfEnabled(Context context ) {
        if (sessionPrefs.getHaptics()!=null &&  sessionPrefs.getHaptics().equalsIgnoreCase("yes")) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // New API (Android 8.0+)
                    vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    // Old API (Android 7.x and below)
                    vibrator.vibrate(200);
                }
            }
        }
    }

    /**
     * Formats a price value with currency symbol and 2 decimal places.
     */
    private String formatPrice(double price) {
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale, so 12.5
        // gives the currency symbol, a space, then "12.50".
        DecimalFormat formatter = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        return currencySymbol + " " + formatter.format(price);
    }

    /**
     * Percent off the old price. A zero old price with a positive new price gives negative
     * infinity, which fails the above-5 check, so the generic offer text shows.
     */
    private double discountPercent(double newPrice, double oldPrice) {
        return (1 - (newPrice / oldPrice)) * 100;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Callbacks to the host screen: onWishlistAdd passes the row's displayed quantity text, and
     * onCartAction's flag tells a view-button tap (true) from a row tap (false).
     */
    public interface ItemActionListener {
        void onWishlistAdd(String id, String name, String quantity, String sku, String price);
        void onCartAction(FrequentlyboughtItem id,boolean isView);
    }

    @Override
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToParent is false because RecyclerView attaches the row view itself.
        ItemBinding binding = ItemBinding.inflate(inflater, parent, false);
        return new ItemViewHolder(binding);
    }


    private void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the whole list and redraws everything; clearItems notifies once with the list
     * empty, and the new items are then added and notified again.
     */
    public void replaceItems(List<FrequentlyboughtItem> list) {
        if (items != null) {
            clearItems();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Goes through Float so decimal strings parse, then truncates toward zero: "2.9" gives 2 and
     * "-0.5" gives 0. Null or non-numeric input is logged and gives 0.
     */
    private int parseQty(String raw) {
        try {
            return (int) Float.parseFloat(raw);
        } catch (Exception e) {
            ErrorReporter.logException(e);
            return 0;
        }
    }


    /**
     * Builds {"data":{...}} for an add request, with the store id falling back to "1" when unset.
     * When isStoreSelected is false, the substore, the quote taken from the current user id, the
     * Android ID and the delivery fields are filled, each empty when unset; otherwise all six are
     * sent as empty strings. Because data is put into json last, a JSONException leaves the result
     * as "{}".
     */
    @SuppressLint("HardwareIds")
    private String buildAddCartJson(String productId, String qty, String hasCustomOption,
                                    JSONArray productDetails, JSONArray productGiftDetails,
                                    String referenceId) {
        JSONObject json = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            if (sessionPrefs.getStoreId() != null && !TextUtils.isEmpty(sessionPrefs.getStoreId())) {
                data.put("store", sessionPrefs.getStoreId());
            } else {
                data.put("store", "1");
            }
            data.put("productId", productId);
            data.put("service", "addcartitem");
            data.put("currency", AppConstants.currency);
            data.put("customerId", sessionPrefs.getCustomerId());
            data.put("globalQty", qty);
            data.put("note", referenceId);
            data.put("hasCustomOption", hasCustomOption);
            data.put("_productDetails", productDetails);
            data.put("_productGiftDetails", productGiftDetails);
            data.put("isFromCart", "false");

            if (!sessionPrefs.isStoreSelected()) {
                data.put("substoreId", sessionPrefs.getActiveStoreId());
                if (sessionPrefs.getCurrentUserId() != null && !TextUtils.isEmpty(sessionPrefs.getCurrentUserId())) {
                    data.put("quoteId", sessionPrefs.getCurrentUserId());
                } else {
                    data.put("quoteId", "");
                }
                // Reading ANDROID_ID is what the HardwareIds suppression on this method covers.
                data.put("deviceId", Settings.Secure.getString(Objects.requireNonNull(context).getContentResolver(), Settings.Secure.ANDROID_ID));
                if (sessionPrefs.getActiveDeliveryMode() != null && !TextUtils.isEmpty(sessionPrefs.getActiveDeliveryMode())) {
                    data.put("deliveryMethod", sessionPrefs.getActiveDeliveryMode());
                } else {
                    data.put("deliveryMethod", "");
                }
                if (sessionPrefs.getGovernorate() != null && !TextUtils.isEmpty(sessionPrefs.getGovernorate())) {
                    data.put("homeDeliveryGovernorate", sessionPrefs.getGovernorate());
                } else {
                    data.put("homeDeliveryGovernorate", "");
                }
                if (sessionPrefs.getActiveAreaName() != null && !TextUtils.isEmpty(sessionPrefs.getActiveAreaName())) {
                    data.put("homeDeliveryArea", sessionPrefs.getActiveAreaName());
                } else {
                    data.put("homeDeliveryArea", "");
                }
            } else {
                data.put("substoreId", "");
                data.put("quoteId", "");
                data.put("deviceId", "");
                data.put("deliveryMethod", "");
                data.put("homeDeliveryGovernorate", "");
                data.put("homeDeliveryArea", "");
            }

            if (sessionPrefs.getSessionType() != null && !TextUtils.isEmpty(sessionPrefs.getSessionType())) {
                data.put("store_type", sessionPrefs.getSessionType());
            } else {
                data.put("store_type", "");
            }
            json.put("data", data);
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
        return json.toString();
    }

    /**
     * Same envelope as buildAddCartJson, for a one-unit count change: qty is always "1" and
     * quoteItemId empty. substoreId and quoteId are sent whether or not a store is selected; only
     * the device id depends on isStoreSelected. A JSONException again gives "{}".
     */
    private String buildQtyJson(String productId ) {
        JSONObject json = new JSONObject();
        try {
            JSONObject data = new JSONObject();

            if (sessionPrefs.getStoreId() != null && !TextUtils.isEmpty(sessionPrefs.getStoreId())) {
                data.put("store", sessionPrefs.getStoreId());
            } else {
                data.put("store", "1");
            }
            data.put("productId", productId);
            data.put("customerId", sessionPrefs.getCustomerId());
            data.put("qty", "1");
            data.put("quoteItemId", "");
            data.put("substoreId", sessionPrefs.getActiveStoreId());
            if(sessionPrefs.getCurrentUserId()!=null && !TextUtils.isEmpty(sessionPrefs.getCurrentUserId())){
                data.put("quoteId", sessionPrefs.getCurrentUserId());
            }else{
                data.put("quoteId", "");
            }

            if (!sessionPrefs.isStoreSelected()) {
                data.put("deviceId", Settings.Secure.getString(Objects.requireNonNull(context).getContentResolver(), Settings.Secure.ANDROID_ID));
            } else {
                data.put("deviceId", "");
            }
            if (sessionPrefs.getSessionType() != null && !TextUtils.isEmpty(sessionPrefs.getSessionType())) {
                data.put("store_type", sessionPrefs.getSessionType());
            } else {
                data.put("store_type", "");
            }

            json.put("data", data);
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
        return json.toString();
    }

    /**
     * Switches a row between counter mode (active: quantity container shown and enabled, add
     * layout gone) and add mode (controls disabled, add layout shown, quantity container gone).
     * The counter container stays visible in both modes. ApplyCartQtyRunnable calls it as well as
     * this class.
     */
    final void setRowState(boolean active, LinearLayout initialContainer, ImageView minusButton, TextView minumcounter,RelativeLayout counterContainer,LinearLayout add_to_cart_layout) {
        try {
            if (active) {
                initialContainer.setEnabled(true);
                initialContainer.setVisibility(View.VISIBLE);
                minusButton.setEnabled(true);
                minumcounter.setEnabled(true);
                counterContainer.setEnabled(true);
                counterContainer.setVisibility(View.VISIBLE);
                add_to_cart_layout.setVisibility(View.GONE);
            } else {


                initialContainer.setEnabled(false);
                minusButton.setEnabled(false);
                minumcounter.setEnabled(false);
                counterContainer.setEnabled(false);
                counterContainer.setVisibility(View.VISIBLE);
                add_to_cart_layout.setVisibility(View.VISIBLE);
                initialContainer.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Runs as a task on databaseExecutor. Only the repository lookup happens here; the view work
     * is handed to AsyncRunner along with the state that was found.
     */
    private void bindCartState(FrequentlyboughtItem item, ItemViewHolder holder) {
        CartItemState cartItemState = cartRepository.find(item.getId());
        // A row recycled for another item while the lookup ran is left to that item's own lookup.
        if (cartItemState != null) {

            // A found entry fills the counter with its cart quantity through ApplyCartQtyRunnable;
            // the item is compared by identity, not equality.
            new AsyncRunner().execute(() -> { if (holder.boundItem == item) new ApplyCartQtyRunnable(this,holder,item,cartItemState).run(); });
        } else {
            new AsyncRunner().execute(() -> { if (holder.boundItem == item) new ShowAddButtonRunnable(this,holder).run(); });
        }
    }

    /**
     * Plus adds one more unit through the same trackAndAddToCart call as the first add, and
     * cartCallback then applies the returned itemCount to the row.
     */
    private void onPlusClick(FrequentlyboughtItem item, ItemViewHolder holder, View v) {
        stockQty = parseQty( item.getStockQuantity());
        int quantity = Integer.parseInt(holder.binding.productQuantity.quantityText.getText().toString());
        setRowState(true,holder.binding.quantityContainer, holder.binding.productQuantity.minusIcon, holder.binding.productQuantity.quantityText, holder.binding.counterContainer,holder.binding.addToCartLayout);
        holder.binding.productQuantity.progressBar.setVisibility(View.VISIBLE);
        holder.binding.productQuantity.quantityText.setVisibility(View.GONE);
        holder.trackAndAddToCart(item);
    }


    /**
     * Sets the wishlist flag on the first item with that id, ignoring case, and redraws its row so
     * the selected heart shows; an unknown id changes nothing.
     */
    public void markWishlisted(String productId) {
        if (items != null) {
            boolean proFound = false;
            int funPosition = 0;
            for (FrequentlyboughtItem p : items) {
                if (p.getId().equalsIgnoreCase(productId)) {
                    proFound = true;
                    p.setIsInWishlist(1);
                    break;
                } else {
                    funPosition = funPosition + 1;
                }
            }
            if (proFound) {
                notifyItemChanged(funPosition);

            }
        }

    }
}
