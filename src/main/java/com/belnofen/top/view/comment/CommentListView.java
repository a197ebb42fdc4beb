/*
 * setDatas rebuilds the rows from the reply list: one TextView per reply, whose text puts coloured
 * spans on the names and plain text on the rest. The list itself is kept, so getDatas returns that
 * same list. A click on a row reports its index to the listener. Rows are not reused: each call
 * removes them all and creates new ones.
 */
package com.belnofen.top.view.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnofen.top.entity.CommentResult;

import java.util.List;

/** The replies under a comment, one line each: "nick: text" or "nick 回复 replyNick: text". */
public class CommentListView extends LinearLayout {
    private static final int NAME_COLOR = 0xFF2D7CF6;

    private List<CommentResult.DataBean.ChildrensBean> datas;
    private OnItemClickListener onItemClickListener;

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public List<CommentResult.DataBean.ChildrensBean> getDatas() {
        return datas;
    }

    public void setDatas(List<CommentResult.DataBean.ChildrensBean> datas) {
        this.datas = datas;
        removeAllViews();
        // A null list clears the rows and adds none.
        if (datas == null) return;
        // Each row gets 3dp of vertical padding, which is 9px at density 3.
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            CommentResult.DataBean.ChildrensBean reply = datas.get(i);
            SpannableStringBuilder line = new SpannableStringBuilder();
            appendName(line, reply.getNick());
            // An empty or null reply nick leaves out the reply part, so only the first nick is
            // coloured.
            if (!TextUtils.isEmpty(reply.getReplyNick())) {
                line.append(" 回复 ");
                appendName(line, reply.getReplyNick());
            }
            line.append(": ").append(reply.getContext() == null ? "" : reply.getContext());
            TextView tv = new TextView(getContext());
            tv.setText(line);
            tv.setTextColor(Color.DKGRAY);
            tv.setPadding(0, pad, 0, pad);
            final int position = i;
            // position is captured per row, so each row's listener reports its own index.
            tv.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(position);
            });
            addView(tv);
        }
    }

    private static void appendName(SpannableStringBuilder line, String name) {
        int start = line.length();
        line.append(name == null ? "" : name);
        line.setSpan(new ForegroundColorSpan(NAME_COLOR), start, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int commentChilderPosition);
    }
}
