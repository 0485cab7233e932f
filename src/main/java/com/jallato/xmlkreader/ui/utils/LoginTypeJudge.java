/*
 * Chooses how the user logs in. When a permission check passes and the JVerification SDK is
 * initialised and usable, gotoLogin shows a waiting dialog, installs a custom full-screen auth
 * page built by getFullScreenPortraitConfig, and starts one-tap login; otherwise, and on each
 * failure path, openLogin starts LoginActivity. The auth page carries extra views: a link to
 * LoginActivity and an icon row whose clicks, built by addView, go to device-user login or
 * QQAuthActivity. Two SDK callbacks and an 8-second timer share the instance flags and resultCode
 * to decide whether to fall back. The static isHasJgPage lets other code ask whether the auth page
 * is showing.
 */
package com.jallato.xmlkreader.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.jallato.xmlkreader.R;
import com.jallato.xmlkreader.eventbus.SplashLoginRefresh;
import com.jallato.xmlkreader.qq.QQAuthActivity;
import com.jallato.xmlkreader.ui.activity.LoginActivity;
import com.jallato.xmlkreader.ui.dialog.PublicDialog;
import com.jallato.xmlkreader.ui.dialog.WaitDialogUtils;
import com.jallato.xmlkreader.utils.LanguageUtil;
import com.jallato.xmlkreader.utils.ShareUitls;

import org.greenrobot.eventbus.EventBus;

public class LoginTypeJudge {
    /**
     * Static, so shared by all instances: set true by auth page event 2, and set false by event 1,
     * by openLogin and by the timeout.
     */
    public static boolean isHasJgPage = false;
    /**
     * Set once event 2 arrives and never cleared in this class; until then any page event counts
     * as failure and falls back to LoginActivity, afterwards other events are stored in
     * resultCode.
     */
    private boolean isJgStart = false;
    /**
     * Set by any auth page event; the 8-second timer falls back only while both this and
     * isLoginResult are still false.
     */
    private boolean isOpenJgPage = false;
    /**
     * Set by the first result handled in onResult; the failure branch falls back only while it is
     * false, so a later result cannot open LoginActivity a second time.
     */
    private boolean isLoginResult = false;

    /**
     * Builds a centred divider row on the given horizontal layout: a 100dp-wide, 0.3dp-high gray
     * line, the LoginActivity_third label with 10dp side margins, then a matching line, added in
     * that order.
     */
    private void addTopView(Activity activity, LinearLayout linearLayout) {
        View view = new View(activity);
        view.setBackgroundColor(ContextCompat.getColor(activity, R.color.grayline));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ImageUtil.dp2px(activity, 100);
        layoutParams.height = ImageUtil.dp2px(activity, 0.3f);
        linearLayout.addView(view, layoutParams);

        TextView textView = new TextView(activity);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.login_input_tip));
        textView.setTextSize(12);
        textView.setText(LanguageUtil.getString(activity, R.string.LoginActivity_third));
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.leftMargin = layoutParams1.rightMargin = ImageUtil.dp2px(activity, 10);
        linearLayout.addView(textView, layoutParams1);

        View view1 = new View(activity);
        view1.setBackgroundColor(ContextCompat.getColor(activity, R.color.grayline));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.width = ImageUtil.dp2px(activity, 100);
        layoutParams2.height = ImageUtil.dp2px(activity, 0.3f);
        linearLayout.addView(view1, layoutParams2);
    }

    /*
        1 游客
        2 微信
        3 QQ
     */
    private void addView(final int loginType, final Activity activity, LinearLayout linearLayout, int imageResource, String text) {
        // Each entry is an 80dp-wide vertical column so the icons in the row get equal slots, with
        // a 50dp square icon above its label.
        LinearLayout linearLayout1 = new LinearLayout(activity);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        linearLayout1.setGravity(Gravity.CENTER);
        linearLayout.addView(linearLayout1, new LinearLayout.LayoutParams(ImageUtil.dp2px(activity, 80), ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(imageResource);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = layoutParams.height = ImageUtil.dp2px(activity, 50);
        linearLayout1.addView(imageView, layoutParams);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icons act only when the last stored auth page event in resultCode is 6;
                // resultCode starts at 0, so before such an event every tap just shows the
                // LoginActivity_jg_no_agree_authority toast.
                if (resultCode != 6) {
                    Toast.makeText(activity, LanguageUtil.getString(activity, R.string.LoginActivity_jg_no_agree_authority), Toast.LENGTH_LONG).show();
                    return;
                }
                // Type 1 calls deviceUserLogin(false, true, null); types 2 and 3 both start
                // QQAuthActivity, and here they differ only in that type 2 adds the boolean extra
                // flag=true.
                if (loginType == 1) {
                    new LoginUtils(activity).deviceUserLogin(false, true, null);
                } else if (loginType == 2) {
                    activity.startActivity(new Intent(activity, QQAuthActivity.class).putExtra("flag", true));
                } else if (loginType == 3) {
                    activity.startActivity(new Intent(activity, QQAuthActivity.class));
                }
            }
        });

        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.black_6));
        textView.setTextSize(13);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not converted with dp2px like the other sizes in this
        // method.
        layoutParams1.setMargins(0, 10, 0, 0);
        linearLayout1.addView(textView, layoutParams1);
    }


    /**
     * Builds the SDK's full-screen portrait auth page: navigation bar, slogan, number field and
     * login button, three custom views, and the privacy checkbox with two agreement links. The
     * click callbacks capture the given activity, and gotoLogin rebuilds this config on every
     * call.
     */
    private JVerifyUIConfig getFullScreenPortraitConfig(final Activity activity) {
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();
        //状态栏透明，通过setStatusBarDarkMode修改字体模式
        uiConfigBuilder.setStatusBarColorWithNav(true);
        uiConfigBuilder.setStatusBarDarkMode(true); // 字体为黑色
        //导航栏透明
        uiConfigBuilder.setNavTransparent(true);

        uiConfigBuilder.setNavTextColor(ContextCompat.getColor(activity, R.color.black));
        uiConfigBuilder.setNavText(LanguageUtil.getString(activity, R.string.LoginActivity_denglu));
        uiConfigBuilder.setNavTextSize(20);
        uiConfigBuilder.setNavReturnImgPath("login_back");  // 导航栏图标
        uiConfigBuilder.setNavReturnBtnRightOffsetX(20);
        uiConfigBuilder.setNavReturnBtnWidth(45);
        uiConfigBuilder.setNavReturnBtnHeight(45);

        uiConfigBuilder.setSloganOffsetY(140);
        uiConfigBuilder.setSloganTextSize(13);
        uiConfigBuilder.setSloganTextColor(ContextCompat.getColor(activity, R.color.black_6));

        uiConfigBuilder.setNumFieldOffsetY(170);  // 手机号
        uiConfigBuilder.setNumberColor(ContextCompat.getColor(activity, R.color.black));
        uiConfigBuilder.setNumberSize(20);
        uiConfigBuilder.setNumberTextBold(true);

        uiConfigBuilder.setLogBtnTextColor(ContextCompat.getColor(activity, R.color.white));
        uiConfigBuilder.setLogBtnText(LanguageUtil.getString(activity, R.string.LoginActivity_jg_login));//登录按钮文本
        uiConfigBuilder.setLogBtnTextBold(true);
        uiConfigBuilder.setLogBtnTextSize(16);
        uiConfigBuilder.setLogBtnWidth(300);
        uiConfigBuilder.setLogBtnHeight(50);
        uiConfigBuilder.setLogBtnOffsetY(210);

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The custom link is placed 280dp below the top of the page and centred horizontally.
        relativeParams.setMargins(0, ImageUtil.dp2px(activity, 280), 0, 0);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);//RelativeLayout.TRUE ,-1
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);//RelativeLayout.TRUE ,-1

        TextView tvLogin = new TextView(activity);  // 添加其他登录方式
        tvLogin.setText(LanguageUtil.getString(activity, R.string.LoginActivity_jg_code));
        tvLogin.setTextColor(Color.parseColor("#1D75BB"));
        tvLogin.setLayoutParams(relativeParams);

        // Tapping the link starts LoginActivity with isFromJG=true; this callback does not dismiss
        // the auth page itself.
        uiConfigBuilder.addCustomView(tvLogin, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                Intent intent = new Intent();
                intent.setClass(activity, LoginActivity.class);
                intent.putExtra("isFromJG", true);
                activity.startActivity(intent);
            }
        });

        // Divider row anchored 150dp above the bottom with 40dp side margins, so it sits above the
        // icon row placed 50dp from the bottom.
        LinearLayout linearLayout = new LinearLayout(activity);  // 第三方的登录入口
        RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeParams1.setMargins(ImageUtil.dp2px(activity, 40), 0, ImageUtil.dp2px(activity, 40), ImageUtil.dp2px(activity, 150));
        relativeParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);//RelativeLayout.TRUE ,-1
        relativeParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);//RelativeLayout.TRUE ,-1
        linearLayout.setLayoutParams(relativeParams1);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        addTopView(activity, linearLayout);
        // The empty callback means a tap on the divider row does nothing.
        uiConfigBuilder.addCustomView(linearLayout, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {

            }
        });
        // Icon row 50dp above the bottom. Entries are added as types 2, 3 and 1, so they appear
        // left to right in that order, and each icon's own listener handles its tap.
        LinearLayout linearLayout1 = new LinearLayout(activity);  // 第三方的登录入口
        RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //使用像素dp2px(dp)转换工来实现该功能
        //设置在父布局中的目标view的居中方式
        relativeParams2.setMargins(0, 0, 0, ImageUtil.dp2px(activity, 50));
        relativeParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);//RelativeLayout.TRUE ,-1
        relativeParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);//RelativeLayout.TRUE ,-1
        linearLayout1.setLayoutParams(relativeParams2);
        linearLayout1.setGravity(Gravity.CENTER);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);

        // 微信登录
        addView(2, activity, linearLayout1, R.mipmap.share_wecate, LanguageUtil.getString(activity, R.string.LoginActivity_weixin));
        // QQ登录
        addView(3, activity, linearLayout1, R.mipmap.share_qq, LanguageUtil.getString(activity, R.string.LoginActivity_qq));
        // 游客模式
        addView(1, activity, linearLayout1, R.mipmap.login_tourist, LanguageUtil.getString(activity, R.string.LoginActivity_tourist));

        // Left empty because the icons inside the row carry their own click listeners.
        uiConfigBuilder.addCustomView(linearLayout1, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {

            }
        });

        // Settings for the agreement page opened from the privacy links: position of the privacy
        // text, transparent bar, dark status bar text.
        uiConfigBuilder.setPrivacyTopOffsetY(320);  // 协议的纵向位置
        uiConfigBuilder.setPrivacyStatusBarColorWithNav(true);
        uiConfigBuilder.setPrivacyStatusBarDarkMode(true);
        uiConfigBuilder.setPrivacyNavColor(ContextCompat.getColor(activity, R.color.transparent));

        // Custom back icon for the agreement page, 20dp square and vertically centred in its bar.
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams relativeParams3 = new RelativeLayout.LayoutParams(ImageUtil.dp2px(activity, 20), ImageUtil.dp2px(activity, 20));
        relativeParams3.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);//RelativeLayout.TRUE ,-1
        relativeParams3.setMargins(20, 0, 0, 0); // 协议导航栏返回图临的偏移-距离导航栏的距离
        imageView.setLayoutParams(relativeParams3);

        uiConfigBuilder.setPrivacyNavReturnBtn(imageView); // 协议导航栏返回图标

        uiConfigBuilder.setPrivacyNavTitleTextColor(ContextCompat.getColor(activity, R.color.black));
        // Agreement body text uses black_6, and the two links use the same blue as the custom
        // login link.
        uiConfigBuilder.setAppPrivacyColor(ContextCompat.getColor(activity, R.color.black_6), Color.parseColor("#1D75BB"));
        uiConfigBuilder.setPrivacyCheckboxHidden(false);
        uiConfigBuilder.setPrivacyCheckboxSize(15);
        uiConfigBuilder.setCheckedImgPath("book_checked");
        uiConfigBuilder.setUncheckedImgPath("cancel_unselected");
        // The four fragments wrap the two agreement titles set next: opening text, two separators
        // between titles, and the closing bracket.
        uiConfigBuilder.setPrivacyText("登录即同意《", "》《", "》《", "》");
        // Each agreement URL is read from ShareUitls under app_user or app_privacy, falling back
        // to a built-in default when nothing is stored.
        uiConfigBuilder.setAppPrivacyOne(LanguageUtil.getString(activity, R.string.AboutActivity_xieyi), ShareUitls.getString(activity, "app_user", "https://open-v2.novelapp.example/site/user-agreement"));
        uiConfigBuilder.setAppPrivacyTwo(LanguageUtil.getString(activity, R.string.AboutActivity_PRIVACY), ShareUitls.getString(activity, "app_privacy", PublicCallBackSpan.PRIVACY));
        uiConfigBuilder.setPrivacyTextCenterGravity(true);
        uiConfigBuilder.setPrivacyTextSize(12); // 设置协议文字字体大小

        // The SDK is given the same toast text that the icon clicks in addView show.
        uiConfigBuilder.enableHintToast(true, Toast.makeText(activity, LanguageUtil.getString(activity, R.string.LoginActivity_jg_no_agree_authority), Toast.LENGTH_LONG));

        uiConfigBuilder.setPrivacyCheckboxInCenter(true);
        return uiConfigBuilder.build();
    }

    /**
     * Last auth page event code other than 1 or 2, recorded only after event 2; it starts at 0,
     * which blocks the icons in addView until it becomes 6.
     */
    private int resultCode;

    /**
     * Common fallback for the failure paths: clears the static page flag, closes the waiting
     * dialog if it is still showing, and starts LoginActivity.
     */
    private void openLogin(Activity activity) {
        isHasJgPage = false;
        WaitDialogUtils.dismissDialog();
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    public void gotoLogin(final Activity activity) {
        // These log lines evaluate the same three checks as the condition below, so each check
        // runs twice per call.
        Log.d("TAGTAGTAG", "gotoLogin: " + PublicDialog.isHasPermission(activity, false));
        Log.d("TAGTAGTAG", "gotoLogin: " + JVerificationInterface.isInitSuccess());
        Log.d("TAGTAGTAG", "gotoLogin: " + JVerificationInterface.checkVerifyEnable(activity));
        if (PublicDialog.isHasPermission(activity, false) && JVerificationInterface.isInitSuccess() && JVerificationInterface.checkVerifyEnable(activity)) {
            // The dialog stays up until the first auth page event, openLogin or the 8-second
            // timeout closes it.
            WaitDialogUtils.showDialog(activity);
            // The custom UI is set before loginAuth opens the page, so the page is built with this
            // activity's views.
            JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig(activity));
            JVerificationInterface.loginAuth(activity, false, new VerifyListener() {
                @Override
                public void onResult(final int code, String content, String operator) {
                    MyToash.Log("caizi_login_onResult", code + "---" + content);
                    // Code 6000 passes content to jPhoneLogin, and 6002 only records that a result
                    // came. Any other code, if it is the first result, closes the auth page and
                    // opens LoginActivity; a second such code then does nothing.
                    if (code == 6000) {
                        isLoginResult = true;
                        new LoginUtils(activity).jPhoneLogin(content, null);
                    } else if (code == 6002) {
                        isLoginResult = true;
                    } else {
                        if (!isLoginResult) {
                            isLoginResult = true;
                            JVerificationInterface.dismissLoginAuthActivity();
                            openLogin(activity);
                        }
                    }
                }
            }, new AuthPageEventListener() {
                @Override
                public void onEvent(int cmd, String msg) {
                    // Any event shows the page responded, so the timer will not fall back, and the
                    // waiting dialog is closed.
                    isOpenJgPage = true;
                    WaitDialogUtils.dismissDialog();
                    if (cmd == 2) {
                        isHasJgPage = true; // 用于判断是否有极光一键登录界面是否存在
                        isJgStart = true;
                    } else if (cmd == 1) {
                        isHasJgPage = false; // 用于判断是否有极光一键登录界面是否存在
                    }
                    // Event 1 after event 2 posts SplashLoginRefresh on the default EventBus.
                    if (isJgStart && cmd == 1) {
                        EventBus.getDefault().post(new SplashLoginRefresh());
                    }
                    // Until event 2 has been seen, every event dismisses the page and opens
                    // LoginActivity; for example, a first event 1 takes this path and leaves
                    // isJgStart false.
                    if (!isJgStart) {
                        JVerificationInterface.dismissLoginAuthActivity();
                        openLogin(activity);
                    } else {
                        // After event 2, events other than 1 and 2 are kept in resultCode, which
                        // gates the icon clicks in addView.
                        if (cmd != 2 && cmd != 1) {
                            resultCode = cmd;// 协议勾选返回的值
                        }
                    }
                }
            });

            // Fallback after 8000 ms: if neither a page event nor a login result has arrived,
            // close the dialog and the page and open LoginActivity; otherwise do nothing.
            MyToash.setDelayedHandle(8000, new MyToash.DelayedHandle() {
                @Override
                public void handle() {
                    if (!isOpenJgPage && !isLoginResult) {
                        WaitDialogUtils.dismissDialog();
                        JVerificationInterface.dismissLoginAuthActivity();
                        isHasJgPage = false;
                        openLogin(activity);
                    }
                }
            });
        } else {
            // When the permission check, SDK initialisation or availability check fails, go
            // straight to LoginActivity.
            openLogin(activity);
        }
    }
}
