/*
 * Exposes the views of a registration form as typed, final fields. These include a header and a
 * footer binding from included layouts, three option cards, two radio buttons, an email input, and
 * several text views and containers. A concrete subclass locates them in the inflated tree and
 * passes them once through the constructor. Nothing here observes data or triggers a rebind; that
 * stays with ViewDataBinding and the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class RegistrationFormBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final MaterialCardView firstOptionCard;
    @NonNull
    public final MaterialCardView secondOptionCard;
    @NonNull
    public final MaterialCardView thirdOptionCard;
    @NonNull
    public final TextInputEditText emailInputEditText;
    @NonNull
    public final MaterialRadioButton firstRadioButton;
    @NonNull
    public final MaterialRadioButton secondRadioButton;
    @NonNull
    public final TextView errorTextView;
    @NonNull
    public final TextView hintTextView;
    @NonNull
    public final TextView subtitleTextView;
    @NonNull
    public final TextView emailLabelTextView;
    @NonNull
    public final TextView footerTextView;
    @NonNull
    public final TextView firstOptionTextView;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final LinearLayout fieldsLayout;
    /**
     * Filled from the constructor's last parameter, contactFormBinding, not from a parameter of
     * the same name.
     */
    @NonNull
    public final ContactFormBinding includedFooter;
    @NonNull
    public final TextView thirdOptionTextView;
    @NonNull
    public final TextView titleTextView;
    /**
     * A nested binding filled from the first parameter, ahead of every view.
     */
    @NonNull
    public final TextFieldBinding includedHeader;

    /**
     * Nineteen references arrive in an order unlike the field declarations, so a subclass must
     * match this parameter list exactly. Swapping two same-typed arguments, such as two TextViews,
     * still compiles but binds the wrong view. All are expected non-null.
     */
    protected RegistrationFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextFieldBinding includedHeader,
                                      TextView titleTextView,
                                      TextView subtitleTextView,
                                      TextView errorTextView,
                                      LinearLayout fieldsLayout,
                                      MaterialCardView firstOptionCard,
                                      TextView firstOptionTextView,
                                      MaterialButton submitButton,
                                      TextView hintTextView,
                                      MaterialCardView secondOptionCard,
                                      TextInputEditText emailInputEditText,
                                      TextView emailLabelTextView,
                                      LinearLayout optionsLayout,
                                      MaterialRadioButton firstRadioButton,
                                      TextView footerTextView,
                                      MaterialCardView thirdOptionCard,
                                      TextView thirdOptionTextView,
                                      MaterialRadioButton secondRadioButton, ContactFormBinding contactFormBinding) {
        // ViewDataBinding receives the component, root and local field count before any field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.includedHeader = includedHeader;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.errorTextView = errorTextView;
        this.fieldsLayout = fieldsLayout;
        this.firstOptionCard = firstOptionCard;
        this.firstOptionTextView = firstOptionTextView;
        this.submitButton = submitButton;
        this.hintTextView = hintTextView;
        this.secondOptionCard = secondOptionCard;
        this.emailInputEditText = emailInputEditText;
        this.emailLabelTextView = emailLabelTextView;
        this.optionsLayout = optionsLayout;
        this.firstRadioButton = firstRadioButton;
        this.footerTextView = footerTextView;
        this.thirdOptionCard = thirdOptionCard;
        this.thirdOptionTextView = thirdOptionTextView;
        this.secondRadioButton = secondRadioButton;
        // The included footer binding arrives under the parameter name contactFormBinding.
        this.includedFooter = contactFormBinding;
    }

}
