/*
 * Shows product substitutes as cards with image, name, measurement and price, and lets the user
 * choose one as the substitute. Each item's selection lives in its isSelectedAsSubstitute string,
 * where "1" means selected and anything else means not selected. Binding reads that flag into both
 * the checkbox and the radio button. Tapping either the radio button or the card rewrites the
 * flags across the whole list, hands the list to the listener and redraws every row. Typefaces are
 * loaded once in the constructor and applied by each holder, while the session type picks the
 * placeholder image on every bind.
 */
package substitution.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.session.SessionPreferences;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.substitution_model.ProductSubstitutionsItem;

import java.util.ArrayList;

public class SubstitutionAdapter extends RecyclerView.Adapter<SubstitutionAdapter.SubstitutionViewHolder> {

    private final Context context;

    private ArrayList<ProductSubstitutionsItem> items;
    private final SubstituteSelectionListener listener;
    /**
     * Loaded from assets in the constructor; the inner view holder reads these fields when it is
     * created.
     */
    private Typeface regularTypeface = null;
    private Typeface lightTypeface = null;
    private Typeface semiboldTypeface = null;
    /**
     * Queried on every bind to choose the placeholder and error image.
     */
    private SessionPreferences prefs;

    /**
     * Constructor to set the context used to inflate the layout resource.
     *  @param list     ArrayList of product substitutions.
     * @param context  Context object to inflate the layout.
     * @param listener Listener notified when a substitute is selected.
     */

    public SubstitutionAdapter(ArrayList<ProductSubstitutionsItem> list, Context context, SubstituteSelectionListener listener) {
        // The list is kept by reference, so the click handlers change the flags on the caller's
        // own item objects.
        this.items = list;
        this.context = context;
        this.listener = listener;
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        lightTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Light.ttf");
        semiboldTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        prefs = new SessionPreferences(context);

    }

    /**
     * Set the substitution items to {@link #items}.
     * @param items substitution items list.
     */
    public void setItems( ArrayList<ProductSubstitutionsItem> items) {
        // Replaces the list reference and rebinds every visible row, since no item-level change is
        // reported.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final SubstitutionViewHolder holder, int position) {
        /** get the product details */
        final ProductSubstitutionsItem substitution = items.get(position);
        /** bind the product details the holder components */
        // Load the image using Glide
        if(prefs.getSessionType() != null && prefs.getSessionType().equalsIgnoreCase("qcom")) {
            // A session type equal to "qcom" in any case gets this placeholder; a null or any
            // other type takes the default one below.
            Glide.with(context)
                    .load(substitution.getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.rush_placeholder))
                    .error(R.drawable.rush_placeholder)
                    .into(holder.image);
        } else {
            Glide.with(context)
                    .load(substitution.getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.default_mofluid1))
                    .error(R.drawable.default_mofluid1)
                    .into(holder.image);
        }
        holder.name.setText(substitution.getName());
        holder.measurement.setText(substitution.getProductMeasurement());
        // The special price wins only when it is non-empty and not the literal "0.00"; for
        // example, special "0.00" with price "5.500" shows "5.500".
        if(substitution.getSpecialPrice() != null && !TextUtils.isEmpty(substitution.getSpecialPrice()) && !substitution.getSpecialPrice().equalsIgnoreCase("0.00")) {
            holder.price.setText(substitution.getSpecialPrice());
        } else {
            holder.price.setText(substitution.getPrice());
        }
        // Both controls are set in each branch because holders are recycled, so a reused row would
        // otherwise keep the previous item's check state.
        if(substitution.getIsSelectedAsSubstitute().equalsIgnoreCase("1")) {
            holder.checkBox.setChecked(true);
            holder.radioButton.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
            holder.radioButton.setChecked(false);
        }
        // Listeners are reattached on every bind so a recycled holder acts on the item it now
        // shows, captured as substitution.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting "1" first lets the loop copy it to every matching id, the tapped item
                // included; for example, with ids A, B and C, tapping B leaves the flags 0, 1, 0.
                substitution.setIsSelectedAsSubstitute("1");
                int index = 0;
                for(ProductSubstitutionsItem item : items) {
                    // Items are matched by id ignoring case, so duplicates sharing that id all
                    // become selected.
                    if(item.getId().equalsIgnoreCase(substitution.getId())){
                        items.get(index).setIsSelectedAsSubstitute(substitution.getIsSelectedAsSubstitute());
                    }else {
                        items.get(index).setIsSelectedAsSubstitute("0");
                    }
                    index++;
                }
                // The listener receives the adapter's whole list after the update, not just the
                // tapped item, so it must look for the entries flagged "1".
                listener.onSubstituteSelected(items);
                // A full refresh is needed because the previously selected row, wherever it is,
                // must be redrawn unchecked.
                notifyDataSetChanged();
            }
        });
        // Tapping the card repeats the radio button's selection logic exactly, so any change to
        // one handler should be made to both.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                substitution.setIsSelectedAsSubstitute("1");
                int index = 0;
                for(ProductSubstitutionsItem item : items) {
                    if(item.getId().equalsIgnoreCase(substitution.getId())){
                        items.get(index).setIsSelectedAsSubstitute(substitution.getIsSelectedAsSubstitute());
                    }else {
                        items.get(index).setIsSelectedAsSubstitute("0");
                    }
                    index++;
                }
                listener.onSubstituteSelected(items);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The OnCreateViewHolder callback is inflating the items in the list using the substitution_item layout.
     * @param parent       Parent ViewGroup.
     * @param viewType     View type of the new view.
     * @return substitution_item layout view
     */
    @NonNull
    @Override
    public SubstitutionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // passed only for layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.substitution_item, parent, false);
         return new SubstitutionViewHolder(view);
    }


    /**
     * The holder to expose the components of views within the substitution card.
     */
    public class SubstitutionViewHolder extends RecyclerView.ViewHolder {
        final TextView price;
        final TextView kwd;
        final CheckBox checkBox;
        final MaterialRadioButton radioButton;
        final TextView name;
        final ImageView image;
        final TextView measurement;
        final LinearLayout cardView;

        /**
         * As an inner class the holder reads the adapter's typeface fields, which the constructor
         * has filled before any holder can exist.
         */
        SubstitutionViewHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.txtVPrice);
            kwd = itemView.findViewById(R.id.txtVKwd);
            checkBox = itemView.findViewById(R.id.checkBoxSubstitution);
            radioButton = itemView.findViewById(R.id.rdoSubstitute);
            name = itemView.findViewById(R.id.txtVName);
            image = itemView.findViewById(R.id.imgVItemImage);
            measurement = itemView.findViewById(R.id.txtVMeasurement);
            cardView = itemView.findViewById(R.id.cardViewChoice);
            name.setTypeface(regularTypeface);
            measurement.setTypeface(lightTypeface);
            kwd.setTypeface(semiboldTypeface);
            price.setTypeface(semiboldTypeface);
        }
    }

    /**
     * Called after every tap with the full list, whose flags have already been rewritten.
     */
    public interface SubstituteSelectionListener {
        void onSubstituteSelected(ArrayList<ProductSubstitutionsItem> items);
    }
}
