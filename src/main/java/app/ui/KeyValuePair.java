/*
 * Serializable holder for one string key and one string value; both are null until set and neither
 * is checked for format.
 */
package app.ui;

import java.io.Serializable;

@SuppressWarnings("unused")
public final class KeyValuePair implements Serializable {

    public String getKey() { return key; }

    public void setKey(String value) { key = value; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }

    private String key;
    private String value;
}
