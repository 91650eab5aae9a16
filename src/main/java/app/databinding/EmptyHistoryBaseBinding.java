/*
 * Holds the transaction history screen's views as public final fields. A subclass fills them once
 * through the protected constructor, which hands the binding component, root and observed-field
 * count to ViewDataBinding. The class has no methods, so choosing between the list, the progress
 * bar and the empty block is left to the code that uses these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of a transaction history screen with its status header, list, progress and empty state.
 */
public abstract class EmptyHistoryBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnMainPage;

    @NonNull
    public final TextView emptyDescTextView;

    @NonNull
    public final AppCompatImageView emptyImageview;

    @NonNull
    public final TextView emptyLabelTextView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout llNoTranHistory;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvTransactionHistory;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final TextView statusTextView;

    @NonNull
    public final TextView tvKd;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvTransactionHistory;

    /**
     * The parameters come in alphabetical order of field name, not layout position. With seven
     * TextView parameters, a subclass that swaps two still compiles but shows text in the wrong
     * view.
     */
    protected EmptyHistoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnMainPage, TextView emptyDescTextView,
            AppCompatImageView emptyImageview, TextView emptyLabelTextView, FrameLayout frameLayout,
            LinearLayout llNoTranHistory, ProgressBar progressBar,
            RecyclerView rvTransactionHistory, TextView statusLabel, TextView statusTextView,
            TextView tvKd, TextView tvLabel, TextView tvTransactionHistory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMainPage = btnMainPage;
        this.emptyDescTextView = emptyDescTextView;
        this.emptyImageview = emptyImageview;
        this.emptyLabelTextView = emptyLabelTextView;
        this.frameLayout = frameLayout;
        this.llNoTranHistory = llNoTranHistory;
        this.progressBar = progressBar;
        this.rvTransactionHistory = rvTransactionHistory;
        this.statusLabel = statusLabel;
        this.statusTextView = statusTextView;
        this.tvKd = tvKd;
        this.tvLabel = tvLabel;
        this.tvTransactionHistory = tvTransactionHistory;
    }
}
