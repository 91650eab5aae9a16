/*
 * Shows a fixed checkout notice screen with all surrounding navigation hidden, and returns to the
 * previous screen when the notice container is tapped. On view creation it applies font weights.
 * When the session holds both an active area name and an active store name, it also sends one
 * analytics event with them.
 */
package app.timeslot4;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.ErrorReporter;

import app.analytics4.AnalyticsTracker;
import app.base.BaseFragment;
import app.databinding.NoTimeSlotEcomBinding;
import app.session.SessionPreferences;

public class ErrorNoticeFragment extends BaseFragment {

    /**
     * Set in onCreateView and read by configureMessageTimings, which must therefore run only after
     * inflation.
     */
    private NoTimeSlotEcomBinding binding;

    /**
     * Hides the host's header, bottom navigation, search and filter areas. It is called on every
     * resume, so returning to the fragment hides them again. Requires the host to be MainActivity.
     */
    private void hideNavigationItems() {
        ((MainActivity) requireActivity()).setStatusBarTheme(false);
        ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        ((MainActivity) requireActivity()).setBackLayoutVisible(false);
        ((MainActivity) requireActivity()).setHeaderTitle(getResources().getString(R.string.checkout), false);
        ((MainActivity) requireActivity()).setFilterLayoutVisible(false);
        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
        ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity) requireActivity()).setHeaderFrameVisible(false);
        ((MainActivity) requireActivity()).updateVerticalSection(false);
    }

    /**
     * Handle back button click.
     *
     * @param v the view
     */
    private void onBackClicked(View v) {
        ((MainActivity) requireActivity()).onBackPressed();
    }

    public static ErrorNoticeFragment newInstance() {
        ErrorNoticeFragment fragment = new ErrorNoticeFragment();
        // Takes no parameters, so the bundle stays empty.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Apply font weights to message text views.
     */
    private void configureMessageTimings() {
        FontManager fontManager = FontManager.getInstance();
        fontManager.setTextViewWeight(binding.titleText, 600);
        fontManager.setTextViewWeight(binding.messageText, 500);
        fontManager.setTextViewWeight(binding.actionText, 600);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = NoTimeSlotEcomBinding.inflate(inflater, container, false);
        configureMessageTimings();

        // The whole container acts as the back button.
        binding.container.setOnClickListener(this::onBackClicked);

        // Analytics event, sent only when both stored values are present
        try {
            AnalyticsTracker analyticsTracker = new AnalyticsTracker(requireActivity());
            SessionPreferences sessionPreferences = new SessionPreferences(requireActivity());

            // These hold the stored active area name and active store name, which become the
            // event's two arguments.
            String deliveryDate = sessionPreferences.getActiveAreaName();
            String startTime = sessionPreferences.getActiveStoreName();

            if (!TextUtils.isEmpty(deliveryDate) && !TextUtils.isEmpty(startTime)) {
                analyticsTracker.trackCheckoutNoTimeslotDetails(deliveryDate, startTime);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideNavigationItems();
    }
}
