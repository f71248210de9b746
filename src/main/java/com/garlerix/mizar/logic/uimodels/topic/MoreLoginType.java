/*
 * Two serializable constants that the tag-selection model stores and returns.
 */
package com.garlerix.mizar.logic.uimodels.topic;

import java.io.Serializable;

public enum MoreLoginType implements Serializable {
    TOPIC_TAG_LOGIN,
    TOPIC_PRODUCT_LOGIN,
}
