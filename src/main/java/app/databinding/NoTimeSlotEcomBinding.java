/*
 * Abstract binding for the fragment_no_time_slot_ecom layout, exposing two LinearLayouts and three
 * text views as public final fields. Callers obtain an instance through inflate, which supplies
 * the layout id and lets the data-binding runtime build the concrete binding behind this type.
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

public abstract class NoTimeSlotEcomBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView actionText;

  protected NoTimeSlotEcomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, LinearLayout buttonLayout, TextView titleText, TextView messageText,
      TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.buttonLayout = buttonLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionText = actionText;
  }

  @NonNull
  public static NoTimeSlotEcomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that supplies the process-wide default DataBindingComponent, which may
    // be null, and defers to the four-argument version.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoTimeSlotEcomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_no_time_slot_ecom under root; with attachToRoot
    // true the new view is added to root, with false root only supplies layout parameters.
    return ViewDataBinding.<NoTimeSlotEcomBinding>inflateInternal(inflater, R.layout.fragment_no_time_slot_ecom, root, attachToRoot, component);
  }
}
