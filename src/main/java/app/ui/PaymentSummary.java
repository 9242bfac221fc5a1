/*
 * Parcelable holder for a name, a note and four BigDecimal amounts, carried through a parcel as a
 * six-string array. writeToParcel and the Parcel constructor must agree on the slot order: name,
 * principal, fee, tax, total, note. Amounts travel as their decimal string form and are rebuilt
 * with the BigDecimal string constructor.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class PaymentSummary implements Parcelable {

	/**
	 * Parcelable requires this static CREATOR field to rebuild instances from a parcel.
	 */
	public static final Parcelable.Creator CREATOR = new PaymentSummaryCreator();

	private String name;

	private BigDecimal principal;

	private String note;

	private BigDecimal fee;

	private BigDecimal tax;

	private BigDecimal total;

	public PaymentSummary() {
	}

	public PaymentSummary(Parcel in) {
		// The length 6 must equal the length of the array writeToParcel writes. readStringArray
		// fills the array in place and throws when the lengths differ.
		String[] data = new String[6];

		in.readStringArray(data);
		this.name = data[0];
		// Each amount is parsed only when its slot is non-null, so an amount that was null before
		// parcelling comes back null.
		if (data[1] != null) {
			this.principal = new BigDecimal(data[1]);
		}
		if (data[2] != null) {
			this.fee = new BigDecimal(data[2]);
		}

		if (data[3] != null) {
			this.tax = new BigDecimal(data[3]);
		}

		if (data[4] != null) {
			this.total = new BigDecimal(data[4]);
		}
		this.note = data[5];
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(String inputString) {
		this.name = inputString;
	}

	public final void setPrincipal(BigDecimal newVal) {
		this.principal = newVal;
	}

	public final BigDecimal getPrincipal() {
		return this.principal;
	}

	public final void setNote(String newVal) {
		this.note = newVal;
	}

	public final void setFee(BigDecimal newVal) {
		this.fee = newVal;
	}

	public final BigDecimal getFee() {
		return this.fee;
	}

	public final void setTax(BigDecimal newVal) {
		this.tax = newVal;
	}

	public final BigDecimal getTax() {
		return this.tax;
	}

	public final void setTotal(BigDecimal newVal) {
		this.total = newVal;
	}

	public final BigDecimal getTotal() {
		return this.total;
	}

	public final String getNote() {
		return this.note;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		// unset amounts stay null so the reading constructor can skip them
		String[] data = new String[] { this.name,
				this.principal == null ? null : this.principal.toString(),
				this.fee == null ? null : this.fee.toString(),
				this.tax == null ? null : this.tax.toString(),
				this.total == null ? null : this.total.toString(), this.note };

		out.writeStringArray(data);
	}

}
