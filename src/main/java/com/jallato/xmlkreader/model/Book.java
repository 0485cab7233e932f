package com.jallato.xmlkreader.model;

import java.io.Serializable;

/**
 * A book and the reader's record of it (stored by ObjectBoxUtils).
 */
public class Book implements Serializable {
    private static final long serialVersionUID = 1L;

    public long book_id;
    public String name;
    public String cover;
    public String author;
    public String author_name;
    public String author_note;
    public String author_avatar;
    /** Seconds the forced chapter-end ad page holds the reader. */
    public int stay_time;
    public int is_read;
    public boolean isRecommend;
    public boolean isUpdate;
    public long update_time;
    public long current_chapter_id;

    public String getName() {
        return name;
    }
}
