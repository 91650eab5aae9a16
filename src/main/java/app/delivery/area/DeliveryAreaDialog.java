/*
 * Lets the user pick a vertical plus a delivery area, saved address or pickup store, then persists
 * that choice and relaunches MainActivity. Both entry methods build the shared lists, selection
 * objects and views, wire the listeners, and call fetchDeliveryDetails. Its asynchronous response
 * shows the enabled vertical tiles, fills the adapters and preselects a server-side or stored
 * choice. Listeners write the selected* objects, selectedVertical and the
 * isRushSelected/isTelrirenSelected flags. The start-shopping click reads those, writes
 * preferences through a save*Selection method, then calls saveDeliveryConfiguration, and only
 * server status "1" reaches openMainActivity. Every other method reads fields that an entry method
 * assigns, so one entry method must run first.
 */
package app.delivery.area;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.delivery_model.AddressItem;
import com.dornerel.jo.data_model.delivery_model.ClickToCollectItem;
import com.dornerel.jo.data_model.delivery_model.DeliveryResponse;
import com.dornerel.jo.data_model.delivery_model.TelrirenDelivery;
import com.dornerel.jo.data_model.delivery_model.TelrirenDeliveryItem;
import com.dornerel.jo.data_model.delivery_model.HomeDeliveryItem;
import com.dornerel.jo.data_model.delivery_model.RushDelivery;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.ThemeHelper;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;
import app.filters.Base64Util;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import app.ui.address.AddressAdapter;
import app.ui.address.TelrirenAddressAdapter;
import app.analytics4.AnalyticsTracker;
import app.session2.AppStateFlags;
import app.session2.AppVersionProvider;
import app.base.BaseFragment;
import app.data.CartRepository;
import app.progress.ProgressDialogFactory;
import user.DeliveryOption;
import app.network.ApiClients;
import app.network.ApiService;
import app.network.LogHelper;
import pickup.adapter.PickupStoreAdapter;
import app.session.SessionPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet where the user picks a vertical ("ecom", "qcom" or "telriren") and, for ecom, a
 * delivery method ("home_delivery" or "ctc" pickup). The choice is stored in SessionPreferences
 * and sent to the server before MainActivity is restarted. There are two entry points:
 * showDeliveryDialog and showDeliveryBottomSheet.
 */
public class DeliveryAreaDialog extends BaseFragment {
    /**
     * Saved customer addresses shown for ecom and qcom. Each entry method starts this as an empty
     * list, and the response replaces it only with a non-empty list. The size() checks in the
     * listeners, tile handlers and layout listener therefore see an empty list rather than null
     * when the server sends no addresses.
     */
    private List<AddressItem> addresses;
    private LinearLayout pickupDetailsLayout;
    private LinearLayout homeDeliveryDetails;
    /**
     * Saved addresses shown while telriren is active. Like addresses, it starts empty and is
     * replaced only by a non-empty response list. Each item carries a tower code, which the
     * telriren address click copies into selectedTelrirenDelivery.
     */
    private List<TelrirenDeliveryItem> telrirenAddresses;
    private LinearLayout startShoppingLayout;
    /**
     * The start-shopping click tests this radio's checked state together with !isRushSelected to
     * send a click down the ecom home-delivery branch. The qcom and telriren tile handlers uncheck
     * it, so it stays unchecked while either of those verticals is active.
     */
    MaterialRadioButton homeDeliveryRadio;
    private TextView startShoppingText;
    /**
     * When checked, this radio selects the ecom pickup branch of start-shopping, but only while
     * isRushSelected is false. The home-delivery test runs before it, so if both radios were
     * somehow checked, home delivery would win.
     */
    MaterialRadioButton pickupRadio;
    /**
     * Substore id sent to the server as substore_id and stored through setSubstoreId. During load
     * it comes from the server configuration or from the stored active store id. On a
     * start-shopping click it is replaced by the id of the chosen area, address or store.
     */
    private String selectedStoreId;
    private ImageView closeImage;
    /**
     * Governorate of the chosen pickup store, copied on start-shopping from
     * selectedClickToCollect. It is written to the pickup preferences and passed to the pickup
     * analytics events, where it fills the slot that home delivery uses for the area code.
     */
    private String pickupGovernorate;
    private ProgressBar progressBar;
    /**
     * Ecom area code. It is sent as home_delivery_area, saved as the area code, and used after
     * load to mark the matching row in the home area list. Choosing pickup sets it to "", so the
     * pickup request carries an empty area.
     */
    private String homeAreaCode;
    private String homeGovernorate;
    private String homeGovernorateAr;
    /**
     * Method string written to preferences and sent as delivery_method. The code here assigns
     * "home_delivery" or "ctc", or copies the stored active mode in restoreSavedSelection.
     */
    private String deliveryMethod;
    /**
     * Tower code, used only for the telriren vertical. The telriren start-shopping branch sends it
     * as home_delivery_tower. After load it marks the telriren area row whose tower code matches.
     */
    private String towerCode;
    /**
     * Vertical worked out during load. It is fixed to the single enabled vertical when only one is
     * enabled, or copied from the stored session type by restoreSavedSelection.
     */
    private String storeType;
    private String homeArea;
    private RelativeLayout mainViewLayout;
    private View emptyViewLayout;
    private View verticalLayout;
    private TextView errorTitleText;
    private String rushAreaCode;
    private TextView errorMessageText;
    private MaterialButton tryAgainButton;
    private String rushGovernorate;
    private MaterialButton barcodeButton;
    private String rushGovernorateAr;
    private ShimmerFrameLayout shimmerContainer;
    private String rushArea;
    private String telrirenAreaCode;
    private RelativeLayout outOfDeliveryLayout;
    private String telrirenGovernorate;
    private RelativeLayout mainContentLayout;
    private String telrirenGovernorateAr;
    private MaterialButton groceryButton;
    private String telrirenArea;
    private MaterialButton selectAreaButton;
    /**
     * Holds "ecom", "qcom" or "telriren" and is set by tile clicks, area listeners and the select*
     * methods. It picks the enabled button colour, is stored as the store type on start-shopping,
     * and chooses "Q-Com" or "E-Com" when a non-deliverable area is logged. If it is empty at
     * start-shopping, the active branch fills in its own vertical before saving.
     */
    private String selectedVertical;
    private CartRepository cartHelper;
    PickupStoreAdapter storeAdapter;
    private AnalyticsTracker analytics;
    RecyclerView storesRecycler;
    private TextView kuwaitText;
    private TextView deliveryTitle;
    /**
     * A non-null value means a pickup store was tapped or preset from the server configuration.
     * The pickup branch of start-shopping shows a snackbar and saves nothing while it is null. The
     * home-delivery radio and the grocery tile reset it to null.
     */
    private String storeGovernorate;
    private TextView deliveryTitle2;
    private HomeDeliveryAdapter homeDeliveryAdapter;
    private EditText searchEditText;
    private SessionPreferences preferences;
    private RecyclerView areasRecycler;
    private Activity activity;
    private RelativeLayout rootLayout;
    private String customerId;
    private LinearLayout addressLayout;
    private LinearLayout ctcTitleLayout;
    private List<HomeDeliveryItem> homeDeliveries;
    private LinearLayout homeDeliveryTitleLayout;
    private List<RushDelivery> rushDeliveries;
    private LinearLayout groceryLayout;
    private List<TelrirenDelivery> telrirenDeliveries;
    private LinearLayout qcomLayout;
    private LinearLayout deliveryMethodLayout;
    private LinearLayout telrirenLayout;
    private List<ClickToCollectItem> clickToCollectItems;
    private TextView groceryTitle;
    /**
     * Pickup store chosen in the list. The pickup branch of start-shopping reads its id and
     * governorate. Tile switches and the home-delivery radio set it to null.
     */
    private ClickToCollectItem selectedClickToCollect;
    private TextView qcomTitle;
    /**
     * Chosen ecom area or saved address. A null value, or one with a null id, means no choice yet.
     * Start-shopping then shows a please-choose-area snackbar, and the radio and tile handlers
     * keep the button disabled.
     */
    private HomeDeliveryItem selectedHomeDelivery;
    private TextView telrirenTitle;
    /**
     * Chosen qcom area or saved address. The rush branch of start-shopping checks it for a
     * non-null id, exactly as the ecom branch checks selectedHomeDelivery.
     */
    private RushDelivery selectedRushDelivery;
    private TextView addressTitle;
    /**
     * Chosen telriren area or telriren address. Its tower code becomes towerCode on start-shopping
     * and is sent with the request.
     */
    private TelrirenDelivery selectedTelrirenDelivery;
    private TextView areaTitle;
    private NetworkChecker networkChecker;
    private RecyclerView addressesRecycler;
    /**
     * The full home area list handed to the adapter after a successful load. Each successful load
     * appends the response list with addAll. The search watcher filters the adapter built over
     * this list.
     */
    private List<HomeDeliveryItem> allHomeDeliveries;
    private AddressAdapter addressAdapter;
    private List<RushDelivery> allRushDeliveries;
    private TelrirenAddressAdapter telrirenAddressAdapter;
    private List<TelrirenDelivery> allTelrirenDeliveries;
    private AppCompatImageView clearSearchImage;
    private RushDeliveryAdapter rushAdapter;
    private TelrirenDeliveryAdapter telrirenAdapter;
    /**
     * Set to true by each of the three area-list listeners when an area row is tapped.
     */
    private boolean areaSelected = false;
    /**
     * String flag: "1" after a saved address is tapped and "0" after an area row is tapped. It is
     * sent as is_customer_address, and it chooses whether "Yes" or "No" is the last argument of
     * the delivery-area analytics events.
     */
    private String customerAddressFlag = "0";
    private Dialog progressDialog = null;
    /**
     * True while qcom is the active vertical. Start-shopping tests it alongside the radios, so a
     * radio left checked from ecom cannot claim a qcom click. The search watcher also uses it to
     * choose the qcom adapter for filtering.
     */
    private boolean isRushSelected = false;
    /**
     * True while telriren is active. Start-shopping reaches the telriren branch only after both
     * ecom radio tests and the isRushSelected test have failed. The search watcher filters the
     * telriren adapter while this flag is set.
     */
    private boolean isTelrirenSelected = false;
    /**
     * Passed to the constructor. In showDeliveryDialog it sets whether the sheet is cancelable,
     * and when it is false, the back key also finishes the host activity. showDeliveryBottomSheet
     * does not read it.
     */
    boolean isCancelable = false;
    /**
     * When true, saving an ecom choice also logs a cart delivery-area change. openMainActivity
     * then takes its cart path, which adds IsFromCart="1" and does not forward the intent URL or
     * the deep-link extras.
     */
    boolean isFromCart = false;
    private String analyticsSource = "";
    /**
     * Set from is_ctc_enabled in the response. While it is true, every handler that would show the
     * delivery-method row keeps it hidden instead, which leaves home delivery as the only ecom
     * method.
     */
    private boolean ctcDisabled = false;
    /**
     * Deep-link values read from the arguments, in showDeliveryDialog only. openMainActivity
     * forwards them only when the saved session type matches the qcom or ecom vertical the sheet
     * was opened with.
     */
    private boolean isFromDeeplink = false;
    private String deeplinkData = "";
    /**
     * Becomes true when the server no longer offers the vertical that was stored before the sheet
     * opened. The sheet is then made non-cancelable, and in the bottom-sheet variant the back key
     * also finishes the host activity.
     */
    private boolean cannotDismiss = false;
    /**
     * Created by either entry method. Other methods dismiss it, change its cancelability, and use
     * its window for the snackbar and layout direction, so none of them can work before an entry
     * method has run.
     */
    private BottomSheetDialog bottomSheetDialog = null;
    /**
     * Vertical the sheet opened with. It is read from the "vertical" argument, or set during load
     * when exactly one vertical is enabled. While it is empty, applyInitialVertical falls back to
     * the ecom home-delivery layout.
     */
    private String initialVertical = "";

    /**
     * Marks the tapped pickup store as the selected row by comparing ids, not positions. If
     * several rows shared that id, all of them would be marked and selectedClickToCollect would
     * end on the last one. storeGovernorate always comes from the tapped row.
     */
    PickupStoreAdapter.OnStoreClickListener storeClickListener = new PickupStoreAdapter.OnStoreClickListener() {
        @Override
        public void onStoreClick(View view, int position) {
            try {
                // The button is enabled before the list lookup. If the lookup throws, for example
                // on an empty list, the button stays enabled and the exception is only logged.
                setNextButtonEnabled(true);
                if (clickToCollectItems.size() > 0 && clickToCollectItems.get(position) != null) {
                    // i follows the index of the for-each element so the loop can write to the
                    // list by position while iterating it.
                    int i = 0;
                    for (ClickToCollectItem item : clickToCollectItems) {
                        if (item.getId().equalsIgnoreCase(clickToCollectItems.get(position).getId())) {
                            clickToCollectItems.get(i).setSelected(true);
                            // A non-null governorate stored here is the condition that lets the
                            // pickup branch of start-shopping go ahead.
                            storeGovernorate = clickToCollectItems.get(position).getGovernorate();
                            selectedClickToCollect = clickToCollectItems.get(i);
                        } else {
                            clickToCollectItems.get(i).setSelected(false);
                        }
                        i++;
                    }
                }
                // Redrawing every row removes the mark from the previously chosen store.
                storeAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    };
    /**
     * Choosing a saved address clears the marks in the active area list (home or qcom, depending
     * on isRushSelected) and marks the address. It then builds fresh selection objects whose id is
     * the address id. Example: tapping address id "A7" with set value "S" while ecom is active
     * gives selectedHomeDelivery area "S", area code "S", Arabic area "", governorate "" and id
     * "A7".
     */
    private final AddressAdapter.AddressClickListener addressClickListener = new AddressAdapter.AddressClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            try {
                setNextButtonEnabled(true);
                if (!isRushSelected) {
                    if (homeDeliveries.size() > 0) {
                        // resetHomeDeliveries installs a new area adapter, so no area row stays
                        // highlighted next to the chosen address.
                        resetHomeDeliveries(homeDeliveries);
                    }
                } else if (rushDeliveries.size() > 0) {
                    resetRushDeliveries(rushDeliveries);
                }
                // Marks change only when the list is non-empty and the row at position is not
                // null. Rows are matched by address id, ignoring case.
                if (addresses.size() > 0 && addresses.get(position) != null && position >= 0) {
                    int i = 0;
                    for (AddressItem item : addresses) {
                        if (item.getAddressId().equalsIgnoreCase(addresses.get(position).getAddressId())) {
                            addresses.get(i).setSelected(true);
                        } else {
                            addresses.get(i).setSelected(false);
                        }
                        i++;
                    }
                }
                addressAdapter.notifyDataSetChanged();
                // Both selection objects are replaced, so an earlier area choice in either ecom or
                // qcom is dropped in favour of the address.
                selectedHomeDelivery = new HomeDeliveryItem();
                selectedRushDelivery = new RushDelivery();
                // Without a set value, only the area is filled and the area code stays unset.
                // Start-shopping then falls back from area code to area when choosing the value to
                // send as home_delivery_area.
                if (addresses.get(position).getAddressSetValue() != null
                        && !TextUtils.isEmpty(addresses.get(position).getAddressSetValue())) {
                    if (!isRushSelected) {
                        selectedHomeDelivery.setArea(addresses.get(position).getAddressSetValue());
                        selectedHomeDelivery.setArea_code(addresses.get(position).getAddressSetValue());
                        selectedHomeDelivery.setArea_ar("");
                    } else {
                        selectedRushDelivery.setArea(addresses.get(position).getAddressSetValue());
                        selectedRushDelivery.setArea_code(addresses.get(position).getAddressSetValue());
                        selectedRushDelivery.setArea_ar("");
                    }
                } else if (!isRushSelected) {
                    selectedHomeDelivery.setArea(addresses.get(position).getAddressSetValue());
                } else {
                    selectedRushDelivery.setArea(addresses.get(position).getAddressSetValue());
                }
                // The governorate is blanked for addresses, so home_delivery_governorate is sent
                // empty and the address id becomes substore_id.
                if (!isRushSelected) {
                    selectedHomeDelivery.setGovernorate("");
                    selectedHomeDelivery.setId(addresses.get(position).getAddressId());
                    startShoppingText.setBackgroundResource(R.drawable.rounded_border_orange);
                } else {
                    selectedRushDelivery.setGovernorate("");
                    selectedRushDelivery.setId(addresses.get(position).getAddressId());
                    startShoppingText.setBackgroundResource(R.drawable.rounded_border_green);
                }
                // Marks the choice as a saved address for the server request and the analytics
                // events.
                customerAddressFlag = "1";
                setNextButtonEnabled(true);
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    };
    /**
     * The telriren version of the address click. It clears the telriren area list and copies the tower
     * code, which the telriren save sends as home_delivery_tower. It does not call
     * setNextButtonEnabled, so the button keeps whatever state it had.
     */
    private final TelrirenAddressAdapter.TelrirenAddressClickListener telrirenAddressClickListener =
            new TelrirenAddressAdapter.TelrirenAddressClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            try {
                // The telriren area list is cleared first, so an area row and an address are never
                // both highlighted.
                if (telrirenDeliveries.size() > 0) {
                    resetTelrirenDeliveries(telrirenDeliveries);
                }
                if (telrirenAddresses.size() > 0 && telrirenAddresses.get(position) != null && position >= 0) {
                    int i = 0;
                    for (TelrirenDeliveryItem item : telrirenAddresses) {
                        if (item.getAddress_id().equalsIgnoreCase(telrirenAddresses.get(position).getAddress_id())) {
                            telrirenAddresses.get(i).setSelected(true);
                        } else {
                            telrirenAddresses.get(i).setSelected(false);
                        }
                        i++;
                    }
                }
                telrirenAddressAdapter.notifyDataSetChanged();
                selectedTelrirenDelivery = new TelrirenDelivery();
                // As with the ecom/qcom address click, a present set value fills both area and
                // area code, and an absent one sets only the area.
                if (telrirenAddresses.get(position).getAddress_set_value() != null
                        && !TextUtils.isEmpty(telrirenAddresses.get(position).getAddress_set_value())) {
                    selectedTelrirenDelivery.setArea(telrirenAddresses.get(position).getAddress_set_value());
                    selectedTelrirenDelivery.setArea_code(telrirenAddresses.get(position).getAddress_set_value());
                    selectedTelrirenDelivery.setArea_ar("");
                } else {
                    selectedTelrirenDelivery.setArea(telrirenAddresses.get(position).getAddress_set_value());
                }
                startShoppingText.setBackgroundResource(R.drawable.rounded_border_ecom);
                selectedTelrirenDelivery.setGovernorate("");
                selectedTelrirenDelivery.setId(telrirenAddresses.get(position).getAddress_id());
                // The copied tower code becomes towerCode on start-shopping and is sent as
                // home_delivery_tower.
                selectedTelrirenDelivery.setTower_code(telrirenAddresses.get(position).getTower_code());
                customerAddressFlag = "1";
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    };
    /**
     * Tapping an ecom area stores the adapter's item object as the ecom choice and sets
     * selectedVertical to "ecom". The saved addresses are reset so that an area and an address are
     * never both marked.
     */
    HomeDeliveryAdapter.HomeDeliveryListener homeClickListener = new HomeDeliveryAdapter.HomeDeliveryListener() {
        @Override
        public void onItemSelected(HomeDeliveryItem item) {
            try {
                selectedHomeDelivery = item;
                if (addresses.size() > 0) {
                    resetAddresses(addresses);
                }
                // With the keyboard hidden, the layout listener sees it closed and, while the
                // search field keeps focus, shows the address section again.
                KeyboardUtils.hideKeyboard(activity, searchEditText);
                areaSelected = true;
                // "0" tells the server and analytics that the choice is an area row, not a saved
                // address.
                customerAddressFlag = "0";
                setNextButtonEnabled(true);
                selectedVertical = "ecom";
                // setNextButtonEnabled ran before selectedVertical changed, so it may have used
                // the previous vertical's colour. Setting the background here makes the ecom
                // orange win.
                startShoppingText.setBackgroundResource(R.drawable.rounded_border_orange);
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    };
    /**
     * A click in the qcom area list. It also forces the qcom/telriren flags, so the start-shopping
     * handler takes the rush branch.
     */
    RushDeliveryAdapter.RushDeliveryListener rushClickListener = new RushDeliveryAdapter.RushDeliveryListener() {
        @Override
        public void onItemSelected(RushDelivery delivery) {
            try {
                // The tapped qcom area becomes the selection. Saved addresses are reset because
                // ecom and qcom share that list.
                selectedRushDelivery = delivery;
                if (addresses.size() > 0) {
                    resetAddresses(addresses);
                }
                KeyboardUtils.hideKeyboard(activity, searchEditText);
                areaSelected = true;
                customerAddressFlag = "0";
                isRushSelected = true;
                isTelrirenSelected = false;
                setNextButtonEnabled(true);
                selectedVertical = "qcom";
                // setNextButtonEnabled ran while selectedVertical could still name another
                // vertical, so green is applied again here, after the vertical has changed.
                startShoppingText.setBackgroundResource(R.drawable.rounded_border_green);
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    };
    /**
     * A click in the telriren area list. It clears telriren addresses only, because the ecom/qcom
     * address list is not on screen for telriren.
     */
    TelrirenDeliveryAdapter.TelrirenDeliveryListener telrirenClickListener = new TelrirenDeliveryAdapter.TelrirenDeliveryListener() {
        @Override
        public void onItemSelected(TelrirenDelivery delivery) {
            try {
                selectedTelrirenDelivery = delivery;
                if (telrirenAddresses.size() > 0) {
                    resetTelrirenAddresses(telrirenAddresses);
                }
                KeyboardUtils.hideKeyboard(activity, searchEditText);
                areaSelected = true;
                customerAddressFlag = "0";
                isRushSelected = false;
                isTelrirenSelected = true;
                setNextButtonEnabled(true);
                selectedVertical = "telriren";
                // Applied after setNextButtonEnabled, which gives telriren rounded_border_orange.
                // Because this line runs later, rounded_border_ecom is the background that stays.
                startShoppingText.setBackgroundResource(R.drawable.rounded_border_ecom);
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    };
    private final View.OnClickListener switchToGroceryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {}
    };
    private final View.OnClickListener selectAreaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {}
    };

    /**
     * The flag affects only showDeliveryDialog and its back-key handling. showDeliveryBottomSheet
     * always makes its sheet cancelable.
     */
    public DeliveryAreaDialog(boolean isCancelable) {
        this.isCancelable = isCancelable;
    }

    /**
     * Replaces the sheet content with the error view and hides the start-shopping row, so no save
     * can start until a retry loads successfully. The try-again button reruns the fetch.
     */
    private void showError(String title, String message) {
        emptyViewLayout.setVisibility(View.VISIBLE);
        mainViewLayout.setVisibility(View.GONE);
        startShoppingLayout.setVisibility(View.GONE);
        errorTitleText.setText(title);
        errorMessageText.setText(message);
    }

    /**
     * The progress bar appears only around saveDeliveryConfiguration. The initial load uses the
     * shimmer instead.
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the telriren choice into preferences. Each value overwrites the stored one only when it
     * is non-empty, so an empty field leaves the previous value in place. Pickup fields are always
     * cleared so a stored pickup store does not outlive a home-delivery choice.
     */
    private void saveTelrirenSelection(TelrirenDelivery delivery) {
        if (delivery != null && delivery.getId() != null) {
            if (delivery.getArea_ar() != null && !TextUtils.isEmpty(delivery.getArea_ar())) {
                preferences.setAreaAr(delivery.getArea_ar());
            }
            if (deliveryMethod != null && !TextUtils.isEmpty(deliveryMethod)) {
                preferences.setDeliveryMethod(deliveryMethod);
            }
            if (selectedStoreId != null && !TextUtils.isEmpty(selectedStoreId)) {
                preferences.setSubstoreId(selectedStoreId);
            }
            if (telrirenArea != null && !TextUtils.isEmpty(telrirenArea)) {
                preferences.setArea(telrirenArea);
            }
            if (telrirenAreaCode != null && !TextUtils.isEmpty(telrirenAreaCode)) {
                preferences.setAreaCode(telrirenAreaCode);
            }
            if (telrirenGovernorate != null && !TextUtils.isEmpty(telrirenGovernorate)) {
                preferences.setGovernorate(telrirenGovernorate);
            }
            if (telrirenGovernorateAr != null && !TextUtils.isEmpty(telrirenGovernorateAr)) {
                preferences.setGovernorateAr(telrirenGovernorateAr);
            }
            // towerCode is the field filled on start-shopping. The tower names below come from the
            // delivery object itself.
            if (towerCode != null && !TextUtils.isEmpty(towerCode)) {
                preferences.setTowerCode(towerCode);
            }
            if (delivery.getTower() != null && !TextUtils.isEmpty(delivery.getTower())) {
                preferences.setTower(delivery.getTower());
            }
            if (delivery.getTower_ar() != null && !TextUtils.isEmpty(delivery.getTower_ar())) {
                preferences.setTowerAr(delivery.getTower_ar());
            }
            preferences.setPickupStoreId("");
            preferences.setPickupGovernorate("");
            preferences.setPickupStoreNameAr("");
        }
    }

    /**
     * Writes an ecom choice to preferences and logs it. A home-delivery item with an id takes
     * priority; otherwise a pickup store with an id is saved; if neither has an id, nothing is
     * written. Each side blanks the stored fields that belong to the other side, so home and
     * pickup values never sit together.
     */
    private void saveHomeSelection(HomeDeliveryItem item, ClickToCollectItem store) {
        if (item != null && item.getId() != null) {
            // Only non-empty values overwrite. For example, an item with an empty Arabic area name
            // keeps the previously stored Arabic name instead of blanking it.
            if (item.getArea_ar() != null && !TextUtils.isEmpty(item.getArea_ar())) {
                preferences.setAreaAr(item.getArea_ar());
            }
            if (deliveryMethod != null && !TextUtils.isEmpty(deliveryMethod)) {
                preferences.setDeliveryMethod(deliveryMethod);
            }
            if (selectedStoreId != null && !TextUtils.isEmpty(selectedStoreId)) {
                preferences.setSubstoreId(selectedStoreId);
            }
            if (homeArea != null && !TextUtils.isEmpty(homeArea)) {
                preferences.setArea(homeArea);
            }
            if (homeAreaCode != null && !TextUtils.isEmpty(homeAreaCode)) {
                preferences.setAreaCode(homeAreaCode);
            }
            if (homeGovernorate != null && !TextUtils.isEmpty(homeGovernorate)) {
                preferences.setGovernorate(homeGovernorate);
            }
            if (homeGovernorateAr != null && !TextUtils.isEmpty(homeGovernorateAr)) {
                preferences.setGovernorateAr(homeGovernorateAr);
            }
            // A home-delivery choice clears pickup and tower fields, because those belong to ctc
            // and telriren.
            preferences.setPickupStoreId("");
            preferences.setPickupGovernorate("");
            preferences.setPickupStoreNameAr("");
            preferences.setTowerCode("");
            preferences.setTower("");
            preferences.setTowerAr("");
            try {
                String returning;
                // Analytics receive "Yes" or "No" strings for the returning-customer state.
                if (preferences.isReturningCustomer()) {
                    returning = "Yes";
                } else {
                    returning = "No";
                }
                // The last argument reports, from customerAddressFlag, whether a saved address was
                // chosen.
                if (!TextUtils.isEmpty(customerAddressFlag) && customerAddressFlag.equalsIgnoreCase("1")) {
                    analytics.trackEComDeliveryArea(returning, homeAreaCode, "Home delivery", homeGovernorate, "Yes");
                } else {
                    analytics.trackEComDeliveryArea(returning, homeAreaCode, "Home delivery", homeGovernorate, "No");
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            // The cart change event is logged only when isFromCart is set.
            if (isFromCart) {
                try {
                    if (!TextUtils.isEmpty(customerAddressFlag) && customerAddressFlag.equalsIgnoreCase("1")) {
                        analytics.trackCartChangeDeliveryArea(homeAreaCode, analyticsSource, "Yes");
                    } else {
                        analytics.trackCartChangeDeliveryArea(homeAreaCode, analyticsSource, "No");
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }
        } else if (store != null && store.getId() != null) {
            // Pickup path. TextUtils.isEmpty treats null as empty, so a null method fails the
            // first operand and is never stored, even with the non-short-circuit &.
            if (!TextUtils.isEmpty(deliveryMethod) & deliveryMethod != null) {
                preferences.setDeliveryMethod(deliveryMethod);
            }
            if (selectedStoreId != null && !TextUtils.isEmpty(selectedStoreId)) {
                preferences.setSubstoreId(selectedStoreId);
                // A pickup store id is stored both as the substore id and as the pickup store id.
                preferences.setPickupStoreId(selectedStoreId);
            }
            if (pickupGovernorate != null && !TextUtils.isEmpty(pickupGovernorate)) {
                preferences.setPickupGovernorate(pickupGovernorate);
            }
            if (store.getStore_name_ar() != null && !TextUtils.isEmpty(store.getStore_name_ar())) {
                preferences.setPickupStoreNameAr(store.getStore_name_ar());
            }
            // Area, area code, governorate, Arabic area and all tower fields are blanked, so a
            // stored home location does not remain next to the pickup choice.
            preferences.setArea("");
            preferences.setAreaCode("");
            preferences.setGovernorate("");
            preferences.setAreaAr("");
            preferences.setTowerCode("");
            preferences.setTower("");
            preferences.setTowerAr("");
            try {
                String returning = preferences.isReturningCustomer() ? "Yes" : "No";
                // For pickup, the store's governorate fills the area slot, the governorate slot is
                // empty, and the saved-address answer is always "No".
                analytics.trackEComDeliveryArea(returning, pickupGovernorate, "Pickup", "", "No");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            try {
                if (isFromCart) {
                    analytics.trackCartChangeDeliveryArea(pickupGovernorate, analyticsSource, "No");
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    /**
     * Qcom counterpart of saveHomeSelection. It applies the same overwrite-only-when-non-empty
     * rule using the rush* fields, blanks the pickup and tower fields, and logs the same "Home
     * delivery" event. This path logs no cart event.
     */
    private void saveRushSelection(RushDelivery delivery) {
        if (delivery != null && delivery.getId() != null) {
            if (delivery.getArea_ar() != null && !TextUtils.isEmpty(delivery.getArea_ar())) {
                preferences.setAreaAr(delivery.getArea_ar());
            }
            if (deliveryMethod != null && !TextUtils.isEmpty(deliveryMethod)) {
                preferences.setDeliveryMethod(deliveryMethod);
            }
            if (selectedStoreId != null && !TextUtils.isEmpty(selectedStoreId)) {
                preferences.setSubstoreId(selectedStoreId);
            }
            if (rushArea != null && !TextUtils.isEmpty(rushArea)) {
                preferences.setArea(rushArea);
            }
            if (rushAreaCode != null && !TextUtils.isEmpty(rushAreaCode)) {
                preferences.setAreaCode(rushAreaCode);
            }
            if (rushGovernorate != null && !TextUtils.isEmpty(rushGovernorate)) {
                preferences.setGovernorate(rushGovernorate);
            }
            if (rushGovernorateAr != null && !TextUtils.isEmpty(rushGovernorateAr)) {
                preferences.setGovernorateAr(rushGovernorateAr);
            }
            preferences.setPickupStoreId("");
            preferences.setPickupGovernorate("");
            preferences.setPickupStoreNameAr("");
            preferences.setTowerCode("");
            preferences.setTower("");
            preferences.setTowerAr("");
            try {
                String returning = preferences.isReturningCustomer() ? "Yes" : "No";
                if (!TextUtils.isEmpty(customerAddressFlag) && customerAddressFlag.equalsIgnoreCase("1")) {
                    analytics.trackEComDeliveryArea(returning, rushAreaCode, "Home delivery", rushGovernorate, "Yes");
                } else {
                    analytics.trackEComDeliveryArea(returning, rushAreaCode, "Home delivery", rushGovernorate, "No");
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    /**
     * Clears the cart and the cached home data, then restarts MainActivity in a new task and
     * finishes the current activity. NEW_TASK together with CLEAR_TASK removes the existing back
     * stack, so no earlier screen stays behind the relaunched one.
     */
    private void openMainActivity() {
        cartHelper.clear();
        // The theme comes from the session type that was just stored: "Rush Theme" for qcom, and
        // "Qcom Theme" for any other value.
        if (preferences.getSessionType() != null && preferences.getSessionType().equalsIgnoreCase("qcom")) {
            ThemeHelper.applyTheme(activity, "Rush Theme");
        } else {
            ThemeHelper.applyTheme(activity, "Qcom Theme");
        }
        if (isFromCart) {
            preferences.setPendingIntentFlag("false");
            // The cached home response and the home widget data are set to null before the
            // relaunch.
            new AppStateFlags().setHomestoreResponse(null);
            preferences.saveHomeDataWidget(null);
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("IsFromCart", "1");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Dismissing first also runs the dismiss listener, which applies the theme again from
            // the stored session type.
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
            }
            activity.startActivity(intent);
            // Finishing the current activity after starting the new task leaves only the
            // relaunched MainActivity.
            activity.finish();
        } else {
            new AppStateFlags().setHomestoreResponse(null);
            preferences.saveHomeDataWidget(null);
            Intent intent = new Intent(activity, MainActivity.class);
            // The current intent's intentUrl and action are forwarded only while the
            // pending-intent flag is not "false". The flag is then set to "false", so a later
            // relaunch does not forward the same URL again.
            if (activity.getIntent() != null && !preferences.getPendingIntentFlag().equals("false")
                    && !TextUtils.isEmpty(activity.getIntent().getStringExtra("intentUrl"))) {
                intent.putExtra("intentUrl", activity.getIntent().getStringExtra("intentUrl"));
                intent.setAction(activity.getIntent().getAction());
            }
            preferences.setPendingIntentFlag("false");
            // Deep-link extras go along only when the stored session type equals the vertical the
            // sheet opened with. Example: opened with "qcom" and saved as "ecom" sends no extras,
            // and telriren never sends them.
            if (initialVertical.equalsIgnoreCase("qcom") && preferences.getSessionType().equalsIgnoreCase("qcom")) {
                intent.putExtra("isFromDeeplink", isFromDeeplink);
                intent.putExtra("deeplinkData", deeplinkData);
            } else if (initialVertical.equalsIgnoreCase("ecom")
                    && preferences.getSessionType().equalsIgnoreCase("ecom")) {
                intent.putExtra("isFromDeeplink", isFromDeeplink);
                intent.putExtra("deeplinkData", deeplinkData);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
            }
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Styles the vertical switcher for one vertical. Only "qcom" gets the green styling; any other
     * value, including "telriren", gets the ecom styling.
     */
    private void applyVerticalStyle(String vertical) {
        if (vertical.equalsIgnoreCase("qcom")) {
            ThemeHelper.applyTheme(activity, "Rush Theme");
            setProgressColor(ContextCompat.getColor(activity, R.color.RushGreen));
            groceryLayout.setBackgroundResource(R.drawable.vertical_white_bg);
            groceryTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
            qcomLayout.setBackgroundResource(R.drawable.vertical_bg);
            qcomTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
            telrirenLayout.setBackgroundResource(R.drawable.vertical_white_bg);
            telrirenTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
        } else {
            ThemeHelper.applyTheme(activity, "Qcom Theme");
            setProgressColor(ContextCompat.getColor(activity, R.color.yellow_color));
            groceryLayout.setBackgroundResource(R.drawable.vertical_bg);
            groceryTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
            qcomLayout.setBackgroundResource(R.drawable.vertical_white_bg);
            qcomTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
            telrirenLayout.setBackgroundResource(R.drawable.vertical_white_bg);
            telrirenTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
        }
    }

    /**
     * Used for logged-out users with no server-side configuration. It rebuilds the choice fields
     * from values stored earlier. Each stored value is routed to the qcom, telriren or home fields by
     * the stored store type.
     */
    private void restoreSavedSelection(DeliveryResponse response) {
        // The stored session type drives the routing below and is read again for each field.
        storeType = preferences.getSessionType();
        if (preferences.getActiveDeliveryMode() != null && !TextUtils.isEmpty(preferences.getActiveDeliveryMode())) {
            // A stored active mode, when present, replaces deliveryMethod, so the next save keeps
            // the same method.
            deliveryMethod = preferences.getActiveDeliveryMode();
        }
        // applyInitialVertical runs first because selectRush and selectTelriren set
        // selectedHomeDelivery to null. The null check below recreates the object before stored
        // values are copied into it.
        applyInitialVertical();
        if (selectedHomeDelivery == null) {
            selectedHomeDelivery = new HomeDeliveryItem();
        }
        // When pickup is enabled and a pickup store is stored, the matching row is marked. The
        // button is enabled even if no row has that id.
        if (response.getIs_ctc_enabled().equalsIgnoreCase("1") && preferences.getActivePickupStoreId() != null
                && !TextUtils.isEmpty(preferences.getActivePickupStoreId())) {
            if (clickToCollectItems.size() > 0) {
                for (int i = 0; i < clickToCollectItems.size(); i++) {
                    if (preferences.getActivePickupStoreId().equalsIgnoreCase(clickToCollectItems.get(i).getId())) {
                        clickToCollectItems.get(i).setSelected(true);
                        storeAdapter.notifyDataSetChanged();
                    }
                }
            }
            setNextButtonEnabled(true);
        }
        // The stored store id becomes the id of the active vertical's selection object, which is
        // the value start-shopping checks before it saves.
        if (preferences.getActiveStoreId() != null && !TextUtils.isEmpty(preferences.getActiveStoreId())) {
            selectedStoreId = preferences.getActiveStoreId();
            // For the substore id, any store type other than "qcom" or "ecom" is treated as telriren.
            // In the later blocks, any type other than "qcom" or "telriren" is treated as home.
            if (preferences.getSessionType().equalsIgnoreCase("qcom")) {
                selectedRushDelivery.setId(selectedStoreId);
            } else if (preferences.getSessionType().equalsIgnoreCase("ecom")) {
                selectedHomeDelivery.setId(selectedStoreId);
            } else {
                selectedTelrirenDelivery.setId(selectedStoreId);
            }
        }
        if (preferences.getActiveAreaId() != null && !TextUtils.isEmpty(preferences.getActiveAreaId())) {
            if (preferences.getSessionType().equalsIgnoreCase("qcom")) {
                rushAreaCode = preferences.getActiveAreaId();
                selectedRushDelivery.setArea_code(rushAreaCode);
            } else if (preferences.getSessionType().equalsIgnoreCase("telriren")) {
                telrirenAreaCode = preferences.getActiveAreaId();
                selectedTelrirenDelivery.setArea_code(telrirenAreaCode);
                // The tower code is restored only on the telriren path. Other verticals store it as
                // blank.
                towerCode = preferences.getActiveTelrirenStoreId();
                selectedTelrirenDelivery.setTower_code(towerCode);
            } else {
                homeAreaCode = preferences.getActiveAreaId();
                selectedHomeDelivery.setArea_code(preferences.getActiveAreaId());
            }
        }
        if (preferences.getGovernorate() != null && !TextUtils.isEmpty(preferences.getGovernorate())) {
            if (preferences.getSessionType().equalsIgnoreCase("qcom")) {
                rushGovernorate = preferences.getGovernorate();
                selectedRushDelivery.setGovernorate(rushGovernorate);
            } else if (preferences.getSessionType().equalsIgnoreCase("telriren")) {
                telrirenGovernorate = preferences.getGovernorate();
                selectedTelrirenDelivery.setGovernorate(telrirenGovernorate);
            } else {
                homeGovernorate = preferences.getGovernorate();
                selectedHomeDelivery.setGovernorate(preferences.getGovernorate());
            }
        }
        if (preferences.getGovernorateAr() != null && !TextUtils.isEmpty(preferences.getGovernorateAr())) {
            if (preferences.getSessionType().equalsIgnoreCase("qcom")) {
                rushGovernorateAr = preferences.getGovernorateAr();
                selectedRushDelivery.setGovernorate_ar(rushGovernorateAr);
            } else if (preferences.getSessionType().equalsIgnoreCase("telriren")) {
                telrirenGovernorateAr = preferences.getGovernorateAr();
                selectedTelrirenDelivery.setGovernorate_ar(telrirenGovernorateAr);
            } else {
                homeGovernorateAr = preferences.getGovernorateAr();
                selectedHomeDelivery.setGovernorate_ar(preferences.getGovernorateAr());
            }
        }
        if (preferences.getActiveAreaName() != null && !TextUtils.isEmpty(preferences.getActiveAreaName())) {
            if (preferences.getSessionType().equalsIgnoreCase("qcom")) {
                rushArea = preferences.getActiveAreaName();
                selectedRushDelivery.setArea(rushArea);
            } else if (preferences.getSessionType().equalsIgnoreCase("telriren")) {
                telrirenArea = preferences.getActiveAreaName();
                selectedTelrirenDelivery.setArea(telrirenArea);
            } else {
                homeArea = preferences.getActiveAreaName();
                selectedHomeDelivery.setArea(preferences.getActiveAreaName());
            }
        }
        if (preferences.getAreaAr() != null && !TextUtils.isEmpty(preferences.getAreaAr())) {
            if (preferences.getSessionType().equalsIgnoreCase("qcom")) {
                selectedRushDelivery.setArea_ar(preferences.getAreaAr());
            } else if (preferences.getSessionType().equalsIgnoreCase("telriren")) {
                selectedTelrirenDelivery.setArea_ar(preferences.getAreaAr());
            } else {
                selectedHomeDelivery.setArea_ar(preferences.getAreaAr());
            }
        }
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Requests the substore details (service "substoredetails") asynchronously. All list, tile and
     * preselection setup happens in onResponse, and Retrofit on Android delivers that callback on
     * the main thread, where touching views is allowed.
     */
    private void fetchDeliveryDetails() {
        Map<String, String> map = new LinkedHashMap<>();
        // Store "1" is the fallback when no store id is stored.
        if (preferences.getStoreId() != null && !TextUtils.isEmpty(preferences.getStoreId())) {
            map.put("store", preferences.getStoreId());
        } else {
            map.put("store", "1");
        }
        // When isStoreSelected is true, the request carries the customer id and email. Otherwise
        // both are blank, and the quote id (if one is stored) and the device's ANDROID_ID are sent
        // instead.
        if (preferences.isStoreSelected()) {
            map.put("customer_id", preferences.getCustomerId());
            map.put("email", preferences.getEmail());
        } else {
            map.put("customer_id", "");
            map.put("email", "");
        }
        // The version field is the Base64 encoding of the JSON that AppVersionProvider builds.
        map.put("version", Base64Util.encode(AppVersionProvider.buildAppInfoJson(activity)));
        if (preferences.getSessionType() != null && !TextUtils.isEmpty(preferences.getSessionType())) {
            map.put("store_type", preferences.getSessionType());
        } else {
            map.put("store_type", "");
        }
        if (!preferences.isStoreSelected() && preferences.getCurrentUserId() != null
                && !TextUtils.isEmpty(preferences.getCurrentUserId())) {
            map.put("quote_id", preferences.getCurrentUserId());
        }
        if (!preferences.isStoreSelected()) {
            map.put("device_id", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        map.put("currency", AppConstants.currency);
        map.put("service", "substoredetails");
        Call<DeliveryResponse> call = ApiClients.getMobileClient().create(ApiService.class).getSubstoreDetails(map);
        // The request URL is logged before the call is queued.
        LogHelper.log(call.request().url().toString());
        call.enqueue(new Callback<DeliveryResponse>() {
            @Override
            public void onFailure(@NonNull Call<DeliveryResponse> call, @NonNull Throwable throwable) {
                // A failed request shows the error view. IOException, which Retrofit raises for
                // transport problems, gets the no-internet message, and any other throwable gets
                // the generic one.
                try {
                    analytics.trackSomethingWentWrong("Delivery Area Screen");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                if (shimmerContainer != null) {
                    shimmerContainer.stopShimmerAnimation();
                    shimmerContainer.setVisibility(View.GONE);
                }
                if (throwable instanceof IOException) {
                    showError(activity.getString(R.string.oops_we_lost_you),
                            activity.getString(R.string.no_internet_connection_found));
                } else {
                    showError(activity.getString(R.string.oops_we_lost_you),
                            activity.getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onResponse(@NonNull Call<DeliveryResponse> call, @NonNull Response<DeliveryResponse> response) {
                // The main layout is shown before the body is read, so a null body leaves the
                // content visible with the initial empty lists.
                if (response.isSuccessful()) {
                    if (shimmerContainer != null) {
                        shimmerContainer.stopShimmerAnimation();
                        shimmerContainer.setVisibility(View.GONE);
                    }
                    emptyViewLayout.setVisibility(View.GONE);
                    mainViewLayout.setVisibility(View.VISIBLE);
                    mainContentLayout.setVisibility(View.VISIBLE);
                    outOfDeliveryLayout.setVisibility(View.GONE);
                    startShoppingLayout.setVisibility(View.VISIBLE);
                    hideProgress();
                    try {
                        DeliveryResponse body = response.body();
                        if (body == null) {
                            return;
                        }
                        // is_ctc_enabled "0" hides the pickup choice, forces home delivery, and
                        // blanks the stored pickup store and governorate. "1" shows pickup, and
                        // any other value leaves the views as they were. A null flag throws, and
                        // the outer catch logs it and skips the rest of the response.
                        if (body.getIs_ctc_enabled().equalsIgnoreCase("0")) {
                            ctcTitleLayout.setVisibility(View.GONE);
                            pickupRadio.setVisibility(View.GONE);
                            homeDeliveryRadio.setVisibility(View.GONE);
                            deliveryMethodLayout.setVisibility(View.GONE);
                            homeDeliveryRadio.setChecked(true);
                            ctcDisabled = true;
                            preferences.setPickupGovernorate("");
                            preferences.setPickupStoreId("");
                        } else if (body.getIs_ctc_enabled().equalsIgnoreCase("1")) {
                            ctcTitleLayout.setVisibility(View.VISIBLE);
                            pickupRadio.setVisibility(View.VISIBLE);
                            ctcDisabled = false;
                        }
                        // Each vertical flag has three outcomes: "1" enables and shows the tile;
                        // any other string disables it and clears that vertical's stored details;
                        // null changes nothing for that vertical.
                        boolean ecomEnabled = false;
                        boolean rushEnabled = false;
                        boolean telrirenEnabled = false;
                        try {
                            String currentStoreType = preferences.getSessionType();
                            String isEcomEnabled = body.getIs_ecom_enabled();
                            String isRushEnabled = body.getIs_rush_enabled();
                            String isTelrirenEnabled = body.getIs_telriren_enabled();
                            if (isEcomEnabled != null) {
                                if (isEcomEnabled.equalsIgnoreCase("1")) {
                                    ecomEnabled = true;
                                    preferences.setEcomEnabled(true);
                                    deliveryTitle.setVisibility(View.GONE);
                                    groceryLayout.setVisibility(View.VISIBLE);
                                } else {
                                    disableEcom();
                                }
                            }
                            if (isRushEnabled != null) {
                                if (isRushEnabled.equalsIgnoreCase("1")) {
                                    rushEnabled = true;
                                    preferences.setRushEnabled(true);
                                    deliveryTitle.setVisibility(View.GONE);
                                    qcomLayout.setVisibility(View.VISIBLE);
                                } else {
                                    disableRush();
                                }
                            }
                            if (isTelrirenEnabled != null) {
                                if (isTelrirenEnabled.equalsIgnoreCase("1")) {
                                    telrirenEnabled = true;
                                    preferences.setTelrirenEnabled(true);
                                    deliveryTitle.setVisibility(View.GONE);
                                    telrirenLayout.setVisibility(View.VISIBLE);
                                } else {
                                    disableTelriren();
                                }
                            }
                            // With exactly one vertical enabled, that vertical becomes storeType
                            // and initialVertical, the switcher is hidden, and the flags follow.
                            // The stored store type changes only when a saved session for that
                            // vertical has a delivery method. Example: only qcom "1" sets
                            // isRushSelected true and styles the sheet green.
                            if (ecomEnabled && !rushEnabled && !telrirenEnabled) {
                                storeType = "ecom";
                                initialVertical = "ecom";
                                if (preferences.getSessionByType("ecom") != null
                                        && !TextUtils.isEmpty(preferences.getSessionByType("ecom").getDeliveryMethod())) {
                                    preferences.setStoreType("ecom");
                                }
                                verticalLayout.setVisibility(View.GONE);
                                applyVerticalStyle("ecom");
                                isRushSelected = false;
                                isTelrirenSelected = false;
                            } else if (!ecomEnabled && rushEnabled && !telrirenEnabled) {
                                storeType = "qcom";
                                initialVertical = "qcom";
                                if (preferences.getSessionByType("qcom") != null
                                        && !TextUtils.isEmpty(preferences.getSessionByType("qcom").getDeliveryMethod())) {
                                    preferences.setStoreType("qcom");
                                }
                                verticalLayout.setVisibility(View.GONE);
                                applyVerticalStyle("qcom");
                                isRushSelected = true;
                                isTelrirenSelected = false;
                            } else if (!ecomEnabled && !rushEnabled && telrirenEnabled) {
                                storeType = "telriren";
                                initialVertical = "telriren";
                                if (preferences.getSessionByType("telriren") != null
                                        && !TextUtils.isEmpty(preferences.getSessionByType("telriren").getDeliveryMethod())) {
                                    preferences.setStoreType("telriren");
                                }
                                verticalLayout.setVisibility(View.GONE);
                                applyVerticalStyle("telriren");
                                isRushSelected = false;
                                isTelrirenSelected = true;
                            }
                            // The switcher appears when at least two verticals are enabled.
                            // Example: ecom "1", qcom "1", telriren "0" shows it; only telriren
                            // "1" hides it.
                            if (ecomEnabled && rushEnabled || rushEnabled && telrirenEnabled
                                    || ecomEnabled && telrirenEnabled) {
                                verticalLayout.setVisibility(View.VISIBLE);
                            } else {
                                verticalLayout.setVisibility(View.GONE);
                            }
                            // With no vertical enabled there is nothing to filter, so search input
                            // is disabled.
                            if (!ecomEnabled && !rushEnabled && !telrirenEnabled) {
                                searchEditText.setEnabled(false);
                            } else {
                                searchEditText.setEnabled(true);
                            }
                            // The previously chosen vertical is no longer offered, so a new choice is required
                            if (!TextUtils.isEmpty(currentStoreType)
                                    && (currentStoreType.equalsIgnoreCase("ecom") && !ecomEnabled
                                    || currentStoreType.equalsIgnoreCase("qcom") && !rushEnabled)) {
                                // The sheet becomes undismissable so the user must pick a new
                                // vertical. Only ecom and qcom are checked here; a disabled telriren
                                // does not lock the sheet.
                                bottomSheetDialog.setCancelable(false);
                                bottomSheetDialog.setCanceledOnTouchOutside(false);
                                cannotDismiss = true;
                            }
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        // Server titles replace the layout titles only for language "en" or "ar",
                        // and only when they are non-empty.
                        if (body.getVerticalDetails() != null) {
                            if (preferences.getLanguage().equalsIgnoreCase("en")) {
                                if (!TextUtils.isEmpty(body.getVerticalDetails().getEcomTitle())) {
                                    groceryTitle.setText(body.getVerticalDetails().getEcomTitle());
                                }
                                if (!TextUtils.isEmpty(body.getVerticalDetails().getRushTitle())) {
                                    qcomTitle.setText(body.getVerticalDetails().getRushTitle());
                                }
                                if (!TextUtils.isEmpty(body.getVerticalDetails().getTelrirenTitle())) {
                                    telrirenTitle.setText(body.getVerticalDetails().getTelrirenTitle());
                                }
                            } else if (preferences.getLanguage().equalsIgnoreCase("ar")) {
                                if (!TextUtils.isEmpty(body.getVerticalDetails().getEcomTitle_ar())) {
                                    groceryTitle.setText(body.getVerticalDetails().getEcomTitle_ar());
                                }
                                if (!TextUtils.isEmpty(body.getVerticalDetails().getRushTitle_ar())) {
                                    qcomTitle.setText(body.getVerticalDetails().getRushTitle_ar());
                                }
                                if (!TextUtils.isEmpty(body.getVerticalDetails().getTelrirenTitle_ar())) {
                                    telrirenTitle.setText(body.getVerticalDetails().getTelrirenTitle_ar());
                                }
                            }
                        }
                        // Each list is replaced only when the response has entries; otherwise the
                        // empty list from the entry method stays. Stores are bound at once, while
                        // the area lists are bound after the preselection below.
                        if (body.getClickToCollect() != null && body.getClickToCollect().size() > 0) {
                            clickToCollectItems = body.getClickToCollect();
                            showStores(clickToCollectItems);
                        }
                        if (body.getHomeDelivery() != null && body.getHomeDelivery().size() > 0) {
                            homeDeliveries = body.getHomeDelivery();
                        }
                        if (body.getRushDeliveryList() != null && body.getRushDeliveryList().size() > 0) {
                            rushDeliveries = body.getRushDeliveryList();
                        }
                        if (body.getTelrirenDelivery() != null && body.getTelrirenDelivery().size() > 0) {
                            telrirenDeliveries = body.getTelrirenDelivery();
                        }
                        if (body.getAddress() != null && body.getAddress().size() > 0) {
                            addresses = body.getAddress();
                        }
                        if (body.getTelriren_address() != null && body.getTelriren_address().size() > 0) {
                            telrirenAddresses = body.getTelriren_address();
                        }
                        // A server configuration with a delivery type code takes precedence. "2",
                        // together with a stored ecom method of "ctc", presets a pickup store. "1"
                        // presets a home-delivery area for the opening vertical.
                        if (body.getUserSubstoreConfigurations() != null) {
                            if (body.getUserSubstoreConfigurations().getDeliveryTypeCode() != null) {
                                DeliveryOption ecomOption = new DeliveryOption();
                                DeliveryOption rushOption = new DeliveryOption();
                                DeliveryOption telrirenOption = new DeliveryOption();
                                // The opening vertical's UI is applied first. The stored session
                                // options for qcom, telriren or ecom are read here for the checks
                                // below; on other paths each option stays a new DeliveryOption.
                                if (initialVertical != null && !TextUtils.isEmpty(initialVertical)) {
                                    if (initialVertical.equalsIgnoreCase("qcom")) {
                                        selectRush();
                                        rushOption = preferences.getSessionByType("qcom");
                                    } else if (initialVertical.equalsIgnoreCase("telriren")) {
                                        telrirenOption = preferences.getSessionByType("telriren");
                                        selectTelriren();
                                    } else {
                                        ecomOption = preferences.getSessionByType("ecom");
                                        if (ecomOption != null) {
                                            if (ecomOption.getDeliveryMethod() != null
                                                    && ecomOption.getDeliveryMethod().equalsIgnoreCase("ctc")) {
                                                selectPickup();
                                            } else {
                                                selectHomeDelivery();
                                            }
                                        } else {
                                            selectHomeDelivery();
                                        }
                                    }
                                }
                                // For type "2", the configured store is looked up by id in the
                                // response stores. The same index is used on clickToCollectItems
                                // because, with a non-empty response, that is the same list.
                                // Setting storeGovernorate lets start-shopping accept the pickup
                                // without a tap.
                                if (body.getUserSubstoreConfigurations().getDeliveryTypeCode().equals("2")
                                        && ecomOption != null && ecomOption.getDeliveryMethod() != null
                                        && ecomOption.getDeliveryMethod().equalsIgnoreCase("ctc")) {
                                    for (int i = 0; i < body.getClickToCollect().size(); i++) {
                                        if (body.getUserSubstoreConfigurations().getDeliveryStore()
                                                .equals(body.getClickToCollect().get(i).getId())) {
                                            storeGovernorate = clickToCollectItems.get(i).getGovernorate();
                                            clickToCollectItems.get(i).setSelected(true);
                                            storeAdapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                    selectedStoreId = body.getUserSubstoreConfigurations().getDeliveryStore();
                                    // The home fields are blanked so that a pickup save sends an
                                    // empty area and governorate.
                                    homeAreaCode = "";
                                    homeGovernorate = "";
                                    homeGovernorateAr = "";
                                    deliveryMethod = "ctc";
                                    preferences.setDeliveryMethod("ctc");
                                }
                                // For type "1", the configured store, area code and governorate
                                // fill the opening vertical's fields, and telriren also takes the
                                // tower code. The matching list rows are marked further down from
                                // these codes.
                                if (body.getUserSubstoreConfigurations().getDeliveryTypeCode().equals("1")) {
                                    if (initialVertical.equalsIgnoreCase("ecom")) {
                                        if (ecomOption != null && ecomOption.getDeliveryMethod() != null
                                                && ecomOption.getDeliveryMethod().equalsIgnoreCase("home_delivery")) {
                                            selectedHomeDelivery = new HomeDeliveryItem();
                                            selectedStoreId = body.getUserSubstoreConfigurations().getDeliveryStore();
                                            selectedHomeDelivery.setId(selectedStoreId);
                                            homeAreaCode = body.getUserSubstoreConfigurations()
                                                    .getDelivery_area_code();
                                            homeGovernorate = body.getUserSubstoreConfigurations()
                                                    .getDeliveryGovernorate();
                                            deliveryMethod = "home_delivery";
                                            preferences.setDeliveryMethod("home_delivery");
                                        }
                                    } else if (initialVertical.equalsIgnoreCase("telriren")) {
                                        if (telrirenOption != null && telrirenOption.getDeliveryMethod() != null
                                                && telrirenOption.getDeliveryMethod().equalsIgnoreCase("home_delivery")) {
                                            selectedTelrirenDelivery = new TelrirenDelivery();
                                            selectedStoreId = body.getUserSubstoreConfigurations().getDeliveryStore();
                                            selectedTelrirenDelivery.setId(selectedStoreId);
                                            telrirenAreaCode = body.getUserSubstoreConfigurations()
                                                    .getDelivery_area_code();
                                            telrirenGovernorate = body.getUserSubstoreConfigurations()
                                                    .getDeliveryGovernorate();
                                            deliveryMethod = "home_delivery";
                                            towerCode = body.getUserSubstoreConfigurations()
                                                    .getDelivery_tower_code();
                                            preferences.setDeliveryMethod("home_delivery");
                                        }
                                    } else if (rushOption != null && rushOption.getDeliveryMethod() != null
                                            && rushOption.getDeliveryMethod().equalsIgnoreCase("home_delivery")) {
                                        // This branch covers an opening vertical other than ecom
                                        // or telriren, such as "qcom". The configured store is
                                        // looked up by id in the rush list, and the row at that
                                        // index is marked.
                                        for (int i = 0; i < body.getRushDeliveryList().size(); i++) {
                                            if (body.getUserSubstoreConfigurations().getDeliveryStore()
                                                    .equals(body.getRushDeliveryList().get(i).getId())) {
                                                storeGovernorate = rushDeliveries.get(i).getGovernorate();
                                                rushDeliveries.get(i).setSelected(true);
                                                rushDeliveries.get(i).setSelected(true);
                                                rushAdapter.notifyDataSetChanged();
                                                break;
                                            }
                                        }
                                        selectedRushDelivery = new RushDelivery();
                                        selectedStoreId = body.getUserSubstoreConfigurations().getDeliveryStore();
                                        selectedRushDelivery.setId(selectedStoreId);
                                        rushAreaCode = body.getUserSubstoreConfigurations().getDelivery_area_code();
                                        rushGovernorate = body.getUserSubstoreConfigurations()
                                                .getDeliveryGovernorate();
                                        // The Arabic governorate is blanked because the
                                        // configuration does not supply one.
                                        rushGovernorateAr = "";
                                        deliveryMethod = "home_delivery";
                                        preferences.setDeliveryMethod("home_delivery");
                                    }
                                }
                            } else if (!preferences.isStoreSelected()) {
                                // Without a delivery type code: when isStoreSelected is false, the
                                // stored choice is rebuilt. Otherwise the first enabled vertical
                                // is selected, ecom before qcom.
                                restoreSavedSelection(body);
                            } else if (ecomEnabled) {
                                selectHomeDelivery();
                            } else if (rushEnabled) {
                                selectRush();
                            }
                        } else if (ecomEnabled) {
                            // Without any configuration object, ecom home delivery is selected, or
                            // qcom when ecom is off. Telriren gets no default on this path.
                            selectHomeDelivery();
                        } else if (rushEnabled) {
                            selectRush();
                        }
                        // Home areas are bound only while ecom is enabled. A known homeAreaCode
                        // marks the row whose area code matches, ignoring case, and clears the
                        // rest. For example, code "12" marks the row whose area code is "12". The
                        // button is enabled even when no row matches.
                        if (homeDeliveries != null && homeDeliveries.size() > 0 && ecomEnabled) {
                            allHomeDeliveries.addAll(homeDeliveries);
                            showHomeDeliveries(allHomeDeliveries);
                            if (homeAreaCode != null && !TextUtils.isEmpty(homeAreaCode)) {
                                for (int i = 0; i < homeDeliveries.size(); i++) {
                                    if (homeAreaCode.equalsIgnoreCase(homeDeliveries.get(i).getArea_code())) {
                                        homeDeliveries.get(i).setSelected(true);
                                    } else {
                                        homeDeliveries.get(i).setSelected(false);
                                    }
                                }
                                homeDeliveryAdapter.notifyDataSetChanged();
                                setNextButtonEnabled(true);
                            }
                        }
                        // Qcom marks are set whenever rushAreaCode is known, but the list is bound
                        // only while qcom is active. rushAdapter can still be null at this point,
                        // which is why it is checked.
                        if (rushDeliveries != null && rushDeliveries.size() > 0 && rushEnabled) {
                            allRushDeliveries.addAll(rushDeliveries);
                            if (isRushSelected) {
                                showRushDeliveries(allRushDeliveries);
                            }
                            if (rushAreaCode != null && !TextUtils.isEmpty(rushAreaCode)) {
                                for (int i = 0; i < rushDeliveries.size(); i++) {
                                    rushDeliveries.get(i)
                                            .setSelected(rushAreaCode.equalsIgnoreCase(rushDeliveries.get(i).getArea_code()));
                                }
                                if (rushAdapter != null) {
                                    rushAdapter.notifyDataSetChanged();
                                }
                                setNextButtonEnabled(true);
                            }
                        }
                        // Telriren areas are bound whenever the response has any, without checking
                        // is_telriren_enabled. They are shown only while telriren is active.
                        if (telrirenDeliveries != null && telrirenDeliveries.size() > 0) {
                            allTelrirenDeliveries.addAll(telrirenDeliveries);
                            if (isTelrirenSelected) {
                                showTelrirenDeliveries(allTelrirenDeliveries);
                            }
                            // Telriren areas are matched on tower code, not area code.
                            if (towerCode != null && !TextUtils.isEmpty(towerCode)) {
                                for (int i = 0; i < telrirenDeliveries.size(); i++) {
                                    telrirenDeliveries.get(i)
                                            .setSelected(towerCode.equalsIgnoreCase(telrirenDeliveries.get(i).getTower_code()));
                                }
                                telrirenAdapter.notifyDataSetChanged();
                                setNextButtonEnabled(true);
                            }
                        }
                        // telriren shows its own address list and returns early, so the ecom/qcom
                        // address list is never attached for telriren.
                        if (isTelrirenSelected) {
                            // The telriren address list is shown only when telriren is enabled and has
                            // addresses. Otherwise the address section is hidden.
                            if (telrirenAddresses != null && telrirenAddresses.size() > 0 && telrirenEnabled) {
                                addressLayout.setVisibility(View.VISIBLE);
                                areaTitle.setText(R.string.or_select_area);
                                // The telriren address adapter takes the shared address recycler.
                                // The early return keeps the ecom/qcom address block below from
                                // replacing it.
                                telrirenAddressAdapter = new TelrirenAddressAdapter(telrirenAddresses, activity,
                                        telrirenAddressClickListener);
                                addressesRecycler.setAdapter(telrirenAddressAdapter);
                                return;
                            }
                            addressLayout.setVisibility(View.GONE);
                            areaTitle.setText(R.string.select_area);
                            return;
                        }
                        // For ecom and qcom, saved addresses appear above the areas, and the area
                        // title switches to or_select_area.
                        if (addresses != null && addresses.size() > 0) {
                            addressLayout.setVisibility(View.VISIBLE);
                            areaTitle.setText(R.string.or_select_area);
                            addressAdapter = new AddressAdapter(addresses, activity, addressClickListener);
                            addressesRecycler.setAdapter(addressAdapter);
                            return;
                        }
                        // With no saved addresses, the section is hidden and the plain select_area
                        // title is used.
                        addressLayout.setVisibility(View.GONE);
                        areaTitle.setText(R.string.select_area);
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                } else {
                    // A non-2xx response hides the progress bar, shows the generic error view, and
                    // logs the something-went-wrong event.
                    hideProgress();
                    showError(activity.getString(R.string.oops_we_lost_you),
                            activity.getString(R.string.something_went_wrong_please_try_again));
                    try {
                        analytics.trackSomethingWentWrong("Delivery Area Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            }
        });
    }

    /**
     * Sends the chosen vertical, method, governorate, area, substore and tower (service
     * "setsubstoreconfigurations"). Status "1" stores the substore id and relaunches through
     * openMainActivity. Any other status leaves the sheet open and shows the server's message, so
     * the user can choose again. The towerCode parameter hides the field with the same name.
     */
    private void saveDeliveryConfiguration(String method, String governorate, String areaCode, String storeId,
                                           String towerCode) {
        if (governorate != null && areaCode != null && !TextUtils.isEmpty(governorate)) {
            TextUtils.isEmpty(areaCode);
        }
        Map<String, String> map = new LinkedHashMap<>();
        if (preferences.getStoreId() != null && !TextUtils.isEmpty(preferences.getStoreId())) {
            map.put("store", preferences.getStoreId());
        } else {
            map.put("store", "1");
        }
        // Unlike the fetch, this request sends the customer id and email whatever isStoreSelected
        // is. device_id and quote_id are filled only when isStoreSelected is false.
        if (preferences.getCustomerId() != null && !TextUtils.isEmpty(preferences.getCustomerId())) {
            map.put("customer_id", preferences.getCustomerId());
        } else {
            map.put("customer_id", "");
        }
        if (preferences.isStoreSelected()) {
            map.put("device_id", "");
            map.put("quote_id", "");
        } else {
            map.put("device_id", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            map.put("quote_id", preferences.getCurrentUserId());
        }
        map.put("email", preferences.getEmail());
        map.put("delivery_method", method);
        map.put("home_delivery_governorate", governorate);
        map.put("home_delivery_area", areaCode);
        map.put("substore_id", storeId);
        map.put("service", "setsubstoreconfigurations");
        map.put("currency", AppConstants.currency);
        // customerAddressFlag tells the server whether the area came from a saved address.
        map.put("is_customer_address", customerAddressFlag);
        // For ecom and qcom the tower is an empty string. Only telriren passes a tower code.
        map.put("home_delivery_tower", towerCode);
        if (preferences.getSessionType() != null && !TextUtils.isEmpty(preferences.getSessionType())) {
            map.put("store_type", preferences.getSessionType());
        } else {
            map.put("store_type", "");
        }
        // The progress bar stays visible until one of the callbacks hides it.
        showProgress();
        Call<com.google.gson.JsonObject> call = ApiClients.getMobileClient().create(ApiService.class)
                .setSubstoreConfigurations(map);
        LogHelper.log(call.request().url().toString());
        call.enqueue(new Callback<com.google.gson.JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<com.google.gson.JsonObject> call, @NonNull Throwable throwable) {
                try {
                    analytics.trackSomethingWentWrong("Delivery Area Screen");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                try {
                    hideProgress();
                    if (throwable instanceof IOException) {
                        showError(activity.getString(R.string.oops_we_lost_you),
                                activity.getString(R.string.no_internet_connection_found));
                    } else {
                        showError(activity.getString(R.string.oops_we_lost_you),
                                activity.getString(R.string.something_went_wrong_please_try_again));
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }

            @Override
            public void onResponse(@NonNull Call<com.google.gson.JsonObject> call,
                                   @NonNull Response<com.google.gson.JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        hideProgress();
                        // The Gson body is serialised again and parsed as an org.json object so
                        // that getString and has can be used. A null body becomes "null", which
                        // JSONObject rejects, and the outer catch then shows the error view.
                        String json = new Gson().toJson(response.body());
                        JSONObject object = new JSONObject(json);
                        // A missing "status" key throws and lands in the outer catch. Only the
                        // exact string "1" counts as success.
                        if (object.getString("status").equals("1")) {
                            try {
                                analytics.trackSwitchVertical();
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                            // The substore id is stored again only after the server accepts the
                            // choice, and then openMainActivity takes over.
                            preferences.setSubstoreId(storeId);
                            setNextButtonEnabled(true);
                            openMainActivity();
                            return;
                        }
                        try {
                            // "isInactiveArea" = "1" means the area is not served. It is logged
                            // with "Q-Com" for qcom and "E-Com" for everything else, including
                            // telriren.
                            if (object.has("isInactiveArea")
                                    && object.getString("isInactiveArea").equalsIgnoreCase("1")) {
                                String vertical;
                                if (!TextUtils.isEmpty(selectedVertical) && selectedVertical.equalsIgnoreCase("qcom")) {
                                    vertical = "Q-Com";
                                } else {
                                    vertical = "E-Com";
                                }
                                // A pickup request reports pickupGovernorate in the place where
                                // home delivery reports the area code.
                                if (method.equalsIgnoreCase("ctc")) {
                                    try {
                                        analytics.trackNonDeliverableArea(vertical, pickupGovernorate, governorate);
                                    } catch (Exception e) {
                                        ErrorReporter.logException(e);
                                    }
                                } else {
                                    try {
                                        analytics.trackNonDeliverableArea(vertical, areaCode, governorate);
                                    } catch (Exception e) {
                                        ErrorReporter.logException(e);
                                    }
                                }
                            }
                            // The snackbar is anchored to the start-shopping row, so it appears
                            // above the button instead of covering it. The text is the server's
                            // "message" value.
                            Snackbar snackbar = Snackbar.make(bottomSheetDialog.getWindow().getDecorView(),
                                    object.getString("message"), Snackbar.LENGTH_SHORT);
                            snackbar.setAnchorView(startShoppingLayout);
                            snackbar.show();
                        } catch (JSONException e) {
                            ErrorReporter.logException(e);
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                        showError(activity.getString(R.string.oops_we_lost_you),
                                activity.getString(R.string.something_went_wrong_please_try_again));
                    }
                } else {
                    // A non-2xx response gets the generic error view and the analytics event.
                    try {
                        hideProgress();
                        showError(activity.getString(R.string.oops_we_lost_you),
                                activity.getString(R.string.something_went_wrong_please_try_again));
                        try {
                            analytics.trackSomethingWentWrong("Delivery Area Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            }
        });
    }

    /**
     * Tile clicks change the activity theme before anything is saved. On dismiss the theme is
     * applied again from the stored session type: "Rush Theme" for qcom and "Qcom Theme"
     * otherwise.
     */
    private void restoreThemeOnDismiss(Activity activity, DialogInterface dialog) {
        if (preferences.getSessionType() != null && preferences.getSessionType().equalsIgnoreCase("qcom")) {
            ThemeHelper.applyTheme(activity, "Rush Theme");
        } else {
            ThemeHelper.applyTheme(activity, "Qcom Theme");
        }
    }

    /**
     * toggleSoftInput flips the keyboard's state, so a tap while the keyboard is already open can
     * close it.
     */
    private static void showKeyboard(Activity activity, View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Used by the dialog variant's clear icon. The address section is shown again when addresses
     * exist, because the layout listener hid it while the keyboard was open. Clearing the text
     * fires the watcher, which filters the active adapter with an empty string.
     */
    private void clearSearch(Activity activity, View view) {
        KeyboardUtils.hideKeyboard(activity);
        if (addresses != null && addresses.size() > 0) {
            addressLayout.setVisibility(View.VISIBLE);
            addressesRecycler.setVisibility(View.VISIBLE);
            addressTitle.setVisibility(View.VISIBLE);
        }
        clearSearchImage.setVisibility(View.GONE);
        searchEditText.setText("");
    }

    /**
     * When the dialog shows, the collapsed height is set to the full content height, so the sheet
     * opens showing everything.
     */
    private static void expandToContent(BottomSheetBehavior behavior, View view, DialogInterface dialog) {
        behavior.setPeekHeight(view.getHeight());
    }

    /**
     * Every back-key event is consumed, so the dialog's default cancel never runs. The sheet is
     * dismissed, and for a non-cancelable sheet the host activity is finished as well. Other keys
     * return false and keep their normal handling.
     */
    private boolean handleBackKey(Activity activity, DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
                if (!isCancelable) {
                    activity.finish();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Cancel handler of the sheet variant. It follows the same theme rule as the dismiss handlers.
     */
    private void restoreThemeOnCancel(Activity activity, DialogInterface dialog) {
        if (preferences.getSessionType() != null && preferences.getSessionType().equalsIgnoreCase("qcom")) {
            ThemeHelper.applyTheme(activity, "Rush Theme");
        } else {
            ThemeHelper.applyTheme(activity, "Qcom Theme");
        }
    }

    /**
     * Dismiss handler of the sheet variant. It applies the theme again from the stored session
     * type.
     */
    private void restoreThemeOnSheetDismiss(Activity activity, DialogInterface dialog) {
        if (preferences.getSessionType() != null && preferences.getSessionType().equalsIgnoreCase("qcom")) {
            ThemeHelper.applyTheme(activity, "Rush Theme");
        } else {
            ThemeHelper.applyTheme(activity, "Qcom Theme");
        }
    }

    /**
     * When the search field gains focus, the keyboard is toggled, the peek height is raised to the
     * full sheet height, and the sheet is expanded, so it is fully open while typing.
     */
    private static void onSearchFocusChanged(Activity activity, View sheetView, View view, boolean hasFocus) {
        if (hasFocus) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) sheetView.getParent());
            behavior.setPeekHeight(sheetView.getHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Clear-icon handler of the sheet variant. It takes the same steps as clearSearch.
     */
    private void clearSearchText(Activity activity, View view) {
        KeyboardUtils.hideKeyboard(activity);
        if (addresses != null && addresses.size() > 0) {
            addressLayout.setVisibility(View.VISIBLE);
            addressesRecycler.setVisibility(View.VISIBLE);
            addressTitle.setVisibility(View.VISIBLE);
        }
        clearSearchImage.setVisibility(View.GONE);
        searchEditText.setText("");
    }

    /**
     * Back always dismisses the sheet and is consumed. The host activity is finished only when
     * cannotDismiss was set because the stored vertical is no longer offered.
     */
    private boolean handleSheetBackKey(Activity activity, DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
            }
            if (cannotDismiss) {
                activity.finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Clears every mark in the list passed in, then rebinds the shared address recycler with a new
     * adapter over the addresses field, which all callers pass. This also replaces a telriren
     * address adapter that was bound there.
     */
    private void resetAddresses(List<AddressItem> list) {
        try {
            for (AddressItem item : list) {
                item.setSelected(false);
            }
            addressAdapter = new AddressAdapter(addresses, activity, addressClickListener);
            addressesRecycler.setAdapter(addressAdapter);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Clears the area marks and rebinds the area recycler with a new home adapter over the given
     * list. From then on, the search watcher filters this adapter.
     */
    private void resetHomeDeliveries(List<HomeDeliveryItem> list) {
        try {
            for (HomeDeliveryItem item : list) {
                item.setSelected(false);
            }
            homeDeliveryAdapter = new HomeDeliveryAdapter(activity, homeClickListener);
            homeDeliveryAdapter.updateItems(list);
            areasRecycler.setAdapter(homeDeliveryAdapter);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Turns ecom off: the flag is stored as false, the stored ecom details are cleared, and the
     * tile is hidden.
     */
    private void disableEcom() {
        preferences.setEcomEnabled(false);
        preferences.clearEcomDetails();
        deliveryTitle.setVisibility(View.GONE);
        groceryLayout.setVisibility(View.GONE);
    }

    /**
     * Clears the telriren address marks and binds a new telriren address adapter to the address
     * recycler that ecom and qcom also use.
     */
    private void resetTelrirenAddresses(List<TelrirenDeliveryItem> list) {
        try {
            for (TelrirenDeliveryItem item : list) {
                item.setSelected(false);
            }
            telrirenAddressAdapter = new TelrirenAddressAdapter(telrirenAddresses, activity, telrirenAddressClickListener);
            addressesRecycler.setAdapter(telrirenAddressAdapter);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Clears the telriren area marks and puts a fresh telriren adapter on the area recycler. The
     * search watcher filters this adapter while telriren is active.
     */
    private void resetTelrirenDeliveries(List<TelrirenDelivery> list) {
        try {
            for (TelrirenDelivery delivery : list) {
                delivery.setSelected(false);
            }
            telrirenAdapter = new TelrirenDeliveryAdapter(activity, telrirenClickListener);
            telrirenAdapter.updateItems(list);
            areasRecycler.setAdapter(telrirenAdapter);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Turns telriren off: the tile is hidden, the flag is stored as false, and the stored telriren
     * details are cleared.
     */
    private void disableTelriren() {
        deliveryTitle.setVisibility(View.GONE);
        telrirenLayout.setVisibility(View.GONE);
        preferences.setTelrirenEnabled(false);
        preferences.clearTelrirenDetails();
    }

    /**
     * Turns qcom off: the flag is stored as false, the stored qcom details are cleared, and the
     * tile is hidden.
     */
    private void disableRush() {
        preferences.setRushEnabled(false);
        deliveryTitle.setVisibility(View.GONE);
        preferences.clearQcomDetails();
        qcomLayout.setVisibility(View.GONE);
    }

    /**
     * Clears the qcom area marks and puts a fresh qcom adapter on the area recycler. Because the
     * recycler is shared, this replaces any home or telriren adapter.
     */
    private void resetRushDeliveries(List<RushDelivery> list) {
        try {
            for (RushDelivery delivery : list) {
                delivery.setSelected(false);
            }
            rushAdapter = new RushDeliveryAdapter(activity, rushClickListener);
            rushAdapter.updateItems(list);
            areasRecycler.setAdapter(rushAdapter);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Clears the store marks and rebinds the store list. storeGovernorate is left as it was.
     */
    private void resetStores(List<ClickToCollectItem> list) {
        try {
            for (ClickToCollectItem item : list) {
                item.setSelected(false);
            }
            storeAdapter = new PickupStoreAdapter(list, activity, storeClickListener);
            storesRecycler.setAdapter(storeAdapter);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Binds the home areas without touching their marks, so rows marked during load stay
     * highlighted.
     */
    private void showHomeDeliveries(List<HomeDeliveryItem> list) {
        try {
            homeDeliveryAdapter = new HomeDeliveryAdapter(activity, homeClickListener);
            homeDeliveryAdapter.updateItems(list);
            areasRecycler.setAdapter(homeDeliveryAdapter);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * The enabled colour follows selectedVertical: green for qcom and orange for telriren. Ecom gets
     * orange only when a method radio is checked; otherwise the background is left as it was.
     */
    private void setNextButtonEnabled(boolean enabled) {
        if (enabled) {
            startShoppingText.setEnabled(true);
            if (selectedVertical != null && !TextUtils.isEmpty(selectedVertical)
                    && selectedVertical.equalsIgnoreCase("qcom")) {
                startShoppingText.setBackgroundResource(R.drawable.rounded_border_green);
            } else if (selectedVertical != null && !TextUtils.isEmpty(selectedVertical)
                    && selectedVertical.equalsIgnoreCase("telriren")) {
                startShoppingText.setBackgroundResource(R.drawable.rounded_border_orange);
            } else if (homeDeliveryRadio.isChecked() || pickupRadio.isChecked()) {
                startShoppingText.setBackgroundResource(R.drawable.rounded_border_orange);
            }
        } else {
            startShoppingText.setEnabled(false);
            // The disabled state is always grey, whatever the vertical.
            startShoppingText.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                    R.drawable.rounded_grey_button_background, null));
        }
    }

    /**
     * Shows the pickup method with its radio checked. Unlike the pickup radio click, it keeps the
     * store marks and storeGovernorate and always enables the button. The load path calls it when
     * the stored ecom method is "ctc".
     */
    private void selectPickup() {
        if (ctcDisabled) {
            deliveryMethodLayout.setVisibility(View.GONE);
        } else {
            deliveryMethodLayout.setVisibility(View.VISIBLE);
        }
        homeDeliveryRadio.setSelected(false);
        pickupRadio.setChecked(true);
        pickupRadio.setSelected(true);
        homeDeliveryRadio.setChecked(false);
        pickupDetailsLayout.setVisibility(View.VISIBLE);
        homeDeliveryDetails.setVisibility(View.GONE);
        pickupRadio.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        pickupRadio.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.white_rounded, null));
        homeDeliveryRadio.setBackgroundColor(ContextCompat.getColor(activity, R.color.gray200));
        homeDeliveryRadio.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                R.drawable.background_search, null));
        homeDeliveryRadio.setTextColor(ContextCompat.getColor(activity, R.color.warmGrey));
        pickupRadio.setTextColor(ContextCompat.getColor(activity, R.color.heading_color));
        setNextButtonEnabled(true);
        deliveryTitle.setText(R.string.select_pick_up);
    }

    /**
     * Shows home delivery with its radio checked, and hides the delivery-method row only when
     * pickup is disabled.
     */
    private void selectHomeDelivery() {
        if (ctcDisabled) {
            deliveryMethodLayout.setVisibility(View.GONE);
        } else {
            deliveryMethodLayout.setVisibility(View.VISIBLE);
        }
        pickupRadio.setSelected(false);
        homeDeliveryRadio.setChecked(true);
        pickupDetailsLayout.setVisibility(View.GONE);
        homeDeliveryDetails.setVisibility(View.VISIBLE);
        pickupRadio.setTextColor(ContextCompat.getColor(activity, R.color.warmGrey));
        pickupRadio.setBackgroundColor(ContextCompat.getColor(activity, R.color.item_container_bg));
        pickupRadio.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                R.drawable.background_search, null));
        homeDeliveryRadio.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        homeDeliveryRadio.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                R.drawable.white_rounded, null));
        homeDeliveryRadio.setTextColor(ContextCompat.getColor(activity, R.color.heading_color));
        deliveryTitle.setText(R.string.select_del_loc);
        // The button is enabled only when selectedHomeDelivery already has an id, for example one
        // restored or preset before this call.
        if (selectedHomeDelivery != null && selectedHomeDelivery.getId() != null) {
            setNextButtonEnabled(true);
        } else {
            setNextButtonEnabled(false);
        }
    }

    /**
     * Binds the telriren areas without touching their marks, so a row matched by tower code during
     * load stays highlighted.
     */
    private void showTelrirenDeliveries(List<TelrirenDelivery> list) {
        try {
            telrirenAdapter = new TelrirenDeliveryAdapter(activity, telrirenClickListener);
            telrirenAdapter.updateItems(list);
            areasRecycler.setAdapter(telrirenAdapter);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Selecting telriren drops the ecom choices but keeps the qcom choice object. The area list is
     * replaced with the telriren list.
     */
    private void selectTelriren() {
        // Telriren uses the same "Qcom Theme" and yellow progress colour as ecom.
        ThemeHelper.applyTheme(activity, "Qcom Theme");
        setProgressColor(ContextCompat.getColor(activity, R.color.yellow_color));
        isRushSelected = false;
        isTelrirenSelected = true;
        deliveryMethodLayout.setVisibility(View.GONE);
        homeDeliveryRadio.setChecked(false);
        pickupRadio.setChecked(false);
        telrirenLayout.setBackgroundResource(R.drawable.vertical_bg_orange);
        telrirenTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
        groceryLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                R.drawable.vertical_white_bg, null));
        groceryTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
        qcomLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                R.drawable.vertical_white_bg, null));
        qcomTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
        deliveryTitle.setText(R.string.select_del_loc);
        homeDeliveryDetails.setVisibility(View.VISIBLE);
        pickupDetailsLayout.setVisibility(View.GONE);
        // The button is disabled only when no telriren choice has an id. It is never enabled here.
        if (selectedTelrirenDelivery == null || selectedTelrirenDelivery.getId() == null) {
            setNextButtonEnabled(false);
        }
        // The ecom pickup and home choices are dropped, so start-shopping cannot save them while
        // telriren is active.
        selectedClickToCollect = null;
        selectedHomeDelivery = null;
        // Rebuilding from telrirenDeliveries clears the telriren area marks. Addresses are reset
        // only when there are some.
        resetTelrirenDeliveries(telrirenDeliveries);
        if (telrirenAddresses.size() > 0) {
            resetTelrirenAddresses(telrirenAddresses);
        }
        selectedVertical = "telriren";
    }

    /**
     * Tints the spinner's indeterminate drawable with SRC_IN, so the new colour replaces the
     * drawable's own colour. A failure is logged and the colour stays as it was.
     */
    private void setProgressColor(int color) {
        try {
            progressBar.getIndeterminateDrawable().setColorFilter(new PorterDuffColorFilter(color,
                    PorterDuff.Mode.SRC_IN));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Binds the qcom areas without touching their marks, so a row matched during load stays
     * highlighted.
     */
    private void showRushDeliveries(List<RushDelivery> list) {
        try {
            rushAdapter = new RushDeliveryAdapter(activity, rushClickListener);
            rushAdapter.updateItems(list);
            areasRecycler.setAdapter(rushAdapter);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Same as selectTelriren, but for qcom. It reuses the ecom/qcom address list and does not restyle
     * the telriren tile.
     */
    private void selectRush() {
        ThemeHelper.applyTheme(activity, "Rush Theme");
        setProgressColor(ContextCompat.getColor(activity, R.color.RushGreen));
        isRushSelected = true;
        isTelrirenSelected = false;
        deliveryMethodLayout.setVisibility(View.GONE);
        homeDeliveryRadio.setChecked(false);
        pickupRadio.setChecked(false);
        qcomLayout.setBackgroundResource(R.drawable.vertical_bg);
        qcomTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
        groceryLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                R.drawable.vertical_white_bg, null));
        groceryTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
        deliveryTitle.setText(R.string.select_del_loc);
        homeDeliveryDetails.setVisibility(View.VISIBLE);
        pickupDetailsLayout.setVisibility(View.GONE);
        if (selectedRushDelivery == null || selectedRushDelivery.getId() == null) {
            setNextButtonEnabled(false);
        }
        selectedClickToCollect = null;
        selectedHomeDelivery = null;
        // The shared area recycler now gets the qcom adapter, and saved addresses are reset so
        // that none stays marked.
        resetRushDeliveries(rushDeliveries);
        if (addresses.size() > 0) {
            resetAddresses(addresses);
        }
        selectedVertical = "qcom";
    }

    /**
     * Turns initialVertical into one of the select* calls. Null or empty falls back to home
     * delivery. For ecom, a stored session whose method is "ctc" selects pickup. Example: "ecom"
     * with a stored method of "ctc" calls selectPickup, and "ecom" with no stored session calls
     * selectHomeDelivery.
     */
    private void applyInitialVertical() {
        new DeliveryOption();
        if (initialVertical != null && !TextUtils.isEmpty(initialVertical)) {
            if (initialVertical.equalsIgnoreCase("qcom")) {
                selectRush();
                preferences.getSessionByType("qcom");
            } else if (initialVertical.equalsIgnoreCase("telriren")) {
                selectTelriren();
            } else {
                DeliveryOption option = preferences.getSessionByType("ecom");
                if (option != null) {
                    if (option.getDeliveryMethod() != null && option.getDeliveryMethod().equalsIgnoreCase("ctc")) {
                        selectPickup();
                    } else {
                        selectHomeDelivery();
                    }
                } else {
                    selectHomeDelivery();
                }
            }
        } else {
            selectHomeDelivery();
        }
    }

    /**
     * Binds the pickup stores with a new adapter, keeping any marks already set on the items.
     */
    private void showStores(List<ClickToCollectItem> list) {
        try {
            storeAdapter = new PickupStoreAdapter(list, activity, storeClickListener);
            storesRecycler.setAdapter(storeAdapter);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Sets font weights through FontManager: 600 for titles, radios and the start button, 400 for
     * the search field and kuwaitText, and 700 for deliveryTitle. It must run after those views
     * are found.
     */
    private void animateViews() {
        try {
            FontManager animationHelper = FontManager.getInstance();
            animationHelper.setTextViewWeight(areaTitle, 600);
            animationHelper.setTextViewWeight(addressTitle, 600);
            animationHelper.setTextViewWeight(pickupRadio, 600);
            animationHelper.setTextViewWeight(homeDeliveryRadio, 600);
            animationHelper.setTextViewWeight(searchEditText, 400);
            animationHelper.setTextViewWeight(kuwaitText, 400);
            animationHelper.setTextViewWeight(deliveryTitle, 700);
            animationHelper.setTextViewWeight(deliveryTitle2, 600);
            animationHelper.setTextViewWeight(groceryTitle, 600);
            animationHelper.setTextViewWeight(qcomTitle, 600);
            animationHelper.setTextViewWeight(startShoppingText, 600);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Dialog entry point. It resets all shared state, binds the views, wires the listeners, starts
     * the fetch and shows the sheet. Calling it again on the same instance replaces every list and
     * selection object.
     */
    public void showDeliveryDialog(Activity activity) {
        try {
            this.activity = activity;
            // Fresh lists and selection objects let the listeners call size() and getId() before
            // the response arrives.
            preferences = new SessionPreferences(activity);
            analytics = new AnalyticsTracker(activity);
            cartHelper = new CartRepository(activity);
            progressDialog = new ProgressDialogFactory().createProgressDialog(activity);
            selectedClickToCollect = new ClickToCollectItem();
            selectedHomeDelivery = new HomeDeliveryItem();
            selectedTelrirenDelivery = new TelrirenDelivery();
            selectedRushDelivery = new RushDelivery();
            allRushDeliveries = new ArrayList<>();
            rushDeliveries = new ArrayList<>();
            networkChecker = new NetworkChecker(activity);
            clickToCollectItems = new ArrayList<>();
            allHomeDeliveries = new ArrayList<>();
            homeDeliveries = new ArrayList<>();
            addresses = new ArrayList<>();
            telrirenAddresses = new ArrayList<>();
            allTelrirenDeliveries = new ArrayList<>();
            bottomSheetDialog = new BottomSheetDialog(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.delivery_dialog, null);
            bottomSheetDialog.setContentView(view);
            // The window is made fullscreen here and again just before the sheet is shown.
            bottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            // The progress colour starts from the stored session: a green tint list for qcom, a
            // yellow colour filter otherwise.
            if (preferences.getSessionType() != null && preferences.getSessionType().equalsIgnoreCase("qcom")) {
                ColorStateList tintList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.RushGreen));
                progressBar.setIndeterminateTintList(tintList);
            } else {
                progressBar.getIndeterminateDrawable()
                        .setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.yellow_color),
                        PorterDuff.Mode.SRC_IN));
            }
            // Cancelling applies the theme again from the stored session type, which undoes any
            // unsaved tile theme change.
            bottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (preferences.getSessionType() != null && preferences.getSessionType().equalsIgnoreCase("qcom")) {
                        ThemeHelper.applyTheme(activity, "Rush Theme");
                    } else {
                        ThemeHelper.applyTheme(activity, "Qcom Theme");
                    }
                }
            });
            bottomSheetDialog.setOnDismissListener(dialog -> restoreThemeOnDismiss(activity, dialog));
            // Detects the keyboard by comparing the gap below the visible frame with 15% of the
            // root height. Example: a root of 2000 px with a visible bottom of 1400 leaves 600,
            // which is more than 300, so the keyboard counts as open and the address section is
            // hidden.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect rect = new Rect();
                    view.getWindowVisibleDisplayFrame(rect);
                    int height = view.getRootView().getHeight();
                    // A large hidden part of the window means the keyboard is open
                    if (height - rect.bottom > height * 0.15) {
                        if (addresses != null && addresses.size() > 0) {
                            addressLayout.setVisibility(View.GONE);
                            addressesRecycler.setVisibility(View.GONE);
                            addressTitle.setVisibility(View.GONE);
                        }
                        // Asks the search field's parent to bring the field into view while the
                        // keyboard is open.
                        searchEditText.getParent().requestChildFocus(searchEditText, searchEditText);
                    } else if (searchEditText.isFocused() && addresses != null && addresses.size() > 0) {
                        // When the keyboard has closed and search still has focus, the address
                        // section returns if there are addresses.
                        addressLayout.setVisibility(View.VISIBLE);
                        addressesRecycler.setVisibility(View.VISIBLE);
                        addressTitle.setVisibility(View.VISIBLE);
                    }
                }
            });
            mainViewLayout = view.findViewById(R.id.rlMainView);
            outOfDeliveryLayout = view.findViewById(R.id.rlOutOfDelivery);
            mainContentLayout = view.findViewById(R.id.rlMainContent);
            groceryButton = view.findViewById(R.id.btnSwitchToGrocery);
            selectAreaButton = view.findViewById(R.id.btnSelectArea);
            groceryButton.setOnClickListener(switchToGroceryClickListener);
            selectAreaButton.setOnClickListener(selectAreaClickListener);
            emptyViewLayout = view.findViewById(R.id.emptyViewLayout1);
            errorTitleText = emptyViewLayout.findViewById(R.id.errorTitleTextView);
            tryAgainButton = emptyViewLayout.findViewById(R.id.tryAgainButton);
            barcodeButton = emptyViewLayout.findViewById(R.id.barcodeButton);
            errorMessageText = emptyViewLayout.findViewById(R.id.errorMessageTextView);
            verticalLayout = view.findViewById(R.id.verticalLayout);
            groceryLayout = verticalLayout.findViewById(R.id.llGrocery);
            groceryTitle = verticalLayout.findViewById(R.id.textViewGrocery);
            qcomLayout = verticalLayout.findViewById(R.id.llQCom);
            qcomTitle = verticalLayout.findViewById(R.id.textViewQCom);
            telrirenLayout = verticalLayout.findViewById(R.id.llTelriren);
            telrirenTitle = verticalLayout.findViewById(R.id.textViewTelriren);
            // The ecom tile stays highlighted until the response restyles the tiles.
            groceryLayout.setBackgroundResource(R.drawable.vertical_bg_orange);
            groceryTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
            qcomLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                    R.drawable.vertical_white_bg, null));
            qcomTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
            telrirenLayout.setBackgroundResource(R.drawable.vertical_white_bg);
            telrirenTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
            // Retry reruns the fetch with the shimmer when the device is online. Offline, it shows
            // the error again without making a request.
            tryAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    try {
                        analytics.trackSomethingWentWrongClicked("Delivery Area Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    if (networkChecker.isConnected()) {
                        fetchDeliveryDetails();
                        shimmerContainer.setVisibility(View.VISIBLE);
                        shimmerContainer.startShimmerAnimation();
                    } else {
                        showError(activity.getString(R.string.oops_we_lost_you),
                                activity.getString(R.string.no_internet_connection_found));
                    }
                }
            });
            // The barcode button is hidden on this screen.
            barcodeButton.setVisibility(View.GONE);
            deliveryMethodLayout = view.findViewById(R.id.llMainDelivery);
            homeDeliveryRadio = (MaterialRadioButton) view.findViewById(R.id.llHD);
            pickupRadio = (MaterialRadioButton) view.findViewById(R.id.llPickup);
            pickupDetailsLayout = view.findViewById(R.id.llPickupDetails);
            homeDeliveryDetails = view.findViewById(R.id.llHDDetails);
            storesRecycler = view.findViewById(R.id.rvStores);
            storesRecycler.setHasFixedSize(true);
            storesRecycler.setNestedScrollingEnabled(false);
            startShoppingLayout = view.findViewById(R.id.llStartShopping);
            startShoppingText = view.findViewById(R.id.txtStartShopping);
            // The button starts disabled. setNextButtonEnabled reads startShoppingText and both
            // radios, so this call has to come after they are found.
            setNextButtonEnabled(false);
            closeImage = view.findViewById(R.id.imgclose1);
            deliveryTitle = view.findViewById(R.id.txtVDeliveryTitle);
            deliveryTitle2 = view.findViewById(R.id.txtVDeliveryTitle2);
            shimmerContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container_area);
            // Start-shopping click: validates the active choice, copies it into the per-vertical
            // fields, saves it to preferences, and sends it to the server.
            startShoppingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    try {
                        // The vertical and method are resolved in this order: ecom home delivery,
                        // ecom pickup, qcom, then telriren. The isRushSelected checks keep a stale
                        // radio state from claiming a qcom click.
                        if (homeDeliveryRadio.isChecked() && !isRushSelected) {
                            // An ecom area or address must have an id; otherwise a snackbar asks
                            // for an area and nothing is saved. The snackbar goes through a cast
                            // to MainActivity, so the host must be that activity, and any other
                            // host makes the cast throw, which is logged.
                            if (selectedHomeDelivery != null && selectedHomeDelivery.getId() != null) {
                                if (!TextUtils.isEmpty(selectedVertical)) {
                                    preferences.setStoreType(selectedVertical);
                                } else {
                                    selectedVertical = "ecom";
                                    preferences.setStoreType(selectedVertical);
                                }
                                if (selectedHomeDelivery.getId() != null) {
                                    selectedStoreId = selectedHomeDelivery.getId();
                                }
                                // The area code takes priority over the area, and homeArea is also
                                // set from the code, so the stored area name holds the code. For a
                                // saved address without a set value, the area value is sent as the
                                // area code.
                                if (selectedHomeDelivery.getArea_code() != null) {
                                    homeAreaCode = selectedHomeDelivery.getArea_code();
                                    homeArea = selectedHomeDelivery.getArea_code();
                                } else if (selectedHomeDelivery.getArea() != null) {
                                    homeAreaCode = selectedHomeDelivery.getArea();
                                }
                                if (selectedHomeDelivery.getGovernorate() != null) {
                                    homeGovernorate = selectedHomeDelivery.getGovernorate();
                                }
                                if (selectedHomeDelivery.getGovernorate_ar() != null) {
                                    homeGovernorateAr = selectedHomeDelivery.getGovernorate_ar();
                                }
                                // Preferences are written before the server call, so they hold the
                                // new choice whatever the server answers.
                                deliveryMethod = "home_delivery";
                                saveHomeSelection(selectedHomeDelivery, null);
                                // Example: an ecom area with id "5", area code "12" and
                                // governorate "G" sends delivery_method "home_delivery",
                                // home_delivery_governorate "G", home_delivery_area "12",
                                // substore_id "5", and an empty tower.
                                saveDeliveryConfiguration(deliveryMethod, homeGovernorate, homeAreaCode,
                                        selectedStoreId, "");
                            } else {
                                ((MainActivity) activity).showSnackbar(activity.getString(R.string.please_choose_area));
                            }
                        } else if (pickupRadio.isChecked() && !isRushSelected) {
                            // The pickup branch checks storeGovernorate, which a store tap or the
                            // server preset sets, rather than selectedClickToCollect.
                            if (storeGovernorate == null) {
                                ((MainActivity) activity).showSnackbar(activity.getString(R.string.please_choose_store));
                            } else {
                                if (!TextUtils.isEmpty(selectedVertical)) {
                                    preferences.setStoreType(selectedVertical);
                                } else {
                                    selectedVertical = "ecom";
                                    preferences.setStoreType(selectedVertical);
                                }
                                if (selectedClickToCollect.getId() != null) {
                                    selectedStoreId = selectedClickToCollect.getId();
                                    pickupGovernorate = selectedClickToCollect.getGovernorate();
                                }
                                // Pickup sends an empty governorate and area, and no tower.
                                homeAreaCode = "";
                                homeGovernorate = "";
                                homeGovernorateAr = "";
                                deliveryMethod = "ctc";
                                saveHomeSelection(null, selectedClickToCollect);
                                // Example: store id "9" with governorate "G" sends delivery_method
                                // "ctc", substore_id "9", and empty home_delivery_governorate and
                                // home_delivery_area. "G" goes only to preferences and analytics.
                                saveDeliveryConfiguration(deliveryMethod, homeGovernorate, homeAreaCode,
                                        selectedStoreId, "");
                            }
                        } else if (isRushSelected) {
                            // Qcom branch, reached whenever isRushSelected is true, whatever the
                            // radios show. Its id check matches the ecom branch.
                            if (selectedRushDelivery != null && selectedRushDelivery.getId() != null) {
                                if (!TextUtils.isEmpty(selectedVertical)) {
                                    preferences.setStoreType(selectedVertical);
                                } else {
                                    selectedVertical = "qcom";
                                    preferences.setStoreType(selectedVertical);
                                }
                                if (selectedRushDelivery.getId() != null) {
                                    selectedStoreId = selectedRushDelivery.getId();
                                }
                                if (selectedRushDelivery.getArea_code() != null) {
                                    rushAreaCode = selectedRushDelivery.getArea_code();
                                    rushArea = selectedRushDelivery.getArea_code();
                                } else if (selectedRushDelivery.getArea() != null) {
                                    rushAreaCode = selectedRushDelivery.getArea();
                                }
                                if (selectedRushDelivery.getGovernorate() != null) {
                                    rushGovernorate = selectedRushDelivery.getGovernorate();
                                }
                                if (selectedRushDelivery.getGovernorate_ar() != null) {
                                    rushGovernorateAr = selectedRushDelivery.getGovernorate_ar();
                                }
                                deliveryMethod = "home_delivery";
                                saveRushSelection(selectedRushDelivery);
                                // Example: a qcom area with id "3", area code "7" and governorate
                                // "H" sends home_delivery "H"/"7" with substore_id "3" and an
                                // empty tower.
                                saveDeliveryConfiguration(deliveryMethod, rushGovernorate, rushAreaCode,
                                        selectedStoreId, "");
                            } else {
                                ((MainActivity) activity).showSnackbar(activity.getString(R.string.please_choose_area));
                            }
                        } else if (isTelrirenSelected) {
                            // The telriren branch is the only one that sends a tower code.
                            if (selectedTelrirenDelivery != null && selectedTelrirenDelivery.getId() != null) {
                                if (!TextUtils.isEmpty(selectedVertical)) {
                                    preferences.setStoreType(selectedVertical);
                                } else {
                                    selectedVertical = "telriren";
                                    preferences.setStoreType(selectedVertical);
                                }
                                if (selectedTelrirenDelivery.getId() != null) {
                                    selectedStoreId = selectedTelrirenDelivery.getId();
                                }
                                if (selectedTelrirenDelivery.getArea_code() != null) {
                                    telrirenAreaCode = selectedTelrirenDelivery.getArea_code();
                                    telrirenArea = selectedTelrirenDelivery.getArea_code();
                                } else if (selectedTelrirenDelivery.getArea() != null) {
                                    telrirenAreaCode = selectedTelrirenDelivery.getArea();
                                }
                                if (selectedTelrirenDelivery.getGovernorate() != null) {
                                    telrirenGovernorate = selectedTelrirenDelivery.getGovernorate();
                                }
                                if (selectedTelrirenDelivery.getGovernorate_ar() != null) {
                                    telrirenGovernorateAr = selectedTelrirenDelivery.getGovernorate_ar();
                                }
                                if (selectedTelrirenDelivery.getTower_code() != null) {
                                    towerCode = selectedTelrirenDelivery.getTower_code();
                                }
                                deliveryMethod = "home_delivery";
                                saveTelrirenSelection(selectedTelrirenDelivery);
                                // Example: a telriren area with id "4", area code "8" and tower
                                // code "T3" sends home_delivery_area "8", substore_id "4" and
                                // home_delivery_tower "T3".
                                saveDeliveryConfiguration(deliveryMethod, telrirenGovernorate, telrirenAreaCode,
                                        selectedStoreId, towerCode);
                            } else {
                                ((MainActivity) activity).showSnackbar(activity.getString(R.string.please_choose_area));
                            }
                        } else if (!homeDeliveryRadio.isChecked() && !pickupRadio.isChecked() && !isRushSelected) {
                            ((MainActivity) activity)
                                    .showSnackbar(activity.getString(R.string.please_select_delivery_type));
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            });
            // The store list uses a vertical LinearLayoutManager.
            LinearLayoutManager storesLayoutManager = new LinearLayoutManager(activity);
            storesRecycler.setLayoutManager(storesLayoutManager);
            // Home-delivery radio: clears the pickup choice and storeGovernorate, and rebuilds the
            // home areas and addresses without marks. It disables the button unless an ecom area
            // is still chosen.
            homeDeliveryRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    try {
                        homeDeliveryRadio.setChecked(true);
                        isRushSelected = false;
                        isTelrirenSelected = false;
                        pickupRadio.setChecked(false);
                        homeDeliveryRadio.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                        homeDeliveryRadio.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                R.drawable.white_rounded, null));
                        pickupRadio.setBackgroundColor(ContextCompat.getColor(activity, R.color.item_container_bg));
                        pickupRadio.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                R.drawable.background_search, null));
                        pickupRadio.setTextColor(ContextCompat.getColor(activity, R.color.warmGrey));
                        homeDeliveryRadio.setTextColor(ContextCompat.getColor(activity, R.color.heading_color));
                        homeDeliveryDetails.setVisibility(View.VISIBLE);
                        pickupDetailsLayout.setVisibility(View.GONE);
                        deliveryTitle.setText(R.string.select_del_loc);
                        if (selectedHomeDelivery == null || selectedHomeDelivery.getId() == null) {
                            setNextButtonEnabled(false);
                        }
                        // With the pickup store and storeGovernorate cleared, the pickup branch
                        // would require a new store tap after switching back.
                        selectedClickToCollect = null;
                        storeGovernorate = null;
                        resetHomeDeliveries(homeDeliveries);
                        if (addresses.size() > 0) {
                            resetAddresses(addresses);
                        }
                    } catch (Resources.NotFoundException e) {
                        ErrorReporter.logException(e);
                    }
                }
            });
            // Pickup radio: shows or hides the method row according to ctcDisabled, drops the home
            // choice, and rebuilds the stores without marks. The button stays enabled only if
            // storeGovernorate is still set from an earlier tap.
            pickupRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    try {
                        if (ctcDisabled) {
                            deliveryMethodLayout.setVisibility(View.GONE);
                        } else {
                            deliveryMethodLayout.setVisibility(View.VISIBLE);
                        }
                        homeDeliveryRadio.setChecked(false);
                        isRushSelected = false;
                        isTelrirenSelected = false;
                        pickupRadio.setChecked(true);
                        homeDeliveryRadio.setBackgroundColor(ContextCompat.getColor(activity, R.color.item_container_bg));
                        homeDeliveryRadio.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                R.drawable.background_search, null));
                        pickupRadio.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                        pickupRadio.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                R.drawable.white_rounded, null));
                        homeDeliveryRadio.setTextColor(ContextCompat.getColor(activity, R.color.warmGrey));
                        pickupRadio.setTextColor(ContextCompat.getColor(activity, R.color.heading_color));
                        homeDeliveryDetails.setVisibility(View.GONE);
                        pickupDetailsLayout.setVisibility(View.VISIBLE);
                        deliveryTitle.setText(R.string.select_pick_up);
                        if (storeGovernorate == null) {
                            setNextButtonEnabled(false);
                        }
                        // With selectedHomeDelivery set to null, the home-delivery radio keeps the
                        // button disabled until a new area is tapped.
                        selectedHomeDelivery = null;
                        resetStores(clickToCollectItems);
                    } catch (Resources.NotFoundException e) {
                        ErrorReporter.logException(e);
                    }
                }
            });
            // Grocery tile in the dialog variant: switches from qcom back to ecom home delivery,
            // restyles the tiles and radios, and rebuilds the home area and address lists.
            groceryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    try {
                        // Only acts when leaving qcom. A click while telriren or ecom is active does
                        // nothing.
                        if (isRushSelected) {
                            ThemeHelper.applyTheme(activity, "Qcom Theme");
                            setProgressColor(ContextCompat.getColor(activity, R.color.yellow_color));
                            startShoppingText.setBackgroundResource(R.drawable.rounded_border_ecom);
                            isRushSelected = false;
                            isTelrirenSelected = false;
                            if (ctcDisabled) {
                                deliveryMethodLayout.setVisibility(View.GONE);
                            } else {
                                deliveryMethodLayout.setVisibility(View.VISIBLE);
                            }
                            groceryLayout.setBackgroundResource(R.drawable.vertical_bg_orange);
                            groceryTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            qcomLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                    R.drawable.vertical_white_bg, null));
                            qcomTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
                            telrirenLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                    R.drawable.vertical_white_bg, null));
                            telrirenTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
                            // Leaving qcom always lands on home delivery, not pickup.
                            homeDeliveryRadio.setChecked(true);
                            pickupRadio.setChecked(false);
                            homeDeliveryRadio.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                            homeDeliveryRadio.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                    R.drawable.white_rounded, null));
                            pickupRadio.setTextColor(ContextCompat.getColor(activity, R.color.warmGrey));
                            homeDeliveryRadio.setTextColor(ContextCompat.getColor(activity, R.color.heading_color));
                            pickupRadio.setBackgroundColor(ContextCompat.getColor(activity, R.color.item_container_bg));
                            pickupRadio.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                    R.drawable.background_search, null));
                            homeDeliveryDetails.setVisibility(View.VISIBLE);
                            pickupDetailsLayout.setVisibility(View.GONE);
                            deliveryTitle.setText(R.string.select_del_loc);
                            if (selectedHomeDelivery == null || selectedHomeDelivery.getId() == null) {
                                setNextButtonEnabled(false);
                            }
                            selectedClickToCollect = null;
                            // The qcom choice is dropped, so it cannot be saved after the switch.
                            selectedRushDelivery = null;
                            storeGovernorate = null;
                            resetHomeDeliveries(homeDeliveries);
                            if (addresses.size() > 0) {
                                resetAddresses(addresses);
                            }
                            deliveryTitle.setText(R.string.select_del_loc);
                            selectedVertical = "ecom";
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            });
            // Qcom tile: acts only when qcom is not already active, so repeated taps keep the
            // current qcom selection. It drops the ecom choices and rebuilds the qcom and address
            // lists.
            qcomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    try {
                        if (!isRushSelected) {
                            ThemeHelper.applyTheme(activity, "Rush Theme");
                            setProgressColor(ContextCompat.getColor(activity, R.color.RushGreen));
                            startShoppingText.setBackground(ContextCompat.getDrawable(activity,
                                    R.drawable.rounded_border_green));
                            isRushSelected = true;
                            isTelrirenSelected = false;
                            deliveryMethodLayout.setVisibility(View.GONE);
                            homeDeliveryRadio.setChecked(false);
                            pickupRadio.setChecked(false);
                            qcomLayout.setBackgroundResource(R.drawable.vertical_bg);
                            qcomTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            groceryLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                    R.drawable.vertical_white_bg, null));
                            groceryTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
                            telrirenLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                    R.drawable.vertical_white_bg, null));
                            telrirenTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
                            deliveryTitle.setText(R.string.select_del_loc);
                            homeDeliveryDetails.setVisibility(View.VISIBLE);
                            pickupDetailsLayout.setVisibility(View.GONE);
                            // The button stays enabled only if a qcom area id is kept from before,
                            // for example one preset during load.
                            if (selectedRushDelivery == null || selectedRushDelivery.getId() == null) {
                                setNextButtonEnabled(false);
                            }
                            selectedClickToCollect = null;
                            selectedHomeDelivery = null;
                            resetRushDeliveries(rushDeliveries);
                            if (addresses.size() > 0) {
                                resetAddresses(addresses);
                            }
                            selectedVertical = "qcom";
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            });
            searchEditText = view.findViewById(R.id.edtSearch);
            areasRecycler = view.findViewById(R.id.rvArea);
            areasRecycler.setHasFixedSize(true);
            LinearLayoutManager areasLayoutManager = new LinearLayoutManager(activity);
            areasRecycler.setLayoutManager(areasLayoutManager);
            areasRecycler.setNestedScrollingEnabled(false);
            kuwaitText = view.findViewById(R.id.txtKuwait);
            rootLayout = view.findViewById(R.id.rl);
            addressLayout = view.findViewById(R.id.llAddress);
            homeDeliveryTitleLayout = view.findViewById(R.id.llHDTitle);
            ctcTitleLayout = view.findViewById(R.id.llCTCTitle);
            addressTitle = view.findViewById(R.id.txtVTitleAddress);
            addressesRecycler = view.findViewById(R.id.rvAddresses);
            LinearLayoutManager addressesLayoutManager = new LinearLayoutManager(activity);
            addressesRecycler.setHasFixedSize(true);
            addressesRecycler.setLayoutManager(addressesLayoutManager);
            addressesRecycler.setNestedScrollingEnabled(false);
            clearSearchImage = (AppCompatImageView) view.findViewById(R.id.imgClear);
            areaTitle = view.findViewById(R.id.txtVTitleArea);
            animateViews();
            // Search filters the area adapter of the active vertical. An adapter that was never
            // bound is skipped, so typing then changes nothing.
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {}

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    if (isRushSelected) {
                        if (rushAdapter != null) {
                            rushAdapter.getFilter().filter(sequence.toString());
                            areasRecycler.setVisibility(View.VISIBLE);
                        }
                    } else if (isTelrirenSelected) {
                        if (telrirenAdapter != null) {
                            telrirenAdapter.getFilter().filter(sequence.toString());
                            areasRecycler.setVisibility(View.VISIBLE);
                        }
                    } else if (homeDeliveryAdapter != null) {
                        homeDeliveryAdapter.getFilter().filter(sequence.toString());
                        areasRecycler.setVisibility(View.VISIBLE);
                    }
                }
            });
            KeyboardUtils.hideKeyboard(activity);
            searchEditText.clearFocus();
            if (searchEditText.isFocused()) {
                clearSearchImage.setVisibility(View.GONE);
            } else {
                clearSearchImage.setVisibility(View.GONE);
            }
            // A tap on the search field toggles the keyboard.
            searchEditText.setOnClickListener(clickedView -> showKeyboard(activity, clickedView));
            clearSearchImage.setOnClickListener(clickedView -> clearSearch(activity, clickedView));
            String language = preferences.getLanguage();
            // customerId holds the stored customer id, or "" when none is stored.
            if (preferences.getCustomerId() != null && !TextUtils.isEmpty(preferences.getCustomerId())) {
                customerId = preferences.getCustomerId();
            } else {
                customerId = "";
            }
            // Layout direction follows the language: LTR for "en", RTL for "ar", and unchanged for
            // anything else.
            if (language != null && !TextUtils.isEmpty(language)) {
                if (language.equals("en")) {
                    bottomSheetDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                } else if (language.equals("ar")) {
                    bottomSheetDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
            }
            // When arguments are set, they must carry "vertical", which becomes initialVertical
            // and picks the button colour: green for qcom and orange otherwise. The deep-link
            // values default to false and "".
            Bundle arguments = getArguments();
            if (arguments != null) {
                initialVertical = arguments.getString("vertical");
                isFromDeeplink = arguments.getBoolean("isFromDeeplink", false);
                deeplinkData = arguments.getString("deeplinkData", "");
                if (initialVertical.equalsIgnoreCase("qcom")) {
                    startShoppingText.setBackground(ContextCompat.getDrawable(activity, R.drawable.rounded_border_green));
                } else {
                    startShoppingText.setBackground(ContextCompat.getDrawable(activity, R.drawable.rounded_border_orange));
                }
            }
            // The fetch starts only after every view it touches has been bound.
            if (networkChecker.isConnected()) {
                fetchDeliveryDetails();
                shimmerContainer.setVisibility(View.VISIBLE);
                shimmerContainer.startShimmerAnimation();
            } else {
                showError(activity.getString(R.string.oops_we_lost_you),
                        activity.getString(R.string.no_internet_connection_found));
            }
            // The behaviour is looked up on the parent of the content view, which exists only
            // after setContentView.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
            bottomSheetDialog.setOnShowListener(dialog -> expandToContent(behavior, view, dialog));
            bottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Whether the sheet is cancelable follows the constructor flag.
            if (isCancelable) {
                bottomSheetDialog.setCancelable(true);
                bottomSheetDialog.setCanceledOnTouchOutside(true);
            } else {
                bottomSheetDialog.setCancelable(false);
                bottomSheetDialog.setCanceledOnTouchOutside(false);
            }
            bottomSheetDialog.setOnKeyListener((dialog, keyCode, event) -> handleBackKey(activity, dialog, keyCode, event));
            bottomSheetDialog.show();
        } catch (Resources.NotFoundException e) {
            // Only a missing resource is caught here, and the early return also skips the
            // screen-view event. Any other exception leaves this method to its caller.
            ErrorReporter.logException(e);
            return;
        }
        // The screen view is logged after the sheet is shown.
        try {
            new AnalyticsTracker(activity).logScreenViewAsync("Delivery Area Screen",
                    DeliveryAreaDialog.class.getSimpleName());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Entry point for the always-cancelable bottom-sheet variant. It adds a telriren tile handler,
     * focus-driven expansion and a pinned start-shopping button.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showDeliveryBottomSheet(Activity activity) {
        try {
            this.activity = activity;
            // State is reset exactly as in showDeliveryDialog, so each call starts from empty
            // lists and blank selection objects.
            preferences = new SessionPreferences(activity);
            analytics = new AnalyticsTracker(activity);
            cartHelper = new CartRepository(activity);
            progressDialog = new ProgressDialogFactory().createProgressDialog(activity);
            selectedClickToCollect = new ClickToCollectItem();
            selectedHomeDelivery = new HomeDeliveryItem();
            selectedTelrirenDelivery = new TelrirenDelivery();
            selectedRushDelivery = new RushDelivery();
            rushDeliveries = new ArrayList<>();
            // Unlike the dialog variant, this one starts telrirenDeliveries as an empty list so the
            // telriren handlers can iterate it before the response arrives.
            telrirenDeliveries = new ArrayList<>();
            allRushDeliveries = new ArrayList<>();
            allTelrirenDeliveries = new ArrayList<>();
            networkChecker = new NetworkChecker(activity);
            clickToCollectItems = new ArrayList<>();
            allHomeDeliveries = new ArrayList<>();
            homeDeliveries = new ArrayList<>();
            addresses = new ArrayList<>();
            telrirenAddresses = new ArrayList<>();
            bottomSheetDialog = new BottomSheetDialog(activity);
            View sheetView = LayoutInflater.from(activity).inflate(R.layout.delivery_dialog, null);
            bottomSheetDialog.setContentView(sheetView);
            // Cancel and dismiss both apply the theme again from the stored session type.
            bottomSheetDialog.setOnCancelListener(dialog -> restoreThemeOnCancel(activity, dialog));
            bottomSheetDialog.setOnDismissListener(dialog -> restoreThemeOnSheetDismiss(activity, dialog));
            // Same keyboard check as the dialog variant. Example: a root of 1800 px with a visible
            // bottom of 1500 leaves 300, which is more than 270, so the keyboard counts as open.
            sheetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect rect = new Rect();
                    sheetView.getWindowVisibleDisplayFrame(rect);
                    int height = sheetView.getRootView().getHeight();
                    // A large hidden part of the window means the keyboard is open
                    if (height - rect.bottom > height * 0.15) {
                        if (addresses != null && addresses.size() > 0) {
                            addressLayout.setVisibility(View.GONE);
                            addressesRecycler.setVisibility(View.GONE);
                            addressTitle.setVisibility(View.GONE);
                        }
                        searchEditText.getParent().requestChildFocus(searchEditText, searchEditText);
                    } else if (searchEditText.isFocused() && addresses != null && addresses.size() > 0) {
                        addressLayout.setVisibility(View.VISIBLE);
                        addressesRecycler.setVisibility(View.VISIBLE);
                        addressTitle.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The progress colour starts from the stored session, using the same rule as the
            // dialog variant.
            progressBar = (ProgressBar) sheetView.findViewById(R.id.progressBar);
            if (preferences.getSessionType() != null && preferences.getSessionType().equalsIgnoreCase("qcom")) {
                ColorStateList tintList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.RushGreen));
                progressBar.setIndeterminateTintList(tintList);
            } else {
                progressBar.getIndeterminateDrawable()
                        .setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.yellow_color),
                        PorterDuff.Mode.SRC_IN));
            }
            mainViewLayout = sheetView.findViewById(R.id.rlMainView);
            outOfDeliveryLayout = sheetView.findViewById(R.id.rlOutOfDelivery);
            mainContentLayout = sheetView.findViewById(R.id.rlMainContent);
            groceryButton = sheetView.findViewById(R.id.btnSwitchToGrocery);
            selectAreaButton = sheetView.findViewById(R.id.btnSelectArea);
            groceryButton.setOnClickListener(switchToGroceryClickListener);
            selectAreaButton.setOnClickListener(selectAreaClickListener);
            emptyViewLayout = sheetView.findViewById(R.id.emptyViewLayout1);
            errorTitleText = emptyViewLayout.findViewById(R.id.errorTitleTextView);
            tryAgainButton = emptyViewLayout.findViewById(R.id.tryAgainButton);
            barcodeButton = emptyViewLayout.findViewById(R.id.barcodeButton);
            errorMessageText = emptyViewLayout.findViewById(R.id.errorMessageTextView);
            verticalLayout = sheetView.findViewById(R.id.verticalLayout);
            groceryLayout = verticalLayout.findViewById(R.id.llGrocery);
            groceryTitle = verticalLayout.findViewById(R.id.textViewGrocery);
            qcomLayout = verticalLayout.findViewById(R.id.llQCom);
            qcomTitle = verticalLayout.findViewById(R.id.textViewQCom);
            telrirenLayout = verticalLayout.findViewById(R.id.llTelriren);
            telrirenTitle = verticalLayout.findViewById(R.id.textViewTelriren);
            // The sheet starts with the ecom tile highlighted until the response restyles the
            // tiles.
            groceryLayout.setBackgroundResource(R.drawable.vertical_bg_orange);
            groceryTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
            qcomLayout.setBackgroundResource(R.drawable.vertical_white_bg);
            qcomTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
            telrirenLayout.setBackgroundResource(R.drawable.vertical_white_bg);
            telrirenTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
            // Retry reruns the fetch with the shimmer when online, and shows the error again when
            // offline.
            tryAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        analytics.trackSomethingWentWrongClicked("Delivery Area Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    if (networkChecker.isConnected()) {
                        fetchDeliveryDetails();
                        shimmerContainer.setVisibility(View.VISIBLE);
                        shimmerContainer.startShimmerAnimation();
                    } else {
                        showError(activity.getString(R.string.oops_we_lost_you),
                                activity.getString(R.string.no_internet_connection_found));
                    }
                }
            });
            barcodeButton.setVisibility(View.GONE);
            deliveryMethodLayout = sheetView.findViewById(R.id.llMainDelivery);
            homeDeliveryRadio = (MaterialRadioButton) sheetView.findViewById(R.id.llHD);
            pickupRadio = (MaterialRadioButton) sheetView.findViewById(R.id.llPickup);
            pickupDetailsLayout = sheetView.findViewById(R.id.llPickupDetails);
            homeDeliveryDetails = sheetView.findViewById(R.id.llHDDetails);
            storesRecycler = sheetView.findViewById(R.id.rvStores);
            storesRecycler.setHasFixedSize(true);
            storesRecycler.setNestedScrollingEnabled(false);
            startShoppingLayout = sheetView.findViewById(R.id.llStartShopping);
            startShoppingText = sheetView.findViewById(R.id.txtStartShopping);
            closeImage = sheetView.findViewById(R.id.imgclose1);
            shimmerContainer = (ShimmerFrameLayout) sheetView.findViewById(R.id.shimmer_view_container_area);
            // Same four-branch save as the dialog variant, in the same order, with the same
            // snackbars. Only the telriren branch sends towerCode.
            startShoppingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (homeDeliveryRadio.isChecked() && !isRushSelected) {
                            if (selectedHomeDelivery != null && selectedHomeDelivery.getId() != null) {
                                if (!TextUtils.isEmpty(selectedVertical)) {
                                    preferences.setStoreType(selectedVertical);
                                } else {
                                    selectedVertical = "ecom";
                                    preferences.setStoreType(selectedVertical);
                                }
                                if (selectedHomeDelivery.getId() != null) {
                                    selectedStoreId = selectedHomeDelivery.getId();
                                }
                                if (selectedHomeDelivery.getArea_code() != null) {
                                    homeAreaCode = selectedHomeDelivery.getArea_code();
                                    homeArea = selectedHomeDelivery.getArea_code();
                                } else if (selectedHomeDelivery.getArea() != null) {
                                    homeAreaCode = selectedHomeDelivery.getArea();
                                }
                                if (selectedHomeDelivery.getGovernorate() != null) {
                                    homeGovernorate = selectedHomeDelivery.getGovernorate();
                                }
                                if (selectedHomeDelivery.getGovernorate_ar() != null) {
                                    homeGovernorateAr = selectedHomeDelivery.getGovernorate_ar();
                                }
                                deliveryMethod = "home_delivery";
                                saveHomeSelection(selectedHomeDelivery, null);
                                saveDeliveryConfiguration(deliveryMethod, homeGovernorate, homeAreaCode,
                                        selectedStoreId, "");
                            } else {
                                ((MainActivity) activity).showSnackbar(activity.getString(R.string.please_choose_area));
                            }
                        } else if (pickupRadio.isChecked() && !isRushSelected) {
                            if (storeGovernorate == null) {
                                ((MainActivity) activity).showSnackbar(activity.getString(R.string.please_choose_store));
                            } else {
                                if (!TextUtils.isEmpty(selectedVertical)) {
                                    preferences.setStoreType(selectedVertical);
                                } else {
                                    selectedVertical = "ecom";
                                    preferences.setStoreType(selectedVertical);
                                }
                                if (selectedClickToCollect.getId() != null) {
                                    selectedStoreId = selectedClickToCollect.getId();
                                    pickupGovernorate = selectedClickToCollect.getGovernorate();
                                }
                                homeAreaCode = "";
                                homeGovernorate = "";
                                homeGovernorateAr = "";
                                deliveryMethod = "ctc";
                                saveHomeSelection(null, selectedClickToCollect);
                                saveDeliveryConfiguration(deliveryMethod, homeGovernorate, homeAreaCode,
                                        selectedStoreId, "");
                            }
                        } else if (isRushSelected) {
                            if (selectedRushDelivery != null && selectedRushDelivery.getId() != null) {
                                if (!TextUtils.isEmpty(selectedVertical)) {
                                    preferences.setStoreType(selectedVertical);
                                } else {
                                    selectedVertical = "qcom";
                                    preferences.setStoreType(selectedVertical);
                                }
                                if (selectedRushDelivery.getId() != null) {
                                    selectedStoreId = selectedRushDelivery.getId();
                                }
                                if (selectedRushDelivery.getArea_code() != null) {
                                    rushAreaCode = selectedRushDelivery.getArea_code();
                                    rushArea = selectedRushDelivery.getArea_code();
                                } else if (selectedRushDelivery.getArea() != null) {
                                    rushAreaCode = selectedRushDelivery.getArea();
                                }
                                if (selectedRushDelivery.getGovernorate() != null) {
                                    rushGovernorate = selectedRushDelivery.getGovernorate();
                                }
                                if (selectedRushDelivery.getGovernorate_ar() != null) {
                                    rushGovernorateAr = selectedRushDelivery.getGovernorate_ar();
                                }
                                deliveryMethod = "home_delivery";
                                saveRushSelection(selectedRushDelivery);
                                saveDeliveryConfiguration(deliveryMethod, rushGovernorate, rushAreaCode,
                                        selectedStoreId, "");
                            } else {
                                ((MainActivity) activity).showSnackbar(activity.getString(R.string.please_choose_area));
                            }
                        } else if (isTelrirenSelected) {
                            if (selectedTelrirenDelivery != null && selectedTelrirenDelivery.getId() != null) {
                                if (!TextUtils.isEmpty(selectedVertical)) {
                                    preferences.setStoreType(selectedVertical);
                                } else {
                                    selectedVertical = "telriren";
                                    preferences.setStoreType(selectedVertical);
                                }
                                if (selectedTelrirenDelivery.getId() != null) {
                                    selectedStoreId = selectedTelrirenDelivery.getId();
                                }
                                if (selectedTelrirenDelivery.getArea_code() != null) {
                                    telrirenAreaCode = selectedTelrirenDelivery.getArea_code();
                                    telrirenArea = selectedTelrirenDelivery.getArea_code();
                                } else if (selectedTelrirenDelivery.getArea() != null) {
                                    telrirenAreaCode = selectedTelrirenDelivery.getArea();
                                }
                                if (selectedTelrirenDelivery.getGovernorate() != null) {
                                    telrirenGovernorate = selectedTelrirenDelivery.getGovernorate();
                                }
                                if (selectedTelrirenDelivery.getGovernorate_ar() != null) {
                                    telrirenGovernorateAr = selectedTelrirenDelivery.getGovernorate_ar();
                                }
                                deliveryMethod = "home_delivery";
                                if (selectedTelrirenDelivery.getTower_code() != null) {
                                    towerCode = selectedTelrirenDelivery.getTower_code();
                                }
                                saveTelrirenSelection(selectedTelrirenDelivery);
                                saveDeliveryConfiguration(deliveryMethod, telrirenGovernorate, telrirenAreaCode,
                                        selectedStoreId, towerCode);
                            } else {
                                ((MainActivity) activity).showSnackbar(activity.getString(R.string.please_choose_area));
                            }
                        } else if (!homeDeliveryRadio.isChecked() && !pickupRadio.isChecked() && !isRushSelected) {
                            ((MainActivity) activity)
                                    .showSnackbar(activity.getString(R.string.please_select_delivery_type));
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            });
            LinearLayoutManager storesLayoutManager = new LinearLayoutManager(activity);
            storesRecycler.setLayoutManager(storesLayoutManager);
            // Home-delivery radio of the sheet variant. Its effect matches the dialog's, and it
            // catches every exception, not only missing resources.
            homeDeliveryRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        isRushSelected = false;
                        isTelrirenSelected = false;
                        homeDeliveryRadio.setChecked(true);
                        pickupRadio.setChecked(false);
                        homeDeliveryRadio.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                        homeDeliveryRadio.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                R.drawable.white_rounded, null));
                        pickupRadio.setTextColor(ContextCompat.getColor(activity, R.color.warmGrey));
                        homeDeliveryRadio.setTextColor(ContextCompat.getColor(activity, R.color.heading_color));
                        pickupRadio.setBackgroundColor(ContextCompat.getColor(activity, R.color.item_container_bg));
                        pickupRadio.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                R.drawable.background_search, null));
                        homeDeliveryDetails.setVisibility(View.VISIBLE);
                        pickupDetailsLayout.setVisibility(View.GONE);
                        deliveryTitle.setText(R.string.select_del_loc);
                        if (selectedHomeDelivery == null || selectedHomeDelivery.getId() == null) {
                            setNextButtonEnabled(false);
                        }
                        selectedClickToCollect = null;
                        storeGovernorate = null;
                        resetHomeDeliveries(homeDeliveries);
                        if (addresses.size() > 0) {
                            resetAddresses(addresses);
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            });
            // Pickup radio of the sheet variant. Unlike the dialog's pickup radio, it leaves the
            // delivery-method row's visibility unchanged.
            pickupRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        isRushSelected = false;
                        isTelrirenSelected = false;
                        homeDeliveryRadio.setChecked(false);
                        pickupRadio.setChecked(true);
                        homeDeliveryRadio.setBackgroundColor(ContextCompat.getColor(activity, R.color.item_container_bg));
                        homeDeliveryRadio.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                R.drawable.background_search, null));
                        pickupRadio.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                        pickupRadio.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                R.drawable.white_rounded, null));
                        homeDeliveryRadio.setTextColor(ContextCompat.getColor(activity, R.color.warmGrey));
                        pickupRadio.setTextColor(ContextCompat.getColor(activity, R.color.heading_color));
                        homeDeliveryDetails.setVisibility(View.GONE);
                        pickupDetailsLayout.setVisibility(View.VISIBLE);
                        deliveryTitle.setText(R.string.select_pick_up);
                        if (storeGovernorate == null) {
                            setNextButtonEnabled(false);
                        }
                        selectedHomeDelivery = null;
                        resetStores(clickToCollectItems);
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            });
            // Grocery tile of the sheet variant. It hides the keyboard first and uses vertical_bg
            // and app_color where the dialog variant uses vertical_bg_orange and
            // item_container_bg.
            groceryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        KeyboardUtils.hideKeyboard(activity, searchEditText);
                        if (isRushSelected) {
                            ThemeHelper.applyTheme(activity, "Qcom Theme");
                            setProgressColor(ContextCompat.getColor(activity, R.color.yellow_color));
                            startShoppingText.setBackgroundResource(R.drawable.rounded_border_ecom);
                            isRushSelected = false;
                            isTelrirenSelected = false;
                            if (ctcDisabled) {
                                deliveryMethodLayout.setVisibility(View.GONE);
                            } else {
                                deliveryMethodLayout.setVisibility(View.VISIBLE);
                            }
                            groceryLayout.setBackgroundResource(R.drawable.vertical_bg);
                            groceryTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            qcomLayout.setBackgroundResource(R.drawable.vertical_white_bg);
                            qcomTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
                            telrirenLayout.setBackgroundResource(R.drawable.vertical_white_bg);
                            telrirenTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
                            homeDeliveryRadio.setChecked(true);
                            pickupRadio.setChecked(false);
                            homeDeliveryRadio.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                            homeDeliveryRadio.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                    R.drawable.white_rounded, null));
                            pickupRadio.setTextColor(ContextCompat.getColor(activity, R.color.warmGrey));
                            homeDeliveryRadio.setTextColor(ContextCompat.getColor(activity, R.color.heading_color));
                            pickupRadio.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_color));
                            pickupRadio.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                    R.drawable.background_search, null));
                            homeDeliveryDetails.setVisibility(View.VISIBLE);
                            pickupDetailsLayout.setVisibility(View.GONE);
                            deliveryTitle.setText(R.string.select_del_loc);
                            if (selectedHomeDelivery == null || selectedHomeDelivery.getId() == null) {
                                setNextButtonEnabled(false);
                            }
                            selectedClickToCollect = null;
                            selectedRushDelivery = null;
                            storeGovernorate = null;
                            resetHomeDeliveries(homeDeliveries);
                            if (addresses.size() > 0) {
                                resetAddresses(addresses);
                            }
                            selectedVertical = "ecom";
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            });
            // Qcom tile of the sheet variant. It also hides the keyboard and gives the telriren
            // title heading_color instead of gray700.
            qcomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        KeyboardUtils.hideKeyboard(activity, searchEditText);
                        if (!isRushSelected) {
                            ThemeHelper.applyTheme(activity, "Rush Theme");
                            setProgressColor(ContextCompat.getColor(activity, R.color.RushGreen));
                            startShoppingText.setBackgroundResource(R.drawable.rounded_border_green);
                            isRushSelected = true;
                            isTelrirenSelected = false;
                            deliveryMethodLayout.setVisibility(View.GONE);
                            homeDeliveryRadio.setChecked(false);
                            pickupRadio.setChecked(false);
                            qcomLayout.setBackgroundResource(R.drawable.vertical_bg);
                            qcomTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            telrirenLayout.setBackgroundResource(R.drawable.vertical_white_bg);
                            telrirenTitle.setTextColor(ContextCompat.getColor(activity, R.color.heading_color));
                            groceryLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                    R.drawable.vertical_white_bg, null));
                            groceryTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
                            deliveryTitle.setText(R.string.select_del_loc);
                            homeDeliveryDetails.setVisibility(View.VISIBLE);
                            pickupDetailsLayout.setVisibility(View.GONE);
                            if (selectedRushDelivery == null || selectedRushDelivery.getId() == null) {
                                setNextButtonEnabled(false);
                            }
                            selectedClickToCollect = null;
                            selectedHomeDelivery = null;
                            resetRushDeliveries(rushDeliveries);
                            if (addresses.size() > 0) {
                                resetAddresses(addresses);
                            }
                            selectedVertical = "qcom";
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            });
            // The telriren tile switches on every click, with no check that telriren is already active,
            // so each tap clears the telriren selection.
            telrirenLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ThemeHelper.applyTheme(activity, "Qcom Theme");
                        setProgressColor(ContextCompat.getColor(activity, R.color.yellow_color));
                        startShoppingText.setBackgroundResource(R.drawable.rounded_border_ecom);
                        isRushSelected = false;
                        isTelrirenSelected = true;
                        deliveryMethodLayout.setVisibility(View.GONE);
                        homeDeliveryRadio.setChecked(false);
                        pickupRadio.setChecked(false);
                        telrirenLayout.setBackgroundResource(R.drawable.vertical_bg_orange);
                        telrirenTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        groceryLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                R.drawable.vertical_white_bg, null));
                        groceryTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
                        qcomLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(),
                                R.drawable.vertical_white_bg, null));
                        qcomTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
                        deliveryTitle.setText(R.string.select_del_loc);
                        homeDeliveryDetails.setVisibility(View.VISIBLE);
                        pickupDetailsLayout.setVisibility(View.GONE);
                        if (selectedTelrirenDelivery == null || selectedTelrirenDelivery.getId() == null) {
                            setNextButtonEnabled(false);
                        }
                        selectedClickToCollect = null;
                        selectedHomeDelivery = null;
                        resetTelrirenDeliveries(telrirenDeliveries);
                        if (telrirenAddresses.size() > 0) {
                            resetTelrirenAddresses(telrirenAddresses);
                        }
                        selectedVertical = "telriren";
                    } catch (Resources.NotFoundException e) {
                        ErrorReporter.logException(e);
                    }
                }
            });
            searchEditText = sheetView.findViewById(R.id.edtSearch);
            areasRecycler = sheetView.findViewById(R.id.rvArea);
            areasRecycler.setHasFixedSize(true);
            LinearLayoutManager areasLayoutManager = new LinearLayoutManager(activity);
            areasRecycler.setLayoutManager(areasLayoutManager);
            areasRecycler.setNestedScrollingEnabled(false);
            kuwaitText = sheetView.findViewById(R.id.txtKuwait);
            kuwaitText = sheetView.findViewById(R.id.txtKuwait);
            deliveryTitle = sheetView.findViewById(R.id.txtVDeliveryTitle);
            deliveryTitle2 = sheetView.findViewById(R.id.txtVDeliveryTitle2);
            rootLayout = sheetView.findViewById(R.id.rl);
            addressLayout = sheetView.findViewById(R.id.llAddress);
            homeDeliveryTitleLayout = sheetView.findViewById(R.id.llHDTitle);
            ctcTitleLayout = sheetView.findViewById(R.id.llCTCTitle);
            addressTitle = sheetView.findViewById(R.id.txtVTitleAddress);
            addressesRecycler = sheetView.findViewById(R.id.rvAddresses);
            LinearLayoutManager addressesLayoutManager = new LinearLayoutManager(activity);
            addressesRecycler.setHasFixedSize(true);
            addressesRecycler.setLayoutManager(addressesLayoutManager);
            addressesRecycler.setNestedScrollingEnabled(false);
            clearSearchImage = (AppCompatImageView) sheetView.findViewById(R.id.imgClear);
            areaTitle = sheetView.findViewById(R.id.txtVTitleArea);
            animateViews();
            // With fitToContents off and a half-expanded ratio of 0.7, the sheet can rest at 70%
            // of its parent's height as well as fully expanded.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) sheetView.getParent());
            behavior.setFitToContents(false);
            behavior.setHalfExpandedRatio(0.7F);
            // This variant is always cancelable by back or an outside touch, whatever the
            // constructor flag says.
            bottomSheetDialog.setCancelable(true);
            bottomSheetDialog.setCanceledOnTouchOutside(true);
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {}

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    if (isRushSelected) {
                        if (rushAdapter != null) {
                            rushAdapter.getFilter().filter(sequence.toString());
                            areasRecycler.setVisibility(View.VISIBLE);
                        }
                    } else if (isTelrirenSelected) {
                        if (telrirenAdapter != null) {
                            telrirenAdapter.getFilter().filter(sequence.toString());
                            areasRecycler.setVisibility(View.VISIBLE);
                        }
                    } else if (homeDeliveryAdapter != null) {
                        homeDeliveryAdapter.getFilter().filter(sequence.toString());
                        areasRecycler.setVisibility(View.VISIBLE);
                    }
                }
            });
            KeyboardUtils.hideKeyboard(activity);
            searchEditText.clearFocus();
            if (searchEditText.isFocused()) {
                clearSearchImage.setVisibility(View.GONE);
            } else {
                clearSearchImage.setVisibility(View.GONE);
            }
            // Focusing the search field expands the sheet through onSearchFocusChanged.
            searchEditText.setOnFocusChangeListener((view, hasFocus) ->
                    onSearchFocusChanged(activity, sheetView, view, hasFocus));
            clearSearchImage.setOnClickListener(view -> clearSearchText(activity, view));
            String language = preferences.getLanguage();
            if (preferences.getCustomerId() != null && !TextUtils.isEmpty(preferences.getCustomerId())) {
                customerId = preferences.getCustomerId();
            } else {
                customerId = "";
            }
            if (language != null && !TextUtils.isEmpty(language)) {
                if (language.equals("en")) {
                    bottomSheetDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                } else if (language.equals("ar")) {
                    bottomSheetDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
            }
            // Only "vertical" is read here, so the deep-link fields keep their defaults and
            // openMainActivity forwards false and "".
            Bundle arguments = getArguments();
            if (arguments != null) {
                initialVertical = arguments.getString("vertical");
                if (initialVertical.equalsIgnoreCase("qcom")) {
                    startShoppingText.setBackground(ContextCompat.getDrawable(activity, R.drawable.rounded_border_green));
                } else {
                    startShoppingText.setBackground(ContextCompat.getDrawable(activity, R.drawable.rounded_border_orange));
                }
            }
            if (networkChecker.isConnected()) {
                fetchDeliveryDetails();
                shimmerContainer.setVisibility(View.VISIBLE);
                shimmerContainer.startShimmerAnimation();
            } else {
                showError(activity.getString(R.string.oops_we_lost_you),
                        activity.getString(R.string.no_internet_connection_found));
            }
            // When the sheet is shown, the start-shopping row is moved from the inflated layout
            // into the sheet's container, at the bottom.
            bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    AppCompatDialog dialog = (BottomSheetDialog) dialogInterface;
                    CoordinatorLayout coordinator = (CoordinatorLayout) dialog.findViewById(R.id.coordinator);
                    ViewGroup container = (FrameLayout) dialog.findViewById(R.id.container);
                    // Pin the start-shopping button to the bottom of the sheet container
                    View button = startShoppingLayout;
                    // A view can have only one parent, so it is detached first; addView would
                    // otherwise throw IllegalStateException.
                    ViewGroup parent = (ViewGroup) button.getParent();
                    if (parent != null) {
                        parent.removeView(button);
                    }
                    if (container != null) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.BOTTOM;
                        button.setLayoutParams(params);
                        // Added as the last child, so the FrameLayout draws it above the sheet
                        // content.
                        container.addView(button, container.getChildCount());
                    }
                }
            });
            // The back key is handled by handleSheetBackKey.
            bottomSheetDialog.setOnKeyListener((dialog, keyCode, event) ->
                    handleSheetBackKey(activity, dialog, keyCode, event));
            bottomSheetDialog.show();
            try {
                new AnalyticsTracker(activity).logScreenViewAsync("Delivery Area Screen",
                        DeliveryAreaDialog.class.getSimpleName());
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        } catch (Exception e) {
            // Any exception during setup is logged, including ones thrown before the sheet is
            // shown.
            ErrorReporter.logException(e);
        }
    }

    /**
     * Stops the shimmer animation when the fragment is destroyed, if an entry method created the
     * shimmer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shimmerContainer != null) {
            shimmerContainer.stopShimmerAnimation();
        }
    }
}
