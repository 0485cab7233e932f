package com.jallato.xmlkreader.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PublicDialog {
    private static final int REQUEST_PHONE_STATE = 101;

    /**
     * Whether READ_PHONE_STATE (which one-click login needs) is granted. With showDialog and no
     * grant, the system asks the user; the answer only counts on a later call.
     */
    public static boolean isHasPermission(Activity activity, boolean showDialog) {
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        if (!granted && showDialog) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
        }
        return granted;
    }
}
