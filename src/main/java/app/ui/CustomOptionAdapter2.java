/*
 * Shows a product's custom options as rows and chooses the widgets for each row from the option's
 * attribute type: a spinner for drop_down, a nested CustomOptionAdapter list for radio, multiple
 * and checkbox, and a text input for field and area. Each user choice sets selected flags directly
 * on the option objects in the options list. After each change, and on every bind, the whole list
 * goes to the OnOptionsChangedListener. Text typed into field and area inputs is checked against
 * the option's character limit and its required flag. The latest trimmed texts are kept in adapter
 * fields, which the getters return and clearTexts resets. setOptions replaces the rows, and the
 * spinner code uses the shared binding field, which onCreateViewHolder and drop-down binds keep
 * reassigning.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.pdp_model.CustomOptionAttributeData;
import com.dornerel.jo.data_model.pdp_model.CustomOptionItemNew;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.ImageUtils;

import app.databinding.FormFieldsBinding;
import app.session.CountryConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class CustomOptionAdapter2 extends RecyclerView.Adapter<CustomOptionAdapter2.OptionViewHolder> {


    /**
     * Nested adapter for the radio, multiple or checkbox row bound most recently; each such bind
     * replaces it, so it refers to only one row at a time.
     */
    private CustomOptionAdapter subAdapter;
    /**
     * Spinner adapter for the drop-down row bound most recently; each drop-down bind replaces it.
     */
    private CustomOptionSpinnerAdapter attributeAdapter;

    /**
     * onCreateViewHolder writes this for each new holder, and each drop-down bind writes it again,
     * so it points at whichever row set it last.
     */
    private FormFieldsBinding binding;
    /**
     * HTML appended to required labels. It only renders when the label goes through
     * ImageUtils.fromHtml.
     */
    private String requiredMarker = "<font color='#f51707'>*</font>";
    /**
     * The field watcher sets this to false when the text is over the length limit or a required
     * input is empty, and to true otherwise.
     */
    private boolean fieldValid = true;
    private boolean areaValid = true;



    /**
     * Latest trimmed text of the field input. It starts as the constructor value, fills the input
     * when a field row is bound, and the field watcher overwrites it on every edit.
     */
    private String fieldText = "";
    /**
     * Latest trimmed text of the area input, kept the same way as fieldText but by the area
     * watcher and area rows.
     */
    private String areaText = "";

    private Context context;
    /**
     * Owned list that setOptions fills with the caller's element objects, so selected flags set
     * here show on those same objects.
     */
    private List<CustomOptionItemNew> options;
    private OnOptionsChangedListener listener;
    /**
     * Shared FontManager instance; each new view holder uses it to set text weights on its views.
     */
    private FontManager animator;

    /**
     * Non-empty fieldText or areaText values are written into the matching input when that row is
     * bound, which restores earlier input. The option list starts empty until setOptions is
     * called.
     */
    public CustomOptionAdapter2(Context context, OnOptionsChangedListener listener, String fieldText, String areaText) {
        this.context = context;
        this.options = new ArrayList<>();
        this.listener = listener;
        this.fieldText = fieldText;
        this.areaText = areaText;
        animator = FontManager.getInstance();
    }

    /**
     * Unselects every attribute of the option at pos, and leaves a null or empty attribute list
     * alone. The spinner callback clears the option's own selected flag separately.
     */
    private void clearSelection(int pos) {


        if (options.get(pos).getCustomOptionAttributeDataList() != null && options.get(pos).getCustomOptionAttributeDataList().size() > 0) {
            for (int i = 0; i < options.get(pos).getCustomOptionAttributeDataList().size(); i++) {
                options.get(pos).getCustomOptionAttributeDataList().get(i).setSelected(false);
            }
        }

    }

    /**
     * Moves the spinner to the first selected attribute, shifted by one for the placeholder. This
     * uses the adapter-level binding, which is set to the bound holder's binding before each call.
     */
    private void restoreSpinnerSelection(List<CustomOptionAttributeData> list) {
        // If no attribute is selected, the spinner keeps its current position.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelected()){
                    // spinner entry 0 is the placeholder, attributes start at 1
                    binding.spinner.setSelection(i+1);
                    break;
                }
            }
        }
    }

    /**
     * Marks a required option (isRequired "1") as selected once any attribute in list is selected.
     * The flag is only set here, never cleared, and optional options are left unchanged.
     */
    private void updateRequiredSelection(int pos, List<CustomOptionAttributeData> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelected()) {
                    if (options.get(pos).getIsRequired().equalsIgnoreCase("1")) {
                        options.get(pos).setSelected(true);
                    }
                    break;
                }
            }
        }
    }

    /**
     * index is a spinner position, so attribute index-1 becomes the only selected attribute and
     * all others are cleared. For example, index 3 selects attribute 2. Index 0, or an index past
     * the list, clears every attribute. A required option is flagged as selected only when the
     * index matches an attribute.
     */
    private void selectAttribute(int pos, int index) {


        if (options.get(pos).getCustomOptionAttributeDataList() != null && options.get(pos).getCustomOptionAttributeDataList().size() > 0) {
            for (int i = 0; i < options.get(pos).getCustomOptionAttributeDataList().size(); i++) {
                if (index > 0 && i == index - 1) {
                    options.get(pos).getCustomOptionAttributeDataList().get(i).setSelected(true);
                    if (options.get(pos).getIsRequired().equalsIgnoreCase("1")) {
                        options.get(pos).setSelected(true);
                    }
                } else {
                    options.get(pos).getCustomOptionAttributeDataList().get(i).setSelected(false);
                }
            }
        }


    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the contents are replaced, and
     * both clearOptions and this method notify the view.
     */
    public void setOptions(List<CustomOptionItemNew> options) {
        if (options != null) {
            clearOptions();
            this.options.addAll(options);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the rows and refreshes them. The stored field and area texts stay; clearTexts resets
     * those.
     */
    public void clearOptions() {
        if (options != null) {
            this.options.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the stored area text, or an empty string when it is null or empty, so callers never
     * get null.
     */
    public String getAreaText() {
        String areaTextString = "";
        if (this.areaText != null && this.areaText.length() > 0) {
            areaTextString = this.areaText;
        } else {
            areaTextString = String.format("%s", "");
        }

        return areaTextString;
    }


    /**
     * Returns the stored field text, or an empty string when it is null or empty, so callers never
     * get null.
     */
    public String getFieldText() {
        String fieldTextString = "";
        if (this.fieldText != null && this.fieldText.length() > 0) {
            fieldTextString = this.fieldText;
        } else {
            fieldTextString = String.format("%s", "");
        }

        return fieldTextString;
    }


    /**
     * Detaches the previous bind's watchers, builds the label, picks which views to show by
     * attribute type, attaches new watchers, then reports the list. Any exception is logged, and
     * the row is left partly bound.
     */
    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, final int position) {
        try {
            final CustomOptionItemNew option = options.get(position);
            // The watchers must be removed first, or a recycled holder would keep watchers that
            // write to the position it showed before.
            if (holder.fieldWatcher != null) {
                holder.binding.secondInputEditText.removeTextChangedListener(holder.fieldWatcher);
            }
            if (holder.areaWatcher != null) {
                holder.binding.firstInputEditText.removeTextChangedListener(holder.areaWatcher);
            }

            // -1 stands for an unrecognised type, and no case below shows a widget for it.
            int iTypePriority = -1;

            // Plain-text copy of the label, used later as the input hint for field and area rows.
            String strTextViewContent = "";

            // Required options get the red marker added to the label, which is then rendered
            // through fromHtml.
            if (option.getIsRequired() != null && !TextUtils.isEmpty(option.getIsRequired()) && option.getIsRequired().equals("1")) {

                if (option.getAttributeType().equalsIgnoreCase("field")) {

                    // A price counts only when it parses above zero. A price that is not a number
                    // throws NumberFormatException, and the outer catch then skips the rest of
                    // this bind.
                    if (!TextUtils.isEmpty(option.getPrice()) && Double.parseDouble(option.getPrice()) > 0) {
                        // For example, label "Engraving", price "2.5" and currency name C give
                        // "Engraving (C 2.5)" followed by the red asterisk.
                        holder.binding.errorTextView.setText(ImageUtils.fromHtml(option.getLabel() + " (" + new CountryConfig(context).getCurrencyName() + " " + option.getPrice() + ")" + requiredMarker));
                        strTextViewContent = ImageUtils.fromHtml(option.getLabel() + " (" + new CountryConfig(context).getCurrencyName() + " " + option.getPrice() + ")" + requiredMarker).toString();
                    } else {
                        holder.binding.errorTextView.setText(ImageUtils.fromHtml(option.getLabel() + requiredMarker));
                        strTextViewContent = ImageUtils.fromHtml(option.getLabel() + requiredMarker).toString();
                    }
                } else if (option.getAttributeType().equalsIgnoreCase("area")) {

                    if (!TextUtils.isEmpty(option.getPrice()) && Double.parseDouble(option.getPrice()) > 0) {
                        holder.binding.errorTextView.setText(ImageUtils.fromHtml(option.getLabel() + " (" + new CountryConfig(context).getCurrencyName() + " " + option.getPrice() + ")" + requiredMarker));
                        strTextViewContent = ImageUtils.fromHtml(option.getLabel() + " (" + new CountryConfig(context).getCurrencyName() + " " + option.getPrice() + ")" + requiredMarker).toString();

                    } else {
                        holder.binding.errorTextView.setText(ImageUtils.fromHtml(option.getLabel() + requiredMarker));
                        strTextViewContent = ImageUtils.fromHtml(option.getLabel() + requiredMarker).toString();

                    }
                } else {
                    // Required options of any other type, such as drop_down, show only the label
                    // and the marker, never a price.
                    holder.binding.errorTextView.setText(ImageUtils.fromHtml(option.getLabel() + requiredMarker));
                    strTextViewContent = ImageUtils.fromHtml(option.getLabel() + requiredMarker).toString();

                }
            } else {

                // Optional options have no marker. Priced field and area labels here are plain
                // text built by String.format and are not parsed as HTML.
                if (option.getAttributeType().equalsIgnoreCase("field")) {
                    if (!TextUtils.isEmpty(option.getPrice()) && Double.parseDouble(option.getPrice()) > 0) {
                        holder.binding.errorTextView.setText(String.format("%s (%s %s)", option.getLabel(), new CountryConfig(context).getCurrencyName(), option.getPrice()));
                        strTextViewContent = String.format("%s (%s %s)", option.getLabel(), new CountryConfig(context).getCurrencyName(), option.getPrice());
                    } else {
                        holder.binding.errorTextView.setText(ImageUtils.fromHtml(option.getLabel()));
                        strTextViewContent = ImageUtils.fromHtml(option.getLabel()).toString();

                    }
                } else if (option.getAttributeType().equalsIgnoreCase("area")) {
                    if (!TextUtils.isEmpty(option.getPrice()) && Double.parseDouble(option.getPrice()) > 0) {
                        holder.binding.errorTextView.setText(String.format("%s (%s %s)", option.getLabel(), new CountryConfig(context).getCurrencyName(), option.getPrice()));
                        strTextViewContent = String.format("%s (%s %s)", option.getLabel(), new CountryConfig(context).getCurrencyName(), option.getPrice());

                    } else {
                        holder.binding.errorTextView.setText(ImageUtils.fromHtml(option.getLabel()));
                        strTextViewContent = ImageUtils.fromHtml(option.getLabel()).toString();
                    }
                } else {
                    // Optional options of other types set the label as given, without HTML
                    // parsing.
                    holder.binding.errorTextView.setText(option.getLabel());
                    strTextViewContent = option.getLabel();

                }
            }
            // Maps the type name to a case number. String switch matching is exact and
            // case-sensitive.
            switch (option.getAttributeType()) {
                case "drop_down":
                    iTypePriority = 0;
                    break;
                case "radio":
                    iTypePriority = 1;
                    break;
                case "multiple":
                    iTypePriority = 2;
                    break;
                case "checkbox":
                    iTypePriority = 3;
                    break;
                case "field":
                    iTypePriority = 4;
                    break;
                case "area":
                    iTypePriority = 5;
                    break;
                default:
                    iTypePriority = -1;
                    break;
            }

            // Each case sets the visibility of every row section, because a recycled holder keeps
            // whatever visibility its previous row left.
            switch (iTypePriority) {
                case 0:
                    holder.binding.spinner.setVisibility(View.VISIBLE);
                    holder.binding.headerLayout.setVisibility(View.VISIBLE);
                    holder.binding.footerLayout.setVisibility(View.GONE);
                    holder.binding.buttonLayout.setVisibility(View.GONE);
                    holder.binding.itemsRecyclerView.setVisibility(View.GONE);
                    // A new spinner adapter is made on every bind, over this option's attribute
                    // list.
                    attributeAdapter = new CustomOptionSpinnerAdapter(context, option.getCustomOptionAttributeDataList());
                    holder.binding.spinner.setAdapter(attributeAdapter);

                    // Each spinner choice rewrites the attribute flags and sends the full list to
                    // the listener.
                    holder.binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int selectedPos, long id) {
                            // Position 0 is the placeholder entry. Choosing it clears the
                            // attributes and, for a required option, its selected flag.
                            if (selectedPos > 0) {
                                selectAttribute(position, selectedPos);
                                listener.onOptionsChanged(options);
                            } else {
                                clearSelection(position);
                                if ("1".equalsIgnoreCase(options.get(position).getIsRequired())) {
                                    options.get(position).setSelected(false);
                                }
                                listener.onOptionsChanged(options);
                            }
                            // Left-aligns the optionName view if the spinner contains one.
                            TextView tv = parent.findViewById(R.id.optionName);
                            if (tv != null) {
                                tv.setGravity(Gravity.LEFT);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    // Must come before restoreSpinnerSelection, which reads this shared field
                    // instead of taking the holder.
                    binding = holder.binding;
                    restoreSpinnerSelection(options.get(position).getCustomOptionAttributeDataList());
                    break;
                case 1:
                case 2:
                case 3:
                    holder.binding.spinner.setVisibility(View.GONE);
                    holder.binding.headerLayout.setVisibility(View.GONE);
                    holder.binding.footerLayout.setVisibility(View.GONE);
                    holder.binding.buttonLayout.setVisibility(View.GONE);
                    holder.binding.itemsRecyclerView.setVisibility(View.VISIBLE);

                    // A nested list edit returns an attribute list that replaces the option's
                    // list. Then the required flag is updated and the listener is told.
                    subAdapter = new CustomOptionAdapter(context, new CustomOptionAdapter.SelectionListener() {
                        @Override
                        public void onSelectionChanged(List<CustomOptionAttributeData> options) {
                            CustomOptionAdapter2.this.options.get(position).setCustomOptionAttributeDataList(options);
                            updateRequiredSelection(position, options);
                            listener.onOptionsChanged(CustomOptionAdapter2.this.options);
                        }
                    });
                    subAdapter.setOptions(options.get(position).getCustomOptionAttributeDataList(), option.getAttributeType());
                    holder.binding.itemsRecyclerView.setAdapter(subAdapter);
                    break;

                case 4:
                    // Field rows hide the label view and show the label as the input hint instead.
                    holder.binding.errorTextView.setVisibility(View.GONE);
                    holder.binding.spinner.setVisibility(View.GONE);
                    holder.binding.headerLayout.setVisibility(View.GONE);
                    holder.binding.footerLayout.setVisibility(View.VISIBLE);
                    holder.binding.buttonLayout.setVisibility(View.GONE);
                    holder.binding.itemsRecyclerView.setVisibility(View.GONE);
                    holder.binding.secondInputLayout.setHint(strTextViewContent);
                    // A stored non-empty text is written back into the input and counts as a
                    // selected, valid entry. No watcher is attached at this point, so setText does
                    // not run validation.
                    if (fieldText != null && fieldText.length() > 0) {
                        holder.binding.secondInputEditText.setText(fieldText);
                        options.get(position).setSelected(true);
                        fieldValid = true;
                        listener.onOptionsChanged(options);
                    }
                    // Resyncs the stored text with the input's current content, trimmed. When
                    // nothing was stored, this is whatever the input already holds.
                    fieldText = Objects.requireNonNull(holder.binding.secondInputEditText.getText()).toString().trim();
                    break;

                case 5:
                    // Area rows hide the label view and show the label as the input hint instead.
                    holder.binding.errorTextView.setVisibility(View.GONE);
                    holder.binding.spinner.setVisibility(View.GONE);
                    holder.binding.headerLayout.setVisibility(View.GONE);
                    holder.binding.footerLayout.setVisibility(View.GONE);
                    holder.binding.buttonLayout.setVisibility(View.VISIBLE);
                    holder.binding.itemsRecyclerView.setVisibility(View.GONE);
                    holder.binding.firstInputLayout.setHint(strTextViewContent);

                    // A stored non-empty area text is put back into the input and marks the option
                    // as selected, before the area watcher is attached.
                    if (areaText != null && areaText.length() > 0) {
                        holder.binding.firstInputEditText.setText(areaText);
                        options.get(position).setSelected(true);
                        fieldValid = true;
                        listener.onOptionsChanged(options);
                    }
                    // Resyncs the stored area text with the input's current content, trimmed.
                    areaText = Objects.requireNonNull(holder.binding.firstInputEditText.getText()).toString().trim();
                    break;

                default:
                    break;
            }
            // These watchers capture the position at bind time and the holder they were added to.
            // Every bind replaces the watcher added by the previous bind.
            holder.fieldWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        CustomOptionItemNew optionsSpec = options.get(position);
                        // Checks run in this order: length limit, then empty required, then empty
                        // optional, else valid. A limit that is null, empty or "0" means no limit.
                        // For example, maxCharacters "10" with 11 characters shows the limit
                        // message and unselects the option, while exactly 10 characters passes.
                        if (optionsSpec.getMaxCharacters() != null && !TextUtils.isEmpty(optionsSpec.getMaxCharacters()) && !optionsSpec.getMaxCharacters().equalsIgnoreCase("0") && (Integer.parseInt(optionsSpec.getMaxCharacters()) < s.toString().length())) {
                            holder.binding.labelTextView.setText(String.format(Locale.ENGLISH, context.getResources().getString(R.string.keyword_must_not_exceed_characters), optionsSpec.getMaxCharacters()));
                            holder.binding.labelTextView.setVisibility(View.VISIBLE);
                            options.get(position).setSelected(false);
                            fieldValid = false;
                        } else if (s.length() == 0 && optionsSpec.getIsRequired().equalsIgnoreCase("1")) {
                            holder.binding.labelTextView.setText(context.getResources().getString(R.string.please_enter));
                            holder.binding.labelTextView.setVisibility(View.VISIBLE);
                            options.get(position).setSelected(false);
                            fieldValid = false;
                        } else if (s.length() == 0 && optionsSpec.getIsRequired().equalsIgnoreCase("0")) {
                            holder.binding.labelTextView.setVisibility(View.GONE);
                            options.get(position).setSelected(false);
                            fieldValid = true;
                        } else {
                            holder.binding.labelTextView.setVisibility(View.GONE);
                            options.get(position).setSelected(true);
                            fieldValid = true;
                        }
                        // Stored trimmed, so spaces at either end are dropped from getFieldText,
                        // though the length check above counted them.
                        fieldText = s.toString().trim();

                        listener.onOptionsChanged(options);

                    } catch (Exception e) {
                        // A maxCharacters value that is not a number ends up here, so the stored
                        // text and the listener are not updated.
                        ErrorReporter.logException(e);
                    }
                }
            };
            holder.binding.secondInputEditText.addTextChangedListener(holder.fieldWatcher);

            // Works like the field watcher but for the area input, reporting through valueTextView
            // and areaValid.
            holder.areaWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        CustomOptionItemNew optionsSpec = options.get(position);
                        // Same order and limit rules as the field watcher. For example, a limit of
                        // "5" rejects six characters.
                        if (optionsSpec.getMaxCharacters() != null && !TextUtils.isEmpty(optionsSpec.getMaxCharacters()) && !optionsSpec.getMaxCharacters().equalsIgnoreCase("0") && (Integer.parseInt(optionsSpec.getMaxCharacters()) < s.toString().length())) {
                            holder.binding.valueTextView.setText(String.format(Locale.ENGLISH, context.getResources().getString(R.string.keyword_must_not_exceed_characters), options.get(position).getMaxCharacters()));
                            holder.binding.valueTextView.setVisibility(View.VISIBLE);
                            options.get(position).setSelected(false);
                            areaValid = false;
                        } else if (s.length() == 0 && optionsSpec.getIsRequired().equalsIgnoreCase("1")) {
                            holder.binding.valueTextView.setText(context.getResources().getString(R.string.please_enter));
                            holder.binding.valueTextView.setVisibility(View.VISIBLE);
                            options.get(position).setSelected(false);
                            areaValid = false;
                        } else if (s.length() == 0 && optionsSpec.getIsRequired().equalsIgnoreCase("0")) {
                            holder.binding.valueTextView.setVisibility(View.GONE);
                            options.get(position).setSelected(false);
                            areaValid = true;
                        } else {
                            holder.binding.valueTextView.setVisibility(View.GONE);
                            options.get(position).setSelected(true);
                            areaValid = true;
                        }
                        // Stored trimmed; the length check above counted the untrimmed text.
                        areaText = s.toString().trim();
                        listener.onOptionsChanged(options);
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            };
            holder.binding.firstInputEditText.addTextChangedListener(holder.areaWatcher);

            // Every bind reports the list, so the listener also hears about rebinds during
            // scrolling, not only user edits.
            listener.onOptionsChanged(options);
        } catch (Exception e) {
            ErrorReporter.logException(e);

        }

    }


    @Override
    @NonNull
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The new binding is also saved in the adapter field, which then refers to this newest row
        // until a drop-down bind replaces it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_main_customize_option, parent, false);
        return new OptionViewHolder(binding);
    }

    /**
     * Holds a row's binding and the two watchers currently on its inputs, so that the next bind
     * can remove them.
     */
    public class OptionViewHolder extends RecyclerView.ViewHolder {

        private FormFieldsBinding binding;
        private TextWatcher fieldWatcher;
        private TextWatcher areaWatcher;

        OptionViewHolder(FormFieldsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The nested list is laid out vertically with nested scrolling turned off, so the
            // outer scrolling parent moves it.
            binding.itemsRecyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            binding.itemsRecyclerView.setLayoutManager(layoutManager);
            binding.itemsRecyclerView.setNestedScrollingEnabled(false);

            // Sets weight 600 on the label and both inputs and 400 on the hint, once per holder
            // rather than per bind.
            animator.setTextViewWeight(binding.errorTextView, 600);
            animator.setTextInputWeight(binding.secondInputEditText, 600);
            animator.setTextInputWeight(binding.firstInputEditText, 600);
            animator.setTextViewWeight(binding.hintTextView, 400);

            // While a finger is down on the area input, the parents are asked not to take over the
            // touch, so the input can scroll its own content. Lifting the finger hands control
            // back. Returning false lets the input still handle the touch.
            binding.firstInputEditText.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Resets only the stored texts and does not write them to the views. A later bind then reads
     * whatever the input still shows.
     */
    public void clearTexts() {
        this.areaText = "";
        this.fieldText = "";
    }

    /**
     * Receives the adapter's own list object, not a copy, so any change the receiver makes also
     * changes the rows.
     */
    public interface OnOptionsChangedListener {
        void onOptionsChanged(List<CustomOptionItemNew> customOptionItemsNew);
    }
}
