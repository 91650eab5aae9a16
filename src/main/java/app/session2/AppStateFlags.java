/*
 * Holds two process-wide static values, a ready flag and a homestore response; the instance
 * setters write to those shared statics.
 */
package app.session2;

import com.dornerel.jo.data_model.new_homestore_model.HomestoreResponseNew;

public class AppStateFlags {
    public static boolean ready;
    public static HomestoreResponseNew homestoreResponse;

    public void setReady(boolean isReady) {
        ready = isReady;
    }

    public void setHomestoreResponse(HomestoreResponseNew response) {
        homestoreResponse = response;
    }
}
