/*
 * Runs the screen for choosing a post's tags: a search bar, a hint list under it, a strip of
 * selected tags, and one container that shows either the default tag picker fragment or a search
 * result fragment. Tags passed in through the intent seed the strip. Tags picked from hints, typed
 * text, the picker or a returned activity result are then added to it. The complete button sends
 * the strip's list back as the result. The hint adapter reads the controller model's list
 * directly, and a dispatcher event tells it to redraw after the controller loads tags.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.adapter.search.HintTagAdapter;
import com.garlerix.mizar.android.ui.fragment.search.PostSearchTagResultFragment;
import com.garlerix.mizar.android.ui.fragment.search.PostSelectTagResultFragment;
import com.garlerix.mizar.android.ui.view.search.GarlerixTagSearchView;
import com.garlerix.mizar.android.ui.view.topic.TagSelectedLinearLayout;
import com.garlerix.mizar.cache.bean.DbSearchItem;
import com.garlerix.mizar.logic.apimodels.topic.TagInfoToUpload;
import com.garlerix.mizar.logic.controllers.search.SearchTitleController;
import com.garlerix.mizar.logic.imodel.search.ISearchTitleModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.SearchTagViewEvent;

import java.util.ArrayList;

public class PostTagSelectActivity extends BaseActivity<SearchTitleController>
{

    /**
     * 组件
     */
    public static final int REQUEST_COMPONENT = 0x95;
    /**
     * 国别
     */
    public static final int REQUEST_COUNTRY = 0x96;
    /**
     * 品牌
     */
    public static final int REQUEST_BRAND = 0x97;
    /**
     * 功能
     */
    public static final int REQUEST_FUNCTION = 0x98;

    /**
     * Used for every swap of the searchFragmentLayout container.
     */
    private FragmentManager fragmentManager;

    /**
     * Non-null only while the picker fragment is in the container. showSearchFragment sets it to
     * null, and the hint click and cancel handlers test for null to put the picker back.
     */
    private PostSelectTagResultFragment searchTagFragment;

    @Bind(R.id.xbSearchView)
    GarlerixTagSearchView tagSearchView;

    @Bind(R.id.rlContent)
    RelativeLayout rlContent;

    @Bind(R.id.tagContainerLayout)
    TagSelectedLinearLayout tagContainerLayout;

    @Bind(R.id.rvSearchHint)
    RecyclerView rvSearchHint;

    @BindColor(R.color.col_f5f8f9)
    int colf5f8f9;

    @BindColor(R.color.white)
    int white;

    /**
     * Holds the tags read from the intent plus those added in onActivityResult. The strip keeps
     * its own list, which completeClick returns.
     */
    private ArrayList<TagInfoToUpload> tagInfoToUploads = new ArrayList<>();

    private HintTagAdapter hintAdapter;

    /**
     * Shared by the hint adapter and the search result fragment, so a result click behaves like a
     * hint click.
     */
    private HintTagAdapter.OnSearchListItemClick onSearchListItemClick = new HintTagAdapter.OnSearchListItemClick()
    {
        @Override
        public void onContentClick(DbSearchItem dbSearchItem)
        {
            //显示中间标签筛选的布局
            if (searchTagFragment == null)
                showOriginalFragment();
            tagContainerLayout.setTagIdAndName(dbSearchItem
                    .getId(), dbSearchItem.getContent());
            tagSearchView.showSelectItemView(dbSearchItem.getContent());
            rvSearchHint.setVisibility(View.GONE);
        }

        @Override
        public void onTopClick()
        {
            String tagName = tagSearchView.getSearchContent();
            // The limit counts chars. An 11-char entry is rejected, an empty one gets a different
            // message, and lengths 1 to 10 are accepted.
            if (tagName.length() > 10)
            {
                ToastTool.show("输入内容最长为10个字!");
            }
            else if (tagName.length() < 1)
            {
                ToastTool.show("您还没有输入内容哦!");
            }
            else
            {
                tagSearchView.showSelectItemView(tagName);
                // Typed text has no id from the hint data, so id 0 is passed with the name.
                tagContainerLayout.setTagIdAndName(0, tagName);
                rvSearchHint.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void initView()
    {
        // The layout must be set before ButterKnife.bind, or the required views are not found.
        setContentView(R.layout.activity_tag_selected);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        fragmentManager = getSupportFragmentManager();
        initTagSearchView();
        // The picker is shown at start, so searchTagFragment is set before any activity result
        // arrives.
        showOriginalFragment();
        // The adapter is built here, and the event listener added in initData calls
        // notifyDataSetChanged on it.
        initRVView();
    }

    @Override
    protected void initData(boolean isRestored)
    {
        addListeners();
        Intent intent = getIntent();
        if (intent != null)
        {
            // Only an ArrayList extra is read, and only its TagInfoToUpload elements are kept. A
            // missing or other extra leaves the list empty.
            Object tagInfoToUpload = intent.getSerializableExtra("tagInfoToUploads");
            if (tagInfoToUpload != null && tagInfoToUpload instanceof ArrayList)
            {
                tagInfoToUploads.clear();
                ArrayList listTemp = (ArrayList) tagInfoToUpload;
                for (Object item : listTemp)
                {
                    if (item instanceof TagInfoToUpload)
                    {
                        tagInfoToUploads.add((TagInfoToUpload) item);
                    }
                }
            }
        }
        // The strip is cleared before the list is set, so calling initData again does not stack
        // the same tags twice.
        tagContainerLayout.clearTagSelectList();
        tagContainerLayout.setTagSelectList(tagInfoToUploads);
    }

    private void addListeners()
    {
        // The adapter already holds the model's list, so this event only needs a redraw.
        EventDispatcherUtils.addListener(getReceiverIDCard(), "SEARCH_TITLE_CHANGED",
                new NoticeEventListener()
                {
                    @Override
                    public void onEvent(BaseEvent baseEvent)
                    {
                        hintAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initTagSearchView()
    {
        tagSearchView.setSearchTagViewEvent(new SearchTagViewEvent()
        {

            @Override
            public void completeClick()
            {
                //完成按钮
                Bundle bundle = new Bundle();
                // The bundle carries the strip's current tags, not the tagInfoToUploads field.
                bundle.putSerializable("tagInfoToUploads", tagContainerLayout.getTagInfoToUploads());
                //返回并带回已选标签
                Common.backActivityResult(getActivity(), Activity.RESULT_OK, bundle, true);
            }

            @Override
            public void backClick()
            {//返回按钮
                // Back clears the local list and finishes without setting a result.
                tagInfoToUploads.clear();
                finish();
            }

            @Override
            public void cancelClick()
            {//表示已经点击搜索，界面变成显示搜索结果，在点击取消后
                if (searchTagFragment == null)
                    showOriginalFragment();
                // Cancel hides the hint list; the picker is rebuilt only if a search had replaced
                // it.
                rvSearchHint.setVisibility(View.GONE);
            }

            @Override
            public void searchClick(String tagName)
            {//点击搜索
                showSearchFragment(tagName);
            }

            @Override
            public void evChangeHasContent(String key)
            {
                SearchTitleController controller = getController();
                rvSearchHint.setVisibility(View.VISIBLE);
                // The keyword must be set before loadingTag. The loaded tags reach the list
                // through the model, and the adapter redraws on the event.
                controller.setKeyWord(key);
                controller.loadingTag();
            }

            @Override
            public void evChangeEmpty()
            {
                ISearchTitleModel iSearchTitleModel = getController().getIModel();
                // When the text is emptied, the model's old hints are cleared, but the list stays
                // visible.
                if (iSearchTitleModel.getTagInfoVoLisable().size() > 0)
                {
                    iSearchTitleModel.clearTagInfoLisable();
                }
                rvSearchHint.setVisibility(View.VISIBLE);
            }

        });
    }


    private void initRVView()
    {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvSearchHint.setLayoutManager(llm);
        // The model's list object itself is passed in, so clearing or filling it changes what the
        // adapter shows after a notify.
        hintAdapter = new HintTagAdapter(
                this, getController().getIModel().getTagInfoVoLisable(), true,
                onSearchListItemClick);
        rvSearchHint.setAdapter(hintAdapter);
    }


    private void showSearchFragment(String keyWord)
    {
        Logger.d("showSearchFragment");
        // Setting this to null records that the picker is no longer shown.
        searchTagFragment = null;
        rvSearchHint.setVisibility(View.GONE);
        tagContainerLayout.setVisibility(View.GONE);
        // The search view uses a white background; the picker view uses col_f5f8f9.
        rlContent.setBackgroundColor(white);
        //进入到发帖添加标签。选择标签结果页面
        PostSearchTagResultFragment resultFragment = new PostSearchTagResultFragment(getActivity(), keyWord, getReceiverIDCard(), onSearchListItemClick);
        fragmentManager.beginTransaction()
                .replace(R.id.searchFragmentLayout, resultFragment.getResult()).commit();

    }


    /**
     * 显示正确的fragment（还原到原始fragment状态）
     */
    private void showOriginalFragment()
    {
        Logger.d("showOriginalFragment");
        tagContainerLayout.setVisibility(View.VISIBLE);
        rlContent.setBackgroundColor(colf5f8f9);
        PostSelectTagResultFragment.TagTransformListener tagTransformListener = new PostSelectTagResultFragment.TagTransformListener()
        {
            @Override
            public void onTagChange(int tagId, String tagName)
            {
                // Tags the picker reports go straight into the strip.
                tagContainerLayout.setTagIdAndName(tagId, tagName);
            }
        };

        // Each call builds a new picker fragment and replaces whatever the container holds.
        searchTagFragment = new PostSelectTagResultFragment(getActivity(), tagTransformListener, getReceiverIDCard());
        fragmentManager.beginTransaction()
                .replace(R.id.searchFragmentLayout, searchTagFragment.getResult())
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null)
        {
            // This key is singular and carries one tag, unlike the list key read in initData.
            Object tagInfoToUploadTemp = data.getSerializableExtra("tagInfoToUpload");
            if (tagInfoToUploadTemp instanceof TagInfoToUpload)
            {
                TagInfoToUpload tagInfoToUpload = (TagInfoToUpload) tagInfoToUploadTemp;
                // contains relies on TagInfoToUpload.equals. A tag already present is ignored, and
                // the picker is not updated.
                if (!tagInfoToUploads.contains(tagInfoToUpload))
                {
                    tagInfoToUploads.add(tagInfoToUpload);
                    searchTagFragment.updateTagListData(tagInfoToUploads);
                }
            }
        }
    }

    @Override
    public boolean onKeyDownBack()
    {
        boolean interceptBack = false;
        // In search state, back cancels the search and returns true to claim the key. Otherwise it
        // returns false.
        if (tagSearchView.isSearchStatus())
        {//如果处于搜索状态，将搜索设置为未搜索状态
            tagSearchView.cancelEvent();
            interceptBack = true;
        }
        return interceptBack;
    }
}
