/*
 * Drives the ChapterManager singleton against a ReaderServer that serves books written into a
 * temporary folder. The tests check catalog and chapter-text downloads, reuse of stored data once
 * the server is gone, failure for missing text or an unknown book, and which books send read
 * history. Every manager call goes through await, which waits until the callback fires and records
 * whether it ran on the main thread. tearDown stops whatever server a test left running.
 */
package com.jallato.xmlkreader.ui.read.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.jallato.xmlkreader.ReaderTestSupport;
import com.jallato.xmlkreader.constant.Constant;
import com.jallato.xmlkreader.model.Book;
import com.jallato.xmlkreader.model.BookChapter;
import com.jallato.xmlkreader.utils.ObjectBoxUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ReaderServer;

@RunWith(RobolectricTestRunner.class)
public class ChapterManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * One server per test; serveBook assigns it and tearDown stops it if it is still set.
     */
    private ReaderServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** Serves book id with chapters id*10+1 and id*10+2 (catalog entries without book_id); only the first has text. */
    private void serveBook(long id) throws Exception {
        // For id 7 this gives chapter 71 with next 72, and chapter 72, which ends the chain with
        // next 0 and links back to 71.
        BookChapter a = chapter(id * 10 + 1, 0, id * 10 + 2), b = chapter(id * 10 + 2, 1, 0);
        b.last_chapter = a.chapter_id;
        ReaderTestSupport.writeBook(tmp.getRoot(), id, Arrays.asList(a, b), "第一章正文。");
        server = ReaderTestSupport.serve(tmp.getRoot());
    }

    private static BookChapter chapter(long id, int order, long next) {
        BookChapter c = new BookChapter();
        c.chapter_id = id;
        c.display_order = order;
        c.next_chapter = next;
        c.chapter_title = "第" + (order + 1) + "章";
        return c;
    }

    private static Book book(long id) {
        Book book = new Book();
        book.book_id = id;
        book.name = "书";
        return book;
    }

    /** Runs the call, waits for finish, returns the result; "main" tells whether it came on the main thread. */
    private static Boolean await(Consumer<ChapterManager.ChapterDownload> call, boolean[] main) {
        AtomicReference<Boolean> result = new AtomicReference<>();
        // The looper check runs before the result is stored, so main[0] is already set when
        // idleUntil sees a result and await returns.
        call.accept(ok -> {
            main[0] = Looper.myLooper() == Looper.getMainLooper();
            result.set(ok);
        });
        ReaderTestSupport.idleUntil(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void catalogAndChapterText() throws Exception {
        serveBook(7);
        ChapterManager cm = ChapterManager.getInstance();
        boolean[] main = {false};
        assertEquals(Boolean.TRUE, await(cb -> cm.openBook(book(7), cb), main));
        assertTrue(main[0]);
        // The served catalog carries no book_id, so getting 7 here shows that openBook fills it
        // in. With no current_chapter_id, the current chapter is the first one, 71.
        assertEquals(7, cm.getChapter(72).book_id);
        assertEquals(71, cm.mCurrentChapter.chapter_id);
        // Both chapters are stored with the book id, and the offline reopen below depends on that.
        assertEquals(2, ObjectBoxUtils.getBookChapterList(7).size());
        assertEquals(7, ObjectBoxUtils.getBookChapterList(7).get(1).book_id);

        BookChapter c = cm.getChapter(71);
        main[0] = false;
        assertEquals(Boolean.TRUE, await(cb -> ChapterManager.notfindChapter(c, cb), main));
        assertTrue(main[0]);
        // notfindChapter writes the downloaded text to the chapter's own path, read back here as
        // UTF-8.
        assertEquals("第一章正文。", new String(Files.readAllBytes(new File(c.getChapter_path()).toPath()), StandardCharsets.UTF_8));

        // Stored catalog, cached text and current_chapter_id work without the server.
        server.stop();
        // Cleared so tearDown does not stop the server a second time.
        server = null;
        Book again = book(7);
        // Reopening with current_chapter_id 72 must start at chapter 72, using only the catalog
        // stored above.
        again.current_chapter_id = 72;
        assertEquals(Boolean.TRUE, await(cb -> cm.openBook(again, cb), main));
        assertEquals(72, cm.mCurrentChapter.chapter_id);
        // This succeeds without the server only because chapter 71's text is already on disk from
        // the earlier download.
        assertEquals(Boolean.TRUE, await(cb -> ChapterManager.notfindChapter(c, cb), main));
    }

    @Test
    public void missingChapterFailsWithoutFile() throws Exception {
        serveBook(8);
        boolean[] main = {false};
        assertEquals(Boolean.TRUE, await(cb -> ChapterManager.getInstance().openBook(book(8), cb), main));
        BookChapter c = ChapterManager.getInstance().getChapter(82);
        // Chapter 82 has no text on the server, so the download reports false on the main thread
        // and leaves no file behind.
        assertEquals(Boolean.FALSE, await(cb -> ChapterManager.notfindChapter(c, cb), main));
        assertTrue(main[0]);
        assertFalse(new File(c.getChapter_path()).exists());
        // Book 9 was never written, so opening it fails even though the server is still up.
        assertEquals(Boolean.FALSE, await(cb -> ChapterManager.getInstance().openBook(book(9), cb), main));
    }

    @Test
    public void readHistoryOnlyForServerBooks() throws Exception {
        // An id past Constant.LOCAL_BOOKID, whose reading must send no history, unlike plain book
        // 5 below.
        long local = Constant.LOCAL_BOOKID + 5;
        serveBook(local);
        BookChapter a = chapter(51, 0, 0);
        ReaderTestSupport.writeBook(tmp.getRoot(), 5, Arrays.asList(a), "第五本书的正文。");
        // Opening and destroying the reader marks the local book's first chapter as read in the
        // local store.
        ReaderTestSupport.open(book(local)).destroy();
        assertEquals(1, ObjectBoxUtils.getBookChapterList(local).get(0).is_read);
        ReaderTestSupport.open(book(5));
        ReaderTestSupport.idleUntil(() -> !server.getHistory().isEmpty());
        // The whole history is a single entry for book 5 and chapter 51, so the local book sent
        // nothing.
        assertEquals(Arrays.asList("0,5,51"), server.getHistory());
    }
}
