/*
 * Display-text helpers: money and discount strings, joining of reason texts, clipboard copy, blank
 * checks, random order numbers, a mobile-number check, and code-to-Chinese-label mappings. Every
 * label mapping returns a fixed fallback for unknown codes rather than failing.
 */
package com.sylevel.pos.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Prefixes the yuan sign to a two-decimal value, so 12.5 gives ¥12.50.
     */
    public static String formatAmount(double value) {
        return "¥" + double2Point(value);
    }

    /**
     * A discount rate as shown before 折: ten times the rate, to one decimal, e.g. 0.8 gives 8.0
     * and 0.78 gives 7.8.
     */
    public static String formatDiscount(double rate) {
        // Rounding happens at hundredths of the rate: 0.856 becomes round(85.6) = 86, then 86 /
        // 10.0 = 8.6.
        return String.valueOf(Math.round(rate * 100) / 10.0);
    }

    public static String double2Point(double value) {
        // String.format with no locale uses the device's default locale, so some locales print a
        // comma as the decimal mark; 3 gives 3.00.
        String result = String.format("%.2f", value);
        return result;
    }

    /**
     * Each non-empty part gets a leading comma, then the first comma is dropped. ("A", "B") gives
     * "A,B", a single part gives just that part, and two empty parts give "".
     */
    public static String getReasonStr(String customStr, String otherReason) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(customStr)) {
            sb.append("," + customStr);
        }
        if (!TextUtils.isEmpty(otherReason)) {
            sb.append("," + otherReason);
        }

        String sbStr = sb.toString();

        // replaceFirst takes a regex, but a bare comma matches only a literal comma.
        return sbStr.replaceFirst(",", "");
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        // This replaces whatever the primary clip held before.
        clipboard.setPrimaryClip(clip);
    }

    public static boolean isEmpty(String src) {
        // null, empty text, whitespace-only text and the word null in any letter case all count as
        // empty. The null test runs on the untrimmed text, so "NULL" is empty but " null " is not.
        return src == null || src.length() == 0 || src.trim().length() == 0 || src.equalsIgnoreCase("null");
    }

    public static boolean isNotEmpty(String src) {
        return !isEmpty(src);
    }

    /**
     * 随机生成订单号
     * 格式：yyyyMMddHHmmss + 10位随机数
     */
    public static String getRandomOrderNum() {
        // The result is 24 digits: 14 from the current time followed by 10 random digits. Numbers
        // made within the same second differ only in the random tail.
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            int randomInt = random.nextInt(10);
            builder.append(randomInt);
        }
        String randomStr = builder.toString();
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateStr = formatter.format(currentTime);
        return dateStr + randomStr;
    }

    /**
     * 验证手机号
     */
    public static boolean validatorPhone(String phone) {
        // phone must be non-null. Anything other than 11 characters is rejected before the pattern
        // runs; after that, 138 and 166 prefixes pass, while 120 fails.
        if (phone.length() != 11) {
            return false;
        }
        String regex = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])" +
                "|(18[0-9])|(19[8|9]))\\d{8}$";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(phone).matches();
    }

    /**
     * 根据性别的状态码输出中文文本
     */
    public static String getGenderStr(int sex) {
        // Codes other than 1 and 2 give an empty string.
        String resultStr = "";
        switch (sex) {
            case 1:
                resultStr = "男";
                break;
            case 2:
                resultStr = "女";
                break;
        }
        return resultStr;
    }

    /**
     * 根据支付方式的状态码输出中文文本
     */
    public static String getPayTypeStr(int payType) {
        // Unlisted codes, including 14 and 16 through 19, fall through to an empty string.
        String typeStr = "";
        switch (payType) {
            case 1:
                typeStr = "微信支付";
                break;
            case 2:
                typeStr = "支付宝支付";
                break;
            case 3:
                typeStr = "现金";
                break;
            case 4:
                typeStr = "银联";
                break;
            case 5:
                typeStr = "P币支付";
                break;
            case 6:
                typeStr = "现金 + 微信支付";
                break;
            case 7:
                typeStr = "现金 + 支付宝支付";
                break;
            case 8:
                typeStr = "现金 + 银联支付";
                break;
            case 9:
                typeStr = "抖音";
                break;
            case 10:
                typeStr = "大众点评";
                break;
            case 11:
                typeStr = "美团";
                break;
            case 12:
                typeStr = "P币 + 微信支付";
                break;
            case 13:
                typeStr = "P币 + 支付宝支付";
                break;
            case 15:
                typeStr = "商品券";
                break;
            case 20:
                typeStr = "离线现金";
                break;
            case 21:
                typeStr = "POS";
                break;
            default:
                break;
        }
        return typeStr;
    }

    /**
     * 根据打印类型的状态码输出中文文本
     */
    public static String getPrintTypeStr(int type) {
        // Any code other than 1 or 2 maps to 其他, not to empty text.
        String resultStr = "其他";
        switch (type) {
            case 1:
                resultStr = "后厨";
                break;
            case 2:
                resultStr = "吧台";
                break;
        }
        return resultStr;
    }

    /**
     * 根据打印宽度的状态码输出中文文本
     */
    public static String getPrintWidthStr(int width) {
        // Unknown width codes give empty text.
        String resultStr = "";
        switch (width) {
            case 1:
                resultStr = "80mm";
                break;
            case 2:
                resultStr = "58mm";
                break;
        }
        return resultStr;
    }


}
