/*
 * Binds a profile form layout of 73 slots in which six nested bindings, for included text-field
 * layouts, sit inside two container views. The constructor maps the tree, passes most slots to the
 * parent, keeps the slot-1 LinearLayout itself and registers the six nested bindings as children.
 * invalidateAll sets bit 0x40 and invalidates the children. executeBindings applies fixed hints,
 * input types and password flags to five children only while 0x40 is set, then runs every child's
 * pending work. onFieldChange, setLifecycleOwner and hasPendingBindings likewise act on or through
 * the children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class ProfileEditViewBinding extends CardFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 73 is the slot count. It must equal the count given to mapBindings in the public
        // constructor, since slot indexes here reach 72 (btnSave).
        sIncludes = new ViewDataBinding.IncludedLayouts(73);
        // Included layouts found inside the slot-1 view go, in order, into slots 4 to 7. The three
        // arrays are parallel, so the nth name, slot and layout ID describe one include; slot 6 is
        // the single view_text_field_mobile include.
        sIncludes.setIncludes(1,
                new String[] {"view_text_field_custom", "view_text_field_custom", "view_text_field_mobile", "view_text_field_custom"},
                new int[] {4, 5, 6, 7},
                new int[] { com.dornerel.jo.R.layout.view_text_field_custom,
                        com.dornerel.jo.R.layout.view_text_field_custom,
                        com.dornerel.jo.R.layout.view_text_field_mobile,
                        com.dornerel.jo.R.layout.view_text_field_custom});
        // The two includes inside the slot-2 view fill slots 8 and 9.
        sIncludes.setIncludes(2,
                new String[] {"view_text_field_custom", "view_text_field_custom"},
                new int[] {8, 9},
                new int[] { com.dornerel.jo.R.layout.view_text_field_custom,
                        com.dornerel.jo.R.layout.view_text_field_custom});
        // ID-mapped views start at slot 3 and then jump to 10, because slots 0 to 2 are tag-found
        // and slots 4 to 9 are taken by the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerel.jo.R.id.emptyViewLayout, 3);
        sViewsWithIds.put(com.dornerel.jo.R.id.llMain, 10);
        sViewsWithIds.put(com.dornerel.jo.R.id.appCompactImageViewBack, 11);
        sViewsWithIds.put(com.dornerel.jo.R.id.llProfilePicture, 12);
        sViewsWithIds.put(com.dornerel.jo.R.id.profilePictureRelativeLayout, 13);
        sViewsWithIds.put(com.dornerel.jo.R.id.circleImageView, 14);
        sViewsWithIds.put(com.dornerel.jo.R.id.cameraIconImageView, 15);
        sViewsWithIds.put(com.dornerel.jo.R.id.textViewAddEditProfile, 16);
        sViewsWithIds.put(com.dornerel.jo.R.id.textViewMobileNumberTitle, 17);
        sViewsWithIds.put(com.dornerel.jo.R.id.llCardHolder, 18);
        sViewsWithIds.put(com.dornerel.jo.R.id.textViewTitleMember, 19);
        sViewsWithIds.put(com.dornerel.jo.R.id.appCompactSwitchImage, 20);
        sViewsWithIds.put(com.dornerel.jo.R.id.switchCompatLoyaltyHolder, 21);
        sViewsWithIds.put(com.dornerel.jo.R.id.textFieldLoyaltyCard, 22);
        sViewsWithIds.put(com.dornerel.jo.R.id.loyaltyCardEditText, 23);
        sViewsWithIds.put(com.dornerel.jo.R.id.loyaltyCardErrorTextView, 24);
        sViewsWithIds.put(com.dornerel.jo.R.id.originRelativeLayout, 25);
        sViewsWithIds.put(com.dornerel.jo.R.id.originDropdownRelativelayout, 26);
        sViewsWithIds.put(com.dornerel.jo.R.id.originDropdownTextView, 27);
        sViewsWithIds.put(com.dornerel.jo.R.id.spinnerCountries, 28);
        sViewsWithIds.put(com.dornerel.jo.R.id.originDropdownErrorTextView, 29);
        sViewsWithIds.put(com.dornerel.jo.R.id.genderRelativeLayout, 30);
        sViewsWithIds.put(com.dornerel.jo.R.id.genderDropdownRelativelayout, 31);
        sViewsWithIds.put(com.dornerel.jo.R.id.genderDropdownTextView, 32);
        sViewsWithIds.put(com.dornerel.jo.R.id.spinnerGenders, 33);
        sViewsWithIds.put(com.dornerel.jo.R.id.genderDropdownErrorTextView, 34);
        sViewsWithIds.put(com.dornerel.jo.R.id.textFieldDOB, 35);
        sViewsWithIds.put(com.dornerel.jo.R.id.dobEditText, 36);
        sViewsWithIds.put(com.dornerel.jo.R.id.dobErrorTextView, 37);
        sViewsWithIds.put(com.dornerel.jo.R.id.maritalStatusRelativeLayout, 38);
        sViewsWithIds.put(com.dornerel.jo.R.id.maritalStatusDropdownRelativelayout, 39);
        sViewsWithIds.put(com.dornerel.jo.R.id.maritalStatusDropdownTextView, 40);
        sViewsWithIds.put(com.dornerel.jo.R.id.spinnerMaritalStatus, 41);
        sViewsWithIds.put(com.dornerel.jo.R.id.maritalStatusDropdownErrorTextView, 42);
        sViewsWithIds.put(com.dornerel.jo.R.id.incomeRelativeLayout, 43);
        sViewsWithIds.put(com.dornerel.jo.R.id.incomeDropdownRelativelayout, 44);
        sViewsWithIds.put(com.dornerel.jo.R.id.incomeDropdownTextView, 45);
        sViewsWithIds.put(com.dornerel.jo.R.id.spinnerIncomeLevel, 46);
        sViewsWithIds.put(com.dornerel.jo.R.id.incomeDropdownErrorTextView, 47);
        sViewsWithIds.put(com.dornerel.jo.R.id.textViewLifestyleTitle, 48);
        sViewsWithIds.put(com.dornerel.jo.R.id.lifeStyleErrorTextView, 49);
        sViewsWithIds.put(com.dornerel.jo.R.id.rvLifestyle, 50);
        sViewsWithIds.put(com.dornerel.jo.R.id.btnDeleteMyAccount, 51);
        sViewsWithIds.put(com.dornerel.jo.R.id.textViewDeleteButton, 52);
        sViewsWithIds.put(com.dornerel.jo.R.id.otpCodeRelativeLayout, 53);
        sViewsWithIds.put(com.dornerel.jo.R.id.messageLayout, 54);
        sViewsWithIds.put(com.dornerel.jo.R.id.loyaltyNumberMessageTextView, 55);
        sViewsWithIds.put(com.dornerel.jo.R.id.otpHeaderTextView, 56);
        sViewsWithIds.put(com.dornerel.jo.R.id.textViewPhone, 57);
        sViewsWithIds.put(com.dornerel.jo.R.id.textViewTimer, 58);
        sViewsWithIds.put(com.dornerel.jo.R.id.otpView, 59);
        sViewsWithIds.put(com.dornerel.jo.R.id.otpErrorTextView, 60);
        sViewsWithIds.put(com.dornerel.jo.R.id.resendCodeLinearLayout, 61);
        sViewsWithIds.put(com.dornerel.jo.R.id.textViewDidNotReceived, 62);
        sViewsWithIds.put(com.dornerel.jo.R.id.textViewDidNotReceivedTimer, 63);
        sViewsWithIds.put(com.dornerel.jo.R.id.textViewReSendCode, 64);
        sViewsWithIds.put(com.dornerel.jo.R.id.textInputLayoutOTPCode, 65);
        sViewsWithIds.put(com.dornerel.jo.R.id.editTextOTPCode, 66);
        sViewsWithIds.put(com.dornerel.jo.R.id.dividerView, 67);
        sViewsWithIds.put(com.dornerel.jo.R.id.progressLayout, 68);
        sViewsWithIds.put(com.dornerel.jo.R.id.percentMessageTextView, 69);
        sViewsWithIds.put(com.dornerel.jo.R.id.profileProgressBar, 70);
        sViewsWithIds.put(com.dornerel.jo.R.id.profilePercentTextView, 71);
        sViewsWithIds.put(com.dornerel.jo.R.id.btnSave, 72);
    }
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;

    public ProfileEditViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds));
    }
    private ProfileEditViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the local field count and matches the localFieldIds 0 to 5 that onFieldChange
        // handles. Nested bindings are cast by slot to match sIncludes: slot 6 (the mobile
        // include) is a ContactFormBinding, and slots 4, 5, 7, 8 and 9 are TextFieldBinding.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[51]
            , (com.google.android.material.button.MaterialButton) bindings[72]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (android.view.View) bindings[67]
            , (com.google.android.material.textfield.TextInputEditText) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (com.google.android.material.textfield.TextInputEditText) bindings[66]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[47]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.TextView) bindings[49]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[42]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[56]
            , (com.mukeshsolanki.OtpView) bindings[59]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[71]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[70]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[61]
            , (androidx.recyclerview.widget.RecyclerView) bindings[50]
            , (android.widget.Spinner) bindings[28]
            , (android.widget.Spinner) bindings[33]
            , (android.widget.Spinner) bindings[46]
            , (android.widget.Spinner) bindings[41]
            , (androidx.appcompat.widget.SwitchCompat) bindings[21]
            , (TextFieldBinding) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[35]
            , (TextFieldBinding) bindings[7]
            , (TextFieldBinding) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (ContactFormBinding) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[65]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[19]
            , (TextFieldBinding) bindings[4]
            , (TextFieldBinding) bindings[5]
            );
        // Clears the binding tags on two parent-held views, as is done for the root container
        // below.
        this.emailLayout.setTag(null);
        this.row2Layout.setTag(null);
        // Slot 1 is not passed to the parent. This class keeps it as its own field and clears its
        // tag.
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLinearLayout.setTag(null);
        // Makes this binding the container of each child, so a child's rebind request goes through
        // this binding. All six are linked before invalidateAll reaches them.
        setContainedBinding(this.cardNumberInputView);
        setContainedBinding(this.cvvInputView);
        setContainedBinding(this.zipInputView);
        setContainedBinding(this.stateSelectorView);
        setContainedBinding(this.addressInputView);
        setContainedBinding(this.cityInputView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 is set, which is the bit executeBindings tests. The six change
                // bits start clear.
                mDirtyFlags = 0x40L;
        }
        // Each child is invalidated too, so its own bindings rerun when executeBindingsOn reaches
        // it in the next pass.
        addressInputView.invalidateAll();
        cityInputView.invalidateAll();
        stateSelectorView.invalidateAll();
        cvvInputView.invalidateAll();
        cardNumberInputView.invalidateAll();
        zipInputView.invalidateAll();
        // Requested last, after every child is marked, so a single pass covers this binding and
        // all six children.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock; the children are then asked outside it, stopping
            // at the first one with pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addressInputView.hasPendingBindings()) {
            return true;
        }
        if (cityInputView.hasPendingBindings()) {
            return true;
        }
        if (stateSelectorView.hasPendingBindings()) {
            return true;
        }
        if (cvvInputView.hasPendingBindings()) {
            return true;
        }
        if (cardNumberInputView.hasPendingBindings()) {
            return true;
        }
        if (zipInputView.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding and all six children have nothing pending.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the handler, and the object is cast to that slot's binding type. Id
        // 1 must therefore hold a ContactFormBinding and ids 0 and 2 to 5 a TextFieldBinding. Any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onCivilIdChanged((TextFieldBinding) object, fieldId);
            case 1 :
                return onOptionChanged((ContactFormBinding) object, fieldId);
            case 2 :
                return onEmailChanged((TextFieldBinding) object, fieldId);
            case 3 :
                return onKidsCountChanged((TextFieldBinding) object, fieldId);
            case 4 :
                return onSurnameChanged((TextFieldBinding) object, fieldId);
            case 5 :
                return onNameChanged((TextFieldBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change. For example, fieldId 0 sets bit 0x1 and returns true to
     * ask for a rebind, while any other fieldId leaves the flags alone and returns false. The five
     * sibling handlers follow the same rule with bits 0x2, 0x4, 0x8, 0x10 and 0x20.
     */
    private boolean onCivilIdChanged(TextFieldBinding TextField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // OR keeps bits set by other handlers until the next executeBindings
                        // copies and clears them.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onOptionChanged(ContactFormBinding ContactForm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onEmailChanged(TextFieldBinding TextField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onKidsCountChanged(TextFieldBinding TextField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSurnameChanged(TextFieldBinding TextField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNameChanged(TextFieldBinding TextField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base class is updated first, then each child is given the same owner, so
        // lifecycle-aware observation in the children follows the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.addressInputView.setLifecycleOwner(lifecycleOwner);
        this.cityInputView.setLifecycleOwner(lifecycleOwner);
        this.stateSelectorView.setLifecycleOwner(lifecycleOwner);
        this.cvvInputView.setLifecycleOwner(lifecycleOwner);
        this.cardNumberInputView.setLifecycleOwner(lifecycleOwner);
        this.zipInputView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock. A change flagged while the views below are being set
        // lands in the fresh mDirtyFlags and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Trace: the first pass after construction holds 0x40, so five children get their hints. A
        // later pass triggered only by onEmailChanged holds 0x4; since 0x4 & 0x40 is 0, the hints
        // are not reapplied.
        if ((dirtyFlags & 0x40L) != 0) {
                // Strings resolve through the root view's resources at bind time, so they follow
                // the configuration current when this pass runs.
                this.cardNumberInputView.setHint(getRoot().getResources().getString(com.dornerel.jo.R.string.civil_id_optional));
                this.cardNumberInputView.setInputType(2);
                // Each of the five children gets a hint, an input-type value and
                // setIsPassword(false); stateSelectorView receives none of these setters.
                this.cardNumberInputView.setIsPassword(false);
                this.cvvInputView.setHint(getRoot().getResources().getString(com.dornerel.jo.R.string.hint_email));
                this.cvvInputView.setInputType(32);
                this.cvvInputView.setIsPassword(false);
                this.zipInputView.setHint(getRoot().getResources().getString(com.dornerel.jo.R.string.number_of_kids_optional));
                this.zipInputView.setInputType(2);
                this.zipInputView.setIsPassword(false);
                this.addressInputView.setHint(getRoot().getResources().getString(com.dornerel.jo.R.string.name));
                this.addressInputView.setInputType(96);
                this.addressInputView.setIsPassword(false);
                this.cityInputView.setHint(getRoot().getResources().getString(com.dornerel.jo.R.string.surname));
                this.cityInputView.setInputType(1);
                this.cityInputView.setIsPassword(false);
        }
        // Children run after the values above are pushed into them, so each child's own pass,
        // executed here within this pass, sees the new hint and input type.
        executeBindingsOn(addressInputView);
        executeBindingsOn(cityInputView);
        executeBindingsOn(stateSelectorView);
        executeBindingsOn(cvvInputView);
        executeBindingsOn(cardNumberInputView);
        executeBindingsOn(zipInputView);
    }
    // dirty flags: bits 0-5 mark changed included bindings, 0x40 the initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
