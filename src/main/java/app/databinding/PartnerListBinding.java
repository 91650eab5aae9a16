/*
 * Declares the two lists of the partner screen, one for categories and one for partners, as final
 * views set once by a subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_quanodex_partner_campaign_list.xml: the partner categories and partners.
 */
public abstract class PartnerListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView partnerCategoriesRecyclerView;

    @NonNull
    public final RecyclerView partnerRecyclerView;

    /**
     * Both arguments are RecyclerViews, so swapping them still compiles but binds each field to
     * the other list.
     */
    protected PartnerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView partnerCategoriesRecyclerView, RecyclerView partnerRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.partnerCategoriesRecyclerView = partnerCategoriesRecyclerView;
        this.partnerRecyclerView = partnerRecyclerView;
    }
}
