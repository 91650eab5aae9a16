/*
 * Binds the views of a bottom sheet with one text input and two buttons, and the layout declares
 * no variables or expressions. The constructor looks each view up once through mapBindings and
 * hands the typed references to DialogInputBinding. From then on, the dirty-flag methods only
 * track whether a rebind is pending: invalidateAll sets the flag and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports it in between.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of bottom_sheet_add_wish_list.xml: the new wish list name field with its title and the save
 * and cancel buttons.
 */
public class AddNewListBinding extends DialogInputBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings only has the id table to
     * go by.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // array size given to mapBindings is one more than the highest slot here.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.imageView, 1);
        VIEW_IDS.put(R.id.titleTextView, 2);
        VIEW_IDS.put(R.id.descriptionTextView, 3);
        VIEW_IDS.put(R.id.inputLayout, 4);
        VIEW_IDS.put(R.id.inputEditText, 5);
        VIEW_IDS.put(R.id.primaryButton, 6);
        VIEW_IDS.put(R.id.secondaryButton, 7);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the single
     * whole-layout bit. Any non-zero value counts as a pending rebind.
     */
    private long dirtyFlags = -1L;

    public AddNewListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0, id views at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    private AddNewListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order; for example, slot 2 (the
        // titleTextView id) is passed first. A local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0, (TextView) bindings[2], (MaterialButton) bindings[6],
                (TextInputEditText) bindings[5], (TextView) bindings[3],
                (AppCompatImageView) bindings[1], (MaterialButton) bindings[7],
                (TextInputLayout) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can hand it back later for that
        // view.
        setRootTag(root);
        // Marks the layout dirty so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the whole-layout bit.
            dirtyFlags = 0x1L;
        }
        // Called outside the lock, because requestRebind schedules executeBindings for later
        // rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writers, so a flag set on another thread is seen.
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
            // With no expressions to evaluate, a pass only clears the flags, after which
            // hasPendingBindings returns false.
            dirtyFlags = 0;
        }
    }
}
