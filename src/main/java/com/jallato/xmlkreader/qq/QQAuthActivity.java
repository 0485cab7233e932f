package com.jallato.xmlkreader.qq;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.jallato.xmlkreader.R;

/**
 * WeChat (extra "flag" true) or QQ sign-in. Those SDKs are not part of this app, so the screen
 * shows its title only.
 */
public class QQAuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isWeChat = getIntent().getBooleanExtra("flag", false);
        TextView title = new TextView(this);
        title.setText(isWeChat ? R.string.QQAuthActivity_weixin : R.string.QQAuthActivity_qq);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        setContentView(title);
    }
}
