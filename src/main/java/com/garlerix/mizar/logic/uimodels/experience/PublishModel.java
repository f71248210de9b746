/*
 * Holds state for a publish screen: the apply info from a submit or search request, the post text,
 * and change notices sent through dispatchEvent. Storing an apply-info result replaces the single
 * shared ApplyInfoVo and fires a change event. pubishResponse reports the outcome of publishing as
 * a ChangeEvent carrying a success flag.
 */
package com.garlerix.mizar.logic.uimodels.experience;

import com.garlerix.mizar.logic.apimodels.groupon.ApplyInfoVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;

import java.util.List;

public class PublishModel extends BaseUIModel {
    public static final String PUBLISH_RESPONSE = "PUBLISH_RESPONSE";
    public static final String ExperienceSubmitApplyInfoChanged = "EXPERIENCE_SUBMIT_EDIT_INFO_CHANGED";
    /**
     * Same string as the submit type, so a listener cannot tell a search result from a submit
     * result by event type.
     */
    public static final String ExperienceSearchApplyInfoChanged = ExperienceSubmitApplyInfoChanged;

    private String content;
    private List<Cityinfo> sexInfoList;

    private ApplyInfoVo applyInfoVo;
    public void setSubmitApplyInfoVoResult(ApplyInfoVo apiResult){
        applyInfoVo = apiResult;
        Logger.d((ExperienceSubmitApplyInfoChanged));
        dispatchEvent(new ChangeEvent(ExperienceSubmitApplyInfoChanged));
    }
    public void setSearchApplyInfoVoResult(ApplyInfoVo apiResult){
        applyInfoVo = apiResult;
        Logger.d((ExperienceSearchApplyInfoChanged));
        dispatchEvent(new ChangeEvent(ExperienceSearchApplyInfoChanged));
    }

    /**
     * Never returns null: before any result arrives it creates and keeps an empty ApplyInfoVo,
     * which a later setter replaces.
     */
    public ApplyInfoVo getApplyInfoVo()
    {
        if(applyInfoVo==null){
             applyInfoVo = new ApplyInfoVo();
        }
        return applyInfoVo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    // 发帖 事件转换
    public static class ChangeEvent extends BaseEvent {
        private boolean isSuccess;

        /**
         * Leaves isSuccess false; the apply-info setters use this form.
         */
        public ChangeEvent(String type) {
            super(type);
        }

        public ChangeEvent(String type, boolean isSuccess) {
            super(type);
            this.isSuccess = isSuccess;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setSuccess(boolean success) {
            isSuccess = success;
        }
    }

    /**
     * isSuccess is unboxed when the event is built, so it must not be null.
     */
    public void pubishResponse(Boolean isSuccess){
        dispatchEvent(new ChangeEvent(PUBLISH_RESPONSE, isSuccess){

        });
    }

}
