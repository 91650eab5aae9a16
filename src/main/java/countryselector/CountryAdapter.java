/*
 * Shows a list of countries as selectable rows, each with a localized title and a flag image
 * loaded by Glide. Data enters through setCountries and setEnglish, and both trigger a full
 * rebind; onCreateViewHolder inflates a row binding and onBindViewHolder fills it. A tap runs
 * onItemClick, which moves the selection, stores a language code in SessionPreferences, reports it
 * to the listener and rebinds every row so borders and colors follow the new selection, leaving
 * exactly one row selected.
 */
package countryselector;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.ImageTextRowBinding;
import app.store.CountryItem;
import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    private List<CountryItem> countries;
    private LayoutInflater inflater;
    private OnCountrySelectedListener listener;
    private SessionPreferences prefs;
    private Context context;
    /**
     * Holds the binding of the row inflated most recently and is overwritten by each
     * onCreateViewHolder call; rows are bound through the binding kept in their holder, not
     * through this field.
     */
    private ImageTextRowBinding binding;
    /**
     * Defaults to false, so until setEnglish(true) is called rows show Arabic titles and taps save
     * "ar".
     */
    private boolean english;

    public interface OnCountrySelectedListener {
        public void onCountrySelected(View v, int position, String languageCode);
    }

    public CountryAdapter(Context context, OnCountrySelectedListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        countries = new ArrayList<>();
        this.listener = listener;
        prefs = new SessionPreferences(context);
    }

    /**
     * Example with three rows and english false: tapping row 1 clears every flag, selects row 1,
     * saves "ar", calls the listener with (v, 1, "ar") and rebinds all rows, so only row 1 gets
     * the orange border. The code sent comes from the english flag, not from the tapped country,
     * and the listener must be non-null once rows can be clicked.
     */
    private void onItemClick(int position, View v) {
        deselectAll();
        countries.get(position).setSelected(true);
        if (english) {
            prefs.saveLanguage("en");
            listener.onCountrySelected(v, position, "en");
        } else {
            prefs.saveLanguage("ar");
            listener.onCountrySelected(v, position, "ar");
        }
        // Only the model flags changed, so without this full rebind the previously selected row
        // would keep its orange border.
        notifyDataSetChanged();
    }

    private void deselectAll() {
        for (CountryItem item : countries) {
            item.setSelected(false);
        }
    }

    // Applies the 600 font weight to the label of the most recently inflated row.
    private void scrollToSelected() {
        if (binding != null) {
            FontManager.getInstance().setTextViewWeight(binding.labelTextView, 600);
        }
    }

    public void setEnglish(boolean isEnglish) {
        this.english = isEnglish;
        notifyDataSetChanged();
    }

    /** Shows these countries as the rows. */
    public void setCountries(List<CountryItem> countries) {
        // Keeps the caller's list itself, not a copy, so it must not be null (getItemCount calls
        // size on it), and the caller's later edits show on the next rebind.
        this.countries = countries;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        CountryItem item = countries.get(position);

        if(english) {
            holder.binding.labelTextView.setText(item.getCountryTitle());
        } else {
            holder.binding.labelTextView.setText(item.getCountryTitleAr());
        }

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // With resolveRefs true a color reference is followed to its final value, and
        // typedValue.data is then used as the ARGB color of the selected label.
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        @ColorInt int color = typedValue.data;

        if (item.isSelected()) {
            holder.binding.rowLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.orange_country_border));
            holder.binding.labelTextView.setTextColor(color);
        } else {
            holder.binding.rowLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.grey_country_border));
            holder.binding.labelTextView.setTextColor(ContextCompat.getColor(context, R.color.gray500));
        }
        Glide.with(context)
                .load(item.getCountryImage())
                .placeholder(R.drawable.default_mofluid1)
                .error(R.drawable.tsc_logo)
                .into(holder.binding.iconImageView);

        final int pos = position;
        // The listener is set again on every bind because recycled rows are reused for other
        // positions; the position is the one captured at bind time, which stays current because
        // every selection change rebinds all rows.
        holder.binding.rowLayout.setOnClickListener(v -> onItemClick(pos, v));
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(inflater, R.layout.multicountry_item, parent, false);
        // apply the font weight to the label of the newly inflated row
        scrollToSelected();
        return new CountryViewHolder (binding);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public static class CountryViewHolder extends RecyclerView.ViewHolder {
        private ImageTextRowBinding binding;

        public CountryViewHolder(@NonNull ImageTextRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
