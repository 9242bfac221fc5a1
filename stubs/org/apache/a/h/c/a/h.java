// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.h.c.a;

/** ThreadSafeClientConnManager: holds the scheme registry its client connects through. */
public class h {
    public final org.apache.a.e.c.i registry;

    public h(org.apache.a.k.d_2 params, org.apache.a.e.c.i registry) {
        this.registry = registry;
    }
}
