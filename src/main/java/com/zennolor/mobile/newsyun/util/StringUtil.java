package com.zennolor.mobile.newsyun.util;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理字符窜的工具类
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * 判断字符窜长度是否在一个范围
     * @param src 要判断的字符串
     * @param min 最小限制
     * @param max 最大限制
     * @return true 在范围内 false 不在范围内
     */
    public static boolean lenValidate(String src, int min, int max) {

        // Null or empty is always out of range, even with min 0. Length uses getWordCountInt, so
        // "ab中" counts 4.
        return !TextUtils.isEmpty(src) && getWordCountInt(src) >= min && (getWordCountInt(src)) <= max;
    }

    /**
     * 验证是否为邮箱
     * @param email
     * @return
     */
    public static boolean isValidateEmail(String email) {
        boolean flag;
        if (TextUtils.isEmpty(email)) {
            flag = false;
        } else {
            // matches() requires the whole string to fit, and the final label must be 2 or more
            // lowercase letters.
            Pattern p = Pattern.compile("\\w+@([\\w-]+\\.)+[a-z]{2,}");
            Matcher m = p.matcher(email);
            flag = m.matches();
        }
        return flag;
    }

    /**
     * 验证邮箱是否正确
     * @param editText
     * @return
     */
    public static boolean validateEmail(EditText editText) {
        // Input is trimmed first. The last label must be letters only, at least one.
        String str = editText.getText().toString().trim();
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{1,})$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 将字符串分成字符串数组
     * @param str 要分割的字符串
     * @param splitStr 要按那个字符分割
     * @return 字符串数组
     */
    public static String[] splitStr(String str, String splitStr) {
        // Returns null, not an empty array, for null or empty input. splitStr is a regular
        // expression.
        String[] s = null;
        if (!TextUtils.isEmpty(str)) {
            s = str.split(splitStr);
        }
        return s;
    }

    /**
     * 获取安全的字符串
     * @param str 要处理的字符串
     * @return 正确的字符串
     */
    public static String getSafeStr(String str) {
        // The literal text "null" is treated as empty too.
        return (TextUtils.isEmpty(str) || "null".equals(str)) ? "" : str;
    }

    /**
     * 获取多行显示的不同颜色的字符串
     * @param firstStr 第一个文字
     * @param secondStr 第二个文字
     * @return 显示不同颜色的Spanned的字符串
     */
    public static Spanned getHtmlStr(String firstStr, String secondStr) {
        // Both strings are inserted without escaping, so markup inside them is interpreted.
        return Html.fromHtml(
                "<font color=\"#969696\">"  + firstStr + "</font>" + "&nbsp;&nbsp;"
                        + "<font color=\"#373737\">" + secondStr + "</font>"
        );
    }

    /**
     * 设置小数点后面数字位数(保留一位小数)
     * @param str 要设置的字符串(数字)
     * @return 设置后的字符串
     */
    public static String getRoundStr(String str) {
        // "3.14159" → "3.1". DecimalFormat rounds half-even by default. Non-numeric input throws
        // NumberFormatException.
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(Double.parseDouble(str));
    }

    /**
     * 获取字符串中字符的长度, 中文长度为2,字母为1
     * @param str 要获取长度的字符串
     * @return 字符串长度
     */
    public static int getWordCountInt(String str) {
        // Code points 0–255 count 1 and others 2. A character outside the BMP spans two chars,
        // both visited, and adds 4.
        int tempCount = 0;
        for (int i = 0; i < str.length(); i++) {
            int ch = Character.codePointAt(str, i);
            if (ch >= 0 && ch <= 255) {
                tempCount = tempCount + 1;
            } else {
                tempCount = tempCount + 2;
            }
        }
        return tempCount;
    }

    public static String getTag(String projectCode, String type) {
        // ("p1", "news") → "p1-news".
        return projectCode + "-" + type;
    }

    /**
     * @param context
     * @param str
     */
    public static void showToasLen(Context context, int str) {
        // This overload takes a string resource id.
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param context
     * @param str
     */
    public static void showToasLen(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    private static final String SUFFIX_KM = "km";

    private static final String SUFFIX_M = "m";

    private static final String SUFFIX_MM = "Mm";


    /**
     * 格式化距离
     *
     * @param distance 距离,单位:M
     */
    public static String getFormatDistance(int distance) {

        // The "0" pattern rounds half-even to whole units: 1500 → "2km", 2500 → "2km", 2000 →
        // "2km", 999 → "999m", 3000000 → "3Mm".
        String dis;

        if (distance >= 1000000) {
            if (distance % 1000000 == 0) {

                dis = (distance) / 1000000 + SUFFIX_MM;
            } else {

                DecimalFormat df = new DecimalFormat("0");
                dis = df.format((distance) * 1.0 / 1000000).concat(SUFFIX_MM);
            }
        } else if (distance >= 1000 && distance < 1000000) {

            if (distance % 1000 == 0) {

                dis = (distance) / 1000 + SUFFIX_KM;
            } else {

                DecimalFormat df = new DecimalFormat("0");
                dis = df.format((distance) * 1.0 / 1000).concat(SUFFIX_KM);
            }
        } else {

            dis = distance + SUFFIX_M;
        }

        return dis;
    }


}
