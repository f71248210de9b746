package com.garlerix.mizar.android.ui.view.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import java.io.Serializable;

/**
 * 基础的 ViewHolder: binds the subclass's @Bind fields from itemView in the constructor, so they
 * can be used right after super(itemView), and fills the views from one data item in initData.
 *
 * @param <T> the item shown by the holder
 */
public abstract class BaseViewHolder<T extends Serializable> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * 用数据填充视图
     *
     * @param data the item
     * @param pos  its position in the list
     */
    public abstract void initData(T data, int pos);

    /**
     * Called when the holder is put back into a pool for reuse (see ViewHolderPool).
     */
    public void onCache() {

    }
}
