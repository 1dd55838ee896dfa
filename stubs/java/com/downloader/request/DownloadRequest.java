// Stand-in for the PRDownloader library (package com.downloader); written from the app's callers only.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One download of url into dirPath/fileName. start() fetches it through OkHttp on a background
 * thread, writes to "fileName.temp" and renames that to fileName on success. Every listener runs
 * on the Android main thread. Used by ImageCache.downloadToCache.
 */
public class DownloadRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "PRDownloader");
        t.setDaemon(true);
        return t;
    });
    /** Least time between two progress reports, so the main thread is not flooded. */
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private int downloadId;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    /** Stored only: this stand-in offers no pause, so the listener is never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    /** Stored only: this stand-in offers no cancel, so the listener is never called. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /** Queues the download and returns its id; a second call only returns the same id. */
    public synchronized int start(final OnDownloadListener listener) {
        if (downloadId != 0) {
            return downloadId;
        }
        downloadId = NEXT_ID.getAndIncrement();
        EXECUTOR.execute(() -> run(listener));
        return downloadId;
    }

    private void run(final OnDownloadListener listener) {
        final OnStartOrResumeListener startListener = onStartOrResumeListener;
        if (startListener != null) {
            mainHandler.post(startListener::onStartOrResume);
        }
        Error error = download();
        if (listener == null) {
            return;
        }
        if (error == null) {
            mainHandler.post(listener::onDownloadComplete);
        } else {
            final Error e = error;
            mainHandler.post(() -> listener.onError(e));
        }
    }

    /** Does the transfer; returns null on success or the Error to report. */
    private Error download() {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) { // null or malformed url
            return new Error(false, false, "Bad url " + url + ": " + e.getMessage());
        }
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return new Error(false, false, "Cannot create directory " + dirPath);
        }
        File target = new File(dir, fileName);
        File temp = new File(dir, fileName + ".temp");
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return new Error(true, false, "HTTP " + response.code() + " " + response.message());
            }
            ResponseBody body = response.body();
            if (body == null) {
                return new Error(true, false, "Empty response body");
            }
            long total = body.contentLength();
            OutputStream out;
            try {
                out = new FileOutputStream(temp);
            } catch (IOException e) {
                return new Error(false, false, "Cannot write " + temp + ": " + e.getMessage());
            }
            try (InputStream in = body.byteStream(); OutputStream o = out) {
                byte[] buf = new byte[8192];
                long done = 0;
                long lastReport = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    o.write(buf, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        reportProgress(done, total);
                    }
                }
                reportProgress(done, total);
            }
        } catch (IOException e) {
            temp.delete();
            return new Error(false, true, e.toString());
        }
        if (target.exists() && !target.delete() || !temp.renameTo(target)) {
            temp.delete();
            return new Error(false, false, "Cannot rename " + temp + " to " + target);
        }
        return null;
    }

    private void reportProgress(long done, long total) {
        final OnProgressListener l = onProgressListener;
        if (l != null) {
            final Progress p = new Progress(done, total);
            mainHandler.post(() -> l.onProgress(p));
        }
    }
}
