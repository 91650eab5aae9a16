/*
 * Binds a quantity stepper row: minus and plus frames with their images, a progress bar and two
 * text views under a root RelativeLayout. mapBindings fills an eight-slot array, with slot 0 from
 * the root's binding tag and slots 1 to 7 from viewIdMap. The private constructor passes all eight
 * to the parent. Nothing is bound to the views: invalidateAll sets the flag to 1 and schedules a
 * pass, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class QuantityStepperBinding extends ProgressImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.minusFrameLayout, 1);
        viewIdMap.put(R.id.imgMinus, 2);
        viewIdMap.put(R.id.progressBar, 3);
        viewIdMap.put(R.id.txtvStockQuntity, 4);
        viewIdMap.put(R.id.txtVquantityLable, 5);
        viewIdMap.put(R.id.plusFrameLayout, 6);
        viewIdMap.put(R.id.imgPlus, 7);
    }

    public QuantityStepperBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private QuantityStepperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from slot order: both images (2, 7), both frames (1, 6), the
        // progress bar (3), the root (0), then text views 5 and 4.
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatImageView) bindings[2],
                (androidx.appcompat.widget.AppCompatImageView) bindings[7],
                (android.widget.FrameLayout) bindings[1],
                (android.widget.FrameLayout) bindings[6],
                (android.widget.ProgressBar) bindings[3],
                (android.widget.RelativeLayout) bindings[0],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[4]
        );
        // rootLayout is the parent field holding slot 0. Its binding tag is cleared before
        // setRootTag attaches this binding.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists and any change reported here
        // returns false.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

}
