/*
 * Binds the gift card details layout without any data variables: it only finds the views and marks
 * itself dirty. The public constructor calls mapBindings, which walks the view tree and fills a
 * 12-slot array, using VIEW_IDS to pick the slot of each view with an id. The private constructor
 * then casts each slot to its field. A rebind cycle still runs: invalidateAll sets a dirty bit and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports true in between.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;

/**
 * Views of fragment_gift_card_details.xml: the gift card balance and status, its transactions, the
 * empty state and the progress bar.
 */
public class GiftCardDetailsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps each view id to its slot; every slot here must match the cast at the same index in the
     * private constructor, or construction fails with a ClassCastException.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.backButton, 1);
        VIEW_IDS.put(R.id.titleText, 2);
        VIEW_IDS.put(R.id.balanceLabel, 3);
        VIEW_IDS.put(R.id.balanceText, 4);
        VIEW_IDS.put(R.id.statusLabel, 5);
        VIEW_IDS.put(R.id.statusText, 6);
        VIEW_IDS.put(R.id.noteText, 7);
        VIEW_IDS.put(R.id.transactionsHeader, 8);
        VIEW_IDS.put(R.id.transactionsList, 9);
        VIEW_IDS.put(R.id.emptyView, 10);
        VIEW_IDS.put(R.id.progressBar, 11);
    }

    @NonNull
    public final Button backButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView balanceLabel;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView transactionsHeader;

    @NonNull
    public final RecyclerView transactionsList;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts as -1L, all bits set, so a pending-bindings check is true even before invalidateAll
     * runs; read and written only under this object's lock.
     */
    private long dirtyFlags = -1L;

    public GiftCardDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0, id views at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }

    private GiftCardDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0, because no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.backButton = (Button) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.balanceLabel = (TextView) bindings[3];
        this.balanceText = (TextView) bindings[4];
        this.statusLabel = (TextView) bindings[5];
        this.statusText = (TextView) bindings[6];
        this.noteText = (TextView) bindings[7];
        this.transactionsHeader = (TextView) bindings[8];
        this.transactionsList = (RecyclerView) bindings[9];
        this.emptyView = (LinearLayout) bindings[10];
        this.progressBar = (ProgressBar) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag lets the library find this binding
        // from the root view later.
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
        // Called after the lock is released; the library then runs executeBindings on a later
        // pass.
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

    /**
     * No view gets a value here; clearing the flags is all that happens, so view contents must be
     * set through the fields.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Inflates fragment_gift_card_details.xml through the binding mapper, with the default binding
     * component.
     */
    @NonNull
    public static GiftCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root only supplies layout parameters and the
        // inflated view is left unattached.
        return ViewDataBinding.<GiftCardDetailsBinding>inflateInternal(inflater,
                R.layout.fragment_gift_card_details, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
