/*
 * Holds the filters applied to a loyalty transaction list, maps them to JSON keys through Gson,
 * and moves them between Android components as a Parcelable. writeToParcel writes the five strings
 * and then the store list, and the private Parcel constructor reads them back in the same order,
 * reached by Android through CREATOR. Dates and amounts stay as strings, with no parsing or range
 * check here, so nothing compares the minimum amount with the maximum.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_transaction_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyTransactionFilterAppliedModel implements Parcelable
{
    @SerializedName("from_date")
    private String from_date;

    @SerializedName("to_date")
    private String to_date;

    @SerializedName("max_total_amt")
    private String max_total_amt;

    @SerializedName("min_total_amt")
    private String min_total_amt;

    @SerializedName("invoice_number")
    private String invoice_number;

    /**
     * The JSON key says store code, but the value is a list of store models, and each element
     * keeps its own selected flag.
     */
    @SerializedName("tsc_store_code")
    private List<LoyaltyStoreDetailModel> tsc_store_code_list;

    /**
     * Android calls createFromParcel to rebuild one filter and newArray to size arrays of them,
     * and a Parcelable without a static CREATOR cannot be unparcelled.
     */
    public static final Creator<LoyaltyTransactionFilterAppliedModel> CREATOR = new Creator<LoyaltyTransactionFilterAppliedModel>()
    {
        @Override
        public LoyaltyTransactionFilterAppliedModel createFromParcel(Parcel in)
        {
            return new LoyaltyTransactionFilterAppliedModel(in);
        }

        @Override
        public LoyaltyTransactionFilterAppliedModel[] newArray(int size)
        {
            return new LoyaltyTransactionFilterAppliedModel[size];
        }
    };

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getFrom_date()
    {
        return from_date;
    }

    public String getInvoice_number()
    {
        return invoice_number;
    }

    public String getMax_total_amt()
    {
        return max_total_amt;
    }

    public String getMin_total_amt()
    {
        return min_total_amt;
    }

    public String getTo_date()
    {
        return to_date;
    }

    public List<LoyaltyStoreDetailModel> getTsc_store_code_list()
    {
        return tsc_store_code_list;
    }

    public void setFrom_date(String from_date)
    {
        this.from_date = from_date;
    }

    public void setInvoice_number(String invoice_number)
    {
        this.invoice_number = invoice_number;
    }

    public void setMax_total_amt(String max_total_amt)
    {
        this.max_total_amt = max_total_amt;
    }

    public void setMin_total_amt(String min_total_amt)
    {
        this.min_total_amt = min_total_amt;
    }

    public void setTo_date(String to_date)
    {
        this.to_date = to_date;
    }

    public void setTsc_store_code_list(List<LoyaltyStoreDetailModel> tsc_store_code_list)
    {
        this.tsc_store_code_list = tsc_store_code_list;
    }

    @Override
    public String toString() {
        return "LoyaltyTransactionFilterAppliedModel{" +
                "from_date='" + from_date + '\'' +
                ", to_date='" + to_date + '\'' +
                ", max_total_amt='" + max_total_amt + '\'' +
                ", min_total_amt='" + min_total_amt + '\'' +
                ", invoice_number='" + invoice_number + '\'' +
                ", tsc_store_code_list=" + tsc_store_code_list +
                '}';
    }

    /**
     * The write order is the read contract. Adding, removing or reordering a value here needs the
     * same change in the Parcel constructor, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(from_date);
        dest.writeString(to_date);
        dest.writeString(max_total_amt);
        dest.writeString(min_total_amt);
        dest.writeString(invoice_number);
        dest.writeList(tsc_store_code_list);
    }

    public LoyaltyTransactionFilterAppliedModel()
    {
    }

    /**
     * Stores the given list reference itself, so later changes made through that list also show in
     * this filter.
     */
    public LoyaltyTransactionFilterAppliedModel(String from_date, String to_date, String max_total_amt, String min_total_amt, String invoice_number, List<LoyaltyStoreDetailModel> tsc_store_code_list) {
        this.from_date = from_date;
        this.to_date = to_date;
        this.max_total_amt = max_total_amt;
        this.min_total_amt = min_total_amt;
        this.invoice_number = invoice_number;
        this.tsc_store_code_list = tsc_store_code_list;
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A parcel written with any other layout would
     * shift every field.
     */
    private LoyaltyTransactionFilterAppliedModel(Parcel in)
    {
        from_date = in.readString();
        to_date = in.readString();
        max_total_amt = in.readString();
        min_total_amt = in.readString();
        invoice_number = in.readString();
        // The list is allocated before readList fills it, so the field is never null after
        // unparcelling.
        tsc_store_code_list = new ArrayList<>();
        // Passing the store model's class loader lets the stored elements resolve to that class
        // when they are read back.
        in.readList(tsc_store_code_list, LoyaltyStoreDetailModel.class.getClassLoader());
    }
}
