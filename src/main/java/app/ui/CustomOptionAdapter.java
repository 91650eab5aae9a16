/*
 * Shows a product's custom options in a RecyclerView. Each option appears as a radio button, a
 * checkbox of the second style or a checkbox of the first style, depending on the type string
 * passed to setOptions. Every row layout holds all three controls, and binding makes only one of
 * them visible. A click updates the isSelected flags in the adapter's own list and then passes the
 * whole list to the SelectionListener given to the constructor, which is how callers learn the
 * current choice.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.OptionsBinding;
import app.session.CountryConfig;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.pdp_model.CustomOptionAttributeData;
import com.dornerel.jo.utilities.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

public class CustomOptionAdapter extends RecyclerView.Adapter<CustomOptionAdapter.OptionViewHolder> {
    private OptionsBinding binding;
    private Context context;
    private List<CustomOptionAttributeData> options;
    private Typeface typeface;
    private SelectionListener selectionListener;
    private String type;

    public CustomOptionAdapter(Context context, SelectionListener selectionListener) {
        this.context = context;
        // The font is loaded once here and set on all three controls of every row the adapter
        // creates.
        typeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        options = new ArrayList<>();
        this.selectionListener = selectionListener;
    }

    private void onRadioClicked(int position, View view) {
        selectSingle(position);
    }

    private void onMultipleClicked(int position, CustomOptionAttributeData item, View view) {
        // Flips only the clicked row's flag and rebinds just that row, so several options can be
        // selected together; onCheckboxClicked does the same for the other checkbox style.
        options.get(position).setSelected(!item.isSelected());
        notifyItemChanged(position);
        selectionListener.onSelectionChanged(options);
    }

    private void onCheckboxClicked(int position, CustomOptionAttributeData item, View view) {
        options.get(position).setSelected(!item.isSelected());
        notifyItemChanged(position);
        selectionListener.onSelectionChanged(options);
    }

    /**
     * Gives radio behaviour: only the option at index stays selected. For example, index 2 of four
     * options leaves the flags false, false, true, false. A null or empty list is left alone.
     */
    private void selectSingle(int index) {
        if (options != null && options.size() > 0) {
            for (int i = 0; i < options.size(); i++) {
                if (i == index)
                    options.get(i).setSelected(true);
                else
                    options.get(i).setSelected(false);
                notifyDataSetChanged();
                selectionListener.onSelectionChanged(options);
            }
        }
    }

    public void setOptions(List<CustomOptionAttributeData> list, String type) {
        // A null list is ignored and keeps the current options and type. Otherwise the passed
        // elements are added to the adapter's own list, so later changes to the caller's list are
        // not seen. The option objects themselves are shared, though, and clicks change their
        // selected flags.
        if (list != null) {
            clearOptions();
            options.addAll(list);
            this.type = type;
            notifyDataSetChanged();
        }
    }


    public void clearOptions() {
        if (options != null) {
            options.clear();
            notifyDataSetChanged();

        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }


    public interface SelectionListener {
        void onSelectionChanged(List<CustomOptionAttributeData> options);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        try {
            CustomOptionAttributeData item = options.get(position);
            // A type other than the three handled values leaves the row's controls as they were. A
            // null type makes the switch throw, and the catch below logs it.
            switch (type) {
                case "radio":
                    holder.binding.thirdOption.setVisibility(View.VISIBLE);
                    holder.binding.secondOption.setVisibility(View.GONE);
                    holder.binding.firstOption.setVisibility(View.GONE);
                    // The price suffix appears only when the price is non-empty and parses above
                    // zero. For example, label "Red" with price "2.5" reads as "Red" followed by
                    // the currency name and "2.5" in parentheses, while price "0" or an empty
                    // price shows just "Red". A non-numeric price throws NumberFormatException,
                    // which is logged and leaves the row partly bound.
                    if (!TextUtils.isEmpty(item.getPrice()) && Double.parseDouble(item.getPrice())>0){
                        holder.binding.radioButton.setText(String.format("%s (%s %s)", item.getDataLabel(),new CountryConfig(context).getCurrencyName() ,item.getPrice()));
                    }
                    else
                    holder.binding.radioButton.setText(String.format("%s", item.getDataLabel()));

                    holder.binding.radioButton.setChecked(item.isSelected());
                    // The click handler keeps the position from bind time and uses it later to
                    // index options.
                    holder.binding.radioButton.setOnClickListener(view -> onRadioClicked(position, view));
                    break;
                case "multiple":
                    holder.binding.thirdOption.setVisibility(View.GONE);
                    holder.binding.secondOption.setVisibility(View.VISIBLE);
                    holder.binding.firstOption.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(item.getPrice()) && Double.parseDouble(item.getPrice())>0) {
                        holder.binding.secondCheckBox.setText(String.format("%s (%s %s)", item.getDataLabel(), new CountryConfig(context).getCurrencyName(), item.getPrice()));
                    } else
                        holder.binding.secondCheckBox.setText(String.format("%s", item.getDataLabel()));
                    holder.binding.secondCheckBox.setChecked(item.isSelected());
                    holder.binding.secondCheckBox.setOnClickListener(view -> onMultipleClicked(position, item, view));
                    break;
                case "checkbox":
                    holder.binding.thirdOption.setVisibility(View.GONE);
                    holder.binding.secondOption.setVisibility(View.GONE);
                    holder.binding.firstOption.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getPrice()) && Double.parseDouble(item.getPrice())>0) {
                        holder.binding.firstCheckBox.setText(String.format("%s (%s %s)", item.getDataLabel(), new CountryConfig(context).getCurrencyName(), item.getPrice()));
                    } else
                        holder.binding.firstCheckBox.setText(String.format("%s", item.getDataLabel()));
                    holder.binding.firstCheckBox.setChecked(item.isSelected());
                    holder.binding.firstCheckBox.setOnClickListener(view -> onCheckboxClicked(position, item, view));

                    break;
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }


    @NonNull
    @Override
    public CustomOptionAdapter.OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated binding is stored in the adapter's field before the holder is built,
        // because OptionViewHolder takes its binding from that field rather than from its
        // constructor parameter.
        binding = DataBindingUtil.inflate( LayoutInflater.from(parent.getContext()), R.layout.row_child_customize_options, parent, false);
        return new CustomOptionAdapter.OptionViewHolder(binding);
    }


    public class OptionViewHolder extends RecyclerView.ViewHolder {
        private OptionsBinding binding;

        OptionViewHolder(OptionsBinding rowItemBinding) {
            super(rowItemBinding.getRoot());
            this.binding = CustomOptionAdapter.this.binding;
            rowItemBinding.radioButton.setTypeface(typeface);
            rowItemBinding.secondCheckBox.setTypeface(typeface);
            rowItemBinding.firstCheckBox.setTypeface(typeface);
        }
    }


}
