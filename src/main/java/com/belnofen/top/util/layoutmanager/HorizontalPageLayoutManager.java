/*
 * Every child position is derived from a single horizontal offset, offsetX, against a total width
 * of page count times view width; no child positions are kept between passes. onLayoutChildren
 * recomputes the total width and clamps the offset, scrollHorizontallyBy moves and clamps it, and
 * both rebuild the visible children through fill. The compute-scroll methods report the offset,
 * the total width and the view width, which PagingScrollHelper uses to work out pages.
 */
package com.belnofen.top.util.layoutmanager;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out page by page, rows x columns cells per page filled row by row, with the pages side
 * by side horizontally, each page as wide as the RecyclerView. With a wrap_content height the
 * RecyclerView becomes rows times the height of the first item.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {

    private final int rows;
    private final int columns;
    private final int onePageSize;
    private int offsetX = 0;
    private int totalWidth = 0;
    private final Rect insets = new Rect();

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        this.onePageSize = rows * columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        if (heightMode != View.MeasureSpec.EXACTLY && getItemCount() > 0) {
            View child = recycler.getViewForPosition(0);
            // Item 0 is measured at one cell's width to learn the row height; a fixed item height
            // is taken exactly, otherwise the item picks its own height.
            int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
            int childHeight = child.getLayoutParams().height;
            child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    childHeight >= 0 ? View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY)
                            : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int wanted = rows * child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            // With AT_MOST the wanted height is capped by the parent's limit; with UNSPECIFIED it
            // is used as is. For example, 2 rows of 120px with 10px of padding top and bottom want
            // 260px.
            height = heightMode == View.MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
            recycler.recycleView(child);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) return;
        int count = getItemCount();
        // The page count rounds up: 10 items at 8 per page make 2 pages, so totalWidth is twice
        // the width.
        int pages = (count + onePageSize - 1) / onePageSize;
        totalWidth = pages * getWidth();
        // This clamps the offset after the item count or width changed, for example when the last
        // page goes away. With no items, totalWidth is 0 and the offset becomes 0.
        offsetX = Math.max(0, Math.min(offsetX, totalWidth - getWidth()));
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newOffset = Math.max(0, Math.min(offsetX + dx, totalWidth - getWidth()));
        // Returns the pixels actually moved, which is less than dx at either end; that tells the
        // RecyclerView the edge was reached.
        int consumed = newOffset - offsetX;
        offsetX = newOffset;
        fill(recycler);
        return consumed;
    }

    /** Attaches the items that intersect the visible window and recycles all others. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getWidth();
        int cellWidth = (pageWidth - getPaddingLeft() - getPaddingRight()) / columns;
        int cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        for (int i = 0; i < getItemCount(); i++) {
            int inPage = i % onePageSize;
            // With 2x4 cells per page, a width of 1080 and no padding, cellWidth is 270. Item 10
            // is on page 1 at in-page index 2, which is column 2 of row 0, so left is 1080 + 540 -
            // offsetX.
            int left = (i / onePageSize) * pageWidth + getPaddingLeft() + (inPage % columns) * cellWidth - offsetX;
            int top = getPaddingTop() + (inPage / columns) * cellHeight;
            // Cells fully to the left or right of the visible page are skipped, though the loop
            // still visits every item.
            if (left + cellWidth <= 0 || left >= pageWidth) continue;
            View child = recycler.getViewForPosition(i);
            addView(child);
            calculateItemDecorationsForChild(child, insets);
            child.measure(
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth - insets.left - insets.right), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, cellHeight - insets.top - insets.bottom), View.MeasureSpec.EXACTLY));
            layoutDecorated(child, left, top, left + cellWidth, top + cellHeight);
        }
        // Views still in the scrap list were not visible in this pass. The list is copied first
        // because recycleView removes from it.
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return totalWidth;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getWidth();
    }
}
