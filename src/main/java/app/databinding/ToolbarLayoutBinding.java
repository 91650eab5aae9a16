/*
 * Holds the views of a screen with an app bar, a toolbar, heading texts, an action button and two
 * nested bindings. A subclass constructor hands each one in once, and each is kept in a public
 * final field. No binding logic lives here; ViewDataBinding and the concrete subclass supply it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_profile_delete.xml: the toolbar with the included tool bar, the deletion
 * notice, the delete button and the included OTP form.
 */
public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Binding of the layout included in the toolbar, exposed so callers reach its views through
     * it.
     */
    @NonNull
    public final ItemPanelBinding toolbarBinding;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final OtpVerificationBinding otpForm;

    /** The names the screen uses: loadingState is otpForm. */
    public final OtpVerificationBinding loadingState;

    protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout, MaterialButton actionButton, LinearLayout contentLayout,
            Toolbar toolbar, ItemPanelBinding toolbarBinding, TextView subtitleTextView,
            TextView titleTextView, OtpVerificationBinding otpForm) {
        // _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.toolbarBinding = toolbarBinding;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
        this.otpForm = otpForm;
        // loadingState and otpForm always refer to the same binding, so either name reaches the
        // same views; loadingState lacks the @NonNull mark but is null only if otpForm is.
        this.loadingState = otpForm;
    }
}
