/*
 * Builds a JSON string with fixed platform and version values.
 */
package app.session2;

import android.content.Context;

import com.dornerel.jo.utilities.ErrorReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppVersionProvider {

    public static String buildAppInfoJson(Context ctx) {
        JSONObject obj;
        try {
            Map<String, String> params = new HashMap<>();
            params.put("platform", "Android");
            params.put("version_code", String.valueOf(14));
            params.put("version_name", "1.5");
            obj = new JSONObject(params);
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
            obj = null;
        }
        // If building the object throws, the exception is logged and an empty string is returned,
        // never null.
        return obj != null ? obj.toString() : "";
    }
}
