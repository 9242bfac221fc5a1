/*
 * Holds a token, a secret and an active flag for one session; the class is Serializable and none
 * of its fields is transient, so serializing it writes the secret as well as the token.
 */
package app.ui;

import java.io.Serializable;

public final class AuthSession
        implements Serializable
{
    private String token;
    private String secret;
    private boolean active;

    public final void setToken(String paramString)
    {
        this.token = paramString;
    }

    public final void setActive(boolean paramBoolean)
    {
        this.active = paramBoolean;
    }

    public final boolean getActive()
    {
        return this.active;
    }

    public final String getToken()
    {
        return this.token;
    }

    public final void setSecret(String paramString)
    {
        this.secret = paramString;
    }

    public final String getSecret()
    {
        return this.secret;
    }
}
