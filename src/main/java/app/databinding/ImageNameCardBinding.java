/*
 * Binds the partner category card layout with no data variables, reusing the fields declared in
 * PartnerCampaignRowBinding2. The public constructor maps the view tree into 3 slots through
 * VIEW_IDS. The private constructor casts slot 0 to the card, slot 1 to the icon and slot 2 to the
 * label, and passes them up. The dirty-flag cycle matches GiftCardDetailsBinding: invalidateAll
 * marks bindings pending, and executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of row_partner_categories_campaign.xml: a partner category card with its image and name.
 */
public class ImageNameCardBinding extends PartnerCampaignRowBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.icon, 1);
        VIEW_IDS.put(R.id.label, 2);
    }

    /**
     * All bits are set at start, so hasPendingBindings is true until the first executeBindings;
     * read and written only under this object's lock.
     */
    private long dirtyFlags = -1L;

    public ImageNameCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, id views at 1 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private ImageNameCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0],
                (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        // card is the root view in slot 0; its tag is cleared so that setRootTag can record this
        // binding on the root.
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the whole-layout bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
