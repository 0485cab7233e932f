package com.jallato.xmlkreader.ui.read.util;

import android.content.Context;
import android.text.TextUtils;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.util.Locale;

/** Text helpers for paging: traditional conversion, blank trimming, full-width characters. */
public class StringUtils {
    /** The text in traditional characters when the app's language is traditional Chinese, else unchanged. */
    public static String convertCC(String text, Context context) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale == null || !"zh".equals(locale.getLanguage())) {
            return text;
        }
        String country = locale.getCountry();
        if ("Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
            return ZhConverterUtil.toTraditional(text);
        }
        return text;
    }

    /** Drops leading spaces, ideographic spaces (U+3000) and tabs. */
    public static String getNonBlankChar(String text) {
        if (text == null) {
            return null;
        }
        int i = 0;
        while (i < text.length() && (text.charAt(i) == ' ' || text.charAt(i) == '\u3000' || text.charAt(i) == '\t')) {
            i++;
        }
        return text.substring(i);
    }

    /** Half-width ASCII 33..126 become full-width, space becomes U+3000; control characters stay. */
    public static String halfToFull(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ') {
                chars[i] = '\u3000';
            } else if (chars[i] >= 33 && chars[i] <= 126) {
                chars[i] = (char) (chars[i] + 65248);
            }
        }
        return new String(chars);
    }
}
