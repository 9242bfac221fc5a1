// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.e.d;

import java.io.IOException;
import java.net.Socket;

/** SSLSocketFactory: a socket factory that can also layer TLS over a connected socket. */
public abstract class h extends org.apache.a.e.c.d_2 {
    /** createLayeredSocket */
    public abstract Socket a(Socket socket, String host, int port) throws IOException;
}
