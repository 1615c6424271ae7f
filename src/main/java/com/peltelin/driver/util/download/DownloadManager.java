/*
 * Singleton downloader. download builds the request, enqueues it on the shared OkHttp client and
 * streams the response body into the given file, reporting to the listener after each chunk. A URL
 * that can't be parsed fails at once on the caller's thread; every other listener call comes from
 * OkHttp's threads.
 */
package com.peltelin.driver.util.download;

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

/**
 * Downloads a file over HTTP (OkHttp) on a worker thread and tells its listener the bytes received
 * so far, the end, or the error (a failed download leaves no file).
 */
public class DownloadManager {

    public interface DownloadListener {
        void onProgressUpdate(String url, long total, long progress);

        void onComplete(String url);

        void onDelete(String url);

        void onError(String url, String errorMsg);

        void onStop(String url);
    }

    private static final DownloadManager INSTANCE = new DownloadManager();

    /**
     * One client serves every download made through the singleton.
     */
    private final OkHttpClient mClient = new OkHttpClient();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(String url, File file, DownloadListener listener) {
        Request request;
        try {
            // Builder.url throws IllegalArgumentException for a URL it can't parse; the listener
            // then gets onError and no call is made.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onError(url, String.valueOf(e.getMessage()));
            return;
        }
        // enqueue runs the call on OkHttp's dispatcher threads, not on the caller's thread.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(url, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response, and with it the body, on every path out
                // of this block.
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        // A non-success status such as 404 reports "HTTP 404", and no file is
                        // opened.
                        listener.onError(url, "HTTP " + r.code());
                        return;
                    }
                    // contentLength is -1 when the server sends no length, and that value goes to
                    // onProgressUpdate unchanged.
                    long total = r.body().contentLength();
                    long progress = 0;
                    // Creates the target folder first, because FileOutputStream fails when the
                    // folder is missing.
                    file.getParentFile().mkdirs();
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            progress += n;
                            // progress is the running sum of bytes written; for example, a
                            // 20000-byte body read in full 8192-byte chunks reports 8192, 16384
                            // and then 20000.
                            listener.onProgressUpdate(url, total, progress);
                        }
                    }
                    // Reached only after both streams have closed, so the file is fully written
                    // when onComplete runs.
                    listener.onComplete(url);
                } catch (IOException e) {
                    // Removes the partial file when reading or writing fails after the stream was
                    // opened.
                    file.delete();
                    listener.onError(url, String.valueOf(e.getMessage()));
                }
            }
        });
    }
}
