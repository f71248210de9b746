package com.ta.utdid2.android.utils;

/**
 * Stand-in for the UTDID string helper that ships inside the Umeng SDK.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0;
    }
}
