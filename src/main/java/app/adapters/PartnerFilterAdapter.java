/*
 * Shows a single-choice list of partner campaign filters and reports the chosen one to a
 * PartnerFilterListener. Selection is stored on each filter model. Tapping a row clears every
 * model's flag, sets the tapped one, and rebinds, so only that row is styled as selected.
 * setFilters replaces the rows but keeps whatever selection flags the given models already carry.
 */
package app.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.partner_campaign.PartnerCampaignFilterModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.FilterRowBinding;
import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;

public class PartnerFilterAdapter
  extends RecyclerView.Adapter<PartnerFilterAdapter.PartnerFilterViewHolder>
{
  private final Context context;
  private final LayoutInflater inflater;
  private final List<PartnerCampaignFilterModel> filters;
  private final PartnerFilterListener selectListener;
  private final SessionPreferences userPrefs;
  private final FontManager fontHelper;
  
  public PartnerFilterAdapter(
    Context context,
    PartnerFilterListener listener)
  {
    this.context = context;
    this.selectListener = listener;
    filters = new ArrayList<>();
    userPrefs = new SessionPreferences(context);
    fontHelper = FontManager.getInstance();
    inflater = LayoutInflater.from(context);
  }
  
  private void clearFilters()
  {
    if (filters != null)
    {
      filters.clear();
      notifyDataSetChanged();
    }
    
  }
  
  /**
   * Clears the flag on every filter and rebinds the whole list, so the previously selected row
   * loses its highlight.
   */
  private void deselectAll()
  {
    for (PartnerCampaignFilterModel filter : filters)
    {
      filter.setSelected(false);
    }
    notifyDataSetChanged();
  }
  
  /**
   * Order matters: deselectAll must run before the tapped filter is set, or the new selection
   * would be cleared too. Tapping the row that is already selected keeps it selected and still
   * calls the listener.
   */
  private void onFilterSelected(
    PartnerCampaignFilterModel filter,
    PartnerFilterViewHolder holder,
    View view)
  {
    deselectAll();
    filter.setSelected(true);
    notifyItemChanged(holder.getBindingAdapterPosition());
    selectListener.onSelect(filter);
  }
  
  public void setFilters(List<PartnerCampaignFilterModel> list)
  {
    if (filters != null)
    {
      // The list argument must not be null, because the old rows are already cleared when addAll
      // is called.
      clearFilters();
      filters.addAll(list);
      notifyDataSetChanged();
    }
  }
  
  @Override
  public void onBindViewHolder(
    @NonNull PartnerFilterAdapter.PartnerFilterViewHolder holder,
    int position)
  {
    PartnerCampaignFilterModel filter = filters.get(position);
    
    try
    {
      // Both theme colors are resolved on each bind, and each resolved value's data is used
      // directly as a color int.
      TypedValue lightPrimaryColorValue = new TypedValue();
      context.getTheme().resolveAttribute(R.attr.lightPrimaryColor, lightPrimaryColorValue, true);
      TypedValue primaryColorValue = new TypedValue();
      context.getTheme().resolveAttribute(R.attr.colorPrimary, primaryColorValue, true);
      int lightPrimaryColor = lightPrimaryColorValue.data;
      // Selected rows get the light primary background, a visible primary divider and primary
      // text. Unselected rows drop both backgrounds, hide the divider and use gray text, so a
      // recycled row does not keep the highlight.
      if (filter.isSelected())
      {
        holder.binding.contentLayout.setBackgroundColor(lightPrimaryColor);
        holder.binding.divider.setBackgroundColor(primaryColorValue.data);
        holder.binding.divider.setVisibility(View.VISIBLE);
        holder.binding.titleTextView.setTextColor(primaryColorValue.data);
      }
      else
      {
        holder.binding.contentLayout.setBackground(null);
        holder.binding.divider.setBackground(null);
        holder.binding.divider.setVisibility(View.GONE);
        holder.binding.titleTextView.setTextColor(ContextCompat.getColor(context, R.color.gray700));
      }
      // The title weight is set on every bind rather than once in the holder.
      fontHelper.setTextViewWeight(holder.binding.titleTextView, 600);
      holder.binding.titleTextView.setText(filter.getName());
      holder.binding.contentLayout.setOnClickListener((v) -> {
        onFilterSelected(filter, holder, v);
      });
    }
    catch (Exception e)
    {
      ErrorReporter.logException(e);
    }
  }
  
  @NonNull
  @Override
  public PartnerFilterAdapter.PartnerFilterViewHolder onCreateViewHolder(
    @NonNull ViewGroup parent,
    int viewType)
  {
    FilterRowBinding binding = FilterRowBinding.inflate(
      inflater,
      parent,
      false);
    return new PartnerFilterViewHolder(binding);
  }
  
  @Override
  public int getItemCount()
  {
    return filters.size();
  }
  
  public interface PartnerFilterListener
  {
    void onSelect(PartnerCampaignFilterModel filter);
  }
  
  public static class PartnerFilterViewHolder
    extends RecyclerView.ViewHolder
  {
    private final FilterRowBinding binding;
    
    public PartnerFilterViewHolder(@NonNull FilterRowBinding binding)
    {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
