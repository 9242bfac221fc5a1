/*
 * Holds one detail record as eight strings that can travel between Android components as a
 * Parcelable, plus three fields that only the list row reads. The Parcel constructor and
 * writeToParcel together define the parceled form: a single string array in a fixed order, which
 * both methods must keep identical.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailParcel
        implements Parcelable {

    /**
     * Android requires a static CREATOR field on every Parcelable so it can rebuild instances from
     * a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new DetailParcelCreator();

    private String code;
    private String amount;
    private String status;
    private String note;
    private String date;
    private String type;
    private String name;
    private String reference;

    public DetailParcel() {
    }

    /**
     * Reads back the one array written by writeToParcel into a fixed array of 8 slots, and slot i
     * maps to entry i of that array. For example, slot 4 is amount and slot 7 is note, so the
     * count and order here must match writeToParcel exactly.
     */
    public DetailParcel(Parcel in) {
        String[] data = new String[8];
        in.readStringArray(data);
        code = data[0];
        name = data[1];
        type = data[2];
        date = data[3];
        amount = data[4];
        status = data[5];
        reference = data[6];
        note = data[7];
    }

    public final String getType() {
        return type;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getNote() {
        return note;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    /**
     * Returning 0 declares that the parceled data holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setReference(String reference) {
        this.reference = reference;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // All eight parceled fields go out as one array. Reordering, adding or removing an entry
        // here needs the same change in the Parcel constructor, or values land in the wrong fields
        // when read back.
        String[] data = new String[]{code, name, type, date, amount, status, reference, note};
        parcel.writeStringArray(data);
    }

    // Filled from the list reply and read back only by the list row (ItemListActivity in
    // app.client.mobile.ui); they are not written to the parcel.
    private String iconUrl;
    private String description;
    private String category;

    public final String getName() {
        return name;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    /**
     * Price has no field of its own and overwrites amount. Whichever of setAmount or setPrice is
     * called last is the value that gets parceled in slot 4.
     */
    public final void setPrice(String price) {
        this.amount = price;
    }
}
