package com.bririvik.bsq.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.entity.StatisticsEntity;
import com.ahzy.common.data.bean.Feedback;
import com.ahzy.common.data.bean.GoodInfo;
import com.ahzy.common.data.bean.LoginReq;
import com.ahzy.common.data.bean.LoginResp;
import com.ahzy.common.data.bean.UpdateInfo;
import com.ahzy.common.data.bean.User;
import com.ahzy.common.net.MainApi;
import com.bririvik.bsq.AppTestBase;
import com.bririvik.bsq.data.bean.HomeVPackageDataBean;
import com.bririvik.bsq.data.bean.MyCollectAudioListBean;
import com.bririvik.bsq.data.bean.VoiceListBean;
import com.google.gson.JsonObject;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import retrofit2.HttpException;
import voice.VoiceApi;

/** The app's own clients, as Koin hands them to its callers, reach the stand-in server through the bsq.server.url setting. */
public class ApiTest extends AppTestBase {

    private static <T> T call(Function1<Continuation<? super T>, Object> request) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> request.invoke(continuation));
    }

    private static MainApi main() {
        return KoinJavaComponent.get(MainApi.class);
    }

    /** Logs in as the app's login callbacks do and hands the token to the Authorization header. */
    private static User login(String openid) throws InterruptedException {
        LoginResp resp = call(c -> main().login(new LoginReq(null, "test", "device-1", openid, null, "QQ", null, 1, openid, null, null), c));
        http.HttpHeaders.INSTANCE.getInstance().put("Authorization", resp.getToken());
        return resp.getUser();
    }

    @Test
    public void voiceListsAndCollections() throws Exception {
        VoiceApi voice = KoinJavaComponent.get(VoiceApi.class);
        HomeVPackageDataBean home = call(c -> voice.getHomeList(3, 100, 1, c));
        assertFalse(home.getContent().isEmpty());
        VoiceListBean voices = call(c -> voice.getVoiceList(101, 20, 1, c));
        int first = voices.getContent().get(0).getId();

        login("api-voice");
        assertTrue(call(c -> voice.addVoiceCollect(first, c)));
        MyCollectAudioListBean collected = call(c -> voice.getCollectedAudios(1, 20, c));
        assertEquals(first, collected.getContent().get(0).getId());
        assertTrue(call(c -> voice.removeVoiceCollect(first, c)));
        MyCollectAudioListBean after = call(c -> voice.getCollectedAudios(1, 20, c));
        assertTrue(after.getContent().isEmpty());
    }

    @Test
    public void userGoodsAndUpdateInfo() throws Exception {
        try {
            call(c -> main().queryUserInfo(c));
            fail("no user without the header");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        User user = login("api-user");
        User known = call(c -> main().queryUserInfo(c));
        assertEquals(user.getId(), known.getId());
        List<GoodInfo> goods = call(c -> main().getGoodList("1683299207814877185", "BUY_DURATION", c));
        assertFalse(goods.isEmpty());
        UpdateInfo update = call(c -> main().queryUpdateInfo("key", "test", c));
        assertTrue(update.getVersionCode() > 0);
    }

    @Test
    public void feedbackAndStatisticsUpload() throws Exception {
        login("api-feedback");
        call(c -> main().submitFeedback(new Feedback("app", "test", "声音太小", "device-1", 1, "a@b.c"), c));
        JsonObject feedback = server.feedbacks().get(server.feedbacks().size() - 1);
        assertEquals("声音太小", feedback.get("content").getAsString());

        StatisticsEntity row = new StatisticsEntity();
        row.setName("launch");
        row.setTime(1L);
        call(c -> main().uploadStatistics(Collections.singletonList(row), "key", "test", c));
        JsonObject stored = server.uploadedStatistics().get(server.uploadedStatistics().size() - 1);
        assertEquals("launch", stored.get("name").getAsString());
        assertEquals("test", stored.get("channel").getAsString());
    }
}
