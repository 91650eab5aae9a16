/*
 * Gson model for the wallet transaction history reply: status, message, total record count and
 * available credit, plus the list of TransactionDataModel rows under the JSON key
 * "transactionData". All scalar values are Strings, so counts and amounts arrive as text for the
 * caller to parse.
 */
package com.dornerel.jo.data_model.wallet_model.transaction_history_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TransactionHistoryResponseModel {

    /**
     * Here the annotation is written as SerializedName in full, while line 561 uses the imported
     * short
     * name; both refer to the same annotation.
     */
    @com.google.gson.annotations.SerializedName("status")
    private String status;

    @com.google.gson.annotations.SerializedName("totalRecords")
    private String totalRecords;

    @com.google.gson.annotations.SerializedName("message")
    private String message;

    @com.google.gson.annotations.SerializedName("availableCredit")
    private String availableCredit;

    /**
     * Gson fills this with one TransactionDataModel per array element; if the reply has no such
     * key, the list stays null rather than empty.
     */
    @SerializedName("transactionData")
    private List<TransactionDataModel> transactionDataModelList;

    public String getAvailableCredit() {
        return availableCredit;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalRecords() {
        return totalRecords;
    }

    public List<TransactionDataModel> getTransactionDataModelList() {
        return transactionDataModelList;
    }

    public void setAvailableCredit(String availableCredit) {
        this.availableCredit = availableCredit;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }

    public void setTransactionDataModelList(List<TransactionDataModel> transactionDataModelList) {
        this.transactionDataModelList = transactionDataModelList;
    }

    @Override
    @NotNull
    public String toString() {
        return "TransactionHistoryResponseModel{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", availableCredit='" + availableCredit + '\'' +
                ", totalRecords='" + totalRecords + '\'' +
                ", transactionDataModelList=" + transactionDataModelList +
                '}';
    }
}
