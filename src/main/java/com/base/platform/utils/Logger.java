package com.base.platform.utils;

import android.util.Log;

/**
 * Log Tools
 * 
 * 
 */
public class Logger {

    protected static final String TAG = "system";

    /**
     * Gates only v, d and i. The w and e methods always log.
     */
    public static boolean isDebug = false;

    /**
     * 详细日志
     * 
     * @param msg
     */
    public static void v(String msg) {
        if (isDebug)
            Log.v(TAG, buildMessage(msg));

    }

    /**
     * 调试日志
     * 
     * @param msg
     */
    public static void d(String msg) {
        if (isDebug)
            Log.d(TAG, buildMessage(msg));

    }

    /**
     * 信息日志
     * 
     * @param msg
     */
    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, buildMessage(msg));

    }

    /**
     * 报警日志
     * 
     * @param msg
     */
    public static void w(String msg) {
        Log.w(TAG, buildMessage(msg));
    }

    /**
     * 错误日志
     * 
     * @param msg
     */
    public static void e(String msg) {
        msg = buildMessage(msg);
        Log.e(TAG, msg);
        // Every e variant also reports through RavenTools, whatever isDebug is.
        RavenTools.reportExceptionMessage(msg);
    }

    /**
     * 错误日志
     *
     * @param e
     */
    public static void e(Exception e) {
        Log.e(TAG, buildMessage(""), e);
        RavenTools.reportException(e);
    }

    /**
     * 错误日志
     *
     * @param e
     */
    public static void e(Error e) {
        Log.e(TAG, buildMessage(""), e);
        // The Error is wrapped so it can be passed as an Exception.
        RavenTools.reportException(new Exception(e));
    }

    /**
     * 错误日志
     * 
     * @param msg
     * @param e
     */
    public static void e(String msg, Exception e) {
        Log.e(TAG, buildMessage(msg), e);
        RavenTools.reportException(e);
    }

    /**
     * Building Message
     * 
     * @param msg
     *            The message, prefixed with the calling stack frame.
     */
    protected static String buildMessage(String msg) {
        // Index 2 is the caller of the public Logger method (0 is buildMessage, 1 is v/d/e...).
        // This holds only when buildMessage is called directly from one of them.
        StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
        return caller.toString() + msg;
    }
}
