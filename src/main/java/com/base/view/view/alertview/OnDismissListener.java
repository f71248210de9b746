package com.base.view.view.alertview;

/**
 * 对话框消失监听, called after the dialog's view has been removed
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
