/*
 * Lists tag items on the health assistant's second-level page, leaving each row's layout and
 * display to HealthAssistantEffectHolder.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.product.HealthAssistantEffectHolder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;

/**
 * @Description 健康助手 二级页面 适配器
 */
public class HealthAssistantEffectAdapter extends BaseGarleRixAdapter<HealthAssistantEffectHolder, TagInfoVo, HealthAssistantEffectHolder.Event> {

    public HealthAssistantEffectAdapter(Context context, Listable<TagInfoVo> dataSet, HealthAssistantEffectHolder.Event productsBottomAdapterEvent) {
        super(context, dataSet, productsBottomAdapterEvent);
    }

    @Override
    public HealthAssistantEffectHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view = inflater.inflate(R.layout.adapter_health_assistant_effect_category,
                parent, false);
        // The holder receives the event interface from the base adapter, so row clicks are handled
        // inside the holder rather than here.
        return new HealthAssistantEffectHolder(view, eventInterface);
    }

    @Override
    public void onBindViewHolder(HealthAssistantEffectHolder holder, int position) {
        // Binding passes both the item and its position, letting the holder report which row
        // raised an event.
        holder.initData(dataSet.get(position), position);

    }
}
