// Stand-in for the PRDownloader library (package com.downloader); written from the app's callers only.
package com.downloader.request;

/** Returned by PRDownloader.download; ImageCache.downloadToCache calls build() on it at once. */
public class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
