/*
 * Top-level Gson request body that nests the other model blocks, each under its Do_ key, along
 * with the DBRqst string and a list of transaction details. Callers build it through setters. Only
 * the merchant detail, transaction header and merchantKey can be read back.
 */
package pay.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SplitPaymentRequest {
    @Expose
    @SerializedName("Do_Appinfo")
    private AppInfo appInfo;
    @Expose
    @SerializedName("Do_Dvcinfo")
    private DeviceInfo devInfo;
    @Expose
    @SerializedName("Do_TxnHdr")
    private TxnHeader txnHdr;
    @Expose
    @SerializedName("Do_MerchDtl")
    private MerchantDetail merchDtl;
    @Expose
    @SerializedName("Do_PyrDtl")
    private PayerDetail pyrDtl;
    @Expose
    @SerializedName("Do_MoreDtl")
    private MoreDetail moreDtl;
    @Expose
    @SerializedName("Do_MerchAuth")
    private MerchantAuth merchAuth;
    @Expose
    @SerializedName("Do_UsrAuth")
    private UserAuth usrAuth;
    @Expose
    @SerializedName("Do_WltDtl")
    private WalletDetail wltDtl;
    @Expose
    @SerializedName("DBRqst")
    private String dbRqst;
    /**
     * Has no Expose or SerializedName. A Gson built to exclude fields without Expose never writes
     * it, while a default Gson writes it under the key merchantKey; toString prints it either way.
     */
    private String merchantKey;
    /**
     * The explicit null matches the default. With Gson's default settings a null field is omitted,
     * so an unset list produces no Do_TxnDtl key.
     */
    @Expose
    @SerializedName("Do_TxnDtl")
    private List<TxnDetail> txnDtl = null;

    public MerchantDetail getMerchDtl() {
        return merchDtl;
    }

    public TxnHeader getTxnHdr() {
        return txnHdr;
    }

    public String getMerchantKey() {
        return merchantKey;
    }

    public void setDbRqst(String dbRqst) {
        this.dbRqst = dbRqst;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setDevInfo(DeviceInfo devInfo) {
        this.devInfo = devInfo;
    }

    public void setMerchAuth(MerchantAuth merchAuth) {
        this.merchAuth = merchAuth;
    }

    public void setMerchDtl(MerchantDetail merchDtl) {
        this.merchDtl = merchDtl;
    }

    public void setMoreDtl(MoreDetail moreDtl) {
        this.moreDtl = moreDtl;
    }

    public void setPyrDtl(PayerDetail pyrDtl) {
        this.pyrDtl = pyrDtl;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up when this
     * request is serialized.
     */
    public void setTxnDtl(List<TxnDetail> txnDtl) {
        this.txnDtl = txnDtl;
    }

    public void setTxnHdr(TxnHeader txnHdr) {
        this.txnHdr = txnHdr;
    }

    public void setUsrAuth(UserAuth usrAuth) {
        this.usrAuth = usrAuth;
    }

    public void setWltDtl(WalletDetail wltDtl) {
        this.wltDtl = wltDtl;
    }

    public void setMerchantKey(String merchantKey) {
        this.merchantKey = merchantKey;
    }

    /**
     * Nested blocks print through their own toString, giving one nested text; txnDtl prints
     * through List's toString, its entries in brackets.
     */
    @Override
    public String toString() {
        return "SplitPaymentAPIRequest{" +
                "do_Appinfo=" + appInfo +
                ", do_Dvcinfo=" + devInfo +
                ", do_TxnHdr=" + txnHdr +
                ", do_TxnDtl=" + txnDtl +
                ", do_MerchDtl=" + merchDtl +
                ", do_PyrDtl=" + pyrDtl +
                ", do_MoreDtl=" + moreDtl +
                ", do_MerchAuth=" + merchAuth +
                ", do_UsrAuth=" + usrAuth +
                ", do_WltDtl=" + wltDtl +
                ", dBRqst='" + dbRqst + '\'' +
                ", merchantKey='" + merchantKey + '\'' +
                '}';
    }
}
