/*
 * Abstract data-binding base for a row with two LinearLayoutCompat groups, three text views and a
 * status icon, each kept as a public final field set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class DetailRowBinding2 extends ViewDataBinding {

@NonNull
public final TextView labelText;
@NonNull
public final LinearLayoutCompat leftRow;
@NonNull
public final TextView valueText;
@NonNull
public final LinearLayoutCompat rightRow;
@NonNull
public final TextView statusText;
@NonNull
public final AppCompatImageView statusIcon;

    /**
     * labelText, valueText and statusText share a type, so passing them in a different order would
     * compile but put the wrong TextView in each field.
     */
    protected DetailRowBinding2(Object bindingComponent, View root, int localFieldCount,TextView labelText, LinearLayoutCompat leftRow, TextView valueText, LinearLayoutCompat rightRow, TextView statusText, AppCompatImageView statusIcon) {
        super(bindingComponent, root, localFieldCount);
    this.labelText = labelText;
    this.leftRow = leftRow;
    this.valueText = valueText;
    this.rightRow = rightRow;
    this.statusText = statusText;
    this.statusIcon = statusIcon;
    }
}
