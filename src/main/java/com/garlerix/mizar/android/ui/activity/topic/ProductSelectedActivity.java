/*
 * Lets the user search products and pick up to two, returning them to the caller under the
 * "productInfoVos" extra. Typing fills a hint list: controller.refreshTag loads matches into the
 * shared model, and the model's "SEARCH_TITLE_CHANGED" event redraws the hint adapter. A search, a
 * hint tap, a tag picked in ProductSelectedFragment, or a "tagName" result all go through
 * showProductFragment, which puts a new pullable result list into the productSelected panel.
 * Tapping a product there adds it to productInfoVos, sets the result and finishes. The hint list
 * and the result panel are toggled so that at most one of them is visible after each callback.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.platform.utils.android.ToastTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.BaseGarlerixActivity;
import com.garlerix.mizar.android.ui.adapter.SimpleAdapter;
import com.garlerix.mizar.android.ui.adapter.community.UserProductAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.fragment.topic.ProductSelectedFragment;
import com.garlerix.mizar.android.ui.view.XbSearchView;
import com.garlerix.mizar.android.ui.view.search.ResultSearchProductFragmentPullable;
import com.garlerix.mizar.cache.bean.DbSearchItem;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.topic.TopicSelectController;
import com.garlerix.mizar.logic.uimodels.topic.TopicSelectModel;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.AdapterEventInterface;
import com.garlerix.mizar.utils.interfaces.SearchViewEvent;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

import java.io.IOException;
import java.util.ArrayList;

public class ProductSelectedActivity extends BaseGarlerixActivity {
    /**
     * The controller below is built on this same model; the hint adapter reads this model's
     * listable, and its listener redraws on the model's events.
     */
    private TopicSelectModel model = new TopicSelectModel();
    private TopicSelectController controller = new TopicSelectController(model);
    @ViewInject(R.id.xbSearchView)
    private XbSearchView xbSearchView;
    @ViewInject(R.id.rvSearchHint)
    private RecyclerView rvSearchHint;
    private HintAdapter hintAdapter;
    private LinearLayoutManager manager;
    private ProductSelectedFragment productSelectedFragment;
    public static final int REQUEST_CODE0 = 148;
    public static final int REQUEST_CODE1 = 147;
    public static final int REQUEST_CODE2 = 146;
    public static final int REQUEST_CODE3 = 145;
    @ViewInject(R.id.productSelected)
    private RelativeLayout productSelected;
    /**
     * Products already chosen, read from the "productInfoVos" extra in initData and sent back
     * under the same key; a tap adds an item only while it holds fewer than two.
     */
    private ArrayList<ProductInfoVo> productInfoVos;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_product_selected);
        // Injection must follow setContentView, because the annotated fields are looked up in the
        // inflated layout, and initTitleBar uses those fields.
        ViewUtils.inject(this);
        initTitleBar();
        initFragment();
        // The text field is found inside the search view by its id, so only its hint text is set
        // here.
        final EditText tvSearch = (EditText) xbSearchView.findViewById(R.id.etSearch);
        tvSearch.setHint("搜索相关产品");
    }

    @Override
    protected void initData() throws IOException {
        // The listener calls hintAdapter, which initTitleBar creates, so that adapter must exist
        // before the model raises the event.
        addListeners();
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getSerializableExtra("productInfoVos") != null) {
                productInfoVos = (ArrayList<ProductInfoVo>) intent.getSerializableExtra("productInfoVos");
            } else {
                productInfoVos = new ArrayList<ProductInfoVo>();
            }
        }

    }

    /**
     * Counts load-more requests for the current search text, and is reset when the search text
     * changes.
     */
    int scrollTimes;

    /**
     * Wires the search view's callbacks to the hint list and result panel, and sets up the hint
     * list with load-more on scroll.
     */
    private void initTitleBar() {
        xbSearchView.setSearchViewEvent(new SearchViewEvent() {
            @Override
            public void backClick() {
                // Back clears the picks and finishes without calling setResult.
                productInfoVos.clear();
                finish();
            }

            @Override
            public void cancelClick() {
                // Cancel hides both the hint list and the result panel, leaving only what sits in
                // search_fragment_layout.
                rvSearchHint.setVisibility(View.GONE);
                productSelected.setVisibility(View.GONE);
            }

            @Override
            public void searchClick(String searchContent) {
                showProductFragment(searchContent);
            }

            @Override
            public void evChangeHasContent(String searchContent) {
                // New text starts paging over: the first request is offset 0, count 20.
                scrollTimes = 0;
                controller.refreshTag(0, 20, searchContent);
               productSelected.setVisibility(View.GONE);
                if (rvSearchHint.getVisibility()!=View.VISIBLE){
                    rvSearchHint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void evChangeEmpty() {
               // An empty field hides results and shows hints but does not clear the model's hint
               // list, so the previous matches stay listed.
               productSelected.setVisibility(View.GONE);
                if (rvSearchHint.getVisibility()!=View.VISIBLE){
                    rvSearchHint.setVisibility(View.VISIBLE);
                }
            }


        });
        productSelected.setVisibility(View.GONE);
        manager = new LinearLayoutManager(this);
        rvSearchHint.setLayoutManager(manager);
        // The adapter reads the model's listable directly. It redraws only when the model raises
        // "SEARCH_TITLE_CHANGED" (see addListeners).
        hintAdapter = new ProductSelectedActivity.HintAdapter(this, model.getTagInfoVoLisable());
        // A hint tap puts its text in the search view and shows the product results for it.
        hintAdapter.setOnSearchListItemClick(new HintAdapter.OnSearchListItemClick() {
            @Override
            public void onItemClick(DbSearchItem dbSearchItem) {
                xbSearchView.showSearchStatusView(dbSearchItem.getContent());
                showProductFragment(dbSearchItem.getContent());
            }
        });
        rvSearchHint.setAdapter(hintAdapter);
        rvSearchHint.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCount = hintAdapter.getItemCount();
                // Triggers when the last row is visible and the list moved down. Example: 20
                // hints, last visible position 19, so 19 >= 19. Each onScrolled call that meets
                // this raises scrollTimes, so one fling can count more than once.
                if (lastVisibleItem >= totalItemCount - 1 && dy > 0) {
                    scrollTimes++;
                    String searchContent = xbSearchView.getSearchContent();
                    // Always starts at offset 0 and asks for a growing count, so the whole list is
                    // fetched again. Example: the third load-more has scrollTimes = 3 and requests
                    // 20 * 4 = 80 items.
                    controller.refreshTag(0, 20 * (scrollTimes + 1), searchContent);
                }
            }
        });
    }

    /**
     * Adds the tag-picking fragment to search_fragment_layout; a tag chosen there shows its text
     * in the search view, hides the hints and shows product results for it.
     */
    private void initFragment() {
        ProductSelectedFragment.TagTransformListener tagChangeLister = new ProductSelectedFragment.TagTransformListener() {
            @Override
            public void onTagChange(int id, String tagString) {
                xbSearchView.showSearchStatusView(tagString);
                rvSearchHint.setVisibility(View.GONE);
                productSelected.setVisibility(View.VISIBLE);
                showProductFragment(tagString);
            }
        };
        productSelectedFragment = new ProductSelectedFragment(tagChangeLister);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.search_fragment_layout, productSelectedFragment).commit();

    }



    private void showProductFragment(String stringName) {
        // Each call replaces the result fragment in productSelected, after removing the views
        // left by the previous result.
        productSelected.removeAllViews();
        // The pullable carries the search text and its own model; the adapter is given that
        // model's product list, so it shows whatever the pullable loads.
        final ResultSearchProductFragmentPullable productFragmentPullable = new ResultSearchProductFragmentPullable(stringName);
        // The list can be pulled both ways and redraws when the pullable's model raises
        // "RESULT_SEARCH_PRODUCT_CHANGED".
        final UpDownPullableRecylerViewFragment productFragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setPullMode(PullMode.ALL_PULL)
                .setRecyclerViewAdapter(new UserProductAdapter(this, productFragmentPullable.model.getProductInfoVoList(), new AdapterEventInterface<ProductInfoVo>() {
                    @Override
                    public void onItemClick(ProductInfoVo itemData, int pos) {
                        // Picking is capped at two. With one chosen, a new item makes two and
                        // returns; with two chosen, any tap shows the limit message and returns
                        // the list unchanged.
                        if (productInfoVos.size()<2){
                        boolean temp=true;
                        for (ProductInfoVo productInfoVo : productInfoVos) {
                            // Items are compared with equals; a match shows a message and stays on
                            // this screen without finishing.
                            if (productInfoVo.equals(itemData)){
                                temp = false;
                            ToastTool.show("您已添加此标签");
                                break;
                            }
                        }
                        if (temp) {
                            // The toast, result and finish below run only when the item was added.
                            productInfoVos.add(itemData);

                        ToastTool.show("添加成功");
                        Intent intent = new Intent();
                        intent.putExtra("productInfoVos", productInfoVos);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        }}else {
                            ToastTool.show("添加产品数量不能大于2个");
                            Intent intent = new Intent();
                            intent.putExtra("productInfoVos", productInfoVos);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }



                    @Override
                    public void onItemLongClick(ProductInfoVo itemData, int pos) {
                    }
                }))
                .setEventDispatcher(productFragmentPullable.model, "RESULT_SEARCH_PRODUCT_CHANGED")
                .setUpDownPullable(productFragmentPullable)
                .build();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Replaces whatever fragment was in productSelected, so only the latest search's list
        // stays attached.
        fragmentManager.beginTransaction().replace(R.id.productSelected, productFragment).commit();

        // Each call registers on its own new model. When results arrive empty, the no-result
        // layout is shown; in every case the hints are hidden and the panel shown.
        productFragmentPullable.model.addListener("RESULT_SEARCH_PRODUCT_CHANGED", new EventListener() {
            @Override
            public void onEvent(Event ev) {
                if (productFragmentPullable.model.getProductInfoVoList().size() <= 0) {
                    productFragment.showEmpty(R.layout.fragment_no_result);
                }
                rvSearchHint.setVisibility(View.GONE);
                productSelected.setVisibility(View.VISIBLE);
                xbSearchView.showSearchStatusView(null);
            }
        });
        // The panel is shown at once, before any results arrive.
        productSelected.setVisibility(View.VISIBLE);
    }

    private void addListeners() {
        model.addListener("SEARCH_TITLE_CHANGED", new EventListener() {
            @Override
            public void onEvent(Event ev) {
                hintAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the search view is in search status, back cancels the search instead of leaving;
        // returning false stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && xbSearchView.isSearchStatus()) {
            xbSearchView.cancelEvent();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only RESULT_OK with a non-null "tagName" extra starts a
        // product search for that name.
        if (resultCode == Activity.RESULT_OK) {
            String stringExtra = data.getStringExtra("tagName");
            if (stringExtra != null) {
                showProductFragment(stringExtra);
                xbSearchView.showSearchStatusView(stringExtra);
            }
        }
    }


    /**
     * Shows the content of each DbSearchItem as one row; sizes are computed at bind time from
     * ScreenCellMeasure, and row taps go to onSearchListItemClick.
     */
    static class HintAdapter extends SimpleAdapter<HintAdapter.ViewHolder, DbSearchItem> {
        public OnSearchListItemClick onSearchListItemClick;

        public HintAdapter(Context activity, Listable<DbSearchItem> dataSet) {
            super(activity, dataSet);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = inflater.inflate(R.layout.listitem_search, parent, false);
            ViewHolder itemHolder = new ViewHolder(inflate, viewType);
            return itemHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Stored on the holder; the click handler uses getAdapterPosition instead.
            holder.position = position;
            DbSearchItem t = dataSet.get(position);
            holder.tvSearchContent.setText(t.getContent());
            // Row height is 23 cells, margins are 5, text is 15 px and the divider is 1, each cast
            // to int. Example: a cell of 2.5 gives a height of (int) 57.5 = 57.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (23 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
            layoutParams.setMargins((int) (5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0, (int) (5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
            holder.tvSearchContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (15 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
            holder.tvSearchContent.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (1 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
            holder.dividerView.setLayoutParams(layoutParams2);

        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        public void setOnSearchListItemClick(OnSearchListItemClick onSearchListItemClick) {
            this.onSearchListItemClick = onSearchListItemClick;
        }

        /**
         * Non-static so it can read the adapter's dataSet and listener.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {


            @ViewInject(R.id.divide_view)
            public View dividerView;
            @ViewInject(R.id.tvSearchContent)
            public TextView tvSearchContent;

            public int position;

            public ViewHolder(View itemView, int viewType) {
                super(itemView);
                ViewUtils.inject(this, itemView);
            }

            @OnClick(R.id.llSearch)
            public void onClick(View v) {
                // Skips clicks on a holder that no longer has an adapter position, such as one
                // being removed.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                DbSearchItem dbSearchItem = dataSet.get(getAdapterPosition());
                if (onSearchListItemClick != null) {
                    onSearchListItemClick.onItemClick(dbSearchItem);
                }
            }


        }

        public interface OnSearchListItemClick {
            void onItemClick(DbSearchItem dbSearchItem);
        }

    }
}
