/*
 * Configuration bundle for a layout of tag items. It holds which kind of content to show, the
 * TagInfoVo list, a title, spacing, the title height and a click callback that receives an item
 * position. It only stores values and never validates or dispatches them.
 */
package com.garlerix.mizar.logic.uimodels.products;

import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;

import java.io.Serializable;
import java.util.List;

public class ProductItemRelaLayoutModel implements Serializable {

    public static final int TEXT = 0;
    public static final int IMAGE = 1;
    /**
     * Holds TEXT or IMAGE and starts as TEXT, but setPARAMS_TYPE accepts any int without checking
     * it.
     */
    private int PARAMS_TYPE = TEXT;
    private List<TagInfoVo> projectData;
    private OnClickPosition onClickPosition;
    private String titleString;
    /**
     * Both spacing fields default to 5 and titleHeight to 50 until a setter overrides them.
     */
    private int divierHorizontal = 5;
    private int divierVertical = 5;
    private int titleHeight = 50;

    public int getDivierHorizontal() {
        return divierHorizontal;
    }

    public void setDivierHorizontal(int divierHorizontal) {
        this.divierHorizontal = divierHorizontal;
    }

    public int getDivierVertical() {
        return divierVertical;
    }

    public void setDivierVertical(int divierVertical) {
        this.divierVertical = divierVertical;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public int getPARAMS_TYPE() {
        return PARAMS_TYPE;
    }

    public void setPARAMS_TYPE(int PARAMS_TYPE) {
        this.PARAMS_TYPE = PARAMS_TYPE;
    }

    public String getTitleString() {
        return titleString;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    public List<TagInfoVo> getProjectData() {
        return projectData;
    }

    public void setProjectData(List<TagInfoVo> projectData) {
        this.projectData = projectData;
    }

    public OnClickPosition getOnClickPosition() {
        return onClickPosition;
    }

    public void setOnClickPosition(OnClickPosition onClickPosition) {
        this.onClickPosition = onClickPosition;
    }

    /**
     * This is an abstract class rather than an interface, so callers must subclass it, typically
     * anonymously, and a lambda cannot implement it.
     */
    public static abstract class OnClickPosition {

        public abstract void onClickPosition(int position);
    }
}
