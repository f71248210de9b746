/*
 * Reuses TopicListModel's topic caching unchanged, as a distinct cache class.
 */
package com.garlerix.mizar.cache.bean.mine;

import com.garlerix.mizar.cache.bean.community.TopicListModel;

public class MineTopicDbModel extends TopicListModel {

}
