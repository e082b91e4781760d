/*
 * Static helpers shared by the ads tests. They give access to the Robolectric application and run
 * the consent start-up work directly, without the splash. They also fake the phone brand and store
 * channel, poll the main looper until a condition holds, and call Kotlin suspend functions from
 * Java through runBlocking.
 */
package com.bririvik.bsq.ads;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.bririvik.bsq.AppTestBase;
import com.bririvik.bsq.MyApplication;

import java.util.concurrent.Callable;

import app.prefs.UserPrefs;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The ads area's tests: the application after consent, and waits for the app's background work. */
abstract class AdsTestBase extends AppTestBase {

    static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** The consent flow's start-up work, as the splash runs it once the user agrees. */
    static MyApplication agree() throws Exception {
        MyApplication app = app();
        UserPrefs.INSTANCE.setAgreed(app);
        // The callback is a Kotlin lambda returning Unit; the one-element array lets it set the
        // flag.
        boolean[] loaded = {false};
        app.afterAgreePolicy(() -> {
            loaded[0] = true;
            return Unit.INSTANCE;
        });
        // Keeps draining the main looper until the start-up callback has fired.
        idleUntil(() -> loaded[0]);
        return app;
    }

    /** A phone of this brand, with an app built for this store channel. */
    static void storeBuild(String brand, String channel) {
        // Build.BRAND is a static final field, so it is set by reflection.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        // Edits the installed ApplicationInfo in place and replaces any existing meta-data with
        // UMENG_CHANNEL alone.
        ApplicationInfo info = shadowOf(app().getPackageManager())
                .getInternalMutablePackageInfo(app().getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putString("UMENG_CHANNEL", channel);
    }

    static void idleUntil(Callable<Boolean> done) throws Exception {
        // Limit of 15 s. The condition is checked before each pass; a pass runs pending
        // main-looper work, then sleeps 10 ms so background threads can make progress.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        // runBlocking blocks the calling thread until the suspend block finishes, then returns its
        // result.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }
}
