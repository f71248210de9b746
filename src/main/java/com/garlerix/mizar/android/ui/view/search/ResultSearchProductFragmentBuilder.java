/*
 * Ties a keyword search to a pullable product list. The constructor creates a
 * SearchAllProductController for the keyword, an adapter over the product list from its model, and
 * a fragment that calls back into this object. It then subscribes to RESULT_PRODUCT_DATAS_CHANGED
 * under receiverIDCard. Initial loading and pull-down both ask the controller to load. When the
 * event arrives, the listener refreshes the fragment and reports to FragmentEvent. Item taps go to
 * FragmentEvent.productClick.
 */
package com.garlerix.mizar.android.ui.view.search;

import com.base.platform.android.application.BaseApplication;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.product.ProductListAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.search.SearchAllProductController;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 * Description:搜索结果里面的搜索商品fragment
 */
public class ResultSearchProductFragmentBuilder implements UpDownPullable{

  private SearchAllProductController controller;
  private UpDownPullableRecylerViewFragment result;
  private String receiverIDCard;
  private FragmentEvent fragmentEvent;

  public ResultSearchProductFragmentBuilder(String keyWord,FragmentEvent event,String receiverIDCard){
    fragmentEvent = event;
    this.receiverIDCard = receiverIDCard;
    // The same receiverIDCard given to the controller is the key that addListener registers under.
    controller = new SearchAllProductController(receiverIDCard);
    controller.setKeyWord(keyWord);
    BaseAdapterEvent<ProductInfoVo> userProductAdapterEvent = new BaseAdapterEvent<ProductInfoVo>() {
      @Override
      public void onItemClick(ProductInfoVo itemData, int position) {
        fragmentEvent.productClick(itemData);
      }

      @Override
      public void onItemLongClick(ProductInfoVo itemData, int position) {

      }
    };
    ProductListAdapter productListAdapter = new ProductListAdapter(
        BaseApplication.getInstance(),controller.getIModel().getProductInfoVoList(),userProductAdapterEvent, 4);
    // setUpDownPullable(this) makes loadingData, downPullRefresh and upPullLoadMore below the
    // fragment's pull callbacks.
    result = new UpDownPullableRecylerViewFragmentBuilder()
            .setPullMode(PullMode.ALL_PULL)
            .setRecyclerViewAdapter(productListAdapter)
            .setUpDownPullable(this).build();
    // Registered after result is built, because the listener reads result.
    addListener();
  }

  @Override
  public void loadingData() {
    // Offline, the fragment shows its error state and no load is requested.
    if(NetUtils.isConnected()){
      result.showLoading();
      downPullRefresh();
    }else {
      result.showError();
    }
  }

  @Override
  public void downPullRefresh() {
    controller.loadingProductDatas();
  }

  @Override
  public void upPullLoadMore() {

  }

  private void addListener(){
    EventDispatcherUtils.addListener(receiverIDCard, "RESULT_PRODUCT_DATAS_CHANGED",
            new NoticeEventListener() {
              @Override
              public void onEvent(BaseEvent event) {
                UpDownPullableRecylerViewFragment fragment = result;
                // The adapter is always notified, which shows the content; an empty result then
                // dismisses any pull indicator and shows the no-result layout. dataResult still
                // fires.
                fragment.noticeAdapterDataChange();
                // The list is read from the controller's model when the event arrives, so the
                // check sees it as it stands at that moment.
                if (controller.getIModel().getProductInfoVoList().size() <= 0) {
                  fragment.dismissUploadOrRefresh();
                  fragment.showEmpty(R.layout.fragment_no_result);
                }
                fragmentEvent.dataResult();
              }
            });
  }

  /**
   * Callers host this fragment, which exists from construction on.
   */
  public UpDownPullableRecylerViewFragment getResult(){
    return result;
  }

  /**
   * Implemented by the screen that hosts the results: productClick fires on item taps, and
   * dataResult fires after each data-changed event, whether empty or not.
   */
  public interface FragmentEvent{
    void productClick(ProductInfoVo productInfoVo);
    void dataResult();
  }



}
