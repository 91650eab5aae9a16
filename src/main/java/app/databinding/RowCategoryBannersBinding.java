package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

/**
 * This class holds all the view objects of row_category_banners.xml
 */
public abstract class RowCategoryBannersBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bannerImageView;

  protected RowCategoryBannersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bannerImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImageView = bannerImageView;
  }

  /**
   * Row binding for a banner item; it wraps the four-argument inflate with the default component.
   */
  @NonNull
  public static RowCategoryBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method returns the RowCategoryBannersBinding using the given LayoutInflater.
   * @param inflater The LayoutInflater used to inflate the View.
   * @return RowCategoryBannersBinding The reference of RowCategoryBannersBinding class.
   * @see LayoutInflater
   */
  @Deprecated
  @NonNull
  public static RowCategoryBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates row_category_banners; a mismatched layout would fail the generic
    // cast at runtime.
    return ViewDataBinding.<RowCategoryBannersBinding>inflateInternal(inflater, R.layout.row_category_banners, root, attachToRoot, component);
  }
}
