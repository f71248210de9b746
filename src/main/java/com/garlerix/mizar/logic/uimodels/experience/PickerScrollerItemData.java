/*
 * Models one row of a vertical picker scroller. A row holds its text, code, position, base y and a
 * drag offset, and draws itself on a Canvas using the shared PickerScrollerSetting. During a drag,
 * move sets the offset; newY folds it into y when the drag settles. Drawing chooses the selected
 * or normal style by how much the row overlaps the centre band. Selected rows grow in size as they
 * near the centre.
 */
package com.garlerix.mizar.logic.uimodels.experience;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.Serializable;

public class PickerScrollerItemData implements Serializable {

    private int position = 0;
    private String itemIDCode = "";
    private String itemText = "";
    private float x = 0;
    private float y = 0;

    //当前移动偏移量
    private float move = 0;
    //字体画笔

    private Paint textPaint;
    private Rect textRect;
    /**
     * Shared with the other rows and read at each draw, so setting changes show on the next draw.
     */
    private PickerScrollerSetting spec;

    //滚动对象设定值
    public PickerScrollerItemData(PickerScrollerSetting spec) {
        this.spec = spec;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getItemIDCode() {
        return itemIDCode;
    }

    public void setItemIDCode(String itemIDCode) {
        this.itemIDCode = itemIDCode;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    //绘制自身
    public void drawSelf(Canvas canvas) {
        //判断如果已选择，则显示成比较大的样式。
        if (textPaint == null) {
            // Paint and Rect are made on the first draw and then reused. The style step must run
            // before drawText, because it measures the text into textRect, and the centring and
            // isInView depend on that measurement.
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
        }
        if (textRect == null) {
            textRect = new Rect();
        }
        if (isSelected()) {
            drawSelect();
        } else {
            drawNoSelect();
        }

        if (isInView()) {
            // The text is centred horizontally in controlWidth and vertically in the row: the
            // baseline is y + move + unitHeight/2 + textHeight/2.
            canvas.drawText(itemText, x + spec.getControlWidth() / 2 - textRect.width() / 2,
                    y + move + spec.getUnitHeight() / 2 + textRect.height() / 2, textPaint);
        }
    }

    //绘制被选中的数据。
    public void drawSelect() {
        //判断距离可选中字体，并且每一项距离越近，字体变得越大。
        textPaint.setColor(spec.getSelectedColor());
        // The absolute distance from the centre slot scales the size linearly from normalFont
        // toward selectedFont. With 14, 22, unitHeight 50 and distance 25, the size is 14 + 8 ×
        // 0.5 = 18.
        float moveToSelect = getDistanceToSelected();
        if (!(moveToSelect > 0)) {
            moveToSelect *= -1;
        }
        float textSize = spec.getNormalFont() + (spec.getSelectedFont() -
                spec.getNormalFont()) * (1 - (moveToSelect / spec.getUnitHeight()));
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(itemText, 0, itemText.length(), textRect);
    }

    //绘制未被选中的数据。
    private void drawNoSelect() {
        textPaint.setColor(spec.getNormalColor());
        textPaint.setTextSize(spec.getNormalFont());
        textPaint.getTextBounds(itemText, 0, itemText.length(), textRect);
    }

    //判断自己是否在控件可视范围内。
    public boolean isInView() {
        // Uses textRect, so it only gives a meaningful answer after drawSelf has measured the
        // text. A row is hidden once its top passes the control bottom or its baseline rises above
        // 0.
        return !(y + move > spec.getControlHeight()) && !(y + move + spec.getUnitHeight() / 2 +
                textRect.height() / 2 < 0);
    }

    public void move(float _move) {
        move = _move;
    }

    public void newY(float _move) {
        move = 0;
        this.y += _move;
    }

    //是否已选中
    public boolean isSelected() {
        // The centre band runs from controlHeight/2 - unitHeight/2 + 2 to controlHeight/2 +
        // unitHeight/2 - 2; with 350 and 50 that is 152 to 198. A row is selected when its top or
        // bottom lies in the band, or when it spans the band. So a top of 160 or 110 counts, but
        // 210 does not.
        float controlHeight = spec.getControlHeight();

        float unitHeight = spec.getUnitHeight();

        return (y + move >= (controlHeight / 2 - unitHeight / 2 + 2) && y + move <= (controlHeight / 2 + unitHeight / 2 - 2) ||
                y + move + unitHeight >= (controlHeight / 2 - unitHeight / 2 + 2) && y + move + unitHeight <=
                        (controlHeight / 2 + unitHeight / 2 - 2) ||
                y + move <= (controlHeight / 2 - unitHeight / 2 + 2) && y + move + unitHeight >= (controlHeight
                        / 2 + unitHeight / 2 - 2));
    }

    //自己距离可选择位置
    public float getDistanceToSelected() {
        float controlHeight = spec.getControlHeight();

        float unitHeight = spec.getUnitHeight();

        // Positive when the row's top is above the centre slot's top, negative below. With 350, 50
        // and y + move of 160, the result is 150 - 160 = -10.
        return (controlHeight / 2 - unitHeight / 2 - (y + move));

    }
}
