/*
 * Drives a vertical scroll picker by moving the item positions in PickerScrollerModel and calling
 * MoveChangeInterface.moveChange to request a redraw. initData lays the items out one unit height
 * apart. actionDown records the touch start, actionMove shifts the items by the offset from that
 * start, and actionUp picks a fast fling or a slow settle. Both animations run in an AsyncTask and
 * move the items off the main thread. They snap the selected item into place, record the
 * selection, fall back to the first or last item when nothing is selected, then report through
 * OnSelectListener.endSelect on the main thread.
 */
package com.garlerix.mizar.logic.controllers.session;

import android.os.AsyncTask;

import com.garlerix.mizar.android.ui.view.welfare.PickerScrollerView;
import com.garlerix.mizar.logic.uimodels.welfare.Cityinfo;
import com.garlerix.mizar.logic.uimodels.welfare.PickerScrollerItemData;
import com.garlerix.mizar.logic.uimodels.welfare.PickerScrollerModel;
import com.garlerix.mizar.logic.uimodels.welfare.PickerScrollerSetting;
import com.garlerix.mizar.utils.Logger;

import java.util.List;

public class PickerScrollerController {
    private PickerScrollerModel model;
    private PickerScrollerSetting setting;
    private PickerScrollerView.OnSelectListener onSelectListener;
    private MoveChangeInterface moveChangeInterface;

    public PickerScrollerController(PickerScrollerModel model, PickerScrollerSetting setting, MoveChangeInterface moveChangeInterface) {
        this.model = model;
        this.setting = setting;
        this.moveChangeInterface = moveChangeInterface;
    }

    public void initData(List<Cityinfo> cityinfoList) {
        // The clearing flag stays true while the items are rebuilt, and turns false only after
        // every new item is added.
        model.setIsClearing(true);
        model.clearItems();
        int index = 0;
        for (Cityinfo cityinfo : cityinfoList) {
            PickerScrollerItemData pickerScrollerItemData = new PickerScrollerItemData(setting);
            pickerScrollerItemData.setPosition(index);
            pickerScrollerItemData.setItemIDCode(cityinfo.getCityCode());
            pickerScrollerItemData.setItemText(cityinfo.getCityName());
            pickerScrollerItemData.setX(0);
            // Items stack one unit apart from 0. For example, with a unit height of 40, index 2
            // sits at y 80.
            pickerScrollerItemData.setY(setting.getUnitHeight() * index);
            model.addItem(pickerScrollerItemData);
            index++;
        }
        model.setIsClearing(false);
        // A single redraw is requested once the whole list is built.
        sendMoveEvent();
    }

    private void sendMoveEvent() {
        if (moveChangeInterface != null)
            moveChangeInterface.moveChange();
    }

    public void actionDown(int width, float y) {
        // The down position and time are the reference that actionMove and actionUp measure
        // against.
        model.setDownY(y);
        model.setDownTime(System.currentTimeMillis());
    }

    public void actionMove(int width, float y) {

        if (model.isEnable()) {
            // The distance is measured from the down point, not from the previous move event, so
            // each call passes the total offset. Moves are ignored while the model is not enabled.
            float distance = y - model.getDownY();

            for (PickerScrollerItemData pickerScrollerItemData : model.getItemIterable()) {
                pickerScrollerItemData.move(distance);
            }
            sendMoveEvent();
        }
    }

    /**
     * 手指抬起后的动画效果处理
     */
    public void actionUp(int width, float y) {
        float distance = y - model.getDownY();
        long goOnTimeUpLimit = 100;
        int shortDistanceLowerBound = 100;
        long currentTime = System.currentTimeMillis();
        long touchDownWhen = model.getDownTime();
        long pressTimeInterval = currentTime - touchDownWhen;
        // A fling needs a press shorter than 100 ms and a travel over 100. For example, 80 ms with
        // 150 of travel goes to fastMove, while 80 ms with 60, or 200 ms with 150, goes to
        // slowMove. The comparisons are strict, so exactly 100 counts as slow.
        if (pressTimeInterval < goOnTimeUpLimit && shortDistanceLowerBound < Math.abs(distance)) {
            fastMove(distance);
        } else {
            slowMove(distance);
        }
        // Both animation tasks end with noEmpty(), on their own thread, once the items have
        // settled.
    }

    /**
     * 快速移动动画
     */
    synchronized private void fastMove(float distance) {

        // The synchronized modifier covers only starting the task. doInBackground runs on a
        // background thread, while onProgressUpdate and onPostExecute run on the main thread.
        new AsyncTask<Object, Float, Integer>() {
            // The value -1 marks that nothing has been redrawn yet, so the first progress update
            // always redraws.
            float lastLeftDistance = -1;

            @Override
            protected Integer doInBackground(Object... params) {

                float furtherMoveDistance;
                // The extra travel grows by 10 per step until it reaches 5 unit heights. For
                // example, with a unit height of 40, the totals run 0, 10 and so on up to 190,
                // which is 20 steps. The sign follows the drag direction.
                for (furtherMoveDistance = 0; furtherMoveDistance < setting.getUnitHeight() * 5; furtherMoveDistance = furtherMoveDistance + 10.0f) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    float absDistance;
                    if (distance > 0) {
                        absDistance = furtherMoveDistance;
                    } else {
                        absDistance = furtherMoveDistance * -1f;
                    }
                    for (PickerScrollerItemData pickerScrollerItemData : model.getItemIterable()) {
                        // As with touch moves, move receives the running total each step, not the
                        // increment.
                        pickerScrollerItemData.move(absDistance);
                    }
                    // Progress values are (interval, |distance|, moved so far). The moved total grows
                    // by 10 per step, so an interval of 10 redraws every step.
                    this.publishProgress(10f, Math.abs(distance), furtherMoveDistance);
                    Logger.d("publish progress " + System.currentTimeMillis());

                }
                // The loop exits one step past the last total it applied. With a unit height of 40
                // it exits at 200: a positive drag commits 200 - 10 = 190, and a negative one
                // commits -200 + 10 = -190, the last offset actually shown.
                if (distance > 0) {
                    furtherMoveDistance = furtherMoveDistance - 10;
                } else {
                    furtherMoveDistance = furtherMoveDistance * -1 + 10;
                }
                for (PickerScrollerItemData item : model.getItemIterable()) {
                    item.newY(furtherMoveDistance);
                }
                // The snap is the selected item's distance to the selection slot, or 0 when no
                // item is selected.
                float newMove = adjustFurtherMove();
                float m = Math.abs(newMove);
                float position;
                if (newMove > 0) {
                    position = 1;
                } else {
                    position = -1;
                }
                int speed = 1;
                // Steps are at most one unit, so an adjustment of 0 moves no item.
                while (m > 0) {
                    // The remaining snap is paid out 1 at a time. For example, 3.5 becomes steps
                    // of 1, 1, 1 and 0.5.
                    float step = Math.min(speed, m);
                    m = m - step;
                    for (PickerScrollerItemData item : model.getItemIterable()) {
                        item.newY(step * position);
                    }
                    // With an interval of 5 and the remaining snap as the third value, a redraw
                    // happens once the remaining snap has changed by 5 or more since the last
                    // redraw.
                    this.publishProgress(5f,Math.abs(distance),m);

                    Logger.d("publish progress " + System.currentTimeMillis());

                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        Logger.e(e);
                    }
                }
                // The selection is recorded after the snap, so it reflects the settled position.
                saveSelected();
                // A progress update with no values takes the else branch in onProgressUpdate and
                // always redraws.
                this.publishProgress();
                Logger.d("publish progress " + System.currentTimeMillis());
                // noEmpty may shift the items and record the selection again. It runs here, before
                // onPostExecute reads the stored position and text.
                noEmpty();
                return 100;
            }

            @Override
            protected void onPostExecute(Integer o) {
                super.onPostExecute(o);
                if (onSelectListener != null) {
                    // The stored position and text are reported on the main thread after the
                    // background work ends.
                    onSelectListener.endSelect(model.getTempPosition(), model.getTempText());
                }
            }

            @Override
            protected void onProgressUpdate(Float... values) {
                // Updates with fewer than three values, such as the empty ones sent after
                // settling, always redraw.
                if (values != null && values.length >= 3) {
                    float updateInterval = values[0];
                    float totalDistance = values[1];
                    float leftDistance = values[2];
                    if (lastLeftDistance == -1 || Math.abs(leftDistance - lastLeftDistance) >= updateInterval) {
                        sendMoveEvent();
                        lastLeftDistance = leftDistance;

                    }

                } else {
                    sendMoveEvent();
                }
            }


        }.

                execute();

    }

    /**
     * 慢速移动
     */
    private void slowMove(float distance) {

        new AsyncTask<Object, Float, Integer>() {
            float lastLeftDistance = -1;

            @Override
            protected Integer doInBackground(Object... params) {

                // A slow settle commits the drag distance itself, with no extra travel, then snaps
                // the same way fastMove does.
                for (PickerScrollerItemData pickerScrollerItemData : model.getItemIterable()) {
                    pickerScrollerItemData.newY(distance);
                }
                float newMove = adjustFurtherMove();

                float m = Math.abs(newMove);
                float position;
                if (newMove > 0) {
                    position = 1;
                } else {
                    position = -1;
                }
                // As in fastMove, steps are at most one unit, so an adjustment of 0 moves no item.
                while (m > 0) {
                    // The step is fixed at 1, the same as fastMove's speed.
                    float step = Math.min(1, m);
                    m = m - step;
                    for (PickerScrollerItemData item : model.getItemIterable()) {
                        item.newY(step * position);
                    }
                    this.publishProgress(5f,Math.abs(distance),m);
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // As in fastMove, the selection is recorded and a redraw forced before the
                // fallback in noEmpty.
                saveSelected();
                this.publishProgress();
                noEmpty();

                return 100;
            }

            @Override
            protected void onPostExecute(Integer o) {
                super.onPostExecute(o);
                if (onSelectListener != null) {
                    onSelectListener.endSelect(model.getTempPosition(), model.getTempText());
                }
            }

            @Override
            protected void onProgressUpdate(Float... values) {
                if (values != null && values.length >= 3) {
                    float updateInterval = values[0];
                    float totalDistance = values[1];
                    float leftDistance = values[2];
                    if (lastLeftDistance == -1 || Math.abs(leftDistance - lastLeftDistance) >= updateInterval) {
                        sendMoveEvent();
                        lastLeftDistance = leftDistance;
                    }

                } else {
                    sendMoveEvent();
                }
            }


        }.execute();

    }

    /**
     * 记录当前选中的位置和文字
     */
    private void saveSelected() {
        // Only the first selected item counts. Its position and text are stored only when a
        // listener is registered; with none, the loop still stops there without storing.
        for (PickerScrollerItemData item : model.getItemIterable()) {
            if (item.isSelected()) {
                if (onSelectListener != null) {
                    model.setTempPosition(item.getPosition());
                    model.setTempText(item.getItemText());
                }
                break;
            }
        }
    }

    /**
     * 计算最后需要调整的距离
     */
    private float adjustFurtherMove() {
        // The result stays 0 when no item is selected, so the settle loops then move nothing.
        float newMove = 0;
        for (PickerScrollerItemData data : model.getItemIterable()) {
            if (data.isSelected()) {
                newMove = data.getDistanceToSelected();
                break;
            }
        }
        return newMove;
    }

    /**
     * 判断item是否需要滚动到默认的位置
     */
    private boolean needMoveToDefault() {
        // The result is true only when the model's noEmpty flag is set and no item is selected.
        if (!model.isNoEmpty()) {
            return false;
        } else {
            for (PickerScrollerItemData pickerScrollerItemData : model.getItemIterable()) {
                if(pickerScrollerItemData.isSelected()){
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 没有选中项时，滚动到第一个或最后一个item
     */
    private void noEmpty() {
        // The fallback also needs at least one item, because it reads the first and last items.
        if (needMoveToDefault() && model.getItemCount() > 0) {
            float moveToFirst = model.getItem(0).getDistanceToSelected();
            float moveToLast = model.getItem(model.getItemCount() - 1).getDistanceToSelected();
            // A negative distance on the first item shifts every item by that amount. Otherwise
            // every item shifts by the last item's distance. For example, if the first item is at
            // -30, all items move by -30; if it is at 20, all move by the last item's distance.
            if (moveToFirst < 0) {
                for (PickerScrollerItemData item : model.getItemIterable()) {
                    item.newY(moveToFirst);
                }
            } else {
                for (PickerScrollerItemData item : model.getItemIterable()) {
                    item.newY(moveToLast);
                }
            }
            // The selection is recorded again after the shift, so the stored values match the
            // fallback item.
            saveSelected();


        }
    }

    /**
     * 滑动到默认的位置
     */
    public void defaultMove(float move) {
        // The offset is committed through newY with no redraw request and no selection update.
        for (PickerScrollerItemData item : model.getItemIterable()) {
            item.newY(move);
        }
    }

    /**
     * 移动设定的距离
     */
    private void actionMove(float move) {

        // Unlike defaultMove, this uses move, as touch moves do, and requests a redraw afterwards.
        for (PickerScrollerItemData pickerScrollerItemData : model.getItemIterable()) {
            pickerScrollerItemData.move(move);
        }
        sendMoveEvent();
    }

    public void setOnSelectListener(PickerScrollerView.OnSelectListener onSelectListener) {
        // The listener is read from the background thread in saveSelected and from the main thread
        // in onPostExecute.
        this.onSelectListener = onSelectListener;
    }

    public interface MoveChangeInterface {
        void moveChange();
    }
}
