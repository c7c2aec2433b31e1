/*
 * Test HTTP server the load tests fetch manifests from: it records each requested path in hits and
 * gives a base URL for request URIs. Tests stop it with server.stop(0). await polls a condition
 * while running the main looper.
 */
package app.adapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

// A server on 127.0.0.1 that answers each path in `bodies` with 200 and its body, else 404.
public final class LocalServer {
    /**
     * Written on the server's thread while tests read it, hence a copy-on-write list.
     */
    public final List<String> hits = new CopyOnWriteArrayList<>();
    public final HttpServer server;
    public final String url;

    public LocalServer(Map<String, String> bodies) throws IOException {
        // Port 0 lets the system pick a free port; url reads the chosen port back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.add(path);
            byte[] body = bodies.getOrDefault(path, "").getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body, as for the empty 404 answer.
            exchange.sendResponseHeaders(bodies.containsKey(path) ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // Runs the main looper until `done` holds, as loads finish on their own thread.
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s; idling each round delivers results that loads
        // post to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
