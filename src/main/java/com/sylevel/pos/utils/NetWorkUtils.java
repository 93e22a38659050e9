/*
 * Checks network reachability in two ways: the platform's active-network state, or a single ping
 * to a host. It also reads an offline-mode flag kept in shared preferences, which other helpers
 * consult on each call.
 */
package com.sylevel.pos.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;

public class NetWorkUtils {

    /**
     * This reports only that some network is connected, not that any server can be reached.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isNetAvailable = false;
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                isNetAvailable = true;
            }
        }
        return isNetAvailable;
    }

    /**
     * @param timeoutSecond 秒
     */
    public static boolean isNetworkAvailable(String host, int timeoutSecond) {
        boolean result = false;
        Process p = null;
        try {
            // host 作为单独参数传入，避免被拆分成额外的命令参数
            p = Runtime.getRuntime().exec(new String[]{"/system/bin/ping", "-c", "1", "-w", String.valueOf(timeoutSecond), host});
            int status = p.waitFor();
            if (status == 0) {
                result = true;
            }
        } catch (IOException e) {
            result = false;
            e.printStackTrace();
        } catch (InterruptedException e) {
            result = false;
            e.printStackTrace();
            // Restores the interrupt flag so that code further up the stack can still see the
            // interruption.
            Thread.currentThread().interrupt();
        } finally {
            if (p != null) {
                // Ends the ping process even when waiting was cut short by an exception.
                p.destroy();
            }
        }
        return result;
    }

    /**
     * 是否离线模式
     */
    public static boolean isOfflineMode() {
        SPUtils spUtils = SPUtils.getInstance("login_info");
        // getBoolean defaults to false, so offline mode stays off until user_offline has been
        // stored as true.
        return spUtils.getBoolean("user_offline");
    }

    /**
     * 是否离线模式（固定返回 true）
     */
    public static boolean isOfflineMode2() {
        return true;
    }
}
