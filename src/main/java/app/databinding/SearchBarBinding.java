/*
 * Holds typed references to the views of a search bar layout: a suggestions list, a search button,
 * the text input, a close icon and the enclosing layout. A concrete binding passes them to the
 * protected constructor, which forwards the binding component, root and local field count to
 * ViewDataBinding and stores each view in a public final field.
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

public abstract class SearchBarBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvSuggestions;
    @NonNull
    public final MaterialButton btnSearch;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final AppCompatImageView imgCloseSearch;
    @NonNull
    public final RelativeLayout searchBarLayout;
    protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvSuggestions
        , MaterialButton btnSearch
        , EditText etSearch
        , AppCompatImageView imgCloseSearch
        , RelativeLayout searchBarLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSuggestions = rvSuggestions;
        this.btnSearch = btnSearch;
        this.etSearch = etSearch;
        this.imgCloseSearch = imgCloseSearch;
        this.searchBarLayout = searchBarLayout;
    }

}
