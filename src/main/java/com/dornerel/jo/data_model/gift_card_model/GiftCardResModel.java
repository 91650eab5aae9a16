/*
 * Bundles one gift-card reply: status, message, a cursor string, the card's details and its
 * transactions. Getters return the stored references, so changing the returned list or details
 * object changes this model. Java serialization also walks the nested details and each
 * transaction, and both of those classes are Serializable.
 */
package com.dornerel.jo.data_model.gift_card_model;

import java.io.Serializable;
import java.util.List;

public class GiftCardResModel implements Serializable
{

    /**
     * Passed through untouched; no method here reads or derives it.
     */
    private String cursor;
    private GiftCardDetails giftCardDetail;

    public String getCursor()
    {
        return cursor;
    }

    public GiftCardDetails getGiftCardDetail()
    {
        return giftCardDetail;
    }

    public String getMessage()
    {
        return message;
    }

    public String getStatus()
    {
        return status;
    }

    public List<GiftCardTransactionDetails> getTransactionData()
    {
        return transactionData;
    }

    public void setCursor(String cursor)
    {
        this.cursor = cursor;
    }

    public void setGiftCardDetail(GiftCardDetails giftCardDetail)
    {
        this.giftCardDetail = giftCardDetail;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setTransactionData(List<GiftCardTransactionDetails> transactionData)
    {
        this.transactionData = transactionData;
    }

    private String message;
    private String status;
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<GiftCardTransactionDetails> transactionData;

}
