package com.belnofen.top.util

import android.annotation.SuppressLint
import android.support.design.internal.BottomNavigationItemView
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.widget.BottomNavigationView

class BottomNavigationViewHelper {
    companion object {
        @SuppressLint("RestrictedApi")
        fun disableShiftMode(view: BottomNavigationView) {

            var menuView = view.getChildAt(0) as BottomNavigationMenuView
            try {
                // Private support library field reached by reflection. If it is missing, the
                // exception is swallowed and no item is changed.
                var shiftMode = menuView.javaClass.getDeclaredField("mShiftingMode")
                shiftMode.isAccessible = true
                shiftMode.setBoolean(menuView, false)
                shiftMode.isAccessible = false
                var count = menuView.childCount
                for (i in 0 until count) {
                    var item = menuView.getChildAt(i) as BottomNavigationItemView
                    item.setShiftingMode(false)
                    // Sets the checked state again so each item is redrawn under the non-shifting
                    // mode just set.
                    item.setChecked(item.itemData.isChecked)
                }
            } catch (e: NoSuchFieldException) {
            } catch (e: IllegalAccessException) {
            }
        }
    }

}
