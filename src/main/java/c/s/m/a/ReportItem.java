/*
 * Serializable holder for one report entry made of six strings, a boxed amount and a boxed count.
 * Every field starts null; amount and count can be set, but the class offers no getter for them,
 * and no value is validated.
 */
package c.s.m.a;

import java.io.Serializable;

public final class ReportItem implements Serializable {

    public String getTitle() { return title; }

    public void setTitle(String value) { title = value; }

    public String getLabel() { return label; }
    public void setLabel(String value) { label = value; }

    public String getCode() { return code; }

    public void setCode(String value) { code = value; }

    public String getReference() { return reference; }
    public void setReference(String value) { reference = value; }

    public String getNote() { return note; }

    public void setNote(String value) { note = value; }

    public void setAmount(Double value) { amount = value; }

    public void setCount(Integer value) { count = value; }

    public String getSubtitle() { return subtitle; }

    public void setSubtitle(String value) { subtitle = value; }

    private String title;
    private String label;
    private String code;
    private String reference;
    private String note;
    /**
     * Boxed, so a value that was never set reads as null rather than 0.
     */
    private Double amount;
    private Integer count;
    private String subtitle;
}
