/*
 * Binds a transaction-history layout whose root RelativeLayout holds status labels, a list, an
 * empty-state block, a progress bar and a main-page button, all passed to the superclass as
 * fields. No expressions or observed fields are bound, so the dirty flag only records that a pass
 * was requested. invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports
 * whether it is set.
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

import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public class EmptyHistoryBinding extends EmptyHistoryBaseBinding  {

    /**
     * There are no include tags, so mapBindings has nothing to nest.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.statusLabel, 1);
        viewIds.put(R.id.statusTextView, 2);
        viewIds.put(R.id.tv_label, 3);
        viewIds.put(R.id.tvKd, 4);
        viewIds.put(R.id.tvTransactionHistory, 5);
        viewIds.put(R.id.rvTransactionHistory, 6);
        viewIds.put(R.id.llNoTranHistory, 7);
        viewIds.put(R.id.emptyImageview, 8);
        viewIds.put(R.id.emptyLabelTextView, 9);
        viewIds.put(R.id.emptyDescTextView, 10);
        viewIds.put(R.id.progressBar, 11);
        viewIds.put(R.id.frameLayout, 12);
        viewIds.put(R.id.btnMainPage, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    private long dirtyFlags = 0xffffffffffffffffL;

    public EmptyHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root at 0 plus the thirteen viewIds entries at 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIds));
    }
    private EmptyHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in its own parameter order, not slot order. Slot 13, the
        // main-page button, comes first.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[13]
            , (TextView) bindings[10]
            , (AppCompatImageView) bindings[8]
            , (TextView) bindings[9]
            , (FrameLayout) bindings[12]
            , (LinearLayout) bindings[7]
            , (ProgressBar) bindings[11]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the root's tag after mapping. setRootTag then links the root view back to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts with a pass pending, so the first frame runs executeBindings.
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
            if (dirtyFlags != 0) {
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
        // The constructor declared zero local fields, so no observable is registered to report
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
