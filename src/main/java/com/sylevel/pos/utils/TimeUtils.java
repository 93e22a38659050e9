/*
 * Formats a count of seconds as zero-padded hours, minutes and seconds; 3725 gives 1 h, 125 s
 * left, 2 min, 5 s, so the result is 01时02分05秒.
 */
package com.sylevel.pos.utils;

public class TimeUtils {

    public static String transfomHourMinSecond(int time) {
        int h = time / 3600;
        int m = time % 3600 / 60;
        int s = time % 3600 % 60;
        return (h < 10 ? "0" + h : h) + "时"
                + (m < 10 ? "0" + m : m) + "分"
                + (s < 10 ? "0" + s : s) + "秒";
    }
}
