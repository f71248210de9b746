/*
 * Passes a decoded text to the scan screen on the main looper. Only the first String message that
 * arrives in PREVIEW, while the model still asks for a capture, reaches handleDecode. After that,
 * or after quitSynchronously, every message is dropped.
 */
package com.garlerix.mizar.utils.zbar.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garlerix.mizar.android.ui.activity.product.ZbarCaptureActivity;
import com.garlerix.mizar.logic.uimodels.products.ZbarCaptureModel;

/**
 * 扫码页的解码结果处理：解码得到的文字（Message.obj 为 String）交给扫码页，只交第一个；
 * quitSynchronously 之后不再处理。相机不产生预览帧，没有结果送来时什么也不发生。
 */
public final class CaptureActivityHandler extends Handler {

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final ZbarCaptureActivity activity;
    private final ZbarCaptureModel model;
    private State state;

    public CaptureActivityHandler(ZbarCaptureActivity activity, ZbarCaptureModel model) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.model = model;
        state = State.PREVIEW;
    }

    @Override
    public void handleMessage(Message message) {
        // Moving to SUCCESS before the call makes any later message fall through, even one posted
        // during handleDecode.
        if (state == State.PREVIEW && model.isNeedCapture() && message.obj instanceof String) {
            state = State.SUCCESS;
            activity.handleDecode((String) message.obj);
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        removeCallbacksAndMessages(null);
    }
}
