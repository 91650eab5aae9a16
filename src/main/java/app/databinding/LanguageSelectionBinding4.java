/*
 * Binds the Arabic form of the two-language dialog, which has no data variables. mapBindings fills
 * thirteen slots from a CardView root and the twelve views found by id, and the twelve are passed
 * to LanguageBaseBinding in its parameter order. invalidateAll sets the dirty flag and requests a
 * rebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;
import com.google.android.material.button.MaterialButton;

/**
 * Arabic variant of dialog_select_app_language.xml: the English and Arabic choices and the next
 * button.
 */
public class LanguageSelectionBinding4 extends LanguageBaseBinding {

    /**
     * Null because the layout has no include tags, so only VIEW_IDS and the root fill slots.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // The slots follow the table order: the divider, the header texts, then the English row
        // and the Arabic row, each listed as layout, name, text and image, and finally the next
        // button at 12.
        VIEW_IDS.put(R.id.viewLine, 1);
        VIEW_IDS.put(R.id.textViewHeader, 2);
        VIEW_IDS.put(R.id.textViewLanguageDesc, 3);
        VIEW_IDS.put(R.id.relativeLayoutEnLan, 4);
        VIEW_IDS.put(R.id.textViewEnLanName, 5);
        VIEW_IDS.put(R.id.textViewEnText, 6);
        VIEW_IDS.put(R.id.imageViewEn, 7);
        VIEW_IDS.put(R.id.relativeLayoutArLan, 8);
        VIEW_IDS.put(R.id.textViewArLanName, 9);
        VIEW_IDS.put(R.id.textViewArText, 10);
        VIEW_IDS.put(R.id.imageViewAr, 11);
        VIEW_IDS.put(R.id.buttonNext, 12);
    }

    /**
     * The root, slot 0, is a CardView and is kept here because the base class has no root field.
     */
    @NonNull
    private final CardView rootLayout;

    /**
     * Begins with all bits set, so the binding reports pending work from creation until
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    /**
     * The count of 13 is the largest slot in VIEW_IDS, 12, plus one for the root.
     */
    public LanguageSelectionBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0, id views at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    private LanguageSelectionBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order, not slot order: the button from slot 12 comes
        // first and the divider from slot 1 comes last.
        super(bindingComponent, root, 0, (MaterialButton) bindings[12],
                (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[7],
                (RelativeLayout) bindings[8], (RelativeLayout) bindings[4], (TextView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[6],
                (TextView) bindings[2], (TextView) bindings[3], (View) bindings[1]);
        // The cast needs the inflated root to be a CardView; after its tag is cleared, setRootTag
        // records this binding on it.
        this.rootLayout = (CardView) bindings[0];
        this.rootLayout.setTag(null);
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
