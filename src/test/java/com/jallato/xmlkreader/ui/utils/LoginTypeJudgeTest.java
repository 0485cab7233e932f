/*
 * Tests how LoginTypeJudge.gotoLogin chooses between the one-click auth page and LoginActivity.
 * JVerificationInterface opens no page here; it keeps the UI config and listeners handed to it.
 * Each test therefore fires page events, results and custom-view clicks itself, then idles the
 * Robolectric main looper, using idleFor to move the timeout clock. Static state outlives a test:
 * the kept listeners and config, LoginTypeJudge.isHasJgPage and the wait dialog. tearDown resets
 * all of it, and each go builds a fresh activity whose started intents next() reads.
 */
package com.jallato.xmlkreader.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.jallato.xmlkreader.R;
import com.jallato.xmlkreader.ReaderTestSupport;
import com.jallato.xmlkreader.eventbus.SplashLoginRefresh;
import com.jallato.xmlkreader.qq.QQAuthActivity;
import com.jallato.xmlkreader.ui.activity.LoginActivity;
import com.jallato.xmlkreader.ui.dialog.WaitDialogUtils;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ReaderServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTypeJudgeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Activity activity;
    private ReaderServer server;

    public static class Counter {
        int n;

        @Subscribe
        public void on(SplashLoginRefresh e) {
            n++;
        }
    }

    @After
    public void tearDown() {
        JVerificationInterface.resetForTest();
        LoginTypeJudge.isHasJgPage = false;
        WaitDialogUtils.dismissDialog();
        if (server != null) {
            server.stop();
        }
    }

    /** A fresh activity and gotoLogin on it, with READ_PHONE_STATE as given and one-click login available or not. */
    private void go(boolean permission, boolean available) {
        if (permission) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        JVerificationInterface.setAvailableForTest(available);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new LoginTypeJudge().gotoLogin(activity);
        // Runs whatever gotoLogin posted to the main looper before the test inspects the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertStarted(Class<?> cls) {
        Intent intent = next();
        // A missing intent compares as null, so a failure shows the expected class against null
        // instead of throwing.
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    private static void event(int cmd) {
        // Throws NullPointerException unless gotoLogin reached loginAuth, which is where this
        // listener is kept.
        JVerificationInterface.getAuthPageEventListener().onEvent(cmd, "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(int cell) {
        JVerifyUIConfig config = JVerificationInterface.getCustomUIConfig();
        ((ViewGroup) ((ViewGroup) config.customViews.get(2).view).getChildAt(cell)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noOneClickOpensLogin() {
        // Without READ_PHONE_STATE, gotoLogin goes straight to LoginActivity and never sets a
        // custom UI config. With the permission but no one-click support, it also opens
        // LoginActivity.
        go(false, true);
        assertStarted(LoginActivity.class);
        assertNull(JVerificationInterface.getCustomUIConfig());
        go(true, false);
        assertStarted(LoginActivity.class);
    }

    @Test
    public void pageEventsPostRefresh() {
        go(true, true);
        assertEquals(3, JVerificationInterface.getCustomUIConfig().customViews.size());
        Counter counter = new Counter();
        EventBus.getDefault().register(counter);
        try {
            // Event 2 sets isHasJgPage without posting a refresh; event 1 then clears it and posts
            // exactly one SplashLoginRefresh.
            event(2);
            assertTrue(LoginTypeJudge.isHasJgPage);
            assertEquals(0, counter.n);
            event(1);
            assertFalse(LoginTypeJudge.isHasJgPage);
            assertEquals(1, counter.n);
        } finally {
            EventBus.getDefault().unregister(counter);
        }
        // Neither page event starts an activity.
        assertNull(next());
    }

    @Test
    public void resultSignsInOrFallsBackOnce() {
        server = ReaderTestSupport.serve(tmp.getRoot());
        go(true, true);
        // Code 6000 with a token signs in through the server, and no LoginActivity opens.
        JVerificationInterface.getVerifyListener().onResult(6000, "phone-token", "");
        ReaderTestSupport.idleUntil(() -> LoginUtils.isLogin(activity));
        assertTrue(LoginUtils.isLogin(activity));
        assertNull(next());

        go(true, true);
        // Two 6001 results open LoginActivity only once, and the timeout at eight seconds does not
        // open it again.
        JVerificationInterface.getVerifyListener().onResult(6001, "", "");
        JVerificationInterface.getVerifyListener().onResult(6001, "", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertStarted(LoginActivity.class);
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(next());

        // A first page event other than 2: the page never started.
        go(true, true);
        // A first event other than 2 is taken as the page failing to start, so LoginActivity opens
        // at once.
        event(3);
        assertStarted(LoginActivity.class);
    }

    @Test
    public void timeoutOpensLoginUnlessPageCame() {
        go(true, true);
        // The timeout fires after seven seconds and no later than eight; only then does
        // LoginActivity open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStarted(LoginActivity.class);

        go(true, true);
        // Once event 2 has arrived, the timeout opens nothing and the page flag stays set.
        event(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(next());
        assertTrue(LoginTypeJudge.isHasJgPage);
    }

    @Test
    public void iconsNeedAgreement() {
        server = ReaderTestSupport.serve(tmp.getRoot());
        go(true, true);
        String hint = activity.getString(R.string.LoginActivity_jg_no_agree_authority);
        // Before event 6, tapping cell 2 only shows the agreement hint, and even after event 2
        // tapping cell 0 starts nothing.
        tap(2);
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        event(2);
        tap(0);
        assertNull(next());
        event(6);
        // Cleared so the final check proves that no tap after event 6 showed a toast.
        ShadowToast.reset();
        tap(2);
        ReaderTestSupport.idleUntil(() -> LoginUtils.isLogin(activity));
        assertTrue(LoginUtils.isLogin(activity));
        tap(0);
        Intent wechat = next();
        assertEquals(QQAuthActivity.class.getName(), wechat.getComponent().getClassName());
        // Cell 0 sets flag to true, while cell 1 leaves the extra off entirely.
        assertTrue(wechat.getBooleanExtra("flag", false));
        tap(1);
        Intent qq = next();
        assertEquals(QQAuthActivity.class.getName(), qq.getComponent().getClassName());
        assertFalse(qq.hasExtra("flag"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
