/*
 * These Robolectric tests exercise the reader activity against a local book server. Each test
 * serves a book folder, either the sample under stubs or one written into a temp folder, opens
 * ReadActivity on it, and checks the views, the page list held by the adapter and the stored
 * state. The helpers open, openSample and openWritten start the server and fill the shared Book.
 * tearDown stops the server and clears ChapterManager's current chapter, because that singleton
 * would otherwise carry one test's chapter into the next. Scrolling and timed behaviour are driven
 * by running the paused main looper, either for the tasks already due or for a given span of
 * virtual time.
 */
package com.jallato.xmlkreader.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jallato.xmlkreader.R;
import com.jallato.xmlkreader.ReaderTestSupport;
import com.jallato.xmlkreader.model.Book;
import com.jallato.xmlkreader.model.BookChapter;
import com.jallato.xmlkreader.ui.activity.LoginActivity;
import com.jallato.xmlkreader.ui.read.adapter.ReadBookVerAdapter;
import com.jallato.xmlkreader.ui.read.dialog.AutoProgress;
import com.jallato.xmlkreader.ui.read.manager.ChapterManager;
import com.jallato.xmlkreader.ui.read.manager.ReadSettingManager;
import com.jallato.xmlkreader.ui.read.page.TxtPage;
import com.jallato.xmlkreader.utils.ObjectBoxUtils;
import com.jallato.xmlkreader.utils.ShareUitls;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ReaderServer;

/**
 * Lookups with new TxtPage(id), as used in indexOf, lastIndexOf and contains, match pages by
 * chapter id, so one lookup finds any page of that chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {
    /**
     * Provides a fresh folder for each test, deleted afterwards, for the books that openWritten
     * and reloadPageTriesAgain write.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ReaderServer server;
    private ReadActivity activity;
    private ReadBookVerAdapter adapter;
    private ActivityController<ReadActivity> controller;
    /**
     * One Book per test instance. open fills its id, name and stay time, and openShowsFirstPage
     * sets further fields both before and after opening.
     */
    private final Book book = new Book();

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // ChapterManager is a process-wide singleton, so its current chapter is cleared to keep
        // this test's book out of the next test.
        ChapterManager.getInstance().mCurrentChapter = null;
    }

    /**
     * serve stores the server URL in the settings before the activity is built, so the server must
     * be started first.
     */
    private void open(File books, long bookId, String name, int stayTime) {
        server = ReaderTestSupport.serve(books);
        book.book_id = bookId;
        book.name = name;
        // stay_time is the forced ad's wait in seconds; forcedAdReleasesAfterStayTime uses 3 and
        // counts down through 2 and 1.
        book.stay_time = stayTime;
        controller = ReaderTestSupport.open(book);
        activity = controller.get();
        adapter = activity.adapter;
    }

    private void openSample() {
        open(new File("stubs/server/books"), 1, "小镇旧事", 0);
    }

    /**
     * display_order is id − 1, so chapter 1 sorts first; 0 fills the missing neighbour at each end
     * of the chain, as in chapter(1, 0, 2) and chapter(3, 2, 0).
     */
    private static BookChapter chapter(long id, long last, long next) {
        BookChapter c = new BookChapter();
        c.chapter_id = id;
        c.last_chapter = last;
        c.next_chapter = next;
        c.display_order = (int) id - 1;
        c.chapter_title = "第" + id + "章";
        return c;
    }

    /** Book 7: chapters 1..3, the first two several pages long. */
    private void openWritten(int stayTime, int advert, int preview) throws Exception {
        BookChapter a = chapter(1, 0, 2);
        a.is_show_advert = advert;
        a.is_preview = preview;
        // Forty copies of one line, each ending in \n and so each its own paragraph.
        String text = "青石镇的雨总是来得没有声息。\n".repeat(40);
        // writeBook pairs texts with chapters by position, so chapters 1 and 2 get the long text
        // and chapter 3 the short one.
        ReaderTestSupport.writeBook(tmp.getRoot(), 7, Arrays.asList(a, chapter(2, 1, 3), chapter(3, 2, 0)), text, text, "完。");
        open(tmp.getRoot(), 7, "书", stayTime);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs only the tasks already due on the paused main looper; anything posted with a delay
     * needs idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        // performClick runs the listener at once, and idle then runs anything that listener
        // posted.
        activity.findViewById(id).performClick();
        idle();
    }

    private TxtPage firstPage() {
        // Finds the page at the top of the screen by looking up the layout manager's first visible
        // position in the adapter's list.
        return adapter.list.get(activity.readLayoutManager.findFirstVisibleItemPosition());
    }

    private void scrollUntil(BooleanSupplier done) throws InterruptedException {
        // Scrolls 30 px at a time for at most 400 steps (12000 px), running the looper and
        // sleeping briefly after each step so background loads can land; fails if the condition
        // never becomes true.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            activity.recyclerView.scrollBy(0, 30);
            idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    private View item(int position, int id) {
        // Works only for positions that are currently laid out; for any other position
        // findViewByPosition returns null and this line throws.
        return activity.readLayoutManager.findViewByPosition(position).findViewById(id);
    }

    private String itemText(int position, int id) {
        return ((TextView) item(position, id)).getText().toString();
    }

    @Test
    public void openShowsFirstPage() {
        book.author = "老张";
        openSample();
        assertEquals(0, activity.readLayoutManager.findFirstVisibleItemPosition());
        assertEquals(1, adapter.list.get(0).pageStyle);
        assertEquals("小镇旧事", text(R.id.read_SCRecyclerView_top_title));
        assertEquals("第一章 雨夜来客", text(R.id.book_read_bottom_skip_title));
        assertEquals("1/3", text(R.id.book_read_bottom_skip_progress));
        assertEquals("小镇旧事", itemText(0, R.id.item_readbook_ver_first_page_book_name));
        assertEquals("老张" + activity.getString(R.string.ReadActivity_works),
                itemText(0, R.id.item_readbook_ver_first_page_author_note1));
        assertEquals(View.GONE, item(0, R.id.item_readbook_ver_first_page_author_note_layout).getVisibility());
        // The fields change only after opening, so the test relies on the adapter seeing this
        // Book's fields when item 0 is rebound.
        book.author_note = "写给读者";
        book.author_name = "张三";
        adapter.notifyItemChanged(0);
        idle();
        assertEquals(View.GONE, item(0, R.id.item_readbook_ver_first_page_author_note1).getVisibility());
        assertEquals(View.VISIBLE, item(0, R.id.item_readbook_ver_first_page_author_note_layout).getVisibility());
        assertEquals("写给读者", itemText(0, R.id.item_readbook_ver_first_page_author_note2));
        // The note's writer is shown after a dash prefix.
        assertEquals("—张三", itemText(0, R.id.item_readbook_ver_first_page_author_note3));
    }

    @Test
    public void autoScrollRunsUntilPause() throws Exception {
        ShareUitls.putInt(RuntimeEnvironment.getApplication(), "auto_speed", 2);
        openWritten(0, 0, 0);
        int start = activity.recyclerView.computeVerticalScrollOffset();
        // idleFor advances the virtual clock, so delayed scroll steps run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int moved = activity.recyclerView.computeVerticalScrollOffset();
        assertTrue(moved > start);
        controller.pause();
        assertTrue(AutoProgress.getInstance().isStop());
        moved = activity.recyclerView.computeVerticalScrollOffset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(moved, activity.recyclerView.computeVerticalScrollOffset());
    }

    @Test
    public void reloadPageTriesAgain() throws Exception {
        String text = "青石镇的雨总是来得没有声息。\n".repeat(20);
        // The one text goes to chapter 1, so 8/2.txt does not exist yet.
        ReaderTestSupport.writeBook(tmp.getRoot(), 8, Arrays.asList(chapter(1, 0, 2), chapter(2, 1, 0)), text);
        open(tmp.getRoot(), 8, "书", 0);
        click(R.id.book_read_bottom_skip_next);
        // Waits until chapter 2's page has arrived in the list.
        ReaderTestSupport.idleUntil(() -> adapter.list.contains(new TxtPage(2)));
        int reload = adapter.list.indexOf(new TxtPage(2));
        assertEquals(4, adapter.list.get(reload).pageStyle);
        assertEquals(2, adapter.currentBookChapter.chapter_id);
        Files.write(new File(tmp.getRoot(), "8/2.txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
        item(reload, R.id.item_readbook_ver_try_text).performClick();
        // Waits until chapter 1's pages are gone and the list no longer starts with a style-4
        // page, meaning the list was rebuilt around chapter 2.
        ReaderTestSupport.idleUntil(() -> !adapter.list.contains(new TxtPage(1)) && adapter.list.get(0).pageStyle != 4);
        assertTrue(adapter.list.stream().noneMatch(p -> p.pageStyle == 4));
        assertTrue(adapter.list.stream().anyMatch(p -> p.chapterId == 2 && p.pageStyle == 0));
    }

    @Test
    public void scrollIntoNextChapter() throws Exception {
        openWritten(0, 0, 0);
        scrollUntil(() -> firstPage().chapterId == 2 && firstPage().titleLines <= 0);
        assertEquals(2, adapter.currentBookChapter.chapter_id);
        assertEquals("第2章", text(R.id.book_read_bottom_skip_title));
        assertEquals("2/3", text(R.id.book_read_bottom_skip_progress));
        assertEquals("第2章", text(R.id.read_SCRecyclerView_top_title));
    }

    @Test
    public void dayNightButton() {
        openSample();
        click(R.id.book_read_bottom_day_mode);
        assertTrue(ReadSettingManager.getInstance().isNightMode());
        assertEquals(activity.getString(R.string.ReadActivity_day), activity.changeDayNightTv.getText().toString());
        int night = ((ColorDrawable) activity.scRecyclerViewLayouts.get(0).getBackground()).getColor();
        assertEquals(ContextCompat.getColor(activity, R.color.read_page_night), night);
        assertEquals(ContextCompat.getColor(activity, R.color.read_font_night),
                ((TextView) activity.findViewById(R.id.read_SCRecyclerView_top_title)).getCurrentTextColor());
        // The second click also returns the shared ReadSettingManager to day mode, which tearDown
        // does not reset.
        click(R.id.book_read_bottom_day_mode);
        assertFalse(ReadSettingManager.getInstance().isNightMode());
        assertEquals(activity.getString(R.string.ReadActivity_night), activity.changeDayNightTv.getText().toString());
        assertFalse(activity.scRecyclerViewLayouts.get(0).getBackground() instanceof ColorDrawable);
    }

    @Test
    public void skipAndBackButtons() {
        openSample();
        click(R.id.book_read_bottom_skip_last);
        // Going back from the sample's first chapter leaves chapter 101 current.
        assertEquals(101, adapter.currentBookChapter.chapter_id);
        // The start-of-book toast comes from a drag that ends at the top (RBVA: not for the button).
        activity.recyclerView.smoothScrollBy(0, -60);
        // smoothScrollBy animates over several frames, so a full virtual second lets the drag
        // finish and raise the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.ReadActivity_startpage), ShadowToast.getTextOfLatestToast());
        // The button is ignored while the next chapter still loads ahead.
        ReaderTestSupport.idleUntil(() -> !activity.isLoadMore);
        click(R.id.book_read_bottom_skip_next);
        ReaderTestSupport.idleUntil(() -> adapter.currentBookChapter.chapter_id == 102);
        assertEquals(102, adapter.currentBookChapter.chapter_id);
        // The skip puts chapter 102's first page at the top of the screen.
        assertEquals(adapter.list.indexOf(new TxtPage(102)), activity.readLayoutManager.findFirstVisibleItemPosition());
        assertEquals("2/3", text(R.id.book_read_bottom_skip_progress));
        // A next chapter missing from the stored catalog is reported, not downloaded.
        ReaderTestSupport.idleUntil(() -> !activity.isLoadMore);
        adapter.currentBookChapter.next_chapter = 104;
        click(R.id.book_read_bottom_skip_next);
        assertEquals(activity.getString(R.string.chapterupdateing), ShadowToast.getTextOfLatestToast());
        // The refused skip leaves no load pending.
        assertFalse(activity.isLoadMore);
        // The back button, with its word, keeps the chapter read and closes the reader.
        assertEquals("返回", text(R.id.activity_read_top_back_view));
        click(R.id.activity_read_top_back_view);
        assertTrue(activity.isFinishing());
        // Closing stores the chapter being read under the book's id, here 1.
        assertEquals(102, ObjectBoxUtils.getBook(1).current_chapter_id);
    }

    @Test
    public void purchaseNeedsLoginThenShowsAnswer() throws Exception {
        // The arguments set no stay time and no ad, and mark chapter 1 as a preview.
        openWritten(0, 0, 1);
        BookChapter chapter = ChapterManager.getInstance().getChapter(1);
        activity.purchase(1, 0, chapter);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stored value "t" is enough to pass the login check.
        ShareUitls.putString(activity, "token", "t");
        activity.purchase(1, 0, chapter);
        // The toast arrives only after the purchase request finishes, so the test waits for it.
        ReaderTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("余额不足，本章未购买", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity already consumed the LoginActivity intent above, so null here
        // means the second call started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, chapter.is_preview);
        assertEquals(1, adapter.list.lastIndexOf(new TxtPage(1)));   // head page + the preview page
    }

    @Test
    public void forcedAdReleasesAfterStayTime() throws Exception {
        openWritten(3, 1, 0);
        // The ad arrives after the first pages were laid out, so the test waits for it.
        ReaderTestSupport.idleUntil(() -> adapter.baseAd != null);
        assertEquals(1, adapter.baseAd.ad_type);
        // The opened chapter was paged before the ad arrived: page it again.
        activity.startScrollPageMode(ChapterManager.getInstance().getChapter(1), false, false, false);
        idle();
        // The forced ad is chapter 1's last page.
        int ad = adapter.list.lastIndexOf(new TxtPage(1));
        assertTrue(adapter.list.get(ad).isAdForce);
        assertEquals(3, adapter.list.get(ad).pageStyle);
        // Scrolls until the layout manager refuses vertical scrolling, which happens when the
        // forced ad page reaches the top.
        scrollUntil(() -> !activity.readLayoutManager.canScrollVertically());
        assertEquals(ad, activity.readLayoutManager.findFirstVisibleItemPosition());
        View adPage = activity.readLayoutManager.findViewByPosition(ad);
        // The network ad's image is the first child of its container.
        ImageView adImage = (ImageView) ((ViewGroup) adPage.findViewById(R.id.item_readbook_ver_ad_layout_net)).getChildAt(0);
        ReaderTestSupport.idleUntil(() -> adImage.getDrawable() != null);
        assertNotNull(adImage.getDrawable());
        TextView tip = adPage.findViewById(R.id.item_readbook_ver_ad_layout_look_video);
        // Each pass adds one virtual second and checks that scrolling is still off and the tip
        // shows the remaining count.
        for (int i = 2; i >= 1; i--) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(activity.readLayoutManager.canScrollVertically());
            assertEquals(i + "秒后，继续阅读下一章>", tip.getText().toString());
        }
        // The third second ends the stay time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.readLayoutManager.canScrollVertically());
        // Released chapters are recorded by id in forcedChapterIds.
        assertTrue(activity.forcedChapterIds.contains(1L));
        assertEquals("继续阅读下一章>", tip.getText().toString());
    }
}
