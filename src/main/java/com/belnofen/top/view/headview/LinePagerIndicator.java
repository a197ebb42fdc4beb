/*
 * Draws a filled bar along the bottom edge. As the pager scrolls, the bar's centre and width move
 * from the current title toward the next. The width comes from the title, its text or lineWidth,
 * depending on mode. The setters don't redraw, so new values show at the next draw.
 */
package com.belnofen.top.view.headview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

/** A line along the bottom, under the selected title. */
public class LinePagerIndicator extends PagerIndicatorView {
    /** As wide as the title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** As wide as the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** lineWidth wide. */
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight = dp(3);
    private int[] colors = {0xFF000000};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    /** One colour per title position, repeating. */
    public void setColors(int... colors) {
        this.colors = colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasTitle()) return;
        View from = titles.get(position), to = next();
        // Centre and half-width are both interpolated. Going from centre 50 and half 40 to centre
        // 150 and half 60 at offset 0.5 gives a bar from 50 to 150.
        float c = lerp(center(from), center(to));
        float half = lerp(halfWidth(from), halfWidth(to));
        // The colour follows the position and is not blended. With two colours, position 3 uses
        // the second.
        paint.setColor(colors[position % colors.length]);
        canvas.drawRect(c - half, getHeight() - lineHeight, c + half, getHeight(), paint);
    }

    private float halfWidth(View title) {
        if (mode == MODE_EXACTLY) return lineWidth / 2;
        // Only a TextView title can be measured by its text. Any other view falls back to its full
        // width.
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView tv = (TextView) title;
            return tv.getPaint().measureText(tv.getText().toString()) / 2;
        }
        return title.getWidth() / 2f;
    }
}
