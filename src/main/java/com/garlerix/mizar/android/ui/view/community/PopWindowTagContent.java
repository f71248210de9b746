/*
 * Turns a list of strings into rows of clickable tag labels. The constructor does all the work.
 * Each string becomes a fixed-size text view whose font shrinks as the text gets longer, and the
 * views are packed four per horizontal LinearLayout. getInlinearLayouts returns those rows for the
 * caller to add to its own container. A click reports the tag's trimmed text through
 * TagClickEvent.
 */
package com.garlerix.mizar.android.ui.view.community;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.utils.LayoutParamsUtils;

import java.util.ArrayList;

/**
 * 作用：关键字的content
 */

public class PopWindowTagContent {

    /**
     * Holds the row currently being filled while arrangeButton runs.
     */
    private LinearLayout inLinearLayout; //内容模板
    private TagClickEvent tagClickEvent;
    private Activity activity;
    private ArrayList<String> arrayList; //数据源
    private ArrayList<LinearLayout> inlinearLayouts;//显示的内容

    public PopWindowTagContent(Activity activity, ArrayList<String> arrayList, TagClickEvent tagClickEvent){
        this.activity=activity;
        this.arrayList=arrayList;
        this.tagClickEvent=tagClickEvent;
        inlinearLayouts=new ArrayList<>();
        arrangeButton();
    }

    private void arrangeButton(){
        //创建tag组件
        final ArrayList<TextView> textViewArrayList=new ArrayList<>();
        // An empty list creates no views and leaves the row list empty.
        if(arrayList.size()!=0){
            for(int i=0;i<arrayList.size();i++){
                //创建模板
                final XbTextView tvTag =new XbTextView(activity);

                tvTag.setText(arrayList.get(i));
                tvTag.setTextBold();
                tvTag.setTextColor(activity.getResources().getColor(R.color.col_333333));
                // Font size depends on text length: 6 or more characters use 20, exactly 5 use 24,
                // and 4 or fewer use 28 template units. For example, "abcdef" gets 20.
                if(arrayList.get(i).length()>=6){
                    tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX,LayoutParamsUtils.templateTransSize2Current(20));
                }else if(arrayList.get(i).length()==5){
                    tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX,LayoutParamsUtils.templateTransSize2Current(24));
                }else{
                    tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX,LayoutParamsUtils.templateTransSize2Current(28));
                }

                tvTag.setWidth(LayoutParamsUtils.templateTransSize2Current(166));
                tvTag.setHeight(LayoutParamsUtils.templateTransSize2Current(76));
                tvTag.setBackgroundResource(R.drawable.bg_search_tag);
                tvTag.setGravity(Gravity.CENTER);

                tvTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the trimmed displayed text, so surrounding whitespace in the
                        // source string is not passed on.
                        tagClickEvent.tagClick(tvTag.getText().toString().trim());
                    }
                });

                textViewArrayList.add(tvTag);
            }
        }
        //每行的参数
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                ,LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin=LayoutParamsUtils.templateTransSize2Current(5);
        layoutParams.setMargins(margin,margin,margin,margin);

        //添加模板到某行
        if(textViewArrayList.size()!=0){
            for(int j=0;j<textViewArrayList.size();j++){
               // Every fourth index starts a new row. For example, 10 tags give rows of 4, 4 and
               // 2. The else branch relies on the row created at index 0.
               if(j%4==0){
                   inLinearLayout=new LinearLayout(activity);
                   inLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                   inLinearLayout.addView(textViewArrayList.get(j),layoutParams);
                   inlinearLayouts.add(inLinearLayout);
               }else {
                   inLinearLayout.addView(textViewArrayList.get(j),layoutParams);
               }
            }
        }

    }

    public ArrayList<LinearLayout> getInlinearLayouts() {
        return inlinearLayouts;
    }

    /**
     * Callback that receives the clicked tag's text.
     */
    public interface TagClickEvent{
        void tagClick(String tagName);
    }
}
