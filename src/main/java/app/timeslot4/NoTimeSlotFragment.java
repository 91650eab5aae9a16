/*
 * Shows a checkout notice that no time slot can be used, picking one of two message layouts from
 * three flags passed as arguments. onCreate copies the arguments into fields. onCreateView then
 * inflates the layout and sends the analytics event for the chosen case with the active area and
 * store names. It also replaces the layout's title and text when non-empty values were given. The
 * MainActivity host's navigation is hidden on view creation and on every resume, and the back
 * button returns to the previous screen.
 */
package app.timeslot4;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.ErrorReporter;

import app.analytics4.AnalyticsTracker;
import app.base.BaseFragment;
import app.databinding.NoTimeSlotBinding;
import app.session.SessionPreferences;

public class NoTimeSlotFragment extends BaseFragment {

    /**
     * Only the first flag that is true, checked in the order first, second, third, takes effect in
     * onCreateView.
     */
    private boolean firstMessage = false;
    private boolean secondMessage = false;
    private boolean thirdMessage = false;
    /**
     * Empty defaults keep the layout's own text when no arguments are set. A missing bundle key
     * turns these into null, which the checks in onCreateView also treat as no replacement.
     */
    private String msgTitle = "";
    private String msgText = "";
    private NoTimeSlotBinding binding;
    /**
     * Created in each onCreateView and used there for a single event.
     */
    private AnalyticsTracker slotService;
    private SessionPreferences sessionStore;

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
     * Argument keys do not follow parameter order: "param1", "param2" and "param5" hold the three message
     * flags, "param3" the title and "param4" the text.
     */
    public static NoTimeSlotFragment newInstance(String msgTitle, String msgText, boolean firstMessage, boolean secondMessage, boolean thirdMessage) {
        NoTimeSlotFragment fragment = new NoTimeSlotFragment();
        Bundle args = new Bundle();
        args.putBoolean("param1", firstMessage);
        args.putBoolean("param2", secondMessage);
        args.putString("param3", msgTitle);
        args.putString("param4", msgText);
        args.putBoolean("param5", thirdMessage);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Apply font weights to message text views.
     */
    private void configureMessageTimings() {
        FontManager fontManager = FontManager.getInstance();
        fontManager.setTextViewWeight(binding.firstMessageTitle, 600);
        fontManager.setTextViewWeight(binding.firstMessageText, 500);
        fontManager.setTextViewWeight(binding.secondMessageTitle, 600);
        fontManager.setTextViewWeight(binding.secondMessageText, 500);
        fontManager.setTextViewWeight(binding.headingText, 600);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all flags stay false, so no layout visibility is changed and no event
        // is sent.
        if (getArguments() != null) {
            firstMessage = getArguments().getBoolean("param1");
            secondMessage = getArguments().getBoolean("param2");
            thirdMessage = getArguments().getBoolean("param5");
            msgTitle = getArguments().getString("param3");
            msgText = getArguments().getString("param4");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Called here as well as in onResume, so the navigation is already hidden while the view
        // is built.
        hideNavigationItems();

        slotService = new AnalyticsTracker(requireActivity());
        sessionStore = new SessionPreferences(requireActivity());

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_no_time_slot_availabe__out_of_working_hours_, container, false);
        configureMessageTimings();

        // Example: with firstMessage false, secondMessage true and thirdMessage true, only the
        // second branch runs. With all three false, neither layout is changed and no event is
        // sent.
        if (firstMessage) {
            // Each branch wraps its tracking call, so a failure is logged and the layout is still
            // shown.
            try {
                slotService.trackQComTimeslotFullCheckout(sessionStore.getActiveAreaName(), sessionStore.getActiveStoreName());
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            binding.firstMessageLayout.setVisibility(View.VISIBLE);
            binding.secondMessageLayout.setVisibility(View.GONE);

            if (msgTitle != null && !TextUtils.isEmpty(msgTitle))
                binding.firstMessageTitle.setText(msgTitle);

            if (msgText != null && !TextUtils.isEmpty(msgText))
                binding.firstMessageText.setText(msgText);

        } else if (secondMessage) {
            try {
                slotService.trackQComOutOfHoursCheckout(sessionStore.getActiveAreaName(), sessionStore.getActiveStoreName());
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }

            binding.secondMessageLayout.setVisibility(View.VISIBLE);
            binding.firstMessageLayout.setVisibility(View.GONE);

            if (msgTitle != null && !TextUtils.isEmpty(msgTitle))
                binding.secondMessageTitle.setText(msgTitle);

            if (msgText != null && !TextUtils.isEmpty(msgText))
                binding.secondMessageText.setText(msgText);

        } else if (thirdMessage) {
            // The third case reuses the first message layout and its title and text views, and
            // differs only in the event it sends.
            try {
                slotService.trackQComLazyCustomer(sessionStore.getActiveAreaName(), sessionStore.getActiveStoreName());
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }

            binding.firstMessageLayout.setVisibility(View.VISIBLE);
            binding.secondMessageLayout.setVisibility(View.GONE);
            if (msgTitle != null && !TextUtils.isEmpty(msgTitle))
                binding.firstMessageTitle.setText(msgTitle);
            if (msgText != null && !TextUtils.isEmpty(msgText))
                binding.firstMessageText.setText(msgText);
        }

        // Requires the host to be MainActivity; otherwise the cast throws when the button is
        // clicked.
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) requireActivity()).onBackPressed();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideNavigationItems();

    }
}
