// Stand-in for the PRDownloader library (package com.downloader); written from the app's callers only.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequestBuilder;

/** Entry point: PRDownloader.download(url, dirPath, fileName).build().start(listener). */
public final class PRDownloader {
    private static volatile Context appContext;

    private PRDownloader() {}

    /** Remembers the application context. Downloads do not need it; no app code calls this yet. */
    public static void initialize(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    /** Used by ImageCache.downloadToCache: saves url to dirPath/fileName once started. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
