/*
 * Holds two strings fixed at construction: with no setters, no method can change them afterwards,
 * and null is accepted for either one.
 */
package app.ui;

public final class StringPair2
{
    private String first;
    private String second;

    public StringPair2(String paramString1, String paramString2)
    {
        this.first = paramString1;
        this.second = paramString2;
    }

    public final String getFirst()
    {
        return this.first;
    }

    public final String getSecond()
    {
        return this.second;
    }
}
