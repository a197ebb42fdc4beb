/*
 * Draws a horizontal bar in two steps: the whole view is filled with one color, then a shape with
 * a slanted right edge is filled from the left with a second color, up to a percentage of the
 * width. Progress and angle come from styled attributes at construction. They and the two texts
 * can be changed through synchronized setters, which rebuild the paints and colors through init()
 * and request a redraw. onDraw checks the angle and paints the background, then drawLadderBig
 * picks the corner points that drawLadder joins into a path.
 */
package com.belnofen.top.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.belnofen.top.R;

public class RectangleProgressBar extends View {

    /**
     * Percentage of the width that the inner shape covers at its vertical middle; default 60.
     */
    private int progress = 60;

    /**
     * Slant of the inner shape's right edge, in degrees from vertical.
     */
    private double angelValue = 30;

    private Paint mPaint = null;
    private Paint mPaintText = null;

    @ColorInt
    private int color_out;

    @ColorInt
    private int color_in_start;

    @ColorInt
    private int color_in_end;

    public RectangleProgressBar(Context context) {
        this(context, null);
    }

    public RectangleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each setter reloads paints and colors through init(), then invalidate() schedules onDraw
     * with the new value.
     */
    public synchronized void setProgress(int process){
        this.progress = process;
        init();
        invalidate();
    }

    public synchronized void setAngelValue(int angelValue){
        this.angelValue = angelValue;
        init();
        invalidate();
    }

    public RectangleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init() runs first so the paints and colors exist before any draw; attribute values then
        // replace the field defaults, falling back to 60 and 30.
        init();
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RectangleProgressBar);
        angelValue = typedArray.getInteger(R.styleable.RectangleProgressBar_angleValue, 30);
        progress = typedArray.getInteger(R.styleable.RectangleProgressBar_mprogress, 60);
        typedArray.recycle();
    }

    private void init(){
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPath = new Path();
        color_out = getResources().getColor(R.color.market_red_text);
        color_in_start = getResources().getColor(R.color.market_green_text);
        color_in_end = getResources().getColor(R.color.market_green_text);
    }

    private Path mPath = null;

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        judgeAngel();

        // Zero progress gives a vertical edge; the configured angle is kept for later progress.
        double angelRadian = progress == 0 ? 0 : angelValue * Math.PI / 180;

        // The background goes first so that the inner shape paints over it.
        drawOutRec(canvas, w, h);

        drawLadderBig(canvas, w, h, angelRadian);
    }

    private void drawTextRec(Canvas canvas, int h) {
        mPaintText.setColor(Color.WHITE);
        mPaintText.setTextSize(60F);
        mPaintText.setFakeBoldText(true);

        Rect textRect1 = new Rect();
        Rect textRect2 = new Rect();
        mPaintText.getTextBounds(text1, 0, text1.length(), textRect1);
        mPaintText.getTextBounds(text2, 0, text2.length(), textRect2);
        int ly_x = 24;
        int rx_x = ly_x + textRect1.right + ly_x;
        // The baseline is shifted so the first text's bounds center on the view's vertical middle;
        // both texts share it, and the second starts 24 px past the first text's right bound.
        int lyDuan = h / 2 - textRect1.centerY();
        canvas.drawText(text1, ly_x,
                lyDuan, mPaintText);
        mPaintText.setFakeBoldText(false);
        canvas.drawText(text2, rx_x,
                lyDuan, mPaintText);
    }

    private void drawLadderBig(Canvas canvas, int w, int h, double angelRadian) {
        // x1 is the top corner and x2 the bottom corner, centered on the progress point: with
        // w=200, h=40, progress 60 and 30 degrees, progress*w/100 is 120 (integer division), tan
        // is about 0.577, x1 is about 108.5 and x2 is about 131.5.
        float x1 = (float) ((double)( progress *w / 100) - Math.tan(angelRadian) * h / 2);
        float x2 = (float) (x1 + h * Math.tan(angelRadian));
        Log.e("TAG", "drawLadderBig:w "+w );
        Log.e("TAG", "drawLadderBig:progress "+progress );
        Log.e("TAG", "drawLadderBig:angelValue "+angelRadian );
        Log.e("TAG", "drawLadderBig:X1 "+x1 );
        Log.e("TAG", "drawLadderBig:X2 "+x2 );
        // When the bottom corner would pass the right edge, the bottom is pinned to w and the top
        // moves to 2*w*progress/100 - w; for example, w=200 and progress 95 put the top at 180.
        if(x2 > w){
            drawLadder(canvas, h, (float) (2 *w * progress / 100 - w), (float) w);
        }else {
            drawLadder(canvas, h, x1, x2);
        }
        Log.e("TAG", "drawLadderBig: " );
    }




    private void drawOutRec(Canvas canvas, int w, int h) {
        mPaint.setColor(color_out);
        canvas.drawRect(0, 0, w, h, mPaint);
    }

    /**
     * Angles outside 0 to just under 90 fall back to 30, since tan is unbounded at 90.
     */
    private void judgeAngel() {
        if(angelValue<0||angelValue>=90){
            angelValue = 30;
        }
    }

    /**
     * Joins top-left, the top corner at x1, the bottom corner at x2 and bottom-left into a closed
     * shape filled with color_in_start.
     */
    private void drawLadder(Canvas canvas, int h, float x1, float x2) {
        mPaint.setColor(color_in_start);
        this.mPath.moveTo(0,0);
        this.mPath.lineTo(x1,0);
        this.mPath.lineTo(x2,h);
        this.mPath.lineTo(0, h);
        this.mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    private String text1 = "胜率55%";
    private String text2 = "1139场";

    public synchronized void setText1(String text) {
        this.text1 = text;
        init();
        invalidate();
    }

    public synchronized void setText2(String text) {
        this.text2 = text;
        init();
        invalidate();
    }
}
