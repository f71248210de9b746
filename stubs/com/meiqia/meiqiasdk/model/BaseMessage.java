package com.meiqia.meiqiasdk.model;

/**
 * Stand-in for the Meiqia SDK chat message. With no chat server, the only messages are the ones
 * this client sends.
 */
public class BaseMessage {
    public static final int TYPE_CLIENT = 0;

    private int itemViewType = TYPE_CLIENT;
    private String content;
    private long createdOn = System.currentTimeMillis();

    public int getItemViewType() {
        return itemViewType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedOn() {
        return createdOn;
    }
}
