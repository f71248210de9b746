/*
 * Bundle of drawing parameters shared by picker rows: control size, fonts, colours, row unit
 * height, line paint and colour, and mask height. PickerScrollerItemData reads control width and
 * height, unit height, both fonts and both colours to place, size and colour each row. Defaults
 * give black normal text at 14, red selected text at 22 and 50-unit rows; the control size starts
 * at 0.
 */
package com.garlerix.mizar.logic.uimodels.welfare;

import android.graphics.Color;
import android.graphics.Paint;

import java.io.Serializable;

/**
 * 设定类
 */
public class PickerScrollerSetting implements Serializable {
    /**
     * The parameterised constructor leaves this at 0, so only setControlWidth sets it; rows centre
     * their text at half this width.
     */
    private float controlWidth;
    /**
     * Half of this is the centre of the selection band; it is also the lower limit for a row to
     * count as visible.
     */
    private float controlHeight;
    /**
     * 默认颜色
     */
    private transient Paint linePaint;
    private int lineColor = Color.BLACK;
    /**
     * 默认文字尺寸
     */
    private float normalFont = 14;
    /**
     * Applied at the band centre; rows blend toward normalFont as they move away from it.
     */
    private float selectedFont = 22;
    /**
     * 一个单位的高度
     */
    private int unitHeight = 50;
    private int  normalColor = Color.BLACK;
    private int selectedColor = Color.RED;
    /**
     * 区域的高度
     */
    private float maskHight = 48;


    public PickerScrollerSetting() {

    }
    /**
     * Sets every field except controlWidth, which stays 0 until setControlWidth is called.
     */
    public PickerScrollerSetting( float controlHeight,Paint linePaint,int lineColor, float normalFont,float selectedFont, int unitHeight,int normalColor, int selectedColor,float maskHight) {
        this.controlHeight=controlHeight;
        this.linePaint=linePaint;
        this.lineColor=lineColor;
        this.normalFont=normalFont;
        this.selectedFont=selectedFont;
        this.unitHeight=unitHeight;
        this.normalColor=normalColor;
        this.selectedColor=selectedColor;
        this.maskHight=maskHight;

    }

    public float getControlWidth() {
        return controlWidth;
    }

    public void setControlWidth(float controlWidth) {
        this.controlWidth = controlWidth;
    }

    public float getControlHeight() {
        return controlHeight;
    }

    public void setControlHeight(float controlHeight) {
        this.controlHeight = controlHeight;
    }

    public Paint getLinePaint() {
        return linePaint;
    }

    public void setLinePaint(Paint linePaint) {
        this.linePaint = linePaint;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public float getNormalFont() {
        return normalFont;
    }

    public void setNormalFont(float normalFont) {
        this.normalFont = normalFont;
    }

    public float getSelectedFont() {
        return selectedFont;
    }

    public void setSelectedFont(float selectedFont) {
        this.selectedFont = selectedFont;
    }

    public int getUnitHeight() {
        return unitHeight;
    }

    public void setUnitHeight(int unitHeight) {
        this.unitHeight = unitHeight;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public float getMaskHight() {
        return maskHight;
    }

    public void setMaskHight(float maskHight) {
        this.maskHight = maskHight;
    }


}
