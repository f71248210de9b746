package com.garlerix.mizar.logic.uimodels.products;

import android.media.MediaPlayer;

import com.garlerix.mizar.utils.zbar.decode.CaptureActivityHandler;
import com.garlerix.mizar.utils.zbar.decode.InactivityTimer;

/**
 * The state of the scan screen: its decode handler and idle timer, whether the preview surface
 * exists, whether a hit beeps and vibrates, and the crop square in camera pixels (x, y,
 * cropWidth, cropHeight) that the decoder reads once isNeedCapture is set.
 */
public class ZbarCaptureModel {
    private CaptureActivityHandler handler;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean hasSurface;
    private boolean playBeep;
    private boolean vibrate;
    private boolean isNeedCapture;
    private int x;
    private int y;
    private int cropWidth;
    private int cropHeight;

    public CaptureActivityHandler getHandler() {
        return handler;
    }

    public void setHandler(CaptureActivityHandler handler) {
        this.handler = handler;
    }

    public InactivityTimer getInactivityTimer() {
        return inactivityTimer;
    }

    public void setInactivityTimer(InactivityTimer inactivityTimer) {
        this.inactivityTimer = inactivityTimer;
    }

    /**
     * The beep player; none is set up here, so a hit only vibrates.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isHasSurface() {
        return hasSurface;
    }

    public void setHasSurface(boolean hasSurface) {
        this.hasSurface = hasSurface;
    }

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isNeedCapture() {
        return isNeedCapture;
    }

    public void setIsNeedCapture(boolean isNeedCapture) {
        this.isNeedCapture = isNeedCapture;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }
}
