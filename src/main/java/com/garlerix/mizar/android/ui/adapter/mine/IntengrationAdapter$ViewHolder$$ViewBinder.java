/*
 * Binds an IntengrationAdapter.ViewHolder to its row. It finds the row container and five text
 * views by id and hooks a debounced click on the container to rlAllOnClick. It also reads two
 * colors and four strings from resources into the holder. unbind resets the six view fields and
 * leaves the color and string values in place.
 */
package com.garlerix.mizar.android.ui.adapter.mine;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class IntengrationAdapter$ViewHolder$$ViewBinder<T extends IntengrationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // rlAll is both a field and a click target, so one lookup serves both and the listener is
        // set on that same view.
        view = finder.findRequiredView(source, R.id.rlAll, "field 'rlAll' and method 'rlAllOnClick'");
        target.rlAll = (XbRelativeLayout) finder.castView(view, R.id.rlAll, "field 'rlAll'");
        // The debounced listener lets a rapid double tap reach rlAllOnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rlAllOnClick(v);
            }
        });

        // Each remaining view is required. A missing id fails here with the field name in its
        // message, rather than later as a null field.
        view = finder.findRequiredView(source, R.id.tvEventTypeName, "field 'tvEventTypeName'");
        target.tvEventTypeName = (XbTextView) finder.castView(view, R.id.tvEventTypeName, "field 'tvEventTypeName'");
        view = finder.findRequiredView(source, R.id.tvEventType, "field 'tvEventType'");
        target.tvEventType = (XbTextView) finder.castView(view, R.id.tvEventType, "field 'tvEventType'");
        view = finder.findRequiredView(source, R.id.tvModifiedTime, "field 'tvModifiedTime'");
        target.tvModifiedTime = (XbTextView) finder.castView(view, R.id.tvModifiedTime, "field 'tvModifiedTime'");
        view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
        target.tvScore = (XbTextView) finder.castView(view, R.id.tvScore, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.tvIntengration, "field 'tvIntengration'");
        target.tvIntengration = (XbTextView) finder.castView(view, R.id.tvIntengration, "field 'tvIntengration'");
        // Resources come from the source view's context, so the colors and strings follow that
        // context's current configuration.
        Resources res = finder.getContext(source).getResources();
        target.mainColor = res.getColor(R.color.main);
        target.colorDcdcdc = res.getColor(R.color.col_dcdcdc);
        // strProfit is later compared with each record's type text, so this string must match the
        // data's label exactly.
        target.strProfit = res.getString(R.string.str_profit);
        target.strLeftBracket = res.getString(R.string.str_left_bracket);
        target.strRightBracket = res.getString(R.string.str_right_bracket);
        target.strFrozen = res.getString(R.string.str_frozen);
    }

    @Override
    public void unbind(T target) {
        target.rlAll = null;
        target.tvEventTypeName = null;
        target.tvEventType = null;
        target.tvModifiedTime = null;
        target.tvScore = null;
        target.tvIntengration = null;
    }
}
