// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.k;

/** HttpConnectionParams */
public final class c_2 {
    private c_2() {
    }

    /** getConnectionTimeout */
    public static int d(d_2 params) {
        return params.a("http.connection.timeout", 0);
    }

    /** getSoTimeout */
    public static int a(d_2 params) {
        return params.a("http.socket.timeout", 0);
    }
}
