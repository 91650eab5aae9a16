/*
 * Robolectric tests that drive a RoutedHttpConnection against a JDK HttpServer on the loopback
 * address, whose /echo handler answers with the method and body it received. Each test builds a
 * fresh connection through connection(), whose manager records in released the idle time of each
 * connection handed back, so the tests can check how often release reaches the manager and with
 * what duration. A last test checks the text WireLogger writes for request bytes, read back
 * through ShadowLog.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import cz.msebera.android.httpclient.HttpConnectionMetrics;
import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.conn.ClientConnectionManager;
import cz.msebera.android.httpclient.conn.ClientConnectionRequest;
import cz.msebera.android.httpclient.conn.ManagedClientConnection;
import cz.msebera.android.httpclient.conn.routing.HttpRoute;
import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.extras.HttpClientAndroidLog;
import cz.msebera.android.httpclient.impl.conn.ConnectionShutdownException;
import cz.msebera.android.httpclient.impl.conn.DefaultClientConnectionOperator;
import cz.msebera.android.httpclient.message.BasicHttpEntityEnclosingRequest;
import cz.msebera.android.httpclient.params.BasicHttpParams;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * A routed connection opens its route to a server on localhost, sends a request and reads the
 * answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoutedHttpConnectionTest {

    private HttpServer server;
    private HttpRoute route;
    /**
     * Idle times in milliseconds, one entry for each release that reaches the manager below.
     */
    private final List<Long> released = new ArrayList<>();

    /** Keeps the idle time of each connection handed back to it. */
    private final ClientConnectionManager manager = new ClientConnectionManager() {
        @Override public SchemeRegistry getSchemeRegistry() { return HttpSchemes.buildSchemeRegistry(); }
        // The tests build their connections directly, so requesting one from the manager is not
        // needed and returns null; the remaining methods do nothing.
        @Override public ClientConnectionRequest requestConnection(HttpRoute route, Object state) { return null; }
        @Override public void releaseConnection(ManagedClientConnection conn, long validDuration, TimeUnit unit) {
            released.add(unit.toMillis(validDuration));
        }
        @Override public void closeIdleConnections(long idletime, TimeUnit unit) { }
        @Override public void closeExpiredConnections() { }
        @Override public void shutdown() { }
    };

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = ("got " + exchange.getRequestMethod() + " " + body).getBytes(StandardCharsets.UTF_8);
            // The answer's exact length is sent as its Content-Length before the body is written;
            // close then ends the exchange.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // The route is built after start so that the port read back is the one actually bound.
        route = new HttpRoute(new HttpHost("localhost", server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private RoutedHttpConnection connection() {
        // The operator opens the route's socket, using the scheme registry and resolving the host
        // through the system DNS resolver.
        DefaultClientConnectionOperator operator =
                new DefaultClientConnectionOperator(HttpSchemes.buildSchemeRegistry(), SystemDnsResolver.instance);
        // The anonymous subclass passes these calls on to the wrapped connection through
        // getWrappedConnection; binding an existing socket is refused, and the id, state and
        // attribute removal return null.
        return new RoutedHttpConnection(manager, new ManagedHttpConnection(operator, route)) {
            @Override public HttpConnectionMetrics getMetrics() { return getWrappedConnection().getMetrics(); }
            @Override public InetAddress getLocalAddress() { return getWrappedConnection().getLocalAddress(); }
            @Override public int getLocalPort() { return getWrappedConnection().getLocalPort(); }
            @Override public int getRemotePort() { return getWrappedConnection().getRemotePort(); }
            @Override public boolean isSecure() { return getWrappedConnection().isSecure(); }
            @Override public void bind(Socket socket) { throw new UnsupportedOperationException(); }
            @Override public Socket getSocket() { return getWrappedConnection().getSocket(); }
            @Override public String getId() { return null; }
            @Override public Object getState() { return null; }
            @Override public Object removeAttribute(String id) { return null; }
        };
    }

    private static BasicHttpEntityEnclosingRequest post(String body) throws IOException {
        BasicHttpEntityEnclosingRequest request = new BasicHttpEntityEnclosingRequest("POST", "/echo");
        request.setEntity(new StringEntity(body, StandardCharsets.UTF_8));
        // The request is written by hand, so Host and Content-Length are set here; for the body
        // {"order":1042} the entity is 14 UTF-8 bytes, so Content-Length is 14.
        request.setHeader("Host", "localhost");
        request.setHeader("Content-Length", String.valueOf(request.getEntity().getContentLength()));
        return request;
    }

    @Test
    public void aRequestIsSentOverTheRouteAndItsAnswerRead() throws Exception {
        RoutedHttpConnection connection = connection();
        // The socket is opened before anything is sent; sending needs an open connection.
        connection.open(route, new BasicHttpContext(), new BasicHttpParams());
        BasicHttpEntityEnclosingRequest request = post("{\"order\":1042}");

        // The order matters: header, then body, then flush to push the buffered bytes out; only
        // then is the status line and headers read, and after them the body.
        connection.sendRequestHeader(request);
        connection.sendRequestEntity(request);
        connection.flush();
        HttpResponse response = connection.receiveResponseHeader();
        connection.receiveResponseEntity(response);

        assertEquals(200, response.getStatusLine().getStatusCode());
        assertEquals("got POST {\"order\":1042}", EntityUtils.toString(response.getEntity()));
        assertEquals(route, connection.getRoute());
        assertTrue(connection.isOpen());

        // Marked reusable with 30 seconds of idle time, the connection reaches the manager with 30
        // 000 ms; the second release is expected not to reach the manager again, so released holds
        // one entry.
        connection.markReusable();
        connection.setIdleDuration(30, TimeUnit.SECONDS);
        connection.releaseConnection();
        connection.releaseConnection();
        assertEquals("handed back once, with its idle time", List.of(30000L), released);
        connection.close();
    }

    @Test
    public void anAbortedConnectionIsClosedAndRefusesFurtherUse() throws Exception {
        RoutedHttpConnection connection = connection();
        connection.open(route, new BasicHttpContext(), new BasicHttpParams());

        // Aborting is expected to close the connection and hand it back to the manager once, with
        // Long.MAX_VALUE as the recorded duration.
        connection.abortConnection();

        assertFalse(connection.isOpen());
        assertTrue(connection.isStale());
        assertEquals(List.of(Long.MAX_VALUE), released);
        // Sending after an abort must throw ConnectionShutdownException; if it does not, the
        // AssertionError fails the test.
        try {
            connection.sendRequestHeader(post("late"));
            throw new AssertionError("sent on an aborted connection");
        } catch (ConnectionShutdownException expected) {
            // the connection no longer serves requests
        }
    }

    @Test
    public void theWireLoggerShowsControlCharactersAsMarks() throws IOException {
        HttpClientAndroidLog log = new HttpClientAndroidLog("wire");
        // Debug logging is switched on so that logOutput writes at all; Robolectric's ShadowLog
        // keeps the entries under the "wire" tag.
        log.enableDebug(true);

        new WireLogger(log).logOutput("POST /echo HTTP/1.1\r\n".getBytes(StandardCharsets.US_ASCII));

        assertEquals(1, ShadowLog.getLogsForTag("wire").size());
        // Output is marked " >> " and quoted, with carriage return and line feed shown as [\r] and
        // [\n]; the whole line, ending in a line feed, is expected as one entry.
        assertEquals(" >> \"POST /echo HTTP/1.1[\\r][\\n]\"", ShadowLog.getLogsForTag("wire").get(0).msg);
    }
}
