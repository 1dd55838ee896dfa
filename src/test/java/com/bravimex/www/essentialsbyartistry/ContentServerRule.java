package com.bravimex.www.essentialsbyartistry;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;

import com.bravimex.www.essentialsbyartistry.base.ApiResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import io.paperdb.Paper;

import org.junit.rules.ExternalResource;

import contentserver.ContentServer;

/** Starts the stand-in content server and points the app's base-URL setting at it. */
public class ContentServerRule extends ExternalResource {
    private HttpServer server;

    @Override
    protected void before() throws Throwable {
        // FileProvider keeps each authority's folders in a static cache, which outlives the
        // folders Robolectric makes for each test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Paper keeps its books across tests: each test starts with no cached content or language.
        for (String book : new String[] {"signature", "power_of_reset", "skin_nutrition"}) Paper.book(book).destroy();
        Paper.book().destroy();
        server = ContentServer.start(0);
        System.setProperty("essentials.api.url", url(""));
    }

    @Override
    protected void after() {
        server.stop(0);
        System.clearProperty("essentials.api.url");
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    /** What the server answers for a path, read straight from it. */
    public JsonObject get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url(path)).openConnection();
        connection.setRequestProperty("api-key", "test");
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** Runs the main looper, where the app's callbacks arrive, until the result is past status 0. */
    public static <T> ApiResult<T> await(LiveData<ApiResult<T>> liveData) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ApiResult<T> result = liveData.getValue();
            if (result != null && result.getStatus() != 0) return result;
            Thread.sleep(10);
        }
        throw new AssertionError("no result from the content server");
    }
}
