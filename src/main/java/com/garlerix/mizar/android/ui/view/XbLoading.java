/*
 * Shows one shared loading dialog over the activity on top of the app's stack. Static show builds
 * the dialog through a weakly held LoadingHolder, starts its spinner, sets the tip text and can
 * arm a timeout. Static dismiss cancels the timeout and closes the dialog. The holder drops its
 * dialog on dismiss, so the next show builds a new one for the activity that is on top at that
 * moment. When the timeout fires, a toast reports it and dismiss runs.
 */
package com.garlerix.mizar.android.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.android.ToastTool;
import com.base.view.RotateLoading;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.uimodels.common.XbLoadingModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.TaskHandler;

import java.lang.ref.WeakReference;

/**
 * 加载状态加载等待
 */
public class XbLoading {
    /**
     * Weak, so the holder can be collected; each access checks get() for null and builds a new
     * holder when it is gone.
     */
    private WeakReference<LoadingHolder> weakReference;

    private TimeOutHandler timeOutHandler = new TimeOutHandler(true);

    /**
     * The instance is built on first use of this nested class, and that one XbLoading serves every
     * static call.
     */
    static class SingletonHolder {
        static XbLoading instance = new XbLoading();
    }


    public static void show() {
        show(XbLoadingModel.getDefault());
    }

    public static void show(XbLoadingModel model) {

        XbLoading xbLoading = SingletonHolder.instance;

        Activity activity = BaseApplication.getInstance().getStackTopActivity();

        // With no activity on the stack, show does nothing, and no timeout is armed either.
        if (activity != null) {

            // LoadingHolder忽然被回收,则新建
            if (xbLoading.weakReference != null) {
                LoadingHolder loadingHolder = xbLoading.weakReference.get();

                if (loadingHolder != null) {
                    loadingHolder.show(activity, model.getLoadTipStr());
                } else {
                    xbLoading.createLoadingView(activity);
                    xbLoading.getLoadingHolder().show(activity, model.getLoadTipStr());
                }
            } else {
                xbLoading.createLoadingView(activity);
                xbLoading.getLoadingHolder().show(activity, model.getLoadTipStr());
            }

            // 启动超时检测
            if (model.isStartTimer()) {
                // A pending timeout is cancelled first, so calling show again restarts the
                // countdown from getTimeOut instead of keeping the earlier one.
                xbLoading.timeOutHandler.removeMessages(TaskHandler.TASK_OK);
                xbLoading.timeOutHandler.sendSucessDelayedMessage(model.getTimeOut());
            }

        }
    }


    public static void dismiss() {
        XbLoading xbLoading = SingletonHolder.instance;
        // The timeout is cancelled even when nothing is showing.
        xbLoading.timeOutHandler.removeMessages(TaskHandler.TASK_OK);

        LoadingHolder loadingHolder = xbLoading.getLoadingHolder();
        if (loadingHolder != null && loadingHolder.isShowing()) {
            loadingHolder.dismiss();
        }
    }

    private static boolean isShowing() {
        XbLoading xbLoading = SingletonHolder.instance;

        LoadingHolder loadingHolder = xbLoading.getLoadingHolder();

        return loadingHolder != null && loadingHolder.isShowing();
    }


    private void createLoadingView(Activity activity) {
        LoadingHolder loadingHolder = new LoadingHolder();

        weakReference = new WeakReference<>(loadingHolder);

        loadingHolder.create(activity);
    }

    private LoadingHolder getLoadingHolder() {
        return weakReference != null ? weakReference.get() : null;
    }

    final static class LoadingHolder {
        @Bind(R.id.rotateLoading)
        RotateLoading rotateLoading;
        @Bind(R.id.tvLoadTip)
        XbTextView tvLoadTip;

        AlertDialog alertDialog;

        /**
         * Creates and shows the dialog, sizes its window to a square a third of the screen width
         * (1080 px gives 360 by 360), clears its background, and binds the spinner and tip from
         * the dialog's content.
         */
        public void create(Activity activity) {
            alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.show();

            int width = Common.getScreenWidth(activity);
            int wwidth = width / 3;
            int hheight = width / 3;

            WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
            params.width = wwidth;
            params.height = hheight;

            Window window = alertDialog.getWindow();
            window.setAttributes(params);

            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            alertDialog.setContentView(R.layout.loading_view);
            ButterKnife.bind(this, alertDialog);

            // Back does not cancel the dialog by itself; the key listener routes back presses to
            // XbLoading.dismiss, which also cancels the timeout, and returns false so the event is
            // not consumed.
            alertDialog.setCancelable(false);

            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        XbLoading.dismiss();
                    }
                    return false;
                }
            });
        }


        public void show(Activity activity, String loadTipStr) {
            // A null dialog means it was never built or dismiss cleared it, so create builds and
            // shows a new one on the given activity; otherwise the existing dialog is shown again.
            if (alertDialog == null) {
                create(activity);
            } else {
                alertDialog.show();
            }
            rotateLoading.start();
            // An empty or null tip leaves the text already in the view.
            if (!TextUtils.isEmpty(loadTipStr)) {
                tvLoadTip.setText(loadTipStr);
            }
        }

        public void dismiss() {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }

            if (rotateLoading != null) {
                rotateLoading.stop();
            }

            // Dropping the dialog and the views makes the next show go through create.
            alertDialog = null;
            rotateLoading = null;
            tvLoadTip = null;
        }

        public boolean isShowing() {
            return alertDialog != null && alertDialog.isShowing();
        }
    }


    /**
     * 加载超时处理
     */
    //**********TimeOutHandler start**********//
    static class TimeOutHandler extends TaskHandler<Boolean> {

        public TimeOutHandler(Boolean object) {
            super(object);
        }

        /**
         * The Boolean handed to the handler carries no meaning here; this method works only
         * through the static XbLoading.dismiss after the toast.
         */
        @Override
        public void onTaskOk(Boolean object, Message msg) {
            super.onTaskOk(object, msg);
            ToastTool.show(R.string.str_net_timeout_tip);
            XbLoading.dismiss();
        }
    }

    //**********TimeOutHandler end**********//
}
