/*
 * Abstract holder of one image view; a subclass passes the view through the protected constructor,
 * which forwards the binding component, root and local field count to ViewDataBinding first.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of row_online_deals.xml: a single deal image.
 */
public abstract class ImageBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageView;

    protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
