package com.sylevel.pos;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Starts the app outside the test run: the launcher activity under Robolectric, the app's host,
 * with the stub server (see LaunchApp).
 */
public class AppMain {
    public static void main(String[] args) throws Exception {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
