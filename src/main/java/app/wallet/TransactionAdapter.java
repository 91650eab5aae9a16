/*
 * Renders wallet transaction history rows, each with an icon, a signed amount with currency, a
 * type, a reference and a date, and passes the tapped row's model to a listener. The adapter holds
 * the caller's list by reference, and addTransactions appends further entries to it. The sign and
 * icon come from the transaction type code: "debit" and "expired" get a minus sign, "credit" gets
 * a plus sign, and any other code shows the raw amount with a default icon. Four typefaces are
 * loaded once in the constructor, and semibold is applied to the amount in each holder.
 */
package app.wallet;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.wallet_model.transaction_history_model.TransactionDataModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.RowWalletTransactionItemBinding;

import app.session.CountryConfig;
import app.session.SessionPreferences;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    /**
     * Supplies both the display language and the session type used during binding.
     */
    private SessionPreferences languageHelper;
    private CountryConfig currencyHelper;
    private FontManager animator;
    private final Context context;
    /**
     * This is the caller's list object, so entries appended by addTransactions are also visible to
     * the caller. It must be non-null and modifiable.
     */
    private List<TransactionDataModel> transactions;
    private OnTransactionClickListener listener;

    private Typeface typefaceBold = null;
    private Typeface typefaceRegular = null;
    private Typeface typefaceSemibold = null;
    private Typeface typefaceLight = null;

    /**
     * Typefaces are created once per adapter so that binding rows never reloads asset files.
     */
    public TransactionAdapter(Context context, List<TransactionDataModel> transactions,
                              OnTransactionClickListener listener){
        this.context = context;
        this.transactions = transactions;
        this.listener = listener;

        this.typefaceBold = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Bold.ttf");
        this.typefaceRegular = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        this.typefaceSemibold = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        this.typefaceLight = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Light.ttf");
        languageHelper = new SessionPreferences(context);
        currencyHelper = new CountryConfig(context);
        animator = FontManager.getInstance();
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowWalletTransactionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.row_wallet_transaction_item, parent, false);
        return new TransactionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        TransactionDataModel dataModel = transactions.get(position);
        // A null entry still counts toward getItemCount, but all binding is skipped for it, so the
        // recycled row keeps whatever it last showed.
        if (dataModel != null) {
            Drawable icon;

            // Prepare icon drawable along with the signed amount text
            if (!TextUtils.isEmpty(dataModel.getTransactionTypeCode()) &&
                    (TextUtils.equals(dataModel.getTransactionTypeCode(), "debit") ||
                            TextUtils.equals(dataModel.getTransactionTypeCode(), "expired"))) {

                // For example, a code of "expired", a currency name of "jod" and an amount of
                // "5.000" give "- JOD 5.000". The code comparison is case-sensitive, so "Debit"
                // falls through to the default branch.
                icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_debit_amt_empty, null);
                holder.binding.amountText.setText(String.format("- %s %s",
                        currencyHelper.getCurrencyName().toUpperCase(), dataModel.getTransactionAmount()));
            } else if (!TextUtils.isEmpty(dataModel.getTransactionTypeCode()) && TextUtils.equals(
                    dataModel.getTransactionTypeCode(), "credit")) {
                // Only the exact code "credit" reaches this branch. For example, "10" with
                // currency "jod" becomes "+ JOD 10".
                icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_credit_amt_empty, null);
                holder.binding.amountText.setText(String.format("+ %s %s",
                        currencyHelper.getCurrencyName().toUpperCase(), dataModel.getTransactionAmount()));
            } else {
                // Any other code, including null or empty, shows the amount unchanged with no sign
                // or currency.
                icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.default_mofluid1, null);
                holder.binding.amountText.setText(dataModel.getTransactionAmount());
            }
            // Rotate arrows for arabic language
            if (languageHelper.getLanguage() != null) {
                if (languageHelper.getLanguage().equalsIgnoreCase("ar")) {
                    holder.binding.arrow.setRotation(180.f);
                } else {
                    holder.binding.arrow.setRotation(0.f);
                }
            }

            // Now setup / render the values to fields

            if (languageHelper.getSessionType() != null &&
                    languageHelper.getSessionType().equalsIgnoreCase("qcom")) {

                Glide.with(context).load(icon)
                        .apply(new RequestOptions().placeholder(R.drawable.rush_placeholder))
                        .error(R.drawable.rush_placeholder)
                        .into(holder.binding.iconImage);

            } else {

                Glide.with(context).load(icon)
                        .apply(new RequestOptions().placeholder(R.drawable.default_mofluid1))
                        .error(R.drawable.default_mofluid1)
                        .into(holder.binding.iconImage);

            }

            holder.binding.typeText.setText(dataModel.getTransactionTypeName());
            holder.binding.referenceText.setText(dataModel.getReference());
            holder.binding.dateText.setText(dataModel.getTransactionDate());
            // The click handler captures this row's model and is replaced on each bind.
            holder.binding.rootLayout.setOnClickListener(view -> onItemClicked(dataModel, view));
        }
    }

    private void onItemClicked(TransactionDataModel dataModel, View view) {
        // Called without a null check, so the listener passed to the constructor must be non-null.
        listener.onTransactionClicked(dataModel);
    }

    @Override
    public int getItemCount() { return transactions.size(); }

    /**
     * The whole list is refreshed after appending. If an exception is thrown partway through, it
     * is logged and no refresh happens, but the entries already appended stay in the list.
     */
    public void addTransactions(List<TransactionDataModel> transactionDataModelList) {
        try {
            for (TransactionDataModel dataModel : transactionDataModelList) {
                transactions.add(dataModel);
            }
            notifyDataSetChanged();
        } catch (Exception e){
            ErrorReporter.logException(e);
        }
    }

    class TransactionViewHolder extends RecyclerView.ViewHolder {

        private final RowWalletTransactionItemBinding binding;

        public TransactionViewHolder(@NonNull RowWalletTransactionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Weights are applied once when the holder is created, not on each bind.
            animator.setTextViewWeight(this.binding.typeText, 600);
            animator.setTextViewWeight(this.binding.dateText, 400);
            animator.setTextViewWeight(this.binding.referenceText, 400);

            // Only the amount uses a typeface loaded from assets; the other texts get their
            // weights through FontManager.
            this.binding.amountText.setTypeface(typefaceSemibold);
        }
    }

    public interface OnTransactionClickListener {
        void onTransactionClicked(TransactionDataModel dataModel);
    }
}
