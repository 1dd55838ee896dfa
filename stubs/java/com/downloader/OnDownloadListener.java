// Stand-in for the PRDownloader library (package com.downloader); written from the app's callers only.
package com.downloader;

/** Final outcome of a download; both methods run on the Android main thread. Used by ImageCache.DownloadListener. */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
