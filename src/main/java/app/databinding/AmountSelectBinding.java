/*
 * Binds the amount-entry layout. The static id map gives each named view a slot, and mapBindings
 * fills an array of 11 views from the root. The private constructor then hands those views to
 * AmountSelectBaseBinding in that constructor's parameter order. The layout binds no variables or
 * observed fields, so invalidateAll, executeBindings and hasPendingBindings only move a single
 * dirty bit: it is set during construction and cleared by the first rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.dornerel.jo.R;

public class AmountSelectBinding extends AmountSelectBaseBinding {

    /**
     * No other layouts are included, so mapBindings receives null for the includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Slot numbers start at 1 because slot 0 holds the tagged root view; the highest slot is
        // 10, which is why mapBindings is asked for 11 entries.
        viewIdMap.put(R.id.llAmount, 1);
        viewIdMap.put(R.id.enterAmountLabelTextView, 2);
        viewIdMap.put(R.id.linearLayout, 3);
        viewIdMap.put(R.id.amountEditText, 4);
        viewIdMap.put(R.id.kwdTextView, 5);
        viewIdMap.put(R.id.textViewSelectTitle, 6);
        viewIdMap.put(R.id.recyclerViewAmt, 7);
        viewIdMap.put(R.id.msgLayout, 8);
        viewIdMap.put(R.id.infoTextView, 9);
        viewIdMap.put(R.id.proceedToPayButton, 10);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public AmountSelectBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }
    private AmountSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots out of id order, for example slot 4 (amountEditText) goes first as
        // an EditText; the 0 declares that no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag on the root layout now that mapBindings has used it to place the
        // view in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            return dirtyFlags != 0;
        }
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
