/*
 * Parcelable record of six strings, written to and read from a parcel as one array in the order
 * id, title, subtitle, category, status, remark. getCode, getName and getDescription, with their
 * setters, are second names for id, title and subtitle and share those same fields.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class StringRecord implements Parcelable {

	public static final Parcelable.Creator CREATOR = new StringRecordCreator();

	private String id;

	private String title;

	private String subtitle;

	private String category;

	private String status;

	private String remark;

	public StringRecord() {
	}

	/**
	 * iconUrl and productId are left null here, because the six-slot array holds nothing for them.
	 */
	public StringRecord(Parcel in) {
		// Slot order and length must stay in step with writeToParcel. Adding a parcelled field
		// means changing both methods and this length.
		String[] data = new String[6];

		in.readStringArray(data);
		this.id = data[0];
		this.title = data[1];
		this.subtitle = data[2];
		this.category = data[3];
		this.status = data[4];
		this.remark = data[5];
	}

	public final String getId() {
		return this.id;
	}

	public final void setId(String inputString) {
		this.id = inputString;
	}

	public final String getTitle() {
		return this.title;
	}

	public final void setTitle(String inputString) {
		this.title = inputString;
	}

	public final String getSubtitle() {
		return this.subtitle;
	}

	public final void setSubtitle(String inputString) {
		this.subtitle = inputString;
	}

	public final String getCategory() {
		return this.category;
	}

	public final void setCategory(String inputString) {
		this.category = inputString;
	}

	public int describeContents() {
		return 0;
	}

	public final String getStatus() {
		return this.status;
	}

	public final void setStatus(String inputString) {
		this.status = inputString;
	}

	public final String getRemark() {
		return this.remark;
	}

	public final void setRemark(String newVal) {
		this.remark = newVal;
	}

	public void writeToParcel(Parcel out, int flags) {
		String[] data = new String[] { this.id, this.title, this.subtitle,
				this.category, this.status, this.remark };

		out.writeStringArray(data);
	}

	// The list screen (PaymentListActivity in app.client.mobile.ui) names the id, title and
	// subtitle code, name and description; the icon and product id are not written to the parcel.
	private String iconUrl;
	private String productId;

	/**
	 * Reads the id field, so setCode and setId overwrite each other.
	 */
	public final String getCode() {
		return this.id;
	}

	public final void setCode(String code) {
		this.id = code;
	}

	/**
	 * Backed by title, so setName and setTitle change the same value.
	 */
	public final String getName() {
		return this.title;
	}

	public final void setName(String name) {
		this.title = name;
	}

	/**
	 * Backed by subtitle, so setDescription and setSubtitle change the same value.
	 */
	public final String getDescription() {
		return this.subtitle;
	}

	public final void setDescription(String description) {
		this.subtitle = description;
	}

	public final String getIconUrl() {
		return this.iconUrl;
	}

	public final void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public final String getProductId() {
		return this.productId;
	}

	public final void setProductId(String productId) {
		this.productId = productId;
	}
}
