/*
 * Abstract holder for the delivery-slot screen's views. A subclass resolves every view, including
 * the included error-view binding, and passes them to the single constructor, which stores them in
 * public final fields. Callers reach the buttons, recycler views, message texts and layouts
 * through these fields. The class itself tracks no dirty state and runs no bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DeliverySlotBindingBase extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backImageView;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnOrderNow;

    @NonNull
    public final android.widget.LinearLayout buttonLinearLayout;

    @NonNull
    public final com.google.android.material.button.MaterialButton confirmMaterialButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView deliveryDateRecyclerView;


    /**
     * This field is a binding, not a view, and it owns the included error layout.
     * DeliverySlotBinding forwards invalidation, the lifecycle owner and binding execution to it.
     */
    @NonNull
    public final ErrorViewBinding newErrorView;

    @NonNull
    public final com.google.android.material.radiobutton.MaterialRadioButton homeDeliveryButton;

    @NonNull
    public final android.widget.LinearLayout llCtcSwitch;

    @NonNull
    public final android.widget.LinearLayout llMainDelivery;

    @NonNull
    public final android.widget.LinearLayout llNoTimeslot;

    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;

    @NonNull
    public final com.google.android.material.radiobutton.MaterialRadioButton pickUpButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView scheduleDeliveryRecyclerView;

    @NonNull
    public final TextView selectDateLabelTextView;

    @NonNull
    public final TextView selectSlotLabelTextView;

    /**
     * DeliverySlotBinding fills this field from slot 2, which is found by tag rather than by id,
     * unlike most fields here.
     */
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView txtVMainMsg;

    @NonNull
    public final TextView txtVMsg;

    @NonNull
    public final TextView txtVSwitch;


    /**
     * Typed only as View, so any view class used for this element in the layout fits the field.
     */
    @NonNull
    public final android.view.View viewLine;

    /**
     * Argument order is fixed by this signature and differs from the slot numbers. A caller that
     * swaps same-typed arguments, such as the four LinearLayout or the five TextView parameters,
     * assigns the wrong views without any compile error.
     */
    protected DeliverySlotBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView backImageView
        , com.google.android.material.button.MaterialButton btnOrderNow
        , android.widget.LinearLayout buttonLinearLayout
        , com.google.android.material.button.MaterialButton confirmMaterialButton
        , androidx.recyclerview.widget.RecyclerView deliveryDateRecyclerView
        , ErrorViewBinding newErrorView
        , com.google.android.material.radiobutton.MaterialRadioButton homeDeliveryButton
        , android.widget.LinearLayout llCtcSwitch
        , android.widget.LinearLayout llMainDelivery
        , android.widget.LinearLayout llNoTimeslot
        , androidx.core.widget.NestedScrollView nestedScrollView
        , com.google.android.material.radiobutton.MaterialRadioButton pickUpButton
        , androidx.recyclerview.widget.RecyclerView scheduleDeliveryRecyclerView
        , TextView selectDateLabelTextView
        , TextView selectSlotLabelTextView
        , com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
        , TextView txtVMainMsg
        , TextView txtVMsg
        , TextView txtVSwitch
        , android.view.View viewLine
    ) {
        // The local field count goes to ViewDataBinding, which sizes its observer table with it.
        // DeliverySlotBinding passes 1 for the error binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.backImageView = backImageView;
        this.btnOrderNow = btnOrderNow;
        this.buttonLinearLayout = buttonLinearLayout;
        this.confirmMaterialButton = confirmMaterialButton;
        this.deliveryDateRecyclerView = deliveryDateRecyclerView;
        this.newErrorView = newErrorView;
        this.homeDeliveryButton = homeDeliveryButton;
        this.llCtcSwitch = llCtcSwitch;
        this.llMainDelivery = llMainDelivery;
        this.llNoTimeslot = llNoTimeslot;
        this.nestedScrollView = nestedScrollView;
        this.pickUpButton = pickUpButton;
        this.scheduleDeliveryRecyclerView = scheduleDeliveryRecyclerView;
        this.selectDateLabelTextView = selectDateLabelTextView;
        this.selectSlotLabelTextView = selectSlotLabelTextView;
        this.shimmerLayout = shimmerLayout;
        this.txtVMainMsg = txtVMainMsg;
        this.txtVMsg = txtVMsg;
        this.txtVSwitch = txtVSwitch;
        this.viewLine = viewLine;
    }
}
