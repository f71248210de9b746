/*
 * Reuses TopicListModel's topic caching unchanged, as a distinct cache class.
 */
package com.garlerix.mizar.cache.bean.community;

public class CareTopicModel extends TopicListModel{
}
