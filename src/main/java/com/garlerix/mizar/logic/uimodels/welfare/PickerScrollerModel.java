/*
 * Plain state holder for a scrolling picker: touch-down position and time, visible row count,
 * several flags, a remembered position and text, and the ordered PickerScrollerItemData rows. It
 * runs no scrolling logic; callers read and write the fields, add rows in order, and traverse them
 * through a read-only iterable.
 */
package com.garlerix.mizar.logic.uimodels.welfare;

import com.garlerix.mizar.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PickerScrollerModel {
    public static final int MOVE_NUMBER = 5;

    /**
     * Stored for callers only; this class never reads these values itself.
     */
    private float downY;
    private long downTime = 0;
    /**
     * Defaults to 7 until a caller sets it.
     */
    private int itemNumber = 7;
    private boolean isEnable = true;
    private boolean noEmpty = false;
    private boolean isClearing = false;
    private int tempPosition = 0;
    private String tempText = "";
    private List<PickerScrollerItemData> pickerScrollerItemDatas = new ArrayList<>();

    public float getDownY() {
        return downY;
    }

    public void setDownY(float downY) {
        this.downY = downY;
    }

    public long getDownTime() {
        return downTime;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    public int getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean isNoEmpty() {
        return noEmpty;
    }

    public void setNoEmpty(boolean noEmpty) {
        this.noEmpty = noEmpty;
    }

    public boolean isClearing() {
        return isClearing;
    }

    public void setIsClearing(boolean isClearing) {
        this.isClearing = isClearing;
    }

    public int getTempPosition() {
        return tempPosition;
    }

    public void setTempPosition(int tempPosition) {
        this.tempPosition = tempPosition;
    }

    public String getTempText() {
        return tempText;
    }

    public void setTempText(String tempText) {
        this.tempText = tempText;
    }

    /**
     * Rows keep insertion order, which is the order getItem indexes and the iterable yields.
     */
    public void addItem(PickerScrollerItemData item) {
        pickerScrollerItemDatas.add(item);
    }

    public int getItemCount() {
        return pickerScrollerItemDatas.size();
    }

    public void clearItems() {
        pickerScrollerItemDatas.clear();
    }

    /**
     * An out-of-range index, negatives included, logs a warning and returns null instead of
     * throwing, so callers must null-check. With three rows, index 3 returns null.
     */
    public PickerScrollerItemData getItem(int index) {
        PickerScrollerItemData d = null;
        if (0 <= index && index < pickerScrollerItemDatas.size()) {
            d = pickerScrollerItemDatas.get(index);
        } else {
            Logger.w("数组越界" + index);
        }
        return d;
    }

    public Iterable<PickerScrollerItemData> getItemIterable() {
        return new Iterable<PickerScrollerItemData>() {
            @Override
            public Iterator<PickerScrollerItemData> iterator() {
                // Each iterator comes from an unmodifiable view, so remove() throws
                // UnsupportedOperationException. The view wraps the live list, so later additions
                // show up in new iterators.
                return Collections.unmodifiableCollection(pickerScrollerItemDatas).iterator();
            }
        };
    }

}
