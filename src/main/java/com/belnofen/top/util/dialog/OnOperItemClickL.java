/*
 * Callback taking the same four arguments as AdapterView.OnItemClickListener's onItemClick.
 */
package com.belnofen.top.util.dialog;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position,
                         long id);
}
