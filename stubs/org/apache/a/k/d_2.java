// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.k;

/** HttpParams */
public interface d_2 {
    /** setIntParameter */
    d_2 b(String name, int value);

    /** getIntParameter */
    int a(String name, int defaultValue);
}
