package com.bririvik.bsq;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * Base of the app's tests: the stand-in servers run on a loopback port that the app's
 * bsq.server.url setting points at, and each test's application starts Koin afresh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MyApplication.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        System.setProperty("bsq.server.url", server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("bsq.server.url");
    }

    /**
     * Each test gets a new application in this JVM, so what the app keeps in static fields for the
     * life of its process is cleared here: Koin, the signed-in user, the header, the remote config,
     * the ad listeners, the open databases, the QQ stand-in's answer, the event bus (with the pages
     * still subscribed to it), the ad switches a test turned on in the stand-in server and
     * FileProvider's cached roots (which would point at this test's folders).
     */
    @After
    public void resetProcessState() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        set(koin.wrapper.GlobalKoinContext.INSTANCE, "context", null);
        set(app.prefs.UserPrefs.INSTANCE, "cachedUser", null);
        http.HttpHeaders.INSTANCE.getInstance().clear();
        common.CommonLib.updateInfo = null;
        app.update2.RemoteConfig.INSTANCE.saveAdOptionInfo(null);
        ((java.util.List<?>) get(ad.AdTrackerRegistry.INSTANCE, "listeners")).clear();
        set(ad.AdTrackerRegistry.INSTANCE, "initialized", false);
        set(null, splash.BaseSplashActivity.class, "startUpDone", false);
        closeDatabase(com.bririvik.bsq.db.VoiceContDataBase.class, "INSTANCE");
        closeDatabase(com.ahzy.statistics.db.StatisticsDatabase.class, "instance");
        com.ahzy.qqlogin.QqLoginPlugin.setAnswer(null);
        set(null, org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        server.adSwitchesOn();
        java.util.Map<?, ?> roots = (java.util.Map<?, ?>) get(null, androidx.core.content.FileProvider.class, "sCache");
        synchronized (roots) {
            roots.clear();
        }
    }

    private static void closeDatabase(Class<?> database, String field) throws Exception {
        Object db = get(null, database, field);
        if (db != null) ((androidx.room.RoomDatabase) db).close();
        set(null, database, field, null);
    }

    private static Object get(Object owner, String field) throws Exception {
        return get(owner, owner.getClass(), field);
    }

    private static Object get(Object owner, Class<?> cls, String field) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void set(Object owner, String field, Object value) throws Exception {
        set(owner, owner.getClass(), field, value);
    }

    private static void set(Object owner, Class<?> cls, String field, Object value) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(owner, value);
    }
}
