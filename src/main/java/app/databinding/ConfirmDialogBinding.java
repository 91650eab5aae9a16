/*
 * Binds the campaign confirmation dialog's icon, title, message and two buttons, with no data
 * variables. The public constructor has mapBindings collect the root and five id views into a
 * 6-slot array. The private constructor casts the views for DualButtonDialogBinding, keeps the
 * root itself and calls invalidateAll. dirtyFlags is the only state: 1 means a rebind is pending,
 * and 0 means executeBindings has run.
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
import com.dornerel.jo.utilities.DebouncedMaterialButton;

/**
 * Views of dialog_quanodex_campaign_activation.xml: the confirmation to redeem a campaign, with the
 * yes and no buttons.
 */
public class ConfirmDialogBinding extends DualButtonDialogBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iconImageView, 1);
        VIEW_IDS.put(R.id.titleTextView, 2);
        VIEW_IDS.put(R.id.tvMessage, 3);
        VIEW_IDS.put(R.id.yesButton, 4);
        VIEW_IDS.put(R.id.noButton, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public ConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0, id views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go in out of order: icon 1, yes button 4, title 2, message 3 and no button 5,
        // matching the base constructor's parameters. Swapping 4 and 5 would still compile and
        // run, but each button field would get the other's view.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1],
                (DebouncedMaterialButton) bindings[4], (TextView) bindings[2],
                (TextView) bindings[3], (DebouncedMaterialButton) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the whole-layout bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value, 1 after invalidateAll, means executeBindings has not run since.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as taken.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
