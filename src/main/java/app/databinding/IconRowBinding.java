/*
 * Abstract data-binding base for a row made of an icon, a label and a LinearLayout container, with
 * each view held in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {

@NonNull
public final AppCompatImageView icon;
@NonNull
public final LinearLayout container;
@NonNull
public final TextView label;

    /**
     * Fields are assigned after the super call, so ViewDataBinding's constructor runs before any
     * of them is set.
     */
    protected IconRowBinding(Object bindingComponent, View root, int localFieldCount,AppCompatImageView icon, LinearLayout container, TextView label) {
        super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.container = container;
    this.label = label;
    }
}
