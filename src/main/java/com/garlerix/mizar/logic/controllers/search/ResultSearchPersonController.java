/*
 * Loads paged user search results for a keyword and follows or unfollows users in that list. The
 * keyword lives in the model: setKeyWord stores it, refreshUser asks for the first page, and
 * loadMoreUser asks for the page after the users already held. Both end in getUserData, whose
 * success handler stores the page together with its load type and dispatches
 * RESULT_SEARCH_KANGXIAOBAI_CHANGED. Follow changes are applied to the model only after the server
 * answers, and a global event then carries the updated entry. globalFollowPersonEvent applies the
 * same kind of change when it arrives from elsewhere.
 */
package com.garlerix.mizar.logic.controllers.search;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.search.IResultSearchPersonModel;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.search.ResultSearchPersonModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

/**
 * 名称：搜索结果——达人搜索Controller
 */
public class ResultSearchPersonController extends BaseController<ResultSearchPersonModel, IResultSearchPersonModel> {

    //为保持回调的UI界面一致性的标识
    public ResultSearchPersonController(String receiverIDCard) {
        super(receiverIDCard);
    }

    public void setKeyWord(String keyWord) {
        getModel().setKeyWord(keyWord);
    }

    public void clearDatas() {
        getModel().clearDatas();
    }

    public void refreshUser() {
        // Uses PagerModel.getDefault() unchanged, so the model receives whatever load type the
        // default pager carries.
        String keyWord = getModel().getKeyWord();
        getUserData(keyWord, PagerModel.getDefault());
    }

    public void loadMoreUser() {
        // The next page starts at the number of users already held. With 20 loaded, start is 20,
        // and LOAD_OLD_DATA goes to setApiResult along with that page.
        int hasCount = getModel().getUserProfileVos().size();
        String keyWord = getModel().getKeyWord();
        getUserData(keyWord, PagerModel.getDefault().setStart(hasCount).setType(LoadDataType.LOAD_OLD_DATA));
    }

    /**
     * pagerModel is final because the callback reads its type after the response arrives and
     * passes it with the list to the model.
     */
    public void getUserData(String keyWord, final PagerModel pagerModel) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("start", String.valueOf(pagerModel.getStart()))
                .add("size", String.valueOf(pagerModel.getSize()))
                .add("keyword", keyWord)
                .getMap();

        String unid = ControllersUtils.formatParamString(paramMap);
        // Start and size come from the pager and the keyword from the argument, and the unid is
        // derived from those three.
        ApiFactory.SEARCH_API.user(paramMap, unid).enqueue(new BaseCallback<ApiModel<List<UserProfileVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<UserProfileVo>> data, String successMsg) {
                List<UserProfileVo> userProfileVos = data.get();
                ResultSearchPersonModel model = getModel();
                model.setApiResult(userProfileVos, pagerModel.getType());
                NoticeEvent event = new NoticeEvent("RESULT_SEARCH_KANGXIAOBAI_CHANGED");
                dispatchEvent(event);
            }
        });
    }

    public void follow(final int userId) {
        // The model is fetched once here and captured by the callback, which updates that same
        // instance when the server answers.
        final ResultSearchPersonModel mode = getModel();
        Map<String, String> paramMap = new MapBuilder<String, String>().add("userId", String.valueOf(userId)).getMap();
        String unid = ControllersUtils.formatParamString(paramMap);
        ApiFactory.ACCOUNT_API.follow(paramMap, unid).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                // setFollowResult runs before the event is built, so the entry sent with
                // Global_FOLLOW_PERSON_CHANGE_EVENT already carries the new follow state.
                mode.setFollowResult(userId, true);
                dispatchGlobalEvent(DataEvent.get("Global_FOLLOW_PERSON_CHANGE_EVENT", mode.getUserProfileVo(userId)));
            }
        });
    }

    /**
     * Same flow as follow, storing false: same userId parameter, same global event carrying the
     * model's entry for userId.
     */
    public void cancelFollow(final int userId) {
        final ResultSearchPersonModel mode = getModel();
        Map<String, String> paramMap = new MapBuilder<String, String>().add("userId", String.valueOf(userId)).getMap();
        String unid = ControllersUtils.formatParamString(paramMap);
        ApiFactory.ACCOUNT_API.concelfollow(paramMap, unid).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                mode.setFollowResult(userId, false);
                dispatchGlobalEvent(DataEvent.get("Global_FOLLOW_PERSON_CHANGE_EVENT", mode.getUserProfileVo(userId)));
            }
        });
    }

    /**
     * Only the model entry for this user's id takes the event's follow state, and no local event
     * is dispatched. userProfileVo must not be null.
     */
    public void globalFollowPersonEvent(UserProfileVo userProfileVo) {
        getModel().setFollowResult(userProfileVo.getId(), userProfileVo.isBeFollowed());
        //此处UI没有数据更新需要接受该消息
    }
}
