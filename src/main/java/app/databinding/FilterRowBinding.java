/*
 * Holds the title, content layout and divider of the filter-row layout, and inflates that layout.
 * Both inflate overloads end in ViewDataBinding.inflateInternal with R.layout.row_filters, which
 * returns the binding for the inflated views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

public abstract class FilterRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  protected FilterRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTextView, LinearLayout contentLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
    this.contentLayout = contentLayout;
    this.divider = divider;
  }

  /**
   * Uses the default binding component set through DataBindingUtil, which is null unless one has
   * been set.
   */
  @NonNull
  public static FilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FilterRowBinding>inflateInternal(inflater, R.layout.row_filters, root, attachToRoot, component);
  }
}
