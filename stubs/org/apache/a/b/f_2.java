// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.b;

import java.io.IOException;

/** ClientProtocolException: the request could not be made or the server refused it. */
public class f_2 extends IOException {
    public f_2(String message) {
        super(message);
    }
}
