/*
 * Holds final references to fourteen views of the fragment_partner_campaign_success_failure
 * layout, so callers reach them without searching the hierarchy. It also offers static inflate
 * methods that build that layout and return its binding. The constructor only stores the views it
 * is given. Finding them is left to the concrete subclass that ViewDataBinding.inflateInternal
 * creates, since this class is abstract. The three-argument inflate delegates to the four-argument
 * one with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.DebouncedMaterialButton;

public abstract class CampaignResultBinding extends ViewDataBinding {

  /**
   * Every view field is final and assigned exactly once in the constructor, in the same order as
   * the parameters.
   */
  @NonNull


  public final AppCompatTextView titleTextView;

  @NonNull


  public final AppCompatImageView iconImageView;

  @NonNull


  public final RelativeLayout rootLayout;

  @NonNull


  public final AppCompatTextView priceTextView;

  @NonNull


  public final AppCompatTextView descriptionTextView;

  @NonNull


  public final AppCompatImageView closeImageView;

  @NonNull


  public final DebouncedMaterialButton actionButton;

  @NonNull


  public final AppCompatTextView headerTextView;

  @NonNull


  public final AppCompatImageView statusImageView;

  @NonNull


  public final AppCompatTextView bodyTextView;

  @NonNull


  public final AppCompatTextView footerTextView;

  @NonNull


  public final MaterialCardView cardView;

  @NonNull


  public final AppCompatTextView primaryTextView;

  @NonNull


  public final AppCompatTextView secondaryTextView;

  /**
   * _localFieldCount is passed up unchanged and sets how many observed fields the base class
   * tracks; each view argument is stored one to one.
   */
  protected CampaignResultBinding(Object _bindingComponent, View

          _root, int _localFieldCount, AppCompatTextView titleTextView, AppCompatImageView iconImageView, RelativeLayout

          rootLayout, AppCompatTextView priceTextView, AppCompatTextView descriptionTextView, AppCompatImageView closeImageView, DebouncedMaterialButton

          actionButton, AppCompatTextView headerTextView, AppCompatImageView statusImageView, AppCompatTextView bodyTextView, AppCompatTextView footerTextView, MaterialCardView cardView, AppCompatTextView primaryTextView, AppCompatTextView

          secondaryTextView) {

    super(_bindingComponent, _root, _localFieldCount);

    this.titleTextView = titleTextView;

    this.iconImageView = iconImageView;

    this.rootLayout = rootLayout;

    this.priceTextView = priceTextView;

    this.descriptionTextView = descriptionTextView;

    this.closeImageView = closeImageView;

    this.actionButton = actionButton;

    this.headerTextView = headerTextView;

    this.statusImageView = statusImageView;

    this.bodyTextView = bodyTextView;

    this.footerTextView = footerTextView;

    this.cardView = cardView;

    this.primaryTextView = primaryTextView;

    this.secondaryTextView = secondaryTextView;
  }

  @NonNull
  public static CampaignResultBinding inflate(@NonNull LayoutInflater
                                                      inflater, @Nullable ViewGroup root, boolean attachToRoot) {

    // DataBindingUtil.getDefaultComponent returns whatever component was registered with
    // setDefaultComponent, or null if none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null component is accepted and passed straight through to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static CampaignResultBinding inflate(@NonNull LayoutInflater
                                                      inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable
                                                              Object component) {

    // The cast succeeds only if the binding built for this layout extends this class. With
    // attachToRoot false, root only supplies layout params and the new view is not added to it.
    return (CampaignResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_partner_campaign_success_failure, root, attachToRoot, component);
  }
}
