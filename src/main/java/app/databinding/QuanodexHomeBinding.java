/*
 * Concrete binding for a home layout with several lists, text rows and a shimmer placeholder.
 * mapBindings walks the root into 29 slots, with a card view included at slot 3 and the error view
 * at slot 4. The private constructor casts the slots into ContentLayoutBinding fields. Both
 * includes are contained bindings, and invalidation, pending checks, the lifecycle owner and
 * execution are each forwarded to both. An include reporting a change sets its dirty bit, and
 * executeBindings clears all bits and runs each include.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerel.jo.R;

/**
 * Binding with two includes: the error view, and a card view exposed as includedHeader. The
 * superclass calls the error view includedFooter, and the local field ids use the same objects.
 */
public class QuanodexHomeBinding extends ContentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 29 covers the root at slot 0 through the last id-mapped view at slot 28.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // The error layout sits directly inside the root at slot 0, and its binding takes slot 4.
        sIncludes.setIncludes(0,
                new String[] {"new_error_view_layout"},
                new int[] {4},
                new int[] {R.layout.new_error_view_layout});
        // The card layout is included inside the LinearLayout at slot 2, and its binding takes
        // slot 3, which comes before the error view's slot.
        sIncludes.setIncludes(2,
                new String[] {"quanodex_home_card_view"},
                new int[] {3},
                new int[] {R.layout.quanodex_home_card_view});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views begin at slot 5, after the root, the two LinearLayout containers at 1
        // and 2, and the includes at 3 and 4.
        sViewsWithIds.put(R.id.shimmer_view_container_area, 5);
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.coinsLinearLayout, 7);
        sViewsWithIds.put(R.id.coinsEarnedTextView, 8);
        sViewsWithIds.put(R.id.expiryCoinTextView, 9);
        sViewsWithIds.put(R.id.coinsLabelLinearLayout, 10);
        sViewsWithIds.put(R.id.coinsEarnedLabelTextView, 11);
        sViewsWithIds.put(R.id.labelExpiryCoinsTextView, 12);
        sViewsWithIds.put(R.id.offerFrameLayout, 13);
        sViewsWithIds.put(R.id.textViewWidgetName, 14);
        sViewsWithIds.put(R.id.textViewViewAll, 15);
        sViewsWithIds.put(R.id.imageViewSeeAllIcon, 16);
        sViewsWithIds.put(R.id.offerRecyclerView, 17);
        sViewsWithIds.put(R.id.partnersLinearLayout, 18);
        sViewsWithIds.put(R.id.quanodexPartnershipTextView, 19);
        sViewsWithIds.put(R.id.partnerViewAllTextView, 20);
        sViewsWithIds.put(R.id.partnerViewAllImageView, 21);
        sViewsWithIds.put(R.id.partnerCategoriesRecyclerView, 22);
        sViewsWithIds.put(R.id.partnerRecyclerView, 23);
        sViewsWithIds.put(R.id.activeOrdersLinearLayout, 24);
        sViewsWithIds.put(R.id.redeemedOffersTextView, 25);
        sViewsWithIds.put(R.id.redeemedOffersCardView, 26);
        sViewsWithIds.put(R.id.redeemedOffersCountTextView, 27);
        sViewsWithIds.put(R.id.optionRecyclerView, 28);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public QuanodexHomeBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 29, sIncludes, sViewsWithIds));
    }

    private QuanodexHomeBinding(DataBindingComponent bindingComponent,
                                    View root,
                                    Object[] bindings) {
        // The 2 is the local field count, one per include. Arguments follow ContentLayoutBinding's
        // parameter order, so the slots appear out of order and both include casts must stay in
        // their positions.
        super(bindingComponent,
                root,
                2,
                (LinearLayout) bindings[24],
                (IncludedHeaderBinding) bindings[3],
                (TextView) bindings[11],
                (TextView) bindings[8],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[7],
                (ErrorViewBinding) bindings[4],
                (TextView) bindings[9],
                (AppCompatImageView) bindings[16],
                (TextView) bindings[19],
                (TextView) bindings[12],
                (LinearLayout) bindings[2],
                (NestedScrollView) bindings[6],
                (LinearLayout) bindings[13],
                (RecyclerView) bindings[17],
                (RecyclerView) bindings[28],
                (RecyclerView) bindings[22],
                (RecyclerView) bindings[23],
                (AppCompatImageView) bindings[21],
                (TextView) bindings[20],
                (LinearLayout) bindings[18],
                (CardView) bindings[26],
                (TextView) bindings[27],
                (TextView) bindings[25],
                (ShimmerFrameLayout) bindings[5],
                (TextView) bindings[15],
                (TextView) bindings[14]);
        // Both includes are registered as contained before the root is tagged, so their rebind
        // requests route through this binding.
        setContainedBinding(this.includedHeader);
        setContainedBinding(this.includedFooter);
        this.contentLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 sits above the include bits 0x1 and 0x2 and marks a full rebind. Both includes
            // are invalidated as well, so the rebind reaches their views.
            mDirtyFlags = 0x4L;
        }
        includedHeader.invalidateAll();
        includedFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked outside the lock, header first. The result is true if this
        // binding or either include has work pending.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return includedFooter.hasPendingBindings();
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object variable) {
        // Accepts any id and value without storing them, and reports success each time.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
        includedFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        // Local field 0 is the card binding and 1 the error binding, matching bits 0x1 and 0x2.
        // Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeQuanodexHomeCard((IncludedHeaderBinding) object, fieldId);
            case 1 :
                return onChangeErrorView((ErrorViewBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for any change of the included binding
    private boolean onChangeQuanodexHomeCard(IncludedHeaderBinding includedHeader, int fieldId) {
        // Only fieldId 0, meaning any change of the include, marks the card bit and asks for a
        // rebind by returning true.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorView(ErrorViewBinding ErrorView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // All bits are cleared without being read, since no view in this layout takes a bound
            // value. The includes then run, card before error view.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedHeader);
        executeBindingsOn(includedFooter);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
