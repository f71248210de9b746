/*
 * Shows a list of products, each with its name, first picture, the text of its first topic comment
 * and a read-only star rating from its stats. onCreateViewHolder inflates each row, and the holder
 * injects its views and has the custom views apply their own parameters. onBindViewHolder fills
 * those views and records the position. A tap on the row fetches the product at that recorded
 * position and passes it to the event listener, if one was supplied.
 */
package com.garlerix.mizar.android.ui.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.RatingBar;
import com.garlerix.mizar.android.ui.view.GarleRixImageView;
import com.garlerix.mizar.android.ui.view.GarleRixRelativeLayout;
import com.garlerix.mizar.android.ui.view.GarlerixTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductStatModel;
import com.garlerix.mizar.utils.PicUrlUtils;
import com.garlerix.mizar.utils.interfaces.AdapterEventInterface;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

import java.util.List;

public class MineProCommentAdapter extends BaseGarleRixAdapter<MineProCommentAdapter.ViewHolder, ProductInfoVo, 
                             MineProCommentAdapter.MineProCommentEvent> {

    /**
     * <Copy super construction>
     *
     * @param context
     * @param dataSet
     */
    public MineProCommentAdapter(Context context, Listable<ProductInfoVo> dataSet, MineProCommentEvent mineProCommentEvent) {
        // The listener may be null; the click handler checks it before calling.
        super(context, dataSet, mineProCommentEvent);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Not attached to the parent here, as RecyclerView adds the row when laying it out.
        View itemView = inflater.inflate(R.layout.include_product_comment,viewGroup,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Stored so onItemClick can fetch this row's product later.
        viewHolder.position = i;
        ProductInfoVo productInfoVo = dataSet.get(i);
        String productName = productInfoVo.getProductName();
        viewHolder.tvCommentTitle.setText(productName);
        List<String> productPicUrls = productInfoVo.getProductPicUrls();
        // Only the first picture is shown, in its small size; with no pictures the image is
        // cleared.
        if (productPicUrls!=null&&productPicUrls.size()>0) {
            // The first URL is turned into its small-picture form by PicUrlUtils before loading.
            String productSmallPic = PicUrlUtils.getServerProductSmallPic(productInfoVo.getProductPicUrls().get(0));
            ImageUtils.loadImage(viewHolder.imagePro,productSmallPic);
        } else {
            ImageUtils.loadImage(viewHolder.imagePro, null);
        }
        // getCommentContent may return null, and that value is passed straight to setText.
        viewHolder.tvContent.setText(getCommentContent(productInfoVo));

        ProductStatModel productStatModel = productInfoVo.getProductStat();
        // With no stats, the rating bar is reset to zero stars.
        if (productStatModel!=null) {
            float productHot = productStatModel.getProductPoint();
            // The rating bar gets a fresh wrap-content layout on every bind. Its star size and
            // left/right inner spacing scale with the screen cell measure: a measure of 2 gives
            // 24-unit stars and (int)3.0 = 3 spacing on each side.
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            viewHolder.rbHot.setmClickable(false);// 不可点击
            viewHolder.rbHot.setStarImageSize(12* ScreenCellMeasure.calculateCellMeasureOfScreen(context));
            viewHolder.rbHot.setInnerParams((int)(1.5* ScreenCellMeasure.calculateCellMeasureOfScreen(context)),0, (int)(1.5* ScreenCellMeasure.calculateCellMeasureOfScreen(context)),0);
            viewHolder.rbHot.setLayoutParams(rl);
            // The product point is passed to the bar unchanged as the star value.
            viewHolder.rbHot.setStar(productHot);
            viewHolder.rbHot.setmClickable(false);// 不可点击
        } else {
            viewHolder.rbHot.setStar(0f);
        }

    }

    /**
     * Returns the content of the first topic comment only. It returns null when the list is null
     * or empty, or when its first entry is null; later entries are never checked.
     */
    private String getCommentContent(ProductInfoVo productInfoVo){
        List<TopicCommentVo> topicCommentVoList = productInfoVo.getTopicComments();
        if (topicCommentVoList!=null&&topicCommentVoList.size()>0){
            TopicCommentVo topicCommentVo = topicCommentVoList.get(0);
            if (topicCommentVo!=null){
                return topicCommentVo.getContent();
            }
        }
        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Position from the last bind, read by onItemClick.
         */
        private int position;
        @ViewInject(R.id.rlProductComment)
        private GarleRixRelativeLayout rlProductComment;
        @ViewInject(R.id.rlProductInfo)
        private GarleRixRelativeLayout rlProductInfo;
        @ViewInject(R.id.rlHot)
        private GarleRixRelativeLayout rlHot;
        @ViewInject(R.id.tvContent)
        private GarlerixTextView tvContent;
        @ViewInject(R.id.tvCommentTitle)
        private GarlerixTextView tvCommentTitle;
        @ViewInject(R.id.imagePro)
        private GarleRixImageView imagePro;
        @ViewInject(R.id.rbHot)
        private RatingBar rbHot;

        /**
         * Constructor
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // Injection must come first, because initViewParams calls methods on the injected
            // fields.
            ViewUtils.inject(this, itemView);
            initViewParams();
        }
        /**
         * 初始化UI
         */
        private void initViewParams() {
            // Each listed custom view applies its own initParams once per created row; rbHot is
            // not included here and is set up during bind instead.
            rlProductComment.initParams();
            imagePro.initParams();
            rlProductInfo.initParams();
            rlHot.initParams();
            tvCommentTitle.initParams();
            tvContent.initParams();
        }

        @OnClick(R.id.rlProductComment)
        public void onItemClick(View v) {
            // Without a listener the tap is ignored; otherwise the product is read at the recorded
            // position.
            if (eventInterface != null) {
                ProductInfoVo productInfoVo = dataSet.get(position);
                eventInterface.onItemClick(productInfoVo, position);
            }
        }
    }
    /**
     * 事件接口
     */
    public static interface MineProCommentEvent extends AdapterEventInterface<ProductInfoVo> { }

}
