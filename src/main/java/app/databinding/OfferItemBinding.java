/*
 * Binds a list row whose LinearLayout root holds an image, an offer name, a date-time text, coin
 * and receipt texts, a receipt image and a divider, exposed as superclass fields. No values are
 * bound. A single dirty flag only tracks whether a pass has been requested, and executeBindings
 * simply clears it.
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

public class OfferItemBinding extends DetailRowBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.imageView, 1);
        viewIds.put(R.id.textViewOfferName, 2);
        viewIds.put(R.id.textTransactionDateTime, 3);
        viewIds.put(R.id.viewReceiptTextView, 4);
        viewIds.put(R.id.textViewCoins, 5);
        viewIds.put(R.id.dividerView, 6);
        viewIds.put(R.id.viewReceiptImageView, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long dirtyFlags = 0xffffffffffffffffL;

    public OfferItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the seven viewIds entries at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private OfferItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The divider in slot 6 is passed as a plain View, so its superclass field has no narrower
        // widget type. Arguments follow superclass order; for example, slot 3, the date-time text,
        // goes third.
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (AppCompatImageView) bindings[7]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the new binding pending so a first pass is scheduled.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
