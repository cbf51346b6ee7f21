// Stand-in for PRDownloader's DownloadRequest (not served here): OkHttp fetches the URL into
// dirPath/fileName; progress, completion and errors are posted to the main looper.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    private static final OkHttpClient client = new OkHttpClient();
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final String userAgent;
    private OnProgressListener onProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
        this.userAgent = builder.userAgent;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    /**
     * Only progress is reported here, while the library also offers start, pause and cancel
     * callbacks and pausing or cancelling by the returned id.
     */
    public int start(OnDownloadListener onDownloadListener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Request.Builder request = new Request.Builder().url(url);
        if (userAgent != null) {
            request.header("User-Agent", userAgent);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> onDownloadListener.onError(new Error(e.toString())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        Error error = new Error(body.string());
                        mainHandler.post(() -> onDownloadListener.onError(error));
                        return;
                    }
                    long totalBytes = body.contentLength();
                    long currentBytes = 0;
                    byte[] buffer = new byte[4096];
                    try (InputStream in = body.byteStream();
                         OutputStream out = new FileOutputStream(new File(dirPath, fileName))) {
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                            currentBytes += count;
                            if (onProgressListener != null) {
                                Progress progress = new Progress(currentBytes, totalBytes);
                                mainHandler.post(() -> onProgressListener.onProgress(progress));
                            }
                        }
                    }
                    mainHandler.post(onDownloadListener::onDownloadComplete);
                } catch (IOException e) {
                    mainHandler.post(() -> onDownloadListener.onError(new Error(e.toString())));
                }
            }
        });
        return (url + File.separator + dirPath + File.separator + fileName).hashCode();
    }
}
