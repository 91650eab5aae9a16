package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;

import app.session.SessionPreferences;
import app.store.CartItemState;
import com.dornerel.jo.Database.DatabaseInstance;
import user.SessionData;

/**
 * The cart repository keeps cart lines in the app's Room database, scoped by the session type
 * and country that SessionPreferences holds. Writes run on the database executor, reads are
 * taken there too, since Room refuses the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CartRepositoryTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        onDb(() -> {
            DatabaseInstance.getInstance(context).clearAllTables();
            return null;
        });
        selectSession(context, "JOR", "ecom");
    }

    /** A line saved after an add to cart is read back with its quantity and quote item. */
    @Test
    public void savedLineIsReadBack() throws Exception {
        CartRepository cart = new CartRepository(context);
        cart.save(new CartItemState("1001", "2", "q-1", "ecom", "JOR"));
        drain();

        CartItemState line = onDb(() -> cart.find("1001"));
        assertEquals("2", line.getCartQuantity());
        assertEquals("q-1", line.getQuoteItemId());
        assertNull(onDb(() -> cart.find("1002")));
    }

    /** Saving a product that has a line updates that line in place instead of adding another. */
    @Test
    public void savingAnExistingProductUpdatesItsLine() throws Exception {
        CartRepository cart = new CartRepository(context);
        cart.save(new CartItemState("1001", "2", "q-1", "ecom", "JOR"));
        drain();
        // The row id is kept to show that the second save updates this row.
        int id = onDb(() -> cart.find("1001")).getId();

        cart.save(new CartItemState("1001", "5", "q-2", "ecom", "JOR"));
        drain();

        CartItemState line = onDb(() -> cart.find("1001"));
        assertEquals(id, line.getId());
        assertEquals("5", line.getCartQuantity());
        assertEquals("q-2", line.getQuoteItemId());
    }

    /** Remove and clear touch only the current session type and country. */
    @Test
    public void removeAndClearStayInTheCurrentScope() throws Exception {
        CartRepository cart = new CartRepository(context);
        cart.save(new CartItemState("1001", "1", "q-1", "ecom", "JOR"));
        cart.save(new CartItemState("1002", "1", "q-2", "ecom", "JOR"));
        // This line belongs to qcom while ecom is selected.
        cart.save(new CartItemState("1003", "1", "q-3", "qcom", "JOR"));
        drain();

        cart.remove("1001");
        drain();
        assertNull(onDb(() -> cart.find("1001")));
        assertNotNull(onDb(() -> cart.find("1002")));

        cart.clear();
        drain();
        assertNull(onDb(() -> cart.find("1002")));
        // A line of another session type is neither seen nor cleared from the ecom session.
        assertNull(onDb(() -> cart.find("1003")));
        // Switching to qcom shows its line survived the ecom clear.
        selectSession(context, "JOR", "qcom");
        assertEquals("q-3", onDb(() -> cart.find("1003")).getQuoteItemId());
    }

    /** Stores one session for the country, as the language and country screen does, and selects it. */
    static void selectSession(Context context, String country, String sessionType) {
        SessionPreferences prefs = new SessionPreferences(context);
        SessionData data = new SessionData();
        data.setCountry(country);
        data.setSelectedVertical(sessionType);
        List<SessionData> list = new ArrayList<>();
        list.add(data);
        // The repositories take their scope from this list, the saved country and the selected
        // flag.
        prefs.saveCountrySessionData(list);
        prefs.saveCountry(country);
        prefs.saveLanguageCountrySelected(true);
    }

    static <T> T onDb(Callable<T> call) throws Exception {
        // The timeout makes a stuck executor fail the test instead of hanging it. An exception in
        // the call comes back wrapped in an ExecutionException.
        return DatabaseInstance.databaseExecutor.submit(call).get(10, TimeUnit.SECONDS);
    }

    /**
     * Waits until every task queued on the database executor has finished: the six threads of
     * the pool can only meet at the barrier once each has run what was queued before.
     */
    static void drain() throws Exception {
        // Seven parties: six pool tasks plus the test thread.
        CyclicBarrier barrier = new CyclicBarrier(7);
        // Six is taken as the pool's thread count. With fewer threads the barrier times out; with
        // more it can trip while earlier work still runs.
        for (int i = 0; i < 6; i++) {
            DatabaseInstance.databaseExecutor.execute(() -> {
                try {
                    // The timeout keeps a pool thread from blocking forever if the test thread
                    // gives up.
                    barrier.await(10, TimeUnit.SECONDS);
                } catch (Exception ignored) {
                    // the test thread reports the timeout
                }
            });
        }
        // The test thread is the seventh party; it passes only once all six threads are free.
        barrier.await(10, TimeUnit.SECONDS);
    }
}
