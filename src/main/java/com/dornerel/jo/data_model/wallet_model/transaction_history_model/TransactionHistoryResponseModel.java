package com.dornerel.jo.data_model.wallet_model.transaction_history_model;

import e2.c_2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Wallet history page: status, record count, available credit and the list of transactions.
 */
public class TransactionHistoryResponseModel {

    /**
     * Here the annotation is written as e2.c_2 in full, while line 561 uses the imported short
     * name; both refer to the same annotation.
     */
    @e2.c_2("status")
    private String status;

    /**
     * Held as a String, so it has to be parsed before it can be compared with the list size.
     */
    @e2.c_2("totalRecords")
    private String totalRecords;

    @e2.c_2("message")
    private String message;

    @e2.c_2("availableCredit")
    private String availableCredit;

    /**
     * May be null if the key is missing, so check for null before iterating.
     */
    @c_2("transactionData")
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
