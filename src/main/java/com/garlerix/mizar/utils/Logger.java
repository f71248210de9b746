/*
 * Static logging helpers under one tag that prefix each message with the calling code location. w
 * writes a warning. Every e overload writes an error and also hands an exception to
 * RavenTools.reportException, wrapping plain messages and Errors in a new Exception. TrackClass
 * invokes each declared getter of a named class on an object and passes the results to d.
 */
package com.garlerix.mizar.utils;

import android.util.Log;

import com.base.platform.utils.RavenTools;

import java.lang.reflect.Method;

import retrofit2.InvalidRequestException;

public class Logger {
    protected static final String TAG = "garlerix";

    public static void v(String msg) {
    }

    public static void d(String msg) {
    }

    public static void i(String msg) {
    }

    public static void w(String msg) {
        Log.w(TAG,buildMessage(msg));
    }

    public static void e(String msg) {
        final String errorMsg = buildMessage(msg);
        Log.e(TAG, errorMsg);
        RavenTools.reportException(new Exception(errorMsg));
    }

    public static void e(Exception e) {
        Log.e(TAG, buildMessage(""), e);
        RavenTools.reportException(e);
    }

    public static void e(Error error) {
        Log.e(TAG, buildMessage(""), error);
        RavenTools.reportException(new Exception(error));
    }

    public static void e(InvalidRequestException error) {
        Log.e(TAG, buildMessage(""), error);
        RavenTools.reportException(error);
    }

    public static void e(String msg, Exception e) {
        Log.e(TAG, buildMessage(msg), e);
        RavenTools.reportException(e);
    }

    /**
     * classPath names the class whose declared methods are scanned, so the object should be an
     * instance of it; any failure, including a "get" method that needs arguments, is caught and
     * printed.
     */
    public static void TrackClass(Object object, String classPath) {
        if (object == null || classPath == null)
            return;
        Class<?> cls;// classへのreference
        Method[] mtds;// methodsのreference
        try {
            cls = Class.forName(classPath);

            mtds = cls.getDeclaredMethods();// 本类声明的全部方法，不含继承的方法
            Logger.d("start traversing classPath");
            for (Method method : mtds) {
                // 只调用 getter 方法
                if (method.getName().startsWith("get")) {
                    Object value = method.invoke(object);
                    Logger.d(method.getName() + "()" + value);
                }
            }
            Logger.d("end traversing");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected static String buildMessage(String msg) {
        final Throwable throwable = new Throwable();
        // Index 0 is buildMessage itself and 1 is the Logger method that called it, so 2 is that
        // method's caller; calling buildMessage through one more helper would shift this.
        final StackTraceElement caller = throwable.fillInStackTrace().getStackTrace()[2];
        return "### " + caller.toString() + msg;
    }
}
