/*
 * A single flag for a comment post. It stays false until setSuccess is called, and the view reads
 * it through ICommentModel's isSuccess.
 */
package com.garlerix.mizar.logic.uimodels.products;

import com.garlerix.mizar.logic.uimodels.BaseUIModel;

/**
 * Whether the last product comment was posted.
 */
public class CommentModel extends BaseUIModel implements ICommentModel {
    private boolean success;

    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
