/*
 * Holds the payment fields shared with subclasses such as InsuranceRequest, each marked @Expose
 * and mapped to a JSON key by Gson. The fields are write-only through the final setters, though
 * subclasses and classes in this package can read the protected ones directly.
 */
package app.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class PaymentBase
{

    @SerializedName("accountNumber")
    @Expose
    protected String accountNumber;
    @SerializedName("billerCode")
    @Expose
    protected String billerCode;
    @SerializedName("billerName")
    @Expose
    protected String billerName;
    @SerializedName("productCode")
    @Expose
    protected String productCode;
    @SerializedName("productName")
    @Expose
    protected String productName;
    @SerializedName("providerCode")
    @Expose
    protected String providerCode;
    @SerializedName("customerReference")
    @Expose
    protected String customerReference;

    /**
     * Unlike the other fields it is private, so subclasses reach it only through setDenomination;
     * Gson still reads and writes it, because Gson includes superclass fields.
     */
    @SerializedName("denomination")
    @Expose
    private BigDecimal denomination;


    /**
     * Final, so a subclass cannot change how the amount is stored.
     */
    public final void setDenomination(BigDecimal paramBigDecimal)
    {
        this.denomination = paramBigDecimal;
    }

    public final void setAccountNumber(String paramString)
    {
        this.accountNumber = paramString;
    }

    public final void setBillerCode(String paramString)
    {
        this.billerCode = paramString;
    }

    public final void setBillerName(String paramString)
    {
        this.billerName = paramString;
    }

    public final void setProductCode(String paramString)
    {
        this.productCode = paramString;
    }

    public final void setProductName(String paramString)
    {
        this.productName = paramString;
    }

    public final void setProviderCode(String paramString)
    {
        this.providerCode = paramString;
    }

    public final void setCustomerReference(String paramString)
    {
        this.customerReference = paramString;
    }
}
