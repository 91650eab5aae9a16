/*
 * Describes one store by three strings: an id, a code and a name. It is the element type of the
 * store list in StoredetailsModel. With no annotations, a Gson mapping would match the keys
 * store_id, code and name exactly.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_registration_model;

class StoreModel {
    private String store_id;
    private String code;
    private String name;

    public StoreModel() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    @Override
    public String toString() {
        return "StoreModel{" +
                "store_id='" + store_id + '\'' +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * The order is store_id, code, name. All three are String, so swapped arguments compile
     * silently.
     */
    public StoreModel(String store_id, String code, String name) {
        this.store_id = store_id;
        this.code = code;
        this.name = name;
    }
}
