/*
 * Abstract binding base with no view fields; its constructor only passes the component, root view
 * and observed-field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBaseTwoBinding extends ViewDataBinding {

  protected SimpleBaseTwoBinding(Object _bindingComponent, View

          _root, int _localFieldCount) {

    super(_bindingComponent, _root, _localFieldCount);
  }
}
