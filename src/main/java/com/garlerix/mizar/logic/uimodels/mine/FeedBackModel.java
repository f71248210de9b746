/*
 * Keeps the user's feedback entries in one list that the view reads through a Listable wrapper.
 * Fetched pages and newly submitted entries both add to this list. Fetched pages are added in
 * reverse order, either in front of the current entries or after them. A submitted entry is
 * appended at the end.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.common.UserFeedbackVo;
import com.garlerix.mizar.logic.imodel.mine.IFeedBackModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class FeedBackModel extends BaseUIModel implements IFeedBackModel {
    private List<UserFeedbackVo> userFeedbackVoList = new ArrayList<>();

    @Override
    public Listable<UserFeedbackVo> getFeedBackList() {
        return Common.getListableData(userFeedbackVoList);
    }

    /**
     * An empty or null result leaves the list unchanged in both branches.
     */
    public void setGetFeedBackResult(List<UserFeedbackVo> apiResult, LoadDataType loadDataType) {
        int position;
        int maxPosition;
        switch (loadDataType) {
            case LOAD_OLD_DATA:
                //反向加载 将数据叠加到0
                if (!ListUtil.isEmpty(apiResult)) {
                    maxPosition = apiResult.size() - 1;
                    for (position = maxPosition; position >= 0; position--) {
                        // Inserts at indexes 0, 1, 2 and so on, so the reversed batch goes before
                        // the existing entries. For example, existing [x] with result [a,b,c]
                        // gives [c,x], then [c,b,x], then [c,b,a,x].
                        userFeedbackVoList.add(maxPosition - position, apiResult.get(position));
                    }
                }
                break;
            default:
                //反向加载 将数据叠加到最后
                if (!ListUtil.isEmpty(apiResult)) {
                    for (position = apiResult.size() - 1; position >= 0; position--) {
                        // Every other load type appends the batch reversed at the end, so existing
                        // [x] with [a,b,c] becomes [x,c,b,a].
                        userFeedbackVoList.add(userFeedbackVoList.size(), apiResult.get(position));
                    }
                }
                break;
        }
    }

    /**
     * The newly submitted entry goes at the end, with no reordering.
     */
    public void setSubmitFeedBackResult(UserFeedbackVo data) {
        userFeedbackVoList.add(data);
    }
}
