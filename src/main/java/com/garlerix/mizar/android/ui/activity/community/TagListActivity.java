/*
 * Lists tags in a single pull-to-refresh fragment. The intent's "type" extra selects the list:
 * TYPE_HOT_TAGS gives hot tags and TYPE_MY_TAGS gives the user's followed tags. The fragment is
 * bound to TagModel's tag list and its "TAGS_REFRESH_CHANGE" event, and its pull callbacks call
 * TagController for the chosen list. Tapping a row opens a tag detail screen with "tagId", and the
 * row's follow button toggles following.
 */
package com.garlerix.mizar.android.ui.activity.community;

import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.BaseGarlerixActivity;
import com.garlerix.mizar.android.ui.activity.tag.TagDetailActivity;
import com.garlerix.mizar.android.ui.adapter.mine.MineFollowTagAdapter;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.controllers.community.TagController;
import com.garlerix.mizar.logic.uimodels.community.TagModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.IOException;

/**
 * desc : 我的关注标签与热门标签
 */
@ContentView(R.layout.activity_tag_list)
public class TagListActivity extends BaseGarlerixActivity implements TitleBarBackClickEvent {
    /**
     * tag类型参数
     */
    public static final int TYPE_MY_TAGS = 1;
    /**
     * Values for the "type" extra; any other value, including the default 0, gets a generic title
     * and makes no request.
     */
    public static final int TYPE_HOT_TAGS = 2;

    @ViewInject(value = R.id.titleBar)
    private TitleBar titleBar;

    /**
     * tag model
     */
    private TagModel model = new TagModel();


    private int type;
    private TagController controller = new TagController(model);

    /**
     * Created in initView; requestDataFromServer relies on it being non-null for its loading and
     * error states.
     */
    private UpDownPullableRecylerViewFragment fragment;

    @Override
    public void initView() {
        // xUtils reads the @ContentView layout during this call, so the content view is set here
        // as well as the views injected.
        ViewUtils.inject(this);
        // Read once and kept, so requestDataFromServer and loadMore later pick their controller
        // calls from it.
        type = getIntent().getIntExtra("type", 0);
        if (type == TYPE_HOT_TAGS) {
            titleBar.setTitleName("热门关注");
        } else if (type == TYPE_MY_TAGS) {
            titleBar.setTitleName("我的关注");
        } else {
            titleBar.setTitleName("关注");
        }
        titleBar.setTitleBarClickEvent(this);

        // The adapter shares model.getTags() itself, so rows redraw from whatever the controller
        // puts in that list.
        MineFollowTagAdapter adapter = new MineFollowTagAdapter(this, model.getTags(), new MineFollowTagAdapter.MineFollowTagEvent() {
            @Override
            public void onItemClick(TagInfoVo itemData, int position) {
                Bundle bundle = new Bundle();
                int tagId = itemData.getId();
                bundle.putInt("tagId", tagId);
                Common.JumpActivity(TagListActivity.this, TagDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(TagInfoVo itemData, int position) {

            }

            @Override
            public void btnIsFollowClick(int position, int tagID, boolean isFollow) {
                // isFollow is the row's current state, so the tap toggles it.
                if (!isFollow) {
                    controller.followTag(tagID);
                } else {
                    controller.cancelFollowTag(tagID);
                }
            }
        });
        // ALL_PULL allows both a down-pull refresh and an up-pull load-more. The first load goes
        // through requestDataFromServer like a refresh.
        fragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setPullMode(PullMode.ALL_PULL)
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setEventDispatcher(model, "TAGS_REFRESH_CHANGE")
                .setRecyclerViewAdapter(adapter)
                .setUpDownPullable(new UpDownPullable() {
                    @Override
                    public void loadingData() {
                        requestDataFromServer();
                    }

                    @Override
                    public void downPullRefresh() {
                        requestDataFromServer();
                    }

                    @Override
                    public void upPullLoadMore() {
                        // The offset is the number of tags already shown, so with 15 rows loaded
                        // the next request starts at 15.
                        loadMore(model.getTags().size());
                    }
                }).build();

        // Places the list fragment into the flTags container of the layout.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flTags, fragment)
                .commit();
    }

    /**
     * With no connection the fragment shows its error state. For a type other than the two
     * constants no request is made.
     */
    protected void requestDataFromServer() {
        if (NetUtils.isConnected(this)) {
            fragment.showLoading();
            if (type == TYPE_HOT_TAGS) {
                controller.refreshHotTags();
            } else if (type == TYPE_MY_TAGS) {
                controller.refreshUserFocusTags();
            }
        } else {
            fragment.showError();
        }
    }

    /**
     * Unlike refresh, this does not check connectivity before calling the controller.
     */
    protected void loadMore(int hasCount) {
        if (type == TYPE_HOT_TAGS) {
            controller.loadMoreHotTags(hasCount);
        } else if (type == TYPE_MY_TAGS) {
            controller.loadMoreMyFocusTags(hasCount);
        }
    }

    @Override
    public void backOnclick() {
        finish();
    }

    /**
     * Left empty because all loading starts from the fragment's UpDownPullable callbacks.
     */
    @Override
    protected void initData() throws IOException {

    }
}
