/*
 * Holds the state of a trial-application screen. Three result setters each replace applyInfoVo and
 * dispatch their own notice, so listeners re-read the data through getApplyInfoVo.
 * getBtnClickEvent turns the stored apply status into the action the main button should take. The
 * class also keeps the user's editing state, the gid, the needed score, the product info and a
 * shared two-entry sex option list.
 */
package com.garlerix.mizar.logic.uimodels.experience;

import com.garlerix.mizar.logic.apimodels.groupon.ApplyInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.GrouponApplyVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.welfare.Cityinfo;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;

import java.util.ArrayList;
import java.util.List;

public class ExperienceApplyInfoModel extends BaseUIModel {
    public static final String EXPERIENCE_SUBMIT_APPLY_RESULT = "EXPERIENCE_SUBMIT_APPLY_RESULT"; //提交申请
    public static final String EXPERIENCE_SEARCH_APPLY_INFO_CHANGED = "EXPERIENCE_SEARCH_APPLY_INFO_CHANGED";  //查询申请信息
    public static final String EXPERIENCE_EDIT_INFO_RESULT = "EXPERIENCE_EDIT_INFO_RESULT"; //编辑申请信息
    /**
     * Static, so every instance returns this same list. The static block fills it once with code
     * "0" for 女 and code "1" for 男, in that order.
     */
    private static List<Cityinfo> sexInfoList = new ArrayList<>();
    private UserOptStatus userOptStatus = UserOptStatus.NO_OPT;
    static{
        Cityinfo sexFemal=new Cityinfo();
        sexFemal.setCityCode(String.valueOf(0));
        sexFemal.setCityName("女");
        Cityinfo sexMale=new Cityinfo();
        sexMale.setCityCode(String.valueOf(1));
        sexMale.setCityName("男");
        sexInfoList.add(sexFemal);
        sexInfoList.add(sexMale);
    }
    /**
     * 申请试用成功
     */
    public void setSubmitApplyInfoVoResult(ApplyInfoVo apiResult) {
        Logger.d("EXPERIENCE_SUBMIT_APPLY_INFO_CHANGED");
        // The value is stored before the event is dispatched, so listeners handling the event read
        // the new result.
        applyInfoVo = apiResult;
        dispatchEvent(new NoticeEvent(EXPERIENCE_SUBMIT_APPLY_RESULT));
    }

    //查询到之前是否申请过
    public void setSearchApplyInfoVoResult(ApplyInfoVo apiResult) {
        Logger.d("EXPERIENCE_SEARCH_APPLY_INFO_CHANGED");
        applyInfoVo = apiResult;
        dispatchEvent(new NoticeEvent(EXPERIENCE_SEARCH_APPLY_INFO_CHANGED));
    }

    /**
     * 申请试用 修改成功
     */
    public void setEditApplyInfoVoResult(ApplyInfoVo apiResult) {
        Logger.d("EXPERIENCE_SUBMIT_EDIT_INFO_CHANGED");
        applyInfoVo = apiResult;
        dispatchEvent(new NoticeEvent(EXPERIENCE_EDIT_INFO_RESULT));
    }

    /**
     * Defaults until callers set them: gid -1 and needScore 20.
     */
    private int gid = -1;
    private int needScore = 20;
    /**
     * Starts as an empty ApplyInfoVo, so getBtnClickEvent can call getGrouponApply before any
     * result arrives.
     */
    private ApplyInfoVo applyInfoVo = new ApplyInfoVo();
    private ProductInfoVo productInfoVo;

    public ApplyInfoVo getApplyInfoVo() {
        return applyInfoVo;
    }

    /**
     * Status 1 gives EDIT_APPLY and status 3 gives WRITE_EXPERIENCE. Status 5, or no grouponApply
     * at all, gives SUBMIT_APPLY.
     */
    public BtnClickType getBtnClickEvent() {
        //获取当前申请状态 0、1 可编辑申请，2、3 写体验，其他提交申请
        BtnClickType type;
        GrouponApplyVo grouponApplyVo = applyInfoVo.getGrouponApply();
        if (grouponApplyVo == null) {
            type = BtnClickType.SUBMIT_APPLY;
        } else {
            int applyStatus = grouponApplyVo.getStatus();
            switch (applyStatus) {
                case 0:
                case 1:
                    type = BtnClickType.EDIT_APPLY;
                    break;
                case 2:
                case 3:
                    type = BtnClickType.WRITE_EXPERIENCE;
                    break;
                default:
                    type = BtnClickType.SUBMIT_APPLY;
            }
        }
        return type;
    }

    public enum BtnClickType {
        SUBMIT_APPLY, //申请试用
        EDIT_APPLY, //申请编辑重新编辑
        WRITE_EXPERIENCE //写体验，体验审核中，上传图集
    }

    /**
     * The model starts at NO_OPT and only stores whatever the caller sets.
     */
    public enum UserOptStatus {
        NO_OPT,  //可以编辑
        EDITIND, //编辑过程中
        EDITED,  //编辑完点击保存
    }

    public UserOptStatus getUserOptStatus() {
        return userOptStatus;
    }

    public void setUserOptStatus(UserOptStatus userOptStatus) {
        this.userOptStatus = userOptStatus;
    }

    public List<Cityinfo> getSexInfoList() {
        return sexInfoList;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getNeedScore() {
        return needScore;
    }

    public void setNeedScore(int needScore) {
        this.needScore = needScore;
    }

    public ProductInfoVo getProductInfoVo() {
        return productInfoVo;
    }

    public void setProductInfoVo(ProductInfoVo productInfoVo) {
        this.productInfoVo = productInfoVo;
    }


}
