/*
 * Holds typed references to the views of an amount entry screen: the input with its currency and
 * labels, a list of preset amounts, a message area and the continue button. It adds no binding
 * logic; a subclass passes the views up once through the constructor, which stores each in a
 * public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_pay_at_store.xml: the amount input with its currency, the preset amounts and
 * the continue button.
 */
public abstract class AmountSelectBaseBinding extends ViewDataBinding {
    @NonNull
    public final EditText amountInput;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView currencyText;

    @NonNull
    public final RelativeLayout linearLayout;

    @NonNull
    public final LinearLayout llAmount;

    @NonNull
    public final LinearLayout msgLayout;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final RecyclerView amountOptionsList;

    @NonNull
    public final TextView titleText;

    /**
     * Four TextViews, three of them in a row (labelText, infoText, currencyText), mean a swapped
     * argument still compiles and binds the wrong view, so the order must match the subclass's
     * call. The field named linearLayout is a RelativeLayout and is used with that type.
     */
    protected AmountSelectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText amountInput, TextView labelText, TextView infoText, TextView currencyText,
            RelativeLayout linearLayout, LinearLayout llAmount, LinearLayout msgLayout,
            MaterialButton continueButton, RecyclerView amountOptionsList, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountInput = amountInput;
        this.labelText = labelText;
        this.infoText = infoText;
        this.currencyText = currencyText;
        this.linearLayout = linearLayout;
        this.llAmount = llAmount;
        this.msgLayout = msgLayout;
        this.continueButton = continueButton;
        this.amountOptionsList = amountOptionsList;
        this.titleText = titleText;
    }
}
