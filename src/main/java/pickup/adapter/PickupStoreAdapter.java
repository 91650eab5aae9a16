/*
 * Lists pickup stores as radio buttons in a RecyclerView. Each is labelled with the Arabic store
 * name when the session language is "ar" and with the governorate otherwise. The checked state
 * comes only from each item's selected flag. A tap just passes the view and position to the
 * listener, leaving flag changes and refreshes to the caller. The items list is held as given, not
 * copied, and the typeface is loaded once and applied to each holder.
 */
package pickup.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.delivery_model.ClickToCollectItem;
import com.dornerel.jo.utilities.ErrorReporter;

import app.session.SessionPreferences;

import java.util.List;

public class PickupStoreAdapter extends RecyclerView.Adapter<PickupStoreAdapter.StoreViewHolder> {
    /**
     * The caller's list is kept by reference, so changes to it show up after a notify call.
     */
    private final List<ClickToCollectItem> items;
    private final OnStoreClickListener listener;
    /**
     * Loaded once from the assets in the constructor; createFromAsset throws if the font file is
     * missing, which makes construction fail.
     */
    private Typeface typeface = null;
    private SessionPreferences sessionPrefs;

    public PickupStoreAdapter(List<ClickToCollectItem> items, Context context, OnStoreClickListener listener) {
        this.items = items;
        this.listener = listener;
        this.typeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        this.sessionPrefs = new SessionPreferences(context);
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pickup_ctc_item, parent, false);
        return new StoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, int position) {
        ClickToCollectItem item = items.get(position);
        // getLanguage must not return null here, because equalsIgnoreCase is called on its result.
        if (sessionPrefs.getLanguage().equalsIgnoreCase("ar")) {
            holder.radioButton.setText(item.getStore_name_ar());
        } else {
            holder.radioButton.setText(item.getGovernorate());
        }
        // Both setSelected and setChecked mirror the flag, and both branches set them, so a
        // recycled row can't keep a stale check.
        if (item.isSelected()) {
            holder.radioButton.setSelected(true);
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setSelected(false);
            holder.radioButton.setChecked(false);
        }
        // Passes the position captured at bind time. The catch logs listener errors instead of
        // letting them escape the click handler.
        holder.radioButton.setOnClickListener(v -> {
            try {
                listener.onStoreClick(v, position);
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnStoreClickListener {
        void onStoreClick(View view, int position);

    }

    /**
     * A non-static inner class, so holders can read the adapter's typeface.
     */
    public class StoreViewHolder extends RecyclerView.ViewHolder {
        final MaterialRadioButton radioButton;

        StoreViewHolder(View itemView) {
            super(itemView);
            // The font is applied once per holder when it is created, not on each bind.
            radioButton = itemView.findViewById(R.id.rdoStore);
            radioButton.setTypeface(typeface);
        }
    }
}
