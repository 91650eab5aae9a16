/*
 * Holds two contact values, a phone number and a messaging link, bound by Gson to keys that match
 * the field names exactly; either can be null when its key is absent.
 */
package com.dornerel.jo.data_model.new_home_design;

import com.google.gson.annotations.SerializedName;

public class ContactUs {
    @SerializedName("whatsApp_link")
    private String whatsApp_link;
    @SerializedName("phone_number")
    private String phone_number;

    public String getPhone_number() {
        return phone_number;
    }

    public String getWhatsApp_link() {
        return whatsApp_link;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setWhatsApp_link(String whatsApp_link) {
        this.whatsApp_link = whatsApp_link;
    }
}
