/*
 * Shows a searchable list of checkbox options and reports each toggle to a FilterOptionListener.
 * options holds every option from setOptions, and visibleOptions holds the rows actually bound:
 * either all options or the subset matching the last filter query. Selection lives on the option
 * models themselves, so it survives filtering and rebinding.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.partner_campaign.PartnerCampaignOptionFilterModel;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.FilterOptionRowBinding;
import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;

public class FilterOptionAdapter
  extends RecyclerView.Adapter<FilterOptionAdapter.FilterOptionViewHolder>
  implements Filterable
{
  private final Context context;
  private final LayoutInflater inflater;
  /**
   * Full option set. Filtering always starts from this list, never from the currently visible
   * subset.
   */
  private final List<PartnerCampaignOptionFilterModel> options;
  private final List<PartnerCampaignOptionFilterModel> visibleOptions;
  private final FilterOptionAdapter.FilterOptionListener listener;
  private final SessionPreferences userPrefs;
  private final FontManager fontHelper;
  
  public FilterOptionAdapter(Context context, FilterOptionListener listener)
  {
    this.context = context;
    this.listener = listener;
    options = new ArrayList<>();
    visibleOptions = new ArrayList<>();
    userPrefs = new SessionPreferences(context);
    fontHelper = FontManager.getInstance();
    inflater = LayoutInflater.from(context);
  }
  
  /**
   * Toggles the model's selection, rebinds the tapped row to update its checkbox and color, then
   * tells the listener. Other selections are left as they are, so several options can be selected
   * at once.
   */
  private void onOptionClicked(
    PartnerCampaignOptionFilterModel option,
    FilterOptionViewHolder holder,
    View view)
  {
    boolean isSelected = !option.isSelected();
    option.setSelected(isSelected);
    notifyItemChanged(holder.getBindingAdapterPosition());
    listener.onOptionSelected(option);
  }
  
  private final Filter filter = new Filter()
  {
    @Override
    protected FilterResults performFiltering(CharSequence charSequence)
    {
      List<PartnerCampaignOptionFilterModel> filtered = new ArrayList<>();
      if (charSequence == null || charSequence.length() == 0)
      {
        filtered.addAll(options);
      }
      else
      {
        String filterPattern = charSequence.toString().toLowerCase().trim();
        for (PartnerCampaignOptionFilterModel item : options)
        {
          if (item.getName().toLowerCase().contains(filterPattern))
          {
            filtered.add(item);
          }
        }
      }
      FilterResults filterResults = new FilterResults();
      filterResults.values = filtered;
      return filterResults;
    }
    
    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults)
    {
      // Replaces the visible rows with the new matches in one step and redraws the whole list.
      visibleOptions.clear();
      visibleOptions.addAll((List) filterResults.values);
      notifyDataSetChanged();
    }
  };
  
  /**
   * Shows every new option at once; a filter query applied before this call is not reapplied. The
   * argument must not be null.
   */
  public void setOptions(List<PartnerCampaignOptionFilterModel> options)
  {
    if (this.options != null)
    {
      clearOptions();
      this.options.addAll(options);
      visibleOptions.addAll(options);
      notifyDataSetChanged();
    }
  }
  
  public void clearOptions()
  {
    if (options != null)
    {
      options.clear();
      visibleOptions.clear();
      notifyDataSetChanged();
    }
  }
  
  @Override
  public void onBindViewHolder(@NonNull FilterOptionViewHolder holder, int position)
  {
    PartnerCampaignOptionFilterModel option = visibleOptions.get(position);
    // Checked state and text color both come from the model on every bind, because a recycled row
    // may have shown another option.
    holder.binding.checkBox.setChecked(option.isSelected());
    if (option.isSelected())
    {
      TypedValue primaryColorValue = new TypedValue();
      context.getTheme().resolveAttribute(R.attr.colorPrimary, primaryColorValue, true);
      holder.binding.checkBox.setTextColor(primaryColorValue.data);
    }
    else
    {
      holder.binding.checkBox.setTextColor(ContextCompat.getColor(context, R.color.gray700));
    }
    holder.binding.checkBox.setText(option.getName());
    holder.binding.checkBox.setOnClickListener((v) -> {
      onOptionClicked(option, holder, v);
    });
  }
  
  @Override
  public Filter getFilter()
  {
    return filter;
  }
  
  @Override
  public int getItemCount()
  {
    return visibleOptions.size();
  }
  
  @NonNull
  @Override
  public FilterOptionAdapter.FilterOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
  {
    FilterOptionRowBinding binding = FilterOptionRowBinding.inflate(
      inflater,
      parent,
      false);
    return new FilterOptionViewHolder(binding, fontHelper);
  }
  
  public interface FilterOptionListener
  {
    void onOptionSelected(PartnerCampaignOptionFilterModel option);
  }
  
  public static class FilterOptionViewHolder
    extends RecyclerView.ViewHolder
  {
    FilterOptionRowBinding binding;
    
    public FilterOptionViewHolder(
      @NonNull FilterOptionRowBinding binding,
      FontManager fontHelper)
    {
      super(binding.getRoot());
      this.binding = binding;
      fontHelper.setCheckBoxWeight(binding.checkBox, 500);
    }
  }
}
