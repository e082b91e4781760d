package com.bririvik.bsq.member;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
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
import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;
import com.bririvik.bsq.home.HomeUi;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.Robolectric;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V1TBSCertificateGenerator;
import org.robolectric.android.controller.ActivityController;

/** What the member-area tests share besides HomeUi: waiting with the clock, toasts, a QQ sign-in, a WeChat app and an Alipay app. */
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

    // ---------------------------------------------------------------- an Alipay app on the device

    private static final String ALIPAY = "com.eg.android.AlipayGphone";

    /**
     * Installs a package that the Alipay SDK takes for the Alipay app (the SDK's own minimum version
     * code, a certificate with the public key it expects) and the app's pay service, which the SDK
     * binds by the action ALIPAY + ".IAlixPay". The service hands each order's out_trade_no to
     * {@code userPays} (the user paying in the app) and answers 9000 as the app does. The SDK
     * refuses a pay within 3 s of its last one (a time it keeps for the life of the process) as a
     * double request, so that time is set before this test's clock starts.
     */
    static void installAlipay(Consumer<String> userPays) throws Exception {
        com.alipay.sdk.m.o.b.b wallet = com.alipay.sdk.m.l.a.b;
        PackageInfo info = new PackageInfo();
        info.packageName = ALIPAY;
        info.versionCode = wallet.b;
        info.signatures = new Signature[]{certificateWithKey(new BigInteger(wallet.c, 16))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = ALIPAY;
        shadowOf(HomeUi.app().getPackageManager()).installPackage(info);
        com.alipay.sdk.m.y.c.b = -3000;
        IAlixPay.Stub service = new IAlixPay.Stub() {
            @Override public String pay02(String order, Map extras) { return Pay(order); }
            @Override public String Pay(String order) {
                Matcher m = Pattern.compile("\"out_trade_no\":\"(\\w+)\"")
                        .matcher(URLDecoder.decode(order, StandardCharsets.UTF_8));
                String outTradeNo = m.find() ? m.group(1) : null;
                userPays.accept(outTradeNo);
                return "resultStatus={9000};memo={};result={{\"alipay_trade_app_pay_response\":"
                        + "{\"code\":\"10000\",\"msg\":\"Success\",\"out_trade_no\":\"" + outTradeNo + "\"}}}";
            }
            @Override public int getVersion() { return 2; }
            @Override public String test() { return null; }
            @Override public void registerCallback(IRemoteServiceCallback c) { }
            @Override public void unregisterCallback(IRemoteServiceCallback c) { }
            @Override public String prePay(String s) { return null; }
            @Override public void deployFastConnect() { }
            @Override public boolean manager(String s) { return false; }
            @Override public void r03(String a, String b, Map m) { }
            @Override public void registerCallback03(IRemoteServiceCallback c, String a, Map m) { }
        };
        shadowOf(HomeUi.app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ALIPAY + ".IAlixPay").setPackage(ALIPAY), new ComponentName(ALIPAY, ALIPAY + ".PayService"), service);
    }

    /** An X.509 certificate holding the RSA key; the SDK reads the key, not the certificate's signature. */
    private static Signature certificateWithKey(BigInteger modulus) throws Exception {
        AlgorithmIdentifier sha256Rsa = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
        X500Name name = new X500Name("CN=Alipay");
        V1TBSCertificateGenerator tbs = new V1TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(1));
        tbs.setSignature(sha256Rsa);
        tbs.setIssuer(name);
        tbs.setSubject(name);
        tbs.setStartDate(new Time(new Date(0)));
        tbs.setEndDate(new Time(new Date(0)));
        tbs.setSubjectPublicKeyInfo(new SubjectPublicKeyInfo(new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE),
                new RSAPublicKey(modulus, BigInteger.valueOf(65537))));
        return new Signature(new DERSequence(new ASN1Encodable[]{tbs.generateTBSCertificate(), sha256Rsa, new DERBitString(new byte[0])}).getEncoded());
    }
}
