/*
 * Shows a single-choice list of substitution policy options and reports the one the user taps. The
 * adapter owns its option list; it starts empty and setOptions clears it, then copies new entries
 * in. Each option's selected flag holds the choice. A tap clears every flag, sets the tapped row's
 * flag, redraws and then calls the listener. Binding draws the selected row with a highlighted
 * background, the theme's primary color and a tick, and every other row in gray with no tick.
 */
package substitution.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.session.SessionPreferences;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.substitution_model.SubstituteOptions;
import com.dornerel.jo.utilities.FontManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @file: SubstitutionPolicyAdapter
 * @brief: this class manages substitution policy recycler list functionality
 */

public class SubstitutionPolicyAdapter extends RecyclerView.Adapter<SubstitutionPolicyAdapter.PolicyViewHolder> {

    private final Activity activity;
    /**
     * Created in the constructor and never reassigned, so setOptions copies entries into it
     * instead of keeping the caller's list.
     */
    private final List<SubstituteOptions> options;
    private final SessionPreferences prefs;
    /**
     * One shared FontManager instance, handed to each holder to set the title weight.
     */
    private final FontManager textStyler;

    private final PolicySelectionListener listener;

    public SubstitutionPolicyAdapter(Activity context, PolicySelectionListener listener) {
        activity = context;
        options = new ArrayList<>();
        this.listener = listener;
        prefs = new SessionPreferences(context);
        textStyler = FontManager.getInstance();
    }

    /**
     * Clearing all flags before setting one keeps at most one option selected; tapping the third
     * of three rows leaves false, false, true.
     */
    private void selectOption(int position) {
        deselectAll();
        if (options != null) {
            options.get(position).setSelected(true);
            notifyDataSetChanged();
        }
    }

    private void clearOptions() {
        if (options != null) {
            options.clear();
            notifyDataSetChanged();
        }
    }

    private void deselectAll() {
        if (options != null) {
            for (SubstituteOptions option : options) {
                option.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final PolicyViewHolder holder,final int position) {
        /** get the substitution option */
        final SubstituteOptions option = options.get(position);
        // The theme's colorPrimary is resolved on each bind, and typedValue.data then holds the
        // color used for a selected title.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = activity.getTheme();
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        // Every branch sets background, text color and tick visibility because recycled holders
        // would otherwise show the previous row's state.
        if(option.isSelected()) {
            holder.content.setBackground(ContextCompat.getDrawable(activity,R.drawable.rounded_selected_area_bg));
            holder.title.setTextColor(typedValue.data);
            holder.tick.setVisibility(View.VISIBLE);
        } else {
            holder.content.setBackground(null);
            holder.title.setTextColor(ContextCompat.getColor(activity, R.color.gray700));
            holder.tick.setVisibility(View.GONE);
        }
        holder.title.setText(options.get(position).getValue());
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than the bound position,
                // since the row's position can change after binding.
                selectOption(holder.getBindingAdapterPosition());
                // The listener runs after the flags are updated, so the option it receives is
                // already marked selected.
                listener.onOptionSelected(option);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * The OnCreateViewHolder callback is inflating the items in the list using the row layout.
     * @param parent       Parent ViewGroup.
     * @param viewType     View type of the new view.
     * @return  row_substitution_policy layout view
     */
    @Override
    @NonNull
    public PolicyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_substitution_policy, parent, false);
        return new PolicyViewHolder(view, textStyler);
    }

    public class PolicyViewHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final RelativeLayout content;
        final ImageView tick;


        PolicyViewHolder(View itemView, FontManager textStyler) {
            super(itemView);
            title = itemView.findViewById(R.id.txtTitle);
            content = itemView.findViewById(R.id.rlContent);
            tick = itemView.findViewById(R.id.imgTick);
            // Weight 600 is applied once when the holder is created, not on each bind.
            textStyler.setTextViewWeight(title, 600);
        }
    }

    /**
     * addAll copies the element references, so later changes to the newOptions list itself do not
     * affect the adapter, though the option objects are shared.
     */
    public void setOptions(List<SubstituteOptions> newOptions) {
        if (options != null) {
            clearOptions();
            options.addAll(newOptions);
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the option object captured when its row was bound.
     */
    public interface PolicySelectionListener {
        void onOptionSelected(SubstituteOptions option);
    }

}
