/*
 * Builds a vertical login screen in code, holding a title and a tourist entry. Tapping the entry
 * starts a device sign-in through a new LoginUtils, and the screen closes only when that sign-in
 * reports success, so a failed attempt leaves the user here to try again. isFromJG is read from
 * the starting intent's extra of the same name, defaulting to false.
 */
package com.jallato.xmlkreader.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallato.xmlkreader.R;
import com.jallato.xmlkreader.ui.utils.ImageUtil;
import com.jallato.xmlkreader.ui.utils.LoginUtils;

/**
 * The regular login screen: a title and the guest sign-in button.
 */
public class LoginActivity extends Activity {
    /** Opened from the one-click page's "other ways" link (that page stays below this one). */
    public boolean isFromJG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromJG = getIntent().getBooleanExtra("isFromJG", false);
        // 20 dp is converted to pixels once and reused as padding for both the layout and the tap
        // target.
        int pad = ImageUtil.dp2px(this, 20);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText(R.string.LoginActivity_denglu);
        title.setTextSize(20);
        layout.addView(title);

        TextView tourist = new TextView(this);
        tourist.setText(R.string.LoginActivity_tourist);
        tourist.setTextSize(16);
        tourist.setPadding(pad, pad, pad, pad);
        // The two flags are passed to deviceUserLogin as they stand; only the success value given
        // to the callback decides whether this screen finishes.
        tourist.setOnClickListener(v -> new LoginUtils(this).deviceUserLogin(false, true, success -> {
            if (success) {
                finish();
            }
        }));
        layout.addView(tourist);
        setContentView(layout);
    }
}
