/*
 * Holds three picture strings, one per size, each null until set. The older
 * experience.PicScaleModel subclasses it, so any field added here also appears there.
 */
package com.garlerix.mizar.logic.uimodels.welfare;

import java.io.Serializable;

/**
 * The small, middle and big sizes of one picture.
 */
public class PicScaleModel implements Serializable {
    private String smallPic;
    private String middlePic;
    private String bigPic;

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getMiddlePic() {
        return middlePic;
    }

    public void setMiddlePic(String middlePic) {
        this.middlePic = middlePic;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }
}
