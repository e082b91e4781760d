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
 * (or -Dlaunch.activity=FQCN) under Robolectric, and saves target/screenshots/launch.png. Not matched by Surefire's default includes, so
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
        File png = Screenshots.capture(activity, System.getProperty("launch.screenshot", "launch"));
        System.out.println("LAUNCHED " + name + " -> " + png.getAbsolutePath());
    }
}
