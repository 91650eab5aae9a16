/*
 * Shows a content page named by the fragment's arguments. onCreateView builds the loading dialog,
 * session and loader, inflates the layout once and asks CmsPageLoader for the page.
 * contentCallback later puts the returned title into the activity header and the HTML content into
 * the WebView. The inflated view is kept in rootView, so coming back to the fragment reuses it and
 * does not request the page again. onResume reconfigures the host's header and navigation on each
 * return, which requires the host to be a MainActivity.
 */
package cms.content;

import app.cart.network.CmsPageLoader;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;
import com.dornerel.jo.utilities.ErrorReporter;

import app.locale.LanguageManager;
import app.base.BaseFragment;
import app.progress.ProgressDialogFactory;
import app.session.SessionPreferences;

import java.util.Locale;

import org.json.JSONObject;

public class CmsFragment extends BaseFragment {

    private LinearLayout contentLayout;
    /**
     * Filled from the loader response in contentCallback.onSuccess.
     */
    private String title = "";
    private String content = "";
    private Dialog loadingDialog = null;
    private SessionPreferences session = null;
    private CmsPageLoader contentLoader = null;
    private String pageName;
    private WebView webView;
    private TextView contentTextView;
    private Typeface typeface;
    /**
     * Stays non-null after the first onCreateView and is returned again on later calls, which
     * skips inflation and the page request.
     */
    private View rootView;

    /**
     * Keeps the page name in the arguments bundle as well, so a fragment recreated through the
     * empty constructor reads it back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public CmsFragment(String screen) {
        this.pageName = screen;
        Bundle args = new Bundle();
        args.putString("pageName", screen);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; pageName then comes only from the arguments
     * read in onCreate.
     */
    public CmsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments pageName keeps what the constructor set, or null after the empty
        // constructor.
        if (getArguments() != null) {
            pageName = getArguments().getString("pageName");
        }
    }

    /**
     * Each call casts the host to MainActivity, so any other host throws ClassCastException. It
     * hides header, bottom navigation, filter, search and cart, shows the back layout and header
     * frame with an empty title for onSuccess to replace, and selects bottom tab 3.
     */
    private void setupToolbar() {
        ((MainActivity) requireActivity()).setStatusBarTheme(false);
        ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).setHeaderTitle("", true);
        ((MainActivity) requireActivity()).setFilterLayoutVisible(false);
        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
        ((MainActivity) requireActivity()).setCartFrameVisible(false);
        ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
        ((MainActivity) requireActivity()).updateVerticalSection(false);
        ((MainActivity) requireActivity()).selectBottomTab(3);
    }

    private void applyLocale() {

        // Only "en" and "ar" update LanguageManager and AppConstants.language; a null, empty or
        // other value keeps the manager's previous language, which is applied below anyway.
        String selectedLanguage = session.getLanguage();
        if (selectedLanguage != null && !TextUtils.isEmpty(selectedLanguage)) {

            if (selectedLanguage.equals("en")) {
                LanguageManager.getInstance().setLanguage(selectedLanguage);
                AppConstants.language = "en";

            } else if (selectedLanguage.equals("ar")) {
                LanguageManager.getInstance().setLanguage(selectedLanguage);
                AppConstants.language = "ar";
            }
        }

        String localeName = LanguageManager.getInstance().getLanguage();


        // Sets both the JVM default locale and the configuration of this fragment's Resources to
        // the manager's language.
        Locale locale = new Locale(localeName);
        Locale.setDefault(locale);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.setLocale(locale);
        resources.updateConfiguration(conf, dm);

    }

    private void bindViews(View view) {

        typeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        contentLayout = view.findViewById(R.id.content2);
        contentTextView = view.findViewById(R.id.content_view);
        webView = view.findViewById(R.id.webView);
        contentTextView.setTypeface(typeface);
        // The locale is applied while binding, so only when the view is first created.
        applyLocale();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // These three are rebuilt on every onCreateView, even when rootView is reused and no new
        // request is made.
        loadingDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        session = new SessionPreferences(requireActivity());
        contentLoader = new CmsPageLoader(requireActivity(), contentCallback);

        // First creation only: the page is requested once per fragment instance, and the dialog
        // stays up until contentCallback dismisses it.
        if (rootView == null) {

            // Inflated with a null parent, so the container's layout params are not applied to the
            // root from the XML.
            rootView = inflater.inflate(R.layout.fragment_cms, null);
            bindViews(rootView);

            loadingDialog.show();
            contentLoader.loadPage(pageName);

        }

        return rootView;
    }

    @Override
    public void onResume() {

        // Runs before super.onResume so the header is reset on every return to this screen.
        setupToolbar();

        super.onResume();
    }

    /**
     * Initialised with the fragment, so it already exists when onCreateView hands it to the
     * loader.
     */
    private final CmsPageLoader.CmsPageListener contentCallback = new CmsPageLoader.CmsPageListener() {
        @Override
        public void onSuccess(JsonObject response) {

            try {
                loadingDialog.dismiss();

                Gson gson = new Gson();
                // Gson's JsonObject is serialised and reparsed as an org.json JSONObject;
                // getString throws if "title" or "content" is missing, and the catch then leaves
                // the WebView empty with the dialog already dismissed.
                String json = gson.toJson(response);

                JSONObject jo = new JSONObject(json);
                title = jo.getString("title");
                content = jo.getString("content");

                // getActivity guards against the fragment having detached before the response
                // arrives, where requireActivity would throw.
                if (title != null && getActivity() != null) {
                    ((MainActivity) requireActivity()).setHeaderTitle(title, true);
                }

                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                // Loaded as inline HTML with no base URL, so the content is not tied to any
                // origin.
                webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }

        @Override
        public void onError(String error) {

            // When detached, neither the dialog nor the snackbar is touched.
            if (getActivity() != null) {
                loadingDialog.dismiss();
                ((MainActivity) requireActivity()).showSnackbar(error);
            }

        }
    };

}
