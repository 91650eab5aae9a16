/*
 * Binds a wallet header, a relative layout holding a back image and a title. mapBindings fills
 * three slots; the private constructor passes slots 1 and 2 to the superclass, keeps the root,
 * tags it and schedules a first rebind. There are no variables or observed fields, so rebinding
 * only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class WalletHeaderBinding extends ImageTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root from slot 0, held here instead of going into the superclass call.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Ids take slots 1 and 2; with the root at 0, the count is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backWalletImageView, 1);
        sViewsWithIds.put(R.id.headerTitleTextView, 2);
    }

    public WalletHeaderBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
            // One bit marks a full rebind, and hasPendingBindings reports true until
            // executeBindings clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variables: every id is accepted and the value is ignored.
        return true;
    }

    private WalletHeaderBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The image comes before the title, matching slots 1 and 2.
        super(dataBindingComponent, view, 0, (AppCompatImageView) objArr[1], (TextView) objArr[2]);
        this.mboundView0 = (RelativeLayout) objArr[0];
        this.mboundView0.setTag(null);

        setRootTag(view);
        invalidateAll();
    }
}
