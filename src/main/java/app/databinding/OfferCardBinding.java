/*
 * Binds a card holding a view-all text, with no expressions or observed fields. mapBindings yields
 * two slots: the tagged card at 0 and the text found by id at 1. invalidateAll sets a single flag
 * bit, which executeBindings clears without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class OfferCardBinding extends CardTextBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // The view-all text is reached by id at slot 1.
        sViewsWithIds.put(R.id.tvViewAllOffer, 1);
    }

    private long dirtyFlags = -1;

    public OfferCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }

    private OfferCardBinding(DataBindingComponent bindingComponent,
                             View root, Object[] bindings) {
        // No local observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0, (CardView) bindings[0], (TextView) bindings[1]);
        this.cardView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind; clearing the flag is the whole pass.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A pending flag makes hasPendingBindings return true until the scheduled
            // executeBindings runs.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
