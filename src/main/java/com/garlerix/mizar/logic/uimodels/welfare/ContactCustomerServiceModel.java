/*
 * Keeps the feedback history shown on a customer-service screen. The list is fed page by page from
 * API results and by locally submitted entries, and exposed through Listable.
 */
package com.garlerix.mizar.logic.uimodels.welfare;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.common.UserFeedbackVo;
import com.garlerix.mizar.logic.imodel.session.IContactCustomerServiceModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户反馈历史列表模型
 */
public class ContactCustomerServiceModel extends BaseUIModel implements IContactCustomerServiceModel {


    private List<UserFeedbackVo> userFeedbackVoList = new ArrayList<>();

    @Override
    public Listable<UserFeedbackVo> getFeedBackList() {
        return Common.getListableData(userFeedbackVoList);
    }

    public void setGetFeedBackResult(List<UserFeedbackVo> apiResult, LoadDataType loadDataType) {
        switch (loadDataType) {
            // Trace: with apiResult [a,b,c] and existing [x], size is 2, so c goes to index 0, b
            // to 1 and a to 2, giving [c,b,a,x].
            case LOAD_OLD_DATA:
                if (ListUtil.isEmpty(apiResult)) break;
                // older entries go to the front, in reversed order
                int size = apiResult.size() - 1;
                for (int position = size; position >= 0; --position) {
                    userFeedbackVoList.add(size - position, apiResult.get(position));
                }
                break;

            // Any other load type appends the page at the end, also reversed: [a,b,c] after [x]
            // gives [x,c,b,a]. An empty page leaves the list unchanged in both branches.
            default:
                if (ListUtil.isEmpty(apiResult)) break;
                for (int position = apiResult.size() - 1; position >= 0; --position) {
                    userFeedbackVoList.add(userFeedbackVoList.size(), apiResult.get(position));
                }
                break;
        }
    }

    /**
     * Appended at the end, the same side that non-LOAD_OLD_DATA pages extend.
     */
    public void setSubmitFeedBackResult(UserFeedbackVo data) {
        userFeedbackVoList.add(data);
    }


}
