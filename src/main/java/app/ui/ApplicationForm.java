/*
 * Collects form values as plain strings in a final class with no annotations: every field has a
 * setter, but only ten have getters (fields 9, 12, 15, 18, 21, 24, 36, 39, 45 and 54). Values go
 * in one at a time through the setters and come out only through those getters or by reflection;
 * nothing checks or relates one field to another. Fields start null and stay null until their
 * setter runs, so any getter may return null.
 */
package app.ui;

public final class ApplicationForm
{
    /**
     * Fields are declared in the order 27 to 52, then 1, then 53 to 57, then 2 to 26, rather than
     * by number; the setters follow the same order, so look a field up by name, not by position.
     */
    private String field27;
    private String field28;
    private String field29;
    private String field30;
    private String field31;
    private String field32;
    private String field33;
    private String field34;
    private String field35;
    private String field36;
    private String field37;
    private String field38;
    private String field39;
    private String field40;
    private String field41;
    private String field42;
    private String field43;
    private String field44;
    private String field45;
    private String field46;
    private String field47;
    private String field48;
    private String field49;
    private String field50;
    private String field51;
    private String field52;
    /**
     * field1 sits between field52 and field53 in declaration order, and like most fields it has a
     * setter but no getter.
     */
    private String field1;
    private String field53;
    private String field54;
    private String field55;
    private String field56;
    private String field57;
    /**
     * field2 through field26 close the list; of these, only field9, field12, field15, field18,
     * field21 and field24 can be read back through a getter.
     */
    private String field2;
    private String field3;
    private String field4;
    private String field5;
    private String field6;
    private String field7;
    private String field8;
    private String field9;
    private String field10;
    private String field11;
    private String field12;
    private String field13;
    private String field14;
    private String field15;
    private String field16;
    private String field17;
    private String field18;
    private String field19;
    private String field20;
    private String field21;
    private String field22;
    private String field23;
    private String field24;
    private String field25;
    private String field26;

    /**
     * Each setter overwrites its field with the argument unchanged, null included, so calling it
     * twice keeps only the last value; among fields 27 to 52, only field36, field39 and field45
     * can be read back.
     */
    public final void setField27(String paramString)
    {
        this.field27 = paramString;
    }

    public final void setField28(String paramString)
    {
        this.field28 = paramString;
    }

    public final void setField29(String paramString)
    {
        this.field29 = paramString;
    }

    public final void setField30(String paramString)
    {
        this.field30 = paramString;
    }

    public final void setField31(String paramString)
    {
        this.field31 = paramString;
    }

    public final void setField32(String paramString)
    {
        this.field32 = paramString;
    }

    public final void setField33(String paramString)
    {
        this.field33 = paramString;
    }

    public final void setField34(String paramString)
    {
        this.field34 = paramString;
    }

    public final void setField35(String paramString)
    {
        this.field35 = paramString;
    }

    public final void setField36(String paramString)
    {
        this.field36 = paramString;
    }

    public final void setField37(String paramString)
    {
        this.field37 = paramString;
    }

    public final void setField38(String paramString)
    {
        this.field38 = paramString;
    }

    public final void setField39(String paramString)
    {
        this.field39 = paramString;
    }

    public final void setField40(String paramString)
    {
        this.field40 = paramString;
    }

    public final void setField41(String paramString)
    {
        this.field41 = paramString;
    }

    public final void setField42(String paramString)
    {
        this.field42 = paramString;
    }

    public final void setField43(String paramString)
    {
        this.field43 = paramString;
    }

    public final void setField44(String paramString)
    {
        this.field44 = paramString;
    }

    public final void setField45(String paramString)
    {
        this.field45 = paramString;
    }

    public final void setField46(String paramString)
    {
        this.field46 = paramString;
    }

    public final void setField47(String paramString)
    {
        this.field47 = paramString;
    }

    public final void setField48(String paramString)
    {
        this.field48 = paramString;
    }

    public final void setField49(String paramString)
    {
        this.field49 = paramString;
    }

    public final void setField50(String paramString)
    {
        this.field50 = paramString;
    }

    public final void setField51(String paramString)
    {
        this.field51 = paramString;
    }

    public final void setField52(String paramString)
    {
        this.field52 = paramString;
    }

    /**
     * Returns field9 as last set by setField9, or null if that setter never ran.
     */
    public final String getField9()
    {
        return this.field9;
    }

    public final void setField1(String paramString)
    {
        this.field1 = paramString;
    }

    public final void setField53(String paramString)
    {
        this.field53 = paramString;
    }

    public final void setField54(String paramString)
    {
        this.field54 = paramString;
    }

    public final void setField55(String paramString)
    {
        this.field55 = paramString;
    }

    public final void setField56(String paramString)
    {
        this.field56 = paramString;
    }

    /**
     * field57 is the highest-numbered field, and it has a setter only.
     */
    public final void setField57(String paramString)
    {
        this.field57 = paramString;
    }

    /**
     * Like the other getters, reads the field directly with no default, so callers must handle
     * null.
     */
    public final String getField12()
    {
        return this.field12;
    }

    public final void setField2(String paramString)
    {
        this.field2 = paramString;
    }

    public final String getField15()
    {
        return this.field15;
    }

    public final void setField3(String paramString)
    {
        this.field3 = paramString;
    }

    public final String getField18()
    {
        return this.field18;
    }

    public final void setField4(String paramString)
    {
        this.field4 = paramString;
    }

    public final String getField21()
    {
        return this.field21;
    }

    public final void setField5(String paramString)
    {
        this.field5 = paramString;
    }

    public final String getField24()
    {
        return this.field24;
    }

    public final void setField6(String paramString)
    {
        this.field6 = paramString;
    }

    /**
     * One of the few getters among fields 27 to 57; field36 is filled only by setField36.
     */
    public final String getField36()
    {
        return this.field36;
    }

    public final void setField7(String paramString)
    {
        this.field7 = paramString;
    }

    /**
     * Returns field39 or null; setField39 is the only method in this class that writes it.
     */
    public final String getField39()
    {
        return this.field39;
    }

    public final void setField8(String paramString)
    {
        this.field8 = paramString;
    }

    /**
     * Returns field45 exactly as setField45 stored it, and null until then.
     */
    public final String getField45()
    {
        return this.field45;
    }

    public final void setField9(String paramString)
    {
        this.field9 = paramString;
    }

    /**
     * The only getter among fields 53 to 57; field53, field55, field56 and field57 can be set but
     * not read back from Java.
     */
    public final String getField54()
    {
        return this.field54;
    }

    /**
     * Fields 10, 11, 13, 14, 16, 17, 19, 20, 22, 23, 25 and 26 have only setters, so values stored
     * through them cannot be read by other Java code without reflection.
     */
    public final void setField10(String paramString)
    {
        this.field10 = paramString;
    }

    public final void setField11(String paramString)
    {
        this.field11 = paramString;
    }

    public final void setField12(String paramString)
    {
        this.field12 = paramString;
    }

    public final void setField13(String paramString)
    {
        this.field13 = paramString;
    }

    public final void setField14(String paramString)
    {
        this.field14 = paramString;
    }

    public final void setField15(String paramString)
    {
        this.field15 = paramString;
    }

    public final void setField16(String paramString)
    {
        this.field16 = paramString;
    }

    public final void setField17(String paramString)
    {
        this.field17 = paramString;
    }

    public final void setField18(String paramString)
    {
        this.field18 = paramString;
    }

    public final void setField19(String paramString)
    {
        this.field19 = paramString;
    }

    public final void setField20(String paramString)
    {
        this.field20 = paramString;
    }

    public final void setField21(String paramString)
    {
        this.field21 = paramString;
    }

    public final void setField22(String paramString)
    {
        this.field22 = paramString;
    }

    public final void setField23(String paramString)
    {
        this.field23 = paramString;
    }

    public final void setField24(String paramString)
    {
        this.field24 = paramString;
    }

    public final void setField25(String paramString)
    {
        this.field25 = paramString;
    }

    /**
     * Setting field26 affects no other field, since no method here reads one field to fill
     * another.
     */
    public final void setField26(String paramString)
    {
        this.field26 = paramString;
    }
}
