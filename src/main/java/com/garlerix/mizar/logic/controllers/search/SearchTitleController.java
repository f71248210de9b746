/*
 * Loads tag search results for a keyword from the search API into the SearchTitleModel, then
 * raises a "SEARCH_TITLE_CHANGED" event. setKeyWord stores the keyword on the model. loadingTag
 * and the no-argument loadMoreTag read that keyword back, while the overloads with start, size and
 * keyWord store their keyword first. Every entry point builds a PagerModel and calls getTagData.
 * getTagData sends start, size and tag. On success it hands the list and the pager's load type to
 * the model: LOAD_OLD_DATA for the "more" forms, and the default type otherwise.
 */
package com.garlerix.mizar.logic.controllers.search;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.search.ISearchTitleModel;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.search.SearchTitleModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

public class SearchTitleController extends BaseController<SearchTitleModel,ISearchTitleModel> {


    public SearchTitleController(String UIClassName) {
        super(UIClassName);
    }

    public SearchTitleController(SearchTitleModel model) {
        super(model);
    }

    public void setKeyWord(String keyWord){
        getModel().setKeyWord(keyWord);
    }
    /**
     * 初次加载标签
     */
    public void loadingTag(){
        getTagData(getModel().getKeyWord(),PagerModel.getDefault());
    }
    /**
     * 加载更多标签
     */
    public void loadMoreTag(){
       // The number of tags already held becomes the next start offset. For example, with 20 tags
       // loaded, the request asks for tags from start 20 with the default page size.
       int hasCount = getModel().getTagInfoVoLisable().size();
       getTagData(getModel().getKeyWord(),PagerModel.getDefault()
               .setType(LoadDataType.LOAD_OLD_DATA)
               .setStart(hasCount));
    }
    /**
     * The older screens' form: size tags of the keyword from start, replacing the list.
     */
    public void refreshTag(int start, int size, String keyWord) {
        // Storing the keyword lets a later no-argument loadMoreTag keep paging the same keyword.
        setKeyWord(keyWord);
        getTagData(keyWord, PagerModel.getDefault().setStart(start).setSize(size));
    }

    /**
     * The older screens' form: size more tags of the keyword from start, appended.
     */
    public void loadMoreTag(int start, int size, String keyWord) {
        setKeyWord(keyWord);
        getTagData(keyWord, PagerModel.getDefault().setType(LoadDataType.LOAD_OLD_DATA).setStart(start).setSize(size));
    }
    /**
     * 获取标签数据
     * @param tag tag
     * @param pagerModel 加载更多标记
     */
    private void getTagData(String tag,final PagerModel pagerModel){

        // The tag goes through String.valueOf, so a null keyword is sent as the text "null"
        // instead of failing here.
        Map<String,String> params = new MapBuilder<String,String>()
                .add("start",String.valueOf(pagerModel.getStart()))
                .add("size",String.valueOf(pagerModel.getSize()))
                .add("tag",String.valueOf(tag))
                .getMap();
        // The same params map is both sent with the call and formatted into its path string.
        String path = ControllersUtils.formatParamString(params);
        ApiFactory.SEARCH_API.tag(params,path).enqueue(new BaseCallback<ApiModel<List<TagInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TagInfoVo>> data, String successMsg) {
                List<TagInfoVo> searchRecTagFromServer = data.get();
                // The pager's load type travels with the list, so the model can tell a first page
                // from an appended one.
                getModel().setTagInfoVoList(searchRecTagFromServer,pagerModel.getType());
                // The event fires only after the model holds the new list, so listeners read fresh
                // data.
                dispatchEvent(new NoticeEvent("SEARCH_TITLE_CHANGED"));
            }

        });

    }

}
