/*
 * Holds the origin, destination and fee that MenuActivity2 takes from a tapped row and passes to
 * the next screen as a Parcelable.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectionParcel
        implements Parcelable {

    public static final Parcelable.Creator CREATOR = new SelectionParcelCreator();

    private String origin;
    private String destination;
    private String fee;

    public SelectionParcel() {
    }

    /**
     * Reads back the three-element array written by writeToParcel, where slots 0, 1 and 2 are
     * origin, destination and fee. Both methods must keep that order and count.
     */
    public SelectionParcel(Parcel in) {
        String[] data = new String[3];
        in.readStringArray(data);
        origin = data[0];
        destination = data[1];
        fee = data[2];
    }

    public final String getOrigin() {
        return origin;
    }

    public final void setOrigin(String origin) {
        this.origin = origin;
    }

    public final String getDestination() {
        return destination;
    }

    public final void setDestination(String destination) {
        this.destination = destination;
    }

    public final String getFee() {
        return fee;
    }

    public final void setFee(String fee) {
        this.fee = fee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        String[] data = new String[]{origin, destination, fee};
        parcel.writeStringArray(data);
    }
}
