package com.jallato.xmlkreader.model;

import com.jallato.xmlkreader.utils.FileManager;

/**
 * One chapter of a book's catalog; its text is cached at getChapter_path().
 */
public class BookChapter {
    public long chapter_id;
    public long book_id;
    /** Ids of the neighbouring chapters, 0 = none. */
    public long next_chapter;
    public long last_chapter;
    public String chapter_title;
    public String chapter_price;
    public String share_content;
    public String author_note;
    /** null = not shown. */
    public String reward_num;
    public String ticket_num;
    public String comment_num;
    public String is_show_cover_video_advert_text;
    public int display_order;
    /** 1 = not bought, only a preview. */
    public int is_preview;
    public int is_read;
    /** Character offset of the last read page in the chapter text. */
    public int PagePos;
    public int is_show_advert;
    public int is_show_cover_video_advert;
    public int ad_stay_switch;

    public long getChapter_id() {
        return chapter_id;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public String getChapter_path() {
        return FileManager.getLocalBookTxtPath(this);
    }
}
