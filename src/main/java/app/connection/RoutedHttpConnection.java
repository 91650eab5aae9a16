/*
 * Extends the delegating connection with routing operations that go to a ManagedHttpConnection,
 * whose connection() becomes the wrapped connection used for plain I/O. open, tunnelling, layering
 * and setState run only while that managed connection is attached and the shutdown flag is clear,
 * which assertAttached checks. close and shutdown skip those checks: they reset the managed
 * connection if one is present and then close or shut down the wrapped one, so they still work
 * after detaching.
 */
package app.connection;

import cz.msebera.android.httpclient.HttpClientConnection;
import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.conn.ClientConnectionManager;
import cz.msebera.android.httpclient.conn.routing.HttpRoute;
import cz.msebera.android.httpclient.impl.conn.ConnectionShutdownException;
import cz.msebera.android.httpclient.params.HttpParams;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.IOException;

@Deprecated
public abstract class RoutedHttpConnection extends DelegatingHttpConnection {

    /**
     * Cleared together with the wrapped connection by detachWrapped.
     */
    protected volatile ManagedHttpConnection managedConnection;

    protected RoutedHttpConnection(
            final ClientConnectionManager connectionManager,
            final ManagedHttpConnection conn) {
        // conn must not be null, because connection() is called on it before it is stored.
        super(connectionManager, conn.connection());
        this.managedConnection = conn;
    } // Constructor

    @Override
    public void tunnelProxy(
            final HttpHost host,
            final boolean secure,
            final HttpParams params)
            throws IOException {
        final ManagedHttpConnection conn = getManagedConnection();
        assertAttached(conn);
        conn.tunnelProxy(host, secure, params);

    }

    @Override
    public void setState(final Object o) {
        final ManagedHttpConnection conn = getManagedConnection();
        assertAttached(conn);
        conn.setState(o);
    }

    @Override
    public void layerProtocol(
            final HttpContext context,
            final HttpParams params)
            throws IOException {
        final ManagedHttpConnection conn = getManagedConnection();
        assertAttached(conn);
        conn.layerProtocol(context, params);
    }

    @Override
    protected synchronized void detachWrapped() {
        // Clearing this first and then the parent state makes both assertAttached and
        // assertConnected fail afterwards.
        this.managedConnection = null;
        super.detachWrapped();
    }

    @Override
    public void close()
            throws IOException {
        final ManagedHttpConnection conn = getManagedConnection();
        if (conn != null) {
            conn.reset();
        }
        final HttpClientConnection wrapped = getWrappedConnection();
        if (wrapped != null) {
            wrapped.close();
        }
    } // close

    @Override
    public void open(
            final HttpRoute plan,
            final HttpContext context,
            final HttpParams params)
            throws IOException {
        final ManagedHttpConnection conn = getManagedConnection();
        assertAttached(conn);
        conn.open(plan, context, params);
    }

    @Override
    public HttpRoute getRoute() {
        final ManagedHttpConnection conn = getManagedConnection();
        assertAttached(conn);
        // Returns null when no route tracker exists, instead of throwing.
        return conn.routeTracker() == null ? null : conn.routeTracker().toRoute();
    }

    @Override
    public void tunnelTarget(
            final boolean secure,
            final HttpParams params)
            throws IOException {
        final ManagedHttpConnection conn = getManagedConnection();
        assertAttached(conn);
        conn.tunnelTarget(secure, params);
    }

    /**
     * Same rule as assertConnected, applied to the managed connection instead of the wrapped one.
     */
    protected void assertAttached(final ManagedHttpConnection conn) {
        if (isShutdown()
                || conn == null) {
            throw new ConnectionShutdownException();
        }
    }

    @Override
    public void shutdown()
            throws IOException {
        final ManagedHttpConnection conn = getManagedConnection();
        // abortConnection in the parent calls this method, so an abort also resets the managed
        // connection.
        if (conn != null) { conn.reset(); }

        final HttpClientConnection wrapped = getWrappedConnection();
        if (wrapped != null) {
            wrapped.shutdown();
        }
    } // shutdown

    @Deprecated
    protected ManagedHttpConnection getManagedConnection() {
        return this.managedConnection;
    }

} // class RoutedHttpConnection
