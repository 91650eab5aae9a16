/*
 * Concrete binding for one layout whose views carry no bound expressions. The public constructor
 * calls mapBindings to walk the inflated tree once, collecting 25 views into an array indexed by
 * the numbers in sViewsWithIds. The private constructor then casts those entries into the
 * superclass's typed fields. Because the binding has no variables or observables, its dirty-flag
 * cycle only records that a rebind was requested and clears the record when executeBindings runs.
 * mDirtyFlags is read and written under the instance lock so that a set in invalidateAll and a
 * clear in executeBindings do not interleave.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class EditAddressBindingImpl extends AddressFragmentBinding {
    /**
     * Null because this layout has no include tags for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are absent because those
     * two views are found by their tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the indices cast in the private constructor; for example btnSave
        // is slot 24, and bindings[24] is cast to MaterialButton.
        sViewsWithIds.put(R.id.shimmer_view_container_edit_address, 2);
        sViewsWithIds.put(R.id.mainAddaddress, 3);
        sViewsWithIds.put(R.id.txtLblAddNicName, 4);
        sViewsWithIds.put(R.id.llAddNic, 5);
        sViewsWithIds.put(R.id.edtAddessNic, 6);
        sViewsWithIds.put(R.id.txtLblBuilding, 7);
        sViewsWithIds.put(R.id.llbuilding, 8);
        sViewsWithIds.put(R.id.txtbuilding, 9);
        sViewsWithIds.put(R.id.imgDown, 10);
        sViewsWithIds.put(R.id.txtLblFloor, 11);
        sViewsWithIds.put(R.id.llFloor, 12);
        sViewsWithIds.put(R.id.edtFloor, 13);
        sViewsWithIds.put(R.id.txtLblCompany, 14);
        sViewsWithIds.put(R.id.llCompany, 15);
        sViewsWithIds.put(R.id.edtCompany, 16);
        sViewsWithIds.put(R.id.txtLblMob, 17);
        sViewsWithIds.put(R.id.textViewPhone, 18);
        sViewsWithIds.put(R.id.llMob, 19);
        sViewsWithIds.put(R.id.edtMob, 20);
        sViewsWithIds.put(R.id.txtLblAdditionalDirection, 21);
        sViewsWithIds.put(R.id.llAdditionalDirec, 22);
        sViewsWithIds.put(R.id.edtAdditionalDirection, 23);
        sViewsWithIds.put(R.id.btnSave, 24);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Slots 0 and 1 are kept here rather than in the superclass, which has no parameter for them.
     */
    @NonNull
    private final LinearLayout mboundView1;

    /**
     * The count 25 is one more than the highest slot, 24, so every index used below exists in the
     * array.
     */
    public EditAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast's order must match the superclass constructor's parameter order. Local field count
     * 0 means no observable fields are watched.
     */
    private EditAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            );
        // Clearing the tags lets these views' tags be used freely once mapping is done.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding as the root's tag so DataBindingUtil.getBinding can return it from
        // the view.
        setRootTag(root);
        // Runs after every field is set, so the rebind it requests sees a complete object.
        invalidateAll();
    }

    /**
     * Flag 0x1 is the only bit this class uses. Setting it replaces the all-ones initial value
     * with a single pending marker.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, because invalidateAll sets the flag
     * and only executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id without storing anything and reports it as handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * With no observable fields tracked, no change notice ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags; no view is updated here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
