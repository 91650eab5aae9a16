/*
 * Gson data holder for one transaction line: sub-merchant, payment method, amount and transaction
 * type, each exposed and written under its SerializedName key.
 */
package pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TxnDetail {
    @Expose
    @SerializedName("SubMerchUID")
    private String subMerchUid;
    @Expose
    @SerializedName("PayMthd")
    private String payMthd;
    /**
     * Amount is a String, so it is written as a JSON string exactly as set; nothing here parses or
     * checks it as a number.
     */
    @Expose
    @SerializedName("Amount")
    private String amount;
    @Expose
    @SerializedName("TxnType")
    private String txnType;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPayMthd(String payMthd) {
        this.payMthd = payMthd;
    }

    public void setSubMerchUid(String subMerchUid) {
        this.subMerchUid = subMerchUid;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    @Override
    public String toString() {
        return "Do_TxnDtl{" +
                "subMerchUID='" + subMerchUid + '\'' +
                ", payMthd='" + payMthd + '\'' +
                ", amount='" + amount + '\'' +
                ", txnType='" + txnType + '\'' +
                '}';
    }
}
