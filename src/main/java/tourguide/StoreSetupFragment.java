package tourguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.tour_guide_model.TourGuideModel;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import app.session.SessionPreferences;

/**
 * First-run set-up after the language and country: the tour guide's pages, then Next marks the
 * tour seen and hands back to MainActivity, which asks for the delivery area (the store) before
 * it opens home.
 */
public class StoreSetupFragment extends Fragment {

    /**
     * Takes no arguments because the pages are fixed in onCreateView.
     */
    public static StoreSetupFragment newInstance() {
        return new StoreSetupFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_setup, container, false);
        // Three pages, so Next advances twice and ends the tour on the third tap.
        ArrayList<TourGuideModel> pages = new ArrayList<>();
        pages.add(new TourGuideModel(R.drawable.new_sultan_logo));
        pages.add(new TourGuideModel(R.drawable.rush_header_logo_white));
        pages.add(new TourGuideModel(R.drawable.tsc_logo));
        ViewPager pager = view.findViewById(R.id.tourViewPager);
        pager.setAdapter(new TourGuidePagerAdapter(pages, requireActivity()));
        MaterialButton next = view.findViewById(R.id.tourNextButton);
        next.setOnClickListener(v -> {
            // Next moves one page on until the last page, where it ends the tour instead.
            if (pager.getCurrentItem() < pages.size() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            } else {
                finishSetup();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tour takes the whole screen: no header and no bottom navigation.
        ((MainActivity) requireActivity()).setHeaderFrameVisible(false);
        ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
    }

    private void finishSetup() {
        // Saved before handing back, so a later start skips the tour. The cast throws
        // ClassCastException if the host is not MainActivity.
        new SessionPreferences(requireActivity()).saveTourGuideVisited(true);
        ((MainActivity) requireActivity()).bottomNavigationSetup();
    }
}
