/*
 * Offers a two-entry male/female picker on top of PickerScrollerView and keeps the chosen index in
 * selectPosi. init fills sexInfoList, hands it to the scroller at index 0 and registers an
 * endSelect listener that copies each finished selection into selectPosi. setShowSexDatas reloads
 * the same list at an index the caller picks.
 */
package com.garlerix.mizar.android.ui.view.mine;

import android.content.Context;
import android.util.AttributeSet;

import com.garlerix.mizar.android.ui.view.welfare.PickerScrollerView;
import com.garlerix.mizar.logic.uimodels.welfare.Cityinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:选择性别,自定义View
 */
public class PickerSingleView extends PickerScrollerView{
  private List<Cityinfo> sexInfoList = new ArrayList<Cityinfo>();
  private int dataType = 1;  // 1 性别
  /**
   * Starts at 0, matching setDefault(0) in init; afterwards setShowSexDatas and the endSelect
   * callback change it.
   */
  private int selectPosi;


  public PickerSingleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public void setShowSexDatas(int posi){
    dataType = 1;
    setData(sexInfoList);
    setDefault(posi);
    // Stored directly so getSelectPosi reports posi at once, without waiting for an endSelect
    // callback.
    selectPosi = posi;
  }


  private void init() {
    Cityinfo sexMale = new Cityinfo();
    // Each entry's code is its index in sexInfoList, so position 1 corresponds to code "1".
    sexMale.setCityCode(String.valueOf(0));
    sexMale.setCityName("男");

    Cityinfo sexFemale = new Cityinfo();
    sexFemale.setCityCode(String.valueOf(1));
    sexFemale.setCityName("女");

    sexInfoList.add(sexMale);
    sexInfoList.add(sexFemale);

    setData(sexInfoList);
    setDefault(0);

    setOnSelectListener(new OnSelectListener() {
      @Override
      public void endSelect(int temPosi, String temText) {
        selectPosi = temPosi;
      }
    });
  }

  public int getSelectPosi(){
    return selectPosi;
  }

  /**
   * Returns whatever selectPosi holds after setDefault; in the shown code the field changes only
   * through setShowSexDatas or the endSelect listener.
   */
  public int setSelectCode(int temPosi){
    setDefault(temPosi);
    return selectPosi;
  }
}
