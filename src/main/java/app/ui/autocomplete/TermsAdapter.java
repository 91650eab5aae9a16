/*
 * Shows autocomplete suggestions, one row per TermsItem, with the search term as the title. A row
 * whose type is non-empty shows that type as a subtitle and hides the icon; otherwise it hides the
 * subtitle and shows the icon. Tapping a row passes only its search term to the TermClickListener
 * given at construction. addTerms replaces the list in the order given, and clearTerms empties it;
 * both refresh the whole view. Each holder sets the title and subtitle text weights once, when it
 * is created.
 */
package app.ui.autocomplete;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.data_model.autocomplete_model.TermsItem;
import com.dornerel.jo.utilities.FontManager;

import app.analytics4.AnalyticsTracker;
import app.databinding.AutocompleteRowBinding;
import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;

public class TermsAdapter extends RecyclerView.Adapter<TermsAdapter.TermHolder> {
    private final Context context;
    private final SessionPreferences prefs;
    private final TermClickListener listener;
    private String selectedTerm;
    private List<TermsItem> terms;
    private final FontManager utils;
    private final AnalyticsTracker loginHelper;
    public TermsAdapter(Context context,TermClickListener listener){
        this.context = context;
        terms = new ArrayList<>();
        prefs = new SessionPreferences(context);
        loginHelper = new AnalyticsTracker(context);
        this.listener = listener;
        utils = FontManager.getInstance();
    }

    /**clear existing terms and add the new term list*/
    public void addTerms(List<TermsItem> terms){
        if(this.terms!=null){
            clearTerms();
            // The terms are copied into the adapter's own list, so later changes to the caller's
            // list do not reach the adapter until addTerms is called again.
            this.terms.addAll(terms);
            notifyDataSetChanged();
        }

    }

    /**clear term list*/
    public void clearTerms(){
        if(terms!=null){
            terms.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TermHolder holder, int position) {
        //fetch current term object from list
        TermsItem term = terms.get(position);
        //populate it in relevant view
        holder.binding.titleView.setText(term.getSearchTerm());

        //hide subtitle if type is not present, show it otherwise
        if(!TextUtils.isEmpty(term.getType())){
            // Both branches set the visibility of the subtitle and the icon, because a recycled
            // row may still carry the other state. For example, a row first bound with a type and
            // then with no type must hide its old subtitle and show the icon again.
            holder.binding.subtitleView.setText(term.getType());
            holder.binding.subtitleView.setVisibility(View.VISIBLE);
            holder.binding.icon.setVisibility(View.GONE);
        }else{
            holder.binding.subtitleView.setVisibility(View.GONE);
            holder.binding.icon.setVisibility(View.VISIBLE);
        }

        //set click listener to adapter item
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the search term is reported; the type shown in the subtitle is not passed
                // to the listener.
                listener.onTermClick(term.getSearchTerm());
            }
        });
    }

    @NonNull
    @Override
    public TermHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AutocompleteRowBinding binding = AutocompleteRowBinding.inflate(LayoutInflater.from(context),parent,false);
        return new TermHolder(binding,utils);
    }

    public void setSelectedTerm(String selectedTerm){
        this.selectedTerm = selectedTerm;
    }

    @Override
    public int getItemCount() {
        // The count follows the list directly, so it is zero until addTerms is called with a
        // non-empty list.
        return terms.size();
    }

    /**listener to notify item clicks*/
    public interface TermClickListener {
        void onTermClick(String term);
    }


    public class TermHolder extends RecyclerView.ViewHolder {
        private final AutocompleteRowBinding binding;
        public TermHolder(AutocompleteRowBinding binding, FontManager utils) {
            super(binding.getRoot());
            this.binding = binding;
            //set text weight of title and subtitle
            utils.setTextViewWeight(binding.titleView,500);
            // The subtitle gets weight 600 and the title 500, so the type line draws heavier than
            // the term.
            utils.setTextViewWeight(binding.subtitleView,600);
        }
    }
}
