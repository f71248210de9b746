package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share image (here: by URL).
 */
public class UMImage {
    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
