/*
 * Keeps one process-wide camera state for the scan screen. init creates it once from the
 * application context, and get returns it. openDriver records the preview surface and a landscape
 * resolution, and closeDriver clears the surface and the light flag. The light can only be
 * switched on while a surface is recorded.
 */
package com.garlerix.mizar.utils.zbar.camera;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码页的相机。这里没有相机硬件：打开时记下预览的 surface，分辨率取屏幕尺寸（横向，x 为长边），
 * 闪光灯只记开关状态；不产生预览帧，所以不解码任何东西。
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private SurfaceHolder surfaceHolder;
    private Point cameraResolution;
    private boolean lightOn;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Later init calls are ignored, so the first context stays; get returns null before any
        // init.
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * 打开相机，预览画在 holder 上
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        surfaceHolder = holder;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The longer screen edge becomes x, so a 1080 x 1920 portrait screen gives (1920, 1080).
        cameraResolution = new Point(Math.max(dm.widthPixels, dm.heightPixels),
                Math.min(dm.widthPixels, dm.heightPixels));
    }

    /**
     * 关闭相机，同时关灯
     */
    public void closeDriver() {
        surfaceHolder = null;
        lightOn = false;
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    public void openLight() {
        if (surfaceHolder != null) {
            lightOn = true;
        }
    }

    public void offLight() {
        lightOn = false;
    }
}
