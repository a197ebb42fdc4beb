/*
 * Stops a BottomNavigationView from shifting its items: labels are forced to show, shifting is
 * turned off on each item view, and each item's checked state is set again from its menu item.
 */
package com.belnofen.top.util

import android.annotation.SuppressLint
import android.support.design.internal.BottomNavigationItemView
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.bottomnavigation.LabelVisibilityMode
import android.support.design.widget.BottomNavigationView

class BottomNavigationViewHelper {
    companion object {
        @SuppressLint("RestrictedApi")
        fun disableShiftMode(view: BottomNavigationView) {

            // The first child must be the menu view; this cast sits outside the try, so any other
            // child type throws ClassCastException.
            var menuView = view.getChildAt(0) as BottomNavigationMenuView
            try {
                // Every label stays shown, whatever the number of items.
                view.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
                var count = menuView.childCount
                for (i in 0 until count) {
                    var item = menuView.getChildAt(i) as BottomNavigationItemView
                    item.setShifting(false)
                    // The checked state is taken from the menu data after shifting changes.
                    item.setChecked(item.itemData.isChecked)
                }
            } catch (e: NoSuchFieldException) {
            } catch (e: IllegalAccessException) {
            }
        }
    }

}
