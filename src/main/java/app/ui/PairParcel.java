/*
 * Carries a label and a value between Android components as a Parcelable. writeToParcel writes
 * both as a two-element string array and the Parcel constructor reads them back, so label must
 * stay first and value second in both methods.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class PairParcel
        implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ParcelCreator();

    private String label;
    private String value;

    public PairParcel() {
    }

    public PairParcel(Parcel in) {
        String[] data = new String[2];
        in.readStringArray(data);
        label = data[0];
        value = data[1];
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String varValue) {
        this.value = varValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        String[] data = new String[]{label, value};
        parcel.writeStringArray(data);
    }
}
