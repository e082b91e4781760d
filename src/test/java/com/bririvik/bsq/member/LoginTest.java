/*
 * Robolectric tests of the login screen: its agreement tick, its channel list and the WeChat and
 * QQ sign-ins. Results are checked through the stored user, the Authorization header and the
 * screen's result code. loginScreen opens the screen the way callers do, through the companion
 * launch with a request code, while one test reaches it from home and the Mine page instead.
 * WeChat answers are fed in by starting WXEntryActivity with a built response, and the WeChat
 * callback is also called directly.
 */
package com.bririvik.bsq.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import app.base2.FragmentContainerActivity;
import app.prefs.UserPrefs;
import com.ahzy.common.data.bean.LoginChannel;
import com.ahzy.common.data.bean.User;
import com.ahzy.common.data.bean.WxTokenBean;
import com.ahzy.common.data.bean.WxUserInfoBean;
import com.bririvik.bsq.AppTestBase;
import com.bririvik.bsq.R;
import com.bririvik.bsq.home.HomeUi;
import com.bririvik.bsq.module.login.UserLoginActivity;
import com.bririvik.bsq.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import http.HttpHeaders;
import java.util.Arrays;
import kotlin.Pair;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Login: the screen, its agreement and channels, the WeChat and QQ sign-ins and the login callbacks. */
public class LoginTest extends AppTestBase {

    /**
     * Launches from a bare host, checks the request code 1102, then builds the screen from the
     * recorded intent. Idling the main looper runs the screen's posted setup before the tests look
     * at it.
     */
    private static UserLoginActivity loginScreen(LoginChannel... channels) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserLoginActivity.Companion.launch(host, Arrays.asList(channels));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1102, started.requestCode);
        Intent intent = started.intent;
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Ticks the agreement line as a tap on its first part does. */
    private static void tick(UserLoginActivity login) {
        // getSpans over the first character returns the spans covering it; the first of them is
        // clicked as a tap would.
        TextView line = login.getUserTextView();
        ((Spanned) line.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(line);
    }

    @Test
    public void qqFromMineSignsInOnTheServerAndMineShowsTheNickname() throws Exception {
        // The header is the first child of home's layout_cont, and its second child opens the Mine
        // page.
        ViewGroup header = (ViewGroup) ((ViewGroup) HomeUi.startAgreed().get().findViewById(R.id.layout_cont)).getChildAt(0);
        header.getChildAt(1).performClick();
        ActivityController<FragmentContainerActivity> mine = Robolectric.buildActivity(
                FragmentContainerActivity.class, HomeUi.started()).setup();
        ((View) HomeUi.withText(root(mine.get()), "立即登录").getParent()).performClick();
        // Mine starts the login screen for a result, so the screen is built from that intent.
        ShadowActivity.IntentForResult started = shadowOf(mine.get()).getNextStartedActivityForResult();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, started.intent).setup().get();
        tick(login);
        assertTrue(login.isAgreed());
        HomeUi.withText(root(login), "QQ登录").performClick();
        assertNotNull(Ui.await(login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        User user = UserPrefs.INSTANCE.getUser(login);
        // The stored user's token becomes the Authorization header for later requests.
        assertEquals(user.getToken(), HttpHeaders.INSTANCE.getHeader().get("Authorization"));
        // Pausing and resuming Mine makes it reload the signed-in user and show the QQ nickname.
        mine.pause().resume();
        assertNotNull(Ui.await(() -> HomeUi.withText(root(mine.get()), "QQ用户")));
        assertNotNull(HomeUi.withText(root(mine.get()), "开通VIP，立享所有功能"));

        // A second QQ login, opened the other way and ticked through setAgreed, must give back the
        // same user id.
        UserLoginActivity again = loginScreen(LoginChannel.WECHAT, LoginChannel.QQ);
        again.setAgreed(true);
        HomeUi.withText(root(again), "QQ登录").performClick();
        assertNotNull(Ui.await(again::isFinishing));
        assertEquals("the same device signs in as the same user", user.getId(), UserPrefs.INSTANCE.getUser(again).getId());
    }

    @Test
    public void qqWithoutTheTickAsksForTheAgreementFirst() throws Exception {
        UserLoginActivity login = loginScreen(LoginChannel.WECHAT, LoginChannel.QQ);
        // Without the tick, the click asks for the agreement first and signs nobody in; agreeing
        // there goes on with the login.
        HomeUi.withText(root(login), "QQ登录").performClick();
        DialogFragment agreement = Ui.await(() -> HomeUi.shownDialog(login));
        assertNotNull("the agreement is asked for first", agreement);
        assertNull(UserPrefs.INSTANCE.getUser(login));
        agreement.getDialog().findViewById(R.id.tv_agree).performClick();
        assertNotNull(Ui.await(login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void weChatAnswersNotInstalled() throws Exception {
        // The channel order here puts QQ first; with WeChat not installed the login fails with
        // code 10002 and the screen stays open.
        UserLoginActivity login = loginScreen(LoginChannel.QQ, LoginChannel.WECHAT);
        login.setAgreed(true);
        HomeUi.withText(root(login), "微信登录").performClick();
        assertEquals("登录失败（10002）wx is not install", Ui.awaitToast("登录失败（10002）wx is not install"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatCancelComesBackThroughWXEntryActivity() throws Exception {
        // WeChat is installed so the request goes out; the user-cancel answer is then delivered
        // through WXEntryActivity.
        Ui.installWeChat();
        UserLoginActivity login = loginScreen(LoginChannel.WECHAT);
        login.setAgreed(true);
        HomeUi.withText(login.getWindow().getDecorView(), "微信登录").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                Ui.weChatAnswer(WXEntryActivity.class, cancelled, 1)).setup().get();
        assertTrue(entry.isFinishing());
        // The cancel surfaces as error 10003 carrying WeChat's code, -2.
        assertEquals("登录失败（10003）code:-2", Ui.awaitToast("登录失败（10003）code:-2"));
    }

    @Test
    public void weChatLoginCallbackStoresTheUserAndHeader() throws Exception {
        // The callback gets a successful token and profile pair directly, without the WeChat app.
        WxTokenBean token = new WxTokenBean("wx-access", "wx-open-1", "wx-union-1", 7200, null, null);
        WxUserInfoBean info = new WxUserInfoBean("微信用户", "https://avatar.example/a.png");
        // A one-slot array lets the lambda hand back the user, since locals it captures must be
        // effectively final.
        User[] result = new User[1];
        new ahzy.WeChatLoginCallback((ok, u, code, msg) -> {
            result[0] = u;
            return kotlin.Unit.INSTANCE;
        }, HomeUi.app()).invoke(true, new Pair<>(token, info), null, null);
        // The callback answers asynchronously after the server sign-in, hence the wait.
        User user = Ui.await(() -> result[0]);
        assertNotNull(user);
        assertEquals("微信用户", UserPrefs.INSTANCE.getUser(HomeUi.app()).getNickName());
        assertNotNull(user.getToken());
        assertEquals(user.getToken(), HttpHeaders.INSTANCE.getHeader().get("Authorization"));
    }
}
