/*
 * Reports an opened chapter by posting its type, book id and chapter id as text form fields. The
 * server's answer is dropped, and a failure only writes a log line, so the caller gets no result
 * either way.
 */
package com.jallato.xmlkreader.model;

import android.content.Context;

import com.jallato.xmlkreader.net.HttpUtils;
import com.jallato.xmlkreader.ui.utils.MyToash;

import java.util.HashMap;
import java.util.Map;

/** Sends a read-history entry (a chapter the reader opened) to the server. */
public class ReadHistory {

    public static void addReadHistory(Context ctx, int type, long book_id, long chapter_id) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("book_id", String.valueOf(book_id));
        params.put("chapter_id", String.valueOf(chapter_id));
        // Returns at once; the request runs on a background thread and the listener later runs on
        // the main thread.
        HttpUtils.post(ctx, "/api/read/history", params, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onErrorResponse(String error) {
                MyToash.Log("ReadHistory", "read history not sent: " + error);
            }
        });
    }
}
