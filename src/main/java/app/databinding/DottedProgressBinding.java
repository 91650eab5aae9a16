/*
 * Holds a progress message's dotted indicator, image and text as public final fields. A subclass
 * sets them once through the protected constructor, which forwards the binding component, root and
 * observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.utilities.HorizontalDottedProgress;

/**
 * Views of a progress message: an image, a message and a dotted progress indicator.
 */
public abstract class DottedProgressBinding extends ViewDataBinding {
    /**
     * A view class from the app's utilities package, not the platform ProgressBar.
     */
    @NonNull
    public final HorizontalDottedProgress horizontalProgressView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView messageTextView;

    protected DottedProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HorizontalDottedProgress horizontalProgressView, AppCompatImageView imageView,
            TextView messageTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.horizontalProgressView = horizontalProgressView;
        this.imageView = imageView;
        this.messageTextView = messageTextView;
    }
}
