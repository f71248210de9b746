/*
 * Shows a topic's tags as a horizontally scrolling row of tag views. Tapping a tag reports its
 * name and ID to the adapter event. The constructor prepares the bound widgets once. Each initData
 * call rebuilds the tag row from the item's tag list and hides the scroll area when that list is
 * empty.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDrawable;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.tag.CommonTagView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicDetailAdapterItemVo;
import com.garlerix.mizar.utils.interfaces.TopicDetailAdapterEvent;

import java.util.List;

public class TopicDetailTagHolder extends BaseViewEventHolder<TopicDetailAdapterItemVo, TopicDetailAdapterEvent> {
    @Bind(R.id.tvRelativeRead)
    XbTextView tvRelativeRead;
    @Bind(R.id.horScrollTag)
    HorizontalScrollView horScrollTag;
    @Bind(R.id.llTagNames)
    XbLinearLayout llTagNames;
    @Bind(R.id.rlItemVIew)
    XbRelativeLayout rlItemVIew;



    @BindColor(R.color.col_595959)
    int col595959;
    @BindDrawable(R.drawable.bg_tag_detail_tagview)
    Drawable bgTagDetailTagview;


    public TopicDetailTagHolder(View itemView, TopicDetailAdapterEvent event) {
        super(itemView, event);

        // Runs after super, so the bound views must already be set when initParams uses them.
        initParams();
    }

    public void initParams() {


        tvRelativeRead.initParams();
        llTagNames.initParams();
        rlItemVIew.initParams();

        // Only the scroll bar is hidden; the tag row still scrolls horizontally.
        horScrollTag.setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void initData(TopicDetailAdapterItemVo data, int position) {
        // Tag views are created with the application context rather than the item view's context.
        Context ctx = BaseApplication.getInstance();

        // data must not be null, since getTagInfoList is called on it directly.
        final List<TagInfoVo> tagInfoList = data.getTagInfoList();
        boolean isTagsEmpty = ListUtil.isEmpty(tagInfoList);
        // A null or empty list hides the scroll view and leaves any earlier tag views in
        // llTagNames, out of sight.
        horScrollTag.setVisibility(isTagsEmpty ? View.GONE : View.VISIBLE);
        if(!isTagsEmpty){
            // Clearing first stops a reused row from piling up tags from earlier binds; a list of
            // three tags always ends with exactly three child views.
            llTagNames.removeAllViews();

            int size = tagInfoList.size();
            for (int i = 0; i < size; i++) {
                // Name and ID are copied into final locals so each listener captures its own tag's
                // values.
                final String tagName = tagInfoList.get(i).getTagName();
                final int tagId = tagInfoList.get(i).getId();

                CommonTagView checkTagView = new CommonTagView(ctx);
                checkTagView.initParams(tagName);

                checkTagView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The event is fetched when the tag is tapped, not when the row is bound.
                        TopicDetailAdapterEvent event = getEvent();
                        event.tagClick(tagName, tagId);
                    }
                });
                llTagNames.addView(checkTagView);
            }
        }

    }


}
