/*
 * Holds typed references to the views of an account profile screen, each assigned once by the
 * protected constructor that a concrete subclass calls with views found in the layout.
 * loyaltyCardText and optionsRecyclerView are set from the same arguments as userId and
 * optionRecyclerView. Either name therefore reaches the same view object, and a change made
 * through one is visible through the other. No binding logic lives here; screens read the fields
 * and fill them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of account_user_profile.xml: the profile picture and progress, name, e-mail and id, the
 * edit entry, the loyalty shortcuts and the list of account options.
 */
public abstract class AccountDetailsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView editProfileButton;

    @NonNull
    public final RelativeLayout editRelativeLayout;

    @NonNull
    public final TextView faqQuanodexTextView;

    @NonNull
    public final LinearLayout faqLinearLayout;

    /**
     * imgvUserProfileImage and the next field, imgvUserProfileImages, are two distinct views, each
     * taking its own constructor argument.
     */
    @NonNull
    public final AppCompatImageView imgvUserProfileImage;

    @NonNull
    public final AppCompatImageView imgvUserProfileImages;

    @NonNull
    public final LinearLayout quanodexViewLinearLayout;

    @NonNull
    public final View lineView;

    @NonNull
    public final LinearLayout llEditProfile;

    @NonNull
    public final LinearLayout myActivityLinearLayout;

    @NonNull
    public final TextView myActivityTextView;

    @NonNull
    public final AppCompatImageView notificationImageView;

    /**
     * Shares its instance with optionsRecyclerView, so setting an adapter through either name sets
     * it on the one list.
     */
    @NonNull
    public final RecyclerView optionRecyclerView;

    @NonNull
    public final TextView percentTextView;

    @NonNull
    public final AppCompatImageView percentageBadgeImageView;

    @NonNull
    public final FrameLayout picFrameLayout;

    @NonNull
    public final FrameLayout profileFrameLayout;

    @NonNull
    public final AppCompatImageView profileImageView;

    @NonNull
    public final LinearLayout profileLinearLayout;

    @NonNull
    public final TextView profilePercentTextView;

    /**
     * The round avatar view, a CircleImageView from the circleimageview library, held apart from
     * profileImageView.
     */
    @NonNull
    public final CircleImageView profilePicCircleImageView;

    @NonNull
    public final ProgressBar profileProgressBar;

    @NonNull
    public final TextView sendCoinTextView;

    @NonNull
    public final LinearLayout sendCoinsLinearLayout;

    @NonNull
    public final TextView txtEditProf;

    @NonNull
    public final TextView txtLblManage;

    @NonNull
    public final TextView txtUserProfileName;

    @NonNull
    public final TextView userId;

    @NonNull
    public final TextView usrEmail;

    /**
     * The names the screen uses: loyaltyCardText is userId, optionsRecyclerView is
     * optionRecyclerView.
     */
    public final TextView loyaltyCardText;
    public final RecyclerView optionsRecyclerView;

    /**
     * Neighbouring arguments often share a type, such as the two FrameLayouts or the runs of
     * TextViews, so swapping two at the call site compiles but binds the wrong views.
     */
    protected AccountDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView editProfileButton, RelativeLayout editRelativeLayout,
            TextView faqQuanodexTextView, LinearLayout faqLinearLayout,
            AppCompatImageView imgvUserProfileImage, AppCompatImageView imgvUserProfileImages,
            LinearLayout quanodexViewLinearLayout, View lineView, LinearLayout llEditProfile,
            LinearLayout myActivityLinearLayout, TextView myActivityTextView,
            AppCompatImageView notificationImageView, RecyclerView optionRecyclerView,
            TextView percentTextView, AppCompatImageView percentageBadgeImageView,
            FrameLayout picFrameLayout, FrameLayout profileFrameLayout,
            AppCompatImageView profileImageView, LinearLayout profileLinearLayout,
            TextView profilePercentTextView, CircleImageView profilePicCircleImageView,
            ProgressBar profileProgressBar, TextView sendCoinTextView,
            LinearLayout sendCoinsLinearLayout, TextView txtEditProf, TextView txtLblManage,
            TextView txtUserProfileName, TextView userId, TextView usrEmail) {
        // _bindingComponent and _root go straight to ViewDataBinding, which keeps the root and
        // returns it from getRoot.
        super(_bindingComponent, _root, _localFieldCount);
        this.editProfileButton = editProfileButton;
        this.editRelativeLayout = editRelativeLayout;
        this.faqQuanodexTextView = faqQuanodexTextView;
        this.faqLinearLayout = faqLinearLayout;
        this.imgvUserProfileImage = imgvUserProfileImage;
        this.imgvUserProfileImages = imgvUserProfileImages;
        this.quanodexViewLinearLayout = quanodexViewLinearLayout;
        this.lineView = lineView;
        this.llEditProfile = llEditProfile;
        this.myActivityLinearLayout = myActivityLinearLayout;
        this.myActivityTextView = myActivityTextView;
        this.notificationImageView = notificationImageView;
        this.optionRecyclerView = optionRecyclerView;
        this.percentTextView = percentTextView;
        this.percentageBadgeImageView = percentageBadgeImageView;
        this.picFrameLayout = picFrameLayout;
        this.profileFrameLayout = profileFrameLayout;
        this.profileImageView = profileImageView;
        this.profileLinearLayout = profileLinearLayout;
        this.profilePercentTextView = profilePercentTextView;
        this.profilePicCircleImageView = profilePicCircleImageView;
        this.profileProgressBar = profileProgressBar;
        this.sendCoinTextView = sendCoinTextView;
        this.sendCoinsLinearLayout = sendCoinsLinearLayout;
        this.txtEditProf = txtEditProf;
        this.txtLblManage = txtLblManage;
        this.txtUserProfileName = txtUserProfileName;
        this.userId = userId;
        this.usrEmail = usrEmail;
        // Assigned from the same argument as userId, so the two fields can never refer to
        // different views.
        this.loyaltyCardText = userId;
        // Likewise aliases optionRecyclerView; pointing one name at another view would mean
        // changing both assignments.
        this.optionsRecyclerView = optionRecyclerView;
    }
}
