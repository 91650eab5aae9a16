/*
 * Maps the settings screen views into fields once, with no values bound afterward. The static
 * table gives each view id its slot, and the public constructor has mapBindings fill an array from
 * that table. The private constructor casts each slot and hands the views to ProductDetailsBinding
 * in that constructor's parameter order, keeping only the root itself. The dirty mask and the
 * overrides keep the rebinding contract but find nothing to update: invalidateAll marks one bit,
 * executeBindings clears it, and no field changes or variables are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornerel.jo.R;

/**
 * Binding for the settings screen. It declares no variables and observes nothing; its job is to
 * map the root plus 83 views by id once and keep them in superclass fields.
 */
public class SettingsFragmentBinding extends ProductDetailsBinding {
    /**
     * Null because no other layouts are included, so every slot is filled from an id or the root.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by view resource id, with the slot as value. SparseIntArray.put replaces the value on
     * a repeated key, so an id listed twice keeps only its later slot and the earlier slot stays
     * empty.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id has a fixed slot from 1 to 83, and slot 0 is the root layout. Changing a slot
        // number means changing the matching cast in the private constructor as well.
        sViewsWithIds.put(R.id.txtLblsetting, 1);
        // The cast type of each slot is set by the private constructor, not by this table: slot 2
        // is a RelativeLayout, slots 3 and 5 are AppCompatImageView and slot 4 is a TextView.
        sViewsWithIds.put(R.id.accountSettingsRelativeLayout, 2);
        sViewsWithIds.put(R.id.imgAccount, 3);
        sViewsWithIds.put(R.id.txtAccountSettings, 4);
        sViewsWithIds.put(R.id.accArrowImageView, 5);
        // Slot 6 is cast to LinearLayout, while other row containers such as slot 10 are cast to
        // RelativeLayout. The layout's view for this id must match that cast, or the private
        // constructor throws ClassCastException.
        sViewsWithIds.put(R.id.rl_appLanguage, 6);
        sViewsWithIds.put(R.id.imgAppLang, 7);
        sViewsWithIds.put(R.id.txtVAppLang, 8);
        sViewsWithIds.put(R.id.txtEng, 9);
        sViewsWithIds.put(R.id.rl_notification, 10);
        sViewsWithIds.put(R.id.imgNotification, 11);
        sViewsWithIds.put(R.id.txtVNotification, 12);
        sViewsWithIds.put(R.id.appCompactNotificationSwitchImage, 13);
        // Slots 14 and 19 are the only two views cast to SwitchCompat. The image views next to
        // them at slots 13 and 18 are cast to AppCompatImageView.
        sViewsWithIds.put(R.id.switchOnOff, 14);
        sViewsWithIds.put(R.id.rl_haptics, 15);
        sViewsWithIds.put(R.id.imgHaptics, 16);
        sViewsWithIds.put(R.id.txtVHaptics, 17);
        sViewsWithIds.put(R.id.appCompactHApticsSwitchImage, 18);
        sViewsWithIds.put(R.id.switchOnOffHaptic, 19);
        sViewsWithIds.put(R.id.lblFeedbackSupport, 20);
        sViewsWithIds.put(R.id.rl_Contact_Us_Dialer, 21);
        sViewsWithIds.put(R.id.imgContact, 22);
        sViewsWithIds.put(R.id.txtVContact, 23);
        sViewsWithIds.put(R.id.contactArrowImageView, 24);
        sViewsWithIds.put(R.id.rl_Chat_WhatsApp, 25);
        sViewsWithIds.put(R.id.imgChat, 26);
        sViewsWithIds.put(R.id.txtVChat, 27);
        sViewsWithIds.put(R.id.chatArrowImageView, 28);
        sViewsWithIds.put(R.id.rl_Help, 29);
        sViewsWithIds.put(R.id.imgHelp, 30);
        sViewsWithIds.put(R.id.txtVHelp, 31);
        sViewsWithIds.put(R.id.rl_contactUs, 32);
        sViewsWithIds.put(R.id.imgcontactUs, 33);
        sViewsWithIds.put(R.id.txtVContactUs, 34);
        sViewsWithIds.put(R.id.rl_chat, 35);
        sViewsWithIds.put(R.id.imgFeedback, 36);
        sViewsWithIds.put(R.id.txtVFeedback, 37);
        sViewsWithIds.put(R.id.rlNeedHelp, 38);
        sViewsWithIds.put(R.id.imgNeedHelp, 39);
        sViewsWithIds.put(R.id.needHelpTextView, 40);
        sViewsWithIds.put(R.id.needHelpArrowImageView, 41);
        sViewsWithIds.put(R.id.rlBugReport, 42);
        sViewsWithIds.put(R.id.imgBugReport, 43);
        sViewsWithIds.put(R.id.bugReportTextView, 44);
        sViewsWithIds.put(R.id.bugReportArrowImageView, 45);
        sViewsWithIds.put(R.id.rlAskQuestion, 46);
        sViewsWithIds.put(R.id.imgAskQuestion, 47);
        sViewsWithIds.put(R.id.askQuestionTextView, 48);
        sViewsWithIds.put(R.id.askQuestionArrowImageView, 49);
        sViewsWithIds.put(R.id.rlSuggestAnImprovement, 50);
        sViewsWithIds.put(R.id.imgSuggestAnImprovement, 51);
        sViewsWithIds.put(R.id.suggestAnImprovementTextView, 52);
        sViewsWithIds.put(R.id.suggestArrowImageView, 53);
        sViewsWithIds.put(R.id.txtLblOthers, 54);
        sViewsWithIds.put(R.id.rl_leaflet, 55);
        sViewsWithIds.put(R.id.leafletImageView, 56);
        sViewsWithIds.put(R.id.leafletTextView, 57);
        sViewsWithIds.put(R.id.flyerArrowImageView, 58);
        sViewsWithIds.put(R.id.rl_AboutUs, 59);
        sViewsWithIds.put(R.id.imgAboutUs, 60);
        sViewsWithIds.put(R.id.txtVAboutUs, 61);
        sViewsWithIds.put(R.id.aboutUsArrowImageView, 62);
        sViewsWithIds.put(R.id.rl_Faq, 63);
        sViewsWithIds.put(R.id.imgFaq, 64);
        sViewsWithIds.put(R.id.txtVFaq, 65);
        sViewsWithIds.put(R.id.faqArrowImageView, 66);
        sViewsWithIds.put(R.id.rl_logout, 67);
        sViewsWithIds.put(R.id.imglogout, 68);
        sViewsWithIds.put(R.id.txtVlogout, 69);
        sViewsWithIds.put(R.id.imageViewInstagram, 70);
        sViewsWithIds.put(R.id.imageViewFacebook, 71);
        sViewsWithIds.put(R.id.imageViewLinkedIn, 72);
        sViewsWithIds.put(R.id.imageViewTwitter, 73);
        sViewsWithIds.put(R.id.txtterms, 74);
        sViewsWithIds.put(R.id.txtprivacy, 75);
        sViewsWithIds.put(R.id.txtwarranty, 76);
        // Slot 77 is cast to TextView. Nothing in this class sets its text, so any value it shows
        // comes from the layout or from code that uses the superclass field.
        sViewsWithIds.put(R.id.txtVersionName, 77);
        // Slot 78 is cast to LinearLayout, and slots 79 to 83 are each cast to TextView.
        sViewsWithIds.put(R.id.llAddress, 78);
        sViewsWithIds.put(R.id.addressLabel, 79);
        sViewsWithIds.put(R.id.accountTitle, 80);
        sViewsWithIds.put(R.id.preferencesLabel, 81);
        sViewsWithIds.put(R.id.noteText, 82);
        sViewsWithIds.put(R.id.followUsTitle, 83);
    }

    /**
     * The root from slot 0, kept only in this class; the superclass receives the other 83 views.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All 64 bits start set, so hasPendingBindings reports true until the first executeBindings.
     * After that, only bit 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;

    public SettingsFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 84 is the slot count: 83 views found by id plus the root. It must be one more than the
        // highest slot in sViewsWithIds, or the last view has no slot to go into.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 84, sIncludes, sViewsWithIds));
    }

    /**
     * Only clears the mask under the lock; with no variables there are no view updates to run.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * True between invalidateAll and the next executeBindings, and false otherwise. There are no
     * child bindings to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a single bit and asks for a rebind; that pass clears the bit again in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The local field count passed up is 0, so nothing is registered and every notification is
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * A slot that mapBindings did not fill is null, and casting null succeeds, so a missing view
     * shows up only when its field is used. A view of the wrong type throws ClassCastException
     * here instead.
     */
    private SettingsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: the first argument is
        // slot 62 and the second is slot 5. Adding a view therefore means inserting its cast at
        // the matching parameter position as well as giving it a slot.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
                , (android.widget.TextView) bindings[48]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
                , (android.widget.TextView) bindings[44]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[66]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[70]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[72]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[73]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[60]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[64]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[68]
                , (android.widget.TextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[56]
                , (android.widget.TextView) bindings[57]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
                , (android.widget.TextView) bindings[40]
                , (android.widget.RelativeLayout) bindings[59]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[46]
                , (android.widget.RelativeLayout) bindings[42]
                , (android.widget.RelativeLayout) bindings[35]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.widget.RelativeLayout) bindings[32]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[63]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[29]
                , (android.widget.RelativeLayout) bindings[55]
                , (android.widget.RelativeLayout) bindings[67]
                , (android.widget.RelativeLayout) bindings[38]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[50]
                , (android.widget.TextView) bindings[52]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
                , (androidx.appcompat.widget.SwitchCompat) bindings[14]
                , (androidx.appcompat.widget.SwitchCompat) bindings[19]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[54]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[61]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[65]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[77]
                , (android.widget.TextView) bindings[69]
                , (android.widget.TextView) bindings[75]
                , (android.widget.TextView) bindings[74]
                , (android.widget.TextView) bindings[76]
                , (android.widget.LinearLayout) bindings[78]
                , (android.widget.TextView) bindings[79]
                , (android.widget.TextView) bindings[80]
                , (android.widget.TextView) bindings[81]
                , (android.widget.TextView) bindings[82]
                , (android.widget.TextView) bindings[83]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root, leaving that tag free for
        // other use.
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, so the first rebind is scheduled only after every field has been assigned.
        invalidateAll();
    }
}
