/*
 * Binds ranked product rows in a RecyclerView list. Each ProductRankVo supplies a product part
 * (picture, rating, review count, price and name) and a topic comment part (text and author
 * avatar). onCreateViewHolder inflates the row layout, and onBindViewHolder lays out and fills
 * each child view, computing every dimension in pixels as a design unit times the screen cell
 * measure. A null rank entry, product or comment only logs a warning, and that part of the row is
 * not bound. The holder records its bound position so its click handlers can look the entry up
 * again in the inherited dataSet and report it through the inherited eventInterface.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.RatingBar;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductRankVo;
import com.garlerix.mizar.logic.apimodels.product.ProductStatModel;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.PicUrlUtils;
import com.garlerix.mizar.utils.interfaces.AdapterEventInterface;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

/**
 * Description: ProductsBottomAdapter
 *
 */
public class ProductsBottomAdapter extends BaseGarleRixAdapter<ProductsBottomAdapter.ViewHolder, ProductRankVo, ProductsBottomAdapter.ProductsBottomAdapterEvent>{
    /**
     * dataSet, inflater, context and eventInterface are used below but not declared in this class,
     * so they come from BaseGarleRixAdapter. The constructor only passes its arguments to it.
     */
    public ProductsBottomAdapter(Context context, Listable<ProductRankVo> dataSet, ProductsBottomAdapterEvent productsBottomAdapterEvent) {
        super(context, dataSet, productsBottomAdapterEvent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.products_list_content_cell_1, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Stored so that the ViewHolder click handlers know which dataSet entry the row currently
        // shows. Every rebind overwrites it.
        holder.position = position;

        final ProductRankVo productRankVo = dataSet.get(position);

        if (productRankVo != null) {
            // 主题和商品信息
            final ProductInfoVo productInfoVo = productRankVo.getProductInfos();
            final TopicCommentVo topicCommentVo = productRankVo.getTopicComments();
            // top
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(80 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
            // The top strip is 80 units tall, for example 120 px at a screen cell measure of 1.5.
            // It is sized before the productInfoVo check, so it applies to every non-null entry.
            holder.topLinearLayout.setLayoutParams(linearLayoutParams);

            // 商品信息
            if (productInfoVo != null) {

                // Only the first picture URL is used, converted to its small server variant. The
                // image view is sized and loaded only when the picture list and the resulting URL
                // are both non-empty.
                if (productInfoVo.getProductPicUrls() != null && !productInfoVo.getProductPicUrls().isEmpty()) {
                    String productUrl = PicUrlUtils.getServerProductSmallPic(productInfoVo.getProductPicUrls().get(0));
                    // productView
                    if (productUrl != null && !productUrl.isEmpty()) {
                        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((int) (60 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (60 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
                        imageParams.setMargins((int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
                        holder.productImageView.setLayoutParams(imageParams);
                        ImageUtils.loadImage(holder.productImageView, productUrl);
                    }
                }

                // favouriteRatingBar
                LinearLayout.LayoutParams ratingBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ratingBarParams.gravity = Gravity.CENTER_VERTICAL;
                // The rating bar is display-only. It uses 12-unit stars with 1.5 units of
                // horizontal inner spacing on each side.
                holder.favouriteRatingBar.setmClickable(false);
                holder.favouriteRatingBar.setStarImageSize(12 * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
                holder.favouriteRatingBar.setInnerParams((int) (1.5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0, (int) (1.5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0);
                holder.favouriteRatingBar.setLayoutParams(ratingBarParams);

                ProductStatModel model = productInfoVo.getProductStat();

                // The star value is set from the product point only when the product stat exists.
                if (model != null) {
                    final float point = model.getProductPoint();
                    holder.favouriteRatingBar.setStar(point);
                }
                // reviewTextView
                LinearLayout.LayoutParams commentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                commentParams.gravity = Gravity.BOTTOM;
                commentParams.setMargins((int)(10* ScreenCellMeasure.calculateCellMeasureOfScreen(context)),0,0,0);
                holder.reviewTextView.setGravity(Gravity.BOTTOM);
                holder.reviewTextView.setLayoutParams(commentParams);
                holder.reviewTextView.setPadding((int)(5* ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0, 0, 0);
                holder.reviewTextView.setTextColor(0xffa5a5a5);
                holder.reviewTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (13 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
                // With a stat, the text is the comment count followed by a reviews suffix. Without
                // one, a fixed no-reviews text is shown.
                if (productInfoVo.getProductStat() != null) {
                    holder.reviewTextView.setText(String.valueOf(productInfoVo.getProductStat().getCommentCount()) + "人评价");
                } else {
                    holder.reviewTextView.setText("暂无评价");
                }

                // priceTextView
                LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                holder.priceTextView.setGravity(Gravity.BOTTOM);
                holder.priceTextView.setLayoutParams(priceParams);
                holder.priceTextView.setTextColor(0xff262525);
                holder.priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (13 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
                // A non-null price is shown after a reference-price prefix. A null price shows a
                // fixed no-price text.
                if (productInfoVo.getPrice() != null) {
                    holder.priceTextView.setText("参考价 ￥ " + productInfoVo.getPrice());
                } else {
                    holder.priceTextView.setText("暂无参考价！");
                }
                // nameTextView
                final String name = productInfoVo.getProductName();
                LinearLayout.LayoutParams proInfoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                holder.nameTextView.setLayoutParams(proInfoParams);
                // 字体颜色
                holder.nameTextView.setTextColor(0xff262525);
                // The name uses 15 units, larger than the 13 units used for the review, price and
                // content texts.
                holder.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (15 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
                holder.nameTextView.setText(name);
                // dividerView 分割线
                LinearLayout.LayoutParams dividerViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (1 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
                dividerViewParams.setMargins((int) (6 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0, (int) (6 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0);
                holder.dividerView.setLayoutParams(dividerViewParams);
                // bottom
                LinearLayout.LayoutParams bottomLinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(60 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
                // The bottom strip is 60 units tall.
                holder.bottomLinearLayout.setLayoutParams(bottomLinearLayoutParams);
            } else {
                // Only a warning is logged. None of the product views above are touched for this
                // entry.
                Logger.w("productInfoVo is null");
            }
            // 主题和评论信息
            if (topicCommentVo != null) {

                String content = topicCommentVo.getContent();
                // contentTextView
                LinearLayout.LayoutParams contentTextViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                holder.contentTextView.setGravity(Gravity.CENTER_VERTICAL);
                holder.contentTextView.setLayoutParams(contentTextViewParams);
                holder.contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (13 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
                holder.contentTextView.setText(content);
                // iconImageView
                LinearLayout.LayoutParams iconImageViewParams = new LinearLayout.LayoutParams((int) (30 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (30 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
                iconImageViewParams.setMargins((int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
                holder.iconImageView.setLayoutParams(iconImageViewParams);
                // The avatar view is first loaded with a null URL. If neither avatar source below
                // applies, this null load is the only one made for the row.
                ImageUtils.loadImage(holder.iconImageView, null);
                // User info takes priority. When it exists, its avatar is loaded only if
                // non-empty, and the comment's own avatar is not consulted. The comment avatar is
                // used only when user info is null.
                if (topicCommentVo.getUserInfo() != null) {
                    String iconUrl = topicCommentVo.getUserInfo().getAvatar();
                    if (iconUrl != null && !iconUrl.isEmpty()) {
                        ImageUtils.loadImage(holder.iconImageView, iconUrl);
                    }
                } else if (topicCommentVo.getAvatar() != null) {
                    String iconUrl = topicCommentVo.getAvatar();
                    ImageUtils.loadImage(holder.iconImageView, iconUrl);
                }
            } else {
                Logger.w("topicCommentVo is null");
            }
        } else {
            Logger.w("productRankVo is null");
        }

        LinearLayout.LayoutParams itemDividerlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(1*ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
        // The row divider sits outside every null check, so it is sized even for a null entry.
        holder.itemDividerView.setLayoutParams(itemDividerlayoutParams);

    }

    /**
     * A non-static inner class, so its click handlers can reach the adapter's dataSet and
     * eventInterface.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public int position;

        @ViewInject(R.id.linearlayout)
        LinearLayout rlAllView;

        @ViewInject(R.id.productImageView)
        ImageView productImageView;
        @ViewInject(R.id.nameTextView)
        TextView nameTextView;
        @ViewInject(R.id.reviewTextView)
        TextView reviewTextView;
        @ViewInject(R.id.priceTextView)
        TextView priceTextView;
        @ViewInject(R.id.iconImageView)
        CircularImageView iconImageView;
        @ViewInject(R.id.contentTextView)
        TextView contentTextView;
        @ViewInject(R.id.favouriteRatingBar)
        RatingBar favouriteRatingBar;
        @ViewInject(R.id.lineTop)
        LinearLayout topLinearLayout;
        @ViewInject(R.id.lineBottom)
        LinearLayout bottomLinearLayout;

        @ViewInject(R.id.divider_view)
        View dividerView;
        @ViewInject(R.id.item_divider_view)
        View itemDividerView;

        public ViewHolder(View itemView) {
            super(itemView);
            // xUtils ViewUtils.inject fills the @ViewInject fields from itemView and wires the
            // @OnClick methods below. Without it every view field stays null.
            ViewUtils.inject(this, itemView);
        }

        @OnClick(R.id.rl_all_view)
        public void rlAllViewOnClick(View view) {
            // Reports the entry and position recorded by the most recent bind.
            if (eventInterface != null) {
                eventInterface.onItemClick(dataSet.get(position), position);
            }
        }
        @OnClick(R.id.iconImageView)
        public void iconImageViewOnClick(View view) {
            // The callback fires only when the entry's topic comment has user info. An avatar that
            // came from the comment itself gives no callback.
            if (eventInterface != null) {
                ProductRankVo productRankVo = dataSet.get(position);
                TopicCommentVo topicCommentVo = productRankVo.getTopicComments();
                if (topicCommentVo != null) {
                    UserProfileVo userProfileVo = topicCommentVo.getUserInfo();
                    if (userProfileVo != null) {
                        int id = userProfileVo.getId();
                        eventInterface.iconImageViewOnClick(id);
                    }
                }
            }
        }
    }


    /**
     * Adds an avatar-tap callback carrying the commenting user's id to the item callbacks
     * inherited from AdapterEventInterface.
     */
    public static interface ProductsBottomAdapterEvent extends AdapterEventInterface<ProductRankVo> {
        void iconImageViewOnClick(int userId);
    }
}
