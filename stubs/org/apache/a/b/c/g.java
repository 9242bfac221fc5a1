// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.b.c;

/** HttpGet */
public class g extends l {
    public g(String uri) {
        super("GET", uri);
    }
}
