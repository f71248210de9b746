/*
 * Shows user search results in a RecyclerView list. onCreateViewHolder inflates one row per
 * holder, and the holder's constructor sizes and colors every child view from a screen-scaling
 * factor. onBindViewHolder fills in the avatar, name, fan and topic counts and follow label from
 * the UserProfileVo at that position. Each holder records the position it was last bound to. Its
 * row click and follow-button click look that entry up again and report it to the
 * UserClickListener given at construction, skipping entries that are null or whose id is -1.
 */
package com.garlerix.mizar.android.ui.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.SimpleAdapter;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

/**
 * Description : 搜索人adapter
 */

public class SearchPersonAdapter extends SimpleAdapter<SearchPersonAdapter.ViewHolder, UserProfileVo> {

    /**
     * May be null; both click paths check it and do nothing when it is absent.
     */
    private UserClickListener listener;


    public SearchPersonAdapter(Context context, Listable<UserProfileVo> userProfileVos, UserClickListener listener) {
        super(context, userProfileVos);
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listview_user_info, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stored so the click handlers, which are set once per holder, know which entry the reused
        // row currently shows.
        holder.position = position;
        UserProfileVo user = dataSet.get(position);
        String urlString = user.getAvatar();
        ImageUtils.loadImage(holder.imageView, urlString);
        holder.nameText.setText(user.getNickName());
        holder.fansCount.setText(String.valueOf(user.getFanCount()));
        holder.noteCount.setText(String.valueOf(user.getTopicCount()));
        boolean isBeFollow = user.isBeFollowed();
        // The label is rewritten on every bind because holders are reused; skipping either branch
        // would leave the previous user's follow state on the button.
        if (isBeFollow) {
            ((TextView) holder.focusBtn.findViewById(R.id.focusText)).setText(holder.strAlreadyFollow);
        } else {
            ((TextView) holder.focusBtn.findViewById(R.id.focusText)).setText(holder.strFollow);
        }
    }

    @Override
    public int getItemCount() {
        // A null data set counts as empty rather than failing.
        return dataSet == null ? 0 : dataSet.size();
    }

    /**
     * Returns -1 as a sentinel for a null entry; callers treat -1 as no user and skip the
     * listener, so an entry whose real id is -1 is skipped too.
     */
    private int getUserId(int position) {
        UserProfileVo userProfileVo = dataSet.get(position);
        return userProfileVo == null ? -1 : userProfileVo.getId();
    }

    String getUserName(int position) {
        UserProfileVo userProfileVo = dataSet.get(position);
        return userProfileVo == null ? null : userProfileVo.getNickName();
    }

    /**
     * A null entry reads as not followed.
     */
    private boolean isBeUserSupport(int position) {
        UserProfileVo userProfileVo = dataSet.get(position);
        return userProfileVo == null ? false : userProfileVo.isBeFollowed();
    }

    /**
     * Non-static so it can reach the adapter's context, listener and lookup helpers.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private int position;

        @Bind(R.id.divide_view)
        View dividerView;
        @Bind(R.id.rlGarlerix)
        LinearLayout rlGarlerix;
        @Bind(R.id.list_cell_recommend_icon)
        CircularImageView imageView;
        @Bind(R.id.list_cell_recommend_name)
        TextView nameText;
        @Bind(R.id.noteCount)
        TextView noteCount;
        @Bind(R.id.note)
        TextView note;
        @Bind(R.id.fansCount)
        TextView fansCount;
        @Bind(R.id.fans)
        TextView fans;
        @Bind(R.id.list_cell_recommend_focus)
        RelativeLayout focusBtn;

        @BindString(R.string.str_add_follow)
        String strFollow;
        @BindString(R.string.str_already_follow)
        String strAlreadyFollow;


        /**
         * Attached by the view binder through a debouncing click listener on rlGarlerix.
         */
        @OnClick(R.id.rlGarlerix)
        public void onItemClick(View v) {
            // Reads the entry for the position saved in onBindViewHolder at click time, so the
            // listener sees what the data set holds now.
            if (listener != null) {
                Logger.d("position = " + position);
                int userId = getUserId(position);
                String userName = getUserName(position);
                if (userId != -1) {
                    listener.onItemClick(position, userId, userName);
                }
            }
        }

        ViewHolder(View itemView) {
            super(itemView);
            // Must run before the sizing code below, because the annotated fields stay null until
            // ButterKnife fills them.
            ButterKnife.bind(this, itemView);

            // Every size is a design value times the scaling factor, cast to int, which truncates:
            // with a factor of 1.5 the icon is 75 by 75 px, with 15 px side margins and 30 px top
            // and bottom margins.
            LinearLayout.LayoutParams imageIconParams = new LinearLayout.LayoutParams(
                    (int) (50 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (50 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
            imageIconParams.setMargins((int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)),
                    (int) (20 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)),
                    (int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)),
                    (int) (20 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
            imageView.setLayoutParams(imageIconParams);

            LinearLayout.LayoutParams nameTextParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // COMPLEX_UNIT_PX makes the size raw pixels, so text scales only through the factor;
            // at 1.5 the name is (int)(16*1.5) = 24 px.
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (16 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
            nameText.setTextColor(-14277339);
            nameText.setLayoutParams(nameTextParams);

            LinearLayout.LayoutParams noteCountParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            noteCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (13 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
            noteCount.setTextColor(-38077);
            noteCount.setLayoutParams(noteCountParams);

            LinearLayout.LayoutParams noteParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            note.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (13 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
            note.setTextColor(-5921371);
            note.setLayoutParams(noteParams);

            LinearLayout.LayoutParams fansCountParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            fansCountParams.setMargins((int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0, 0, 0);
            fansCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (13 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
            fansCount.setTextColor(-38077);
            fansCount.setLayoutParams(fansCountParams);

            LinearLayout.LayoutParams fansParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            fans.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (13 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
            fans.setTextColor(-5921371);
            fans.setLayoutParams(fansParams);

            // The follow button gets a fixed box of 60 by 30 units, with its top, right and bottom
            // margins scaled the same way; at 1.5 the box is 90 by 45 px.
            LinearLayout.LayoutParams favoriteBtnParams = new LinearLayout.LayoutParams((int) (60 *
                    ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (30 *
                    ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
            favoriteBtnParams.setMargins(0,
                    (int) (30 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)),
                    (int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)),
                    (int) (30 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
            focusBtn.setLayoutParams(favoriteBtnParams);

            // focusText is looked up inside focusBtn rather than bound as a field;
            // onBindViewHolder finds it the same way to set the follow label.
            TextView countText = ((TextView) focusBtn.findViewById(R.id.focusText));
            countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (15 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));

            // The divider is one scaled unit tall; at 1.5 the cast gives 1 px.
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (1 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
            dividerView.setLayoutParams(viewParams);

            // Attached once per holder, so it reads the holder's current position and fetches the
            // follow state from the data set at click time instead of capturing values at bind.
            focusBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        Logger.d("position = " + position);
                        int userId = getUserId(position);
                        if (userId != -1) {
                            // Passes the follow state as it stands in the data set. The adapter
                            // never changes that state itself, so the label updates only after the
                            // entry changes and the row is bound again.
                            listener.btnFollowClick(position, userId, isBeUserSupport(position));
                        }
                    }
                }
            });
        }
    }

    /**
     * Callbacks to the adapter's owner; each receives the holder's position and a user id other
     * than -1.
     */
    public interface UserClickListener {
        /**
         * item 点击事件
         *
         * @param position
         * @param useId
         */
        void onItemClick(int position, int useId, String name);

        /**
         * 关注/取消关注按钮点击事件
         *
         * @param position
         * @param userId
         * @param isBeUserSupport
         */
        void btnFollowClick(int position, int userId, boolean isBeUserSupport);
    }

}
