/*
 * Binds a gift-card balance layout of 11 slots, in which a RelativeLayout hosts an included
 * empty_view_layout bound as headerBinding. The static tables guide mapBindings, and the private
 * constructor unpacks the resulting array into the superclass fields. The mDirtyFlags value,
 * guarded by synchronized(this), is set by invalidateAll and by onFieldChange and is read by
 * hasPendingBindings. executeBindings clears the flags without reading them, so it sets no view
 * values of its own. Its only work is to forward each pass to the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dornerel.jo.R;

public class GiftCardBarcodeBindingImpl extends GiftCardBalanceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view in slot 1 includes empty_view_layout, and its binding goes to slot 2, which the
        // constructor casts to EmptyViewLayoutBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"empty_view_layout"},
            new int[] {2},
            new int[] {R.layout.empty_view_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.giftCardView, 3);
        sViewsWithIds.put(R.id.giftCardImageView, 4);
        sViewsWithIds.put(R.id.labelTextView, 5);
        sViewsWithIds.put(R.id.textInputLayout, 6);
        sViewsWithIds.put(R.id.giftCardBarcodeEditText, 7);
        sViewsWithIds.put(R.id.buttonFrameLayout, 8);
        sViewsWithIds.put(R.id.btnCheckNow, 9);
        sViewsWithIds.put(R.id.backButton, 10);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public GiftCardBarcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 11 slots using the two tables above, and the private constructor reads
        // them back by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GiftCardBarcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the included binding, which reaches onFieldChange as
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (Button) bindings[10]
            , (MaterialButton) bindings[9]
            , (FrameLayout) bindings[8]
            , (RelativeLayout) bindings[1]
            , (EmptyViewLayoutBinding) bindings[2]
            , (TextInputEditText) bindings[7]
            , (AppCompatImageView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[5]
            , (TextInputLayout) bindings[6]
            );
        // The include host in slot 1 is listed in no id table, and its tag is reset once it has
        // been found.
        this.relativeLayout.setTag(null);
        setContainedBinding(this.headerBinding);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind. It is only tested through the nonzero check in
                // hasPendingBindings.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding makes its own values reapply on the next pass.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the included binding has changes.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and returns true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout shares this binding's lifecycle.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEmptyViewChanged((EmptyViewLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onEmptyViewChanged(EmptyViewLayoutBinding binding, int fieldId) {
        // Only fieldId 0 sets bit 0 and returns true. Other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags without reading them, because no view value here depends on which
            // bit was set.
            mDirtyFlags = 0;
        }
        // The only binding work: it flushes the included layout's pending bindings on every pass.
        executeBindingsOn(headerBinding);
    }
    // dirty flag: bit 0 marks a changed empty view, bit 1 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
