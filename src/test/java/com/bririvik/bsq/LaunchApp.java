package com.bririvik.bsq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test of behaviour: "runs the app". Starts the stand-in servers, then the launcher activity of the manifest
 * (or -Dlaunch.activity=FQCN) under Robolectric, follows the screens it opens by itself, and saves
 * target/screenshots/launch.png of the last one. Not matched by Surefire's default includes, so
 * `mvn test` skips it; run it with `mvn -q test -Dtest=LaunchApp` or through RunApp's main().
 */
public class LaunchApp extends AppTestBase {
    @Test
    public void launch() throws Exception {
        String qualifiers = System.getProperty("launch.qualifiers");
        if (qualifiers != null && !qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        Context ctx = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("launch.agreed")) app.prefs.UserPrefs.INSTANCE.setAgreed(ctx);
        String name = System.getProperty("launch.activity");
        Intent intent;
        if (name == null || name.isEmpty()) {
            intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            name = intent.getComponent().getClassName();
        } else {
            intent = new Intent().setClassName(ctx, name);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // follows the screens the app opens by itself (the splash hands on to home), a few hops at most
        for (int hop = 0; hop < 5; hop++) {
            Intent next = null;
            for (int i = 0; i < 150 && next == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) break;
            name = next.getComponent().getClassName();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(name);
            activity = Robolectric.buildActivity(nextCls, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        File png = Screenshots.capture(activity, System.getProperty("launch.screenshot", "launch"));
        System.out.println("LAUNCHED " + name + " -> " + png.getAbsolutePath());
    }
}
