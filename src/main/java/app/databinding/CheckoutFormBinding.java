/*
 * Keeps final references to the views of a form: a submit button, an EditText with its
 * TextInputLayout, a message TextView, a WebView and two LinearLayouts. It also keeps the
 * ErrorViewBinding of an included layout. The constructor passes the component, root and
 * observed-field count to ViewDataBinding, then stores each argument as given; locating the views
 * is left to the concrete subclass that calls it.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CheckoutFormBinding extends ViewDataBinding {

  @NonNull


  public final MaterialButton submitButton;

  @NonNull


  public final LinearLayout formLinearLayout;

  @NonNull


  public final EditText emailEditText;

  /**
   * Holds a nested binding object rather than a View; the included layout's own views are reached
   * through it.
   */
  @NonNull


  public final ErrorViewBinding includedBinding;

  @NonNull


  public final LinearLayout buttonLayout;

  @NonNull


  public final TextInputLayout textInputLayout;

  @NonNull


  public final TextView messageTextView;

  @NonNull


  public final WebView webView;

  protected CheckoutFormBinding(Object _bindingComponent, View

          _root, int _localFieldCount, MaterialButton submitButton, LinearLayout

          formLinearLayout, EditText

          emailEditText, ErrorViewBinding

          includedBinding, LinearLayout

          buttonLayout, TextInputLayout

          textInputLayout, TextView

          messageTextView, WebView

          webView) {

    super(_bindingComponent, _root, _localFieldCount);

    this.submitButton = submitButton;

    this.formLinearLayout = formLinearLayout;

    this.emailEditText = emailEditText;

    this.includedBinding = includedBinding;

    this.buttonLayout = buttonLayout;

    this.textInputLayout = textInputLayout;

    this.messageTextView = messageTextView;

    this.webView = webView;
  }
}
