/*
 * Binds the search screen layout, which has no variables. The constructor maps thirty slots, the
 * root plus twenty-nine views found by id, casts each to its class and hands twenty-nine of them
 * to the base class in that class's parameter order. It then tags the root and marks the whole
 * layout dirty. As in the other variable-free bindings, dirtyFlags under the binding's monitor is
 * the only state, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of fragment_new_search.xml: the search field, the recent and popular searches, the
 * suggested categories and products, and the result lists.
 */
public class SearchScreenBinding extends NewSearchBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Slots run 1 to 29 in the order of these entries. The private constructor reads each one
        // by that number, so renumbering an entry means updating its cast as well.
        VIEW_IDS.put(R.id.headerLayout, 1);
        VIEW_IDS.put(R.id.backImageView, 2);
        VIEW_IDS.put(R.id.searchContainer, 3);
        VIEW_IDS.put(R.id.searchImageView, 4);
        VIEW_IDS.put(R.id.searchTextView, 5);
        VIEW_IDS.put(R.id.inputEditText, 6);
        VIEW_IDS.put(R.id.clearImageView, 7);
        VIEW_IDS.put(R.id.closeImageView, 8);
        VIEW_IDS.put(R.id.iconImageView, 9);
        VIEW_IDS.put(R.id.titleTextView, 10);
        VIEW_IDS.put(R.id.subtitleTextView, 11);
        VIEW_IDS.put(R.id.statusTextView, 12);
        VIEW_IDS.put(R.id.countTextView, 13);
        VIEW_IDS.put(R.id.noResultsTextView, 14);
        VIEW_IDS.put(R.id.contentRelativeLayout, 15);
        VIEW_IDS.put(R.id.loadingFrameLayout, 16);
        VIEW_IDS.put(R.id.recentSearchLayout, 17);
        VIEW_IDS.put(R.id.historyRecyclerView, 18);
        VIEW_IDS.put(R.id.popularLayout, 19);
        VIEW_IDS.put(R.id.suggestionsRecyclerView, 20);
        VIEW_IDS.put(R.id.sectionLayout, 21);
        VIEW_IDS.put(R.id.categoryRecyclerView, 22);
        VIEW_IDS.put(R.id.filterLayout, 23);
        VIEW_IDS.put(R.id.productRecyclerView, 24);
        VIEW_IDS.put(R.id.resultsRecyclerView, 25);
        VIEW_IDS.put(R.id.listRecyclerView, 26);
        VIEW_IDS.put(R.id.emptyStateLayout, 27);
        VIEW_IDS.put(R.id.footerLayout, 28);
        VIEW_IDS.put(R.id.bottomLayout, 29);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public SearchScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: the root at 0, id views at 1 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, INCLUDES, VIEW_IDS));
    }

    private SearchScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, the first is
        // slot 5, the auto-complete search text; the fourth is slot 25, the results list; and the
        // last is slot 13, the count text. Each cast must match the view's class in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0, (AutoCompleteTextView) bindings[5],
                (AppCompatImageView) bindings[2], (FrameLayout) bindings[3],
                (RecyclerView) bindings[25], (AppCompatImageView) bindings[7],
                (TextView) bindings[10], (RelativeLayout) bindings[1], (ImageView) bindings[9],
                (RecyclerView) bindings[18], (LinearLayout) bindings[27],
                (LinearLayout) bindings[17], (LinearLayout) bindings[19],
                (LinearLayout) bindings[23], (RecyclerView) bindings[20], (TextView) bindings[14],
                (TextView) bindings[12], (LinearLayout) bindings[21], (RecyclerView) bindings[22],
                (LinearLayout) bindings[28], (TextView) bindings[11], (RelativeLayout) bindings[15],
                (RecyclerView) bindings[24], (AppCompatImageView) bindings[8],
                (LinearLayout) bindings[29], (AppCompatImageView) bindings[4],
                (TextInputEditText) bindings[6], (FrameLayout) bindings[16],
                (RecyclerView) bindings[26], (TextView) bindings[13]);
        // Slot 0 is the root LinearLayout, held only in this class. Clearing its plain tag comes
        // before setRootTag records the binding on it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the lock that executeBindings and hasPendingBindings also take, so setting
        // and clearing the bit cannot interleave.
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
        // No view is driven by a bound value, so a rebind only zeroes the flags.
        // hasPendingBindings then returns false until invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
