/*
 * Shows a list of keyword strings, one row each, in the order they are given. Tapping anywhere on
 * a row passes its string to the ClickCallback given at construction. addItems empties the list,
 * copies in the new strings and refreshes the view. The row's layout is inflated from the parent's
 * context, and each holder sets its keyword text weight to 600 once, when it is created.
 */
package app.ui.autocomplete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.utilities.FontManager;

import app.databinding.PopularKeywordBinding;
import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringItemHolder> {

    @Override
    public void onBindViewHolder(@NonNull StringItemHolder stringItemHolder, int i) {
        String item = items.get(i);
        stringItemHolder.binding.keywordTextView.setText(item);
        // The whole row is clickable, not just the text, and each bind replaces the previous
        // listener, so a recycled row reports its current keyword.
        stringItemHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    @NonNull
    @Override
    public StringItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater comes from the parent's context, not the stored context field.
        PopularKeywordBinding binding = PopularKeywordBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new StringItemHolder(binding,utils);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class StringItemHolder extends RecyclerView.ViewHolder {
        private final PopularKeywordBinding binding;
        public StringItemHolder(PopularKeywordBinding binding,FontManager utils) {
            super(binding.getRoot());
            // The binding is kept so that onBindViewHolder can reach the keyword view without
            // looking it up again.
            this.binding = binding;
            //set text weight of the keyword
            utils.setTextViewWeight(binding.keywordTextView,600);
        }
    }

    private Context context;
    private final List<String> items;
    private ClickCallback listener;
    private SessionPreferences prefs;
    private final FontManager utils;
    public StringListAdapter(Context context, ClickCallback listener){
        this.context = context;
        items = new ArrayList<>();
        utils = FontManager.getInstance();
        prefs = new SessionPreferences(context);
        this.listener = listener;
    }

    /**clear item list*/
    private void clearItems(){
        // clearItems is private, so callers can only replace the list through addItems, never just
        // empty it.
        items.clear();
        notifyDataSetChanged();
    }

    /**clear existing items and add new item list*/
    public void addItems(List<String> items){
        // items is final and set in the constructor, so this check always passes.
        if(this.items!=null){
            clearItems();
            // Unlike the recent-search list, the order is kept as given, so [a, b] is shown as a,
            // b.
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**listener to notify item clicks*/
    public interface ClickCallback {
        void onItemClick(String term);
    }
}
