/*
 * Pairs a product denomination id, a provider code and a price, mapped to JSON by Gson and both
 * readable and writable from Java.
 */
package app.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class ProductPrice
{
    @SerializedName("productDenomId")
    @Expose
    private Long productDenomId;

    @SerializedName("providerCode")
    @Expose
    private String providerCode;

    /**
     * Null until set or parsed; compare prices with compareTo, since equals also checks scale.
     */
    @SerializedName("price")
    @Expose
    private BigDecimal price;

    /**
     * A boxed Long, so a missing id comes back as null rather than 0.
     */
    public final Long getProductDenomId()
    {
        return this.productDenomId;
    }

    public final void setProductDenomId(Long paramLong)
    {
        this.productDenomId = paramLong;
    }

    public final void setProviderCode(String paramString)
    {
        this.providerCode = paramString;
    }

    public final void setPrice(BigDecimal paramBigDecimal)
    {
        this.price = paramBigDecimal;
    }

    public final BigDecimal getPrice()
    {
        return this.price;
    }

    public final String getProviderCode()
    {
        return this.providerCode;
    }
}
