/*
 * A view holder that keeps one event object of type TI next to its item view; it is set at
 * construction and can be replaced later through the setter.
 */
package com.garlerix.mizar.android.ui.view.holder;

import android.support.annotation.NonNull;
import android.view.View;

import java.io.Serializable;

/**
 * 带事件中继的ViewHolder
 */
public abstract class BaseViewEventHolder<T extends Serializable, TI> extends BaseViewHolder<T> {
    private TI event;

    public BaseViewEventHolder(@NonNull View itemView, @NonNull TI event) {
        super(itemView);

        this.event = event;
    }

    public TI getEvent() {
        return event;
    }

    public void setEvent(@NonNull TI event) {
        this.event = event;
    }
}
