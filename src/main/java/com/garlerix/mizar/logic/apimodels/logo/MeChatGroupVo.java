package com.garlerix.mizar.logic.apimodels.logo;

import java.io.Serializable;

/**
 * A customer-service group of the chat: its key and its name.
 */
public class MeChatGroupVo implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
