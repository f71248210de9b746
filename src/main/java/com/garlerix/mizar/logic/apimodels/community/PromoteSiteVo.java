package com.garlerix.mizar.logic.apimodels.community;

import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;

import java.io.Serializable;

/**
 * A promoted place (a banner or a list entry). type says what ref points at: 1 topic,
 * 2 tag, 3 product, 4 trial, 5 web page (targetUrl), 6 deal, 7 session. For a topic, refObject
 * carries the topic itself.
 */
public class PromoteSiteVo implements Serializable {
    private int type;
    private int ref;
    private TopicIndexVo refObject;
    private String title;
    private String largePicUrl;
    private String targetUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRef() {
        return ref;
    }

    public void setRef(int ref) {
        this.ref = ref;
    }

    public TopicIndexVo getRefObject() {
        return refObject;
    }

    public void setRefObject(TopicIndexVo refObject) {
        this.refObject = refObject;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLargePicUrl() {
        return largePicUrl;
    }

    public void setLargePicUrl(String largePicUrl) {
        this.largePicUrl = largePicUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
