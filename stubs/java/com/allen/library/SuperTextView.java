/* Stand-in for SuperTextView (com.allen.library, not served by any registry): only the members the app calls. */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A settings row: left-top, left and left-bottom texts stacked on the left; right text, right icon and
 * (when sRightViewType="switchBtn") a Switch on the right. Empty texts and the unset icon are hidden.
 * The Switch carries this row's id, so a switch listener can tell rows apart by buttonView.getId().
 */
public class SuperTextView extends RelativeLayout {
    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    private final TextView mLeft, mLeftTop, mLeftBottom, mRight;
    private final ImageView mRightIcon;
    private Switch mSwitch;
    private OnSwitchCheckedChangeListener mSwitchListener;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());

        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.VERTICAL);
        mLeftTop = text(left, 14);
        mLeft = text(left, 15);
        mLeftBottom = text(left, 12);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_START);
        lp.addRule(CENTER_VERTICAL);
        lp.setMarginStart(margin);
        addView(left, lp);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        mRight = text(right, 14);
        mRightIcon = new ImageView(context);
        mRightIcon.setVisibility(GONE);
        right.addView(mRightIcon);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_END);
        lp.addRule(CENTER_VERTICAL);
        lp.setMarginEnd(margin);
        addView(right, lp);

        // Only the four texts, the right icon, the view type and the checked state are read from
        // XML, and text sizes and margins are fixed above. The library also applies its size and
        // colour attributes, such as the left and right text colours.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        setLeftString(a.getText(R.styleable.SuperTextView_sLeftTextString));
        setLeftTopString(a.getText(R.styleable.SuperTextView_sLeftTopTextString));
        setLeftBottomString(a.getText(R.styleable.SuperTextView_sLeftBottomTextString));
        setRightString(a.getText(R.styleable.SuperTextView_sRightTextString));
        if (a.hasValue(R.styleable.SuperTextView_sRightIconRes)) {
            setRightIcon(a.getResourceId(R.styleable.SuperTextView_sRightIconRes, 0));
        }
        if (a.getInt(R.styleable.SuperTextView_sRightViewType, 0) == 1) {
            mSwitch = new Switch(context);
            mSwitch.setId(getId());
            mSwitch.setChecked(a.getBoolean(R.styleable.SuperTextView_sIsChecked, false));
            mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mSwitchListener != null) mSwitchListener.onCheckedChanged(buttonView, isChecked);
                }
            });
            right.addView(mSwitch);
        }
        a.recycle();
    }

    private static TextView text(LinearLayout parent, int sp) {
        TextView t = new TextView(parent.getContext());
        t.setTextSize(sp);
        t.setVisibility(GONE);
        parent.addView(t);
        return t;
    }

    private static void show(TextView t, CharSequence s) {
        t.setText(s);
        t.setVisibility(s == null || s.length() == 0 ? GONE : VISIBLE);
    }

    public void setLeftString(CharSequence s) {
        show(mLeft, s);
    }

    public void setLeftTopString(CharSequence s) {
        show(mLeftTop, s);
    }

    public void setLeftBottomString(CharSequence s) {
        show(mLeftBottom, s);
    }

    public CharSequence getRightString() {
        return mRight.getText();
    }

    public void setRightString(CharSequence s) {
        show(mRight, s);
    }

    public int getRightTextColor() {
        return mRight.getCurrentTextColor();
    }

    public void setRightTextColor(int color) {
        mRight.setTextColor(color);
    }

    public void setRightIcon(int resId) {
        mRightIcon.setImageResource(resId);
        mRightIcon.setVisibility(VISIBLE);
    }

    public void setLeftTopTextIsBold(boolean bold) {
        mLeftTop.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setSwitchIsChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        mSwitchListener = listener;
    }
}
