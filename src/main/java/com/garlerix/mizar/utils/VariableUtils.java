/*
 * Groups integer and string constants used by screens, adapters and messages. Each nested
 * @interface carrying @IntDef lets Android lint check that an int annotated with it receives one
 * of the listed values. With SOURCE retention the annotation is dropped after compiling, and only
 * the plain int constants remain. The nested static classes at the end hold plain constants with
 * no such check. The same number appears in many groups, so a value only means something together
 * with its group.
 */
package com.garlerix.mizar.utils;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定义协议中主用变量的Utils类
 * Define the Utils class of the host variable in the protocol
 */
public class VariableUtils {

    public static final long DATA_VALID_TIME = 3600;
    public static final String FIVE_POINTED_STAR = "☆";

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TagType.PRODUCT, TagType.COUNTRY, TagType.EFFICACITY, TagType.BRAND, TagType.COMPOSITION, TagType.USER_TARGET,
            TagType.OPERATION, TagType.CONTENT, TagType.COMMENT_GREAT})
    public @interface TagType {
        // Numbering starts at 1 here, unlike SearchTopicType, CouponDataType, GroupomDealStatus
        // and AlertActivityType, which start at 0.
        int PRODUCT = 1;
        int COUNTRY = 2;
        int EFFICACITY = 3;
        int BRAND = 4;
        int COMPOSITION = 5;
        int USER_TARGET = 6;
        int OPERATION = 7;
        int CONTENT = 8;
        int COMMENT_GREAT = 9;
    }


    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ProductListType.TOPIC_DETAIL_PRODUCT, ProductListType.PRODUCT_WITH_PRICE, ProductListType.PRODUCT_LIST,
            ProductListType.PRODUCT_COMMENT})
    public @interface ProductListType {
        // PRODUCT_WITH_PRICE holds 4 though the @IntDef list names it second; the list order has
        // no effect on the values.
        int TOPIC_DETAIL_PRODUCT = 1;
        int PRODUCT_LIST = 2;
        int PRODUCT_COMMENT = 3;
        int PRODUCT_WITH_PRICE = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TopicListType.MAIN_PAGE, TopicListType.PRODUCT_DETAIL, TopicListType.USER_MAIN_PAGE})
    public @interface TopicListType {
        int MAIN_PAGE = 1;
        int USER_MAIN_PAGE = 2;
        int PRODUCT_DETAIL = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SearchTopicType.KEYWORD_USER_ORIGINAL, SearchTopicType.KEYWORD_PROFESSIONAL, SearchTopicType.PRODUCT_RELATIVE,
            SearchTopicType.USER_ORIGINAL, SearchTopicType.MAIN_PROFESSIONAL})
    public @interface SearchTopicType {
        // The five values run from 0 to 4 with no gaps, so any other int passed to a parameter
        // annotated with this type is flagged by lint.
        int KEYWORD_USER_ORIGINAL = 0;//关键字搜索达人／用户原创
        int KEYWORD_PROFESSIONAL = 1;//关键字搜索主持／专业
        int PRODUCT_RELATIVE = 2;//产品相关
        int USER_ORIGINAL = 3;//用户原创
        int MAIN_PROFESSIONAL = 4;//主编／专业
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SearchProductType.KEYWORD_PRODUCT_LIST, SearchProductType.USER_COMMENT})
    public @interface SearchProductType {
        int KEYWORD_PRODUCT_LIST = 1;//关键字搜索商品列表
        int USER_COMMENT = 2;//用户评论
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CouponDataType.ALL_COUPON, CouponDataType.CheckOrderActivity})
    public @interface CouponDataType {
        int ALL_COUPON = 0;//所有优惠券
        int CheckOrderActivity = 1;//选择优惠券
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AndroidCustomMessageType.MESSAGE_BUSINESS, AndroidCustomMessageType.MESSAGE_SYSTEM})
    public @interface AndroidCustomMessageType {
        // These are separate from AndroidCustomMessageSubType, whose values 1 and 2 stand for
        // other things.
        int MESSAGE_BUSINESS = 1;
        int MESSAGE_SYSTEM = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AndroidCustomMessageSubType.REPLY_TOPIC_COMMENT, AndroidCustomMessageSubType.REPLY_TOPIC, AndroidCustomMessageSubType.AT_TOPIC,
            AndroidCustomMessageSubType.AT_TOPIC_COMMENT, AndroidCustomMessageSubType.SUPPORT_TOPIC_COMMENT,
            AndroidCustomMessageSubType.SUPPORT_TOPIC, AndroidCustomMessageSubType.NEW_FANS, AndroidCustomMessageSubType.FEED_BACK,
            AndroidCustomMessageSubType.CONTACT_CUSTOMER_SERVICE, AndroidCustomMessageSubType.TOPIC_SEND,
            AndroidCustomMessageSubType.ORDER_STATUS_CHANGE, AndroidCustomMessageSubType.DEALS_ARRIVAL_GOODS,
            AndroidCustomMessageSubType.ACTIVITY_SEND})
    public @interface AndroidCustomMessageSubType {
        // Sub types run from 1 to 13 with no gaps; a new one would take 14 and must also be added
        // to the @IntDef list above, or lint will reject it.
        int REPLY_TOPIC_COMMENT = 1;
        int REPLY_TOPIC = 2;
        int AT_TOPIC = 3;
        int AT_TOPIC_COMMENT = 4;
        int SUPPORT_TOPIC_COMMENT = 5;
        int SUPPORT_TOPIC = 6;
        int NEW_FANS = 7;
        int FEED_BACK = 8;
        int CONTACT_CUSTOMER_SERVICE = 9;
        int TOPIC_SEND = 10;
        int ORDER_STATUS_CHANGE = 11;
        int DEALS_ARRIVAL_GOODS = 12;//团购到货
        int ACTIVITY_SEND = 13;
    }


    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SearchOrderListStatus.NON_PAYMENT, SearchOrderListStatus.UNDERWAY, SearchOrderListStatus.COMPLETED,
            SearchOrderListStatus.ALL_ORDER})
    public @interface SearchOrderListStatus {
        // ALL_ORDER takes 4, after the three specific statuses, rather than a separate 0.
        int NON_PAYMENT = 1;
        int UNDERWAY = 2;
        int COMPLETED = 3;
        int ALL_ORDER = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({BannerType.NOTE, BannerType.TAG, BannerType.PRODUCT, BannerType.H5, BannerType.DEALS, BannerType.SESSION})
    public @interface BannerType {
        // Value 4 is not used in this group; H5 jumps from 3 to 5, so a banner of type 4 matches
        // no constant here.
        int NOTE = 1;//笔记
        int TAG = 2;//标签
        int PRODUCT = 3;//商品
        int H5 = 5;//第三方链接
        int DEALS = 6;//团购商品
        int SESSION = 7;//专辑
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({GroupomDealStatus.NO_UP_LINE, GroupomDealStatus.ALREADY_UP_LINE, GroupomDealStatus.ALREADY_CANCEL})
    public @interface GroupomDealStatus {
        // Unlike OrderPayStatus below, these statuses start at 0 and are checked by lint.
        int NO_UP_LINE = 0;
        int ALREADY_UP_LINE = 1;
        int ALREADY_CANCEL = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AlertActivityType.INDEX_ALERT, AlertActivityType.PRODUCT_ALERT, AlertActivityType.DEAL_ALERT,
            AlertActivityType.ME_ALERT})
    public @interface AlertActivityType {
        // Values run from 0 to 3 with no gaps, the first of them being 0 as in CouponDataType.
        int INDEX_ALERT = 0;//首页弹窗
        int PRODUCT_ALERT = 1;//商品弹窗
        int DEAL_ALERT = 2;//团购商品弹窗
        int ME_ALERT = 3;//“我”此页面弹窗
    }

    /**
     * From here on the groups are plain static classes, so an int parameter meant for them gets no
     * lint check and accepts any value.
     */
    public static class PickerSingleType {
        public static final int SEX = 1;
    }

    public static class SearchType {
        public static final int SEARCH_MAIN = 1;      //首页搜索
        public static final int SEARCH_PTODUCT_LIBRARY = 2; //商品库搜索
    }


    public static class LogisticsItemType {
        /**
         * Zero-based, like ProductDetailAdapterDataType and WelfareSocietyPayAdapterType below.
         */
        public static final int TOP = 0;
        public static final int MIDDLE = 1;
        public static final int BOTTOM = 2;
    }


    public static class ProductDetailAdapterDataType {
        public static final int COMMENT = 0;
        public static final int TOPIC = 1;
    }

    public static class OrderPayStatus {
        /**
         * Runs from 0 to 10 with no gaps; ORDER_WAIT_OFFICIAL_DELIVERY sits at 10, after
         * ORDER_INVALID, so a comparison such as status < ORDER_COMPLETED is false for it (10 <
         * 6).
         */
        public static final int ORDER_PAY_PROCESSING = 0;// 付款处理中
        public static final int ORDER_WAIT_PAY = 1;// 待付款
        public static final int ORDER_WAIT_PURCHASE = 2;// 待采购
        public static final int ORDER_WAIT_WAREHOUSE = 3;// 待入库
        public static final int ORDER_WAIT_DELIVERY = 4;// 待发货
        public static final int ORDER_DELIVERY = 5;// 已发货
        public static final int ORDER_COMPLETED = 6;// 已交易成功
        public static final int ORDER_CLOSED = 7;// 已关闭
        public static final int ORDER_REFUND = 8;// 退款中
        public static final int ORDER_INVALID = 9;// 订单无效
        public static final int ORDER_WAIT_OFFICIAL_DELIVERY = 10;//待官方发货
    }

    public static class WelfareSocietyPayAdapterType {
        /**
         * Four types from 0 to 3; a new type would take 4.
         */
        public static final int HEAD = 0;
        public static final int TOPIC = 1;
        public static final int TITLE = 2;
        public static final int EXPLAIN = 3;
    }
}
