/*
 * Lets the user build a list of tags and return it under "tagInfoToUploads". Incoming tags load
 * into tagContainerLayout, and tags are added there from three sources: the original
 * SearchTagFragment, taps in the hint list or search results, and typed text confirmed through
 * onTopClick. searchFragmentLayout holds either the original fragment or a search result fragment.
 * searchTagFragment is non-null only while the original is shown, and cancel, hint taps and
 * onActivityResult test it to decide whether to restore it. Typing asks the controller for five
 * hints, and the model's "SEARCH_TITLE_CHANGED" event redraws the hint adapter.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.base.platform.utils.android.ToastTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.BaseGarlerixActivity;
import com.garlerix.mizar.android.ui.adapter.search.HintTagAdapter;
import com.garlerix.mizar.android.ui.fragment.search.ResultSearchTagFragment;
import com.garlerix.mizar.android.ui.fragment.search.SearchTagFragment;
import com.garlerix.mizar.android.ui.view.search.GarlerixTagSearchView;
import com.garlerix.mizar.android.ui.view.topic.TagSelectedLinearLayout;
import com.garlerix.mizar.cache.bean.DbSearchItem;
import com.garlerix.mizar.logic.apimodels.topic.TagInfoToUpload;
import com.garlerix.mizar.logic.controllers.topic.TopicSelectController;
import com.garlerix.mizar.logic.uimodels.topic.TopicSelectModel;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.SearchTagViewEvent;

import java.io.IOException;
import java.util.ArrayList;

public class TagSelectedActivity extends BaseGarlerixActivity {
    /**
     * The controller shares this model, whose tag listable backs the hint adapter.
     */
    private TopicSelectModel model = new TopicSelectModel();
    private TopicSelectController controller = new TopicSelectController(model);


    @ViewInject(R.id.tagContainerLayout)
    private TagSelectedLinearLayout tagContainerLayout;

    @ViewInject(R.id.xbSearchView)
    private GarlerixTagSearchView tagSearchView;

    @ViewInject(R.id.rlContent)
    private RelativeLayout rlContent;

    @ViewInject(R.id.rvSearchHint)
    private RecyclerView rvSearchHint;

    /**
     * 已存在的tag
     */
    private ArrayList<TagInfoToUpload> tagInfoToUploads;

    private HintTagAdapter hintAdapter;

    private FragmentManager fragmentManager;
    /**
     * Set by showOriginalFragment and set to null by showSearchFragment; null means a search
     * result is showing.
     */
    private SearchTagFragment searchTagFragment;

    @ResInject(id = R.color.search_background, type = ResType.Color)
    private int searchBackground;

    @ResInject(id = R.color.white, type = ResType.Color)
    private int white;

    public static final int REQUEST_CODE0 = 152;
    public static final int REQUEST_CODE1 = 151;
    public static final int REQUEST_CODE2 = 150;
    public static final int REQUEST_CODE3 = 149;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tag_selected);
        ViewUtils.inject(this);
        if (getIntent().getSerializableExtra("tagInfoToUploads") != null) {
            tagInfoToUploads = (ArrayList<TagInfoToUpload>) getIntent().getSerializableExtra("tagInfoToUploads");
        } else {
            tagInfoToUploads = new ArrayList<TagInfoToUpload>();
        }
        // The layout is cleared before the incoming tags are set, so it starts with only the
        // extra's contents.
        tagContainerLayout.clearTagSelectList();
        tagContainerLayout.setTagSelectList(tagInfoToUploads);
        // fragmentManager must be set before showOriginalFragment uses it; the callbacks wired in
        // initTagSearchView use hintAdapter only after initRVView has created it.
        fragmentManager = getSupportFragmentManager();
        initTagSearchView();
        showOriginalFragment();
        initRVView();
    }


    @Override
    protected void initData() throws IOException {
        addListeners();
    }

    private void addListeners() {
        model.addListener("SEARCH_TITLE_CHANGED", new EventListener() {
            @Override
            public void onEvent(Event ev) {
                hintAdapter.notifyDataSetChanged();
            }
        });
    }


    private void initTagSearchView() {
        tagSearchView.setSearchTagViewEvent(new SearchTagViewEvent() {
            @Override
            public void completeClick() {
                UmengEventUtils.sendUmengClickEvent(R.string.SearchTag_accomplishBtnClick);
                Intent intent = new Intent();
                // The tag layout holds the incoming tags and the ones picked here.
                intent.putExtra("tagInfoToUploads", tagContainerLayout.getTagInfoToUploads());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void backClick() {
                // Back clears the incoming list and finishes without calling setResult.
                tagInfoToUploads.clear();
                finish();
            }

            @Override
            public void cancelClick() {
                UmengEventUtils.sendUmengClickEvent(R.string.SearchTag_cancelBtnClick);
                // Restores the original fragment only when a search result had replaced it.
                if (null == searchTagFragment) {
                    showOriginalFragment();
                }
                rvSearchHint.setVisibility(View.GONE);
            }

            @Override
            public void searchClick(String searchContent) {
                UmengEventUtils.sendUmengClickEvent(R.string.SearchTag_searchBtnClick);
                showSearchFragment(searchContent);
            }

            @Override
            public void evChangeHasContent(String searchContent) {
                rvSearchHint.setVisibility(View.VISIBLE);
                // Asks for the first five matching tags, offset 0.
                controller.refreshTag(0, 5, searchContent);
            }

            @Override
            public void evChangeEmpty() {
                // Clears the old hints and redraws at once, but only when there is something to
                // clear.
                if (model.getTagInfoVoLisable().size() > 0) {
                    model.clearTagInfoLisable();
                    hintAdapter.notifyDataSetChanged();
                }
                rvSearchHint.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initRVView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSearchHint.setLayoutManager(layoutManager);
        // The same click listener serves the hint rows and the search result fragment.
        hintAdapter = new HintTagAdapter(this, model.getTagInfoVoLisable(), true, onSearchListItemClick);
        rvSearchHint.setAdapter(hintAdapter);
    }

    /**
     * Replaces the original fragment with results for the text. Nulling searchTagFragment lets
     * cancel and hint taps know they must bring the original back.
     */
    private void showSearchFragment(String content) {
        Logger.d("showSearchFragment");
        searchTagFragment = null;
        rvSearchHint.setVisibility(View.GONE);
        tagContainerLayout.setVisibility(View.GONE);
        rlContent.setBackgroundColor(white);
        ResultSearchTagFragment result = new ResultSearchTagFragment(activity, content, onSearchListItemClick);
        fragmentManager.beginTransaction().replace(R.id.searchFragmentLayout, result.getResult()).commit();
    }

    /**
     * Builds a new original fragment on each call; tags picked in it are added to the tag layout.
     */
    private void showOriginalFragment() {
        Logger.d("showOriginalFragment");
        tagContainerLayout.setVisibility(View.VISIBLE);
        rlContent.setBackgroundColor(searchBackground);
        SearchTagFragment.TagTransformListener tagChangeLister = new SearchTagFragment.TagTransformListener() {
            @Override
            public void onTagChange(int id, String tagString) {
                tagContainerLayout.setTagIdAndName(id, tagString);
            }
        };
        searchTagFragment = new SearchTagFragment(activity, tagChangeLister);
        fragmentManager.beginTransaction().replace(R.id.searchFragmentLayout, searchTagFragment.getResult()).commit();
    }

    private HintTagAdapter.OnSearchListItemClick onSearchListItemClick = new HintTagAdapter.OnSearchListItemClick() {

        @Override
        public void onContentClick(final DbSearchItem item) {
            // A tap can come from the result fragment, so the original view is restored before the
            // tag is added.
            if (null == searchTagFragment) {
                //如果为null就去显示最开始的页面
                showOriginalFragment();
            }
            // The item's id and text go into the tag layout, and the search view shows the chosen
            // text.
            tagContainerLayout.setTagIdAndName(item.getId(), item.getContent());
            tagSearchView.showSelectItemView(item.getContent());
            rvSearchHint.setVisibility(View.GONE);
        }

        @Override
        public void onTopClick() {

            String content = tagSearchView.getSearchContent();
            // Typed tags must be 1 to 10 characters: 11 characters or an empty field only shows a
            // message. Accepted text is added with id 0.
            if (content.length() > 10) {
                ToastTool.show("输入内容最长为10个字!");
            } else if (content.length() < 1) {
                ToastTool.show("您还没有输入内容哦!");
            } else {
                tagSearchView.showSelectItemView(content);
                tagContainerLayout.setTagIdAndName(0, content);
                rvSearchHint.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads data whatever the resultCode is. It skips a null data or a missing original
        // fragment, because searchTagFragment is null while a search result is shown.
        if (data == null || searchTagFragment == null) {
            return;
        }
        // The returned list replaces the data in the original fragment.
        ArrayList<TagInfoToUpload> tagInfoToUploads = (ArrayList<TagInfoToUpload>) data.getSerializableExtra("tagInfoToUploads");
        searchTagFragment.updateTagListData(tagInfoToUploads);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In search status, back cancels the search instead of leaving; false stops the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && tagSearchView.isSearchStatus()) {
            tagSearchView.cancelEvent();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
