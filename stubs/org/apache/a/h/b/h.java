// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.h.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** BasicResponseHandler: the body of a 2xx response; any status of 300 or more throws. */
public class h {
    public String a(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        if (status >= 300) throw new org.apache.a.b.f_2(status + " " + connection.getResponseMessage());
        String charset = "ISO-8859-1";
        String type = connection.getContentType();
        if (type != null && type.toLowerCase().contains("charset=")) {
            charset = type.substring(type.toLowerCase().indexOf("charset=") + 8).split(";")[0].trim();
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        }
        return body.toString(charset);
    }
}
