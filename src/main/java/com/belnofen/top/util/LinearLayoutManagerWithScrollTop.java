/*
 * Scales each horizontal scroll request by speedRatio before LinearLayoutManager moves the
 * content. When the scaled distance is fully used, it reports the whole original dx, so the
 * RecyclerView treats the gesture as consumed.
 */
package com.belnofen.top.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LinearLayoutManagerWithScrollTop extends LinearLayoutManager {

    /**
     * Multiplies each horizontal dx. Until setSpeedRatio is called it holds the field default 0.0.
     */
    private double speedRatio;


    public LinearLayoutManagerWithScrollTop(Context context) {
        super(context);
    }

    public LinearLayoutManagerWithScrollTop(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerWithScrollTop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // For example, dx 100 and ratio 0.5 ask for 50. If all 50 are scrolled, 100 is returned.
        // If an edge stops the scroll at 30, the real 30 is returned.
        int recommendItemScrollBy = (int)(dx*speedRatio);
        int realScrollItemScrollBy = super.scrollHorizontallyBy(recommendItemScrollBy,recycler,state);

        if(realScrollItemScrollBy == (int) (dx * speedRatio)){
            return dx;
        }
        return  realScrollItemScrollBy;
    }

    public void setSpeedRatio(double ratio){
        this.speedRatio = ratio;
    }
}
