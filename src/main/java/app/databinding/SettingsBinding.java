/*
 * Turns the inflated settings layout into typed view references. mapBindings walks the view tree
 * once and fills an 84-slot array from the id table. The private constructor casts each slot,
 * hands slots 1 to 83 to ProductDetailsBinding and keeps the root in rootLayout. After
 * construction, invalidateAll schedules a pass whose executeBindings only clears the dirty flag,
 * so the content of these views is set through the references, not by this class. The lock on this
 * object guards the flag across invalidation, the pending check and the pass.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for a settings screen with a LinearLayout root and 83 views found by id. It declares no
 * variables, so it only holds view references and the dirty flag.
 */
public class SettingsBinding extends ProductDetailsBinding  {
    /**
     * Null means no included layouts are mapped, so no slot holds a nested binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view id to slot. It is filled once in the static block and only read after that.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Values are slot numbers 1 to 83, and slot 0 is the root. The size passed to mapBindings
        // (84) must stay one past the highest slot. Adding a view needs a new slot here, a larger
        // size, and a new constructor argument in the right position.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, txtLblsetting takes slot 1, yet the constructor passes it as the 62nd view
        // argument, because argument order is set by the superclass.
        sViewsWithIds.put(com.dornerel.jo.R.id.txtLblsetting, 1);
        sViewsWithIds.put(com.dornerel.jo.R.id.accountSettingsRelativeLayout, 2);
        sViewsWithIds.put(com.dornerel.jo.R.id.imgAccount, 3);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtAccountSettings, 4);
        sViewsWithIds.put(com.dornerel.jo.R.id.accArrowImageView, 5);
        // rl_appLanguage, slot 6, is cast to LinearLayout. The other rl_ rows are cast to
        // RelativeLayout, so its type in the layout must stay LinearLayout.
        sViewsWithIds.put(com.dornerel.jo.R.id.rl_appLanguage, 6);
        sViewsWithIds.put(com.dornerel.jo.R.id.imgAppLang, 7);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtVAppLang, 8);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtEng, 9);
        sViewsWithIds.put(com.dornerel.jo.R.id.rl_notification, 10);
        sViewsWithIds.put(com.dornerel.jo.R.id.imgNotification, 11);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtVNotification, 12);
        sViewsWithIds.put(com.dornerel.jo.R.id.appCompactNotificationSwitchImage, 13);
        // switchOnOff at slot 14 and switchOnOffHaptic at slot 19 are the only SwitchCompat slots.
        // Any other view type there fails the cast during construction.
        sViewsWithIds.put(com.dornerel.jo.R.id.switchOnOff, 14);
        sViewsWithIds.put(com.dornerel.jo.R.id.rl_haptics, 15);
        sViewsWithIds.put(com.dornerel.jo.R.id.imgHaptics, 16);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtVHaptics, 17);
        sViewsWithIds.put(com.dornerel.jo.R.id.appCompactHApticsSwitchImage, 18);
        sViewsWithIds.put(com.dornerel.jo.R.id.switchOnOffHaptic, 19);
        sViewsWithIds.put(com.dornerel.jo.R.id.lblFeedbackSupport, 20);
        sViewsWithIds.put(com.dornerel.jo.R.id.rl_Contact_Us_Dialer, 21);
        sViewsWithIds.put(com.dornerel.jo.R.id.imgContact, 22);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtVContact, 23);
        sViewsWithIds.put(com.dornerel.jo.R.id.contactArrowImageView, 24);
        sViewsWithIds.put(com.dornerel.jo.R.id.rl_Chat_WhatsApp, 25);
        sViewsWithIds.put(com.dornerel.jo.R.id.imgChat, 26);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtVChat, 27);
        sViewsWithIds.put(com.dornerel.jo.R.id.chatArrowImageView, 28);
        sViewsWithIds.put(com.dornerel.jo.R.id.rl_Help, 29);
        sViewsWithIds.put(com.dornerel.jo.R.id.imgHelp, 30);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtVHelp, 31);
        sViewsWithIds.put(com.dornerel.jo.R.id.rl_contactUs, 32);
        sViewsWithIds.put(com.dornerel.jo.R.id.imgcontactUs, 33);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtVContactUs, 34);
        sViewsWithIds.put(com.dornerel.jo.R.id.rl_chat, 35);
        sViewsWithIds.put(com.dornerel.jo.R.id.imgFeedback, 36);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtVFeedback, 37);
        sViewsWithIds.put(com.dornerel.jo.R.id.rlNeedHelp, 38);
        sViewsWithIds.put(com.dornerel.jo.R.id.imgNeedHelp, 39);
        sViewsWithIds.put(com.dornerel.jo.R.id.needHelpTextView, 40);
        sViewsWithIds.put(com.dornerel.jo.R.id.needHelpArrowImageView, 41);
        sViewsWithIds.put(com.dornerel.jo.R.id.rlBugReport, 42);
        sViewsWithIds.put(com.dornerel.jo.R.id.imgBugReport, 43);
        sViewsWithIds.put(com.dornerel.jo.R.id.bugReportTextView, 44);
        sViewsWithIds.put(com.dornerel.jo.R.id.bugReportArrowImageView, 45);
        sViewsWithIds.put(com.dornerel.jo.R.id.rlAskQuestion, 46);
        sViewsWithIds.put(com.dornerel.jo.R.id.imgAskQuestion, 47);
        sViewsWithIds.put(com.dornerel.jo.R.id.askQuestionTextView, 48);
        sViewsWithIds.put(com.dornerel.jo.R.id.askQuestionArrowImageView, 49);
        sViewsWithIds.put(com.dornerel.jo.R.id.rlSuggestAnImprovement, 50);
        sViewsWithIds.put(com.dornerel.jo.R.id.imgSuggestAnImprovement, 51);
        sViewsWithIds.put(com.dornerel.jo.R.id.suggestAnImprovementTextView, 52);
        sViewsWithIds.put(com.dornerel.jo.R.id.suggestArrowImageView, 53);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtLblOthers, 54);
        sViewsWithIds.put(com.dornerel.jo.R.id.rl_leaflet, 55);
        sViewsWithIds.put(com.dornerel.jo.R.id.leafletImageView, 56);
        sViewsWithIds.put(com.dornerel.jo.R.id.leafletTextView, 57);
        sViewsWithIds.put(com.dornerel.jo.R.id.flyerArrowImageView, 58);
        sViewsWithIds.put(com.dornerel.jo.R.id.rl_AboutUs, 59);
        sViewsWithIds.put(com.dornerel.jo.R.id.imgAboutUs, 60);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtVAboutUs, 61);
        sViewsWithIds.put(com.dornerel.jo.R.id.aboutUsArrowImageView, 62);
        sViewsWithIds.put(com.dornerel.jo.R.id.rl_Faq, 63);
        sViewsWithIds.put(com.dornerel.jo.R.id.imgFaq, 64);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtVFaq, 65);
        sViewsWithIds.put(com.dornerel.jo.R.id.faqArrowImageView, 66);
        sViewsWithIds.put(com.dornerel.jo.R.id.rl_logout, 67);
        sViewsWithIds.put(com.dornerel.jo.R.id.imglogout, 68);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtVlogout, 69);
        sViewsWithIds.put(com.dornerel.jo.R.id.imageViewInstagram, 70);
        sViewsWithIds.put(com.dornerel.jo.R.id.imageViewFacebook, 71);
        sViewsWithIds.put(com.dornerel.jo.R.id.imageViewLinkedIn, 72);
        sViewsWithIds.put(com.dornerel.jo.R.id.imageViewTwitter, 73);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtterms, 74);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtprivacy, 75);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtwarranty, 76);
        sViewsWithIds.put(com.dornerel.jo.R.id.txtVersionName, 77);
        // Slots 78 to 83 are passed last in the argument list, and in slot order. llAddress is the
        // only LinearLayout among them.
        sViewsWithIds.put(com.dornerel.jo.R.id.llAddress, 78);
        sViewsWithIds.put(com.dornerel.jo.R.id.addressLabel, 79);
        sViewsWithIds.put(com.dornerel.jo.R.id.accountTitle, 80);
        sViewsWithIds.put(com.dornerel.jo.R.id.preferencesLabel, 81);
        sViewsWithIds.put(com.dornerel.jo.R.id.noteText, 82);
        sViewsWithIds.put(com.dornerel.jo.R.id.followUsTitle, 83);
    }
    /**
     * The root from slot 0, held here and not passed to ProductDetailsBinding.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Builds the slot array from the inflated root and hands it to the private constructor, which
     * does the casting.
     */
    public SettingsBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        // mapBindings walks the root and its descendants once and stores each view whose id is in
        // the table at its slot. An id that is not found leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 84, sIncludes, sViewsWithIds));
    }
    /**
     * The array is used only during construction and is not stored; only the views taken from it
     * are kept.
     */
    private SettingsBinding(DataBindingComponent bindingComponent,  android.view.View root, Object[] bindings) {
        // The local field count is 0, so nothing is observed. The 83 view arguments follow the
        // superclass parameter order, not slot order; for example, the first is slot 62 and the
        // second is slot 5. Swapping two arguments of the same type still compiles but binds the
        // wrong view to a field. A type mismatch throws ClassCastException here.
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
        // The cast must match the root view type, or construction throws.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the layout's binding tag from the root, which mapBindings has already read.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be fetched from that view.
        setRootTag(root);
        // Runs last, after every field is set. The field initializer gave the flag all ones when
        // super() returned; this replaces it with 0x1 and schedules the first pass.
        invalidateAll();
    }
    /**
     * Sets only bit 0x1, because there is a single thing to rebind, then asks for a pass instead
     * of running one now.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released. It schedules executeBindings rather than calling it
        // directly.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use. Nonzero
        // means a pass is still due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * There are no variables, so the id and value are ignored and true comes back for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With a local field count of 0, no observable is registered, so this returns false without
     * looking at its arguments.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag. There are no expressions, so no view is touched and the pass costs
     * just the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
