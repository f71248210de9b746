/*
 * A toggle built on XbImageView: each click flips the selected state and reports the new state to
 * at most one OnCheckListener. The toggle is installed through the overridden setOnClickListener,
 * so it is wrapped in EventOnClickListener, and a later setOnClickListener call replaces it.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class XbRadioButton extends XbImageView {
    private OnCheckListener listener;

    public XbRadioButton(Context context) {
        super(context);
        init();
    }

    public XbRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XbRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: clicking an unselected button runs setSelected(true), then onCheck
                // receives true.
                setSelected(!isSelected());
                if (listener != null) {
                    listener.onCheck(isSelected());
                }
            }
        });
    }


    public void setOnCheckListener(OnCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    public interface OnCheckListener {
        void onCheck(boolean isChecked);
    }
}
