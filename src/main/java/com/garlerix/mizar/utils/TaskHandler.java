package com.garlerix.mizar.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its target weakly, so a pending message keeps no view or
 * activity alive. sendSucessDelayedMessage queues a message of what = TASK_OK; when it arrives and
 * the target still exists, onTaskOk runs with it. Cancel with removeMessages(TASK_OK).
 */
public class TaskHandler<T> extends Handler {

    /**
     * The what of the message sendSucessDelayedMessage queues (268435457).
     */
    public static final int TASK_OK = 0x10000001;

    private final WeakReference<T> reference;

    public TaskHandler(T target) {
        super(Looper.getMainLooper());
        this.reference = new WeakReference<>(target);
    }

    public void sendSucessDelayedMessage(long delayMillis) {
        sendSucessDelayedMessage(null, delayMillis);
    }

    /**
     * @param obj handed to onTaskOk as msg.obj
     */
    public void sendSucessDelayedMessage(Object obj, long delayMillis) {
        sendMessageDelayed(obtainMessage(TASK_OK, obj), delayMillis);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == TASK_OK) {
            T target = reference.get();
            if (target != null) {
                onTaskOk(target, msg);
            }
        }
    }

    /**
     * Runs on the main thread when a success message arrives while the target still exists.
     */
    public void onTaskOk(T target, Message msg) {
    }
}
