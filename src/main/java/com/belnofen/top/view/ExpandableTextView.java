package com.belnofen.top.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnofen.top.R;

/**
 * A text collapsed to MAX_COLLAPSED_LINES lines with a 展开/收起 toggle below it. The toggle shows
 * only when the text is longer. Children from the layout: TextView @id/expandable_text and
 * TextView @id/expand_collapse.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_COLLAPSED_LINES = 3;

    private TextView textView;
    private TextView toggle;
    private boolean collapsed = true;
    private SparseBooleanArray collapsedStatus;
    private int position;
    /** Set when the text or state changed, so the next measure re-checks the toggle. */
    private boolean relayout;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = findViewById(R.id.expandable_text);
        toggle = findViewById(R.id.expand_collapse);
        toggle.setOnClickListener(this);
    }

    /** Shows text in the collapsed state kept for position in collapsedStatus (collapsed by default). */
    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        collapsed = collapsedStatus.get(position, true);
        textView.setText(text);
        relayout = true;
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        if (collapsedStatus != null) collapsedStatus.put(position, collapsed);
        relayout = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!relayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        // Measure the full text first to learn whether the toggle is needed.
        toggle.setVisibility(GONE);
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (textView.getLineCount() <= MAX_COLLAPSED_LINES) return;
        if (collapsed) textView.setMaxLines(MAX_COLLAPSED_LINES);
        toggle.setText(collapsed ? "展开" : "收起");
        toggle.setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
