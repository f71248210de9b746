/*
 * Packs tags into rows of limited width as they are added. Each addTag call builds and measures a
 * TextView. It then either appends the view to the current innerLinearLayout or opens a new
 * horizontal row inside eternalLinearLayout. remainWidth carries the space left in the current row
 * from one call to the next, and tagList keeps every tag in order.
 */
package com.garlerix.mizar.android.ui.view.search;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlerix.mizar.utils.tools.DensityUtil;

import java.util.ArrayList;

public class AddTagLinearLayout extends LinearLayout implements View.OnClickListener {

    private int textViewWidth;  //textView宽度
    private Context context;
    LinearLayout eternalLinearLayout;  //不被改变的线性布局
    LinearLayout innerLinearLayout;   //展示tag的线性布局  会被销毁重新生成
    ArrayList<TextView> tagList;   //tag集合
    private int remainWidth;   //剩余宽度
    int screenWidth;

    public AddTagLinearLayout(Context context) {
        super(context);
        this.context = context;

        //获取手机屏幕宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Full display width in pixels, with no margins subtracted; it is the budget for each new
        // row.
        screenWidth = dm.widthPixels;

        //初始化集合
        tagList = new ArrayList<>();

        //初始化剩余宽度
        remainWidth = 0;

        //初始化外部线性布局内容
        LinearLayout.LayoutParams eternalLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginDp = DensityUtil.dip2px(context, 5);
        eternalLayoutParams.setMargins(marginDp, marginDp, marginDp, marginDp);

        eternalLinearLayout = new LinearLayout(context);
        eternalLinearLayout.setLayoutParams(eternalLayoutParams);
        eternalLinearLayout.setOrientation(LinearLayout.VERTICAL);
        eternalLinearLayout.setVisibility(GONE);
    }

    /**
     * 添加标签
     *
     * @param tagContent 添加的标签内容
     */
    public void addTag(String tagContent) {
        final TextView tv = new TextView(context);
        int textSize = DensityUtil.dip2px(context, 12);
        tv.setText(tagContent);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setTextColor(-38077);

        //把这个标签添加进集合中
        tagList.add(tv);

        // An UNSPECIFIED spec lets the view report its natural width with no parent limit.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tv.measure(unspecified, unspecified);
        textViewWidth = tv.getMeasuredWidth();

        // The test is strict, so a tag exactly as wide as the remainder opens a new row. Example
        // with screenWidth 1080 and widths 500, 500, 80: 1080-500=580, 580-500=80, then 80 is not
        // above 80, so a new row starts. innerLinearLayout is already set here because remainWidth
        // is positive only after a row exists.
        if (remainWidth > textViewWidth) { //剩余宽度大于textView的宽度  加入到同一行（同一个线性布局）
            innerLinearLayout.addView(tv);
        } else {
            //适配屏幕分辨率
            int marginDp = DensityUtil.dip2px(context, 5);

            //定义一个新的线性布局
            innerLinearLayout = new LinearLayout(context);
            remainWidth = screenWidth;
            LinearLayout.LayoutParams innerParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            innerParams.setMargins(marginDp, marginDp, marginDp, marginDp);

            innerLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            innerLinearLayout.addView(tv);

            //加入外部线性布局中
            eternalLinearLayout.addView(innerLinearLayout, innerParams);
        }
        // Applies in both branches, and only the text width is deducted, not the margins.
        remainWidth -= textViewWidth;
    }

    @Override
    public void onClick(View v) {

    }
}
