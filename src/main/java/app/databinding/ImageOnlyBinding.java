/*
 * Abstract holder for a layout's single image view, stored once by the protected constructor after
 * ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageView;

    protected ImageOnlyBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
