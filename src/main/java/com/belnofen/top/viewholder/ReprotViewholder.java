/*
 * Caches the single image view of a report row, looked up once by id and exposed publicly for
 * binding.
 */
package com.belnofen.top.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.belnofen.top.R;
import com.belnofen.top.base.BaseViewHolder;

public class ReprotViewholder extends BaseViewHolder {
    public ImageView reportImg;

    public ReprotViewholder(View view) {
        super(view);
        init(view);
    }

    private void init(View view) {
        reportImg = view.findViewById(R.id.content_img);
    }
}
