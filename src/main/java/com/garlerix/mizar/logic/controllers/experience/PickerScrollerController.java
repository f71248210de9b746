/*
 * Turns a list of cities into evenly spaced picker items and drives their scrolling from touch
 * events. actionDown records where and when a touch started, and actionMove gives every item the
 * offset from that point and asks for a redraw. actionUp starts either a quick fling or a plain
 * release animation on a background AsyncTask. Both animations snap the items so the selected one
 * lines up, store the chosen position and text in the model, and report them to the select
 * listener on the main thread. Redraws are requested by dispatching a "pickerScrollerChanged"
 * event on the model, which also holds the shared item list and touch state.
 */
package com.garlerix.mizar.logic.controllers.experience;

import android.os.AsyncTask;

import com.garlerix.mizar.android.ui.view.experience.PickerScrollerView;
import com.garlerix.mizar.logic.uimodels.experience.Cityinfo;
import com.garlerix.mizar.logic.uimodels.experience.PickerScrollerItemData;
import com.garlerix.mizar.logic.uimodels.experience.PickerScrollerModel;
import com.garlerix.mizar.logic.uimodels.experience.PickerScrollerSetting;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcher;

import java.util.List;

public class PickerScrollerController {
    private static EventDispatcher eventDispatcher = EventDispatcher.getInstance();

    private PickerScrollerModel model;
    private PickerScrollerSetting setting;

    /**
     * Receives the final position and text after each release animation; while it is null,
     * saveSelected also skips storing them in the model.
     */
    private PickerScrollerView.OnSelectListener onSelectListener;

    public PickerScrollerController(PickerScrollerModel model, PickerScrollerSetting setting) {
        this.model = model;
        this.setting = setting;
    }

    /**
     * Rebuilds the item list from scratch: the list index becomes each item's position, the city
     * code its ID and the city name its text, and each item sits one unit height below the
     * previous one, so with a unit height of 40 the third city starts at y 80.
     */
    public void initData(List<Cityinfo> cityinfoList) {
        model.setIsClearing(true);

        model.clearItems();
        int i = 0;
        for (Cityinfo cityinfo : cityinfoList) {
            PickerScrollerItemData data = new PickerScrollerItemData(setting);
            data.setPosition(i);
            data.setItemIDCode(cityinfo.getCityCode());
            data.setItemText(cityinfo.getCityName());
            data.setX(0f);
            data.setY(setting.getUnitHeight() * i);

            model.addItem(data);
            i++;
        }

        model.setIsClearing(false);

        // One redraw covers the whole rebuilt list; nothing is dispatched per item.
        model.dispatchEvent(new BaseEvent("pickerScrollerChanged"));
    }

    /**
     * Only the y position and a timestamp are kept; actionUp measures both the drag distance and
     * the gesture duration from them, and the index argument is not used.
     */
    public void actionDown(int index, float y) {
        model.setDownY(y);
        model.setDownTime(System.currentTimeMillis());//start count time for fast move
    }

    /**
     * Offsets are always taken from the touch-down point rather than the previous move event, so
     * each item is handed the total drag so far; nothing happens while the model is disabled.
     */
    public void actionMove(int index, float y) {
        if (!model.isEnable()) {
            return;
        }

        float dis = y - model.getDownY();

        for (PickerScrollerItemData data : model.getItemIterable()) {
            data.move(dis);
        }

        model.dispatchEvent(new BaseEvent("pickerScrollerChanged"));
    }

    /**
     * A release counts as a fling only when it comes within 100 ms of touch-down and covers more
     * than 100 pixels in either direction. For example, a 150-pixel swipe in 80 ms goes to
     * fastMove, while the same swipe over 300 ms, or a 60-pixel flick in 50 ms, goes to slowMove
     * with the raw drag distance.
     */
    public void actionUp(int index, float y) {
        float dis = y - model.getDownY();

        int disLimit = 100;// 100 pixel
        long timeLimit = 100;//100 millisecond
        long curTime = System.currentTimeMillis();
        long interval = curTime - model.getDownTime();

        if (interval < timeLimit && Math.abs(dis) > disLimit) {
            fastMove(dis);
        } else {
            slowMove(dis);
        }

        // The animation task falls back to the nearest end of the list itself if it leaves no
        // item selected.
    }


    /**
     * Fling animation: the first phase always travels five unit heights in steps of 10, whatever
     * the swipe length, and uses only the sign of distance; its magnitude is just passed along in
     * progress updates.
     */
    private synchronized void fastMove(final float distance) {
        //logic for Velocity fast move
        new AsyncTask<Object, Float, Integer>() {
            // Last progress value that triggered a redraw, kept per task to throttle redraws; -1
            // means none yet.
            float lastLeftDistance = -1;

            @Override
            protected Integer doInBackground(Object... params) {

                // With a unit height of 20 the loop below runs for offsets 0, 10, and so on up to
                // 90, and exits at 100; each pass hands the current offset, signed by the swipe
                // direction, to every item's move.
                float furtherMoveDistance = 0;

                //moving at sometime and then moving slow.
                while (furtherMoveDistance < setting.getUnitHeight() * 5) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    float disMove;
                    if (distance > 0) {
                        disMove = furtherMoveDistance;

                    } else {
                        disMove = -1 * furtherMoveDistance;
                    }

                    for (PickerScrollerItemData data : model.getItemIterable()) {
                        data.move(disMove);
                    }

                    // Here progress is the offset travelled, with 10 as the redraw threshold, so
                    // every step of 10 is drawn.
                    publishProgress(10f, Math.abs(distance), furtherMoveDistance);
                    Logger.d("publish progress " + System.currentTimeMillis());

                    furtherMoveDistance += 10;
                }

                // After the loop the counter is one step past the last offset used, so 10 is taken
                // back before the offset is committed with newY; in the example above that gives
                // 90, or -90 for an upward swipe.
                float newMoveDis;
                if (distance > 0) {
                    newMoveDis = furtherMoveDistance - 10;

                } else {
                    newMoveDis = -1 * furtherMoveDistance + 10;
                }

                for (PickerScrollerItemData data : model.getItemIterable()) {
                    data.newY(newMoveDis);
                }

                // Remaining gap between the selected item and the selection slot, or 0 when no
                // item is selected, in which case the snap loop below is skipped.
                float leftDistance = adjustFurtherMove();

                float curDis = Math.abs(leftDistance);
                float direction = leftDistance > 0 ? 1 : -1;
                int speed = 1;
                // Closes that distance one pixel per pass, so a remaining 3 takes three passes.
                while (curDis > 0) {
                    curDis -= speed;

                    for (PickerScrollerItemData data : model.getItemIterable()) {
                        data.newY(speed * direction);
                    }

                    // The snap phase uses a threshold of 5, so with one-unit steps roughly every
                    // fifth step triggers a redraw.
                    publishProgress(5f, Math.abs(distance), curDis);
                    Logger.d("publish progress " + System.currentTimeMillis());

                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        Logger.e(e);
                    }

                    if (curDis <= 0) {
                        break;
                    }
                }

                // Stores the resting selection in the model before noEmpty, which may move the
                // items again and store a new one.
                saveSelected();

                // Called with no values, which onProgressUpdate treats as an unconditional redraw.
                publishProgress();
                Logger.d("publish progress " + System.currentTimeMillis());

                noEmpty();

                return 100;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                if (onSelectListener != null) {
                    onSelectListener.endSelect(model.getTempPosition(), model.getTempText());
                }
            }

            @Override
            protected void onProgressUpdate(Float... values) {
                // Fewer than three values marks a final refresh rather than a progress step, so it
                // always redraws.
                if (!(values != null && values.length >= 3)) {
                    model.dispatchEvent(new BaseEvent("pickerScrollerChanged"));
                    return;
                }

                float cutHeight = values[0];
                float sumDistance = values[1];
                float leftDistance = values[2];

                // Redraws on the first update (-1 means none yet) or once progress has changed by
                // at least cutHeight since the last redraw. Smaller changes are skipped.
                if (lastLeftDistance == -1 || !(Math.abs(leftDistance - lastLeftDistance) < cutHeight)) {
                    model.dispatchEvent(new BaseEvent("pickerScrollerChanged"));
                    lastLeftDistance = leftDistance;
                }
            }
        }.execute();
    }

    /**
     * Release animation without a fling: commits the drag distance with newY, then snaps by the
     * same one-unit steps as the second phase of fastMove before storing the selection.
     */
    private void slowMove(final float distance) {

        new AsyncTask<Object, Float, Integer>() {
            float lastLeftDistance = -1;

            @Override
            protected Integer doInBackground(Object... params) {

                for (PickerScrollerItemData data : model.getItemIterable()) {
                    data.newY(distance);
                }

                float leftDistance = adjustFurtherMove();

                float curDis = Math.abs(leftDistance);
                // Any non-positive remainder gives direction -1, but a remainder of 0 makes curDis
                // 0 and the loop never runs.
                float direction = leftDistance > 0 ? 1 : -1;
                while (curDis > 0) {
                    curDis -= 1;

                    for (PickerScrollerItemData data : model.getItemIterable()) {
                        data.newY(1 * direction);
                    }

                    publishProgress(5f, Math.abs(distance), curDis);
                    Logger.d("publish progress " + System.currentTimeMillis());

                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (curDis <= 0) {
                        break;
                    }
                }

                saveSelected();

                // Here noEmpty runs before the final redraw, so that redraw already shows any
                // fallback shift.
                noEmpty();

                publishProgress();
                Logger.d("publish progress " + System.currentTimeMillis());

                return 100;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                if (onSelectListener != null) {
                    onSelectListener.endSelect(model.getTempPosition(), model.getTempText());
                }
            }

            @Override
            protected void onProgressUpdate(Float... values) {
                if (!(values != null && values.length >= 3)) {
                    model.dispatchEvent(new BaseEvent("pickerScrollerChanged"));
                    return;
                }

                float cutHeight = values[0];
                float sumDistance = values[1];
                float leftDistance = values[2];

                if (lastLeftDistance == -1 || !(Math.abs(leftDistance - lastLeftDistance) < cutHeight)) {
                    model.dispatchEvent(new BaseEvent("pickerScrollerChanged"));
                    lastLeftDistance = leftDistance;
                }
            }
        }.execute();
    }

    /**
     * Takes the first selected item; if none is selected or no listener is set, the model's stored
     * position and text stay as they were.
     */
    private void saveSelected() {
        for (PickerScrollerItemData data : model.getItemIterable()) {
            if (data.isSelected()) {
                if (onSelectListener != null) {
                    model.setTempPosition(data.getPosition());
                    model.setTempText(data.getItemText());
                }
                break;
            }
        }
    }

    /**
     * The selected item's distance to the selection slot serves as the signed length of the snap
     * animation; with nothing selected the result is 0.
     */
    private float adjustFurtherMove() {
        float leftDistance = 0;

        for (PickerScrollerItemData data : model.getItemIterable()) {
            if (data.isSelected()) {
                leftDistance = data.getDistanceToSelected();
                break;
            }
        }

        return leftDistance;
    }

    /**
     * True only when the model requires a selection and no item currently has one.
     */
    private boolean needMoveToDefault() {
        if (!model.isNoEmpty()) {
            return false;
        }

        for (PickerScrollerItemData data : model.getItemIterable()) {
            if (data.isSelected()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Shifts the whole list so an end item reaches the selection slot: a negative distance on the
     * first item shifts by that distance, otherwise the last item's distance is used. For example,
     * a first-item distance of -30 shifts all items by -30, while a first-item distance of 12
     * shifts them by the last item's distance instead.
     */
    private void noEmpty() {
        if (needMoveToDefault()) {
            PickerScrollerItemData firstItemData = model.getItem(0);
            PickerScrollerItemData lastItemData = model.getItem(model.getItemCount() - 1);

            float disFirst = firstItemData.getDistanceToSelected();
            float disLast = lastItemData.getDistanceToSelected();

            if (disFirst < 0) {
                for (PickerScrollerItemData data : model.getItemIterable()) {
                    data.newY(disFirst);
                }

            } else {
                for (PickerScrollerItemData data : model.getItemIterable()) {
                    data.newY(disLast);
                }
            }

            saveSelected();
        }
    }

    /**
     * Applies a fixed offset to every item through newY; no redraw event is dispatched here.
     */
    public void defaultMove(float value) {
        for (PickerScrollerItemData data : model.getItemIterable()) {
            data.newY(value);
        }
    }


    private void actionMove(float distance) {
        for (PickerScrollerItemData data : model.getItemIterable()) {
            data.move(distance);
        }

        model.dispatchEvent(new BaseEvent("pickerScrollerChanged"));
    }

    public void setOnSelectListener(PickerScrollerView.OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private void onSelectListener() {
        if (onSelectListener != null) {
            saveSelected();
        }
    }

}
