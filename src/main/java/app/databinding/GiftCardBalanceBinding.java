/*
 * Exposes the views of the gift card balance layout as public final fields, including a nested
 * binding for an included header. It also offers inflate entry points that build a concrete
 * binding from that layout resource. The three-argument inflate fills in the default binding
 * component and delegates to the four-argument one, which hands the layout and root handling to
 * inflateInternal. The constructor only stores the views it is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dornerel.jo.R;

public abstract class GiftCardBalanceBinding extends androidx.databinding.ViewDataBinding {
  // widgets
  @NonNull
  public final android.widget.Button button;
  @NonNull
  public final com.google.android.material.button.MaterialButton materialButton;
  @NonNull
  public final android.widget.FrameLayout frameLayout;
  @NonNull
  public final android.widget.RelativeLayout relativeLayout;
  /**
   * A child binding for an included layout rather than a plain view, so the header's own views are
   * reached through it.
   */
  @NonNull
  public final app.databinding.EmptyViewLayoutBinding headerBinding;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText inputText;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView;
  @NonNull
  public final android.widget.RelativeLayout container;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayout;

  protected GiftCardBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, MaterialButton materialButton, FrameLayout frameLayout,
      RelativeLayout relativeLayout, EmptyViewLayoutBinding headerBinding,
      TextInputEditText inputText, AppCompatImageView imageView, RelativeLayout container,
      TextView titleText, TextInputLayout inputLayout) {
    // The component and field count go to the superclass, and each view argument is then stored
    // unchanged in its field.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.materialButton = materialButton;
    this.frameLayout = frameLayout;
    this.relativeLayout = relativeLayout;
    this.headerBinding = headerBinding;
    this.inputText = inputText;
    this.imageView = imageView;
    this.container = container;
    this.titleText = titleText;
    this.inputLayout = inputLayout;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller adds the view
   * later. When it is true, the inflated view is added to root.
   */
  @NonNull
  public static GiftCardBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftCardBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The result is typed as GiftCardBalanceBinding, so R.layout.fragment_gift_card_balance must
    // bind to a subclass of this class for the caller's assignment to succeed.
    return ViewDataBinding.<GiftCardBalanceBinding>inflateInternal(inflater, R.layout.fragment_gift_card_balance, root, attachToRoot, bindingComponent);
  }
}
