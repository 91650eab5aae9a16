/*
 * Binds a card layout whose views are found by resource id into nine slots, with the root
 * MaterialCardView in slot 0, and hands them to ActiveCardBaseBinding as typed fields. The binding
 * declares no variables and observes no fields, so its only state is a dirty-flag word.
 * Construction and invalidateAll set that word and ask for a rebind, hasPendingBindings reports
 * whether it is non-zero, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerel.jo.R;

public class ActiveCardBinding extends ActiveCardBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to the slot that mapBindings fills. These slot numbers must match the
    // indexes read in the private constructor; for example, activateImageView is put in slot 7 and
    // cast from bindings[7].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView, 1);
    sViewsWithIds.put(R.id.tagTextView, 2);
    sViewsWithIds.put(R.id.titleTextView, 3);
    sViewsWithIds.put(R.id.validTextView, 4);
    sViewsWithIds.put(R.id.termsConditionTextView, 5);
    sViewsWithIds.put(R.id.activeCardView, 6);
    sViewsWithIds.put(R.id.activateImageView, 7);
    sViewsWithIds.put(R.id.activateTextView, 8);
  }

  public ActiveCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 9 is the root slot plus slots 1 to 8 from the id map. mapBindings writes into this
    // array by slot number, so the size must be larger than the highest slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActiveCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (AppCompatImageView) bindings[7]
      , (TextView) bindings[8]
      , (MaterialCardView) bindings[6]
      , (MaterialCardView) bindings[0]
      , (AppCompatImageView) bindings[1]
      , (TextView) bindings[2]
      , (TextView) bindings[5]
      , (TextView) bindings[3]
      , (TextView) bindings[4]
      );
    this.rootCardView.setTag(null);
    setRootTag(root);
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
