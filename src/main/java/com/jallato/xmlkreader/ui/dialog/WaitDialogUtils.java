/*
 * Keeps a single static dialog. showDialog returns early while that dialog is showing or when the
 * activity is finishing, and dismissDialog hides it and drops the reference, so the next show
 * builds a fresh one.
 */
package com.jallato.xmlkreader.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One waiting dialog at a time: a spinner on a transparent window.
 */
public class WaitDialogUtils {
    /**
     * Shared by every screen: a show from a second activity while one dialog is up does nothing.
     */
    private static Dialog dialog;

    public static void showDialog(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Outside touches do not close it, but the back key still cancels it, because a Dialog
        // stays cancelable by default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
