/*
 * A Gson model for one entry in a loyalty activity list. It records when the transaction happened,
 * its type, its points and status, and two receipt-related values. All nine values are Strings
 * read from the key named in each annotation, and a missing key leaves its field null.
 */
package com.dornerel.jo.data_model.loyalty_model.quanodex_my_activity;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson and callers use the implicit no-arg one and fill the fields
 * afterwards.
 */
public class QuanodexMyActivityModel {

    /**
     * Date and time arrive as two separate Strings. Sorting or combining entries by moment needs
     * both of them plus a parse, which this class does not do.
     */
    @SerializedName("transactionDate")
    private String transactionDate;

    @SerializedName("transactionTime")
    private String transactionTime;

    @SerializedName("points")
    private String points;

    @SerializedName("reference")
    private String reference;

    /**
     * newTransactionType and transactionType come from separate keys, and nothing here derives one
     * from the other, so code that shows a type must choose which one to read.
     */
    @SerializedName("newTransactionType")
    private String newTransactionType;

    @SerializedName("transactionType")
    private String transactionType;

    @SerializedName("transactionStatus")
    private String transactionStatus;

    /**
     * eReceiptLink and viewReceipt are separate fields; QuanodexReceiptModel in this package also
     * carries an eReceiptLink.
     */
    @SerializedName("eReceiptLink")
    private String eReceiptLink;

    @SerializedName("viewReceipt")
    private String viewReceipt;

    public String getNewTransactionType() {
        return newTransactionType;
    }

    public String getPoints() {
        return points;
    }

    public String getReference() {
        return reference;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getViewReceipt() {
        return viewReceipt;
    }

    /**
     * The accessors keep the field's lower-case e, so they are spelled geteReceiptLink and
     * seteReceiptLink rather than getEReceiptLink, and callers must use that spelling.
     */
    public String geteReceiptLink() {
        return eReceiptLink;
    }

    public void setNewTransactionType(String newTransactionType) {
        this.newTransactionType = newTransactionType;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setViewReceipt(String viewReceipt) {
        this.viewReceipt = viewReceipt;
    }

    public void seteReceiptLink(String eReceiptLink) {
        this.eReceiptLink = eReceiptLink;
    }

    /**
     * Prints all nine fields in declaration order, each value in single quotes.
     */
    @NonNull
    @Override
    public String toString() {
        return "QuanodexMyActivityModel{" +
                "transactionDate='" + transactionDate + '\'' +
                ", transactionTime='" + transactionTime + '\'' +
                ", points='" + points + '\'' +
                ", reference='" + reference + '\'' +
                ", newTransactionType='" + newTransactionType + '\'' +
                ", transactionType='" + transactionType + '\'' +
                ", transactionStatus='" + transactionStatus + '\'' +
                ", eReceiptLink='" + eReceiptLink + '\'' +
                ", viewReceipt='" + viewReceipt + '\'' +
                '}';
    }
}
