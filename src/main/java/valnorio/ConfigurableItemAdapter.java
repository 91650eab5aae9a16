/*
 * Lists the configurable attributes of a product; each row shows its label and a horizontal list
 * of its values, drawn by a fresh AttributeValueAdapter. When a value is tapped, the row's handler
 * marks that value selected, updates SKU enabled flags and the shared selectedSkus list, and works
 * out a list of item ids. It then reports all of this through SelectionListener. The first row
 * tapped while no row is marked first becomes the first row, and that flag changes how later taps
 * are handled. State lives in the item objects and in the caller's items list, which is edited in
 * place.
 */
package valnorio;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ConfigOptionsBinding;
import app.session.SessionPreferences;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.AttributeDataItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.NewConfigurableItem;
import com.dornerel.jo.data_model.pdp_model.internal_configurable.SkuItem;
import com.dornerel.jo.utilities.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

public class ConfigurableItemAdapter extends RecyclerView.Adapter<ConfigurableItemAdapter.ConfigurableViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * This is the caller's list, which clearItems and replaceItems edit in place and getItems
     * returns as it is.
     */
    private final List<NewConfigurableItem> items;
    /**
     * Holds the SKUs of the value picked in the first row. It is replaced with a new list on the
     * first pick and on a matching pick in the first row, and it is passed to the listener on each
     * reported tap.
     */
    private List<SkuItem> selectedSkus = new ArrayList<>();
    private final SessionPreferences helper;
    private final Typeface regularTypeface, semiboldTypeface;
    private final SelectionListener listener;
    /**
     * isFirst is true only when this tap made the row the first one. isComboselected tells whether
     * the row already had a combination before the tap.
     */
    public interface SelectionListener {
        void onSelectionChanged(NewConfigurableItem item, List<String> ids, AttributeDataItem selectedValue, List<SkuItem>selectedSkus, boolean isFirst, boolean areallselected, boolean isComboselected);
    }
    public class ConfigurableViewHolder extends RecyclerView.ViewHolder {
        private final ConfigOptionsBinding binding;

        /**
         * Each holder gets its own horizontal LinearLayoutManager once. The inner adapter is
         * swapped on every bind.
         */
        public ConfigurableViewHolder(@NonNull ConfigOptionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.titleView.setTypeface(semiboldTypeface);
            binding.recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
        }
    }

    public ConfigurableItemAdapter(Context context, List<NewConfigurableItem> items, SelectionListener listener) {
        this.context = context;
        // Unlike AttributeValueAdapter, this adapter does not take selectedSkus from the caller;
        // the field starts empty.
        this.items = items;
        this.listener = listener;
        this.helper = new SessionPreferences(context);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.regularTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        this.semiboldTypeface = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");

    }

    /**
     * Gives true only when every item has a non-empty combination; an empty list gives true. For
     * combinations ["red", ""] the result is false.
     */
    private boolean areAllSelected(List<NewConfigurableItem> items) {
        boolean selected = true;
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.isEmpty(items.get(i).getIsCombinationSelected())) {
                selected = false;
            }
        }
        return selected;
    }

    /**
     * Adds the id at pos, and the ids of later items not marked first; items before pos are
     * skipped. With items A (first), B and C, pos 1 gives [B, C], and pos 0 gives [A, B, C]. If an
     * exception is thrown, it is logged and the ids gathered so far are returned.
     */
    private List<String> collectIds(int pos, NewConfigurableItem item) {
        List<String> ids = new ArrayList<>();
        try {
            for (int i = 0; i < items.size(); i++) {
                if (i > pos) {
                    if (!items.get(i).getIsFirst()) {
                        ids.add(items.get(i).getId());
                        for (int j = 0; j < items.get(i).getAttributeData().size(); j++) {
                            for (int k = 0; k < items.get(i).getAttributeData().get(j).getSku().size(); k++) {

                            }
                        }
                    }
                } else if (i == pos)
                    ids.add(items.get(i).getId());
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return ids;
    }

    /**
     * Clears the list in place, so a caller holding the same list also sees it empty.
     */
    private void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The list is cleared before adding, so passing the very list this adapter holds leaves it
     * empty. If the adapter was built with a null list, nothing happens.
     */
    public void replaceItems(List<NewConfigurableItem> modifiers) {
        if (items != null) {
            clearItems();
            items.addAll(modifiers);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so edits to it change what the adapter shows after a notify.
     */
    public List<NewConfigurableItem> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull ConfigurableViewHolder holder, int pos) {
        final NewConfigurableItem configurableItem = items.get(pos);
        holder.binding.titleView.setText(configurableItem.getLabel());
        // The error background appears only for a row with no combination yet that is flagged in
        // error. Otherwise it is cleared, since a recycled row may still carry it.
        if (TextUtils.isEmpty(configurableItem.getIsCombinationSelected()) && configurableItem.isError())
            holder.binding.rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.error_red_background));
        else holder.binding.rootLayout.setBackground(null);
        // A new inner adapter is built on every bind and given this row's values and the
        // selectedSkus list held at that moment. A later reassignment of the field does not reach
        // inner adapters that were already built.
        AttributeValueAdapter attributeValueAdapter = new AttributeValueAdapter(context, items.get(pos).getAttributeData(),
                (value, position) -> {
                    // Keeps the tapped value in view.
                    holder.binding.recyclerView.scrollToPosition(position);
                    configurableItem.setOptionSelected(true);
                    List<String> ids = new ArrayList<>();
                    // hasBeenfirst tells whether any row is already first. allSelected stays true
                    // if every row is first; otherwise it ends as areAllSelected over all items.
                    // For Color (first, "red") and Size (not first, ""), hasBeenfirst is true and
                    // allSelected is false.
                    boolean hasBeenfirst = false;
                    boolean allSelected = true;
                    for (NewConfigurableItem configurableItem1 : items) {
                        if (configurableItem1.getIsFirst()) {
                            hasBeenfirst = true;
                        } else
                            allSelected = areAllSelected(items);
                    }
                    // When all rows have a combination, the ids come from collectIds. Otherwise
                    // they are the ids of every non-first row except the tapped one, matched
                    // ignoring case. If that leaves none, for example when the tapped row is the
                    // only non-first row, collectIds is used instead.
                    if (allSelected)
                        ids = collectIds(pos, configurableItem);
                    else {
                        for (NewConfigurableItem item : items) {
                            if (!item.getIsFirst()) {
                                if (!item.getId().equalsIgnoreCase(configurableItem.getId())) {
                                    ids.add(item.getId());
                                }
                            }
                        }
                        if (ids.size() == 0)
                            ids = collectIds(pos, configurableItem);
                    }
                    // isSkuSame marks a tap on the value that is already chosen, compared ignoring
                    // case. It is checked only when allSelected is true.
                    boolean isSkuSame = false;
                    if (allSelected)
                        if (configurableItem.getIsCombinationSelected().equalsIgnoreCase(value.getSelectedValue()))
                            isSkuSame = true;
                    // This is read before the code below sets the combination, so it reflects the
                    // row's state before this tap.
                    boolean isComboSelected = true;
                    if (TextUtils.isEmpty(configurableItem.getIsCombinationSelected()))
                        isComboSelected = false;
                    boolean isFirst = false;
                    // The first click on any attribute makes this item the first one. Its matching
                    // value's SKUs are all enabled and replace what selectedSkus held.
                    if (!hasBeenfirst) {
                        isFirst = true;
                        selectedSkus = new ArrayList<>();
                        configurableItem.setIsFirst(true);
                        // Values are matched by selectedValue ignoring case. Each match is
                        // selected, and the combination ends as the last match. The other values
                        // are unselected and their SKUs are left as they are.
                        for (AttributeDataItem attributeDataItem : configurableItem.getAttributeData()) {
                            if (attributeDataItem.getSelectedValue().equalsIgnoreCase(value.getSelectedValue())) {
                                attributeDataItem.setIsSelected(true);
                                configurableItem.setIsCombinationSelected(attributeDataItem.getSelectedValue());
                                if (attributeDataItem.getSku() != null && attributeDataItem.getSku().size() > 0) {
                                    for (SkuItem item : attributeDataItem.getSku()) {
                                        item.setEnabled(true);
                                        selectedSkus.add(item);
                                    }
                                }
                            } else {
                                attributeDataItem.setIsSelected(false);
                            }
                        }

                    } else {

                        // A pick in the first row enables the SKUs of every value in that row, but
                        // collects only the picked value's SKUs. selectedSkus is replaced only
                        // when some value matches.
                        if (configurableItem.getIsFirst() && configurableItem.getIsCombinationSelected() != null &&
                                !TextUtils.isEmpty(configurableItem.getIsCombinationSelected())) {
                            for (AttributeDataItem attributeDataItem : configurableItem.getAttributeData()) {
                                if (attributeDataItem.getSelectedValue().equalsIgnoreCase(value.getSelectedValue())) {
                                    selectedSkus = new ArrayList<>();
                                    attributeDataItem.setIsSelected(true);
                                    configurableItem.setIsCombinationSelected(attributeDataItem.getSelectedValue());
                                    if (attributeDataItem.getSku() != null && attributeDataItem.getSku().size() > 0) {
                                        for (SkuItem item : attributeDataItem.getSku()) {
                                            item.setEnabled(true);
                                            selectedSkus.add(item);
                                        }
                                    }
                                } else {
                                    attributeDataItem.setIsSelected(false);
                                    // A value without a SKU list is skipped.
                                    if (attributeDataItem.getSku() != null)
                                        for (SkuItem item : attributeDataItem.getSku())
                                            item.setEnabled(true);
                                }
                            }
                        } else
                            for (AttributeDataItem attributeDataItem : configurableItem.getAttributeData()) {
                                // In any other row, or in a first row without a combination, the
                                // picked value's SKUs are enabled. Other values keep their SKU
                                // flags, and selectedSkus is left unchanged.
                                if (attributeDataItem.getSelectedValue().equalsIgnoreCase(value.getSelectedValue())) {
                                    attributeDataItem.setIsSelected(true);
                                    configurableItem.setIsCombinationSelected(attributeDataItem.getSelectedValue());
                                    if (attributeDataItem.getSku() != null && attributeDataItem.getSku().size() > 0) {
                                        for (SkuItem item : attributeDataItem.getSku()) {
                                            item.setEnabled(true);
                                        }
                                    }
                                } else {
                                    attributeDataItem.setIsSelected(false);
                                    if (attributeDataItem.getSku() != null)
                                        for (SkuItem item : attributeDataItem.getSku())
                                            if (item.isEnabled())
                                                item.setEnabled(true);
                                }
                            }
                    }

                    // Re-selecting the current value is ignored unless there is only one attribute
                    if(!isSkuSame || items.size() ==1)
                    listener.onSelectionChanged(configurableItem, ids, value, selectedSkus, isFirst, allSelected, isComboSelected);
                }, selectedSkus);
        // Setting the adapter replaces the one left from an earlier bind of this recycled holder.
        holder.binding.recyclerView.setAdapter(attributeValueAdapter);
    }

    @Override
    @NonNull
    public ConfigurableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        ConfigOptionsBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_new_configurable, parent, false);
        return new ConfigurableViewHolder(binding);
    }
}
