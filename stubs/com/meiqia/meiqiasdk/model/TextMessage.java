package com.meiqia.meiqiasdk.model;

/**
 * Stand-in for the Meiqia SDK text message.
 */
public class TextMessage extends BaseMessage {
    public TextMessage(String content) {
        setContent(content);
    }
}
