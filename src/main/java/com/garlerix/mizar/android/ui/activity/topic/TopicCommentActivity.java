/*
 * A screen for writing a reply comment on a topic, with a title bar whose right button posts and
 * whose back button closes. initView inflates and binds the views and opens the keyboard, and
 * initData then registers the listener for the comment result event. Tapping the at-sign opens a
 * user picker, and its result is handed to the edit text. The post button checks the network and
 * the text before asking the controller to post. The isCommit flag is shared between the post
 * button and the result listener so that only one request is in flight at a time.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.activity.community.AtSomebodyActivity;
import com.garlerix.mizar.android.ui.view.widget.AtEditText;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.controllers.community.TopicCommentController;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEventListener;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;
import com.garlerix.mizar.utils.tools.KeyBoardUtils;
import com.garlerix.mizar.utils.tools.NetUtils;

public class TopicCommentActivity extends BaseActivity<TopicCommentController> implements TitleBarAllClickEvent {

    @Bind(R.id.titleBar)
    TitleBar titleBar;              //  标题栏
    @Bind(R.id.aetCommentContent)
    AtEditText aetCommentContent;   //  评论
    @Bind(R.id.tvAt)
    XbTextView tvAt;

    private static final int REQUEST_CODE = 1;  // 请求代码
    private boolean isCommit;                   // 防止点击多次

    @Override
    protected void initView() {
        setContentView(R.layout.activity_topic_comment);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);

        titleBar.setTitleName("回复评论");
        titleBar.setRightText("发布");
        titleBar.setTitleBarClickEvent(this);
        aetCommentContent.setVisibility(View.VISIBLE);
        KeyBoardUtils.openKeybord(aetCommentContent);
        LayoutParamsUtils.init(getActivity());
    }

    @Override
    protected void initData(boolean isRestored) {
        addListeners();
    }

    /**
     * 添加事件监听器
     */
    private void addListeners(){
        // Listens for the comment result event under this screen's receiver id, and its Boolean
        // payload says whether the post succeeded.
        EventDispatcherUtils.addDataListener(getReceiverIDCard(), "EVENT_TYPE_COMMENT_RESULT", new DataEventListener<Boolean>() {
            @Override
            public void onEvent(DataEvent<Boolean> dataEvent) {
                try {
                    boolean isSuccess = dataEvent.getResultData();
                    // Success closes the screen; a failed comment stays to be corrected and sent
                    // again.
                    if (isSuccess){
                        ToastTool.show(R.string.str_comment_success);
                        finish();
                    }else {
                        ToastTool.show(R.string.str_comment_failed);
                        isCommit = false;
                    }
                } catch (ObjectNullException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*@At this user*/
    @OnClick(R.id.tvAt)
    void tvAtClick(View view) {
        // REQUEST_CODE tags this launch so onActivityResult can tell the picker's reply apart from
        // others.
        Common.JumpActivityForResult(getActivity(), AtSomebodyActivity.class, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK){
            // If the reply has no userId, -1 is used, and the id and name are passed on to the
            // edit text's atSomeBody.
            int userId = data.getIntExtra("userId", -1);
            String userName = data.getStringExtra("userName");
            aetCommentContent.atSomeBody(userId, userName);
        }
    }

    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        // Routes the back key through backOnclick, so the keyboard is closed before the screen
        // finishes.
        return true;
    }

    @Override
    public void backOnclick() {
        KeyBoardUtils.closeKeybord(aetCommentContent);
        finish();
    }

    @Override
    public void rightOnclick() {
        KeyBoardUtils.closeKeybord(aetCommentContent);
        // The checks run in order: no network, then empty text, then a post already in flight.
        // Only the first check that fails shows its toast, and the last one does nothing without a
        // message. Text made only of spaces is not empty here and is sent.
        String contentString = aetCommentContent.getText().toString();

        if (!NetUtils.isConnected()){
            ToastTool.show(R.string.str_network_invalid_tip);
        }else if (TextUtils.isEmpty(contentString)){
            ToastTool.show("输入内容为空");
        }else if (!isCommit){
            // Set before posting, so taps while it is sent do nothing; the result listener clears
            // it when the comment fails. If topicId is -1, no request is sent and the button stays
            // dead.
            isCommit = true;
            Intent intent = getIntent();
            int topicId = intent.getIntExtra("topicId", -1);
            // Both ids come from the launching intent, and postId is 0 when it is absent. For
            // example, a reply on topic 12 with no postId posts (12, 0, text).
            int postId = intent.getIntExtra("postId", 0);
            if (topicId != -1)
                getController().postComment(topicId, postId, contentString);
        }
    }
}
