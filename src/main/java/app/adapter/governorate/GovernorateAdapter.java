/*
 * Shows a list of plain strings, one row per string, each row being a single text view inflated
 * from a row layout. New rows store a holder in their tag so that recycled rows reuse it. The font
 * and, for Arabic, the end alignment are set once when a row is inflated, and each bind only
 * replaces the text.
 */
package app.adapter.governorate;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dornerel.jo.R;

import app.session.SessionPreferences;

import java.util.ArrayList;

public class GovernorateAdapter extends BaseAdapter {
    private final ArrayList<String> items;
    private final LayoutInflater inflater;
    private final SessionPreferences languagePrefs;

    /**
     * Loaded once from assets in the constructor and shared by every row this adapter inflates.
     */
    private Typeface typeface = null;


    public GovernorateAdapter(Activity context, ArrayList<String> model) {
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.items = model;
        typeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        languagePrefs = new SessionPreferences(context);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the backing list is not
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        GovernorateAdapter.ViewHolder holder;

        // A null convertView means no row is free for reuse, so a row is inflated and styled here;
        // otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new GovernorateAdapter.ViewHolder();
            view = inflater.inflate(R.layout.row_governorate, parent, false);
            holder.textView = view.findViewById(R.id.txtV_country_name);
            holder.textView.setTypeface(typeface);
            // The language is read only at inflation, so a recycled row keeps whatever alignment
            // it was created with.
            if (languagePrefs.getLanguage().equalsIgnoreCase("ar")) {
                holder.textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            }
            view.setTag(holder);
        } else {
            holder = (GovernorateAdapter.ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Runs for new and recycled rows alike, because a recycled row still shows the text of the
        // position it last held.
        holder.textView.setText(items.get(position));

        return view;
    }

    class ViewHolder {
        TextView textView;
    }

}
