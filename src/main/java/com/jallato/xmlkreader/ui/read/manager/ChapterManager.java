/*
 * Keeps one shared catalog for the open book and its current chapter, and fetches the catalog and
 * chapter texts from the server when they are not stored locally. openBook must run first. It
 * fills chapterList from the local store, or else downloads the catalog, stores it and reads it
 * back. It then picks the current chapter. getChapterList, getChapter and mCurrentChapter reflect
 * only the last opened book. Results come back through ChapterDownload.finish, either at once or
 * from the HTTP callback.
 */
package com.jallato.xmlkreader.ui.read.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallato.xmlkreader.base.BWNApplication;
import com.jallato.xmlkreader.model.Book;
import com.jallato.xmlkreader.model.BookChapter;
import com.jallato.xmlkreader.net.HttpUtils;
import com.jallato.xmlkreader.ui.read.page.TxtPage;
import com.jallato.xmlkreader.utils.FileManager;
import com.jallato.xmlkreader.utils.ObjectBoxUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The open book's catalog and the current chapter; downloads catalog and chapter texts.
 */
public class ChapterManager {
    private static ChapterManager instance;

    /**
     * Set by setChapters to the book's saved chapter or the first one; null until a book is
     * opened.
     */
    public BookChapter mCurrentChapter;
    /**
     * Replaced, not merged, by each openBook; empty at first, so getChapter returns null before
     * any book is opened.
     */
    private List<BookChapter> chapterList = new ArrayList<>();

    public static synchronized ChapterManager getInstance() {
        if (instance == null) {
            instance = new ChapterManager();
        }
        return instance;
    }

    /**
     * Loads the book's catalog: the stored chapters (with their PagePos and read flags), else the
     * server's catalog, which is then stored. cb.finish(false) when there is none.
     */
    public void openBook(final Book book, final ChapterDownload cb) {
        List<BookChapter> stored = ObjectBoxUtils.getBookChapterList(book.book_id);
        // Stored chapters take priority, which keeps their saved positions and read flags; the
        // server is asked only when none are stored.
        if (!stored.isEmpty()) {
            setChapters(book, stored);
            cb.finish(true);
            return;
        }
        HttpUtils.get(BWNApplication.applicationContext, "/api/book/catalog?book_id=" + book.book_id,
                new HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        List<BookChapter> chapters = null;
                        // A parse failure leaves chapters null and is reported the same way as an
                        // empty catalog.
                        try {
                            chapters = new Gson().fromJson(response, new TypeToken<List<BookChapter>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (chapters == null || chapters.isEmpty()) {
                            cb.finish(false);
                            return;
                        }
                        // The book id is set on each chapter so the store can find them by book_id
                        // when they are read back.
                        for (BookChapter chapter : chapters) {
                            chapter.book_id = book.book_id;
                        }
                        ObjectBoxUtils.addChapterList(chapters);
                        // Read back from the store, which keeps them in display_order.
                        setChapters(book, ObjectBoxUtils.getBookChapterList(book.book_id));
                        cb.finish(true);
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        cb.finish(false);
                    }
                });
    }

    private void setChapters(Book book, List<BookChapter> chapters) {
        chapterList = chapters;
        // Falls back to the first chapter when the saved id matches none in this catalog; chapters
        // must therefore be non-empty here.
        mCurrentChapter = getChapter(book.current_chapter_id);
        if (mCurrentChapter == null) {
            mCurrentChapter = chapters.get(0);
        }
    }

    public List<BookChapter> getChapterList() {
        return chapterList;
    }

    /** The open book's chapter, or null. */
    public BookChapter getChapter(long chapterId) {
        // Linear scan; the first chapter with a matching id is returned.
        for (BookChapter chapter : chapterList) {
            if (chapter.chapter_id == chapterId) {
                return chapter;
            }
        }
        return null;
    }

    /** The text of the given pages' text pages (style 0), joined. */
    public String getChapterContent(List<TxtPage> pages) {
        StringBuilder builder = new StringBuilder();
        for (TxtPage page : pages) {
            // Only style 0 pages carry chapter text, so head, ad and reload pages are skipped;
            // getLineTexts drops the title lines, and the pages are joined with no separator.
            if (page.pageStyle == 0) {
                builder.append(page.getLineTexts());
            }
        }
        return builder.toString();
    }

    /**
     * Makes sure the chapter's text is cached: finish(true) at once when it is, else after the
     * download; finish(false) when the download fails.
     */
    public static void notfindChapter(BookChapter chapter, final ChapterDownload cb) {
        // When the text is already on disk, no request is made and finish runs synchronously on
        // the caller's thread.
        if (FileManager.isExistLocalBookTxtPath(chapter)) {
            cb.finish(true);
            return;
        }
        // The body is saved to the chapter's path, and the response string itself is ignored.
        HttpUtils.download(BWNApplication.applicationContext,
                "/api/chapter/text?book_id=" + chapter.book_id + "&chapter_id=" + chapter.chapter_id,
                new File(chapter.getChapter_path()),
                new HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        cb.finish(true);
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        cb.finish(false);
                    }
                });
    }

    /**
     * true means the catalog or text is ready; false covers empty, unparsable and failed
     * responses.
     */
    public interface ChapterDownload {
        void finish(boolean isFinish);
    }
}
