/*
 * Lists TagInfoVo tags with an icon, a name, a recent topic count and a follow button labelled
 * from isFollowed. onBindViewHolder sets every shown value from the item and stores the position
 * for the click handlers. A follow tap flips the button label at once and then reports the
 * position, the tag id and the follow flag from before the tap to MineFollowTagEvent. The item's
 * isFollowed is not changed here, so the next rebind takes the label from the data again. Row taps
 * and long presses go to onItemClick and onItemLongClick with the item at the stored position.
 */
package com.garlerix.mizar.android.ui.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;
import com.garlerix.mizar.utils.tools.ImageUtils;

/**
 * description   个人中心关注标签
 */
public class MineFollowTagAdapter extends BaseGarleRixAdapter<MineFollowTagAdapter.ViewHolder, TagInfoVo, MineFollowTagAdapter.MineFollowTagEvent> {

    public MineFollowTagAdapter(Context context, Listable<TagInfoVo> dataList, MineFollowTagEvent mineFollowTagEvent) {
        super(context, dataList, mineFollowTagEvent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.include_mine_follow_tag_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Click handlers read dataSet at this stored position, not at a position looked up when
        // the tap happens.
        viewHolder.position = position;
        TagInfoVo itemData = dataSet.get(position);

        /** icon */
        String iconUrl = itemData.getTagIcon();
        ImageUtils.loadImage(viewHolder.ivTagIcon, iconUrl);

        /** 标签帖子的数目 */
        int tagNum = itemData.getTopicRecentCount();

        /** 标签name */
        String tagName = itemData.getTagName();

        /** 标签是否关注 */
        boolean isBeFollowed = itemData.isFollowed();

        /** 填充tagName */
        viewHolder.tvTagName.setText(tagName);

        /** 填充tagNum */
        viewHolder.tvTagNum.setText(String.valueOf(tagNum));

        /** 状态 */
        if (isBeFollowed) {
            // Both branches set the label, which overwrites any change a follow tap made while the
            // holder showed an earlier row.
            viewHolder.btnFollow.setText(viewHolder.alreadyFollowString);
        } else {
            viewHolder.btnFollow.setText(viewHolder.strAddFollow);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rlItemView)
        XbRelativeLayout rlItemView;

        /**
         * 标签图标
         */
        @Bind(R.id.ivTagIcon)
        XbRoundImageView ivTagIcon;

        /**
         * 标签name
         */
        @Bind(R.id.tvTagName)
        XbTextView tvTagName;

        /**
         * 标签帖子数目
         */
        @Bind(R.id.tvTagNum)
        XbTextView tvTagNum;

        @Bind(R.id.tvResuleUpdate)
        XbTextView tvResuleUpdate;

        /**
         * follow_status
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

        private int position;

        /**
         * LayoutParamsUtils.init runs after binding, once per holder.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutParamsUtils.init(itemView);
        }

        /**
         * 返回Id
         */
        private int getTagId() {
            // A null item returns -1, which btnFollowClick treats as "no valid tag".
            TagInfoVo tagInfoVo = dataSet.get(position);
            if (tagInfoVo == null) {
                return -1;
            }
            return tagInfoVo.getId();
        }

        /**
         * 返回是否是关注
         */
        private boolean getIsFollow() {
            TagInfoVo tagInfoVo = dataSet.get(position);
            if (tagInfoVo == null) {
                return false;
            }
            return tagInfoVo.isFollowed();
        }

        @OnClick(R.id.rlItemView)
        public void rlItemViewClick(View v) {
            if (eventInterface != null) {
                eventInterface.onItemClick(dataSet.get(position), position);
            }
        }

        @OnLongClick(R.id.rlItemView)
        public boolean rlItemViewLongClick(View v) {
            if (eventInterface != null) {
                eventInterface.onItemLongClick(dataSet.get(position), position);
            }
            return true;
        }

        @OnClick(R.id.btnFollow)
        public void btnFollowClick(View v) {
            if (eventInterface != null) {
                int userId = getTagId();
                // A negative id, including the -1 returned for a null item, ends the tap silently:
                // no toast, no label change and no callback.
                if (userId < 0) {
                    return;
                }

                //设置状态
                boolean isBeFollowed = getIsFollow();
                // The label is flipped before the callback and from the stored flag. A followed
                // tag switches to the add-follow text, and an unfollowed one switches to the
                // already-follow text.
                if (!isBeFollowed) {
                    btnFollow.setText(alreadyFollowString);
                } else {
                    btnFollow.setText(strAddFollow);
                }
                // getIsFollow still returns the flag from before the tap, because nothing here
                // changes the item. For example, tapping an unfollowed tag shows the
                // already-follow text and sends isFollow = false.
                eventInterface.btnIsFollowClick(position, userId, getIsFollow());
            }
        }
    }

    /**
     * Adds the follow callback to BaseAdapterEvent. Unlike the user-profile adapter's Event, no
     * default body is given here for onItemLongClick.
     */
    public static interface MineFollowTagEvent extends BaseAdapterEvent<TagInfoVo> {

        void btnIsFollowClick(int position, int tagId, boolean isFollow);
    }
}
