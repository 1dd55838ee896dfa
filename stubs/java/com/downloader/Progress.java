// Stand-in for the PRDownloader library (package com.downloader); written from the app's callers only.
package com.downloader;

/** Bytes written so far and the expected total (-1 when the server gives no length). */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public String toString() {
        return "Progress{currentBytes=" + currentBytes + ", totalBytes=" + totalBytes + "}";
    }
}
