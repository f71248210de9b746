/*
 * Converts and validates user-entered strings through independent static methods that share only
 * the precompiled patterns and the two ID-number tables. Every validator returns false for null
 * instead of throwing, and the two text cleaners return null for null. Most pattern checks use
 * matches(), so the whole string must fit, while the special-character check uses find() and
 * reacts to a single character anywhere.
 */
package com.garlerix.mizar.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 字符串的转换与校验：数字转换、手机号、年龄、用户名、密码、特殊字符、身份证号、换行与表情的处理。
 */
public class StringHelper {

    /**
     * 手机号：11位，1开头，第二位3-9
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 用户名：2-20位中文、字母、数字或下划线
     */
    private static final Pattern USER_NAME_PATTERN = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]{2,20}$");
    /**
     * 密码：6-20位可见的ASCII字符（字母、数字、符号），不含空格
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^[\\x21-\\x7E]{6,20}$");
    /**
     * 特殊字符（半角和全角）
     */
    private static final Pattern ILLEGAL_PATTERN = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"！￥…（）—【】‘；：”“’。，、？]");
    /**
     * 身份证号：15位数字，或17位数字加一位校验码（数字或X）
     */
    private static final Pattern ID_CARD_PATTERN = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    /**
     * 18位身份证号前17位的加权因子和校验码
     */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted digit sum modulo 11, so it holds one entry for each remainder 0 to
     * 10.
     */
    private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private static final StringHelper INSTANCE = new StringHelper();

    public static StringHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 字符串转int。Surrounding spaces are ignored; null or text that is not a whole number gives 0.
     */
    public static int convertInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            // trim() lets " 42 " give 42, and a value beyond int range, such as "3000000000", also
            // throws and so gives 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isMobileNO(String mobiles) {
        // matches() needs the whole string to fit, so a number with a space or any prefix in front
        // fails.
        return mobiles != null && MOBILE_PATTERN.matcher(mobiles).matches();
    }

    /**
     * 年龄：1到200的整数
     */
    public static boolean isVaildAge(String age) {
        // The three-character cap keeps parseInt far below overflow; leading zeros count toward
        // it, so "007" passes as 7 but "0200" fails.
        if (TextUtils.isEmpty(age) || !TextUtils.isDigitsOnly(age) || age.length() > 3) {
            return false;
        }
        int value = Integer.parseInt(age);
        // Zero is rejected, so "0" and "000" give false, while "200" is the highest value
        // accepted.
        return value > 0 && value <= 200;
    }

    public static boolean isLegalUserName(String userName) {
        return userName != null && USER_NAME_PATTERN.matcher(userName).matches();
    }

    public static boolean isLegalPassWord(String passWord) {
        return passWord != null && PASSWORD_PATTERN.matcher(passWord).matches();
    }

    /**
     * 是否含有特殊字符
     */
    public static boolean isIllegalStr(String str) {
        // One matching character anywhere is enough, so "ab#c" is true while "abc_" is false
        // because the underscore is not in the set.
        return str != null && ILLEGAL_PATTERN.matcher(str).find();
    }

    /**
     * 身份证号校验。An 18-digit number must also carry the right check code; a 15-digit one is
     * checked for its form only.
     */
    public static boolean isIdCard(String idCard) {
        if (idCard == null || !ID_CARD_PATTERN.matcher(idCard).matches()) {
            return false;
        }
        // Fifteen characters pass on form alone; the pattern has already ensured they are all
        // digits.
        if (idCard.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Java's \d matches only ASCII 0-9 by default, so subtracting '0' gives each digit's
            // value, which is multiplied by its weight.
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // The remainder picks the expected last character; a remainder of 2 expects 'X', and
        // toUpperCase lets a lowercase 'x' match it.
        return ID_CARD_CHECK_CODES[sum % 11] == Character.toUpperCase(idCard.charAt(17));
    }

    /**
     * 去掉首尾的换行和空白，并把\r\n和\r统一为\n。Line breaks inside the text stay as they are.
     * Null stays null.
     */
    public static String trimWrap(String str) {
        if (str == null) {
            return null;
        }
        // "\r\n" must be replaced first, because replacing lone '\r' first would turn each "\r\n"
        // into two line breaks; trim() then strips leading and trailing breaks and spaces.
        return str.replace("\r\n", "\n").replace('\r', '\n').trim();
    }

    /**
     * 过滤表情符号：去掉基本平面以外的字符（表情都在这里）和落单的代理字符、表情的变体选择符和连接符，以及控制字符（保留\t、\n、\r）。
     * Null stays null.
     */
    public static String filterEmoji(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(source.length());
        int i = 0;
        while (i < source.length()) {
            // At a lone surrogate codePointAt returns that single char, so the step is 1 and the
            // surrogate check below drops it; a valid pair yields one code point and a step of 2.
            int codePoint = source.codePointAt(i);
            i += Character.charCount(codePoint);
            // Example: "a😀b" skips the two-char pair and yields "ab"; the three single characters
            // listed are dropped even when they stand alone.
            if (codePoint >= 0x10000 || (codePoint >= 0xD800 && codePoint <= 0xDFFF) || codePoint == 0xFE0F || codePoint == 0x200D || codePoint == 0x20E3) {
                continue;
            }
            // Other control characters below 0x20 are dropped, while tab and both line-break
            // characters are kept.
            if (codePoint < 0x20 && codePoint != '\t' && codePoint != '\n' && codePoint != '\r') {
                continue;
            }
            sb.appendCodePoint(codePoint);
        }
        return sb.toString();
    }
}
