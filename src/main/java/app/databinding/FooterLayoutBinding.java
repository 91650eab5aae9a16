/*
 * Holds the sign-up form's views as public final fields, which a subclass sets once through the
 * protected constructor. Seven of these fields hold TextFieldBinding or ContactFormBinding objects
 * rather than plain views. After storing all fifteen parameters under their layout names, the
 * constructor copies eleven of them into a second set of fields. Each of those eleven objects can
 * therefore be reached by two names; codeInfoTextView, textViewDesc, textViewName and
 * textViewTitleMember have only one.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of view_sign_up_form.xml: the sign-up text fields, the mobile number field, the loyalty
 * card switch and the continue button.
 */
public abstract class FooterLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView appCompactSwitchImage;

    @NonNull
    public final TextView codeInfoTextView;

    @NonNull
    public final TextFieldBinding confirmPasswordField;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final TextFieldBinding emailField;

    @NonNull
    public final TextFieldBinding nameField;

    @NonNull
    public final TextFieldBinding loyaltyCardField;

    @NonNull
    public final TextFieldBinding surnameField;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextFieldBinding passwordField;

    @NonNull
    public final TextView textViewDesc;

    @NonNull
    public final TextView textViewName;

    @NonNull
    public final TextView textViewSignIn;

    @NonNull
    public final TextView textViewTitleMember;

    @NonNull
    public final ContactFormBinding mobileField;

    /**
     * The names the screen uses: firstNameInput is nameField, lastNameInput is surnameField,
     * emailInput is emailField, passwordInput is passwordField, confirmPasswordInput is
     * confirmPasswordField, loyaltyCardInput is loyaltyCardField, phoneInput is mobileField,
     * loyaltySwitch is appCompactSwitchImage, scrollView is nestedScrollView, signInText is
     * textViewSignIn, signUpButton is continueButton.
     */
    public final TextFieldBinding firstNameInput;
    public final TextFieldBinding lastNameInput;
    public final TextFieldBinding emailInput;
    public final TextFieldBinding passwordInput;
    public final TextFieldBinding confirmPasswordInput;
    public final TextFieldBinding loyaltyCardInput;
    public final ContactFormBinding phoneInput;
    /**
     * An AppCompatImageView, like appCompactSwitchImage, not a Checkable widget, so it has no
     * checked state of its own.
     */
    public final AppCompatImageView loyaltySwitch;
    public final NestedScrollView scrollView;
    public final TextView signInText;
    public final MaterialButton signUpButton;

    /**
     * The six TextFieldBinding parameters are told apart only by position. A subclass that swaps
     * two of them compiles but gives, say, emailField the name field's binding.
     */
    protected FooterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView appCompactSwitchImage, TextView codeInfoTextView,
            TextFieldBinding confirmPasswordField, MaterialButton continueButton,
            TextFieldBinding emailField, TextFieldBinding nameField,
            TextFieldBinding loyaltyCardField, TextFieldBinding surnameField,
            NestedScrollView nestedScrollView, TextFieldBinding passwordField,
            TextView textViewDesc, TextView textViewName, TextView textViewSignIn,
            TextView textViewTitleMember, ContactFormBinding mobileField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompactSwitchImage = appCompactSwitchImage;
        this.codeInfoTextView = codeInfoTextView;
        this.confirmPasswordField = confirmPasswordField;
        this.continueButton = continueButton;
        this.emailField = emailField;
        this.nameField = nameField;
        this.loyaltyCardField = loyaltyCardField;
        this.surnameField = surnameField;
        this.nestedScrollView = nestedScrollView;
        this.passwordField = passwordField;
        this.textViewDesc = textViewDesc;
        this.textViewName = textViewName;
        this.textViewSignIn = textViewSignIn;
        this.textViewTitleMember = textViewTitleMember;
        this.mobileField = mobileField;
        // The aliases are assigned from the parameters, not read back from the fields, but the
        // values are identical. Both names refer to one object, so text or a listener set through
        // either name shows through the other, and firstNameInput == nameField holds.
        this.firstNameInput = nameField;
        this.lastNameInput = surnameField;
        this.emailInput = emailField;
        this.passwordInput = passwordField;
        this.confirmPasswordInput = confirmPasswordField;
        this.loyaltyCardInput = loyaltyCardField;
        this.phoneInput = mobileField;
        this.loyaltySwitch = appCompactSwitchImage;
        this.scrollView = nestedScrollView;
        this.signInText = textViewSignIn;
        this.signUpButton = continueButton;
    }
}
