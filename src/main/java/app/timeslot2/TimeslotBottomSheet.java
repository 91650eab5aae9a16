/*
 * Runs the checkout step where the shopper picks a delivery or pickup date and time, then sends
 * that choice to the server. When the view is created it builds its helpers and two lists: a
 * horizontal strip of dates and a vertical list of times for the chosen date. It then fetches the
 * available dates, fills the lists, preselects a slot and saves the returned address details in
 * the session. Tapping a date swaps in a fresh time list and disables confirm, and tapping an open
 * time enables it again. Confirm copies the choice into the shared DeliverySlotInfo singleton and
 * posts it as JSON. On success it hands the price summary to the activity as a fragment result and
 * dismisses the sheet.
 */
package app.timeslot2;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.new_home_design.SubStoreDetails;
import com.dornerel.jo.data_model.updated_time_slot_model.DataItem;
import com.dornerel.jo.data_model.updated_time_slot_model.TimeItem;
import com.dornerel.jo.data_model.updated_time_slot_model.TimeSlotResponse;
import com.dornerel.jo.data_model.updated_time_slot_model.TimeslotItem;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.NetworkChecker;

import app.analytics4.AnalyticsTracker;
import app.cart.ValueHolder;
import app.databinding.DeliverySlotBindingBase;
import app.progress.ProgressDialogFactory;
import app.filters.DeliverySlotInfo;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.SessionPreferences;
import app.timeslot3.TimeSlotAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be built through newInstance, because onCreate reads its settings with requireArguments.
 * All network work starts from onViewCreated, and results come back through Retrofit callbacks
 * that update the bound views directly.
 */
public class TimeslotBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and read by every method that touches a view, so those methods can only
     * run after onCreateView has inflated the layout.
     */
    private DeliverySlotBindingBase binding;
    /**
     * Adapter for the horizontal date strip. Each successful fetch that returns dates builds a new
     * one and attaches it to scheduleDeliveryRecyclerView.
     */
    private TimeSlotAdapter dateAdapter;
    /**
     * Adapter for the vertical list of times of one date, attached to deliveryDateRecyclerView. It
     * is replaced with a new instance, never refilled, whenever the shown date changes.
     */
    private app.timeslot.TimeSlotAdapter timeAdapter;
    /**
     * initViews sets an empty instance, and each successful fetch replaces it with the parsed
     * server reply.
     */
    private TimeSlotResponse timeslotResponse;
    private SessionPreferences session;
    private NetworkChecker connectivity;
    /**
     * Progress dialog shown only while a submit request is in flight. This is separate from
     * dialog, which is the bottom sheet itself.
     */
    private Dialog loadingDialog;
    private AnalyticsTracker analytics;
    /**
     * The sheet's own dialog, kept from onCreateDialog so the back and order-now buttons and a
     * successful submit can dismiss it.
     */
    private Dialog dialog;
    /**
     * Kept so onDestroy can cancel whichever request is still running when the fragment goes away.
     */
    private Call<JsonObject> timeslotCall, selectCall;
    /**
     * Both are read from the arguments in onCreate and sent with the fetch. A deliveryType of
     * "ctc" or "ctcdelivery" switches the header to the pickup option and shows the ctc switch
     * when there are no slots.
     */
    private String totalPrice, deliveryType;
    /**
     * noTimeslots becomes true when the reply carries no timeslot groups. errorShown decides
     * whether a pending errorMessage still blocks the confirm button.
     */
    private boolean noTimeslots, errorShown = false;
    /**
     * Server reason taken from the first timeslot group when it offers no dates. While it is
     * non-empty and errorShown is false, confirm shows it instead of submitting.
     */
    private String errorMessage;
    /**
     * FontManager singleton, used only by setupAnimations to set font weights on labels and
     * buttons.
     */
    private FontManager viewAnimator;

    // Property to track if any slot is selected

    private boolean slotSelected = false;

    // Properties to track selected slots
    private DataItem selectedDate = null;
    /**
     * saveSelection refuses to submit unless both selectedDate and selectedTime are non-null, so
     * clearing either one disables submission until the user picks again.
     */
    private TimeItem selectedTime = null;
    /**
     * Defaults to "0" but is overwritten in onCreate from the "isNow" argument. It is passed
     * unchanged into DeliverySlotInfo.setSlot.
     */
    private String isNow = "0";

    /**
     * Returns the integer before the first "/" in the slot text, or 1 when that part is not a
     * number. For example "3/10" gives 3, "7" gives 7, and "" or "x/5" log the parse error and
     * give 1. A null argument throws at split, which is outside the try.
     */
    private int parseLimitValue(String slotNumber) {
        // With no "/" in the text, split returns the whole string as element 0, so plain numbers
        // parse directly.
        String number = slotNumber.split("/")[0]; //splitting number from string

        // The fallback returned whenever parseInt throws.
        int value = 1;
        try {
            value = Integer.parseInt(number);

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        return value;
    }

    /**
     * Maps the numeric order type, already turned into text, to the label sent with time-slot
     * analytics. For example "4" gives "Express Delivery". Null or any value outside 1 to 5 gives
     * "".
     */
    private String getOrderTypeLabel(String orderType) {
        String orderTypeLabel = "";
        if (orderType != null) {
            if (orderType.equalsIgnoreCase("1")) {
                orderTypeLabel = "Same Day Delivery";
            } else if (orderType.equalsIgnoreCase("2")) {
                orderTypeLabel = "Standard Delivery";
            } else if (orderType.equalsIgnoreCase("3")) {
                orderTypeLabel = "Click And Collect Same Day";

            } else if (orderType.equalsIgnoreCase("4")) {
                orderTypeLabel = "Express Delivery";

            } else if (orderType.equalsIgnoreCase("5")) {
                orderTypeLabel = "Click And Collect";
            }
        }
        return orderTypeLabel;
    }

    /**
     * Runs when the user taps a date. It greys out confirm, drops the chosen time and shows the
     * times of the tapped date. The user must then pick a time on that date before confirm becomes
     * usable again.
     */
    private final TimeSlotAdapter.SelectionListener dateClickListener = new TimeSlotAdapter.SelectionListener() {
        @Override
        public void onSlotSelected(DataItem dateResponse, String s) {
            try {
                // Confirm stays greyed and disabled until timeClickListener accepts a time for the
                // new date.
                binding.confirmMaterialButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.brownGrey));
                binding.confirmMaterialButton.setClickable(false);
                binding.confirmMaterialButton.setEnabled(false);
                selectedDate = dateResponse; // Update selected date

                // Clear adapter and selected time

                timeAdapter.clearSelection();
                // A null selectedTime makes saveSelection return false, so a stale time from the
                // previous date can never be submitted with the new date.
                selectedTime = null;

                // Set new adapter
                timeAdapter = new app.timeslot.TimeSlotAdapter(dateResponse.getSlotType(), requireActivity(), dateResponse.getTime(), timeClickListener, "", dateResponse.getDateValue());
                // The delivery type must be set again because a fresh adapter instance was just
                // built.
                timeAdapter.setDeliveryType(deliveryType);
                // deliveryDateRecyclerView is the vertical list set up in onViewCreated, and it is
                // the one that holds the times.
                binding.deliveryDateRecyclerView.setAdapter(timeAdapter);
            } catch (Exception e) {
                // Any failure is only logged, so the buttons and lists stay in whatever state was
                // reached before the exception.
                ErrorReporter.logException(e);
            }

        }
    };

    /**
     * Runs when the user taps a time. Only items whose limit status is 1 are accepted. Any other
     * tap is ignored, which leaves the earlier selection and button state unchanged.
     */
    private final app.timeslot.TimeSlotAdapter.SlotSelectListener timeClickListener = new app.timeslot.TimeSlotAdapter.SlotSelectListener() {

        @Override
        public void onSlotSelected(String dayDate, TimeItem timeItem, String limit) {
            parseLimitValue(limit);
            // Only available slots can be selected
            if (timeItem != null && timeItem.getLimitStatus() == 1) {
                try {
                    // The date half of the selection comes from the date tap or from the automatic
                    // preselection in fetchDeliveryDates.
                    selectedTime = timeItem;
                    // The enabled colour depends on the session type: "qcom" uses RushGreen and
                    // anything else uses primaryFc6D14. A null session type counts as not "qcom".
                    if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                        binding.confirmMaterialButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.RushGreen));
                    } else {
                        binding.confirmMaterialButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.primaryFc6D14));
                    }
                    // Clickable and enabled are both set, so the button reacts to taps again after
                    // the date listener or the no-slot branch disabled it.
                    binding.confirmMaterialButton.setClickable(true);
                    binding.confirmMaterialButton.setEnabled(true);
                    // Reports the tapped slot. The label comes from getOrderTypeLabel, so an order
                    // type of 2 is sent as "Standard Delivery". Any exception here, including one
                    // from a null selectedDate, is caught below after the button has already been
                    // enabled.
                    analytics.logTimeSlotSelectedAsync(
                            selectedTime.getStartTime(),            // startTime
                            selectedTime.getEndTime(),              // endTime
                            selectedDate.getDateValue(),               // date
                            getOrderTypeLabel(String.valueOf(selectedDate.getOrderType())), // orderTypeLabel
                            selectedTime.getOrderPrice(),           // price
                            deliveryType                            // deliveryType
                    );
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }

            }
        }

    };

    /**
     * Requests the available dates and times for the current store and cart, shows the shimmer
     * while waiting, and builds the whole sheet from the reply. It is called from onViewCreated
     * when the device is connected, and again from the error view's retry button.
     */
    private void fetchDeliveryDates() {
        // LinkedHashMap keeps insertion order, so the parameters are sent in the order they are
        // put here.
        Map<String, String> params = new LinkedHashMap<>();

        // When the session has no store id, "1" is sent as the store.
        if (session != null && !TextUtils.isEmpty(session.getStoreId())) {
            params.put("store", session.getStoreId());
        } else {
            params.put("store", "1");
        }

        // Unlike the other keys, the customer id is put as returned, with no empty-string
        // fallback.
        params.put("customer_id", session.getCustomerId());

        // Missing values are sent as "" rather than left out, so the request always carries every
        // key. For example a null totalPrice is sent as totalPrice="".
        if (totalPrice != null && !TextUtils.isEmpty(totalPrice)) {
            params.put("totalPrice", totalPrice);
        } else {
            params.put("totalPrice", "");
        }

        // Always "true" for this screen.
        params.put("is_check_out", "true");
        if (deliveryType != null && !TextUtils.isEmpty(deliveryType)) {
            params.put("delivery_type", deliveryType);
        } else {
            params.put("delivery_type", "");
        }

        // Sends the session type, such as "qcom", or "" when none is set.
        if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
            params.put("store_type", session.getSessionType());
        } else {
            params.put("store_type", "");
        }

        // Start shimmer animation
        binding.shimmerLayout.startShimmerAnimation();
        // The shimmer stays visible until a reply is handled. The success branches and showError
        // hide it.
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        // A new ApiService proxy is created from the shared mobile client on every fetch.
        ApiService service = ApiClients.getMobileClient().create(ApiService.class);
        // The service name "getdeliverydate" and the parameters go through the generic mobile
        // endpoint. The call is stored so onDestroy can cancel it.
        timeslotCall = service.executeMobileService("getdeliverydate", params);
        // On Android, Retrofit runs enqueue callbacks on the main thread by default, so the views
        // can be changed directly inside them.
        timeslotCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                // A non-2xx status skips parsing and goes to the generic error view at the bottom
                // of this callback.
                if (response.isSuccessful()) {
                    try {
                        // The generic JsonObject body is written back to text and parsed again by
                        // Gson, which turns it into the typed TimeSlotResponse model.
                        Gson gson = new Gson();
                        String jsonResp = gson.toJson(response.body());
                        timeslotResponse = gson.fromJson(jsonResp, TimeSlotResponse.class);
                        if (timeslotResponse != null) {

                            // Each address part starts as "" and is replaced only when the server
                            // value is non-empty. TextUtils.isEmpty treats null as empty, so
                            // saveAddressDetails always receives non-null strings.
                            String area = "", areaAr = "", governorate = "", governorateAr = "", tower = "", towerAr = "", towerCode = "", storeName = "";
                            // The substore id is saved only when non-empty, so an empty value
                            // keeps whatever id the session already holds.
                            if(timeslotResponse.getSubstore_id() != null && !TextUtils.isEmpty(timeslotResponse.getSubstore_id())) {
                                session.setSubstoreId(timeslotResponse.getSubstore_id());
                            }

                            // When subStoreDetails is absent, all address parts stay "" and are
                            // still saved below.
                            if (timeslotResponse.getSubStoreDetails() != null) {
                                SubStoreDetails subStoreDetails = timeslotResponse.getSubStoreDetails();

                                if (!TextUtils.isEmpty(subStoreDetails.getArea())) {
                                    area = subStoreDetails.getArea();
                                }
                                if (!TextUtils.isEmpty(subStoreDetails.getAreaAr())) {
                                    areaAr = subStoreDetails.getAreaAr();
                                }
                                if (!TextUtils.isEmpty(subStoreDetails.getGovernorate())) {
                                    governorate = subStoreDetails.getGovernorate();
                                }
                                if (!TextUtils.isEmpty(subStoreDetails.getGovernorateAr())) {
                                    governorateAr = subStoreDetails.getGovernorateAr();
                                }
                                if (!TextUtils.isEmpty(subStoreDetails.getTower_code())) {
                                    towerCode = subStoreDetails.getTower_code();
                                }
                                if (!TextUtils.isEmpty(subStoreDetails.getTower())) {
                                    tower = subStoreDetails.getTower();
                                }
                                if (!TextUtils.isEmpty(subStoreDetails.getTower_ar())) {
                                    towerAr = subStoreDetails.getTower_ar();
                                }

                            }
                            // The store name is taken from the top level of the reply, not from
                            // subStoreDetails.
                            if (timeslotResponse.getStore_name() != null && !TextUtils.isEmpty(timeslotResponse.getStore_name())) {
                                storeName = timeslotResponse.getStore_name();
                            }
                            // Address details are saved before the timeslot groups are looked at,
                            // so both the slot branch and the no-timeslot branch store them.
                            session.saveAddressDetails(
                                    area,
                                    areaAr,
                                    governorate,
                                    governorateAr,
                                    storeName,
                                    towerCode,
                                    tower,
                                    towerAr
                            );
                            // An empty or missing timeslot list skips everything below and goes to
                            // the no-timeslot view in the else branch.
                            if (timeslotResponse.getTimeslot() != null && timeslotResponse.getTimeslot().size() > 0) {
                                noTimeslots = false;
                                try {
                                    // For "ctcdelivery" or "ctc", compared case-insensitively, the
                                    // pickup radio is checked and styled white. Home delivery gets
                                    // the search background, and the label asks for a pickup time.
                                    // Any other value styles home delivery as the active option.
                                    if((deliveryType != null && deliveryType.equalsIgnoreCase("ctcdelivery")) || deliveryType.equalsIgnoreCase("ctc")) {
                                        binding.homeDeliveryButton.setChecked(false);
                                        binding.pickUpButton.setChecked(true);
                                        binding.pickUpButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
                                        binding.pickUpButton.setBackground(ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.white_rounded, null));
                                        binding.homeDeliveryButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.item_container_bg));
                                        binding.homeDeliveryButton.setBackground(ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.background_search, null));
                                        binding.selectDateLabelTextView.setText(getResources().getString(R.string.select_a_date_and_time_for_pick_up));
                                    } else {
                                        // Mirror image of the pickup branch: home delivery is
                                        // checked and styled white, and the label asks for a
                                        // delivery time.
                                        binding.homeDeliveryButton.setChecked(true);
                                        binding.pickUpButton.setChecked(false);
                                        binding.pickUpButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.item_container_bg));
                                        binding.pickUpButton.setBackground(ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.background_search, null));
                                        binding.homeDeliveryButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
                                        binding.homeDeliveryButton.setBackground(ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.white_rounded, null));
                                        binding.selectDateLabelTextView.setText(getResources().getString(R.string.select_a_date_and_time_for_home_delivery));
                                    }
                                } catch (Exception e) {
                                    ErrorReporter.logException(e);
                                }
                                // Walks every timeslot group but acts only on groups with order
                                // type 0. If several groups have type 0, the later ones replace
                                // the adapters and selection set by earlier ones.
                                for (int i = 0; i < timeslotResponse.getTimeslot().size(); i++) {
                                    TimeslotItem item = timeslotResponse.getTimeslot().get(i);

                                    if (item.getOrderType() == 0) {
                                        // Becomes true once any slot is chosen for this group. If
                                        // it stays false, the block further down shows an
                                        // all-unavailable first date with confirm disabled.
                                        boolean slotMatched = false;

                                        // A group whose status is not 1 goes to the no-timeslot
                                        // view in the matching else branch.
                                        if (item.getStatus() == 1) {

                                            // Process date-time items
                                            if (item.getData() != null && item.getData().size() > 0) {

                                                // A new date adapter is built for each reply, and
                                                // its taps go to dateClickListener.
                                                dateAdapter = new TimeSlotAdapter(requireActivity(), dateClickListener);
                                                dateAdapter.setItems(item.getData());
                                                binding.scheduleDeliveryRecyclerView.setAdapter(dateAdapter);

                                                // foundValidSlot records whether the first pass
                                                // chose anything. isReturningUser is true when the
                                                // singleton already holds a slot description, which
                                                // saveSelection fills with the time slot id from an
                                                // earlier confirm.
                                                boolean foundValidSlot = false;
                                                boolean isReturningUser = false;
                                                if (DeliverySlotInfo.getInstance().getSlotDescription() != null && !TextUtils.isEmpty(DeliverySlotInfo.getInstance().getSlotDescription())) {
                                                    isReturningUser = true;
                                                }

                                                // First, try to find a slot that matches user preference
                                                for (int s = 0; s < item.getData().size(); s++) {
                                                    // Dates with a null or empty time list are skipped,
                                                    // so the scan only looks at dates that actually
                                                    // offer times.
                                                    if (item.getData().get(s).getTime() != null && item.getData().get(s).getTime().size() > 0) {
                                                        for (int j = 0; j < item.getData().get(s).getTime().size(); j++) {

                                                            // Limit status 1 marks a selectable time. This is
                                                            // the same test timeClickListener applies to taps.
                                                            if (item.getData().get(s).getTime().get(j).getLimitStatus() == 1) {
                                                                if (isReturningUser) {
                                                                    // A returning user's previous slot is found by
                                                                    // comparing each open time's slot id, ignoring case,
                                                                    // with the stored description. For example, with
                                                                    // "17" stored, an open slot "12" is skipped and the
                                                                    // next open slot "17" is chosen.
                                                                    if (DeliverySlotInfo.getInstance().getSlotDescription() != null && !TextUtils.isEmpty(DeliverySlotInfo.getInstance().getSlotDescription()) && item.getData().get(s).getTime().get(j).getTime_slot_id().equalsIgnoreCase(DeliverySlotInfo.getInstance().getSlotDescription())) {

                                                                        // The selected flags are set on the model items
                                                                        // themselves, and the date adapter already holds
                                                                        // this list.
                                                                        item.getData().get(s).setSelected(true);
                                                                        selectedDate = item.getData().get(s);
                                                                        item.getData().get(s).getTime().get(j).setSelected(true);
                                                                        selectedTime = item.getData().get(s).getTime().get(j);
                                                                        // Copied into a local because an anonymous class can
                                                                        // only capture effectively final variables, and s
                                                                        // changes on each loop pass.
                                                                        int finalPosition = s;
                                                                        // The scroll is posted to run 200 ms later on the
                                                                        // main thread, after this callback has returned and
                                                                        // the date adapter set above has been attached.
                                                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                binding.scheduleDeliveryRecyclerView.scrollToPosition(finalPosition);
                                                                            }
                                                                        }, 200);

                                                                        // Marks that a slot was chosen, which stops the back
                                                                        // button from calling recordOrderDetail.
                                                                        slotSelected = true;
                                                                        // This check always passes here, because the
                                                                        // enclosing test already required a non-empty time
                                                                        // list.
                                                                        if (item.getData().get(s).getTime() != null) {

                                                                            if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                                                                                binding.confirmMaterialButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.RushGreen));
                                                                            } else {
                                                                                binding.confirmMaterialButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.primaryFc6D14));
                                                                            }
                                                                            binding.confirmMaterialButton.setClickable(true);
                                                                            binding.confirmMaterialButton.setEnabled(true);
                                                                            // Shows the times of the chosen date with
                                                                            // timeClickListener attached, so later taps update
                                                                            // selectedTime.
                                                                            timeAdapter = new app.timeslot.TimeSlotAdapter(item.getData().get(s).getSlotType(), requireActivity(), item.getData().get(s).getTime(), timeClickListener, "", item.getData().get(s).getDateValue());
                                                                            timeAdapter.setDeliveryType(deliveryType);
                                                                            binding.deliveryDateRecyclerView.setAdapter(timeAdapter);
                                                                        }
                                                                    } else {
                                                                        // Skips this open time because it is not the stored
                                                                        // one and keeps scanning the same date. Open slots
                                                                        // passed over here are left for the fallback pass.
                                                                        continue;
                                                                    }
                                                                } else {
                                                                    // A first-time user gets the first open time of the
                                                                    // earliest date that has one, in list order.
                                                                    item.getData().get(s).setSelected(true);
                                                                    selectedDate = item.getData().get(s);
                                                                    item.getData().get(s).getTime().get(j).setSelected(true);
                                                                    selectedTime = item.getData().get(s).getTime().get(j);

                                                                    // Scroll to the selected position using a Handler
                                                                    int finalPosition1 = s;
                                                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            binding.scheduleDeliveryRecyclerView.scrollToPosition(finalPosition1);
                                                                        }
                                                                    }, 200);

                                                                    slotSelected = true;
                                                                    if (item.getData().get(s).getTime() != null) {

                                                                        if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                                                                            binding.confirmMaterialButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.RushGreen));
                                                                        } else {
                                                                            binding.confirmMaterialButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.primaryFc6D14));
                                                                        }
                                                                        binding.confirmMaterialButton.setClickable(true);
                                                                        binding.confirmMaterialButton.setEnabled(true);
                                                                        timeAdapter = new app.timeslot.TimeSlotAdapter(item.getData().get(s).getSlotType(), requireActivity(), item.getData().get(s).getTime(), timeClickListener, "", item.getData().get(s).getDateValue());
                                                                        timeAdapter.setDeliveryType(deliveryType);
                                                                        binding.deliveryDateRecyclerView.setAdapter(timeAdapter);
                                                                    }
                                                                }
                                                                // Breaks out of the time loop. slotMatched then
                                                                // breaks out of the date loop, so only one slot is
                                                                // ever preselected.
                                                                foundValidSlot = true;
                                                                slotMatched = true;
                                                                break;
                                                            }
                                                        }
                                                        // Stops scanning later dates once a slot was chosen
                                                        // on this date.
                                                        if (slotMatched) {
                                                            break;
                                                        }
                                                    }
                                                }

                                                // If no user-preferred slot was found, select a default slot
                                                if (!foundValidSlot) {
                                                    // Fallback for a returning user whose stored slot is
                                                    // no longer offered: it picks the first open time in
                                                    // list order, exactly as a first-time user would
                                                    // get. When the first pass found nothing at all,
                                                    // this pass also finds nothing.
                                                    for (int s = 0; s < item.getData().size(); s++) {
                                                        if (item.getData().get(s).getTime() != null && item.getData().get(s).getTime().size() > 0) {
                                                            for (int j = 0; j < item.getData().get(s).getTime().size(); j++) {
                                                                if (item.getData().get(s).getTime().get(j).getLimitStatus() == 1) {

                                                                    item.getData().get(s).setSelected(true);
                                                                    selectedDate = item.getData().get(s);
                                                                    item.getData().get(s).getTime().get(j).setSelected(true);
                                                                    selectedTime = item.getData().get(s).getTime().get(j);

                                                                    // Scroll to the selected position using a Handler
                                                                    int finalPosition = s;
                                                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            binding.scheduleDeliveryRecyclerView.scrollToPosition(finalPosition);
                                                                        }
                                                                    }, 200);

                                                                    slotSelected = true;
                                                                    if (item.getData().get(s).getTime() != null) {

                                                                        if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                                                                            binding.confirmMaterialButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.RushGreen));
                                                                        } else {
                                                                            binding.confirmMaterialButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.primaryFc6D14));
                                                                        }
                                                                        binding.confirmMaterialButton.setClickable(true);
                                                                        binding.confirmMaterialButton.setEnabled(true);
                                                                        timeAdapter = new app.timeslot.TimeSlotAdapter(item.getData().get(s).getSlotType(), requireActivity(), item.getData().get(s).getTime(), timeClickListener, "", item.getData().get(s).getDateValue());
                                                                        timeAdapter.setDeliveryType(deliveryType);
                                                                        binding.deliveryDateRecyclerView.setAdapter(timeAdapter);
                                                                    }

                                                                    foundValidSlot = true;
                                                                    slotMatched = true;
                                                                    break;
                                                                }
                                                            }
                                                            // foundValidSlot ends the date loop after the first
                                                            // open time has been chosen.
                                                            if (foundValidSlot) {
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }

                                                // No open time exists on any date. The branch
                                                // reports it, disables confirm, selects the first
                                                // date and shows its times, all of which are
                                                // unavailable. item.getData().get(0) exists because
                                                // this branch is only reached with a non-empty data
                                                // list.
                                                if (!slotMatched) {
                                                    try {
                                                        analytics.trackCheckoutNoTimeslotDetails(area, governorate);
                                                    } catch (Exception e) {
                                                        ErrorReporter.logException(e);
                                                    }
                                                    binding.confirmMaterialButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.brownGrey));
                                                    binding.confirmMaterialButton.setClickable(false);
                                                    binding.confirmMaterialButton.setEnabled(false);
                                                    item.getData().get(0).setSelected(true);
                                                    // Only the date is set. selectedTime stays at its
                                                    // previous value, which is null on a first load.
                                                    selectedDate = item.getData().get(0);
                                                    if (item.getData().get(0).getTime() != null) {
                                                        timeAdapter = new app.timeslot.TimeSlotAdapter(item.getData().get(0).getSlotType(), requireActivity(), item.getData().get(0).getTime(), timeClickListener, "", item.getData().get(0).getDateValue());
                                                        timeAdapter.setDeliveryType(deliveryType);
                                                        binding.deliveryDateRecyclerView.setAdapter(timeAdapter);
                                                    }
                                                }

                                                // Hides the error and no-slot views and shows the
                                                // lists and the button bar.
                                                binding.newErrorView.getRoot().setVisibility(View.GONE);
                                                binding.buttonLinearLayout.setVisibility(View.VISIBLE);
                                                binding.nestedScrollView.setVisibility(View.VISIBLE);
                                                binding.deliveryDateRecyclerView.setVisibility(View.VISIBLE);
                                                // A null session type counts as non-qcom, as in the
                                                // same test elsewhere. The qcom session hides the date
                                                // strip and shows only times.
                                                if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                                                    // For a "qcom" session the date strip is hidden, so
                                                    // only the times of the preselected date are shown,
                                                    // under a different label.
                                                    binding.scheduleDeliveryRecyclerView.setVisibility(View.GONE);
                                                    binding.selectDateLabelTextView.setText(getResources().getString(R.string.del_time_rush));
                                                } else {
                                                    binding.scheduleDeliveryRecyclerView.setVisibility(View.VISIBLE);

                                                }

                                                // The no-timeslot panel is hidden whenever the group
                                                // has dates to show.
                                                binding.llNoTimeslot.setVisibility(View.GONE);
                                            } else {
                                                // Status 1 with no dates: hides the lists, shimmer
                                                // and button bar and shows only the no-timeslot
                                                // panel.
                                                binding.nestedScrollView.setVisibility(View.GONE);
                                                binding.deliveryDateRecyclerView.setVisibility(View.GONE);
                                                binding.scheduleDeliveryRecyclerView.setVisibility(View.GONE);
                                                binding.newErrorView.getRoot().setVisibility(View.GONE);
                                                binding.shimmerLayout.setVisibility(View.GONE);
                                                binding.buttonLinearLayout.setVisibility(View.GONE);
                                                binding.llNoTimeslot.setVisibility(View.VISIBLE);
                                                // A null deliveryType hides the ctc switch.
                                                if(deliveryType!=null && (deliveryType.equalsIgnoreCase("ctcdelivery")|| deliveryType.equalsIgnoreCase("ctc"))){
                                                    // The ctc switch appears only for the "ctc" and
                                                    // "ctcdelivery" types.
                                                    binding.llCtcSwitch.setVisibility(View.VISIBLE);
                                                } else {
                                                    binding.llCtcSwitch.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {
                                            // A group with a status other than 1: reports it and
                                            // shows the no-timeslot panel.
                                            try {
                                                analytics.trackCheckoutNoTimeslotDetails(area, governorate);
                                            } catch (Exception e) {
                                                ErrorReporter.logException(e);
                                            }
                                            // Show the server's reason when no dates are offered
                                            if (timeslotResponse.getTimeslot() != null && timeslotResponse.getTimeslot().get(0) != null && timeslotResponse.getTimeslot().get(0).getData().size() == 0 && !TextUtils.isEmpty(timeslotResponse.getTimeslot().get(0).getErrorMessage())) {
                                                // The reason is always read from the first group,
                                                // whichever group i is being handled. Storing it in
                                                // errorMessage makes the confirm button show it
                                                // instead of submitting.
                                                errorMessage = timeslotResponse.getTimeslot().get(0).getErrorMessage();
                                                binding.txtVMsg.setText(timeslotResponse.getTimeslot().get(0).getErrorMessage());
                                            }
                                            // Same layout as the empty-dates case: only the
                                            // no-timeslot panel stays visible.
                                            binding.nestedScrollView.setVisibility(View.GONE);
                                            binding.newErrorView.getRoot().setVisibility(View.GONE);
                                            binding.shimmerLayout.setVisibility(View.GONE);
                                            binding.buttonLinearLayout.setVisibility(View.GONE);
                                            binding.llNoTimeslot.setVisibility(View.VISIBLE);
                                            binding.deliveryDateRecyclerView.setVisibility(View.GONE);
                                            binding.scheduleDeliveryRecyclerView.setVisibility(View.GONE);
                                            if(deliveryType!=null && (deliveryType.equalsIgnoreCase("ctcdelivery")|| deliveryType.equalsIgnoreCase("ctc"))){
                                                binding.llCtcSwitch.setVisibility(View.VISIBLE);
                                            } else {
                                                binding.llCtcSwitch.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }

                                // After all groups are handled, the shimmer is hidden and its
                                // animation stopped.
                                binding.shimmerLayout.setVisibility(View.GONE);
                                binding.shimmerLayout.stopShimmerAnimation();

                                try {
                                    if (analytics != null) {
                                        // The screen-load event carries the full request URL,
                                        // including the query string when the parameters were sent
                                        // as a query.
                                        analytics.logTimeSlotScreenAsync(call.request().url().toString());
                                        analytics.trackTimeSlotScreenLoaded("Available", selectedTime.getDisplayTime(), selectedDate.getDateValue());
                                        // Set the default analytics if a time slot is selected
                                        if (selectedTime != null) {
                                            // The automatically chosen slot is reported the same
                                            // way as a tapped one, with its times, date, label,
                                            // price and delivery type.
                                            analytics.logTimeSlotSelectedAsync(
                                                    selectedTime.getStartTime(),            // startTime
                                                    selectedTime.getEndTime(),              // endTime
                                                    selectedDate.getDateValue(),               // date
                                                    getOrderTypeLabel(String.valueOf(selectedDate.getOrderType())), // orderTypeLabel
                                                    selectedTime.getOrderPrice(),           // price
                                                    deliveryType                            // deliveryType
                                            );
                                        }
                                    }
                                } catch (Exception e) {
                                    ErrorReporter.logException(e);
                                }
                            } else {
                                // The reply held no timeslot groups at all.
                                noTimeslots = true;
                                // The same call is made when the user backs out without a
                                // preselected slot.
                                analytics.recordOrderDetail(session.getCustomerId());
                                binding.nestedScrollView.setVisibility(View.GONE);
                                binding.newErrorView.getRoot().setVisibility(View.GONE);
                                binding.shimmerLayout.setVisibility(View.GONE);
                                binding.buttonLinearLayout.setVisibility(View.GONE);
                                binding.llNoTimeslot.setVisibility(View.VISIBLE);
                                binding.deliveryDateRecyclerView.setVisibility(View.GONE);
                                binding.scheduleDeliveryRecyclerView.setVisibility(View.GONE);
                                // Either ctc type shows the switch, so the user can change mode
                                // from the empty panel.
                                if(deliveryType!=null && deliveryType.equalsIgnoreCase("ctc")){
                                    binding.llCtcSwitch.setVisibility(View.VISIBLE);
                                } else if(deliveryType!=null && deliveryType.equalsIgnoreCase("ctcdelivery")){
                                    binding.llCtcSwitch.setVisibility(View.VISIBLE);
                                } else {
                                    binding.llCtcSwitch.setVisibility(View.GONE);
                                }

                                try {
                                    if (analytics != null) {
                                        // The screen is logged with "No Timeslot" and empty time
                                        // and date fields.
                                        analytics.logTimeSlotScreenAsync(call.request().url().toString());
                                        analytics.trackTimeSlotScreenLoaded("No Timeslot", "", "");
                                        // In "ctc" mode the active pickup store name is reported,
                                        // and otherwise the active area name.
                                        if (session.getActiveDeliveryMode().equalsIgnoreCase("ctc")) {
                                            analytics.trackCheckoutNoTimeslot(session.getActivePickupStoreName(), "");
                                        } else {
                                            analytics.trackCheckoutNoTimeslot(session.getActiveAreaName(), "");
                                        }
                                    }
                                } catch (Exception e) {
                                    ErrorReporter.logException(e);
                                }
                            }

                        }
                    } catch (Exception e) {
                        // Parsing or UI errors show the generic error view, but only while the
                        // fragment is attached, because getResources needs an attached fragment
                        // and throws otherwise.
                        ErrorReporter.logException(e);
                        if (isAdded()) {
                            showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    }
                } else {
                    // Handle error
                    if (isAdded()) {
                        // The same generic error is shown for non-2xx replies.
                        showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }

            // Network faults arrive as IOException and show the no-internet text, while anything
            // else shows the generic text. Once the fragment is detached, for example after
            // onDestroy cancels the call, the isAdded guard makes this do nothing.
            @Override
            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {

                if (isAdded()) {
                    try {
                        analytics.trackSomethingWentWrong("Timeslot Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    if (t instanceof IOException) {
                        showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found));
                    } else {
                        showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }
        });

    }

    /**
     * Posts the chosen slot, given as the JSON text built from DeliverySlotInfo, and shows the
     * progress dialog until a reply arrives. On status "1" it updates the session, sends the price
     * data to the activity as fragment result "101" and dismisses the sheet. Any other status
     * shows the server's message and leaves the sheet open.
     */
    private void submitTimeslot(String timeslot) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Same store fallback as the fetch: "1" when the session has none.
        if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
            params.put("store", session.getStoreId());
        } else {
            params.put("store", "1");
        }

        // Here an empty customer id falls back to "", unlike in fetchDeliveryDates.
        if (session.getCustomerId() != null && !TextUtils.isEmpty(session.getCustomerId())) {
            params.put("customer_id", session.getCustomerId());
        } else {
            params.put("customer_id", "");
        }

        params.put("timeslot", timeslot);

        if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
            params.put("store_type", session.getSessionType());
        } else {
            params.put("store_type", "");
        }


        // Every path that handles a reply dismisses the progress dialog while the fragment is
        // attached, and onDestroy dismisses it if it is still showing.
        loadingDialog.show();

        ApiService service = ApiClients.getMobileClient().create(ApiService.class);
        // Stored so onDestroy can cancel it.
        selectCall = service.setTimeSlot(params);
        selectCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        // The body is turned into an org.json JSONObject so fields can be read by
                        // key. getString and getJSONObject throw JSONException for a missing key,
                        // and the catch below then skips the rest of the success work.
                        String jsonResp = gson.toJson(response.body());

                        JSONObject jsonObject = new JSONObject(jsonResp);

                        // On Android, getString returns numbers as text, so both "1" and a numeric
                        // 1 count as success.
                        if (jsonObject.getString("status").equalsIgnoreCase("1")) {

                            // Read before the optional fields, so a reply without "data" fails
                            // here before anything is saved.
                            JSONObject dataObj = jsonObject.getJSONObject("data");

                            String area = "", areaAr = "", governorate = "", governorateAr = "", tower = "", towerAr = "", towerCode = "", storeName = "";

                            // The substore id is optional here and is saved only when non-empty.
                            if (jsonObject.has("substore_id")) {
                                jsonObject.getString("substore_id");
                                if (!TextUtils.isEmpty(jsonObject.getString("substore_id"))) {
                                    session.setSubstoreId(jsonObject.getString("substore_id"));
                                }
                            }
                            // Every sub-field is guarded with has(), so a missing key leaves that
                            // part as "" instead of throwing.
                            if (jsonObject.has("subStoreDetails")) {
                                JSONObject subStoreDetails = jsonObject.getJSONObject("subStoreDetails");
                                if (subStoreDetails.has("area") && !TextUtils.isEmpty(subStoreDetails.getString("area"))) {
                                    area = subStoreDetails.getString("area");
                                }
                                if (subStoreDetails.has("area_ar") && !TextUtils.isEmpty(subStoreDetails.getString("area_ar"))) {
                                    areaAr = subStoreDetails.getString("area_ar");
                                }
                                if (subStoreDetails.has("governorate") && !TextUtils.isEmpty(subStoreDetails.getString("governorate"))) {
                                    governorate = subStoreDetails.getString("governorate");
                                }
                                if (subStoreDetails.has("governorate_ar") && !TextUtils.isEmpty(subStoreDetails.getString("governorate_ar"))) {
                                    governorateAr = subStoreDetails.getString("governorate_ar");
                                }
                                if (subStoreDetails.has("tower_code") && !TextUtils.isEmpty(subStoreDetails.getString("tower_code"))) {
                                    towerCode = subStoreDetails.getString("tower_code");
                                }
                                if (subStoreDetails.has("tower") && !TextUtils.isEmpty(subStoreDetails.getString("tower"))) {
                                    tower = subStoreDetails.getString("tower");
                                }
                                if (subStoreDetails.has("tower_ar") && !TextUtils.isEmpty(subStoreDetails.getString("tower_ar"))) {
                                    towerAr = subStoreDetails.getString("tower_ar");
                                }

                            }
                            // The store name is read from the top level, the same as in the fetch.
                            if (jsonObject.has("store_name") && !TextUtils.isEmpty(jsonObject.getString("store_name"))) {
                                storeName = jsonObject.getString("store_name");
                            }

                            // Address details are saved before the price fields are read, so they
                            // are kept even when a later getString throws.
                            session.saveAddressDetails(
                                    area,
                                    areaAr,
                                    governorate,
                                    governorateAr,
                                    storeName,
                                    towerCode,
                                    tower,
                                    towerAr
                            );

                            // The price summary is forwarded as JSON array text, or as "" when the
                            // data object has none.
                            String listObj = "";
                            if (dataObj.has("priceSummary")) {
                                JSONArray array = dataObj.getJSONArray("priceSummary");
                                listObj = array.toString();
                            }


                            Bundle bundle = new Bundle();
                            // Has its own try, so a missing quote id is only logged here. The
                            // unguarded read of the same key a few lines down still throws.
                            try {
                                String quote = dataObj.getString("quote_id");
                                if (!TextUtils.isEmpty(quote)) {
                                    // The session quote id is replaced only by a non-empty value.
                                    session.setQuoteId(dataObj.getString("quote_id"));
                                }
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                            // None of these reads is guarded. One missing key throws, which skips
                            // the fragment result and the dismissal, but the progress dialog below
                            // is still dismissed.
                            bundle.putString("remainingWalletAmount", dataObj.getString("remainingWalletAmount"));
                            bundle.putString("remainingLoyaltyAmount", dataObj.getString("remainingLoyaltyAmount"));
                            bundle.putString("quote_id", dataObj.getString("quote_id"));
                            bundle.putString("total_amount", dataObj.getString("total_amount"));

                            bundle.putString("subtotal", dataObj.getString("subtotal"));
                            bundle.putString("shipping_amount", dataObj.getString("shipping_amount"));
                            bundle.putString("wallet_applied", dataObj.getString("wallet_applied"));
                            bundle.putString("loyalty_applied", dataObj.getString("loyalty_applied"));
                            bundle.putString("grand_total", dataObj.getString("grand_total"));
                            bundle.putString("remainingGiftCardAmount", dataObj.getString("remainingGiftCardAmount"));
                            // The value read from "giftcard_applied" is stored under the key
                            // "gift_card_applied".
                            bundle.putString("gift_card_applied", dataObj.getString("giftcard_applied"));
                            // Always sent empty from this screen.
                            bundle.putString("deliveryNote", "");
                            bundle.putString("priceSummary", listObj);

                            // Posted on the activity's fragment manager under key "101", so it
                            // reaches whatever listener is registered there under that key.
                            requireActivity().getSupportFragmentManager().setFragmentResult("101", bundle);

                            try {

                                // Reads the slot back from the singleton that saveSelection filled
                                // just before submitting, and adds the ValueHolder value and the
                                // total amount.
                                analytics.logAddShippingInfoAsync(DeliverySlotInfo.getInstance().getStartTime(), DeliverySlotInfo.getInstance().getEndTime(), DeliverySlotInfo.getInstance().getDate(), DeliverySlotInfo.getInstance().getDeliveryTypeName(), DeliverySlotInfo.getInstance().getPrice(), new ArrayList<>(), ValueHolder.getValue(), dataObj.getString("total_amount"), deliveryType);
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                            // The sheet closes only after the result has been posted.
                            if (dialog != null) {
                                dialog.dismiss();
                            }


                        } else {
                            // A non-success status shows the server's message and leaves the sheet
                            // open for another choice.
                            showSnackbar(jsonObject.getString("message"));
                        }

                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                    // Runs after both the success and the failure-status paths, including when the
                    // try threw.
                    loadingDialog.dismiss();

                } else {
                    // Both the dismissal and the snackbar need an attached fragment.
                    if (isAdded()) {
                        loadingDialog.dismiss();
                        showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }

            }

            @Override
            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                // Nothing is done once the fragment is detached, which includes calls cancelled by
                // onDestroy.
                if (isAdded()) {
                    try {
                        analytics.trackSomethingWentWrong("Timeslot Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    // Network faults get the check-internet text, and anything else gets the
                    // generic text.
                    if (t instanceof IOException) {
                        showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_check_internet));
                    } else {
                        showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                    loadingDialog.dismiss();
                }

            }
        });
    }

    /**
     * Builds the helpers the other methods use: progress dialog, font manager, connectivity
     * checker, analytics and an empty response. It then greys out confirm. It must run before
     * fetchDeliveryDates and the listeners, which all use analytics and the button state.
     */
    private void initViews() {
        loadingDialog = (new ProgressDialogFactory()).createProgressDialog(requireActivity());
        viewAnimator = FontManager.getInstance();
        connectivity = new NetworkChecker(requireActivity());
        analytics = new AnalyticsTracker(requireActivity());
        // Placeholder until a fetch succeeds.
        timeslotResponse = new TimeSlotResponse();
        binding.confirmMaterialButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.brownGrey));
        binding.confirmMaterialButton.setClickable(false);
        binding.confirmMaterialButton.setEnabled(false);
    }

    /**
     * Puts the cart total, delivery type and now flag into the argument bundle under the keys
     * onCreate reads. Any null passed in is stored as null.
     */
    public static TimeslotBottomSheet newInstance(String price, String deliveryType, String isNow) {
        Bundle args = new Bundle();
        TimeslotBottomSheet fragment = new TimeslotBottomSheet();
        args.putString("totalPriceAmount", price);
        args.putString("deliveryType", deliveryType);
        args.putString("isNow", isNow);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Despite its name, this only sets font weights through FontManager. Most labels and buttons
     * get 600, the message text 500 and the error title 400.
     */
    private void setupAnimations() {
        // Set text weights
        viewAnimator.setTextViewWeight(binding.selectSlotLabelTextView, 600);
        viewAnimator.setTextViewWeight(binding.selectDateLabelTextView, 600);
        viewAnimator.setRadioButtonWeight(binding.homeDeliveryButton, 600);
        viewAnimator.setRadioButtonWeight(binding.pickUpButton, 600);
        viewAnimator.setButtonWeight(binding.confirmMaterialButton, 600);
        viewAnimator.setTextViewWeight(binding.txtVMainMsg, 600);
        viewAnimator.setTextViewWeight(binding.txtVMsg, 500);
        viewAnimator.setTextViewWeight(binding.txtVSwitch, 600);
        viewAnimator.setButtonWeight(binding.btnOrderNow, 600);
        viewAnimator.setButtonWeight(binding.newErrorView.secondaryButton, 600);
        viewAnimator.setButtonWeight(binding.newErrorView.primaryButton, 600);
        viewAnimator.setTextViewWeight(binding.newErrorView.subtitleTextView, 600);
        viewAnimator.setTextViewWeight(binding.newErrorView.titleTextView, 400);
    }

    /**
     * Replaces the content with the error view, whose secondary button retries the fetch. The
     * first argument is written to the subtitle view and the second to the title view. The shimmer
     * is hidden but its animation is not stopped, and the no-timeslot panel is left as it was.
     */
    private void showError(String title, String description) {
        // Show the new error view layout
        binding.newErrorView.getRoot().setVisibility(View.VISIBLE);
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.nestedScrollView.setVisibility(View.GONE);
        binding.buttonLinearLayout.setVisibility(View.GONE);
        binding.deliveryDateRecyclerView.setVisibility(View.GONE);
        binding.scheduleDeliveryRecyclerView.setVisibility(View.GONE);

        // Set error texts
        binding.newErrorView.subtitleTextView.setText(title);
        binding.newErrorView.titleTextView.setText(description);
    }

    /**
     * Anchors the snackbar to the button bar, which onCreateDialog has moved into the dialog's
     * container.
     */
    public void showSnackbar(String message) {
        if (binding.buttonLinearLayout != null) {
            Snackbar.make(binding.buttonLinearLayout, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments, which is why newInstance is needed.
        Bundle bundle = requireArguments();
        totalPrice = bundle.getString("totalPriceAmount");
        deliveryType = bundle.getString("deliveryType");
        // Bundle.getString returns null for a missing key, which would replace the "0" default.
        isNow = bundle.getString("isNow");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog returned by the superclass is kept in the field so other methods can dismiss
        // the sheet.
        dialog = super.onCreateDialog(savedInstanceState);

        // Runs when the sheet is first shown. It expands the sheet and stops it from being
        // dragged, then moves the button bar out of the scrolling layout into the dialog's
        // container, pinned to the bottom.
        dialog.setOnShowListener(dialog -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            CoordinatorLayout coordinator = bottomSheetDialog.findViewById(R.id.coordinator);
            FrameLayout container = bottomSheetDialog.findViewById(R.id.container);
            // design_bottom_sheet is the Material library's id for the sheet frame. The layout and
            // behaviour changes below are skipped when it is not found.
            View bottomSheet = bottomSheetDialog.findViewById(com.dornerel.jo.R.id.design_bottom_sheet);
            BottomSheetBehavior<View> bottomSheetBehavior = null;
            if (bottomSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                // With dragging off, the sheet can only be closed through the dialog itself or the
                // back and order-now buttons.
                bottomSheetBehavior.setDraggable(false); // Disable dragging
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            // Remove buttonLayout from its original parent
            View buttonLayout = binding.buttonLinearLayout;
            // A view can have only one parent, and addView throws IllegalStateException if the bar
            // is still attached to its original parent.
            ViewGroup oldParent = (ViewGroup) buttonLayout.getParent();
            if (oldParent != null) {
                oldParent.removeView(buttonLayout);
            }

            // Add it to the container at the bottom
            if (container != null) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                // Bottom gravity inside the FrameLayout keeps the bar at the foot of the
                // container, over the sheet content.
                lp.gravity = Gravity.BOTTOM;
                buttonLayout.setLayoutParams(lp);
                // Added as the last child, so it is drawn above the children that were added
                // earlier.
                container.addView(buttonLayout, container.getChildCount());
            }
        });

        return dialog;
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The session is first created here. Every later method uses it, so onCreateView must run
        // before fetchDeliveryDates or the listeners.
        session = new SessionPreferences(requireActivity());
        // A "qcom" session inflates the layout under RushTheme and any other session under
        // AppTheme, and the themed attributes are resolved at inflate time.
        int themeRes = (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom"))
                ? R.style.RushTheme
                : R.style.AppTheme;

        // Create a new inflater with the appropriate theme
        LayoutInflater contextThemeWrapper = inflater.cloneInContext(
                new ContextThemeWrapper(requireActivity(), themeRes)
        );

        // Inflate the layout using the themed inflater
        binding = DataBindingUtil.inflate(
                contextThemeWrapper,
                R.layout.layout_bottom_sheet_timeslot,
                container,
                false
        );

        // The bound root becomes the sheet content. The button bar inside it is moved later by the
        // show listener.
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Dismissing a progress dialog that is still showing prevents a leaked window once the
        // host goes away.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cancelling makes Retrofit deliver onFailure, which does nothing because the fragment is
        // no longer added.
        if (timeslotCall != null) {
            timeslotCall.cancel();
        }
        if (selectCall != null) {
            selectCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // A screen view is logged on every resume.
        try {
            if (analytics != null) {
                analytics.logScreenViewAsync("Timeslot Screen", TimeslotBottomSheet.class.getSimpleName());
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize views, etc.
        initViews();

        // Setup animations
        setupAnimations();

        // Dates scroll horizontally and times vertically. Nested scrolling is off because both
        // lists sit inside nestedScrollView.
        binding.scheduleDeliveryRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
        binding.scheduleDeliveryRecyclerView.setHasFixedSize(true);
        binding.scheduleDeliveryRecyclerView.setNestedScrollingEnabled(false);
        binding.deliveryDateRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        binding.deliveryDateRecyclerView.setHasFixedSize(true);
        binding.deliveryDateRecyclerView.setNestedScrollingEnabled(false);

        // Closing without a preselected slot reports recordOrderDetail first. slotSelected is set
        // only by the automatic preselection in fetchDeliveryDates, not by taps.
        binding.backImageView.setOnClickListener(v -> {
            if(!slotSelected){
                analytics.recordOrderDetail(session.getCustomerId());
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        // Closes the sheet and pops the whole back stack of the activity's fragment manager.
        binding.btnOrderNow.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            requireActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        });

        // Three outcomes: a pending server reason is shown, a complete selection is submitted, or
        // the user is asked to choose.
        binding.confirmMaterialButton.setOnClickListener(v -> {
            // Check if there's an error message that hasn't been shown yet
            if (!TextUtils.isEmpty(errorMessage) && !errorShown) {
                showSnackbar(errorMessage);
            } else if (saveSelection()) {
                // saveSelection must run first, because toJsonEncoded reads the singleton that it
                // has just filled.
                String timeslot = DeliverySlotInfo.getInstance().toJsonEncoded();
                submitTimeslot(timeslot);
            } else {
                showSnackbar(requireActivity().getResources().getString(R.string.please_above_option));
            }
        });

        // Retry: hides the error view, shows the scroll area and the button bar with both lists
        // hidden, and fetches again. The lists reappear only when the reply has dates.
        binding.newErrorView.secondaryButton.setOnClickListener(v -> {
            try {
                analytics.trackSomethingWentWrongClicked("Timeslot Screen");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            // Hide the error view and show the content again
            binding.newErrorView.getRoot().setVisibility(View.GONE);
            binding.nestedScrollView.setVisibility(View.VISIBLE);
            binding.deliveryDateRecyclerView.setVisibility(View.GONE);
            binding.scheduleDeliveryRecyclerView.setVisibility(View.GONE);
            // Show the button layout
            binding.buttonLinearLayout.setVisibility(View.VISIBLE);
            binding.llNoTimeslot.setVisibility(View.GONE);
            // Fetch the delivery dates again
            fetchDeliveryDates();
        });

        // The first fetch runs only when the device reports a connection. Otherwise the error view
        // is shown, and its retry button starts the fetch later.
        if (connectivity.isConnected()) {
            fetchDeliveryDates();
        } else {
            showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found));
        }
    }

    /**
     * Returns false when either half of the selection is missing. Otherwise it writes the slot
     * into the shared DeliverySlotInfo and returns true. The slot description is set to the time
     * slot id, which the next fetch compares against to preselect the same slot again.
     */
    private boolean saveSelection() {

        if (selectedDate == null || selectedTime == null) {
            return false;
        } else {
            // The order type is turned into text, so an order type of 2 is stored as "2". isNow is
            // passed as read from the arguments.
            DeliverySlotInfo.getInstance().setSlot(selectedTime.getStartTime(), selectedTime.getEndTime(), selectedDate.getDateValue(), selectedTime.getOrderPrice(), String.valueOf(selectedDate.getOrderType()), isNow, selectedTime.getTime_slot_id());
            // The zone id gets the time's display text, and the store id on the next line gets the
            // date value, exactly as the code passes them.
            DeliverySlotInfo.getInstance().setZoneId(selectedTime.getDisplayTime());
            DeliverySlotInfo.getInstance().setStoreId(selectedDate.getDateValue());
            DeliverySlotInfo.getInstance().setSlotTitle(selectedTime.getNowFlag());
            // This is the value fetchDeliveryDates checks to decide whether the user is returning
            // and which slot to reselect.
            DeliverySlotInfo.getInstance().setSlotDescription(selectedTime.getTime_slot_id());
            return true;
        }
    }

}
