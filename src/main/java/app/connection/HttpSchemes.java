package app.connection;

@Deprecated
public final class HttpSchemes {

    public static v7.i_2 buildSchemeRegistry() {
        final v7.i_2 r = new v7.i_2();
        r.d(new v7.e_2("http", 80, v7.d_2.a()));
        r.d(new v7.e_2("https", 443, cz.msebera.android.httpclient.conn.ssl.h_2.getSocketFactory()));
        return r;
    }
}
