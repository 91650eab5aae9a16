/*
 * Pairs an identifier with a link, bound by Gson from the keys identifier and link even though the
 * Java fields are named identifierName and linkURL.
 */
package com.dornerel.jo.data_model.new_home_design;

import com.google.gson.annotations.SerializedName;

public class OnlinePresence {
    @SerializedName("identifier")
    private String identifierName;
    @SerializedName("link")
    private String linkURL;

    /**
     * Leaves both fields null; Gson can use it to create an instance before filling fields from
     * JSON.
     */
    public OnlinePresence() {
    }

    /**
     * Builds an entry in code from the two values given directly, without going through JSON.
     */
    public OnlinePresence(String identifierName, String linkURL) {
        this.identifierName = identifierName;
        this.linkURL = linkURL;
    }

    public String getIdentifierName() {
        return identifierName;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public void setIdentifierName(String identifierName) {
        this.identifierName = identifierName;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    @Override
    public String toString() {
        return "OnlinePresence{" +
                "identifierName='" + identifierName + '\'' +
                ", linkURL='" + linkURL + '\'' +
                '}';
    }
}
