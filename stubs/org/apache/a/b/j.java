// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.b;

import java.io.IOException;

/** HttpClient: runs a request and hands the response to a handler. */
public interface j {
    String a(org.apache.a.b.c.l request, org.apache.a.h.b.h handler) throws IOException, f_2;
}
