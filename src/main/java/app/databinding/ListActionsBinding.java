/*
 * Binds a card of list actions to the parent class's fields: a back icon, an add-new-list text,
 * and change-name and delete rows that each have their own text. mapBindings fills seven slots:
 * slot 0 is the root CardView, kept in a private field here, and slots 1 to 6 come from the ID
 * map. No variables are bound, and the dirty flag is the only state that changes after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public class ListActionsBinding extends DetailRowBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.addNewListTextView, 2);
        sViewsWithIds.put(R.id.changeNameLinearLayout, 3);
        sViewsWithIds.put(R.id.changeNameTextView, 4);
        sViewsWithIds.put(R.id.deleteLinearLayout, 5);
        sViewsWithIds.put(R.id.deleteTextView, 6);
    }

    private
    @NonNull
    CardView rootCard;
    private long mDirtyFlags = -1;

    public ListActionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ListActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent order starts at slot 2 and ends with the back icon from slot 1. The two
        // LinearLayoutCompat rows, in slots 3 and 5, share a type, so the compiler does not check
        // their order.
        super(bindingComponent, root, 0, (TextView) bindings[2],
                (LinearLayoutCompat) bindings[3],
                (TextView) bindings[4],
                (LinearLayoutCompat) bindings[5],
                (TextView) bindings[6],
                (AppCompatImageView) bindings[1]
        );
        // The parent takes no root view, so the root card is stored here and its tag is cleared
        // before setRootTag.
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
