/*
 * Binds a list of orders to rows of an order-history list, one row per order. Each bind fills the
 * row's labels, totals, product thumbnails and time slot, maps the order state to a status text
 * and a pair of visibilities, and colours the row by whether the vertical is "qcom". The list
 * reference, fonts, inflater and preferences are set once in the constructor and shared by every
 * holder, because the holder is an inner class that reads them directly. Row taps and re-order
 * taps go back through the listener, and thumbnail taps are sent to the same listener by the
 * nested image adapter.
 */
package app.orders2;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.my_orders_model.new_my_orders_model.Order;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.session.CountryConfig;
import app.session.SessionPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, so any change the caller makes to it
     * only shows after a notify call on this adapter.
     */
    private final List<Order> orders;
    private final Activity activity;
    private final OrderActionListener listener;
    private final Typeface regularTypeface;
    private final Typeface semiboldTypeface;
    private final LayoutInflater inflater;
    private final SessionPreferences preferences;
    /**
     * Holds whichever holder was created last; it is overwritten on every onCreateViewHolder call.
     */
    private OrderViewHolder currentHolder;
    private FontManager fontHelper;

    public OrderAdapter(List<Order> orders, Activity activity, OrderActionListener listener) {
        this.orders = orders;
        this.activity = activity;
        this.listener = listener;

        regularTypeface = Typeface.createFromAsset(activity.getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        semiboldTypeface = Typeface.createFromAsset(activity.getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        preferences = new SessionPreferences(activity);
        fontHelper = FontManager.getInstance();
    }

    /**
     * Turns a 12-hour start and end time plus an "MMM dd, yyyy" date into "dd MMM | HH:mm -
     * HH:mm". For example, start "02:30 PM" and end "04:00 PM" give a time part of "14:30 -
     * 16:00". If any of the three strings fails to parse, the exception is reported and an empty
     * string is returned, because the result is only assigned after all three parses succeed.
     */
    private String formatTimeSlot(String s, String e, String d) {
        String formattedTimeSlot = "";
        // Locale.ENGLISH keeps month names and AM/PM markers parsing the same whatever the device
        // language is.
        SimpleDateFormat inputFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        SimpleDateFormat outputTimeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

        try {
            // Parse time slot start and end
            Date startTime = timeFormat.parse(s);
            Date endTime = timeFormat.parse(e);

            // Parse the date
            Date date = inputFormat.parse(d);

            // Format the output
            String datePart = outputDateFormat.format(date);
            String timeSlotPart = outputTimeFormat.format(startTime) + " - " + outputTimeFormat.format(endTime);

            formattedTimeSlot = datePart + " | " + timeSlotPart;
        } catch (ParseException ex) {
            ErrorReporter.logException(ex);
        }

        return formattedTimeSlot;
    }

    /**
     * Appends one order and redraws the whole list; a null backing list makes this do nothing.
     */
    public void addOrder(Order newOrder) {
        if (orders != null) {

            orders.add(newOrder);
            notifyDataSetChanged();  // This will refresh the RecyclerView
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderAdapter.OrderViewHolder holder, int position) {
        // Each branch below sets every view it touches, so a recycled holder doesn't keep state
        // from the order it showed before.
        Order order = orders.get(position);
        String str = order.getOrderDate();
        String[] part = str.split(" ");
        boolean status_color = false;
        String orderStatusText;
        String firstPart = part[0];
        // The ID label depends on the vertical string, compared case-insensitively. Any value
        // other than "qcom" or "telriren" gets the grocery label.
        if (order.getVertical().equalsIgnoreCase("qcom")) {
            holder.orderIdLabel.setText(activity.getResources().getString(R.string.order_id_rush));
        } else if (order.getVertical().equalsIgnoreCase("telriren")) {
            holder.orderIdLabel.setText(activity.getResources().getString(R.string.order_id_telriren));
        } else {
            holder.orderIdLabel.setText(activity.getResources().getString(R.string.grocery_order_id));


        }

        holder.totalAmountText.setText(String.format("%s %s", new CountryConfig(activity).getCurrencyName(), order.getGrandTotal()));
        holder.orderNumberText.setText(String.format("%s", order.getOrderId()));
        // Holds at most six URLs when an order has more than six images.
        List<String> imageUrls = new ArrayList<>();
        if (order.getProductImages() != null && order.getProductImages().size() >= 1 && !order.getProductImages().isEmpty()) {

            holder.productImagesLayout.setVisibility(View.VISIBLE);

            ProductImagesAdapter productImagesAdapter = null;
            // More than six images: only the first six are shown, and a "+N" label gives the rest,
            // e.g. nine images show six thumbnails and "+3".
            if (order.getProductImages().size() > 6) {

                for (int i = 0; i < 6; i++) {
                    imageUrls.add(order.getProductImages().get(i));
                }
                // The "qcom" test here is case-sensitive, unlike the case-insensitive test used
                // for the ID label above; the order ID lets a thumbnail tap open this order.
                productImagesAdapter = new ProductImagesAdapter(activity, imageUrls, order.getVertical().equals("qcom"), listener, this.orders.get(position).getOrderId());
                holder.moreImagesText.setVisibility(View.VISIBLE);
                holder.moreImagesText.setText("+" + (order.getProductImages().size() - 6));


            } else {
                productImagesAdapter = new ProductImagesAdapter(activity, order.getProductImages(), order.getVertical().equals("qcom"), listener, this.orders.get(position).getOrderId());
                holder.moreImagesText.setVisibility(View.GONE);

            }
            holder.productImagesRecycler.setAdapter(productImagesAdapter);
        } else {

            holder.productImagesLayout.setVisibility(View.GONE);
        }


        // The states "processing", "pending_payment", "pending", "order_placed", "on_our_way",
        // "preparing_order" and "ready_to_deliver" count as active: the active-order section is
        // shown, the re-order button is hidden and status_color becomes true. Cancelled, failed,
        // delivered and complete orders do the opposite. Any state not listed is handled like an
        // active order, with the "on our way" text.
        switch (order.getOrderState()) {
            case "processing":
            case "pending_payment":
            case "pending":
            case "order_placed": {
                holder.activeOrderLayout.setVisibility(View.VISIBLE);
                holder.reOrderButton.setVisibility(View.GONE);
                orderStatusText = activity.getResources().getString(R.string.txt_order_place);
                status_color = true;
                break;
            }
            case "canceled": {
                holder.activeOrderLayout.setVisibility(View.GONE);
                holder.reOrderButton.setVisibility(View.VISIBLE);
                orderStatusText = activity.getResources().getString(R.string.txt_cancelled);
                break;
            }
            case "payment_failed": {
                holder.activeOrderLayout.setVisibility(View.GONE);
                holder.reOrderButton.setVisibility(View.VISIBLE);
                orderStatusText = activity.getResources().getString(R.string.txt_payment_failed);
                break;
            }
            case "payment_cancelled": {
                holder.activeOrderLayout.setVisibility(View.GONE);
                holder.reOrderButton.setVisibility(View.VISIBLE);
                orderStatusText = activity.getResources().getString(R.string.txt_payment_cancelled);
                break;
            }
            case "on_our_way": {
                holder.activeOrderLayout.setVisibility(View.VISIBLE);
                holder.reOrderButton.setVisibility(View.GONE);
                orderStatusText = activity.getResources().getString(R.string.txt_on_our_way);
                status_color = true;
                break;
            }
            case "preparing_order": {
                holder.activeOrderLayout.setVisibility(View.VISIBLE);
                holder.reOrderButton.setVisibility(View.GONE);
                orderStatusText = activity.getResources().getString(R.string.txt_praparing_order);
                status_color = true;
                break;
            }
            case "ready_to_deliver": {
                holder.activeOrderLayout.setVisibility(View.VISIBLE);
                holder.reOrderButton.setVisibility(View.GONE);
                orderStatusText = activity.getResources().getString(R.string.txt_ready_to_deliver);
                status_color = true;

                break;
            }
            case "delivered": {
                holder.activeOrderLayout.setVisibility(View.GONE);
                holder.reOrderButton.setVisibility(View.VISIBLE);

                // A shipping method containing "Click And Collect" is shown as collected rather
                // than delivered; the same rule is repeated for "complete".
                if (order.getShippingMethod().contains("Click And Collect")) {
                    orderStatusText = activity.getResources().getString(R.string.txt_collected);
                } else {
                    orderStatusText = activity.getResources().getString(R.string.txt_deliverd);
                }
                break;
            }
            case "complete": {
                holder.activeOrderLayout.setVisibility(View.GONE);
                holder.reOrderButton.setVisibility(View.VISIBLE);

                if (order.getShippingMethod().contains("Click And Collect")) {
                    orderStatusText = activity.getResources().getString(R.string.txt_collected);
                } else {
                    orderStatusText = activity.getResources().getString(R.string.txt_deliverd);
                }
                break;
            }


            default: {
                holder.activeOrderLayout.setVisibility(View.VISIBLE);
                holder.reOrderButton.setVisibility(View.GONE);

                orderStatusText = activity.getResources().getString(R.string.txt_on_our_way);

                status_color = true;
                break;
            }
        }

        holder.orderStatusText.setText(orderStatusText);
        // Exactly one product uses the singular word; any other count, including zero, uses the
        // plural.
        if (order.getProducts().size() == 1) {
            holder.totalProductsText.setText(order.getProducts().size() + " " + activity.getString(R.string.product));
        } else {
            holder.totalProductsText.setText(order.getProducts().size() + " " + activity.getString(R.string.products));
        }

        holder.dateAndTimeText.setText(formatTimeSlot(order.getTimeSlotDetail().getStartTime(), order.getTimeSlotDetail().getEndTime(), order.getTimeSlotDetail().getDateValue()));
        // Shows "title - area" when the address has a non-empty title, otherwise the area alone.
        if (order.getAddressDetails().getTitle() != null && !order.getAddressDetails().getTitle().isEmpty()) {
            holder.addressText.setText(order.getAddressDetails().getTitle() + " - " + order.getAddressDetails().getArea());
        } else {
            holder.addressText.setText(order.getAddressDetails().getArea());
        }


        // "qcom" orders get the green palette on the re-order button, status text and status card;
        // every other vertical gets the orange palette.
        if (Objects.equals(TextUtils.equals(order.getVertical(), "qcom"), true)) {
            holder.reOrderButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.RushGreen)));
            holder.reOrderButton.setTextColor(ContextCompat.getColor(activity, R.color.RushGreen));
            holder.reOrderButton.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.RushGreen)));
            holder.orderStatusText.setTextColor(ContextCompat.getColor(activity, R.color.RushGreen));
            holder.orderStatusCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.RushLightGreen));
            holder.verticalImage.setImageResource(R.drawable.round_safeway_logo);

        } else {
            holder.reOrderButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.primaryFc6D14)));
            holder.reOrderButton.setTextColor(ContextCompat.getColor(activity, R.color.primaryFc6D14));
            holder.reOrderButton.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.primaryFc6D14)));
            holder.orderStatusText.setTextColor(ContextCompat.getColor(activity, R.color.primaryFc6D14));
            holder.orderStatusCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.EComLightOrange));
            holder.verticalImage.setImageResource(R.drawable.round_safeway_logo);
        }


        // Active orders, as chosen by the state switch, fill the card with the vertical's accent
        // colour; all others use a neutral light background.
        if (status_color) {
            if (Objects.equals(TextUtils.equals(order.getVertical(), "qcom"), true)) {
                holder.orderCardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.RushGreen));

            } else {

                holder.orderCardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.primaryFc6D14));
            }
        } else {
            holder.orderCardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.very_light_pink));

        }
    }

    @NonNull
    @Override
    public OrderAdapter.OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                           int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // rows itself.
        View view = inflater.inflate(R.layout.order_status_recyclerview, parent, false);
        currentHolder = new OrderViewHolder(view);
        return currentHolder;

    }

    /**
     * Callbacks for a tapped order, which passes its ID, and for a re-order tap, which passes the
     * adapter position.
     */
    public interface OrderActionListener {
        void onOrderSelected(String orderId);

        void onReorder(int position);
    }

    /**
     * Inner, not static, so it can read the adapter's typefaces, font helper, preferences,
     * listener and order list.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        final TextView orderNumberText;
        final TextView totalAmountText;
        final TextView paymentMethodText;
        final TextView orderStatusText;
        final TextView totalAmountLabel;
        final TextView orderIdLabel;
        private RecyclerView productImagesRecycler;
        final CardView orderCardView;
        final MaterialButton reOrderButton;
        final LinearLayout orderLayout;
        final AppCompatImageView arrowForwardImage;
        final AppCompatImageView paymentMethodImage;
        final TextView totalProductsText;
        final TextView totalProductsLabel;
        final CardView orderStatusCard;
        final TextView dateAndTimeText;
        final TextView addressText;
        private TextView moreImagesText;
        private LinearLayout productImagesLayout;
        private ImageView verticalImage;
        private LinearLayout activeOrderLayout;

        OrderViewHolder(View itemView) {
            super(itemView);
            orderNumberText = itemView.findViewById(R.id.textViewOrderNumber);
            totalAmountText = itemView.findViewById(R.id.totalAmountTextView);
            paymentMethodText = itemView.findViewById(R.id.paymentMethodTextView);
            orderStatusText = itemView.findViewById(R.id.orderStatusTextView);
            totalAmountLabel = itemView.findViewById(R.id.totalAmountLabelTextView);
            orderIdLabel = itemView.findViewById(R.id.textViewNumber);
            productImagesRecycler = itemView.findViewById(R.id.productImagesRecyclerView);
            // Marks the nested thumbnail list as keeping a fixed size when its content changes.
            productImagesRecycler.setHasFixedSize(true);
            orderCardView = itemView.findViewById(R.id.cardView);
            reOrderButton = itemView.findViewById(R.id.reOrderButton);
            orderLayout = itemView.findViewById(R.id.linearLayout);
            arrowForwardImage = itemView.findViewById(R.id.arrowForwardImageView);
            paymentMethodImage = itemView.findViewById(R.id.paymentMethodImageView);
            totalProductsText = itemView.findViewById(R.id.totalOrdersTextView);
            totalProductsLabel = itemView.findViewById(R.id.totalOrdersLabel);
            orderStatusCard = itemView.findViewById(R.id.orderStatusCardView);
            dateAndTimeText = itemView.findViewById(R.id.dateAndTimeTextView);
            addressText = itemView.findViewById(R.id.addressNameAndAreaTextView);

            moreImagesText = itemView.findViewById(R.id.moreImagesTextView);
            productImagesLayout = itemView.findViewById(R.id.productImagesLinearLayout);
            verticalImage = itemView.findViewById(R.id.orderVerticalImageView);

            activeOrderLayout = itemView.findViewById(R.id.activeOrderViewLinearLayout);

            // Set fonts
            paymentMethodText.setTypeface(regularTypeface);
            // Value fields get weight 600 and their labels get weight 400.
            fontHelper.setTextViewWeight(orderNumberText, 600);
            fontHelper.setTextViewWeight(totalProductsText, 600);
            fontHelper.setTextViewWeight(totalAmountText, 600);
            fontHelper.setTextViewWeight(orderStatusText, 600);
            fontHelper.setTextViewWeight(addressText, 600);
            fontHelper.setButtonWeight(reOrderButton, 600);
            fontHelper.setTextViewWeight(orderIdLabel, 400);
            fontHelper.setTextViewWeight(totalProductsLabel, 400);
            fontHelper.setTextViewWeight(totalAmountLabel, 400);
            fontHelper.setTextViewWeight(dateAndTimeText, 400);
            fontHelper.setTextViewWeight(moreImagesText, 600);

            orderLayout.setOnClickListener(this::onOrderClicked);
            reOrderButton.setOnClickListener(this::onReorderClicked);
            // For Arabic the forward arrow is turned 180 degrees so it points the other way in the
            // right-to-left layout.
            if (preferences.getLanguage() != null && preferences.getLanguage().equalsIgnoreCase("ar")) {
                arrowForwardImage.setRotation(180);
            }

        }

        private void onOrderClicked(View view) {
            // The position is NO_POSITION while the row is being removed or the data is changing
            // before the next layout; returning early keeps orders.get from being called with it.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onOrderSelected(orders.get(position).getOrderId());
        }

        private void onReorderClicked(View view) {
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Sends the position rather than the order, so the listener looks the order up in its
            // own list.
            listener.onReorder(position);
        }


    }


}
