/*
 * A serializable bag of picker display settings: control size, centre-line paint and colour,
 * normal and selected font sizes and colours, row height and mask height. PickerScrollerItemData
 * reads the control size, row height, fonts and colours from it on each draw. Defaults apply until
 * a setter or the full constructor replaces them.
 */
package com.garlerix.mizar.logic.uimodels.experience;

import android.graphics.Color;
import android.graphics.Paint;

import java.io.Serializable;

public class PickerScrollerSetting implements Serializable {
    //画布宽高
    private float controlWidth;
    private float controlHeight;
    //中间选择线画笔
    private transient Paint linePaint;
    //中间选择线颜色
    private int lineColor = Color.BLACK;
    //字体大小
    private float normalFont = 14;
    private float selectedFont = 22;
    //单位高度
    private int unitHeight = 50;
    //默认颜色
    private int normalColor = Color.BLACK;
    //选中颜色
    private int selectedColor = Color.RED;
    //上下空隙
    private float maskHight = 48;

    /**
     * Leaves both control dimensions at 0 and keeps every field default.
     */
    public PickerScrollerSetting(){}
    /**
     * Sets every field except controlWidth, which stays 0 until setControlWidth. With 0, rows
     * centre their text on x instead of across the control.
     */
    public PickerScrollerSetting(float controlHeight, Paint linePaint, int lineColor,
                                 float normalFont, float selectedFont, int unitHeight,
                                 int normalColor, int selectedColor, float maskHight) {
        this.controlHeight = controlHeight;
        this.linePaint = linePaint;
        this.lineColor = lineColor;
        this.normalFont = normalFont;
        this.selectedFont = selectedFont;
        this.unitHeight = unitHeight;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.maskHight = maskHight;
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
