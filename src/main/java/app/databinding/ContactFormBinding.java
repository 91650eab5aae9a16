/*
 * Abstract holder that exposes five views of a contact input form as final fields, three of which
 * can also be reached under a second field name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ContactFormBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextInputEditText inputEditText;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;

    /**
     * The names the screen uses: editText is inputEditText, errorText is thirdTextView,
     * inputContainer is containerLayout.
     */
    public final TextInputEditText editText;
    public final TextView errorText;
    public final LinearLayout inputContainer;

    /**
     * The three TextView parameters arrive as first, second and third, an order that differs from
     * the field declaration order. Subclasses must pass them in this order.
     */
    protected ContactFormBinding(Object bindingComponent, View root, int localFieldCount
            , TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextInputEditText inputEditText, LinearLayout containerLayout) {
        super(bindingComponent, root, localFieldCount);

        this.firstTextView = firstTextView;
        this.inputEditText = inputEditText;
        this.containerLayout = containerLayout;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        // Each alias is assigned the same reference as its primary field, so both names always
        // reach one view object.
        this.editText = inputEditText;
        this.errorText = thirdTextView;
        this.inputContainer = containerLayout;
    }

}
