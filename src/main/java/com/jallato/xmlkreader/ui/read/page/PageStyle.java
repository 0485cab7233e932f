package com.jallato.xmlkreader.ui.read.page;

import com.jallato.xmlkreader.R;

/**
 * Reader colour styles. Note the names: getFontColor() is the page background colour and
 * getBgColor() the text colour, as ReadBookVerAdapter.setSize takes them.
 */
public enum PageStyle {
    NIGHT(R.color.read_page_night, R.color.read_font_night),
    BG_0(R.color.read_page_0, R.color.read_font_0),
    BG_1(R.color.read_page_1, R.color.read_font_1),
    BG_2(R.color.read_page_2, R.color.read_font_2);

    private final int pageColor;
    private final int textColor;

    PageStyle(int pageColor, int textColor) {
        this.pageColor = pageColor;
        this.textColor = textColor;
    }

    /** Colour resource of the page background. */
    public int getFontColor() {
        return pageColor;
    }

    /** Colour resource of the text. */
    public int getBgColor() {
        return textColor;
    }
}
