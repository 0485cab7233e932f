/*
 * These Robolectric tests cover ReadBookVerAdapter's paging and binding inside a real ReadActivity
 * opened on book 7, which is served from a temp folder. Once the activity is open, the tests call
 * loadPageList directly on chapter files they write. They check page splitting against a model of
 * line heights (TS, TI, TP, TT, TITLE, used, assertFull), and they also check where ad pages go,
 * how the reading position is saved, when the reward block is shown, and the purchase buttons' tap
 * guard. The LinePaint shadow makes line breaking predictable by fitting one character per unit of
 * width.
 */
package com.jallato.xmlkreader.ui.read.adapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.view.View;

import com.jallato.xmlkreader.ReaderTestSupport;
import com.jallato.xmlkreader.eventbus.RefreshShelfCurrent;
import com.jallato.xmlkreader.model.BaseAd;
import com.jallato.xmlkreader.model.Book;
import com.jallato.xmlkreader.model.BookChapter;
import com.jallato.xmlkreader.ui.read.ReadActivity;
import com.jallato.xmlkreader.ui.read.manager.ChapterManager;
import com.jallato.xmlkreader.ui.read.page.TxtPage;
import com.jallato.xmlkreader.ui.read.util.ScreenUtils;
import com.jallato.xmlkreader.utils.ObjectBoxUtils;
import com.jallato.xmlkreader.utils.ShareUitls;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

import server.ReaderServer;

@RunWith(RobolectricTestRunner.class)
public class ReadBookVerAdapterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ReaderServer server;
    private ReadBookVerAdapter a;
    private char next = '\u4e00';

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Every chapter belongs to book 7; order becomes display_order, and last and nextId are the
     * neighbours.
     */
    private static BookChapter ch(long id, int order, long last, long nextId) {
        BookChapter c = new BookChapter();
        c.chapter_id = id;
        c.book_id = 7;
        c.display_order = order;
        c.last_chapter = last;
        c.next_chapter = nextId;
        c.chapter_title = "第" + id + "章";
        return c;
    }

    /** Opens book 7 (first chapter 71 holding text) and waits for the reader's ad. */
    private void open(int stayTime, String text, BookChapter... more) throws Exception {
        // Chapter 71 comes first and receives the text; extra chapters go into the catalog without
        // a text file, because writeBook writes only as many texts as it is given.
        List<BookChapter> chs = new ArrayList<>(Arrays.asList(ch(71, 0, 0, 0)));
        chs.addAll(Arrays.asList(more));
        File dir = tmp.newFolder();
        ReaderTestSupport.writeBook(dir, 7, chs, text);
        server = ReaderTestSupport.serve(dir);
        Book book = new Book();
        book.book_id = 7;
        book.name = "书";
        book.stay_time = stayTime;
        ReadActivity act = ReaderTestSupport.open(book).get();
        a = (ReadBookVerAdapter) act.recyclerView.getAdapter();
        // The tests below then set or clear baseAd themselves, after the reader's own ad has
        // arrived.
        ReaderTestSupport.idleUntil(() -> a.baseAd != null);
    }

    /** n paragraphs of len characters, all characters distinct. */
    private String text(int n, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < len; j++) {
                sb.append(next++);
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    private List<TxtPage> pages(BookChapter c, String text) throws Exception {
        // Writes the text at the chapter's own path, creating the folders, so that loadPageList
        // reads it.
        File f = new File(c.getChapter_path());
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return a.loadPageList(c);
    }

    // After setSize(false, 0, 0, 40, 1.5f): text 40, interval 30, paragraph 60; title 4sp larger.
    private static final int TS = 40, TI = 30, TP = 60, TT = 40 + ScreenUtils.spToPx(4);

    // A one-line title: its gap above, the line, and its gap below (interval included).
    private static final int TITLE = (int) (TT * 1.5f) * 2 + TT;

    /** Height a page's lines take. */
    private static int used(TxtPage p) {
        // A title counts as one TITLE block. titleLines of 0 or less means no title (the head page
        // uses -1), and Math.max keeps a negative count from starting the loop below index 0.
        int u = p.titleLines > 0 ? TITLE : 0;
        for (int i = Math.max(p.titleLines, 0); i < p.lines.size(); i++) {
            // Each line costs the text size plus the interval, while a paragraph's last line
            // (ending in \n) pays the paragraph gap instead: 40 + 30 = 70, or 40 + 60 = 100.
            u += TS + TI + (p.lines.get(i).endsWith("\n") ? TP - TI : 0);
        }
        return u;
    }

    /** The page holds its last line but no room for one more. */
    private static void assertFull(TxtPage p, int height) {
        String last = p.lines.get(p.lines.size() - 1);
        int lastCost = TS + TI + (last.endsWith("\n") ? TP - TI : 0);
        // One more line needs more than TS of room, so none fits when height − used − TS ≤ 0.
        assertTrue("no room left", height - used(p) - TS <= 0);
        // Without the last line, more than TS of room remained, so the last line was allowed onto
        // the page.
        assertTrue("last line fits", height - (used(p) - lastCost) - TS > 0);
    }

    /** Legacy graphics' breakText takes the whole text; this one fits maxWidth chars, as its measureText counts. */
    @Implements(Paint.class)
    public static class LinePaint extends ShadowPaint {
        @Implementation
        protected static int nBreakText(long p, String text, boolean fwd, float maxWidth, int bidi, float[] w) {
            // Fits one character per unit of width, capped at the text length: a maxWidth of 300.7
            // fits 300 characters.
            return Math.min(text.length(), (int) maxWidth);
        }
    }

    @Test
    @Config(shadows = LinePaint.class)
    public void pagingTitleParagraphsTailPreviewAndMissingFile() throws Exception {
        open(0, text(3, 20));
        // Page 0 is the head page, with style 1 and titleLines -1, and chapter 71's first text
        // page starts with its title.
        assertEquals(1, a.list.get(0).pageStyle);
        assertEquals(-1, a.list.get(0).titleLines);
        assertEquals("第71章", a.list.get(1).lines.get(0));
        // Fixes the sizes that the constants assume, and clears the ad so that no ad pages enter
        // the counts.
        a.setSize(false, 0, 0, 40, 1.5f);
        a.baseAd = null;
        int h = a.mPageHeight;

        String body = text(12, 500);
        // A 12 × 500-character chapter runs over several pages. Each page must have the right
        // position and chapter, only the last may be the author page, every page but the last must
        // be full, at least one paragraph must be split, and all pages together must give back the
        // text.
        BookChapter c = ch(80, 3, 71, 0);
        List<TxtPage> ps = pages(c, body);
        int n = ps.size();
        assertTrue(n > 2);
        assertEquals(1, ps.get(0).titleLines);
        assertEquals("第80章", ps.get(0).lines.get(0));
        StringBuilder all = new StringBuilder();
        boolean split = false;
        for (int i = 0; i < n; i++) {
            TxtPage p = ps.get(i);
            assertEquals(i, p.position);
            assertEquals(80, p.chapterId);
            assertEquals(i == n - 1, p.isAuthorPage);
            assertFalse(p.getLineTexts().isEmpty());
            all.append(p.getLineTexts());
            if (i < n - 1) {
                assertFull(p, h);
                split |= !p.lines.get(p.lines.size() - 1).endsWith("\n");
            }
        }
        assertTrue("a paragraph runs over a page", split);
        // (?m)^(.) puts two U+3000 spaces before each paragraph's first character, the indent that
        // paging adds.
        assertEquals(body.replaceAll("(?m)^(.)", "\u3000\u3000$1"), all.toString());

        // One-line paragraphs cost TS + TP each: fill two pages, then a short tail.
        int first = (int) Math.ceil((h - TITLE - TS) / (double) (TS + TP));
        int per = (int) Math.ceil((h - TS) / (double) (TS + TP));
        // With first + per + 1 paragraphs, two full pages leave one line over; that line joins
        // page 2 instead of opening a new page, so page 2 holds per + 1 lines and is the author
        // page.
        ps = pages(c, text(first + per + 1, 5));
        assertEquals(2, ps.size());
        // The title line counts in lines, hence 1 + first.
        assertEquals(1 + first, ps.get(0).lines.size());
        assertEquals(per + 1, ps.get(1).lines.size());
        assertTrue(ps.get(1).isAuthorPage);
        // A tail that needs more than half the height is not merged, so it gets a third page, and
        // only that page is the author page.
        ps = pages(c, text(first + per + h / 2 / (TS + TP) + 1, 5));
        assertEquals(3, ps.size());
        assertTrue(ps.get(2).isAuthorPage && !ps.get(1).isAuthorPage);

        BookChapter preview = ch(81, 4, 71, 0);
        preview.is_preview = 1;
        ps = pages(preview, text(12, 500));
        assertEquals(1, ps.size());
        // A preview chapter keeps one page, filled to half the page height.
        assertFull(ps.get(0), h / 2);

        // Chapter 82 has no file at its path, so it yields one page with null lines.
        ps = a.loadPageList(ch(82, 5, 71, 0));
        assertEquals(1, ps.size());
        assertNull(ps.get(0).lines);
    }

    @Test
    public void adPagesEveryNAndForcedChapterEnd() throws Exception {
        open(5, text(3, 20));
        ShareUitls.putInt(a.activity, "read_ad_center_page", 2);
        a.baseAd = new BaseAd();
        a.baseAd.ad_type = 1;
        BookChapter c = ch(90, 3, 71, 0);
        c.is_show_advert = 1;
        List<TxtPage> ps = pages(c, text(80, 10));
        int texts = 0;
        for (int i = 0; i < ps.size(); i++) {
            TxtPage p = ps.get(i);
            boolean ad = (i + 1) % 3 == 0;
            assertEquals("page " + i, ad ? 3 : 0, p.pageStyle);
            texts += ad ? 0 : 1;
            assertEquals(i, p.position);
            assertEquals(90, p.chapterId);
            assertEquals(i == 0, p.pageAdLord);
            assertFalse(p.isAdForce);
        }
        assertTrue(texts >= 4);
        // Every two text pages add one ad, so the total is texts + texts / 2; for example, 8 text
        // pages give 12 pages.
        assertEquals(texts + texts / 2, ps.size());

        // With a next chapter (92) and the stay time of 5 set by open, the chapter ends in a
        // forced ad page with AdPosition set; with ads off, the chapter is just its one text page.
        c = ch(91, 4, 71, 92);
        c.is_show_advert = 1;
        ps = pages(c, text(1, 5));
        assertEquals(2, ps.size());
        TxtPage end = ps.get(1);
        assertTrue(end.pageStyle == 3 && end.isAdForce && end.AdPosition);
        c.is_show_advert = 0;
        assertEquals(1, a.loadPageList(c).size());
    }

    /**
     * An EventBus subscriber that collects the shelf refresh events; EventBus needs the class and
     * the method to be public.
     */
    public static class Shelf {
        final List<RefreshShelfCurrent> got = new ArrayList<>();

        @Subscribe
        public void on(RefreshShelfCurrent e) {
            got.add(e);
        }
    }

    @Test
    public void saveBookStoresChapterAndOffset() throws Exception {
        open(0, text(60, 300));
        TxtPage p = a.list.get(3);
        assertEquals(0, p.pageStyle);
        // Page 0 is the head page, so the offset counts the text of pages 1 and 2, the text pages
        // before page 3.
        int offset = a.list.get(1).getLineTexts().length() + a.list.get(2).getLineTexts().length();
        Shelf shelf = new Shelf();
        EventBus.getDefault().register(shelf);
        try {
            // Unregistering in finally keeps a failed save from leaving the subscriber on the
            // default bus for later tests.
            a.saveBook(p);
        } finally {
            EventBus.getDefault().unregister(shelf);
        }
        Book b = ObjectBoxUtils.getBook(7);
        assertEquals(71, b.current_chapter_id);
        assertEquals(1, b.is_read);
        assertEquals(offset, ObjectBoxUtils.getBookChapterList(7).get(0).PagePos);
        // Exactly one refresh event per save.
        assertEquals(1, shelf.got.size());
        assertEquals(7, shelf.got.get(0).book.book_id);
        a.saveBook(a.list.get(0));
        assertEquals(0, ObjectBoxUtils.getBookChapterList(7).get(0).PagePos);
    }

    /**
     * Builds a holder, binds the reward block for the given counts, and encodes the result: V or G
     * for each view's visibility, then the texts at indexes 1, 3 and 5 of bottomRewardTexts.
     */
    private String reward(String r, String t, String c) {
        BookChapter ch = ch(1, 0, 0, 0);
        ch.reward_num = r;
        ch.ticket_num = t;
        ch.comment_num = c;
        ReadBookVerAdapter.ViewHolder h = a.onCreateHolder();
        a.initRewardLayout(ch, h);
        List<View> v = new ArrayList<>(Arrays.asList(h.bottomLayouts.get(2)));
        v.addAll(h.bottomRewardLayouts);
        v.addAll(h.bottomRewardLines);
        StringBuilder sb = new StringBuilder();
        for (View x : v) {
            sb.append(x.getVisibility() == View.VISIBLE ? 'V' : 'G');
        }
        for (int i = 1; i < 6; i += 2) {
            sb.append(' ').append(h.bottomRewardTexts.get(i).getText());
        }
        return sb.toString();
    }

    @Test
    public void rewardTicketCommentBlock() throws Exception {
        open(0, text(3, 20));
        // block, reward, ticket, comment, divider 1, divider 2, then the three numbers
        assertEquals("VVVVVV 1 2 3", reward("1", "2", "3"));
        assertEquals("VGGVGG   3", reward(null, null, "3"));
        assertEquals("VVGGGG 1  ", reward("1", null, null));
        assertEquals('G', reward(null, null, null).charAt(0));
        ShareUitls.putInt(a.activity, "reward_switch", 0);
        // With the reward switch off, the reward number is also left empty.
        assertEquals("VGVVGV  2 3", reward("1", "2", "3"));
        ShareUitls.putInt(a.activity, "monthly_ticket", 0);
        assertEquals('G', reward("1", "2", null).charAt(0));
    }

    @Test
    public void tapGuardAndListenerArguments() throws Exception {
        BookChapter pre = ch(72, 1, 71, 0);
        pre.is_preview = 1;
        pre.share_content = "分享";
        open(0, text(3, 20), pre);
        List<String> log = new ArrayList<>();
        a.setTouchListener(new ReadBookVerAdapter.TouchListener() {
            public void lookVideo(int type) {
                log.add("video");
            }

            public void purchase(int type, int position, BookChapter c) {
                assertSame(ChapterManager.getInstance().getChapter(72), c);
                log.add(type + "," + position + "," + c.chapter_id);
            }

            public void onReward(int position, BookChapter c) {
                log.add("reward");
            }

            public void onTicket(int position, BookChapter c) {
                log.add("ticket");
            }

            public void onComment(int position, BookChapter c) {
                log.add("comment");
            }
        });
        ReadBookVerAdapter.ViewHolder h = a.onCreateHolder();
        // Position 4 is passed through unchanged to purchase.
        a.onHolder(h, a.getNewEmptyPage(72, 0, 0), 4);
        assertEquals(View.VISIBLE, h.purchaseLayout.getVisibility());
        h.singlePurchase.performClick();
        shadowOf(getMainLooper()).idle();
        h.sharePurchase.performClick();
        shadowOf(getMainLooper()).idle();
        // Only the first tap got through, because the second came within the adapter's tap guard.
        assertEquals(Arrays.asList("1,4,72"), log);
        Field f = ReadBookVerAdapter.class.getDeclaredField("ClickTime");
        f.setAccessible(true);
        // Moves the last tap more than a second into the past so that the adapter accepts the next
        // one.
        f.setLong(a, System.currentTimeMillis() - 1001);
        h.sharePurchase.performClick();
        shadowOf(getMainLooper()).idle();   // ButterKnife's click guard is static: let it re-enable
        assertEquals(Arrays.asList("1,4,72", "3,4,72"), log);
    }
}
