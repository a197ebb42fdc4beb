/*
 * Gives every item the same offset on all four sides, so two neighbouring items end up 10dp apart
 * and edge items sit 5dp from the list's edge.
 */
package com.belnofen.top.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A 5dp space around each hot-word cell. */
public class SearchItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SearchItemDecoration(Context context) {
        // At density 3 this is 15px.
        space = Math.round(5 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
