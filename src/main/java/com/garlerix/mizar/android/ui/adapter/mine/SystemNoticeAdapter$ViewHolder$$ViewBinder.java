/*
 * Finds the title, time and text views of a notice row by id and stores them, cast to XbTextView,
 * in the holder; unbind sets the three fields back to null. If the row's layout lacks one of these
 * ids, bind fails and names the field.
 */
package com.garlerix.mizar.android.ui.adapter.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class SystemNoticeAdapter$ViewHolder$$ViewBinder<T extends SystemNoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (XbTextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
        target.tvCreateTime = (XbTextView) finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = (XbTextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvCreateTime = null;
        target.tvContent = null;
    }
}
