/*
 * Finds the views of a filter-and-sort layout by id and passes them to FilterBarBinding's
 * constructor. mapBindings walks the inflated view tree, placing the root at slot 0 and each view
 * listed in VIEW_IDS at its mapped slot. The private constructor then casts each slot to the type
 * the parent expects. The layout has no variables and no observed fields, so the dirty flag only
 * records whether the first, empty rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

/**
 * Views of bottom_sheet_profile_options.xml: the sheet header and its two options.
 */
public class AddListDialogBinding extends FilterBarBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Maps each view id to its slot in the bindings array; any change to a slot number must
        // match the cast index in the constructor.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.headerLayout, 1);
        VIEW_IDS.put(R.id.iconImageView, 2);
        VIEW_IDS.put(R.id.titleTextView, 3);
        VIEW_IDS.put(R.id.labelTextView, 4);
        VIEW_IDS.put(R.id.filterLayout, 5);
        VIEW_IDS.put(R.id.filterTextView, 6);
        VIEW_IDS.put(R.id.sortLayout, 7);
        VIEW_IDS.put(R.id.sortTextView, 8);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts at -1, so hasPendingBindings reports true before the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public AddListDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0, id views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }

    private AddListDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots from VIEW_IDS decide which view becomes which argument: slot 3 (titleTextView)
        // is the first TextView passed and slot 6 (filterTextView) the last; the 0 means no fields
        // are observed.
        super(bindingComponent, root, 0, (TextView) bindings[3], (LinearLayoutCompat) bindings[1],
                (TextView) bindings[4], (AppCompatImageView) bindings[2],
                (LinearLayoutCompat) bindings[5], (LinearLayoutCompat) bindings[7],
                (TextView) bindings[8], (TextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag set on the root while the layout was inflated; setRootTag then stores
        // this binding on the root so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the layout dirty and requests a rebind; since executeBindings only clears the
        // flag, this just brings hasPendingBindings back to false.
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
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
