/*
 * Holds one gift-card transaction as seven strings set and read through paired accessors, with no
 * checks or conversions. Points, date and time stay as text, so any sum, sort or date comparison
 * must parse them first. The class is Serializable, which lets a list of these ride along inside
 * GiftCardResModel.
 */
package com.dornerel.jo.data_model.gift_card_model;

import java.io.Serializable;

public class GiftCardTransactionDetails implements Serializable
{

    /**
     * Points come back exactly as stored. A signed or decimal value is left as text for the caller
     * to parse.
     */
    public String getPoints()
    {
        return points;
    }

    public String getReference()
    {
        return reference;
    }

    /**
     * Date and time are separate strings, so building one moment in time means joining and parsing
     * both.
     */
    public String getTransactionDate()
    {
        return transactionDate;
    }

    public String getTransactionStatus()
    {
        return transactionStatus;
    }

    public String getTransactionTime()
    {
        return transactionTime;
    }

    public String getTransactionTitle()
    {
        return transactionTitle;
    }

    public String getTransactionType()
    {
        return transactionType;
    }

    public void setPoints(String points)
    {
        this.points = points;
    }

    public void setReference(String reference)
    {
        this.reference = reference;
    }

    public void setTransactionDate(String transactionDate)
    {
        this.transactionDate = transactionDate;
    }

    public void setTransactionStatus(String transactionStatus)
    {
        this.transactionStatus = transactionStatus;
    }

    public void setTransactionTime(String transactionTime)
    {
        this.transactionTime = transactionTime;
    }

    public void setTransactionTitle(String transactionTitle)
    {
        this.transactionTitle = transactionTitle;
    }

    public void setTransactionType(String transactionType)
    {
        this.transactionType = transactionType;
    }

    /**
     * No field is transient, so all seven strings take part in Java serialization.
     */
    private String points;
    private String reference;
    private String transactionDate;
    private String transactionStatus;
    private String transactionTime;
    private String transactionTitle;
    private String transactionType;
}
