/*
 * Parcelable pair of a code and a label, passed through a parcel as a two-string array in the
 * order code, then label.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class StringPair implements Parcelable {

	public static final Parcelable.Creator CREATOR = new StringPairCreator();

	private String code;

	private String label;

	public StringPair() {
	}

	public StringPair(Parcel in) {
		// The length 2 must match the array writeToParcel writes, because readStringArray throws
		// when the lengths differ.
		String[] data = new String[2];

		in.readStringArray(data);
		this.code = data[0];
		this.label = data[1];
	}

	public final String getCode() {
		return this.code;
	}

	public final void setCode(String inputString) {
		this.code = inputString;
	}

	public final String getLabel() {
		return this.label;
	}

	public final void setLabel(String inputString) {
		this.label = inputString;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		String[] data = new String[] { this.code, this.label };

		out.writeStringArray(data);
	}

}
