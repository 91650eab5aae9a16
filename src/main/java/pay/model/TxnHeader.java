/*
 * Gson data holder for the transaction header, with five exposed string fields written under their
 * SerializedName keys. Only merchTxnUid has a getter, so it is the one header value that can be
 * read back from the object.
 */
package pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TxnHeader {
    @Expose
    @SerializedName("PayFor")
    private String payFor;
    @Expose
    @SerializedName("Txn_HDR")
    private String txnHdr;
    @Expose
    @SerializedName("BKY_Txn_UID")
    private String bkyTxnUid;
    @Expose
    @SerializedName("Merch_Txn_UID")
    private String merchTxnUid;
    /**
     * The key is written exactly as hashMac, in lower camel case, unlike the other keys in this
     * class.
     */
    @Expose
    @SerializedName("hashMac")
    private String hashMac;

    public String getMerchTxnUid() {
        return merchTxnUid;
    }

    public void setBkyTxnUid(String bkyTxnUid) {
        this.bkyTxnUid = bkyTxnUid;
    }

    public void setHashMac(String hashMac) {
        this.hashMac = hashMac;
    }

    public void setMerchTxnUid(String merchTxnUid) {
        this.merchTxnUid = merchTxnUid;
    }

    public void setPayFor(String payFor) {
        this.payFor = payFor;
    }

    public void setTxnHdr(String txnHdr) {
        this.txnHdr = txnHdr;
    }

    /**
     * merch_Txn_UID is printed without surrounding quotes, unlike the other values.
     */
    @Override
    public String toString() {
        return "Do_TxnHdr{" +
                "payFor='" + payFor + '\'' +
                ", txn_HDR='" + txnHdr + '\'' +
                ", bKY_Txn_UID='" + bkyTxnUid + '\'' +
                ", merch_Txn_UID=" + merchTxnUid +
                ", hashMac='" + hashMac + '\'' +
                '}';
    }
}
