/*
 * Runs a countdown for a phone number and broadcasts the remaining seconds on each tick.
 * startTimer cancels any earlier Timer, resets the count to 60 and schedules a task every second.
 * Each tick subtracts the interval and sends an Intent with action SURPLUS_TIME_RECEIVER carrying
 * phoneNumber and surplusTime, so receivers must register for that action. cancelTimer stops the
 * countdown early.
 */
package com.garlerix.mizar.utils;

import android.content.Intent;

import com.base.platform.android.application.BaseApplication;

import java.util.Timer;
import java.util.TimerTask;

public class GetCodeTimerUtils {

    public static final String SURPLUS_TIME_RECEIVER = "SURPLUS_TIME_RECEIVER";
    private int surplusTime = 60;

    private int timeinterval = 1000;

    private Timer timer = null;

    private String phoneNumber;

    public void startTimer(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        startTimer(60, 1, false);
    }

    private void startTimer(final int time, final int timeInterval, final boolean cycle) {
        cancelTimer();
        surplusTime = time;
        timeinterval = timeInterval;
        final Timer countdownTimer = new Timer();
        timer = countdownTimer;
        // The first run fires at once with delay 0, so listeners see 59 immediately; the tick that
        // reaches 0 cancels the timer but still broadcasts 0.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                surplusTime = surplusTime - timeinterval;
                if (!cycle && surplusTime <= 0) {
                    // Cancels the Timer this task was scheduled on, not whatever the field holds
                    // now.
                    countdownTimer.cancel();
                }
                Intent intent = new Intent();
                intent.setAction(SURPLUS_TIME_RECEIVER);
                intent.putExtra("phoneNumber",phoneNumber);
                intent.putExtra("surplusTime",surplusTime);
                BaseApplication.getInstance().sendBroadcast(intent);
            }
        }, 0, timeinterval * 1000);
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
