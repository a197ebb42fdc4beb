/*
 * Page snapping works from the RecyclerView's horizontal scroll offset and range in pixels, with
 * one page being the view's width. The fling listener starts a smooth scroll to the chosen page.
 * Once scrolling stops, the scroll listener either snaps to the nearest page or, when already
 * aligned, records the page and notifies the listener. currentPage is shared by both listeners and
 * changes only in the idle handler.
 */
package com.belnofen.top.util;

import android.support.v7.widget.RecyclerView;

/**
 * Makes a horizontal RecyclerView move a whole page (its own width) per fling or drag: a fling goes
 * one page in its direction, a released drag settles on the nearest page.
 */
public class PagingScrollHelper {

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    private int currentPage = 0;

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int width = mRecyclerView.getWidth();
                if (width <= 0) return false;
                int page = currentPage + (velocityX > 0 ? 1 : velocityX < 0 ? -1 : 0);
                // With a range of 3000px and a width of 1080px, (3000 - 1)/1080 is 2, so pages 0
                // to 2 are allowed; the -1 keeps an exact 2160px range at page 1.
                int lastPage = Math.max(0, (mRecyclerView.computeHorizontalScrollRange() - 1) / width);
                page = Math.max(0, Math.min(page, lastPage));
                int dx = page * width - mRecyclerView.computeHorizontalScrollOffset();
                // Returning false when already on the target page lets the RecyclerView run its
                // own default fling.
                if (dx == 0) return false;
                mRecyclerView.smoothScrollBy(dx, 0);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                int width = rv.getWidth();
                if (width <= 0) return;
                int offset = rv.computeHorizontalScrollOffset();
                int page = Math.round((float) offset / width);
                int dx = page * width - offset;
                if (dx != 0 && rv.canScrollHorizontally(dx)) {
                    rv.smoothScrollBy(dx, 0);
                } else if (page != currentPage) {
                    currentPage = page;
                    if (mOnPageChangeListener != null) mOnPageChangeListener.onPageChange(page);
                }
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }
}
