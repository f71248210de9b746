/*
 * Shows one crowd tag row: its name, its age text and a selected or default look. initData fills
 * the text, picks the look from the tag's isSelect flag, and stores the tag and position. A tap on
 * the row then reports that position and the tag's id through the Event.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseHolderEvent;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;

public class ProductLibCrowdHolder extends BaseViewEventHolder<TagInfoVo,ProductLibCrowdHolder.Event> {
    @Bind(R.id.tvCrowdType)
    XbTextView tvCrowdType;
    @Bind(R.id.tvCrowdArea)
    XbTextView tvCrowdArea;
    @Bind(R.id.rlCrowd)
    XbRelativeLayout rlCrowd;
    @Bind(R.id.viewDivider)
    XbView viewDivider;
    @Bind(R.id.llItemView)
    XbLinearLayout llItemView;

    /**
     * Stored by initData for the click handler. initData must run before a tap, because llItemView
     * reads tagInfoVo.getId().
     */
    private TagInfoVo tagInfoVo;
    private int position;
    @BindColor(R.color.white)
    int colWhite;
    @BindColor(R.color.col_background_f6f7f8)
    int colBackground;

    public ProductLibCrowdHolder(@NonNull View itemView, @NonNull Event event) {
        super(itemView, event);
    }

    @Override
    public void initData(TagInfoVo tagInfoVo, int position) {
        // An empty age or tag name clears the text the view already shows.
        String age = tagInfoVo.getAge();
        if (!TextUtils.isEmpty(age)){
            tvCrowdArea.setText(age);
        }else{
            tvCrowdArea.setText("");
        }

        String tag = tagInfoVo.getTagName();
        if (!TextUtils.isEmpty(tag)){
            tvCrowdType.setText(tag);
        }else{
            tvCrowdType.setText("");
        }

        // Each branch sets both the divider and the background, so nothing from an earlier
        // initData call is left on the row.
        if (tagInfoVo.isSelect()){
            showSelectStatus();
        }else{
            showDefaultStatus();
        }
        this.position = position;
        this.tagInfoVo = tagInfoVo;
    }

    @OnClick(R.id.llItemView)
    public void llItemView(View view) {
        Event event = getEvent();
        // When no Event is set, the tap is dropped.
        if (event != null){
            event.itemClick(position,tagInfoVo.getId());
        }
    }



    private void showSelectStatus(){
        viewDivider.setVisibility(View.VISIBLE);
        rlCrowd.setBackgroundColor(colWhite);
    }

    private void showDefaultStatus(){
        // INVISIBLE keeps the divider's space, so the row's height does not change between the
        // selected and default looks.
        viewDivider.setVisibility(View.INVISIBLE);
        rlCrowd.setBackgroundColor(colBackground);
    }


    /**
     * Callback that the owner implements to receive the row position and the tag id of a tapped
     * row.
     */
    public interface Event extends BaseHolderEvent{
        void itemClick(int position,int tagId);
    }
}
