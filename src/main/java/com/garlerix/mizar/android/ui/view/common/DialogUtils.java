/*
 * Shows a full-screen guide dialog with a transparent background that plays a right-slide hint
 * animation on an image. Opening it also saves a boolean preference flag. Tapping the guide layout
 * or pressing Back cancels both the dialog and the animation. The static create() only hands back
 * a fresh instance; the class holds no state.
 */
package com.garlerix.mizar.android.ui.view.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.SharedPreferencesUtils;

public class DialogUtils {

    public static DialogUtils create() {
        return new DialogUtils();
    }

    /**
     * 显示右划指引
     *
     * @param activity Activity
     */
    public void showRightSlideDialog(Activity activity) {
        final AlertDialog tipDialog = new AlertDialog.Builder(activity).create();
        // The dialog is shown first so its window exists before the size, background and custom
        // content view are applied to it.
        tipDialog.show();
        WindowManager.LayoutParams params = tipDialog.getWindow().getAttributes();
        params.width = Common.getScreenWidth(activity);
        params.height = Common.getScreenHeight(activity);
        final Window window = tipDialog.getWindow();
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tipDialog.setContentView(R.layout.dialog_right_slide_guide);
        tipDialog.setCanceledOnTouchOutside(true);
        // The flag is written as soon as the guide appears, not when the user closes it.
        SharedPreferencesUtils.setSPBoolean(activity, "isRightSlideGuide", true);

        final Animation anim = AnimationUtils.loadAnimation(activity,
                R.anim.anim_right_slide_guide);
        tipDialog.setOnKeyListener(new AlertDialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                    anim.cancel();
                }
                // Returning false lets the dialog's default key handling still run after the
                // dialog and animation are cancelled here.
                return false;
            }
        });
        final RelativeLayout rlRightSlideGuide = (RelativeLayout) tipDialog.findViewById(R.id.rlRightSlideGuide);
        LayoutParamsUtils.init(rlRightSlideGuide);
        final XbImageView ivRightSlideGuide = (XbImageView) tipDialog.findViewById(R.id.ivRightSlideGuide);

        rlRightSlideGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.cancel();
                anim.cancel();
            }
        });
        // Reset rewinds the animation in case it was used before. Fill-after keeps the image on
        // the last frame once the animation ends.
        anim.reset();
        anim.setFillAfter(true);
        ivRightSlideGuide.startAnimation(anim);
    }


}
