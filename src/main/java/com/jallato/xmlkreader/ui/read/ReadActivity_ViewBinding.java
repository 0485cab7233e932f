/*
 * Wires the read screen's layout into a ReadActivity. The constructor looks up each required view
 * by resource id under a root view. It stores each view in the activity's fields or groups several
 * into lists, and attaches click listeners that all forward to the activity's single
 * onClick(View). The views that receive listeners are also kept in this object's own fields,
 * because unbind() clears the activity's references first and still needs them to remove the
 * listeners. Construction must come after the layout is in place. unbind() may run only once per
 * instance, and both are marked for the UI thread.
 */
package com.jallato.xmlkreader.ui.read;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.jallato.xmlkreader.R;
import com.jallato.xmlkreader.ui.audio.view.AudioProgressLayout;
import com.jallato.xmlkreader.ui.read.adapter.ReadBookRecyclerView;
import com.jallato.xmlkreader.ui.read.page.PageView;
import com.jallato.xmlkreader.ui.view.reward.RewardProgressLayout;
import com.jallato.xmlkreader.ui.view.seekBar.DragSeekBar;

/**
 * Holds the bound activity between construction and unbind(); a null target marks the bindings as
 * cleared.
 */
public class ReadActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind(); the null check there is how a
   * second unbind() is detected.
   */
  private ReadActivity target;

  /**
   * Each of these sixteen fields holds one view that got a click listener, so unbind() can detach
   * it even when the activity never stored that view or its field was already nulled.
   */
  private View topMenuView;
  private View commentView;
  private View bottomView;
  private View skipSeekBarLayoutView;
  private View skipLastView;
  private View skipNextView;
  private View skipLastLayoutView;
  private View skipNextLayoutView;
  private View toolbarRewardView;
  private View toolbarAudioView;
  private View toolbarDownView;
  private View toolbarMoreView;
  private View dayModeView;
  private View topBackView;
  private View directoryView;
  private View settingView;

  @UiThread
  public ReadActivity_ViewBinding(ReadActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadActivity_ViewBinding(final ReadActivity target, View source) {
    // Kept so unbind() can reach the activity later; the listeners below capture the final
    // parameter directly instead of reading this field.
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field from its description, if
    // the id is absent from the tree. The typed variant also throws if the view is not of the
    // given class, so a layout that drops or retypes one of these ids fails here at bind time
    // rather than later with a null.
    target.mPvPage = Utils.findRequiredViewAsType(source, R.id.read_PageView, "field 'mPvPage'", PageView.class);
    target.list_ad_view_layout_lord = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout_lord, "field 'list_ad_view_layout_lord'", FrameLayout.class);
    target.verticalAd = Utils.findRequiredViewAsType(source, R.id.list_vertical_ad_view_layout_lord, "field 'verticalAd'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.read_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.read_recyclerView, "field 'recyclerView'", ReadBookRecyclerView.class);
    // The activity keeps this view as a plain View and also gets its clicks; the same instance
    // goes into topMenuView so unbind() can detach it.
    view = Utils.findRequiredView(source, R.id.activity_read_top_menu, "field 'activity_read_top_menu' and method 'onClick'");
    target.activity_read_top_menu = view;
    topMenuView = view;
    // A debouncing listener drops a click that arrives before the main thread has finished
    // handling an earlier debounced click, so a quick double tap reaches onClick once. Every
    // listener here forwards to the same target.onClick, which therefore has to tell views apart
    // by the clicked view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found untyped first so the listener can be attached to it. It is then cast for the typed
    // field, and the cast throws if the layout declares something other than a LinearLayout at
    // this id.
    view = Utils.findRequiredView(source, R.id.book_read_bottom_comment, "field 'commentLayout' and method 'onClick'");
    target.commentLayout = Utils.castView(view, R.id.book_read_bottom_comment, "field 'commentLayout'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_read_bottom_view, "field 'activity_read_bottom_view' and method 'onClick'");
    target.activity_read_bottom_view = view;
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.audioProgressLayout = Utils.findRequiredViewAsType(source, R.id.activity_read_audio_layout, "field 'audioProgressLayout'", AudioProgressLayout.class);
    target.activity_read_change_day_night = Utils.findRequiredViewAsType(source, R.id.activity_read_change_day_night, "field 'activity_read_change_day_night'", ImageView.class);
    target.changeDayNightTv = Utils.findRequiredViewAsType(source, R.id.activity_read_change_day_night_tv, "field 'changeDayNightTv'", TextView.class);
    target.activity_read_firstread = Utils.findRequiredViewAsType(source, R.id.activity_read_firstread, "field 'activity_read_firstread'", ImageView.class);
    target.auto_read_progress_bar = Utils.findRequiredViewAsType(source, R.id.auto_read_progress_bar, "field 'auto_read_progress_bar'", ProgressBar.class);
    target.list_ad_view_layout = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout, "field 'list_ad_view_layout'", FrameLayout.class);
    target.list_ad_view_layout_qq = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout_qq, "field 'list_ad_view_layout_qq'", FrameLayout.class);
    target.list_vertical_ad_view_layout = Utils.findRequiredViewAsType(source, R.id.list_vertical_ad_view_layout, "field 'list_vertical_ad_view_layout'", FrameLayout.class);
    target.activity_read_buttom_ad_layout = Utils.findRequiredViewAsType(source, R.id.activity_read_buttom_ad_layout, "field 'activity_read_buttom_ad_layout'", FrameLayout.class);
    target.rewardProgressLayout = Utils.findRequiredViewAsType(source, R.id.read_rewardProgressLayout, "field 'rewardProgressLayout'", RewardProgressLayout.class);
    target.authorFistNoteLayout = Utils.findRequiredView(source, R.id.book_first_author_note_layout, "field 'authorFistNoteLayout'");
    target.rewardLayout = Utils.findRequiredView(source, R.id.public_book_bottom_reward_layout, "field 'rewardLayout'");
    target.authorWordsLayout = Utils.findRequiredView(source, R.id.public_book_author_words_layout, "field 'authorWordsLayout'");
    target.public_look_video_ad = Utils.findRequiredView(source, R.id.public_look_video_ad, "field 'public_look_video_ad'");
    target.free_layout = Utils.findRequiredView(source, R.id.free_layout, "field 'free_layout'");
    target.purchaseLayout = Utils.findRequiredView(source, R.id.activity_read_purchase_layout, "field 'purchaseLayout'");
    target.noSharePurchaseLayout = Utils.findRequiredView(source, R.id.activity_no_share_read_purchase_layout, "field 'noSharePurchaseLayout'");
    target.activity_read_share_layout = Utils.findRequiredView(source, R.id.activity_read_share_layout, "field 'activity_read_share_layout'");
    target.bookReadTryLayout = Utils.findRequiredView(source, R.id.book_read_try_layout, "field 'bookReadTryLayout'");
    target.bookReadLoad = Utils.findRequiredViewAsType(source, R.id.book_read_load_image, "field 'bookReadLoad'", ImageView.class);
    target.book_read_bottom_skip_layout = Utils.findRequiredView(source, R.id.book_read_bottom_skip_layout, "field 'book_read_bottom_skip_layout'");
    target.book_read_bottom_skip_title = Utils.findRequiredViewAsType(source, R.id.book_read_bottom_skip_title, "field 'book_read_bottom_skip_title'", TextView.class);
    target.book_read_bottom_skip_progress = Utils.findRequiredViewAsType(source, R.id.book_read_bottom_skip_progress, "field 'book_read_bottom_skip_progress'", TextView.class);
    target.item_readbook_ver_ad_layout_look_video = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_ad_layout_look_video, "field 'item_readbook_ver_ad_layout_look_video'", TextView.class);
    target.book_read_bottom_skip_seekBar = Utils.findRequiredViewAsType(source, R.id.book_read_bottom_skip_seekBar, "field 'book_read_bottom_skip_seekBar'", DragSeekBar.class);
    // From here on the lookups carry only a method description: the activity keeps no field for
    // these views, so within this class only the private fields hold them.
    view = Utils.findRequiredView(source, R.id.book_read_bottom_skip_seekBar_layout, "method 'onClick'");
    skipSeekBarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The skip_last and skip_next ids are looked up again below for the skipBtn list. Both lookups
    // return the same view, so that list holds the very views that carry these listeners.
    view = Utils.findRequiredView(source, R.id.book_read_bottom_skip_last, "method 'onClick'");
    skipLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_read_bottom_skip_next, "method 'onClick'");
    skipNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_read_bottom_skip_last_layout, "method 'onClick'");
    skipLastLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_read_bottom_skip_next_layout, "method 'onClick'");
    skipNextLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four toolbar ids get listeners here and are fetched again as RelativeLayout for
    // readToolBarLayouts, so each must be a RelativeLayout in the layout or that later lookup
    // throws.
    view = Utils.findRequiredView(source, R.id.toolbar_into_reward, "method 'onClick'");
    toolbarRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_into_audio, "method 'onClick'");
    toolbarAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_into_down, "method 'onClick'");
    toolbarDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_into_more, "method 'onClick'");
    toolbarMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_read_bottom_day_mode, "method 'onClick'");
    dayModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_read_top_back_view, "method 'onClick'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_read_bottom_directory, "method 'onClick'");
    directoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last listener attached; unbind() detaches in the same order, ending with settingView.
    view = Utils.findRequiredView(source, R.id.book_read_bottom_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // listFilteringNull builds a list from its arguments and leaves out nulls. Required lookups
    // never return null, so this list always has both views in argument order: index 0 is
    // read_SCRecyclerView_layout and index 1 is read_SCRecyclerView_top_Layout.
    target.scRecyclerViewLayouts = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.read_SCRecyclerView_layout, "field 'scRecyclerViewLayouts'", RelativeLayout.class), 
      Utils.findRequiredViewAsType(source, R.id.read_SCRecyclerView_top_Layout, "field 'scRecyclerViewLayouts'", RelativeLayout.class));
    // Argument order fixes the list indexes: reward 0, audio 1, down 2, more 3; any code indexing
    // this list depends on that order.
    target.readToolBarLayouts = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.toolbar_into_reward, "field 'readToolBarLayouts'", RelativeLayout.class), 
      Utils.findRequiredViewAsType(source, R.id.toolbar_into_audio, "field 'readToolBarLayouts'", RelativeLayout.class), 
      Utils.findRequiredViewAsType(source, R.id.toolbar_into_down, "field 'readToolBarLayouts'", RelativeLayout.class), 
      Utils.findRequiredViewAsType(source, R.id.toolbar_into_more, "field 'readToolBarLayouts'", RelativeLayout.class));
    // Index 0 is the skip_last view and index 1 the skip_next view. skipLoad uses the same order,
    // so one index addresses the button and the indicator with the same suffix.
    target.skipBtn = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.book_read_bottom_skip_last, "field 'skipBtn'", TextView.class), 
      Utils.findRequiredViewAsType(source, R.id.book_read_bottom_skip_next, "field 'skipBtn'", TextView.class));
    target.skipLoad = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.book_read_bottom_skip_last_load, "field 'skipLoad'", AVLoadingIndicatorView.class), 
      Utils.findRequiredViewAsType(source, R.id.book_read_bottom_skip_next_load, "field 'skipLoad'", AVLoadingIndicatorView.class));
  }

  /**
   * Releases the view references so the activity no longer points into the view tree, then removes
   * every listener this object attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReadActivity target = this.target;
    // A second call lands here because the first one nulled the field; the exception makes a
    // double unbind visible instead of repeating the work on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so this instance counts as unbound even if a later step throws.
    this.target = null;

    // Every field the constructor assigned on the activity is nulled here, including the four list
    // fields. A field added to the constructor needs a matching line here, or the activity keeps
    // that view after unbinding.
    target.mPvPage = null;
    target.list_ad_view_layout_lord = null;
    target.verticalAd = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.activity_read_top_menu = null;
    target.commentLayout = null;
    target.activity_read_bottom_view = null;
    target.audioProgressLayout = null;
    target.activity_read_change_day_night = null;
    target.changeDayNightTv = null;
    target.activity_read_firstread = null;
    target.auto_read_progress_bar = null;
    target.list_ad_view_layout = null;
    target.list_ad_view_layout_qq = null;
    target.list_vertical_ad_view_layout = null;
    target.activity_read_buttom_ad_layout = null;
    target.rewardProgressLayout = null;
    target.authorFistNoteLayout = null;
    target.rewardLayout = null;
    target.authorWordsLayout = null;
    target.public_look_video_ad = null;
    target.free_layout = null;
    target.purchaseLayout = null;
    target.noSharePurchaseLayout = null;
    target.activity_read_share_layout = null;
    target.bookReadTryLayout = null;
    target.bookReadLoad = null;
    target.book_read_bottom_skip_layout = null;
    target.book_read_bottom_skip_title = null;
    target.book_read_bottom_skip_progress = null;
    target.item_readbook_ver_ad_layout_look_video = null;
    target.book_read_bottom_skip_seekBar = null;
    target.scRecyclerViewLayouts = null;
    target.readToolBarLayouts = null;
    target.skipBtn = null;
    target.skipLoad = null;

    // Listeners are detached through this object's copies because several of these views were
    // never stored on the activity, and the rest were just nulled there. Clearing each listener
    // also drops the anonymous listener's hold on the activity.
    topMenuView.setOnClickListener(null);
    topMenuView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;
    skipSeekBarLayoutView.setOnClickListener(null);
    skipSeekBarLayoutView = null;
    skipLastView.setOnClickListener(null);
    skipLastView = null;
    skipNextView.setOnClickListener(null);
    skipNextView = null;
    skipLastLayoutView.setOnClickListener(null);
    skipLastLayoutView = null;
    skipNextLayoutView.setOnClickListener(null);
    skipNextLayoutView = null;
    toolbarRewardView.setOnClickListener(null);
    toolbarRewardView = null;
    toolbarAudioView.setOnClickListener(null);
    toolbarAudioView = null;
    toolbarDownView.setOnClickListener(null);
    toolbarDownView = null;
    toolbarMoreView.setOnClickListener(null);
    toolbarMoreView = null;
    dayModeView.setOnClickListener(null);
    dayModeView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    directoryView.setOnClickListener(null);
    directoryView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
