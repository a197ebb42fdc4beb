/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry): only the members the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** Draws one bar per entry, from zero to its value, in the set's colour for that position. */
public class BarChart extends Chart<BarData> {
    private boolean mDrawBarShadow;
    private final RectF mBar = new RectF();

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }

    /** The bar's rectangle in pixels. */
    public void getBarBounds(BarEntry e, RectF outputRect) {
        calculate();
        barRect(e, outputRect);
    }

    private void barRect(BarEntry e, RectF out) {
        float half = mData.getBarWidth() / 2;
        out.set(xPx(e.getX() - half), yPx(Math.max(e.getY(), 0)), xPx(e.getX() + half), yPx(Math.min(e.getY(), 0)));
    }

    /** Half a bar of room at both ends; zero always on the y axis, 10% room above for the values. */
    @Override
    protected void calcRange() {
        float half = mData.getBarWidth() / 2;
        setRange(mData.getXMin() - half, mData.getXMax() + half,
                Math.min(0, mData.getYMin()), Math.max(0, mData.getYMax()), 0.1f);
    }

    @Override
    protected void drawData(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            BarDataSet set = (BarDataSet) mData.getDataSetByIndex(i);
            List<BarEntry> values = set.getValues();
            int count = (int) Math.ceil(values.size() * mPhaseX);
            for (int j = 0; j < count; j++) {
                BarEntry e = values.get(j);
                barRect(e, mBar);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.argb(64, 215, 215, 215));
                    canvas.drawRect(mBar.left, mContent.top, mBar.right, mContent.bottom, mPaint);
                }
                mPaint.setColor(set.getColor(j));
                canvas.drawRect(mBar, mPaint);
                drawValue(canvas, set, i, e, mBar.centerX(), mBar.top);
            }
        }
    }
}
