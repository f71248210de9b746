/*
 * Shows group-buy and experience offers as RecyclerView cards and sends three kinds of tap (the
 * card, a write-experience button and a logistics button) to a GroupListAdapterEvent.
 * onBindViewHolder joins injected string resources with item values to build the title, apply
 * count, needed score, remaining time and amount texts. It then chooses one display state from
 * whether the item was applied for, whether the user is logged in and the apply status. Every
 * state method sets the visibility of the same five views, so visibility never carries over from
 * an item a recycled holder showed before. The holder keeps its bound position, which the click
 * handlers use to fetch the item from the shared data set.
 */
package com.garlerix.mizar.android.ui.adapter.experience;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.CommonButton;
import com.garlerix.mizar.android.ui.view.GarleRixLinearLayout;
import com.garlerix.mizar.android.ui.view.GarleRixRelativeLayout;
import com.garlerix.mizar.android.ui.view.GarlerixTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.GrouponInfoVo;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.ParamsTransUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.interfaces.AdapterEventInterface;
import com.garlerix.mizar.utils.tools.DateUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

public class GroupListAdapter extends
        BaseGarleRixAdapter<GroupListAdapter.ViewHolder, GrouponInfoVo, GroupListAdapter.GroupListAdapterEvent> {


    /**
     * The event object is passed to BaseGarleRixAdapter; the holder's click handlers reach their
     * callbacks through the inherited eventInterface and skip the call when it is null.
     */
    public GroupListAdapter(Context context, Listable<GrouponInfoVo> dataList, GroupListAdapterEvent groupListAdapterEvent) {
        super(context, dataList, groupListAdapterEvent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.include_experience_group_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Saved so the click handlers can look up dataSet.get(position); reused holders get it
        // overwritten on every bind.
        viewHolder.position = position;
        GrouponInfoVo itemData = dataSet.get(position);
        // 设置标题
        viewHolder.tvExperDataTitle.setText(itemData.getTitle());
        // 申请数量
        String applyProductCountStr = viewHolder.strApply
                + itemData.getApplyCount();
        
        // 需要积分
        String applyProductPointStr = itemData.getNeedScore()
                + viewHolder.strIntegral;
        // 剩余时间
        String surplusTime = DateUtils.getSurplusTime(itemData.getEndTime());
        // Built even when surplusTime is null, in which case string concatenation yields the
        // prefix followed by the text null; the status check below decides whether it is shown.
        String belowTimeStr = viewHolder.strSurplus + surplusTime;
        // 产品数量
        String experProductCountStr = viewHolder.strNumber + itemData.getAmount();
        // The apply count text is always written, but whether it is visible is left to the state
        // method chosen below.
        viewHolder.tvApplyProductCount.setText(applyProductCountStr);
        // 是否团购或者活动
        showGroupOrActivity(viewHolder, itemData.getType());
        // 判断申请状态
        if (!itemData.isApply()) {
            // The needed-score text is written only on the not-applied path; on the applied path
            // the chosen state hides this view or leaves it with earlier text.
            viewHolder.tvProductPoint.setText(applyProductPointStr);
            // 没有申请
            showNoApply(viewHolder);
        } else {
            // 已经申请
            checkStatus(viewHolder, itemData.getApplyStatus());
        }
        ImageUtils.loadImage(viewHolder.ivExperProductPic, itemData.getPicUrl());

        // Status 2 shows the ended label in place of any countdown; otherwise a null remaining
        // time clears the text instead of showing the prefix with null.
        if (itemData.getStatus() == 2) {
            viewHolder.tvExperProductBelowTime.setText(viewHolder.strAlreadyEnd);
        } else {
            if (surplusTime == null) {
                viewHolder.tvExperProductBelowTime.setText(null);
            } else {
                viewHolder.tvExperProductBelowTime.setText(belowTimeStr);
            }
        }
        viewHolder.textExperProductCount.setText(experProductCountStr);
        // 为申请数量设置tag
        viewHolder.tvApplyProductCount.setTag(position);

    }

    /**
     * Non-static inner class, so the click handlers use the adapter's dataSet and eventInterface,
     * and initViewParams uses its context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.rlProductBigPic)
        private GarleRixRelativeLayout rlProductBigPic;
        @ViewInject(R.id.ivExperProductPic)
        private ImageView ivExperProductPic;
        @ViewInject(R.id.textExperProductCount)
        private TextView textExperProductCount;
        @ViewInject(R.id.tvApplyProductCount)
        private TextView tvApplyProductCount;
        @ViewInject(R.id.tvExperProductBelowTime)
        private GarlerixTextView tvExperProductBelowTime;
        @ViewInject(R.id.tvProductPoint)
        private TextView tvProductPoint;
        @ViewInject(R.id.llExperienceGroupItem)
        private GarleRixLinearLayout llExperienceGroupItem;
        @ViewInject(R.id.rlExperProductInfo)
        private GarleRixRelativeLayout rlExperProductInfo;

        // 申请状态
        @ViewInject(R.id.tvProApplyStatus)
        private TextView tvProApplyStatus;

        @ViewInject(R.id.btnWriteExperience)
        private CommonButton btnWriteExperience;

        @ViewInject(R.id.btnSearchLogistics)
        private CommonButton btnSearchLogistics;

        @ViewInject(R.id.tvExperDataTitle)
        private GarlerixTextView tvExperDataTitle;

        @ResInject(id = R.string.str_apply, type = ResType.String)
        private String strApply;

        @ResInject(id = R.string.str_number, type = ResType.String)
        private String strNumber;

        @ResInject(id = R.string.str_surplus, type = ResType.String)
        private String strSurplus;

        @ResInject(id = R.string.str_already_end, type = ResType.String)
        private String strAlreadyEnd;

        @ResInject(id = R.string.str_integral, type = ResType.String)
        private String strIntegral;

        /**
         * 申请状态对应的文字
         */
        @ResInject(id = R.string.str_check_wait, type = ResType.String)
        private String strCheckWait;

        @ResInject(id = R.string.str_check_pass_wait_send, type = ResType.String)
        private String strCheckPassWaitSend;

        @ResInject(id = R.string.str_check_pass_already_send, type = ResType.String)
        private String strCheckPassAlreadySend;

        @ResInject(id = R.string.str_already_experience, type = ResType.String)
        private String strAlreadyExperience;

        @ResInject(id = R.string.str_check_nopass, type = ResType.String)
        private String strCheckNopass;

        private int position;

        public ViewHolder(View itemView) {
            super(itemView);
            // Injection fills the annotated views and strings and must come before initViewParams,
            // which uses them.
            ViewUtils.inject(this, itemView);
            initViewParams();
        }

        private void initViewParams() {
            // 获取屏幕宽度
            int screenWidth = Common.getScreenWidth(context);
            // These custom views size themselves through initParams; only the picture container
            // gets an explicit height here.
            llExperienceGroupItem.initParams();
            // 视图距离屏幕的左右边距
            int rlProductBigPicMarL = ParamsTransUtils
                    .templateTransWidthCurrent(context, 20);

            // 标题
            tvExperDataTitle.initParams();
            // 产品图片
            rlProductBigPic.initParams();
            int imageProUpHeight = (int) ((screenWidth - rlProductBigPicMarL * 2) * 0.563);
            ParamsTransUtils.genLayoutParams(rlProductBigPic,
                    new ViewParamsModel().setHeightPx(imageProUpHeight));

            // 倒计时
            tvExperProductBelowTime.initParams();

            // 产品数量和申请状态
            rlExperProductInfo.initParams();

            btnWriteExperience.initParams();
            btnSearchLogistics.initParams();
        }

        /**
         * Sends the item at the holder's last bound position, so it depends on onBindViewHolder
         * having stored position.
         */
        @OnClick(R.id.btnWriteExperience)
        public void btnWriteExperienceOnClick(View view) {
            if (eventInterface != null) {
                eventInterface
                        .btnWriteExperienceOnClick(dataSet.get(position));
            }

        }

        /**
         * Same lookup as the write-experience handler, sent to the logistics callback.
         */
        @OnClick(R.id.btnSearchLogistics)
        public void bbtnSearchLogisticsOnClick(View view) {

            if (eventInterface != null) {
                eventInterface
                        .btnSearchLogisticsOnClick(dataSet.get(position));
            }

        }

        /**
         * A tap on the card passes both the item and its position.
         */
        @OnClick(R.id.llExperienceGroupItem)
        public void onItemClick(View view) {
            if (eventInterface != null) {
                eventInterface
                        .onItemClick(dataSet.get(position), position);
            }

        }

    }

    /**
     * 检查申请状态
     */
    private void checkStatus(ViewHolder viewHolder, int applyStatus) {
        // A logged-out user always gets the not-applied layout, whatever applyStatus says.
        if (!UserInfoUtils.isUserAlreadyLogin(context)) {
            showNoApply(viewHolder);
        } else {
            // Status codes map to states: 0 waiting for review, 1 approved and not yet shipped, 2
            // approved and shipped, 3 already experienced, -1 rejected.
            switch (applyStatus) {
                case 0:
                    showCheckWait(viewHolder);
                    break;
                case 1:
                    showViewCheckPassWaitSend(viewHolder);
                    break;
                case 2:
                    showCheckPassAlreadySend(viewHolder);
                    break;
                case 3:
                    showAlreadyExperience(viewHolder);
                    break;
                case -1:
                    showCheckNopass(viewHolder);
                    break;
                // Any other code, such as 4, falls back to the not-applied layout.
                default:
                    showNoApply(viewHolder);
                    break;
            }
        }

    }

    /**
     * 显示审核中的状态
     */
    private void showCheckWait(ViewHolder viewHolder) {
        // Waiting for review shows only the status text; the score, the count and both buttons are
        // hidden.
        viewHolder.tvProApplyStatus
                .setText(viewHolder.strCheckWait);
        viewHolder.tvProductPoint.setVisibility(View.GONE);
        viewHolder.tvApplyProductCount.setVisibility(View.GONE);

        viewHolder.btnWriteExperience.setVisibility(View.GONE);
        viewHolder.btnSearchLogistics.setVisibility(View.GONE);

        viewHolder.tvProApplyStatus.setVisibility(View.VISIBLE);
    }

    /**
     * 没有申请，显示所需积分和申请数量
     */
    private void showNoApply(ViewHolder viewHolder) {
        // The status text is left as it was because this state hides that view.
        viewHolder.tvProductPoint.setVisibility(View.VISIBLE);
        viewHolder.tvApplyProductCount.setVisibility(View.VISIBLE);

        viewHolder.btnWriteExperience.setVisibility(View.GONE);
        viewHolder.btnSearchLogistics.setVisibility(View.GONE);

        viewHolder.tvProApplyStatus.setVisibility(View.GONE);
    }

    /**
     * 审核通过，且已发货的状态
     */
    private void showCheckPassAlreadySend(ViewHolder viewHolder) {
        // Shipped is one of two states that show both action buttons, the other being already
        // experienced.
        viewHolder.tvProApplyStatus
                .setText(viewHolder.strCheckPassAlreadySend);
        viewHolder.tvProductPoint.setVisibility(View.GONE);
        viewHolder.tvApplyProductCount.setVisibility(View.GONE);

        viewHolder.btnWriteExperience.setVisibility(View.VISIBLE);
        viewHolder.btnSearchLogistics.setVisibility(View.VISIBLE);

        viewHolder.tvProApplyStatus.setVisibility(View.VISIBLE);
    }

    /**
     * 审核通过但暂未发货的状态
     */
    private void showViewCheckPassWaitSend(ViewHolder viewHolder) {
        // Approved but not shipped shows the status text with no action buttons.
        viewHolder.tvProApplyStatus
                .setText(viewHolder.strCheckPassWaitSend);
        viewHolder.tvProductPoint.setVisibility(View.GONE);
        viewHolder.tvApplyProductCount.setVisibility(View.GONE);

        viewHolder.btnWriteExperience.setVisibility(View.GONE);
        viewHolder.btnSearchLogistics.setVisibility(View.GONE);

        viewHolder.tvProApplyStatus.setVisibility(View.VISIBLE);
    }

    /**
     * 已经申请且体验过了
     */
    private void showAlreadyExperience(ViewHolder viewHolder) {
        // Same visibility as the shipped state; only the status text differs.
        viewHolder.tvProApplyStatus
                .setText(viewHolder.strAlreadyExperience);
        viewHolder.tvProductPoint.setVisibility(View.GONE);
        viewHolder.tvApplyProductCount.setVisibility(View.GONE);
        viewHolder.btnWriteExperience.setVisibility(View.VISIBLE);
        viewHolder.btnSearchLogistics.setVisibility(View.VISIBLE);
        viewHolder.tvProApplyStatus.setVisibility(View.VISIBLE);

    }

    /**
     * 已经申请且审核未通过
     */
    private void showCheckNopass(ViewHolder viewHolder) {
        // Rejected shows the status text and hides the score, the count and both buttons.
        viewHolder.tvProApplyStatus.setText(viewHolder.strCheckNopass);
        viewHolder.tvProductPoint.setVisibility(View.GONE);
        viewHolder.tvApplyProductCount.setVisibility(View.GONE);

        viewHolder.btnWriteExperience.setVisibility(View.GONE);
        viewHolder.btnSearchLogistics.setVisibility(View.GONE);

        viewHolder.tvProApplyStatus.setVisibility(View.VISIBLE);
    }

    /**
     * 判断是否团购显示
     */
    private void showGroupOrActivity(ViewHolder viewHolder, int type) {
        // Type 0 shows the product count and status row; any other type hides it.
        if (type == 0) {
            viewHolder.rlExperProductInfo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rlExperProductInfo.setVisibility(View.GONE);
        }
    }


    /**
     * Callers subclass this to handle the two button taps; the card tap arrives through
     * onItemClick from AdapterEventInterface with the item and its position.
     */
    public static abstract class GroupListAdapterEvent implements AdapterEventInterface<GrouponInfoVo> {
        public abstract void btnWriteExperienceOnClick(GrouponInfoVo grouponInfoVo);

        public abstract void btnSearchLogisticsOnClick(GrouponInfoVo grouponInfoVo);

    }
}
