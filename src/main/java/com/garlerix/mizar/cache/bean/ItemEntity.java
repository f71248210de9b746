/*
 * Holds one cached item as a title, a content text, a tag id and a parent id; all four are set
 * once in the constructor and only getters expose them afterwards.
 */
package com.garlerix.mizar.cache.bean;

public class ItemEntity {

    String title;
    String content;

    private int tagId;
    private int parentId;

    /**
     * The int ids have no default and no checks, so the caller must supply both even when the item
     * has no tag or parent.
     */
    public ItemEntity(String pTitle, String pContent, int pTagId , int pParentId) {
        this.title = pTitle;
        this.content = pContent;

        this.tagId = pTagId;
        this.parentId = pParentId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getTagId() {
        return tagId;
    }

    public int getParentId() {
        return parentId;
    }
}
