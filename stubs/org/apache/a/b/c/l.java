// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.b.c;

import java.util.ArrayList;
import java.util.List;

/** HttpRequestBase: method, URI and headers of one request. */
public abstract class l {
    public final String method;
    public final String uri;
    public final List<String[]> headers = new ArrayList<>();

    protected l(String method, String uri) {
        this.method = method;
        this.uri = uri;
    }

    /** addHeader */
    public void a(String name, String value) {
        headers.add(new String[]{name, value});
    }
}
