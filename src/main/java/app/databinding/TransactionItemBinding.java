/*
 * Binds a wallet transaction row: a LinearLayout root at slot 0 and six views found by id at slots
 * 1 to 6, namely an image, four text views and a right arrow. All seven are passed to the
 * superclass. No data is bound, so rebinding only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class TransactionItemBinding extends RowWalletTransactionItemBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.transactionImage, 1);
        viewIdMap.put(R.id.textViewTransactionType, 2);
        viewIdMap.put(R.id.textViewTransactionDetail, 3);
        viewIdMap.put(R.id.textViewTransactionDate, 4);
        viewIdMap.put(R.id.textViewTransactionAmount, 5);
        viewIdMap.put(R.id.appCompactImageRightArrow, 6);
    }

    private long dirtyFlags = -1;

    public TransactionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 holds the tagged root and indexes 1 to 6 hold the ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private TransactionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in reverse slot order, from the arrow at slot 6 down to the image at slot
        // 1, except that the root layout at slot 0 comes second.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[6]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (AppCompatImageView) bindings[1]
            );
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1;
        }
        // requestRebind schedules executeBindings, which here only clears the flag back to 0.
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
        // With a local field count of 0 nothing is observed, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
