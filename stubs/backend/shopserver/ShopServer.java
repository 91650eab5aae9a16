package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stands in for the shop's server: a small HTTP server on 127.0.0.1 that answers the app's calls
 * from an in-memory {@link ShopState}. Tests call {@link #start()} and point the app at
 * {@link #baseUrl()} through the {@code shop.api.base} system property; {@link #main} starts it
 * on its own.
 */
public final class ShopServer {

    /**
     * The areas of calls, one class each. To add an area, write a class that implements
     * {@link Area} and add its constructor here, one line.
     */
    static final List<Function<ShopState, Area>> AREAS = List.of(
            CatalogueCalls::new,
            TrackerCalls::new,
            CartCalls::new,
            HomeCalls::new,
            CmsCalls::new,
            AccountCalls::new,
            OrderCalls::new,
            WishlistCalls::new,
            LoyaltyCalls::new,
            ProductCalls::new,
            AddressCalls::new,
            CheckoutCalls::new,
            PaymentGatewayCalls::new,
            WalletCalls::new
    );

    /** One area of calls: registers its routes with {@link Routes#post} / {@link Routes#get}. */
    public interface Area {
        void register(Routes routes);
    }

    /** A call's work: reads the request, changes the state, returns the reply. */
    public interface Call {
        Reply handle(Request request) throws Exception;
    }

    /** The route table the areas fill: "METHOD /full/path" to the call that answers it. */
    public static final class Routes {
        final Map<String, Call> calls = new HashMap<>();

        public void post(String path, Call call) {
            calls.put("POST " + path, call);
        }

        public void get(String path, Call call) {
            calls.put("GET " + path, call);
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The JSON object of a seed file beside these classes. */
    static JsonObject seed(String file) {
        try (InputStream in = ShopServer.class.getResourceAsStream(file)) {
            if (in == null) throw new IOException("seed file missing from the class path: shopserver/" + file);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private final HttpServer server;
    private final ShopState state;

    private ShopServer(HttpServer server, ShopState state) {
        this.server = server;
        this.state = state;
    }

    /** Starts a server with freshly seeded state on a free port of 127.0.0.1. */
    public static ShopServer start() {
        return start(0);
    }

    static ShopServer start(int port) {
        try {
            ShopState state = ShopState.seeded();
            Routes routes = new Routes();
            for (Function<ShopState, Area> area : AREAS) {
                area.apply(state).register(routes);
            }
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", exchange -> serve(routes, exchange));
            server.start();
            return new ShopServer(server, state);
        } catch (IOException e) {
            throw new IllegalStateException("backend did not start", e);
        }
    }

    /** The root every client base points under, e.g. {@code http://127.0.0.1:40123/}. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The live state, for tests that read what a call changed. */
    public ShopState state() {
        return state;
    }

    public void stop() {
        server.stop(0);
    }

    private static void serve(Routes routes, HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            Call call = routes.calls.get(request.method + " " + request.path);
            reply = call == null ? Reply.status(404, "no such call: " + request.method + " " + request.path)
                    : call.handle(request);
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Standalone start: {@code java shopserver.ShopServer [port]}; prints the base URL. */
    public static void main(String[] args) {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop backend at " + server.baseUrl()
                + " (run the app with -Dshop.api.base=" + server.baseUrl() + ")");
    }
}
