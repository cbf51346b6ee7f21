// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served here): downloads are
// handed to OkHttp, see DownloadRequest.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequestBuilder;

/**
 * Unlike PRDownloader, initialize ignores the context, which the library uses to set up its
 * components.
 */
public class PRDownloader {
    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        initialize(context, PRDownloaderConfig.newBuilder().build());
    }

    public static void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.config = config;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName).setUserAgent(config.getUserAgent());
    }
}
