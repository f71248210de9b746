/*
 * Editor screen for a post body, opened for a result by PublishActivity. It fills the editor from
 * the "content" extra and inserts mentions picked in AtSomebodyActivity. On send it returns the
 * text under "content" with RESULT_OK and closes. Back closes it without setting a result.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.app.Activity;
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
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;
import com.garlerix.mizar.utils.tools.KeyBoardUtils;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 *    文件描述     : 输入帖子正文的页面
 */
public class PublishTopicContentActivity  extends BaseActivity implements TitleBarAllClickEvent {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.aetCommentContent)
    AtEditText aetCommentContent;
    /**
     * Set on the first send that passes the network check, so a second tap cannot return the
     * result twice. It is never cleared because the screen closes right after.
     */
    private boolean isCommit;
    private static final int REQUEST_CODE=1;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_topic_comment);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
        // The keyboard opens as soon as the screen is built, and each way out closes it again.
        KeyBoardUtils.openKeybord(aetCommentContent);
        LayoutParamsUtils.init(this);
        aetCommentContent.setHint("体验(2000字以内)");
    }

    @Override
    protected void initData(boolean isRestored) {
        String content=getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)){
            aetCommentContent.recovery(content);
        }
    }

    /**
     * 发布评论
     */
    private void commitComment(){
        // PublishActivity reads this "content" extra under its REQUEST_CONTENT_CODE, stores it in
        // its model and shows it.
        final String content = aetCommentContent.getText().toString();
        Intent intent=new Intent();
        intent.putExtra("content",content);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
    // 点击@社区用户
    @OnClick(R.id.tvAt)
    public void tvAtClick(View v) {
        Intent intent = new Intent(this, AtSomebodyActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 回调之后
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // userId falls back to -1 when the picker result has no "userId" extra.
            int userId = data.getIntExtra("userId", -1);
            String userName = data.getStringExtra("userName");
            aetCommentContent.atSomeBody(userId, userName);
        }
    }
    @Override
    public void rightOnclick() {
        KeyBoardUtils.closeKeybord(aetCommentContent);
        // Without a connection the method returns before isCommit is set, so the user can tap send
        // again once online.
        if (!NetUtils.isConnected()) {
            ToastTool.show("亲~ 没联网呢");
            return;
        }
        if (!isCommit){
            isCommit=true;
            commitComment();
        }
    }


    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        return true;
    }

    @Override
    public void backOnclick() {
        KeyBoardUtils.closeKeybord(aetCommentContent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyBoardUtils.closeKeybord(aetCommentContent);
    }

}
