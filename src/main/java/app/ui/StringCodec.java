/*
 * Builds and runs one blocking HTTP request with the bundled client and returns the string that
 * the client and its response handler produce. Each call builds a fresh client with its own
 * timeouts, its own scheme registry using SslSocketFactory and one pin, and its own connection
 * manager. method picks the request shape: codes 2, 3 and any other use the whole request text as
 * the URL, while 0 and 1 split it into a URL and form fields and add a signature header.
 */
package app.ui;

import static io.codec.StringTableDecoder.decodeString;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.a.b.f_2;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;

public final class StringCodec {

    private static final String logTag = decodeString(9770);
    private static int state = 0;

    public static String executeRequest(String request, int method)
            throws IOException, UnsupportedEncodingException, KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, f_2 {
        decodeString(9748);
        if (state == 1)
            state = 1;
        org.apache.a.k.d_2 httpParams = new org.apache.a.k.b_2();
        org.apache.a.n.a_2.a(httpParams, "HTTP parameters");
        // 180 000 ms is three minutes, both for connecting and for waiting on socket reads.
        httpParams.b("http.connection.timeout", 180000);
        org.apache.a.n.a_2.a(httpParams, "HTTP parameters");
        httpParams.b("http.socket.timeout", 180000);
        // PinningTrustManager compares this pin against SHA-1 hashes of the public keys in the
        // server chain.
        String[] pins = {
                decodeString(9749)
        };
        org.apache.a.e.c.i schemeRegistry = new org.apache.a.e.c.i();
        schemeRegistry.a(new org.apache.a.e.c.e_2(decodeString(9750), new org.apache.a.e.c.d_2(), 80));
        schemeRegistry.a(new org.apache.a.e.c.e_2(decodeString(9751), new SslSocketFactory(pins), 443));
        // The connection manager gets a separate, empty parameter set; the timeouts live only in
        // httpParams, which goes to the client.
        org.apache.a.k.b_2 httpParams2 = new org.apache.a.k.b_2();
        org.apache.a.h.c.a.h clientConnectionManager = new org.apache.a.h.c.a.h(httpParams2, schemeRegistry);
        org.apache.a.b.j httpClient = new org.apache.a.h.b.m(clientConnectionManager, httpParams);
        org.apache.a.b.c.l httpReq;
        if (method == 3) {
            httpReq = new org.apache.a.b.c.g(request);
        } else if (method == 0 || method == 1) {
            List nvps = new ArrayList<>();
            // request is a URL, a separator, then query text, split at the first separator. With
            // no separator, indexOf gives -1 and substring(0, -1) throws
            // StringIndexOutOfBoundsException.
            int paramIdx = request.indexOf(decodeString(9752));
            String paramString = request.substring(paramIdx + 1);
            String url = AppUtils2.identity(request.substring(0, paramIdx));

            Log.i(decodeString(9753), decodeString(9754) + url);
            String postUrl = url + decodeString(9755);

            // Each pair is split at its first separator and both halves are URL-decoded. A pair
            // without a separator throws from substring.
            String[] params = paramString.split(decodeString(9756));
            String deviceId = decodeString(9757);
            String deviceToken = decodeString(9758);
            String datetimeRequest = decodeString(9759);
            String signature = decodeString(9760);

            // Every pair becomes a form field. Three names are also copied out for the signature,
            // and a repeated name keeps its last value.
            for (String p : params) {
                int indexEq = p.indexOf(decodeString(9761));
                String name = URLDecoder.decode(p.substring(0, indexEq), decodeString(9762));
                String value = URLDecoder.decode(p.substring(indexEq + 1), decodeString(9763));
                nvps.add(new org.apache.a.j.m(name, value));

                if (decodeString(9764).equals(name)) {
                    deviceId = value;
                } else if (decodeString(9765).equals(name)) {
                    deviceToken = value;
                } else if (decodeString(9766).equals(name)) {
                    datetimeRequest = value;
                }
            }
            // Only the first five characters of the token count. For example, id D1, token
            // abcdefgh and datetime T give digest("D1abcdeT"). A non-empty token shorter than five
            // throws, and an empty token keeps the default signature.
            if (!deviceToken.isEmpty()) {
                signature = InputValidator.digest(deviceId + deviceToken.substring(0, 5) + datetimeRequest);
            }
            org.apache.a.b.b.a_2 requestEntity = new org.apache.a.b.b.a_2(nvps);
            org.apache.a.b.c.k httpPost = new org.apache.a.b.c.k(postUrl);
            // The signature travels as a header beside the form body.
            httpPost.a(decodeString(9767), signature);
            httpPost.a(requestEntity);
            httpReq = httpPost;
        } else if (method == 2) {
            // Code 2 builds the same request class as the form path, but with no body and no
            // signature.
            httpReq = new org.apache.a.b.c.k(request);
        } else {
            httpReq = new org.apache.a.b.c.i(request);
        }
        // Every request shape gets this same header.
        httpReq.a(decodeString(9768), decodeString(9769));
        org.apache.a.h.b.h httpResponseHandler = new org.apache.a.h.b.h();
        // Blocks the calling thread until the response is handled; RequestTask calls this from
        // doInBackground.
        return httpClient.a(httpReq, httpResponseHandler);
    }
}
