package app.ui;

/**
 * The account details in the JSON payload OtpActivity's caller passes: the account number and the
 * account holder's name, read with Gson.
 */
public class OtpResponse {
    private String noRek;
    private String accountName;

    public String getNoRek() {
        return noRek;
    }

    public String getAccountName() {
        return accountName;
    }
}
