// Stand-in for the PRDownloader library (package com.downloader); written from the app's callers only.
package com.downloader;

/** Cancel callback. This stand-in has no cancel operation, so it is stored but never called. Used by ImageCache.CallbackAdapter. */
public interface OnCancelListener {
    void onCancel();
}
