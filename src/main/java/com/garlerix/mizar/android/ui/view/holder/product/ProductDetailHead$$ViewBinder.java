/*
 * Connects the product detail header holder to its layout. bind finds each required view by id
 * under source, casts it into the holder field of the same name, and attaches debounced click
 * listeners that call the holder's four click methods. It then reads seven strings from the
 * source's resources into the holder's string fields. unbind sets only the view fields back to
 * null. The binder writes the holder's fields and calls its methods directly, so those members
 * must stay non-private and keep these exact names. Until bind has run, every view field is null,
 * so initData depends on bind having run first.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

/**
 * T may be the holder or any subclass of it. ButterKnife.ViewBinder is the interface through which
 * the library's bind and unbind entry points reach this class.
 */
public class ProductDetailHead$$ViewBinder<T extends com.garlerix.mizar.android.ui.view.holder.product.ProductDetailHead> implements ButterKnife.ViewBinder<T> {
    /**
     * source is what finder searches, such as a view or an activity. findRequiredView fails with
     * the quoted description when an id is missing from the layout. Binding then stops at that id,
     * and every field after it stays unset.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both a field and a method because this one view feeds ivProduct
        // and the productClick listener. The same local view reference is used again just below to
        // attach that listener.
        view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct' and method 'productClick'");
        // castView checks the found view against the declared field type, so the layout's
        // ivProduct must be a PhotoView or a subclass of it for the assignment to succeed.
        target.ivProduct = finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
        // The listener is attached through the local view rather than the field, so it must be set
        // before view is reassigned by the next lookup. DebouncingOnClickListener drops a tap that
        // arrives while an earlier one is still being handled, so a quick double tap calls
        // productClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // target is final so the anonymous listener can capture it, and the clicked view
                // is passed on unchanged.
                target.productClick(p0);
            }
        });
        // The plain lookups that follow all use one pattern: find by id, then cast into the field
        // of the same name. Their order matters only for which missing id is reported first.
        view = finder.findRequiredView(source, R.id.tvPicCount, "field 'tvPicCount'");
        target.tvPicCount = finder.castView(view, R.id.tvPicCount, "field 'tvPicCount'");
        view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.tvFunction, "field 'tvFunction'");
        target.tvFunction = finder.castView(view, R.id.tvFunction, "field 'tvFunction'");
        view = finder.findRequiredView(source, R.id.rbProductHot, "field 'rbProductHot'");
        target.rbProductHot = finder.castView(view, R.id.rbProductHot, "field 'rbProductHot'");
        view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
        target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.rlProductHot, "field 'rlProductHot'");
        target.rlProductHot = finder.castView(view, R.id.rlProductHot, "field 'rlProductHot'");
        view = finder.findRequiredView(source, R.id.tvProductPriceTip, "field 'tvProductPriceTip'");
        target.tvProductPriceTip = finder.castView(view, R.id.tvProductPriceTip, "field 'tvProductPriceTip'");
        view = finder.findRequiredView(source, R.id.tvProductPrice, "field 'tvProductPrice'");
        target.tvProductPrice = finder.castView(view, R.id.tvProductPrice, "field 'tvProductPrice'");
        view = finder.findRequiredView(source, R.id.iclProductCell, "field 'iclProductCell'");
        target.iclProductCell = finder.castView(view, R.id.iclProductCell, "field 'iclProductCell'");
        // Both the R.id constant and the field name are used exactly as spelled here, so they must
        // match the layout and the holder field character for character.
        view = finder.findRequiredView(source, R.id.viewDivierProductCell, "field 'viewDivierProductCell'");
        target.viewDivierProductCell = finder.castView(view, R.id.viewDivierProductCell, "field 'viewDivierProductCell'");
        view = finder.findRequiredView(source, R.id.tvMainEffectsTip, "field 'tvMainEffectsTip'");
        target.tvMainEffectsTip = finder.castView(view, R.id.tvMainEffectsTip, "field 'tvMainEffectsTip'");
        view = finder.findRequiredView(source, R.id.tvMainEffects, "field 'tvMainEffects'");
        target.tvMainEffects = finder.castView(view, R.id.tvMainEffects, "field 'tvMainEffects'");
        view = finder.findRequiredView(source, R.id.rlMainEffects, "field 'rlMainEffects'");
        target.rlMainEffects = finder.castView(view, R.id.rlMainEffects, "field 'rlMainEffects'");
        view = finder.findRequiredView(source, R.id.tvFitCrowdTip, "field 'tvFitCrowdTip'");
        target.tvFitCrowdTip = finder.castView(view, R.id.tvFitCrowdTip, "field 'tvFitCrowdTip'");
        view = finder.findRequiredView(source, R.id.tvFitCrowd, "field 'tvFitCrowd'");
        target.tvFitCrowd = finder.castView(view, R.id.tvFitCrowd, "field 'tvFitCrowd'");
        view = finder.findRequiredView(source, R.id.rlFitCrowd, "field 'rlFitCrowd'");
        target.rlFitCrowd = finder.castView(view, R.id.rlFitCrowd, "field 'rlFitCrowd'");
        view = finder.findRequiredView(source, R.id.viewDividerFitCrowd, "field 'viewDividerFitCrowd'");
        target.viewDividerFitCrowd = finder.castView(view, R.id.viewDividerFitCrowd, "field 'viewDividerFitCrowd'");
        view = finder.findRequiredView(source, R.id.tvMainComponentTip, "field 'tvMainComponentTip'");
        target.tvMainComponentTip = finder.castView(view, R.id.tvMainComponentTip, "field 'tvMainComponentTip'");
        view = finder.findRequiredView(source, R.id.tvMainComponent, "field 'tvMainComponent'");
        target.tvMainComponent = finder.castView(view, R.id.tvMainComponent, "field 'tvMainComponent'");
        view = finder.findRequiredView(source, R.id.rlMainComponent, "field 'rlMainComponent'");
        target.rlMainComponent = finder.castView(view, R.id.rlMainComponent, "field 'rlMainComponent'");
        view = finder.findRequiredView(source, R.id.tvEffectsUnscramble, "field 'tvEffectsUnscramble'");
        target.tvEffectsUnscramble = finder.castView(view, R.id.tvEffectsUnscramble, "field 'tvEffectsUnscramble'");
        view = finder.findRequiredView(source, R.id.ivEffectsUnscrambleRight, "field 'ivEffectsUnscrambleRight'");
        target.ivEffectsUnscrambleRight = finder.castView(view, R.id.ivEffectsUnscrambleRight, "field 'ivEffectsUnscrambleRight'");
        // The listener goes on the whole row, so a tap on the row's text or arrow reaches
        // effectsUnscrambleClick unless a child view handles the tap itself.
        view = finder.findRequiredView(source, R.id.rlEffectsUnscramble, "field 'rlEffectsUnscramble' and method 'effectsUnscrambleClick'");
        target.rlEffectsUnscramble = finder.castView(view, R.id.rlEffectsUnscramble, "field 'rlEffectsUnscramble'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.effectsUnscrambleClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvHengping, "field 'tvHengping'");
        target.tvHengping = finder.castView(view, R.id.tvHengping, "field 'tvHengping'");
        view = finder.findRequiredView(source, R.id.ivHengpingRight, "field 'ivHengpingRight'");
        target.ivHengpingRight = finder.castView(view, R.id.ivHengpingRight, "field 'ivHengpingRight'");
        // Same pattern as the effects row: the row receives the listener that forwards to
        // hengpingClick. initData shows this row only when its topic id is above zero.
        view = finder.findRequiredView(source, R.id.rlHengping, "field 'rlHengping' and method 'hengpingClick'");
        target.rlHengping = finder.castView(view, R.id.rlHengping, "field 'rlHengping'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.hengpingClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.viewDividerHengping, "field 'viewDividerHengping'");
        target.viewDividerHengping = finder.castView(view, R.id.viewDividerHengping, "field 'viewDividerHengping'");
        view = finder.findRequiredView(source, R.id.tvProductIntroduceTip, "field 'tvProductIntroduceTip'");
        target.tvProductIntroduceTip = finder.castView(view, R.id.tvProductIntroduceTip, "field 'tvProductIntroduceTip'");
        view = finder.findRequiredView(source, R.id.viewDividerProductIntroduce, "field 'viewDividerProductIntroduce'");
        target.viewDividerProductIntroduce = finder.castView(view, R.id.viewDividerProductIntroduce, "field 'viewDividerProductIntroduce'");
        view = finder.findRequiredView(source, R.id.tvProductIntroduce, "field 'tvProductIntroduce'");
        target.tvProductIntroduce = finder.castView(view, R.id.tvProductIntroduce, "field 'tvProductIntroduce'");
        view = finder.findRequiredView(source, R.id.rlProductIntroduce, "field 'rlProductIntroduce'");
        target.rlProductIntroduce = finder.castView(view, R.id.rlProductIntroduce, "field 'rlProductIntroduce'");
        view = finder.findRequiredView(source, R.id.viewDividerProductIntroduceBelow, "field 'viewDividerProductIntroduceBelow'");
        target.viewDividerProductIntroduceBelow = finder.castView(view, R.id.viewDividerProductIntroduceBelow, "field 'viewDividerProductIntroduceBelow'");
        view = finder.findRequiredView(source, R.id.tvProductExplainTip, "field 'tvProductExplainTip'");
        target.tvProductExplainTip = finder.castView(view, R.id.tvProductExplainTip, "field 'tvProductExplainTip'");
        view = finder.findRequiredView(source, R.id.rlProductExplain, "field 'rlProductExplain'");
        target.rlProductExplain = finder.castView(view, R.id.rlProductExplain, "field 'rlProductExplain'");
        view = finder.findRequiredView(source, R.id.tvUsageDosageTip, "field 'tvUsageDosageTip'");
        target.tvUsageDosageTip = finder.castView(view, R.id.tvUsageDosageTip, "field 'tvUsageDosageTip'");
        view = finder.findRequiredView(source, R.id.tvUsageDosage, "field 'tvUsageDosage'");
        target.tvUsageDosage = finder.castView(view, R.id.tvUsageDosage, "field 'tvUsageDosage'");
        view = finder.findRequiredView(source, R.id.rlUsageDosage, "field 'rlUsageDosage'");
        target.rlUsageDosage = finder.castView(view, R.id.rlUsageDosage, "field 'rlUsageDosage'");
        view = finder.findRequiredView(source, R.id.tvSpendDayTip, "field 'tvSpendDayTip'");
        target.tvSpendDayTip = finder.castView(view, R.id.tvSpendDayTip, "field 'tvSpendDayTip'");
        view = finder.findRequiredView(source, R.id.tvSpendDay, "field 'tvSpendDay'");
        target.tvSpendDay = finder.castView(view, R.id.tvSpendDay, "field 'tvSpendDay'");
        view = finder.findRequiredView(source, R.id.rlSpendDay, "field 'rlSpendDay'");
        target.rlSpendDay = finder.castView(view, R.id.rlSpendDay, "field 'rlSpendDay'");
        view = finder.findRequiredView(source, R.id.tvCautionCrowdTip, "field 'tvCautionCrowdTip'");
        target.tvCautionCrowdTip = finder.castView(view, R.id.tvCautionCrowdTip, "field 'tvCautionCrowdTip'");
        view = finder.findRequiredView(source, R.id.tvCautionCrowd, "field 'tvCautionCrowd'");
        target.tvCautionCrowd = finder.castView(view, R.id.tvCautionCrowd, "field 'tvCautionCrowd'");
        view = finder.findRequiredView(source, R.id.rlCautionCrowd, "field 'rlCautionCrowd'");
        target.rlCautionCrowd = finder.castView(view, R.id.rlCautionCrowd, "field 'rlCautionCrowd'");
        view = finder.findRequiredView(source, R.id.tvMoreInfoTip, "field 'tvMoreInfoTip'");
        target.tvMoreInfoTip = finder.castView(view, R.id.tvMoreInfoTip, "field 'tvMoreInfoTip'");
        view = finder.findRequiredView(source, R.id.tvMoreInfo, "field 'tvMoreInfo'");
        target.tvMoreInfo = finder.castView(view, R.id.tvMoreInfo, "field 'tvMoreInfo'");
        view = finder.findRequiredView(source, R.id.ivMoreInfoRight, "field 'ivMoreInfoRight'");
        target.ivMoreInfoRight = finder.castView(view, R.id.ivMoreInfoRight, "field 'ivMoreInfoRight'");
        // This is the last of the four clickable views. Each of the holder's click methods checks
        // for a bound event and product before forwarding the tap.
        view = finder.findRequiredView(source, R.id.rlMoreInfo, "field 'rlMoreInfo' and method 'moreInfoClick'");
        target.rlMoreInfo = finder.castView(view, R.id.rlMoreInfo, "field 'rlMoreInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.moreInfoClick(p0);
            }
        });
        // Strings are loaded after all views, through the context of source, so they follow that
        // context's configuration at bind time. Nothing refreshes them later.
        Resources res = finder.getContext(source).getResources();
        target.strPrice = res.getString(R.string.str_price);
        target.strLeftBracket = res.getString(R.string.str_left_bracket);
        target.strRightBracket = res.getString(R.string.str_right_bracket);
        target.strEffectsUnscramble = res.getString(R.string.str_effects_unscramble);
        target.strProductHengping = res.getString(R.string.str_product_hengping);
        // initData wraps the picture count with these two strings. For example, five URLs give
        // strGong + 5 + strPictureCountTip.
        target.strGong = res.getString(R.string.str_gong);
        target.strPictureCountTip = res.getString(R.string.str_picture_count_tip);
    }

    /**
     * Only the 48 view fields are cleared, in the same order they were bound. The seven strings
     * keep their values, and the click listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.ivProduct = null;
        target.tvPicCount = null;
        target.tvProductName = null;
        target.tvFunction = null;
        target.rbProductHot = null;
        target.tvCommentCount = null;
        target.rlProductHot = null;
        target.tvProductPriceTip = null;
        target.tvProductPrice = null;
        target.iclProductCell = null;
        target.viewDivierProductCell = null;
        target.tvMainEffectsTip = null;
        target.tvMainEffects = null;
        target.rlMainEffects = null;
        target.tvFitCrowdTip = null;
        target.tvFitCrowd = null;
        target.rlFitCrowd = null;
        target.viewDividerFitCrowd = null;
        target.tvMainComponentTip = null;
        target.tvMainComponent = null;
        target.rlMainComponent = null;
        target.tvEffectsUnscramble = null;
        target.ivEffectsUnscrambleRight = null;
        target.rlEffectsUnscramble = null;
        target.tvHengping = null;
        target.ivHengpingRight = null;
        target.rlHengping = null;
        target.viewDividerHengping = null;
        target.tvProductIntroduceTip = null;
        target.viewDividerProductIntroduce = null;
        target.tvProductIntroduce = null;
        target.rlProductIntroduce = null;
        target.viewDividerProductIntroduceBelow = null;
        target.tvProductExplainTip = null;
        target.rlProductExplain = null;
        target.tvUsageDosageTip = null;
        target.tvUsageDosage = null;
        target.rlUsageDosage = null;
        target.tvSpendDayTip = null;
        target.tvSpendDay = null;
        target.rlSpendDay = null;
        target.tvCautionCrowdTip = null;
        target.tvCautionCrowd = null;
        target.rlCautionCrowd = null;
        target.tvMoreInfoTip = null;
        target.tvMoreInfo = null;
        target.ivMoreInfoRight = null;
        target.rlMoreInfo = null;
    }
}
