/*
 * Keeps one checked flag, which setChecked and clicks change, and redraws on each change.
 * setChecked alone does not notify the listener; only a click does. The size defaults to 50x30dp
 * unless the parent gives an exact or smaller limit.
 */
package com.belnofen.top.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** An on/off switch: a rounded track with a round thumb. A click toggles it, then tells the listener. */
public class SwitchView extends View {
    private boolean checked;
    private onClickCheckedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setChecked(!checked);
            // The listener runs after the state has flipped, so isChecked already returns the new
            // value.
            if (listener != null) listener.onClick();
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnClickCheckedListener(onClickCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The thumb radius is half the height minus a tenth of the height. At a 90px height, r is
        // 45, inset is 9 and the thumb radius is 36; the thumb is centred 45px from the right edge
        // when checked and 45px from the left edge otherwise.
        float h = getHeight(), r = h / 2, inset = h / 10;
        track.set(0, 0, getWidth(), h);
        paint.setColor(checked ? 0xFF2D7CF6 : 0xFFDDDDDD);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(checked ? getWidth() - r : r, r, r - inset, paint);
    }

    public interface onClickCheckedListener {
        void onClick();
    }
}
