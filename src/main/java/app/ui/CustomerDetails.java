/*
 * Carries one record of reference, merchant, terminal, channel, account and status values as a
 * Serializable bean with no serialVersionUID, so Java derives one from the class shape and adding
 * or removing members changes it, which makes earlier serialized copies fail to load. Values go in
 * through setters and most come back through getters; statusCode, branchCode, transactionDate and
 * remark can be set but have no getter.
 */
package app.ui;

import java.io.Serializable;

public final class CustomerDetails
        implements Serializable
{
    private String referenceNumber;
    private String transactionDate;
    private String merchantCode;
    private String merchantName;
    private String terminalId;
    private String channel;
    private String branchCode;
    private String accountName;
    /**
     * A boxed Integer, so it stays null until setStatusCode runs; with no getter it is read only
     * through serialization or reflection.
     */
    private Integer statusCode;
    private String message;
    private String currency;
    private String remark;

    /**
     * Returns the stored message or null; no default text is substituted.
     */
    public final String getMessage()
    {
        return this.message;
    }

    public final void setStatusCode(Integer paramInteger)
    {
        this.statusCode = paramInteger;
    }

    public final void setMessage(String paramString)
    {
        this.message = paramString;
    }

    public final String getAccountName()
    {
        return this.accountName;
    }

    /**
     * Setters store their argument as given, with no trimming or null check.
     */
    public final void setAccountName(String paramString)
    {
        this.accountName = paramString;
    }

    public final String getReferenceNumber()
    {
        return this.referenceNumber;
    }

    public final void setReferenceNumber(String paramString)
    {
        this.referenceNumber = paramString;
    }

    public final String getMerchantName()
    {
        return this.merchantName;
    }

    public final void setBranchCode(String paramString)
    {
        this.branchCode = paramString;
    }

    public final String getMerchantCode()
    {
        return this.merchantCode;
    }

    public final void setTransactionDate(String paramString)
    {
        this.transactionDate = paramString;
    }

    public final String getTerminalId()
    {
        return this.terminalId;
    }

    public final void setMerchantName(String paramString)
    {
        this.merchantName = paramString;
    }

    public final String getChannel()
    {
        return this.channel;
    }

    public final void setMerchantCode(String paramString)
    {
        this.merchantCode = paramString;
    }

    public final String getCurrency()
    {
        return this.currency;
    }

    public final void setTerminalId(String paramString)
    {
        this.terminalId = paramString;
    }

    public final void setChannel(String paramString)
    {
        this.channel = paramString;
    }

    public final void setCurrency(String paramString)
    {
        this.currency = paramString;
    }

    public final void setRemark(String paramString)
    {
        this.remark = paramString;
    }
}
