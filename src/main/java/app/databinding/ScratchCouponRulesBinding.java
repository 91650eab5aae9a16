/*
 * Abstract binding for one row of scratch coupon rules with a single text view. The static inflate
 * methods inflate R.layout.row_scratch_coupon_rules through data binding and cast the result to
 * this type; inflate uses the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public abstract class ScratchCouponRulesBinding extends ViewDataBinding {
    @NonNull
    public final TextView rulesTextView;

    protected ScratchCouponRulesBinding(
            Object _bindingComponent, View _root, int _localFieldCount, TextView rulesTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rulesTextView = rulesTextView;
    }

    /**
     * Passes DataBindingUtil's default component. root and attachToRoot mean the same as for
     * LayoutInflater.inflate.
     */
    @NonNull
    public static ScratchCouponRulesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        return inflateWithComponent(inflater
                , root
                , attachToRoot
                , DataBindingUtil.getDefaultComponent()
        );
    }

    @Deprecated
    @NonNull
    public static ScratchCouponRulesBinding inflateWithComponent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        // The cast assumes the binding created for this layout is a ScratchCouponRulesBinding; any
        // other binding class would throw ClassCastException.
        return (ScratchCouponRulesBinding) inflateInternal(inflater
                , R.layout.row_scratch_coupon_rules
                , root
                , attachToRoot
                , component
        );
    }
}
