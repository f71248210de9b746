/*
 * Two shared int positions: care topic is 2 and find topic is 1.
 */
package com.garlerix.mizar.cache.utils;

public class DbConstants {

    public static final int CARE_TOPIC_POSITION = 2;
    public static final int FIND_TOPIC_POSITION = 1;
}
