/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry): only the members the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** Draws each data set as a line, with optional fill below it and circles at the entries. */
public class LineChart extends Chart<LineData> {
    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = (LineDataSet) mData.getDataSetByIndex(i);
            List<Entry> values = set.getValues();
            int count = (int) Math.ceil(values.size() * mPhaseX);
            if (count == 0) continue;
            // Joins entries with straight segments only, whereas the library's renderer can also
            // draw stepped or cubic lines depending on the data set's mode.
            Path path = new Path();
            for (int j = 0; j < count; j++) {
                Entry e = values.get(j);
                if (j == 0) path.moveTo(xPx(e.getX()), yPx(e.getY()));
                else path.lineTo(xPx(e.getX()), yPx(e.getY()));
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                // The fill always runs down to the content's bottom edge here; the library takes
                // the fill level from a fill formatter instead.
                fill.lineTo(xPx(values.get(count - 1).getX()), mContent.bottom);
                fill.lineTo(xPx(values.get(0).getX()), mContent.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, mPaint);
            float radius = set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0;
            for (int j = 0; j < count; j++) {
                Entry e = values.get(j);
                float x = xPx(e.getX()), y = yPx(e.getY());
                if (radius > 0) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getColor(j));
                    canvas.drawCircle(x, y, radius, mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, radius / 2, mPaint);
                    }
                }
                drawValue(canvas, set, i, e, x, y - radius);
            }
        }
    }
}
