/*
 * Shows a bottom sheet with one text field for naming a favourites list, used for creating,
 * renaming or choosing a name for a move. show stores the mode flags, the chosen item and the
 * existing lists in fields, then builds the view and wires the save button to validateAndSave.
 * That method rejects empty or duplicate names, then calls the rename endpoint, passes the name
 * straight to the callback in move mode, or calls the create endpoint. Both requests post a map
 * with store, customer and store type from the session and show a shared progress dialog. On
 * status "1" they report through the callback. dismiss closes the sheet and cancels any pending
 * request.
 */
package app.favourites;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.wishlist_name_model.WishlistsItem;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.ToastHelper;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import app.analytics4.AnalyticsTracker;
import app.databinding.DialogInputBinding;
import app.progress.ProgressDialogFactory;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.SessionPreferences;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddWishlistSheet {
    /**
     * Built once in the constructor and reused; each show replaces its content view.
     */
    private BottomSheetDialog sheet;
    private Context context;
    private AddWishlistCallback callback;
    private AnalyticsTracker analytics;
    private FontManager sizer;
    /**
     * Kept so dismiss can cancel an in-flight create request.
     */
    private Call<JsonObject> addCall;
    private SessionPreferences sessionPrefs;
    /**
     * Kept so dismiss can cancel an in-flight rename request.
     */
    private Call<JsonObject> renameCall;
    /**
     * Shared by both requests: shown before enqueueing and closed in every response branch and
     * every failure that is not a cancel.
     */
    private Dialog progressDialog;
    /**
     * Set by show. validateAndSave checks renameMode first, so rename wins when both flags are
     * true.
     */
    private boolean renameMode = false, moveMode = false;
    /**
     * The list being renamed or moved; it is passed back through the callback and its id is sent
     * on rename.
     */
    private WishlistsItem selectedWishlist;
    /**
     * Replaced by the caller's list in show and used for the duplicate-name check.
     */
    private List<WishlistsItem> wishlists = new ArrayList<>();

    public AddWishlistSheet(Context context, AddWishlistCallback callback) {
        this.context = context;
        this.sheet = new BottomSheetDialog(context, R.style.BottomSheetStyle);
        this.callback = callback;
        sessionPrefs = new SessionPreferences(context);
        // Created once here, so the same dialog instance is reused across requests and shows.
        progressDialog = new ProgressDialogFactory().createProgressDialog(context);
        sizer = FontManager.getInstance();
    }

    /**
     * Reached only from validateAndSave when neither rename nor move mode is set; any exception
     * while building the request is logged.
     */
    private void createWishlist(String name) {
        try {
            sessionPrefs.getStoreId();
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            // A missing or empty store id falls back to "1", and a missing session type is sent as
            // an empty string, so both keys are always present.
            if (sessionPrefs.getStoreId() != null && !TextUtils.isEmpty(sessionPrefs.getStoreId())) {
                map.put("store", sessionPrefs.getStoreId());
            } else {
                map.put("store", "1");
            }

            map.put("customer_id", sessionPrefs.getCustomerId());
            map.put("wishlist_name", name);
            if (sessionPrefs.getSessionType() != null && !TextUtils.isEmpty(sessionPrefs.getSessionType())) {
                map.put("store_type", sessionPrefs.getSessionType());
            } else {
                map.put("store_type", "");
            }
            progressDialog.show();

            // The request is asynchronous; its outcome arrives only through the callbacks below.
            addCall = ApiClients.getMobileClient().create(ApiService.class).createWishlist(map);
            addCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    // An HTTP success still needs the body's status field checked. The Gson body
                    // is serialised back to text so org.json can read it.
                    if (response.isSuccessful()) {
                        try {
                            Gson gson = new Gson();
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            String data = gson.toJson(response.body());
                            JSONObject jsonObject = new JSONObject(data);
                            // getString throws if status or message is missing. The surrounding
                            // catch then only logs, so no snackbar appears.
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            // Only the exact string "1" counts as success; any other status shows
                            // the server's message.
                            if (status.equals("1")) {
                                try {
                                    // Tracker calls are wrapped on their own so an analytics error
                                    // cannot stop the callback from running; the tracker is
                                    // created in show.
                                    analytics.trackAddFavouritesList("Success", name, "");
                                } catch (Exception ex) {
                                    ErrorReporter.logException(ex);
                                }
                                // New lists report no item and a false rename flag.
                                callback.onWishlistSaved(name, null, false);
                            } else {
                                try {
                                    analytics.trackAddFavouritesList("Failure", name, message);
                                } catch (Exception ex) {
                                    ErrorReporter.logException(ex);
                                }
                                ((MainActivity) (context)).showSnackbar(message);
                            }
                        } catch (Exception ex) {
                            ErrorReporter.logException(ex);
                        }
                    } else {
                        // A non-2xx response closes the progress dialog and shows the generic
                        // retry message.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ((MainActivity) (context)).showSnackbar(context.getResources().getString(R.string.something_went_wrong_please_try_again));
                        try {
                            analytics.trackSomethingWentWrong("Add Wishlist Bottom Sheet Dialog");
                        } catch (Exception ex) {
                            ErrorReporter.logException(ex);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable e) {
                    // A cancelled call, as produced by dismiss, fails silently here; dismiss has
                    // already closed the progress dialog itself.
                    if (!call.isCanceled()) {
                        try {
                            analytics.trackSomethingWentWrong("Add Wishlist Bottom Sheet Dialog");
                        } catch (Exception ex) {
                            ErrorReporter.logException(ex);
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (!call.isCanceled()) {
                            ((MainActivity) (context)).showSnackbar(context.getResources().getString(R.string.something_went_wrong_check_internet));
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Sends the same session keys as createWishlist, plus the list id and the new name. On success
     * it shows the server message and passes the selected item and renameMode to the callback.
     */
    private void renameWishlist(String mWishlistId, String newWishListName) {
        AbstractMap<String, String> hashMap = new LinkedHashMap<>();
        if (sessionPrefs.getStoreId() != null && !TextUtils.isEmpty(sessionPrefs.getStoreId())) {
            hashMap.put("store", sessionPrefs.getStoreId());
        } else {
            hashMap.put("store", "1");
        }
        hashMap.put("mwishlist_id", mWishlistId);
        hashMap.put("wishlist_new_name", newWishListName);
        hashMap.put("customer_id", sessionPrefs.getCustomerId());

        if (sessionPrefs.getSessionType() != null && !TextUtils.isEmpty(sessionPrefs.getSessionType())) {
            hashMap.put("store_type", sessionPrefs.getSessionType());
        } else {
            hashMap.put("store_type", "");
        }
        progressDialog.show();
        renameCall = ApiClients.getMobileClient().create(ApiService.class).renameWishlist(hashMap);
        renameCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    try {
                        String responseBody = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(responseBody);
                        String status = jsonObject.getString("status");
                        // On a non-"1" status, message is read with optString, so a missing
                        // message shows an empty snackbar instead of throwing.
                        if (status.equals("1")) {
                            try {
                                ((MainActivity) context).showSnackbar(jsonObject.getString("message"));
                            } catch (Exception ex) {
                                ErrorReporter.logException(ex);
                            }
                            callback.onWishlistSaved(newWishListName, selectedWishlist, renameMode);
                        } else {
                            ((MainActivity) context).showSnackbar(jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        ErrorReporter.logException(e);
                    }
                    // Runs after the JSON block, whether that block completed or threw a
                    // JSONException, so the dialog closes in both cases.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ((MainActivity) context).showSnackbar(context.getResources().getString(R.string.something_went_wrong_please_try_again));
                    try {
                        analytics.trackSomethingWentWrong("Add Wishlist Bottom Sheet Dialog");
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    try {
                        analytics.trackSomethingWentWrong("Add Wishlist Bottom Sheet Dialog");
                    } catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ((MainActivity) context).showSnackbar(context.getResources().getString(R.string.something_went_wrong_check_internet));
                }
            }
        });
    }

    /**
     * Consumes the back key and closes the sheet directly, since show makes the sheet
     * non-cancelable; other keys pass through unhandled.
     */
    private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sheet != null) {
                sheet.dismiss();
            }
            return true;
        }
        return false;
    }

    /**
     * Closes the sheet, cancels either request if one was created and hides the progress dialog.
     * Cancelled calls then reach onFailure, which ignores them.
     */
    public void dismiss() {
        if (sheet != null) {
            sheet.dismiss();
        }
        if (renameCall != null) {
            renameCall.cancel();
        }
        if (addCall != null) {
            addCall.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Checks that the name is non-empty, then compares it case-insensitively with every existing
     * title. For example, "Gifts" is rejected when "gifts" exists. An empty name shows a snackbar
     * and a duplicate shows a toast; only a valid name reaches the mode branch.
     */
    private void validateAndSave(String name, List<WishlistsItem> wishlistsItems) {

        boolean isValid = true;
        boolean isSameName = false;

        if (TextUtils.isEmpty(name)) {
            isValid = false;
            ((MainActivity) context).showSnackbar(context.getResources().getString(R.string.please_enter_list_name));
        }

        if (isValid) {
            if (wishlistsItems.size() > 0) {
                for (WishlistsItem item : wishlistsItems) {
                    if (name.equalsIgnoreCase(item.getTitle())) {
                        isValid = false;
                        isSameName = true;
                        break;
                    }
                }
            }
        }

        if (isSameName) {
            new ToastHelper(context).showToast(context.getString(R.string.same_name));
        }

        if (isValid) {
            if (renameMode) {
                // Rename mode needs a non-null item from show, because its id is read here.
                renameWishlist(selectedWishlist.getId(), name);
            } else if (moveMode) {
                // Move mode makes no request; the name and the selected item go straight to the
                // callback with the rename flag false.
                callback.onWishlistSaved(name, selectedWishlist, false);
            } else {
                createWishlist(name);
            }
        }
    }

    /**
     * Must run before any save, because it sets the mode flags, item, name list and analytics
     * tracker used later. Each call inflates a fresh layout into the same sheet.
     */
    public void show(boolean renameMode, WishlistsItem item, boolean moveMode, List<WishlistsItem> wishlistsItems) {
        try {
            this.renameMode = renameMode;
            this.selectedWishlist = item;
            this.moveMode = moveMode;
            this.wishlists = wishlistsItems;

            DialogInputBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_add_wish_list, null, false);
            sheet.setContentView(binding.getRoot());
            // Throws if the sheet has no window; the outer catch then logs it and the rest of the
            // setup, including showing the sheet, is skipped.
            Objects.requireNonNull(sheet.getWindow()).getLayoutInflater();
            analytics = new AnalyticsTracker(context);
            sizer.setButtonWeight(binding.secondaryButton, 600);
            sizer.setTextViewWeight(binding.titleTextView, 600);
            sizer.setTextInputWeight(binding.inputEditText, 500);
            sizer.setTextViewWeight(binding.descriptionTextView, 400);
            binding.secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.inputEditText.clearFocus();
                    KeyboardUtils.hideKeyboard(context, binding.inputEditText);
                    // The text is trimmed, so a name of only spaces counts as empty.
                    String name = binding.inputEditText.getText().toString().trim();
                    validateAndSave(name, wishlists);
                }
            });

            // The close icon only hides the keyboard and notifies the callback; the sheet is not
            // dismissed here.
            binding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.inputEditText.clearFocus();
                    KeyboardUtils.hideKeyboard(context, binding.inputEditText);
                    callback.cancel();
                }
            });

            binding.inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Enables save for any non-empty raw text, spaces included. The trimmed check
                    // in validateAndSave then rejects a name made only of spaces.
                    if (!TextUtils.isEmpty(s.toString())) {
                        binding.secondaryButton.setEnabled(true);
                        binding.secondaryButton.setTextColor(ContextCompat.getColor((context), R.color.neutralsNo));
                    } else {
                        binding.secondaryButton.setEnabled(false);
                        binding.secondaryButton.setTextColor(ContextCompat.getColor((context), R.color.gray400));
                    }
                }
            });

            // Rename mode with a null item leaves the layout's default title, field and
            // description untouched.
            if (renameMode) {
                if (item != null) {
                    binding.titleTextView.setText(R.string.change_name);
                    binding.inputEditText.setText(item.getTitle());
                    binding.descriptionTextView.setVisibility(View.GONE);
                }
            } else {
                binding.titleTextView.setText(R.string.create_new);
                // The text is set after the watcher is attached, so the watcher sets the initial
                // button state: enabled for a prefilled rename, disabled for an empty field.
                binding.inputEditText.setText(null);
                binding.descriptionTextView.setVisibility(View.VISIBLE);
            }

            binding.inputEditText.requestFocus();
            binding.inputEditText.setCursorVisible(true);

            // Outside taps and the back key don't cancel the sheet; back is handled by onKey,
            // which dismisses instead.
            sheet.setCanceledOnTouchOutside(false);
            sheet.setCancelable(false);
            sheet.setOnKeyListener(this::onKey);
            sheet.show();
            try {
                analytics = new AnalyticsTracker(context);
                analytics.logScreenViewAsync("Add Rename Wishlist Screen", AddWishlistSheet.class.getSimpleName());
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * onWishlistSaved carries the name, the item (null after a create) and the rename flag; cancel
     * comes from the close icon.
     */
    public interface AddWishlistCallback {
        void onWishlistSaved(String wishlistName, WishlistsItem item, boolean mRenameMode);

        void cancel();
    }
}
