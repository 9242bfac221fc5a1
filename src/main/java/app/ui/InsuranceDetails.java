/*
 * Receives insurance details from JSON through Gson: each field is marked @Expose with its key,
 * and most have only getters, so from Java they are filled solely by Gson or other reflection.
 * Only the four nominalFree amounts have setters, letting callers replace them after parsing. The
 * class is not final, though every method is.
 */
package app.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class InsuranceDetails
{
    /**
     * The Java name differs from the key, so renaming this field is harmless but changing the
     * annotation string breaks the mapping; the keys ket, ket2, ket3 and ket4 likewise land in
     * remark to remark4.
     */
    @SerializedName("tipeInsurancePeriod")
    @Expose
    private String insurancePeriodType;

    /**
     * Gson reads a BigDecimal from a JSON number or numeric string without binary rounding; a
     * non-numeric value makes parsing fail with a JsonSyntaxException, and a missing key leaves
     * null.
     */
    @SerializedName("hardCopyFee")
    @Expose
    private BigDecimal hardCopyFee;

    @SerializedName("ket")
    @Expose
    private String remark;

    @SerializedName("ket2")
    @Expose
    private String remark2;

    @SerializedName("ket3")
    @Expose
    private String remark3;

    @SerializedName("ket4")
    @Expose
    private String remark4;

    /**
     * BigDecimal equality counts scale, so 1.0 and 1.00 are not equals(); compare amounts with
     * compareTo, which returns 0 for that pair.
     */
    @SerializedName("nominalFree")
    @Expose
    private BigDecimal nominalFree;

    @SerializedName("nominalFree2")
    @Expose
    private BigDecimal nominalFree2;

    @SerializedName("nominalFree3")
    @Expose
    private BigDecimal nominalFree3;

    @SerializedName("nominalFree4")
    @Expose
    private BigDecimal nominalFree4;

    @SerializedName("insurancePeriodDate")
    @Expose
    private String insurancePeriodDate;

    @SerializedName("tokenLp")
    @Expose
    private String tokenLp;

    @SerializedName("urlWebview")
    @Expose
    private String urlWebview;

    public final String getInsurancePeriodType()
    {
        return this.insurancePeriodType;
    }

    public final void setNominalFree(BigDecimal paramBigDecimal)
    {
        this.nominalFree = paramBigDecimal;
    }

    public final BigDecimal getHardCopyFee()
    {
        return this.hardCopyFee;
    }

    public final void setNominalFree2(BigDecimal paramBigDecimal)
    {
        this.nominalFree2 = paramBigDecimal;
    }

    public final String getRemark()
    {
        return this.remark;
    }

    public final void setNominalFree3(BigDecimal paramBigDecimal)
    {
        this.nominalFree3 = paramBigDecimal;
    }

    public final String getRemark2()
    {
        return this.remark2;
    }

    public final void setNominalFree4(BigDecimal paramBigDecimal)
    {
        this.nominalFree4 = paramBigDecimal;
    }

    public final String getRemark3()
    {
        return this.remark3;
    }

    public final String getRemark4()
    {
        return this.remark4;
    }

    public final BigDecimal getNominalFree()
    {
        return this.nominalFree;
    }

    public final BigDecimal getNominalFree2()
    {
        return this.nominalFree2;
    }

    public final BigDecimal getNominalFree3()
    {
        return this.nominalFree3;
    }

    public final BigDecimal getNominalFree4()
    {
        return this.nominalFree4;
    }

    public final String getInsurancePeriodDate()
    {
        return this.insurancePeriodDate;
    }

    public final String getTokenLp()
    {
        return this.tokenLp;
    }

    public final String getUrlWebview()
    {
        return this.urlWebview;
    }
}
