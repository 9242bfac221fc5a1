// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.e.c;

import java.util.HashMap;
import java.util.Map;

/** SchemeRegistry: the socket factory for each scheme name. */
public class i {
    private final Map<String, e_2> schemes = new HashMap<>();

    /** register */
    public void a(e_2 scheme) {
        schemes.put(scheme.name.toLowerCase(), scheme);
    }

    /** getScheme: throws IllegalStateException when the name is not registered. */
    public e_2 a(String name) {
        e_2 scheme = schemes.get(name.toLowerCase());
        if (scheme == null) throw new IllegalStateException("Scheme '" + name + "' not registered.");
        return scheme;
    }
}
