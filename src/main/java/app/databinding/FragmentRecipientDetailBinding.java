/*
 * Gives typed access to the views of the recipient and OTP confirmation screen. A concrete
 * subclass creates the views and passes them to the protected constructor, which forwards the
 * binding component, root and local field count to ViewDataBinding and then assigns each view once
 * to a final field. Two OTP entry views are held side by side, the OtpView and the
 * TextInputEditText with its TextInputLayout; nothing here decides which one is used or shown.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mukeshsolanki.OtpView;

/**
 * Views of fragment_recipient_detail.xml: the recipient and the coins to send, the OTP entry with
 * its timer and resend link, the terms check box and the send and cancel buttons.
 */
public abstract class FragmentRecipientDetailBinding extends ViewDataBinding {
    /**
     * Only the check box is held; whether sending waits for it to be ticked is not decided in this
     * class.
     */
    @NonNull
    public final AppCompatCheckBox termsCheckBox;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final TextInputEditText editTextOTPCode;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView otpErrorText;

    @NonNull
    public final TextView enterCodeText;

    /**
     * Only the reference is kept here; no listener, length or item count is set on it in this
     * class.
     */
    @NonNull
    public final OtpView otpView;

    @NonNull
    public final TextView accountHolderLabel;

    @NonNull
    public final TextView accountHolderText;

    @NonNull
    public final TextView recipientNumberLabel;

    @NonNull
    public final TextView recipientNumberText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final LinearLayout resendCodeLinearLayout;

    @NonNull
    public final TextView coinsLabel;

    @NonNull
    public final TextView coinsText;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final TextInputLayout textInputLayoutOTPCode;

    @NonNull
    public final TextView resendLabel;

    /**
     * A plain TextView: any countdown shown in it must be driven from outside, since nothing here
     * updates it.
     */
    @NonNull
    public final TextView timerText;

    @NonNull
    public final TextView textViewPhone;

    @NonNull
    public final TextView resendText;

    @NonNull
    public final TextView termsText;

    protected FragmentRecipientDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatCheckBox termsCheckBox, LinearLayout buttonLayout,
            MaterialButton backButton, TextInputEditText editTextOTPCode,
            LinearLayout contentLayout, TextView otpErrorText, TextView enterCodeText,
            OtpView otpView, TextView accountHolderLabel, TextView accountHolderText,
            TextView recipientNumberLabel, TextView recipientNumberText, TextView headerText,
            LinearLayout resendCodeLinearLayout, TextView coinsLabel, TextView coinsText,
            MaterialButton submitButton, TextInputLayout textInputLayoutOTPCode,
            TextView resendLabel, TextView timerText, TextView textViewPhone, TextView resendText,
            TextView termsText) {
        // Must run before the assignments, as Java requires the superclass constructor first;
        // _localFieldCount sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.termsCheckBox = termsCheckBox;
        this.buttonLayout = buttonLayout;
        this.backButton = backButton;
        this.editTextOTPCode = editTextOTPCode;
        this.contentLayout = contentLayout;
        this.otpErrorText = otpErrorText;
        this.enterCodeText = enterCodeText;
        this.otpView = otpView;
        this.accountHolderLabel = accountHolderLabel;
        this.accountHolderText = accountHolderText;
        this.recipientNumberLabel = recipientNumberLabel;
        this.recipientNumberText = recipientNumberText;
        this.headerText = headerText;
        this.resendCodeLinearLayout = resendCodeLinearLayout;
        this.coinsLabel = coinsLabel;
        this.coinsText = coinsText;
        this.submitButton = submitButton;
        this.textInputLayoutOTPCode = textInputLayoutOTPCode;
        this.resendLabel = resendLabel;
        this.timerText = timerText;
        this.textViewPhone = textViewPhone;
        this.resendText = resendText;
        this.termsText = termsText;
    }
}
