/*
 * Binds a card to the parent class's fields. The card holds a header, two description texts, a
 * MaterialButton and one more TextView. mapBindings fills six slots: slot 0 is the root CardView,
 * held privately here, and slots 1 to 5 come from the ID map. The private constructor casts the
 * slots in the parent's order, then clears the root's tag, links the root to this binding and
 * queues the first rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public class ReorderItemBinding extends ActionBarBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewHeader, 1);
        sViewsWithIds.put(R.id.textViewDesc, 2);
        sViewsWithIds.put(R.id.textViewDesc1, 3);
        sViewsWithIds.put(R.id.buttonSwitch, 4);
        sViewsWithIds.put(R.id.buttonReOrder, 5);
    }

    private
    @NonNull
    CardView rootCard;
    /**
     * Any non-zero value means a rebind is pending. The value -1 covers the time before
     * invalidateAll sets 1.
     */
    private long mDirtyFlags = -1;

    public ReorderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ReorderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // buttonReOrder (slot 5) is cast to TextView, not MaterialButton, and comes first.
        // textViewDesc (slot 2) and textViewDesc1 (slot 3) are passed after the switch button but
        // before the header from slot 1.
        super(bindingComponent, root, 0, (TextView) bindings[5],
                (MaterialButton) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1]
        );
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
