package com.dornerel.jo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.LocaleHelper;
import com.dornerel.jo.utilities.ThemeHelper;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import app.databinding.ProductDetailBinding;

import app.session.SessionPreferences;

import app.progress.ProgressDialogFactory;

import java.io.IOException;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.analytics4.AnalyticsTracker;

import app.network.ApiService;
import app.network.ApiClients;

public class ResetPasswordActivity extends AppCompatActivity {

    private ProductDetailBinding binding;
    private Context context;
    private Dialog loadingDialog;
    private Typeface semiboldTypeface, regularTypeface, boldTypeface, displayBoldTypeface;
    private final String requiredMarker = "<font color='#EE0000'>*</font>";
    private String intentUrl = "";
    private String token = "";
    private String userId = "";
    private String userEmail = "";
    private String password;
    private String confirmPassword;
    private AnalyticsTracker analytics;
    private Call<JsonObject> tokenCall;
    private Call<JsonObject> resetCall;
    private SessionPreferences sessionManager;

    //region Click Handlers

    /**
     * Handles submit button tap to validate and submit reset password
     *
     * @param view Submit button view
     */
    private void onSubmitClick(View view) {
        // Both values are trimmed, so leading and trailing spaces never count toward the
        // 6-character minimum or the match check. For example, "  abcde " becomes "abcde" (5
        // characters) and is rejected.
        password = binding.passwordField.inputEditText.getText().toString().trim(); // Trim password field
        confirmPassword = binding.confirmPasswordField.inputEditText.getText().toString().trim(); // Trim confirm password field

        // Focus is cleared and the keyboard hidden before validation, so error text and the
        // snackbar appear over the form rather than behind the keyboard.
        binding.formLayout.clearFocus();
        KeyboardUtils.hideKeyboard(this);
        validateFields();
    }

    /**
     * Handles back button tap
     *
     * @param view Back button view
     */
    private void onBackClick(View view) {
        // Handle back button for reset password screen
        onBackPressed();
    }

    /**
     * Handles login button tap to navigate to login screen
     *
     * @param view Login button view
     */
    private void onLoginClick(View view) {
        // Handle login button click
        // Navigate to login page and redirect to forgot password
        openLogin(true);
    }

    /**
     * Opens the Login Activity
     *
     * @param isLogin Whether the login screen should redirect to forgot password
     */
    private void openLogin(boolean isLogin) {
        Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
        intent.putExtra("ShowClose", "yes");
        intent.putExtra("redirectToForgot", isLogin);
        // NEW_TASK together with CLEAR_TASK starts login in a fresh task. Combined with
        // finishAffinity, this leaves no reset screen on the back stack that could be returned to.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // finishAffinity closes every activity in this task below and including this one.
        // startActivity still works afterwards because the intent carries NEW_TASK.
        finishAffinity();
        startActivity(intent);
    }

    //endregion

    /**
     * Opens the Main Activity
     *
     */
    private void openMain() {
        Intent intent = new Intent(ResetPasswordActivity.this, MainActivity.class);
        // This mirrors openLogin. The main screen replaces the whole task, so back from main never
        // lands on the reset screen again.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finishAffinity();
        startActivity(intent);
    }

    /**
     * Submits reset password request to the API
     */
    private void submitReset() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("resetPasswordToken", token); // Reset token from deep link
        map.put("email", userEmail); // User email
        map.put("password", password); // New password
        // The storeId falls back to "1" when the session has no stored value or an empty one. Both
        // the token check and the reset request send the same storeId rule.
        if (sessionManager.getStoreId() != null && !TextUtils.isEmpty(sessionManager.getStoreId()))
            map.put("storeId", sessionManager.getStoreId()); // Store id for request context
        else
            map.put("storeId", "1"); // Default store id (fallback)

        // Create API service instance
        ApiService service = ApiClients.getMobileClient().create(ApiService.class);
        resetCall = service.resetPassword(map); // Prepare reset password call

        loadingDialog.show(); // Show loading dialog

        resetCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson(); // Gson for JSON conversion
                        String jsonInString = gson.toJson(response.body()); // Convert response to string
                        JSONObject obj = new JSONObject(jsonInString); // Convert string to JSONObject
                        if (obj.has("status")) {
                            // On success, navigation starts before the snackbar is shown. The
                            // snackbar is anchored to this activity's submit button, which is
                            // still attached at that moment because startActivity does not tear
                            // the view down synchronously.
                            if (obj.getString("status").equals("1")) {
                                // A user with a selected store goes straight to the main screen.
                                // Otherwise they are sent to login with redirectToForgot false, so
                                // the login screen opens normally.
                                if (sessionManager.isStoreSelected()) {
                                    openMain(); // Navigate to main screen
                                } else {
                                    openLogin(false); // Navigate to login screen
                                }
                                showSnackbar(obj.getString("message")); // Display success message
                            } else {
                                showSnackbar(obj.getString("message")); // Display error message
                            }
                        }
                    } catch (Exception e) {
                        showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again)); // Display error message
                        ErrorReporter.logException(e);
                    }
                    // The dialog is dismissed after both the success and the exception paths, so
                    // it never stays on screen after a response arrives.
                    loadingDialog.dismiss(); // Dismiss loading dialog
                } else {
                    showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again)); // Display error message
                    loadingDialog.dismiss(); // Dismiss loading dialog
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                // A cancelled reset call shows no message and leaves the dialog as it is. This
                // only happens from onDestroy, when the activity is already going away.
                if (call.isCanceled()) {
                    // Do nothing for cancelled call
                } else {
                    showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet)); // Display error message
                    loadingDialog.dismiss(); // Dismiss loading dialog
                    try {
                        analytics.trackSomethingWentWrong("Reset Password Screen"); // Send analytics
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            }
        });
    }

    //region Locale and Theme

    /**
     * Applies saved language before context is attached
     *
     * @param newBase Base context
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved language is applied to the base context before any resources are resolved, so
        // every string lookup in this activity uses that locale.
        super.attachBaseContext(LocaleHelper.applySavedLanguage(newBase));
    }

    /**
     * Handles back press
     */
    @Override
    public void onBackPressed() {
        // Back never returns to the caller. It always rebuilds the task at the main screen.
        openMain();
    }

    /**
     * Applies theme based on session type
     */
    private void applyTheme() {
        try {
            SessionPreferences sessionPref = new SessionPreferences(this);
            if (sessionPref.getSessionType() != null && sessionPref.getSessionType().equalsIgnoreCase("qcom")) {
                ThemeHelper.applyTheme(this, "Rush Theme");
            } else {
                ThemeHelper.applyTheme(this, "Qcom Theme");
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    //endregion

    /**
     * Updates submit button enabled state based on field values
     */
    private void updateSubmitState() {
        // Enable submit only when both password fields are non-empty
        if (!TextUtils.isEmpty(binding.passwordField.inputEditText.getText().toString()) && !TextUtils.isEmpty(binding.confirmPasswordField.inputEditText.getText().toString())) {
            binding.submitButton.setEnabled(true);
        } else {
            binding.submitButton.setEnabled(false);
        }
    }

    /**
     * Applies fonts to all text elements in the layout.
     */
    private void applyFonts() {
        if (binding != null) {
            FontManager fontManager = FontManager.getInstance();
            fontManager.setTextViewWeight(binding.totalTextView, 600);
            fontManager.setTextViewWeight(binding.titleTextView, 600);
            fontManager.setTextViewWeight(binding.priceTextView, 400);
            fontManager.setTextViewWeight(binding.passwordField.inputEditText, 600);
            fontManager.setTextViewWeight(binding.confirmPasswordField.inputEditText, 600);
            fontManager.setTextViewWeight(binding.submitButton, 600);
            fontManager.setTextViewWeight(binding.quantityTextView, 400);
            fontManager.setTextViewWeight(binding.subtitleTextView, 600);
            fontManager.setTextViewWeight(binding.passwordField.labelTextView, 400);
            fontManager.setTextViewWeight(binding.confirmPasswordField.labelTextView, 400);
        }

        // Apply fonts to error layout
        binding.errorLayout.subtitleTextView.setTypeface(semiboldTypeface);
        binding.errorLayout.titleTextView.setTypeface(regularTypeface);
        binding.errorLayout.secondaryButton.setTypeface(regularTypeface);
    }

    //region Error State

    /**
     * Shows the error layout and hides the main content
     *
     * @param title   Title text
     * @param message Message text
     */
    private void showErrorState(String title, String message) {
        // Show error layout view
        binding.errorLayout.getRoot().setVisibility(View.VISIBLE);

        binding.formLayout.setVisibility(View.GONE); // Hide main content
        binding.failedLayout.setVisibility(View.GONE); // Hide failure content

        // Set error layout texts
        binding.errorLayout.subtitleTextView.setText(title); // Title
        binding.errorLayout.titleTextView.setText(message); // Subtitle
    }

    /**
     * Shows or clears the error state of an input field.
     */
    private void setFieldError(TextInputEditText edittext, TextView errorText, String message, Boolean isEnable) {
        // The same errorText view serves as both the error message and, through
        // checkPasswordMatch, the match indicator. Clearing it hides both.
        if (isEnable) {
            edittext.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_edittext_warning)); // Set error background to edit text on error message
            errorText.setText(message);
            errorText.setVisibility(View.VISIBLE);
        } else {
            edittext.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_edittext)); // Set default background to edit text hide error
            errorText.setText("");
            errorText.setVisibility(View.GONE);
        }
    }

    //endregion

    /**
     * Validates input fields for reset password form
     */
    private void validateFields() {
        boolean isPasswordValid = false;
        boolean isConfirmValid = false;

        // Both fields are always validated and their error states updated before returning. The
        // user therefore sees every problem at once, not just the first one.
        if (TextUtils.isEmpty(password)) {
            setFieldError(binding.passwordField.inputEditText, binding.passwordField.labelTextView, getResources().getString(R.string.please_enter_password), true);
        } else if (password.length() < 6) {
            setFieldError(binding.passwordField.inputEditText, binding.passwordField.labelTextView, getResources().getString(R.string.pass_length_must_be_more_than_six), true);
        } else {
            setFieldError(binding.passwordField.inputEditText, binding.passwordField.labelTextView, "", false);
            isPasswordValid = true; // Password valid
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            setFieldError(binding.confirmPasswordField.inputEditText, binding.confirmPasswordField.labelTextView, getResources().getString(R.string.please_enter_confirm_password), true);
        } else if (confirmPassword.equals(password)) {
            setFieldError(binding.confirmPasswordField.inputEditText, binding.confirmPasswordField.labelTextView, "", false);
            isConfirmValid = true; // Confirm password valid
        } else {
            setFieldError(binding.confirmPasswordField.inputEditText, binding.confirmPasswordField.labelTextView, getResources().getString(R.string.botth_pass_must_be_same), true);
        }

        // The request is sent only when both fields pass. A short password that matches its
        // confirmation is still blocked here.
        if (!isPasswordValid || !isConfirmValid) {
            return;
        }

        submitReset(); // Submit reset password request
    }

    //region Password Match Feedback

    /**
     * Checks whether password and confirm password match to show feedback
     */
    private void checkPasswordMatch() {
        // Update UI when passwords match to show the success state
        String password = binding.passwordField.inputEditText.getText().toString();
        String confirmPassword = binding.confirmPasswordField.inputEditText.getText().toString();

        // Update indicator based on whether passwords match
        if (TextUtils.isEmpty(password) || !password.equals(confirmPassword)) {

            binding.confirmPasswordField.labelTextView.setCompoundDrawablesWithIntrinsicBounds( // Set error state indicator
                    R.drawable.ic_cancel_error, 0, 0, 0
            );
            setFieldError(binding.confirmPasswordField.inputEditText, binding.confirmPasswordField.labelTextView, "", false);
            binding.confirmPasswordField.labelTextView.setTextColor(ContextCompat.getColor(this, R.color.error500));

        } else if (password.length() > 5 && confirmPassword.length() > 5) {

            binding.confirmPasswordField.labelTextView.setVisibility(View.VISIBLE); // Show confirmation helper text
            binding.confirmPasswordField.labelTextView.setText(getResources().getString(R.string.your_password_match));
            binding.confirmPasswordField.labelTextView.setTextColor(ContextCompat.getColor(this, R.color.success500));

            binding.confirmPasswordField.labelTextView.setCompoundDrawablesWithIntrinsicBounds( // Set success state indicator
                    R.drawable.ic_check_circle, 0, 0, 0
            );
        }
    }

    //endregion

    /**
     * Sends a request to validate the reset token from deep link
     *
     * @param token Reset password token
     */
    private void requestResetToken(String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("resetPasswordToken", token); // Set reset token to send to the server
        // This uses the same storeId fallback as submitReset, so the token is validated in the
        // same store context that the reset request is sent with.
        if (sessionManager.getStoreId() != null && !TextUtils.isEmpty(sessionManager.getStoreId()))
            map.put("storeId", sessionManager.getStoreId()); // Store id for request context
        else
            map.put("storeId", "1"); // Default store id (fallback)

        // Create and add payload to the network call object
        ApiService service = ApiClients.getMobileClient().create(ApiService.class);
        tokenCall = service.validateResetPasswordToken(map);

        loadingDialog.show(); // Show loading dialog

        tokenCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                if (response.isSuccessful()) { // On Success
                    try {
                        Gson gson = new Gson();
                        String jsonInString = gson.toJson(response.body());
                        JSONObject obj = new JSONObject(jsonInString);
                        if (obj.has("status")) {
                            // Only a status of exactly "1" counts as a valid token. Any other
                            // value shows the failed layout with the server's message. A response
                            // with no "status" key changes nothing on screen except that the
                            // loading dialog is dismissed.
                            if (obj.getString("status").equals("1")) {
                                try {
                                    analytics.trackResetPassword("Success", ""); // Record success event
                                } catch (Exception e) {
                                    ErrorReporter.logException(e);
                                }
                                // Read user details required for reset call
                                JSONObject dataObj = obj.getJSONObject("data");
                                // userId and userEmail are kept in fields so that submitReset can
                                // build its payload later. If "data" or either key is missing,
                                // this throws, and the catch below shows the generic error state.
                                userId = dataObj.getString("userId"); // Store user id
                                userEmail = dataObj.getString("userEmail"); // Store email for reset payload
                                // Exactly one of formLayout, failedLayout and errorLayout is made
                                // visible in each branch. Keep that rule if a new state is added.
                                binding.formLayout.setVisibility(View.VISIBLE); // Show main content
                                binding.failedLayout.setVisibility(View.GONE); // Hide failure content
                                binding.errorLayout.getRoot().setVisibility(View.GONE); // Hide error view
                            } else {
                                try {
                                    analytics.trackResetPasswordLinkExpired();
                                } catch (Exception e) {
                                    ErrorReporter.logException(e);
                                }
                                try {
                                    analytics.trackResetPassword("Failed", obj.getString("message")); // Record failure reason
                                } catch (JSONException e) {
                                    ErrorReporter.logException(e);
                                }

                                binding.formLayout.setVisibility(View.GONE); // Hide main content
                                binding.failedLayout.setVisibility(View.VISIBLE); // Show failure content
                                binding.errorLayout.getRoot().setVisibility(View.GONE); // Hide error view
                                binding.subtitleTextView.setText(obj.getString("message")); // Subtitle
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                        try {
                            analytics.trackSomethingWentWrong("Reset Password Screen"); // Record timestamp
                        } catch (Exception e2) {
                            ErrorReporter.logException(e2);
                        }
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                    // The dialog is dismissed once, after the status handling or the error state,
                    // whichever ran.
                    loadingDialog.dismiss(); // Dismiss loading dialog
                } else {
                    try {
                        analytics.trackSomethingWentWrong("Reset Password Screen"); // Record timestamp
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                    loadingDialog.dismiss(); // Dismiss loading dialog
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                // A cancelled call is expected whenever onDestroy cancels tokenCall. No error
                // state is shown in that case, although the analytics record and the dialog
                // dismissal below still run.
                if (call.isCanceled()) {
                    // Do nothing for cancelled call
                } else {
                    // Read error message based on throwable type
                    if (t instanceof IOException) {
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found));
                    } else {
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
                try {
                    analytics.trackSomethingWentWrong("Reset Password Screen"); // Record timestamp
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                loadingDialog.dismiss(); // Dismiss loading dialog
            }
        });
    }

    /**
     * Parses token from the stored intent URL
     *
     * @return Extracted token string
     */
    private String parseToken() {
        try {
            Uri uri = Uri.parse(intentUrl);
            // getQueryParameter returns null when the URL has no "token" parameter. In that case
            // the token field becomes null, and that null is what gets sent for validation.
            token = uri.getQueryParameter("token");
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return token;
    }

    /**
     * Reads the deep link URL from the launch intent
     */
    private void readIntentUrl() {
        // Get deep link URL from intent extras
        try {
            intentUrl = getIntent().getStringExtra("intentUrl");
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Initializes context and manager instances
     */
    private void initServices() {
        context = this;
        analytics = new AnalyticsTracker(context);
        loadingDialog = new ProgressDialogFactory().createProgressDialog(context);
        semiboldTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Bold.ttf");
        displayBoldTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Display_Bold.ttf");
    }

    //region Lifecycle

    /**
     * Initializes UI, applies theme, and loads reset token flow
     *
     * @param savedInstanceState Saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be applied before the layout is inflated, otherwise views are created
        // with the default theme.
        applyTheme();

        sessionManager = new SessionPreferences(ResetPasswordActivity.this);
        if (sessionManager.getLanguage() != null && sessionManager.getLanguage().equalsIgnoreCase("ar")) {
            LocaleHelper.setLanguage(ResetPasswordActivity.this, "ar");
        } else {
            LocaleHelper.setLanguage(ResetPasswordActivity.this, "en");
        }

        // Theme and locale are set before setContentView so that the inflated layout picks them
        // up.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password);

        // initServices must run before applyFonts and before requestResetToken, because they use
        // the typefaces, the analytics tracker and the loading dialog created here.
        initServices();
        readIntentUrl();
        applyFonts();

        // If intent url is empty, close the activity
        if (!TextUtils.isEmpty(this.intentUrl)) {
            // The token is parsed before the form is shown. The form stays hidden until the server
            // confirms the token and returns the user's email, which the reset request needs.
            requestResetToken(parseToken());
        } else {
            // With no deep link URL there is no token to validate, so the activity closes itself
            // and removes its task instead of showing an empty form.
            finishAndRemoveTask();
        }

        // Handles submit button click
        binding.submitButton.setOnClickListener(v -> onSubmitClick(v));

        // Handles back button click
        binding.backImageView.setOnClickListener(v -> onBackClick(v));

        // Handles login button click
        binding.quantityTextView.setOnClickListener(v -> onLoginClick(v));

        // Opens the main screen from the error state
        binding.errorLayout.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMain();
                try {
                    analytics.trackSomethingWentWrongClicked("Reset Password Screen"); // Record timestamp
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }
        });

        // Watches password input to update button state and match feedback
        binding.passwordField.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button state is updated first, then the match indicator. After that, the
                // password field's own error is cleared, so any earlier validation message
                // disappears as soon as the user edits.
                updateSubmitState();
                checkPasswordMatch();
                setFieldError(binding.passwordField.inputEditText, binding.passwordField.labelTextView, "", false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Watches confirm password input to update button state and match feedback
        binding.confirmPasswordField.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
                // Here the error is cleared before checkPasswordMatch runs. This lets a match set
                // the success text on the same errorText view without it being wiped afterwards.
                setFieldError(binding.confirmPasswordField.inputEditText, binding.confirmPasswordField.labelTextView, "", false);
                checkPasswordMatch();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Cancels pending network calls
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling outstanding calls makes their onFailure callbacks see isCanceled and skip
        // showing UI on a destroyed activity.
        if (tokenCall != null)
            tokenCall.cancel();
        if (resetCall != null)
            resetCall.cancel();
    }

    //endregion

    /**
     * Shows snackbar message
     *
     * @param message Text to display in snackbar
     */
    public void showSnackbar(String message) {
        // Display a simple snackbar to inform the user
        if (binding.submitButton != null) {
            Snackbar.make(binding.submitButton, message, Snackbar.LENGTH_SHORT).show();
        }
    }
}
