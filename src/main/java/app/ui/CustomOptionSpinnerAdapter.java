/*
 * Feeds custom options to a spinner, with a placeholder row at position 0 ahead of the real
 * options. The superclass receives the caller's list, but getCount, getItem and bindView all use
 * the adapter's own list that includes the placeholder. So spinner position n maps to the caller's
 * option n-1. The closed view and the drop-down rows are both built by bindView.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.session.CountryConfig;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.pdp_model.CustomOptionAttributeData;
import com.dornerel.jo.utilities.FontManager;

import java.util.ArrayList;
import java.util.List;

public class CustomOptionSpinnerAdapter extends ArrayAdapter<CustomOptionAttributeData> {
    private Context context;
    private List<CustomOptionAttributeData> options;
    private FontManager fontHelper;

    public CustomOptionSpinnerAdapter(Context context, List<CustomOptionAttributeData> listCustomOptionData ) {
        super(context, 0, listCustomOptionData);
        this.context=context;
        // References from listCustomOptionData are added after the placeholder. Later changes to
        // the caller's list do not affect getCount or getItem.
        options = new ArrayList<CustomOptionAttributeData>();
        // Placeholder row shown before any option is chosen.
        options.add(0, new CustomOptionAttributeData("","","",0,"","","","Select Options"));
        options.addAll(listCustomOptionData);
        fontHelper = FontManager.getInstance();
    }



    private View bindView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as given; only its text and font weight are set again below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.custom_row_spinner, parent, false);
        }
        TextView customOptionName = convertView.findViewById(R.id.optionName);
        fontHelper.setTextViewWeight(customOptionName, 600);
        CustomOptionAttributeData item = options.get(position);
        if (item != null) {
            // Position 0 never gets a price suffix. Other positions show the label followed by the
            // currency name and the price in parentheses only when the price is non-empty and
            // parses above zero; for example, "2.5" adds the suffix and "0" does not. A
            // non-numeric price throws NumberFormatException out of bindView.
            if (position > 0) {
                if (!TextUtils.isEmpty(item.getPrice()) && Double.parseDouble(item.getPrice())>0) {
                    customOptionName.setText(String.format("%s (%s %s)", item.getDataLabel(), new CountryConfig(context).getCurrencyName(), item.getPrice()));
                } else {
                    customOptionName.setText(item.getDataLabel());
                }
            } else {
                customOptionName.setText(item.getDataLabel());
            }
        }
        return convertView;
    }

    @Override
    public int getCount(){
        return options.size();
    }

    @Nullable
    @Override
    public CustomOptionAttributeData getItem(int position) {
        return options.get(position);
    }



    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return bindView(position, convertView, parent);
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

}
