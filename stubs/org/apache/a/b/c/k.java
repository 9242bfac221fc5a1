// Stand-in for Apache HttpClient 4.x under the obfuscated names the project calls (a real httpclient jar
// would clash with android-all's org.apache.http); requests are handed on to java.net.HttpURLConnection.
package org.apache.a.b.c;

/** HttpPost */
public class k extends l {
    public org.apache.a.b.b.a_2 entity;

    public k(String uri) {
        super("POST", uri);
    }

    /** setEntity */
    public void a(org.apache.a.b.b.a_2 entity) {
        this.entity = entity;
    }
}
