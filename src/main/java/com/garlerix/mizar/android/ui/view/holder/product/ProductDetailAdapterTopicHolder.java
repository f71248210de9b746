/*
 * Renders one product-detail row holding up to three topic previews and a "search more" row.
 * initData keeps the row data and clears llTopicInfo. It then inflates one item layout per topic,
 * fills it through a child ProductDetailTopicListHolder and appends it. Each child's events are
 * translated into calls on this holder's ProductDetailAdapter.Event. A click on rlSearchMore hands
 * the stored row data to moreClick.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.community.TopicListAdapter;
import com.garlerix.mizar.android.ui.adapter.product.ProductDetailAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.product.ProductDetailAdapterDatas;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.utils.LayoutParamsUtils;

import java.util.List;

/** <详情介绍与话题列表Holder> */

public class ProductDetailAdapterTopicHolder extends BaseViewEventHolder<ProductDetailAdapterDatas, ProductDetailAdapter.Event> {

    /**
     * Bound fields are package-private so the generated view binder in the same package can assign
     * them.
     */
    @Bind(R.id.tvSearchTag)
    XbTextView tvSearchTag;

    @Bind(R.id.llTopicInfo)
    XbLinearLayout llTopicInfo;

    @Bind(R.id.tvSearchMoreProduct)
    XbTextView tvSearchMoreProduct;

    @Bind(R.id.ivRightArrow)
    XbImageView ivRightArrow;

    @Bind(R.id.rlSearchMore)
    XbRelativeLayout rlSearchMore;

    @Bind(R.id.llItemView)
    XbLinearLayout llItemView;

    //数据保存
    private ProductDetailAdapterDatas adapterItemVo;

    @Override
    public void initData(ProductDetailAdapterDatas adapterItemVo, int pos) {
        // Null data returns before anything is cleared, so a reused row keeps its previous topic
        // children and previously stored data.
        if (adapterItemVo == null) {
            return;
        }
        this.adapterItemVo = adapterItemVo;
        // Items are inflated with the application context, not the row's own context.
        Context context = BaseApplication.getInstance();

        //initView
        llTopicInfo.removeAllViews();
        // The container is emptied before this check, so an empty or null topic list leaves the
        // row with no topic items.
        List<TopicIndexInfoVo> topicIndexInfoVos = adapterItemVo.getTopicIndexInfoVos();
        if (!ListUtil.isEmpty(topicIndexInfoVos)) {
            //最多显示三个
            int tipicSize = topicIndexInfoVos.size();
            // Caps the count at three. For example, five topics gives three items, and two topics
            // gives two.
            if (tipicSize >= 3) {
                tipicSize = 3;
            }
            for (int posi = 0; posi < tipicSize; posi++) {

                // Inflating with llTopicInfo as parent but attachToRoot false gives the item the
                // container's layout params; the view is added explicitly after it is filled.
                View productView = LayoutInflater.from(context).inflate(R.layout.adapter_product_detail_topic_item, llTopicInfo, false);
                // A fresh child holder and event object are built for every topic on every bind;
                // nothing is reused between binds.
                ProductDetailTopicListHolder topicHolder = new ProductDetailTopicListHolder(productView, new TopicListAdapter.Event() {
                    @Override
                    public void onItemClick(TopicIndexInfoVo itemData, int position) {
                        // The event is read when the click happens, not when the child is built,
                        // so it reflects the current event.
                        ProductDetailAdapter.Event event = getEvent();
                        TopicIndexVo topicIndexVo = itemData.getTopicIndexInfo();
                        // A topic click is forwarded only when both an event and topic details
                        // exist; only the topic id is passed on.
                        if (event != null && topicIndexVo != null) {
                            event.topicClick(topicIndexVo.getTopicId());
                        }
                    }

                    // Long clicks on a topic are ignored.
                    @Override
                    public void onItemLongClick(TopicIndexInfoVo itemData, int position) {

                    }

                    // Author-name clicks from the child pass straight through as a user id.
                    @Override
                    public void userNameClick(int userId) {
                        ProductDetailAdapter.Event event = getEvent();
                        if (event != null) {
                            event.userNameClick(userId);
                        }
                    }
                });
                //加入数据
                topicHolder.initData(topicIndexInfoVos.get(posi), posi);
                // The item is appended only after its data is filled, in list order.
                llTopicInfo.addView(productView);
            }
        }
    }


    /**
     * Layout params are initialised once, at construction, rather than on each bind.
     */
    public ProductDetailAdapterTopicHolder(View itemView, ProductDetailAdapter.Event event) {
        super(itemView, event);
        LayoutParamsUtils.init(itemView);

    }

    /**
     * Reports the stored row data. If initData has never received non-null data, moreClick
     * receives null.
     */
    @OnClick(R.id.rlSearchMore)
    public void rlSearchMoreClick(View view){
        ProductDetailAdapter.Event event = getEvent();
        if(event!=null){
            event.moreClick(adapterItemVo);
        }
    }
}
