package com.garlerix.mizar.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.base.platform.android.application.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片处理：缩放、转字节数组、从资源读取
 */
public class ImageDispose {

    /**
     * 按宽度等比缩放。A null bitmap or a width of 0 or less gives null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
        if (bitmap == null || width <= 0 || bitmap.getWidth() <= 0) {
            return null;
        }
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
        return scaleBitmap(bitmap, width, height);
    }

    /**
     * 缩放到指定的宽高。A null bitmap or a size of 0 or less gives null; a bitmap that already
     * has the size is returned as it is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Bitmap转字节数组，JPEG格式，质量100
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * 以流的方式读取图片资源（不按屏幕密度缩放）。Null when the resource cannot be decoded.
     */
    public static Bitmap streamBitmap(int resId) {
        InputStream in = null;
        try {
            in = BaseApplication.getInstance().getResources().openRawResource(resId);
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Logger.e(e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
