/*
 * Abstract data-binding base for a selectable item: two text views, left and right icons, a
 * LinearLayout container and a radio button, each kept in a public final field set once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class RadioItemBinding extends ViewDataBinding {

@NonNull
public final TextView titleText;
@NonNull
public final TextView subtitleText;
@NonNull
public final AppCompatImageView leftIcon;
@NonNull
public final AppCompatImageView rightIcon;
@NonNull
public final LinearLayout container;
@NonNull
public final MaterialRadioButton radioButton;

    /**
     * Two TextViews and two AppCompatImageViews sit next to each other in the parameter list;
     * their order decides which view lands in titleText or subtitleText and in leftIcon or
     * rightIcon.
     */
    protected RadioItemBinding(Object bindingComponent, View root, int localFieldCount,TextView titleText, TextView subtitleText, AppCompatImageView leftIcon, AppCompatImageView rightIcon, LinearLayout container, MaterialRadioButton radioButton) {
        super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.container = container;
    this.radioButton = radioButton;
    }
}
