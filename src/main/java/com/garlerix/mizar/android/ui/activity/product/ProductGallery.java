/*
 * Shows a product's pictures as swipeable pages. initView builds a ProductGalleryModel and a
 * ProductGalleryController that share it, subscribes to the model's "PRODUCT_DETAIL_CHANGE" event,
 * then asks the controller to load the product named by the "productId" intent extra. When that
 * event fires, initPics turns each picture URL into its large-picture URL and hands the list to a
 * SimplePagerAdapter.
 */
package com.garlerix.mizar.android.ui.activity.product;

import android.support.v4.view.ViewPager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.BaseGarlerixActivity;
import com.garlerix.mizar.android.ui.adapter.product.detail.SimplePagerAdapter;
import com.garlerix.mizar.logic.controllers.products.ProductGalleryController;
import com.garlerix.mizar.logic.uimodels.experience.PicScaleModel;
import com.garlerix.mizar.logic.uimodels.products.ProductGalleryModel;
import com.garlerix.mizar.utils.PicUrlUtils;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProductGallery extends BaseGarlerixActivity{
    @ViewInject(R.id.gallery_pager)
    ViewPager viewPager;
    ProductGalleryController controller;
    ProductGalleryModel model;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_gallery);
        ViewUtils.inject(this);
        model=new ProductGalleryModel();
        controller=new ProductGalleryController(model);
        // The listener is registered before the request, so a change the controller fires cannot
        // arrive before anyone is listening.
        addListener();
        requestData();
    }

    /**
    * @name 添加事件监听
    *
    */
    private void addListener(){
        model.addListener("PRODUCT_DETAIL_CHANGE", new EventListener() {
            @Override
            public void onEvent(Event event) {
                initPics();
            }
        });
    }
    /**
    * @name 请求数据
    *
    */
    private void requestData(){
        // A missing extra yields product id 0, which is still passed to the controller.
        int productId = getIntent().getIntExtra("productId", 0);
        controller.productContent(productId);
    }
    /**
    * @name 初始化viewpager
    *
    */
    private void initPics(){
        List<String> picUrlsList = model.getProductDetail().getProductPicUrls();
        List<String> bigPicUrlList = new ArrayList<String>();
        for(String picUrls : picUrlsList){
            PicScaleModel picScaleModel = PicUrlUtils.getPicScaleModel(picUrls);
            // Entries that PicUrlUtils cannot parse become null slots rather than being dropped,
            // so page i always matches picture i of the source list.
            bigPicUrlList.add(picScaleModel == null ? null : picScaleModel.getBigPic());
        }
        SimplePagerAdapter adapter = new SimplePagerAdapter(this,bigPicUrlList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        adapter.notifyDataSetChanged();

    }
    @Override
    protected void initData() throws IOException {
    }
}
