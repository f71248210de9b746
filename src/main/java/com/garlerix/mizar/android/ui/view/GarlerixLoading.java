/*
 * Shows one shared loading dialog with a spinning RotateLoading and optional tip text, held in
 * static fields so every caller works on the same instance. show builds the dialog on first use,
 * or when its owner activity is gone or finishing. It then starts the spinner and arms a delayed
 * timeout message on timeOutHandler. dismiss removes that message, closes the dialog and clears
 * the static views so the next show rebuilds them. If the timeout fires first, the handler shows a
 * timeout toast and calls dismiss itself.
 */
package com.garlerix.mizar.android.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager.LayoutParams;

import com.base.platform.utils.android.ToastTool;
import com.base.view.RotateLoading;
import com.garlerix.mizar.R;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.TaskHandler;

@SuppressWarnings("rawtypes")
public class GarlerixLoading {
    private static AlertDialog alertDialog;// 载入中dialog
    private static RotateLoading rotateLoading;// 转轮
    private static GarlerixTextView tvLoadTip;// 载入中： 说明
    /**
     * One handler for all calls; the single pending TASK_OK message on it is the running timeout,
     * which show re-arms and dismiss removes.
     */
    private static TimeOutHandler timeOutHandler = new TimeOutHandler(true);

    /**
     * 初始化
     */
    @SuppressWarnings({"deprecation" })
    private static void initAlertDialog(Activity activity) {
        alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setOwnerActivity(activity);
        // The dialog is shown before its window is sized and its content view is set, so both
        // changes apply to a live window.
        alertDialog.show();

        // Width and height both use the screen width, giving a square: a 1080 px wide screen gives
        // 360 x 360.
        int width = Common.getScreenWidth(activity) / 3;
        int height = Common.getScreenWidth(activity) / 3;

        LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        alertDialog.getWindow().setAttributes(layoutParams);

        // A transparent window background leaves only the loading layout visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000)); // 隐藏背景色
        alertDialog.setContentView(R.layout.garlerix_loading_view);
        rotateLoading = (RotateLoading) alertDialog.findViewById(R.id.rotateLoading);
        tvLoadTip = (GarlerixTextView) alertDialog.findViewById(R.id.tvLoadTip);

        // Back and outside touches cannot cancel the dialog on their own; the key listener below
        // handles back through dismiss, which also drops the timeout.
        alertDialog.setCancelable(false);

        alertDialog.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // onKey fires for both key down and key up; the second dismiss finds no dialog
                    // and only removes messages again.
                    dismiss();
                }
                return false;
            }
        });
    }

    /**
     * 显示载入中
     */
    public static void show(Activity activity) {
        show(activity, null);
    }

    /**
     * 显示载入中带 超时处理
     */
    public static void show(Activity activity, int timeOut) {
        // The int timeout widens to long, and no tip text is passed.
        show(activity, null, timeOut);

    }

    /**
     * 显示载入中
     */
    public static void show(Activity activity, String loadTipStr) {
        // Default timeout of 10 * 1000 ms, which is 10 seconds.
        show(activity, loadTipStr, 10 * 1000);
    }

    /**
     * 显示载入中
     */
    public static void show(Activity activity, String loadTipStr, long timeOut) {
        // While a dialog exists and its activity is not finishing, it is reused and the activity
        // passed here is ignored.
        if (alertDialog == null || alertDialog.getOwnerActivity() == null
                || alertDialog.getOwnerActivity().isFinishing()) {
            initAlertDialog(activity);
        }

        // dialog内容
        alertDialog.show();
        rotateLoading.start();
        // A null or empty tip leaves the current text as it is, so a reused dialog keeps the tip
        // from an earlier call.
        if (!TextUtils.isEmpty(loadTipStr)) {
            tvLoadTip.setText(loadTipStr);
        }

        // 取消之前的超时消息, 重新计时
        timeOutHandler.removeMessages(TaskHandler.TASK_OK);
        // Each show restarts the countdown: show at 0 s and again at 5 s with the default 10 s
        // means the timeout fires at 15 s.
        timeOutHandler.sendSucessDelayedMessage(null, timeOut);
    }

    /**
     * 消隐等待中
     */
    public static void dismiss() {
        timeOutHandler.removeMessages(TaskHandler.TASK_OK);

        // Only a dialog that is showing gets torn down; a dialog that exists but is hidden keeps
        // its static references.
        if (isWheelDislogShow()) {
            alertDialog.dismiss();
            rotateLoading.stop();
            // Clearing the references forces the next show to build a fresh dialog.
            alertDialog = null;
            rotateLoading = null;
            tvLoadTip = null;
        }
    }

    /**
     * 判断转轮界面是否显示
     */
    private static boolean isWheelDislogShow() {
        return (alertDialog != null && alertDialog.isShowing());
    }

    /**
     * 超时处理
     */
    static class TimeOutHandler extends TaskHandler<Boolean> {

        public TimeOutHandler(Boolean object) {
            super(object);
        }

        @Override
        public void onTaskOk(Boolean object, Message msg) {
            super.onTaskOk(object, msg);

            String strTimeoutTip = Common.getResString(R.string.str_timeout_tip);

            ToastTool.show(strTimeoutTip);
            // Closing through dismiss also clears the static fields, the same as a normal close.
            GarlerixLoading.dismiss();
        }
    }
}
