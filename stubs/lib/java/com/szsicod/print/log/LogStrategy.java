/*
 * Stand-in for the printer SDK's log strategy type (com.szsicod.print.log), written from the app's
 * callers: a target that receives the SDK's log lines.
 */
package com.szsicod.print.log;

public interface LogStrategy {

    void log(int priority, String tag, String message);
}
