package com.base.platform.android.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.base.platform.utils.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Base of the app's Application class. It keeps the single instance, the stack of open activities
 * and the settings a subclass hands over in getSunBundle:
 * "logPath" (directory for log files), "writeLog" (write crash and error reports there),
 * "isDebug" (verbose logging of the base Logger) and "restartAfterCrash" (start getStartupIntent
 * again after an uncaught exception).
 */
public abstract class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";

    private static BaseApplication instance;

    /**
     * Open activities, oldest first; the last one is the top of the stack.
     */
    private final LinkedList<Activity> activityStack = new LinkedList<>();

    private String logPath;
    private boolean writeLog;
    private boolean restartAfterCrash;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applySunBundle(getSunBundle());
        initData();
    }

    /**
     * Set up of the app's SDKs and helpers; runs once in onCreate, after the settings are read.
     */
    public abstract void initData();

    /**
     * Settings read by this class (see the class comment). Null means all defaults: no log files,
     * no debug logging, no restart.
     */
    public abstract Bundle getSunBundle();

    /**
     * The intent that starts the app from scratch; used to restart it after a crash.
     */
    protected abstract Intent getStartupIntent();

    private void applySunBundle(Bundle bundle) {
        if (bundle != null) {
            logPath = bundle.getString("logPath");
            writeLog = bundle.getBoolean("writeLog", false);
            Logger.isDebug = bundle.getBoolean("isDebug", false);
            restartAfterCrash = bundle.getBoolean("restartAfterCrash", false);
        }
        if (writeLog || restartAfterCrash) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    onCrash(thread, throwable);
                    if (previous != null) {
                        previous.uncaughtException(thread, throwable);
                    }
                }
            });
        }
    }

    private void onCrash(Thread thread, Throwable throwable) {
        writeLogFile("crash", "Uncaught exception in thread " + thread.getName() + "\n" + stackTraceOf(throwable));
        if (restartAfterCrash) {
            Intent intent = getStartupIntent();
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                try {
                    startActivity(intent);
                } catch (RuntimeException e) {
                    Log.e(TAG, "restart after crash failed", e);
                }
            }
        }
    }

    /**
     * Appends text to the day's file "{kind}-yyyyMMdd.log" in logPath, when "writeLog" is on.
     *
     * @return whether the text was written
     */
    public boolean writeLogFile(String kind, String text) {
        if (!writeLog || TextUtils.isEmpty(logPath)) {
            return false;
        }
        File dir = new File(logPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now);
        synchronized (this) {
            FileWriter writer = null;
            try {
                writer = new FileWriter(new File(dir, kind + "-" + day + ".log"), true);
                writer.write(time + " " + text + "\n");
                return true;
            } catch (IOException e) {
                Log.w(TAG, "cannot write log file", e);
                return false;
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    private static String stackTraceOf(Throwable throwable) {
        StringWriter out = new StringWriter();
        throwable.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    /**
     * Puts an activity on top of the stack (BaseActivity does this in onCreate).
     */
    public void addActivity(Activity activity) {
        synchronized (activityStack) {
            activityStack.remove(activity);
            activityStack.add(activity);
        }
    }

    /**
     * Takes an activity off the stack (BaseActivity does this in onDestroy).
     */
    public void removeActivity(Activity activity) {
        synchronized (activityStack) {
            activityStack.remove(activity);
        }
    }

    /**
     * The most recently added activity that is still open, or null when none is.
     */
    public Activity getStackTopActivity() {
        synchronized (activityStack) {
            return activityStack.isEmpty() ? null : activityStack.getLast();
        }
    }
}
