package com.base.view.view.alertview;

// 窗口点击事件监听
public abstract class AlertViewClickListener {

    /**
     * 点击条目监听事件
     *
     * @param tag      标签
     * @param position 被点击条目位置
     */
    public abstract void onOptionItemClick(Object tag, int position);

    /**
     * 点击取消
     */
    public void onCancelClick() {

    }

}
