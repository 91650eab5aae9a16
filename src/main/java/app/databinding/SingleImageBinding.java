/*
 * Exposes the single image view of a loyalty partner row as a final field that a concrete subclass
 * sets in its constructor; no variables or inflate helper are declared.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of loyalty_partner_image_row.xml: a single image.
 */
public abstract class SingleImageBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageView;

    protected SingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
