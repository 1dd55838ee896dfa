// Stand-in for the PRDownloader library (package com.downloader); written from the app's callers only.
package com.downloader;

/** Pause callback. This stand-in has no pause operation, so it is stored but never called. Used by ImageCache.OnCancelCallback. */
public interface OnPauseListener {
    void onPause();
}
