/*
 * Renders the comment section of a product detail list. It shows a star rating with a bracketed
 * comment count, a flow of comment-feature tags, and up to three comment rows, each inflated and
 * filled by its own ProductCommentHolder. User-name clicks in those rows and the click on the
 * "more" row are relayed to the ProductDetailAdapter.Event from the constructor. Every tag and
 * comment-row view is rebuilt on each initData call. A null item changes nothing at all.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.product.ProductDetailAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.mine.FlowLayout;
import com.garlerix.mizar.android.ui.view.tag.CommonTagView;
import com.garlerix.mizar.android.ui.view.widget.RatingBar;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.product.ProductDetailAdapterDatas;
import com.garlerix.mizar.logic.apimodels.product.ProductStatModel;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailAdapterCommentHolder extends BaseViewEventHolder<ProductDetailAdapterDatas, ProductDetailAdapter.Event> {


    @Bind(R.id.tvExcellentComment)
    XbTextView tvExcellentComment;

    @Bind(R.id.flowLayout)
    FlowLayout flowLayout;

    @Bind(R.id.viewDividerFl)
    XbView viewDividerFl;

    @Bind(R.id.rbProductHot)
    RatingBar rbProductHot;

    @Bind(R.id.tvCommentCount)
    XbTextView tvCommentCount;

    @Bind(R.id.rlExcellentComment)
    XbRelativeLayout rlExcellentComment;

    @Bind(R.id.llCommentInfo)
    XbLinearLayout llCommentInfo;

    @Bind(R.id.rlDivider)
    XbRelativeLayout rlDivider;

    @Bind(R.id.tvSearchMoreProduct)
    XbTextView tvSearchMoreProduct;

    @Bind(R.id.ivRightArrow)
    XbImageView ivRightArrow;

    @Bind(R.id.rlSearchMore)
    XbRelativeLayout rlSearchMore;

    @Bind(R.id.llItemView)
    XbLinearLayout llItemView;

    @BindString(R.string.str_left_bracket)
    String strLeftBracket;//（

    @BindString(R.string.str_right_bracket)
    String strRightBracket;//）

    /**
     * Item from the last non-null initData; rlSearchMoreClick passes it to moreClick.
     */
    private ProductDetailAdapterDatas adapterItemVo;



    public ProductDetailAdapterCommentHolder(View itemView, ProductDetailAdapter.Event event) {
        super(itemView, event);
    }


    /**
     * 初始化数据
     */
    @Override
    public void initData(ProductDetailAdapterDatas adapterItemVo, int pos) {
        if (adapterItemVo != null) {
            this.adapterItemVo = adapterItemVo;

            // The application context, not the item view's, is used to inflate comment rows; tag
            // views are likewise built from the application instance.
            Context context = BaseApplication.getInstance();

            //设置星条,点评数
                ProductStatModel productStatModel = adapterItemVo.getProductStatModel();
                // With no stats, the stars and count label are left unchanged and keep the
                // previous binding's values.
                if (productStatModel != null) {
                    //设置星条
                    rbProductHot.setStar(productStatModel.getProductPoint());

                    //设置点评数
                    String comment = strLeftBracket + productStatModel.getCommentCount() + strRightBracket;
                    tvCommentCount.setText(comment);
                }

            //设置FlowLayout
                ArrayList<String> tagLists = adapterItemVo.getProductCommentFeatures();
                // Tag views from an earlier binding are removed before new ones are added, so tags
                // never pile up across rebinds.
                flowLayout.reset();
                flowLayout.removeAllViews();
                // The divider above the tags is shown or hidden together with the flow layout.
                if (!ListUtil.isEmpty(tagLists)) {
                    viewDividerFl.setVisibility(View.VISIBLE);
                    flowLayout.setVisibility(View.VISIBLE);
                    for (String tagName :tagLists){
                        // One CommonTagView is created per tag, added in list order with the same
                        // background and text color.
                        CommonTagView tagView = new CommonTagView(BaseApplication.getInstance());
                        tagView.initParams(tagName);
                        tagView.setBackground(R.drawable.bg_product_detail_tag);
                        tagView.setTextColor(R.color.col_999999);
                        flowLayout.addView(tagView);
                    }
                }else{
                    flowLayout.setVisibility(View.GONE);
                    viewDividerFl.setVisibility(View.GONE);
                }


            //设置评论item
                llCommentInfo.removeAllViews();

                List<TopicCommentVo> topicCommentVos = adapterItemVo.getTopicCommentVos();
                if (!ListUtil.isEmpty(topicCommentVos)) {
                    int commentSize = topicCommentVos.size();

                    // Caps the rows at three. For example, 5 comments give 3 rows, and 2 comments
                    // give 2 rows.
                    if (commentSize >= 3) {//控制0-3个点评
                        commentSize = 3;
                    }
                    //add comment
                    for (int posi = 0; posi < commentSize; posi++) {
                        // Inflated without attaching so the row gets layout params from
                        // llCommentInfo, then added explicitly after its data is filled.
                        View commentView = LayoutInflater.from(context).inflate(R.layout.adapter_product_detail_comment_cell, llCommentInfo, false);
                        // The outer event is looked up when the user is clicked rather than
                        // captured here, so a null event at click time silently drops the click.
                        ProductCommentHolder productHolder = new ProductCommentHolder(commentView, new ProductCommentHolder.Event() {
                            @Override
                            public void userClick(int userId) {
                                ProductDetailAdapter.Event event = ProductDetailAdapterCommentHolder.this.getEvent();
                                if (event != null) {
                                    event.userNameClick(userId);
                                }
                            }
                        });
                        // The position passed is the row index within this section, from 0 to 2.
                        productHolder.initData(topicCommentVos.get(posi), posi);
                        llCommentInfo.addView(commentView);
                    }
                }
        }
    }


    /**
     * 点击更多评论
     *
     * @param rl
     */
    @OnClick(R.id.rlSearchMore)
    public void rlSearchMoreClick(View rl) {
        ProductDetailAdapter.Event event = getEvent();
        if (event !=  null){
            event.moreClick(adapterItemVo);
        }
    }


}
