package app.connection;

import cz.msebera.android.httpclient.conn.ClientConnectionOperator;
import cz.msebera.android.httpclient.conn.OperatedClientConnection;
import cz.msebera.android.httpclient.conn.routing.HttpRoute;
import cz.msebera.android.httpclient.conn.routing.RouteTracker;
import cz.msebera.android.httpclient.impl.conn.AbstractPoolEntry;

/**
 * A pool entry that opens, tunnels and layers its connection through the library's operator, and
 * lets the routed connection in this package reach its connection, route tracker and reset.
 */
@Deprecated
public class ManagedHttpConnection extends AbstractPoolEntry {

    public ManagedHttpConnection(final ClientConnectionOperator operator, final HttpRoute route) {
        super(operator, route);
    }

    /**
     * connection and tracker are the pool entry's protected fields. These accessors expose them to
     * this package only.
     */
    OperatedClientConnection connection() {
        return connection;
    }

    /**
     * Null until the connection has been opened.
     */
    RouteTracker routeTracker() {
        return tracker;
    }

    /**
     * Forgets the tracked route and state, for when the connection is closed or shut down.
     */
    void reset() {
        // Call only once the connection is closed or shut down. The connection object itself is
        // left as it is.
        shutdownEntry();
    }
}
