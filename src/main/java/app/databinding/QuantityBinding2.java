/*
 * Binds a RelativeLayout root that holds two FrameLayouts with an image each, a ProgressBar and
 * two TextViews. All of them are found by id into eight slots and passed to ProgressCardBinding.
 * No variables or fields are observed, so the dirty-flag word, set by invalidateAll and cleared by
 * executeBindings, is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class QuantityBinding2 extends ProgressCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 7 here must line up with the bindings[] indexes cast in the private constructor;
    // for example, imgMinus in slot 2 is cast to AppCompatImageView.
    sViewsWithIds.put(R.id.minusFrameLayout, 1);
    sViewsWithIds.put(R.id.imgMinus, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.txtvStockQuntity, 4);
    sViewsWithIds.put(R.id.txtVquantityLable, 5);
    sViewsWithIds.put(R.id.plusFrameLayout, 6);
    sViewsWithIds.put(R.id.imgPlus, 7);
  }

  public QuantityBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private QuantityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange has no cases.
    super(bindingComponent, root, 0
      , (AppCompatImageView) bindings[2]
      , (AppCompatImageView) bindings[7]
      , (FrameLayout) bindings[1]
      , (FrameLayout) bindings[6]
      , (ProgressBar) bindings[3]
      , (RelativeLayout) bindings[0]
      , (TextView) bindings[5]
      , (TextView) bindings[4]
      );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll comes last, so the first rebind is requested only after every field and the
    // root tag are in place.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
