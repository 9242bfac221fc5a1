/*
 * Holds one applicant's profile as a bean that Gson maps to and from JSON, using the key named on
 * each field. Every field is an object type that starts as null, and Gson by default leaves null
 * fields out of the JSON it writes, so a value never set is simply absent from the output. Only
 * three values can be read back from Java, through getNoRek, getNocif and getAccountName; the rest
 * are write-only from Java.
 */
package app.ui;

import com.google.gson.annotations.SerializedName;

public class ApplicantProfile
{
    @SerializedName("pekerjaanBo")
    private String pekerjaanBo;

    @SerializedName("jabatanBo")
    private String jabatanBo;

    @SerializedName("alamatKantorBo")
    private String alamatKantorBo;

    @SerializedName("nikBo")
    private String nikBo;

    @SerializedName("npwpBo")
    private String npwpBo;

    @SerializedName("jenisKelaminBo")
    private String jenisKelaminBo;

    @SerializedName("statusBo")
    private String statusBo;

    /**
     * Kept as a String, so a leading zero or a leading plus sign survives, which a numeric type
     * would drop.
     */
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("sumberDanaBo")
    private String sumberDanaBo;

    @SerializedName("tlpKantorBo")
    private String tlpKantorBo;

    @SerializedName("kewarganegaraanBo")
    private String kewarganegaraanBo;

    /**
     * The only non-String field; as a boxed Long it can stay null, and a null id is left out of
     * Gson output rather than written as 0.
     */
    @SerializedName("customerId")
    private Long customerId;

    @SerializedName("noRek")
    private String noRek;

    @SerializedName("nocif")
    private String nocif;

    /**
     * Has no setter, so from Java it can only be filled by Gson when reading JSON or by other
     * reflection; getAccountName returns null until then.
     */
    @SerializedName("accountName")
    private String accountName;

    @SerializedName("accountNumber")
    private String accountNumber;

    @SerializedName("sumberDana")
    private String sumberDana;

    @SerializedName("jenisPenggunaan")
    private String jenisPenggunaan;

    @SerializedName("penghasilan")
    private String penghasilan;

    @SerializedName("jenisPekerjaan")
    private String jenisPekerjaan;

    @SerializedName("jabatan")
    private String jabatan;

    @SerializedName("tipeRekening")
    private String tipeRekening;

    /**
     * Stored as one String; nothing here splits or checks it, so its format is whatever the caller
     * sets.
     */
    @SerializedName("latLong")
    private String latLong;

    @SerializedName("modelDevice")
    private String modelDevice;

    @SerializedName("sessionId")
    private String sessionId;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("dataBo")
    private String dataBo;

    @SerializedName("namaBo")
    private String namaBo;

    @SerializedName("hubunganBo")
    private String hubunganBo;

    @SerializedName("alamatBo")
    private String alamatBo;

    @SerializedName("provinsiBo")
    private String provinsiBo;

    @SerializedName("kotaBo")
    private String kotaBo;

    @SerializedName("kecamatanBo")
    private String kecamatanBo;

    @SerializedName("kelurahanBo")
    private String kelurahanBo;

    @SerializedName("kodepostBo")
    private String kodepostBo;

    @SerializedName("tempatLahirBo")
    private String tempatLahirBo;

    @SerializedName("tglLahirBo")
    private String tglLahirBo;

    @SerializedName("penghasilanBo")
    private String penghasilanBo;

    /**
     * A plain String with no transient marker, so Gson serializes it like the other fields
     * whenever it is non-null.
     */
    @SerializedName("pin")
    private String pin;

    /**
     * Setters, like the getters, are final, so a subclass of this non-final class can add fields
     * but cannot change how these values are stored; none of them checks or trims its input, and
     * null is stored as given.
     */
    public final void setPekerjaanBo(String paramString)
    {
        this.pekerjaanBo = paramString;
    }

    public final void setJabatanBo(String paramString)
    {
        this.jabatanBo = paramString;
    }

    public final void setAlamatKantorBo(String paramString)
    {
        this.alamatKantorBo = paramString;
    }

    public final void setNikBo(String paramString)
    {
        this.nikBo = paramString;
    }

    public final void setNpwpBo(String paramString)
    {
        this.npwpBo = paramString;
    }

    public final void setJenisKelaminBo(String paramString)
    {
        this.jenisKelaminBo = paramString;
    }

    public final void setStatusBo(String paramString)
    {
        this.statusBo = paramString;
    }

    public final void setPhoneNumber(String paramString)
    {
        this.phoneNumber = paramString;
    }

    public final void setSumberDanaBo(String paramString)
    {
        this.sumberDanaBo = paramString;
    }

    public final void setTlpKantorBo(String paramString)
    {
        this.tlpKantorBo = paramString;
    }

    public final void setKewarganegaraanBo(String paramString)
    {
        this.kewarganegaraanBo = paramString;
    }

    /**
     * Returns the stored value as is, which may be null when neither setNoRek nor Gson has filled
     * it.
     */
    public final String getNoRek()
    {
        return this.noRek;
    }

    /**
     * Accepts null, which clears the id so that it drops out of Gson output.
     */
    public final void setCustomerId(Long paramLong)
    {
        this.customerId = paramLong;
    }

    public final void setNoRek(String paramString)
    {
        this.noRek = paramString;
    }

    public final String getNocif()
    {
        return this.nocif;
    }

    public final void setNocif(String paramString)
    {
        this.nocif = paramString;
    }

    public final String getAccountName()
    {
        return this.accountName;
    }

    public final void setAccountNumber(String paramString)
    {
        this.accountNumber = paramString;
    }

    public final void setSumberDana(String paramString)
    {
        this.sumberDana = paramString;
    }

    public final void setJenisPenggunaan(String paramString)
    {
        this.jenisPenggunaan = paramString;
    }

    public final void setPenghasilan(String paramString)
    {
        this.penghasilan = paramString;
    }

    public final void setJenisPekerjaan(String paramString)
    {
        this.jenisPekerjaan = paramString;
    }

    public final void setJabatan(String paramString)
    {
        this.jabatan = paramString;
    }

    public final void setTipeRekening(String paramString)
    {
        this.tipeRekening = paramString;
    }

    public final void setLatLong(String paramString)
    {
        this.latLong = paramString;
    }

    public final void setModelDevice(String paramString)
    {
        this.modelDevice = paramString;
    }

    public final void setSessionId(String paramString)
    {
        this.sessionId = paramString;
    }

    public final void setDeviceId(String paramString)
    {
        this.deviceId = paramString;
    }

    public final void setPin(String paramString)
    {
        this.pin = paramString;
    }

    public final void setDataBo(String paramString)
    {
        this.dataBo = paramString;
    }

    public final void setNamaBo(String paramString)
    {
        this.namaBo = paramString;
    }

    public final void setHubunganBo(String paramString)
    {
        this.hubunganBo = paramString;
    }

    public final void setAlamatBo(String paramString)
    {
        this.alamatBo = paramString;
    }

    public final void setProvinsiBo(String paramString)
    {
        this.provinsiBo = paramString;
    }

    public final void setKotaBo(String paramString)
    {
        this.kotaBo = paramString;
    }

    public final void setKecamatanBo(String paramString)
    {
        this.kecamatanBo = paramString;
    }

    public final void setKelurahanBo(String paramString)
    {
        this.kelurahanBo = paramString;
    }

    public final void setKodepostBo(String paramString)
    {
        this.kodepostBo = paramString;
    }

    public final void setTempatLahirBo(String paramString)
    {
        this.tempatLahirBo = paramString;
    }

    public final void setTglLahirBo(String paramString)
    {
        this.tglLahirBo = paramString;
    }

    public final void setPenghasilanBo(String paramString)
    {
        this.penghasilanBo = paramString;
    }
}
