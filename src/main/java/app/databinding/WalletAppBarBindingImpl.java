/*
 * Binds a coordinator layout that holds an app bar with an included wallet header and a frame
 * container for wallet content. mapBindings fills four slots: 0 the coordinator root, 1 the tagged
 * app bar, 2 the included header binding and 3 the container from VIEW_IDS. The header binding,
 * held as mainContentBinding, is registered as a child, so invalidation, pending checks, the
 * lifecycle owner and rebinds all reach it after this binding's own dirtyFlags are handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.dornerel.jo.R;

/**
 * Wallet app bar binding implementation class which extend the app bar main binding.
 */
public class WalletAppBarBindingImpl extends AppBarMainBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        // The header_wallet layout is included inside slot 1, the AppBarLayout, and its binding
        // goes to slot 2.
        INCLUDES.setIncludes(1, new String[]{"header_wallet"}, new int[]{2}, new int[]{R.layout.header_wallet});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.walletContainer, 3);
    }

    @NonNull
    private final CoordinatorLayout rootLayout;
    private long dirtyFlags = -1;

    public WalletAppBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings here is the static method inherited from ViewDataBinding, the same call the
        // other bindings make through the class name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private WalletAppBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppBarLayout) bindings[1],
            (ImageTitleBinding) bindings[2],
            (FrameLayout) bindings[3] );
        // Slot 1 is not in VIEW_IDS, so mapBindings found the app bar by its binding tag, which is
        // cleared here.
        this.appBarLayout.setTag(null);
        this.setContainedBinding(this.mainContentBinding);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 forces a full rebind; bit 1 is reserved for changes reported by the header
            // through onHeaderWalletChanged.
            this.dirtyFlags = 2;
        }

        this.mainContentBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.mainContentBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mainContentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onHeaderWalletChanged((ImageTitleBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 sets bit 1 and reports a change; every other field id is ignored and returns
     * false.
     */
    private boolean onHeaderWalletChanged(ImageTitleBinding ImageTitleBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

        // Runs the header's pending bindings now, after this binding's flags have been cleared.
        executeBindingsOn(this.mainContentBinding);
    }
}
