/*
 * Builds the cached text path of one chapter from its book and chapter ids, and checks whether a
 * regular file exists there.
 */
package com.jallato.xmlkreader.utils;

import com.jallato.xmlkreader.base.BWNApplication;
import com.jallato.xmlkreader.model.BookChapter;

import java.io.File;

/**
 * Where downloaded chapter texts are cached: <filesDir>/book/<book_id>/<chapter_id>.txt
 */
public class FileManager {

    public static String getLocalBookTxtPath(BookChapter chapter) {
        File dir = new File(BWNApplication.applicationContext.getFilesDir(), "book/" + chapter.book_id);
        // For example, book 7 and chapter 71 give <filesDir>/book/7/71.txt; the directory is not
        // created here.
        return new File(dir, chapter.chapter_id + ".txt").getPath();
    }

    public static boolean isExistLocalBookTxtPath(BookChapter chapter) {
        return new File(getLocalBookTxtPath(chapter)).isFile();
    }
}
