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

    @After
    public void stopKoin() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        java.lang.reflect.Field context = koin.wrapper.GlobalKoinContext.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(koin.wrapper.GlobalKoinContext.INSTANCE, null);
    }
}
