/*
 * Adapts a list of widget items into clickable rows, each with two texts and an icon. Each text
 * comes from the Arabic or default fields depending on the session language, and the icon is
 * loaded with Glide using a placeholder chosen by session type. Rows report taps to the listener
 * with the item and its current adapter position. The view holder is an inner class, so it reads
 * the adapter's items and listener directly.
 */
package homewidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.CardRowBinding;
import app.session.SessionPreferences;
import app.widget.model.WidgetContentItem2;

import java.util.List;

public class MeasuresAdapter extends RecyclerView.Adapter<MeasuresAdapter.MeasureViewHolder> {
    /**
     * The list is kept by reference and its size is read on every getItemCount. The caller must
     * notify the adapter after changing it.
     */
    private final List<WidgetContentItem2> items;
    private final LayoutInflater inflater;
    private final FontManager fontUtils;
    private final OnItemClickListener listener;
   private final Context context;
  /**
   * Queried on every bind, so a change in language or session type shows up in rows bound
   * afterwards.
   */
  private   final  SessionPreferences session;
    public MeasuresAdapter(Context context,List<WidgetContentItem2> items, OnItemClickListener listener) {
        this.context=context;
        this.items = items;
        this.listener = listener;
        session = new SessionPreferences(context);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fontUtils = FontManager.getInstance();
    }

       @NonNull
    @Override
    public MeasureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CardRowBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_tsc_messures, parent, false);
        return new MeasureViewHolder(binding, fontUtils);
    }

    @Override
    public void onBindViewHolder(@NonNull MeasureViewHolder holder, int position) {
        WidgetContentItem2 item = items.get(position);
        // A null entry binds nothing, and the row keeps whatever it showed before.
        if (item == null) return;

        // Only the exact value "ar" selects the Arabic fields. In both branches subtitleView
        // receives the element title and titleView the message.
        if (session.getLanguage().equals("ar")) {
            holder.binding.subtitleView.setText(item.getElementTitleAr());
            holder.binding.titleView.setText(item.getElementMessageAr());
        }
        else{
            holder.binding.subtitleView.setText(item.getElementTitle());
            holder.binding.titleView.setText(item.getElementMessage());
        }

        // When the image URL is null or empty no load is started and the icon is cleared, so a
        // recycled row does not keep the drawable its previous item left on the icon.
        if (!TextUtils.isEmpty(item.getElementImageAndroid())) {
            // Placeholder image depends on the session type
            if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                // The same drawable serves as the placeholder while loading and as the image shown
                // if the load fails.
                Glide.with(context)
                        .load(item.getElementImageAndroid())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.rush_placeholder))
                        .error(R.drawable.rush_placeholder)
                        .into(holder.binding.icon);
            } else {

                Glide.with(context)
                        .load(item.getElementImageAndroid())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.default_mofluid1))
                        .error(R.drawable.default_mofluid1)
                        .into(holder.binding.icon);
            }
        } else {
            Glide.with(context).clear(holder.binding.icon);
            holder.binding.icon.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(WidgetContentItem2 item, int position);
    }

    /**
     * Font weights are applied once, when the holder is created, not on every bind.
     */
    public class MeasureViewHolder extends RecyclerView.ViewHolder {
        private final CardRowBinding binding;

        public MeasureViewHolder(@NonNull CardRowBinding binding, FontManager fontUtils) {
            super(binding.getRoot());
            this.binding = binding;

            fontUtils.setTextViewWeight(binding.subtitleView,600);
            fontUtils.setTextViewWeight(binding.titleView,400);
            binding.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time. NO_POSITION, returned for example for a
                    // row being removed, is ignored instead of being used to index items.
                    int position = getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(items.get(position), position);

                }
            });
        }
    }


}
