// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.b.b;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/** UrlEncodedFormEntity: a form body of name/value pairs. */
public class a_2 {
    private final List<?> pairs;

    public a_2(List<?> pairs) {
        this.pairs = pairs;
    }

    /** The body as application/x-www-form-urlencoded text. */
    public String content() throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        for (Object o : pairs) {
            org.apache.a.j.m pair = (org.apache.a.j.m) o;
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(pair.name, "ISO-8859-1")).append('=');
            if (pair.value != null) body.append(URLEncoder.encode(pair.value, "ISO-8859-1"));
        }
        return body.toString();
    }
}
