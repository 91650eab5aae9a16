/*
 * Binds an error layout rooted in a LinearLayout with an image, a title, a message and two
 * buttons, none of which take bound values. mapBindings fills a six-slot array from the ids in
 * VIEW_IDS plus the root at slot 0, and the private constructor casts each slot into the
 * ErrorViewBinding constructor before tagging the root. invalidateAll sets dirtyFlags to 1 and
 * requests a rebind; executeBindings only resets the flags, which is all hasPendingBindings
 * checks.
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

import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public class ErrorViewBindingImpl extends ErrorViewBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.imageView, 1);
        VIEW_IDS.put(R.id.errorTitleTextView, 2);
        VIEW_IDS.put(R.id.errorMessageTextView, 3);
        VIEW_IDS.put(R.id.tryAgainButton, 4);
        VIEW_IDS.put(R.id.barcodeButton, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public ErrorViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private ErrorViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so slots 5, 3, 2, 1 and 4 must line up with the superclass
        // parameters; a mismatch gives a ClassCastException on construction or, where types agree,
        // a field holding the wrong view, and since both buttons share one type, swapping 4 and 5
        // would not fail.
        super(bindingComponent, root, 0,
                (MaterialButton) bindings[5],
            (TextView) bindings[3],
            (TextView) bindings[2],
            (AppCompatImageView) bindings[1],
            (MaterialButton) bindings[4] );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
