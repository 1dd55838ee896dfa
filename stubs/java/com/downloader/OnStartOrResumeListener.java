// Stand-in for the PRDownloader library (package com.downloader); written from the app's callers only.
package com.downloader;

/** Called on the main thread when a download starts. Used by ImageCache.OnStartCallback. */
public interface OnStartOrResumeListener {
    void onStartOrResume();
}
