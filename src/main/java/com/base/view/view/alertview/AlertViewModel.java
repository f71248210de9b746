package com.base.view.view.alertview;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 窗口数据模型: the rows of one dialog and its gravity, which picks the in and out animations.
 */
public class AlertViewModel {
    // 所有按钮文本 (options first, then others; Alert style may put cancel at index 0)
    private ArrayList<String> datasList = new ArrayList<>();
    // 以警示文本色显示的选项
    private List<String> optionListStr;
    // 其它选项
    private List<String> othersList;
    // 对话框的重力属性
    private int gravity = Gravity.CENTER;

    private Animation inAnimation;
    private Animation outAnimation;

    public ArrayList<String> getDatasList() {
        return datasList;
    }

    public List<String> getOptionListStr() {
        return optionListStr;
    }

    public void setOptionListStr(List<String> optionListStr) {
        this.optionListStr = optionListStr;
    }

    public List<String> getOthersList() {
        return othersList;
    }

    public void setOthersList(List<String> othersList) {
        this.othersList = othersList;
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * Changing the gravity drops the animations loaded for the previous one.
     */
    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            inAnimation = null;
            outAnimation = null;
        }
        this.gravity = gravity;
    }

    /**
     * Null when the gravity has no animation (only BOTTOM and CENTER have one).
     */
    public Animation getInAnimation(Context context) {
        if (inAnimation == null) {
            inAnimation = loadAnimation(context, true);
        }
        return inAnimation;
    }

    /**
     * Returns the same instance on every call, so the listener set on it before the dismiss starts
     * is the one that runs when it ends.
     */
    public Animation getOutAnimation(Context context) {
        if (outAnimation == null) {
            outAnimation = loadAnimation(context, false);
        }
        return outAnimation;
    }

    private Animation loadAnimation(Context context, boolean isInAnimation) {
        int res = AlertAnimateUtil.getAnimationResource(gravity, isInAnimation);
        if (res == -1) {
            return null;
        }
        return AnimationUtils.loadAnimation(context, res);
    }
}
