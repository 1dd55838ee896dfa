// Stand-in for the PRDownloader library (package com.downloader); written from the app's callers only.
package com.downloader;

/**
 * Why a download failed. ImageCache reads it only through toString(), so the kind
 * (server error: non-2xx reply; connection error: I/O failure talking to the server) is kept
 * in private fields and shown there.
 */
public class Error {
    private final boolean serverError;
    private final boolean connectionError;
    private final String message;

    /** Built by DownloadRequest when a download fails; the app never constructs one. */
    public Error(boolean serverError, boolean connectionError, String message) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error{isServerError=" + serverError + ", isConnectionError=" + connectionError
                + ", message=" + message + "}";
    }
}
