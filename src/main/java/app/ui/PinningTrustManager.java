package app.ui;

import static io.codec.StringTableDecoder.decodeString;

import android.util.Log;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import io.codec.StringTableDecoder;

/**
 * Accepts a server chain that the platform's default trust store accepts and that holds a pinned
 * public key, and remembers its leaf certificate, so later checks of that certificate skip
 * validation.
 */
public final class PinningTrustManager implements X509TrustManager {

    protected static final char[] secret = StringTableDecoder.decodeString(9747).toCharArray();
    /**
     * Pins decoded from the hex strings passed to the constructor.
     */
    private final List<byte[]> pinnedCerts = new LinkedList<>();
    /**
     * A set of certificates already accepted by this trust manager.
     */
    private final Set<X509Certificate> trustedCerts = Collections.synchronizedSet(new HashSet<X509Certificate>());

    /**
     * A long representing when this {@link PinningTrustManager}'s trusted
     * certificates have expired.
     */
    private final long expiryTime;

    public PinningTrustManager(String[] pins) {
        this.expiryTime = 0;
        decodeString(9741);
        new StringBuilder().append(decodeString(9742)).append(pins.length);
        for (String pin : pins) {
            pinnedCerts.add(hexToBytes(pin));
        }
    }

    /**
     * Two hex digits make one byte, high digit first: "0aff" gives {10, (byte) 255}. An odd length
     * reads past the end and throws.
     */
    private static byte[] hexToBytes(String hex) {
        int l = hex.length();
        byte[] data = new byte[l / 2];
        for (int i = 0; i < l; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    // A pin is the SHA-1 hash of a certificate's encoded public key (its SubjectPublicKeyInfo).
    private boolean hasPinnedKey(X509Certificate[] chain) throws CertificateException {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            for (X509Certificate certificate : chain) {
                byte[] hash = digest.digest(certificate.getPublicKey().getEncoded());
                for (byte[] pin : pinnedCerts) {
                    if (Arrays.equals(pin, hash)) {
                        return true;
                    }
                }
            }
        } catch (NoSuchAlgorithmException e) {
            throw new CertificateException(e);
        }
        return false;
    }

    // Validates the chain with the platform's default trust store.
    private static void checkWithDefaultTrust(X509Certificate[] chain, String authType) throws CertificateException {
        TrustManager[] managers;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted CAs.
            factory.init((KeyStore) null);
            managers = factory.getTrustManagers();
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
        // Only the first X509TrustManager is consulted, and its exception propagates.
        for (TrustManager manager : managers) {
            if (manager instanceof X509TrustManager) {
                ((X509TrustManager) manager).checkServerTrusted(chain, authType);
                return;
            }
        }
        throw new CertificateException("No default X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        // Client certificates are always rejected.
        throw new CertificateException(decodeString(9746));
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A cache hit skips all validation for a leaf certificate that was accepted before.
        if (trustedCerts.contains(chain[0])) {
            return;
        }
        boolean pinsExpired = expiryTime != 0 && System.currentTimeMillis() > expiryTime;
        if (pinsExpired) {
            Log.w(decodeString(9743), decodeString(9744));
        } else if (chain.length <= 0) {
            throw new CertificateException(decodeString(9745));
        }
        checkWithDefaultTrust(chain, authType);
        if (!pinsExpired && !hasPinnedKey(chain)) {
            throw new CertificateException("No pinned public key in the certificate chain");
        }
        // The leaf is cached only after both checks pass; the set is synchronized because one
        // instance serves every connection from its factory.
        trustedCerts.add(chain[0]);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
