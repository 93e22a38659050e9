package com.sylevel.pos;

import com.sylevel.stub.StubServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import java.nio.file.Paths;

/**
 * Starts the app outside the test run: the stub server, then the launcher activity under
 * Robolectric, the app's host (see LaunchApp).
 */
public class AppMain {
    public static void main(String[] args) throws Exception {
        StubServer.start(Paths.get(System.getProperty("pos.tls.dir")));
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        StubServer.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
