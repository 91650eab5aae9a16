/*
 * Abstract holder for a card layout with one title text view: a subclass passes the found CardView
 * and TextView, and the constructor stores them in public final fields after the ViewDataBinding
 * setup runs.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleTextView;

  protected CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleTextView = titleTextView;
  }
}
