/*
 * Holds the scroller's touch state, option flags, current choice and row list. Callers record
 * where and when a touch started and remember the chosen position and text. They fill and clear
 * the rows. Rows are read by index with a bounds check, or through a read-only iterable over the
 * live list.
 */
package com.garlerix.mizar.logic.uimodels.experience;

import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PickerScrollerModel extends BaseUIModel {
    public static final String PICKER_SCROLLER_CHANGED = "pickerScrollerChanged";
    public static final int MOVE_NUMBER=5;
    private float downY;
    /**
     * Defaults to 7. It is only stored and returned here.
     */
    private int itemNumber = 7;
    //开始触摸时间
    private long downTime = 0;
    private boolean isEnable = true;
    private boolean noEmpty = false;
    private boolean isClearing = false;
    //自己选择的对象。
    private int tempPosition = 0;
    private String tempText = "";
    private List<PickerScrollerItemData> pickerScrollerItemDatas=new ArrayList<PickerScrollerItemData>();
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
    public void addItem(PickerScrollerItemData item) {
        pickerScrollerItemDatas.add(item);
    }
    public int getItemCount() {
        return pickerScrollerItemDatas.size();
    }

    public void clearItems() {
        pickerScrollerItemDatas.clear();
    }

    public PickerScrollerItemData getItem(int index) {
        PickerScrollerItemData data=null;
        // An index outside 0..count-1, such as 7 with 7 rows, logs a warning and returns null
        // instead of throwing, so callers must check for null.
        if (index >= 0 && index < pickerScrollerItemDatas.size()) {
            data=pickerScrollerItemDatas.get(index);
        }else{
            Logger.w("数组越界"+index);
        }
        return data;
    }
    public Iterable<PickerScrollerItemData> getItemIterable() {
        return new Iterable<PickerScrollerItemData>() {
            @Override
            public Iterator<PickerScrollerItemData> iterator() {
                // Each iterator call wraps the current live list in an unmodifiable view, so
                // remove on the iterator throws UnsupportedOperationException.
                return Collections.unmodifiableCollection(pickerScrollerItemDatas).iterator();
            }
        };
    }
}
