/*
 * Groups several strings with a list of StoreModel entries: a token, a key, show_popup and status
 * values, a redirect URL, and manage_hiku. Nothing is annotated, so Gson would use the field names
 * as JSON keys. The getter and setter pass the store list by reference. None of the string values
 * is parsed here; callers decide how each one is interpreted.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_registration_model;

import java.util.List;

class StoredetailsModel {
    private String token;
    private String key;
    /**
     * Kept as a String, not a boolean, so a check must match the exact text received. A value such
     * as "1" will not equal "true".
     */
    private String show_popup;
    private String status;
    private String redirect_url;
    private String manage_hiku;
    /**
     * Null when it was never set or the key is absent from the JSON. An empty JSON array gives an
     * empty list instead. Callers iterating it should handle both cases.
     */
    private List <StoreModel> store;

    public StoredetailsModel() {
    }

    public String getKey() {
        return key;
    }

    public String getManage_hiku() {
        return manage_hiku;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getShow_popup() {
        return show_popup;
    }

    public String getStatus() {
        return status;
    }

    public List<StoreModel> getStore() {
        return store;
    }

    public String getToken() {
        return token;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setManage_hiku(String manage_hiku) {
        this.manage_hiku = manage_hiku;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setShow_popup(String show_popup) {
        this.show_popup = show_popup;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStore(List <StoreModel> store) {
        this.store = store;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // The store list prints through List.toString, which calls StoreModel.toString for each
        // entry in order.
        return "StoredetailsModel{" +
                "token='" + token + '\'' +
                ", key='" + key + '\'' +
                ", show_popup='" + show_popup + '\'' +
                ", status='" + status + '\'' +
                ", redirect_url='" + redirect_url + '\'' +
                ", manage_hiku='" + manage_hiku + '\'' +
                ", store=" + store +
                '}';
    }

    public StoredetailsModel(String token, String key, String show_popup, String status, String redirect_url, String manage_hiku, List<StoreModel> store) {
        this.token = token;
        this.key = key;
        this.show_popup = show_popup;
        this.status = status;
        this.redirect_url = redirect_url;
        this.manage_hiku = manage_hiku;
        this.store = store;
    }
}
