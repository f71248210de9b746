/*
 * Holds the screen place of a PhotoView and of its picture, plus the view's size and scale type,
 * and makes them Parcelable so they can travel in a Bundle or Intent.
 */
package com.base.view.view.photoview;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

/**
 * Where a PhotoView and its picture were on screen, so another PhotoView can animate from or back
 * to that place (e.g. a list thumbnail and its full-screen preview).
 */
public class ImageInfo implements Parcelable {
    // View 在屏幕上的位置
    RectF mRect = new RectF();
    // 图片在屏幕上的位置
    RectF mImgRect = new RectF();
    // View 的大小 (0, 0, width, height)
    RectF mWidgetRect = new RectF();
    ImageView.ScaleType mScaleType;

    /**
     * The rects are copied into this object's own RectF fields, so later changes to the passed
     * rects do not reach it.
     */
    public ImageInfo(RectF rect, RectF imgRect, RectF widgetRect, ImageView.ScaleType scaleType) {
        mRect.set(rect);
        mImgRect.set(imgRect);
        mWidgetRect.set(widgetRect);
        mScaleType = scaleType;
    }

    protected ImageInfo(Parcel in) {
        // Reads in the same order writeToParcel writes: three rects, then the scale type's name.
        mRect = in.readParcelable(RectF.class.getClassLoader());
        mImgRect = in.readParcelable(RectF.class.getClassLoader());
        mWidgetRect = in.readParcelable(RectF.class.getClassLoader());
        String scaleType = in.readString();
        // A null string stands for a null scale type; any other value is turned back into the enum
        // by name.
        mScaleType = scaleType == null ? null : ImageView.ScaleType.valueOf(scaleType);
    }

    public RectF getRect() {
        return mRect;
    }

    public RectF getImgRect() {
        return mImgRect;
    }

    public RectF getWidgetRect() {
        return mWidgetRect;
    }

    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mRect, flags);
        dest.writeParcelable(mImgRect, flags);
        dest.writeParcelable(mWidgetRect, flags);
        // The scale type is written as its enum name, or null when unset.
        dest.writeString(mScaleType == null ? null : mScaleType.name());
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
