/*
 * Splits chapter text into screen-sized TxtPage items and renders them in a vertically scrolling
 * RecyclerView, with cover, ad, reload and end-of-chapter pages mixed in. loadPageList reads a
 * chapter file and uses getPage to measure it with two paints against mPageHeight, then inserts ad
 * pages. onHolder picks a layout per item from pageStyle. getLoadDown, getLoadUp,
 * updateNextChapter and updateLatsChapter add neighbouring chapters to the shared list, guarded by
 * the activity's isLoadMore and isRefresh flags. Sizes and spacings from setSize must be set
 * before getPage runs, and saveBook stores reading progress.
 */
package com.jallato.xmlkreader.ui.read.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.huawei.android.hms.agent.common.IOUtils;
import com.jallato.xmlkreader.R;
import com.jallato.xmlkreader.base.BWNApplication;
import com.jallato.xmlkreader.base.BaseRecAdapter;
import com.jallato.xmlkreader.base.BaseRecViewHolder;
import com.jallato.xmlkreader.constant.Constant;
import com.jallato.xmlkreader.eventbus.RefreshShelfCurrent;
import com.jallato.xmlkreader.model.BaseAd;
import com.jallato.xmlkreader.model.Book;
import com.jallato.xmlkreader.model.BookChapter;
import com.jallato.xmlkreader.model.ReadHistory;
import com.jallato.xmlkreader.ui.bwad.AdPoolBeen;
import com.jallato.xmlkreader.ui.bwad.AdReadCachePool;
import com.jallato.xmlkreader.ui.bwad.TTAdShow;
import com.jallato.xmlkreader.ui.read.ReadActivity;
import com.jallato.xmlkreader.ui.read.dialog.AutoProgress;
import com.jallato.xmlkreader.ui.read.manager.ChapterManager;
import com.jallato.xmlkreader.ui.read.manager.ReadSettingManager;
import com.jallato.xmlkreader.ui.read.page.PageStyle;
import com.jallato.xmlkreader.ui.read.page.TxtPage;
import com.jallato.xmlkreader.ui.read.util.ScreenUtils;
import com.jallato.xmlkreader.ui.read.util.StringUtils;
import com.jallato.xmlkreader.ui.utils.ImageUtil;
import com.jallato.xmlkreader.ui.utils.MyGlide;
import com.jallato.xmlkreader.ui.utils.MyShape;
import com.jallato.xmlkreader.ui.utils.MyToash;
import com.jallato.xmlkreader.ui.view.BorderTextView;
import com.jallato.xmlkreader.ui.view.RoundImageView;
import com.jallato.xmlkreader.ui.view.screcyclerview.SCContentLinearLayoutManager;
import com.jallato.xmlkreader.utils.FileManager;
import com.jallato.xmlkreader.utils.InternetUtils;
import com.jallato.xmlkreader.utils.LanguageUtil;
import com.jallato.xmlkreader.utils.ObjectBoxUtils;
import com.jallato.xmlkreader.utils.ScreenSizeUtils;
import com.jallato.xmlkreader.utils.ShareUitls;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter over the shared `list` of TxtPage inherited from BaseRecAdapter; pages of several
 * chapters sit in it side by side, ordered as read.
 */
public class ReadBookVerAdapter extends BaseRecAdapter<TxtPage, ReadBookVerAdapter.ViewHolder> {
    /**
     * Host activity. Its loading flags, layout manager, recycler view and forcedChapterIds set are
     * read and changed from here.
     */
    private final ReadActivity mContext;
    private final Book book;

    /**
     * mPageWidth is the screen width less 30dp and is the largest line width passed to breakText
     * when lines are split.
     */
    private final int mDisplayWidth, mPageWidth;
    /**
     * Height budget for one page in getPage, and the fixed height given to cover, reload and ad
     * items.
     */
    public int mPageHeight;
    /**
     * Pixel spacings worked out in setSize from the text size and line-spacing factor; they stay 0
     * until setSize gets a nonzero padding, so pages split earlier have no gaps.
     */
    private int mTitlePara, mTextPara,
            text_size, mTextInterval, title_size, mTitleInterval;
    /**
     * Chapter the reader is in. saveBook and updateChapter replace it, and the chapter loaders
     * read next_chapter and last_chapter from it.
     */
    public BookChapter currentBookChapter;     //当前章节
    public TxtPage currentTxtPage;
    /**
     * The one forced-ad page whose countdown runs. initAd sets it only while it is null, and the
     * countdown in autoHandler clears it when it reaches zero.
     */
    public TxtPage adTxtPage;
    /**
     * When null, loadPageList adds no ad pages and onHolder hides the ad layout of style-3 items.
     */
    public BaseAd baseAd;
    private Paint mTitlePaint;
    private TextPaint mTextPaint;
    /**
     * Drawable used in initContent as a 1px-wide image span that makes the gap between paragraphs.
     */
    private final Drawable space;
    /**
     * Resolved colour int applied to every text, line and border; 0 until setSize gets a nonzero
     * colour.
     */
    private int text_color = 0;
    private final RelativeLayout topLayout;
    private TouchListener mTouchListener;
    /**
     * Time of the last accepted click. onViewClicked drops clicks within 1000 ms of it, across all
     * items.
     */
    private long ClickTime;
    private String lookVideoText = "点击看视频免30分钟广告";
    private String adForceText = "秒后，继续阅读下一章>";
    /**
     * Seconds left on the forced-ad countdown; starts at book.stay_time and goes back to it each
     * time a countdown ends.
     */
    public int adForceTime = 0;

    /**
     * Sets up page geometry and paints only. Text sizes and spacings stay 0 until firstSet or
     * setSize runs, and getPage needs them, so one of those must be called before pages are
     * loaded.
     */
    public ReadBookVerAdapter(Book book, ReadActivity mContext, int mPageHeight, List<TxtPage> list, RelativeLayout topLayout) {
        super(list, mContext);
        this.mContext = mContext;
        this.book = book;
        // Reads book.stay_time, so book must be non-null here even though saveBook checks it for
        // null.
        adForceTime = book.stay_time;
        currentBookChapter = ChapterManager.getInstance().mCurrentChapter;  //当前阅读的章节
        this.topLayout = topLayout;
        // Replaces the built-in label with the stored USE_AD_VIDEO_TEXT preference, when one is
        // set, and adds " >".
        lookVideoText = ShareUitls.getString(mContext, "USE_AD_VIDEO_TEXT", lookVideoText) + " >";
        mDisplayWidth = ScreenSizeUtils.getInstance(mContext).getScreenWidth();
        // Example: a 1080px screen at density 3 gives 1080 - 90 = 990px of line width.
        mPageWidth = mDisplayWidth - ImageUtil.dp2px(mContext, 30);
        this.mPageHeight = mPageHeight;
        // Both paints are null during construction, so these checks just create each paint once;
        // only their sizes are set later in setSize.
        if (mTitlePaint == null) {
            mTitlePaint = new Paint();
            mTitlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
            mTitlePaint.setAntiAlias(true);
        }
        if (mTextPaint == null) {
            mTextPaint = new TextPaint();
            mTextPaint.setAntiAlias(true);
        }
        /*** 行间距空白 **/
        space = ContextCompat.getDrawable(mContext, R.drawable.shape_book_read_space);
    }


    /**
     * 第一次设置样式
     *
     * @param mReadSettingManager
     */
    public void firstSet(ReadSettingManager mReadSettingManager) {
        // Night mode takes priority over the saved page style. Size and line-spacing mode are
        // passed too, so text metrics are set, and isNotify is false so nothing is reloaded yet.
        if (mReadSettingManager.isNightMode()) {
            setSize(false, PageStyle.NIGHT.getFontColor(), PageStyle.NIGHT.getBgColor(), mReadSettingManager.getTextSize(), mReadSettingManager.getLineSpacingMode());
        } else {
            setSize(false, mReadSettingManager.getPageStyle().getFontColor(), mReadSettingManager.getPageStyle().getBgColor(), mReadSettingManager.getTextSize(), mReadSettingManager.getLineSpacingMode());
        }
    }

    /**
     * 初始化顶部
     */
    public void initTopLayout(TxtPage pageBean) {
        // Shows the chapter title only for a non-cover page that has no title lines. A null page,
        // a cover page or a page with a title shows the book name; both calls in this file pass
        // null.
        TextView contentTitle = topLayout.findViewById(R.id.read_SCRecyclerView_top_title);
        contentTitle.setTextColor(text_color);
        if (pageBean != null
                && pageBean.pageStyle != 1
                && pageBean.titleLines <= 0) {
            if (currentBookChapter != null) {
                contentTitle.setText(currentBookChapter.chapter_title);
            }
        } else {
            contentTitle.setText(book.name);
        }
    }

    public void startTxtPageBean() {
        // Saves progress at currentTxtPage first, then has the activity rebuild the scroll view
        // from currentBookChapter.
        saveBook(currentTxtPage);
        mContext.startScrollPageMode(currentBookChapter, false, true, false);
    }

    /***********************************************
     * 此处为开启阅读记录
     * @param txtPageBean
     */
    public void saveBook(TxtPage txtPageBean) {
        // A null page or book records nothing, so currentBookChapter and the stored progress are
        // left as they were.
        if (txtPageBean == null || book == null) {
            return;
        }
        int PagePos = 0; //章节内阅读记录
        // Switches currentBookChapter to the saved page's chapter, so later loads follow from it.
        currentBookChapter = ChapterManager.getInstance().getChapter(txtPageBean.chapterId);
        // Marks the book as read and clears its recommend and update flags, both on the object and
        // in preferences keyed by book id, then saves the book with its current chapter.
        book.is_read = 1;
        book.isRecommend = false;
        book.isUpdate = false;
        ShareUitls.putSetBoolean(activity, "L" + book.book_id, false);
        ShareUitls.putUpdateLong(activity, book.book_id + "", book.update_time);
        book.current_chapter_id = currentBookChapter.chapter_id;
        ObjectBoxUtils.addData(book, Book.class);
        /*** 记录 **/
        if (txtPageBean.position != 0
                && txtPageBean.pageStyle != 4) {
            //章节开始结束position
            int start_index = list.indexOf(txtPageBean);
            // The first and last indexes of the page are used as the bounds of its chapter in the
            // list.
            int end_index = list.lastIndexOf(txtPageBean);
            //章节内阅读记录
            if (start_index != -1
                    && end_index != -1) {
                // subList's end is exclusive, hence end_index + 1, so the chapter's last page is
                // included.
                List<TxtPage> ChapterPage = list.subList(start_index, end_index + 1);
                String content = ChapterManager.getInstance().getChapterContent(ChapterPage);
                if (!TextUtils.isEmpty(content)) {
                    // For a page that is not text, such as an ad, walk back from position - 1 to
                    // the nearest text page. Example: chapter [cover 0, text 1, text 2, ad 3]
                    // saved at the ad picks text page 2. position indexes the chapter slice
                    // because loadPageList numbers pages per chapter.
                    if (txtPageBean.pageStyle != 0) {
                        TxtPage foundPage = null;
                        for (int i = txtPageBean.position - 1; i >= 0; i--) {
                            if (ChapterPage.get(i).pageStyle == 0) {
                                foundPage = ChapterPage.get(i);
                                break;
                            }
                        }
                        // No text page before it leaves null, so PagePos stays 0.
                        txtPageBean = foundPage;
                    }
                    if (txtPageBean != null
                            && !TextUtils.isEmpty(txtPageBean.getLineTexts())) {
                        // indexOf gives -1 when the page text is not found verbatim in the
                        // content; PagePos then stays 0.
                        PagePos = Math.max(0, content.indexOf(txtPageBean.getLineTexts()));
                    }
                }
            }
        }
        // PagePos is the character offset of the page's text within the whole chapter content, not
        // a page index.
        currentBookChapter.PagePos = PagePos;
        ObjectBoxUtils.addData(currentBookChapter, BookChapter.class);
        // Persists the chapter, tells the shelf through EventBus to refresh, and makes this the
        // manager's current chapter.
        EventBus.getDefault().post(new RefreshShelfCurrent(0, book));
        ChapterManager.getInstance().mCurrentChapter = currentBookChapter;
    }

    /********************************************
     * 记录当前阅读记录
     *
     * @param bookChapter
     */
    private void setIsRead(BookChapter bookChapter) {
        // Only the first bind of an unread chapter marks it read, saves it and adds a history
        // entry; later binds stop here.
        if (bookChapter == null
                || bookChapter.is_read != 0)
            return;
        bookChapter.is_read = 1;
        ObjectBoxUtils.addData(bookChapter, BookChapter.class);
        addReadHistory(bookChapter);
    }

    private void addReadHistory(BookChapter bookChapter) {
        // History is written only for books whose id is below Constant.LOCAL_BOOKID.
        if (book.book_id < Constant.LOCAL_BOOKID) {
            ReadHistory.addReadHistory(mContext, 0, book.book_id, bookChapter.chapter_id);
        }
    }

    /***************分割线***********************************************/
    public void setUpScroll(boolean isUpScroll) {
        this.isUpScroll = isUpScroll;
    }

    /**
     * Set by the host for the scroll direction; while true, isForceItem never snaps and initAd
     * does not show the countdown label.
     */
    private boolean isUpScroll = false;

    /**
     * Returns true when it has stopped the scroll and lined up the forced-ad page at the top. This
     * happens when the ad view is visible and its global visible height comes within 50dp (isUp)
     * or 5dp of the page height. Example: mPageHeight 2000 at density 3 gives thresholds 1850 and
     * 1985px.
     */
    public boolean isForceItem(RecyclerView recyclerView, SCContentLinearLayoutManager layoutManager, boolean isUp) {
        if (isUpScroll) {
            return false;
        }
        if (layoutManager != null
                && adTxtPage != null
                && adTxtPage.isAdForce
                && adTxtPage.adForceView.isShown()) {
            // A chapter whose countdown has already finished is not forced again; the page's flag
            // is cleared so later checks stop at the first test.
            if (mContext.forcedChapterIds.contains(adTxtPage.chapterId)) {
                adTxtPage.isAdForce = false;
                return false;
            }
            Rect globalRect = new Rect();
            Rect visibleRect = new Rect();
            adTxtPage.adForceView.getLocalVisibleRect(visibleRect);
            if (adTxtPage.adForceView.getGlobalVisibleRect(globalRect)) {
                if (isUp) {
                    if (globalRect.height()  >= Math.abs(mPageHeight - ImageUtil.dp2px(activity, 50))) {
                        recyclerView.stopScroll();
                        // lastIndexOf finds the ad page's list position; offset 0 puts its top at
                        // the top of the view.
                        layoutManager.scrollToPositionWithOffset(list.lastIndexOf(adTxtPage), 0);
                        return true;
                    }
                } else {
                    if (globalRect.height() >= Math.abs(mPageHeight - ImageUtil.dp2px(activity, 5))) {
                        recyclerView.stopScroll();
                        layoutManager.scrollToPositionWithOffset(list.lastIndexOf(adTxtPage), 0);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 读取txt文章获取list<Page>
     */
    public List<TxtPage> loadPageList(BookChapter chapter) {
        // A missing chapter file, or any exception during loading, gives one default TxtPage so
        // the caller still has an item to show.
        List<TxtPage> PageList = new ArrayList<>();
        try {
            if (!FileManager.isExistLocalBookTxtPath(chapter)) {
                PageList.add(new TxtPage());
                return PageList;
            }
            // The reader is closed by getPage's finally block through br.
            FileReader reader = new FileReader(chapter.getChapter_path());
            BufferedReader br = new BufferedReader(reader);
            PageList.addAll(getPage(chapter, br));
            // Ad pages are added only for a chapter that is not a preview, a non-VIP user, a
            // non-null baseAd, ads not closed, at least one page and a working network.
            if (chapter.is_preview == 0
                    && !Constant.USER_IS_VIP   //VIP不需要广告展示
                    && baseAd != null
                    && !mContext.isCloseAd    //广告是否关闭
                    && !PageList.isEmpty()
                    && InternetUtils.internet(mContext)) {
                //是否插入广告页
                int AdCenterPage = Constant.getReadAdCenterPage(mContext);
                // Mid-chapter ads only when the chapter has at least AdCenterPage pages. A shorter
                // chapter keeps the chapterId and position values getPage gave it.
                if (PageList.size() / AdCenterPage > 0) {
                    List<TxtPage> pageBeanWithAdList = new ArrayList<>();
                    int index = 0;
                    // Rebuilds the list so each position counts inserted ads, adding one after
                    // every AdCenterPage text pages. Example: 7 pages at interval 3 gives pages at
                    // 0-2, an ad at 3, pages at 4-6, an ad at 7 and a page at 8. Only the first
                    // page gets pageAdLord, which preloads an ad when bound.
                    while (index < PageList.size()) {
                        TxtPage bean = PageList.get(index);
                        bean.chapterId = chapter.chapter_id;
                        bean.pageAdLord = (index == 0);//是否为开始上部广告
                        bean.position = pageBeanWithAdList.size();
                        pageBeanWithAdList.add(bean);
                        index++;
                        if (index % AdCenterPage == 0) {
                            addAdPager(chapter, pageBeanWithAdList);
                        }
                    }
                    PageList.clear();
                    PageList.addAll(pageBeanWithAdList);
                }

                /*** 章末广告页 **/
                TxtPage lastPageBean = PageList.get(PageList.size() - 1);
                // No end-of-chapter page for the last chapter, or when the chapter already ends in
                // an ad page, as when its page count is a multiple of the interval.
                if (!PageList.isEmpty() && chapter.next_chapter != 0
                        && lastPageBean.pageStyle != 3) {
                    // A forced ad (with stay time and chapter flag, or isGoldCloseAd) appends an
                    // ad page marked isAdForce and AdPosition, which initAd and the countdown
                    // handler act on.
                    if ((book.stay_time > 0 && chapter.is_show_advert == 1) || mContext.isGoldCloseAd) {
                        if (lastPageBean.pageStyle != 3) {
                            addAdPager(chapter, PageList);
                            lastPageBean = PageList.get(PageList.size() - 1);
                            lastPageBean.isAdForce = true;
                            lastPageBean.AdPosition = true;
                        }
                    } else if (chapter.is_show_cover_video_advert == 1 && !mContext.isGoldCloseAd && Constant.getIsReadEndGoldAd(mContext)) {
                        TxtPage pageBean = new TxtPage();
                        pageBean.chapterId = chapter.chapter_id;
                        pageBean.pageStyle = 3;
                        pageBean.position = PageList.size();
                        pageBean.title = chapter.is_show_cover_video_advert_text;
                        pageBean.lines = new ArrayList<>();
                        pageBean.titleLines = -1;
                        pageBean.is_show_cover_video_advert = chapter.is_show_cover_video_advert;
                        pageBean.ad_stay_switch = chapter.ad_stay_switch;
                        pageBean.isShoAdType = 3;
                        PageList.add(pageBean);
                    }
                }
            }
        } catch (Exception e) {
            PageList.add(new TxtPage());
        }
        return PageList;
    }

    /**
     * 只获取当前章节的page
     *
     * @param chapter
     * @return
     */
    private List<TxtPage> getPage(BookChapter chapter, BufferedReader br) {
        // Packs lines onto pages by subtracting each line's text size and line gap from readHeight
        // and starting a new page when it drops to zero or below. The chapter title is processed
        // first with the title paint, then file lines with the text paint. Preview chapters use
        // half a page and return after the first full page (or the second when a cover page comes
        // first).
        List<TxtPage> PageList = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        int readHeight = mPageHeight;
        if (chapter.is_preview != 0) {
            readHeight = readHeight / 2;
        }
        boolean isTitle = true;
        int titleLines = 0;  //文章大标题行数
        String paragraph = chapter.getChapter_title();
        try {
            int intervalDropped;
            //添加新章头部页
            if (chapter.display_order == 0
                    && chapter.last_chapter == 0
                    && PageList.size() == 0) {
                TxtPage chapterTitle = getNewEmptyPage(chapter.getChapter_id(), PageList.size(), 1);
                PageList.add(chapterTitle);
            }
            while (true) {
                if (!isTitle) {
                    // The title is not read from the file; reading begins only after the title
                    // pass clears isTitle.
                    paragraph = br.readLine();//读取每段文本 read one paragraph
                    if (paragraph == null) {//文章结束
                        // Leftover lines at end of file: preview chapters add them as a page only
                        // if the page limit is not reached.
                        if (lines.size() != 0) {
                            TxtPage pageBean = new TxtPage();
                            pageBean.chapterId = chapter.chapter_id;
                            pageBean.position = PageList.size();
                            pageBean.title = StringUtils.convertCC(chapter.getChapter_title(), activity);
                            pageBean.lines = new ArrayList<>(lines);
                            pageBean.titleLines = titleLines;
                            if (chapter.is_preview != 0) {
                                if (chapter.display_order == 0 && chapter.last_chapter == 0) {
                                    if (PageList.size() >= 2) {
                                        return PageList;
                                    }
                                } else if (PageList.size() >= 1) {
                                    return PageList;
                                }
                                PageList.add(pageBean);
                                lines.clear();
                                return PageList;
                            }
                            // When less than half a page was used, there is no title on it and the
                            // chapter has a title, the leftover lines go onto the previous page
                            // instead of a short page. Either way the last page becomes the author
                            // page, which binds with WRAP_CONTENT and shows the author and reward
                            // block.
                            if (readHeight > mPageHeight / 2
                                    && titleLines <= 0
                                    && !TextUtils.isEmpty(chapter.getChapter_title())) {
                                TxtPage lastPage = PageList.get(PageList.size() - 1);
                                lastPage.isAuthorPage = true;
                                lastPage.lines.addAll(lines);
                            } else {
                                pageBean.isAuthorPage = true;
                                PageList.add(pageBean);
                            }
                        } else {
                            // No leftover lines: the last full page becomes the author page,
                            // except for previews.
                            if (chapter.is_preview == 0) {
                                TxtPage lastPage = PageList.get(PageList.size() - 1);
                                lastPage.isAuthorPage = true;
                            }
                        }
                        lines.clear();
                        return PageList;
                    }
                }
                paragraph = StringUtils.convertCC(paragraph, mContext);
                if (!isTitle) {
                    // Removes control characters and turns ideographic spaces into plain spaces;
                    // lines that are then empty are skipped and take no height.
                    paragraph = paragraph.replaceAll("\\f", "")
                            .replaceAll("\\n", "")
                            .replaceAll("\\r", "")
                            .replaceAll("\\v", "")
                            .replaceAll("\\t", "")
                            .replaceAll("\u3000", " "); // 全角空格替换为半角空格
                    if (paragraph.equals("")) {
                        continue;
                    }
                    String paragraphs = StringUtils.getNonBlankChar(paragraph);
                    // Every paragraph is indented with two ideographic spaces and ends with "\n",
                    // which initContent turns into a paragraph gap.
                    paragraph = "\u3000\u3000" + paragraphs + "\n";
                    paragraph = StringUtils.halfToFull(paragraph);
                } else {
                    // The title pays mTitlePara once as space above it; initContent uses the same
                    // value as the title's top margin.
                    readHeight -= mTitlePara;
                }
                while (paragraph.length() > 0) {//处理每一段要显示的文字
                    // A line's text size is subtracted before the check, so a line that doesn't
                    // fit is not taken; the loop runs again with the same paragraph on the new
                    // page.
                    readHeight -= isTitle ?
                            mTitlePaint.getTextSize() : mTextPaint.getTextSize();
                    // Example: mPageHeight 1000, text size 40, interval 10. Each line costs 50, so
                    // the 20th line leaves 0 and the 21st goes to -40 and starts a new page,
                    // giving 20 lines when there are no paragraph gaps.
                    if (readHeight <= 0) {//当前页显示不下，新建一页
                        TxtPage pageBean = new TxtPage();
                        pageBean.chapterId = chapter.chapter_id;
                        pageBean.position = PageList.size();
                        pageBean.title = StringUtils.convertCC(chapter.getChapter_title(), mContext);
                        pageBean.lines = new ArrayList<>(lines);
                        pageBean.titleLines = titleLines;//大标题行数
                        PageList.add(pageBean);
                        lines.clear();
                        if (chapter.is_preview != 0) {
                            if (chapter.display_order == 0 && chapter.last_chapter == 0) {
                                if (PageList.size() >= 2) {
                                    return PageList;
                                }
                            } else if (PageList.size() >= 1) {
                                return PageList;
                            }
                        } else {
                            // Non-preview pages get a full budget again; previews keep a negative
                            // budget, so the early returns above end the split.
                            readHeight = mPageHeight;
                        }
                        titleLines = 0;//大标题行数计数
                    } else {//移到下一行
                        // breakText returns how many leading characters fit in mPageWidth; that
                        // prefix becomes the line.
                        int num = isTitle ?
                                mTitlePaint.breakText(paragraph, true, mPageWidth, null) :
                                mTextPaint.breakText(paragraph, true, mPageWidth, null);
                        //分为行字符串
                        String lineStr = paragraph.substring(0, num);
                        // A lone "\n" left at the end of a paragraph adds no line and no interval,
                        // but its text size was already taken from the budget.
                        if (!lineStr.equals("\n")) {
                            lines.add(lineStr);
                            if (isTitle) {
                                titleLines += 1;
                                intervalDropped = mTitleInterval;
                            } else {
                                intervalDropped = mTextInterval;
                            }
                            readHeight -= intervalDropped;
                        }
                        paragraph = paragraph.substring(num);
                    }
                }
                if (!isTitle && lines.size() != 0) {
                    //增加段落结束行间距
                    intervalDropped = mTextPara - mTextInterval;
                    readHeight -= intervalDropped;
                }
                if (isTitle) {
                    // Same for the title: the title's last interval plus this comes to mTitlePara
                    // below it.
                    intervalDropped = mTitlePara - mTitleInterval;
                    readHeight -= intervalDropped;
                    isTitle = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every return path, including the early preview returns, so the file reader
            // is closed once splitting stops.
            IOUtils.close(br);
        }
        return PageList;
    }

    /**
     * 获取一个空白page
     *
     * @param chapterId
     * @param position
     * @param type      1首页， 3广告页， 4重载页
     * @return
     */
    public TxtPage getNewEmptyPage(long chapterId, int position, int type) {
        // Blank page for cover (1), ad (3) or reload (4) items; titleLines -1 marks it as a
        // whole-screen page rather than text.
        TxtPage pageBean = new TxtPage();
        pageBean.chapterId = chapterId;
        pageBean.pageStyle = type;
        pageBean.position = position;
        pageBean.title = "";
        pageBean.lines = new ArrayList<>();
        pageBean.titleLines = -1;  //文章大标题行数为 全屏
        return pageBean;
    }

    //广告位置
    private void addAdPager(BookChapter chapter, List<TxtPage> pageBeanList) {
        // Both branches append an empty style-3 page at the end of pageBeanList, whose position is
        // its index there.
        if (baseAd.ad_type == 1) {
            TxtPage pageBean = getNewEmptyPage(chapter.chapter_id, pageBeanList.size(), 3);
            pageBeanList.add(pageBean);
        } else {
            TxtPage pageBean = new TxtPage();
            pageBean.chapterId = chapter.chapter_id;
            pageBean.pageStyle = 3;
            pageBean.position = pageBeanList.size();
            pageBean.title = "";
            pageBean.lines = new ArrayList<>();
            pageBean.titleLines = -1;
            pageBeanList.add(pageBean);
        }
    }

    /*****************分割线***********************************/
    public void setTouchListener(TouchListener mTouchListener) {
        this.mTouchListener = mTouchListener;
    }

    /**
     * 更新下一章
     * 有时，不跳转
     */
    public void updateNextChapter(boolean isChange, int remove) {
        // Preloads the next chapter behind the current one without changing currentBookChapter.
        // isLoadMore stops a second load, and every path below clears it, the download path inside
        // the callback.
        if (mContext.isLoadMore) {
            return;
        }
        mContext.isLoadMore = true;
        BookChapter b = currentBookChapter;
        // Nothing to load at the last chapter, with an empty list, or when the next chapter's
        // pages are already in the list.
        if (b == null || b.next_chapter == 0 || list.isEmpty()) {
            mContext.isLoadMore = false;
            return;
        }

        if (list.contains(new TxtPage(b.next_chapter))) {
            mContext.isLoadMore = false;
            return;
        }
        BookChapter chapter = ChapterManager.getInstance().getChapter(b.next_chapter);
        if (chapter == null) {
            mContext.isLoadMore = false;
            // The error text differs depending on whether the network is up.
            MyToash.ToashError(activity, LanguageUtil.getString(activity, InternetUtils.internet(activity) ? R.string.chapterupdateing : R.string.splashactivity_nonet));
            return;
        } else {
            // With the AUTOBUY preference on, a preview chapter is not preloaded here.
            if (chapter.is_preview == 1
                    && ShareUitls.getSetBoolean(BWNApplication.applicationContext, "AUTOBUY", false)) {
                mContext.isLoadMore = false;
                return;
            }
        }
        // getLoadDown and getLoadUp set this flag to true; these preload paths set it to false
        // before downloading.
        Constant.LordNext = false;

        ChapterManager.notfindChapter(chapter, new ChapterManager.ChapterDownload() {
            @Override
            public void finish(boolean isFinish) {
                // The first visible item and its top offset are saved so the view can be put back
                // after the append when isChange is false.
                int find = mContext.readLayoutManager.findFirstVisibleItemPosition(); //第一个可见的itemPosition
                View firstVisibleView = mContext.readLayoutManager.getChildAt(0);
                int size;
                if (isFinish) {
                    List<TxtPage> chapterPages = loadPageList(chapter);
                    size = chapterPages.size();
                    list.addAll(chapterPages);
                } else {
                    TxtPage txtPage = getNewEmptyPage(chapter.chapter_id, 0, 4);
                    list.add(txtPage);
                    size = 1;
                }
                // Starts the change range one item before the new chapter's first page, so the
                // page that was last before also rebinds.
                notifyItemRangeChanged(list.indexOf(new TxtPage(b.next_chapter)) - 1, size);
                if (!isChange) {
                    mContext.readLayoutManager.scrollToPositionWithOffset(find, firstVisibleView == null ? 0 : firstVisibleView.getTop());
                }
                mContext.isLoadMore = false;
            }
        });
    }

    /**
     * Preloads the previous chapter in front of the list. isRefresh guards re-entry and is cleared
     * on every path below; the checks match updateNextChapter.
     */
    public void updateLatsChapter(boolean isPagePos, int PagePos) {
        if (mContext.isRefresh) {
            return;
        }
        mContext.isRefresh = true;
        BookChapter b = currentBookChapter;
        if (b == null || b.last_chapter == 0 || list.isEmpty()) {
            mContext.isRefresh = false;
            return;
        }
        if (list.contains(new TxtPage(b.last_chapter))) {
            mContext.isRefresh = false;
            return;
        }
        BookChapter chapter = ChapterManager.getInstance().getChapter(b.last_chapter);
        if (chapter == null) {
            mContext.isRefresh = false;
            MyToash.ToashError(activity, LanguageUtil.getString(activity, InternetUtils.internet(activity) ? R.string.chapterupdateing : R.string.splashactivity_nonet));
            return;
        } else {
            if (chapter.is_preview == 1
                    && ShareUitls.getSetBoolean(BWNApplication.applicationContext, "AUTOBUY", false)) {
                mContext.isRefresh = false;
                return;
            }
        }
        Constant.LordNext = false;

        ChapterManager.notfindChapter(chapter, new ChapterManager.ChapterDownload() {
            @Override
            public void finish(boolean isFinish) {
                int size;
                if (isFinish) {
                    List<TxtPage> chapterPages = loadPageList(chapter);
                    size = chapterPages.size();
                    list.addAll(0, chapterPages);
                } else {
                    TxtPage txtPage = getNewEmptyPage(chapter.chapter_id, 0, 4);
                    list.add(0, txtPage);
                    size = 1;
                }
                notifyDataSetChanged();
                int find = mContext.readLayoutManager.findFirstVisibleItemPosition(); //第一个可见的itemPosition
                View firstVisibleView = mContext.readLayoutManager.getChildAt(0);
                // Prepending moves every old item down by size, so size + find puts the reader
                // back on the same page. With isPagePos the target is size + PagePos, where
                // PagePos is taken as a page index inside the old list.
                if (isPagePos) {
                    mContext.readLayoutManager.scrollToPositionWithOffset(size + PagePos, 0); // 滚动到当前位置
                } else {
                    mContext.readLayoutManager.scrollToPositionWithOffset(size + find, firstVisibleView == null ? 0 : firstVisibleView.getTop());
                }
                mContext.isRefresh = false;
            }
        });
    }

    /*****************分割线***********************************/
    /**
     * 拉取下一章
     *
     * @param isScrollNext
     */
    public void getLoadDown(boolean isScrollNext, boolean targetScrollNext) {
        // Moves to the next chapter, loading it if needed, then updates current chapter state. At
        // the last chapter, when the final item is visible and the reader did not jump here
        // (isScrollNext false), the end screen opens.
        if (mContext.isLoadMore) {
            return;
        }
        mContext.isLoadMore = true;
        if (currentBookChapter == null || list.isEmpty()) {
            mContext.isLoadMore = false;
            return;
        }

        int last = mContext.readLayoutManager.findLastVisibleItemPosition(); //最后一个可见的itemPosition
        long chapterId = currentBookChapter.next_chapter;
        if (chapterId == 0) {
            mContext.isLoadMore = false;
            if (last == list.size() - 1 && !isScrollNext) {
                mContext.openEndActivity(false);  //阅读结束
            }
            return;
        }
        BookChapter chapter = ChapterManager.getInstance().getChapter(chapterId);
        if (chapter == null) {
            mContext.isLoadMore = false;
            MyToash.ToashError(activity, LanguageUtil.getString(activity, InternetUtils.internet(activity) ? R.string.chapterupdateing : R.string.splashactivity_nonet));
            return;
        }
        // Pages already present: refresh, jump to the chapter's first page only when jumping, and
        // update state with no download.
        if (list.contains(new TxtPage(chapterId))) {     //是否加载过
            mContext.isLoadMore = false;
            notifyDataSetChanged();
            if (isScrollNext) {
                mContext.readLayoutManager.scrollToPositionWithOffset(list.indexOf(new TxtPage(chapterId)), 0); // 滚动到当前位置
            }
            updateChapter(false, isScrollNext, chapter, chapterId);
            return;
        }

        Constant.LordNext = true;
        ChapterManager.notfindChapter(chapter, new ChapterManager.ChapterDownload() {
            @Override
            public void finish(boolean isFinish) {
                int size;
                if (isFinish) {
                    List<TxtPage> chapterPages = loadPageList(chapter);
                    size = chapterPages.size();
                    list.addAll(chapterPages);
                } else {
                    TxtPage txtPage = getNewEmptyPage(chapter.chapter_id, 0, 4);
                    list.add(txtPage);
                    size = 1;
                }
                notifyItemRangeChanged(list.indexOf(new TxtPage(chapterId)) - 1, size);
                // When scrolling, the view moves by a page less 30dp (targetScrollNext) or by 3px
                // so the new pages scroll into view; a jump goes straight to the chapter's first
                // page.
                if (!isScrollNext) {
                    if (targetScrollNext) {
                        mContext.recyclerView.smoothScrollBy(0, mPageHeight - ImageUtil.dp2px(mContext, 30));
                    } else {
                        mContext.recyclerView.smoothScrollBy(0, 3);
                    }
                } else {
                    mContext.readLayoutManager.scrollToPositionWithOffset(list.indexOf(new TxtPage(chapterId)), 0); // 滚动到当前位置
                }
                updateChapter(false, isScrollNext, chapter, chapterId);
                mContext.isLoadMore = false;
            }
        });
    }

    /**
     * 拉上一章
     */
    public void getLoadUp(boolean isScrollUp, boolean targetScrollUp) {
        // Mirror of getLoadDown for the previous chapter, guarded by isRefresh. At the first
        // chapter a toast is shown when item 0 is the last visible item and this is not a jump.
        if (mContext.isRefresh) {
            return;
        }
        mContext.isRefresh = true;
        if (currentBookChapter == null || list.isEmpty()) {
            mContext.isRefresh = false;
            return;
        }
        int last = mContext.readLayoutManager.findLastVisibleItemPosition(); //最后一个可见的itemPosition
        long chapterId = currentBookChapter.last_chapter;
        if (chapterId == 0) {
            mContext.isRefresh = false;
            if (last == 0 && !isScrollUp) {
                MyToash.ToashError(activity, LanguageUtil.getString(activity, R.string.ReadActivity_startpage));
            }
            return;
        }
        BookChapter chapter = ChapterManager.getInstance().getChapter(chapterId);
        if (chapter == null) {
            mContext.isRefresh = false;
            MyToash.ToashError(activity, LanguageUtil.getString(activity, InternetUtils.internet(activity) ? R.string.chapterupdateing : R.string.splashactivity_nonet));
            return;
        }
        // Chapter already in the list: refresh, jump to its first page only when jumping, then
        // update state.
        if (list.contains(new TxtPage(chapterId))) {     //是否加载过
            mContext.isRefresh = false;
            notifyDataSetChanged();
            if (isScrollUp) {
                mContext.readLayoutManager.scrollToPositionWithOffset(list.indexOf(new TxtPage(chapterId)), 0); // 滚动到当前位置
            }
            updateChapter(true, isScrollUp, chapter, chapterId);
            return;
        }

        Constant.LordNext = true;
        ChapterManager.notfindChapter(chapter, new ChapterManager.ChapterDownload() {
            @Override
            public void finish(boolean isFinish) {
                int size;
                if (isFinish) {
                    List<TxtPage> chapterPages = loadPageList(chapter);
                    size = chapterPages.size();
                    list.addAll(0, chapterPages);
                } else {
                    TxtPage txtPage = getNewEmptyPage(chapter.chapter_id, 0, 4);
                    list.add(0, txtPage);
                    size = 1;
                }
                notifyDataSetChanged();
                // After prepending, position size is the page that was first before. The view is
                // set there and then scrolled up by a page less 30dp, or by 3px, so the previous
                // chapter slides in from above.
                if (!isScrollUp) {
                    mContext.readLayoutManager.scrollToPositionWithOffset(size, 0); // 滚动到当前位置
                    if (targetScrollUp) {
                        mContext.recyclerView.smoothScrollBy(0, -(mPageHeight - ImageUtil.dp2px(mContext, 30)));
                    } else {
                        mContext.recyclerView.smoothScrollBy(0, -3);
                    }
                } else {
                    mContext.readLayoutManager.scrollToPositionWithOffset(0, 0); // 滚动到当前位置
                }
                updateChapter(true, isScrollUp, chapter, chapterId);
                mContext.isRefresh = false;
            }
        });
    }

    /**
     * 更新 章节
     *
     * @param isUp   2个方向
     * @param isScroll
     * @param chapter
     * @param chapterId
     */
    private void updateChapter(boolean isUp, boolean isScroll, BookChapter chapter, long chapterId) {
        // Sets currentBookChapter and currentTxtPage only when the chapter differs. Going up
        // without a jump selects the chapter's last page, since the reader enters from below;
        // every other case selects its first page. setSkipProgress then updates the activity.
        int start = list.indexOf(new TxtPage(chapterId));
        if (isUp) {
            if (currentBookChapter.chapter_id != chapter.chapter_id) {
                currentBookChapter = chapter;
                if (!isScroll) {
                    int end = list.lastIndexOf(new TxtPage(chapterId));
                    if (end != -1) {
                        currentTxtPage = list.get(end);
                    }
                } else {
                    if (start != -1) {
                        currentTxtPage = list.get(start);
                    }
                }
                mContext.setSkipProgress(chapter);
            }
        } else {
            if (currentBookChapter.chapter_id != chapter.chapter_id) {
                currentBookChapter = chapter;
                if (start != -1) {
                    currentTxtPage = list.get(start);
                }
                mContext.setSkipProgress(chapter);
            }
        }
        // Called with null, so the top bar shows the book name.
        initTopLayout(null);
    }

    /**
     * 设置翻页样式
     *
     * @param isNotify
     * @param night
     */
    public void setNightMode(boolean isNotify, boolean night) {
        // fontSize and padding are 0, which setSize takes as "unchanged", so only colours switch
        // and pages are not split again.
        if (night) {
            setSize(isNotify,
                    PageStyle.NIGHT.getFontColor(),
                    PageStyle.NIGHT.getBgColor(), 0, 0);
        } else {
            setSize(isNotify,
                    ReadSettingManager.getInstance().getLastLightPageStyle().getFontColor(),
                    ReadSettingManager.getInstance().getLastLightPageStyle().getBgColor(), 0, 0);
        }
    }

    /**
     * 设置翻页文字样式
     *
     * @param color
     * @param fontSize
     * @param padding
     */
    public void setSize(boolean isNotify, int background, int color, int fontSize, float padding) {
        // A zero in any argument leaves that setting unchanged. Colours are resource ids turned
        // into colour ints here; a nonzero colour change with isNotify rebinds all items.
        if (background != 0 || color != 0) {
            if (background != 0) {
                // A value equal to BG_0's colour switches to the bitmap background; any other
                // value is used as a plain colour on the first recycler container.
                if (background == PageStyle.BG_0.getFontColor()) {
                    mContext.scRecyclerViewLayouts.get(0).setBackgroundColor(Color.TRANSPARENT);
                    mContext.scRecyclerViewLayouts.get(0).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.read_def_bg));
                } else {
                    mContext.scRecyclerViewLayouts.get(0).setBackground(null);
                    mContext.scRecyclerViewLayouts.get(0).setBackgroundColor(ContextCompat.getColor(mContext, background));
                }
            }
            if (color != 0) {
                text_color = ContextCompat.getColor(mContext, color);
            }
            if (isNotify) {
                notifyDataSetChanged();
            }
        }
        if (fontSize != 0) {
            text_size = fontSize;
            // Title text is 4sp larger than body text, in pixels via spToPx.
            title_size = text_size + ScreenUtils.spToPx(4);//标题
            if (mTitlePaint != null) {
                mTitlePaint.setTextSize(title_size);
            }
            if (mTextPaint != null) {
                mTextPaint.setTextSize(fontSize);
            }
            if (isNotify) {
                // A new font size changes line breaks, so the activity rebuilds the chapter pages;
                // with isNotify, this and the padding branch can each trigger a rebuild.
                mContext.startScrollPageMode(currentBookChapter, false, true, false);
            }
        }
        if (padding != 0) {
            // Example: text_size 48, title_size 60 and padding 1.0 give mTextInterval 24,
            // mTitleInterval 30, mTextPara 48 and mTitlePara 60. Padding works as a factor of the
            // font size.
            mTextInterval = (int) (text_size * padding / 2);
            mTitleInterval = (int) (title_size * padding / 2);
            mTextPara = (int) (text_size * padding);
            mTitlePara = (int) (title_size * padding);
            if (isNotify) {
                mContext.startScrollPageMode(currentBookChapter, false, true, false);
            }
        }
        initTopLayout(null);
    }

    /*************************分割线***********************************************/
    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_readbook_ver));
    }

    @Override
    public void onHolder(ViewHolder holder, TxtPage pageBean, int position) {
        // position and chapter are stored on the holder for click handling; binding also marks the
        // chapter read through setIsRead.
        holder.position = position;
        holder.bookChapter = ChapterManager.getInstance().getChapter(pageBean.chapterId);
        setIsRead(holder.bookChapter);
        /*** 预加载下一章广告 **/
        if (pageBean.pageAdLord) {
            mContext.loadAd(false);
        }
        FrameLayout.LayoutParams params;

        // Each branch shows one of the content, cover, ad or reload layouts and hides the rest,
        // because recycled holders keep the last visibility set.
        switch (pageBean.pageStyle) {
            case 0: {          //文章主体
                holder.firstPageLayout.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.GONE);
                holder.tryLayout.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.VISIBLE);
                params = (FrameLayout.LayoutParams) holder.contentLayout.getLayoutParams();
                // Preview pages have a fixed page height, and ordinary pages fill the parent.
                // Author pages wrap their content (text plus author and reward block), with the
                // page height as a minimum.
                if (holder.bookChapter.is_preview == 1) {
                    params.height = mPageHeight;
                } else if (!pageBean.isAuthorPage) {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                holder.contentLayout.setMinimumHeight(mPageHeight);
                holder.contentLayout.setLayoutParams(params);
                initContent(holder, pageBean);
            }
            break;
            case 1: {         //首页
                holder.contentLayout.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.GONE);
                holder.tryLayout.setVisibility(View.GONE);
                holder.firstPageLayout.setVisibility(View.VISIBLE);
                params = (FrameLayout.LayoutParams) holder.firstPageLayout.getLayoutParams();
                params.height = mPageHeight;
                holder.firstPageLayout.setLayoutParams(params);
                initFirstPage(holder);
            }
            break;
            case 3: {                 //广告
                holder.look_vidoe_gold_layout.setVisibility(View.GONE);
                holder.firstPageLayout.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.GONE);
                holder.tryLayout.setVisibility(View.GONE);
                // With no ad config, or for VIP users, the ad page shows as empty.
                if (baseAd == null
                        || Constant.USER_IS_VIP) {
                    holder.adLayout.setVisibility(View.GONE);
                } else {
                    holder.adLayout.setVisibility(View.VISIBLE);
                    initAd(holder, pageBean, position);
                }
            }
            break;
            case 4: {//章节重载
                holder.firstPageLayout.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.GONE);
                holder.tryLayout.setVisibility(View.VISIBLE);
                params = (FrameLayout.LayoutParams) holder.tryLayout.getLayoutParams();
                params.height = mPageHeight;
                holder.tryLayout.setLayoutParams(params);
                holder.tryTips.setTextColor(text_color);
                holder.tryText.setTextColor(text_color);
                // The reload button gets an outlined shape in the current text colour, so it
                // follows day and night colours.
                holder.tryText.setBackground(MyShape.setMyshapeStroke(mContext, 40, 1, text_color, 0));
            }
            break;
        }
    }

    /**
     * 初始化书籍首页
     *
     * @param holder
     */
    @SuppressLint("SetTextI18n")
    private void initFirstPage(ViewHolder holder) {
        // Cover is two fifths of the screen wide at a 3:4 ratio; example: a 1080px screen gives
        // 432 x 576px.
        ViewGroup.LayoutParams params = holder.firstCoverImage.getLayoutParams();
        params.width = mDisplayWidth * 2 / 5;
        params.height = params.width * 4 / 3;
        holder.firstCoverImage.setLayoutParams(params);
        Glide.with(mContext).load(book.cover).error(R.mipmap.icon_image_def).into(holder.firstCoverImage);
        //作者文案
        holder.firstAuthorTexts.get(0).setTextColor(text_color);
        holder.firstAuthorTexts.get(0).setText(book.getName());
        // An author note that is empty, "null" or a single space counts as absent; the note and a
        // dash-prefixed author name then give way to a single author line, or to nothing.
        if (!TextUtils.isEmpty(book.author_note)
                && !book.author_note.equals("null")
                && !book.author_note.equals(" ")) {                    //首页有作者的话
            holder.firstAuthorTexts.get(1).setVisibility(View.GONE);
            holder.firstAuthorNoteLayout.setVisibility(View.VISIBLE);
            holder.firstAuthorTexts.get(2).setTextColor(text_color);
            holder.firstAuthorTexts.get(3).setTextColor(text_color);
            holder.firstAuthorTexts.get(2).setText(book.author_note);
            holder.firstAuthorTexts.get(3).setText("—" + book.author_name);
        } else {
            holder.firstAuthorNoteLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(book.author) && !book.author.equals("null") && !book.author.equals(" ")) {
                holder.firstAuthorTexts.get(1).setVisibility(View.VISIBLE);
                holder.firstAuthorTexts.get(1).setTextColor(text_color);
                holder.firstAuthorTexts.get(1).setText(book.author + LanguageUtil.getString(mContext, R.string.ReadActivity_works));
            } else {
                holder.firstAuthorTexts.get(1).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置内容布局
     *
     * @param holder
     * @param pageBean
     */
    @SuppressLint("SetTextI18n")
    private void initContent(ViewHolder holder, TxtPage pageBean) {
        StringBuilder lineStr = new StringBuilder();
        RelativeLayout.LayoutParams params;
        /*** 标题 **/
        if (pageBean.titleLines != 0) {   //是否有标题
            holder.contentTexts.get(0).setVisibility(View.VISIBLE);
            params = (RelativeLayout.LayoutParams) holder.contentTexts.get(0).getLayoutParams();
            params.topMargin = mTitlePara;
            params.bottomMargin = mTitlePara + mTextPara;
            holder.contentTexts.get(0).setLayoutParams(params);
            holder.contentTexts.get(0).setTextColor(text_color);
            holder.contentTexts.get(0).setTextSize(TypedValue.COMPLEX_UNIT_PX, title_size);
            holder.contentTexts.get(0).setLineSpacing(mTitleInterval, 0.85f);
            for (int i = 0; i < pageBean.titleLines; i++) {
                lineStr.append(pageBean.lines.get(i));
            }
            holder.contentTexts.get(0).setText(lineStr.toString());
        } else {
            holder.contentTexts.get(0).setVisibility(View.GONE);
            params = (RelativeLayout.LayoutParams) holder.contentTexts.get(1).getLayoutParams();
            // Pages without a title get only half a line interval at the top.
            params.topMargin = mTextInterval / 2;
            holder.contentTexts.get(1).setLayoutParams(params);
        }
        /*** 内容 **/
        if (pageBean.lines != null) {
            if (!pageBean.lines.isEmpty() && !TextUtils.isEmpty(pageBean.getLineTexts())) {
                // Each "\n" becomes "\n\r", and each '\r' is covered by a 1px wide ImageSpan of
                // height mTextPara + mTextInterval, so paragraph gaps are drawn as blank images.
                lineStr = new StringBuilder(pageBean.getLineTexts().replaceAll("\\n", "\n\r"));
                SpannableString areaspan = new SpannableString(lineStr.toString());
                // The span height equals a full paragraph gap (mTextPara) plus one line interval,
                // matching what getPage reserved.
                space.setBounds(0, 0, 1, mTextPara + mTextInterval);
                for (int i = 0; i < areaspan.length(); i++) {
                    if (areaspan.charAt(i) == '\r') {
                        areaspan.setSpan(new ImageSpan(space), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                holder.contentTexts.get(1).setText(areaspan);
                holder.contentTexts.get(1).setTextColor(text_color);
                holder.contentTexts.get(1).setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
                // Adds mTextInterval px between lines and scales line height by 0.8.
                holder.contentTexts.get(1).setLineSpacing(mTextInterval, 0.8f);
            }
        }
        /*** 模块 **/
        if (holder.bookChapter.is_preview == 1) {         //购买状态
            holder.bottomLayouts.get(0).setVisibility(View.GONE);
            holder.purchaseLayout.setVisibility(View.VISIBLE);
            holder.purchaseLayoutLines.get(0).setBackgroundColor(text_color);
            holder.purchaseLayoutLines.get(1).setBackgroundColor(text_color);
            holder.purchaseLayoutTitle.setTextColor(text_color);
            if (TextUtils.isEmpty(holder.bookChapter.chapter_price))
                holder.singlePurchase.setText(LanguageUtil.getString(mContext, R.string.ReadActivity_buy));
            else
                holder.singlePurchase.setText(LanguageUtil.getString(mContext, R.string.ReadActivity_buy) + "（" + holder.bookChapter.chapter_price + "）");
            // The share option appears only when the chapter has share text.
            if (TextUtils.isEmpty(holder.bookChapter.share_content)) {
                holder.sharePurchase.setVisibility(View.GONE);
            } else {
                holder.sharePurchase.setVisibility(View.VISIBLE);
                holder.sharePurchase.setText(holder.bookChapter.share_content);
            }
            holder.sharePurchase.setBorder(text_color, new int[]{2, 2, 2, 2}, new int[]{6, 6, 6, 6});
            holder.singlePurchase.setBorder(text_color, new int[]{2, 2, 2, 2}, new int[]{6, 6, 6, 6});
            holder.volumePurchase.setBorder(text_color, new int[]{2, 2, 2, 2}, new int[]{6, 6, 6, 6});
        } else {
            holder.purchaseLayout.setVisibility(View.GONE);
            // Only the author page of a chapter, as chosen by getPage, shows the bottom block,
            // 30dp below the text.
            if (pageBean.isAuthorPage) {        //文末有作者信息
                holder.bottomLayouts.get(0).setVisibility(View.VISIBLE);
                params = (RelativeLayout.LayoutParams) holder.bottomLayouts.get(0).getLayoutParams();
                params.topMargin = ImageUtil.dp2px(activity, 30);
                holder.bottomLayouts.get(0).setLayoutParams(params);

                initAuthorWordsLayout(holder.bookChapter, holder);     //作者感言
                initRewardLayout(holder.bookChapter, holder);   //打赏
            } else {
                holder.bottomLayouts.get(0).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化作者的话
     *
     * @param bookChapter
     */
    public void initAuthorWordsLayout(BookChapter bookChapter, ViewHolder holder) {
        // Shown only when the chapter has an author note; the card background is the text colour
        // at alpha 30.
        String authorWords;
        if ((authorWords = bookChapter.author_note) != null
                && !TextUtils.isEmpty(authorWords)) {
            holder.bottomLayouts.get(1).setVisibility(View.VISIBLE);
            MyGlide.GlideImageHeadNoSize(mContext, book.author_avatar, holder.bottomAuthorImage);
            holder.bottomAuthorLayout.setBackground(MyShape.setMyShapeWithAlpha(ImageUtil.dp2px(mContext, 5), text_color, 30));
            holder.bottomAuthorLine.setBackgroundColor(text_color);
            holder.bottomAuthorTexts.get(0).setTextColor(text_color);
            holder.bottomAuthorTexts.get(0).setText(book.author_name);
            holder.bottomAuthorTexts.get(1).setTextColor(text_color);
            holder.bottomAuthorTexts.get(2).setTextColor(text_color);
            holder.bottomAuthorTexts.get(2).setText(bookChapter.author_note);
        } else {
            holder.bottomLayouts.get(1).setVisibility(View.GONE);
        }
    }

    /**
     * 打赏功能
     *
     * @param mCurrentChapter
     */
    public void initRewardLayout(BookChapter mCurrentChapter, ViewHolder holder) {
        // Three items: reward (reward_num set and reward switch on), monthly ticket (ticket_num
        // set and ticket switch on) and comment (comment_num set). With none of them the whole
        // block is hidden.
        if (mCurrentChapter == null) {
            return;
        }
        if ((mCurrentChapter.reward_num == null || Constant.getRewardSwitch(mContext) != 1)
                && (mCurrentChapter.ticket_num == null || Constant.getMonthlyTicket(mContext) != 1)
                && mCurrentChapter.comment_num == null) {
            holder.bottomLayouts.get(2).setVisibility(View.GONE);
            return;
        }
        //打赏
        holder.bottomLayouts.get(2).setVisibility(View.VISIBLE);
        holder.bottomRewardLines.get(0).setBackgroundColor(text_color);
        holder.bottomRewardLines.get(1).setBackgroundColor(text_color);

        // Reward and ticket both off: only the comment item can show, so both dividers are hidden.
        if ((mCurrentChapter.reward_num == null || Constant.getRewardSwitch(mContext) != 1)
                && (mCurrentChapter.ticket_num == null || Constant.getMonthlyTicket(mContext) != 1)) {
            holder.bottomRewardLayouts.get(0).setVisibility(View.GONE);
            holder.bottomRewardLayouts.get(1).setVisibility(View.GONE);
            holder.bottomRewardLines.get(0).setVisibility(View.GONE);
            holder.bottomRewardLines.get(1).setVisibility(View.GONE);
            if (mCurrentChapter.comment_num == null) {
                holder.bottomRewardLayouts.get(2).setVisibility(View.GONE);
            } else {
                holder.bottomRewardLayouts.get(2).setVisibility(View.VISIBLE);
                holder.bottomRewardTexts.get(4).setTextColor(text_color);
                holder.bottomRewardTexts.get(5).setTextColor(text_color);
                holder.bottomRewardTexts.get(5).setText(mCurrentChapter.comment_num);
            }
            return;
        }
        // Ticket and comment both off: to get here reward must be on, so only the reward item
        // shows, with no dividers.
        if ((mCurrentChapter.ticket_num == null || Constant.getMonthlyTicket(mContext) != 1)
                && mCurrentChapter.comment_num == null) {
            holder.bottomRewardLayouts.get(1).setVisibility(View.GONE);
            holder.bottomRewardLayouts.get(2).setVisibility(View.GONE);
            holder.bottomRewardLines.get(0).setVisibility(View.GONE);
            holder.bottomRewardLines.get(1).setVisibility(View.GONE);
            if (mCurrentChapter.reward_num == null) {
                holder.bottomRewardLayouts.get(0).setVisibility(View.GONE);
            } else {
                holder.bottomRewardLayouts.get(0).setVisibility(View.VISIBLE);
                holder.bottomRewardTexts.get(0).setTextColor(text_color);
                holder.bottomRewardTexts.get(1).setTextColor(text_color);
                holder.bottomRewardTexts.get(1).setText(mCurrentChapter.reward_num);
            }
            return;
        }
        // General case: the first divider follows the reward item and the second follows the
        // comment item.
        if (mCurrentChapter.reward_num == null || Constant.getRewardSwitch(mContext) != 1) {
            holder.bottomRewardLayouts.get(0).setVisibility(View.GONE);
            holder.bottomRewardLines.get(0).setVisibility(View.GONE);
        } else {
            holder.bottomRewardLayouts.get(0).setVisibility(View.VISIBLE);
            holder.bottomRewardLines.get(0).setVisibility(View.VISIBLE);
            holder.bottomRewardTexts.get(0).setTextColor(text_color);
            holder.bottomRewardTexts.get(1).setTextColor(text_color);
            holder.bottomRewardTexts.get(1).setText(mCurrentChapter.reward_num);
        }
        if (mCurrentChapter.ticket_num == null || Constant.getMonthlyTicket(mContext) != 1) {
            holder.bottomRewardLayouts.get(1).setVisibility(View.GONE);
        } else {
            holder.bottomRewardLayouts.get(1).setVisibility(View.VISIBLE);
            holder.bottomRewardTexts.get(2).setTextColor(text_color);
            holder.bottomRewardTexts.get(3).setTextColor(text_color);
            holder.bottomRewardTexts.get(3).setText(mCurrentChapter.ticket_num);
        }
        if (mCurrentChapter.comment_num == null) {
            holder.bottomRewardLayouts.get(2).setVisibility(View.GONE);
            holder.bottomRewardLines.get(1).setVisibility(View.GONE);
        } else {
            holder.bottomRewardLayouts.get(2).setVisibility(View.VISIBLE);
            holder.bottomRewardLines.get(1).setVisibility(View.VISIBLE);
            holder.bottomRewardTexts.get(4).setTextColor(text_color);
            holder.bottomRewardTexts.get(5).setTextColor(text_color);
            holder.bottomRewardTexts.get(5).setText(mCurrentChapter.comment_num);
        }
    }

    /**
     * @param holder
     * @param pageBean
     * @param position
     */
    @SuppressLint("SetTextI18n")
    private void initAd(ViewHolder holder, TxtPage pageBean, int position) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.adLayout.getLayoutParams();
        params.width = mDisplayWidth;
        params.height = mPageHeight;
        holder.adLayout.setLayoutParams(params);
        // The "continue to next chapter" tip appears only when this position is the last one the
        // page is found at in the list; elsewhere the tip text is blank.
        if (list.lastIndexOf(pageBean) == position) {
            holder.adVideoTips.setText("继续阅读下一章>");
        } else {
            holder.adVideoTips.setText("");
        }
        // The first forced page bound becomes adTxtPage and records its layout for the countdown.
        // While another forced page is tracked, the method returns here before loading any ad
        // content.
        if (pageBean.isAdForce) {
            if (adTxtPage != null) {
                return;
            }
            adTxtPage = pageBean;
            adTxtPage.adForceView = holder.adLayout;
            // The countdown label is shown disabled, so it can't be tapped until the handler sets
            // a click listener.
            if (!isUpScroll) {
                holder.adVideoTips.setVisibility(View.VISIBLE);
                holder.adVideoTips.setEnabled(false);
                holder.adVideoTips.setTextColor(text_color);
                holder.adVideoTips.setAlpha(1f);
                holder.adVideoTips.setText(adForceTime + adForceText);
            }
        } else {
            //视频广告
            if (Constant.getIsUseVideoAd(mContext)) {
                holder.adVideoTips.setVisibility(View.VISIBLE);
                holder.adVideoTips.setEnabled(true);
                holder.adVideoTips.setTextColor(text_color);
                holder.adVideoTips.setAlpha(0.6f);
                SpannableString spannableString = new SpannableString(lookVideoText);
                spannableString.setSpan(new UnderlineSpan(), 0, lookVideoText.length(), 1);
                holder.adVideoTips.setText(spannableString);
            }
        }
        // ad_type 1 loads the ad straight into the slot; other types try a cached pre-built view
        // first.
        if (baseAd.ad_type == 1) {
            baseAd.setAd(mContext, holder.adShowLayout, -1);
        } else {
            //广告模块缓存
            AdReadCachePool adReadCachePool = AdReadCachePool.getInstance();
            if (adReadCachePool != null) {
                if (adReadCachePool.veradPoolBeenList != null && !adReadCachePool.veradPoolBeenList.isEmpty()) {
                    // Picks a random cached entry and detaches its view from any earlier parent,
                    // since a view can have only one parent.
                    AdPoolBeen bean = adReadCachePool.veradPoolBeenList.get((int) (Math.random() * adReadCachePool.veradPoolBeenList.size()));

                    if (holder.adShowLayout.getChildCount() > 0) {
                        holder.adShowLayout.removeAllViews();
                    }
                    View view = bean.view;
                    if (view != null) {
                        holder.adShowLayout.setVisibility(View.VISIBLE);
                        int width = ScreenSizeUtils.getInstance(activity).getScreenWidth();
                        ViewGroup.LayoutParams params2 = holder.adShowLayout.getLayoutParams();
                        // Example at 1080px and density 3: vertical ads are 810 x 1421px (810 /
                        // 0.57), others 990 x 825px (990 / 1.2).
                        if (bean.isVertical) {
                            params2.width = width - ImageUtil.dp2px(activity, 90);
                            params2.height = (int) (params2.width / 0.57f);
                        } else {
                            params2.width = width - ImageUtil.dp2px(activity, 30);
                            params2.height = (int) (params2.width / 1.2f);
                        }

                        holder.adShowLayout.setLayoutParams(params2);
                        pageBean.isShowEmpty = false;
                        if (view.getParent() != null) {
                            ((FrameLayout) view.getParent()).removeView(view);
                        }
                        holder.adShowLayout.addView(view);

                        if (bean.isCJS) {   //穿山甲关联资源
                            TTAdShow.addAllView(mContext, holder.adShowLayout);
                        }
                    }
                    // Once the cache is non-empty the method returns, even when the chosen entry
                    // has no view.
                    return;
                }
            }

            // With no cached view, a non-empty vertical key picks slot type 9; otherwise -1 is
            // used.
            if (!TextUtils.isEmpty(baseAd.ad_vertical_android_key)) {
                baseAd.setAd(mContext, holder.adShowLayout, 9);
            } else {
                baseAd.setAd(mContext, holder.adShowLayout, -1);
            }
        }
    }

    /********************************************************************************************/
    private long count_time = 1000;
    @SuppressLint("HandlerLeak, SetTextI18n")
    public Handler autoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (ReadSettingManager.getInstance().getAutoSpeed() != 0 && !AutoProgress.getInstance().isStop()) {
                        mContext.recyclerView.scrollBy(0, ReadSettingManager.getInstance().getAutoSpeed());
                        autoHandler.sendEmptyMessageDelayed(0, 10L);
                    }
                    break;
                case 1:                 //强制观看视频广告倒计时
                    // With no tracked ad page, vertical scrolling is turned back on and the
                    // countdown ends.
                    if (adTxtPage == null || adTxtPage.adForceView == null) {
                        mContext.readLayoutManager.setCanScrollVer(true);
                        return;
                    }
                    adForceTime--;
                    TextView adForceLookVideo = adTxtPage.adForceView.findViewById(R.id.item_readbook_ver_ad_layout_look_video);
                    adForceLookVideo.setVisibility(View.VISIBLE);
                    // At zero the ad page is no longer forced and its chapter joins
                    // forcedChapterIds so isForceItem skips it. The time resets for the next
                    // forced ad and scrolling is allowed again. Example: stay_time 5 shows 4, 3,
                    // 2, 1 and finishes on the fifth tick.
                    if (adForceTime <= 0) {                       //倒计时结束
                        list.get(list.lastIndexOf(adTxtPage)).isAdForce = false;
                        mContext.forcedChapterIds.add(adTxtPage.chapterId);
                        adTxtPage = null;
                        adForceTime = book.stay_time;
                        adForceLookVideo.setText("继续阅读下一章>");
                        mContext.readLayoutManager.setCanScrollVer(true);
                    } else {
                        adForceLookVideo.setText(adForceTime + adForceText);
                        autoHandler.sendEmptyMessageDelayed(1, count_time);
                        // Tapping the label mid-countdown locks vertical scrolling and stops the
                        // countdown; the host's video flow then decides when scrolling resumes.
                        adForceLookVideo.setOnClickListener(view -> {
                            mContext.readLayoutManager.setCanScrollVer(false);
                            autoHandler.removeMessages(1);
                            adForceLookVideo.setText("继续阅读下一章>");
                        });
                    }
                    break;
            }

        }
    };

    @SuppressLint("NonConstantResourceId")
    public class ViewHolder extends BaseRecViewHolder {
        /**
         * Set in onHolder so click handlers know which item and chapter were tapped.
         */
        public int position;
        public BookChapter bookChapter;
        @BindView(R.id.item_readbook_ver_content_layout)
        RelativeLayout contentLayout;
        @BindView(R.id.item_readbook_ver_content_layout_purchase)
        View purchaseLayout;
        @BindViews({R.id.item_readbook_ver_content_layout_title, R.id.item_readbook_ver_content_layout_content})
        List<TextView> contentTexts;
        @BindView(R.id.item_readbook_ver_first_page_layout)
        FrameLayout firstPageLayout;
        @BindView(R.id.item_readbook_ver_first_page_cover)
        ImageView firstCoverImage;
        @BindView(R.id.item_readbook_ver_first_page_author_note_layout)
        LinearLayout firstAuthorNoteLayout;
        /**
         * Indexes: 0 book name, 1 author line, 2 note text, 3 signed author name.
         */
        @BindViews({R.id.item_readbook_ver_first_page_book_name, R.id.item_readbook_ver_first_page_author_note1,
                R.id.item_readbook_ver_first_page_author_note2, R.id.item_readbook_ver_first_page_author_note3})
        List<TextView> firstAuthorTexts;
        @BindView(R.id.item_readbook_ver_ad_layout)
        ConstraintLayout adLayout;
        @BindView(R.id.item_readbook_ver_ad_layout_img)
        ImageView adImage;
        @BindView(R.id.item_readbook_ver_ad_layout_net)
        FrameLayout adShowLayout;
        @BindView(R.id.item_readbook_ver_ad_layout_look_video)
        TextView adVideoTips;
        /**
         * Indexes: 0 whole bottom block, 1 author words card, 2 reward row.
         */
        @BindViews({R.id.item_readbook_ver_content_layout_bottom, R.id.item_readbook_ver_content_layout_bottom_author_words_layout,
                R.id.item_readbook_ver_content_layout_bottom_reward_layout})
        List<LinearLayout> bottomLayouts;                               //作者寄语和打赏
        @BindViews({R.id.book_author_name, R.id.book_author_title, R.id.book_author_content})
        List<TextView> bottomAuthorTexts;                               //作者寄语
        @BindView(R.id.book_author_image)
        RoundImageView bottomAuthorImage;
        @BindView(R.id.book_author_layout)
        LinearLayout bottomAuthorLayout;
        @BindView(R.id.book_author_line)
        View bottomAuthorLine;
        /**
         * Indexes: 0 reward, 1 monthly ticket, 2 comment; bottomRewardTexts holds a label and a
         * value text for each, in the same order.
         */
        @BindViews({R.id.book_bottom_reward_layout, R.id.book_bottom_monthly_pass_layout, R.id.book_bottom_comment_layout})
        List<LinearLayout> bottomRewardLayouts;
        @BindViews({R.id.book_bottom_first_line, R.id.book_bottom_second_line})
        List<View> bottomRewardLines;
        @BindViews({R.id.book_bottom_reward_top_tv, R.id.book_bottom_reward_bottom_tv,
                R.id.book_bottom_monthly_pass_top_tv, R.id.book_bottom_monthly_pass_bottom_tv,
                R.id.book_bottom_comment_top_tv, R.id.book_bottom_comment_bottom_tv})
        List<TextView> bottomRewardTexts;
        @BindView(R.id.item_readbook_ver_layout)
        FrameLayout itemFrameLayout;

        @BindViews({R.id.activity_read_line_left, R.id.activity_read_line_right})
        List<View> purchaseLayoutLines;                               //购买部分
        @BindView(R.id.activity_read_support)
        TextView purchaseLayoutTitle;
        @BindView(R.id.activity_read_share)
        BorderTextView sharePurchase;
        @BindView(R.id.activity_read_purchase_one)
        BorderTextView singlePurchase;
        @BindView(R.id.activity_read_purchase_some)
        BorderTextView volumePurchase;
        @BindView(R.id.item_readbook_ver_try_layout)
        RelativeLayout tryLayout;                        //重载
        @BindView(R.id.item_readbook_ver_try_tips)
        TextView tryTips;
        @BindView(R.id.item_readbook_ver_try_text)
        TextView tryText;
        @BindViews({R.id.tv_gold_coins, R.id.count_down, R.id.skip})
        List<TextView> goldtexts;
        @BindView(R.id.look_vidoe_gold_layout)
        LinearLayout look_vidoe_gold_layout;

        public ViewHolder(View view) {
            super(view);
        }

        @OnClick({R.id.activity_read_purchase_one, R.id.activity_read_purchase_some,
                R.id.activity_read_share, R.id.book_bottom_reward_layout, R.id.book_bottom_monthly_pass_layout,
                R.id.book_bottom_comment_layout, R.id.item_readbook_ver_ad_layout_look_video, R.id.item_readbook_ver_try_text})
        public void onViewClicked(View view) {
            // Clicks are ignored with no listener set, and within 1000 ms of the last accepted
            // click on any item.
            if (mTouchListener == null)
                return;
            long now = System.currentTimeMillis();
            if (now - ClickTime > 1000) {
                ClickTime = now;
                switch (view.getId()) {
                    case R.id.activity_read_purchase_one:
                        // purchase types: 1 single chapter, 2 several chapters, 3 share.
                        mTouchListener.purchase(1, position, bookChapter);
                        break;
                    case R.id.activity_read_purchase_some:
                        mTouchListener.purchase(2, position, bookChapter);
                        break;
                    case R.id.activity_read_share:
                        mTouchListener.purchase(3, position, bookChapter);
                        break;
                    case R.id.book_bottom_reward_layout:
                        // Reward, ticket, comment and video clicks save progress at the tapped
                        // page first, so returning from the next screen resumes there.
                        saveBook(list.get(position));
                        mTouchListener.onReward(position, bookChapter);
                        break;
                    case R.id.book_bottom_monthly_pass_layout:
                        saveBook(list.get(position));
                        mTouchListener.onTicket(position, bookChapter);
                        break;
                    case R.id.book_bottom_comment_layout:
                        saveBook(list.get(position));
                        mTouchListener.onComment(position, bookChapter);
                        break;
                    case R.id.item_readbook_ver_ad_layout_look_video:
                        saveBook(list.get(position));
                        mTouchListener.lookVideo(1);
                        break;
                    case R.id.item_readbook_ver_try_text:       //重新加载章节
                        // Reload button: rebuilds the scroll view from currentBookChapter with
                        // different flags than a settings change.
                        mContext.startScrollPageMode(currentBookChapter, false, false, true);
                        break;
                }
            }
        }
    }

    /**
     * Implemented by the host to handle purchase, reward, ticket, comment and video actions from
     * reading items.
     */
    public interface TouchListener {
        void lookVideo(int type);

        void purchase(int type, int position, BookChapter bookChapter);

        void onReward(int position, BookChapter bookChapter);

        void onTicket(int position, BookChapter bookChapter);

        void onComment(int position, BookChapter bookChapter);
    }
}
