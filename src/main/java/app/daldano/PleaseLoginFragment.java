/*
 * Shows a prompt screen for users who are not signed in, with one button that opens the login
 * activity. Each time it resumes, it sets up the host MainActivity's chrome: the header is hidden,
 * the bottom navigation and back layout are shown, search and filter are hidden, the title is set,
 * and the status bar uses dark icons where supported.
 */
package app.daldano;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dornerel.jo.LoginActivity;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import app.databinding.ActionBarBinding;

public class PleaseLoginFragment extends Fragment {

    private ActionBarBinding binding;

    private void configureMainActivity() {
        ((MainActivity)requireActivity()).setStatusBarTheme(false);
        ((MainActivity)requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity)requireActivity()).setBottomNavigationVisible(true);
        ((MainActivity)requireActivity()).setBackLayoutVisible(true);
        ((MainActivity)requireActivity()).setHeaderTitle(getResources().getString(R.string.quanodex), true);
        ((MainActivity)requireActivity()).setFilterLayoutVisible(false);
        ((MainActivity)requireActivity()).setSearchIconsVisible(false);
        ((MainActivity)requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity)requireActivity()).setHeaderFrameVisible(true);
        ((MainActivity) requireActivity()).updateVerticalSection(false);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requireActivity().getWindow() != null) {
                View decorView = requireActivity().getWindow().getDecorView();
                // ORing with the current flags adds dark status bar icons and keeps any visibility
                // flags already set.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            }
        }
    }

    public PleaseLoginFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_please_login, container, false);
        this.binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent loginIntent = new Intent(PleaseLoginFragment.this.requireActivity(), LoginActivity.class);
                // Both extras are passed as the string "yes", and LoginActivity reads them.
                loginIntent.putExtra("ShowClose", "yes");
                loginIntent.putExtra("Quanodex", "yes");
                PleaseLoginFragment.this.startActivity(loginIntent);
            }
        });
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        // Reapplies the activity chrome each time the fragment resumes, so the layout is restored
        // after another screen has changed it.
        configureMainActivity();
        super.onResume();
    }

}
