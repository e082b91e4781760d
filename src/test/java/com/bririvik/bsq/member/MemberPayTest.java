/*
 * Robolectric tests of the member page against the shared test server. They cover the benefit
 * list, the goods and their order, the pay channel, the WeChat and Alipay purchase outcomes, and
 * the countdown offer shown on leaving. A purchase counts only when the server has the order
 * marked paid; a payment SDK's success answer alone leads to the failure toast. Events collects
 * the VIP-update and countdown events and is registered and unregistered around every test.
 * buyAndWeChatSaysPaid is shared with the home test and returns the WeChat prepay id.
 */
package com.bririvik.bsq.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.member.MemberFragment;
import app.member.MemberViewModel;
import app.popup.CountdownPurchaseDialog;
import app.prefs.UserPrefs;
import app.update2.RemoteConfig;
import app.util.PrefsStore;
import com.ahzy.common.data.bean.AdOption;
import com.ahzy.common.data.bean.AdOptionInfo;
import com.ahzy.common.data.bean.GoodInfo;
import com.ahzy.common.data.bean.PayChannel;
import com.ahzy.common.data.bean.User;
import com.bririvik.bsq.AppTestBase;
import com.bririvik.bsq.R;
import com.bririvik.bsq.home.HomeUi;
import com.bririvik.bsq.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import common.CommonLib;
import index.MemberCountDownEvent;
import index.UpdateVipDataEvent;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The member page: benefits, goods, pay channel, buying (unpaid and paid), and what leaving it does. */
public class MemberPayTest extends AppTestBase {
    /**
     * Goods group id sent to CommonLib's good-list call.
     */
    private static final String TEST_GROUP = "1683299207814877185";

    /**
     * Collects UpdateVipDataEvent and MemberCountDownEvent in arrival order, so a test can check
     * both what was posted and what came first.
     */
    public static class Events {
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void on(UpdateVipDataEvent e) { posted.add(e); }

        @Subscribe
        public void on(MemberCountDownEvent e) { posted.add(e); }
    }

    /**
     * One per test instance, registered in fresh and unregistered in unregister so nothing stays
     * on the shared bus.
     */
    private final Events events = new Events();

    @Before
    public void fresh() {
        EventBus.getDefault().register(events);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(events);
    }

    /**
     * Saves a remote ad config in which each given code is switched on; codes not listed are
     * absent from it.
     */
    private static void switches(String... on) {
        List<AdOption> options = new ArrayList<>();
        for (String code : on) options.add(new AdOption(code, true, null));
        RemoteConfig.INSTANCE.saveAdOptionInfo(new AdOptionInfo(false, options));
    }

    @Test
    public void showsBenefitsAndTheChannelsGoodsSortedWithThePreselectedOne() throws Exception {
        FragmentActivity activity = HomeUi.open(MemberFragment.class, null);
        MemberViewModel vm = HomeUi.<MemberFragment>page(activity).getViewModel();
        // A selected good appearing means the goods have loaded.
        assertNotNull(Ui.await(() -> vm.getSelectedGood().getValue()));
        // Six benefit rows; the goods come sorted as 2, 3, 1, with good 2 preselected and marked
        // selected.
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.recycle_equity)).getAdapter().getItemCount());
        List<Long> ids = vm.getGoodList().stream().map(w -> w.getGoodInfo().getId()).collect(Collectors.toList());
        assertEquals(Arrays.asList(2L, 3L, 1L), ids);
        assertEquals(2L, vm.getSelectedGood().getValue().getGoodInfo().getId());
        assertTrue(vm.getSelectedGood().getValue().getSelect().get());

        // Choosing Alipay sets the channel at once; the check mark shows only after the main
        // looper runs the rebind.
        HomeUi.withText(activity.getWindow().getDecorView(), "支付宝支付").performClick();
        assertEquals(PayChannel.ALIPAY, vm.getPayChannel().getValue());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(HomeUi.withText(activity.getWindow().getDecorView(), "✔ 支付宝支付"));
    }

    @Test
    public void theGoodsAreDrawnAndATapSelectsOne() throws Exception {
        FragmentActivity activity = HomeUi.open(MemberFragment.class, null);
        MemberViewModel vm = HomeUi.<MemberFragment>page(activity).getViewModel();
        View root = activity.getWindow().getDecorView();
        // Row 2 is the monthly good, showing its price 9.9 and the original ¥19.9.
        View month = Ui.await(() -> HomeUi.row(root, R.id.recyclerView, 2));
        assertNotNull(HomeUi.withText(month, "月度会员"));
        assertNotNull(HomeUi.withText(month, "9.9"));
        assertNotNull(HomeUi.withText(month, "¥19.9"));
        // The unselected month's price color is the baseline; the preselected row 0 must differ
        // from it.
        int unmarked = ((TextView) month.findViewById(R.id.tv_show_money)).getCurrentTextColor();
        assertNotEquals("the preselected year is marked", unmarked,
                ((TextView) HomeUi.row(root, R.id.recyclerView, 0).findViewById(R.id.tv_show_money)).getCurrentTextColor());

        // Tapping the month selects good 1 and moves the marked color from row 0 to row 2.
        month.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1L, vm.getSelectedGood().getValue().getGoodInfo().getId());
        assertNotEquals(unmarked, ((TextView) HomeUi.row(root, R.id.recyclerView, 2).findViewById(R.id.tv_show_money)).getCurrentTextColor());
        assertEquals(unmarked, ((TextView) HomeUi.row(root, R.id.recyclerView, 0).findViewById(R.id.tv_show_money)).getCurrentTextColor());
    }

    @Test
    public void goodListWithTokenKeepsDisplayedGoodsBySortValue() throws Exception {
        Ui.signIn("goods");
        // Runs the suspend good-list call on runBlocking with a signed-in token; the sort order 2,
        // 3, 1 comes back unchanged.
        List<GoodInfo> goods = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> CommonLib.INSTANCE.getGoodList(TEST_GROUP, "BUY_DURATION", cont));
        assertEquals(Arrays.asList(2L, 3L, 1L), goods.stream().map(GoodInfo::getId).collect(Collectors.toList()));
    }

    @Test
    public void buyingNeedsAUser() throws Exception {
        FragmentActivity activity = HomeUi.open(MemberFragment.class, null);
        Ui.await(() -> HomeUi.<MemberFragment>page(activity).getViewModel().getSelectedGood().getValue());
        // Buying without a signed-in user stops at the 未登录 toast.
        HomeUi.withText(activity.getWindow().getDecorView(), "立即开通").performClick();
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutWeChatTheOrderEndsUnpaid() throws Exception {
        Ui.signIn("nowechat");
        FragmentActivity activity = HomeUi.open(MemberFragment.class, null);
        Ui.await(() -> HomeUi.<MemberFragment>page(activity).getViewModel().getSelectedGood().getValue());
        // Signed in but without WeChat installed, the order fails and the page stays open.
        HomeUi.withText(activity.getWindow().getDecorView(), "立即开通").performClick();
        assertEquals("购买失败，请稍后再试", Ui.awaitToast("购买失败，请稍后再试"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aWeChatOrderTheServerRefusesEndsUnpaid() throws Exception {
        User user = Ui.signIn("ended");
        HomeUi.http("POST", "api/common/logout", null, user.getToken());   // the session ends on the server
        FragmentActivity activity = HomeUi.open(MemberFragment.class, null);
        Ui.await(() -> HomeUi.<MemberFragment>page(activity).getViewModel().getSelectedGood().getValue());
        // With the token no longer valid on the server, the order is refused with the same failure
        // toast.
        HomeUi.withText(activity.getWindow().getDecorView(), "立即开通").performClick();
        assertEquals("购买失败，请稍后再试", Ui.awaitToast("购买失败，请稍后再试"));
    }

    /** Buys the selected good with WeChat Pay; WeChat answers that the user paid. Returns the order id. */
    static String buyAndWeChatSaysPaid(FragmentActivity activity, boolean serverPaid) throws Exception {
        // The buy button is pressed only once a good is selected. The WeChat pay request is the
        // next activity started and carries the prepay id.
        Ui.await(() -> HomeUi.<MemberFragment>page(activity).getViewModel().getSelectedGood().getValue());
        HomeUi.withText(activity.getWindow().getDecorView(), "立即开通").performClick();
        Intent toWeChat = Ui.await(() -> shadowOf(HomeUi.app()).getNextStartedActivity());
        String prepayId = toWeChat.getStringExtra("_wxapi_payreq_prepayid");
        assertNotNull("the order went to WeChat", prepayId);
        // With serverPaid false, the order stays unpaid on the server whatever WeChat answers.
        if (serverPaid) assertTrue(server.markPaid(prepayId));
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        paid.prepayId = prepayId;
        // WeChat's success answer reaches the app by starting WXPayEntryActivity with the built
        // response.
        Robolectric.buildActivity(WXPayEntryActivity.class, Ui.weChatAnswer(WXPayEntryActivity.class, paid, 5)).setup();
        return prepayId;
    }

    @Test
    public void weChatsWordAloneDoesNotPayTheOrder() throws Exception {
        Ui.signIn("unpaid");
        Ui.installWeChat();
        FragmentActivity activity = HomeUi.open(MemberFragment.class, null);
        buyAndWeChatSaysPaid(activity, false);
        // WeChat's success alone ends in failure: no VIP status and no events.
        assertEquals("购买失败，请稍后再试", Ui.awaitToast("购买失败，请稍后再试"));
        assertFalse(activity.isFinishing());
        assertFalse(UserPrefs.INSTANCE.getUser(activity).getMStatus());
        assertTrue(events.posted.isEmpty());
    }

    @Test
    public void aPaidOrderRefreshesTheUserAndPostsThePurchase() throws Exception {
        Ui.signIn("paid");
        Ui.installWeChat();
        FragmentActivity activity = HomeUi.open(MemberFragment.class, null);
        buyAndWeChatSaysPaid(activity, true);
        // A paid order closes the page with RESULT_OK, refreshes the user to VIP and posts
        // UpdateVipDataEvent first.
        assertNotNull(Ui.await(activity::isFinishing));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserPrefs.INSTANCE.getUser(activity).getMStatus());
        assertTrue(events.posted.get(0) instanceof UpdateVipDataEvent);
    }

    @Test
    public void aliPayCountsOnlyWhatTheServerConfirms() throws Exception {
        Ui.signIn("alipay");
        List<String> orders = new ArrayList<>();
        // Each Alipay order's out-trade number is recorded; the first order stays unpaid.
        Ui.installAlipay(outTradeNo -> {
            orders.add(outTradeNo);
            if (orders.size() == 2) server.markPaid(outTradeNo);   // the user pays the second order only
        });
        FragmentActivity activity = HomeUi.open(MemberFragment.class, null);
        View page = activity.getWindow().getDecorView();
        Ui.await(() -> HomeUi.<MemberFragment>page(activity).getViewModel().getSelectedGood().getValue());
        HomeUi.withText(page, "支付宝支付").performClick();
        HomeUi.withText(page, "立即开通").performClick();
        // The first attempt fails because the server never marks that order paid.
        assertEquals("购买失败，请稍后再试", Ui.awaitToast("购买失败，请稍后再试"));
        assertFalse(UserPrefs.INSTANCE.getUser(activity).getMStatus());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // the SDK takes a pay within 3 s of the last for a double request
        // The second order, paid on the server, closes the page as bought.
        HomeUi.withText(page, "立即开通").performClick();
        assertNotNull(Ui.await(activity::isFinishing));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserPrefs.INSTANCE.getUser(activity).getMStatus());
        // Exactly two orders reached Alipay.
        assertEquals(2, orders.size());
        assertNotNull(orders.get(1));
    }

    @Test
    public void leavingWithTheCountdownSwitchOffersTheLimitedGood() throws Exception {
        // With the countdown switch on, back doesn't leave the page; it shows the countdown offer
        // for good 4.
        switches("member_count_down");
        FragmentActivity activity = HomeUi.open(MemberFragment.class, null);
        Ui.await(() -> HomeUi.<MemberFragment>page(activity).getViewModel().getSelectedGood().getValue());
        activity.getOnBackPressedDispatcher().onBackPressed();
        DialogFragment offer = Ui.await(() -> HomeUi.shownDialog(activity));
        assertTrue(offer instanceof CountdownPurchaseDialog);
        assertEquals(4L, ((CountdownPurchaseDialog) offer).good.getId());
        assertFalse(activity.isFinishing());
        // Exiting the offer finishes the page and saves a countdown between 1 and 1800.
        offer.getDialog().findViewById(R.id.tv_exit).performClick();
        assertTrue(activity.isFinishing());
        long saved = PrefsStore.INSTANCE.getMemberCountdownTime(activity);
        assertTrue("countdown kept in seconds: " + saved, saved > 0 && saved <= 1800);
    }
}
