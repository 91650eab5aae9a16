package app.connection;

import clientconn.ConnectionManager;
import clientconn.ManagedConnection;
import clientconn.OperatedConnection;

import cz.msebera.android.httpclient.ProtocolException;
import cz.msebera.android.httpclient.impl.conn.ConnectionShutdownException;

import httpcontext.AttributeContext;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

/**
 * Forwards connection calls to a wrapped connection and releases itself to the manager at most
 * once.
 */
@Deprecated
public abstract class DelegatingHttpConnection implements ManagedConnection, AttributeContext {

    private final ConnectionManager connectionManager;
    private volatile OperatedConnection wrappedConnection;
    private volatile boolean reusable;
    private volatile boolean shutdownRequested;
    /**
     * Long.MAX_VALUE until setIdleDuration is called; passed to the manager on release.
     */
    private volatile long idleDurationMillis;

    protected DelegatingHttpConnection(
            final ConnectionManager connectionManager,
            final OperatedConnection conn) {
        super();
        this.connectionManager = connectionManager;
        this.wrappedConnection = conn;
        this.reusable = false;
        this.shutdownRequested = false;
        this.idleDurationMillis = Long.MAX_VALUE;
    }

    @Override
    public synchronized void shutdownAndRelease() {
        if (this.shutdownRequested) {
            return;
        }
        this.shutdownRequested = true;
        markNotReusable();
        try {
            // An IOException here is ignored so the release below still happens.
            shutdown();
        } catch (final IOException ignore) {
        }
        this.connectionManager.releaseConnection(this, this.idleDurationMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean isOpen() {
        // Unlike most methods, this does not throw after shutdown or detach; it just reports
        // false.
        final cz.msebera.android.httpclient.i_2 conn =
                getWrappedConnection();
        return conn != null && conn.isOpen();
    }

    /**
     * Throws ConnectionShutdownException once shutdown or release has been requested or the
     * connection is detached.
     */
    protected final void assertConnected(final OperatedConnection conn) {
        if (isShutdown()
                || conn == null) {
            throw new ConnectionShutdownException();
        }
    }

    @Override
    public void markNotReusable() {
        this.reusable = false;
    }

    @Override
    public void sendRequestHeader(final cz.msebera.android.httpclient.p_2 request)
            throws ProtocolException {
        // The volatile field is read once so the check and the call use the same object even if it
        // is detached concurrently.
        final OperatedConnection conn = getWrappedConnection();
        assertConnected(conn);
        // Any send or receive clears the flag, so the connection counts as reusable only if
        // markReusable is called after the last exchange.
        markNotReusable();
        conn.sendRequestHeader(request);
    }

    protected void detachWrapped() {
        // Also resets the idle duration to its unset default.
        this.wrappedConnection = null;
        this.idleDurationMillis = Long.MAX_VALUE;
    }

    @Override
    public boolean awaitInput(final int timeout)
            throws IOException {
        final OperatedConnection conn = getWrappedConnection();
        assertConnected(conn);
        return conn.awaitInput(timeout);
    } // awaitInput

    protected ConnectionManager getConnectionManager() {
        return this.connectionManager;
    }

    @Override
    public int getSocketTimeout() {
        final OperatedConnection conn = getWrappedConnection();
        assertConnected(conn);
        return conn.getSocketTimeout();
    } // getSocketTimeout

    @Override
    public void setAttribute(final String id, final Object obj) {
        final OperatedConnection conn = getWrappedConnection();
        assertConnected(conn);
        // Silently ignored when the wrapped connection holds no attributes.
        if (conn instanceof AttributeContext) {
            ((AttributeContext) conn).setAttribute(id, obj);
        }
    } // setAttribute

    protected OperatedConnection getWrappedConnection() {
        return this.wrappedConnection;
    }

    @Override
    public void setSocketTimeout(final int timeout) {
        final OperatedConnection conn = getWrappedConnection();
        assertConnected(conn);
        conn.setSocketTimeout(timeout);
    } // setSocketTimeout

    public boolean isReusable() {
        return this.reusable;
    }

    @Override
    public void flush()
            throws IOException {
        final OperatedConnection conn = getWrappedConnection();
        assertConnected(conn);
        conn.flush();
    } // flush

    protected boolean isShutdown() {
        return this.shutdownRequested;
    }

    @Override
    public synchronized void releaseConnection() {
        if (this.shutdownRequested) {
            return;
        }

        this.shutdownRequested = true;
        this.connectionManager.releaseConnection(this, this.idleDurationMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean isStale()
    {
        if ( isShutdown()
                 ) { return true; }
        final cz.msebera.android.httpclient.i_2 conn = getWrappedConnection();
        if ( conn == null
                 ) { return true; }
        // Stale when shut down or detached, without calling the wrapped connection.
        return conn.t0();
    }

    @Override
    public cz.msebera.android.httpclient.p_2 receiveResponseHeader()
            throws ProtocolException,
                   IOException
    {
        final OperatedConnection conn = getWrappedConnection();
        assertConnected(conn);
        markNotReusable();
        return conn.receiveResponseHeader();
    }

    @Override
    public Object getAttribute(final String id) {
        final OperatedConnection conn = getWrappedConnection();
        assertConnected(conn);
        // Returns null when the wrapped connection holds no attributes.
        if (conn instanceof AttributeContext) {
            return ((AttributeContext) conn).getAttribute(id);
        }
        return null;
    }

    @Override
    public void markReusable() {
        this.reusable = true;
    }

    @Override
    public InetAddress getRemoteAddress() {
        final OperatedConnection conn = getWrappedConnection();
        assertConnected(conn);
        return conn.getRemoteAddress();
    }

    @Override
    public SSLSession getSSLSession() {
        final OperatedConnection conn = getWrappedConnection();
        assertConnected(conn);

        // Null when the connection is closed or the socket is not SSL.
        SSLSession result = null;
        if (isOpen()) {
            final Socket sock = conn.getSocket();
            if (sock instanceof SSLSocket) {
                result = ((SSLSocket) sock).getSession();
            }
        }

        return result;
    } // getSSLSession

    @Override
    public void sendRequestEntity(final cz.msebera.android.httpclient.n_2 request)
            throws IOException {
        final OperatedConnection conn = getWrappedConnection();
        assertConnected(conn);
        markNotReusable();
        conn.sendRequestEntity(request);
    } // sendRequestEntity

    @Override
    public void sendRequest(final cz.msebera.android.httpclient.k_2 request)
            throws ProtocolException,
                   IOException {
        final OperatedConnection conn = getWrappedConnection();
        assertConnected(conn);
        markNotReusable();
        conn.sendRequest(request);
    } // sendRequest

    @Override
    public void setIdleDuration(final long duration, final TimeUnit unit) {
        // Zero or negative durations are stored as -1; for example, 30 SECONDS gives 30000 ms.
        if (duration > 0) {
            this.idleDurationMillis = unit.toMillis(duration);
        } else {
            this.idleDurationMillis = -1;
        }
    }

} // class DelegatingHttpConnection
