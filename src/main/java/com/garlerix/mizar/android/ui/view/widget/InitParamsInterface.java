package com.garlerix.mizar.android.ui.view.widget;

/**
 * 根据参数设置当前View中的相关方法
 * 
 * <br>
 * <br>
 * 
 */
public interface InitParamsInterface {

	/**
	 * 初始化参数
	 */
	public void initParams();

}
