package com.dornerel.jo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.Database.DatabaseInstance;
import com.dornerel.jo.data_model.login_model.LoginSubStoreResponse;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.home.HomeFragment;
import app.session.SessionPreferences;
import user.SessionData;
import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * What every part's tests share: the backend on localhost with the app pointed at it, the
 * session a returning user's app holds, MainActivity launched the way SplashActivity starts it,
 * waiting for the app's network callbacks, the bottom tabs, and finding views.
 * Run with -Dshop.log=true to see the app's log on stdout.
 */
public final class ShopTestSupport {
    /** The area the returning user chose (stores.json): Jabriya, home delivery from store 1. */
    public static final String AREA = "Jabriya";

    /** How long a wait lasts before it fails: the app's calls run on its pools, slower on a small machine. */
    public static final long TIMEOUT_MS = 20_000;

    private ShopTestSupport() {
    }

    /** Starts a freshly seeded backend and points every client of the app at it. */
    public static ShopServer startBackend() {
        if (Boolean.getBoolean("shop.log")) ShadowLog.stream = System.out;
        // A device has its ANDROID_ID, which the app sends as device_id; Robolectric's starts empty.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        freshSnackbars();
        ShopServer server = ShopServer.start();
        System.setProperty("shop.api.base", server.baseUrl());
        return server;
    }

    /** The connection drops: points every client of the app at an address on this machine that refuses every request. */
    public static void connectionDrops() throws IOException {
        try (ServerSocket gone = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("shop.api.base", "http://127.0.0.1:" + gone.getLocalPort() + "/");
        }
    }

    /**
     * The app's local database is a static instance that outlives a test: a cart line left in it
     * would show on the next test's rows. Empties it once the test is over, before the next app
     * starts and fills it.
     */
    private static void emptyLocalDatabase() {
        try {
            DatabaseInstance.databaseExecutor.submit(() -> DatabaseInstance.getInstance(RuntimeEnvironment.getApplication()).clearAllTables())
                    .get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Material's snackbar queue is a static singleton that outlives a test: a snackbar still
     * showing when an earlier test ended would hold back this test's messages. Starts it afresh.
     */
    private static void freshSnackbars() {
        try {
            java.lang.reflect.Field queue = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            queue.setAccessible(true);
            queue.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Stops the backend. The app's calls to it still under way then fail at once, and their
     * callbacks run in this test: one posted later would run in the next test's looper before its
     * application is set up. OkHttp names the thread of a call under way after its URL.
     */
    public static void stopBackend(ShopServer server) {
        if (server != null) {
            String calls = "OkHttp " + server.baseUrl();
            server.stop();
            waitUntil("the app's calls are over", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith(calls)));
            shadowOf(Looper.getMainLooper()).idle();
        }
        emptyLocalDatabase();
        System.clearProperty("shop.api.base");
    }

    /**
     * The session a returning guest's app holds once the first run is done: English, the country
     * chosen (Kuwait, where the backend's stores and customer are), the tour seen, and the
     * delivery area chosen (ecom home delivery in {@link #AREA}), the location and notification
     * permissions allowed, so that MainActivity opens on home.
     */
    public static SessionPreferences returningUser() {
        SessionPreferences prefs = prefs();
        prefs.saveLanguage("en");
        prefs.saveStoreId("1");
        prefs.saveCountry("KWT");
        SessionData country = new SessionData();
        country.setCountry("KWT");
        List<SessionData> sessions = new ArrayList<>();
        sessions.add(country);
        prefs.saveCountrySessionData(sessions);
        prefs.saveLanguageCountrySelected(true);
        prefs.saveTourGuideVisited(true);
        prefs.setStoreType("ecom");
        prefs.setEcomEnabled(true);
        prefs.setDeliveryMethod("home_delivery");
        prefs.setSubstoreId("1");
        prefs.setArea(AREA);
        prefs.setGovernorate("Hawalli");
        prefs.setPendingIntentFlag("false");
        // Allowed on the first run, so the main screen asks for them no more.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        return prefs;
    }

    /**
     * A returning user signed in as the seeded customer (customers.json), as the login leaves the
     * session: the login record, logged in, the customer's id, token, cart (quote id) and e-mail,
     * and the logged-out marker set.
     */
    public static SessionPreferences loggedIn(ShopServer server) {
        SessionPreferences prefs = returningUser();
        ShopState.Customer customer = server.state().login("sara@shop.example.com", "Secret#123");
        JsonObject login = new JsonObject();
        login.addProperty("id", customer.id);
        login.addProperty("firstname", customer.firstname);
        login.addProperty("lastname", customer.lastname);
        login.addProperty("username", customer.email);
        login.addProperty("phone_no", customer.mobile);
        prefs.setLoginSubStore(new Gson().fromJson(login, LoginSubStoreResponse.class));
        prefs.setLoggedIn(true);
        prefs.setCustomerId(customer.id);
        prefs.setAuthToken(customer.token);
        prefs.setQuoteId(server.state().adoptGuestCart(prefs.getCurrentUserId(), customer.id).quote_id);
        prefs.setEmail(customer.email);
        prefs.saveLoggedOutUser("1");
        return prefs;
    }

    public static SessionPreferences prefs() {
        return new SessionPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts MainActivity as SplashActivity does and waits until its first screen has loaded. */
    public static MainActivity launchMain() {
        return launchMain(new Intent());
    }

    /** The same, with the extras (or deep link) of the given intent. */
    public static MainActivity launchMain(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        if (prefs().isTourGuideVisited()) {
            waitUntil("home shows its widgets", () -> main.isFinishing() || !(screen(main) instanceof HomeFragment) || homeLoaded(main));
        }
        return main;
    }

    /** Builds the activity that the given one started last (e.g. LoginActivity from a tab) and brings it up. */
    public static Activity launchNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A permission request is the system's dialog, not a screen of the app: pass over it.
        while (next != null && next.getComponent() == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        if (next.getComponent() == null) throw new AssertionError(from.getClass().getSimpleName() + " started no activity of the app but " + next);
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity started = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return started;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** True once home has drawn the sections of the widgets the backend answered. */
    public static boolean homeLoaded(MainActivity main) {
        View home = screen(main) instanceof HomeFragment ? screen(main).getView() : null;
        return home != null && home.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE
                && ((ViewGroup) home.findViewById(R.id.mainContainer)).getChildCount() > 0;
    }

    /**
     * Runs the main looper (where the app's network callbacks arrive), letting its clock move on as
     * time passes, until the condition holds; fails after 10 seconds.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        shadowOf(Looper.getMainLooper()).idle();
        while (true) {
            if (condition.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting until " + what);
            sleep(20);
        }
    }

    /** Lets the app's calls in flight come back and its delayed posts (up to the given time) run. */
    public static void settle(Duration time) {
        for (int i = 0; i < 10; i++) {
            sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(time.dividedBy(10));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen showing in MainActivity's content frame. */
    public static Fragment screen(Activity main) {
        return ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Taps a bottom tab (R.id.homeWidgetFragment, categoryFragment, cartFragment, TscWalletMainFragment, accountFragment). */
    public static void openTab(MainActivity main, int tabId) {
        BottomNavigationView tabs = main.findViewById(R.id.activity_main_bottom_navigation_view);
        tabs.setSelectedItemId(tabId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view whose text is exactly the given text, searched under the activity's window, waiting for it to show; fails when none shows in time. */
    public static TextView viewWithText(Activity activity, String text) {
        return viewWithText(activity.getWindow().getDecorView(), text);
    }

    /** The same under any view, e.g. a dialog's: viewWithText(dialog.getWindow().getDecorView(), "OK"). */
    public static TextView viewWithText(View root, String text) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        TextView found;
        while ((found = findText(root, text)) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no view shows \"" + text + "\"; shown: " + texts(root));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(20);
        }
        return found;
    }

    /**
     * Taps a view as a finger would: the tap goes to the view or, when it is not clickable (a row's
     * text), to its nearest clickable parent; then runs what the click posted.
     */
    public static void click(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown under a view, e.g. a dialog's decor view. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    /** The shown text view under the view (itself included) whose text is exactly the given text, or null. */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** In the open wish-list sheet, taps the list with this title and saves. */
    public static void addToList(MainActivity main, String list) {
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AddProductToWishlistBottomSheetFragment");
        waitUntil("the lists", () -> sheet.getDialog() != null && findText(sheet.getDialog().getWindow().getDecorView(), list) != null);
        View row = findText(sheet.getDialog().getWindow().getDecorView(), list);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        click(row.findViewById(R.id.container));
        click(sheet.getDialog().findViewById(R.id.secondaryButton));
    }

    /** The row of the list that shows the text, scrolling the list to each row in turn (rows
     * below the screen are not laid out), or null. */
    public static View rowShowing(RecyclerView list, String text) {
        if (list == null || list.getAdapter() == null) return null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && findText(row.itemView, text) != null) return row.itemView;
        }
        return null;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
