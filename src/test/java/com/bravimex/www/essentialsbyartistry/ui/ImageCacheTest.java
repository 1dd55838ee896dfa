/*
 * Tests ImageCache against a local HttpServer that counts requests and returns fixed bytes only
 * for paths ending in "/logo.png", answering 404 otherwise. The first download is awaited through
 * the main looper. The second must succeed at once without a new request, and a missing file must
 * report an error.
 */
package com.bravimex.www.essentialsbyartistry.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
    /**
     * Body returned for logo.png; its length is sent as the response length.
     */
    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
    private HttpServer server;
    /**
     * Incremented by the server's handler for every request, found or not.
     */
    private int requests;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, which the test reads back through getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/images/", exchange -> {
            requests++;
            boolean found = exchange.getRequestURI().getPath().endsWith("/logo.png");
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? IMAGE.length : -1);
            if (found) exchange.getResponseBody().write(IMAGE);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper until a result arrives, as the download reports back on it. */
    static List<String> awaitResult(List<String> results) throws InterruptedException {
        // Up to 200 rounds of 20 ms (about 4 s); each round runs the main looper so a result
        // posted there can be recorded.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    public static ImageCache.DownloadCallback recordInto(List<String> results) {
        return new ImageCache.DownloadCallback() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onError(String errorMsg) {
                results.add("error");
            }
        };
    }

    @Test
    public void downloadsIntoTheCacheFolderThenAnswersFromIt() throws Exception {
        ImageCache cache = ImageCache.companion.getInstance(RuntimeEnvironment.getApplication());
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/images/";

        List<String> first = new ArrayList<>();
        cache.downloadToCache(base + "logo.png", recordInto(first));
        assertEquals(List.of("success"), awaitResult(first));

        List<String> second = new ArrayList<>();
        // The second result is read without awaiting, so a cached file must report success
        // straight away.
        cache.downloadToCache(base + "logo.png", recordInto(second));
        assertEquals(List.of("success"), second);
        // Exactly one request shows that the second call never reached the server.
        assertEquals(1, requests);

        List<String> missing = new ArrayList<>();
        // The server answers 404 for this path, so the callback gets onError.
        cache.downloadToCache(base + "missing.png", recordInto(missing));
        assertEquals(List.of("error"), awaitResult(missing));
    }
}
