// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.h.b;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * DefaultHttpClient: opens the request's URL, sends its method, headers and form body with the
 * client's timeouts, and gives the connection to the response handler. An https request goes
 * through the socket factory registered for its scheme.
 */
public class m implements org.apache.a.b.j {
    private final org.apache.a.h.c.a.h connectionManager;
    private final org.apache.a.k.d_2 params;

    public m(org.apache.a.h.c.a.h connectionManager, org.apache.a.k.d_2 params) {
        this.connectionManager = connectionManager;
        this.params = params;
    }

    @Override
    public String a(org.apache.a.b.c.l request, h handler) throws IOException {
        URL url;
        try {
            url = new URL(request.uri);
        } catch (MalformedURLException e) {
            throw new org.apache.a.b.f_2("URI does not specify a valid host name: " + request.uri);
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (connection instanceof HttpsURLConnection) {
            org.apache.a.e.c.d_2 factory = connectionManager.registry.a(url.getProtocol()).factory;
            ((HttpsURLConnection) connection).setSSLSocketFactory(new LayeredFactory((org.apache.a.e.d.h) factory, params));
        }
        connection.setConnectTimeout(org.apache.a.k.c_2.d(params));
        connection.setReadTimeout(org.apache.a.k.c_2.a(params));
        connection.setRequestMethod(request.method);
        for (String[] header : request.headers) {
            connection.addRequestProperty(header[0], header[1]);
        }
        try {
            if (request instanceof org.apache.a.b.c.k && ((org.apache.a.b.c.k) request).entity != null) {
                byte[] body = ((org.apache.a.b.c.k) request).entity.content().getBytes("ISO-8859-1");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            } else {
                connection.connect();
            }
        } catch (SocketTimeoutException e) {
            throw new org.apache.a.e.f("Connect to " + url.getHost() + " timed out");
        }
        try {
            return handler.a(connection);
        } finally {
            connection.disconnect();
        }
    }

    /** Gives HttpsURLConnection the sockets of the scheme's factory. */
    private static final class LayeredFactory extends SSLSocketFactory {
        private final org.apache.a.e.d.h factory;
        private final org.apache.a.k.d_2 params;

        LayeredFactory(org.apache.a.e.d.h factory, org.apache.a.k.d_2 params) {
            this.factory = factory;
            this.params = params;
        }

        @Override
        public Socket createSocket() throws IOException {
            return factory.a();
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
            return factory.a(socket, host, port);
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return factory.a(null, host, port, null, 0, params);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return factory.a(null, host, port, localHost, localPort, params);
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return createSocket(host.getHostName(), port);
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return createSocket(address.getHostName(), port, localAddress, localPort);
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return defaultFactory().getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return defaultFactory().getSupportedCipherSuites();
        }

        private static SSLSocketFactory defaultFactory() {
            try {
                return SSLContext.getDefault().getSocketFactory();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
