/*
 * Fills the product detail header from a ProductInfoVo and forwards its four taps to a
 * caller-supplied Event. initData stores the product in data, writes each section's text, and
 * shows or hides each section row depending on whether its source field is empty. It then derives
 * two divider visibilities from the rows it has just set, so those checks must stay after the row
 * updates. The click handlers read data and the bound event, so a tap before any non-null initData
 * does nothing. The image tap builds a Bundle of large picture URLs for the caller.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.base.platform.utils.java.ListUtil;
import com.base.view.view.photoview.ImageInfo;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.community.CollapsibleTextView;
import com.garlerix.mizar.android.ui.view.holder.BaseHolderEvent;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.photoview.PhotoView;
import com.garlerix.mizar.android.ui.view.widget.RatingBar;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductStatModel;
import com.garlerix.mizar.logic.uimodels.welfare.PicScaleModel;
import com.garlerix.mizar.utils.HtmlUtils;
import com.garlerix.mizar.utils.PictureUrlUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The type parameters bind the holder to ProductInfoVo as its item type and to Event as its
 * callback type, and both are handed to BaseViewEventHolder.
 */
public class ProductDetailHead extends BaseViewEventHolder<ProductInfoVo, ProductDetailHead.Event> {

    @Bind(R.id.ivProduct)
    PhotoView ivProduct;
    @Bind(R.id.tvPicCount)
    XbTextView tvPicCount;
    @Bind(R.id.tvProductName)
    XbTextView tvProductName;
    @Bind(R.id.tvFunction)
    XbTextView tvFunction;
    @Bind(R.id.rbProductHot)
    RatingBar rbProductHot;
    @Bind(R.id.tvCommentCount)
    XbTextView tvCommentCount;
    @Bind(R.id.rlProductHot)
    XbRelativeLayout rlProductHot;
    @Bind(R.id.tvProductPriceTip)
    XbTextView tvProductPriceTip;
    @Bind(R.id.tvProductPrice)
    XbTextView tvProductPrice;
    @Bind(R.id.iclProductCell)
    XbRelativeLayout iclProductCell;
    @Bind(R.id.viewDivierProductCell)
    XbView viewDivierProductCell;
    @Bind(R.id.tvMainEffectsTip)
    XbTextView tvMainEffectsTip;
    @Bind(R.id.tvMainEffects)
    XbTextView tvMainEffects;
    @Bind(R.id.rlMainEffects)
    XbRelativeLayout rlMainEffects;
    @Bind(R.id.tvFitCrowdTip)
    XbTextView tvFitCrowdTip;
    @Bind(R.id.tvFitCrowd)
    XbTextView tvFitCrowd;
    @Bind(R.id.rlFitCrowd)
    XbRelativeLayout rlFitCrowd;
    @Bind(R.id.viewDividerFitCrowd)
    XbView viewDividerFitCrowd;
    @Bind(R.id.tvMainComponentTip)
    XbTextView tvMainComponentTip;
    @Bind(R.id.tvMainComponent)
    XbTextView tvMainComponent;
    @Bind(R.id.rlMainComponent)
    XbRelativeLayout rlMainComponent;
    @Bind(R.id.tvEffectsUnscramble)
    XbTextView tvEffectsUnscramble;
    @Bind(R.id.ivEffectsUnscrambleRight)
    XbImageView ivEffectsUnscrambleRight;
    @Bind(R.id.rlEffectsUnscramble)
    XbRelativeLayout rlEffectsUnscramble;
    @Bind(R.id.tvHengping)
    XbTextView tvHengping;
    @Bind(R.id.ivHengpingRight)
    XbImageView ivHengpingRight;
    @Bind(R.id.rlHengping)
    XbRelativeLayout rlHengping;
    @Bind(R.id.viewDividerHengping)
    XbView viewDividerHengping;
    @Bind(R.id.tvProductIntroduceTip)
    XbTextView tvProductIntroduceTip;
    @Bind(R.id.viewDividerProductIntroduce)
    XbView viewDividerProductIntroduce;
    @Bind(R.id.tvProductIntroduce)
    CollapsibleTextView tvProductIntroduce;
    @Bind(R.id.rlProductIntroduce)
    XbRelativeLayout rlProductIntroduce;
    @Bind(R.id.viewDividerProductIntroduceBelow)
    XbView viewDividerProductIntroduceBelow;
    @Bind(R.id.tvProductExplainTip)
    XbTextView tvProductExplainTip;
    @Bind(R.id.rlProductExplain)
    XbRelativeLayout rlProductExplain;
    @Bind(R.id.tvUsageDosageTip)
    XbTextView tvUsageDosageTip;
    @Bind(R.id.tvUsageDosage)
    XbTextView tvUsageDosage;
    @Bind(R.id.rlUsageDosage)
    XbRelativeLayout rlUsageDosage;
    @Bind(R.id.tvSpendDayTip)
    XbTextView tvSpendDayTip;
    @Bind(R.id.tvSpendDay)
    XbTextView tvSpendDay;
    @Bind(R.id.rlSpendDay)
    XbRelativeLayout rlSpendDay;
    @Bind(R.id.tvCautionCrowdTip)
    XbTextView tvCautionCrowdTip;
    @Bind(R.id.tvCautionCrowd)
    XbTextView tvCautionCrowd;
    @Bind(R.id.rlCautionCrowd)
    XbRelativeLayout rlCautionCrowd;
    @Bind(R.id.tvMoreInfoTip)
    XbTextView tvMoreInfoTip;
    @Bind(R.id.tvMoreInfo)
    XbTextView tvMoreInfo;
    @Bind(R.id.ivMoreInfoRight)
    XbImageView ivMoreInfoRight;
    @Bind(R.id.rlMoreInfo)
    XbRelativeLayout rlMoreInfo;

    /**
     * Holds the last product given to initData and stays null until a non-null product arrives.
     * The click handlers use it as their readiness check. A later null argument leaves both this
     * field and the views unchanged.
     */
    private ProductInfoVo data;

    /**
     * These resource strings are filled by the binder at bind time and serve as prefixes and
     * wrappers when building display text.
     */
    @BindString(R.string.str_price)
    String strPrice;
    @BindString(R.string.str_left_bracket)
    String strLeftBracket;
    @BindString(R.string.str_right_bracket)
    String strRightBracket;
    @BindString(R.string.str_effects_unscramble)
    String strEffectsUnscramble;
    @BindString(R.string.str_product_hengping)
    String strProductHengping;
    @BindString(R.string.str_gong)
    String strGong;
    @BindString(R.string.str_picture_count_tip)
    String strPictureCountTip;

    /**
     * event may be null, and each click handler checks getEvent() before using it.
     */
    public ProductDetailHead(View itemView, Event event) {
        super(itemView, event);
    }

    @Override
    public void initData(ProductInfoVo productInfoVo, int pos) {

        // A null product returns before anything is written, so the views keep whatever an earlier
        // call showed.
        if (null == productInfoVo) {
            return;
        }

        data = productInfoVo;
        //产品名称
        tvProductName.setText(productInfoVo.getProductName());

        //产品图片
        List<String> productUrls = productInfoVo.getProductPicUrls();
        if (!ListUtil.isEmpty(productUrls)) {

            // Only the first URL is loaded, at its middle size. If getPicScaleModel returns null
            // the image is skipped, but the count is still set.
            PicScaleModel picScaleModel = PictureUrlUtils.getPicScaleModel(productUrls.get(0));
            if (null != picScaleModel) {
                String middlePicUrl = picScaleModel.getMiddlePic();
                ImageUtils.loadImage(ivProduct, middlePicUrl);
            }

            // The count covers all URLs, including ones without a usable scale model. For example,
            // three URLs give strGong + 3 + strPictureCountTip.
            String picCount = strGong+productUrls.size()+strPictureCountTip;
            tvPicCount.setText(picCount);
        }

        //简单描述，功能
        String recommendDesc = productInfoVo.getRecommendDesc();
        if (!TextUtils.isEmpty(recommendDesc)) {
            tvFunction.setText(recommendDesc);
            tvFunction.setVisibility(View.VISIBLE);
        } else {
            tvFunction.setVisibility(View.GONE);
        }

        //产品价格
        BigDecimal price = productInfoVo.getPrice();
        // With no price, the no-price text is shown.
        if (null != price) {
            // Rounds half up to two places, so 12.345 becomes 12.35 and 9 becomes 9.00 before
            // strPrice is prefixed.
            BigDecimal bdPrice = price.setScale(2, BigDecimal.ROUND_HALF_UP);
            String priceStr = strPrice + bdPrice;

            if (null != productInfoVo.getPrice()) {
                tvProductPrice.setText(priceStr);
            } else {
                tvProductPrice.setText("暂无参考价！");
            }
        } else {
            tvProductPrice.setText("暂无参考价！");
        }


        //产品热度信息
        ProductStatModel productStatModel = productInfoVo.getProductStat();
        // Without stat data, the rating bar and comment count keep their earlier values. With 42
        // comments, the text is strLeftBracket + 42 + strRightBracket.
        if (null != productStatModel) {
            //评价
            rbProductHot.setStar(productStatModel.getProductPoint());
            String comment = strLeftBracket + productStatModel.getCommentCount() + strRightBracket;
            tvCommentCount.setText(comment);
        }

        //主要功效
        List<TagInfoVo> mainEfficacities = productInfoVo.getMainEfficacities();
        boolean mainEfficaceEmpty = ListUtil.isEmpty(mainEfficacities);
        rlMainEffects.setVisibility(mainEfficaceEmpty ? View.GONE : View.VISIBLE);
        if (!mainEfficaceEmpty) {
            StringBuffer sb = new StringBuffer();
            for (TagInfoVo tagInfo : mainEfficacities) {
                // Each tag name is trimmed and followed by two tab characters, including after the
                // last one. So tags A and B give A, two tabs, B, two tabs.
                sb.append(tagInfo.getTagName().trim()).append("\t\t");
            }
            tvMainEffects.setText(String.valueOf(sb));
        }

        //主要配方
        List<TagInfoVo> mainCompositons = productInfoVo.getMainCompositons();
        boolean mainCompositonsEmpty = ListUtil.isEmpty(mainCompositons);
        rlMainComponent.setVisibility(mainCompositonsEmpty ? View.GONE : View.VISIBLE);
        // These two rows first follow the composition list. Inside the branch below, each row is
        // set again by its own topic id, so when compositions exist a row shows only if its id is
        // above zero.
        rlHengping.setVisibility(mainCompositonsEmpty ? View.GONE : View.VISIBLE);
        rlEffectsUnscramble.setVisibility(mainCompositonsEmpty ? View.GONE : View.VISIBLE);
        if (!mainCompositonsEmpty) {
            StringBuffer sb = new StringBuffer();
            for (TagInfoVo tagInfo : mainCompositons) {
                sb.append(tagInfo.getTagName().trim()).append("\t\t");
            }
            tvMainComponent.setText(String.valueOf(sb));

            // Only the first composition tag's name, untrimmed, prefixes both link labels.
            String maiinTagName = mainCompositons.get(0).getTagName();//主要配方组名称

            int primaryCompositonTagAnalysisTopicId = productInfoVo.getPrimaryCompositonTagAnalysisTopicId();
            // A zero or negative id hides the row, which also decides whether
            // effectsUnscrambleClick can be reached.
            if(primaryCompositonTagAnalysisTopicId>0){
                tvEffectsUnscramble.setText(maiinTagName + strEffectsUnscramble); //成分解密
                rlEffectsUnscramble.setVisibility(View.VISIBLE);
            } else {
                rlEffectsUnscramble.setVisibility(View.GONE);
            }

            int primaryCompositonTagProductEvaluationTopicId = productInfoVo.getPrimaryCompositonTagProductEvaluationTopicId();
            if(primaryCompositonTagProductEvaluationTopicId>0){
                tvHengping.setText(maiinTagName + strProductHengping); //产品横评
                rlHengping.setVisibility(View.VISIBLE);
            } else {
                rlHengping.setVisibility(View.GONE);
            }

        }

        //适合群体
        List<TagInfoVo> groupSuggestions = productInfoVo.getGroupSuggestions();
        boolean groupSuggestionsEmpty = ListUtil.isEmpty(groupSuggestions);
        rlFitCrowd.setVisibility(groupSuggestionsEmpty ? View.GONE : View.VISIBLE);
        if (!groupSuggestionsEmpty) {
            StringBuffer sb = new StringBuffer();
            for (TagInfoVo tagInfo : groupSuggestions) {
                sb.append(tagInfo.getTagName().trim()).append("\t\t");
            }
            tvFitCrowd.setText(String.valueOf(sb));
        }

        // This check reads visibilities set just above, so it must run after the three row
        // updates. Placed earlier, it would see the states left by the previous product.
        if(rlMainEffects.getVisibility() == View.GONE &&
                rlMainComponent.getVisibility() == View.GONE &&
                rlFitCrowd.getVisibility() == View.GONE){

            viewDividerFitCrowd.setVisibility(View.GONE);
        }else{
            viewDividerFitCrowd.setVisibility(View.VISIBLE);
        }

        // When compositions are empty, both rows were already hidden together with the composition
        // row, so this divider hides too.
        if( rlHengping.getVisibility() == View.GONE &&
                rlEffectsUnscramble.getVisibility() == View.GONE){

            viewDividerHengping.setVisibility(View.GONE);
        }else{
            viewDividerHengping.setVisibility(View.VISIBLE);
        }

        //产品简介
        Spanned spanned = HtmlUtils.fromHtml(productInfoVo.getBriefDesc());
        // Only the trimmed plain string of the converted HTML reaches setDesc, so styling from the
        // markup is dropped. An empty result hides the row and the divider below it together.
        if (!TextUtils.isEmpty(spanned)) {
            tvProductIntroduce.setDesc(String.valueOf(spanned).trim());
            rlProductIntroduce.setVisibility(View.VISIBLE);
            viewDividerProductIntroduceBelow.setVisibility(View.VISIBLE);
        } else {
            viewDividerProductIntroduceBelow.setVisibility(View.GONE);
            rlProductIntroduce.setVisibility(View.GONE);
        }

        //建议用法
        String suggestedUse = productInfoVo.getSuggestedUse();
        // A whitespace-only value is not empty to TextUtils, so the row shows with blank text
        // after trimming.
        if (!TextUtils.isEmpty(suggestedUse)) {
            tvUsageDosage.setText(suggestedUse.trim());
            rlUsageDosage.setVisibility(View.VISIBLE);
        } else {
            rlUsageDosage.setVisibility(View.GONE);
        }

        //日均花费
        BigDecimal averagePrice = productInfoVo.getAveragePrice();
        // Zero or negative averages hide the row. The value is shown unrounded, with strPrice
        // before it and the literal 元 after it, so 1.5 gives strPrice + "1.5元".
        if (averagePrice != null && averagePrice.doubleValue() > 0) {
            String spendDay = strPrice + productInfoVo.getAveragePrice() + "元";
            tvSpendDay.setText(spendDay);
            rlSpendDay.setVisibility(View.VISIBLE);
        } else {
            rlSpendDay.setVisibility(View.GONE);
        }

        //注意人群
        String cautionCrowd = productInfoVo.getAllergicPeople();
        if (!TextUtils.isEmpty(cautionCrowd)) {
            tvCautionCrowd.setText(cautionCrowd.trim());
            rlCautionCrowd.setVisibility(View.VISIBLE);
        } else {
            rlCautionCrowd.setVisibility(View.GONE);
        }

        //更多信息
        String ingredients = productInfoVo.getIngredients();
        // Only the presence of ingredients matters here, and moreInfoClick passes the text itself
        // on.
        if (!TextUtils.isEmpty(ingredients)) {
            rlMoreInfo.setVisibility(View.VISIBLE);
        } else {
            rlMoreInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the picture Bundle. getBundle returns null when the product has no pictures, and
     * that null is passed to ivProductClick as is.
     */
    @OnClick(R.id.ivProduct)
    public void productClick(View v) {
        Event event = getEvent();
        if (null != event && null != data) {
            event.ivProductClick(getBundle());
        }
    }

    /**
     * Collects the big-size URL of each picture whose scale model and big URL both exist, skipping
     * the rest. Each kept URL is paired with ivProduct's current info, so imgs and infos stay the
     * same length, and info holds that same view info. Returns null for an empty list. With three
     * URLs where one has no big size, imgs and infos get two entries each.
     */
    private Bundle getBundle() {
        Bundle bundle = null;
        List<String> picUrls = data.getProductPicUrls();
        ArrayList<String> imgUrls = new ArrayList<>();
        ArrayList<ImageInfo> imgInfos = new ArrayList<>();
        if (!ListUtil.isEmpty(picUrls)) {
            bundle = new Bundle();
            for (String url : picUrls) {
                PicScaleModel picModel = PictureUrlUtils.getPicScaleModel(url);
                if (null != picModel) {
                    String bigUrl = picModel.getBigPic();
                    if (!TextUtils.isEmpty(bigUrl)) {
                        imgUrls.add(bigUrl);
                        imgInfos.add(this.ivProduct.getInfo());
                    }
                }
            }
            bundle.putStringArrayList("imgs", imgUrls);
            bundle.putParcelableArrayList("infos", imgInfos);
            bundle.putParcelable("info", this.ivProduct.getInfo());
        }
        return bundle;
    }

    /**
     * Passes the stored topic id unchanged. initData hides this row when the id is zero or less.
     */
    @OnClick(R.id.rlEffectsUnscramble)
    public void effectsUnscrambleClick(View v) {
        Event event = getEvent();
        if (null != event && null != data) {
            event.effectsUnscrambleClick(data.getPrimaryCompositonTagAnalysisTopicId());
        }
    }

    @OnClick(R.id.rlHengping)
    public void hengpingClick(View v) {
        Event event = getEvent();
        if (null != event && null != data) {
            event.hengpingClick(data.getPrimaryCompositonTagProductEvaluationTopicId());
        }
    }

    /**
     * Hands over the raw ingredients string. initData shows this row only when that string is
     * non-empty.
     */
    @OnClick(R.id.rlMoreInfo)
    public void moreInfoClick(View v){
        Event event = getEvent();
        if (null != event && null != data) {
            event.moreInfoClick(data.getIngredients());
        }
    }

    /**
     * Each callback is invoked only from one of the click handlers above, and only after both the
     * event and data are non-null.
     */
    public interface Event extends BaseHolderEvent {

        public void effectsUnscrambleClick(int topicId);

        public void hengpingClick(int topicId);

        public void ivProductClick(Bundle bundle);

        public void moreInfoClick(String ingredients);
    }
}
