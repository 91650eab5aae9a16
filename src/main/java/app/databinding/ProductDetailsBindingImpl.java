/*
 * Binds the customisation bottom sheet without variables or observed fields: it resolves eighteen
 * views by id into public final fields and keeps a dirty mask whose single whole-layout bit
 * executeBindings clears. It extends ViewDataBinding directly, so it declares its view fields
 * itself instead of receiving them from an abstract base. The constructor maps and stores the
 * views, tags the root and marks the whole layout dirty. A later rebind finds nothing to evaluate
 * and only clears the mask.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;

/**
 * Views of bottom_sheet_dialog_to_choose_customization_product.xml: the product and its price, the
 * customisation options, the repeat-last choice and the cancel and add buttons.
 */
public class ProductDetailsBindingImpl extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings resolves only the ids
     * listed in VIEW_IDS.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Each id maps to its slot in the bindings array. For example, slot 5 holds the view with
        // id appCompactProductImageView, which the constructor casts to AppCompatImageView.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.relativeLayoutRepeatText, 1);
        VIEW_IDS.put(R.id.textViewRepeatTitle, 2);
        VIEW_IDS.put(R.id.textViewChange, 3);
        VIEW_IDS.put(R.id.textViewHeader, 4);
        VIEW_IDS.put(R.id.appCompactProductImageView, 5);
        VIEW_IDS.put(R.id.textViewProductName, 6);
        VIEW_IDS.put(R.id.textViewMeasurement, 7);
        VIEW_IDS.put(R.id.textViewProductDesc, 8);
        VIEW_IDS.put(R.id.text_offer, 9);
        VIEW_IDS.put(R.id.textViewPrice, 10);
        VIEW_IDS.put(R.id.llOptions, 11);
        VIEW_IDS.put(R.id.recyclerViewCustomizationOption, 12);
        VIEW_IDS.put(R.id.llButton, 13);
        VIEW_IDS.put(R.id.llCancel, 14);
        VIEW_IDS.put(R.id.textViewCancel, 15);
        VIEW_IDS.put(R.id.rlMainButton, 16);
        VIEW_IDS.put(R.id.llAddItem, 17);
        VIEW_IDS.put(R.id.textViewAddItem, 18);
    }

    @NonNull
    public final RelativeLayout relativeLayoutRepeatText;

    @NonNull
    public final TextView textViewRepeatTitle;

    @NonNull
    public final TextView textViewChange;

    @NonNull
    public final TextView textViewHeader;

    @NonNull
    public final AppCompatImageView appCompactProductImageView;

    @NonNull
    public final TextView textViewProductName;

    @NonNull
    public final TextView textViewMeasurement;

    @NonNull
    public final TextView textViewProductDesc;

    @NonNull
    public final TextView textOffer;

    @NonNull
    public final TextView textViewPrice;

    @NonNull
    public final LinearLayout llOptions;

    @NonNull
    public final RecyclerView recyclerViewCustomizationOption;

    @NonNull
    public final LinearLayout llButton;

    @NonNull
    public final LinearLayout llCancel;

    @NonNull
    public final TextView textViewCancel;

    @NonNull
    public final RelativeLayout rlMainButton;

    @NonNull
    public final LinearLayout llAddItem;

    @NonNull
    public final TextView textViewAddItem;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll narrows the mask to 0x1.
     */
    private long dirtyFlags = -1L;

    public ProductDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at 0, id views at 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, INCLUDES, VIEW_IDS));
    }

    private ProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which is why
        // onFieldChange can return false unconditionally.
        super(bindingComponent, root, 0);
        // Each cast must match the view type declared in the layout for that id; a mismatch fails
        // here with ClassCastException while the binding is built.
        this.relativeLayoutRepeatText = (RelativeLayout) bindings[1];
        this.textViewRepeatTitle = (TextView) bindings[2];
        this.textViewChange = (TextView) bindings[3];
        this.textViewHeader = (TextView) bindings[4];
        this.appCompactProductImageView = (AppCompatImageView) bindings[5];
        this.textViewProductName = (TextView) bindings[6];
        this.textViewMeasurement = (TextView) bindings[7];
        this.textViewProductDesc = (TextView) bindings[8];
        this.textOffer = (TextView) bindings[9];
        this.textViewPrice = (TextView) bindings[10];
        this.llOptions = (LinearLayout) bindings[11];
        this.recyclerViewCustomizationOption = (RecyclerView) bindings[12];
        this.llButton = (LinearLayout) bindings[13];
        this.llCancel = (LinearLayout) bindings[14];
        this.textViewCancel = (TextView) bindings[15];
        this.rlMainButton = (RelativeLayout) bindings[16];
        this.llAddItem = (LinearLayout) bindings[17];
        this.textViewAddItem = (TextView) bindings[18];
        // Slot 0 is the root view. Its tag is cleared first, and setRootTag then marks root as
        // belonging to this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the layout dirty and requests a rebind, so a first pass runs even though it has
        // nothing to evaluate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the whole-layout bit.
            dirtyFlags = 0x1L;
        }
        // Asks the library to schedule a pass of executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only the whole-layout bit is ever set, so this is true from invalidateAll until the
            // next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as taken.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
