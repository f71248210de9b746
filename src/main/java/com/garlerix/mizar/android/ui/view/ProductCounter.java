/*
 * A quantity stepper whose count starts at 1. add raises it and minus lowers it, never below 1.
 * Each real change updates tvCount and notifies the optional OnCountChangeListener.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbFrameLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.utils.LayoutParamsUtils;

/**
 * 商品计数控件
 */
public class ProductCounter extends XbFrameLayout {


    private OnCountChangeListener listener;

    public void setListener(OnCountChangeListener listener) {
        this.listener = listener;
    }

    @Bind(R.id.tvCount)
    XbTextView tvCount;

    /**
     * 数量
     */
    private int count = 1;

    public ProductCounter(Context context) {
        super(context);
        initView(context);
    }


    public ProductCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化布局
     *
     * @param context
     */
    private void initView(Context context) {

        LayoutInflater.from(context)
                .inflate(R.layout.view_product_counter, this);

        LayoutParamsUtils.init(this);

        // Binding the view to itself works because the layout was inflated into this view. tvCount
        // must be bound before the setText below.
        ButterKnife.bind(this, this);

        tvCount.setText(String.valueOf(count));


    }

    public int getCount() {
        return count;
    }

    @OnClick(R.id.ivCountAdd)
    public void add() {
        // There is no upper limit here.
        count++;
        tvCount.setText(String.valueOf(count));

        if (listener != null){
            listener.onCounChange(count);
        }
    }

    @OnClick(R.id.ivCountMinus)
    public void minus() {
        // At 1, a tap is ignored and the listener is not called. Going from 2 to 1 notifies with
        // 1, and a further tap does nothing.
        if (count > 1) {
            count--;
            tvCount.setText(String.valueOf(count));
            if (listener != null){
                listener.onCounChange(count);
            }
        }
    }


    public interface OnCountChangeListener{
        void onCounChange(int count);
    }
}
