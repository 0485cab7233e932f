/*
 * Binds the view holder used by ReadBookVerAdapter to the children of one item layout using
 * ButterKnife. The constructor looks up each child by id, casts it to the declared type, and
 * stores it in the holder's single-view fields or ordered view lists. It also attaches debounced
 * click listeners that all forward to the holder's onViewClicked, which tells the views apart by
 * the View it receives. The eight clickable views are also kept here so that unbind can detach
 * their listeners later. unbind clears everything and may run only once per binding.
 */
package com.jallato.xmlkreader.ui.read.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallato.xmlkreader.R;
import com.jallato.xmlkreader.ui.view.BorderTextView;
import com.jallato.xmlkreader.ui.view.RoundImageView;

public class ReadBookVerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in. unbind nulls it, and the null is the sign that the bindings are
   * already gone.
   */
  private ReadBookVerAdapter.ViewHolder target;

  /**
   * This and the seven fields below it keep each view that got a click listener. unbind needs them
   * to remove those listeners, because the holder has no fields for the three bottom layouts.
   */
  private View sharePurchaseView;

  private View singlePurchaseView;

  private View volumePurchaseView;

  private View adVideoTipsView;

  private View tryTextView;

  private View rewardLayoutView;

  private View monthlyPassLayoutView;

  private View commentLayoutView;

  /**
   * Must run on the UI thread with source as the inflated item root. Any required id that is
   * missing, or a view of the wrong class, throws IllegalStateException right here, and the quoted
   * description names the field or method that needed it.
   */
  @UiThread
  public ReadBookVerAdapter$ViewHolder_ViewBinding(final ReadBookVerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Reused as a temporary for each clickable view, so it can be both cast into the holder and
    // given a listener.
    View view;
    target.itemFrameLayout = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_layout, "field 'itemFrameLayout'", FrameLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_content_layout, "field 'contentLayout'", RelativeLayout.class);
    // Kept as a plain View because the holder only needs generic View operations on this one, so
    // no cast is done.
    target.purchaseLayout = Utils.findRequiredView(source, R.id.item_readbook_ver_content_layout_purchase, "field 'purchaseLayout'");
    target.purchaseLayoutTitle = Utils.findRequiredViewAsType(source, R.id.activity_read_support, "field 'purchaseLayoutTitle'", TextView.class);
    // The description names both the field and the method, because this one view fills a holder
    // field and also gets the click listener below.
    view = Utils.findRequiredView(source, R.id.activity_read_share, "field 'sharePurchase' and method 'onViewClicked'");
    target.sharePurchase = Utils.castView(view, R.id.activity_read_share, "field 'sharePurchase'", BorderTextView.class);
    sharePurchaseView = view;
    // Rapid repeat taps are filtered before they reach onViewClicked. The clicked view is passed
    // through unchanged, so the holder can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_read_purchase_one, "field 'singlePurchase' and method 'onViewClicked'");
    target.singlePurchase = Utils.castView(view, R.id.activity_read_purchase_one, "field 'singlePurchase'", BorderTextView.class);
    singlePurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_read_purchase_some, "field 'volumePurchase' and method 'onViewClicked'");
    target.volumePurchase = Utils.castView(view, R.id.activity_read_purchase_some, "field 'volumePurchase'", BorderTextView.class);
    volumePurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.look_vidoe_gold_layout = Utils.findRequiredViewAsType(source, R.id.look_vidoe_gold_layout, "field 'look_vidoe_gold_layout'", LinearLayout.class);
    target.bottomAuthorLayout = Utils.findRequiredViewAsType(source, R.id.book_author_layout, "field 'bottomAuthorLayout'", LinearLayout.class);
    target.bottomAuthorLine = Utils.findRequiredView(source, R.id.book_author_line, "field 'bottomAuthorLine'");
    target.bottomAuthorImage = Utils.findRequiredViewAsType(source, R.id.book_author_image, "field 'bottomAuthorImage'", RoundImageView.class);
    target.firstPageLayout = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_first_page_layout, "field 'firstPageLayout'", FrameLayout.class);
    target.firstCoverImage = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_first_page_cover, "field 'firstCoverImage'", ImageView.class);
    target.firstAuthorNoteLayout = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_first_page_author_note_layout, "field 'firstAuthorNoteLayout'", LinearLayout.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_ad_layout, "field 'adLayout'", ConstraintLayout.class);
    target.adShowLayout = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_ad_layout_net, "field 'adShowLayout'", FrameLayout.class);
    target.adImage = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_ad_layout_img, "field 'adImage'", ImageView.class);
    // The ad video prompt is both a holder field and a click target. Its taps share the same
    // onViewClicked entry point as the purchase buttons.
    view = Utils.findRequiredView(source, R.id.item_readbook_ver_ad_layout_look_video, "field 'adVideoTips' and method 'onViewClicked'");
    target.adVideoTips = Utils.castView(view, R.id.item_readbook_ver_ad_layout_look_video, "field 'adVideoTips'", TextView.class);
    adVideoTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tryLayout = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_try_layout, "field 'tryLayout'", RelativeLayout.class);
    target.tryTips = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_try_tips, "field 'tryTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_readbook_ver_try_text, "field 'tryText' and method 'onViewClicked'");
    target.tryText = Utils.castView(view, R.id.item_readbook_ver_try_text, "field 'tryText'", TextView.class);
    tryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The holder has no single field for the reward layout, so only a listener is attached. The
    // same view is bound again as entry 0 of bottomRewardLayouts further down.
    view = Utils.findRequiredView(source, R.id.book_bottom_reward_layout, "method 'onViewClicked'");
    rewardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_bottom_monthly_pass_layout, "method 'onViewClicked'");
    monthlyPassLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_bottom_comment_layout, "method 'onViewClicked'");
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups here use findRequired, which never yields null, so the filtering keeps every entry.
    // Code that reads these lists by index depends on the order of the arguments, for example
    // title at 0 and content at 1.
    target.contentTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_content_layout_title, "field 'contentTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_content_layout_content, "field 'contentTexts'", TextView.class)
    );
    target.purchaseLayoutLines = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.activity_read_line_left, "field 'purchaseLayoutLines'"),
        Utils.findRequiredView(source, R.id.activity_read_line_right, "field 'purchaseLayoutLines'")
    );
    // Order is main bottom bar, author words layout, then reward layout, at indices 0, 1 and 2.
    target.bottomLayouts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_content_layout_bottom, "field 'bottomLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_content_layout_bottom_author_words_layout, "field 'bottomLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_content_layout_bottom_reward_layout, "field 'bottomLayouts'", LinearLayout.class)
    );
    // Three texts at indices 0 to 2: gold coin count, countdown and skip, in the argument order.
    target.goldtexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_gold_coins, "field 'goldtexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.count_down, "field 'goldtexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.skip, "field 'goldtexts'", TextView.class)
    );
    target.bottomAuthorTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.book_author_name, "field 'bottomAuthorTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.book_author_title, "field 'bottomAuthorTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.book_author_content, "field 'bottomAuthorTexts'", TextView.class)
    );
    // These are the same three views that got click listeners above: reward, monthly pass and
    // comment. A holder update through this list therefore changes views that are also click
    // targets.
    target.bottomRewardLayouts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.book_bottom_reward_layout, "field 'bottomRewardLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.book_bottom_monthly_pass_layout, "field 'bottomRewardLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.book_bottom_comment_layout, "field 'bottomRewardLayouts'", LinearLayout.class)
    );
    target.bottomRewardLines = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.book_bottom_first_line, "field 'bottomRewardLines'"),
        Utils.findRequiredView(source, R.id.book_bottom_second_line, "field 'bottomRewardLines'")
    );
    // Six texts, grouped in pairs as top then bottom for each bottom button. Reward is at 0 and 1,
    // monthly pass at 2 and 3, and comment at 4 and 5, so index 3 is the monthly pass bottom text.
    target.bottomRewardTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.book_bottom_reward_top_tv, "field 'bottomRewardTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.book_bottom_reward_bottom_tv, "field 'bottomRewardTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.book_bottom_monthly_pass_top_tv, "field 'bottomRewardTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.book_bottom_monthly_pass_bottom_tv, "field 'bottomRewardTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.book_bottom_comment_top_tv, "field 'bottomRewardTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.book_bottom_comment_bottom_tv, "field 'bottomRewardTexts'", TextView.class)
    );
    // Book name is at 0, followed by the three author note lines at 1, 2 and 3.
    target.firstAuthorTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_first_page_book_name, "field 'firstAuthorTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_first_page_author_note1, "field 'firstAuthorTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_first_page_author_note2, "field 'firstAuthorTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_first_page_author_note3, "field 'firstAuthorTexts'", TextView.class)
    );
  }

  /**
   * Subclasses that override this must call super so the holder fields and listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReadBookVerAdapter.ViewHolder target = this.target;
    // A second call, or a call after the target was cleared, fails at once instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the work below, so a later call hits the check above even if
    // something further down throws.
    this.target = null;

    // Nulling each holder field drops the holder's references to the item views. Any holder code
    // that runs after unbind will see null here.
    target.itemFrameLayout = null;
    target.contentLayout = null;
    target.purchaseLayout = null;
    target.purchaseLayoutTitle = null;
    target.sharePurchase = null;
    target.singlePurchase = null;
    target.volumePurchase = null;
    target.look_vidoe_gold_layout = null;
    target.bottomAuthorLayout = null;
    target.bottomAuthorLine = null;
    target.bottomAuthorImage = null;
    target.firstPageLayout = null;
    target.firstCoverImage = null;
    target.firstAuthorNoteLayout = null;
    target.adLayout = null;
    target.adShowLayout = null;
    target.adImage = null;
    target.adVideoTips = null;
    target.tryLayout = null;
    target.tryTips = null;
    target.tryText = null;
    target.contentTexts = null;
    target.purchaseLayoutLines = null;
    target.bottomLayouts = null;
    target.goldtexts = null;
    target.bottomAuthorTexts = null;
    target.bottomRewardLayouts = null;
    target.bottomRewardLines = null;
    target.bottomRewardTexts = null;
    target.firstAuthorTexts = null;

    // The listener is detached before the reference is dropped. Otherwise the view would keep the
    // anonymous listener, which captures target, and with it a path back to the holder.
    sharePurchaseView.setOnClickListener(null);
    sharePurchaseView = null;
    singlePurchaseView.setOnClickListener(null);
    singlePurchaseView = null;
    volumePurchaseView.setOnClickListener(null);
    volumePurchaseView = null;
    adVideoTipsView.setOnClickListener(null);
    adVideoTipsView = null;
    tryTextView.setOnClickListener(null);
    tryTextView = null;
    // These three bottom layouts are reached only through the fields kept here, since the holder
    // just has them inside bottomRewardLayouts, which is already nulled above.
    rewardLayoutView.setOnClickListener(null);
    rewardLayoutView = null;
    monthlyPassLayoutView.setOnClickListener(null);
    monthlyPassLayoutView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
  }
}
