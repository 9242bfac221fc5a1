// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.k;

import java.util.HashMap;
import java.util.Map;

/** BasicHttpParams */
public class b_2 implements d_2 {
    private final Map<String, Integer> values = new HashMap<>();

    @Override
    public d_2 b(String name, int value) {
        values.put(name, value);
        return this;
    }

    @Override
    public int a(String name, int defaultValue) {
        Integer value = values.get(name);
        return value != null ? value : defaultValue;
    }
}
