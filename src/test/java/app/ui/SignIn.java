package app.ui;

import io.codec.StringTableDecoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * The session a sign-in leaves: LoginActivity fills it from the server's answer. The answer's keys
 * are hidden strings, all one empty key here, so an answer carries one value and every session
 * value takes it. AppUtils2.handleResponse takes an answer under that key for a server notice, so
 * the answer is handed to the fill that a handled answer reaches.
 */
public final class SignIn {

    public static void answer(String value) {
        try {
            Robolectric.buildActivity(LoginActivity.class).setup().get()
                    .openSession(new JSONObject().put(StringTableDecoder.decodeString(4011), value));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }
}
