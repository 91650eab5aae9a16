/*
 * Binds a CardView message panel with an image, a message text and a horizontal dotted progress
 * view, passed to the superclass as fields. No expressions are bound. A dirty flag set by
 * invalidateAll and cleared by executeBindings is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;
import com.dornerel.jo.utilities.HorizontalDottedProgress;

public class ProgressMessageBinding extends DottedProgressBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.imageView, 1);
        viewIds.put(R.id.messageTextView, 2);
        viewIds.put(R.id.horizontalProgressView, 3);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    private long dirtyFlags = 0xffffffffffffffffL;

    public ProgressMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the CardView root at 0 and the three viewIds entries at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private ProgressMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes first because the superclass takes the progress view before the image and
        // the text.
        super(bindingComponent, root, 0
            , (HorizontalDottedProgress) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass right after the views are wired.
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
