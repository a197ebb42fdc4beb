/*
 * Draws a filled triangle 14dp wide and 6dp tall on the bottom edge. It is centred under the
 * pager's current title and slides toward the next title as the pager scrolls. The fill is black
 * until setLineColor changes it.
 */
package com.belnofen.top.view.headview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/** A small triangle at the bottom under the selected title, pointing up, or down when reversed. */
public class TriangularPagerIndicator extends PagerIndicatorView {
    private boolean reverse;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangularPagerIndicator(Context context) {
        super(context);
        paint.setColor(0xFF000000);
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void setLineColor(int color) {
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasTitle()) return;
        // Only the centre moves; the triangle keeps the same size under every title.
        float c = lerp(center(titles.get(position)), center(next()));
        float half = dp(7), h = dp(6), bottom = getHeight();
        path.reset();
        // Reversed, the base sits 6dp above the bottom and the tip touches the bottom, so the
        // triangle points down.
        if (reverse) {
            path.moveTo(c - half, bottom - h);
            path.lineTo(c + half, bottom - h);
            path.lineTo(c, bottom);
        } else {
            path.moveTo(c - half, bottom);
            path.lineTo(c + half, bottom);
            path.lineTo(c, bottom - h);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
