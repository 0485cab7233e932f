/*
 * Sends GET, form POST and download requests to the server address kept in settings, each URL
 * built by appending the path to that address. The three public calls all funnel into request,
 * which runs on a shared thread pool, accepts only 2xx statuses, and reads the body either into a
 * UTF-8 string or into a file. Every outcome goes through deliver, which posts exactly one
 * callback to the main thread, so listeners may touch views directly.
 */
package com.jallato.xmlkreader.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jallato.xmlkreader.utils.ShareUitls;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls to the app's server (address in the setting "server_url"). Requests run on a background
 * thread; the listener is called on the main thread.
 */
public class HttpUtils {

    /**
     * A cached pool starts a new thread whenever none is idle, so concurrent requests run in
     * parallel and their callbacks may arrive in any order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Milliseconds, applied both to connecting and to each read; a stall longer than this ends in
     * the error callback.
     */
    private static final int TIMEOUT = 10000;

    public interface ResponseListener {
        void onResponse(String response);

        void onErrorResponse(String error);
    }

    /**
     * Paths are appended as they are, with no separator added, so callers pass them starting with
     * "/".
     */
    public static String getServerUrl(Context ctx) {
        return ShareUitls.getString(ctx, "server_url", "http://localhost:8088");
    }

    /**
     * pathAndQuery must already be URL-encoded, because it is concatenated unchanged.
     */
    public static void get(Context ctx, String pathAndQuery, ResponseListener listener) {
        request(getServerUrl(ctx) + pathAndQuery, null, null, listener);
    }

    /** Form-encoded POST; adds the user's "token" when signed in and the caller gives none. */
    public static void post(Context ctx, String path, Map<String, String> params, ResponseListener listener) {
        // A LinkedHashMap keeps the caller's field order in the body, and the stored token, when
        // added, comes last.
        Map<String, String> all = new LinkedHashMap<>();
        if (params != null) all.putAll(params);
        String token = ShareUitls.getString(ctx, "token", "");
        // A "token" the caller passes wins over the stored one; an empty stored token adds
        // nothing.
        if (!TextUtils.isEmpty(token) && !all.containsKey("token")) all.put("token", token);
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : all.entrySet()) {
                if (body.length() > 0) body.append('&');
                // Null values become empty fields: for example, {a=null, b=x y} encodes as
                // "a=&b=x+y".
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (IOException e) {
            // An encoding failure ends the call through the error callback, and no request is
            // sent.
            deliver(listener, null, e.toString());
            return;
        }
        request(getServerUrl(ctx) + path, body.toString(), null, listener);
    }

    /** Writes the body to target (parent folders created); onResponse gets target's path. */
    public static void download(Context ctx, String pathAndQuery, File target, ResponseListener listener) {
        request(getServerUrl(ctx) + pathAndQuery, null, target, listener);
    }

    private static void request(final String url, final String postBody, final File target, final ResponseListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    // Any non-null body makes the request a POST; post always passes a string, so
                    // a call with no fields still sends a POST with an empty body.
                    if (postBody != null) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(postBody.getBytes("UTF-8"));
                        out.close();
                    }
                    // This call sends the request and blocks until the status line arrives, or
                    // until the timeout.
                    int code = conn.getResponseCode();
                    // Only 2xx counts as success: a 404, for example, gives "HTTP 404 " plus the
                    // URL to onErrorResponse, and no body is read.
                    if (code < 200 || code > 299) {
                        deliver(listener, null, "HTTP " + code + " " + url);
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    if (target == null) {
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        copy(in, buf);
                        // The body is decoded as UTF-8 whatever charset the server declares.
                        deliver(listener, buf.toString("UTF-8"), null);
                        return;
                    }
                    File dir = target.getParentFile();
                    // If the folder cannot be made, opening the file below throws, and the
                    // IOException path reports it.
                    if (dir != null) dir.mkdirs();
                    OutputStream out = new FileOutputStream(target);
                    try {
                        copy(in, out);
                    } finally {
                        out.close();
                    }
                    deliver(listener, target.getAbsolutePath(), null);
                } catch (IOException e) {
                    // Any partly written file is removed, so a failed download leaves no truncated
                    // file behind; a file already at that path is removed as well.
                    if (target != null) target.delete();
                    deliver(listener, null, e.toString());
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        });
    }

    /**
     * Copies in 8 KB chunks until the stream reports its end, and always closes in; closing out is
     * left to the caller.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } finally {
            in.close();
        }
    }

    /**
     * A null listener drops the result. An error string takes precedence, so each call ends in
     * exactly one of the two callbacks.
     */
    private static void deliver(final ResponseListener listener, final String response, final String error) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) listener.onErrorResponse(error);
                else listener.onResponse(response);
            }
        });
    }
}
