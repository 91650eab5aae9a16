/*
 * Holds a gift card's balance and status as unparsed strings. It is Serializable, so it can travel
 * inside GiftCardResModel whenever that object is serialized.
 */
package com.dornerel.jo.data_model.gift_card_model;

import java.io.Serializable;

public class GiftCardDetails implements Serializable
{
    private String balance;
    private String giftCardStatus;

    public String getBalance()
    {
        return balance;
    }

    public String getGiftCardStatus()
    {
        return giftCardStatus;
    }

    public void setBalance(String balance)
    {
        this.balance = balance;
    }

    public void setGiftCardStatus(String giftCardStatus)
    {
        this.giftCardStatus = giftCardStatus;
    }
}
