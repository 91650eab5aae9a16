/*
 * Lets the user choose the app language, English or Arabic, and a country from a list, then saves
 * the choice to session preferences and applies the locale. newInstance stores an is_from_more
 * flag, which onCreate reads back. onViewCreated calls initViews, which loads the country rows on
 * the database executor and posts them to the list; it then seeds JOR as the default country and,
 * when opened from More, restores the stored country and the language button state. onNextClicked
 * writes the language, store id, country and a per-country session, then starts analytics. From
 * More it restarts MainActivity; otherwise it applies the locale and pops itself off the back
 * stack. onResume hides the host's chrome and sets a no-limits window layout, which onDestroyView
 * clears.
 */
package app.ui.language;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics4.AnalyticsTracker;
import app.databinding.LanguageSelectionBaseBinding;
import app.progress.ProgressDialogFactory;
import app.locale.LanguageManager;
import com.dornerel.jo.utilities.LocaleHelper;
import user.SessionData;
import app.session.SessionPreferences;

import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;
import com.webengage.sdk.android.WebEngage;

import app.data.SummaryRepository;
import app.store.CountryItem;
import com.dornerel.jo.Database.DatabaseInstance;
import countryselector.CountryAdapter;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Shown at the very first launch to select the language of the user
 * Also used in more section with a selected flag
 */

public class LanguageSelectFragment extends Fragment {
    private LanguageSelectionBaseBinding binding;
    private SessionPreferences prefs;
    private CountryAdapter countryDialogHelper;
    /**
     * The value is set to JOR in onViewCreated, then replaced by the stored country when opened
     * from More, or by a tapped row.
     */
    private String selectedCountry = "";
    private AnalyticsTracker sessionHelper;
    private Call<JsonObject> apiCall;
    private final List<String> countryCodes = new ArrayList<>();
    private boolean flag = false;
    /**
     * The list stays null until the database load posts its rows. onCountrySelected indexes it by
     * the tapped row's position.
     */
    private List<CountryItem> countries;
    /**
     * An empty value means no language has been picked yet. updateLanguageButtons disables Next
     * while it is empty, and onNextClicked then leaves the stored language and store id unchanged.
     */
    private String language = "";
    private Boolean fromMore = false;
    private Dialog loadingDialog;
    private List<SessionData> countryList = new ArrayList<>();

    public LanguageSelectFragment() {
        //empty constructor
    }

    private void hideMainChrome(){
        // Every step casts the host to MainActivity. Any failure is logged rather than thrown, so
        // the screen still opens.
        try {
            //hide bottom nav and other elements
            applyImmersiveMode();
            ((MainActivity)requireActivity()).setHeaderAreaVisible(false);
            ((MainActivity)requireActivity()).setBottomNavigationVisible(false);
            ((MainActivity)requireActivity()).setHeaderFrameVisible(false);
            ((MainActivity)requireActivity()).updateVerticalSection(false);
        }catch (Exception e){
            ErrorReporter.logException(e);
        }
    }

    /**binds click listeners to next and language buttons*/
    private void bindClickListeners() {
        binding.nextButton.setOnClickListener(this::onNextClicked);

        binding.englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The language is set before updateLanguageButtons runs, because that method
                // enables Next based on this field.
                language = "en";
                updateLanguageButtons(true);
            }
        });

        binding.arabicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                language = "ar";
                updateLanguageButtons(false);
            }
        });
    }

    /**initializes views basic required appropriate values*/
    private void initViews() {
        // Clearing first keeps the list at a single JOR entry even when the view is created again.
        countryCodes.clear();
        countryCodes.add("JOR");


        //initialize country dialog helper
        prefs = new SessionPreferences(requireActivity());
        countryDialogHelper = new CountryAdapter(requireActivity(), itemSelectListener);

        //init recycler view for jordan country
        binding.countryRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.countryRecyclerView.setAdapter(countryDialogHelper);
        // The rows are the countries the app seeds into its database at start, read off the main thread.
        SummaryRepository countryRepository = new SummaryRepository(requireActivity().getApplicationContext());
        // The read runs on the database executor, and post hands the rows back to the list's UI
        // thread. The same assignment also stores them in countries, which onCountrySelected
        // reads.
        DatabaseInstance.databaseExecutor.execute(() -> {
            List<CountryItem> rows = countryRepository.getAll();
            binding.countryRecyclerView.post(() -> countryDialogHelper.setCountries(countries = rows));
        });

        //improve scroll performance
        binding.countryRecyclerView.setHasFixedSize(true);
        binding.countryRecyclerView.setNestedScrollingEnabled(false);
        // Without an item animator, the list does not animate when setCountries replaces the rows.
        binding.countryRecyclerView.setItemAnimator(null);

        //initialize loading dialog for progress indication
        loadingDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
    }

    /**updates preferences for the country/language selected*/
    private void onNextClicked(View v){
        boolean firstLaunch = false;
        // The first-launch test must read the stored country before saveCountry below overwrites
        // it.
        if(TextUtils.isEmpty(prefs.getCountry())){
            firstLaunch = true;
        }

        //country differs from the stored one
        if(!TextUtils.isEmpty(prefs.getCountry())){
            // Marketing opt-in is turned off only when a country was already stored and the new
            // choice differs from it.
            if(!TextUtils.equals(selectedCountry,prefs.getCountry())){
                new AnalyticsTracker(requireActivity()).setMarketingOptIn(false);
            }
        }

        if(language!=null){
            if(!TextUtils.isEmpty(language)){
                // "ar" saves the language ar with store id "2"; any other non-empty value, for
                // example "fr", saves en with store id "1".
                if(language.equalsIgnoreCase("ar")){
                    prefs.saveLanguage("ar");
                    prefs.saveStoreId("2");
                }else {
                    prefs.saveLanguage("en");
                    prefs.saveStoreId("1");
                }
            }
        }

        //save the chosen country, with a session of its own the first time it is chosen
        prefs.saveCountry(selectedCountry);
        // A session is created only when none exists for this country, so choosing a country again
        // keeps its existing session data.
        if (prefs.findSessionByCountry(selectedCountry) == null) {
            SessionData countryData = new SessionData();
            countryData.setCountry(selectedCountry);
            prefs.upsertSession(countryData);
        }

        //mark language/country as selected
        prefs.saveLanguageCountrySelected(true);

        if(!firstLaunch){
            //apply the change if it's not the first launch
            LocaleHelper.applySavedLanguage(requireActivity().getApplicationContext());
        }

        //update app locale
        LocaleHelper.applySavedLanguage(requireActivity().getApplicationContext());

        // Analytics is started with the host activity after the preferences are saved, so the new
        // country and language are already stored.
        WebEngage.get().analytics().start(requireActivity());

        try {
            sessionHelper = new AnalyticsTracker(requireActivity());
            sessionHelper.trackCountrySelected();
            sessionHelper.updateLocaleAttributes();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        // From More, the current activity finishes and a new MainActivity starts with IsFromCart
        // "" and IsFromMore "1", so the whole UI is rebuilt in the saved language. Otherwise the
        // locale is applied in place and this fragment is popped.
        if (fromMore) {
            requireActivity().finish();
            Intent intent = new Intent(requireActivity(), MainActivity.class);
            intent.putExtra("IsFromCart","");
            intent.putExtra("IsFromMore","1");
            startActivity(intent);
        } else {
            applyLocale();
            requireActivity().getSupportFragmentManager().popBackStack();
            ((MainActivity) requireActivity()).bottomNavigationSetup();
        }
    }

    /**called when user selects a country*/
    private void onCountrySelected(View view,int position,String lang){
        // The tapped row sets both the country and the language, and enables Next directly; the
        // language buttons' look is not updated here.
        selectedCountry = countries.get(position).getCountryCode();
        language = lang;
        binding.nextButton.setEnabled(true);
    }

    /**listener to notify country selection*/
    CountryAdapter.OnCountrySelectedListener itemSelectListener = (view1, position, lang) -> onCountrySelected(view1, position, lang);

    /**creates the fragment with its arguments*/
    public static LanguageSelectFragment newInstance(boolean fromMore) {
        LanguageSelectFragment fragment = new LanguageSelectFragment();
        Bundle args = new Bundle();
        // The flag travels in the arguments Bundle, so it survives when the fragment is recreated
        // and onCreate reads it again.
        args.putBoolean("is_from_more", fromMore);
        fragment.setArguments(args);
        return fragment;
    }

    /**update app content with new locale*/
    private void applyLocale() {
        String localeValue = prefs.getLanguage();
        // Only "en" and "ar" change LanguageManager, the layout direction and
        // AppConstants.language. Any other value leaves the manager's current language, which is
        // still applied below.
        if (localeValue != null && !TextUtils.isEmpty(localeValue)) {
            if (localeValue.equals("en")) {
                LanguageManager.getInstance().setLanguage(localeValue);
                requireActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                AppConstants.language = "en";
            } else if (localeValue.equals("ar")) {
                LanguageManager.getInstance().setLanguage(localeValue);
                requireActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                AppConstants.language = "ar";
            }
        }

        // This local variable hides the language field; it holds the manager's value, not the last
        // tapped button.
        String language = LanguageManager.getInstance().getLanguage();
        Locale appLocale = new Locale(language);
        // The JVM default locale and the resource configuration are both set, so formatting and
        // string lookup use the new language.
        Locale.setDefault(appLocale);

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(appLocale);
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // extract argument from bundle
        requireArguments();
        // requireArguments throws if no arguments are set; newInstance always sets them.
        fromMore = requireArguments().getBoolean("is_from_more");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //simply inflate binding layout
        binding = DataBindingUtil.inflate(inflater, R.layout.multicountry_select_app_language, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        //stop any executing api call, dismiss loading dialog and remove the no-limits layout flag of the window
        try {
            // The call is cancelled only if it was already started.
            if (apiCall != null && apiCall.isExecuted()) {
                apiCall.cancel();
            }

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            // This removes the no-limits flag that applyImmersiveMode set, so later screens lay
            // out within normal window bounds.
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // This runs on every resume, so the chrome is hidden again when returning to this screen.
        hideMainChrome();
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        applyClickEffects();

        //by default Jordan is selected
        selectedCountry = "JOR";

        //store default country data
        if (!fromMore || prefs.getCountrySessionList() == null) {
            // On a normal launch, or from More when no session list is stored, a single JOR
            // session is saved and JOR becomes the stored country.
            SessionData countryData = new SessionData();
            countryData.setCountry("JOR");
            countryList.add(countryData);
            prefs.saveCountrySessionData(countryList);
            prefs.saveCountry(selectedCountry);
        }

        //populate language selection state
        if (fromMore) {
            // From More the country already chosen stays until another row is tapped.
            selectedCountry = prefs.getCountry();
            // Only the button look is restored: language is still empty here, so
            // updateLanguageButtons leaves Next disabled until a button or row is tapped.
            if (prefs.getLanguage().equalsIgnoreCase("ar")) {
                updateLanguageButtons(false);
            } else {
                updateLanguageButtons(true);
            }
        }

        // Listeners are bound after the restored state is applied, so those updates cannot be
        // triggered by a click.
        bindClickListeners();

        if(prefs.getSessionType()!=null && prefs.getSessionType().equalsIgnoreCase("qcom")){
            binding.flagImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.language_selection_new));
        }else {
            binding.flagImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.language_selection_new));
        }

    }

    /**applies appropriate weights to all text views*/
    private void applyClickEffects(){
        // binding is null before onCreateView has run, and in that case no weights are set.
        if(binding!=null){
            FontManager utils = FontManager.getInstance();
            utils.setTextViewWeight(binding.titleText,600);
            utils.setTextViewWeight(binding.subtitleText,600);
            utils.setTextViewWeight(binding.englishButton,600);
            utils.setTextViewWeight(binding.arabicButton,600);
            utils.setTextViewWeight(binding.descriptionText,600);
            utils.setButtonWeight(binding.nextButton,600);
        }
    }

    /**updates language buttons for the language selected*/
        private void updateLanguageButtons(boolean isEnglish) {
        TypedValue typedValue = new TypedValue();
        // The true argument resolves the attribute through any references, so data holds the final
        // color value of the theme's colorPrimary.
        requireActivity().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int colorPrimary = typedValue.data;
      if (isEnglish) {
        binding.englishButton.setTextColor(colorPrimary);
        binding.arabicButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray500));
          // The Next label is fixed per language rather than read from resources, so it follows
          // the chosen button, not the current locale.
          binding.nextButton.setText("Next");
          // This tells the country adapter which language to use for its rows.
          countryDialogHelper.setEnglish(true);
          binding.englishButton.setBackground(ContextCompat.getDrawable(requireActivity(),R.drawable.orange_country_border));
          binding.arabicButton.setBackground(ContextCompat.getDrawable(requireActivity(),R.drawable.grey_country_border));
      } else {
        binding.arabicButton.setTextColor(colorPrimary);
        binding.englishButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray500));
          binding.nextButton.setText("التالي");
          countryDialogHelper.setEnglish(false);
          binding.englishButton.setBackground(ContextCompat.getDrawable(requireActivity(),R.drawable.grey_country_border));
          binding.arabicButton.setBackground(ContextCompat.getDrawable(requireActivity(),R.drawable.orange_country_border));
      }

      //disable or enable confirm button
      if(language.isEmpty()){
        // Next stays disabled until a language has been picked through a button or a row.
        binding.nextButton.setEnabled(false);
      }else {
        binding.nextButton.setEnabled(true);
      }
    }

    /**lets the window content draw without layout limits and uses dark status bar text*/
    private void applyImmersiveMode() {
        try {
            Window window = requireActivity().getWindow();
            int oldUI = window.getDecorView().getSystemUiVisibility();

            // The existing system UI flags are kept, and the light status bar flag is added on top
            // of them only on API 23 and above.
            int newUI = oldUI;

            // Marshmallow allows dark status bar text
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                newUI |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            // The window may draw outside its normal bounds until onDestroyView clears this flag.
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.getDecorView().setSystemUiVisibility(newUI);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }
}
