/*
 * Abstract data-binding base for a set of three option rows, exposing the rows as LinearLayouts
 * along with two check boxes and one radio button as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

public abstract class OptionsBinding extends ViewDataBinding {

@NonNull
public final AppCompatCheckBox firstCheckBox;
@NonNull
public final LinearLayout firstOption;
@NonNull
public final LinearLayout secondOption;
@NonNull
public final LinearLayout thirdOption;
@NonNull
public final AppCompatCheckBox secondCheckBox;
@NonNull
public final AppCompatRadioButton radioButton;

    /**
     * firstOption, secondOption and thirdOption share a type, as do the two check boxes, so a
     * subclass that reorders same-typed arguments still compiles but binds the wrong view to each
     * field.
     */
    protected OptionsBinding(Object bindingComponent, View root, int localFieldCount,AppCompatCheckBox firstCheckBox, LinearLayout firstOption, LinearLayout secondOption, LinearLayout thirdOption, AppCompatCheckBox secondCheckBox, AppCompatRadioButton radioButton) {
        super(bindingComponent, root, localFieldCount);
    this.firstCheckBox = firstCheckBox;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.secondCheckBox = secondCheckBox;
    this.radioButton = radioButton;
    }
}
