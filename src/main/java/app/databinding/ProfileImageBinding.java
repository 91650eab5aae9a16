/*
 * Declares the typed view fields of a profile-picture layout. Subclasses fill them through the
 * protected constructor, and since every field is final they stay fixed after that.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileImageBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView profileImageView;

  @NonNull
  public final FrameLayout profileFrame;

  @Nullable
  public final CircleImageView badgeImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView percentTextView;

  protected ProfileImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView profileImageView, FrameLayout profileFrame,
      CircleImageView badgeImageView, ImageView imageView, RelativeLayout container,
      TextView percentTextView) {
    // _localFieldCount sets the number of observer slots that ViewDataBinding keeps for the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImageView = profileImageView;
    this.profileFrame = profileFrame;
    this.badgeImageView = badgeImageView;
    this.imageView = imageView;
    this.container = container;
    this.percentTextView = percentTextView;
  }
}
