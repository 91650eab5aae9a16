package pay.model;

import json.Included;
import json.JsonKey;

/**
 * Request block serialised under "Do_UsrAuth". Note its session key "UsrSessnUID" differs from
 * AppInfo's "UsrSessID".
 */
public class UserAuth {
    @Included
    @JsonKey("UsrSessnUID")
    private String usrSessnUid;
    @Included
    @JsonKey("AuthTyp")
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
