/*
 * Mutable holder for one postal address as five separate strings, with a getter and setter for
 * each part; nothing is validated or normalized, and each part stays null until its setter is
 * called.
 */
package app.ui;

@SuppressWarnings("unused")
public final class AddressInfo {

    public String getStreet() { return street; }

    public void setStreet(String value) { street = value; }

    public String getCity() { return city; }

    public void setCity(String value) { city = value; }

    public String getProvince() { return province; }

    public void setProvince(String value) { province = value; }

    public String getPostalCode() { return postalCode; }

    public void setPostalCode(String value) { postalCode = value; }

    public String getCountry() { return country; }

    public void setCountry(String value) { country = value; }

    private String street;
    private String city;
    private String province;
    private String postalCode;
    private String country;
}
