package com.jallato.xmlkreader.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jallato.xmlkreader.net.HttpUtils;
import com.jallato.xmlkreader.utils.ShareUitls;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Signs the user in through the app's server and keeps the user's token in ShareUitls "token".
 */
public class LoginUtils {
    private final Activity activity;

    public interface LoginResultCallback {
        void getResult(boolean success);
    }

    /** The server's answer to a sign-in. */
    private static class LoginAnswer {
        int code = -1;
        String msg;
        String user_token;
    }

    public LoginUtils(Activity activity) {
        this.activity = activity;
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(ShareUitls.getString(context, "token", ""));
    }

    /**
     * Guest sign-in with this device's id. isSplash: a sign-in made by the start screen (every
     * caller here is a user's tap and passes false; it changes nothing). isShowToast: whether a
     * failure is shown.
     */
    public void deviceUserLogin(boolean isSplash, boolean isShowToast, LoginResultCallback cb) {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", getDeviceId());
        login("/api/user/device-login", params, isShowToast, cb);
    }

    /** Phone sign-in with the one-click login's token. */
    public void jPhoneLogin(String token, LoginResultCallback cb) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        login("/api/user/phone-login", params, true, cb);
    }

    private void login(String path, Map<String, String> params, final boolean isShowToast, final LoginResultCallback cb) {
        HttpUtils.post(activity, path, params, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                LoginAnswer answer = null;
                try {
                    answer = new Gson().fromJson(response, LoginAnswer.class);
                } catch (JsonParseException e) {
                    // handled below as a failure
                }
                if (answer != null && answer.code == 0 && !TextUtils.isEmpty(answer.user_token)) {
                    ShareUitls.putString(activity, "token", answer.user_token);
                    if (cb != null) {
                        cb.getResult(true);
                    }
                } else {
                    onErrorResponse(answer != null && !TextUtils.isEmpty(answer.msg) ? answer.msg : response);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                if (isShowToast) {
                    MyToash.ToashError(activity, error);
                }
                if (cb != null) {
                    cb.getResult(false);
                }
            }
        });
    }

    /** ANDROID_ID, else an id made once and kept in ShareUitls "device_id". */
    private String getDeviceId() {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = ShareUitls.getString(activity, "device_id", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                ShareUitls.putString(activity, "device_id", id);
            }
        }
        return id;
    }
}
