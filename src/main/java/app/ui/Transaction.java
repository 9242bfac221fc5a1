/*
 * Parcelable transaction record whose 36 fields travel through a parcel as a single 36-string
 * array. Longs, booleans and amounts are written with toString and rebuilt with Long.parseLong,
 * Boolean.valueOf and the BigDecimal string constructor. The five dates are formatted and parsed
 * with DateFormatter patterns taken from StringTableDecoder. The slot order in writeToParcel and
 * in the Parcel constructor must match index by index. startTime, endTime and createdTime sit at
 * the end, in slots 33 to 35, after the five extra strings.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlara.mb.util.DateFormatter;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Transaction implements Parcelable {

	public static final Parcelable.Creator CREATOR = new TransactionCreator();

	private String code;

	private String name;

	private String category;

	private String bank;

	private String accountNo;

	private String status;

	private Long userId;

	private String kind;

	private BigDecimal amount;

	private BigDecimal fee;

	private String phone;

	private String email;

	private Date updatedTime;

	private Date date;

	private String address;

	private String city;

	private String province;

	private String zipCode;

	private Boolean active;

	private Long maxCount;

	private Boolean enabled;

	private Long limit;

	private String note;

	private BigDecimal balance;

	private String remark;

	private String tag;

	private String label;

	private String extra1;

	private String extra2;

	private String extra3;

	private String extra4;

	private String extra5;

	private Date startTime;

	private Date endTime;

	private Date createdTime;

	private Long id;

	/**
	 * Every Long, Boolean and BigDecimal field gets a non-null starting value, so writeToParcel's
	 * toString calls have something to work on. Each date starts at the current time.
	 */
	public Transaction() {
		this.id = 0L;
		this.userId = 0L;
		this.amount = BigDecimal.ZERO;
		this.fee = BigDecimal.ZERO;
		this.balance = BigDecimal.ZERO;
		this.date = Calendar.getInstance().getTime();
		this.active = false;
		this.maxCount = 0L;
		this.enabled = true;
		this.limit = 0L;
		this.startTime = Calendar.getInstance().getTime();
		this.endTime = Calendar.getInstance().getTime();
		this.createdTime = Calendar.getInstance().getTime();
		this.updatedTime = Calendar.getInstance().getTime();
	}

	/**
	 * Defaults are set first and are then overwritten by values parsed from the parcel.
	 */
	public Transaction(Parcel in) {
		this.id = 0L;
		this.amount = BigDecimal.ZERO;
		this.fee = BigDecimal.ZERO;
		this.balance = BigDecimal.ZERO;
		this.date = Calendar.getInstance().getTime();
		this.active = false;
		this.maxCount = 0L;
		this.enabled = true;
		this.limit = 0L;
		this.startTime = Calendar.getInstance().getTime();
		this.endTime = Calendar.getInstance().getTime();
		this.createdTime = Calendar.getInstance().getTime();

		// The length must be 36 to match writeToParcel, because readStringArray throws when the
		// lengths differ.
		String[] data = new String[36];
		in.readStringArray(data);
		// Long.parseLong and the BigDecimal constructor throw on a null or non-numeric slot. The
		// id, userId, amount, fee, maxCount, limit and balance slots must therefore always carry
		// numbers.
		this.id = Long.parseLong(data[0]);
		this.code = data[1];
		this.name = data[2];
		this.category = data[3];
		this.bank = data[4];
		this.accountNo = data[5];
		this.status = data[6];
		this.userId = Long.parseLong(data[7]);
		this.kind = data[8];
		this.amount = new BigDecimal(data[9]);
		this.fee = new BigDecimal(data[10]);
		this.phone = data[11];
		this.email = data[12];
		// The parses run in order. A ParseException on one date ends the block, so that date and
		// the dates after it keep the values they had before the block.
		try {
			this.updatedTime = DateFormatter.forPattern(
					io.codec.StringTableDecoder.decodeString(9649)).parse(
					data[13]);
			this.date = DateFormatter.forPattern(
					io.codec.StringTableDecoder.decodeString(9650)).parse(
					data[14]);
			this.startTime = DateFormatter.forPattern(
					io.codec.StringTableDecoder.decodeString(9651))
					.parse(data[33]);
			this.endTime = DateFormatter.forPattern(
					io.codec.StringTableDecoder.decodeString(9652))
					.parse(data[34]);
			this.createdTime = DateFormatter.forPattern(
					io.codec.StringTableDecoder.decodeString(9653))
					.parse(data[35]);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		this.address = data[15];
		this.city = data[16];
		this.province = data[17];
		this.zipCode = data[18];
		// Boolean.valueOf yields true only for the text true, ignoring case. Any other text, or
		// null, gives false.
		this.active = Boolean.valueOf(data[19]);
		this.maxCount = Long.parseLong(data[20]);
		this.enabled = Boolean.valueOf(data[21]);
		this.limit = Long.parseLong(data[22]);
		this.note = data[23];
		this.balance = new BigDecimal(data[24]);
		this.remark = data[25];
		this.tag = data[26];
		this.label = data[27];
		this.extra1 = data[28];
		this.extra2 = data[29];
		this.extra3 = data[30];
		this.extra4 = data[31];
		this.extra5 = data[32];
	}

	public final Long getId() {
		return this.id;
	}

	public final void setId(Long newVal) {
		this.id = newVal;
	}

	public final void setPhone(String inputString) {
		this.phone = inputString;
	}

	public final void setAmount(BigDecimal inputString) {
		this.amount = inputString;
	}

	public final void setDate(Date inputString) {
		this.date = inputString;
	}

	public final BigDecimal getAmount() {
		return this.amount;
	}

	public final void setEmail(String inputString) {
		this.email = inputString;
	}

	public final void setStartTime(Date inputString) {
		this.startTime = inputString;
	}

	public final String getPhone() {
		return this.phone;
	}

	public final void setCode(String inputString) {
		this.code = inputString;
	}

	public final String getEmail() {
		return this.email;
	}

	public final void setName(String inputString) {
		this.name = inputString;
	}

	public int describeContents() {
		return 0;
	}

	public final Date getDate() {
		return this.date;
	}

	public final void setLabel(String inputString) {
		this.label = inputString;
	}

	public final String getCode() {
		return this.code;
	}

	public final String getName() {
		return this.name;
	}

	public final String getLabel() {
		return this.label;
	}

	public final Date getStartTime() {
		return this.startTime;
	}

	/**
	 * The array order here is the contract that the Parcel constructor reads by index. For
	 * example, slot 9 holds amount and slot 33 holds startTime. id, userId, amount, fee, active,
	 * maxCount, enabled, limit and balance must be non-null here, because toString is called on
	 * each. Each date pattern must parse back with its counterpart in the constructor.
	 */
	public void writeToParcel(Parcel out, int flags) {
		String[] data = new String[] {
				this.id.toString(),
				this.code,
				this.name,
				this.category,
				this.bank,
				this.accountNo,
				this.status,
				this.userId.toString(),
				this.kind,
				this.amount.toString(),
				this.fee.toString(),
				this.phone,
				this.email,
				DateFormatter.forPattern(
						io.codec.StringTableDecoder.decodeString(9654))
						.format(this.updatedTime),
				DateFormatter.forPattern(
						io.codec.StringTableDecoder.decodeString(9655))
						.format(this.date), this.address, this.city,
				this.province, this.zipCode, this.active.toString(),
				this.maxCount.toString(), this.enabled.toString(),
				this.limit.toString(), this.note, this.balance.toString(),
				this.remark, this.tag, this.label, this.extra1, this.extra2,
				this.extra3, this.extra4, this.extra5,
				DateFormatter.forPattern(
						io.codec.StringTableDecoder.decodeString(9656))
						.format(this.startTime),
				DateFormatter.forPattern(
						io.codec.StringTableDecoder.decodeString(9657))
						.format(this.endTime),
				DateFormatter.forPattern(
						io.codec.StringTableDecoder.decodeString(9658))
						.format(this.createdTime) };

		out.writeStringArray(data);
	}

}
