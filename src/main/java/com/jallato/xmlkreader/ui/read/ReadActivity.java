/*
 * Opens the book passed in the intent, restores its last chapter id from ObjectBoxUtils, and shows
 * one chapter at a time as TxtPage items in a RecyclerView driven by ReadBookVerAdapter.
 * ChapterManager opens the book first; startScrollPageMode then waits for notfindChapter, pages
 * the chapter, and jumps to the saved position. While the user scrolls, a listener switches the
 * current chapter when another chapter's page reaches the top, loads neighbouring chapters near
 * the list ends, and holds the scroll on a forced ad page. Taps toggle the menus, and buying,
 * rewards and tickets post to the server after a login check.
 */
package com.jallato.xmlkreader.ui.read;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.jallato.xmlkreader.R;
import com.jallato.xmlkreader.constant.Constant;
import com.jallato.xmlkreader.model.BaseAd;
import com.jallato.xmlkreader.model.Book;
import com.jallato.xmlkreader.model.BookChapter;
import com.jallato.xmlkreader.net.HttpUtils;
import com.jallato.xmlkreader.ui.audio.view.AudioProgressLayout;
import com.jallato.xmlkreader.ui.read.adapter.ReadBookRecyclerView;
import com.jallato.xmlkreader.ui.read.adapter.ReadBookVerAdapter;
import com.jallato.xmlkreader.ui.read.dialog.AutoProgress;
import com.jallato.xmlkreader.ui.read.manager.ChapterManager;
import com.jallato.xmlkreader.ui.read.manager.ReadSettingManager;
import com.jallato.xmlkreader.ui.read.page.PageView;
import com.jallato.xmlkreader.ui.read.page.TxtPage;
import com.jallato.xmlkreader.ui.utils.LoginTypeJudge;
import com.jallato.xmlkreader.ui.utils.LoginUtils;
import com.jallato.xmlkreader.ui.utils.MyToash;
import com.jallato.xmlkreader.ui.view.reward.RewardProgressLayout;
import com.jallato.xmlkreader.ui.view.screcyclerview.SCContentLinearLayoutManager;
import com.jallato.xmlkreader.ui.view.seekBar.DragSeekBar;
import com.jallato.xmlkreader.utils.LanguageUtil;
import com.jallato.xmlkreader.utils.ObjectBoxUtils;
import com.jallato.xmlkreader.utils.ScreenSizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reader screen in vertical scroll mode: a book's chapters as pages in one list
 * (ReadBookVerAdapter), with the top menu and the bottom bar. Started with the Book in the
 * Intent extra "book".
 */
public class ReadActivity extends Activity implements ReadBookVerAdapter.TouchListener {
    // Bound by ReadActivity_ViewBinding.
    PageView mPvPage;
    FrameLayout list_ad_view_layout_lord, verticalAd, list_ad_view_layout, list_ad_view_layout_qq,
            list_vertical_ad_view_layout, activity_read_buttom_ad_layout;
    SmartRefreshLayout refreshLayout;
    public ReadBookRecyclerView recyclerView;
    View activity_read_top_menu, activity_read_bottom_view;
    LinearLayout commentLayout;
    AudioProgressLayout audioProgressLayout;
    ImageView activity_read_change_day_night, activity_read_firstread, bookReadLoad;
    TextView changeDayNightTv, book_read_bottom_skip_title, book_read_bottom_skip_progress,
            item_readbook_ver_ad_layout_look_video;
    ProgressBar auto_read_progress_bar;
    RewardProgressLayout rewardProgressLayout;
    View authorFistNoteLayout, rewardLayout, authorWordsLayout, public_look_video_ad, free_layout,
            purchaseLayout, noSharePurchaseLayout, activity_read_share_layout, bookReadTryLayout,
            book_read_bottom_skip_layout;
    DragSeekBar book_read_bottom_skip_seekBar;
    public List<RelativeLayout> scRecyclerViewLayouts;   // 0 page background, 1 top title layout
    List<RelativeLayout> readToolBarLayouts;
    List<TextView> skipBtn;
    List<AVLoadingIndicatorView> skipLoad;

    // Read and set by ReadBookVerAdapter.
    public SCContentLinearLayoutManager readLayoutManager;
    public boolean isLoadMore, isRefresh, isCloseAd, isGoldCloseAd;
    public List<Long> forcedChapterIds = new ArrayList<>();   // chapters whose forced ad has run

    private Unbinder unbinder;
    private Book book;
    ReadBookVerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        unbinder = ButterKnife.bind(this);
        book = (Book) getIntent().getSerializableExtra("book");
        // Only the chapter id is taken from the stored record, and every other field keeps the
        // intent's value; a book never stored keeps the chapter id it arrived with.
        Book stored = ObjectBoxUtils.getBook(book.book_id);
        if (stored != null) {
            book.current_chapter_id = stored.current_chapter_id;
        }
        // The page view stays hidden in this mode, and both menus stay hidden until the first tap
        // on a page.
        mPvPage.setVisibility(View.GONE);
        activity_read_top_menu.setVisibility(View.GONE);
        activity_read_bottom_view.setVisibility(View.GONE);
        setDayNightView(ReadSettingManager.getInstance().isNightMode());

        readLayoutManager = new SCContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(readLayoutManager);
        // Pages' buttons take no focus: a focused view would scroll its page into view by itself.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // No layout has run yet, so the height here is usually getPageHeight's screen estimate;
        // startScrollPageMode measures again for each chapter it opens.
        adapter = new ReadBookVerAdapter(book, this, getPageHeight(), new ArrayList<TxtPage>(), scRecyclerViewLayouts.get(1));
        adapter.firstSet(ReadSettingManager.getInstance());
        adapter.setTouchListener(this);
        recyclerView.setAdapter(adapter);
        initScroll();

        // The callback may arrive after the screen has closed, hence the isDestroyed check. On
        // success, the current chapter opens at its saved position, and the reader's ad is loaded.
        ChapterManager.getInstance().openBook(book, isFinish -> {
            if (isDestroyed()) {
                return;
            }
            if (isFinish) {
                startScrollPageMode(ChapterManager.getInstance().mCurrentChapter, true, true, false);
            } else {
                MyToash.ToashError(this, LanguageUtil.getString(this, R.string.splashactivity_nonet));
            }
        });
    }

    /** The recycler view's height once laid out, else the screen less the top title layout. */
    private int getPageHeight() {
        if (recyclerView.getHeight() > 0) {
            return recyclerView.getHeight();
        }
        // A MATCH_PARENT or WRAP_CONTENT height is negative, so the max clamps it to 0 and the
        // whole screen counts; for example, a 2000 px screen with a 120 px title gives 1880.
        int top = scRecyclerViewLayouts.get(1).getLayoutParams().height;   // the layout's fixed height
        return ScreenSizeUtils.getInstance(this).getScreenHeight() - Math.max(top, 0);
    }

    private void initScroll() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Both positions are -1 while the list is empty, which the next check catches.
                int first = readLayoutManager.findFirstVisibleItemPosition();
                int last = readLayoutManager.findLastVisibleItemPosition();
                if (first < 0 || first >= adapter.list.size() || adapter.currentBookChapter == null) {
                    return;
                }
                // Negative dy means the content moves toward earlier pages.
                adapter.setUpScroll(dy < 0);
                // Reading forward the forced ad page holds once nearly all of it is in view.
                if (adapter.isForceItem(recyclerView, readLayoutManager, dy > 0)) {
                    // Locks scrolling and queues message 1 one second later. Because a new message
                    // is queued only when none is pending, the repeated scroll events of one hold
                    // do not stack timers; what message 1 then does is up to the adapter's
                    // handler.
                    readLayoutManager.setCanScrollVer(false);
                    if (!adapter.autoHandler.hasMessages(1)) {
                        adapter.autoHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                TxtPage page = adapter.list.get(first);
                // The page in view belongs to another chapter: it becomes the current one.
                long chapterId = adapter.currentBookChapter.chapter_id;
                if (page.chapterId != chapterId) {
                    // If the top page lies after the last entry matching the current chapter id,
                    // the reader has moved into the next chapter, otherwise into the previous one.
                    // For example, with the current chapter at positions 0–9, a top page at 10
                    // loads down.
                    if (first > adapter.list.lastIndexOf(new TxtPage(chapterId))) {
                        adapter.getLoadDown(false, false);
                    } else {
                        adapter.getLoadUp(false, false);
                    }
                }
                // Recorded for every scroll event, so saveBook elsewhere always sees the page at
                // the top.
                adapter.currentTxtPage = page;
                adapter.initTopLayout(page);
                // The next or the previous chapter loads ahead near either end of the list.
                if (last >= adapter.list.size() - 2) {
                    adapter.updateNextChapter(true, 0);
                }
                if (first <= 1) {
                    adapter.updateLatsChapter(false, 0);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // A drag that ends at either end of the list: the end of the book or its start.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || adapter.list.isEmpty()
                        || !readLayoutManager.canScrollVertically()) {   // held on a forced ad page
                    return;
                }
                // The bottom is checked first, so a list too short to scroll either way moves on
                // to the next chapter.
                if (!rv.canScrollVertically(1)) {
                    adapter.getLoadDown(false, false);
                } else if (!rv.canScrollVertically(-1)) {
                    adapter.getLoadUp(false, false);
                }
            }
        });
        // A tap on the page shows or hides the menus; children still get their clicks.
        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Both menus follow the top menu's state, so they always show and hide together.
                int visibility = activity_read_top_menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                activity_read_top_menu.setVisibility(visibility);
                activity_read_bottom_view.setVisibility(visibility);
                // Returning false leaves the tap unconsumed for the gesture detector.
                return false;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                // The event is only observed, never intercepted, so children still receive their
                // clicks and the list still scrolls.
                return false;
            }
        });
    }

    /**
     * Shows chapter as a fresh list of its own pages.
     *
     * @param isOpen    the book's opening: also loads the reader's ad
     * @param isPagePos start on the page holding chapter.PagePos (the reading position, first
     *                  refreshed from the page in view when it is of this chapter); else its first page
     * @param reload    asked again from a reload page: a failed download also shows a toast
     */
    public void startScrollPageMode(BookChapter chapter, boolean isOpen, boolean isPagePos, boolean reload) {
        if (chapter == null) {
            return;
        }
        // The old page's position is saved only when it belongs to this same chapter, so PagePos
        // holds the latest offset before the jump below uses it.
        if (isPagePos && adapter.currentTxtPage != null && adapter.currentTxtPage.chapterId == chapter.chapter_id) {
            adapter.saveBook(adapter.currentTxtPage);
        }
        ChapterManager.getInstance().mCurrentChapter = chapter;
        adapter.currentBookChapter = chapter;
        adapter.mPageHeight = getPageHeight();
        // A forced ad hold of the old list ends with it.
        adapter.autoHandler.removeMessages(1);
        adapter.adTxtPage = null;
        // The countdown for the new chapter's forced ad starts again from the book's stay_time.
        adapter.adForceTime = book.stay_time;
        // Unlocks scrolling in case the old list was held on an ad page.
        readLayoutManager.setCanScrollVer(true);
        ChapterManager.notfindChapter(chapter, isFinish -> {
            if (isDestroyed()) {
                return;
            }
            // A failed download gives an empty list, which is then replaced by one placeholder
            // page, so index 0 always exists below.
            List<TxtPage> pages = isFinish ? adapter.loadPageList(chapter) : new ArrayList<TxtPage>();
            if (pages.isEmpty()) {
                pages.add(adapter.getNewEmptyPage(chapter.chapter_id, 0, 4));
                if (reload) {
                    MyToash.ToashError(this, LanguageUtil.getString(this, R.string.splashactivity_nonet));
                }
            }
            int index = 0;
            // PagePos 0 means the first page; the scan below runs only for a saved offset.
            if (isPagePos && chapter.PagePos > 0) {
                // Offsets as in ChapterManager.getChapterContent: the text pages' texts in a row.
                int offset = 0;
                for (int i = 0; i < pages.size(); i++) {
                    if (pages.get(i).pageStyle != 0) {
                        continue;
                    }
                    // The scan adds up the lengths of text pages only. For example, with pages of
                    // 300, 280 and 310 characters and PagePos 450, the running offsets are 300 and
                    // then 580, so index becomes 1. An offset past the end leaves index at 0.
                    offset += pages.get(i).getLineTexts().length();
                    if (chapter.PagePos < offset) {
                        index = i;
                        break;
                    }
                }
            }
            // The whole list is replaced, so neighbouring chapters loaded earlier are dropped and
            // must load again while scrolling.
            adapter.list.clear();
            adapter.list.addAll(pages);
            adapter.notifyDataSetChanged();
            // An offset of 0 puts the chosen page's top at the top of the list.
            readLayoutManager.scrollToPositionWithOffset(index, 0);
            adapter.currentTxtPage = pages.get(index);
            setSkipProgress(chapter);
            adapter.initTopLayout(adapter.currentTxtPage);
            if (isOpen) {
                loadAd(false);
            }
        });
    }

    /** The bottom bar's chapter title, its place in the book and the seek bar. */
    public void setSkipProgress(BookChapter chapter) {
        if (chapter == null) {
            return;
        }
        List<BookChapter> chapters = ChapterManager.getInstance().getChapterList();
        // If the chapter is missing from the catalog, index stays 0 and the bar shows it as the
        // first chapter.
        int index = 0;
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).chapter_id == chapter.chapter_id) {
                index = i;
                break;
            }
        }
        book_read_bottom_skip_title.setText(chapter.chapter_title);
        // The display is 1-based: the third of 50 chapters shows "3/50", with the seek bar's max
        // at 50 and its progress at 3.
        book_read_bottom_skip_progress.setText((index + 1) + "/" + chapters.size());
        book_read_bottom_skip_seekBar.setMax(chapters.size());
        book_read_bottom_skip_seekBar.setProgress(index + 1);
    }

    /** The full app's end screen is not in this code: a toast says the book has ended. */
    public void openEndActivity(boolean isEnd) {
        MyToash.ToashError(this, LanguageUtil.getString(this, R.string.ReadActivity_endpage));
    }

    /** The reader's ad for the pages; none for a VIP reader. The flag is unused here (RBVA passes false). */
    public void loadAd(boolean isRefresh) {
        // VIP status is read when the call is made; clearing baseAd leaves the pages with no ad.
        if (Constant.USER_IS_VIP) {
            adapter.baseAd = null;
            return;
        }
        HttpUtils.get(this, "/api/ad/read", new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // The JSON body maps onto BaseAd, and malformed JSON leaves no ad.
                    adapter.baseAd = new Gson().fromJson(response, BaseAd.class);
                } catch (JsonSyntaxException e) {
                    adapter.baseAd = null;
                }
            }

            @Override
            public void onErrorResponse(String error) {
                adapter.baseAd = null;
            }
        });
    }

    private void setDayNightView(boolean night) {
        // The icon and label show the mode a tap switches to: night mode shows the day icon.
        activity_read_change_day_night.setImageResource(night ? R.mipmap.read_daymode : R.mipmap.read_nightmode);
        changeDayNightTv.setText(LanguageUtil.getString(this, night ? R.string.ReadActivity_day : R.string.ReadActivity_night));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_read_top_back_view:
                // The position is saved before leaving, since finish alone does not save it until
                // onPause.
                adapter.saveBook(adapter.currentTxtPage);
                finish();
                break;
            case R.id.book_read_bottom_skip_last:
            case R.id.book_read_bottom_skip_last_layout:
                adapter.getLoadUp(true, false);
                break;
            case R.id.book_read_bottom_skip_next:
            case R.id.book_read_bottom_skip_next_layout:
                adapter.getLoadDown(true, false);
                break;
            case R.id.book_read_bottom_day_mode: {
                // The stored setting flips first, then the adapter redraws the pages, then the
                // bar's icon and label follow.
                boolean night = !ReadSettingManager.getInstance().isNightMode();
                ReadSettingManager.getInstance().setNightMode(night);
                adapter.setNightMode(true, night);
                setDayNightView(night);
            }
            break;
            case R.id.book_read_bottom_comment:
            case R.id.toolbar_into_reward: {
                TxtPage page = adapter.currentTxtPage;
                if (page == null) {
                    break;
                }
                // As a tap on the page's own block: the record first, then the action.
                adapter.saveBook(page);
                // The first visible position is passed on together with the page's own chapter,
                // looked up by id from the catalog.
                int position = readLayoutManager.findFirstVisibleItemPosition();
                BookChapter chapter = ChapterManager.getInstance().getChapter(page.chapterId);
                if (v.getId() == R.id.book_read_bottom_comment) {
                    onComment(position, chapter);
                } else {
                    onReward(position, chapter);
                }
            }
            break;
            case R.id.book_read_bottom_directory: {
                final List<BookChapter> chapters = ChapterManager.getInstance().getChapterList();
                // Titles appear in catalog order. Choosing one saves the current position and then
                // opens that chapter at its first page, without loading an ad.
                String[] titles = new String[chapters.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = chapters.get(i).chapter_title;
                }
                new AlertDialog.Builder(this)
                        .setTitle(LanguageUtil.getString(this, R.string.ReadActivity_catalog))
                        .setItems(titles, (dialog, which) -> {
                            adapter.saveBook(adapter.currentTxtPage);
                            startScrollPageMode(chapters.get(which), false, false, false);
                        })
                        .show();
            }
            break;
            case R.id.activity_read_top_menu:
            case R.id.activity_read_bottom_view:
            case R.id.book_read_bottom_skip_seekBar_layout:
                // Takes the tap so it does not reach the page below.
                break;
        }
    }

    /** A signed-in reader; else the login screen opens. */
    private boolean checkLogin() {
        // Without a signed-in user, the login screen opens and the requested action is dropped;
        // the user must tap again after signing in.
        if (!LoginUtils.isLogin(this)) {
            new LoginTypeJudge().gotoLogin(this);
            return false;
        }
        return true;
    }

    /**
     * Posts the book and chapter ids, plus num when it is given, and shows the reply's "msg" as a
     * toast.
     */
    private void send(String path, BookChapter chapter, String num) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", String.valueOf(chapter.book_id));
        params.put("chapter_id", String.valueOf(chapter.chapter_id));
        if (num != null) {
            params.put("num", num);
        }
        HttpUtils.post(this, path, params, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JsonObject answer = new Gson().fromJson(response, JsonObject.class);
                    MyToash.ToashError(ReadActivity.this, answer.get("msg").getAsString());
                } catch (RuntimeException e) {
                    // A reply that is not JSON or has no "msg" throws here and falls back to the
                    // same no-network toast as a failed request.
                    onErrorResponse(response);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                MyToash.ToashError(ReadActivity.this, LanguageUtil.getString(ReadActivity.this, R.string.splashactivity_nonet));
            }
        });
    }

    @Override
    public void lookVideo(int type) {
        // The rewarded video is an ad service not in this code.
        MyToash.ToashError(this, LanguageUtil.getString(this, R.string.ReadActivity_novideo));
    }

    @Override
    public void purchase(int type, int position, BookChapter bookChapter) {
        // Type 3 shares the chapter's share_content through the system chooser with no login. Any
        // other type buys after a login check, with type 1 sending num "1" and every other type
        // sending "5".
        if (type == 3) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, bookChapter.share_content);
            startActivity(Intent.createChooser(intent, LanguageUtil.getString(this, R.string.ReadActivity_share)));
        } else if (checkLogin()) {
            send("/api/chapter/buy", bookChapter, type == 1 ? "1" : "5");
        }
    }

    @Override
    public void onReward(int position, BookChapter bookChapter) {
        if (checkLogin()) {
            send("/api/reward/send", bookChapter, null);
        }
    }

    @Override
    public void onTicket(int position, BookChapter bookChapter) {
        if (checkLogin()) {
            send("/api/ticket/send", bookChapter, null);
        }
    }

    @Override
    public void onComment(int position, BookChapter bookChapter) {
        // The comment screen is not in this code: signing in is all there is.
        checkLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-scroll restarts only when its speed is above 0; message 0 is removed before it is
        // sent, so just one is queued.
        if (ReadSettingManager.getInstance().getAutoSpeed() > 0) {
            AutoProgress.getInstance().setStop(false);
            adapter.autoHandler.removeMessages(0);
            adapter.autoHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The current page is saved whenever the screen leaves the foreground, so the record is up
        // to date before the activity may be destroyed.
        adapter.saveBook(adapter.currentTxtPage);
        AutoProgress.getInstance().setStop(true);
    }

    @Override
    protected void onDestroy() {
        // All queued handler messages, including auto-scroll and forced-ad ones, are cleared
        // before unbinding, so none runs against unbound views.
        adapter.autoHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        super.onDestroy();
    }
}
