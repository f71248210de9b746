/*
 * Lets the user write a comment on a topic and send it through the controller. The controller
 * reports the outcome as model events. initView inflates and injects the views, sets up the title
 * bar with a send action and opens the keyboard. initData registers the success and failure
 * listeners, and both of them end the screen. Tapping the right title action runs the network and
 * empty-text checks, then posts at most once per screen using topicId and postId from the
 * launching intent. The mention picker returns a user id and name, which are inserted into the
 * text field.
 */
package com.garlerix.mizar.android.ui.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.base.platform.utils.android.ToastTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.BaseGarlerixActivity;
import com.garlerix.mizar.android.ui.view.AtEditText;
import com.garlerix.mizar.android.ui.view.TitleBar;
import com.garlerix.mizar.logic.controllers.community.TopicCommentController;
import com.garlerix.mizar.logic.uimodels.community.TopicCommentModel;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;
import com.garlerix.mizar.utils.tools.KeyBoardUtils;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * 评论楼主
 *
 */
public class TopicCommentActivity extends BaseGarlerixActivity implements TitleBarAllClickEvent {
    private static final int REQUEST_CODE = 1;
    @ViewInject(R.id.titleBar)
    private TitleBar titleBar;

    @ViewInject(R.id.aetCommentContent)
    private AtEditText aetCommentContent;
    /**
     * Set to true before posting and never cleared in this class, so further taps on send after
     * the first accepted one do nothing.
     */
    private boolean isCommit;// 是否重复提交

    private TopicCommentModel model = new TopicCommentModel();
    /**
     * The controller gets the same model instance that addListeners registers on, so its results
     * reach these listeners.
     */
    private TopicCommentController controller = new TopicCommentController(model);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_topic_comment);
        ViewUtils.inject(this);

        titleBar.setTitleName("评论楼主");
        titleBar.setRightText("发送");
        titleBar.setTitleBarClickEvent(this);

        aetCommentContent.setVisibility(View.VISIBLE);
        // 屏幕出现
        KeyBoardUtils.openKeybord(aetCommentContent);
    }

    @Override
    protected void initData() throws IOException {
        addListeners();
    }

    private void addListeners() {
        // On success the activity returns RESULT_OK with an empty intent, so the caller learns
        // only that a comment was posted, not its content.
        model.addListener("event_type_comment_success", new EventListener() {

            @Override
            public void onEvent(Event event) {
                ToastTool.show("评论成功");
                Intent intent = new Intent();

                TopicCommentActivity.this.setResult(Activity.RESULT_OK, intent);
                TopicCommentActivity.this.finish();
            }
        });
        // On failure it finishes without setResult, so the caller receives Android's default
        // RESULT_CANCELED.
        model.addListener("event_type_comment_failure", new EventListener() {

            @Override
            public void onEvent(Event event) {

                ToastTool.show("评论失败 请重试");
                TopicCommentActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.llAtsomeBody)
    public void atSomeBody(View view) {
        Intent intent = new Intent(TopicCommentActivity.this, AtSomebodyActivity.class);
        // REQUEST_CODE lets onActivityResult tell the mention picker's answer apart.
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK answer is used; a cancelled picker leaves the text unchanged. A missing
        // "userId" extra falls back to -1.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            int userId = data.getIntExtra("userId", -1);
            String userName = data.getStringExtra("userName");
            aetCommentContent.atSomeBody(userId, userName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 屏幕消失
        KeyBoardUtils.closeKeybord(aetCommentContent);
    }

    @Override
    public void backOnclick() {
        // 屏幕消失
        KeyBoardUtils.closeKeybord(aetCommentContent);

        finish();
    }

    @Override
    public void titleOnclick() {

    }

    @Override
    public void rightOnclick() {
        // The keyboard is closed first, so it also hides when the send is rejected.
        KeyBoardUtils.closeKeybord(aetCommentContent);
        final String content = aetCommentContent.getText().toString();
        // Checks run in order: network, then empty text, then repeat submission. For example,
        // empty text while offline shows only the offline message.
        if (!NetUtils.isConnected(this)) {
            ToastTool.show("亲~ 没联网呢");
        } else {
            // StringUtils.isEmpty is true only for null or "", so text made of spaces passes this
            // check.
            if (StringUtils.isEmpty(content)) {
                ToastTool.show("输入内容为空");
            } else {
                if (!isCommit) {
                    isCommit = true;
                    Intent intent = getIntent();
                    int topicId = intent.getIntExtra("topicId", -1);
                    // postId defaults to 0 when absent, while only topicId has to be present for
                    // the post to be sent.
                    int postId = intent.getIntExtra("postId", 0);
                    if (topicId != -1) {
                        controller.postComment(topicId, postId, content);
                    }
                }
            }
        }
    }
}
