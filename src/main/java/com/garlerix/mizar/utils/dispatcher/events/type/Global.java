package com.garlerix.mizar.utils.dispatcher.events.type;

/**
 * @des : 全局消息 消息类型
 */
public class Global {
    /**
     * 商品收藏/取消收藏
     */
    public static final String PRODUCT_FAVORITE_CHANGE = "PRODUCT_FAVORITE_CHANGE";

    /***
     * 话题详情中 社区点赞
     */
    public static final String DATA_RESULT_TOPIC_SUPPORT = "DATA_RESULT_TOPIC_SUPPORT";

    /***
     * 话题详情中 社区收藏
     */
    public static final String DATA_RESULT_TOPIC_COLLECT = "DATA_RESULT_TOPIC_COLLECT";

    /**
     * 关注/取消关注用户 行为
     */
    public static final String GLOBAL_FOLLOW_PERSON_CHANGE_EVENT = "Global_FOLLOW_PERSON_CHANGE_EVENT";

    /**
     * 刷新用户信息
     */
    public static final String GLOBAL_REFRESH_USER_INFO = "GLOBAL_REFRESH_USER_INFO";

    /**
     * 关注/取消关注标签 行为
     */
    public static final String GLOBAL_FOLLOW_TAG_CHANGE_EVENT = "GLOBAL_FOLLOW_TAG_CHANGE_EVENT";

    /**
     * 成功获取公告信息
     */
    public static final String GET_ALERT_ACTIVITY_RESULT = "GET_ALERT_ACTIVITY_RESULT";

    /**
     * 获取优惠券激活码
     */
    public static final String GET_COUPON_ACTIVRE_CODE = "GET_COUPON_ACTIVRE_CODE";

    /**
     * 购物卡数量改变
     */
    public static final String SHOPCARD_COUNT_CHANGE = "SHOPCARD_COUNT_CHANGE";
}
