/*
 * Stand-in for the printer SDK's init helper (com.szsicod.print.log.Utils), written from the app's
 * callers: keeps the application context.
 */
package com.szsicod.print.log;

import android.content.Context;

public final class Utils {

    private static Context sContext;

    private Utils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
