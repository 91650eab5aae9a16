/*
 * Abstract binding for an OTP entry screen. It stores the title, subtitle, OTP input, timer,
 * checkbox, info, error and help texts, and the submit button. The constructor also fills a second
 * set of alias fields from the same arguments, so screen code can use either name.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.mukeshsolanki.OtpView;

public abstract class OtpVerificationBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final TextView subtitleTextView;
    @NonNull
    public final OtpView otpView;
    @NonNull
    public final TextView timerTextView;
    @NonNull
    public final AppCompatCheckBox rememberCheckBox;
    @NonNull
    public final TextView infoTextView;
    @NonNull
    public final TextView errorTextView;
    @NonNull
    public final TextView helpTextView;
    @NonNull
    public final MaterialButton submitButton;

    /**
     * The names the screen uses: errorText is errorTextView, otpErrorText is errorTextView,
     * otpInput is otpView, resendButton is timerTextView, resendText is timerTextView,
     * termsCheckBox is rememberCheckBox, verifyButton is submitButton, editPhoneText is
     * subtitleTextView.
     */
    public final TextView errorText;
    public final TextView otpErrorText;
    public final OtpView otpInput;
    public final TextView resendButton;
    public final TextView resendText;
    public final AppCompatCheckBox termsCheckBox;
    public final MaterialButton verifyButton;
    public final TextView editPhoneText;

    /**
     * Each alias gets the very argument its source field gets, so the two always point to one
     * view. For example, a click listener set on resendButton is set on timerTextView.
     */
    protected OtpVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleTextView, NestedScrollView nestedScrollView, TextView subtitleTextView, OtpView otpView, TextView timerTextView, AppCompatCheckBox rememberCheckBox, TextView infoTextView, TextView errorTextView, TextView helpTextView, MaterialButton submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.nestedScrollView = nestedScrollView;
        this.subtitleTextView = subtitleTextView;
        this.otpView = otpView;
        this.timerTextView = timerTextView;
        this.rememberCheckBox = rememberCheckBox;
        this.infoTextView = infoTextView;
        this.errorTextView = errorTextView;
        this.helpTextView = helpTextView;
        this.submitButton = submitButton;
        // Aliases are assigned from the constructor parameters rather than from the fields, so
        // their order relative to the primary assignments does not matter.
        this.errorText = errorTextView;
        this.otpErrorText = errorTextView;
        this.otpInput = otpView;
        this.resendButton = timerTextView;
        this.resendText = timerTextView;
        this.termsCheckBox = rememberCheckBox;
        this.verifyButton = submitButton;
        this.editPhoneText = subtitleTextView;
    }
}
