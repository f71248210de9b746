/*
 * Plain holder of settings for a tag editing view: limits, text styling, two flags, the tag
 * strings and a click callback taking a tag position. Nothing is validated or dispatched, and
 * values simply round-trip through the accessors.
 */
package com.garlerix.mizar.logic.uimodels.search;

import java.io.Serializable;
import java.util.ArrayList;

public class AddTagModel implements Serializable {

    public static int DELETE = 0;
    public static int ADD = 1;

    private OnClickPosition onClickPosition;
    /**
     * No field has an initializer, so the numeric fields start at 0, the flags at false and
     * contentStringList at null until set.
     */
    private int maxCount;
    private int textColor;
    private int textSize;
    private boolean isEnter;
    private boolean isAchieveAdd;
    private ArrayList<String> contentStringList;

    public boolean isEnter() {
        return isEnter;
    }

    public void setIsEnter(boolean isEnter) {
        this.isEnter = isEnter;
    }

    public boolean isAchieveAdd() {
        return isAchieveAdd;
    }

    public void setIsAchieveAdd(boolean isAchieveAdd) {
        this.isAchieveAdd = isAchieveAdd;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public ArrayList<String> getContentStringList() {
        return contentStringList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getContentStringList.
     */
    public void setContentStringList(ArrayList<String> contentStringList) {
        this.contentStringList = contentStringList;
    }

    public OnClickPosition getOnClickPosition() {
        return onClickPosition;
    }

    public void setOnClickPosition(OnClickPosition onClickPosition) {
        this.onClickPosition = onClickPosition;
    }

    /**
     * Unlike the callback in ProductItemRelaLayoutModel, this is an interface, so a lambda can
     * implement it.
     */
    public interface OnClickPosition {

        void onTagClick(int position);

    }
}
