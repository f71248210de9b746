/*
 * Draws a vertically scrolling picker. Item count, row height, colors, font sizes and mask height
 * come from the NumberPicker styleable attributes. They are split between a PickerScrollerSetting
 * for drawing values and a PickerScrollerModel for the item list. Touch events go to a
 * PickerScrollerController, which moves the items and calls back so the view invalidates. onDraw
 * then paints the two selection lines, each item, and the top and bottom masks, in that order.
 * Data enters through setData and the controller, and the selected text or ID is read back by
 * scanning the model's items.
 */
package com.garlerix.mizar.android.ui.view.welfare;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.controllers.session.PickerScrollerController;
import com.garlerix.mizar.logic.uimodels.welfare.Cityinfo;
import com.garlerix.mizar.logic.uimodels.welfare.PickerScrollerItemData;
import com.garlerix.mizar.logic.uimodels.welfare.PickerScrollerModel;
import com.garlerix.mizar.logic.uimodels.welfare.PickerScrollerSetting;

import java.util.List;

public class PickerScrollerView extends View{
	private PickerScrollerController controller;
	private PickerScrollerModel model;
	private PickerScrollerSetting setting;
	
	public PickerScrollerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		model = new PickerScrollerModel();
		initView(context, attrs);
	}
	
	/**
	* @description 根据定义的属性，创建view
	*/
	private void initView(Context context, AttributeSet attrs){
		// Attributes are read by index within the styleable array, each with the default shown.
		// The control height is fixed here as item count times row height, for example 7 * 32 =
		// 224.
		TypedArray arry=context.obtainStyledAttributes(attrs, R.styleable.NumberPicker);  
		int ItemNumer=arry.getInt(5,7);//可见项目数
		int unitHeight=(int) arry.getDimension(4, 32);//每项的高度
		int lineColor=arry.getColor(6,0xFF000000); //线的颜色
		int normalFont=(int) arry.getDimension(1, 14);//普通字体大小
		int selectedFont=(int) arry.getDimension(3, 22);//选中字体大小
		int normalColor=arry.getColor(0,0xFF000000); //普通字体颜色
		int selectedColor=arry.getColor(2,0xFFFF0000); //选中字体颜色
		float maskHight=arry.getDimension(7, 48); //渐变高度
		setting=new PickerScrollerSetting(ItemNumer*unitHeight, null, lineColor, normalFont, selectedFont, unitHeight, normalColor, selectedColor, maskHight);
		
		// The model's visible count comes from the same attribute as the setting's height, so the
		// height set in onMeasure and the drawing height agree.
		model.setItemNumber(arry.getInt(5,7));
		model.setNoEmpty(arry.getBoolean(8, false));
		model.setIsEnable(arry.getBoolean(9, true));
		// The array cannot be read after recycle, so every attribute must be fetched above this
		// line.
		arry.recycle();	//回收资源
		// Every move the controller makes redraws the view through invalidate, so scrolling
		// appears without any other trigger.
		controller=new PickerScrollerController(model, setting, new PickerScrollerController.MoveChangeInterface() {
			@Override
			public void moveChange() {
				invalidate();
			}
		});
	}
	
	/**
	* @description 给外部提供获得数据的接口
	*/
	public interface OnSelectListener {
		void endSelect(int id, String text);
	}
	
	@Override
	public boolean onTouchEvent(@NonNull MotionEvent event) {
		// Returning true for down, move and up keeps the rest of the gesture coming to this view;
		// every other action returns false.
		boolean isAction=false;
		float y=event.getY();
		int action=event.getAction();
		switch (action) {
			case  MotionEvent.ACTION_DOWN: 			
				controller.actionDown(action,y);
				isAction=true;
				break;
			case  MotionEvent.ACTION_UP: 
				controller.actionUp(action,y);
				isAction=true;
				break;
			case  MotionEvent.ACTION_MOVE: 
				controller.actionMove(action, y);
				isAction=true;
				break;
			default:
				break;
		}
		return isAction;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The order sets the layering: the masks are painted last, over both the lines and the
		// items.
		super.onDraw(canvas);
		drawLine(canvas);
	    drawList(canvas);
	    drawMask(canvas);
	}
	
	/**
	* @description 画每条的内容
	*/
	private synchronized void drawList(Canvas canvas) {
		//清空列表时不绘制
		if(!model.isClearing()){
			// Runs only while the model is not clearing. drawList is synchronized on the view, so
			// the iteration holds its lock while each item draws itself.
			for(PickerScrollerItemData i:model.getItemIterable()){
				i.drawSelf(canvas);
			}
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// getWidth is the width from the last layout, so it is 0 on the first pass and the
		// superclass measurement stands. Later passes force the height to item count times row
		// height, e.g. 7 * 32 = 224.
		int width=this.getWidth();
		setting.setControlWidth(width);
		if(width!=0){
			setMeasuredDimension(width, model.getItemNumber()*setting.getUnitHeight());
			setting.setControlWidth(getWidth());
		}
	}
	
	/**
	* @description 画中间线
	*/
	private void drawLine(Canvas canvas) {
		Paint l=setting.getLinePaint();
		//获得必须参数
		float controlHeight=setting.getControlHeight();
		float controlWidth=setting.getControlWidth();
		float unitHeight=setting.getUnitHeight();
		// When the setting has no line paint, a fresh 1px antialiased paint in the line color is
		// built on each draw.
		if(setting.getLinePaint()==null){
			l=new Paint();
			l.setColor(setting.getLineColor());
			l.setAntiAlias(true);
			l.setStrokeWidth(1);
		}
		// The two lines frame the middle row, pulled 2px inside it: with height 224 and row 32
		// they sit at y = 98 and y = 126.
		canvas.drawLine(0, controlHeight/2-unitHeight/2+2, controlWidth, controlHeight/2-unitHeight/2+2, l);
		canvas.drawLine(0, controlHeight/2+unitHeight/2-2, controlWidth, controlHeight/2+unitHeight/2-2, l);
	}
	
	/**
	* @description 画蒙板
	*/
	private void drawMask(Canvas canvas) {
		//获得必须参数
		float controlHeight=setting.getControlHeight();
		float maskHeight=setting.getMaskHight();
		float controlWidth=setting.getControlWidth();
		
		// Two bands of maskHeight are painted, one from the top edge and one ending at the control
		// height.
		Shader mShader = new LinearGradient(0, 0, 0, maskHeight, 0xF2F2F2, 0xF2F2F2, Shader.TileMode.MIRROR);    
        Paint paint = new Paint();
        paint.setShader(mShader);
        canvas.drawRect(0, 0, controlWidth, maskHeight, paint);
        
        mShader = new LinearGradient(0, controlHeight-maskHeight, 0, controlHeight, 0xF2F2F2, 0xF2F2F2, Shader.TileMode.MIRROR);    
        paint = new Paint();
        paint.setShader(mShader);
        canvas.drawRect(0, controlHeight-maskHeight, controlWidth, controlHeight, paint);
	}
	
	public void setData(List<Cityinfo> dataList){
		// A null list is ignored, leaving the current items in place.
		if(dataList!=null)
			controller.initData(dataList);
	}
	public String getSelectedText(){
		String result="";
		// Returns the text of the first item marked selected, or an empty string when none is
		// selected or the list is empty.
		for(PickerScrollerItemData i:model.getItemIterable()){
			if(i.isSelected()){
				result=i.getItemText();
				break;
			}
		}
		return result;
	}
	public String getSelectedID(){
		String result="";
		// Same scan as getSelectedText, returning the first selected item's ID code or an empty
		// string.
		for(PickerScrollerItemData i:model.getItemIterable()){
			if(i.isSelected()){
				result=i.getItemIDCode();
				break;
			}
		}
		return result;
	}
	public void setDefault(int index){
		PickerScrollerItemData i=model.getItem(index);
		// Only an index the model resolves to an item moves the list. That item's distance to the
		// selected slot is handed to the controller as the default move, and the view then
		// redraws.
		if(i!=null){
			float move=i.getDistanceToSelected();
			controller.defaultMove(move);
			invalidate();
		}
	}
	public int getListSize(){
		return model.getItemCount();
	}

	public void setOnSelectListener(OnSelectListener listener) {
		controller.setOnSelectListener(listener);
	}
}
