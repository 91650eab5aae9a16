/*
 * Shows one order's product thumbnails in a small nested list. Each URL is loaded with Glide,
 * using one placeholder for "qcom" orders while a session type is stored and a default placeholder
 * otherwise. Tapping any thumbnail reports the owning order's ID to the order listener, the same
 * callback as tapping the whole order row.
 */
package app.orders2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornerel.jo.R;

import app.databinding.ImageOnlyBinding;
import app.session.SessionPreferences;

import java.util.List;

public class ProductImagesAdapter extends RecyclerView.Adapter<ProductImagesAdapter.ImageViewHolder> {
    private List<String> imageUrls;
    private Context context;
    private final OrderAdapter.OrderActionListener listener;
    /**
     * Every thumbnail in this adapter belongs to this one order.
     */
    private String orderId;

    private SessionPreferences preferences;
    private Boolean isQcom;

    public ProductImagesAdapter(Context context, List<String> imageUrls, Boolean isQcom, OrderAdapter.OrderActionListener listener, String orderId) {
        this.context = context;
        this.imageUrls = imageUrls;

        preferences = new SessionPreferences(context);
        this.isQcom = isQcom;
        this.listener = listener;

        this.orderId = orderId;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        holder.binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listener.onOrderSelected(orderId);
            }
        });

        // The "qcom" placeholder needs both a stored session type and the "qcom" flag; if either
        // is missing, the default image is used.
        if (preferences.getSessionType() != null && isQcom) {
            // The placeholder shows while loading and the error image replaces it if the load
            // fails.
            Glide.with(context).load(imageUrls.get(position)).apply(new com.bumptech.glide.request.RequestOptions()
                    .error(R.drawable.rush_placeholder).placeholder(R.drawable.rush_placeholder)).into(holder.binding.imageView);

        } else {
            Glide.with(context).load(imageUrls.get(position)).apply(new com.bumptech.glide.request.RequestOptions()
                    .error(R.drawable.default_mofluid1).placeholder(R.drawable.default_mofluid1)).into(holder.binding.imageView);

        }


    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                              int viewType) {
        ImageOnlyBinding newBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.order_content_images_row, parent, false);
        return new ImageViewHolder(newBinding);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the given list, which holds at most six URLs when built by
        // the order adapter.
        return imageUrls.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageOnlyBinding binding;

        public ImageViewHolder(@NonNull ImageOnlyBinding newbinding) {
            super(newbinding.getRoot());
            this.binding = newbinding;
        }
    }
}
