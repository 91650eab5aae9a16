package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Screen with close and back icons, a progress area and title and message texts.
 */
public abstract class ProgressImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout progressFrameLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView messageTextView;

  /**
   * Two AppCompatImageViews, two FrameLayouts and two TextViews take part; within each pair the
   * order decides which field gets which view.
   */
  protected ProgressImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeImageView, AppCompatImageView backImageView, FrameLayout frameLayout,
      FrameLayout progressFrameLayout, ProgressBar progressBar, RelativeLayout rootLayout,
      TextView titleTextView, TextView messageTextView) {
    // Each local field count slot needs a listener, so subclasses must pass the same count they
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImageView = closeImageView;
    this.backImageView = backImageView;
    this.frameLayout = frameLayout;
    this.progressFrameLayout = progressFrameLayout;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.titleTextView = titleTextView;
    this.messageTextView = messageTextView;
  }
}
