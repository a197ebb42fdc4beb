/*
 * Draws a row of page dots centred in the view and highlights the dot of the selected page. A
 * MagicIndicator calls onAttachToMagicIndicator and forwards the pager's events to it. Only
 * selection changes the drawing, because scroll progress and scroll state are ignored, so the
 * highlight jumps from dot to dot rather than sliding.
 */
package com.belnofen.top.view.headview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** One centred dot per page; the selected one in circleColor, the rest in defaultCircleColor. */
public class CircleNavigator extends View implements IPagerNavigator {
    private int circleCount;
    private int circleColor = 0xFF000000;
    private int defaultCircleColor = 0xFFCCCCCC;
    /**
     * Index of the highlighted dot. It starts at 0 and is not checked against circleCount, so an
     * index past the last dot highlights none.
     */
    private int selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleNavigator(Context context) {
        super(context);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setDefaultCircleColor(int defaultCircleColor) {
        this.defaultCircleColor = defaultCircleColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density, step = 2 * radius + 8 * density;
        // The first dot's centre is placed so the whole row is centred. With density 2 the radius
        // is 6 and the step is 28, so 3 dots in a 200-wide view sit at 72, 100 and 128.
        float x = (getWidth() - (circleCount - 1) * step) / 2f;
        for (int i = 0; i < circleCount; i++, x += step) {
            paint.setColor(i == selected ? circleColor : defaultCircleColor);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
