/*
 * Socket factory for the HTTP client's secure scheme. Its sockets come from an SSLContext whose
 * only trust manager is a PinningTrustManager built from the given pins, so every server chain
 * goes through that class. The three a(...) overrides create an unconnected socket, layer TLS over
 * an existing socket, or bind and connect a socket using timeouts read from the HTTP parameters.
 */
package app.ui;

import static io.codec.StringTableDecoder.decodeString;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class SslSocketFactory extends org.apache.a.e.d.h {

    private final SSLSocketFactory socketFactory;

    public SslSocketFactory(String[] pinnedCerts) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance(decodeString(9739));
        // Null key managers mean no client certificate is offered, and a null SecureRandom uses
        // the default source.
        context.init(null, new TrustManager[]{new PinningTrustManager(pinnedCerts)}, null);
        socketFactory = context.getSocketFactory();
    }

    @Override
    public Socket a() {
        try {
            return socketFactory.createSocket();
        } catch (Throwable th) {
            // Checked exceptions from createSocket leave unchanged even though this method
            // declares none.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public Socket a(Socket socket, String host, int port) throws IOException {
        // -1 stands for no port given, so it becomes 443.
        if (port == -1) {
            port = 443;
        }
        // autoClose true makes closing the TLS socket close the wrapped socket too.
        return (SSLSocket) socketFactory.createSocket(socket, host, port, true);
    }

    @Override
    public Socket a(Socket socket, String host, int port, InetAddress inetAddress, int localPort, org.apache.a.k.d_2 httpParams) {
        SSLSocket createSocket;
        try {
            if (socket != null) {
                // A passed socket is used as it is and must already be an SSLSocket. Otherwise the
                // cast throws ClassCastException, which is rethrown below.
                createSocket = (SSLSocket) socket;
            } else {
                createSocket = (SSLSocket) socketFactory.createSocket();
            }
            if (inetAddress != null || localPort > 0) {
                // Binds only when an address or a positive port was given; a negative port becomes
                // 0, letting the system choose one.
                int bindPort = localPort < 0 ? 0 : localPort;
                createSocket.bind(new InetSocketAddress(inetAddress, bindPort));
            }
            int connectTimeout = org.apache.a.k.c_2.d(httpParams);
            int soTimeout = org.apache.a.k.c_2.a(httpParams);
            // The connect timeout limits only the connect. The read timeout is set afterwards and
            // applies to later reads.
            createSocket.connect(new InetSocketAddress(host, port), connectTimeout);
            createSocket.setSoTimeout(soTimeout);
            return createSocket;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original checked exception propagates as it
        // is. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
