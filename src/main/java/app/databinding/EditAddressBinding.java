/*
 * Binds the address form, including an included mobile-number layout whose own binding is driven
 * from this one. mapBindings fills thirty slots: 0 to 9 from binding tags in the layout, 10 from
 * the include declared on slot 1, and 11 to 29 from viewIdMap. A two-bit dirty mask drives
 * rebinds. invalidateAll sets bit 0x2, which makes executeBindings pass false to
 * ViewUtils.bindInputLayout for seven input layouts; a change reported by the included binding
 * sets bit 0x1. Every pass also runs the included binding, and invalidation and lifecycle owners
 * are forwarded to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.ViewUtils;

public class EditAddressBinding extends AddEditAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final LinearLayout bottomLayout;
    private long dirtyFlags = -1L;

    static {
        // Sized to the thirty slots. setIncludes records that the view in slot 1 holds one
        // include, bound into slot 10 with the view_text_field_mobile layout.
        includedLayouts = new ViewDataBinding.IncludedLayouts(30);
        includedLayouts.setIncludes(1, new String[]{"view_text_field_mobile"},
                new int[]{10}, new int[]{R.layout.view_text_field_mobile});
        viewIdMap = new SparseIntArray();
        // Ids start at slot 11 because slots 0 to 10 are already claimed by tagged views and the
        // include.
        viewIdMap.put(R.id.mainAddaddress, 11);
        viewIdMap.put(R.id.addressWarningTextview, 12);
        viewIdMap.put(R.id.areaTextView, 13);
        viewIdMap.put(R.id.nickNameEditText, 14);
        viewIdMap.put(R.id.txtLblArea, 15);
        viewIdMap.put(R.id.llArea, 16);
        viewIdMap.put(R.id.txtArea, 17);
        viewIdMap.put(R.id.imgDown, 18);
        viewIdMap.put(R.id.blockEditText, 19);
        viewIdMap.put(R.id.streetEditText, 20);
        viewIdMap.put(R.id.txtLblAvenue, 21);
        viewIdMap.put(R.id.llAvenue, 22);
        viewIdMap.put(R.id.edtAvenue, 23);
        viewIdMap.put(R.id.buildingNoEditText, 24);
        viewIdMap.put(R.id.floorNoEditText, 25);
        viewIdMap.put(R.id.aptNoEditText, 26);
        viewIdMap.put(R.id.additionalDirectionEditText, 27);
        viewIdMap.put(R.id.btnSave, 28);
        viewIdMap.put(R.id.shimmer_view_container_edit_address, 29);
    }

    public EditAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, includedLayouts, viewIdMap));
    }

    private EditAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single field id 0, which onFieldChange routes to
        // the included binding's handler. The argument order follows the parent constructor, not
        // slot order.
        super(bindingComponent, root, 1,
                (com.google.android.material.textfield.TextInputEditText) bindings[27],
                (com.google.android.material.textfield.TextInputLayout) bindings[8],
                (android.widget.TextView) bindings[12],
                (com.google.android.material.textfield.TextInputEditText) bindings[26],
                (com.google.android.material.textfield.TextInputLayout) bindings[7],
                (android.widget.TextView) bindings[13],
                (com.google.android.material.textfield.TextInputEditText) bindings[19],
                (com.google.android.material.textfield.TextInputLayout) bindings[3],
                (com.google.android.material.button.MaterialButton) bindings[28],
                (com.google.android.material.textfield.TextInputEditText) bindings[24],
                (com.google.android.material.textfield.TextInputLayout) bindings[5],
                (android.widget.EditText) bindings[23],
                (com.google.android.material.textfield.TextInputEditText) bindings[25],
                (com.google.android.material.textfield.TextInputLayout) bindings[6],
                (android.widget.ImageView) bindings[18],
                (android.widget.LinearLayout) bindings[16],
                (android.widget.LinearLayout) bindings[22],
                (android.widget.LinearLayout) bindings[11],
                (com.google.android.material.textfield.TextInputEditText) bindings[14],
                (com.google.android.material.textfield.TextInputLayout) bindings[2],
                (ShimmerFrameLayout) bindings[29],
                (com.google.android.material.textfield.TextInputEditText) bindings[20],
                (com.google.android.material.textfield.TextInputLayout) bindings[4],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[21],
                (ContactFormBinding) bindings[10]
        );
        // Each view that carried a binding tag is reset to null, so app code sees no leftover tag.
        this.additionalDirectionInputLayout.setTag(null);
        this.aptNoInputLayout.setTag(null);
        this.blockInputLayout.setTag(null);
        this.buildingNoInputLayout.setTag(null);
        this.floorNoInputLayout.setTag(null);
        // Slots 0, 1 and 9 are kept privately here because none of them is passed to the parent
        // constructor.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[9];
        this.bottomLayout.setTag(null);
        this.nickNameInputLayout.setTag(null);
        this.streetInputLayout.setTag(null);
        // Marks the included binding as contained by this one before the first rebind is
        // requested, so its rebind requests are routed through this binding.
        setContainedBinding(this.mobileFieldBinding);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock, so changes arriving during the pass set fresh
        // bits for the next one. Example: right after construction the mask is 0x2, so all seven
        // calls run. After only a mobile-field change it is 0x1, 0x1 & 0x2 is 0, and only the
        // included binding is executed.
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        if ((dirtyFlagsLocal & 0x2L) != 0) {
            ViewUtils.bindInputLayout(additionalDirectionInputLayout, false);
            ViewUtils.bindInputLayout(aptNoInputLayout, false);
            ViewUtils.bindInputLayout(blockInputLayout, false);
            ViewUtils.bindInputLayout(buildingNoInputLayout, false);
            ViewUtils.bindInputLayout(floorNoInputLayout, false);
            ViewUtils.bindInputLayout(nickNameInputLayout, false);
            ViewUtils.bindInputLayout(streetInputLayout, false);
        }
        // Runs on every pass, whatever the mask, so the included binding applies its own pending
        // changes alongside this one.
        ViewDataBinding.executeBindingsOn(mobileFieldBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Queried outside the lock. Pending work in the included binding alone is enough to report
        // true.
        if (mobileFieldBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is dropped. This loses nothing,
            // because 0x2 already triggers the full pass.
            dirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so a full refresh reaches its views.
        mobileFieldBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMobileFieldModel((ContactFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMobileFieldModel(ContactFormBinding MobileFieldModel, int fieldId) {
        // Only fieldId 0 is handled. It sets bit 0x1 and returns true, which tells ViewDataBinding
        // to schedule a rebind; any other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle as this one.
        mobileFieldBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

}
