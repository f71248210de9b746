/*
 * Lists tags matching a search text with pull-to-refresh and load-more, passing item clicks to a
 * listener supplied by the caller. The constructor resolves the two failure messages from the
 * activity, builds the adapter on the model's tag list, and registers a listener on the change
 * event that switches to the content view. loadingData checks the connection before the first
 * refresh; a refresh asks for 20 tags and each later load for 10.
 */
package com.garlerix.mizar.android.ui.fragment.search;

import android.app.Activity;

import com.base.platform.utils.android.ToastTool;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.search.HintTagAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.controllers.topic.TopicSelectController;
import com.garlerix.mizar.logic.uimodels.topic.TopicSelectModel;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.tools.NetUtils;

public class ResultSearchTagFragment implements UpDownPullable {
    /**
     * The search text sent with every tag request.
     */
    private String content;
    public UpDownPullableRecylerViewFragment result;
    private TopicSelectModel model = new TopicSelectModel();
    private TopicSelectController controller = new TopicSelectController(model);
    @ResInject(id = R.string.str_down_refresh_failed, type = ResType.String) private String strDownRefreshFailed;
    @ResInject(id = R.string.str_up_load_failed, type = ResType.String) private String strUpLoadFailed;
    public ResultSearchTagFragment(Activity activity, String content, HintTagAdapter.OnSearchListItemClick onSearchListItemClick) {
        this.content = content;
        // Resolved here from the activity, so the toasts do not depend on annotation injection.
        this.strDownRefreshFailed = activity.getString(R.string.str_down_refresh_failed);
        this.strUpLoadFailed = activity.getString(R.string.str_up_load_failed);
        // The activity, the false flag and the caller's click listener go only to the adapter;
        // this class stores none of them.
        HintTagAdapter hintAdapter = new HintTagAdapter(activity, model.getTagInfoVoLisable(), false, onSearchListItemClick);
        // The event name "SEARCH_TITLE_CHANGED" must match the one in addListener.
        result = new UpDownPullableRecylerViewFragmentBuilder()
                .setPullMode(PullMode.ALL_PULL)
                .setRecyclerViewAdapter(hintAdapter)
                .setEventDispatcher(model, "SEARCH_TITLE_CHANGED").setUpDownPullable(this).build();
        addListener();
    }

    private void addListener() {
        model.addListener("SEARCH_TITLE_CHANGED", new EventListener() {
            @Override
            public void onEvent(Event event) {
                // Every change event shows the content view, whatever the list size.
                result.showContent();
            }
        });
    }
    @Override
    public void loadingData() {
        // Without a connection only the error state shows; with one, loading is shown before the
        // first refresh.
        if(NetUtils.isConnected(this.result.getFragContext())){
            result.showLoading();
            downPullRefresh();
        }else{
            result.showError();
        }
    }
    @Override
    public void downPullRefresh() {
        if(!NetUtils.isConnected(this.result.getFragContext())){
            ToastTool.show(strDownRefreshFailed);
        }else{
            // Refresh requests 20 from position 0, twice the load-more size.
            controller.refreshTag(0, 20, content);
        }
    }
    @Override
    public void upPullLoadMore() {
        if(!NetUtils.isConnected(this.result.getFragContext())){
            ToastTool.show(strUpLoadFailed);
        }else{
            // After a refresh of 20 tags the call is loadMoreTag(20, 10, content); if 10 more
            // arrive, the next is (30, 10, content).
            int hasCount = model.getTagInfoVoLisable().size();
            controller.loadMoreTag(hasCount, 10, content);
        }
    }

    /**
     * Returns the same fragment held in the public result field.
     */
    public UpDownPullableRecylerViewFragment getResult() {
        return result;
    }
}
