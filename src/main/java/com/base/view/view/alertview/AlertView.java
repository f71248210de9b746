/*
 * Shows one app-wide dialog by inflating a layout into the current Activity's content view,
 * reached through a single shared instance. show keeps the Activity weakly and then runs four
 * steps in order. initData flattens the builder's string arrays into the model's data list.
 * initViews inflates either the bottom ActionSheet or the centered Alert layout, and initEvents
 * wires the outside-touch cancel. onAttached adds the root view and plays the in-animation. A
 * button click or outside touch stores clickPosition and calls dismiss; when the out-animation
 * ends, the views are removed and references cleared, and onDismissListener reports -1 as cancel
 * and any other value as an option index.
 */
package com.base.view.view.alertview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.platform.android.application.BaseApplication;
import com.base.view.R;
import com.base.view.adapter.Bookends;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    // 窗口构造参数数据
    private AlertViewBuilder dialogBuilderData = new AlertViewBuilder();
    // 窗口数据模型
    private AlertViewModel dialogBuilder;

    // 窗口根view
    private ViewGroup alertDialogRootView;
    // activity根view
    private ViewGroup actRootView;
    // 窗口内容容器
    private ViewGroup contentContainer;

    /**
     * Header container kept after inflation so addExtView can append views to it; it is cleared
     * when the dialog is removed.
     */
    private ViewGroup loAlertHeaderView;
    // 点击事件监听
    private AlertViewClickListener onClickListenerInterface = new AlertViewClickListener() {
        // Forwards straight to the caller's listener, without dismissing the dialog or going
        // through onDismissListener.
        @Override
        public void onCancelClick() {
            AlertViewClickListener dialogOnClickListener = dialogBuilderData
                    .getDialogOnClickListener();
            dialogOnClickListener.onCancelClick();
        }

        @Override
        public void onOptionItemClick(Object tag, int position) {
            // The tag argument is ignored here: the tag reported after dismissal is the builder's
            // tagObject, and the position is only stored until the out-animation ends.
            clickPosition = position;
            dismiss();
        }
    };

    // 点击位置
    private int clickPosition = -1;

    /**
     * Runs after the out-animation has finished and the views are gone. -1 comes from the cancel
     * button, the cancel footer or an outside touch and becomes onCancelClick; any other value is
     * passed on as an option index. With no listener set, nothing is reported.
     */
    private OnDismissListener onDismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(Object o) {
            AlertViewClickListener onItemClickListener = dialogBuilderData.getDialogOnClickListener();
            Object tag = dialogBuilderData.getTagObject();
            if (onItemClickListener != null) {
                switch (clickPosition) {
                    case -1:
                        onItemClickListener.onCancelClick();
                        break;
                    default:
                        onItemClickListener.onOptionItemClick(tag, clickPosition);
                        break;
                }
            }
        }
    };

    // 获取实例
    public static AlertView getInstance() {
        // All callers share this one instance, so its fields carry over from one dialog to the
        // next, and show drops a request while a dialog is up.
        return SingletonHolder.instance;
    }

    // 静态内部类
    static class SingletonHolder {
        /**
         * Created on first access of the holder class, which the JVM initializes lazily and
         * thread-safely.
         */
        static AlertView instance = new AlertView();
    }

    /**
     * Weak so the shared instance does not keep an Activity alive; it is read only during show,
     * while the caller still holds the Activity.
     */
    private WeakReference<Activity> activityWeak;

    public AlertView setDialogBuilderData(AlertViewBuilder dialogBuilderData) {
        // Rejects null so the getters used during show never run on a missing builder; the given
        // builder replaces the one the previous dialog used.
        if (dialogBuilderData == null) {
            throw new NullPointerException("dialogBuilderData == null");
        }
        this.dialogBuilderData = dialogBuilderData;
        return this;
    }

    // 初始化数据
    protected void initData() {
        dialogBuilder = new AlertViewModel();
        // 判断，防空指针异常
        if (dialogBuilderData.getOptionListStr() != null) {
            // 该方法返回一个固定长度的list列表，该列表基于一个数组。 可改变某原有元素，但是不能对list长度进行修改
            List<String> destructiveList = Arrays.asList(dialogBuilderData.getOptionListStr());

            // The options also become the destructive list, which the horizontal buttons and the
            // list adapter both use to pick the warning color.
            dialogBuilder.setOptionListStr(destructiveList);

            // 添加
            dialogBuilder.getDatasList().addAll(dialogBuilder.getOptionListStr());
        }
        // Others are appended after the options, so options take the first indexes: options
        // [Delete] and others [Share, Save] give [Delete, Share, Save].
        if (dialogBuilderData.getOthers() != null) {
            List<String> asList = Arrays.asList(dialogBuilderData.getOthers());
            dialogBuilder.setOthersList(asList);
            dialogBuilder.getDatasList().addAll(dialogBuilder.getOthersList());
        }

        ArrayList<String> datasList = dialogBuilder.getDatasList();
        // Cancel goes first only for the Alert style and only when fewer than two entries exist:
        // [OK] becomes [Cancel, OK] for a two-button row. With two or more entries nothing is
        // added here, so a horizontal pair shows no cancel and a vertical list gets it as a footer
        // instead.
        if (dialogBuilderData.getCancel() != null
                && dialogBuilderData.getStyle() == AlertViewBuilder.Style.Alert
                && datasList.size() < 2) {
            // 只有双button时处理
            datasList.add(0, dialogBuilderData.getCancel());
        }
    }

    // 初始化操作view相关
    protected void initViews() {
        // Style must be non-null, since a switch on a null enum throws NullPointerException.
        AlertViewBuilder.Style style = dialogBuilderData.getStyle();
        Context context = BaseApplication.getInstance();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Fresh root and container views are built on every show; views from an earlier dialog are
        // never reused.
        FrameLayout.LayoutParams params = initLayoutParams(layoutInflater, activityWeak.get());
        switch (style) {
            case ActionSheet:
                params.gravity = Gravity.BOTTOM;
                // 底部距离 两边距离
                int marginAlertLeftRight = context.getResources().getDimensionPixelSize(R.dimen.margin_actionsheet_left_right);
                // Left, right and bottom share one margin, so the sheet sits off the screen edges.
                params.setMargins(marginAlertLeftRight, 0, marginAlertLeftRight, marginAlertLeftRight);

                contentContainer.setLayoutParams(params);
                // 对话框的重力属性
                dialogBuilder.setGravity(Gravity.BOTTOM);
                // 初始化操作view
                initActionSheetViews(layoutInflater);
                break;
            case Alert:
                // 中央
                params.gravity = Gravity.CENTER;

                int margin = context.getResources().getDimensionPixelSize(R.dimen.margin_alertLeft_right);
                // No vertical margin: the card is centered, so only the side margins apply.
                params.setMargins(margin, 0, margin, 0);

                contentContainer.setLayoutParams(params);
                dialogBuilder.setGravity(Gravity.CENTER);

                initAlertViews(layoutInflater);
                break;
        }
    }

    // layout的宽度，高度，重力
    private FrameLayout.LayoutParams initLayoutParams(LayoutInflater layoutInflater, Activity activity) {
        // Bottom gravity is only a default; initViews overwrites it for each style.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // activity根view
        actRootView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);

        // Not attached yet: onAttached adds it later, and its params are replaced below so it
        // fills the whole content area.
        alertDialogRootView = (ViewGroup) layoutInflater.inflate(R.layout.dialog_alertview, actRootView, false);
        alertDialogRootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        contentContainer = (ViewGroup) alertDialogRootView.findViewById(R.id.flContentContainer);
        return params;
    }

    // 初始化标题和信息内容
    protected void initHeaderView(ViewGroup viewGroup) {
        loAlertHeaderView = (ViewGroup) viewGroup.findViewById(R.id.loAlertHeader);
        TextView tvAlertTitle = (TextView) viewGroup.findViewById(R.id.tvAlertTitle);
        TextView tvAlertMsg = (TextView) viewGroup.findViewById(R.id.tvAlertMsg);
        String title = dialogBuilderData.getTitle();
        String msg = dialogBuilderData.getMsg();
        // A null or empty title or message hides its view, so the header shrinks to what was
        // given.
        if (!TextUtils.isEmpty(title)) {
            tvAlertTitle.setText(title);
        } else {
            tvAlertTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(msg)) {
            tvAlertMsg.setText(msg);
        } else {
            tvAlertMsg.setVisibility(View.GONE);
        }
    }

    // 初始化list模块
    protected void initListView() {
        String cancel = dialogBuilderData.getCancel();
        Context context = BaseApplication.getInstance();
        AlertViewBuilder.Style style = dialogBuilderData.getStyle();
        int textCancelColor = dialogBuilderData.getTextCancelColor();

        RecyclerView alertButtonRecyclerView = (RecyclerView) contentContainer
                .findViewById(R.id.alertButtonRecyclerView);

        // 底部
        View itemView = initFootView(cancel, style, context, textCancelColor);

        ArrayList<String> datasList = dialogBuilder.getDatasList();
        List<String> destructiveList = dialogBuilder.getOptionListStr();
        alertButtonRecyclerView.setLayoutManager(getLinearLayoutManager(context));

        // Rows report their index in datasList to onClickListenerInterface, which stores it and
        // dismisses.
        AlertViewAdapter adapter = new AlertViewAdapter(context, datasList, destructiveList,onClickListenerInterface);
        alertButtonRecyclerView.setAdapter(adapter);

        // The wrapper, not the plain adapter, ends up attached, so the footer row follows the
        // options.
        Bookends<AlertViewAdapter> bookendsAdapter = new Bookends<>(adapter);
        if (itemView != null) {
            bookendsAdapter.addFooter(itemView);
        }

        alertButtonRecyclerView.setAdapter(bookendsAdapter);
    }

    private View initFootView(String cancel, AlertViewBuilder.Style style, Context context, int textCancelColor) {
        View itemView = null;
        if (cancel != null && style == AlertViewBuilder.Style.Alert) {
            // Inflated with no parent, so the layout root's layout_ attributes are dropped; a
            // footer click reports -1, the cancel position.
            itemView = LayoutInflater.from(context).inflate(R.layout.dialog_item_alertbutton, null);
            TextView tvAlert = (TextView) itemView.findViewById(R.id.tvAlert);
            tvAlert.setText(cancel);
            tvAlert.setClickable(true);
            tvAlert.setTypeface(Typeface.DEFAULT_BOLD);
            tvAlert.setTextColor(context.getResources().getColor(textCancelColor));
            tvAlert.setBackgroundResource(R.drawable.dialog_alertbutton_bottom);
            tvAlert.setOnClickListener(new OnTextClickListener(-1));
        }
        return itemView;
    }

    private LinearLayoutManager getLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                // Height is itemCount times the first row's height, e.g. 3 rows of 48px give
                // 144px. Rows are assumed equal in height; before the rows are counted there is
                // no position 0 to measure yet.
                if (state.getItemCount() == 0) return;
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    measureChild(view, widthSpec, heightSpec);
                    // Width is the size given by the parent's spec, whatever its mode.
                    int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                    int measuredHeight = view.getMeasuredHeight();
                    setMeasuredDimension(measuredWidth, getItemCount() * measuredHeight);
                }

            }
        };
    }

    // 底部底部模块
    protected void initActionSheetViews(LayoutInflater layoutInflater) {
        String cancel = dialogBuilderData.getCancel();

        // With a non-null root, inflate attaches the layout and returns that root, so viewGroup is
        // contentContainer itself.
        ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.dialog_alertview_actionsheet, contentContainer);

        initHeaderView(viewGroup);
        // initListView looks up the RecyclerView inside contentContainer, so it must run after the
        // inflate.
        initListView();

        TextView tvAlertCancel = (TextView) contentContainer.findViewById(R.id.tvAlertCancel);
        // Made visible only for a non-empty text; otherwise it keeps its layout visibility but
        // still gets the -1 listener.
        if (!TextUtils.isEmpty(cancel)) {
            tvAlertCancel.setVisibility(View.VISIBLE);
            tvAlertCancel.setText(cancel);
        }
        tvAlertCancel.setOnClickListener(new OnTextClickListener(-1));
    }

    // 中央模块
    protected void initAlertViews(LayoutInflater layoutInflater) {
        // 下面方法已执行binding
        ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.dialog_alertview_alert, contentContainer);
        // 标题
        initHeaderView(viewGroup);
        ArrayList<String> datasList = dialogBuilder.getDatasList();

        // Two or fewer entries with HORIZONTAL give a button row, e.g. [Cancel, OK]; three
        // entries, or the VERTICAL type, give the list.
        if (datasList.size() <= 2
                && AlertViewBuilder.ShowType.HORIZONTAL == dialogBuilderData.getShowType()) {
            showHorizontalButton();
        } else {
            showVerticalButton();
        }
    }

    // 显示水平的button
    private void showHorizontalButton() {
        // This counter equals dataPosi on every pass.
        int onItemPosition = 0;
        ViewStub viewStub = (ViewStub) contentContainer.findViewById(R.id.viewStubHorizontal);
        // A ViewStub can be inflated only once; each show inflates a new layout, so this stub is
        // fresh.
        viewStub.inflate();
        // The buttons layout exists only once the stub has been inflated.
        LinearLayout loAlertButtons = (LinearLayout) contentContainer.findViewById(R.id.loAlertButtons);

        List<String> datasList = dialogBuilder.getDatasList();
        for (int dataPosi = 0; dataPosi < datasList.size(); dataPosi++) {
            // Dividers go between buttons only: [Cancel, OK] yields Cancel, divider, OK.
            if (dataPosi != 0) {
                addDivierLine(loAlertButtons);
            }

            View itemView = getItemView(onItemPosition, dataPosi);
            onItemPosition ++;
            if(itemView == null){
                break;
            }

            // Equal weight 1 makes the buttons share the row width evenly.
            loAlertButtons.addView(itemView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    // 显示垂直的button
    private void showVerticalButton() {
        ViewStub viewStub = (ViewStub) contentContainer.findViewById(R.id.viewStubVertical);
        viewStub.inflate();
        initListView();
    }

    private void addDivierLine(LinearLayout loAlertButtons) {
        Context context = BaseApplication.getInstance();
        int divierBgColor = dialogBuilderData.getDivierBgColor();
        View divier = new View(context);
        // The dimension is cast down to whole pixels, e.g. 1.5px becomes 1.
        int sizeDivider = (int) context.getResources().getDimension(R.dimen.size_divider);
        divier.setBackgroundColor(context.getResources().getColor(
                divierBgColor));
        // A vertical line: divider-sized width, full row height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                sizeDivider,
                ViewGroup.LayoutParams.MATCH_PARENT);
        loAlertButtons.addView(divier, params);
    }

    private View getItemView(int onItemPosition, int dataPosi) {
        Context context = BaseApplication.getInstance();
        String cancel = dialogBuilderData.getCancel();
        int textDestructiveColor = dialogBuilderData.getTextDestructiveColor();
        int textCancelColor = dialogBuilderData.getTextCancelColor();

        View itemView = LayoutInflater.from(context).inflate(
                R.layout.dialog_item_alertbutton, null);
        TextView tvAlert = (TextView) itemView.findViewById(R.id.tvAlert);
        tvAlert.setClickable(true);

        ArrayList<String> datasList = dialogBuilder.getDatasList();

        List<String> destructiveList = dialogBuilder.getOptionListStr();
        // Backgrounds by place: a single button rounds all corners, the first of several rounds
        // the left and the last the right; a middle button keeps the layout's background.
        if (datasList.size() == 1) {
            // 一个时显示所有圆角
            tvAlert.setBackgroundResource(R.drawable.dialog_alertbutton_bottom);
        } else if (dataPosi == 0) {
            // 第一个显示左边圆角
            tvAlert.setBackgroundResource(R.drawable.dialog_alertbutton_left);
        } else if (dataPosi == datasList.size() - 1) {
            // 最后一个显示右边边圆角
            tvAlert.setBackgroundResource(R.drawable.dialog_alertbutton_right);
        }
        String data = datasList.get(dataPosi);
        tvAlert.setText(data);
        // Buttons are matched to cancel by text, so any option equal to the cancel text is styled
        // as cancel and reports -1, which onDismiss reports as onCancelClick.
        if (data.equals(cancel)) {
            tvAlert.setTypeface(Typeface.DEFAULT_BOLD);
            tvAlert.setTextColor(context.getResources().getColor(textCancelColor));
            tvAlert.setOnClickListener(new OnTextClickListener(-1));
            return itemView;
        } else if ((destructiveList != null && destructiveList.contains(data))) {
            // 加删除文本色
            tvAlert.setTextColor(context.getResources().getColor(textDestructiveColor));
        }

        // Non-cancel buttons report their index in datasList: with [Cancel, Delete], Delete
        // reports 1.
        tvAlert.setOnClickListener(new OnTextClickListener(onItemPosition));
        return itemView;
    }

    /**
     * Only the outside-touch cancel is wired here; the button listeners were set while the views
     * were built.
     */
    protected void initEvents() {
        // 初始化取消
        setCancelable(dialogBuilderData.isCancelable());

    }

    private void onAttached(View view) {
        Context context = BaseApplication.getInstance();
        // The root view is added only when the model yields an in-animation, and it goes in before
        // startAnimation so the container is in the view tree when the animation begins.
        Animation inAnim = dialogBuilder.getInAnimation(context);
        if (inAnim != null) {
            // 需要放在动画前
            actRootView.addView(view);
            contentContainer.startAnimation(inAnim);
        }
    }

    public void show(Activity activity) {
        // A request made while a dialog is already up is dropped.
        if (isShowing()) {
            return;
        }

        // Order matters: initData fills the model that initViews reads, and initViews creates the
        // root that initEvents and onAttached use.
        activityWeak = new WeakReference<>(activity);
        initData();

        initViews();

        initEvents();

        onAttached(alertDialogRootView);
    }

    private boolean isShowing() {
        boolean flag = false;
        // actRootView is null before the first show and after a dismissal, which reads as not
        // showing; otherwise the outer container's presence in the Activity content view decides.
        if (actRootView != null) {
            View viewRoot = actRootView.findViewById(R.id.flOutmostContainer);
            if (viewRoot != null) {
                flag = true;
            }
        }
        return flag;
    }

    private void dismiss() {
        // The listener goes on first so it is in place before the animation starts; cleanup
        // happens only if the animation given the listener is the one started below.
        setOnDismissListener();

        Context context = BaseApplication.getInstance();
        contentContainer
                .startAnimation(dialogBuilder.getOutAnimation(context));
    }

    /**
     * Returns true when a dialog was up and its out-animation began. The view is removed only when
     * that animation ends, and the report uses whatever clickPosition was last stored.
     */
    public static boolean disMissDialog() {
        AlertView alertView = getInstance();
        boolean flag = false;
        if (alertView.isShowing()) {
            alertView.dismiss();
            flag = true;
        }
        return flag;
    }

    private void setOnDismissListener() {
        Context context = BaseApplication.getInstance();
        Animation outAnim = dialogBuilder.getOutAnimation(context);
        // Without an out-animation no listener is set here, and this listener is the only place
        // that removes the views and fires the callback.
        if (outAnim != null) {
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posted so the removal runs after the current frame, not inside the animation
                    // callback, which arrives while the parent is drawing.
                    actRootView.post(new Runnable() {
                        @Override
                        public void run() {
                            actRootView.removeView(alertDialogRootView);
                            // Fields are cleared before the callback, so a show made from inside
                            // it sees no dialog up and builds fresh views.
                            actRootView = null;
                            alertDialogRootView = null;
                            contentContainer = null;
                            loAlertHeaderView = null;
                            onDismissListener.onDismiss(this);
                            // The builder holds the caller's listener, often an inner class of
                            // the Activity; it goes too, unless the callback showed a new dialog.
                            if (actRootView == null) {
                                dialogBuilderData = new AlertViewBuilder();
                            }
                        }
                    });
                }
            });
        }
    }

    public AlertView addExtView(View extView) {
        // Valid only between show and dismissal, because loAlertHeaderView is null before the
        // first show and after removal.
        loAlertHeaderView.addView(extView);
        return this;
    }

    /**
     * 设置margin
     *
     * @param marginBottom 距底部margin
     */
    public void setMarginBottom(int marginBottom) {
        // Replaces the container's params outright with bottom gravity, the Alert side margins and
        // the given bottom margin, so a centered Alert moves to the bottom; contentContainer must
        // already be built.
        Context context = BaseApplication.getInstance();
        int margin = context.getResources().getDimensionPixelSize(R.dimen.margin_alertLeft_right);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.setMargins(margin, 0, margin, marginBottom);
        contentContainer.setLayoutParams(params);
    }


    private AlertView setCancelable(boolean isCancelable) {
        View view = alertDialogRootView.findViewById(R.id.flOutmostContainer);
        if (isCancelable) {
            view.setOnTouchListener(onCancelableTouchListener);
        } else {
            // For a non-cancelable dialog the listener is cleared, so outside touches do not
            // dismiss it.
            view.setOnTouchListener(null);
        }

        return this;
    }

    // 外围点击监听产生消失动画
    private final View.OnTouchListener onCancelableTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // -1 makes onDismiss report onCancelClick.
                clickPosition = -1;
                dismiss();
            }
            // Returning false leaves the touch unconsumed, so this container receives no further
            // events from that gesture.
            return false;
        }
    };

    // 更改条目click事件
    class OnTextClickListener implements View.OnClickListener {
        /**
         * Fixed when the button is built: -1 for cancel, otherwise the entry's index in datasList.
         */
        private int position;

        public OnTextClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            clickPosition = position;
            dismiss();
        }
    }

}
