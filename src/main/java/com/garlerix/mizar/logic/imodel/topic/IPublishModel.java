/*
 * Holds a single content string that callers set and read back.
 */
package com.garlerix.mizar.logic.imodel.topic;

public interface IPublishModel {
    String getContent();

    void setContent(String content);
}
