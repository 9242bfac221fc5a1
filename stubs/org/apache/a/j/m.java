// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.j;

/** BasicNameValuePair */
public class m {
    public final String name;
    public final String value;

    public m(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
