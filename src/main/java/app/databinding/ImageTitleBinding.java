/*
 * Keeps final references to an icon image view and a title text view. The constructor forwards the
 * component, root and local field count to ViewDataBinding first, then stores both views, which
 * never change afterward.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

abstract public class ImageTitleBinding extends ViewDataBinding{

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView title;

    protected ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppCompatImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
