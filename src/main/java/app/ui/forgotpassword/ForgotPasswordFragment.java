/*
 * Runs the password-reset request for an email address. onCreateView builds the helpers, then the
 * fonts, then the listeners. The submit button is enabled only while the field holds text. A tap
 * checks connectivity, validates the address and posts a form of store, email, service and store
 * type to the mobile API. If the reply's status is "0", the server message appears as a field
 * error; any other status clears the field and shows the message in a snackbar. Each outcome goes
 * to analytics, and HTTP errors or transport failures show a generic retry message.
 */
package app.ui.forgotpassword;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.custom_lib_model.AlertDialogHelper;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import app.analytics4.AnalyticsTracker;
import app.base.BaseFragment;
import app.databinding.ForgotPasswordBinding;
import app.progress.ProgressDialogFactory;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.SessionPreferences;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordFragment extends BaseFragment {

    private Dialog progressDialog;
    private Typeface semiboldTypeface;
    private Typeface regularTypeface;
    private Typeface boldTypeface;
    private NetworkChecker networkHelper;
    private AlertDialogHelper alertHelper;
    private SessionPreferences storeSession;
    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
            Pattern.CASE_INSENSITIVE
    );


    private AnalyticsTracker analytics;

    private ForgotPasswordBinding binding;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Created first because submitForgotPassword later reads the store id and the session type
        // from it.
        storeSession = new SessionPreferences(requireActivity());
        binding = ForgotPasswordBinding.inflate(inflater, container, false);
        // Builds the progress dialog, network checker and alert helper that the click handler set
        // up in setupListeners relies on.
        initFields();
        applyFonts();
        setupListeners();
        return binding.getRoot();
    }

    private static boolean isValidEmail(String email) {
        // Because the pattern is anchored with ^ and $, find() needs the whole text to match, so
        // extra characters around an address make it fail.
        return EMAIL_PATTERN.matcher(email).find();
    }


    private void setupListeners() {
        // Starts disabled; the text watcher enables it once the field is not empty.
        binding.submitButton.setEnabled(false);
        binding.submitButton.setClickable(false);

        binding.submitButton.setOnClickListener(view -> {
            // Only the focus clearing and keyboard hiding are guarded by isAdded; the network
            // check below runs either way.
            if (isAdded()) {
                binding.dividerView.clearFocus();
                KeyboardUtils.hideKeyboard(requireActivity());
            }
            if (networkHelper.isConnected()) {
                // validateEmail shows its own field error, so a failed check simply stops here
                // without sending anything.
                if (validateEmail()) {
                    submitForgotPassword();
                }
            } else {
                alertHelper.show(requireActivity(),
                        requireActivity().getResources().getString(R.string.app_name),
                        requireActivity().getResources().getString(R.string.internet_not_available));
            }
        });

        binding.emailField.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
                // Each edit recomputes the button state and hides any error shown, including one
                // returned by the server.
                updateSubmitButton();
                showEmailError("",false);
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        binding.backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        });

    }

    private void submitForgotPassword() {
        String store = storeSession.getStoreId();
        AbstractMap<String, String> forgetPasswordRequestModel = new LinkedHashMap<>();
        // Falls back to store "1" when no store id is saved in the session.
        if (store != null && !TextUtils.isEmpty(store)) {
            forgetPasswordRequestModel.put("store", store);
        } else {
            forgetPasswordRequestModel.put("store", "1");
        }
        // Sends the raw text as typed; the earlier check confirmed only that it matches the
        // pattern.
        forgetPasswordRequestModel.put("email", binding.emailField.inputEditText.getText().toString());
        forgetPasswordRequestModel.put("service", "forgotpassword");
        // store_type is sent empty when the session has none, so every request carries the same
        // four keys in insertion order.
        if (storeSession.getSessionType() != null && !TextUtils.isEmpty(storeSession.getSessionType())) {
            forgetPasswordRequestModel.put("store_type", storeSession.getSessionType());
        } else {
            forgetPasswordRequestModel.put("store_type", "");
        }
        // Shown before the call is queued and dismissed in every branch of the callback.
        progressDialog.show();
        ApiClients.getMobileClient().create(ApiService.class).forgotPassword(forgetPasswordRequestModel)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                        if (response.isSuccessful()) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            Gson gson = new Gson();
                            try {
                                // The body is turned back into text and parsed with org.json so
                                // that fields can be read by name. A missing "status" or
                                // "response" key throws, is only logged, and leaves the screen
                                // unchanged, though the dialog has already been closed.
                                String jsonStr = gson.toJson(response.body());
                                JSONObject jsonObject = new JSONObject(jsonStr);
                                String responseData = jsonObject.getString("status");
                                String messageText = jsonObject.getString("response");
                                // Status "0" means the server rejected the address. The message
                                // goes under the field, and the button stays disabled until the
                                // text changes again.
                                if (responseData.equalsIgnoreCase("0")) {
                                    binding.submitButton.setEnabled(false);
                                    showEmailError(messageText,true);

                                    analytics.trackResetPasswordRequest("Failed", messageText);
                                } else {
                                    // Clearing the text fires the watcher, which disables the
                                    // button and hides the error label before the snackbar
                                    // appears.
                                    binding.emailField.inputEditText.setText("");
                                    showSnackbar(jsonObject.getString("response"));
                                    analytics.trackResetPasswordRequest("Success", "");
                                }
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        } else {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // isAdded guards requireActivity, which throws if the fragment was
                            // detached before the reply arrived.
                            if (isAdded()) {
                                showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again));
                            }
                            try {
                                analytics.trackSomethingWentWrong("Forgot Password Screen");
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        // Analytics failures are caught so they cannot prevent the dialog from
                        // being dismissed below.
                        try {
                            analytics.trackSomethingWentWrong("Forgot Password Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }

                        progressDialog.dismiss();
                        if (isAdded()) {
                            showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again));
                        }

                    }
                });
    }

    private void initFields() {
        analytics = new AnalyticsTracker(requireActivity());

        progressDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        // Sets the tag field inherited from BaseFragment to this class's simple name.
        tag = getClass().getSimpleName();

        semiboldTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        regularTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        boldTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Bold.ttf");

        networkHelper = new NetworkChecker(requireActivity());
        alertHelper = new AlertDialogHelper();

    }

    private boolean validateEmail() {
        boolean isValid = true;
        // An empty field and a malformed address both show the same invalid-address message and
        // return false.
        if (TextUtils.isEmpty(binding.emailField.inputEditText.getText().toString()) || !isValidEmail(binding.emailField.inputEditText.getText().toString())) {
            showEmailError(getResources().getString(R.string.email_address_is_invalid),true);
            isValid = false;
        }
        return isValid;
    }

    private void updateSubmitButton() {
        // Only emptiness matters here; the address format is checked later, on submit.
        if (!TextUtils.isEmpty(binding.emailField.inputEditText.getText().toString())) {
            binding.submitButton.setEnabled(true);
            binding.submitButton.setClickable(true);
        } else {
            binding.submitButton.setEnabled(false);
            binding.submitButton.setClickable(false);
        }
    }

    private void applyFonts() {
        FontManager fontManager = FontManager.getInstance();
        fontManager.setTextViewWeight(binding.helpTextView,600);
        fontManager.setTextViewWeight(binding.descriptionTextView,400);
        fontManager.setTextInputWeight(binding.emailField.inputEditText,600);
        fontManager.setTextViewWeight(binding.emailField.labelTextView,400);
        fontManager.setTextViewWeight(binding.titleTextView,600);
        fontManager.setButtonWeight(binding.submitButton,600);
    }

    /**
     * With isError true, msg is shown in the label and the field gets the warning background. With
     * false, the label is hidden, the normal background returns, and msg is ignored.
     */
    private void showEmailError(String msg,Boolean isError) {
        if(isError){
            binding.emailField.labelTextView.setVisibility(View.VISIBLE);
            binding.emailField.labelTextView.setText(msg);
            binding.emailField.inputEditText.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.selector_edittext_warning));
        }else {
            binding.emailField.labelTextView.setVisibility(View.GONE);
            binding.emailField.inputEditText.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.selector_edittext));
        }


    }
    @Override
    public void onResume() {
        try {
            // Logs a screen view on every resume, so coming back to this screen from another one
            // counts again.
            new AnalyticsTracker(requireActivity())
                    .logScreenViewAsync("Forgot Password Screen",
                            ForgotPasswordFragment.class.getSimpleName());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }

    public void showSnackbar(String message) {
        // The snackbar is anchored to the submit button, so it is shown only while that view
        // exists.
        if (binding.submitButton != null) {
            Snackbar.make(binding.submitButton, message, Snackbar.LENGTH_SHORT).show();
        }
    }
}
