// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.e;

import java.io.InterruptedIOException;

/** ConnectTimeoutException: the connection was not made in time. */
public class f extends InterruptedIOException {
    public f(String message) {
        super(message);
    }
}
