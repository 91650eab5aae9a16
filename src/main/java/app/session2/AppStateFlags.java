package app.session2;

import com.dornerel.jo.data_model.new_homestore_model.HomestoreResponseNew;

public class AppStateFlags {
    public static boolean ready;
    public static HomestoreResponseNew homestoreResponse;

    /**
     * Instance setters write static fields, so all instances share one value.
     */
    public void setReady(boolean isReady) {
        ready = isReady;
    }

    public void setHomestoreResponse(HomestoreResponseNew response) {
        homestoreResponse = response;
    }

    /**
     * Callers name the ready flag after what made the app ready (a login or a sign-up).
     */
    public void setLoginState(boolean isReady) {
        setReady(isReady);
    }

    public void setFlag(boolean isReady) {
        setReady(isReady);
    }

    public void setState(HomestoreResponseNew response) {
        setHomestoreResponse(response);
    }
}
