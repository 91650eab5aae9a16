/*
 * Binds a search screen with a text field, a clear icon, a search button and a suggestions list,
 * and the layout declares no variables or expressions. The constructor fills the slots once
 * through mapBindings and passes the typed views to SearchBarBinding. The dirty-flag methods only
 * record whether a rebind is pending: invalidateAll sets the flag and schedules a rebind, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_populate_area_block.xml: the area search field with its clear and search
 * buttons and the suggestions.
 */
public class AreaSearchBinding2 extends SearchBarBinding {

    /**
     * Null because nothing is included, so only the id table guides mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Ids take slots 1 to 5, with slot 0 kept for the root. Adding a view means raising the
        // slot count passed to mapBindings as well.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.searchBarLayout, 1);
        VIEW_IDS.put(R.id.etSearch, 2);
        VIEW_IDS.put(R.id.imgCloseSearch, 3);
        VIEW_IDS.put(R.id.btnSearch, 4);
        VIEW_IDS.put(R.id.rvSuggestions, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the
     * whole-layout bit.
     */
    private long dirtyFlags = -1L;

    public AreaSearchBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0, id views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private AreaSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, so slot 5, the suggestions list, goes
        // first. A local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0, (RecyclerView) bindings[5], (MaterialButton) bindings[4],
                (EditText) bindings[2], (AppCompatImageView) bindings[3],
                (RelativeLayout) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be fetched again from that view.
        setRootTag(root);
        // Marks the layout dirty so one binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the whole-layout bit.
            dirtyFlags = 0x1L;
        }
        // Called outside the lock, since it only schedules executeBindings for later.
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
        // With no expressions, a pass only clears the flags, which turns hasPendingBindings false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
