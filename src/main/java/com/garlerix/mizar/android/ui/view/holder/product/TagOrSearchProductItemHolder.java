/*
 * Shows one product row in search or tag results: the image, the name, up to two recommend-tag
 * labels, and all other tags as clickable text in a flow layout. The two fixed labels use their
 * view tag as a Boolean slot-taken flag. initView clears both flags and hides the labels, and
 * initData calls it again on every update before filling the slots in list order. A tap on a
 * flow-layout tag goes to productTagClick. A tap on the row goes to productClick with the id of
 * the item stored at the end of initData.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.community.PreferredSearchResultAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.mine.FlowLayout;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.PictureUrlUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class TagOrSearchProductItemHolder extends BaseViewEventHolder<ProductInfoVo, PreferredSearchResultAdapter.Event> {

    @BindColor(R.color.main)
    int colMain;
    @Bind(R.id.ivProduct)
    XbImageView ivProduct;
    @Bind(R.id.tvProductName)
    XbTextView tvProductName;
    @Bind(R.id.tagFlowLayout)
    FlowLayout tagFlowLayout;
    @Bind(R.id.tvRecommendTag1)
    XbTextView tvRecommendTag1;
    @Bind(R.id.rlDivider)
    XbRelativeLayout rlDivider;
    @Bind(R.id.tvRecommendTag2)
    XbTextView tvRecommendTag2;
    @Bind(R.id.rlProductInfo)
    XbRelativeLayout rlProductInfo;
    @Bind(R.id.rlItemView)
    XbRelativeLayout rlItemView;

    /**
     * Item from the latest initData, null until the first update. rlItemView reads its id.
     */
    private ProductInfoVo data;

    public TagOrSearchProductItemHolder(@NonNull View itemView, @NonNull PreferredSearchResultAdapter.Event event) {
        super(itemView, event);

        initView();
    }

    /**
     * Resets both recommend slots to hidden and not taken. initData casts the Boolean set here
     * back, and unboxing a missing tag would fail, so this must run before any tag is placed.
     */
    public void initView() {
        tvRecommendTag1.setVisibility(View.GONE);
        tvRecommendTag1.setTag(false);
        tvRecommendTag2.setVisibility(View.GONE);
        tvRecommendTag2.setTag(false);
    }

    @Override
    public void initData(final ProductInfoVo data, int position) {
        // There is no null check: data must be non-null, because its methods are called right
        // away.
        List<String> productPicUrls = data.getProductPicUrls();
        if (!ListUtil.isEmpty(productPicUrls)) {
            // Only the first picture is shown, through its small-size server URL. An empty or
            // missing list clears the image instead.
            String productPicUrl = PictureUrlUtils.getServerProductSmallPic(data.getProductPicUrls().get(0));
            ImageUtils.loadImage(ivProduct, productPicUrl);
        } else {
            ImageUtils.loadImage(ivProduct, null);
        }

        tvProductName.setText(data.getProductName());

        // The flow layout and both slots are cleared before refilling, so a reused row keeps no
        // tags or labels from the previous product.
        tagFlowLayout.reset();
        tagFlowLayout.removeAllViews();
        initView();

        List<TagInfoVo> tagInfoVos = new ArrayList<>();

        TagInfoVo tagInfoVo1 = new TagInfoVo();
        tagInfoVo1.setTagType(7);
        tagInfoVo1.setTagName("美亚销量冠军");
        tagInfoVos.add(tagInfoVo1);

        TagInfoVo tagInfoVo2 = new TagInfoVo();
        tagInfoVo2.setTagType(7);
        tagInfoVo2.setTagName("营养师推荐");
        tagInfoVos.add(tagInfoVo2);

        TagInfoVo tagInfoVo3 = new TagInfoVo();
        tagInfoVo3.setTagType(7);
        tagInfoVo3.setTagName("美亚销量冠军11");
        tagInfoVos.add(tagInfoVo3);

        TagInfoVo tagInfoVo4 = new TagInfoVo();
        tagInfoVo4.setTagType(7);
        tagInfoVo4.setTagName("美亚销量冠军11");
        tagInfoVos.add(tagInfoVo4);

        tagInfoVos.add(tagInfoVo4);
        tagInfoVos.add(tagInfoVo4);
        tagInfoVos.add(tagInfoVo4);
        tagInfoVos.add(tagInfoVo4);
        tagInfoVos.add(tagInfoVo4);

        if (!ListUtil.isEmpty(tagInfoVos)) {
            for (final TagInfoVo tagInfoVo : tagInfoVos) {
                // recommend tags fill the two fixed slots, other tags go into the flow layout
                if (tagInfoVo.getTagType() == 7) {
                    // The first recommend tag takes slot 1, the second takes slot 2, and any later
                    // ones are dropped. With four recommend tags, for example, only the first two
                    // names are shown.
                    boolean isSetTag1 = (boolean) tvRecommendTag1.getTag();
                    if (!isSetTag1) {
                        tvRecommendTag1.setText(tagInfoVo.getTagName());
                        tvRecommendTag1.setTag(true);
                        tvRecommendTag1.setVisibility(View.VISIBLE);
                    } else {
                        boolean isSetTag2 = (boolean) tvRecommendTag2.getTag();
                        if (!isSetTag2) {
                            tvRecommendTag2.setText(tagInfoVo.getTagName());
                            tvRecommendTag2.setTag(true);
                            tvRecommendTag2.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Every non-recommend tag becomes a new text view, set up by initTextSize(26,
                    // true) and given the main color. Its right margin is whatever
                    // templateTransSize2Current returns for 20.0.
                    XbTextView tvTag = new XbTextView(BaseApplication.getInstance());
                    int imgMargin = LayoutParamsUtils.templateTransSize2Current(20.0);
                    tvTag.initTextSize(26, true);
                    tvTag.setTextColor(colMain);
                    tvTag.setText(tagInfoVo.getTagName());

                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // The listener captures the final loop variable, so each text view reports its
                    // own tag.
                    tvTag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getEvent().productTagClick(tagInfoVo);
                        }
                    });

                    layoutParams.rightMargin = imgMargin;
                    tvTag.setLayoutParams(layoutParams);
                    // Tags are appended in list order, so their order in the flow layout matches
                    // the list.
                    tagFlowLayout.addView(tvTag);
                }
            }
        }

        // Stored after all views are filled. rlItemView reads the product id from it.
        this.data = data;
    }

    @OnClick(R.id.rlItemView)
    public void rlItemView(View v) {
        PreferredSearchResultAdapter.Event event = getEvent();
        // Only positive product ids are reported. An id of 0 or below, or a missing listener,
        // turns the tap into a no-op.
        int productId = data.getId();
        if (event != null && productId > 0) {
            event.productClick(productId);
        }
    }
}
