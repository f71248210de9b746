package com.garlerix.mizar.logic.uimodels.common;

/**
 * How an image is prepared for upload (see ImageCompressRequestBody): scaled so that its longer
 * edge is at most scaleMaxEdgeLenght pixels, rotated by rotateDegree (clockwise), then written as
 * JPEG at destQuality, lowering the quality until the file is at most maxBytes kilobytes.
 */
public class BitmapOperation {

    private int rotateDegree = 0;
    private int maxBytes = 200;
    private int destQuality = 80;
    private int scaleMaxEdgeLenght = 1280;

    /**
     * New settings: no rotation, 200 KB, quality 80, longer edge 1280 px.
     */
    public static BitmapOperation getDefault() {
        return new BitmapOperation();
    }

    public int getRotateDegree() {
        return rotateDegree;
    }

    public BitmapOperation setRotateDegree(int rotateDegree) {
        this.rotateDegree = rotateDegree;
        return this;
    }

    public int getMaxBytes() {
        return maxBytes;
    }

    /**
     * @param maxBytes the size limit in kilobytes
     */
    public BitmapOperation setMaxBytes(int maxBytes) {
        this.maxBytes = maxBytes;
        return this;
    }

    public int getDestQuality() {
        return destQuality;
    }

    public BitmapOperation setDestQuality(int destQuality) {
        this.destQuality = destQuality;
        return this;
    }

    public int getScaleMaxEdgeLenght() {
        return scaleMaxEdgeLenght;
    }

    public BitmapOperation setScaleMaxEdgeLenght(int scaleMaxEdgeLenght) {
        this.scaleMaxEdgeLenght = scaleMaxEdgeLenght;
        return this;
    }
}
