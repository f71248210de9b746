/*
 * Shows one product's detail page: a thumbnail, the name, a reference price, a star rating, a
 * review count and an HTML description in a WebView. initView inflates the layout, injects the
 * views and sizes them from the screen cell measure. initData wires up retry and the model
 * listener, then requests data. requestData checks connectivity and switches activityStatusLayout
 * to loading or error. When the shared model fires "PRODUCT_DETAIL_CHANGE", showData fills the
 * views and the layout switches to content.
 */
package com.garlerix.mizar.android.ui.activity.product;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.platform.utils.android.ToastTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.BaseGarlerixActivity;
import com.garlerix.mizar.android.ui.view.ActivityStatusLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.GarlerixRatingBar;
import com.garlerix.mizar.logic.controllers.products.ThirdProductDetailController;
import com.garlerix.mizar.logic.uimodels.mine.ActStatusModel;
import com.garlerix.mizar.logic.uimodels.products.ThirdProductDetailModel;
import com.garlerix.mizar.utils.PicUrlUtils;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.NetUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

import java.io.IOException;

public class ThirdProductDetailActivity extends BaseGarlerixActivity implements TitleBarAllClickEvent {
    ThirdProductDetailModel model = new ThirdProductDetailModel();
    ThirdProductDetailController controller = new ThirdProductDetailController(model);
    @ResInject(id = R.drawable.xingxing, type = ResType.Drawable)
    private Drawable xingxing;
    @ResInject(id = R.drawable.xingxing2, type = ResType.Drawable)
    private Drawable xingxing2;
    @ViewInject(R.id.titleBar)
    TitleBar titleBar;
    @ViewInject(R.id.activityStatusLayout)
    ActivityStatusLayout activityStatusLayout;
    @ViewInject(R.id.productImageView)
    ImageView productImage;
    @ViewInject(R.id.nameTextView)
    TextView productText;
    @ViewInject(R.id.priceTextView)
    TextView priceTextView;
    @ViewInject(R.id.favouriteRatingBar)
    GarlerixRatingBar ratingBar;
    @ViewInject(R.id.webView)
    WebView webView;
    @ViewInject(R.id.lineTop)
    LinearLayout linearLayout;
    @ViewInject(R.id.reviewTextView)
    TextView reviewTextView;
    /**
     * Passed to every showLoading, showError and showContent call; the click listener set on it in
     * initData is what lets the status layout retry.
     */
    private ActStatusModel actStatusModel = new ActStatusModel();

    @Override
    protected void initData() throws IOException {
        // A retry reruns requestData, so it passes through the same connectivity check and loading
        // state as the first request.
        actStatusModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        addListener();
        // requestData touches activityStatusLayout, which only ViewUtils.inject in initView sets,
        // so initView must already have run.
        requestData();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_third_product_detail);
        ViewUtils.inject(this);
        titleBar.setTitleBarClickEvent(this);
        initLayoutParams();
    }

    /**
    * @name 适配
    *
    */
    void initLayoutParams(){
        // Every size here is a design value times
        // ScreenCellMeasure.calculateCellMeasureOfScreen(context), cast to int. With a measure of
        // 2.0, this header row is 160 px high, and the image is 120 by 120 px with 20 px margins.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (80*ScreenCellMeasure.calculateCellMeasureOfScreen(context)));

        linearLayout.setLayoutParams(linearLayoutParams);

        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((int) (60*ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (60*ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
        imageParams.setMargins((int) (10*ScreenCellMeasure.calculateCellMeasureOfScreen(context)),(int) (10*ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (10*ScreenCellMeasure.calculateCellMeasureOfScreen(context)),(int) (10*ScreenCellMeasure.calculateCellMeasureOfScreen(context)));

        productImage.setLayoutParams(imageParams);

        LinearLayout.LayoutParams ratingBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ratingBar.setmClickable(false);
        ratingBar.setStarImageSize((int) (12*ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
        // Empty stars use xingxing2 and filled stars xingxing, both injected as drawables by
        // ViewUtils.inject.
        ratingBar.setStarEmptyDrawable(xingxing2);
        ratingBar.setStarFillDrawable(xingxing);
        // The int cast truncates, so with a measure of 1.0 the 1.5-unit star padding becomes 1 px.
        ratingBar.setInnerParams((int) (1.5*ScreenCellMeasure.calculateCellMeasureOfScreen(context)),0,(int) (1.5*ScreenCellMeasure.calculateCellMeasureOfScreen(context)),0);
        ratingBar.setLayoutParams(ratingBarParams);

        LinearLayout.LayoutParams proInfoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        productText.setLayoutParams(proInfoParams);
        productText.setTextColor(0xff262525);
        // COMPLEX_UNIT_PX takes the size as raw pixels, so text follows the layout's scale factor
        // rather than the system font setting; 15 units at a measure of 1.5 gives 22.5, truncated
        // to 22 px.
        productText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (15*ScreenCellMeasure.calculateCellMeasureOfScreen(context)));

        LinearLayout.LayoutParams commentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        commentParams.setMargins((int) (10*ScreenCellMeasure.calculateCellMeasureOfScreen(context)),0,0,0);
        reviewTextView.setGravity(Gravity.BOTTOM);
        reviewTextView.setLayoutParams(commentParams);
        reviewTextView.setPadding(0,0,0,0);
        reviewTextView.setTextColor(0xffa5a5a5);
        reviewTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (13*ScreenCellMeasure.calculateCellMeasureOfScreen(context)));

        LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        priceTextView.setGravity(Gravity.BOTTOM);
        priceTextView.setLayoutParams(priceParams);
        priceTextView.setTextColor(0xff262525);
        priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (13*ScreenCellMeasure.calculateCellMeasureOfScreen(context)));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        layoutParams.setMargins(0,(int) (10*ScreenCellMeasure.calculateCellMeasureOfScreen(context)),0,0);
        webView.setLayoutParams(layoutParams);
        webView.setPadding((int) (10*ScreenCellMeasure.calculateCellMeasureOfScreen(context)),(int) (10*ScreenCellMeasure.calculateCellMeasureOfScreen(context)),(int) (10*ScreenCellMeasure.calculateCellMeasureOfScreen(context)),(int) (10*ScreenCellMeasure.calculateCellMeasureOfScreen(context)));

    }
    /**
    * @name 添加事件监听
    *
    */
    private void addListener() {
        model.addListener("PRODUCT_DETAIL_CHANGE", new EventListener() {
            @Override
            public void onEvent(Event event) {
                showData();
                // showContent comes after showData, so the content state is revealed only once the
                // views are filled.
                activityStatusLayout.showContent(actStatusModel);
            }
        });
    }

    /**
    * @name 请求数据
    *
    */
    private void requestData(){
        // When offline, no request is sent: a "network error" toast appears and the error state is
        // shown, from which the retry listener can call this again.
        if (NetUtils.isConnected(context)) {
            activityStatusLayout.showLoading(actStatusModel);
            // A missing "productId" extra falls back to 0.
            int productId = getIntent().getIntExtra("productId", 0);
            controller.productContent(productId);
        } else {
            //网络异常ui
            ToastTool.show("网络错误");
            activityStatusLayout.showError(actStatusModel);
        }
    }

    /**
    * @name 显示数据
    *
    */
    private void showData(){
        // The thumbnail loads only when the first picture URL exists, parses into a PicScaleModel
        // and has a small-picture URL; otherwise productImage keeps its current image. Each &&
        // test runs only if the earlier ones passed, so get(0) is reached only on a non-empty
        // list.
        if(model.getProductDetail().getProductPicUrls() != null
                && !model.getProductDetail().getProductPicUrls().isEmpty()
                && model.getProductDetail().getProductPicUrls().get(0)!=null
                && PicUrlUtils.getPicScaleModel(model.getProductDetail().getProductPicUrls().get(0))!=null
                && PicUrlUtils.getPicScaleModel(model.getProductDetail().getProductPicUrls().get(0)).getSmallPic()!=null){
            String smallPicUrl = PicUrlUtils.getPicScaleModel(model.getProductDetail().getProductPicUrls().get(0)).getSmallPic();
            ImageUtils.loadImage(productImage, smallPicUrl);
        }
        if (model.getProductDetail().getProductStat() != null) {
            // The cast truncates the point value, so 4.7 shows as 4 stars.
            ratingBar.setStar((int) model.getProductDetail().getProductStat().getProductPoint());
            // The label is the comment count followed by "people rated"; without a stat object it
            // reads "no reviews yet" instead.
            reviewTextView.setText(String.valueOf(model.getProductDetail().getProductStat().getCommentCount()) + "人评价");
        } else {
            reviewTextView.setText("暂无评价");
        }

        if(model.getProductDetail() != null) {
            productText.setText(model.getProductDetail().getProductName());
            if(model.getProductDetail().getPrice() != null) {
                // The price follows a "reference price ￥" label, or "no quote yet" is shown when
                // getPrice returns null.
                priceTextView.setText("参考价 ￥ " + String.valueOf(model.getProductDetail().getPrice()));
            }else {
                priceTextView.setText("暂无报价");
            }
            if(model.getProductDetail().getProductDetail() != null) {
                // The MIME type carries the charset, and the encoding argument is left null, so '%'
                // and '#', which would be read as URL syntax, are escaped.
                webView.loadData(model.getProductDetail().getProductDetail().replace("%", "%25")
                        .replace("#", "%23"), "text/html; charset=UTF-8", null);
            }
        }
    }
    @Override
    public void backOnclick() {
        // The title bar's back button closes the activity; the right and title clicks do nothing.
        this.finish();
    }

    @Override
    public void rightOnclick() {

    }

    public void titleOnclick() {

    }
}
