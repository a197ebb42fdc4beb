/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry): only the members the app calls. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple x/y chart view: axes with labels and grid lines, the data drawn by the subclass, and a
 * single tap highlighting the nearest entry (with the marker). No zooming or panning.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    /**
     * The description and legend are kept for their setters but never drawn, unlike the library,
     * which draws both when enabled.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private IMarker mMarker;
    private Highlight[] mIndicesToHighlight;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    /**
     * setScaleEnabled, setPinchZoom, setScaleYEnabled and setDragDecelerationFrictionCoef only
     * store their value here, and nothing reads those fields. In MPAndroidChart they switch pinch
     * and double-tap zoom and set how fast a fling slows down.
     */
    private boolean mTouchEnabled = true, mDragEnabled = true, mScaleEnabled = true, mPinchZoom;
    /**
     * The grid background is on by default here and fills the content area grey. In MPAndroidChart
     * it stays off until setDrawGridBackground(true) is called.
     */
    private boolean mDrawGridBackground = true, mDragYEnabled = true, mScaleYEnabled = true;
    private int mMaxVisibleValueCount = 100;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private float mMaxHighlightDistance = 500f; // dp
    protected float mPhaseX = 1f; // share of the entries drawn, for animateX

    // Axis ranges and content area, set by calculate().
    protected float mXMin, mXMax, mYMin, mYMax;
    protected final RectF mContent = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ChartGesture mGesture = ChartGesture.NONE;
    private float mDownX, mDownY, mLastX, mLastY;

    public Chart(Context context) { super(context); }

    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public T getData() { return mData; }
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    /** Call after the data changed; bounds and layout are recomputed on the next draw. */
    public void notifyDataSetChanged() { invalidate(); }

    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public IMarker getMarker() { return mMarker; }
    public void setMarker(IMarker marker) { mMarker = marker; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    public void setOnChartGestureListener(OnChartGestureListener l) { mGestureListener = l; }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public boolean isDragYEnabled() { return mDragYEnabled; }
    public void setDragYEnabled(boolean enabled) { mDragYEnabled = enabled; }
    public boolean isScaleYEnabled() { return mScaleYEnabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public void setMaxVisibleValueCount(int count) { mMaxVisibleValueCount = count; }
    public float getDragDecelerationFrictionCoef() { return mDragDecelerationFrictionCoef; }
    public void setDragDecelerationFrictionCoef(float coef) { mDragDecelerationFrictionCoef = coef; }
    public float getMaxHighlightDistance() { return mMaxHighlightDistance; }
    public void setMaxHighlightDistance(float distance) { mMaxHighlightDistance = distance; }

    /** Reveals the entries from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Sets the highlighted values without calling the listener; null clears them. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        calculate();
        return MPPointF.getInstance(xPx(e.getX()), yPx(e.getY()));
    }

    public float getLowestVisibleX() {
        calculate();
        return mXMin;
    }

    public float getHighestVisibleX() {
        calculate();
        return mXMax;
    }

    protected abstract void drawData(Canvas canvas);

    /** Axis ranges from the data: y with 10% space above and below. */
    protected void calcRange() {
        setRange(mData.getXMin(), mData.getXMax(), mData.getYMin(), mData.getYMax(), 0.1f);
    }

    protected void setRange(float xMin, float xMax, float yMin, float yMax, float space) {
        if (xMin == xMax) { xMin -= 1; xMax += 1; }
        float pad = yMax == yMin ? 1f : (yMax - yMin) * space;
        mXMin = xMin;
        mXMax = xMax;
        mYMin = yMin - (yMin == 0 ? 0 : pad);
        mYMax = yMax + pad;
    }

    protected float dp(float value) { return value * getResources().getDisplayMetrics().density; }

    protected float xPx(float x) { return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width(); }

    protected float yPx(float y) { return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height(); }

    /** Computes the axis ranges and the content area left after the axis labels. */
    protected void calculate() {
        if (mData == null || mData.getEntryCount() == 0) return;
        calcRange();
        float left = dp(10), right = dp(10), top = dp(10), bottom = dp(10);
        if (mAxisLeft.isEnabled()) left = Math.max(dp(mAxisLeft.getMinWidth()), yLabelWidth(mAxisLeft) + dp(8));
        if (mAxisRight.isEnabled()) right = Math.max(dp(mAxisRight.getMinWidth()), yLabelWidth(mAxisRight) + dp(8));
        if (mXAxis.isEnabled()) {
            if (xAxisOnTop()) top += xLabelHeight(); else bottom += xLabelHeight();
        }
        mContent.set(left, top, getWidth() - right, getHeight() - bottom);
    }

    /**
     * Labels are spread evenly over the padded range: with mYMin 0, mYMax 11 and six labels the
     * step is 2.2, giving 0, 2.2, 4.4 and so on. The library rounds the step to a significant
     * figure instead.
     */
    private float yLabelValue(YAxis axis, int i) {
        return mYMin + i * (mYMax - mYMin) / (axis.getLabelCount() - 1);
    }

    private float yLabelWidth(YAxis axis) {
        setTextStyle(axis);
        float w = 0;
        for (int i = 0; i < axis.getLabelCount(); i++) {
            w = Math.max(w, mTextPaint.measureText(axis.getFormattedLabel(yLabelValue(axis, i))));
        }
        return w;
    }

    /** x values to label: about labelCount of them, on whole steps when the data spans more than one. */
    private List<Float> xLabelValues() {
        float min = mData.getXMin(), max = mData.getXMax();
        float step = (max - min) / (mXAxis.getLabelCount() - 1);
        step = step < 1 ? 1 : (float) Math.ceil(step);
        List<Float> values = new ArrayList<>();
        for (float x = min; x <= max + 0.001f; x += step) values.add(x);
        return values;
    }

    /** Height of the band the (rotated) x labels need. */
    private float xLabelHeight() {
        setTextStyle(mXAxis);
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float h = textHeight;
        for (float x : xLabelValues()) {
            float w = mTextPaint.measureText(mXAxis.getFormattedLabel(x));
            h = Math.max(h, (float) (Math.abs(w * Math.sin(angle)) + Math.abs(textHeight * Math.cos(angle))));
        }
        return h + dp(4);
    }

    private boolean xAxisOnTop() {
        return mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
    }

    private void setTextStyle(AxisBase axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) return;
        calculate();
        mPaint.setPathEffect(null);
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        drawData(canvas);
        drawHighlights(canvas);
    }

    private void drawLine(Canvas canvas, int color, float x1, float y1, float x2, float y2) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(color);
        canvas.drawLine(x1, y1, x2, y2, mPaint);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        setTextStyle(axis);
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = left ? mContent.left - dp(4) : mContent.right + dp(4);
        for (int i = 0; i < axis.getLabelCount(); i++) {
            float v = yLabelValue(axis, i);
            float y = yPx(v);
            if (axis.isDrawGridLinesEnabled()) drawLine(canvas, axis.getGridColor(), mContent.left, y, mContent.right, y);
            canvas.drawText(axis.getFormattedLabel(v), textX, y + mTextPaint.getTextSize() / 3, mTextPaint);
        }
        float x = left ? mContent.left : mContent.right;
        if (axis.isDrawAxisLineEnabled()) drawLine(canvas, axis.getAxisLineColor(), x, mContent.top, x, mContent.bottom);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        boolean top = xAxisOnTop();
        float band = xLabelHeight() - dp(4); // also sets the text style
        float cy = top ? mContent.top - dp(2) - band / 2 : mContent.bottom + dp(2) + band / 2;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (float v : xLabelValues()) {
            float x = xPx(v);
            if (mXAxis.isDrawGridLinesEnabled()) drawLine(canvas, mXAxis.getGridColor(), x, mContent.top, x, mContent.bottom);
            int save = canvas.save();
            canvas.rotate(mXAxis.getLabelRotationAngle(), x, cy);
            canvas.drawText(mXAxis.getFormattedLabel(v), x, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
            canvas.restoreToCount(save);
        }
        float y = top ? mContent.top : mContent.bottom;
        if (mXAxis.isDrawAxisLineEnabled()) drawLine(canvas, mXAxis.getAxisLineColor(), mContent.left, y, mContent.right, y);
    }

    /** Draws an entry's value text centred above (x, y), if the set and the value count allow it. */
    protected void drawValue(Canvas canvas, DataSet<?> set, int setIndex, Entry e, float x, float y) {
        if (!set.isDrawValuesEnabled() || mData.getEntryCount() >= mMaxVisibleValueCount) return;
        IValueFormatter f = set.getValueFormatter();
        // Without a set formatter this prints one decimal, while the library's default formatter
        // picks the number of decimals from the data's range. The value text here is always black
        // and ignores the set's value text colour, which the library honours.
        String text = f != null ? f.getFormattedValue(e.getY(), e, setIndex) : String.format("%.1f", e.getY());
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y - dp(4), mTextPaint);
    }

    /**
     * Every chart type gets crosshair lines here. The library's bar renderer instead shades the
     * highlighted bar and draws lines only for line-type charts.
     */
    private void drawHighlights(Canvas canvas) {
        if (mIndicesToHighlight == null) return;
        for (Highlight h : mIndicesToHighlight) {
            DataSet<?> set = (DataSet<?>) mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = set.getEntryForX(h.getX());
            if (e == null) continue;
            float x = xPx(e.getX()), y = yPx(e.getY());
            drawLine(canvas, set.getHighLightColor(), x, mContent.top, x, mContent.bottom);
            drawLine(canvas, set.getHighLightColor(), mContent.left, y, mContent.right, y);
            if (mMarker != null) {
                mMarker.refreshContent(e, h);
                mMarker.draw(canvas, x, y);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mTouchEnabled || mData == null) return false;
        OnChartGestureListener l = mGestureListener;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mGesture = ChartGesture.NONE;
                mDownX = mLastX = ev.getX();
                mDownY = mLastY = ev.getY();
                if (l != null) l.onChartGestureStart(ev, mGesture);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mGesture == ChartGesture.NONE && Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mGesture = ChartGesture.DRAG;
                    if (mDragEnabled) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mGesture == ChartGesture.DRAG && mDragEnabled && l != null) {
                    l.onChartTranslate(ev, ev.getX() - mLastX, mDragYEnabled ? ev.getY() - mLastY : 0);
                }
                mLastX = ev.getX();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mGesture == ChartGesture.NONE) {
                    mGesture = ChartGesture.SINGLE_TAP;
                    if (l != null) l.onChartSingleTapped(ev);
                    highlightAt(ev.getX(), ev.getY());
                }
                if (l != null) l.onChartGestureEnd(ev, mGesture);
                break;
            case MotionEvent.ACTION_CANCEL:
                if (l != null) l.onChartGestureEnd(ev, mGesture);
                break;
        }
        return true;
    }

    /** Highlights the entry nearest to the touch (within maxHighlightDistance) and tells the listener. */
    private void highlightAt(float touchX, float touchY) {
        calculate();
        Highlight high = null;
        Entry best = null;
        float bestDist = dp(mMaxHighlightDistance);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<?> set = (DataSet<?>) mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) continue;
            Entry nearest = null;
            for (Entry e : set.getValues()) {
                if (nearest == null || Math.abs(xPx(e.getX()) - touchX) < Math.abs(xPx(nearest.getX()) - touchX)) nearest = e;
            }
            if (nearest == null) continue;
            float dist = (float) Math.hypot(xPx(nearest.getX()) - touchX, yPx(nearest.getY()) - touchY);
            if (dist <= bestDist) {
                bestDist = dist;
                best = nearest;
                high = new Highlight(nearest.getX(), nearest.getY(), i);
            }
        }
        // A second tap on the entry that is already highlighted keeps it highlighted and calls
        // onValueSelected again. The library clears the highlight and calls onNothingSelected
        // instead.
        highlightValues(high == null ? null : new Highlight[]{high});
        if (mSelectionListener == null) return;
        if (high == null) mSelectionListener.onNothingSelected();
        else mSelectionListener.onValueSelected(best, high);
    }
}
