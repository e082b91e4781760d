package com.bririvik.bsq;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Timer;
import java.util.TimerTask;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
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
        if (stuck != null) stuck.cancel();
    }

    /**
     * A test still running four minutes after it started (its reset and the next test's start
     * included) is taken as stuck: where the test thread and each thread in app or Android code
     * stand goes to the process's error stream, and the run ends, so CI shows it at once.
     */
    private static final Timer WATCHDOG = new Timer("stuck-test-watchdog", true);
    private static TimerTask stuck;

    @Before
    public void watchForAStuckTest() {
        if (stuck != null) stuck.cancel();
        Thread test = Thread.currentThread();
        String name = getClass().getName();
        stuck = new TimerTask() {
            @Override
            public void run() {
                PrintStream err = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
                err.println("STUCK in " + name);
                java.util.Map<Thread, StackTraceElement[]> all = Thread.getAllStackTraces();
                all.forEach((thread, stack) -> {
                    if (thread == test || thread == Thread.currentThread() || java.util.Arrays.stream(stack)
                            .allMatch(f -> f.getClassName().matches("(java|jdk|sun|kotlin|kotlinx|okhttp3|okio|org)\\..*"))) return;
                    print(err, thread, stack, 15);
                });
                print(err, test, all.get(test), 40);
                Runtime.getRuntime().halt(1);
            }
        };
        WATCHDOG.schedule(stuck, 240_000);
    }

    private static void print(PrintStream err, Thread thread, StackTraceElement[] stack, int frames) {
        err.println("\"" + thread.getName() + "\" " + thread.getState());
        for (int i = 0; stack != null && i < Math.min(frames, stack.length); i++) err.println("    at " + stack[i]);
    }

    /**
     * Each test gets a new application in this JVM, so what the app keeps in static fields for the
     * life of its process is cleared here: Koin, the signed-in user, the header, the remote config,
     * the ad listeners, the databases (dropped, not closed: Room's close deadlocks with a statistics
     * write of this test still opening its database), the QQ stand-in's answer, the event bus (with
     * the pages still subscribed to it), the ad switches a test turned on in the stand-in server and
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
        set(null, com.bririvik.bsq.db.VoiceContDataBase.class, "INSTANCE", null);
        set(null, com.ahzy.statistics.db.StatisticsDatabase.class, "instance", null);
        com.ahzy.qqlogin.QqLoginPlugin.setAnswer(null);
        set(null, org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        server.adSwitchesOn();
        java.util.Map<?, ?> roots = (java.util.Map<?, ?>) get(null, androidx.core.content.FileProvider.class, "sCache");
        synchronized (roots) {
            roots.clear();
        }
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
