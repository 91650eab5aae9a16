/*
 * Gives callers a final, typed handle on one AppCompatImageView, stored by the constructor after
 * ViewDataBinding has taken the component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding2 extends ViewDataBinding{

    @NonNull
    public final AppCompatImageView imageView;

    protected ImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                            AppCompatImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
