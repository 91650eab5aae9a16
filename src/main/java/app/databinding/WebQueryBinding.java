/*
 * Binds a RelativeLayout screen with a WebView, a query form and an included error-view layout,
 * passing seven views and the error binding to the superclass. mapBindings fills a nine-slot array
 * using an include set on the root (slot 1) and seven mapped ids (slots 2 to 8). The constructor
 * registers the inherited includedBinding as a contained child, and that child is the single
 * observed field (id 0), so its changes set bit 0x1. executeBindings, hasPendingBindings,
 * invalidateAll and setLifecycleOwner all pass on to the child as well, keeping the screen and the
 * error view in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.dornerel.jo.R;

public class WebQueryBinding extends CheckoutFormBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        (includedLayouts = new ViewDataBinding.IncludedLayouts(9)).setIncludes(0, new String[]{"new_error_view_layout"}, new int[]{1}, new int[]{R.layout.new_error_view_layout});
        (viewIdMap = new SparseIntArray()).put(R.id.webView, 2);
        // The mapped ids take slots 3 to 8 in order after the WebView in slot 2. The include's
        // binding is in slot 1 and the root in slot 0.
        WebQueryBinding.viewIdMap.put(R.id.linearSendQuery, 3);
        WebQueryBinding.viewIdMap.put(R.id.textViewTitle, 4);
        WebQueryBinding.viewIdMap.put(R.id.textInputLayoutQuery, 5);
        WebQueryBinding.viewIdMap.put(R.id.editTextQuery, 6);
        WebQueryBinding.viewIdMap.put(R.id.btnlayout, 7);
        WebQueryBinding.viewIdMap.put(R.id.btnSend, 8);
    }

    public WebQueryBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // 9 matches the IncludedLayouts size and covers slot 8, the highest used.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, WebQueryBinding.includedLayouts, WebQueryBinding.viewIdMap));
    }

    private WebQueryBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The local field count of 1 reserves field id 0 for the included binding. Slot 1 is cast
        // to ErrorViewBinding rather than a view.
        super(bindingComponent, view, 1, (MaterialButton) array[8], (LinearLayout) array[7], (EditText) array[6], (ErrorViewBinding) array[1], (LinearLayout) array[3], (TextInputLayout) array[5], (TextView) array[4], (WebView) array[2]);
        this.dirtyFlags = -1L;
        // This links includedBinding to this binding as a child. invalidateAll below calls
        // includedBinding, so the field must not be null here.
        this.setContainedBinding(this.includedBinding);
        this.rootLayout = (RelativeLayout) array[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Only property id 0 marks this binding dirty and returns true. Other ids are ignored.
     */
    private boolean onErrorViewChanged(final ErrorViewBinding errorViewBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                // ORing preserves the invalidate-all bit, so 2 becomes 3 until executeBindings
                // resets it to 0.
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Applies the error view's pending bindings in the same pass, after this binding's own
        // flags are cleared.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // This binding's own flags are checked first, and then the child's, so a dirty error view
        // alone makes this return true.
        return this.includedBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the invalidate-all bit. Bit 0x1 is kept for changes in the included binding.
            this.dirtyFlags = 2L;
        }
        this.includedBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n != 0) {
            return false;
        }
        // Field id 0 is the only observed field, so its object is cast to ErrorViewBinding. Every
        // other id returns false.
        return this.onErrorViewChanged((ErrorViewBinding) o, n2);
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included error view the same lifecycle owner, so its lifecycle-aware data
        // follows this screen.
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Any id and value are accepted, nothing is stored, and true is returned.
        return true;
    }
}
