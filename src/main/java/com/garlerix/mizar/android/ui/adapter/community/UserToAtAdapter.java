/*
 * Lists user profiles as RecyclerView rows, each showing avatar, nickname, address, fan and follow
 * counts and a follow-state button, and reports a row tap through one OnItemClick callback.
 * onCreateViewHolder inflates a row whose ViewHolder first injects its views and string resources
 * with xUtils and then sizes them from the screen height. onBindViewHolder fills the holder and
 * stores the bound profile on it, and the row's click handler later hands that profile to the
 * listener. Only the first row shows the group heading.
 */
package com.garlerix.mizar.android.ui.adapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.SimpleAdapter;
import com.garlerix.mizar.android.ui.view.CommonButton;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.ParamsTransUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

public class UserToAtAdapter extends SimpleAdapter<UserToAtAdapter.ViewHolder, UserProfileVo> {

    /**
     * Read when a row is tapped, not when it is bound, so a listener set after binding still takes
     * effect; while it is null, taps do nothing.
     */
    private OnItemClick onItemClickListener;
    private Listable<UserProfileVo> atHistoryListable;

    public void setOnItemClickListener(OnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The first list goes to SimpleAdapter and is the one rows are bound from through dataSet; the
     * second list is only kept in atHistoryListable.
     */
    public UserToAtAdapter(Context context, Listable<UserProfileVo> dataSet, Listable<UserProfileVo> atHistoryListable) {
        super(context, dataSet);
        this.atHistoryListable = atHistoryListable;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.listitem_users_to_at_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        UserProfileVo itemData = dataSet.get(position);
        // Kept on the holder so the click handler can report this row's profile; because holders
        // are recycled, every bind overwrites it.
        viewHolder.currUserInfo = itemData;

        String iconUrl = itemData.getAvatar();
        int fansNum = itemData.getFanCount();
        // The notes counter shows the profile's follow count; there is no separate notes value.
        int notesNum = itemData.getFollowCount();
        String nickName = itemData.getNickName();
        String address = itemData.getAddress();
        boolean isBeFollowed = itemData.isBeFollowed();

        ImageUtils.loadImage(viewHolder.ivUserHead, iconUrl);
        viewHolder.tvUserAddress.setText(address);
        viewHolder.tvUserName.setText(nickName);
        viewHolder.tvFansNum.setText(String.valueOf(fansNum));
        viewHolder.tvNotesNum.setText(String.valueOf(notesNum));
        // Both labels are string resources injected into the holder: the already-follow text when
        // isBeFollowed is true, the add-follow text otherwise.
        if (isBeFollowed) {
            viewHolder.btnIsFollow.setText(viewHolder.alreadyFollowString);
        } else {
            viewHolder.btnIsFollow.setText(viewHolder.strAddFollow);
        }

        // Position 0 alone shows the fixed heading; every other row sets it GONE explicitly,
        // because a recycled holder that once showed row 0 would otherwise keep the heading
        // visible.
        if (position == 0) {
            viewHolder.tvGroupName.setVisibility(View.VISIBLE);
            viewHolder.tvGroupName.setText("关注的康小白");
        } else {
            viewHolder.tvGroupName.setVisibility(View.GONE);
        }

    }


    public interface OnItemClick {
        void onItemClick(UserProfileVo item);
    }



    /**
     * Non-static inner class, so it reads the adapter's inherited context and its
     * onItemClickListener directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        @ViewInject( R.id.tvFansNum)
        private TextView tvFansNum;

        @ViewInject( R.id.tvNotesNum)
        private TextView tvNotesNum;

        @ViewInject( R.id.tvUserName)
        private TextView tvUserName;

        @ViewInject( R.id.tvUserAddress)
        private TextView tvUserAddress ;

        @ViewInject(R.id.ivUserHead)
        private CircularImageView ivUserHead ;

        @ViewInject(R.id.btnIsFollow)
        private CommonButton btnIsFollow ;

        @ViewInject(R.id.tvGroupName)
        public TextView tvGroupName;

        @ViewInject(R.id.llAll)
        private RelativeLayout llAll ;

        @ResInject(id = R.string.str_already_follow, type = ResType.String)
        String alreadyFollowString;

        @ResInject(id = R.string.str_add_follow, type = ResType.String)
        String strAddFollow ;

        public UserProfileVo currUserInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before initViewParams, which reads the injected views and would find them
            // null otherwise.
            ViewUtils.inject(this, itemView);
            initViewParams();
        }


        private void initViewParams(){
            // Heights come from the screen height with each cast truncating: on a 1920 px screen
            // the row is 226 px, the avatar 145 by 145, the name 60, the address 52 and the button
            // 84. Horizontal spacing instead uses the width conversion of 20 below, shared by the
            // avatar, the texts and the button's right margin.
            int screenHeight = Common.getScreenHeight(context);
            int lineProHeight = (int) (screenHeight * 0.118);
            ParamsTransUtils.genLayoutParams(llAll, new ViewParamsModel().setHeightPx(lineProHeight));

            int ivHeadParams = (int) (lineProHeight * 0.646);
            int ivHeadParamsMarL = ParamsTransUtils.templateTransWidthCurrent(context, 20);
            ParamsTransUtils.genLayoutParams(ivUserHead, new ViewParamsModel().setHeightPx(ivHeadParams).setWidthPx(ivHeadParams).setLeftMarginPx(ivHeadParamsMarL));


            int tvNameH = (int) (lineProHeight * 0.266);
            ParamsTransUtils.genLayoutParams(tvUserName, new ViewParamsModel().setHeightPx(tvNameH).setLeftMarginPx(ivHeadParamsMarL));


            int tvAddH = (int) (lineProHeight * 0.234);
            ParamsTransUtils.genLayoutParams(tvUserAddress, new ViewParamsModel().setHeightPx(tvAddH).setLeftMarginPx(ivHeadParamsMarL));

            ParamsTransUtils.genLayoutParams(tvNotesNum, new ViewParamsModel().setLeftMarginPx(ivHeadParamsMarL));
            ParamsTransUtils.genLayoutParams(tvFansNum, new ViewParamsModel().setLeftMarginPx(ivHeadParamsMarL));



            int btnFollowH = (int) (lineProHeight * 0.375);
            ParamsTransUtils.genLayoutParams(btnIsFollow, new ViewParamsModel().setHeightPx(btnFollowH).setRightMarginPx(ivHeadParamsMarL));
        }

        /**
         * The whole row is the tap target and reports whichever profile was bound to this holder
         * last.
         */
        @OnClick(R.id.llAll)
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(currUserInfo);
            }
        }

    }

}
