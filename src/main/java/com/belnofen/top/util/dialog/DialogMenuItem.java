/*
 * Holds a name string and an int resource id for one dialog menu entry; both fields are public and
 * mutable.
 */
package com.belnofen.top.util.dialog;

public class DialogMenuItem {
    public String mOperName;
    public int mResId;

    public DialogMenuItem(String operName, int resId) {
        mOperName = operName;
        mResId = resId;
    }
}
