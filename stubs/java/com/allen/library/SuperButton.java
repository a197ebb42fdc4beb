/* Stand-in for SuperButton (com.allen.library, not served by any registry): only the members the app calls. */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/** A Button whose background is a rounded GradientDrawable, rebuilt by setUseShape(). */
public class SuperButton extends Button {
    private int mSolidColor;
    private int mStartColor;
    private int mEndColor;
    private boolean mGradient;
    private float mRadius;

    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the solid colour, the gradient start and end colours and the corner radius are read
        // here. The library's SuperButton also reads stroke, selector and other shape attributes,
        // which this stub ignores.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperButton);
        mSolidColor = a.getColor(R.styleable.SuperButton_sShapeSolidColor, 0);
        mGradient = a.hasValue(R.styleable.SuperButton_sShapeGradientStartColor)
                || a.hasValue(R.styleable.SuperButton_sShapeGradientEndColor);
        mStartColor = a.getColor(R.styleable.SuperButton_sShapeGradientStartColor, 0);
        mEndColor = a.getColor(R.styleable.SuperButton_sShapeGradientEndColor, 0);
        mRadius = a.getDimension(R.styleable.SuperButton_sShapeCornersRadius, 0);
        boolean any = a.getIndexCount() > 0;
        a.recycle();
        if (any) setUseShape();
    }

    public SuperButton setShapeSolidColor(int color) {
        mSolidColor = color;
        mGradient = false;
        return this;
    }

    public SuperButton setShapeGradientStartColor(int color) {
        mStartColor = color;
        mGradient = true;
        return this;
    }

    public SuperButton setShapeGradientEndColor(int color) {
        mEndColor = color;
        mGradient = true;
        return this;
    }

    public SuperButton setUseShape() {
        GradientDrawable d = new GradientDrawable();
        if (mGradient) {
            d.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            d.setColors(new int[]{mStartColor, mEndColor});
        } else {
            d.setColor(mSolidColor);
        }
        d.setCornerRadius(mRadius);
        setBackground(d);
        return this;
    }
}
