/*
 * Shows the values of one product attribute as a row of tappable chips. A value with no swatch
 * color is drawn as a text label, and one with a swatch is drawn as a circle tinted to that color.
 * Each chip's look comes from two flags: whether the value is selected, and whether any of its
 * SKUs is enabled. Binding sets every property it touches because RecyclerView reuses holders.
 * Taps go to the ValueClickListener given to the constructor, but only for values that have an
 * enabled SKU at tap time.
 */
package valnorio;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProfileImageBinding;
import app.session.SessionPreferences;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.AttributeDataItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.SkuItem;
import com.dornerel.jo.utilities.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

public class AttributeValueAdapter extends RecyclerView.Adapter<AttributeValueAdapter.ValueViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * This is the caller's list itself, not a copy. getItemCount, the bind code and the click
     * handlers all read it, so a change made by the caller shows up after a notify call.
     */
    private final List<AttributeDataItem> attributes;
    /**
     * The empty starting list is replaced in the constructor by whatever list the caller passes.
     */
    private List<SkuItem> selectedSkus = new ArrayList<>();
    private final SessionPreferences helper;
    private final Typeface regularTypeface, semiboldTypeface;
    private final ValueClickListener listener;

    public interface ValueClickListener {
        /**
         * Receives the tapped value and the adapter position it was bound at.
         */
        void onValueClicked(AttributeDataItem item, int pos);
    }

    public class ValueViewHolder extends RecyclerView.ViewHolder {
        private ProfileImageBinding binding;

        /**
         * ValueViewHolder is an inner class so it can read the adapter's semiboldTypeface. The
         * label font is set once per holder rather than on each bind, since every row uses the
         * same face.
         */
        public ValueViewHolder(@NonNull ProfileImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.percentTextView.setTypeface(semiboldTypeface);
        }
    }

    /**
     * Both typefaces are loaded from the app's assets every time an adapter is built. The inflater
     * comes from the given context.
     */
    public AttributeValueAdapter(Context context, List<AttributeDataItem> items, ValueClickListener listener, List<SkuItem> selectedSkus) {
        this.context = context;
        this.attributes = items;
        this.listener = listener;
        this.helper = new SessionPreferences(context);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.regularTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        this.semiboldTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        this.selectedSkus = selectedSkus;
    }

    /**
     * Gives true if at least one SKU has its enabled flag set, and false for an empty list. The
     * SKU list must not be null, since size() is called on it. For flags [false, true, false] the
     * result is true.
     */
    private boolean hasEnabledSku(AttributeDataItem attributeDataItem) {
        boolean hasEnabled = false;
        if (attributeDataItem.getSku().size() > 0) {
            for (int i = 0; i < attributeDataItem.getSku().size(); i++) {
                if (attributeDataItem.getSku().get(i).isEnabled()) {
                    hasEnabled = true;
                }
            }
        }
        return hasEnabled;
    }

    @Override
    public void onBindViewHolder(@NonNull ValueViewHolder holder, int pos) {
        try {
            AttributeDataItem attributeDataItem = attributes.get(pos);
            if (attributeDataItem != null) {
                // This is the same test as hasEnabledSku, done inline. Its result picks the look
                // of the chip below.
                boolean hasEnabled = false;
                if (attributeDataItem.getSku().size() > 0) {
                    for (int i = 0; i < attributeDataItem.getSku().size(); i++) {
                        if (attributeDataItem.getSku().get(i).isEnabled()) {
                            hasEnabled = true;
                        }
                    }
                }

                // Exactly one of profileFrame and percentTextView is made visible. Both are set in
                // each branch, so a recycled holder never shows the label and the circle together.
                if (attributeDataItem.getSwatch_value() == null || TextUtils.isEmpty(attributeDataItem.getSwatch_value())) {

                    holder.binding.profileFrame.setVisibility(View.GONE);
                    holder.binding.percentTextView.setVisibility(View.VISIBLE);
                    holder.binding.percentTextView.setText(attributeDataItem.getDataLabel());
                    // Of the four selected/enabled cases, only selected-and-enabled gets
                    // background_size; the other three use background_search. A value with no
                    // enabled SKU gets very_light_pink text whether it is selected or not.
                    if (attributeDataItem.getIsSelected()) {
                        if (hasEnabled) {
                            holder.binding.percentTextView.setTextColor(ContextCompat.getColor(context, R.color.sub_text_color));
                            holder.binding.percentTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.background_size));
                        } else {
                            holder.binding.percentTextView.setTextColor(ContextCompat.getColor(context, R.color.very_light_pink));
                            holder.binding.percentTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.background_search));
                        }

                    } else {
                        if (hasEnabled) {
                            holder.binding.percentTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.background_search));
                            holder.binding.percentTextView.setTextColor(ContextCompat.getColor(context, R.color.sub_text_color));
                        } else {
                            holder.binding.percentTextView.setTextColor(ContextCompat.getColor(context, R.color.very_light_pink));
                            holder.binding.percentTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.background_search));
                        }
                    }

                } else {
                    holder.binding.profileFrame.setVisibility(View.VISIBLE);
                    holder.binding.percentTextView.setVisibility(View.GONE);
                    // In the swatch form, only selected-and-enabled shows imageView and removes
                    // the frame padding. The other three cases keep a 3dp padding. A value with no
                    // enabled SKU is faded to alpha 0.4 whether it is selected or not.
                    if (attributeDataItem.getIsSelected()) {
                        if (hasEnabled) {
                            // The white circle is tinted with MULTIPLY, so the result takes the
                            // swatch color. Each drawable is mutated first, so the filter applies
                            // only to this row's own copy.
                            Drawable circle = ContextCompat.getDrawable(context, R.drawable.circle_white).mutate();
                            // Color.parseColor reads forms such as #RRGGBB. A string it cannot
                            // read throws IllegalArgumentException, which is not the
                            // Resources.NotFoundException caught at the end of this method.
                            circle.setColorFilter(new PorterDuffColorFilter(Color.parseColor(attributeDataItem.getSwatch_value()), PorterDuff.Mode.MULTIPLY));
                            holder.binding.profileImageView.setBackground(circle);
                            holder.binding.imageView.setVisibility(View.VISIBLE);
                            holder.binding.profileImageView.setAlpha(1f);
                            holder.binding.profileFrame.setPadding(0, 0, 0, 0);
                        } else {
                            holder.binding.imageView.setVisibility(View.GONE);
                            Drawable circle = ContextCompat.getDrawable(context, R.drawable.circle_white).mutate();
                            circle.setColorFilter(new PorterDuffColorFilter(Color.parseColor(attributeDataItem.getSwatch_value()), PorterDuff.Mode.MULTIPLY));
                            holder.binding.profileImageView.setBackground(circle);
                            holder.binding.profileImageView.setAlpha(0.4f);
                            // Converts 3dp to pixels for the screen density and truncates the
                            // result. At density 2.0 this gives 6px; at 1.5 it gives 4.5, which
                            // becomes 4.
                            int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
                            holder.binding.profileFrame.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
                        }
                    } else {
                        if (hasEnabled) {
                            Drawable circle = ContextCompat.getDrawable(context, R.drawable.circle_white).mutate();
                            circle.setColorFilter(new PorterDuffColorFilter(Color.parseColor(attributeDataItem.getSwatch_value()), PorterDuff.Mode.MULTIPLY));
                            holder.binding.profileImageView.setBackground(circle);
                            holder.binding.imageView.setVisibility(View.GONE);
                            holder.binding.profileImageView.setAlpha(1f);
                            int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
                            holder.binding.profileFrame.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
                        } else {
                            holder.binding.imageView.setVisibility(View.GONE);
                            Drawable circle = ContextCompat.getDrawable(context, R.drawable.circle_white).mutate();
                            circle.setColorFilter(new PorterDuffColorFilter(Color.parseColor(attributeDataItem.getSwatch_value()), PorterDuff.Mode.MULTIPLY));
                            holder.binding.profileImageView.setBackground(circle);
                            holder.binding.profileImageView.setAlpha(0.4f);
                            int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
                            holder.binding.profileFrame.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
                        }
                    }
                }

            }

            // Clicks only count for values that still have an enabled SKU
            holder.binding.percentTextView.setOnClickListener(view -> {
                // pos is the position at bind time, and the SKU check runs again on each tap. A
                // value whose SKUs were enabled or disabled after binding is therefore judged by
                // its state at tap time.
                if (hasEnabledSku(attributes.get(pos)))
                    listener.onValueClicked(attributes.get(pos), pos);
            });
            holder.binding.profileImageView.setOnClickListener(view -> {
                if (hasEnabledSku(attributes.get(pos)))
                    listener.onValueClicked(attributes.get(pos), pos);
            });

        } catch (Resources.NotFoundException ne) {
            // A missing color or drawable resource is only logged. The click listeners are set
            // inside the same try, so a row that fails before them is left with no click handling.
            ErrorReporter.logException(ne);
        }
    }

    @Override
    @NonNull
    public ValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        ProfileImageBinding profileImageBinding = DataBindingUtil.inflate(inflater, R.layout.row_new_configurable_sizes, parent, false);
        return new ValueViewHolder(profileImageBinding);
    }

    @Override
    public int getItemCount() {
        return attributes.size();
    }
}
