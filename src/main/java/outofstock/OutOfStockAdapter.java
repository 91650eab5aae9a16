/*
 * RecyclerView adapter that renders out-of-stock items. Each row shows a name, an optional
 * quantity line, an image and an optional message. The constructor loads both fonts once from
 * assets, and each view holder applies them. The session's store type picks the image placeholder
 * at bind time.
 */
package outofstock;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.reorder_out_of_product_model.OutOfStockItem;

import app.session.SessionPreferences;

import java.util.List;

public class OutOfStockAdapter extends RecyclerView.Adapter<OutOfStockAdapter.OutOfStockViewHolder> {
    private final Context context;

    private SessionPreferences session;

    private final Typeface regularTypeface;
    private final Typeface semiboldTypeface;

    /**
     * Held by reference, not copied, so the caller's later changes to the list show up on the next
     * bind or count.
     */
    private final List<OutOfStockItem> items;

    public OutOfStockAdapter(List<OutOfStockItem> items, Context context) {
        this.items = items;
        this.context = context;

        // Loaded once per adapter rather than per row; the asset paths must exist or
        // createFromAsset fails when the adapter is built.
        this.regularTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        this.semiboldTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        this.session = new SessionPreferences(context);
    }

    @Override
    public void onBindViewHolder(@NonNull OutOfStockViewHolder holder, int position) {
        final OutOfStockItem item = items.get(position);
        holder.nameText.setText(item.getName());
        // The quantity line appears only when the label is non-null and the value non-empty, as
        // value then label: value "2" and label "kg" give "2 kg".
        if (item.getSelectedLabel() != null && item.getSelectedValue() != null && !TextUtils.isEmpty(item.getSelectedValue())) {
            holder.quantityText.setVisibility(View.VISIBLE);
            holder.quantityText.setText(String.format("%s %s", item.getSelectedValue(), item.getSelectedLabel()));
        } else {
            holder.quantityText.setVisibility(View.GONE);
        }

        // Session type "qcom", in any letter case, uses the rush placeholder; any other or null
        // type uses the default placeholder.
        if(session.getSessionType()!=null&&session.getSessionType().equalsIgnoreCase("qcom")){
            Glide.with(context)
                    .load(item.getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.rush_placeholder))
                    .into(holder.imageView);
        }else{
            Glide.with(context)
                    .load(item.getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.default_mofluid1))
                    .into(holder.imageView);
        }




        // The message row is hidden when the message is null or empty, so a recycled row never
        // shows an earlier item's message.
        if (item.getMessage() != null && !TextUtils.isEmpty(item.getMessage())) {
            holder.messageText.setVisibility(View.VISIBLE);
            holder.messageText.setText(item.getMessage());
        } else {
            holder.messageText.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public OutOfStockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_out_of_stock, parent, false);
        return new OutOfStockViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A non-static inner class so the constructor can use the adapter's typefaces; fonts are set
     * once per holder, not on every bind.
     */
    public class OutOfStockViewHolder extends RecyclerView.ViewHolder {

        final TextView nameText;
        final TextView quantityText;
        final TextView messageText;
        final ImageView imageView;

        OutOfStockViewHolder(View v) {
            super(v);
            nameText = itemView.findViewById(R.id.txtvProductName);
            quantityText = itemView.findViewById(R.id.txtVQuantity);
            messageText = itemView.findViewById(R.id.txtVMessage);
            imageView = itemView.findViewById(R.id.imgOutOfStockId);

            messageText.setTypeface(regularTypeface);
            nameText.setTypeface(semiboldTypeface);
            quantityText.setTypeface(regularTypeface);
        }
    }
}
