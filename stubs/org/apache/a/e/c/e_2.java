// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.e.c;

/** Scheme: a name, its socket factory and its default port. */
public class e_2 {
    public final String name;
    public final d_2 factory;
    public final int port;

    public e_2(String name, d_2 factory, int port) {
        this.name = name;
        this.factory = factory;
        this.port = port;
    }
}
