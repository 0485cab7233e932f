/*
 * Reads and writes the reader's settings through ShareUitls using the application context, so
 * callers need no Context. Every getter returns a default when nothing has been saved. Only night
 * mode has a setter in this class.
 */
package com.jallato.xmlkreader.ui.read.manager;

import android.content.Context;

import com.jallato.xmlkreader.base.BWNApplication;
import com.jallato.xmlkreader.ui.read.page.PageStyle;
import com.jallato.xmlkreader.ui.read.util.ScreenUtils;
import com.jallato.xmlkreader.utils.ShareUitls;

/**
 * The reader's saved settings (ShareUitls).
 */
public class ReadSettingManager {
    private static final String NIGHT_MODE = "night_mode";
    private static final String TEXT_SIZE = "text_size";
    private static final String LINE_SPACING = "line_spacing";
    private static final String PAGE_STYLE = "page_style";
    private static final String LAST_LIGHT_PAGE_STYLE = "last_light_page_style";
    private static final String AUTO_SPEED = "auto_speed";

    private static ReadSettingManager instance;

    public static synchronized ReadSettingManager getInstance() {
        if (instance == null) {
            instance = new ReadSettingManager();
        }
        return instance;
    }

    /**
     * The application context is used, so this singleton refers to no activity.
     */
    private Context context() {
        return BWNApplication.applicationContext;
    }

    public boolean isNightMode() {
        return ShareUitls.getSetBoolean(context(), NIGHT_MODE, false);
    }

    public void setNightMode(boolean night) {
        ShareUitls.putSetBoolean(context(), NIGHT_MODE, night);
    }

    /** Text size in px. */
    public int getTextSize() {
        // The default is 18 sp converted with the system display metrics and rounded to whole
        // pixels.
        return ShareUitls.getInt(context(), TEXT_SIZE, ScreenUtils.spToPx(18));
    }

    /** Line spacing factor, saved in tenths. */
    public float getLineSpacingMode() {
        // Stored as an int in tenths: the default 10 gives 1.0, and a saved 15 gives 1.5.
        return ShareUitls.getInt(context(), LINE_SPACING, 10) / 10f;
    }

    public PageStyle getPageStyle() {
        return style(PAGE_STYLE);
    }

    /** The day style to go back to when night mode ends. */
    public PageStyle getLastLightPageStyle() {
        return style(LAST_LIGHT_PAGE_STYLE);
    }

    /** Pixels scrolled every 10 ms by auto scroll; 0 = off. */
    public int getAutoSpeed() {
        return ShareUitls.getInt(context(), AUTO_SPEED, 0);
    }

    // Styles are saved by name.
    private PageStyle style(String key) {
        // A missing key and an unknown saved name both fall back to BG_0.
        String name = ShareUitls.getString(context(), key, PageStyle.BG_0.name());
        try {
            return PageStyle.valueOf(name);
        } catch (IllegalArgumentException e) {
            return PageStyle.BG_0;
        }
    }
}
