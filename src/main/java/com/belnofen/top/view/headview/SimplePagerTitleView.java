/*
 * A single-line, centred text title that ellipsizes at the end. Its text colour switches between
 * two values as the navigator selects or deselects it.
 */
package com.belnofen.top.view.headview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/** A title showing normalColor, or selectedColor while selected. */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor = 0xFF000000;
    private int selectedColor = 0xFF000000;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10dp of horizontal padding, converted to pixels with the screen density.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // Applied at once because a title starts unselected. A new selected colour shows only at
        // the next onSelected.
        setTextColor(normalColor);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected() {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected() {
        setTextColor(normalColor);
    }
}
