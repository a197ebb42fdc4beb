/*
 * Wraps a row view and looks up no child views, passing it unchanged to the base holder.
 */
package com.belnofen.top.viewholder;

import android.view.View;

import com.belnofen.top.base.BaseViewHolder;

public class ShufflingViewHolder extends BaseViewHolder {

    public ShufflingViewHolder(View view){
        super(view);
    }
}
