/*
 * Holds final references to an image, a content LinearLayout, a MaterialButton, a message
 * TextView, a RecyclerView and a separator, all assigned once by a subclass through the protected
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageActionBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final com.google.android.material.button.MaterialButton actionButton;
    @NonNull
    public final TextView messageTextView;
    /**
     * The RecyclerView lays out no items until a LayoutManager and adapter are attached, and
     * nothing here attaches them.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * separatorView is typed as plain View, so only View methods such as setVisibility apply to it
     * without a cast.
     */
    @NonNull
    public final View separatorView;

    protected ImageActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imageView
        , LinearLayout contentLayout
        , com.google.android.material.button.MaterialButton actionButton
        , TextView messageTextView
        , RecyclerView recyclerView
        , View separatorView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.messageTextView = messageTextView;
        this.recyclerView = recyclerView;
        this.separatorView = separatorView;
    }

}
