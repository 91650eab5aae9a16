/*
 * Shows a list of recent search strings in the reverse of the order they are handed in, one text
 * row each. Tapping a row's title passes that row's string to the ItemClickListener given at
 * construction. addItems replaces the whole list and refreshes the view; clearItems only empties
 * it. Each row holder sets its title's text weight once, when it is created.
 */
package app.ui.autocomplete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.utilities.FontManager;

import app.databinding.LastSearchRowBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.ItemHolder> {
    private List<String> items;
    private Context context;
    private FontManager utils;
    private ItemClickListener listener;
    public RecentSearchAdapter(Context context,ItemClickListener listener){
        this.listener = listener;
        this.context = context;
        utils = FontManager.getInstance();
        items = new ArrayList<>();
    }

    /**clear existing items and add new item list*/
    public void addItems(List<String> items){
        if(this.items!=null){
            // Clearing first means the list holds only the new strings, not the new ones added
            // after the old ones.
            clearItems();
            // The reverse happens in place on the caller's list before copying, so the caller's
            // list is reordered too; for example [a, b, c] is shown as c, b, a.
            Collections.reverse(items);
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**clear item list*/
    public void clearItems(){
        if(items!=null){
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        //fetch item for current position and render it in UI
        String item = items.get(position);
        holder.binding.titleView.setText(items.get(position));
        holder.binding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string is captured at bind time, and binding again replaces the listener, so
                // a recycled row reports the string it shows now.
                listener.onItemClick(item);
            }
        });
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LastSearchRowBinding binding = LastSearchRowBinding.inflate(LayoutInflater.from(context),parent,false);
        return new ItemHolder(binding,utils);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**listener to notify item clicks*/
    public interface ItemClickListener {
        void onItemClick(String term);
    }


    public class ItemHolder extends RecyclerView.ViewHolder {
        LastSearchRowBinding binding;
        public ItemHolder(@NonNull LastSearchRowBinding binding,FontManager utils) {
            super(binding.getRoot());
            // The weight is applied once per holder rather than on every bind, because holders are
            // reused across positions.
            this.binding = binding;
            //set text weight of the title
            utils.setTextViewWeight(binding.titleView, 500);
        }
    }
}
