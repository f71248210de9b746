package com.base.platform.utils.java;

import java.util.Collection;

public class ListUtil {

    /**
     * True for a null or an empty collection.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Same as isEmpty.
     */
    public static boolean isNullOrEmpty(Collection<?> list) {
        return isEmpty(list);
    }
}
