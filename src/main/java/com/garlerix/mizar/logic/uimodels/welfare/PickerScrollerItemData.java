/*
 * One row of a vertical scrolling picker that draws its own text. y is the row's resting top
 * offset and move is a temporary drag offset, so every geometric test uses y + move, and newY
 * folds a drag into y. drawSelf sizes and colours the text by whether the row overlaps the centre
 * band, then draws it centred only when visible. All dimensions, fonts and colours come from the
 * shared PickerScrollerSetting.
 */
package com.garlerix.mizar.logic.uimodels.welfare;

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
    /**
     * Drag offset added to y while scrolling; move replaces it, newY resets it to 0.
     */
    private float move = 0;
    private Paint textPaint;
    private Rect textRect;
    private PickerScrollerSetting spec;

    /**
     * @param spec 配置
     */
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

    /**
     * Paint and Rect are built on first draw. drawSelect and drawNoSelect use both, and isInView
     * reads textRect, so none of them work before the first drawSelf.
     */
    public void drawSelf(Canvas canvas) {
        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
        }
        if (textRect == null) {
            textRect = new Rect();
        }

        // Measuring fills textRect, which the visibility test and the centring below depend on, so
        // it must happen first.
        if (isSelected()) {
            drawSelect();
        } else {
            drawNoSelect();
        }
        if (isInView()) {
            // Centres horizontally at half the control width and places the baseline at mid-row
            // plus half the text height. getUnitHeight()/2 is integer division, e.g. 51 gives 25.
            canvas.drawText(itemText, x +spec.getControlWidth()/2 - textRect.width() / 2, y + move +spec.getUnitHeight()/2 + textRect.height() / 2, textPaint);
        }
    }

    /**
     * 假如是选择的状态
     */
    public void drawSelect() {
        textPaint.setColor(spec.getSelectedColor());
        float moveToSelect = getDistanceToSelected();
        // Turns the distance into its absolute value, so rows above and below the centre shrink
        // alike.
        if (!(moveToSelect > 0)) {
            moveToSelect *= (-1);
        }
        // Interpolates linearly from selectedFont at the centre to normalFont one unit away. With
        // defaults 14 and 22 and unitHeight 50, a row 25 px off centre gets 14 + 8 × 0.5 = 18.
        float textSize = spec.getNormalFont() + (spec.getSelectedFont() - spec.getNormalFont()) * (1 - moveToSelect / spec.getUnitHeight());
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(itemText, 0, itemText.length(), textRect);
    }

    private void drawNoSelect() {
        textPaint.setColor(spec.getNormalColor());
        textPaint.setTextSize(spec.getNormalFont());
        textPaint.getTextBounds(itemText, 0, itemText.length(), textRect);
    }

    /**
     * 是否在显示区
     *
     * @return
     */
    public boolean isInView() {
        // Hidden once the top passes the control's bottom or the text's lower edge rises above 0.
        // With controlHeight 350, y + move = 360 is out of view.
        if ((y + move) > spec.getControlHeight() || (y + move + spec.getUnitHeight() / 2 + textRect.height() / 2 < 0)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 设置位移
     *
     * @param m
     */
    public void move(float m) {
        move = m;
    }

    /**
     * Commits the drag: for y 100 and a drag of 30, y becomes 130 and move returns to 0.
     */
    public void newY(float m) {
        move = 0;
        y += m;
    }

    /**
     * 是否在选择区
     *
     * @return
     */
    public boolean isSelected() {
        float controlHight = spec.getControlHeight();
        float unitHeight = spec.getUnitHeight();
        // True when the row's top or bottom lies in the centre band, or the row spans it. The band
        // is one unit tall, shrunk 2 px at each end. For controlHeight 350 and unitHeight 50 the
        // band is 152 to 198. A row at 150 qualifies by spanning it (150 ≤ 152 and 200 ≥ 198); a
        // row at 100 does not.
        return ((y + move >= controlHight / 2 - unitHeight / 2 + 2) && (y + move <= controlHight / 2 + unitHeight / 2 - 2) ||
                (y + move + unitHeight >= controlHight / 2 - unitHeight / 2 + 2) && (y + move + unitHeight <= controlHight / 2 + unitHeight / 2 - 2) ||
                (y + move <= controlHight / 2 - unitHeight / 2 + 2) && (y + move + unitHeight >= controlHight / 2 + unitHeight / 2 - 2));
    }

    /**
     * 距离选择区的距离
     *
     * @return
     */
    public float getDistanceToSelected() {
        float height = spec.getControlHeight();
        float unitHeight = spec.getUnitHeight();
        // Positive above the centred slot, negative below. For controlHeight 350, unitHeight 50
        // and y + move 100, the result is 175 - 25 - 100 = 50.
        float distance = height / 2 - unitHeight / 2 - (y + move);
        return distance;
    }
}
