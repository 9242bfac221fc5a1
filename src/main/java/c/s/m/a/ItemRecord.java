/*
 * Holds one record of text fields, a count and an amount as a Serializable bean with a getter and
 * setter for each field, except count, which can be set but has no getter. Nothing is validated or
 * derived: each setter stores its argument and each getter returns it, which is null until set.
 */
package c.s.m.a;

import java.io.Serializable;

public final class ItemRecord
        implements Serializable
{
    private String status;
    private String label;
    /**
     * Dates are kept as plain Strings; nothing here parses or checks their format.
     */
    private String createdAt;
    private Integer count;
    /**
     * A Double holds binary floating point, so 0.1 plus 0.2 gives 0.30000000000000004, and a null
     * amount throws NullPointerException if unboxed into a double.
     */
    private Double amount;
    private String note;
    private String updatedAt;
    private String description;
    private String category;
    private String owner;
    private String reference;

    public final Double getAmount()
    {
        return this.amount;
    }

    public final void setAmount(Double paramDouble)
    {
        this.amount = paramDouble;
    }

    /**
     * count has no getter, so after this call it can be read only through serialization or
     * reflection.
     */
    public final void setCount(Integer paramInteger)
    {
        this.count = paramInteger;
    }

    public final void setLabel(String paramString)
    {
        this.label = paramString;
    }

    public final String getLabel()
    {
        return this.label;
    }

    public final void setDescription(String paramString)
    {
        this.description = paramString;
    }

    public final String getDescription()
    {
        return this.description;
    }

    public final void setCategory(String paramString)
    {
        this.category = paramString;
    }

    public final String getCategory()
    {
        return this.category;
    }

    public final void setNote(String paramString)
    {
        this.note = paramString;
    }

    public final String getNote()
    {
        return this.note;
    }

    public final void setStatus(String paramString)
    {
        this.status = paramString;
    }

    public final String getStatus()
    {
        return this.status;
    }

    public final void setReference(String paramString)
    {
        this.reference = paramString;
    }

    public final String getReference()
    {
        return this.reference;
    }

    public final void setCreatedAt(String paramString)
    {
        this.createdAt = paramString;
    }

    public final String getCreatedAt()
    {
        return this.createdAt;
    }

    public final void setUpdatedAt(String paramString)
    {
        this.updatedAt = paramString;
    }

    public final String getUpdatedAt()
    {
        return this.updatedAt;
    }

    public final void setOwner(String paramString)
    {
        this.owner = paramString;
    }

    public final String getOwner()
    {
        return this.owner;
    }
}
