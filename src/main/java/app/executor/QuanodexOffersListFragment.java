/*
 * Lists loyalty coupons in a RecyclerView and opens a detail bottom sheet for the coupon the user
 * taps. The coupon list, a phone number and a tier colour come in as arguments from newInstance
 * and are read in onCreate, and onCreateView inflates the layout and builds the adapter. A tap
 * shows CouponDetailsBottomSheet and listens for its "1011" result, so an activation made in the
 * sheet updates the matching card. The same tap also records an analytics event.
 */
package app.executor;

import app.adapters.CouponAdapter2;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.QuanodexCouponModel;
import com.dornerel.jo.utilities.ErrorReporter;

import app.databinding.RecyclerBinding;

import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.Objects;

import toolbar.ToolbarHost;

import app.analytics4.AnalyticsTracker;

public class QuanodexOffersListFragment extends Fragment {

    private RecyclerBinding binding;
    private ArrayList<QuanodexCouponModel> coupons;
    private CouponAdapter2 adapter;
    private AnalyticsTracker tracker;
    private SessionPreferences session;
    /**
     * Used only as a field in the analytics event.
     */
    private String phoneNumber = "";
    /**
     * Stays 0 when no colour is given; it is passed on to the adapter and to each bottom sheet.
     */
    private int tierColor = 0;

    /**
     * With a null list no adapter is set and the list stays empty. The tracker and session are
     * still created, because showOfferDetails uses them.
     */
    private void setupRecycler() {
        tracker = new AnalyticsTracker(requireActivity());
        session = new SessionPreferences(requireActivity());
        if (coupons != null) {
            adapter = new CouponAdapter2(requireActivity(), data -> showOfferDetails(data));
            adapter.setCardColor(tierColor);
            adapter.setCoupons(coupons);
            binding.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Receives the coupon the sheet sends back when it closes; a null coupon, or any exception
     * while reading it, leaves the list unchanged.
     */
    private void onActivationResult(String requestKey, Bundle result) {
        if (result != null) {
            try {
                QuanodexCouponModel activatedCoupon;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activatedCoupon = result.getParcelable("data", QuanodexCouponModel.class);
                } else {
                    activatedCoupon = result.getParcelable("data");
                }
                if (activatedCoupon != null) {
                    adapter.updateCoupon(activatedCoupon);
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    private void showOfferDetails(QuanodexCouponModel data) {
        CouponDetailsBottomSheet bottomSheetFragment = CouponDetailsBottomSheet.newInstance(data, tierColor);
        bottomSheetFragment.show(requireActivity().getSupportFragmentManager(), "quanodexOffersDetailsBottomSheetFragment");
        try {
            // Registered on the activity's fragment manager, where the sheet posts its result, and
            // tied to this view's lifecycle so it is removed with the view. Registering again for
            // the same key replaces the earlier listener.
            requireActivity().getSupportFragmentManager().setFragmentResultListener("1011", getViewLifecycleOwner(), this::onActivationResult);

            // Personalised coupons report the reward text in the name position, and other coupons
            // report the coupon name.
            if ("1".equalsIgnoreCase(data.getIsPersonalisedCoupon())) {
                tracker.trackQuanodexCouponClicked(session.getLoginSubStore().getFirstname() + " " + session.getLoginSubStore().getLastname(), phoneNumber,
                        session.getLoginSubStore().getLoyaltycard(), data.getCouponId(), data.getPerReward(), data.getCouponDescription(),
                        data.getCouponExpireDate(), data.getCouponCode(), data.getIsPersonalisedCoupon());
            } else {
                tracker.trackQuanodexCouponClicked(session.getLoginSubStore().getFirstname() + " " + session.getLoginSubStore().getLastname(), phoneNumber,
                        session.getLoginSubStore().getLoyaltycard(), data.getCouponId(), data.getCouponName(), data.getCouponDescription(),
                        data.getCouponExpireDate(), data.getCouponCode(), data.getIsPersonalisedCoupon());
            }

        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * The keys must match the ones read in onCreate; a null phone number is read back there as an
     * empty string only when the key is missing.
     */
    public static QuanodexOffersListFragment newInstance(ArrayList<QuanodexCouponModel> data, String phoneNumber, int tierColor) {
        QuanodexOffersListFragment fragment = new QuanodexOffersListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("DATA", data);
        args.putString("phoneNumber", phoneNumber);
        args.putInt("quanodexTierColor", tierColor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                coupons = getArguments().getParcelableArrayList("DATA", QuanodexCouponModel.class);
            } else {
                coupons = getArguments().getParcelableArrayList("DATA");
            }
            phoneNumber = getArguments().getString("phoneNumber", "");
            tierColor = getArguments().getInt("quanodexTierColor", 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offers_list_loyalty, container, false);
        setupRecycler();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The cast assumes the host activity implements ToolbarHost; a failure is logged instead
        // of thrown. Clearing FLAG_LAYOUT_NO_LIMITS stops the window from laying out beyond the
        // screen bounds.
        try {
            ((ToolbarHost) requireActivity()).setMenuVisible(false);
            Objects.requireNonNull(requireActivity());
            ((ToolbarHost) requireActivity()).setTitle(getResources().getString(R.string.my_quanodex_offers));
            ((ToolbarHost) requireActivity()).setBackButtonVisible(true);
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
        super.onResume();
    }
}
