package com.garlerix.mizar.logic.uimodels.topic;

import com.garlerix.mizar.logic.imodel.topic.IPublishModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;

/**
 * The model of the topic publish screen: the text being written.
 */
public class PublishModel extends BaseUIModel implements IPublishModel {
    private String content;

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }
}
