package com.rentania.sk;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The README's start command (no surefire): runs AppLauncher's starts inside Robolectric's sandbox, exits 0 or 1. */
public final class RunApp {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Request.aClass(AppLauncher.class));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "[app] started OK" : "[app] FAILED");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
