/*
 * Builds request parameter maps for category listing, search, product listing and filtered product
 * or search requests from values in SessionPreferences. It also converts filter selections from a
 * JSON array of attribute rows into FiltersModel lists, and from those lists into a grouped Gson
 * array. Each builder fills a LinkedHashMap, so keys keep insertion order, and applies the same
 * defaults: store "1" and empty strings for missing ids. Each builder catches every exception and
 * returns whatever was put before the failure. The product builders also write into the shared
 * SortState singleton, resetting its labels and count, so calling them changes that shared state.
 */
package com.dornerel.jo.utilities;

import android.text.TextUtils;

import app.filters.SortState;
import app.session.SessionPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dornerel.jo.data_model.widget_list_new_design_model.FiltersModel;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;

public class FiltersRequestBuilder {
    /**
     * Collects FiltersModel entries grouped by attribute name in order of first appearance, so
     * rows [{color,1},{size,5},{color,2}] give color/1, color/2, size/5; null or empty input gives
     * an empty list.
     */
    public static List<FiltersModel> buildFilters(JSONArray jsonArray) {
        List<FiltersModel> list = new ArrayList<>();

        try {

            if (jsonArray != null && jsonArray.length() > 0) {

                // The first pass records each distinct attribute_name, compared exactly, in
                // first-seen order; the second pass then scans all rows once per recorded name.
                List<String> dupList = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    if (!dupList.contains(jsonArray.getJSONObject(i).getString("attribute_name"))) {
                        dupList.add(jsonArray.getJSONObject(i).getString("attribute_name"));
                    }
                }

                for (String str : dupList) {

                    JsonArray idArray = new JsonArray();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Matching here ignores case, while the distinct-name pass above compares
                        // exactly.
                        if (str.equalsIgnoreCase(jsonArray.getJSONObject(i).getString("attribute_name"))) {
                            FiltersModel filters = new FiltersModel();
                            filters.setAttributeName(str);
                            // getString throws if attribute_id or attribute_name is missing; the
                            // catch below logs it and the list keeps the models added so far.
                            filters.setAttributeId(jsonArray.getJSONObject(i).getString("attribute_id"));
                            list.add(filters);
                        }
                    }

                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        return list;
    }

    /**
     * Groups the list into objects of the form {"type": name, "data": [ids]}, so color/1, color/2,
     * size/5 yields [{"type":"color","data":["1","2"]},{"type":"size","data":["5"]}]; null or
     * empty input yields an empty array.
     */
    private static JsonArray buildFiltersJson(List<FiltersModel> list) {
        JsonArray jsonArray = new JsonArray();
        try {

            if (list != null && list.size() > 0) {

                List<String> dupList = new ArrayList<>();

                for (FiltersModel obj : list) {
                    if (!dupList.contains(obj.getAttributeName())) {
                        dupList.add(obj.getAttributeName());
                    }
                }

                for (String str : dupList) {

                    JsonObject jsonObject = new JsonObject();
                    // A group's type is the first-seen spelling of the name, and its ids come from
                    // every model whose name equals it ignoring case.
                    jsonObject.addProperty("type", str);

                    JsonArray idArray = new JsonArray();

                    for (FiltersModel filtersModel : list) {
                        if (str.equalsIgnoreCase(filtersModel.getAttributeName())) {
                            idArray.add(filtersModel.getAttributeId());
                        }
                    }

                    jsonObject.add("data", idArray);
                    jsonArray.add(jsonObject);
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return jsonArray;
    }

    /**
     * Builds the category-filter request: store falls back to "1", customer_id and store_type fall
     * back to empty strings, and substore_id is sent only when no store is selected and an active
     * store id exists. A null userPrefs throws inside the try and yields an empty map.
     */
    public static LinkedHashMap<String, String> buildCategoryParams(
            SessionPreferences userPrefs, String categoryId) {
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        try {
            // TextUtils.isEmpty treats null and "" alike, so both fall back to store "1".
            if (!TextUtils.isEmpty(userPrefs.getStoreId())) {
                data.put("store", userPrefs.getStoreId());
            } else {
                data.put("store", "1");
            }
            if (!TextUtils.isEmpty(userPrefs.getCustomerId())) {
                data.put("customer_id", userPrefs.getCustomerId());
            } else {
                data.put("customer_id", "");
            }
            if (!userPrefs.isStoreSelected() && !TextUtils.isEmpty(userPrefs.getActiveStoreId())) {
                data.put("substore_id", userPrefs.getActiveStoreId());
            } else {
                data.put("substore_id", "");
            }
            // currency is read from AppConstants at call time; attribute_id is always a single
            // space, not an empty string.
            data.put("currency", AppConstants.currency);
            data.put("cat_id", categoryId);
            data.put("filter_type", "category_id");
            data.put("attribute_id", " ");
            if (!TextUtils.isEmpty(userPrefs.getSessionType())) {
                data.put("store_type", userPrefs.getSessionType());
            } else {
                data.put("store_type", "");
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return data;
    }

    /**
     * Uses the same defaults as buildCategoryParams but with camelCase customerId and substoreId
     * keys, no currency, and the query under search_data.
     */
    public static LinkedHashMap<String, String> buildSearchParams(
            SessionPreferences userPrefs, String searchData) {
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        try {
            if (!TextUtils.isEmpty(userPrefs.getStoreId())) {
                data.put("store", userPrefs.getStoreId());
            } else {
                data.put("store", "1");
            }
            if (!TextUtils.isEmpty(userPrefs.getCustomerId())) {
                data.put("customerId", userPrefs.getCustomerId());
            } else {
                data.put("customerId", "");
            }
            if (!userPrefs.isStoreSelected() && !TextUtils.isEmpty(userPrefs.getActiveStoreId())) {
                data.put("substoreId", userPrefs.getActiveStoreId());
            } else {
                data.put("substoreId", "");
            }
            data.put("search_data", searchData);
            if (!TextUtils.isEmpty(userPrefs.getSessionType())) {
                data.put("store_type", userPrefs.getSessionType());
            } else {
                data.put("store_type", "");
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return data;
    }

    /**
     * When a store is selected the result is "uid-" plus the customer id, otherwise the stored
     * uid. Its only caller here reaches it in the branch where isStoreSelected() returned false.
     */
    private static String getUserIdentifier(SessionPreferences userPrefs) {
        if (userPrefs.isStoreSelected()) {
            return "uid-" + userPrefs.getCustomerId();
        }
        return userPrefs.getUid();
    }

    /**
     * Builds the first page of a product list, with currentpage "1" and pagesize "20" sent as
     * strings. sortBy goes under sortorder and sortType under sortType, and the keys sortorder and
     * categoryid are lower-case, unlike the camelCase keys in buildFilteredProductParams.
     */
    public static LinkedHashMap<String, Object> buildProductListParams(
            SessionPreferences userPrefs, String categoryId, String sortBy, String sortType) {
        LinkedHashMap<String, Object> data = new LinkedHashMap<>();
        try {

            // Resets the shared SortState first, clearing checkbox, labels, selection and count
            // and recording the category, so a later failure still leaves SortState reset.
            SortState.getInstance().checkBox = null;
            SortState.getInstance().orderLabel = "";
            SortState.getInstance().nameLabel = "";
            SortState.getInstance().categoryLabel = categoryId;
            SortState.getInstance().idLabel = "";
            SortState.getInstance().selected = false;
            SortState.getInstance().count = 0;

            if (!TextUtils.isEmpty(userPrefs.getStoreId())) {
                data.put("store", userPrefs.getStoreId());
            } else {
                data.put("store", "1");
            }
            data.put("currency", AppConstants.currency);

            data.put("sortType", sortType);
            data.put("sortorder", sortBy);
            data.put("categoryid", categoryId);
            if (!TextUtils.isEmpty(userPrefs.getCustomerId())) {
                data.put("customer_id", userPrefs.getCustomerId());
            } else {
                data.put("customer_id", "");
            }
            // Substore, area, tower code and delivery type are each sent only when no store is
            // selected and the matching active value is non-empty; otherwise each is an empty
            // string.
            if (!userPrefs.isStoreSelected() && !TextUtils.isEmpty(userPrefs.getActiveStoreId())) {
                data.put("substore_id", userPrefs.getActiveStoreId());
            } else {
                data.put("substore_id", "");
            }
            if (!userPrefs.isStoreSelected() && !TextUtils.isEmpty(userPrefs.getActiveAreaName())) {
                data.put("area", userPrefs.getActiveAreaName());
            } else {
                data.put("area", "");
            }
            if (!userPrefs.isStoreSelected() && !TextUtils.isEmpty(userPrefs.getActiveTelrirenStoreId())) {
                // A tower code is sent only for the "telriren" session type, compared ignoring case,
                // and only when no store is selected.
                if (userPrefs.getSessionType() != null && !TextUtils.isEmpty(userPrefs.getSessionType()) && userPrefs.getSessionType().equalsIgnoreCase("telriren")) {
                    data.put("tower_code", userPrefs.getActiveTelrirenStoreId());
                } else {
                    data.put("tower_code", "");
                }
            } else {
                data.put("tower_code", "");
            }
            if (!userPrefs.isStoreSelected() && !TextUtils.isEmpty(userPrefs.getActiveDeliveryMode())) {
                data.put("delivery_type", userPrefs.getActiveDeliveryMode());
            } else {
                data.put("delivery_type", "");
            }
            // store_type carries the raw session type, the same value that decides whether
            // tower_code is filled.
            if (userPrefs.getSessionType() != null && !TextUtils.isEmpty(userPrefs.getSessionType())) {
                data.put("store_type", userPrefs.getSessionType());
            } else {
                data.put("store_type", "");
            }
            data.put("currentpage", "1");
            data.put("pagesize", String.valueOf(20));
            data.put("version", "1");
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return data;
    }

    /**
     * Builds the first page of a filtered category listing; the filters value is a Gson JsonArray
     * from buildFiltersJson rather than a string, so the map mixes value types.
     */
    public static LinkedHashMap<String, Object> buildFilteredProductParams(
            SessionPreferences userPrefs, String categoryId, List<FiltersModel> filters,
            String sortBy, String sortType) {
        LinkedHashMap<String, Object> data = new LinkedHashMap<>();
        try {

            SortState.getInstance().orderLabel = "";
            SortState.getInstance().nameLabel = "";
            SortState.getInstance().checkBox = null;
            // The substore is decided up front with the same no-store-selected rule and is put
            // later under substoreId.
            String substore = "";
            if (!userPrefs.isStoreSelected() && !TextUtils.isEmpty(userPrefs.getActiveStoreId())) {
                substore = userPrefs.getActiveStoreId();
            }
            if (!TextUtils.isEmpty(userPrefs.getStoreId())) {
                data.put("store", userPrefs.getStoreId());
            } else {
                data.put("store", "1");
            }
            data.put("currency", AppConstants.currency);
            data.put("sortType", sortType);
            data.put("sortOrder", sortBy);
            if (!TextUtils.isEmpty(userPrefs.getCustomerId())) {
                data.put("customerId", userPrefs.getCustomerId());
            } else {
                data.put("customerId", "");
            }
            data.put("categoryId", categoryId);
            JsonArray filtersJson = buildFiltersJson(filters);
            data.put("filters", filtersJson);
            data.put("pagesize", String.valueOf(20));
            data.put("currentpage", "1");
            data.put("substoreId", substore);
            if (!userPrefs.isStoreSelected() && !TextUtils.isEmpty(userPrefs.getActiveAreaName())) {
                data.put("area", userPrefs.getActiveAreaName());
            } else {
                data.put("area", "");
            }
            // Uses the same tower_code rule as the product list: it is filled only when no store
            // is selected, the active telriren store id is non-empty, and the session type is
            // telriren ignoring case.
            if (!userPrefs.isStoreSelected() && !TextUtils.isEmpty(userPrefs.getActiveTelrirenStoreId())) {
                if (!TextUtils.isEmpty(userPrefs.getSessionType())) {
                    if (userPrefs.getSessionType().equalsIgnoreCase("telriren")) {
                        data.put("tower_code", userPrefs.getActiveTelrirenStoreId());
                    } else {
                        data.put("tower_code", "");
                    }
                } else {
                    data.put("tower_code", "");
                }
            } else {
                data.put("tower_code", "");
            }
            if (!userPrefs.isStoreSelected() && !TextUtils.isEmpty(userPrefs.getActiveDeliveryMode())) {
                data.put("delivery_type", userPrefs.getActiveDeliveryMode());
            } else {
                data.put("delivery_type", "");
            }
            if (!TextUtils.isEmpty(userPrefs.getSessionType())) {
                data.put("store_type", userPrefs.getSessionType());
            } else {
                data.put("store_type", "");
            }

            // SortState is updated only after all keys are built, so an exception thrown earlier
            // skips these assignments; jsonPayload holds the same JsonArray instance that was put
            // under filters.
            SortState.getInstance().selected = true;
            SortState.getInstance().jsonPayload = filtersJson;
            SortState.getInstance().categoryLabel = categoryId;
            SortState.getInstance().idLabel = "";
            SortState.getInstance().count = 0;

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return data;
    }

    /**
     * Builds a filtered search request in which every SortState label is set to the search text
     * and categoryId is always empty. customerId and uid are exclusive, so one of them is always
     * an empty string.
     */
    public static LinkedHashMap<String, Object> buildSearchWithFiltersParams(
            SessionPreferences userPrefs, String searchData, ArrayList<FiltersModel> filters,
            String sortBy, String sortType) {
        LinkedHashMap<String, Object> data = new LinkedHashMap<>();
        try {

            SortState.getInstance().checkBox = null;
            SortState.getInstance().orderLabel = searchData;
            SortState.getInstance().nameLabel = searchData;
            SortState.getInstance().categoryLabel = searchData;
            SortState.getInstance().searchLabel = searchData;
            SortState.getInstance().queryLabel = searchData;
            SortState.getInstance().selected = true;
            SortState.getInstance().count = 0;

            String substore = "";
            if (!userPrefs.isStoreSelected() && !TextUtils.isEmpty(userPrefs.getActiveStoreId())) {
                substore = userPrefs.getActiveStoreId();
            }
            String store = "1";
            if (!TextUtils.isEmpty(userPrefs.getStoreId())) {
                store = userPrefs.getStoreId();
            }
            String customerId = "";
            if (!TextUtils.isEmpty(userPrefs.getCustomerId())) {
                customerId = userPrefs.getCustomerId();
            }

            data.put("store", store);
            data.put("categoryId", "");
            // With a store selected the customer id is sent and uid is empty; otherwise customerId
            // is empty and uid comes from getUserIdentifier, which returns getUid() on this path.
            if (userPrefs.isStoreSelected()) {
                data.put("customerId", customerId);
                data.put("uid", "");
            } else {
                data.put("customerId", "");
                data.put("uid", getUserIdentifier(userPrefs));
            }
            data.put("pagesize", String.valueOf(20));
            data.put("sortType", sortType);
            data.put("sortOrder", sortBy);
            data.put("substoreId", substore);
            data.put("search_data", searchData);
            data.put("currentpage", "1");
            if (!userPrefs.isStoreSelected() && !TextUtils.isEmpty(userPrefs.getActiveAreaName())) {
                data.put("area", userPrefs.getActiveAreaName());
            } else {
                data.put("area", "");
            }
            if (!userPrefs.isStoreSelected() && !TextUtils.isEmpty(userPrefs.getActiveTelrirenStoreId())) {
                if (!TextUtils.isEmpty(userPrefs.getSessionType())) {
                    if (userPrefs.getSessionType().equalsIgnoreCase("telriren")) {
                        data.put("tower_code", userPrefs.getActiveTelrirenStoreId());
                    } else {
                        data.put("tower_code", "");
                    }
                } else {
                    data.put("tower_code", "");
                }
            } else {
                data.put("tower_code", "");
            }
            if (!userPrefs.isStoreSelected() && !TextUtils.isEmpty(userPrefs.getActiveDeliveryMode())) {
                data.put("delivery_type", userPrefs.getActiveDeliveryMode());
            } else {
                data.put("delivery_type", "");
            }
            if (!TextUtils.isEmpty(userPrefs.getSessionType())) {
                data.put("store_type", userPrefs.getSessionType());
            } else {
                data.put("store_type", "");
            }
            // Filters are the last key, and null or empty filters give an empty JsonArray; unlike
            // buildFilteredProductParams, this method does not set SortState.jsonPayload.
            data.put("filters", buildFiltersJson(filters));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return data;
    }
}
