/*
 * Holds one row of a loyalty transaction history as Gson maps it from JSON. The same object also
 * carries the paging values records, total_pages, total_record, page_size and current_page. Every
 * value is kept as a string, amounts and page counts included, so callers must parse numbers
 * themselves and handle null or non-numeric text. The five-argument constructor fills only the
 * transaction fields and leaves every paging field null.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_transaction_model;

import com.google.gson.annotations.SerializedName;

public class TransactionDetailsModel {

    @SerializedName("trans_date")
    private String trans_date;

    @SerializedName("invoice_number")
    private String invoice_number;

    /**
     * Gson's string handling accepts JSON numbers, so a total sent as 12.5 is stored as the text
     * "12.5" with no rounding or currency handling here.
     */
    @SerializedName("trans_total")
    private String trans_total;

    @SerializedName("points_earned")
    private String points_earned;

    @SerializedName("store_name")
    private String store_name;

    @SerializedName("records")
    private String records;

    /**
     * A JSON value of 3 is stored as the text "3". Turning it into an int for paging is left to
     * the caller, and the field is null when the key is missing.
     */
    @SerializedName("total_pages")
    private String total_pages;

    @SerializedName("total_record")
    private String total_record;

    @SerializedName("page_size")
    private String page_size;

    @SerializedName("current_page")
    private String current_page;

    public TransactionDetailsModel() {
    }

    public String getCurrent_page() {
        return current_page;
    }

    public String getInvoice_number() {
        return invoice_number;
    }

    public String getPage_size() {
        return page_size;
    }

    public String getPoints_earned() {
        return points_earned;
    }

    public String getRecords() {
        return records;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getTotal_pages() {
        return total_pages;
    }

    public String getTotal_record() {
        return total_record;
    }

    public String getTrans_date() {
        return trans_date;
    }

    public String getTrans_total() {
        return trans_total;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public void setInvoice_number(String invoice_number) {
        this.invoice_number = invoice_number;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public void setPoints_earned(String points_earned) {
        this.points_earned = points_earned;
    }

    public void setRecords(String records) {
        this.records = records;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setTotal_pages(String total_pages) {
        this.total_pages = total_pages;
    }

    public void setTotal_record(String total_record) {
        this.total_record = total_record;
    }

    public void setTrans_date(String trans_date) {
        this.trans_date = trans_date;
    }

    public void setTrans_total(String trans_total) {
        this.trans_total = trans_total;
    }

    /**
     * Prints every field, with unset ones, such as the paging values after the short constructor,
     * shown as the text null.
     */
    @Override
    public String toString() {
        return "TransactionDetailsModel{" +
                "trans_date='" + trans_date + '\'' +
                ", invoice_number='" + invoice_number + '\'' +
                ", trans_total='" + trans_total + '\'' +
                ", points_earned='" + points_earned + '\'' +
                ", store_name='" + store_name + '\'' +
                ", records='" + records + '\'' +
                ", total_pages='" + total_pages + '\'' +
                ", total_record='" + total_record + '\'' +
                ", page_size='" + page_size + '\'' +
                ", current_page='" + current_page + '\'' +
                '}';
    }

    /**
     * All five parameters are strings, so swapping two arguments still compiles and silently
     * stores values in the wrong fields.
     */
    public TransactionDetailsModel(String trans_date, String invoice_number, String trans_total, String points_earned, String store_name)
    {
        this.trans_date = trans_date;
        this.invoice_number = invoice_number;
        this.trans_total = trans_total;
        this.points_earned = points_earned;
        this.store_name = store_name;
    }
}
