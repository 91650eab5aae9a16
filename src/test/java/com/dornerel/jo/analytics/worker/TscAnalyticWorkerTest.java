package com.dornerel.jo.analytics.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.dornerel.jo.Database.DatabaseInstance;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.analytics4.AnalyticsTracker;
import app.data.AddressRepository;
import app.network.ApiClients;
import app.session.SessionPreferences;
import app.store.AnalyticsEvent;
import shopserver.ShopServer;

/**
 * Events the tracker queues are kept in the app's Room table until the WorkManager worker has
 * sent each one to the search tracker's call on the backend; then they leave the queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TscAnalyticWorkerTest {
    private Application app;
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ShopServer.start();
        // Points the API clients at the local server. It is set before the clients are built on
        // the next lines, and it is cleared in tearDown.
        System.setProperty("shop.api.base", server.baseUrl());
        new SessionPreferences(app).saveLanguage("en");
        // Built after the property, so the clients take the local server's base URL.
        new ApiClients(app);
        onDb(() -> {
            // Empties the queue table, so queue() counts only the events of this test.
            DatabaseInstance.getInstance(app).clearAllTables();
            return null;
        });
        // The device is online and charged, the worker's constraints.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // INTERNET and VALIDATED together make the active network count as connected for the
        // worker's network constraint.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // A sticky battery broadcast reporting full, 100 of 100, so a battery-not-low constraint
        // is met.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        // A WorkManager of this test's application, with its default executors. Robolectric leaves
        // the application's process name unset once the manifest holds meta-data, so the process
        // that runs work is named here, as the app's own process.
        Configuration configuration = new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build();
        // Makes WorkManager.getInstance return this instance for the test.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    @After
    public void tearDown() {
        // Drops the delegate, so the next test does not get a WorkManager bound to this test's
        // application.
        WorkManagerImpl.setDelegate(null);
        System.clearProperty("shop.api.base");
        server.stop();
    }

    /** A search is queued, sent by the worker to the tracker call, and leaves the queue. */
    @Test
    public void queuedSearchIsSentToTheTrackerAndLeavesTheQueue() throws Exception {
        new AnalyticsTracker(app).trackSearchUnbxd("milk", "", "search", "1700000000000");

        // Waits for both the send and the removal from the queue, because the removal may come
        // after the server has the event.
        waitFor(() -> !server.state().trackerEvents.isEmpty() && queue().isEmpty());

        List<Map<String, String>> sent = server.state().trackerEvents;
        assertEquals(1, sent.size());
        Map<String, String> event = sent.get(0);
        assertEquals("search", event.get("action"));
        // The English site key is sent because setUp saved the language "en".
        assertEquals("SITE_KEY_EN_PLACEHOLDER", event.get("UnbxdKey"));
        assertEquals("1700000000000", event.get("t"));
        assertEquals("milk", new JSONObject(event.get("data")).getString("query"));
    }

    /** When the tracker call can't be reached the event stays queued and the work is retried. */
    @Test
    public void failedSendKeepsTheEventsAndRetries() throws Exception {
        // The server is stopped before the event is queued, so every send attempt fails.
        server.stop();
        new AnalyticsTracker(app).trackSearchUnbxd("milk", "", "search", "1700000000000");

        // One unique upload that has run at least once and is ENQUEUED again means a retry was
        // scheduled, not a failure.
        waitFor(() -> {
            List<WorkInfo> runs = uploads();
            return runs.size() == 1 && runs.get(0).getRunAttemptCount() > 0
                    && runs.get(0).getState() == WorkInfo.State.ENQUEUED;
        });

        assertEquals(1, queue().size());
        assertEquals("search", queue().get(0).getEventName());
    }

    /** With nothing queued the worker succeeds without calling the tracker. */
    @Test
    public void emptyQueueSucceedsWithoutSending() throws Exception {
        // Enqueued directly, since nothing is tracked that would enqueue it.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(TscAnalyticWorker.class).build();
        WorkManager.getInstance(app).enqueue(request);
        waitFor(() -> info(request).getState() == WorkInfo.State.SUCCEEDED);

        assertTrue(server.state().trackerEvents.isEmpty());
    }

    private List<WorkInfo> uploads() {
        try {
            // The tracker enqueues the upload as unique work named CLASS_NAME.
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork(TscAnalyticWorker.CLASS_NAME).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private WorkInfo info(OneTimeWorkRequest request) {
        try {
            return WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private List<AnalyticsEvent> queue() {
        return onDb(() -> new AddressRepository(app).getAll());
    }

    /** Room refuses the main thread: run the call on the app's database executor. */
    private static <T> T onDb(Callable<T> call) {
        try {
            // Waits at most ten seconds for the database call. A timeout or failure becomes an
            // IllegalStateException.
            return DatabaseInstance.databaseExecutor.submit(call).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper (WorkManager posts to it) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms give about ten seconds, plus idling time, before the test fails.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
