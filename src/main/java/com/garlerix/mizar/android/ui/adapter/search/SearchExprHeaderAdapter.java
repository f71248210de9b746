/*
 * Builds the hot-keyword buttons for an adapter view, one keyword per position, on an 85 by 38
 * cell button whose text size shrinks as the keyword gets longer. Tapping an item hands the full
 * keyword to SearchContentListener.
 */
package com.garlerix.mizar.android.ui.adapter.search;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

public class SearchExprHeaderAdapter extends BaseAdapter {
    public interface SearchContentListener {
        void getSearchContent(String string);
    }

    Context context;
    Listable<String> hotTopicKeywords;
    SearchContentListener listener;

    public SearchExprHeaderAdapter(Context context, Listable<String> hotTopicKeywords, SearchContentListener listener) {
        this.context = context;
        this.hotTopicKeywords = hotTopicKeywords;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return hotTopicKeywords.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, and all styling below is applied again on every call, so a
        // reused view keeps nothing of its previous keyword's size.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_hot_tag, parent, false);
        }
        Button tagName = (Button) convertView.findViewById(R.id.tag_button);
        tagName.setText(hotTopicKeywords.get(position));
        int btnHeight=(int) (38 * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
        int btnWidth=(int) (85 * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
        LinearLayout.LayoutParams btParams=new LinearLayout.LayoutParams(btnWidth,btnHeight);
        tagName.setLayoutParams(btParams);
        tagName.setTextColor(0xff262525);
        tagName.setPadding(0, 0, 0, 0);
        tagName.setBackgroundResource(R.drawable.tag_border);
        //设置tag字体长度，进行相关操作
        int textLength = tagName.getText().length();
        // Keywords of four or fewer characters get 15 cells and those of five or six get 13.
        // Longer ones are cut to their first three characters plus "...", so "ABCDEFG" shows as
        // "ABC..." at 12 cells.
        if (textLength <= 4) {
            tagName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 15));
        } else if(textLength==5||textLength==6){
            tagName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 13));
        } else{
            String textWrap = tagName.getText().toString().substring(0, 3) + "...";
            tagName.setText(textWrap);
            tagName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 12));
        }
        // The listener reads hotTopicKeywords at click time, so it passes the full keyword, not
        // the shortened text. Setting it on each call replaces the listener left from the view's
        // previous position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.getSearchContent(hotTopicKeywords.get(position));
                }
            }
        });
        return convertView;
    }
}
