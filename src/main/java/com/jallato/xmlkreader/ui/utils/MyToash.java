/*
 * Static helpers for a short toast, a debug log line and a delayed main-thread callback.
 */
package com.jallato.xmlkreader.ui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Toasts, debug logging and delayed main-thread calls. */
public class MyToash {
    public static void ToashError(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void Log(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void setDelayedHandle(long delayMs, final DelayedHandle delayedHandle) {
        // Because the main looper is used, handle() runs on the UI thread after delayMs
        // milliseconds, whichever thread calls this; each call creates a new Handler.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                delayedHandle.handle();
            }
        }, delayMs);
    }

    public interface DelayedHandle {
        void handle();
    }
}
