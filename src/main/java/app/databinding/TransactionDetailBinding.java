/*
 * Binds a transaction detail panel. A RelativeLayout root holds a header line, an image, an
 * amount, an info text and title/value text pairs for date, id, type and reference. The
 * constructor maps twelve ids and the root into slots and passes them in superclass order. No
 * values are bound, so the only state is a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class TransactionDetailBinding extends TransactionDetailBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        // Each title id precedes its value id. Titles land in slots 5, 7, 9 and 11, and each value
        // takes the even slot just after its title.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.headerLine, 1);
        viewIds.put(R.id.transactionImage, 2);
        viewIds.put(R.id.textViewTransactionAmount, 3);
        viewIds.put(R.id.transactionInfoTextView, 4);
        viewIds.put(R.id.textViewTransactionDateTitle, 5);
        viewIds.put(R.id.textViewTransactionDate, 6);
        viewIds.put(R.id.textViewTransactionIdTitle, 7);
        viewIds.put(R.id.textViewTransactionId, 8);
        viewIds.put(R.id.textViewTransactionTypeTitle, 9);
        viewIds.put(R.id.textViewTransactionType, 10);
        viewIds.put(R.id.textViewReferenceTitle, 11);
        viewIds.put(R.id.textViewReference, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    private long dirtyFlags = 0xffffffffffffffffL;

    public TransactionDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIds));
    }
    private TransactionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order puts each value before its title: slot 12, the reference value, then
        // slot 11, its title. The header line in slot 1 goes in as a plain View.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[4]
            );
        // The root stays private because the superclass takes no parameter for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A first pass is requested once every field is set.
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
        // This read takes the same lock as the writes in invalidateAll and executeBindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
