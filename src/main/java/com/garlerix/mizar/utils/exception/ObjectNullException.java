/*
 * Checked exception that, whenever its stack trace is printed, also logs a fixed "data is empty"
 * error line after the trace.
 */
package com.garlerix.mizar.utils.exception;

import com.garlerix.mizar.utils.Logger;

/**
 * 数据空异常
 */

public class ObjectNullException extends Exception {
    @Override
    public void printStackTrace() {
        super.printStackTrace();
        Logger.e("data is empty !!!");
    }
}
