// Stand-in for the PRDownloader library (package com.downloader); written from the app's callers only.
package com.downloader;

/** Called on the main thread as bytes arrive. Used by ImageCache.OnProgressListener. */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
