/*
 * Gives typed access to the single text view of a popular-search row and builds the row through
 * the data binding library's inflation path.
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

import com.dornerel.jo.R;

/**
 * Views of row_popular_search_keyword.xml: one popular search keyword.
 */
public abstract class PopularKeywordBinding extends ViewDataBinding {
    @NonNull
    public final TextView keywordTextView;

    protected PopularKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView keywordTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keywordTextView = keywordTextView;
    }

    /**
     * Inflates row_popular_search_keyword.xml through the binding mapper, with the default binding
     * component.
     */
    @NonNull
    public static PopularKeywordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and has the registered mapper create the matching
        // binding. attachToRoot decides whether the row is added to root or root only supplies
        // layout parameters.
        return ViewDataBinding.<PopularKeywordBinding>inflateInternal(inflater,
                R.layout.row_popular_search_keyword, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
