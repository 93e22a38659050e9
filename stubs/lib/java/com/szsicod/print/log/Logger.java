/*
 * Stand-in for the printer SDK's logger (com.szsicod.print.log.Logger), written from the app's
 * callers: hands each log line to the strategies added.
 */
package com.szsicod.print.log;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Logger {

    private static final List<LogStrategy> sStrategies = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    public static void addLogStrategy(LogStrategy strategy) {
        sStrategies.add(strategy);
    }

    public static void i(String tag, String message) {
        for (LogStrategy strategy : sStrategies) {
            strategy.log(Log.INFO, tag, message);
        }
    }
}
