package com.bririvik.bsq;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Plain main(): starts Robolectric by running LaunchApp through JUnitCore (needs the test class path in a forked JVM). */
public final class RunApp {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.out.println(r.wasSuccessful() ? "RunApp: OK" : "RunApp: FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
