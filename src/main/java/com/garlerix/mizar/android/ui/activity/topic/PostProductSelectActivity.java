/*
 * Lets the user pick up to two products for a post, either by typing a search term or by choosing
 * a tag. Typed text goes to the SearchTitleController, whose tag list fills the hint RecyclerView.
 * A hint tap, the search button, a tag from the embedded PostProductSelectFragment, or a tagName
 * returned by another activity each lead to showProductFragment, which swaps a product search
 * result fragment into the selection container. The hint list and that container take turns being
 * visible. The chosen products start from the productInfoVos intent extra, and a product tap adds
 * to that list and hands it back as the activity result.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.topic.PostProductSelectFragment;
import com.garlerix.mizar.android.ui.view.XbSearchView;
import com.garlerix.mizar.android.ui.view.search.ResultSearchProductFragmentBuilder;
import com.garlerix.mizar.cache.bean.DbSearchItem;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.search.SearchTitleController;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;
import com.garlerix.mizar.utils.interfaces.SearchViewEvent;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * post产品选择界面
 * 通过搜索或者标签筛选进行产品的添加
 */
public class PostProductSelectActivity extends BaseActivity<SearchTitleController> implements Serializable {
    @Bind(R.id.rvSearchHint)
    RecyclerView rvSearchHint;
    /**
     * Holds the search result fragment; it is hidden whenever the hint list is shown and shown
     * when the hint list is hidden.
     */
    @Bind(R.id.rlProductSelected)
    RelativeLayout productSelected;

    @Bind(R.id.xbSearchView)
    XbSearchView xbSearchView;
    /**
     * Created in initTitleBar; the SEARCH_TITLE_CHANGED listener from addListeners refreshes it,
     * so that listener relies on this being set first.
     */
    private HintAdapter hintAdapter;
    private int scrollTimes;
    /**
     * Products picked so far: filled from the intent, grown by productClick, and returned as the
     * productInfoVos result extra; productClick accepts a new product only while the list holds
     * fewer than two.
     */
    private ArrayList<ProductInfoVo> productInfoVos = new ArrayList<>();

    public static final int REQUEST_COMPONENT = 145;
    public static final int REQUEST_COUNTRY = 146;
    public static final int REQUEST_BRAND = 147;
    public static final int REQUEST_FUNCTION = 148;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, which finds the fields in it, and
        // initTitleBar and initFragment both use those bound views.
        setContentView(R.layout.activity_product_selected);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        initTitleBar();
        initFragment();
        // The hint is set on the EditText found inside the custom search view by its id.
        EditText etSearch = (EditText) xbSearchView.findViewById(R.id.etSearch);
        etSearch.setHint("搜索相关产品");
    }

    @Override
    protected void initData(boolean isRestored) {
        addListeners();
        Intent intent = getIntent();
        if(intent!=null) {
            // The extra is filtered element by element, so only ProductInfoVo entries are copied;
            // a missing or non-list extra leaves the current picks untouched.
            Object object = intent.getSerializableExtra("productInfoVos");
            if(object!=null && object instanceof ArrayList) {
                productInfoVos.clear();
                ArrayList tempList = (ArrayList)object;
                for(Object objectTemp:tempList) {
                    if(objectTemp instanceof ProductInfoVo) {
                        productInfoVos.add((ProductInfoVo) objectTemp);
                    }
                }
            }
        }
    }

    private void initTitleBar() {
        xbSearchView.setSearchViewEvent(new SearchViewEvent() {
            @Override
            public void backClick() {
                productInfoVos.clear();
                finish();
            }

            @Override
            public void cancelClick() {
                rvSearchHint.setVisibility(View.GONE);
                productSelected.setVisibility(View.GONE);
            }

            @Override
            public void searchClick(String searchContent) {
                showProductFragment(searchContent);
            }

            @Override
            public void evChangeHasContent(String searchContent) {
                SearchTitleController titleController = getController();
                titleController.setKeyWord(searchContent);
                titleController.loadingTag();
                productSelected.setVisibility(View.GONE);
                if (rvSearchHint.getVisibility() != View.VISIBLE) {
                    rvSearchHint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void evChangeEmpty() {
                productSelected.setVisibility(View.GONE);
                if (rvSearchHint.getVisibility() != View.VISIBLE) {
                    rvSearchHint.setVisibility(View.VISIBLE);
                }
            }
        });

        productSelected.setVisibility(View.GONE);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        rvSearchHint.setLayoutManager(manager);
        final SearchTitleController controller = getController();
        // The adapter reads the controller model's tag listable directly, so tags loaded by the
        // controller appear once the adapter is notified.
        hintAdapter = new HintAdapter(this, controller.getIModel().getTagInfoVoLisable(), new BaseAdapterEvent<DbSearchItem>() {
            @Override
            public void onItemClick(DbSearchItem itemData, int position) {
                showProductFragment(itemData.getContent());
            }

            @Override
            public void onItemLongClick(DbSearchItem itemData, int position) {

            }
        });
        rvSearchHint.setAdapter(hintAdapter);

        // 滑动到底部时加载更多提示
        rvSearchHint.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollTimes++;
                int lastItem = manager.findLastVisibleItemPosition();
                int totalItem = hintAdapter.getItemCount();
                if (lastItem >= totalItem - 1 && dy > 0) {
                    String searchKey = xbSearchView.getSearchContent();
                    controller.setKeyWord(searchKey);
                    controller.loadingTag();
                }
            }

        });
    }

    private void initFragment() {
        // A tag chosen in the fragment starts a product search by its name; typeId is not used
        // here.
        PostProductSelectFragment.TagTransformListener transformListener = new PostProductSelectFragment.TagTransformListener() {
            @Override
            public void onTagChange(int typeId,String stringName) {
                showProductFragment(stringName);
            }
        };
        PostProductSelectFragment fragment = PostProductSelectFragment.getInstance(transformListener);
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction().add(R.id.rlSearchFragment, fragment).commit();
    }

    private void showProductFragment(String stringName) {
        // Puts the search view into its search state with the term and swaps the hint list for the
        // results container, clearing that container's old children before the new fragment
        // replaces whatever it held.
        xbSearchView.showSearchStatusView(stringName);
        rvSearchHint.setVisibility(View.GONE);
        productSelected.setVisibility(View.VISIBLE);

        productSelected.removeAllViews();

        ResultSearchProductFragmentBuilder.FragmentEvent event = new ResultSearchProductFragmentBuilder.FragmentEvent() {
            @Override
            public void productClick(ProductInfoVo productData) {
                // With fewer than two picks, a product equal to one already picked only shows a
                // toast; otherwise it is added and the list is returned as RESULT_OK. Example:
                // with A picked, tapping B gives [A, B] and returns it; with two picks, a tap
                // returns the unchanged list still as RESULT_OK.
                if(productInfoVos.size()<2) {
                    for(ProductInfoVo productInfoVo:productInfoVos) {
                        if(productInfoVo.equals(productData)) {
                            ToastTool.show("您已添加此标签");
                            return;
                        }
                    }
                    productInfoVos.add(productData);
                    ToastTool.show("添加成功");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("productInfoVos",productInfoVos);
                    Common.backActivityResult(getActivity(), RESULT_OK,bundle,true);
                } else {
                    ToastTool.show("添加产品数量不能大于2个");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("productInfoVos",productInfoVos);
                    Common.backActivityResult(getActivity(), RESULT_OK,bundle,true);
                }
            }

            @Override
            public void dataResult() {
                // When results arrive the hint list stays hidden and the search view's status is
                // reset with null.
                rvSearchHint.setVisibility(View.GONE);
                productSelected.setVisibility(View.VISIBLE);
                xbSearchView.showSearchStatusView(null);
            }
        };
        // The result fragment is built for the term with this activity's receiver id card.
        UpDownPullableRecylerViewFragment fragment = new ResultSearchProductFragmentBuilder(stringName, event, getReceiverIDCard()).getResult();
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction().replace(R.id.rlProductSelected, fragment).commit();
    }

    private void addListeners() {
        // Every SEARCH_TITLE_CHANGED event for this activity's receiver id redraws the whole hint
        // list.
        EventDispatcherUtils.addListener(getReceiverIDCard(), "SEARCH_TITLE_CHANGED", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                hintAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows DbSearchItem hints from the controller's listable; row sizes are computed from the
     * screen cell unit on each bind.
     */
    static class HintAdapter extends BaseGarleRixAdapter<HintAdapter.ViewHolder, DbSearchItem, BaseAdapterEvent<DbSearchItem>> {

        public HintAdapter(Context context, Listable<DbSearchItem> dataSet, BaseAdapterEvent<DbSearchItem> eventInterface) {
            super(context, dataSet, eventInterface);
        }

        @Override
        public HintAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.adapter_search_hint_history, parent, false);
            HintAdapter.ViewHolder viewHolder = new HintAdapter.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(HintAdapter.ViewHolder holder, final int position) {
            // This bind-time position is what onClick reports to the listener, while the item
            // itself is looked up by the current adapter position.
            holder.position = position;
            DbSearchItem dbSearchItem = dataSet.get(position);
            holder.tvSearchContent.setText(dbSearchItem.getContent());

            // Sizes are multiples of the screen cell unit, cast to int: row height 23 units, left,
            // top and bottom margins 5, text 15 px-units, divider 1. Example: with a unit of 2.0,
            // the row is 46 px and the text 30 px; with a unit of 0.8, the divider truncates to 0
            // px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 23));
            layoutParams.setMargins((int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 5),
                    (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 5), 0,
                    (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 5));
            holder.tvSearchContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 15));
            holder.tvSearchContent.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 1));
            holder.dividerView.setLayoutParams(lineParams);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        /**
         * Inner, not static, so it can read the adapter's dataSet and eventInterface.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tvSearchContent)
            TextView tvSearchContent;
            @Bind(R.id.dividerView)
            View dividerView;
            public int position;

            private ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.llSearchContent)
            public void onClick(View v) {
                int position = getAdapterPosition();
                // A holder whose row was removed or is awaiting layout has no adapter position,
                // and its tap is ignored.
                if (position == RecyclerView.NO_POSITION) return;
                DbSearchItem dbSearchItem = dataSet.get(position);
                if (eventInterface != null) {
                    eventInterface.onItemClick(dbSearchItem, this.position);
                }
            }
        }
    }

    @Override
    public boolean onKeyDownBack() {
        boolean result = false;
        if (xbSearchView.isSearchStatus()) {
            xbSearchView.cancelEvent();
            result = true;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is handled alike: a returned tagName starts a product search, and a
        // result without one is ignored.
        if (resultCode == RESULT_OK && data != null) {
            String tagName = data.getStringExtra("tagName");
            if (tagName != null) {
                showProductFragment(tagName);
            }
        }
    }
}
