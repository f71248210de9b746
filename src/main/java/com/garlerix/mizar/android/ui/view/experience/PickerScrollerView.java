/*
 * Draws a vertical wheel-style picker and hands touches to a PickerScrollerController, which works
 * on a PickerScrollerModel of items and a PickerScrollerSetting of sizes and colours read from XML
 * attributes. The model raises a change event that makes the view redraw. Each draw paints the two
 * selection lines, then the items, then bands at the top and bottom. Item lists, the default
 * position and the select callback come in through the public methods, and the selected text and
 * code are read back by scanning for the item marked selected.
 */
package com.garlerix.mizar.android.ui.view.experience;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.controllers.experience.PickerScrollerController;
import com.garlerix.mizar.logic.uimodels.experience.Cityinfo;
import com.garlerix.mizar.logic.uimodels.experience.PickerScrollerItemData;
import com.garlerix.mizar.logic.uimodels.experience.PickerScrollerModel;
import com.garlerix.mizar.logic.uimodels.experience.PickerScrollerSetting;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;

import java.util.List;

public class PickerScrollerView extends View{
    private PickerScrollerController controller;
    private PickerScrollerSetting setting; // 控件属性
    private PickerScrollerModel model = new PickerScrollerModel(); //数值属性

    /**
     * Redraws on every model change, so whatever the controller changes in the model reaches the
     * screen without further calls.
     */
    public PickerScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        model.addListener("pickerScrollerChanged", new EventListener() {
            @Override
            public void onEvent(Event event) {
                invalidate();
                Logger.d("eventListener");
            }
        });
    }

    /**
     * Reads the NumberPicker attributes with these defaults: 7 items, unit height 32, fonts 14 and
     * 22, black lines and text, red selected text and mask height 48. getDimension returns its
     * default unconverted, so those defaults are pixels. The control height is items times unit
     * height, e.g. 7 × 32 = 224.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray attribute = context.obtainStyledAttributes(attrs,
                R.styleable.NumberPicker);
        int itemNumer = attribute.getInt(R.styleable.NumberPicker_picker_num, 7);
        int unitHeight = (int) attribute.getDimension(R.styleable.NumberPicker_picker_texture_height, 32);
        int lineColor = attribute.getColor(R.styleable.NumberPicker_picker_line_color, Color.BLACK);
        int normalFont = (int) attribute.getDimension(R.styleable.NumberPicker_picker_normal_font, 14);
        int selectedFont = (int) attribute.getDimension(R.styleable.NumberPicker_picker_select_font, 22);
        int normalColor = attribute.getColor(R.styleable.NumberPicker_picker_normal_color, Color.BLACK);
        int selectedColor = attribute.getColor(R.styleable.NumberPicker_picker_select_color, Color.RED);
        float maskHight = attribute.getDimension(R.styleable.NumberPicker_picker_mask_height, 48);
        int controlHeight = itemNumer * unitHeight;

        setting = new PickerScrollerSetting(controlHeight, null, lineColor, normalFont, selectedFont,
                unitHeight, normalColor, selectedColor, maskHight);

        model.setItemNumber(attribute.getInt(R.styleable.NumberPicker_picker_num, 7));
        model.setNoEmpty(attribute.getBoolean(R.styleable.NumberPicker_picker_no_empty, false));
        model.setIsEnable(attribute.getBoolean(R.styleable.NumberPicker_picker_enable, true));
        // Recycled only after the last read, because the TypedArray must not be used after
        // recycle.
        attribute.recycle();

        // Built last, because it needs both the filled model and the setting.
        controller = new PickerScrollerController(model, setting);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        boolean flag = false;
        float y = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                flag = true;
                controller.actionDown(action, y);
                break;

            case MotionEvent.ACTION_MOVE:
                flag = true;
                controller.actionMove(action, y);
                break;

            case MotionEvent.ACTION_UP:
                flag = true;
                controller.actionUp(action, y);
                break;
        }
        return flag;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        drawLine(canvas);//先画线，再画数据，最后画遮盖
        drawList(canvas);
        // The mask is drawn last so that it paints over items scrolled near the top and bottom
        // edges.
        drawMask(canvas);
    }

    /**
     * Synchronized on this view. It draws nothing while the model's clearing flag is set, and
     * otherwise each item draws itself.
     */
    private synchronized void drawList(Canvas canvas)
    {
        if(!model.isClearing())
        {
            for(PickerScrollerItemData itemData:model.getItemIterable())
            {
                itemData.drawSelf(canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth is 0 before the first layout; in that case the size set by super.onMeasure
        // stays.
        int width = this.getWidth();
        setting.setControlWidth(width);
        if(width==0){
            return;
        }
        // Height is fixed to item count times unit height, e.g. 7 × 32 = 224 pixels, whatever the
        // parent offered.
        setMeasuredDimension(width, model.getItemNumber() * setting.getUnitHeight());
        setting.setControlWidth(this.getWidth());
    }

    /**
     * @param canvas 画分割线
     */
    private void drawLine(Canvas canvas) {

        Paint paint = setting.getLinePaint();
        float controlHeight = setting.getControlHeight();
        float controlWidth = setting.getControlWidth();
        float unitHeight = setting.getUnitHeight();
        // Without a line paint in the setting, a new 1-pixel anti-aliased paint in the line colour
        // is made on every draw.
        if (setting.getLinePaint() == null) {
            paint = new Paint();
            paint.setColor(setting.getLineColor());
            paint.setAntiAlias(true);
            paint.setStrokeWidth(1);
        }
        // The two lines border the middle row, each moved 2 pixels inward. With height 224 and
        // unit 32 the centre is 112, so the lines sit at 112 − 16 + 2 = 98 and 112 + 16 − 2 = 126.
        canvas.drawLine(0, controlHeight / 2 - unitHeight / 2 + 2, controlWidth,
                controlHeight / 2 - unitHeight / 2 + 2, paint);
        canvas.drawLine(0, controlHeight / 2 + unitHeight / 2 - 2, controlWidth,
                controlHeight / 2 + unitHeight / 2 - 2, paint);

    }

    // 画上下两端的阴影部
    private void drawMask(Canvas canvas) {

        float controlHeight = setting.getControlHeight();
        float maskHight = setting.getMaskHight();
        float controlWidth = setting.getControlWidth();

        // The start and end colours are the same, so each band is a solid fill maskHight pixels
        // tall, one from the top and one ending at the control height.
        Shader shader = new LinearGradient(0, 0, 0, maskHight, 0xfff2f2f2,
                0xfff2f2f2, Shader.TileMode.MIRROR);
        Paint paint = new Paint();
        paint.setShader(shader);
        canvas.drawRect(0, 0, controlWidth, maskHight, paint);

        Shader shader2 = new LinearGradient(0, controlHeight - maskHight, 0,
                controlHeight, 0xfff2f2f2, 0xfff2f2f2, Shader.TileMode.MIRROR);
        Paint paint2 = new Paint();
        paint2.setShader(shader2);
        canvas.drawRect(0, controlHeight - maskHight, controlWidth,
                controlHeight, paint2);

    }
//////////以下为对外接口区

    public interface OnSelectListener
    {
        void endSelect(int id, String text);
    }

    /**
     * A null list is ignored and the current items stay; any other list goes to the controller's
     * initData.
     */
    public void setData(List<Cityinfo> lists)
    {
        if(lists != null){
            controller.initData(lists);
        }
    }
    /**
     * 获取选中项的文字
     */

    public String getSelectedText()
    {
        // Returns the text of the first item flagged as selected, or "" when none is, e.g. before
        // any data is set; the city views test for that empty string.
        for(PickerScrollerItemData item:model.getItemIterable())
        {
            if(item.isSelected())
            {
                return item.getItemText();
            }
        }
        return "";
    }

    /**
     * 获取选中项的编码
     */

    public String getSelectedID()
    {
        // Same scan as getSelectedText, returning the item's code, or "" when no item is selected.
        for(PickerScrollerItemData item:model.getItemIterable())
        {
            if(item.isSelected())
            {
                return item.getItemIDCode();
            }
        }
        return "";
    }

    /**
     * 设置默认选择项
     */

    public void setDefault(int id)
    {
        // id is an item index, and nothing happens when the model has no item there. Otherwise the
        // controller is moved by that item's distance to the selected slot, and the view is
        // redrawn.
        PickerScrollerItemData itemData = model.getItem(id);
        if(itemData!=null){
            float move = itemData.getDistanceToSelected();
            controller.defaultMove(move);
            invalidate();
        }
    }

    /**
     * Item count from the model, used by the city views to keep a position in range.
     */
    public int getListSize() {
        return model.getItemCount();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener)
    {
        // The callback is stored in the controller; this view never calls it directly.
        controller.setOnSelectListener(onSelectListener);
    }

}
