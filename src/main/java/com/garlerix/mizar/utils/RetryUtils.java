/*
 * Calls a Callable repeatedly until it returns without throwing, counting failures against
 * retryLimit. Both versions reject a limit below 1. The first may log the stack trace of the
 * failure whose count equals the limit, and sleeps between attempts. retryOnExceptionNoSleep
 * retries at once and swallows every exception.
 */
package com.garlerix.mizar.utils;

import java.util.concurrent.Callable;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class RetryUtils {

    public static <V> V retryOnException(int retryLimit, long sleepMillis, Callable<V> retryCallable)
            throws InterruptedException {
        return retryOnException(retryLimit, sleepMillis, retryCallable, false);
    }

    public static <V> V retryOnException(int retryLimit, long sleepMillis, Callable<V> retryCallable,
                                         boolean logException)
            throws InterruptedException {

        if (retryLimit <= 0) {
            throw new IllegalArgumentException("retryLimit must be at least 1");
        }

        int retry = 0;

        for(;;){
            try {
                // With retryLimit 2 the call runs at counts 0, 1 and 2; after a third failure the
                // count is 3 and the next pass returns null, so there are at most retryLimit + 1
                // calls.
                return retry <= retryLimit ? retryCallable.call() : null; 
            } catch (Exception e) {
                retry++;
                if (logException && retry == retryLimit) {
                    Logger.w(ExceptionUtils.getStackTrace(e));
                }
                // With retryLimit 2 it sleeps after the first failure only, not after the second
                // or third.
                if (sleepMillis > 0 && retry < retryLimit) {
                    Thread.sleep(sleepMillis);
                }
            }
        }
    }

    public static <V> V retryOnExceptionNoSleep(int retryLimit, Callable<V> retryCallable)
            {

        if (retryLimit <= 0) {
            throw new IllegalArgumentException("retryLimit must be at least 1");
        }

        int retry = 0;

        for(;;){
            try {
                // Same bound as above: null is returned once the failure count exceeds retryLimit.
                return retry <= retryLimit ? retryCallable.call() : null;
            } catch (Exception e) {
                retry++;
            }
        }
    }
}
