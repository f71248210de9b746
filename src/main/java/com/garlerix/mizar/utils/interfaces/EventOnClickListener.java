/*
 * Click listener that drops repeat clicks within 500 ms. An accepted click records its time and
 * sends an analytics event when the view has a tag under UmengEventParamsType. It then calls
 * onNoDoubleClick, disables the view, and posts a delayed message whose handler re-enables it.
 */
package com.garlerix.mizar.utils.interfaces;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.garlerix.mizar.R;
import com.garlerix.mizar.utils.TaskHandler;
import com.garlerix.mizar.utils.UmengEventUtils;

import java.util.Calendar;

/**
 * 点击事件防抖策略
 */

public abstract class EventOnClickListener implements View.OnClickListener {

    /**
     * When its delayed message arrives, makes the held view clickable again.
     */
    static class Handler extends TaskHandler<View> {

        public Handler(View weakReference) {
            super(weakReference);
        }

        @Override
        public void onTaskOk(View reference, Message msg) {
            super.onTaskOk(reference, msg);
            reference.setClickable(true);
        }
    }

    private long lastClickTime = 0;
    //默认防抖500ms
    public static final int MIN_CLICK_DELAY_TIME = 500;

    private Handler handler;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The comparison is strict, so with the last click at 1000 ms a click at 1500 is dropped
        // and one at 1501 is accepted.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            final String event_name  = (String) v.getTag(R.id.UmengEventParamsType);
            if (!TextUtils.isEmpty(event_name)){
                UmengEventUtils.sendUmengClickEvent(event_name);
            }
            onNoDoubleClick(v);
            v.setClickable(false);
            // The handler is bound to the view of the first accepted click and reused for every
            // later one.
            if (handler == null) {
                handler = new Handler(v);
            }
            handler.sendSucessDelayedMessage(MIN_CLICK_DELAY_TIME);
        }
    }

    /**
     * Does nothing here: the older views override onClick itself and call it through super.
     */
    public void onNoDoubleClick(View v) {
    }
}
