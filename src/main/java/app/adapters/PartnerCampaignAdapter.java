/*
 * Lists partner campaigns as cards, each with a title and a Glide-loaded image that is kept at
 * 16:9 of its width. setCampaigns fills two lists: campaigns, which getItemCount and
 * onBindViewHolder read, and allCampaigns, which keeps every item passed in and is returned by
 * getAllCampaigns. With category filtering on, at most seven items are shown, while allCampaigns
 * still holds them all. A tap on a card passes its campaign to the OnCampaignClickListener given
 * to the constructor.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.partner_campaign.QuanodexPartnerCampaignModel;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.PartnerCampaignRowBinding;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.target.Target;

public class PartnerCampaignAdapter extends RecyclerView.Adapter<PartnerCampaignAdapter.CampaignViewHolder> {
    /**
     * The items actually displayed; with filtering on, this is the first seven of allCampaigns.
     */
    private final List<QuanodexPartnerCampaignModel> campaigns;
    /**
     * Every item from the last setCampaigns call. getAllCampaigns hands out this same instance, so
     * callers see it cleared and refilled on the next setCampaigns.
     */
    private final ArrayList<QuanodexPartnerCampaignModel> allCampaigns;
    private final Context context;
    private final OnCampaignClickListener listener;
    private final FontManager layoutHelper;
    private final LayoutInflater inflater;

    public interface OnCampaignClickListener {
        void onCampaignClick(QuanodexPartnerCampaignModel campaign);
    }


    public PartnerCampaignAdapter(Context context, OnCampaignClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        layoutHelper = FontManager.getInstance();
        campaigns = new ArrayList<>();
        allCampaigns = new ArrayList<>();
        this.listener = listener;
    }

    private void onCampaignClicked(QuanodexPartnerCampaignModel model, View view) {
        listener.onCampaignClick(model);
    }

    /**
     * dataList must not be null. Both lists are emptied first, so each call replaces the earlier
     * contents rather than appending to them.
     */
    public void setCampaigns(List<QuanodexPartnerCampaignModel> dataList, boolean isFilterByCategories) {
        if (campaigns != null) {
            clearCampaigns();
            if (isFilterByCategories) {
                // Shown list is capped at seven items; the full list is kept in allCampaigns.
                if (dataList.size() < 8) {
                    campaigns.addAll(dataList);
                } else {
                    for (int i = 0; i < 7; i++) {
                        campaigns.add(dataList.get(i));
                    }
                }
            } else {
                campaigns.addAll(dataList);
            }
            allCampaigns.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Only the displayed list triggers a change notification, because allCampaigns is not drawn.
     */
    public void clearCampaigns() {
        if (campaigns != null) {
            campaigns.clear();
            notifyDataSetChanged();
        }
        if(allCampaigns!=null)
            allCampaigns.clear();
    }



    /**
     * Returns the adapter's own list rather than a copy.
     */
    public List<QuanodexPartnerCampaignModel> getAllCampaigns() {
        return allCampaigns;
    }

    @Override
    public void onBindViewHolder(@NonNull CampaignViewHolder holder, int position) {
        final QuanodexPartnerCampaignModel campaign = campaigns.get(position);
        holder.binding.titleTextView.setText(campaign.getTitle());

        Glide.with(context)
                .load(campaign.getImagePath())
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
                        holder.binding.iconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.binding.iconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        return false;
                    }
                })
                .placeholder(R.drawable.default_mofluid1)
                .error(R.drawable.default_mofluid1)
                .into(holder.binding.iconImageView);
        // Captures this bind's campaign, so a recycled holder reports the campaign it currently
        // shows.
        holder.binding.cardView.setOnClickListener((view) -> onCampaignClicked(campaign, view));
    }

    @NonNull
    @Override
    public CampaignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        PartnerCampaignRowBinding binding = PartnerCampaignRowBinding.inflate(inflater, parent, false);
        return new CampaignViewHolder(binding, layoutHelper);
    }

    @Override
    public int getItemCount() {
        return campaigns.size();
    }

    /**
     * Static, so it holds no reference to the adapter; the ratio helper lives inside the holder
     * for that reason.
     */
    public static class CampaignViewHolder extends RecyclerView.ViewHolder {

        private final PartnerCampaignRowBinding binding;

        public CampaignViewHolder(@NonNull PartnerCampaignRowBinding itemView, FontManager layoutHelper) {
            super(itemView.getRoot());
            binding = itemView;

            // The listener stays registered, so the image height is checked again after each
            // layout of the tree.
            binding.cardView.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateImageHeight());
            layoutHelper.setTextViewWeight(binding.titleTextView, 700);
        }

        /**
         * Divides in floating point and then truncates: width 320 gives 180, and width 100 gives
         * 56.25, which becomes 56.
         */
        private int computeHeight(int width) {
            double h = (width * 9.0) / 16.0;
            return (int) h;
        }

        private void updateImageHeight() {
                int width = binding.iconImageView.getMeasuredWidth();
                int height = computeHeight(width);
                // Unchanged: no new layout pass, else each pass would request the next one without end.
                if (binding.iconImageView.getLayoutParams().height == height) return;
                binding.iconImageView.getLayoutParams().height = height;
                binding.iconImageView.requestLayout();
            }
        }
    }
