/*
 * Wraps an operated client connection and forwards HTTP I/O to it, adding the reuse and shutdown
 * bookkeeping a connection manager needs. Each I/O or property call reads the wrapped connection
 * once, checks it with assertConnected and then delegates to it. After a release, an abort or a
 * detach, these calls fail with ConnectionShutdownException. Send and receive calls clear the
 * reusable flag first, so callers must call markReusable after a complete exchange.
 * abortConnection and releaseConnection share one shutdown flag, so only the first of them hands
 * the connection back to the manager, together with the idle duration set through setIdleDuration.
 */
package app.connection;

import cz.msebera.android.httpclient.HttpClientConnection;
import cz.msebera.android.httpclient.HttpEntityEnclosingRequest;
import cz.msebera.android.httpclient.HttpException;
import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.conn.ClientConnectionManager;
import cz.msebera.android.httpclient.conn.ManagedClientConnection;
import cz.msebera.android.httpclient.conn.OperatedClientConnection;
import cz.msebera.android.httpclient.impl.conn.ConnectionShutdownException;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

@Deprecated
public abstract class DelegatingHttpConnection implements ManagedClientConnection, HttpContext {

    private final ClientConnectionManager connectionManager;
    private volatile OperatedClientConnection wrappedConnection;
    /**
     * Set only by markReusable and starts false; every send or receive call and abortConnection
     * clear it.
     */
    private volatile boolean reusable;
    /**
     * Once true it stays true, because nothing here clears it. The connection is therefore handed
     * back at most once, and every guarded call throws afterwards.
     */
    private volatile boolean shutdownRequested;
    /**
     * Idle time passed to the manager on release; it is Long.MAX_VALUE until setIdleDuration is
     * called, and again after detachWrapped.
     */
    private volatile long idleDurationMillis;

    protected DelegatingHttpConnection(
            final ClientConnectionManager connectionManager,
            final OperatedClientConnection conn) {
        super();
        this.connectionManager = connectionManager;
        this.wrappedConnection = conn;
        this.reusable = false;
        this.shutdownRequested = false;
        this.idleDurationMillis = Long.MAX_VALUE;
    }

    @Override
    public synchronized void abortConnection() {
        // A second abort, or an abort after releaseConnection, does nothing.
        if (this.shutdownRequested) {
            return;
        }
        this.shutdownRequested = true;
        unmarkReusable();
        // Shutdown failures are swallowed so that the connection is still returned to the manager
        // below.
        try {
            shutdown();
        } catch (final IOException ignore) {
        }
        this.connectionManager.releaseConnection(this, this.idleDurationMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean isOpen() {
        final HttpClientConnection conn =
                getWrappedConnection();
        return conn != null && conn.isOpen();
    }

    /**
     * Throws ConnectionShutdownException when the shutdown flag is set or conn is null, for
     * example after detachWrapped.
     */
    protected final void assertConnected(final OperatedClientConnection conn) {
        if (isShutdown()
                || conn == null) {
            throw new ConnectionShutdownException();
        }
    }

    @Override
    public void unmarkReusable() {
        this.reusable = false;
    }

    @Override
    public void sendRequestHeader(final HttpRequest request)
            throws HttpException, IOException {
        final OperatedClientConnection conn = getWrappedConnection();
        assertConnected(conn);
        // Clearing reuse before writing means a failed or partial exchange leaves the connection
        // marked not reusable.
        unmarkReusable();
        conn.sendRequestHeader(request);
    }

    protected void detachWrapped() {
        // Dropping the reference makes every guarded call throw and makes isStale report true.
        this.wrappedConnection = null;
        this.idleDurationMillis = Long.MAX_VALUE;
    }

    @Override
    public boolean isResponseAvailable(final int timeout)
            throws IOException {
        final OperatedClientConnection conn = getWrappedConnection();
        assertConnected(conn);
        return conn.isResponseAvailable(timeout);
    } // isResponseAvailable

    protected ClientConnectionManager getConnectionManager() {
        return this.connectionManager;
    }

    @Override
    public int getSocketTimeout() {
        final OperatedClientConnection conn = getWrappedConnection();
        assertConnected(conn);
        return conn.getSocketTimeout();
    } // getSocketTimeout

    @Override
    public void setAttribute(final String id, final Object obj) {
        final OperatedClientConnection conn = getWrappedConnection();
        assertConnected(conn);
        // Attributes are silently dropped when the wrapped connection does not also implement
        // HttpContext.
        if (conn instanceof HttpContext) {
            ((HttpContext) conn).setAttribute(id, obj);
        }
    } // setAttribute

    protected OperatedClientConnection getWrappedConnection() {
        return this.wrappedConnection;
    }

    @Override
    public void setSocketTimeout(final int timeout) {
        final OperatedClientConnection conn = getWrappedConnection();
        assertConnected(conn);
        conn.setSocketTimeout(timeout);
    } // setSocketTimeout

    public boolean isMarkedReusable() {
        return this.reusable;
    }

    @Override
    public void flush()
            throws IOException {
        final OperatedClientConnection conn = getWrappedConnection();
        assertConnected(conn);
        conn.flush();
    } // flush

    protected boolean isShutdown() {
        return this.shutdownRequested;
    }

    @Override
    public synchronized void releaseConnection() {
        // Unlike abortConnection, releasing neither clears the reusable flag nor shuts the socket,
        // so the reusable state set by the caller is what the manager sees.
        if (this.shutdownRequested) {
            return;
        }

        this.shutdownRequested = true;
        this.connectionManager.releaseConnection(this, this.idleDurationMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean isStale()
    {
        // A shut-down or detached connection counts as stale instead of throwing.
        if ( isShutdown()
                 ) { return true; }
        final HttpClientConnection conn = getWrappedConnection();
        if ( conn == null
                 ) { return true; }
        return conn.isStale();
    }

    @Override
    public HttpResponse receiveResponseHeader()
            throws HttpException,
                   IOException
    {
        final OperatedClientConnection conn = getWrappedConnection();
        assertConnected(conn);
        unmarkReusable();
        return conn.receiveResponseHeader();
    }

    @Override
    public Object getAttribute(final String id) {
        final OperatedClientConnection conn = getWrappedConnection();
        assertConnected(conn);
        if (conn instanceof HttpContext) {
            return ((HttpContext) conn).getAttribute(id);
        }
        // Null here means either a missing attribute or a wrapped connection without HttpContext
        // support.
        return null;
    }

    @Override
    public void markReusable() {
        this.reusable = true;
    }

    @Override
    public InetAddress getRemoteAddress() {
        final OperatedClientConnection conn = getWrappedConnection();
        assertConnected(conn);
        return conn.getRemoteAddress();
    }

    @Override
    public SSLSession getSSLSession() {
        final OperatedClientConnection conn = getWrappedConnection();
        assertConnected(conn);

        SSLSession result = null;
        // Null is returned for a closed connection or for a plain, non-SSL socket.
        if (isOpen()) {
            final Socket sock = conn.getSocket();
            if (sock instanceof SSLSocket) {
                result = ((SSLSocket) sock).getSession();
            }
        }

        return result;
    } // getSSLSession

    @Override
    public void sendRequestEntity(final HttpEntityEnclosingRequest request)
            throws HttpException, IOException {
        final OperatedClientConnection conn = getWrappedConnection();
        assertConnected(conn);
        unmarkReusable();
        conn.sendRequestEntity(request);
    } // sendRequestEntity

    @Override
    public void receiveResponseEntity(final HttpResponse response)
            throws HttpException,
                   IOException {
        final OperatedClientConnection conn = getWrappedConnection();
        assertConnected(conn);
        unmarkReusable();
        conn.receiveResponseEntity(response);
    } // receiveResponseEntity

    @Override
    public void setIdleDuration(final long duration, final TimeUnit unit) {
        // Example: 30 with SECONDS stores 30000; a duration of zero or less stores -1.
        if (duration > 0) {
            this.idleDurationMillis = unit.toMillis(duration);
        } else {
            this.idleDurationMillis = -1;
        }
    }

} // class DelegatingHttpConnection
