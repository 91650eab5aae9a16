/*
 * Binds an empty-state layout (an image, a title, a message and a button) to the parent class's
 * fields, while keeping the root LinearLayout in a private field of its own. mapBindings fills
 * five slots: slot 0 is the root, and slots 1 to 4 come from the ID map. The private constructor
 * passes slots 1 to 4 up in the parent's order, then stores slot 0 itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public class EmptyStateBinding2 extends ButtonTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emptyImageview, 1);
        sViewsWithIds.put(R.id.emptyTittleTextView, 2);
        sViewsWithIds.put(R.id.emptyTextView, 3);
        sViewsWithIds.put(R.id.btnFilterChange, 4);
    }

    /**
     * Held here because the parent constructor takes no root view. Only the constructor reads it,
     * to clear its tag.
     */
    private
    @NonNull
    LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public EmptyStateBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EmptyStateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[4],
                (AppCompatImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared once the view has been found, and setRootTag then ties the root view
        // to this binding. invalidateAll runs last, to queue the first rebind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending, so 1 marks the single dirty state used here.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
