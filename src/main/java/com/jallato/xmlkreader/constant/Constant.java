package com.jallato.xmlkreader.constant;

import android.content.Context;

import com.jallato.xmlkreader.utils.ShareUitls;

/**
 * App-wide constants and the app settings kept in ShareUitls.
 */
public class Constant {
    /** Book ids from here on are local books. */
    public static final long LOCAL_BOOKID = 1000000000L;
    public static boolean USER_IS_VIP = false;
    /** True while a chapter is loaded by the reader's own paging (not the ahead-loading). */
    public static boolean LordNext;

    /** Text pages between two ad pages; never below 1. */
    public static int getReadAdCenterPage(Context context) {
        return Math.max(1, ShareUitls.getInt(context, "read_ad_center_page", 5));
    }

    /** Whether a chapter may end with the video-gold page. */
    public static boolean getIsReadEndGoldAd(Context context) {
        return ShareUitls.getSetBoolean(context, "is_read_end_gold_ad", false);
    }

    /** 1 = rewards on. */
    public static int getRewardSwitch(Context context) {
        return ShareUitls.getInt(context, "reward_switch", 1);
    }

    /** 1 = monthly tickets on. */
    public static int getMonthlyTicket(Context context) {
        return ShareUitls.getInt(context, "monthly_ticket", 1);
    }

    /** Whether ad pages offer a video that removes ads for a while. */
    public static boolean getIsUseVideoAd(Context context) {
        return ShareUitls.getSetBoolean(context, "is_use_video_ad", false);
    }
}
