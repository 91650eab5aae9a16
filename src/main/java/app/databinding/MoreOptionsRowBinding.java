/*
 * Abstract binding for one options row with left and right images, a container and a description
 * text. The static inflate path passes the default component to inflateWithComponent. That method
 * inflates the row_more_options layout through ViewDataBinding.inflateInternal and returns the
 * binding created for it. The constructor only stores the view references that the concrete
 * binding supplies.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MoreOptionsRowBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView leftImageView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView rightImageView;

    @NonNull
    public final android.widget.LinearLayout containerLayout;

    @NonNull
    public final TextView descriptionTextView;

    protected MoreOptionsRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView leftImageView
        , androidx.appcompat.widget.AppCompatImageView rightImageView
        , android.widget.LinearLayout containerLayout
        , TextView descriptionTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImageView = leftImageView;
        this.rightImageView = rightImageView;
        this.containerLayout = containerLayout;
        this.descriptionTextView = descriptionTextView;
    }

    @NonNull
    public static MoreOptionsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. In that case LayoutInflater cannot apply a parent's layout parameters
        // to the row, and attachToRoot has no parent to attach to.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static MoreOptionsRowBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which binding class gets built. The generic result is cast to this
        // type, so pointing at a layout of another binding type fails with ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, com.dornerel.jo.R.layout.row_more_options, root, attachToRoot, component);
    }
}
