// Stand-in for PRDownloader's DownloadRequestBuilder (not served here).
package com.downloader.request;

/**
 * Unlike PRDownloader's builder, this has no header or timeout setters.
 */
public class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;
    String userAgent;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequestBuilder setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
