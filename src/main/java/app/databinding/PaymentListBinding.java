/*
 * Holds typed references to the views of a payment list layout. A concrete binding supplies them
 * through the protected constructor, which forwards the binding component, root and local field
 * count to ViewDataBinding and stores each reference in a public final field. pmtLoadingInclude is
 * an included ErrorViewBinding rather than a plain view, so it carries its own nested views and
 * bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public abstract class PaymentListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView pmtsRv;
    @NonNull
    public final MaterialButton addbtn;
    @NonNull
    public final ErrorViewBinding pmtLoadingInclude;
    @NonNull
    public final LinearLayout pmtsLayout;
    @NonNull
    public final NestedScrollView pmtsScrollview;
    @NonNull
    public final RelativeLayout layoutTopHeader;
    @NonNull
    public final ShimmerFrameLayout pmtShimmer;
    @NonNull
    public final TextView txtHeader;
    protected PaymentListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView pmtsRv
        , MaterialButton addbtn
        , ErrorViewBinding pmtLoadingInclude
        , LinearLayout pmtsLayout
        , NestedScrollView pmtsScrollview
        , RelativeLayout layoutTopHeader
        , ShimmerFrameLayout pmtShimmer
        , TextView txtHeader
    ) {
        // ViewDataBinding must be set up before the fields are assigned. Each final field is then
        // written once from the matching argument.
        super(_bindingComponent, _root, _localFieldCount);
        this.pmtsRv = pmtsRv;
        this.addbtn = addbtn;
        this.pmtLoadingInclude = pmtLoadingInclude;
        this.pmtsLayout = pmtsLayout;
        this.pmtsScrollview = pmtsScrollview;
        this.layoutTopHeader = layoutTopHeader;
        this.pmtShimmer = pmtShimmer;
        this.txtHeader = txtHeader;
    }

}
