/*
 * Picks image URLs out of a comma-separated picture string and maps country codes to flag
 * drawables. Both URL methods split on commas, skip pieces with no "http", cut each piece from its
 * last "http" and drop its final character. getPicScaleModel also strips square brackets and
 * stores the first three pieces as small, middle and big pictures. getCountry falls back to the
 * Chinese flag for any code it doesn't list.
 */
package com.garlerix.mizar.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.base.platform.android.application.BaseApplication;
import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.uimodels.welfare.PicScaleModel;

public class PictureUrlUtils {

    public static String getServerProductSmallPic(String productPicUrls) {
        String smallPic = null;
        if (TextUtils.isEmpty(productPicUrls)) {
            return smallPic;
        }
        String[] productPic = productPicUrls.split(",");
        // A string made only of commas, such as ",", splits to an empty array, which this check
        // catches.
        if (productPic.length <= 0) {
            return smallPic;
        }
        smallPic = productPic[0];
        if (TextUtils.isEmpty(smallPic) || !smallPic.contains("http")) {
            return null;
        }
        int lastIndex = smallPic.lastIndexOf("http");
        smallPic = smallPic.substring(lastIndex, smallPic.length() - 1);
        return smallPic;
    }

    public static PicScaleModel getPicScaleModel(String productPicUrls) {
        // Returns null rather than this empty model when the input is empty or only commas.
        PicScaleModel picScaleModel = new PicScaleModel();
        if (TextUtils.isEmpty(productPicUrls)) {
            return null;
        }
        String[] productPic = productPicUrls.split(",");
        if (productPic.length <= 0) {
            return null;
        }
        // The index i, not a count of valid pieces, selects the slot, so a skipped piece leaves
        // its slot empty; pieces past the third are parsed but not stored.
        for (int i = 0; i < productPic.length; i++) {
            String picUrl = productPic[i];
            if (TextUtils.isEmpty(picUrl) || !picUrl.contains("http")) {
                continue;
            }
            picUrl = picUrl.replace("[","").replace("]","");
            int lastIndex = picUrl.lastIndexOf("http");
            picUrl = picUrl.substring(lastIndex, picUrl.length() - 1);
            switch (i) {
                case 0:
                    picScaleModel.setSmallPic(picUrl);
                    break;
                case 1:
                    picScaleModel.setMiddlePic(picUrl);
                    break;
                case 2:
                    picScaleModel.setBigPic(picUrl);
                    break;
            }

        }
        return picScaleModel;
    }

    public static Drawable getCountry(String countryEnName) {
        Context context = BaseApplication.getInstance();
        Drawable drawable;
        // A switch on a String throws NullPointerException for null, so callers must pass a code.
        switch (countryEnName) {
            case "US":
                drawable = context.getResources().getDrawable(R.drawable.ic_flag_us);
                break;
            case "DE":
                drawable = context.getResources().getDrawable(R.drawable.ic_flag_de);
                break;
            case "AU":
                drawable = context.getResources().getDrawable(R.drawable.ic_flag_au);
                break;
            case "NZ":
                drawable = context.getResources().getDrawable(R.drawable.ic_flag_nz);
                break;
            case "JP":
                drawable = context.getResources().getDrawable(R.drawable.ic_flag_jp);
                break;
            case "KR":
                drawable = context.getResources().getDrawable(R.drawable.ic_flag_kr);
                break;
            case "UK":
                drawable = context.getResources().getDrawable(R.drawable.ic_flag_uk);
                break;
            case "FR":
                drawable = context.getResources().getDrawable(R.drawable.ic_flag_fr);
                break;
            case "NL":
                drawable = context.getResources().getDrawable(R.drawable.ic_flag_nl);
                break;
            default:
                drawable = context.getResources().getDrawable(R.drawable.ic_flag_cn);
                break;
        }
        return drawable;
    }
}
