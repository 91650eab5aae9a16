/*
 * Shows a list of loyalty coin transactions in a RecyclerView, with one inflated data-binding row
 * per activity model. Callers fill the list through setActivities or addActivity, and each call
 * notifies the view so the rows rebind. onBindViewHolder picks the label, sign and icon from the
 * transaction type, and shows a receipt link only when the model allows it. Tapping that link
 * hands the row's model to the ActivityClickListener given at construction.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.quanodex_my_activity.QuanodexMyActivityModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.DetailRowBinding;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter
  extends RecyclerView.Adapter<ActivityAdapter.ActivityViewHolder>
{
  private final Context context;
  private final LayoutInflater inflater;
  /**
   * Backing list owned by the adapter. Callers' elements are copied into it, so later changes to a
   * caller's list do not reach the rows until setActivities is called again.
   */
  private final List<QuanodexMyActivityModel> activities;
  private final FontManager fontHelper;
  private final ActivityAdapter.ActivityClickListener listener;
  
  public ActivityAdapter(Context context, ActivityAdapter.ActivityClickListener listener)
  {
    this.context = context;
    activities = new ArrayList<>();
    inflater = LayoutInflater.from(context);
    fontHelper = FontManager.getInstance();
    this.listener = listener;
  }
  
  private void clearActivities()
  {
    if (activities != null)
    {
      activities.clear();
      notifyDataSetChanged();
    }
  }
  
  public void addActivity(QuanodexMyActivityModel activity)
  {
    if (activities != null)
    {
      activities.add(activity);
      notifyDataSetChanged();
    }
  }
  
  /**
   * Replaces the contents, not the list reference: it clears the list, then copies every element
   * of the argument. The argument must not be null, because addAll throws after the old rows have
   * already been cleared.
   */
  public void setActivities(List<QuanodexMyActivityModel> activities)
  {
    if (this.activities != null)
    {
      clearActivities();
      this.activities.addAll(activities);
      notifyDataSetChanged();
    }
  }
  
  @Override
  public void onBindViewHolder(@NonNull ActivityAdapter.ActivityViewHolder holder, int position)
  {
    QuanodexMyActivityModel activity = activities.get(position);
    try
    {
      int resourceId;
      // Type matching ignores case, so "debit" takes this branch too. A null type throws here; the
      // catch below logs it and skips the rest of the binding. Any type other than DEBIT or
      // EXPIRED is shown as earned coins.
      if (activity.getTransactionType().equalsIgnoreCase("DEBIT"))
      {
        holder.binding.valueTextView.setText(
          context.getResources().getString(R.string.redeem_coins_title));
        holder.binding.subtitleTextView.setText(String.format("%s", activity.getPoints()));
        resourceId = R.drawable.ic_redeemed_coins;
      }
      else if (activity.getTransactionType().equalsIgnoreCase("EXPIRED"))
      {
        holder.binding.valueTextView.setText(
          context.getResources().getString(R.string.expired_coins));
        holder.binding.subtitleTextView.setText(String.format("%s", activity.getPoints()));
        resourceId = R.drawable.ic_redeemed_coins;
      }
      else
      {
        holder.binding.valueTextView.setText(
          context.getResources().getString(R.string.earned_coins_title));
        // Only earned rows get a leading plus: 50 points shows as "+50", while debit and expired
        // rows show "50".
        holder.binding.subtitleTextView.setText(String.format("+%s", activity.getPoints()));
        resourceId = R.drawable.ic_earned_coins;
      }
      com.bumptech.glide.Glide
        .with(context)
        .load(resourceId)
        .error(R.drawable.default_mofluid1)
        .into(holder.binding.iconImageView);
      holder.binding.titleTextView.setText(
        String.format("%s, %s ", activity.getTransactionDate(), activity.getTransactionTime()));
      // The receipt action shows only when both fields are non-empty and view-receipt equals "1",
      // ignoring case. Every other combination hides it, so a recycled row does not keep a visible
      // link from its previous item.
      if ((!TextUtils.isEmpty(activity.getViewReceipt())) && (!TextUtils.isEmpty(activity.geteReceiptLink())))
      {
        if (activity.getViewReceipt().equalsIgnoreCase("1"))
        {
          holder.binding.actionTextView.setVisibility(View.VISIBLE);
        }
        else
        {
          holder.binding.actionTextView.setVisibility(View.GONE);
        }
      }
      else
      {
        holder.binding.actionTextView.setVisibility(View.GONE);
      }
      // The listener is set on every bind, even when the action is hidden, so it always refers to
      // the current row's model. A GONE view receives no taps.
      holder.binding.actionTextView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          listener.onActivityClick(activity);
        }
      });
    }
    catch (Exception e)
    {
      ErrorReporter.logException(e);
    }
  }
  
  @NonNull
  @Override
  public ActivityAdapter.ActivityViewHolder onCreateViewHolder(
    @NonNull ViewGroup parent,
    int viewType)
  {
    DetailRowBinding binding = DataBindingUtil.inflate(
      inflater,
      R.layout.quanodex_my_activity_item,
      parent,
      false);
    return new ActivityAdapter.ActivityViewHolder(binding, fontHelper);
  }
  
  @Override
  public int getItemCount()
  {
    return activities.size();
  }
  
  public interface ActivityClickListener
  {
    void onActivityClick(QuanodexMyActivityModel activity);
  }
  
  static class ActivityViewHolder
    extends RecyclerView.ViewHolder
  {
    DetailRowBinding binding;
    
    ActivityViewHolder(@NonNull DetailRowBinding binding, FontManager fontHelper)
    {
      super(binding.getRoot());
      this.binding = binding;
      fontHelper.setTextViewWeight(binding.valueTextView, 600);
      fontHelper.setTextViewWeight(binding.titleTextView, 400);
      fontHelper.setTextViewWeight(binding.subtitleTextView, 600);
      fontHelper.setTextViewWeight(binding.actionTextView, 500);
      // ORing in the underline flag keeps the paint flags already set on the text view.
      binding.actionTextView.setPaintFlags(
        binding.actionTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
  }
}
