/*
 * Holds final, non-null references to every view of the no-time-slot screen, set once by a
 * subclass constructor and then read by screen code. The views form four panels: two message
 * panels for no available slot and for out of working hours, an in-progress panel, and an error
 * panel with transaction details and a continue-shopping action. Which panel shows is left to the
 * caller, since nothing here sets visibility, text or variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of fragment_no_time_slot_availabe__out_of_working_hours_.xml: the no-slot and out-of-hours
 * messages, the in-progress and error panels.
 */
public abstract class NoTimeSlotBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView appCompactInProgressImageView;

    /**
     * An animated Lottie view, unlike the plain AppCompatImageView fields used elsewhere in this
     * binding.
     */
    @NonNull
    public final LottieAnimationView errorImageView;

    /**
     * Declared as a RelativeLayout, so casting it to LinearLayout would fail at run time.
     */
    @NonNull
    public final RelativeLayout errorLinearLayout;

    @NonNull
    public final TextView errorMessageTextView;

    @NonNull
    public final TextView errorTitleTextView;

    /**
     * inProgressLinearLayout and linearLayoutInProgress are two different views, a LinearLayout
     * and a RelativeLayout, so code that toggles the in-progress panel must pick the one it means.
     */
    @NonNull
    public final LinearLayout inProgressLinearLayout;

    @NonNull
    public final RelativeLayout linearLayoutInProgress;

    @NonNull
    public final LinearLayout llContinueShoppingErr;

    /**
     * The back action is a LinearLayout rather than a button, so click listeners are set on the
     * whole container.
     */
    @NonNull
    public final LinearLayout backButton;

    @NonNull
    public final LinearLayout llInProgressContinueShopping;

    /**
     * noTimeslotImageRush and outOfWorkingImageRush are separate image views, so each message
     * state can show its own picture.
     */
    @NonNull
    public final AppCompatImageView noTimeslotImageRush;

    @NonNull
    public final AppCompatImageView outOfWorkingImageRush;

    /**
     * The two message panels share one shape: a layout, a title and a text each, prefixed first
     * and second.
     */
    @NonNull
    public final RelativeLayout firstMessageLayout;

    @NonNull
    public final RelativeLayout secondMessageLayout;

    @NonNull
    public final TextView textViewContinueShoppingErr;

    @NonNull
    public final TextView firstMessageText;

    @NonNull
    public final TextView secondMessageText;

    /**
     * These textViewErr fields give the error panel a transaction summary of method, status, date
     * and id, along with their titles.
     */
    @NonNull
    public final TextView textViewErrMethodTitle;

    @NonNull
    public final TextView textViewErrStatus;

    @NonNull
    public final TextView textViewErrTransactionDate;

    @NonNull
    public final TextView textViewErrTransactionId;

    @NonNull
    public final TextView textViewErrTransactionIdTitle;

    @NonNull
    public final TextView textViewErrTransactionTitle;

    @NonNull
    public final TextView headingText;

    @NonNull
    public final TextView textViewInProgress;

    @NonNull
    public final TextView textViewInProgressContinueShopping;

    @NonNull
    public final TextView textViewInProgressTransactionMessage;

    @NonNull
    public final TextView textViewInProgressTransactionTitle;

    @NonNull
    public final TextView firstMessageTitle;

    @NonNull
    public final TextView secondMessageTitle;

    /**
     * Arguments are assigned in declared order, and most are TextViews, so a swapped pair still
     * compiles but points a field at the wrong view. Keep this order in step with the subclass
     * call.
     */
    protected NoTimeSlotBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView appCompactInProgressImageView, LottieAnimationView errorImageView,
            RelativeLayout errorLinearLayout, TextView errorMessageTextView,
            TextView errorTitleTextView, LinearLayout inProgressLinearLayout,
            RelativeLayout linearLayoutInProgress, LinearLayout llContinueShoppingErr,
            LinearLayout backButton, LinearLayout llInProgressContinueShopping,
            AppCompatImageView noTimeslotImageRush, AppCompatImageView outOfWorkingImageRush,
            RelativeLayout firstMessageLayout, RelativeLayout secondMessageLayout,
            TextView textViewContinueShoppingErr, TextView firstMessageText,
            TextView secondMessageText, TextView textViewErrMethodTitle, TextView textViewErrStatus,
            TextView textViewErrTransactionDate, TextView textViewErrTransactionId,
            TextView textViewErrTransactionIdTitle, TextView textViewErrTransactionTitle,
            TextView headingText, TextView textViewInProgress,
            TextView textViewInProgressContinueShopping,
            TextView textViewInProgressTransactionMessage,
            TextView textViewInProgressTransactionTitle, TextView firstMessageTitle,
            TextView secondMessageTitle) {
        // The base constructor runs first, so the view fields are still unset while it executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompactInProgressImageView = appCompactInProgressImageView;
        this.errorImageView = errorImageView;
        this.errorLinearLayout = errorLinearLayout;
        this.errorMessageTextView = errorMessageTextView;
        this.errorTitleTextView = errorTitleTextView;
        this.inProgressLinearLayout = inProgressLinearLayout;
        this.linearLayoutInProgress = linearLayoutInProgress;
        this.llContinueShoppingErr = llContinueShoppingErr;
        this.backButton = backButton;
        this.llInProgressContinueShopping = llInProgressContinueShopping;
        this.noTimeslotImageRush = noTimeslotImageRush;
        this.outOfWorkingImageRush = outOfWorkingImageRush;
        this.firstMessageLayout = firstMessageLayout;
        this.secondMessageLayout = secondMessageLayout;
        this.textViewContinueShoppingErr = textViewContinueShoppingErr;
        this.firstMessageText = firstMessageText;
        this.secondMessageText = secondMessageText;
        this.textViewErrMethodTitle = textViewErrMethodTitle;
        this.textViewErrStatus = textViewErrStatus;
        this.textViewErrTransactionDate = textViewErrTransactionDate;
        this.textViewErrTransactionId = textViewErrTransactionId;
        this.textViewErrTransactionIdTitle = textViewErrTransactionIdTitle;
        this.textViewErrTransactionTitle = textViewErrTransactionTitle;
        this.headingText = headingText;
        this.textViewInProgress = textViewInProgress;
        this.textViewInProgressContinueShopping = textViewInProgressContinueShopping;
        this.textViewInProgressTransactionMessage = textViewInProgressTransactionMessage;
        this.textViewInProgressTransactionTitle = textViewInProgressTransactionTitle;
        this.firstMessageTitle = firstMessageTitle;
        this.secondMessageTitle = secondMessageTitle;
    }
}
