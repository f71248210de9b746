/*
 * Fills a grid of recommended users: binding loads the avatar, sets the nickname and shows a check
 * mark when the user's id is in chosenIds. A tap flips that id in the set, updates the mark on the
 * spot, and then passes the user and the position to the optional event interface. The click
 * handler reads the user through the position stored at bind time.
 */
package com.garlerix.mizar.android.ui.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.GarlerixTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.utils.interfaces.AdapterEventInterface;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * [完善资料 - 推荐关注的人 - 表格] One cell a recommended user: avatar and name. A tap marks the
 * user as chosen, a second one unmarks them; each tap is handed to the event.
 */
public class UserPerfectFollowUsersAdapter extends BaseGarleRixAdapter<UserPerfectFollowUsersAdapter.ViewHolder, UserProfileVo, AdapterEventInterface<UserProfileVo>> {

    /**
     * Ids of the users marked as chosen; kept across batches, as the screen's own choice is.
     */
    private Set<Integer> chosenIds = new HashSet<>();

    public UserPerfectFollowUsersAdapter(Context context, Listable<UserProfileVo> dataList, AdapterEventInterface<UserProfileVo> eventInterface) {
        super(context, dataList, eventInterface);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View itemView = inflater.inflate(R.layout.include_perfect_info_user, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        // Stored for the click handler, which looks the user up by this position.
        vh.position = position;
        UserProfileVo userProfileVo = dataSet.get(position);
        ImageUtils.loadImage(vh.ivUserHead, userProfileVo.getAvatar());
        vh.tvUserName.setText(userProfileVo.getNickName());
        // The mark is taken from the set on every bind, so a recycled cell never keeps the
        // previous user's mark.
        vh.ivUserSelect.setVisibility(chosenIds.contains(userProfileVo.getId()) ? View.VISIBLE : View.GONE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private int position;

        @ViewInject(R.id.ivUserHead)
        CircularImageView ivUserHead;

        @ViewInject(R.id.ivUserSelect)
        ImageView ivUserSelect;

        @ViewInject(R.id.tvUserName)
        GarlerixTextView tvUserName;

        public ViewHolder(View itemView) {
            super(itemView);
            // xUtils fills the @ViewInject fields and wires rlUserOnClick to the cell's rlUser
            // view.
            ViewUtils.inject(this, itemView);
        }

        @OnClick(R.id.rlUser)
        public void rlUserOnClick(View v) {
            UserProfileVo item = dataSet.get(position);
            // Set.remove returns false when the id was absent, so one call both unmarks and
            // detects the add case: an absent id 7 is added, and a present one is removed.
            if (!chosenIds.remove(item.getId())) {
                chosenIds.add(item.getId());
            }
            ivUserSelect.setVisibility(chosenIds.contains(item.getId()) ? View.VISIBLE : View.GONE);
            // The event is optional; the mark changes even without one.
            if (eventInterface != null) {
                eventInterface.onItemClick(item, position);
            }
        }
    }
}
