/*
 * Shows a gift card's transactions in a RecyclerView, one row per entry in a list the adapter
 * owns. setItems swaps the whole list and redraws every row, while addTransaction appends one
 * entry and notifies only its new position. Each bind picks the icon and the sign from the
 * transaction type and puts the upper-cased currency name from CountryConfig before the amount.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.gift_card_model.GiftCardTransactionDetails;

import app.databinding.OfferItemBinding2;
import app.session.CountryConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a gift card's transactions in gift_card_details_item rows: title, reference, date and
 * time, and the amount, signed and with an icon by the transaction's type (debit or credit).
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    /**
     * Built once from the constructor's context and read on every bind for the currency name.
     */
    private final CountryConfig currencyHelper;
    /**
     * Owned by the adapter: setItems copies entries in, so a later change to the caller's list
     * does not show here.
     */
    private final List<GiftCardTransactionDetails> transactions = new ArrayList<>();

    public TransactionAdapter(Context context) {
        currencyHelper = new CountryConfig(context);
    }

    /** Shows these transactions in place of the ones shown; null shows none. */
    public void setItems(List<GiftCardTransactionDetails> items) {
        // Clearing first means the new items replace the old ones rather than being appended to
        // them.
        transactions.clear();
        if (items != null) {
            transactions.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Appends one transaction (the next page's rows) at the end. */
    public void addTransaction(GiftCardTransactionDetails transaction) {
        transactions.add(transaction);
        // Only the new last position is notified, so the rows already shown are not rebound; with
        // 3 rows, the new one lands at index 3.
        notifyItemInserted(transactions.size() - 1);
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OfferItemBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.gift_card_details_item, parent, false);
        return new TransactionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        GiftCardTransactionDetails transaction = transactions.get(position);
        // Upper-cased on every bind, so a currency name of "kwd" prints as "KWD".
        String currency = currencyHelper.getCurrencyName().toUpperCase();
        // The type is compared ignoring case, so "DEBIT" also matches; a debit of 10 in KWD reads
        // "- KWD 10".
        if ("debit".equalsIgnoreCase(transaction.getTransactionType())) {
            holder.binding.imageView.setImageResource(R.drawable.ic_debit_amt_empty);
            holder.binding.textViewCoins.setText(String.format("- %s %s", currency, transaction.getPoints()));
        } else if ("credit".equalsIgnoreCase(transaction.getTransactionType())) {
            holder.binding.imageView.setImageResource(R.drawable.ic_credit_amt_empty);
            holder.binding.textViewCoins.setText(String.format("+ %s %s", currency, transaction.getPoints()));
        } else {
            // Any other type, null included, gets the default image and the bare amount, with no
            // sign and no currency.
            holder.binding.imageView.setImageResource(R.drawable.default_mofluid1);
            holder.binding.textViewCoins.setText(transaction.getPoints());
        }
        holder.binding.textViewOfferName.setText(transaction.getTransactionTitle());
        holder.binding.reasonTextView.setText(transaction.getReference());
        // Date and time are joined by one space; a null part prints as "null".
        holder.binding.textTransactionDateAndTime.setText(String.format("%s %s",
                transaction.getTransactionDate(), transaction.getTransactionTime()));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    static class TransactionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder reaches the row's views without looking them up.
         */
        private final OfferItemBinding2 binding;

        TransactionViewHolder(@NonNull OfferItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
