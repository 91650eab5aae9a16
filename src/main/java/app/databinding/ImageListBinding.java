/*
 * Binds a RelativeLayout that holds a shimmer placeholder, a LinearLayout with a RecyclerView, and
 * two included layouts backed by an ErrorViewBinding and an EmptyViewLayoutBinding. The two
 * included bindings are linked as contained children, so invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass on to them. A change reported by either child
 * sets its own bit in the dirty-flag word. That bit keeps hasPendingBindings true until
 * executeBindings clears the word and runs the children's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerel.jo.R;

public class ImageListBinding extends ShimmerListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Both layouts are included under the root (slot 0), and their bindings land in slots 2 and 3.
    // Slot 1, the shimmer layout, has neither an id entry nor an include, so mapBindings finds it
    // by its binding tag, which is why the constructor clears its tag.
    sIncludes.setIncludes(0, 
        new String[] {"new_error_view_layout", "empty_view_layout"},
        new int[] {2, 3},
        new int[] {R.layout.new_error_view_layout,
            R.layout.empty_view_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linearLayout, 4);
    sViewsWithIds.put(R.id.imageRecyclerView, 5);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public ImageListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ImageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 2 gives one observer slot to each included binding: slot 0 to the
    // EmptyViewLayoutBinding and slot 1 to the ErrorViewBinding, matching the cases in
    // onFieldChange.
    super(bindingComponent, root, 2
      , (EmptyViewLayoutBinding) bindings[3]
      , (ErrorViewBinding) bindings[2]
      , (RecyclerView) bindings[5]
      , (LinearLayout) bindings[4]
      , (ShimmerFrameLayout) bindings[1]
      );
    this.rootLayout = (RelativeLayout) bindings[0];
    // setContainedBinding makes each child send its rebind requests through this binding instead
    // of scheduling its own.
    setContainedBinding(this.emptyStateBinding);
    setContainedBinding(this.loadingBinding);
    this.rootLayout.setTag(null);
    this.shimmerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-refresh bit, while 0x1 and 0x2 are kept for changes from the empty and
        // error children.
        mDirtyFlags = 0x4L;
    }
    loadingBinding.invalidateAll();
    emptyStateBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (loadingBinding.hasPendingBindings()) {
        return true;
    }
    if (emptyStateBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    loadingBinding.setLifecycleOwner(lifecycleOwner);
    emptyStateBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onEmptyViewChanged((EmptyViewLayoutBinding) object, fieldId);
      case 1 :
        return onErrorViewChanged((ErrorViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onEmptyViewChanged(EmptyViewLayoutBinding EmptyView, int fieldId) {
    switch (fieldId) {
      // Only field id 0 counts as a change. For example, flags 0x0 become 0x1, while any other
      // field id falls through and returns false.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }
  private boolean onErrorViewChanged(ErrorViewBinding ErrorView, int fieldId) {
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

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(loadingBinding);
    executeBindingsOn(emptyStateBinding);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
