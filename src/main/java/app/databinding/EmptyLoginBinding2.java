/*
 * Binds a FrameLayout screen holding an image, two texts, a MaterialButton and a plain Button, and
 * passes all five views to the superclass. mapBindings fills a six-slot array from the id map, and
 * the private constructor casts each slot to its widget type. Only a single dirty flag is kept,
 * because there are no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public class EmptyLoginBinding2 extends ActionButtonsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;
    @NonNull
    private final FrameLayout rootLayout;

    static {
        viewIdMap = new SparseIntArray();
        EmptyLoginBinding2.viewIdMap.put(R.id.emptyImageview, 1);
        EmptyLoginBinding2.viewIdMap.put(R.id.lblnonlogedin, 2);
        EmptyLoginBinding2.viewIdMap.put(R.id.lblnonlogedindesc, 3);
        // btnLogin and btnLogins are two different ids, in slots 4 and 5. The constructor casts
        // slot 4 to MaterialButton and slot 5 to Button, so the layout types must match or the
        // cast throws.
        EmptyLoginBinding2.viewIdMap.put(R.id.btnLogin, 4);
        EmptyLoginBinding2.viewIdMap.put(R.id.btnLogins, 5);
    }

    public EmptyLoginBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // The 6 is the array length: the root at slot 0 plus five mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, EmptyLoginBinding2.includedLayouts, EmptyLoginBinding2.viewIdMap));
    }

    private EmptyLoginBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The argument order differs from the slot order. The buttons in slots 4 and 5 come first,
        // then the image in slot 1 and the texts in slots 2 and 3.
        super(bindingComponent, view, 0, (MaterialButton) array[4], (Button) array[5], (AppCompatImageView) array[1], (TextView) array[2], (TextView) array[3]);
        this.dirtyFlags = -1L;
        // The root FrameLayout lives only here, in a private field, and is untagged so its tag is
        // free after mapping.
        this.rootLayout = (FrameLayout) array[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
        // This must come last, after every field is set, because invalidateAll requests a rebind
        // on this binding.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // There are no observed fields, so changes never mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Stores nothing for any id and still returns true.
        return true;
    }
}
