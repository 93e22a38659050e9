/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSize), written from the app's callers.
 * It leaves the display metrics as the system sets them.
 */
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
    }
}
