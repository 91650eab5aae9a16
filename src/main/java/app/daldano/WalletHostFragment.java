/*
 * Hosts the wallet screens in a child container and owns the shared header above them.
 * onViewCreated installs a back-key listener, a back-stack listener and the wallet status bar. It
 * then adds the first child, WalletHomeFragment or WalletDisabledFragment depending on the
 * isDisable argument, without a back-stack entry so that child is the root. Children drive the
 * host through public methods: addFragment, replaceFragment and replaceWithScreen navigate,
 * styleHeader, setContentVisible and setLoaderVisible change the header, and setMessage forwards
 * text. goBack is the shared back path for the key, the header icon and the children. Each
 * back-stack change calls the visible child's onResume so it can reapply its header.
 */
package app.daldano;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.ThemeHelper;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import app.base.BaseFragment;

import app.databinding.AppBarMainBinding;

import app.session.SessionPreferences;

import org.jetbrains.annotations.NotNull;

public class WalletHostFragment extends BaseFragment {
    /**
     * Set from the "isDisable" argument in onCreate; onViewCreated uses it to pick the root child.
     */
    private boolean isDisabled = false;
    private AppBarMainBinding binding;
    /**
     * Holds the last non-empty text passed to setMessage. It starts empty and is read through
     * getLastMessage.
     */
    private String lastMessage = "";
    private SessionPreferences walletHelper;
    private FontManager sizeHelper;

    private void enableLightStatusIcons() {
        if (requireActivity().getWindow() != null) {
            View decorView = requireActivity().getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // Turns the light-status-bar flag back on, undoing applyWalletStatusBar. It is called
            // on pause and on destroy.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }

    private void addBackStackListener() {
        try {
            // Every change to the child back stack, whether a push or a pop, calls
            // refreshWalletFragment.
            getChildFragmentManager().addOnBackStackChangedListener(() -> refreshWalletFragment());
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }

    private void configureMainActivity() {
        // Hides the activity's header, vertical section and navigation so the host's own app bar
        // is the only header. Any failure, such as an activity that is not a MainActivity, is
        // logged.
        try {
            ((MainActivity) requireActivity()).setStatusBarTheme(true);
            ((MainActivity) requireActivity()).setHeaderFrameVisible(false);
            ((MainActivity) requireActivity()).updateVerticalSection(false);
            ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
            ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
            ((MainActivity) requireActivity()).setBackLayoutVisible(false);
            ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
            ((MainActivity) requireActivity()).setHeaderTitle("", false);
            ((MainActivity) requireActivity()).selectBottomTab(5);
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }

    private void initSizeHelper() {
        sizeHelper = FontManager.getInstance();
    }

    private void refreshWalletFragment() {
        // Calls onResume directly on whichever child now fills the container, so that child reruns
        // its header setup. If the container is empty, nothing happens.
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.walletContainer);
        if (currentFragment != null) {
            currentFragment.onResume();
        }
    }

    private boolean handleKeyBack(View view, int keyCode, KeyEvent event) {
        // Only ACTION_UP is handled, so one press triggers goBack once even though the key also
        // sends ACTION_DOWN. Returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            goBack();
            return true;
        }
        return false;
    }

    public static WalletHostFragment newInstance(boolean isDisability) {
        WalletHostFragment fragment = new WalletHostFragment();
        Bundle args = new Bundle();
        // onCreate reads this back under the same key.
        args.putBoolean("isDisable", isDisability);
        fragment.setArguments(args);
        return fragment;
    }

    private void applyTheme() {
        try {
            if (walletHelper.getSessionType() != null) {
                // The comparison ignores case. A session type of "qcom" selects "Rush Theme", and
                // any other value or null selects "Qcom Theme".
                if (walletHelper.getSessionType().equalsIgnoreCase("qcom")) {
                    ThemeHelper.applyTheme(requireActivity(), "Rush Theme");
                } else {
                    ThemeHelper.applyTheme(requireActivity(), "Qcom Theme");
                }
            } else {
                ThemeHelper.applyTheme(requireActivity(), "Qcom Theme");
            }
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }

    private void animateLayout() {
        try {
            if (binding != null) {
                // Sets the header title to weight 600, and does nothing while the binding is null.
                sizeHelper.setTextViewWeight(binding.mainContentBinding.title, 600);
            }
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }

    /**
     * Empty or null messages are dropped and leave lastMessage unchanged. Only
     * DaldaNoFragment and TopUpWalletFragment receive the text; any other child is ignored.
     */
    private void sendMessageToFragment(String message) {
        try {
            if (!TextUtils.isEmpty(message)) {
                // The message is stored before the child lookup, so getLastMessage returns it even
                // when no child is present yet.
                lastMessage = message;
                Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.walletContainer);
                if (currentFragment != null) {
                    if (currentFragment instanceof DaldaNoFragment) {
                        ((DaldaNoFragment) currentFragment).setHeaderTitle(message);
                    } else if (currentFragment instanceof TopUpWalletFragment) {
                        ((TopUpWalletFragment) currentFragment).setHeaderText(message);
                    }
                }
            }
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void applyWalletStatusBar() {
        Window window = requireActivity().getWindow();
        if (window != null) {
            View decorView = requireActivity().getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();

            // Clears the light-status-bar flag so the status icons draw light over the wallet
            // background colour. This flag needs API 23, which is why the method carries the
            // RequiresApi annotation.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);

            window.setStatusBarColor(ContextCompat.getColor(requireActivity(), R.color.walletBackground));
        }
    }

    public void addFragment(Fragment fragment, Boolean addToBackStack, String tag) {
        // add keeps the current child in place and stacks the new one over it, unlike
        // replaceFragment. The tag names both the fragment and its back-stack entry.
        if (addToBackStack) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.walletContainer, fragment, tag)
                    .addToBackStack(tag)
                    .commit();
        } else {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.walletContainer, fragment, tag)
                    .commit();
        }
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void goBack() {
        try {
            KeyboardUtils.hideKeyboard(requireActivity());
            // When the stack has entries, the result screens (WalletSuccessFragment and
            // ConvertCoinsResultFragment) pop everything back to the root child, and other screens
            // pop one entry. When the stack is empty, as on the root child, the press goes to the
            // activity.
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.walletContainer);
                if (currentFragment instanceof WalletSuccessFragment || currentFragment instanceof ConvertCoinsResultFragment) {
                    getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else {
                    getChildFragmentManager().popBackStack();
                }
            } else {
                requireActivity().onBackPressed();
            }
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }

    public void replaceFragment(Fragment fragment, Boolean addToBackStack, String tag) {
        // replace removes the current child's view, and with addToBackStack true, a pop restores
        // it. For example, replacing the root WalletHomeFragment with a back-stack entry gives a
        // count of 1, and goBack then pops back to home.
        if (addToBackStack) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.walletContainer, fragment, tag)
                    .addToBackStack(tag)
                    .commit();
        } else {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.walletContainer, fragment, tag)
                    .commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // requireArguments throws when no arguments were set. That exception is logged,
            // isDisabled stays false, and the home screen is shown.
            isDisabled = requireArguments().getBoolean("isDisable");
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        walletHelper = new SessionPreferences(requireActivity());
        applyTheme();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tsc_wallet_main, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Restores dark status icons when the fragment is destroyed as well as when it is paused.
        enableLightStatusIcons();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        enableLightStatusIcons();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to the wallet hides the activity chrome again.
        configureMainActivity();
        super.onResume();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view must be focusable and focused to receive key events for the back-key
        // listener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> handleKeyBack(v, keyCode, event));
        addBackStackListener();
        applyWalletStatusBar();
        initSizeHelper();
        animateLayout();
        // The first child is added only when the container is empty, so a child restored after
        // recreation is not replaced. The root is committed without a back-stack entry, which
        // makes goBack hand off to the activity from there.
        if (getChildFragmentManager().findFragmentById(R.id.walletContainer) == null) {
            if (!isDisabled) {
                replaceFragment(WalletHomeFragment.newInstance(), false, WalletHomeFragment.class.getName());
            } else {
                replaceFragment(WalletDisabledFragment.newInstance(), false, WalletDisabledFragment.class.getName());
            }
        }
        // The header icon acts as the back button.
        binding.mainContentBinding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    public void replaceWithScreen(WalletSuccessFragment fragment) {
        // commitAllowingStateLoss does not throw if state was already saved, but the transaction
        // can be lost on restore. The unnamed back-stack entry is popped by goBack like any other.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.walletContainer, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public void setMessage(String message) {
        try {
            if (binding != null) {
                // Text sent before onCreateView has created the binding is ignored, so it is not
                // stored in lastMessage either.
                sendMessageToFragment(message);
            }
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }

    public void setLoaderVisible(boolean isVisible) {
        if (binding != null) {
            // INVISIBLE rather than GONE keeps the icon's layout space.
            if (isVisible) {
                binding.mainContentBinding.icon.setVisibility(View.VISIBLE);
            } else {
                binding.mainContentBinding.icon.setVisibility(View.INVISIBLE);
            }
        }
    }

    // true hides the header content, false shows it together with the back view
    public void setContentVisible(boolean hide) {
        if (binding != null) {
            if (hide) {
                binding.mainContentBinding.getRoot().setVisibility(View.GONE);
            } else {
                binding.mainContentBinding.getRoot().setVisibility(View.VISIBLE);
                // Showing the content also makes the icon visible again, undoing an earlier
                // setLoaderVisible(false).
                binding.mainContentBinding.icon.setVisibility(View.VISIBLE);
            }
        }
    }

    public void styleHeader(String text, boolean showTitle, float textSize, Boolean isLightStatusBar) {
        if (binding != null) {
            TypedValue typedValue = new TypedValue();
            // colorPrimary is resolved from the current theme, and only the dark-header branch
            // uses it.
            requireActivity().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            // true uses the neutralsNo background with gray title and icon, and calls
            // setStatusBarTheme(false). false uses the theme's primary colour with a neutralsNo
            // title and icon, and calls setStatusBarTheme(true).
            if (isLightStatusBar) {
                ((MainActivity) requireActivity()).setStatusBarTheme(false);
                binding.appBarLayout.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.neutralsNo));
                binding.mainContentBinding.title.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray700));
                binding.mainContentBinding.icon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.gray500));
            } else {
                ((MainActivity) requireActivity()).setStatusBarTheme(true);
                binding.appBarLayout.setBackgroundColor(typedValue.data);
                binding.mainContentBinding.title.setTextColor(ContextCompat.getColor(requireActivity(), R.color.neutralsNo));
                binding.mainContentBinding.icon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.neutralsNo));
            }
            if (showTitle) {
                binding.mainContentBinding.title.setVisibility(View.VISIBLE);
            } else {
                binding.mainContentBinding.title.setVisibility(View.GONE);
            }
            // An empty or null text keeps the current title instead of clearing it.
            if (!TextUtils.isEmpty(text)) {
                binding.mainContentBinding.title.setText(text);
            }
            // textSize is in scaled pixels; ConvertCoinsResultFragment passes 16.
            binding.mainContentBinding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }


    public void showSnackbar(String message) {
        // The snackbar is skipped when the fragment is detached or the text is empty. Otherwise it
        // is shown briefly over containerLayout.
        if (isAdded() && !TextUtils.isEmpty(message)) {
            Snackbar.make(binding.containerLayout, message, Snackbar.LENGTH_SHORT).show();
        }
    }
}
