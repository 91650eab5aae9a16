/*
 * Abstract base that exposes the back icon, filter icon and title text of a header layout as final
 * fields, filled once by a subclass through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Header binding.
 */
public abstract class HeaderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView backImageView;
    @NonNull
    public final AppCompatImageView filterImageView;
    @NonNull
    public final TextView headerTitleTextView;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged; HeaderWithFilterBinding passes 0 because
     * it observes no fields.
     */
    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backImageView, AppCompatImageView filterImageView, TextView headerTitleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImageView = backImageView;
        this.filterImageView = filterImageView;
        this.headerTitleTextView = headerTitleTextView;
    }
}
