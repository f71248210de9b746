/*
 * Deletes expired entries for eight community and mine cache model classes, either at once or one
 * time after a five-minute delay. clearCache makes two passes over the same eight classes: first
 * on the shared GarlerixDbUtils instance, then on one built for the current user's uid.
 */
package com.garlerix.mizar.cache.utils;

import com.garlerix.mizar.cache.bean.community.CareTopicModel;
import com.garlerix.mizar.cache.bean.community.FindTopModel;
import com.garlerix.mizar.cache.bean.community.FindTopicModel;
import com.garlerix.mizar.cache.bean.community.TopicCommentCacheModel;
import com.garlerix.mizar.cache.bean.community.TopicDetailCacheModel;
import com.garlerix.mizar.cache.bean.mine.ExperienceTopicDbModel;
import com.garlerix.mizar.cache.bean.mine.MineCollectTopicDbModel;
import com.garlerix.mizar.cache.bean.mine.MineTopicDbModel;
import com.garlerix.mizar.utils.UserInfoUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CacheHelper {

    /**
     * 延迟5分钟后清理过期缓存
     */
    public static void asynClearCache() {
        // Each call makes a new named Timer, so repeated calls schedule separate cleanups on
        // separate threads.
        final Timer timer = new Timer("CacheClearer");
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    clearCache();
                } finally {
                    // Cancelling in finally ends the timer thread after its single run, even when
                    // clearCache throws.
                    timer.cancel();
                }
            }
        }, 5 * 60 * 1000L);
    }

    public static void clearCache() {
        GarlerixDbUtils db = GarlerixDbUtils.getInstance();
        db.clearOutOfDateCache(CareTopicModel.class);
        db.clearOutOfDateCache(FindTopicModel.class);
        db.clearOutOfDateCache(FindTopModel.class);
        db.clearOutOfDateCache(TopicCommentCacheModel.class);
        db.clearOutOfDateCache(TopicDetailCacheModel.class);
        db.clearOutOfDateCache(ExperienceTopicDbModel.class);
        db.clearOutOfDateCache(MineCollectTopicDbModel.class);
        db.clearOutOfDateCache(MineTopicDbModel.class);


        // The second pass uses a database object created for the current uid. Its class order
        // differs from the first pass, but the set of eight classes is the same.
        db = new GarlerixDbUtils(UserInfoUtils.getUid());
        db.clearOutOfDateCache(CareTopicModel.class);
        db.clearOutOfDateCache(FindTopicModel.class);
        db.clearOutOfDateCache(TopicCommentCacheModel.class);
        db.clearOutOfDateCache(TopicDetailCacheModel.class);

        db.clearOutOfDateCache(FindTopModel.class);
        db.clearOutOfDateCache(ExperienceTopicDbModel.class);
        db.clearOutOfDateCache(MineCollectTopicDbModel.class);
        db.clearOutOfDateCache(MineTopicDbModel.class);
    }
}
