/*
 * Feeds FiltersRequestBuilder JSON rows of attribute name and id. It checks the FiltersModel list
 * that comes back and the request params built from it with a SessionPreferences where no store is
 * chosen. buildFilteredProductParams also records its payload in the SortState singleton, and
 * buildProductListParams clears that choice, so the tests check SortState beside the returned
 * params.
 */
package com.dornerel.jo.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dornerel.jo.data_model.widget_list_new_design_model.FiltersModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;

import app.filters.SortState;
import app.session.SessionPreferences;

/** The product list and filter requests the listing screens send, built from the session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FiltersRequestBuilderTest {

    private final SessionPreferences prefs = new SessionPreferences(RuntimeEnvironment.getApplication());

    /**
     * Takes alternating names and ids: rows("brand", "3", "color", "7") gives two rows; an odd
     * count throws at nameIdPairs[i + 1].
     */
    private static JSONArray rows(String... nameIdPairs) throws Exception {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < nameIdPairs.length; i += 2) {
            rows.put(new JSONObject().put("attribute_name", nameIdPairs[i]).put("attribute_id", nameIdPairs[i + 1]));
        }
        return rows;
    }

    /** Chosen filters are sent grouped by attribute, in the order each attribute was first chosen. */
    @Test
    public void chosenFiltersAreSentGroupedByAttribute() throws Exception {
        // The list comes back grouped, not in row order: brand 3, brand 5, color 7, so index 1
        // holds id 5 and color moves last.
        List<FiltersModel> filters = FiltersRequestBuilder.buildFilters(rows("brand", "3", "color", "7", "brand", "5"));
        assertEquals(3, filters.size());
        assertEquals("brand", filters.get(0).getAttributeName());
        assertEquals("5", filters.get(1).getAttributeId());
        assertEquals("color", filters.get(2).getAttributeName());

        LinkedHashMap<String, Object> params =
                FiltersRequestBuilder.buildFilteredProductParams(prefs, "12", filters, "price", "asc");

        // One object per attribute with its ids in order: brand's 3 and 5 share an entry, and
        // color's 7 has its own.
        assertEquals("[{\"type\":\"brand\",\"data\":[\"3\",\"5\"]},{\"type\":\"color\",\"data\":[\"7\"]}]",
                params.get("filters").toString());
        // No store chosen yet: the default store, and no substore or area.
        assertEquals("1", params.get("store"));
        assertEquals("", params.get("substoreId"));
        assertEquals("12", params.get("categoryId"));
        assertTrue(SortState.getInstance().selected);
        // Kept as the very same object, not a copy, and selected is set true.
        assertSame(params.get("filters"), SortState.getInstance().jsonPayload);
    }

    /** Opening a category without filters clears any earlier filter choice and asks for page 1. */
    @Test
    public void plainListClearsTheEarlierFilterChoice() throws Exception {
        // Leaves SortState selected first, so the plain request has a choice to clear.
        FiltersRequestBuilder.buildFilteredProductParams(prefs, "12",
                FiltersRequestBuilder.buildFilters(rows("brand", "3")), "price", "asc");

        LinkedHashMap<String, Object> params = FiltersRequestBuilder.buildProductListParams(prefs, "40", "name", "desc");

        assertFalse(SortState.getInstance().selected);
        // The plain request's category id also becomes SortState's label.
        assertEquals("40", SortState.getInstance().categoryLabel);
        assertEquals("1", params.get("currentpage"));
        assertEquals("20", params.get("pagesize"));
        assertEquals("", params.get("tower_code"));
    }

    /** A malformed row stops the parsing; the rows read before it are kept. */
    @Test
    public void malformedRowKeepsWhatWasReadBefore() throws Exception {
        JSONArray rows = rows("brand", "3");
        rows.put(new JSONObject().put("attribute_id", "9"));
        // A row lacking attribute_name after a valid one yields an empty list.
        assertEquals(0, FiltersRequestBuilder.buildFilters(rows).size());

        JSONArray late = rows("brand", "3", "color", "7");
        late.getJSONObject(1).remove("attribute_id");
        List<FiltersModel> partial = FiltersRequestBuilder.buildFilters(late);
        // With attribute_id removed from the second row, only the first brand row is returned.
        assertEquals(1, partial.size());
        assertEquals("3", partial.get(0).getAttributeId());
    }
}
