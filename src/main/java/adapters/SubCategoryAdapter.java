/*
 * Shows third-level subcategories as tiles with a thumbnail and name. A tap both notifies the
 * SubCategoryClickListener and records an analytics event. The constructor loads two typefaces
 * from assets and creates the tracker and session preferences once, and every holder shares them.
 * setSubCategories refills the adapter's own list, and onBindViewHolder fills each row and
 * attaches its click handler.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.analytics4.AnalyticsTracker;
import app.session.SessionPreferences;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.menu_model.ChildrenItem;
import com.dornerel.jo.utilities.FontManager;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {
    private final Context context;
    private final List<ChildrenItem> subCategories = new ArrayList<>();
    private final SubCategoryClickListener listener;
    private final Typeface regularTypeface;
    private final Typeface semiboldTypeface;
    private final FontManager utils;
    private final AnalyticsTracker analytics;
    private final SessionPreferences chipsetInfo;

    public SubCategoryAdapter(Context context, SubCategoryClickListener listener) {
        this.context = context;
        this.listener = listener;
        // Typeface.createFromAsset reads the font files at construction, so a missing asset fails
        // here rather than when rows are shown.
        semiboldTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        this.analytics = new AnalyticsTracker(context);
        chipsetInfo = new SessionPreferences(context);
        utils = FontManager.getInstance();
    }

    @NonNull
    @Override
    public SubCategoryAdapter.SubCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.subcatagory_children_items, parent, false);
        return new SubCategoryViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull SubCategoryViewHolder holder, int position) {
        final ChildrenItem subCategory = subCategories.get(position);
        // An empty or null name leaves the title as last set, which for a recycled row is the
        // previous subcategory's name.
        if (!TextUtils.isEmpty(subCategory.getName())) {
            holder.title.setText(subCategory.getName());
        }
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.drawable.default_mofluid1);

        if (chipsetInfo.getSessionType() != null && chipsetInfo.getSessionType().equalsIgnoreCase("qcom")) {
            mRequestOptions = new RequestOptions()
                    .placeholder(R.drawable.rush_placeholder);
        }
        // Loads the subcategory's thumbnail URL rather than a category image, with the same
        // session-type placeholder choice as above.
        Glide.with(context)
                .load(subCategory.getThumbnail())
                .apply(mRequestOptions)
                .into(holder.image);
        // The listener receives only the age consent value, name and id, not the item. It runs
        // before tracking, so the analytics event is sent only after the listener returns. The
        // event's last argument is the click time in epoch milliseconds as a string.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubCategorySelected(subCategory.getAgeConsent(), subCategory.getName(), subCategory.getId());
                analytics.trackCategoryPage(subCategory.getName(),
                        "BOOLEAN",
                        "",
                        "https%3A%2F%2Fwww.shop.example",
                        "",
                        "2.8.22",
                        "categoryPage",
                        String.valueOf(System.currentTimeMillis()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final AppCompatImageView image;
        private final LinearLayout container;

        /**
         * The semibold typeface is set before the weight call, so the 600 weight is applied on top
         * of that face. Both happen once per holder.
         */
        public SubCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtCateName);
            title.setTypeface(semiboldTypeface);
            image = itemView.findViewById(R.id.imgCat);
            container = itemView.findViewById(R.id.llCategoryL2);
            utils.setTextViewWeight(title, 600);
        }
    }

    private void clearSubCategories() {
        subCategories.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears with a refresh, then appends every given subcategory and refreshes again. A null list
     * makes addAll throw after the contents were already removed.
     */
    public void setSubCategories(List<ChildrenItem> subCategories) {
        if (this.subCategories != null) {
            clearSubCategories();
            this.subCategories.addAll(subCategories);
            notifyDataSetChanged();
        }
    }

    public interface SubCategoryClickListener {
        void onSubCategorySelected(int ageConsent, String name, String id);
    }
}
