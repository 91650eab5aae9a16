/*
 * Abstract holder for a scrolling form layout. It nests three other bindings, for product details,
 * account details and action buttons, beside its content and footer layouts, the ScrollView and
 * the root RelativeLayout. The constructor stores each one as the subclass passes it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollFormBinding extends ViewDataBinding {
  @NonNull
  public final ProductDetailsBinding includedBinding;

  @NonNull
  public final AccountDetailsBinding buttonBarBinding;

  @NonNull
  public final ActionButtonsBinding fieldBinding;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The field names differ from the types they hold: buttonBarBinding holds an
   * AccountDetailsBinding and fieldBinding holds an ActionButtonsBinding, so go by the type when
   * wiring them.
   */
  protected ScrollFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProductDetailsBinding includedBinding, AccountDetailsBinding buttonBarBinding,
      ActionButtonsBinding fieldBinding, LinearLayout contentLayout, LinearLayout footerLayout,
      ScrollView scrollView, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBinding = includedBinding;
    this.buttonBarBinding = buttonBarBinding;
    this.fieldBinding = fieldBinding;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
    this.rootLayout = rootLayout;
  }
}
