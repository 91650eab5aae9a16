/*
 * Shows loyalty coupons as cards in a RecyclerView and reports taps to a CouponClickListener.
 * setCoupons keeps two lists: coupons holds the rows actually bound, and allCoupons holds
 * everything passed in, which the view-all row hands back to the listener. Each card sizes its
 * image once, after its first layout, using ratioSetting. bind then sets the activation badge,
 * expiry text, terms, title, tag and image from the model. updateCoupon refreshes only the
 * activation state of a row that is already shown.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.google.android.material.card.MaterialCardView;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.QuanodexCouponModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import app.session.SessionPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.bumptech.glide.request.target.Target;

public class CouponAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  /**
   * Rows being bound. getItemCount and onBindViewHolder read only this list, never allCoupons.
   */
  private final List<QuanodexCouponModel> coupons;
  
  private final Context context;
  private final CouponAdapter.CouponClickListener listener;
  /**
   * Every coupon from the last setCoupons call. Its first entries are the same objects as those in
   * coupons, so a change made through updateCoupon is visible in both lists.
   */
  private final ArrayList<QuanodexCouponModel> allCoupons;
  private final LayoutInflater inflater;
  private final SessionPreferences userPrefs;
  private final FontManager fontHelper;
  private int mode = 0;
  /**
   * Card color for coupons that are activated or need no activation. Zero means no color was set,
   * and bind then falls back to the theme's colorPrimary.
   */
  private int backgroundColor = 0;
  /**
   * Image ratio mode. "1" selects the narrower card with a 0.576 height factor, and any other
   * value selects the full-width card at two thirds. It is read by each holder's layout listener
   * when that listener first fires.
   */
  private String ratioSetting = "";
  
  public CouponAdapter(Context context, CouponAdapter.CouponClickListener listener)
  {
    this.context = context;
    this.listener = listener;
    coupons = new ArrayList<>();
    allCoupons = new ArrayList<>();
    inflater = LayoutInflater.from(context);
    userPrefs = new SessionPreferences(context);
    fontHelper = FontManager.getInstance();
  }
  
  /**
   * Empties both lists. Only the displayed list triggers a notification, since allCoupons backs no
   * rows.
   */
  private void clearCoupons()
  {
    if (coupons != null)
    {
      coupons.clear();
      notifyDataSetChanged();
    }
    if (allCoupons != null)
    {
      allCoupons.clear();
    }
  }
  
  @Override
  public int getItemCount()
  {
    return coupons.size();
  }
  
  @Override
  public int getItemViewType(int position)
  {
    return 0;
  }
  
  /**
   * The argument must not be null, because clearCoupons has already emptied both lists before
   * size() is called on it.
   */
  public void setCoupons(List<QuanodexCouponModel> couponModels)
  {
    if (coupons != null)
    {
      clearCoupons();
      // Only the first seven are shown; the full list is kept for the view-all callback.
      if (couponModels.size() < 8)
      {
        coupons.addAll(couponModels);
      }
      else
      {
        // Ten coupons, for example, leave seven in coupons and all ten in allCoupons. Exactly
        // seven take the first branch and are all shown.
        for (int index = 0; index < 7; index += 1)
        {
          coupons.add(couponModels.get(index));
        }
      }
      allCoupons.addAll(couponModels);
      notifyDataSetChanged();
    }
  }
  
  /**
   * Null or empty values are ignored, so the previous setting stays in force.
   */
  public void setRatioSetting(String ratioSetting)
  {
    if (!TextUtils.isEmpty(ratioSetting))
    {
      this.ratioSetting = ratioSetting;
    }
  }
  
  public void setBackgroundColor(int backgroundColor)
  {
    this.backgroundColor = backgroundColor;
  }
  
  /**
   * Returns the image height for a card of the given width. With ratio "1", a width of 230 gives
   * (int)(230 * 0.576) = 132. Otherwise a width of 300 gives 300 * 2 / 3 = 200, with the
   * multiplication done first so the integer division loses less.
   */
  private int scaleImageHeight(int originalWidth)
  {
    try
    {
      if (ratioSetting.equalsIgnoreCase("1"))
      {
        double factor = 0.576;
        return (int)(originalWidth * factor);
      }
      else
      {
        return originalWidth * 2 / 3;
      }
    }
    catch (Exception e)
    {
      ErrorReporter.logException(e);
      return 0;
    }
  }
  
  /**
   * Divides a width by 1.3 and truncates: 300 becomes (int)230.77 = 230.
   */
  private int scaleWidth(int originalWidth)
  {
    double factor = 1.3;
    return (int)(originalWidth / factor);
  }
  
  /**
   * Only the activation flag is copied from the argument; other fields of the shown coupon stay as
   * they were. Matching is by coupon id ignoring case, the first match wins, and only the
   * displayed coupons are searched.
   */
  public void updateCoupon(QuanodexCouponModel model)
  {
    if (coupons.size() > 0)
    {
      int index = 0;
      for (QuanodexCouponModel coupon : coupons)
      {
        if (coupon.getCouponId().equalsIgnoreCase(model.getCouponId()))
        {
          // Notifying just this index rebinds one card, so bind recomputes the activate or
          // activated badge from the new flag.
          coupon.setIsCouponActivated(model.getIsCouponActivated());
          notifyItemChanged(index);
          break;
        }
        index++;
      }
    }
  }
  
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
  {
    QuanodexCouponModel model = coupons.get(position);
    // Type 0 holders get the coupon bound. Type 1 holders only get the view-all click listener and
    // ignore the model fetched above.
    switch (holder.getItemViewType())
    {
      case 0:
      {
        CouponAdapter.CouponViewHolder viewHolder = (CouponAdapter.CouponViewHolder)holder;
        viewHolder.bind(model, backgroundColor);
        break;
      }
      case 1:
      {
        CouponAdapter.ViewAllViewHolder viewHolder = (CouponAdapter.ViewAllViewHolder)holder;
        viewHolder.bindListener();
        break;
      }
    }
  }
  
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
  {
    View view;
    // Type 0 inflates a coupon card, and every other type value inflates the view-all card.
    switch (viewType)
    {
      case 0:
      {
        view = LayoutInflater.from(context).inflate(R.layout.quanodex_coupon_personalized_item, parent, false);
        return new CouponViewHolder(view, fontHelper);
      }
      default:
      {
        view = LayoutInflater.from(context).inflate(R.layout.quanodex_coupon_personalized_view_all_item, parent, false);
        return new ViewAllViewHolder(view, fontHelper);
      }
    }
    
  }
  
  public interface CouponClickListener
  {
    void onCouponClick(QuanodexCouponModel coupon);
    
    /**
     * Receives the full allCoupons list, not just the rows shown.
     */
    void onViewAllClick(ArrayList<QuanodexCouponModel> coupons);
  }
  
  public class CouponViewHolder
    extends RecyclerView.ViewHolder
  {
    TextView termsText;
    TextView validText;
    TextView titleText;
    TextView tagText;
    ImageView couponImage;
    MaterialCardView cardView;
    MaterialCardView activeCardView;
    TextView activateText;
    ImageView activateImage;
    
    public CouponViewHolder(View itemView, FontManager fontHelper)
    {
      super(itemView.getRootView());
      termsText = itemView.findViewById(R.id.termsConditionTextView);
      validText = itemView.findViewById(R.id.validTextView);
      titleText = itemView.findViewById(R.id.titleTextView);
      tagText = itemView.findViewById(R.id.tagTextView);
      couponImage = itemView.findViewById(R.id.imageView);
      cardView = itemView.findViewById(R.id.cardView);
      activeCardView = itemView.findViewById(R.id.activeCardView);
      activateText = itemView.findViewById(R.id.activateTextView);
      activateImage = itemView.findViewById(R.id.activateImageView);
      fontHelper.setTextViewWeight(tagText, 600);
      fontHelper.setTextViewWeight(titleText, 600);
      fontHelper.setTextViewWeight(termsText, 500);
      fontHelper.setTextViewWeight(validText, 500);
      fontHelper.setTextViewWeight(activateText, 600);
      // The image width is unknown until layout, so sizing waits for the first global layout pass.
      // With ratio "1", the card is narrowed to width / 1.3 and the image height is derived from
      // that narrowed width. Otherwise only the height changes.
      ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener()
      {
        @Override
        public void onGlobalLayout()
        {
          try
          {
            int width = couponImage.getMeasuredWidth();
            if (ratioSetting.equalsIgnoreCase("1"))
            {
              width = scaleWidth(width);
              cardView.getLayoutParams().width = width;
              couponImage.getLayoutParams().height = scaleImageHeight(width);
            }
            else
            {
              couponImage.getLayoutParams().height = scaleImageHeight(width);
            }
            couponImage.requestLayout();
            // The listener removes itself after one successful pass, so later layouts keep these
            // sizes. If anything above throws, removal is skipped and the listener tries again on
            // the next layout. Because it succeeds once per holder, changing ratioSetting
            // afterwards does not resize existing cards.
            cardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          }
          catch (Exception e)
          {
            ErrorReporter.logException(e);
          }
        }
      };
      cardView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }
    
    private void onCardClick(QuanodexCouponModel coupon, View view)
    {
      listener.onCouponClick(coupon);
    }
    
    public void bind(QuanodexCouponModel coupon, int backgroundColor)
    {
      try
      {
        boolean isCouponActivated = false;
        boolean couponRequiresActivation = false;
        // A null activation flag or requires-activation flag counts as false. Only the value "1",
        // ignoring case, counts as true.
        if (coupon.getIsCouponActivated() != null)
        {
          isCouponActivated = coupon.getIsCouponActivated().equalsIgnoreCase("1");
        }
        if (coupon.getCouponRequiresActivation() != null)
        {
          couponRequiresActivation = coupon.getCouponRequiresActivation().equalsIgnoreCase("1");
        }
        // The activate prompt appears only for a coupon that needs activation and is not yet
        // activated. Every other case, including coupons that need no activation, shows the
        // activated badge.
        if (!isCouponActivated && couponRequiresActivation)
        {
          activateImage.setImageResource(R.drawable.ic_arrow_up_ward_circle);
          activateText.setText(context.getResources().getString(R.string.activate));
          activeCardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.accent400));
        }
        else
        {
          if (backgroundColor != 0)
          {
            activeCardView.setCardBackgroundColor(backgroundColor);
          }
          else
          {
            TypedValue mTypedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorPrimary, mTypedValue, true);
            int color = mTypedValue.data;
            activeCardView.setCardBackgroundColor(color);
          }
          activateImage.setImageResource(R.drawable.ic_done_fill);
          activateText.setText(context.getResources().getString(R.string.activated));
        }
        // The click listener is replaced on each bind, so a recycled card reports its current
        // coupon.
        cardView.setOnClickListener((View view) -> {
          onCardClick(coupon, view);
        });
        try
        {
          // Converts a day-month-year date written with dashes into the same order written with
          // slashes, prefixed by the valid-until text. A null or unparseable date lands in the
          // catch, which prints the trace and leaves validText unchanged.
          String dateStr = coupon.getCouponExpireDate();
          SimpleDateFormat curFormater = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
          Date dateObj = curFormater.parse(dateStr);
          SimpleDateFormat postFormater = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
          if (dateObj != null)
          {
            String newDateStr = String.format(
              "%s %s", context.getResources().getString(R.string.validUntil),
              postFormater.format(dateObj));
            validText.setText(newDateStr);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        // Null terms and empty terms both fall back to the generic terms-applied string.
        if (coupon.getPerTc() != null)
        {
          if (!coupon.getPerTc().isEmpty())
          {
            termsText.setText(coupon.getPerTc());
          }
          else
          {
            termsText.setText(context.getResources().getString(R.string.t_c_applied));
          }
        }
        else
        {
          termsText.setText(context.getResources().getString(R.string.t_c_applied));
        }
        // A null personalised flag counts as not personalised.
        if ("1".equalsIgnoreCase(coupon.getIsPersonalisedCoupon()))
        {
          // For personalised coupons, the title joins reward and description with one space, or
          // uses whichever one is present. A reward of "20%" and a description of "off" give "20%
          // off".
          String couponTag = "";
          if (coupon.getPerReward() != null)
          {
            couponTag = coupon.getPerReward();
          }
          if (coupon.getCouponDescription() != null)
          {
            if (couponTag.isEmpty())
            {
              couponTag = coupon.getCouponDescription();
            }
            else
            {
              couponTag = couponTag + " " + coupon.getCouponDescription();
            }
          }
          titleText.setText(couponTag);
          // The tag shows the coupon name only when the name is non-empty; otherwise the tag is
          // hidden.
          if (coupon.getCouponName() != null)
          {
            if (!coupon.getCouponName().isEmpty())
            {
              tagText.setText(coupon.getCouponName());
              tagText.setVisibility(View.VISIBLE);
            }
            else
            {
              tagText.setVisibility(View.GONE);
            }
          }
          else
          {
            tagText.setVisibility(View.GONE);
          }
        }
        else
        {
          // The title is set only when both name and description are present; otherwise it is
          // cleared.
          if (coupon.getCouponName() != null &&
            coupon.getCouponDescription() != null)
          {
            String title = String.format(
              "%s %s",
              coupon.getCouponName(),
              coupon.getCouponDescription());
            titleText.setText(title);
          }
          else
          {
            titleText.setText("");
          }
          tagText.setVisibility(View.GONE);
        }
        // The saved language is compared ignoring case. "ar" gets its own tag background, and any
        // other language gets the default one.
        if (userPrefs.getLanguage().equalsIgnoreCase("ar"))
        {
          tagText.setBackground(ContextCompat.getDrawable(
            context,
            R.drawable.personalized_offer_background_ar));
        }
        else
        {
          tagText.setBackground(ContextCompat.getDrawable(
            context,
            R.drawable.personalized_offer_background));
        }
        
        com.bumptech.glide.Glide
          .with(context)
          .load(coupon.getCouponImage())
          .listener(new com.bumptech.glide.request.RequestListener<Drawable>()
          {
            // On failure, the error drawable is centered without stretching, while a loaded coupon
            // image is stretched to fill the sized image view. Returning false in both callbacks
            // lets Glide still set the drawable on the target.
            @Override public boolean onLoadFailed(
              @Nullable GlideException e,
              Object model,
              Target<Drawable> target,
              boolean isFirstResource)
            {
              couponImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
              return false;
            }
            
            @Override public boolean onResourceReady(
              Drawable resource,
              Object model,
              Target<Drawable> target,
              DataSource dataSource,
              boolean isFirstResource)
            {
              couponImage.setScaleType(ImageView.ScaleType.FIT_XY);
              return false;
            }
          })
          .placeholder(R.drawable.default_mofluid1)
          .error(R.drawable.default_mofluid1)
          .into(couponImage);
        // This runs last, so a null or malformed color, which throws, skips only the tint and is
        // logged by the outer catch. A valid string such as "#FF0000" tints the tag.
        if (!coupon.getPerBackgroundColor().isEmpty())
        {
          tagText.setBackgroundTintList(
            ColorStateList.valueOf(
              Color.parseColor(coupon.getPerBackgroundColor())));
        }
      }
      catch (Exception e)
      {
        ErrorReporter.logException(e);
      }
    }
  }
  
  public class ViewAllViewHolder
    extends RecyclerView.ViewHolder
  {
    CardView viewAllCard;
    TextView viewAllText;
    
    public ViewAllViewHolder(View itemView, FontManager fontHelper)
    {
      super(itemView.getRootView());
      viewAllCard = itemView.findViewById(R.id.cardView);
      viewAllText = itemView.findViewById(R.id.tvViewAllOffer);
      fontHelper.setTextViewWeight(viewAllText, 700);
    }
    
    public void bindListener()
    {
      viewAllCard.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          listener.onViewAllClick(allCoupons);
        }
      });
    }
  }
}
