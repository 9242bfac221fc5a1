/*
 * Describes one tier read from JSON by Gson: nominal bounds as BigDecimal, four tenor values as
 * Integer, three placement strings and a name. It has only getters, so from Java the values come
 * solely from Gson or other reflection, and it is Serializable.
 */
package app.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public final class TimeDepositTier
        implements Serializable
{
    /**
     * Snake-case keys map to camel-case Java names through the annotations.
     */
    @SerializedName("nominal_min")
    @Expose
    private BigDecimal nominalMin;

    @SerializedName("penempatan_arp")
    @Expose
    private String penempatanArp;

    /**
     * Integer rather than int, so a missing key gives null, and unboxing that into an int throws
     * NullPointerException.
     */
    @SerializedName("tenor6")
    @Expose
    private Integer tenor6;

    @SerializedName("tenor1")
    @Expose
    private Integer tenor1;

    @SerializedName("penempatan_narp")
    @Expose
    private String penempatanNarp;

    @SerializedName("nominal_max")
    @Expose
    private BigDecimal nominalMax;

    @SerializedName("tenor3")
    @Expose
    private Integer tenor3;

    @SerializedName("penempatan_aro")
    @Expose
    private String penempatanAro;

    /**
     * The key nama maps to a different Java name, so keep the annotation string when renaming this
     * field.
     */
    @SerializedName("nama")
    @Expose
    private String name;

    @SerializedName("tenor12")
    @Expose
    private Integer tenor12;

    public final BigDecimal getNominalMin()
    {
        return this.nominalMin;
    }

    public final Integer getTenor6()
    {
        return this.tenor6;
    }

    public final Integer getTenor1()
    {
        return this.tenor1;
    }

    public final Integer getTenor3()
    {
        return this.tenor3;
    }

    public final String getPenempatanAro()
    {
        return this.penempatanAro;
    }

    public final String getPenempatanArp()
    {
        return this.penempatanArp;
    }

    public final BigDecimal getNominalMax()
    {
        return this.nominalMax;
    }

    public final Integer getTenor12()
    {
        return this.tenor12;
    }

    public final String getName()
    {
        return this.name;
    }

    public final String getPenempatanNarp()
    {
        return this.penempatanNarp;
    }
}
