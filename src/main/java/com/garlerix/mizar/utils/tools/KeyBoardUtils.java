/*
 * Shows, hides and queries the soft keyboard through InputMethodManager. The EditText and query
 * methods fetch the manager from the application instance, while the Activity overload uses the
 * activity's own service.
 */
package com.garlerix.mizar.utils.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.base.platform.android.application.BaseApplication;

public class KeyBoardUtils {
    /**
     * Issues a forced show request for the field, then a toggle request using SHOW_FORCED with the
     * HIDE_IMPLICIT_ONLY hide flag.
     */
    public static void openKeybord(EditText mEditText) {
        InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * A null field does nothing. Otherwise the keyboard is hidden for the window the field's token
     * belongs to.
     */
    public static void closeKeybord(EditText mEditText) {
        if (mEditText != null) {
            InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    /**
     * Only acts when the activity has a focused view, whose window token picks the window.
     * HIDE_NOT_ALWAYS leaves a keyboard alone that was shown with SHOW_FORCED.
     */
    public static void closeKeybord(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            Object systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (systemService instanceof InputMethodManager) {
                InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    /**
     * Returns InputMethodManager.isActive() called with no view argument.
     */
    public static boolean isKeybordOpen() {
        InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }
}
