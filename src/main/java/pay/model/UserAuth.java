/*
 * Gson data holder for a user session identifier and authentication type, written under
 * UsrSessnUID and AuthTyp; setters fill it and toString prints both.
 */
package pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAuth {
    @Expose
    @SerializedName("UsrSessnUID")
    private String usrSessnUid;
    @Expose
    @SerializedName("AuthTyp")
    private String authTyp;

    public void setAuthTyp(String authTyp) {
        this.authTyp = authTyp;
    }

    public void setUsrSessnUid(String usrSessnUid) {
        this.usrSessnUid = usrSessnUid;
    }

    @Override
    public String toString() {
        return "Do_UsrAuth{" +
                "usrSessnUID='" + usrSessnUid + '\'' +
                ", authTyp='" + authTyp + '\'' +
                '}';
    }
}
