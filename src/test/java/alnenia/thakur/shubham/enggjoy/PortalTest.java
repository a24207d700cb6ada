/*
 * Base for the screen tests. Before each test it starts the server on a free port over a fresh
 * temporary folder and routes all plain http through it with the JVM proxy properties, which it
 * clears afterwards. A filter on the server records each path in asked and makes each request wait
 * on a latch. Tests write their tables with serve, may hold and release answers, and poll with
 * await.
 */
package alnenia.thakur.shubham.enggjoy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import portal.PortalServer;

/**
 * Starts the stand-in PHP server on a free port with data the test writes, and points the app's
 * base URLs at it through the JVM's proxy settings. holdAnswers() keeps its answers back, as a
 * slow network would, until releaseAnswers().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private HttpServer server;
    /** The paths the server was asked for. */
    final List<String> asked = new CopyOnWriteArrayList<String>();
    /**
     * Starts open (count 0), so requests pass at once; volatile because server threads read it
     * while the test thread replaces it.
     */
    private volatile CountDownLatch gate = new CountDownLatch(0);

    @Before
    public void startPortal() throws Exception {
        // Robolectric quits the loopers of Picasso's threads after each test: start a new one.
        clearStatic(Picasso.class, "singleton");
        server = PortalServer.start(0, data.getRoot(), new Filter() {
            @Override
            public void doFilter(HttpExchange exchange, Chain chain) throws IOException {
                // Recorded before the gate, so even held requests show up in asked.
                asked.add(exchange.getRequestURI().getPath());
                try {
                    // After ten seconds a still-shut gate lets the request through anyway.
                    gate.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                // Passes the request on to the handler that answers from the data folder.
                chain.doFilter(exchange);
            }

            @Override
            public String description() {
                return "records each path and holds it while the gate is shut";
            }
        });
        // Sends every plain http request, whatever host its URL names, to the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopPortal() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // Stops at once, without waiting for exchanges still running.
        server.stop(0);
    }

    void holdAnswers() {
        // A new count-1 latch shuts the gate for requests arriving from now on; a request already
        // past the filter is not held.
        gate = new CountDownLatch(1);
    }

    void releaseAnswers() {
        // Opens the gate, so every request waiting on this latch proceeds.
        gate.countDown();
    }

    /** Sets the static field NAME of TYPE back to null, as it is in a new process. */
    static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A null receiver is allowed because the field is static.
        field.set(null, null);
    }

    /** Writes data/ej/NAME (a table's .json or an image copied from stubs/data). */
    void serve(String name, String json) throws Exception {
        // Files go under ej/ of the data root, matching the /ej/ paths the server answers.
        File file = new File(data.getRoot(), "ej/" + name);
        file.getParentFile().mkdirs();
        if (json == null) {
            // Files.copy throws if the target exists, so each image can be served only once per
            // test.
            Files.copy(Paths.get("stubs/data/ej", name), file.toPath());
        } else {
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Whether Picasso has put the server's image in place of the splash placeholder. */
    static boolean loaded(ImageView image) {
        // The view starts with the splash drawable; any other drawable means the served image has
        // arrived.
        return image.getDrawable() != null
                && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.enggjoysplash;
    }

    /** Runs the main looper, 20 ms at a time, until done holds, for ten seconds at most. */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            // Runs callbacks due within 20 ms of simulated time, then the sleep below gives
            // network threads 20 ms of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // One last check after the final round, failing with timed out if done still does not
        // hold.
        assertTrue("timed out", done.call());
    }
}
