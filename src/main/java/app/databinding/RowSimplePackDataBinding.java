/*
 * Abstract binding for a simple row with one text view inside a relative layout. Static helpers
 * inflate that row layout and return its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public abstract class RowSimplePackDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout rootLayout;

  protected RowSimplePackDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, RelativeLayout rootLayout) {
    // Stores the two views; a concrete subclass supplies them from its mapped views.
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static RowSimplePackDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component, so callers don't need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSimplePackDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout into root, attaching it only when attachToRoot is
    // true, and returns the binding created for it.
    return ViewDataBinding.<RowSimplePackDataBinding>inflateInternal(inflater, R.layout.row_simple_pack_data, root, attachToRoot, component);
  }

}
