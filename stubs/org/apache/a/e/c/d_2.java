// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.e.c;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/** PlainSocketFactory: plain TCP sockets. */
public class d_2 {
    /** createSocket */
    public Socket a() throws IOException {
        return new Socket();
    }

    /** connectSocket */
    public Socket a(Socket socket, String host, int port, InetAddress localAddress, int localPort, org.apache.a.k.d_2 params) throws IOException {
        Socket s = socket != null ? socket : a();
        if (localAddress != null || localPort > 0) s.bind(new InetSocketAddress(localAddress, Math.max(localPort, 0)));
        s.connect(new InetSocketAddress(host, port), org.apache.a.k.c_2.d(params));
        s.setSoTimeout(org.apache.a.k.c_2.a(params));
        return s;
    }
}
