package com.bririvik.bsq.member;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.base2.FragmentContainerActivity;
import com.ahzy.common.data.bean.QqLoginInfoBean;
import com.ahzy.common.data.bean.User;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import java.lang.reflect.Field;
import java.util.function.Supplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the member-area tests share: waiting, finding views, a signed-in user and a WeChat app. */
final class Ui {
    private Ui() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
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

    /** The QQ stand-in answers as where QQ is missing (the test base clears the rest). */
    static void reset() {
        com.ahzy.qqlogin.QqLoginPlugin.setAnswer(null);
    }

    /** Signs in through the app's QQ login callback against the stand-in server. */
    static User signIn(String openid) throws InterruptedException {
        QqLoginInfoBean account = new QqLoginInfoBean("token-" + openid, openid, null, "用户" + openid, null, "qq-app");
        User[] user = new User[1];
        new ahzy.QqLoginCallback((ok, u, code, msg) -> {
            user[0] = u;
            return kotlin.Unit.INSTANCE;
        }, app()).invoke(true, account, null, null);
        return await(() -> user[0]);
    }

    /** Opens a page (fragment) the way the app does, inside FragmentContainerActivity. */
    static FragmentActivity open(Class<? extends Fragment> page, Bundle args) {
        FragmentActivity activity = openController(page, args).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ActivityController<FragmentContainerActivity> openController(Class<? extends Fragment> page, Bundle args) {
        Intent intent = new Intent(app(), FragmentContainerActivity.class)
                .putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, page.getName());
        if (args != null) intent.putExtras(args);
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
    }

    static DialogFragment shownDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            DialogFragment d = shownDialog(f);
            if (d != null) return d;
        }
        return null;
    }

    private static DialogFragment shownDialog(Fragment f) {
        if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            DialogFragment d = shownDialog(child);
            if (d != null) return d;
        }
        return null;
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** The intent WeChat answers with (command 1 = sign-in, 5 = pay), as the SDK checks it. */
    static Intent weChatAnswer(Class<?> entry, BaseResp resp, int command) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int sdkVersion = 0x28000000;
        return new Intent(app(), entry).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", WECHAT)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, WECHAT))
                .putExtra("_wxapi_command_type", command);
    }
}
