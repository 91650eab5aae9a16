/*
 * Binds a product customisation row's views, with no data variables. mapBindings collects the root
 * and 14 id views into a 15-slot array. The private constructor casts the slots to the types
 * FormFieldsBinding expects, keeps the root LinearLayout and calls invalidateAll. dirtyFlags,
 * accessed only under synchronized(this), is the only state. executeBindings clears it without
 * writing to any view, so the views keep whatever the layout or the calling code set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of row_main_customize_option.xml: one customisation option of a product, as a drop-down,
 * text fields or a list of values.
 */
public class DropdownOptionsBinding extends FormFieldsBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.headerLayout, 1);
        VIEW_IDS.put(R.id.labelTextView, 2);
        VIEW_IDS.put(R.id.valueTextView, 3);
        VIEW_IDS.put(R.id.hintTextView, 4);
        VIEW_IDS.put(R.id.spinner, 5);
        VIEW_IDS.put(R.id.firstInputLayout, 6);
        VIEW_IDS.put(R.id.firstInputEditText, 7);
        VIEW_IDS.put(R.id.secondInputLayout, 8);
        VIEW_IDS.put(R.id.secondInputEditText, 9);
        VIEW_IDS.put(R.id.itemsRecyclerView, 10);
        VIEW_IDS.put(R.id.emptyTextView, 11);
        VIEW_IDS.put(R.id.errorTextView, 12);
        VIEW_IDS.put(R.id.buttonLayout, 13);
        VIEW_IDS.put(R.id.footerLayout, 14);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts at -1, but invalidateAll in the constructor sets it to 1.
     */
    private long dirtyFlags = -1L;

    public DropdownOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0, id views at 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
    }

    private DropdownOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base's parameter order, not slot order: spinner 5, edit texts 7
        // and 9, texts 2, 3 and 4, header 1, layouts 13 and 14, list 10, empty text 11, input
        // layouts 6 and 8, error text 12. Each slot from 1 to 14 is used exactly once. A cast that
        // does not match the layout throws ClassCastException during construction.
        super(bindingComponent, root, 0, (AppCompatSpinner) bindings[5],
                (TextInputEditText) bindings[7], (TextInputEditText) bindings[9],
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (RelativeLayout) bindings[1], (LinearLayout) bindings[13],
                (LinearLayout) bindings[14], (RecyclerView) bindings[10], (TextView) bindings[11],
                (TextInputLayout) bindings[6], (TextInputLayout) bindings[8],
                (TextView) bindings[12]);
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
        // The lock pairs with invalidateAll and hasPendingBindings. A plain long write is not
        // atomic in Java, so without the lock another thread could read a half-written value.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
