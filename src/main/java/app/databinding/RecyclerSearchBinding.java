/*
 * Gives a search layout typed, final access to its list, action button, text input, icon and
 * container. A subclass locates these views in the inflated tree and hands them over once. The
 * class holds no data or observers of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class RecyclerSearchBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final EditText inputEditText;
    @NonNull
    public final AppCompatImageView iconImageView;
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The RecyclerView comes first here, unlike in the field order. All five views are expected
     * non-null, and _localFieldCount sizes ViewDataBinding's observer tracking.
     */
    protected RecyclerSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView,
                                    MaterialButton actionButton,
                                    EditText inputEditText,
                                    AppCompatImageView iconImageView,
                                    RelativeLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.inputEditText = inputEditText;
        this.iconImageView = iconImageView;
        this.containerLayout = containerLayout;
    }
}
