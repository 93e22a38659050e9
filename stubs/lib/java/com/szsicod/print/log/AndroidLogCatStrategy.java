/*
 * Stand-in for the printer SDK's logcat strategy (com.szsicod.print.log.AndroidLogCatStrategy),
 * written from the app's callers: writes the SDK's log lines to android.util.Log.
 */
package com.szsicod.print.log;

import android.util.Log;

public class AndroidLogCatStrategy implements LogStrategy {

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
