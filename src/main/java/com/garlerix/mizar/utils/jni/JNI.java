/*
 * Loads the native library when the class is first used and exposes one native call that returns
 * client info for a Context. A load failure is only printed.
 */
package com.garlerix.mizar.utils.jni;

import android.content.Context;

public class JNI {

    static {
        try {
            System.loadLibrary("garlerix-jni");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }

    }


    public static native String getAppClientInfo(Context context);


}
