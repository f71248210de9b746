/*
 * Shows recommended product tag groups in a vertical list with no header, refreshed only by
 * pulling down. The constructor creates the model and controller, binds the adapter to the model's
 * tag list, and builds the list wrapper bound to the "SEARCH_PRODUCT_CHANGED" event. Initial load
 * and pull-down both call controller.recProduct(), which can throw IOException; the exception is
 * printed and not shown to the user. Tapping a group's entries opens a tag detail screen, while
 * tapping a group's last entry opens a "more" screen chosen by the group's position.
 */
package com.garlerix.mizar.android.ui.fragment.search;

import android.app.Activity;
import android.os.Bundle;

import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.tag.TagDetailActivity;
import com.garlerix.mizar.android.ui.activity.topic.MoreLoginType;
import com.garlerix.mizar.android.ui.activity.topic.MoreTagActivity;
import com.garlerix.mizar.android.ui.activity.topic.MoreTagFunctionActivity;
import com.garlerix.mizar.android.ui.adapter.product.SearchProductAdapter;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.controllers.search.SearchProductController;
import com.garlerix.mizar.logic.uimodels.search.SearchProductModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.UmengEventUtils;

import java.io.IOException;
import java.util.List;

public class SearchProductFragment implements UpDownPullable {

    /**
     * 下拉刷新提示语
     */
    @ResInject(id = R.string.str_down_refresh_failed, type = ResType.String)
    private String strDownRefreshFailed;

    /**
     * 上拉加载提示语
     */
    @ResInject(id = R.string.str_up_load_failed, type = ResType.String)
    private String strUpLoadFailed;

    /**
     * 数据模型
     */
    private SearchProductModel model;

    /**
     * 控制器
     */
    private SearchProductController controller;

    /**
     * 活动上下文
     */
    private Activity activity;


    /**
     * pullablefragment对象
     */
    public UpDownPullableRecylerViewFragment result;

    /**
     * searchProductInterface is a field initializer and is set before this body, so the adapter
     * gets a non-null listener.
     */
    public SearchProductFragment(
            Activity activity) {
        super();
        this.model = new SearchProductModel();
        this.controller = new SearchProductController(model);
        //用于启动更多界面
        this.activity = activity;
        SearchProductAdapter searchProductAdapter = new SearchProductAdapter(
                activity, model.getTagRec(), searchProductInterface);// 添加界面
        // No header view is added; the event name must match the one the model fires.
        result = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.ONLY_DONW_PULL)
                .setEventDispatcher(model,
                        "SEARCH_PRODUCT_CHANGED")
                .setRecyclerViewAdapter(searchProductAdapter)
                .setUpDownPullable(this).build();
    }

    /**
     * 加载动画和加载数据，base类实现
     */
    @Override
    public void loadingData() {//  加载推荐产品的数据
        result.showLoading();// 加载动画
        // The loading state is already shown; if recProduct throws, the exception is printed and
        // nothing else handles it here.
        try {
            controller.recProduct();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void downPullRefresh() {
        // Same request as loadingData, without showLoading.
        try {
            controller.recProduct();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上拉加载数据
     */
    @Override
    public void upPullLoadMore() {

    }


    /**
     * 获取pullablefrsgment对象
     *
     * @return
     */
    public UpDownPullableRecylerViewFragment getResult() {
        // Returns the wrapper the host displays.
        return result;
    }

    /**
     * 产品搜索item点击事件监听
     */
    SearchProductAdapter.OnClickInterface searchProductInterface = new SearchProductAdapter.OnClickInterface() {
        @Override
        public void onItemClick(List<TagInfoVo> tagInfoVoList, int itemPosition, int dataPosition) {
            Bundle bundle = new Bundle();

            // The last entry of each group is the "more" cell. With 5 entries, dataPosition 0 to 3
            // opens a tag detail and 4 takes the more branch.
            if (dataPosition < tagInfoVoList.size() - 1) {// 不是more
                UmengEventUtils.sendUmengClickEvent(R.string.Search_productCellClick);

                String tagName = tagInfoVoList.get(dataPosition).getTagName();
                int tagId = tagInfoVoList.get(dataPosition).getId();
                // The tag detail screen gets both the id and the name, under "tagId" and
                // "tagName".
                bundle.putInt("tagId", tagId);
                bundle.putString("tagName", tagName);
                // goto tag界面
                Common.JumpActivity(
                        activity,
                        TagDetailActivity.class,
                        bundle);
            } else {// More界面跳转
                UmengEventUtils.sendUmengClickEvent(R.string.Search_moreBtnClick);

                // 传入标签类型
                bundle.putInt("tagType", tagInfoVoList.get(0).getTagType());
                // itemPosition picks the target. 0 opens the function list with no title, and 1 to
                // 3 open the generic tag list titled brand, country or component from string
                // resources. Any other value opens nothing, although the analytics event is
                // already sent. tagType comes from the group's first entry.
                switch (itemPosition) {
                    case 0:// 跳转到功效
                        // Each branch passes PRODUCT_SEARCH_LOGIN under "moreLoginType" to the
                        // target screen.
                        bundle.putSerializable("moreLoginType", MoreLoginType.PRODUCT_SEARCH_LOGIN);
                        Common.JumpActivity(
                                activity,
                                MoreTagFunctionActivity.class, bundle);
                        break;
                    case 1:// 跳转到品牌
                        bundle.putSerializable("moreLoginType", MoreLoginType.PRODUCT_SEARCH_LOGIN);
                        String titlename = Common
                                .getResString(R.string.str_hot_brand);
                        bundle.putString("titleName", titlename);
                        Common.JumpActivity(
                                activity,
                                MoreTagActivity.class, bundle);
                        break;
                    case 2:// 跳转到国家
                        bundle.putSerializable("moreLoginType", MoreLoginType.PRODUCT_SEARCH_LOGIN);
                        String titleCountry = Common
                                .getResString(R.string.str_hot_country);
                        bundle.putString("titleName", titleCountry);
                        Common.JumpActivity(
                                activity,
                                MoreTagActivity.class, bundle);
                        break;
                    case 3:// 跳转到成分
                        bundle.putSerializable("moreLoginType", MoreLoginType.PRODUCT_SEARCH_LOGIN);
                        String titleComponent = Common
                                .getResString(R.string.str_hot_component);
                        bundle.putString("titleName", titleComponent);
                        Common.JumpActivity(
                                activity,
                                MoreTagActivity.class, bundle);
                        break;
                }
            }
        }
    };

}
