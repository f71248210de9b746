/*
 * Shows the error state of a status layout. initData fills the message from the entity or uses a
 * fixed reload hint, and setVisibility shows or hides the error container. A tap on the container
 * asks the given refresh interface to reload. The generated binder supplies the views and the
 * click wiring.
 */
package com.garlerix.mizar.android.ui.view.holder.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.holder.BaseViewHolder;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.uimodels.mine.StatusLayoutEntity;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 * ButtnerKnife的ViewHolder
 */
public class ActStatusLayoutErrorHolder extends BaseViewHolder<StatusLayoutEntity> {
    @Bind(R.id.rlErrorState)
    RelativeLayout rlErrorState;

    @Bind(R.id.ivErrorState)
    XbImageView ivErrorState;

    @Bind(R.id.tvErrorStateContent)
    XbTextView tvErrorStateContent;

    // 基类活动状态布局中的中心布局的加载错误事件重发监听器
    private XbStatusLayout.LoadErrorRefreshInterface xbStatusLayoutInterface;

    /**
     * The bound views must be non-null once super returns, because the container's tag is set
     * right after it. A null interface is allowed and makes taps do nothing.
     */
    public ActStatusLayoutErrorHolder(View itemView, XbStatusLayout.LoadErrorRefreshInterface xbStatusLayoutInterface) {
        super(itemView);

        this.xbStatusLayoutInterface = xbStatusLayoutInterface;
        rlErrorState.setTag("ActivityStatusLayout.TAG_ERROR");
    }

    @Override
    public void initData(StatusLayoutEntity errorModel, int pos) {
        // Being offline or having a null entity both show the fixed reload hint. Online with an
        // empty tip, the text already shown is left unchanged.
        if (!NetUtils.isConnected() || errorModel == null) {
            // 无网络连接或无错误数据
            tvErrorStateContent.setText(R.string.str_load_failed_click_reload_tip);
        } else {
            String content = errorModel.getErrorContentTip();
            if (!TextUtils.isEmpty(content)) {
                tvErrorStateContent.setText(content);
            }
        }
    }

    public void setVisibility(int visibility) {
        rlErrorState.setVisibility(visibility);
    }

    @OnClick(R.id.rlErrorState)
    public void rlErrorState(View v) {
        if (xbStatusLayoutInterface != null) {
            xbStatusLayoutInterface.loadFailedRefresh();
        }
    }
}
