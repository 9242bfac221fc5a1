/*
 * Gson model for one loan record. Each field is filled from the JSON key in its SerializedName,
 * and Expose keeps the field in use when Gson is set to skip unannotated fields. Remaining
 * principal, tenor, installment, due date, status and region have only getters; plafond, tenor and
 * installmentAmount have only setters; the identity, registration, account and VA numbers have
 * both.
 */
package app.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LoanInfo {

    public String getRemainingPrincipal() { return remainingPrincipal; }

    public Integer getRemainingTenor() { return remainingTenor; }

    public String getInstallment() { return installment; }

    public String getDueDate() { return dueDate; }

    public String getLoanStatus() { return loanStatus; }

    public String getIdentityNumber() { return identityNumber; }

    public void setIdentityNumber(String value) { identityNumber = value; }

    public String getRegNoCfos() { return regNoCfos; }

    public void setRegNoCfos(String value) { regNoCfos = value; }

    public String getAccountNumber() { return accountNumber; }

    public void setAccountNumber(String value) { accountNumber = value; }

    public String getVaNumber() { return vaNumber; }

    public void setVaNumber(String value) { vaNumber = value; }

    public String getRegion() { return region; }

    public void setPlafond(String value) { plafond = value; }

    public void setTenor(String value) { tenor = value; }

    public void setInstallmentAmount(String value) { installmentAmount = value; }

    /**
     * Amounts and dates arrive as strings and are kept exactly as the JSON sends them, with no
     * parsing.
     */
    @SerializedName("SisaPokok") @Expose private String remainingPrincipal;
    /**
     * This is the only numeric field: a missing or JSON-null key leaves it null, so unboxing it
     * without a check throws NullPointerException.
     */
    @SerializedName("SisaTenor") @Expose private Integer remainingTenor;
    @SerializedName("Cicilan") @Expose private String installment;
    @SerializedName("JatuhTempo") @Expose private String dueDate;
    @SerializedName("StatusPinjaman") @Expose private String loanStatus;
    @SerializedName("nik") @Expose private String identityNumber;
    @SerializedName("apregno_CFOS") @Expose private String regNoCfos;
    @SerializedName("accNo_RENLARA") @Expose private String accountNumber;
    @SerializedName("noVA") @Expose private String vaNumber;
    @SerializedName("wilayah") @Expose private String region;
    @SerializedName("plafond") @Expose private String plafond;
    @SerializedName("tenor") @Expose private String tenor;
    @SerializedName("angsuran") @Expose private String installmentAmount;
}
