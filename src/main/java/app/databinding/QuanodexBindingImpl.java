/*
 * Binds the home screen layout: a swipe-to-refresh scroll view with a login prompt, a profile card
 * showing name, balance, coins and active orders, an image pager with tabs, a container and a
 * progress bar. mapBindings fills a 36-slot array in which slot 0 is the root relative layout,
 * slots 1 and 2 are tagged views, slots 3 and 4 hold the included search bar and error bindings,
 * and slots 5 to 35 come from VIEW_IDS. No values are bound; invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to sharedBinding and errorView after handling
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.dornerel.jo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuanodexBindingImpl extends HomeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(36);
        // The error layout is included directly under the root (slot 0) and stored in slot 4,
        // while the search bar layout sits inside slot 1, the bottom linear layout, and is stored
        // in slot 3.
        INCLUDES.setIncludes(0, new String[]{"new_error_view_layout"}, new int[]{4}, new int[]{R.layout.new_error_view_layout});
        INCLUDES.setIncludes(1, new String[]{"search_bar_view"}, new int[]{3}, new int[]{R.layout.search_bar_view});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.swipeRefreshLayout, 5);
        VIEW_IDS.put(R.id.scrollView, 6);
        VIEW_IDS.put(R.id.quanodexLoginLinearLayout, 7);
        VIEW_IDS.put(R.id.lblLoginTitle, 8);
        VIEW_IDS.put(R.id.lblLoginDesc, 9);
        VIEW_IDS.put(R.id.loginViewButton, 10);
        VIEW_IDS.put(R.id.quanodexMainCardView, 11);
        VIEW_IDS.put(R.id.bgView, 12);
        VIEW_IDS.put(R.id.llQuanodex, 13);
        VIEW_IDS.put(R.id.quanodexProfileImageView, 14);
        VIEW_IDS.put(R.id.textViewName, 15);
        VIEW_IDS.put(R.id.textViewAvail, 16);
        VIEW_IDS.put(R.id.textViewReward, 17);
        VIEW_IDS.put(R.id.balanceLinearLayout, 18);
        VIEW_IDS.put(R.id.balanceLabel, 19);
        VIEW_IDS.put(R.id.textViewKwd, 20);
        VIEW_IDS.put(R.id.verticalLine, 21);
        VIEW_IDS.put(R.id.coinsLinearLayout, 22);
        VIEW_IDS.put(R.id.coinsLabel, 23);
        VIEW_IDS.put(R.id.textViewCoins, 24);
        VIEW_IDS.put(R.id.llQuanodexClickToSee, 25);
        VIEW_IDS.put(R.id.clickToSeeLabel, 26);
        VIEW_IDS.put(R.id.activeOrdersLinearLayout, 27);
        VIEW_IDS.put(R.id.activeOrdersTextView, 28);
        VIEW_IDS.put(R.id.activeOrderCardView, 29);
        VIEW_IDS.put(R.id.activeOrdersCountTextView, 30);
        VIEW_IDS.put(R.id.rl_banner_layout, 31);
        VIEW_IDS.put(R.id.viewPageImages, 32);
        VIEW_IDS.put(R.id.tab_layout, 33);
        VIEW_IDS.put(R.id.mainContainer, 34);
        VIEW_IDS.put(R.id.progressBar, 35);
    }

    @NonNull
    private final RelativeLayout rootLayout7;
    private long dirtyFlags = -1;

    public QuanodexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, INCLUDES, VIEW_IDS));
    }

    private QuanodexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 35 casts follow the superclass constructor's parameter order, not slot order;
        // because many slots share a type such as TextView or LinearLayout, a misplaced index
        // would bind a field to the wrong view without any exception.
        super(bindingComponent, root, 2,
                (CardView) bindings[29],
                (TextView) bindings[30],
                (LinearLayout) bindings[27],
                (TextView) bindings[28],
                (TextView) bindings[19],
                (LinearLayout) bindings[18],
                (View) bindings[12],
                (TextView) bindings[26],
                (TextView) bindings[23],
                (LinearLayout) bindings[22],
                (ErrorViewBinding) bindings[4],
                (LinearLayout) bindings[7],
                (MaterialCardView) bindings[11],
                (CircleImageView) bindings[14],
                (TextView) bindings[9],
                (TextView) bindings[8],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[25],
                (LinearLayout) bindings[1],
                (MaterialButton) bindings[10],
                (LinearLayout) bindings[34],
                (ProgressBar) bindings[35],
                (RelativeLayout) bindings[31],
                (NestedScrollView) bindings[6],
                (IconMessageBinding) bindings[3],
                (ShimmerFrameLayout) bindings[2],
                (SwipeRefreshLayout) bindings[5],
                (TabLayout) bindings[33],
                (TextView) bindings[16],
                (TextView) bindings[24],
                (TextView) bindings[20],
                (TextView) bindings[15],
                (TextView) bindings[17],
                (View) bindings[21],
                (ViewPager) bindings[32] );
        // Registers errorView and, below, sharedBinding as contained bindings so their rebind
        // requests go through this binding.
        this.setContainedBinding(this.errorView);
        // Slots 1 and 2 are absent from VIEW_IDS, so mapBindings found them by their binding tags;
        // clearing them here and below leaves no tag on those views.
        this.bottomLinearLayout.setTag(null);
        this.rootLayout7 = (RelativeLayout) bindings[0];
        this.rootLayout7.setTag(null);
        this.setContainedBinding(this.sharedBinding);
        this.shimmerLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 marks a full rebind and sits above bit 1 (search bar changes) and bit 2 (error
            // view changes), so none of the three flags overlap.
            this.dirtyFlags = 4;
        }

        // Children are invalidated too, since their flags are kept apart from this binding's.
        this.sharedBinding.invalidateAll();
        this.errorView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // The search bar is checked before the error view, but either one with pending bindings
        // makes the result true.
        if (this.sharedBinding.hasPendingBindings()) {
            return true;
        } else if (this.errorView.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.sharedBinding.setLifecycleOwner(lifecycleOwner);
        this.errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the search bar binding and 1 the error binding, matching the
        // localFieldCount of 2 passed to the superclass.
        switch(localFieldId) {
            case 0:
                return this.onSearchBarChanged((IconMessageBinding)object, fieldId);
            case 1:
                return this.onErrorViewChanged((ErrorViewBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 counts as a change: it sets bit 1 and returns true; other ids return false
     * and leave the flags as they are.
     */
    private boolean onSearchBarChanged(IconMessageBinding IconMessageBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Same rule as onSearchBarChanged but on bit 2, so the two children's changes stay separable
     * in dirtyFlags.
     */
    private boolean onErrorViewChanged(ErrorViewBinding ErrorViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

        // Flags are cleared before the children run, so a change raised during their bindings sets
        // fresh bits that this reset does not wipe.
        executeBindingsOn(this.sharedBinding);
        executeBindingsOn(this.errorView);
    }
}
