/*
 * Callback interface with a single method that takes no arguments and returns nothing, used to
 * notify a caller.
 */
package com.sylevel.pos.utils;

public interface CallBackListener {
    void onCallBack();
}
