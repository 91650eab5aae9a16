/*
 * Binds the reset-password screen. A 17-slot array gives the superclass two tagged layouts, three
 * included bindings (two text fields and an error view) and twelve id-mapped views. The includes
 * are contained in this binding, so invalidation, pending checks, the lifecycle owner and
 * execution all fan out to them. A change reported by an include sets one dirty bit.
 * executeBindings applies both fields' hint, input type and show/hide setting only on a full
 * rebind, then runs each include's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public class ResetPasswordBinding3 extends ProductDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Slot 0, the root, encloses the error view at slot 4. Slot 1 encloses both text-field
        // includes, which share one layout and differ only by slot, 2 and 3.
        includes = new ViewDataBinding.IncludedLayouts(17);
        includes.setIncludes(0, 
            new String[] {"new_error_view_layout"},
            new int[] {4},
            new int[] {R.layout.new_error_view_layout});
        includes.setIncludes(1, 
            new String[] {"view_text_field_custom", "view_text_field_custom"},
            new int[] {2, 3},
            new int[] {R.layout.view_text_field_custom,
                R.layout.view_text_field_custom});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.resetPasswordLinearLayout, 5);
        viewIdMap.put(R.id.relativeLayoutAppBar, 6);
        viewIdMap.put(R.id.imgVClose, 7);
        viewIdMap.put(R.id.textViewAppBarTitle, 8);
        viewIdMap.put(R.id.lineView, 9);
        viewIdMap.put(R.id.lockImageView, 10);
        viewIdMap.put(R.id.createPassTextView, 11);
        viewIdMap.put(R.id.messageTextView, 12);
        viewIdMap.put(R.id.resetButton, 13);
        viewIdMap.put(R.id.invalidTokenLinearLayout, 14);
        viewIdMap.put(R.id.errorMessageTextView, 15);
        viewIdMap.put(R.id.resetTextView, 16);
    }
    
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout mainLayout;

    // 0x1/0x2/0x4: an included binding changed; 0x8: full rebind requested
    private long dirtyFlags = -1;

    public ResetPasswordBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewIdMap));
    }
    private ResetPasswordBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the three cases in onFieldChange. The two text-field
        // includes have the same type, so only the argument position decides which superclass
        // field each becomes: slot 3 is first and slot 2 is tenth.
        super(bindingComponent, root, 3
            , (TextFieldBinding) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (ErrorViewBinding) bindings[4]
            , (AppCompatImageView) bindings[7]
            , (LinearLayout) bindings[14]
            , (View) bindings[9]
            , (AppCompatImageView) bindings[10]
            , (TextView) bindings[12]
            , (TextFieldBinding) bindings[2]
            , (RelativeLayout) bindings[6]
            , (MaterialButton) bindings[13]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            );
        // Each include is made contained, so its rebind requests route through this binding and
        // are run by executeBindingsOn below.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.errorView);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mainLayout = (LinearLayout) bindings[1];
        this.mainLayout.setTag(null);
        setContainedBinding(this.footerBinding);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is left set; the three includes are then invalidated so
                // they also refresh in the same pass.
                dirtyFlags = 0x8L;
        }
        footerBinding.invalidateAll();
        headerBinding.invalidateAll();
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks own flags first, then the footer, header and error view; the first pending one
        // returns true.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to all three includes, so they observe with the same lifecycle as
        // this screen.
        super.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the two text fields and 2 is the error view, giving bits 0x1, 0x2
        // and 0x4 when fieldId is 0. Any other local id or fieldId returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onPasswordFieldChange((TextFieldBinding) object, fieldId);
            case 1 :
                return onConfirmFieldChange((TextFieldBinding) object, fieldId);
            case 2 :
                return onErrorViewChange((ErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onPasswordFieldChange(TextFieldBinding ViewTextFieldCustom, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onConfirmFieldChange(TextFieldBinding ViewTextFieldCustom, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onErrorViewChange(ErrorViewBinding ErrorView, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                            dirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change during the pass sets a new
        // bit for the next one. Example: a confirm-field change gives 0x2, so the 0x8 test fails
        // and the hints are not rewritten, but all three includes still execute.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The header include shows the confirm-password hint and the footer shows the password
            // hint; both get input type 128 and a visible show/hide control.
            this.headerBinding.setHint(getRoot().getResources().getString(R.string.password_confirm));
            this.headerBinding.setInputType(128);
            this.headerBinding.setShowHideVisibility(true);
            this.footerBinding.setHint(getRoot().getResources().getString(R.string.password));
            this.footerBinding.setInputType(128);
            this.footerBinding.setShowHideVisibility(true);
        }
        // Each include's pending bindings run here as part of this pass.
        executeBindingsOn(footerBinding);
        executeBindingsOn(headerBinding);
        executeBindingsOn(errorView);
    }
}
