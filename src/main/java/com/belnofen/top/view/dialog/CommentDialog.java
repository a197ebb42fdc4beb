package com.belnofen.top.view.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.belnofen.top.R;
import com.belnofen.top.entity.CommentConfig;

/**
 * Bottom comment box. The draft comes from and goes back to the host activity, which must
 * implement DialogFragmentDataCallback; "发送" hands the text and the config to the host.
 */
public class CommentDialog extends DialogFragment {
    private CommentConfig config;
    private EditText editText;

    /** For the platform's re-creation only; the config is then null. */
    public CommentDialog() {
    }

    public CommentDialog(CommentConfig config) {
        this.config = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        final DialogFragmentDataCallback host = (DialogFragmentDataCallback) getActivity();
        editText = view.findViewById(R.id.comment_dialog_edit);
        editText.setText(host.getCommentText());
        editText.setSelection(editText.length());
        if (config != null && !TextUtils.isEmpty(config.getName())) {
            editText.setHint("回复 " + config.getName());
        }
        view.findViewById(R.id.comment_dialog_send).setOnClickListener(v -> {
            String text = editText.getText().toString();
            if (TextUtils.isEmpty(text.trim())) return;
            host.sendCommentText(text, config);
            editText.setText("");
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Keeps what was typed (empty after a send) for the next dialog.
        ((DialogFragmentDataCallback) getActivity()).setCommentText(editText.getText().toString());
        super.onDismiss(dialog);
    }
}
