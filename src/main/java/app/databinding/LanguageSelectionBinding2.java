/*
 * Binds the Arabic form of the language and country screen, which has no data variables.
 * mapBindings fills thirty-four slots from the root and the thirty-three views found by id. The
 * constructor then hands those views to the base class in its parameter order and keeps the root.
 * The dirty flag is set by invalidateAll, which also requests a rebind, and is cleared by
 * executeBindings without any view being changed.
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
import com.google.android.material.button.MaterialButton;

/**
 * Arabic variant of multicountry_select_app_language.xml: the language buttons, the countries with
 * their language choices, and the next button.
 */
public class LanguageSelectionBinding2 extends LanguageSelectionBaseBinding {

    /**
     * Null because the layout has no include tags, so every slot after 0 comes from VIEW_IDS.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Slots 1 to 8 hold the top image, the main layout, the texts, the two language buttons
        // and the country list, in the order of this table.
        VIEW_IDS.put(R.id.imageViewTop, 1);
        VIEW_IDS.put(R.id.llMain, 2);
        VIEW_IDS.put(R.id.textViewLanguageDesc, 3);
        VIEW_IDS.put(R.id.textViewHeader, 4);
        VIEW_IDS.put(R.id.textViewEnglish, 5);
        VIEW_IDS.put(R.id.textViewArabic, 6);
        VIEW_IDS.put(R.id.textViewCountryTitle, 7);
        VIEW_IDS.put(R.id.countrySelectionRecyclerVew, 8);
        // Slots 9 to 32 come in groups of four per country row with the row layout first; English
        // rows then give image, name and text (9 to 12), while Arabic rows give name, text and
        // image (13 to 16).
        VIEW_IDS.put(R.id.relativeLayoutEnLanKuwait, 9);
        VIEW_IDS.put(R.id.imageViewEnKuwait, 10);
        VIEW_IDS.put(R.id.textViewEnLanKuwaitName, 11);
        VIEW_IDS.put(R.id.textViewEnKuwaitText, 12);
        VIEW_IDS.put(R.id.relativeLayoutArLan, 13);
        VIEW_IDS.put(R.id.textViewArLanName, 14);
        VIEW_IDS.put(R.id.textViewArText, 15);
        VIEW_IDS.put(R.id.imageViewAr, 16);
        VIEW_IDS.put(R.id.relativeLayoutOmanEnLan, 17);
        VIEW_IDS.put(R.id.imageViewEnOman, 18);
        VIEW_IDS.put(R.id.textViewOmanEnLanName, 19);
        VIEW_IDS.put(R.id.textViewOmanEnText, 20);
        VIEW_IDS.put(R.id.relativeLayoutArLanOman, 21);
        VIEW_IDS.put(R.id.textViewArLanNameOman, 22);
        VIEW_IDS.put(R.id.textViewArTextOman, 23);
        VIEW_IDS.put(R.id.imageViewArOman, 24);
        VIEW_IDS.put(R.id.relativeLayoutEnLanBahrain, 25);
        VIEW_IDS.put(R.id.imageViewEnBahrain, 26);
        VIEW_IDS.put(R.id.textViewEnLanNameBahrain, 27);
        VIEW_IDS.put(R.id.textViewEnTextBahrain, 28);
        VIEW_IDS.put(R.id.relativeLayoutArLanBahrain, 29);
        VIEW_IDS.put(R.id.textViewArLanNameBahrain, 30);
        VIEW_IDS.put(R.id.textViewArTextBahrain, 31);
        VIEW_IDS.put(R.id.imageViewArBahrain, 32);
        VIEW_IDS.put(R.id.buttonNext, 33);
    }

    /**
     * The root, slot 0, is kept here because the base class has no field for it.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Begins with all bits set, so hasPendingBindings is true from creation until executeBindings
     * clears the flag.
     */
    private long dirtyFlags = -1L;

    /**
     * The count of 34 must equal the largest slot in VIEW_IDS plus one, or mapBindings would have
     * no place for slot 33.
     */
    public LanguageSelectionBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 slots: the root at 0, id views at 1 to 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, INCLUDES, VIEW_IDS));
    }

    private LanguageSelectionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order, so the slots jump around: the button comes
        // from slot 33, the list from slot 8 and the top image from slot 1.
        super(bindingComponent, root, 0, (MaterialButton) bindings[33], (RecyclerView) bindings[8],
                (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[32],
                (AppCompatImageView) bindings[24], (AppCompatImageView) bindings[26],
                (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[18],
                (AppCompatImageView) bindings[1], (LinearLayout) bindings[2],
                (RelativeLayout) bindings[13], (RelativeLayout) bindings[29],
                (RelativeLayout) bindings[21], (RelativeLayout) bindings[25],
                (RelativeLayout) bindings[9], (RelativeLayout) bindings[17],
                (TextView) bindings[14], (TextView) bindings[30], (TextView) bindings[22],
                (TextView) bindings[15], (TextView) bindings[31], (TextView) bindings[23],
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[12],
                (TextView) bindings[11], (TextView) bindings[27], (TextView) bindings[28],
                (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3],
                (TextView) bindings[19], (TextView) bindings[20]);
        // The cast requires the inflated root to be a RelativeLayout; any other type throws
        // ClassCastException here.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind right after construction, so the first
        // pass is scheduled without a call from outside.
        invalidateAll();
    }

    /**
     * Every access to dirtyFlags in this class happens under this object's lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the whole-layout bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while the flag is non-zero; it turns false once executeBindings has run.
     */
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

    /**
     * Only the flag is cleared, because there is no variable or expression to write into the
     * views.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
