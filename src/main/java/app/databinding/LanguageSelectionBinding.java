/*
 * Binds the language-choice card. mapBindings fills a 13-slot array from the root card and twelve
 * views with ids. The private constructor passes those twelve to the superclass, keeps the root
 * card itself, tags the root and requests a first rebind. No variables are held, so the dirty
 * flags are the only state; executeBindings just clears them under the instance lock that
 * hasPendingBindings and invalidateAll also take.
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

import com.google.android.material.button.MaterialButton;
import com.dornerel.jo.R;

public class LanguageSelectionBinding extends LanguageBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root card from slot 0, which is not passed to the superclass.
     */
    @NonNull
    private final CardView mboundView0;
    /**
     * Starts with all bits set, so hasPendingBindings is true before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 1 to 12. The largest slot plus one gives the 13 passed to
        // mapBindings, so a new id needs both a new slot and a larger count.
        sViewsWithIds.put(R.id.viewLine, 1);
        sViewsWithIds.put(R.id.textViewHeader, 2);
        sViewsWithIds.put(R.id.textViewLanguageDesc, 3);
        sViewsWithIds.put(R.id.relativeLayoutEnLan, 4);
        sViewsWithIds.put(R.id.textViewEnLanName, 5);
        sViewsWithIds.put(R.id.textViewEnText, 6);
        sViewsWithIds.put(R.id.imageViewEn, 7);
        sViewsWithIds.put(R.id.relativeLayoutArLan, 8);
        sViewsWithIds.put(R.id.textViewArLanName, 9);
        sViewsWithIds.put(R.id.textViewArText, 10);
        sViewsWithIds.put(R.id.imageViewAr, 11);
        sViewsWithIds.put(R.id.buttonNext, 12);
    }

    public LanguageSelectionBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock the writers use. Any nonzero value, including
            // the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variables: the arguments are ignored and true is returned for every id.
        return true;
    }

    private LanguageSelectionBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Arguments go in alphabetical order of the id names, so slot 12 (buttonNext) is first and
        // slot 1 (viewLine) is last.
        super(dataBindingComponent, view, 0,
                (MaterialButton) objArr[12],
                (AppCompatImageView) objArr[11],
                (AppCompatImageView) objArr[7],
                (RelativeLayout) objArr[8],
                (RelativeLayout) objArr[4],
                (TextView) objArr[9],
                (TextView) objArr[10],
                (TextView) objArr[5],
                (TextView) objArr[6],
                (TextView) objArr[2],
                (TextView) objArr[3],
                (View) objArr[1]);
        this.mboundView0 = (CardView) objArr[0];
        // Clears the layout tag on the root card once mapping is done; setRootTag below then ties
        // the view to this binding.
        this.mboundView0.setTag(null);

        setRootTag(view);
        invalidateAll();
    }
}
