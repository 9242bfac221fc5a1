/*
 * Builds an insurance payment request for Gson: it adds insurance, contact and pricing fields to
 * the payment fields inherited from PaymentBase, and Gson writes both sets of keys into one JSON
 * object. Callers fill it through setters; address1 has no setter and can only be cleared.
 */
package app.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class InsuranceRequest
        extends PaymentBase
{
    /**
     * The keys insurancePeriodDate, tokenLp and hardCopyFee match keys in InsuranceDetails, with
     * the same Java types. Adding a field here whose key repeats a PaymentBase key makes Gson
     * reject the class with an IllegalArgumentException.
     */
    @SerializedName("insurancePeriodDate")
    @Expose
    private String insurancePeriodDate;

    @SerializedName("tokenLp")
    @Expose
    private String tokenLp;

    @SerializedName("insuranceName")
    @Expose
    private String insuranceName;

    @SerializedName("productType")
    @Expose
    private String productType;

    @SerializedName("paymentFreq")
    @Expose
    private String paymentFreq;

    @SerializedName("epolicyFlag")
    @Expose
    private String epolicyFlag;

    @SerializedName("address1")
    @Expose
    private String address1;

    @SerializedName("mobilePhone")
    @Expose
    private String mobilePhone;

    @SerializedName("premium")
    @Expose
    private BigDecimal premium;

    @SerializedName("hardCopyFee")
    @Expose
    private BigDecimal hardCopyFee;

    @SerializedName("productDenomId")
    @Expose
    private Long productDenomId;

    /**
     * Sets address1 to null; since Gson by default does not serialize nulls, the address1 key is
     * then left out of the JSON.
     */
    public final void clearAddress1()
    {
        this.address1 = null;
    }

    public final void setProductDenomId(Long paramLong)
    {
        this.productDenomId = paramLong;
    }

    public final void setInsuranceName(String paramString)
    {
        this.insuranceName = paramString;
    }

    public final void setPremium(BigDecimal paramBigDecimal)
    {
        this.premium = paramBigDecimal;
    }

    public final void setProductType(String paramString)
    {
        this.productType = paramString;
    }

    public final void setHardCopyFee(BigDecimal paramBigDecimal)
    {
        this.hardCopyFee = paramBigDecimal;
    }

    public final void setPaymentFreq(String paramString)
    {
        this.paymentFreq = paramString;
    }

    public final void setEpolicyFlag(String paramString)
    {
        this.epolicyFlag = paramString;
    }

    public final void setMobilePhone(String paramString)
    {
        this.mobilePhone = paramString;
    }


    public final void setInsurancePeriodDate(String paramString)
    {
        this.insurancePeriodDate = paramString;
    }

    public final void setTokenLp(String paramString)
    {
        this.tokenLp = paramString;
    }
}
