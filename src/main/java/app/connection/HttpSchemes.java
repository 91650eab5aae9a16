/*
 * Builds a scheme registry that maps http to port 80 over plain sockets and https to port 443 over
 * the library's default SSL socket factory.
 */
package app.connection;

import cz.msebera.android.httpclient.conn.scheme.PlainSocketFactory;
import cz.msebera.android.httpclient.conn.scheme.Scheme;
import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

@Deprecated
public final class HttpSchemes {

    public static SchemeRegistry buildSchemeRegistry() {
        final SchemeRegistry r = new SchemeRegistry();
        r.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
        r.register(new Scheme("https", 443, SSLSocketFactory.getSocketFactory()));
        return r;
    }
}
