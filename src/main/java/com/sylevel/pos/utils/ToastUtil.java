/*
 * Shows long or short toasts through the utility library and skips null messages. In offline mode,
 * which is read from preferences on every call, messages containing 信息已过期 or 未登录 are also
 * suppressed, so session-expiry and not-logged-in errors stay silent while working offline.
 */
package com.sylevel.pos.utils;

import com.blankj.utilcode.util.ToastUtils;

public class ToastUtil {

    public static void showLong(String message) {
        if (message != null) {
            if (NetWorkUtils.isOfflineMode()) {
                if (!message.contains("信息已过期")) {
                    if (!message.contains("未登录")) {
                        ToastUtils.showLong(message);
                    }
                }
            } else {
                ToastUtils.showLong(message);
            }
        }
    }

    public static void showShort(String message) {
        if (message != null) {
            if (NetWorkUtils.isOfflineMode()) {
                if (!message.contains("信息已过期")) {
                    if (!message.contains("未登录")) {
                        ToastUtils.showShort(message);
                    }
                }
            } else {
                ToastUtils.showShort(message);
            }
        }
    }
}
