/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry): only the members the app calls. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** Entries (sorted by x by the caller) with their label and drawing settings. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private List<T> mValues;
    private List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;
    private boolean mDrawIcons = true;
    private float mValueTextSize = 9f; // dp
    private boolean mHighlightEnabled = true;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private IValueFormatter mValueFormatter;

    /**
     * The label argument is ignored in this stub, while the library keeps it as the data set's
     * label.
     */
    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mColors.add(Color.rgb(140, 234, 255));
    }

    @Override
    public List<T> getValues() { return mValues; }
    /**
     * This only swaps the list; the library's setter also recalculates the set's value bounds.
     */
    public void setValues(List<T> values) { mValues = values; }

    public int getColor() { return mColors.get(0); }
    public int getColor(int index) { return mColors.get(index % mColors.size()); }
    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }
    public void setColors(List<Integer> colors) { mColors = colors; }

    public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }
    public float getValueTextSize() { return mValueTextSize; }
    public void setValueTextSize(float size) { mValueTextSize = size; }
    public boolean isHighlightEnabled() { return mHighlightEnabled; }
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    public int getHighLightColor() { return mHighLightColor; }
    public void setHighLightColor(int color) { mHighLightColor = color; }
    /**
     * This returns null until a formatter is set, while the library returns a default value
     * formatter.
     */
    public IValueFormatter getValueFormatter() { return mValueFormatter; }
    public void setValueFormatter(IValueFormatter f) { mValueFormatter = f; }

    /** The first entry with this x, or null. */
    public T getEntryForX(float x) {
        for (T e : mValues) if (e.getX() == x) return e;
        return null;
    }
}
