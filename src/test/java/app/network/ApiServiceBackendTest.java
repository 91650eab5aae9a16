/*
 * Makes one real HTTP call through the ApiService menu endpoint to a ShopServer started for the
 * test, with shop.api.base pointing the clients at it. The response is then checked after parsing
 * into MenuResponse. The property is cleared before the server stops, so no later test is routed
 * to a stopped server.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dornerel.jo.data_model.menu_model.CategoriesItem;
import com.dornerel.jo.data_model.menu_model.MenuResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.session.SessionPreferences;
import retrofit2.Response;
import shopserver.ShopServer;

/** A real call through ApiService to the local backend, parsed into the app's model. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServiceBackendTest {
    private ShopServer server;

    @Before
    public void startBackend() {
        server = ShopServer.start();
        // Set before the test constructs ApiClients, so the mobile client resolves to the local
        // server and not to the saved country's host.
        System.setProperty("shop.api.base", server.baseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty("shop.api.base");
        server.stop();
    }

    @Test
    public void menuCallReadsTheCatalogueIntoTheModel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new SessionPreferences(app).saveCountry("KWT");
        // Constructed after the country is saved, as the app does.
        new ApiClients(app);

        // The parameters the category screen sends.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("store", "1");
        params.put("service", "menu");
        // The empty strings are still sent as keys, matching what the category screen sends.
        params.put("customer_id", "");
        params.put("store_type", "");
        // execute() runs the call synchronously on the test thread, so the assertions need no
        // wait.
        Response<MenuResponse> response = ApiClients.getMobileClient().create(ApiService.class).getMenu(params).execute();

        assertTrue(response.isSuccessful());
        List<CategoriesItem> categories = response.body().getMenu().getCategories();
        assertEquals(2, categories.size());
        assertEquals("Fresh Food", categories.get(0).getName());
        // The second child of the first category; the order of categories and children follows the
        // server's catalogue.
        assertEquals("Dairy", categories.get(0).getChildren().get(1).getName());
        assertEquals("Household", categories.get(1).getName());
    }
}
