package com.bririvik.bsq.member;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import app.base2.FragmentContainerActivity;
import com.ahzy.common.data.bean.QqLoginInfoBean;
import com.ahzy.common.data.bean.User;
import com.bririvik.bsq.home.HomeUi;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import java.lang.reflect.Field;
import java.util.function.Supplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the member-area tests share besides HomeUi: waiting with the clock, toasts, a QQ sign-in and a WeChat app. */
final class Ui {
    private Ui() {
    }

    /** Runs the main looper (and its clock) until the condition holds (non-null, not false), for up to 6 s. */
    static <T> T await(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(20);
        }
        return null;
    }

    /** Waits for the toast text (for up to 6 s) and returns the latest toast's text. */
    static String awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Signs in through the app's QQ login callback against the stand-in server. */
    static User signIn(String openid) throws InterruptedException {
        QqLoginInfoBean account = new QqLoginInfoBean("token-" + openid, openid, null, "用户" + openid, null, "qq-app");
        User[] user = new User[1];
        new ahzy.QqLoginCallback((ok, u, code, msg) -> {
            user[0] = u;
            return kotlin.Unit.INSTANCE;
        }, HomeUi.app()).invoke(true, account, null, null);
        return await(() -> user[0]);
    }

    /** Opens a page as HomeUi.open does, handing back its controller (to pause or destroy it). */
    static ActivityController<FragmentContainerActivity> openController(Class<? extends Fragment> page, Bundle args) {
        Intent intent = new Intent(HomeUi.app(), FragmentContainerActivity.class)
                .putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, page.getName());
        if (args != null) intent.putExtras(args);
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
    }

    // ---------------------------------------------------------------- a WeChat app on the device

    private static final String WECHAT = "com.tencent.mm";

    /** Installs a package that the WeChat SDK takes for the WeChat app. */
    static void installWeChat() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = WECHAT;
        info.signatures = new Signature[]{new Signature((String) signature.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WECHAT;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", WECHAT + ".PayEntry");
        shadowOf(HomeUi.app().getPackageManager()).installPackage(info);
    }

    /** The intent WeChat answers with (command 1 = sign-in, 5 = pay), as the SDK checks it. */
    static Intent weChatAnswer(Class<?> entry, BaseResp resp, int command) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int sdkVersion = 0x28000000;
        return new Intent(HomeUi.app(), entry).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", WECHAT)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, WECHAT))
                .putExtra("_wxapi_command_type", command);
    }
}
