/*
 * Binds an address entry form made of header, content and footer layouts, text input fields, and a
 * mobile number sub-layout included with its own binding. The data binding library maps the
 * inflated tree into thirty slots. The private constructor passes most of them to the superclass,
 * keeps three layouts privately, clears the mapping tags and parents the mobile field binding. A
 * full invalidation sets bit 0x2, which makes executeBindings apply the same input-layout setup to
 * seven input layouts. A change reported by the mobile field sets bit 0x1, which only causes the
 * child binding to run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.ViewUtils;

public class AddressEditBinding extends AddEditAddressBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout contentLayout;

    @NonNull
    private final LinearLayout footerLayout;

    @NonNull
    private final RelativeLayout headerLayout;

    private long dirtyFlags = -1;

    static {
        // Thirty slots in all. The content layout at slot 1 contains one include, whose binding is
        // stored at slot 10.
        includedLayouts = new IncludedLayouts(30);
        includedLayouts.setIncludes(1, new String[]{"view_text_field_mobile"},
                new int[]{10}, new int[]{R.layout.view_text_field_mobile});
        // Slots 11 to 29 are views reached by id; slots 0 to 9 are the tagged views and the
        // include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainAddaddress, 11);
        sViewsWithIds.put(R.id.addressWarningTextview, 12);
        sViewsWithIds.put(R.id.areaTextView, 13);
        sViewsWithIds.put(R.id.nickNameEditText, 14);
        sViewsWithIds.put(R.id.txtLblArea, 15);
        sViewsWithIds.put(R.id.llArea, 16);
        sViewsWithIds.put(R.id.txtArea, 17);
        sViewsWithIds.put(R.id.imgDown, 18);
        sViewsWithIds.put(R.id.blockEditText, 19);
        sViewsWithIds.put(R.id.streetEditText, 20);
        sViewsWithIds.put(R.id.txtLblAvenue, 21);
        sViewsWithIds.put(R.id.llAvenue, 22);
        sViewsWithIds.put(R.id.edtAvenue, 23);
        sViewsWithIds.put(R.id.buildingNoEditText, 24);
        sViewsWithIds.put(R.id.floorNoEditText, 25);
        sViewsWithIds.put(R.id.aptNoEditText, 26);
        sViewsWithIds.put(R.id.additionalDirectionEditText, 27);
        sViewsWithIds.put(R.id.btnSave, 28);
        sViewsWithIds.put(R.id.shimmer_view_container_edit_address, 29);
    }

    public AddressEditBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // mapBindings fills a thirty-entry array indexed by the slot numbers declared in the
        // static block.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 30, includedLayouts, sViewsWithIds));
    }

    private AddressEditBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The 1 is the single local observed field, the mobile field binding handled as id 0 in
        // onFieldChange. Slot 10, the include, is passed last.
        super(bindingComponent, root, 1, (TextInputEditText) bindings[27],
                (TextInputLayout) bindings[8], (TextView) bindings[12],
                (TextInputEditText) bindings[26], (TextInputLayout) bindings[7],
                (TextView) bindings[13], (TextInputEditText) bindings[19],
                (TextInputLayout) bindings[3], (MaterialButton) bindings[28],
                (TextInputEditText) bindings[24], (TextInputLayout) bindings[5],
                (EditText) bindings[23], (TextInputEditText) bindings[25],
                (TextInputLayout) bindings[6], (ImageView) bindings[18],
                (LinearLayout) bindings[16], (LinearLayout) bindings[22],
                (LinearLayout) bindings[11], (TextInputEditText) bindings[14],
                (TextInputLayout) bindings[2], (ShimmerFrameLayout) bindings[29],
                (TextInputEditText) bindings[20], (TextInputLayout) bindings[4],
                (TextView) bindings[17], (TextView) bindings[15], (TextView) bindings[21],
                (ContactFormBinding) bindings[10]);
        // Clearing each tag drops the marker that mapBindings matched on, now that the field holds
        // the view.
        this.aptNoInputLayout
                .setTag((Object) null);
        this.additionalDirectionInputLayout.setTag((Object) null);
        this.blockInputLayout.setTag((Object) null);
        this.buildingNoInputLayout.setTag((Object) null);
        this.floorNoInputLayout.setTag((Object) null);
        // Slots 0, 1 and 9 are not passed to the superclass, so they are held here and their tags
        // cleared.
        this.headerLayout =
                (RelativeLayout) bindings[0];
        this.headerLayout.setTag((Object) null);
        this.contentLayout =
                (LinearLayout) bindings[1];
        this.contentLayout.setTag((Object) null);
        this.footerLayout =
                (LinearLayout) bindings[9];
        this.footerLayout.setTag((Object) null);
        this.nickNameInputLayout.setTag((Object) null);
        this.streetInputLayout.setTag((Object) null);
        // Makes this binding the parent of the mobile field binding, so that binding's rebind
        // requests go through this one.
        setContainedBinding(this.mobileFieldBinding);
        setRootTag(root);
        // Must run after setContainedBinding because invalidateAll calls into mobileFieldBinding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first. Only when they are zero does the answer
        // depend on the mobile field binding.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return
                this.mobileFieldBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending 0x1 bit. The child still runs, because
            // executeBindings calls it unconditionally.
            dirtyFlags = 2;
        }
        this.mobileFieldBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long oldVal;
        // The flags are read and cleared together under the lock, so a change that arrives during
        // binding sets bits again and is picked up by the next pass.
        synchronized (this) {
            oldVal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Worked case: after invalidateAll the saved value is 2, and 2 & 2 is nonzero, so the
        // seven input layouts are set up. After only a mobile field change the value is 1, and 1 &
        // 2 is 0, so this step is skipped.
        if ((oldVal & 2) != 0) {
            ViewUtils.bindInputLayout(this.aptNoInputLayout, false);
            ViewUtils.bindInputLayout(this.additionalDirectionInputLayout, false);
            ViewUtils.bindInputLayout(this.blockInputLayout, false);
            ViewUtils.bindInputLayout(this.buildingNoInputLayout, false);
            ViewUtils.bindInputLayout(this.floorNoInputLayout, false);
            ViewUtils.bindInputLayout(this.nickNameInputLayout, false);
            ViewUtils.bindInputLayout(this.streetInputLayout, false);
        }
        // Runs whatever is pending on the mobile field binding now, whichever bits were set.
        ViewDataBinding.executeBindingsOn(this.mobileFieldBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onMobileField(((ContactFormBinding) object), fieldId);
        }
        return false;
    }

    private boolean onMobileField(ContactFormBinding object, int fieldId) {
        // fieldId 0 sets bit 0x1 and reports the change; other field ids are ignored.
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

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the mobile field binding observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mobileFieldBinding.setLifecycleOwner(lifecycleOwner);
    }
}
