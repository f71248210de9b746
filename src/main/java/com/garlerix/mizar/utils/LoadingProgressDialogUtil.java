/*
 * Shows a non-cancelable dialog holding a looping progress animation and a spinning image, and
 * takes it down again. getInstance lazily creates one shared holder, and show builds a new dialog
 * on every call. show keeps that dialog and its progress view in fields, which dismissWheelDialog
 * reads and then clears. Because cancelling is turned off, the back key closes the dialog only
 * through the key listener, which calls dismissWheelDialog.
 */
package com.garlerix.mizar.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.loadingprogressdialog.LoadingProgressDialog;

public class LoadingProgressDialogUtil {
    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance that
     * another thread created.
     */
    private static volatile LoadingProgressDialogUtil instance;
    private AlertDialog mProgressDialog;
    private LoadingProgressDialog mLoadingProgressDialog;

    public static LoadingProgressDialogUtil getInstance() {
        if (instance == null) {
            synchronized (LoadingProgressDialogUtil.class) {
                // Checked again under the lock so that two threads which both passed the first
                // check create only one instance.
                if (instance == null) {
                    instance = new LoadingProgressDialogUtil();
                }
            }
        }
        return instance;
    }

    public AlertDialog show(Context context) {
        mProgressDialog = new AlertDialog.Builder(context).create();
        mProgressDialog.show();
        // The layout is set after show(), and the lookups below need it to hold a
        // LoadingProgressDialog with id size and an ImageView with id androidImage.
        mProgressDialog.setContentView(R.layout.dialog_progress_load);
        mLoadingProgressDialog = (LoadingProgressDialog) mProgressDialog.findViewById(R.id.size);
        mLoadingProgressDialog.setInterpolator(new AccelerateInterpolator());
        mLoadingProgressDialog.setValue(100.0F);
        final ImageView android_image = (ImageView) mProgressDialog.findViewById(R.id.androidImage);

        //设置进度改变监听事件
        mLoadingProgressDialog.setOnValueChangeListener(new LoadingProgressDialog.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {

                // Reaching max resets the view and restarts toward 100, so the animation loops
                // until dismissed. With a max of 100 and a value of 50, the image turns 180
                // degrees on both axes, and with the progress view at scale 1 the image is drawn
                // at 1.5.
                if (value >= mLoadingProgressDialog.getMax()) {
                    //当进度达到Max时重置value,重新动画
                    mLoadingProgressDialog.reset();
                    mLoadingProgressDialog.setValue(100.0F);
                }
                Logger.e("value = " + value);
                //设置android_image的旋转与缩放
                android_image.setRotationX(360.0F * value / mLoadingProgressDialog.getMax());
                android_image.setRotationY(360.0F * value / mLoadingProgressDialog.getMax());
                android_image.setScaleX(mLoadingProgressDialog.getScaleX() + value / 100.0F);
                android_image.setScaleY(mLoadingProgressDialog.getScaleY() + value / 100.0F);
            }
        });

        mProgressDialog.setCancelable(false);
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissWheelDialog();
                }
                // Returning false leaves the key to default handling, and since the dialog is not
                // cancelable, only the dismiss call above closes it.
                return false;
            }
        });
        return mProgressDialog;
    }

    /**
     * Acts only while a dialog is showing; otherwise, as on a second call, it logs and leaves the
     * fields as they are.
     */
    public void dismissWheelDialog() {
        // Exceptions from dismiss or closeLoading are caught and logged, and the dialog and
        // progress view references are cleared either way.
        if (mProgressDialog != null && mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                Logger.e("dismiss failed: " + e);
            }
            try {
                mLoadingProgressDialog.closeLoading();
            } catch (Exception e) {
                Logger.e("closeLoading failed: " + e);
            }
            mProgressDialog = null;
            mLoadingProgressDialog = null;
        } else {
            Logger.d("mProgressDialog = null || mProgressWheel == null");
        }
    }
}
