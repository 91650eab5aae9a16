/*
 * Shows a list of option rows, each with a label, an icon and a side image, and hands the tapped
 * row's model to the listener. setItems replaces the whole list, and onBindViewHolder picks each
 * row's label and side-image rotation from the saved language. The holder class is inner so its
 * constructor can apply the adapter's typeface and font weight to each new row.
 */
package app.ui.moreoptions;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.more_option_model.MoreOptionModel;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.MoreOptionsRowBinding;
import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;

public class MoreOptionsAdapter extends RecyclerView.Adapter<MoreOptionsAdapter.MoreOptionViewHolder> {
    private final Context context;
    private final List<MoreOptionModel> items;
    private OnItemClickListener listener;
    private final Typeface typeface;
    private SessionPreferences localeHelper;
    FontManager viewUtils;


    public MoreOptionsAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
        this.localeHelper = new SessionPreferences(context);
        // Loaded once per adapter and shared by every row holder.
        typeface = Typeface.createFromAsset(context.getAssets(),"sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        this.viewUtils = FontManager.getInstance();
    }

    @NonNull
    @Override
    public MoreOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                   int viewType) {
        MoreOptionsRowBinding binding = MoreOptionsRowBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        return new MoreOptionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreOptionViewHolder holder,
                                 int position) {
        MoreOptionModel currentItem = items.get(position);

        // Any language other than "en", in any case, shows getOptionLabelAr and turns the left
        // image 180 degrees. The English branch resets the rotation to 0 because recycled holders
        // keep the previous row's rotation.
        if (localeHelper.getLanguage().equalsIgnoreCase("en")) {
            holder.binding.descriptionTextView.setText(currentItem.getOptionLabel());
            holder.binding.leftImageView.setRotation(0f);
        } else {
            holder.binding.descriptionTextView.setText(currentItem.getOptionLabelAr());
            holder.binding.leftImageView.setRotation(180f);
        }

        // The placeholder drawable is shown while the icon loads.
        Glide.with(context)
                .load(currentItem.getOptionIcon())
                .placeholder(R.drawable.default_mofluid1)
                .into(holder.binding.rightImageView);
        // The click listener is set again on every bind, so a recycled row reports its current
        // item and not the one it first showed.
        holder.binding.containerLayout.setOnClickListener(v -> onItemClicked(currentItem, v));
    }

    private void onItemClicked(MoreOptionModel moreOptionModel, View view) {
        listener.onItemClick(moreOptionModel);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void clearItems() {
        if (items != null) {
            this.items.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not show. A null list fails in addAll after the old items have already been cleared.
     */
    public void setItems(List<MoreOptionModel> moreOptionModels) {
        clearItems();
        this.items.addAll(moreOptionModels);
        this.notifyDataSetChanged();
    }

    public class MoreOptionViewHolder extends RecyclerView.ViewHolder {
        private final MoreOptionsRowBinding binding;

        public MoreOptionViewHolder(MoreOptionsRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.descriptionTextView.setTypeface(typeface);
            if(viewUtils!=null){
                viewUtils.setTextViewWeight(binding.descriptionTextView,500);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MoreOptionModel moreOptionModel);
    }
}
