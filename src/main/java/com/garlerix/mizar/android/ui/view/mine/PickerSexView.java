/*
 * Reuses the city picker to choose a sex by loading two entries, 男 with code 0 and 女 with code 1,
 * and defaulting to the first. A select listener records each finished choice in a field that
 * callers read.
 */
package com.garlerix.mizar.android.ui.view.mine;

import android.content.Context;
import android.util.AttributeSet;

import com.garlerix.mizar.android.ui.view.welfare.PickerScrollerView;
import com.garlerix.mizar.logic.uimodels.welfare.Cityinfo;

import java.util.ArrayList;
import java.util.List;

public class PickerSexView extends PickerScrollerView {
    private List<Cityinfo> sexInfoList;
    /**
     * Only the listener updates this field, so it stays 0 until a selection ends, which matches
     * the default row.
     */
    private int selectSex;

    public PickerSexView(Context context,AttributeSet attrs){
        super(context, attrs);
        sexInfoList=new ArrayList<>();
        init();
    }

    private void init(){
        Cityinfo man = new Cityinfo();
        man.setCityCode(String.valueOf(0));
        man.setCityName("男");
        Cityinfo woman = new Cityinfo();
        woman.setCityCode(String.valueOf(1));
        woman.setCityName("女");
        sexInfoList.add(man);
        sexInfoList.add(woman);
        setData(sexInfoList);
        setDefault(0);
        setOnSelectListener(new OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // The match is on the shown text, so any text other than 男 maps to 1.
                if (text.equals("男")) {
                    selectSex = 0;
                } else {
                    selectSex = 1;
                }
            }
        });
    }

    public int getSelectSex(){
        return selectSex;
    }

    /**
     * Returns selectSex, which changes only if setDefault leads to endSelect being called.
     */
    public int setSelectSex(int sex){
        setDefault(sex);
        return selectSex;
    }

}
