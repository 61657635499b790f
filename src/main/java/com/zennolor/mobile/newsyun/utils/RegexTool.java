package com.zennolor.mobile.newsyun.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * Checks of what the older login and register forms take, and the MD5 that their passwords are
 * sent as.
 */
public class RegexTool {

    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]{10,18}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    private static final Pattern USER_NAME = Pattern.compile("[\\w.@-]{1,20}");

    /** 10 to 18 letters and digits. */
    public static boolean regexPassWord(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean regexEmailAddress(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /** A user name of the editors' system: 1 to 20 letters, digits, '_', '.', '@' or '-'. */
    public static boolean checkGlobalUserName(String name) {
        return name != null && USER_NAME.matcher(name).matches();
    }

    /** At most 50 characters. */
    public static boolean checkGlobalUserName50(String text) {
        return text != null && text.length() <= 50;
    }

    /** The MD5 of the text (UTF-8) as 32 lower-case hex digits. */
    public static String get32MD5Str(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
