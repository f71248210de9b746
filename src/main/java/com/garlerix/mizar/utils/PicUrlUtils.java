/*
 * Pulls picture URLs out of a comma-separated string. Each entry is cut from its last "http" up
 * to, but not including, its final character. getServerProductSmallPic keeps only the first entry,
 * while getPicScaleModel first strips square brackets and fills a model from up to three entries.
 */
package com.garlerix.mizar.utils;

import android.text.TextUtils;

import com.garlerix.mizar.logic.uimodels.experience.PicScaleModel;

public class PicUrlUtils {


    public static String getServerProductSmallPic(String productPicUrls) {
        if (TextUtils.isEmpty(productPicUrls)) {
            return null;
        }
        String[] productPic = productPicUrls.split(",");
        // A string made only of commas, such as ",", splits into an empty array, so this returns
        // null.
        if (productPic.length <= 0) {
            return null;
        }
        String smallPic = productPic[0];
        if (TextUtils.isEmpty(smallPic)) {
            return null;
        }
        int start = smallPic.lastIndexOf("http");
        if (start < 0) {
            return null;
        }
        smallPic = smallPic.substring(start, smallPic.length() - 1);
        return smallPic;
    }

    /**
     * Entries 0, 1 and 2 become the small, middle and big pictures, and later entries are ignored.
     * Any empty entry, or one without http, makes the whole result null.
     */
    public static PicScaleModel getPicScaleModel(String productPicUrls) {
        PicScaleModel picScaleModel = new PicScaleModel();
        if (TextUtils.isEmpty(productPicUrls)) {
            return null;
        }
        String[] productPic = productPicUrls.split(",");
        if (productPic.length <= 0) {
            return null;
        }
        for (int i = 0; i < productPic.length; i++) {
            String pic = productPic[i];
            if (TextUtils.isEmpty(pic)) {
                return null;
            }
            pic = pic.replace("[", "").replace("]", "");
            int start = pic.lastIndexOf("http");
            if (start < 0) {
                return null;
            }
            pic = pic.substring(start, pic.length() - 1);
            switch (i) {
                case 0:
                    picScaleModel.setSmallPic(pic);
                    break;
                case 1:
                    picScaleModel.setMiddlePic(pic);
                    break;
                case 2:
                    picScaleModel.setBigPic(pic);
                    break;
            }
        }
        return picScaleModel;
    }
}
