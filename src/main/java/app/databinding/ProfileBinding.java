/*
 * Binds the profile screen's view tree: a LinearLayout root in slot 0 and 29 views found by id in
 * slots 1 to 29. These are cast to their widget types and handed to AccountDetailsBinding. The
 * binding declares no variables and observes no fields. Its only state is a dirty-flag word that
 * invalidateAll sets, hasPendingBindings tests and executeBindings clears without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileBinding extends AccountDetailsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the order in which ids are put here, and each must match the index read
    // for that view in the private constructor. For example, profileLinearLayout is slot 1 and is
    // cast from bindings[1] to LinearLayout.
    sViewsWithIds.put(R.id.profileLinearLayout, 1);
    sViewsWithIds.put(R.id.imgv_user_profile_image, 2);
    sViewsWithIds.put(R.id.imgv_user_profile_images, 3);
    sViewsWithIds.put(R.id.picFrameLayout, 4);
    sViewsWithIds.put(R.id.profilePicCircleImageView, 5);
    sViewsWithIds.put(R.id.profileImageView, 6);
    sViewsWithIds.put(R.id.profileFrameLayout, 7);
    sViewsWithIds.put(R.id.profileProgressBar, 8);
    sViewsWithIds.put(R.id.percentageBadgeImageView, 9);
    sViewsWithIds.put(R.id.profilePercentTextView, 10);
    sViewsWithIds.put(R.id.txtUserProfileName, 11);
    sViewsWithIds.put(R.id.usrEmail, 12);
    sViewsWithIds.put(R.id.userId, 13);
    sViewsWithIds.put(R.id.percentTextView, 14);
    sViewsWithIds.put(R.id.llEditProfile, 15);
    sViewsWithIds.put(R.id.txtEditProf, 16);
    sViewsWithIds.put(R.id.editRelativeLayout, 17);
    sViewsWithIds.put(R.id.notificationImageView, 18);
    sViewsWithIds.put(R.id.editProfileButton, 19);
    sViewsWithIds.put(R.id.lineView, 20);
    sViewsWithIds.put(R.id.quanodexViewLinearLayout, 21);
    sViewsWithIds.put(R.id.myActivityLinearLayout, 22);
    sViewsWithIds.put(R.id.myActivityTextView, 23);
    sViewsWithIds.put(R.id.sendCoinsLinearLayout, 24);
    sViewsWithIds.put(R.id.sendCoinTextView, 25);
    sViewsWithIds.put(R.id.faqLinearLayout, 26);
    sViewsWithIds.put(R.id.faqQuanodexTextView, 27);
    sViewsWithIds.put(R.id.txtLblManage, 28);
    sViewsWithIds.put(R.id.optionRecyclerView, 29);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout2;

  public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 30 is the root slot plus the highest id slot, 29. Adding an id at slot 30 would need
    // size 31.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order: the first is slot
    // 19 (editProfileButton) and the last is slot 12 (usrEmail). A wrong index here either throws
    // ClassCastException or, when the types match, leaves a field holding the wrong view. A local
    // field count of 0 means nothing is observed.
    super(bindingComponent, root, 0
      , (AppCompatImageView) bindings[19]
      , (RelativeLayout) bindings[17]
      , (TextView) bindings[27]
      , (LinearLayout) bindings[26]
      , (AppCompatImageView) bindings[2]
      , (AppCompatImageView) bindings[3]
      , (LinearLayout) bindings[21]
      , (View) bindings[20]
      , (LinearLayout) bindings[15]
      , (LinearLayout) bindings[22]
      , (TextView) bindings[23]
      , (AppCompatImageView) bindings[18]
      , (RecyclerView) bindings[29]
      , (TextView) bindings[14]
      , (AppCompatImageView) bindings[9]
      , (FrameLayout) bindings[4]
      , (FrameLayout) bindings[7]
      , (AppCompatImageView) bindings[6]
      , (LinearLayout) bindings[1]
      , (TextView) bindings[10]
      , (CircleImageView) bindings[5]
      , (ProgressBar) bindings[8]
      , (TextView) bindings[25]
      , (LinearLayout) bindings[24]
      , (TextView) bindings[16]
      , (TextView) bindings[28]
      , (TextView) bindings[11]
      , (TextView) bindings[13]
      , (TextView) bindings[12]
      );
    // The root is kept in this class rather than passed to the base, and its tag is cleared now
    // that mapping is done.
    this.rootLayout2 = (LinearLayout) bindings[0];
    this.rootLayout2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One set bit is enough to make hasPendingBindings true. requestRebind then asks for
        // executeBindings to run, and here that only resets the word to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
