/*
 * Binds a header bar layout with back, menu and logo areas, a title and a barcode image, none of
 * which have binding expressions. The view tree is mapped into eight slots with no includes. The
 * dirty flag exists only to report pending work between invalidateAll and the next
 * executeBindings.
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

public class BarcodeHeaderBinding extends ItemPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 7 are found by id; slot 0 is the one tagged view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backLinearLayout, 1);
        sViewsWithIds.put(R.id.imgVBack, 2);
        sViewsWithIds.put(R.id.menuLinearLayout, 3);
        sViewsWithIds.put(R.id.logoLinearLayout, 4);
        sViewsWithIds.put(R.id.ivAppLogo, 5);
        sViewsWithIds.put(R.id.titleTextView, 6);
        sViewsWithIds.put(R.id.barcodeImageView, 7);
    }

    private long dirtyFlags = -1;

    public BarcodeHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the tagged view at 0 plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
    }

    private BarcodeHeaderBinding(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        // Zero local observed fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[5], (LinearLayout) bindings[0], (LinearLayout) bindings[4], (LinearLayout) bindings[3], (TextView) bindings[6]);
        this.leftLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No expressions to evaluate, so binding only clears the flag.
        synchronized (this) {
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
            // Setting 1 makes hasPendingBindings return true until the scheduled executeBindings
            // clears it. It also replaces the initial -1 during construction.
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
