/*
 * Holds the orientation, width, height and color used to build the fragment's divider decoration.
 * It is Serializable, so it can travel with the object that holds it. Either use the empty
 * constructor for the defaults or pass all four values at once.
 */
package com.garlerix.mizar.android.ui.fragment;

import com.garlerix.mizar.R;

import java.io.Serializable;

public class DividerItemDecorationSettings implements Serializable {
    /**
     * Orientation, width and height all start at 1 when the no-argument constructor is used.
     */
    private int orientation = 1;
    private int dividerWidth = 1;
    private int dividerHeight = 1;
    /**
     * The default is a color resource id rather than a resolved color value. The four-argument
     * constructor and the setter store whatever int they are given.
     */
    private int dividerColor = R.color.divider;

    public DividerItemDecorationSettings() {
    }

    public DividerItemDecorationSettings(int orientation, int dividerWidth, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerWidth = dividerWidth;
        this.dividerHeight = dividerHeight;
        this.dividerColor = dividerColor;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getDividerWidth() {
        return dividerWidth;
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }
}
