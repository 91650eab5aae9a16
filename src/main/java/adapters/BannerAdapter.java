/*
 * Shows a list of banner images in a RecyclerView and reports taps on them. setImages replaces the
 * adapter's own list and refreshes the view. onBindViewHolder loads each banner's Android image
 * URL with Glide, picking the placeholder drawable from the session type stored in
 * SessionPreferences. A tap hands the bound ImageItem to the BannerClickListener given at
 * construction.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.databinding.RowCategoryBannersBinding;
import app.session.SessionPreferences;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.new_home_design.ImageItem;
import com.dornerel.jo.utilities.FontManager;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
    private final Context context;
    private final List<ImageItem> images;
    private final BannerClickListener listener;
    private final FontManager utils;
    private SessionPreferences chipsetInfo;

    public BannerAdapter(Context context, BannerClickListener listener) {
        this.context = context;
        // The list is created here and is only ever cleared and refilled, so the adapter owns it
        // and setImages copies callers' items into it.
        this.images = new ArrayList<>();
        this.listener = listener;
        utils = FontManager.getInstance();
        chipsetInfo = new SessionPreferences(context);
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowCategoryBannersBinding rowCategoryBanners = RowCategoryBannersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BannerViewHolder(rowCategoryBanners);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        final ImageItem item = images.get(position);
        // This is the default placeholder. It is replaced below only when the stored session type
        // equals "qcom" ignoring case; a null session type keeps the default.
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.drawable.default_mofluid1);

        if (chipsetInfo.getSessionType() != null && chipsetInfo.getSessionType().equalsIgnoreCase("qcom")) {
            mRequestOptions = new RequestOptions()
                    .placeholder(R.drawable.rush_placeholder);
        }
        Glide.with(context)
                .load(item.getBannerImgAndroid())
                .apply(mRequestOptions)
                .into(holder.binding.bannerImageView);
        // The handler captures the item from this bind, so a recycled row reports the item it was
        // most recently bound to.
        holder.binding.bannerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBannerClicked(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    private void clearImages() {
        if (images != null) {
            images.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Clears and notifies, then appends every given element in order and notifies again. A null
     * argument makes addAll throw after the list has already been emptied.
     */
    public void setImages(List<ImageItem> images) {
        if (this.images != null) {
            clearImages();
            this.images.addAll(images);
            notifyDataSetChanged();
        }
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        private final RowCategoryBannersBinding binding;

        public BannerViewHolder(@NonNull RowCategoryBannersBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    public interface BannerClickListener {
        void onBannerClicked(ImageItem bannerClickListener);
    }

    /**
     * Returns the adapter's live list rather than a copy, so changes made through it are not
     * announced to the RecyclerView.
     */
    public List<ImageItem> getImages() {
        return images;
    }
}
