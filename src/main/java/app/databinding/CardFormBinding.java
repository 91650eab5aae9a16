/*
 * Holds typed references to every view of a card-payment form, so calling code can reach inputs,
 * labels, spinners, error messages, an OTP entry and a loading indicator without findViewById. It
 * extends ViewDataBinding and stores 72 public final fields that mix plain views with nested
 * TextFieldBinding and ContactFormBinding objects. The protected constructor is the only way to
 * fill them: a subclass locates each view, then passes the binding component, root and
 * observable-field count to ViewDataBinding and the views to the matching fields. Nothing here
 * sets text, listeners or visibility; that is left to the subclass and to whatever code holds the
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mukeshsolanki.OtpView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract because ViewDataBinding's executeBindings, setVariable, hasPendingBindings,
 * invalidateAll and onFieldChange have no body here; a concrete subclass must supply them along
 * with the view lookup.
 */
public abstract class CardFormBinding extends ViewDataBinding {

    /**
     * Header views are three AppCompatImageView icons, a CircleImageView and a divider typed as
     * plain View, so only View methods apply to the divider without a cast.
     */
    @NonNull
    public final AppCompatImageView backImageView;
    @NonNull
    public final AppCompatImageView closeImageView;
    @NonNull
    public final RelativeLayout cardLayout;
    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    @NonNull
    public final AppCompatImageView infoImageView;
    @NonNull
    public final CircleImageView avatarImageView;
    @NonNull
    public final View headerDividerView;
    /**
     * Name, email and one address field are raw TextInputEditText views, while card number, CVV,
     * zip, address and city also come as TextFieldBinding objects; code reading form text has to
     * use the matching path for each field.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText nameInputEditText;
    @NonNull
    public final TextView nameLabelTextView;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailInputEditText;
    @NonNull
    public final RelativeLayout emailLayout;
    @NonNull
    public final View emailDividerView;
    @NonNull
    public final TextView emailLabelTextView;
    @NonNull
    public final RelativeLayout phoneLayout;
    @NonNull
    public final TextView phoneLabelTextView;
    @NonNull
    public final RelativeLayout zipLayout;
    @NonNull
    public final TextView zipLabelTextView;
    @NonNull
    public final RelativeLayout stateLayout;
    @NonNull
    public final TextView stateLabelTextView;
    @NonNull
    public final RelativeLayout cityLayout;
    @NonNull
    public final TextView cityLabelTextView;
    /**
     * Four LinearLayout rows named only by number; nothing in this class says which inputs each
     * row holds, so check the layout before hiding one.
     */
    @NonNull
    public final LinearLayout row1Layout;
    @NonNull
    public final LinearLayout row2Layout;
    @NonNull
    public final LinearLayout row3Layout;
    @NonNull
    public final LinearLayout row4Layout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText addressInputEditText;
    @NonNull
    public final TextView addressLabelTextView;
    /**
     * The address error and hint are separate TextViews that this class never links to
     * addressInputEditText or addressInputView, so showing, clearing or hiding them is entirely up
     * to the caller.
     */
    @NonNull
    public final TextView addressErrorTextView;
    @NonNull
    public final TextView addressHintTextView;
    @NonNull
    public final RelativeLayout expiryLayout;
    @NonNull
    public final TextView expiryLabelTextView;
    @NonNull
    public final RelativeLayout cvvLayout;
    @NonNull
    public final LinearLayout cvvRowLayout;
    @NonNull
    public final TextView cvvLabelTextView;
    @NonNull
    public final RelativeLayout cardTypeLayout;
    @NonNull
    public final TextView cardTypeLabelTextView;
    @NonNull
    public final RelativeLayout billingLayout;
    @NonNull
    public final RelativeLayout saveLayout;
    @NonNull
    public final TextView saveLabelTextView;
    @NonNull
    public final TextView termsTextView;
    /**
     * The OTP error and resend TextViews are independent of OtpView and have no wiring here, so an
     * OTP message appears only when code sets text or visibility on them.
     */
    @NonNull
    public final OtpView otpView;
    @NonNull
    public final TextView otpErrorTextView;
    @NonNull
    public final TextView otpResendTextView;
    /**
     * Both the FrameLayout and the ProgressBar are exposed, so each visibility can be changed on
     * its own.
     */
    @NonNull
    public final FrameLayout loadingFrameLayout;
    @NonNull
    public final ProgressBar loadingProgressBar;
    @NonNull
    public final LinearLayout listContainerLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * A RecyclerView lays out no items until a LayoutManager and adapter are attached, and nothing
     * in this class attaches them.
     */
    @NonNull
    public final RecyclerView optionsRecyclerView;
    /**
     * Four Spinners for month, year, state and country; none gets an adapter or selection listener
     * here, and a Spinner without an adapter shows no entries.
     */
    @NonNull
    public final Spinner monthSpinner;
    @NonNull
    public final Spinner yearSpinner;
    @NonNull
    public final Spinner stateSpinner;
    @NonNull
    public final Spinner countrySpinner;
    /**
     * The save-card choice exists only as this SwitchCompat's checked state; nothing here reads or
     * mirrors it.
     */
    @NonNull
    public final SwitchCompat saveCardSwitch;
    /**
     * Five TextFieldBinding fields and one ContactFormBinding are binding objects, not views;
     * their inner views are reached through those objects' own fields rather than through this
     * class.
     */
    @NonNull
    public final TextFieldBinding cardNumberInputView;
    /**
     * Card number, zip and city each have a TextInputLayout as well. An error set with
     * TextInputLayout.setError is separate from plain TextViews such as cardNumberErrorTextView,
     * so clearing one leaves the other showing.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout cardNumberInputLayout;
    @NonNull
    public final TextFieldBinding cvvInputView;
    @NonNull
    public final TextFieldBinding zipInputView;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout zipInputLayout;
    @NonNull
    public final ContactFormBinding stateSelectorView;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout cityInputLayout;
    /**
     * Ten error TextViews are declared together, from card number through name; address and OTP
     * errors have their own fields above. None is reset here, so a message stays until code
     * changes its text or visibility.
     */
    @NonNull
    public final TextView cardNumberErrorTextView;
    @NonNull
    public final TextView cvvErrorTextView;
    @NonNull
    public final TextView zipErrorTextView;
    @NonNull
    public final TextView stateErrorTextView;
    @NonNull
    public final TextView cityErrorTextView;
    @NonNull
    public final TextView expiryErrorTextView;
    @NonNull
    public final TextView monthErrorTextView;
    @NonNull
    public final TextView yearErrorTextView;
    @NonNull
    public final TextView countryErrorTextView;
    @NonNull
    public final TextView nameErrorTextView;
    @NonNull
    public final TextFieldBinding addressInputView;
    @NonNull
    public final TextFieldBinding cityInputView;

    /**
     * Used only by a subclass once every view is found. _bindingComponent, _root and
     * _localFieldCount go to ViewDataBinding, where _localFieldCount sizes the slots for the
     * observable fields the subclass tracks. Each other parameter feeds the field of the same
     * name; because many share a type, swapping two arguments still compiles but binds the wrong
     * view.
     */
    protected CardFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView backImageView
        , AppCompatImageView closeImageView
        , RelativeLayout cardLayout
        , com.google.android.material.button.MaterialButton submitButton
        , AppCompatImageView infoImageView
        , CircleImageView avatarImageView
        , View headerDividerView
        , com.google.android.material.textfield.TextInputEditText nameInputEditText
        , TextView nameLabelTextView
        , com.google.android.material.textfield.TextInputEditText emailInputEditText
        , RelativeLayout emailLayout
        , View emailDividerView
        , TextView emailLabelTextView
        , RelativeLayout phoneLayout
        , TextView phoneLabelTextView
        , RelativeLayout zipLayout
        , TextView zipLabelTextView
        , RelativeLayout stateLayout
        , TextView stateLabelTextView
        , RelativeLayout cityLayout
        , TextView cityLabelTextView
        , LinearLayout row1Layout
        , LinearLayout row2Layout
        , LinearLayout row3Layout
        , LinearLayout row4Layout
        , com.google.android.material.textfield.TextInputEditText addressInputEditText
        , TextView addressLabelTextView
        , TextView addressErrorTextView
        , TextView addressHintTextView
        , RelativeLayout expiryLayout
        , TextView expiryLabelTextView
        , RelativeLayout cvvLayout
        , LinearLayout cvvRowLayout
        , TextView cvvLabelTextView
        , RelativeLayout cardTypeLayout
        , TextView cardTypeLabelTextView
        , RelativeLayout billingLayout
        , RelativeLayout saveLayout
        , TextView saveLabelTextView
        , TextView termsTextView
        , OtpView otpView
        , TextView otpErrorTextView
        , TextView otpResendTextView
        , FrameLayout loadingFrameLayout
        , ProgressBar loadingProgressBar
        , LinearLayout listContainerLayout
        , LinearLayout bottomLayout
        , RecyclerView optionsRecyclerView
        , Spinner monthSpinner
        , Spinner yearSpinner
        , Spinner stateSpinner
        , Spinner countrySpinner
        , SwitchCompat saveCardSwitch
        , TextFieldBinding cardNumberInputView
        , com.google.android.material.textfield.TextInputLayout cardNumberInputLayout
        , TextFieldBinding cvvInputView
        , TextFieldBinding zipInputView
        , com.google.android.material.textfield.TextInputLayout zipInputLayout
        , ContactFormBinding stateSelectorView
        , com.google.android.material.textfield.TextInputLayout cityInputLayout
        , TextView cardNumberErrorTextView
        , TextView cvvErrorTextView
        , TextView zipErrorTextView
        , TextView stateErrorTextView
        , TextView cityErrorTextView
        , TextView expiryErrorTextView
        , TextView monthErrorTextView
        , TextView yearErrorTextView
        , TextView countryErrorTextView
        , TextView nameErrorTextView
        , TextFieldBinding addressInputView
        , TextFieldBinding cityInputView
    ) {
        // Java needs the super call first; ViewDataBinding records the root and sets up its
        // observer slots before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // These are one-to-one assignments with no null check, so the @NonNull on each field holds
        // only if the subclass passes real views. All fields are final, so a new field needs both
        // a parameter and an assignment here or the class will not compile.
        this.backImageView = backImageView;
        this.closeImageView = closeImageView;
        this.cardLayout = cardLayout;
        this.submitButton = submitButton;
        this.infoImageView = infoImageView;
        this.avatarImageView = avatarImageView;
        this.headerDividerView = headerDividerView;
        this.nameInputEditText = nameInputEditText;
        this.nameLabelTextView = nameLabelTextView;
        this.emailInputEditText = emailInputEditText;
        this.emailLayout = emailLayout;
        this.emailDividerView = emailDividerView;
        this.emailLabelTextView = emailLabelTextView;
        this.phoneLayout = phoneLayout;
        this.phoneLabelTextView = phoneLabelTextView;
        this.zipLayout = zipLayout;
        this.zipLabelTextView = zipLabelTextView;
        this.stateLayout = stateLayout;
        this.stateLabelTextView = stateLabelTextView;
        this.cityLayout = cityLayout;
        this.cityLabelTextView = cityLabelTextView;
        this.row1Layout = row1Layout;
        this.row2Layout = row2Layout;
        this.row3Layout = row3Layout;
        this.row4Layout = row4Layout;
        this.addressInputEditText = addressInputEditText;
        this.addressLabelTextView = addressLabelTextView;
        this.addressErrorTextView = addressErrorTextView;
        this.addressHintTextView = addressHintTextView;
        this.expiryLayout = expiryLayout;
        this.expiryLabelTextView = expiryLabelTextView;
        this.cvvLayout = cvvLayout;
        this.cvvRowLayout = cvvRowLayout;
        this.cvvLabelTextView = cvvLabelTextView;
        this.cardTypeLayout = cardTypeLayout;
        this.cardTypeLabelTextView = cardTypeLabelTextView;
        this.billingLayout = billingLayout;
        this.saveLayout = saveLayout;
        this.saveLabelTextView = saveLabelTextView;
        this.termsTextView = termsTextView;
        this.otpView = otpView;
        this.otpErrorTextView = otpErrorTextView;
        this.otpResendTextView = otpResendTextView;
        this.loadingFrameLayout = loadingFrameLayout;
        this.loadingProgressBar = loadingProgressBar;
        this.listContainerLayout = listContainerLayout;
        this.bottomLayout = bottomLayout;
        this.optionsRecyclerView = optionsRecyclerView;
        this.monthSpinner = monthSpinner;
        this.yearSpinner = yearSpinner;
        this.stateSpinner = stateSpinner;
        this.countrySpinner = countrySpinner;
        this.saveCardSwitch = saveCardSwitch;
        this.cardNumberInputView = cardNumberInputView;
        this.cardNumberInputLayout = cardNumberInputLayout;
        this.cvvInputView = cvvInputView;
        this.zipInputView = zipInputView;
        this.zipInputLayout = zipInputLayout;
        this.stateSelectorView = stateSelectorView;
        this.cityInputLayout = cityInputLayout;
        this.cardNumberErrorTextView = cardNumberErrorTextView;
        this.cvvErrorTextView = cvvErrorTextView;
        this.zipErrorTextView = zipErrorTextView;
        this.stateErrorTextView = stateErrorTextView;
        this.cityErrorTextView = cityErrorTextView;
        this.expiryErrorTextView = expiryErrorTextView;
        this.monthErrorTextView = monthErrorTextView;
        this.yearErrorTextView = yearErrorTextView;
        this.countryErrorTextView = countryErrorTextView;
        this.nameErrorTextView = nameErrorTextView;
        this.addressInputView = addressInputView;
        this.cityInputView = cityInputView;
    }

}
