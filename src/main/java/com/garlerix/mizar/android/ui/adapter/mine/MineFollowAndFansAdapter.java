/*
 * Lists user profiles with avatar, nickname, address, topic count, fan count and a follow button
 * labelled from isBeFollowed. Row taps, long presses and follow taps all go to the Event passed to
 * the constructor. A follow tap goes to btnIsFollowClick when that Event is a
 * MineFollowAndFansAdapterEvent, and to followClick otherwise. Each holder stores the position of
 * its last bind, and every handler reads its item from dataSet through that position. A follow tap
 * does not change the button label or the item; only a later rebind refreshes them.
 */
package com.garlerix.mizar.android.ui.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;
import com.garlerix.mizar.utils.tools.ImageUtils;

/**
 * description   个人中心关注，粉丝
 */
public class MineFollowAndFansAdapter extends BaseGarleRixAdapter<MineFollowAndFansAdapter.ViewHolder, UserProfileVo, MineFollowAndFansAdapter.Event> {

    public MineFollowAndFansAdapter(Context context, Listable<UserProfileVo> dataList, Event onClickListenerInterface) {
        super(context, dataList, onClickListenerInterface);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.include_mine_follow_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.position = position;
        UserProfileVo itemData = dataSet.get(position);

        /** icon */
        String iconUrl = itemData.getAvatar();

        /** 粉丝人数 */
        int fansNum = itemData.getFanCount();
        // Negative counts are clamped to zero before display: a fan count of -3 shows "0", and 12
        // shows "12". The topic count below follows the same rule.
        if (fansNum < 0) {
            fansNum = 0;
        }

        /** 文章数 */
        int notesNum = itemData.getTopicCount();
        if (notesNum < 0) {
            notesNum = 0;
        }

        /** 名字 */
        String nickName = itemData.getNickName();

        /** 地址 */
        String address = itemData.getAddress();

        /** 关注按钮状态 */
        boolean isBeFollowed = itemData.isBeFollowed();

        /** 设置Icon */
        ImageUtils.loadImage(viewHolder.ivUserHead, iconUrl);

        /** 设置Address */
        viewHolder.tvAddress.setText(address);

        /** 设置UserName */
        viewHolder.tvUserName.setText(nickName);

        /** 设置FansNum */
        viewHolder.tvFansNum.setText(String.valueOf(fansNum));

        /** 设置NotesNum */
        viewHolder.tvNotesNum.setText(String.valueOf(notesNum));

        /** 设置Follow */
        if (isBeFollowed) {
            // The label is set in both branches on every bind, so a recycled holder never keeps
            // the label of its previous row.
            viewHolder.btnFollow.setText(viewHolder.alreadyFollowString);
        } else {
            viewHolder.btnFollow.setText(viewHolder.strAddFollow);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rlItemView)
        RelativeLayout rlItemView;

        /**
         * 头像
         */
        @Bind(R.id.ivUserHead)
        XbRoundImageView ivUserHead;

        /**
         * 昵称
         */
        @Bind(R.id.tvUserName)
        XbTextView tvUserName;

        /**
         * 地址
         */
        @Bind(R.id.tvAddress)
        XbTextView tvAddress;

        /**
         * 文章Nums
         */
        @Bind(R.id.tvNotesNum)
        TextView tvNotesNum;

        /**
         * 粉丝nums
         */
        @Bind(R.id.tvFansNum)
        TextView tvFansNum;

        /**
         * 关注
         */
        @Bind(R.id.btnFollow)
        XbButton btnFollow;

        /**
         * add_follow
         */
        @BindString(R.string.str_add_follow)
        String strAddFollow;

        /**
         * already_follow
         */
        @BindString(R.string.str_already_follow)
        String alreadyFollowString;

        /**
         * This is written only in onBindViewHolder, so it holds the position from the holder's
         * most recent bind.
         */
        private int position;

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutParamsUtils.init(itemView);

            //重置名字的长度
            int screenHeight = Common.getScreenWidth();
            // The nickname width is capped at 30% of the value from Common.getScreenWidth(), which
            // is kept in screenHeight. The result is truncated: 1080 gives 324.
            tvUserName.setMaxWidth((int) (screenHeight * 0.3));
        }


        /**
         * 返回是否是关注
         */
        private boolean getIsFollow() {
            // Returns false for a null item. Otherwise it returns the same isBeFollowed flag that
            // the label was set from.
            UserProfileVo userProfileVo = dataSet.get(position);
            if (userProfileVo == null) {
                return false;
            }
            return userProfileVo.isBeFollowed();
        }

        @OnClick(R.id.rlItemView)
        public void rlItemViewClick(View v) {
            if (eventInterface != null) {
                // The handler passes both the item and the stored position, so the receiver can
                // find the row again.
                eventInterface.onItemClick(dataSet.get(position), position);
            }
        }

        @OnLongClick(R.id.rlItemView)
        public boolean rlItemViewLongClick(View v) {
            if (eventInterface != null) {
                eventInterface.onItemLongClick(dataSet.get(position), position);
            }
            // This returns true even when no event is set, so every long press is consumed and
            // never also counts as a click.
            return true;
        }

        @OnClick(R.id.btnFollow)
        public void btnFollowClick(View v) {
            if (eventInterface != null) {
                int userId = dataSet.get(position).getId();
                // A negative id shows the data_error toast and stops before any callback. An id of
                // 0 passes.
                if (userId < 0) {
                    ToastTool.show(R.string.data_error);
                    return;
                }

                //通知关注按钮点击
                if (eventInterface instanceof MineFollowAndFansAdapterEvent) {
                    ((MineFollowAndFansAdapterEvent) eventInterface).btnIsFollowClick(position, userId, getIsFollow());
                } else {
                    // A plain Event gets followClick. A MineFollowAndFansAdapterEvent is sent
                    // btnIsFollowClick instead, because its followClick is final and empty. Both
                    // callbacks get the follow state as it was before the tap; nothing here flips
                    // it.
                    eventInterface.followClick(userId, getIsFollow());
                }
            }
        }
    }

    /**
     * The base callback type for this adapter. It gives onItemLongClick an empty body, so long
     * presses do nothing unless a subclass overrides it; followClick has to be implemented.
     */
    public static abstract class Event implements BaseAdapterEvent<UserProfileVo> {

        public abstract void followClick(int userId, boolean isFollow);

        @Override
        public void onItemLongClick(UserProfileVo itemData, int position) {

        }
    }

    /**
     * The older screens' form of Event: the follow tap comes to btnIsFollowClick, with the row's
     * position, instead of followClick.
     */
    public static abstract class MineFollowAndFansAdapterEvent extends Event {

        public abstract void btnIsFollowClick(int position, int userId, boolean isFollow);

        /**
         * Making this final and empty means subclasses learn of follow taps only through
         * btnIsFollowClick, which btnFollowClick picks after its type check.
         */
        @Override
        public final void followClick(int userId, boolean isFollow) {
        }
    }
}
