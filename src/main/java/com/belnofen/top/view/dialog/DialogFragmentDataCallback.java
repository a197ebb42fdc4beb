package com.belnofen.top.view.dialog;

import com.belnofen.top.entity.CommentConfig;

/** Implemented by the activity that shows a CommentDialog: keeps the draft and sends the text. */
public interface DialogFragmentDataCallback {
    String getCommentText();

    void setCommentText(String commentText);

    void sendCommentText(String text, CommentConfig config);
}
