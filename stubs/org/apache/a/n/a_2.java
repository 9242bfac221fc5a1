// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.n;

/** Args */
public final class a_2 {
    private a_2() {
    }

    /** notNull */
    public static <T> T a(T argument, String name) {
        if (argument == null) throw new IllegalArgumentException(name + " may not be null");
        return argument;
    }
}
