/*
 * Groups the message-type strings for local UI notifications, one nested @StringDef annotation per
 * screen or model. Lint then checks that a parameter annotated with a group receives only the
 * constants that group lists. Fields in an annotation type are implicitly public static final
 * compile-time constants. Two constants with equal text are therefore indistinguishable to any
 * code that compares type strings with equals. Most values repeat their constant name; the
 * exceptions are noted where they occur.
 */
package com.garlerix.mizar.utils.dispatcher.events.type;

import android.support.annotation.StringDef;

/**
 * @describe 局部事件消息 消息类型
 */

public class LocalNoticeUI {

    /**
     * 通知UI更新 Universal model
     */
    @StringDef({UserInfoModel.GET_AUTH_CODE, UserInfoModel.RESULT_USER_INFO,
            UserInfoModel.UPDATE_USER_INFO_CHANGE})
    public @interface UserInfoModel {
        // The UserInfoModel_ prefix keeps this value distinct from any unprefixed string of the
        // same name in another group.
        String RESULT_USER_INFO = "UserInfoModel_RESULT_USER_INFO";
        String UPDATE_USER_INFO_CHANGE = "UserInfoModel_UPDATE_USER_INFO_CHANGE";
        // Not listed in the @StringDef above, so lint flags it where a value annotated
        // @UserInfoModel is expected, even though it is declared in this group.
        String LOGIN_STATUS_CHANGE = "UserInfoModel_LOGIN_STATUS_CHANGE";
        // The text ends in AUTH_CODE_CHANGE, so it does not match the constant name GET_AUTH_CODE.
        String GET_AUTH_CODE = "UserInfoModel_AUTH_CODE_CHANGE";
    }

    /**
     * 首页数据通知
     */
    @StringDef({MainFragment.INDEX_DISCOVERY_VO_CHANGE})
    public @interface MainFragment {

        // Left out of the @StringDef list, unlike INDEX_DISCOVERY_VO_CHANGE, so only the latter
        // passes the @MainFragment check.
        String INDEX_PROMOTION_SITE_LIST_CHANGED = "INDEX_PROMOTION_SITE_LIST_CHANGED";
        String INDEX_DISCOVERY_VO_CHANGE = "INDEX_DISCOVERY_VO_CHANGE";
    }

    /**
     * 我的 页面 用户信息改变
     */
    @StringDef({MineFragment.MINE_FRAGMENT_USERINFO_CHANGED})
    public @interface MineFragment {
        // A constant added to any group compiles without being listed in its @StringDef, but lint
        // then rejects it wherever that annotation is applied.
        String MINE_FRAGMENT_USERINFO_CHANGED = "MINE_FRAGMENT_USERINFO_CHANGED";
    }

    /**
     * 我收藏的话题 列表改变
     */
    @StringDef({MineCollectTopic.MINE_COLLECT_TOPIC_LIST_CHANGED})
    public @interface MineCollectTopic {
        String MINE_COLLECT_TOPIC_LIST_CHANGED = "MINE_COLLECT_TOPIC_LIST_CHANGED";
    }

    /**
     * None of these three values carries a group prefix, so they stay distinct from other groups
     * only through their text.
     */
    @StringDef({UserDetailInfoModel.GET_USERINFO_CHANGED, UserDetailInfoModel.GET_PRODUCT_CHANGED,
            UserDetailInfoModel.GET_EXPERIENCE_CHANGED})
    public @interface UserDetailInfoModel {
        String GET_USERINFO_CHANGED = "GET_USERINFO_CHANGED";
        String GET_PRODUCT_CHANGED = "GET_PRODUCT_CHANGED";
        String GET_EXPERIENCE_CHANGED = "GET_EXPERIENCE_CHANGED";
    }

    /**
     * 我的关注 页面 用户多级分页获取
     */
    @StringDef({MineFollowAndFansModel.FOLLOW_PERSON_REFRESH_CHANGE, MineFollowAndFansModel.FANS_REFRESH_CHANGE})
    public @interface MineFollowAndFansModel {
        String FOLLOW_PERSON_REFRESH_CHANGE = "FOLLOW_PERSON_REFRESH_CHANGE";
        String FANS_REFRESH_CHANGE = "FANS_REFRESH_CHANGE";
    }

    /**
     * 用户期望 页面 用户多级分页获取
     */
    @StringDef({MineDesireListModel.DESIRE_LIST_REFRESH_CHANGE})
    public @interface MineDesireListModel {
        String DESIRE_LIST_REFRESH_CHANGE = "DESIRE_LIST_REFRESH_CHANGE";
    }

    /**
     * 系统消息 页面 用户多级分页获取
     */
    @StringDef({MineMessageModel.SYSTEM_MESSAGE_CHANGE})
    public @interface MineMessageModel {
        String SYSTEM_MESSAGE_CHANGE = "SYSTEM_MESSAGE_CHANGE";
    }

    /**
     * 活动场次列表通知
     */
    @StringDef({SessionsActivitys.PUSH_DEALS_ARRIVAL_GOODS, SessionsActivitys.SESSIONS_ACTIVITYS_LIST})
    public @interface SessionsActivitys {
        // The text drops the PUSH_ part of the constant name, so searching dispatched types for
        // the name will not find it.
        String PUSH_DEALS_ARRIVAL_GOODS = "DEALS_ARRIVAL_GOODS";
        String SESSIONS_ACTIVITYS_LIST = "SESSIONS_ACTIVITYS_LIST";
    }

    /**
     * 积分更新通知
     */
    @StringDef({IntegrationModel.UPDATEO_INTEGRATION_CHANGE})
    public @interface IntegrationModel {


        String UPDATEO_INTEGRATION_CHANGE = "UPDATEO_INTEGRATION_CHANGE";
    }

    /**
     * 获取积分说明信息
     */
    @StringDef({IntegrationExplainModel.SEARCH_INTEGRATION_EXPLAIN_CHANGE})
    public @interface IntegrationExplainModel {
        String SEARCH_INTEGRATION_EXPLAIN_CHANGE = "SEARCH_INTEGRATION_EXPLAIN_CHANGE";
    }

    /**
     * 搜索标题获取
     */
    @StringDef({SearchTitleModel.SEARCH_TITLE_CHANGED})
    public @interface SearchTitleModel {
        String SEARCH_TITLE_CHANGED = "SEARCH_TITLE_CHANGED";
    }

    /**
     * 商品详情信息
     */
    @StringDef({ProductDetail.PRODUCT_DETAIL_CHANGE, ProductDetail.PRODUCT_GOOD_NOTICE})
    public @interface ProductDetail {
        String PRODUCT_DETAIL_CHANGE = "PRODUCT_DETAIL_CHANGE";
        String PRODUCT_GOOD_NOTICE = "PRODUCT_GOOD_NOTICE";
    }

    /**
     * 商品元素获取
     */
    @StringDef({Element.PRODUCT_ELEMENT_GET})
    public @interface Element {
        String PRODUCT_ELEMENT_GET = "PRODUCT_ELEMENT_GET";
    }

    /**
     * 投诉页面 点击 提交 按钮通知更新UI
     */
    @StringDef({Complaint.CHANGE_COMPLAINT})
    public @interface Complaint {
        String CHANGE_COMPLAINT = "CHANGE_COMPLAINT";
    }

    /**
     * 活动商品评论通知
     */
    @StringDef({SessionsActivitysDealDetailComment.REFRESH_COMMENT_CHANGE, SessionsActivitysDealDetailComment.LOAD_MORE_COMMENT_CHANGE, SessionsActivitysDealDetailComment.SESSIONS_ACTIVITYS_DEAL_DETAIL_COMMENT_SUCCESS})
    public @interface SessionsActivitysDealDetailComment {
        // The three comment types are plain names without a prefix; REFRESH_ and LOAD_MORE_ pairs
        // recur with different stems in later groups, so the stems keep them apart.
        String REFRESH_COMMENT_CHANGE = "REFRESH_COMMENT_CHANGE";
        String LOAD_MORE_COMMENT_CHANGE = "LOAD_MORE_COMMENT_CHANGE";
        String SESSIONS_ACTIVITYS_DEAL_DETAIL_COMMENT_SUCCESS = "SESSIONS_ACTIVITYS_DEAL_DETAIL_COMMENT_SUCCESS";
    }

    /**
     * 标签搜索通知
     */
    @StringDef({TagSelectedModel.TAG_SELECTED_CHANGED})
    public @interface TagSelectedModel {
        String TAG_SELECTED_CHANGED = "TAG_SELECTED_CHANGED";
    }

    /**
     * 评论界面评论进行指定评论更新
     */
    @StringDef({Comment.DATA_RESULT_COMMENT, Comment.BUSSNISS_COMMENT_CHANGED})
    public @interface Comment {
        String DATA_RESULT_COMMENT = "DATA_RESULT_COMMENT";
        String BUSSNISS_COMMENT_CHANGED = "BUSSNISS_COMMENT_CHANGED";
    }

    /**
     * 活动商品详情通知
     */
    @StringDef({SessionsActivitysDealDetail.SESSIONS_ACTIVITYS_DEAL_DATACHANGE})
    public @interface SessionsActivitysDealDetail {
        String SESSIONS_ACTIVITYS_DEAL_DATACHANGE = "SESSIONS_ACTIVITYS_DEAL_DATACHANGE";
    }


    /**
     * 收藏用户目标 通知
     */
    @StringDef({CollectUserTargetModel.NOTICE_UI_COLLECT_USER_TARGET,
            CollectUserTargetModel.NOTICE_UI_UPDATE_TARGET_RESULT})
    public @interface CollectUserTargetModel {
        String NOTICE_UI_COLLECT_USER_TARGET = "NOTICE_UI_COLLECT_USER_TARGET";
        String NOTICE_UI_UPDATE_TARGET_RESULT = "NOTICE_UI_UPDATE_TARGET_RESULT";
    }

    /**
     * 主题详情
     */
    @StringDef({TopicDetail.NOTICE_UI_TOPIC_DETAIL_CHANGE,
            TopicDetail.NOTICE_UI_TOPIC_DETAIL_COMMENT_CHANGE})
    public @interface TopicDetail {
        String NOTICE_UI_TOPIC_DETAIL_CHANGE = "NOTICE_UI_TOPIC_DETAIL_CHANGE";
        String NOTICE_UI_TOPIC_DETAIL_COMMENT_CHANGE = "NOTICE_UI_TOPIC_DETAIL_COMMENT_CHANGE";
    }

    /**
     * 发布模型通知
     */
    @StringDef({PublishModel.NOTICE_PUBLISH_RESPONSE})
    public @interface PublishModel {
        String NOTICE_PUBLISH_RESPONSE = "NOTICE_PUBLISH_RESPONSE";
    }

    /**
     * 话题评论相关
     */
    @StringDef({TopicCommentModel.EVENT_TYPE_COMMENT_RESULT})
    public @interface TopicCommentModel {
        String EVENT_TYPE_COMMENT_RESULT = "EVENT_TYPE_COMMENT_RESULT";
    }


    /**
     * 更多搜索话题
     */
    @StringDef({SearchMoreTopicModel.RESULT_SEARCH_TOPIC_CHANGED})
    public @interface SearchMoreTopicModel {
        // The value is RESULT_SEARCH_EXPER_CHANGED rather than the constant name, so a search for
        // RESULT_SEARCH_TOPIC_CHANGED in logged type strings will not match.
        String RESULT_SEARCH_TOPIC_CHANGED = "RESULT_SEARCH_EXPER_CHANGED";
    }

    /**
     * 更多搜索产品
     */
    @StringDef({ResultSearchProductModel.RESULT_PRODUCT_DATAS_CHANGED})
    public @interface ResultSearchProductModel {
        String RESULT_PRODUCT_DATAS_CHANGED = "RESULT_PRODUCT_DATAS_CHANGED";
    }

    /**
     * 标签详情
     */
    @StringDef({TagDetail.CHANGE_TAG_INFO, TagDetail.CHANGE_TAG_FOLLOW})
    public @interface TagDetail {
        String CHANGE_TAG_INFO = "CHANGE_TAG_INFO";
        String CHANGE_TAG_FOLLOW = "CHANGE_TAG_FOLLOW";
    }

    /**
     * 心愿搜索UI更新
     */
    @StringDef({PreferredSearchResultModel.RESULT_SEARCH_KEYWORD})
    public @interface PreferredSearchResultModel {
        String RESULT_SEARCH_KEYWORD = "RESULT_SEARCH_KEYWORD";
    }

    /**
     * 设置页面 文件大小加载结果
     */
    @StringDef({MineSettingActivity.LOAD_FILE_FORMAT_SIZE_RESULT})
    public @interface MineSettingActivity {
        String LOAD_FILE_FORMAT_SIZE_RESULT = "LOAD_FILE_FORMAT_SIZE_RESULT";
    }

    /**
     * 我关注的标签页面 专用通知
     */
    @StringDef({MineFollowTagsModel.FOLLOW_TAGS_REFRESH_CHANGE})
    public @interface MineFollowTagsModel {
        String FOLLOW_TAGS_REFRESH_CHANGE = "FOLLOW_TAGS_REFRESH_CHANGE";
    }


    /**
     * 联系客服 专用通知
     */
    @StringDef({ContactCustomerService.REFRESH_REPLY_CHANGE,
            ContactCustomerService.LOAD_MORE_REPLY_CHANGE})
    public @interface ContactCustomerService {
        // Both reply types share their REFRESH_/LOAD_MORE_ pattern with FeedBack below; only the
        // REPLY versus FEEDBACK_INFO_VO stems keep the strings distinct.
        String REFRESH_REPLY_CHANGE = "REFRESH_REPLY_CHANGE";
        String LOAD_MORE_REPLY_CHANGE = "LOAD_MORE_REPLY_CHANGE";
    }


    /**
     * 历史投诉页面 专用通知
     */
    @StringDef({FeedBack.REFRESH_FEEDBACK_INFO_VO_CHANGE, FeedBack.LOAD_MORE_FEEDBACK_INFO_VO_CHANGE})
    public @interface FeedBack {
        String REFRESH_FEEDBACK_INFO_VO_CHANGE = "REFRESH_FEEDBACK_INFO_VO_CHANGE";
        String LOAD_MORE_FEEDBACK_INFO_VO_CHANGE = "LOAD_MORE_FEEDBACK_INFO_VO_CHANGE";
    }

    @StringDef({ReceiptInfoModel.EVENT_TYPE_DELETE_ADDRESS, ReceiptInfoModel.EVENT_ADDRESS_INFO_CHANGE})
    public @interface ReceiptInfoModel {
        String EVENT_TYPE_DELETE_ADDRESS = "EVENT_TYPE_DELETE_ADDRESS";
        // Prefixed with ReceiptInfoModel_, whereas EVENT_TYPE_DELETE_ADDRESS in the same group has
        // no prefix.
        String EVENT_ADDRESS_INFO_CHANGE = "ReceiptInfoModel_EVENT_ADDRESS_INFO_CHANGE";
    }

    /**
     * All three values are listed, including the address-list type whose text is shared with
     * AddressManage.
     */
    @StringDef({CheckOrder.EVENT_TYPE_SUBMIT_ORDER_RESULT, CheckOrder.EVENT_TYPE_GET_PAY_INFO, CheckOrder.EVENT_TYPE_GET_ADDRESS_LIST})
    public @interface CheckOrder {
        String EVENT_TYPE_SUBMIT_ORDER_RESULT = "EVENT_TYPE_SUBMIT_ORDER_RESULT";
        String EVENT_TYPE_GET_PAY_INFO = "EVENT_TYPE_GET_PAY_INFO";
        // Same text as AddressManage.EVENT_TYPE_GET_ADDRESS_LIST, so code comparing type strings
        // with equals treats the two as one message type.
        String EVENT_TYPE_GET_ADDRESS_LIST = "EVENT_TYPE_GET_ADDRESS_LIST";
    }


    /**
     * 购物车 通知
     */
    @StringDef({ShopCartModel.SAVE_SHOP_CART_MODEL, ShopCartModel.NOTIFY_SHOP_CART_MODEL,
            ShopCartModel.SUBMIT_ORDER, ShopCartModel.REMOVE_SHOP_CART_MODEL, ShopCartModel.GET_SHOP_CART_MODEL})
    public @interface ShopCartModel {
        // All five cart values are listed in the @StringDef and equal their constant names.
        String SAVE_SHOP_CART_MODEL = "SAVE_SHOP_CART_MODEL";
        String NOTIFY_SHOP_CART_MODEL = "NOTIFY_SHOP_CART_MODEL";
        // The plain text SUBMIT_ORDER is distinct from CheckOrder's
        // EVENT_TYPE_SUBMIT_ORDER_RESULT, so listeners for one do not match the other.
        String SUBMIT_ORDER = "SUBMIT_ORDER";
        String REMOVE_SHOP_CART_MODEL = "REMOVE_SHOP_CART_MODEL";
        String GET_SHOP_CART_MODEL = "GET_SHOP_CART_MODEL";
    }

    /**
     * @某人 关注用户列表通知
     */
    @StringDef({AtSomebodyModel.EVENT_TYPE_FOLLOWS_USERS})
    public @interface AtSomebodyModel {

        String EVENT_TYPE_FOLLOWS_USERS = "EVENT_TYPE_FOLLOWS_USERS";
    }

    /**
     * 地址列表获取 通知
     */
    @StringDef({AddressManage.EVENT_TYPE_GET_ADDRESS_LIST})
    public @interface AddressManage {
        // Equal to CheckOrder.EVENT_TYPE_GET_ADDRESS_LIST; changing only one of the two values
        // would split them into separate message types.
        String EVENT_TYPE_GET_ADDRESS_LIST = "EVENT_TYPE_GET_ADDRESS_LIST";
    }
    /**
     * 订单 继续支付
     */
    @StringDef({OrderPay.GET_ORDER_PAY_INFO, OrderPay.ORDER_INVAILD})
    public @interface OrderPay {
        String GET_ORDER_PAY_INFO = "GET_ORDER_PAY_INFO";
        String ORDER_INVAILD = "ORDER_INVAILD";
    }


    /**
     * 物流信息 通知
     */
    @StringDef({LogisticsInfoModel.LOGISTICS_INFO_CHANGE})
    public @interface LogisticsInfoModel {
        String LOGISTICS_INFO_CHANGE = "LOGISTICS_INFO_CHANGE";
    }

    /**
     * 订单 页面
     */
    @StringDef({OrderList.ORDER_DELETEED, OrderList.ORDER_LIST_CHANGE})
    public @interface OrderList {
        // Neither order-list value carries a prefix, unlike the OrderDetail values, which are
        // prefixed.
        String ORDER_DELETEED = "ORDER_DELETEED";
        String ORDER_LIST_CHANGE = "ORDER_LIST_CHANGE";
    }

    /**
     * 优惠券 页面
     */
    @StringDef({OrderCouponModel.ORDER_COUPON_CHANGE})
    public @interface OrderCouponModel {
        String ORDER_COUPON_CHANGE = "ORDER_COUPON_CHANGE";
    }


    /**
     * 订单详情 页面 OrderDeitail页面改变通知
     */
    @StringDef({OrderDetail.ORDER_DETAIL_CHANGE, OrderDetail.ORDER_STATUS_CHANGE, OrderDetail.ORDER_DETAIL_CANCEL})
    public @interface OrderDetail {
        // All three values carry the OrderDetail_ prefix, which keeps them apart from unprefixed
        // strings such as OrderList's ORDER_LIST_CHANGE.
        String ORDER_DETAIL_CHANGE = "OrderDetail_ORDER_DETAIL_CHANGE";
        String ORDER_STATUS_CHANGE = "OrderDetail_ORDER_STATUS_CHANGE";
        String ORDER_DETAIL_CANCEL = "OrderDetail_ORDER_DETAIL_CANCEL";
    }
}
