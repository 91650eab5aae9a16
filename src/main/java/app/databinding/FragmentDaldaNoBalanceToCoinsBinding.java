/*
 * Holds fixed references to every view of the conversion screen so callers reach them as typed
 * fields instead of looking them up by id. A concrete subclass builds the view tree and hands each
 * view to the protected constructor. That constructor first passes the binding component, root and
 * local field count to ViewDataBinding, then stores the views in final fields that never change
 * afterwards. The class itself reads and writes no view state.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of a wallet-to-coins conversion screen: the wallet balance, the amount to convert with its
 * coin equivalent and preset amounts, the insufficient-balance notice, the convert button and the
 * included error view.
 */
public abstract class FragmentDaldaNoBalanceToCoinsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView balanceCard;

    @NonNull
    public final TextView balanceTitle;

    @NonNull
    public final TextView balanceValue;

    @NonNull
    public final LinearLayout amountSection;

    @NonNull
    public final TextView amountTitle;

    /**
     * Only the input view is held here; reading and checking the typed amount is left to whoever
     * uses this field.
     */
    @NonNull
    public final EditText amountInput;

    @NonNull
    public final TextView amountHint;

    @NonNull
    public final TextView equivalentCoinsText;

    @NonNull
    public final TextView conversionNote;

    @NonNull
    public final TextView presetTitle;

    /**
     * A RecyclerView draws no rows until an adapter and a layout manager are set on it, and
     * neither is set here.
     */
    @NonNull
    public final RecyclerView amountOptionsList;

    @NonNull
    public final TextView presetNote;

    @NonNull
    public final LinearLayout insufficientBalanceLayout;

    @NonNull
    public final AppCompatImageView closeInsufficientBalance;

    @NonNull
    public final MaterialButton topUpButton;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final MaterialButton convertButton;

    /**
     * A nested binding for the included error layout; the views inside it are reached through this
     * field rather than directly.
     */
    @NonNull
    public final ErrorViewBinding errorLayout;

    protected FragmentDaldaNoBalanceToCoinsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout contentLayout, TextView balanceCard,
            TextView balanceTitle, TextView balanceValue, LinearLayout amountSection,
            TextView amountTitle, EditText amountInput, TextView amountHint,
            TextView equivalentCoinsText, TextView conversionNote, TextView presetTitle,
            RecyclerView amountOptionsList, TextView presetNote,
            LinearLayout insufficientBalanceLayout, AppCompatImageView closeInsufficientBalance,
            MaterialButton topUpButton, LinearLayout bottomLayout, LinearLayout buttonLayout,
            MaterialButton convertButton, ErrorViewBinding errorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.balanceCard = balanceCard;
        this.balanceTitle = balanceTitle;
        this.balanceValue = balanceValue;
        this.amountSection = amountSection;
        this.amountTitle = amountTitle;
        this.amountInput = amountInput;
        this.amountHint = amountHint;
        this.equivalentCoinsText = equivalentCoinsText;
        this.conversionNote = conversionNote;
        this.presetTitle = presetTitle;
        this.amountOptionsList = amountOptionsList;
        this.presetNote = presetNote;
        this.insufficientBalanceLayout = insufficientBalanceLayout;
        this.closeInsufficientBalance = closeInsufficientBalance;
        this.topUpButton = topUpButton;
        this.bottomLayout = bottomLayout;
        this.buttonLayout = buttonLayout;
        this.convertButton = convertButton;
        this.errorLayout = errorLayout;
    }
}
