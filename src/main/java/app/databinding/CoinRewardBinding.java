/*
 * Binds the barcode screen's views to fields, with no data variables. The public constructor has
 * mapBindings walk the view tree into a 21-slot array. The private constructor casts each slot,
 * hands the views to CoinRewardBindingBase and keeps the root. The only state is dirtyFlags, read
 * and written under synchronized(this). invalidateAll sets it to 1 and requests a rebind,
 * hasPendingBindings reports whether it is nonzero, and executeBindings sets it back to 0 without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of fragment_barcode.xml: the loyalty card with its tier, QR code and number, the earned and
 * expiring coins and the earn rate.
 */
public class CoinRewardBinding extends CoinRewardBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.qrImage goes to
        // slot 6, which the private constructor casts to AppCompatImageView for the base's
        // qrImage. Slot 0 holds the root, so numbering starts at 1 and must stay below the 21
        // passed to mapBindings.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.backButton, 1);
        VIEW_IDS.put(R.id.tierBackgroundLayout, 2);
        VIEW_IDS.put(R.id.tierNameText, 3);
        VIEW_IDS.put(R.id.subtitleText, 4);
        VIEW_IDS.put(R.id.qrCard, 5);
        VIEW_IDS.put(R.id.qrImage, 6);
        VIEW_IDS.put(R.id.barcodeValueText, 7);
        VIEW_IDS.put(R.id.hintText, 8);
        VIEW_IDS.put(R.id.separator, 9);
        VIEW_IDS.put(R.id.coinsLayout, 10);
        VIEW_IDS.put(R.id.earnedCoinsIcon, 11);
        VIEW_IDS.put(R.id.earnedCoinsLabel, 12);
        VIEW_IDS.put(R.id.earnedCoinsText, 13);
        VIEW_IDS.put(R.id.expiringCoinsIcon, 14);
        VIEW_IDS.put(R.id.expiringCoinsLabel, 15);
        VIEW_IDS.put(R.id.expiringCoinsText, 16);
        VIEW_IDS.put(R.id.earnRateCard, 17);
        VIEW_IDS.put(R.id.earnRateIcon, 18);
        VIEW_IDS.put(R.id.collectText, 19);
        VIEW_IDS.put(R.id.perText, 20);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts at -1, with all bits set, but invalidateAll in the constructor replaces it with 1
     * before the binding is handed out.
     */
    private long dirtyFlags = -1L;

    public CoinRewardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root at 0, id views at 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, INCLUDES, VIEW_IDS));
    }

    private CoinRewardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, which here is also slot
        // order, 1 to 20. Each cast must match the view type in the layout, or construction throws
        // ClassCastException. The 0 is the count of observed local fields, so onFieldChange has
        // nothing to report.
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (LinearLayout) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (MaterialCardView) bindings[5],
                (AppCompatImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[8],
                (View) bindings[9], (LinearLayout) bindings[10], (AppCompatImageView) bindings[11],
                (TextView) bindings[12], (TextView) bindings[13], (AppCompatImageView) bindings[14],
                (TextView) bindings[15], (TextView) bindings[16], (MaterialCardView) bindings[17],
                (AppCompatImageView) bindings[18], (TextView) bindings[19], (TextView) bindings[20]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to root so
        // DataBindingUtil.getBinding(root) can return it.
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
        // Called outside the lock, so the lock covers only the flag write. The scheduled rebind
        // ends in executeBindings.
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
