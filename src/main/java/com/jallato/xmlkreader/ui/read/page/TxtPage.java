package com.jallato.xmlkreader.ui.read.page;

import android.view.View;

import java.util.List;

/**
 * One page of the vertical reader. Pages are equal when they belong to the same chapter, so
 * indexOf/lastIndexOf find a chapter's first and last page.
 */
public class TxtPage {
    public long chapterId;
    /** 0 text, 1 head page, 3 ad, 4 reload. */
    public int pageStyle;
    /** Index of the page inside its chapter. */
    public int position;
    public String title;
    /** Title lines first (titleLines of them), then body lines. */
    public List<String> lines;
    /** Lines of the big title on this page; -1 for a page without text. */
    public int titleLines;
    public boolean isAuthorPage;
    public boolean pageAdLord;
    public boolean isAdForce;
    public boolean AdPosition;
    public boolean isShowEmpty;
    public int is_show_cover_video_advert;
    public int ad_stay_switch;
    public int isShoAdType;
    public View adForceView;

    public TxtPage() {
    }

    public TxtPage(long chapterId) {
        this.chapterId = chapterId;
    }

    /** The body lines joined, without the title lines. */
    public String getLineTexts() {
        if (lines == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = Math.max(titleLines, 0); i < lines.size(); i++) {
            builder.append(lines.get(i));
        }
        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TxtPage && ((TxtPage) o).chapterId == chapterId;
    }

    @Override
    public int hashCode() {
        return (int) (chapterId ^ (chapterId >>> 32));
    }
}
