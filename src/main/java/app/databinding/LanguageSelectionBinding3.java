/*
 * Binds a language and country selection layout. A RelativeLayout root holds a top image, header
 * and description texts, English and Arabic labels, a country list, six rows each with a name, a
 * text and an image, and a next button. The constructor maps 33 ids plus the root into slots and
 * passes them to the superclass, which exposes them as fields. Nothing is bound by expression, so
 * the only state is one dirty flag that invalidateAll sets and executeBindings clears.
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

import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public class LanguageSelectionBinding3 extends LanguageSelectionBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        // Each row's views take consecutive slots: the row container first, then its image and
        // texts. For example, the first row uses slots 9 to 12, and the second uses 13 to 16 with
        // its image last.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.imageViewTop, 1);
        viewIds.put(R.id.llMain, 2);
        viewIds.put(R.id.textViewLanguageDesc, 3);
        viewIds.put(R.id.textViewHeader, 4);
        viewIds.put(R.id.textViewEnglish, 5);
        viewIds.put(R.id.textViewArabic, 6);
        viewIds.put(R.id.textViewCountryTitle, 7);
        viewIds.put(R.id.countrySelectionRecyclerVew, 8);
        viewIds.put(R.id.relativeLayoutEnLanKuwait, 9);
        viewIds.put(R.id.imageViewEnKuwait, 10);
        viewIds.put(R.id.textViewEnLanKuwaitName, 11);
        viewIds.put(R.id.textViewEnKuwaitText, 12);
        viewIds.put(R.id.relativeLayoutArLan, 13);
        viewIds.put(R.id.textViewArLanName, 14);
        viewIds.put(R.id.textViewArText, 15);
        viewIds.put(R.id.imageViewAr, 16);
        viewIds.put(R.id.relativeLayoutOmanEnLan, 17);
        viewIds.put(R.id.imageViewEnOman, 18);
        viewIds.put(R.id.textViewOmanEnLanName, 19);
        viewIds.put(R.id.textViewOmanEnText, 20);
        viewIds.put(R.id.relativeLayoutArLanOman, 21);
        viewIds.put(R.id.textViewArLanNameOman, 22);
        viewIds.put(R.id.textViewArTextOman, 23);
        viewIds.put(R.id.imageViewArOman, 24);
        viewIds.put(R.id.relativeLayoutEnLanBahrain, 25);
        viewIds.put(R.id.imageViewEnBahrain, 26);
        viewIds.put(R.id.textViewEnLanNameBahrain, 27);
        viewIds.put(R.id.textViewEnTextBahrain, 28);
        viewIds.put(R.id.relativeLayoutArLanBahrain, 29);
        viewIds.put(R.id.textViewArLanNameBahrain, 30);
        viewIds.put(R.id.textViewArTextBahrain, 31);
        viewIds.put(R.id.imageViewArBahrain, 32);
        viewIds.put(R.id.buttonNext, 33);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    private long dirtyFlags = 0xffffffffffffffffL;

    public LanguageSelectionBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 slots: the root at 0 and the viewIds entries at 1 to 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, includes, viewIds));
    }
    private LanguageSelectionBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, which groups views by type. It runs:
        // the button (slot 33), the list (8), the seven images, the main LinearLayout, the six row
        // containers, then the texts.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[33]
            , (RecyclerView) bindings[8]
            , (AppCompatImageView) bindings[16]
            , (AppCompatImageView) bindings[32]
            , (AppCompatImageView) bindings[24]
            , (AppCompatImageView) bindings[26]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[18]
            , (AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[29]
            , (RelativeLayout) bindings[21]
            , (RelativeLayout) bindings[25]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[17]
            , (TextView) bindings[14]
            , (TextView) bindings[30]
            , (TextView) bindings[22]
            , (TextView) bindings[15]
            , (TextView) bindings[31]
            , (TextView) bindings[23]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared once the view has been mapped into slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass as soon as every field is wired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending. After construction, 0x1 is the only
                // bit this binding sets.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no change callback is expected, and false tells the caller
        // nothing was marked dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass: no view values are computed here.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
