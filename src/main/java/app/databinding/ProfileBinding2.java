/*
 * Binds the profile screen layout to the fields of AccountDetailsBinding. Twenty-nine ids map to
 * slots 1 to 29, and mapBindings fills an array of 30 from the root. The constructor passes those
 * twenty-nine views up in the parent's order and keeps the root LinearLayout from slot 0 as
 * rootLayout3. The layout binds no variables or observed fields. Its only state is a single dirty
 * bit, set by invalidateAll and cleared by executeBindings, which tells the library whether a
 * rebind is still pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.dornerel.jo.R;

public class ProfileBinding2 extends AccountDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Slots run from 1 to 29 with no gaps, one per id; slot 0 is left for the tagged root,
        // which is why mapBindings is asked for 30 entries.
        viewIdMap.put(R.id.profileLinearLayout, 1);
        viewIdMap.put(R.id.imgv_user_profile_image, 2);
        viewIdMap.put(R.id.imgv_user_profile_images, 3);
        viewIdMap.put(R.id.picFrameLayout, 4);
        viewIdMap.put(R.id.profilePicCircleImageView, 5);
        viewIdMap.put(R.id.profileImageView, 6);
        viewIdMap.put(R.id.profileFrameLayout, 7);
        viewIdMap.put(R.id.profileProgressBar, 8);
        viewIdMap.put(R.id.percentageBadgeImageView, 9);
        viewIdMap.put(R.id.profilePercentTextView, 10);
        viewIdMap.put(R.id.txtUserProfileName, 11);
        viewIdMap.put(R.id.usrEmail, 12);
        viewIdMap.put(R.id.userId, 13);
        viewIdMap.put(R.id.percentTextView, 14);
        viewIdMap.put(R.id.llEditProfile, 15);
        viewIdMap.put(R.id.txtEditProf, 16);
        viewIdMap.put(R.id.editRelativeLayout, 17);
        viewIdMap.put(R.id.notificationImageView, 18);
        viewIdMap.put(R.id.editProfileButton, 19);
        viewIdMap.put(R.id.lineView, 20);
        viewIdMap.put(R.id.quanodexViewLinearLayout, 21);
        viewIdMap.put(R.id.myActivityLinearLayout, 22);
        viewIdMap.put(R.id.myActivityTextView, 23);
        viewIdMap.put(R.id.sendCoinsLinearLayout, 24);
        viewIdMap.put(R.id.sendCoinTextView, 25);
        viewIdMap.put(R.id.faqLinearLayout, 26);
        viewIdMap.put(R.id.faqQuanodexTextView, 27);
        viewIdMap.put(R.id.txtLblManage, 28);
        viewIdMap.put(R.id.optionRecyclerView, 29);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout3;
    private long dirtyFlags = -1L;

    public ProfileBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the view tree under root once and returns the views by slot; an id
        // missing from the inflated layout leaves its slot null, and the private constructor then
        // passes that null up.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 30, includes, viewIdMap));
    }
    private ProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot from 1 to 29 is passed exactly once; for example, slot 19 (editProfileButton)
        // goes first as an AppCompatImageView and slot 12 (usrEmail) goes last as a TextView.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout3 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag stops the root's binding tag from being read again; setRootTag then
        // records this binding on root so it can be looked up later.
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and false after that unless
            // invalidateAll is called again.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only clears the flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
