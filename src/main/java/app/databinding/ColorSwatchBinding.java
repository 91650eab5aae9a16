/*
 * Binds a swatch row layout to typed view references, using a one-bit dirty flag and no variables.
 * The public constructor has ViewDataBinding.mapBindings fill a seven-slot array from the root
 * view. The private constructor hands six of those views to the parent, keeps the root, and calls
 * invalidateAll to schedule a rebind. executeBindings only clears the flag, so hasPendingBindings
 * is true from construction until the first pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class ColorSwatchBinding extends ProfileImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // Slots 1 to 6 come from these view ids. Slot 0, the root, is not listed, so mapBindings
        // finds it by its binding tag.
        viewIdMap.put(R.id.txtVSize, 1);
        viewIdMap.put(R.id.frameLayout, 2);
        viewIdMap.put(R.id.rlColor, 3);
        viewIdMap.put(R.id.colorImage, 4);
        viewIdMap.put(R.id.imgTick, 5);
        viewIdMap.put(R.id.imgDisableView, 6);
    }

    public ColorSwatchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private ColorSwatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order, so slot 4
        // (colorImage) goes first and slot 1 (txtVSize) goes last.
        super(bindingComponent, root, 0,
                (de.hdodenhof.circleimageview.CircleImageView) bindings[4],
                (android.widget.FrameLayout) bindings[2],
                (de.hdodenhof.circleimageview.CircleImageView) bindings[6],
                (android.widget.ImageView) bindings[5],
                (android.widget.RelativeLayout) bindings[3],
                (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag left on the root, so app code that reads the view's plain tag
        // sees null.
        this.rootLayout.setTag(null);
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
        // The constructor passes a local field count of 0, so this binding handles no field
        // changes and returns false for any of them.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

}
