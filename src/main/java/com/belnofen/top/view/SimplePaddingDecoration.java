package com.belnofen.top.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A 1dp gap under each row; the list's background shows through as a divider. */
public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public SimplePaddingDecoration(Context context) {
        gap = Math.round(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = gap;
    }
}
