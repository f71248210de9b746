/*
 * Builds the topic detail header by stacking one child view per item into a single LinearLayout.
 * initData empties the layout, then walks the items in order. For each item it picks a layout and
 * a sub-holder by the item's type code, fills the sub-holder, and appends the inflated view. Click
 * callbacks from sub-holders are forwarded to the adapter event this holder was built with, read
 * at click time through getEvent.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.base.platform.android.application.BaseApplication;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicDetailAdapterItemVo;
import com.garlerix.mizar.utils.interfaces.TopicDetailAdapterEvent;

public class TopicDetailHeadHolder extends BaseViewEventHolder<Listable<TopicDetailAdapterItemVo>, TopicDetailAdapterEvent> {

    /**
     * Type codes matched against item.getType() in initData. TOPIC_COMMENT is matched but adds no
     * view, and any unlisted code is skipped as well.
     */
    public static final int TOPIC_PICTURE = 1;
    public static final int TOPIC_TEXT = 2;
    public static final int TOPIC_PRODUCT = 3;
    public static final int TOPIC_TITLE = 4;
    public static final int TOPIC_USERINFO = 5;
    public static final int TOPIC_TAG = 6;
    public static final int TOPIC_COMMENT = 7;
    public static final int TOPIC_RECENT_LIKE = 8;
    public static final int TOPIC_COMMENT_TIP = 9;


    /**
     * The same object as the constructor's convertView, kept with its concrete type for
     * removeAllViews and addView.
     */
    private XbLinearLayout llItemView;

    public TopicDetailHeadHolder(XbLinearLayout convertView, TopicDetailAdapterEvent event) {
        super(convertView, event);
        llItemView = convertView;
    }

    @Override
    public void initData(Listable<TopicDetailAdapterItemVo> adapterItemVo, int pos) {

        // size() is compared with < 0, so an empty list still passes: the layout is cleared and
        // the loop runs zero times, leaving it empty.
        if (adapterItemVo == null || adapterItemVo.size() < 0) {
            return;
        }

        int size = adapterItemVo.size();

        // Clearing first keeps a repeated initData from adding a second copy of every child.
        llItemView.removeAllViews();

        TopicDetailAdapterItemVo item;

        for (int i = 0; i < size; i++) {

            item = adapterItemVo.get(i);
            // A null item ends the whole method, so items after it are not shown, while views
            // already added stay.
            if (item == null) {
                return;
            }
            int dataType = item.getType();

            // Each view is inflated with the application context; llItemView is passed as parent
            // only for layout params, and false leaves attaching to the addView below.
            Context context = BaseApplication.getInstance();
            View contentView = null;
            switch (dataType) {
                case TOPIC_PICTURE:
                    contentView = LayoutInflater.from(context).inflate(R.layout.include_topic_detail_photoview, llItemView, false);
                    TopicPictureHolder topicPictureHolder = new TopicPictureHolder(contentView, getEvent());
                    // Besides its single item, the picture holder also receives the whole item
                    // list.
                    topicPictureHolder.setAdapterItemVoList(adapterItemVo);
                    topicPictureHolder.initData(item, i);
                    break;
                case TOPIC_TEXT:
                    contentView = LayoutInflater.from(context).inflate(R.layout.include_topic_detail_content, llItemView, false);
                    TopicContentHolder topicContentHolder = new TopicContentHolder(contentView, getEvent());
                    topicContentHolder.initData(item, i);
                    break;
                case TOPIC_PRODUCT:
                    contentView = LayoutInflater.from(context).inflate(R.layout.include_topic_detail_product, llItemView, false);
                    // Product taps are forwarded to productClick while an event is set; the
                    // product holder receives only item.getProductInfoVo(), not the whole item.
                    TopicDetailProductListHolder startTopicHolder = new TopicDetailProductListHolder(contentView, new TopicDetailProductListHolder.HolderEvent() {
                        @Override
                        public void onItemClick(ProductInfoVo productInfo, int pos) {
                            TopicDetailAdapterEvent adapterEvent = getEvent();
                            if (adapterEvent != null) {
                                adapterEvent.productClick(productInfo);
                            }
                        }
                    });
                    startTopicHolder.initData(item.getProductInfoVo(), i);
                    break;
                case TOPIC_TITLE:
                    contentView = LayoutInflater.from(context).inflate(R.layout.include_topic_detail_title, llItemView, false);
                    TopicTitleHolder topicTitleHolder = new TopicTitleHolder(contentView);
                    topicTitleHolder.initData(item, i);
                    break;
                case TOPIC_USERINFO:
                    contentView = LayoutInflater.from(context).inflate(R.layout.include_topic_detail_userview, llItemView, false);
                    // Avatar taps are forwarded to headClick, but only when an event is set at
                    // click time.
                    TopicUserInfoHolder topicUserInfoHolder = new TopicUserInfoHolder(contentView, new TopicUserInfoHolder.HeadClickInterface() {
                        @Override
                        public void headClick(UserProfileVo userProfileVo) {
                            TopicDetailAdapterEvent adapterEvent = getEvent();
                            if (adapterEvent != null) {
                                adapterEvent.headClick(userProfileVo);
                            }
                        }
                    });
                    topicUserInfoHolder.initData(item, i);
                    break;
                case TOPIC_TAG:
                    contentView = LayoutInflater.from(context).inflate(R.layout.include_topic_detail_tagview, llItemView, false);
                    TopicDetailTagHolder topicDetailTagHolder = new TopicDetailTagHolder(contentView, getEvent());
                    topicDetailTagHolder.initData(item, i);
                    break;
                case TOPIC_RECENT_LIKE:
                    contentView = LayoutInflater.from(context).inflate(R.layout.include_topic_detail_recent_like, llItemView, false);
                    TopicRecentLikeHolder topicRecentLikeHolder = new TopicRecentLikeHolder(contentView);
                    topicRecentLikeHolder.initData(item, i);
                    break;
                case TOPIC_COMMENT_TIP:
                    contentView = LayoutInflater.from(context).inflate(R.layout.include_topic_detail_comment_tip, llItemView, false);
                    TopicCommentTipHolder topicCommentTipHolder = new TopicCommentTipHolder(contentView);
                    topicCommentTipHolder.initData(item, i);
                    break;
                // Comments get no view here: contentView stays null, so nothing is added for this
                // item.
                case TOPIC_COMMENT:

                    break;
            }

            // Only types whose case inflates a layout reach addView. For example, items typed 1,
            // 7, 2 yield two children: the picture view, then the text view.
            if (contentView != null) {
                llItemView.addView(contentView);
            }
        }
    }
}
