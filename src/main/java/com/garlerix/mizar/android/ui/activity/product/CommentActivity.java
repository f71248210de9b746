/*
 * Lets the user rate a product and write a comment, then posts both through the controller. The
 * product id comes from the launching intent, a text watcher keeps a remaining-character counter
 * current, and the title bar's right button submits after validation. The canCommit flag blocks
 * repeat submissions until a result event arrives. On success the screen returns RESULT_OK to the
 * caller; on failure submitting is enabled again.
 */
package com.garlerix.mizar.android.ui.activity.product;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.view.widget.RatingBar;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.controllers.products.CommentController;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;

/**
 * Description: 写评论Activity
 */
public class CommentActivity extends BaseActivity<CommentController> implements TitleBarAllClickEvent {

    /**
     * Used only to compute the remaining-character count shown beside the text field.
     */
    private static final int MAX_LENGTH = 200;

    @Bind(R.id.titleBar)
    TitleBar titleBar;

    @Bind(R.id.tvCharactorCountTip)
    TextView tvCharactorCountTip;

    @Bind(R.id.etWriteCommentContent)
    EditText etWriteCommentContent;

    @Bind(R.id.rbWriteComment)
    RatingBar rbWriteComment;

    private int productId;

    /**
     * Cleared when a post is sent and set again only when the result event reports failure, so
     * extra taps while a request is pending send nothing.
     */
    private boolean canCommit;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_write_comment);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
        // Defaults to 0 when the caller passes no productId extra.
        productId = getIntent().getIntExtra("productId", 0);
        rbWriteComment.setClickable(true);
        canCommit = true;
    }

    @Override
    protected void initData(boolean isRestored) {
        addListener();
    }

    /**
     * Checks run in order and show a toast for the first failure only: first a score of 0 or less,
     * then content of one character or fewer. For example, a 4-star rating with the text "ok"
     * passes.
     */
    private boolean checkInputValid() {
        boolean isValid = false;
        if (rbWriteComment.getValue() <= 0) {
            ToastTool.show(R.string.str_comment_score_empty_tip);
        } else if (etWriteCommentContent.length() <= 1) {
            ToastTool.show(R.string.str_comment_content_empty_tip);
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void addListener() {
        EventDispatcherUtils.addListener(getReceiverIDCard(),
                "BUSSNISS_COMMENT_CHANGED", new NoticeEventListener() {

                    @Override
                    public void onEvent(BaseEvent event) {
                        // Success closes the screen with RESULT_OK; on failure the screen stays
                        // open and the user may tap submit again.
                        if(getController().getIModel().isSuccess()) {
                            Common.backActivityResult(getActivity(), Activity.RESULT_OK, true);
                        } else {
                            canCommit = true;
                        }
                    }
                });

        etWriteCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many characters remain, so with 15 characters typed the tip reads 185.
                tvCharactorCountTip.setText(String.valueOf(MAX_LENGTH - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void rightOnclick() {
        // Validation runs only when no post is pending, so no toast appears while waiting for a
        // result.
        if(canCommit && checkInputValid()){
            canCommit = false;
            int productScore = rbWriteComment.getValue();
            String content = etWriteCommentContent.getText().toString();
            getController().post(productId, content, productScore);
        }
    }

    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        return true;
    }

    @Override
    public void backOnclick() {
        finish();
    }
}
