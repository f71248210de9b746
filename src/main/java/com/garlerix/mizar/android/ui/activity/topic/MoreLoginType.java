/*
 * Three constants naming where a login flow was reached from; serializable.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import java.io.Serializable;

//用来定义从不同地方跳转来
public enum MoreLoginType implements Serializable{
    TOPIC_TAG_LOGIN,
    TOPIC_PRODUCT_LOGIN,
    PRODUCT_SEARCH_LOGIN
}
