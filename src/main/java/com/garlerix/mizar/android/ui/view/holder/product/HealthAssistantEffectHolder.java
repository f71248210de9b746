/*
 * Shows one TagInfoVo as a row and reports taps on it. initData stores the item and writes its tag
 * name into the text view. A tap on the item container sends that tag's id and name to the
 * holder's Event. The stored tagInfoVo is the state the two methods share, so initData must run
 * before a tap can be handled.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseHolderEvent;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;

public class HealthAssistantEffectHolder extends
        BaseViewEventHolder<TagInfoVo, HealthAssistantEffectHolder.Event> {

    /**
     * The owner supplies this callback; itemClick receives the id and the tag name of the tapped
     * row.
     */
    public interface Event extends BaseHolderEvent {
        void itemClick(int id, String name);
    }

    @Bind(R.id.tvEffectName)
    XbTextView tvEffectName;
    @Bind(R.id.ivVsrsionRight)
    XbImageView ivVsrsionRight;
    @Bind(R.id.rlItemView)
    XbRelativeLayout rlItemView;
    /**
     * The item last passed to initData; rlItemView reads its id and name when the row is tapped.
     */
    private TagInfoVo tagInfoVo;

    public HealthAssistantEffectHolder(View itemView, Event event) {
        super(itemView, event);
    }

    @Override
    public void initData(TagInfoVo data, final int pos) {
        tagInfoVo = data;

        String name = tagInfoVo.getTagName();
        // With a null or empty name, the text view is cleared.
        if (!TextUtils.isEmpty(name)) {
            tvEffectName.setText(name);
        } else {
            tvEffectName.setText("");
        }
    }

    @OnClick({
        R.id.rlItemView
    })
    public void rlItemView(View view) {
        final Event event = getEvent();
        int id = tagInfoVo.getId();
        // The tap is ignored when no Event was given or the id is not positive; for example, a tag
        // with id 0 never reaches itemClick.
        if (null != event && id > 0) {
            event.itemClick(id, tagInfoVo.getTagName());
        }
    }
}
