/*
 * Holds the settings for one dialog behind chained setters: texts, option arrays, style, layout
 * type, listener, tag, cancelability and color resource ids. Defaults are a horizontal Alert that
 * is not cancelable, with the cancel text loaded from a string resource. builder hands this object
 * to the shared AlertView and shows it, and AlertView reads it during show and again when
 * reporting the click.
 */
package com.base.view.view.alertview;

import android.app.Activity;
import android.content.Context;

import com.base.platform.android.application.BaseApplication;
import com.base.view.R;

/**
 * 数据构建器
 */
public class AlertViewBuilder {
    
    // 对话框显示类型
    private ShowType showType = ShowType.HORIZONTAL;
    // 对话框样式
    private Style style = Style.Alert;
    // 对话框标题
    private String title;
    // 信息内容
    private String msg;
    // 选项,以警示文本色显示
    private String[] optionListStr;
    // 其它选项
    private String[] others;
    // 取消按钮文本
    private String cancel;
    // 点击事件监听
    private AlertViewClickListener dialogOnClickListener;
    // 标签 Object
    private Object tagObject;
    // 是否可以取消
    private boolean isCancelable;
    // 左右间隔
    private int marginAlertLeftRight;
    // 取消字体颜色
    private int textCancelColor = R.color.dialog_color_alert_button_cancel;
    // 分割线背景色
    private int divierBgColor = R.color.dialog_color_divier;
    // 移除字体颜色
    private int textDestructiveColor = R.color.dialog_color_alert_button_destructive;

    // 对话框显示类型 水平或者垂直
    public enum ShowType {
        HORIZONTAL, // 平铺
        VERTICAL // 垂直
    }

    // 对话框样式，ActionSheet从底部弹起，目前Alert只支持居中
    public enum Style {
        ActionSheet, // 从底部弹起
        Alert// 居中显示
    }

    public AlertViewBuilder() {
        Context context = BaseApplication.getInstance();
        // The default cancel text is the resource string with surrounding whitespace trimmed.
        cancel = getResString(context, R.string.str_cancel);
    }

    public String getTitle() {
        return title;
    }

    public AlertViewBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * null removes the Alert cancel button and footer; for an ActionSheet both null and empty keep
     * the cancel row from being made visible.
     */
    public AlertViewBuilder setCancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public String getCancel() {
        return cancel;
    }

    public Object getTagObject() {
        return tagObject;
    }

    /**
     * Returned as the first argument of onOptionItemClick; onCancelClick does not receive it.
     */
    public AlertViewBuilder setTagObject(Object tagObject) {
        this.tagObject = tagObject;
        return this;
    }


    public ShowType getShowType() {
        return showType;
    }

    /**
     * HORIZONTAL takes effect only with two or fewer entries in the Alert style; VERTICAL always
     * gives the list.
     */
    public AlertViewBuilder setShowType(ShowType showType) {
        this.showType = showType;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public AlertViewBuilder setMsg(String msg) {
        this.msg = msg;
        return this;
    }


    public String[] getOptionListStr() {
        return optionListStr;
    }

    /**
     * Entries here are drawn in the destructive color and take the first indexes, ahead of others.
     */
    public AlertViewBuilder setOptionListStr(String[] optionListStr) {
        this.optionListStr = optionListStr;
        return this;
    }

    public String[] getOthers() {
        return others;
    }

    /**
     * These follow the options in the list, so their positions start after the last option.
     */
    public AlertViewBuilder setOthers(String[] others) {
        this.others = others;
        return this;
    }

    public Style getStyle() {
        return style;
    }

    /**
     * Must not be null, since AlertView switches on it.
     */
    public AlertViewBuilder setStyle(Style style) {
        this.style = style;
        return this;
    }

    public AlertViewClickListener getDialogOnClickListener() {
        return dialogOnClickListener;
    }

    /**
     * With no listener, a dismissal reports nothing.
     */
    public AlertViewBuilder setDialogOnClickListener(
            AlertViewClickListener dialogOnClickListener) {
        this.dialogOnClickListener = dialogOnClickListener;
        return this;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    /**
     * The default is false, so outside touches do not dismiss unless this is set.
     */
    public AlertViewBuilder setIsCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        return this;
    }

    public int getMarginAlertLeftRight() {
        return marginAlertLeftRight;
    }

    public AlertViewBuilder setMarginAlertLeftRight(int marginAlertLeftRight) {
        this.marginAlertLeftRight = marginAlertLeftRight;
        return this;
    }

    public int getTextCancelColor() {
        return textCancelColor;
    }

    /**
     * The color setters take color resource ids, which AlertView resolves through getColor, not
     * raw ARGB values.
     */
    public AlertViewBuilder setTextCancelColor(int textCancelColor) {
        this.textCancelColor = textCancelColor;
        return this;
    }

    public int getDivierBgColor() {
        return divierBgColor;
    }

    public AlertViewBuilder setDivierBgColor(int divierBgColor) {
        this.divierBgColor = divierBgColor;
        return this;
    }

    public int getTextDestructiveColor() {
        return textDestructiveColor;
    }

    public AlertViewBuilder setTextDestructiveColor(int textDestructiveColor) {
        this.textDestructiveColor = textDestructiveColor;
        return this;
    }

    /**
     * Hands this builder to the shared AlertView, replacing its previous settings, and then shows
     * it in the given Activity.
     */
    public void builder(Activity activity) {
        AlertView.getInstance().setDialogBuilderData(this).show(activity);
    }

    private String getResString(Context context, int resId) {
        // trim drops surrounding whitespace, so padded resource text still matches cancel buttons
        // by equality.
        return context.getResources().getString(resId).trim();
    }
}
