// Stand-in for the JVerification one-click sign-in SDK (cn.jiguang.verifysdk), which is not served:
// the auth page's look. Only the custom views (with their callbacks) and the agreement links are
// kept, so a test can read and click them; the pure look settings are accepted and dropped.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class JVerifyUIConfig {
    /** A custom view added with Builder.addCustomView. */
    public static class CustomView {
        public final View view;
        public final boolean finishFlag;
        public final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    /** In the order they were added. */
    public final List<CustomView> customViews = new ArrayList<>();
    /** {name, url} of the two agreements, null when not set. */
    public String[] appPrivacyOne, appPrivacyTwo;

    public static class Builder {
        private final JVerifyUIConfig config = new JVerifyUIConfig();

        public void addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            config.customViews.add(new CustomView(view, finishFlag, callback));
        }

        public void setAppPrivacyOne(String name, String url) {
            config.appPrivacyOne = new String[]{name, url};
        }

        public void setAppPrivacyTwo(String name, String url) {
            config.appPrivacyTwo = new String[]{name, url};
        }

        public JVerifyUIConfig build() {
            return config;
        }

        // Look settings: nothing to draw in this stand-in.
        public void setStatusBarColorWithNav(boolean b) { }
        public void setStatusBarDarkMode(boolean b) { }
        public void setNavTransparent(boolean b) { }
        public void setNavTextColor(int color) { }
        public void setNavText(String text) { }
        public void setNavTextSize(int size) { }
        public void setNavReturnImgPath(String name) { }
        public void setNavReturnBtnRightOffsetX(int x) { }
        public void setNavReturnBtnWidth(int w) { }
        public void setNavReturnBtnHeight(int h) { }
        public void setSloganOffsetY(int y) { }
        public void setSloganTextSize(int size) { }
        public void setSloganTextColor(int color) { }
        public void setNumFieldOffsetY(int y) { }
        public void setNumberColor(int color) { }
        public void setNumberSize(int size) { }
        public void setNumberTextBold(boolean b) { }
        public void setLogBtnTextColor(int color) { }
        public void setLogBtnText(String text) { }
        public void setLogBtnTextBold(boolean b) { }
        public void setLogBtnTextSize(int size) { }
        public void setLogBtnWidth(int w) { }
        public void setLogBtnHeight(int h) { }
        public void setLogBtnOffsetY(int y) { }
        public void setPrivacyTopOffsetY(int y) { }
        public void setPrivacyStatusBarColorWithNav(boolean b) { }
        public void setPrivacyStatusBarDarkMode(boolean b) { }
        public void setPrivacyNavColor(int color) { }
        public void setPrivacyNavReturnBtn(View view) { }
        public void setPrivacyNavTitleTextColor(int color) { }
        public void setAppPrivacyColor(int baseColor, int linkColor) { }
        public void setPrivacyCheckboxHidden(boolean b) { }
        public void setPrivacyCheckboxSize(int size) { }
        public void setCheckedImgPath(String name) { }
        public void setUncheckedImgPath(String name) { }
        public void setPrivacyText(String before, String between1, String between2, String after) { }
        public void setPrivacyTextCenterGravity(boolean b) { }
        public void setPrivacyTextSize(int size) { }
        public void enableHintToast(boolean enable, Toast toast) { }
        public void setPrivacyCheckboxInCenter(boolean b) { }
    }
}
