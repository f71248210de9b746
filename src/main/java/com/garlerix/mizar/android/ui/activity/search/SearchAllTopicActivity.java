/*
 * Shows a pull-to-refresh list of topics chosen by product id, keyword and topic type, read from
 * the launching intent into the controller's model. start checks a SearchAllTopicBundle and
 * launches with the productId, topicType and keyWord extras. initView builds a TopicListAdapter
 * inside an UpDownPullableRecylerViewFragment, and initData registers a data-changed listener and
 * fills the model. The fragment's callbacks ask the controller for fresh or older topics, and the
 * RESULT_SEARCH_EXPER_CHANGED event refreshes the list and its empty state. For topic type 3, a
 * long press offers to delete the topic.
 */
package com.garlerix.mizar.android.ui.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.base.platform.utils.android.ToastTool;
import com.base.view.view.alertview.AlertViewBuilder;
import com.base.view.view.alertview.AlertViewClickListener;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.android.ui.adapter.community.TopicListAdapter;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.logic.controllers.search.SearchAllTopicController;
import com.garlerix.mizar.logic.imodel.search.ISearchAllTopicModel;
import com.garlerix.mizar.logic.uimodels.bundle.SearchAllTopicBundle;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 * 搜索结果显示页面
 */
public class SearchAllTopicActivity extends BaseActivity<SearchAllTopicController> implements TitleBarBackClickEvent {

    @Bind(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Title for topic type 0.
     */
    @BindString(R.string.str_more_user_experience)
    String strMoreUserExperience;

    /**
     * Title for types 1 and 2 and for any type showTitle does not match.
     */
    @BindString(R.string.str_more_professional_interpretation)
    String strMoreProfessionalInterpretation;

    /**
     * Title for topic type 4.
     */
    @BindString(R.string.str_everybody_saying)
    String strEverybodySaying;

    /**
     * Title for topic type 3.
     */
    @BindString(R.string.str_original)
    String strOriginal;

    /**
     * The single option in the delete dialog.
     */
    @BindString(R.string.str_sure)
    String strSure;

    /**
     * Message of the delete dialog.
     */
    @BindString(R.string.str_delete_tipic_tip)
    String strDeleteTipicTip;

    /**
     * Title of the delete dialog.
     */
    @BindString(R.string.str_title_tip)
    String strTitleTipValue;

    /**
     * Tip the fragment shows when the topic list has no items.
     */
    @BindString(R.string.str_search_topic_list_empty)
    String strSearchTopicListEmpty;

    //和前台交互的fragment
    private UpDownPullableRecylerViewFragment fragment;

    @Override
    protected void initView() {
        // The layout must hold titleBar, which the binder requires, and the flContent container
        // that initFragment replaces.
        setContentView(R.layout.activity_title_and_rview);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
        // Unlike the product screen, the fragment is built here rather than on the first
        // onPostResume.
        initFragment();
    }

    @Override
    protected void initData(boolean restoreInstance) {
        addListener();
        Intent intent = getIntent();
        if (intent != null) {
            ISearchAllTopicModel model = getController().getIModel();
            // Missing extras give productId 0, a null keyword and topicType 1.
            int productId = intent.getIntExtra("productId", 0);
            String keyWord = intent.getStringExtra("keyWord");
            int topicType = intent.getIntExtra("topicType", 1);
            // The title depends only on the type argument, so it can be set before the model is
            // filled.
            showTitle(topicType);
            model.setKeyWord(keyWord);
            model.setProductId(productId);
            model.setTopicType(topicType);
        }
    }

    /**
     * Example: topicType 3 shows strOriginal, while 5 or -1 falls to default and gets the same
     * title as 1 and 2.
     */
    private void showTitle(int topicType) {
        switch (topicType) {
            case 0:
                titleBar.setTitleName(strMoreUserExperience);
                break;
            case 1:
                titleBar.setTitleName(strMoreProfessionalInterpretation);
                break;
            case 2:
                titleBar.setTitleName(strMoreProfessionalInterpretation);
                break;
            case 3:
                titleBar.setTitleName(strOriginal);
                break;
            case 4:
                titleBar.setTitleName(strEverybodySaying);
                break;
            default:
                titleBar.setTitleName(strMoreProfessionalInterpretation);
        }
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The adapter gets the model's topic list and the controller's list type, and
        // topicAdapterEvent receives its clicks.
        SearchAllTopicController controller = getController();
        //初始化适配器
        TopicListAdapter searchTopicAdapter = new TopicListAdapter(
                getContext(),
                controller.getIModel().getTopicIndexInfoVoListable(),
                topicAdapterEvent,
                controller.getTopicListType());
        //设置数据
        fragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.ALL_PULL)
                .setRecyclerViewAdapter(searchTopicAdapter)
                .addEmptyTip(strSearchTopicListEmpty)
                .setUpDownPullable(upDownPullable)
                .build();

        // replace swaps out anything already in flContent; commit schedules the transaction rather
        // than running it at once.
        fragmentManager.beginTransaction().replace(R.id.flContent, fragment).commit();
    }

    private void addListener() {
        // When RESULT_SEARCH_EXPER_CHANGED is dispatched to this receiver, the whole adapter is
        // told to redraw and the empty check runs again.
        EventDispatcherUtils.addListener(getReceiverIDCard(), "RESULT_SEARCH_EXPER_CHANGED", new NoticeEventListener() {
            public void onEvent(BaseEvent event) {
                //整体刷新
                fragment.noticeAdapterDataChange();
                //检查有无数据
                fragment.checkDataEmpty();
            }
        });
    }

    /**
     * fragment回调上拉下拉数据
     */
    private UpDownPullable upDownPullable = new UpDownPullable() {
        // After the network check, the initial load reuses downPullRefresh, so the initial and
        // pull-down paths both reach loadingDatas.
        @Override
        public void loadingData() {
            if (!checkCanRequest()) {
                return;
            }
            //刷新
            fragment.showLoading();
            downPullRefresh();
        }

        // Pull-down refresh itself does no network check.
        @Override
        public void downPullRefresh() {
            getController().loadingDatas();
        }

        // Pull-up calls loadOldDatas instead of the fresh load.
        @Override
        public void upPullLoadMore() {
            getController().loadOldDatas();
        }
    };


    /**
     * Returns NetUtils.isConnected(); when false it also puts the fragment in its error view.
     */
    private boolean checkCanRequest() {

        //网络检查
        if (NetUtils.isConnected()) {
            return true;
        }
        fragment.showError();
        return false;
    }


    /**
     * RecyclerView父类条目回调事件
     */
    public TopicListAdapter.Event topicAdapterEvent = new TopicListAdapter.Event() {
        @Override
        public void onItemClick(TopicIndexInfoVo itemData, int position) {
            // A tap does nothing if getTopicIndexInfo() returns null; otherwise it opens the topic
            // by its id.
            TopicIndexVo searchSome = itemData.getTopicIndexInfo();
            if (searchSome != null) {
                TopicDetailActivity.startUp(getActivity(), searchSome.getTopicId(), false);
            }
        }


        @Override
        public void userNameClick(int userId) {
            // Opens the user page with the tapped user's id under the userId extra.
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            Common.JumpActivity(getActivity(), UserDetailInfoActivity.class, bundle);
        }

        @Override
        public void onItemLongClick(final TopicIndexInfoVo itemData, int position) {
            // Deletion is offered only when the model's topic type is 3; for other types a long
            // press does nothing.
            if (getController().getIModel().getTopicType() == 3) {
                new AlertViewBuilder()
                        .setTitle(strTitleTipValue)
                        .setMsg(strDeleteTipicTip)
                        .setOptionListStr(new String[]{strSure})
                        .setDialogOnClickListener(new AlertViewClickListener() {
                            @Override
                            public void onOptionItemClick(Object tag, int position) {
                                // The dialog has one option, so any option click deletes the item,
                                // and tag and position are not checked. itemData is final so that
                                // this inner listener can capture it.
                                getController().deleteTopic(itemData);
                            }
                        })
                        .builder(getActivity());
            }

        }
    };


    /**
     * 点击系统后退按钮事件
     */
    @Override
    public boolean onKeyDownBack() {
        // Sends the hardware back key to the same finish as the title bar's back button.
        backOnclick();
        return true;
    }

    @Override
    public void backOnclick() {
        finish();
    }

    /**
     * Passes isFinish as false.
     */
    public static void start(Activity activity, SearchAllTopicBundle bundle) {
        start(activity, bundle, false);
    }

    public static void start(Activity activity, SearchAllTopicBundle bundle, boolean isFinish) {
        // A null bundle shows the data_error toast and launches nothing.
        if (bundle == null) {
            ToastTool.show(R.string.data_error);
            return;
        }
        int productId = bundle.getProductId();
        String keyWord = bundle.getKeyWord();
        int topicType = bundle.getTopicType();
        // The bundle is rejected only when all of these hold: productId <= 0, empty keyword, and
        // type neither 3 nor 4. For example, productId 0 with "" and type 1 shows data_error,
        // while the same with type 4 launches.
        if (productId <= 0 && TextUtils.isEmpty(keyWord) && topicType != 3 && topicType != 4) {
            ToastTool.show(R.string.data_error);
            return;
        }
        // These extra keys must match the ones initData reads.
        Bundle bun = new Bundle();
        bun.putInt("productId", productId);
        bun.putInt("topicType", topicType);
        bun.putString("keyWord", keyWord);
        Common.JumpActivity(activity, SearchAllTopicActivity.class, bun, isFinish);
    }
}
